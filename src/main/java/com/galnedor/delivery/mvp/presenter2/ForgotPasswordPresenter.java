/*
 * Handles a password-reset request. The e-mail is checked locally against a non-empty rule and an
 * e-mail-format rule, and only a valid address is sent through the injected api. The asynchronous
 * callback turns HTTP 204 and 500 into notices on the view, and turns network failures into an
 * offline alert or the exception message. An invalid address instead shows the validator's
 * message. The api field is set by the members injector after construction, so it must be in place
 * before submitPasswordReset is called.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;
import android.content.res.Resources;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.presenter.PasswordResetView;
import com.galnedor.delivery.mvp.view.ContextView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.ForgotPasswordRequest;
import com.galnedor.delivery.validation.RuleResult;
import com.galnedor.delivery.validation.Validator;
import com.galnedor.delivery.validation.rules.EmailRule;
import com.galnedor.delivery.validation.rules.NonEmptyRule;
import com.squareup.okhttp.Response;

import java.net.UnknownHostException;

import retrofit.Call;
import retrofit.Callback;

public class ForgotPasswordPresenter implements PasswordResetView {

    private ContextView view;
    private Validator validator;

    private Context context;

    /**
     * Package-private so the members injector can assign it; null until injection runs.
     */
    KlinkApi api;

    public ForgotPasswordPresenter(ContextView view, Context context) {
        this.context = context;
        this.view = view;
        setupValidators();
    }

    @Override
    public void submitPasswordReset(ForgotPasswordRequest request) {
        final RuleResult result = validator.validate(request.getEmail());

        if (result.isValid()) {
            Call<Response> call = api.resetPassword(request);
            call.enqueue(new Callback<Response>() {
                @Override
                public void onResponse(retrofit.Response<Response> response) {

                    // Only 204 and 500 produce feedback; any other status code leaves the view
                    // unchanged.
                    if (response.code() == 204) {
                        if (view != null && context != null) {
                            view.showNotice("Email is sent.");
                            view.onConnect();
                            view.setContext(context);
                        }
                    }
                    else if (response.code() == 500) {
                        view.showNotice("Account doesn't exist");
                        view.setContext(context);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    view.onConnect();
                    // UnknownHostException means the host name could not be resolved, which
                    // usually means no connection, so it gets the offline alert rather than the
                    // raw message.
                    if (t instanceof UnknownHostException) {
                        view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                    }
                    else {
                        view.showMessage(ForgotPasswordPresenter.this, t.getMessage());
                    }
                }
            });
        }
        else {
            showValidationError(result);
        }
    }

    /**
     * Called from the constructor, so it can use context but not api, which is injected later; the
     * empty check is added before the format check.
     */
    private void setupValidators() {
        validator = new Validator();
        Resources resources = context.getResources();
        validator.addRule(new NonEmptyRule(resources.getString(R.string.email_cant_be_empty)));
        validator.addRule(new EmailRule(resources.getString(R.string.not_a_valid_email)));
    }

    private void showValidationError(RuleResult result) {
        if (view != null && !result.isValid()) {
            view.showLocationName(result.getMessage());
        }
    }
}
