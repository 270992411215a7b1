/*
 * Checks the three password fields of a change-password form and, when all pass, sends them to the
 * API and reports the outcome on a StatusView. The constructor builds one Validator per field from
 * string resources. The API field is set afterwards by ChangePasswordMembersInjector and must be
 * present before showTipInfo runs. showTipInfo is the single entry point: it either shows
 * per-field errors or enqueues the request, whose callback maps the HTTP status to a notice, a
 * server error text or the response message.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;
import android.content.res.Resources;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.presenter.TipInfoView;
import com.galnedor.delivery.mvp.view.StatusView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.ErrorPassword;
import com.galnedor.delivery.network.model.NewPasswordRequest;
import com.galnedor.delivery.validation.RuleResult;
import com.galnedor.delivery.validation.Validator;
import com.galnedor.delivery.validation.rules.MinLengthRule;
import com.galnedor.delivery.validation.rules.NonEmptyRule;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.UnknownHostException;

import retrofit.Callback;
import retrofit.Converter;
import retrofit.GsonConverterFactory;

/**
 * Validates the password fields and sends the password change request.
 */
public class ChangePasswordPresenterImpl implements TipInfoView {
    /**
     * Package-private with no initializer, so it is null until the members injector assigns it;
     * showTipInfo dereferences it without a check.
     */
    KlinkApi apiService;

    private StatusView view;
    private Context context;

    private Validator currentPasswordValidator;
    private Validator newPasswordValidator;
    private Validator confirmPasswordValidator;

    ChangePasswordPresenterImpl(StatusView view, Context context) {
        this.view = view;
        this.context = context;
        setupValidators();
    }

    /**
     * Each field gets a non-empty rule followed by a minimum-length rule built with 6. Only the
     * empty-field message differs between the current, new and confirm fields, while all three
     * share the six-characters text.
     */
    private void setupValidators() {
        currentPasswordValidator = new Validator();
        newPasswordValidator = new Validator();
        confirmPasswordValidator = new Validator();

        Resources resources = context.getResources();
        currentPasswordValidator.addRule(new NonEmptyRule(resources.getString(R.string.cur_pass_cant_be_empty)));
        currentPasswordValidator.addRule(new MinLengthRule(6, resources.getString(R.string.password_must_contain_six_chars)));

        newPasswordValidator.addRule(new NonEmptyRule(resources.getString(R.string.new_pass_cant_be_empty)));
        newPasswordValidator.addRule(new MinLengthRule(6, resources.getString(R.string.password_must_contain_six_chars)));

        confirmPasswordValidator.addRule(new NonEmptyRule(resources.getString(R.string.password_cant_be_empty)));
        confirmPasswordValidator.addRule(new MinLengthRule(6, resources.getString(R.string.password_must_contain_six_chars)));
    }

    @Override
    public void showTipInfo(String currentPassword, String newPassword, String confirmPassword) {
        RuleResult currentPasswordResult = currentPasswordValidator.validate(currentPassword);
        RuleResult newPasswordResult = newPasswordValidator.validate(newPassword);
        RuleResult confirmPasswordResult = confirmPasswordValidator.validate(confirmPassword);

        // All three results are computed before this check, so a form with several bad fields
        // reports every failing field at once instead of stopping at the first.
        if (currentPasswordResult.isValid() && newPasswordResult.isValid() && confirmPasswordResult.isValid()) {
            view.showLoading(this);
            NewPasswordRequest request = new NewPasswordRequest(currentPassword, newPassword, confirmPassword);
            apiService.changePassword(request).enqueue(new Callback<Response>() {
                @Override
                public void onResponse(retrofit.Response<Response> response) {
                    // Status is matched by three independent ifs: 204 is success, 400 carries
                    // field errors in the body, and anything else, for example 500, reaches the
                    // final branch and shows response.message().
                    if (response.code() == 204) {
                        view.hideLoading(ChangePasswordPresenterImpl.this);
                        view.showNotice(context.getString(R.string.updated_password));
                        view.onPasswordUpdated();
                    }
                    if (response.code() == 400) {
                        view.hideLoading(ChangePasswordPresenterImpl.this);

                        // Retrofit leaves the error body undecoded, so a Gson converter for
                        // ErrorPassword is created here to read it.
                        Converter converter = GsonConverterFactory.create().get(ErrorPassword.class);

                        try {
                            ErrorPassword errors = (ErrorPassword) converter.fromBody(response.errorBody());

                            if (view != null) {
                                // Only the first message of whichever list is non-empty is shown.
                                // When the current-password list is empty and the new-password
                                // list has messages, the new-password text is used, and the
                                // reverse case uses the current-password text.
                                if (errors.getErrors().getCurrentPassword().isEmpty() && !errors.getErrors().getNewPassword().isEmpty()) {
                                    view.showMessage(ChangePasswordPresenterImpl.this, errors.getErrors().getNewPassword().get(0));
                                } else if (errors.getErrors().getNewPassword().isEmpty() && !errors.getErrors().getCurrentPassword().isEmpty()) {
                                    view.showMessage(ChangePasswordPresenterImpl.this, errors.getErrors().getCurrentPassword().get(0));
                                }
                            }
                        } catch (IOException ex) {
                            // A read failure is only printed to the stack trace; loading was
                            // already hidden before parsing began.
                            ex.printStackTrace();
                        }
                    }
                    if (response.code() != 204 && response.code() != 400) {
                        view.hideLoading(ChangePasswordPresenterImpl.this);
                        view.showMessage(ChangePasswordPresenterImpl.this, response.message());
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    view.hideLoading(ChangePasswordPresenterImpl.this);

                    // UnknownHostException is treated as being offline and gets the two-part
                    // offline alert; every other failure shows the throwable's own message.
                    if (t instanceof UnknownHostException) {
                        view.showAlert(context.getResources().getString(R.string.oops_offline_text), context.getResources().getString(R.string.offline_text_bottom));
                    } else {
                        view.showMessage(ChangePasswordPresenterImpl.this, t.getMessage());
                    }
                }
            });
        } else {
            showValidationErrors(currentPasswordResult, newPasswordResult, confirmPasswordResult);
        }
    }

    /**
     * Each invalid result goes to its own view method: current to showStatusText, new to showCity
     * and confirm to showStreet. Valid fields send nothing, and a null view suppresses all output.
     */
    private void showValidationErrors(RuleResult currentPasswordResult, RuleResult newPasswordResult,
                                      RuleResult confirmPasswordResult) {
        if (view != null) {
            if (!currentPasswordResult.isValid()) {
                view.showStatusText(currentPasswordResult.getMessage());
            }

            if (!newPasswordResult.isValid()) {
                view.showCity(newPasswordResult.getMessage());
            }

            if (!confirmPasswordResult.isValid()) {
                view.showStreet(confirmPasswordResult.getMessage());
            }
        }
    }
}
