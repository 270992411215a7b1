/*
 * Validates an edited name and phone number and, when only the phone differs from the stored
 * profile, sends a profile update to the API and reports the result to the view. showDialog is the
 * entry point: it runs both validators, then either calls submitPhone or goes straight to
 * view.onLogout. submitPhone builds a UserPatchRequest from UserPrefs plus the new phone and hands
 * it to the shared PhoneUpdateCallback before enqueueing. apiService is not set by the constructor
 * and must be injected before submitPhone runs.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.presenter.PhoneEditContract;
import com.galnedor.delivery.mvp.view.LoginView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.ErrorResponse;
import com.galnedor.delivery.network.model.UserPatchRequest;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.session.UserSession;
import com.galnedor.delivery.validation.RuleResult;
import com.galnedor.delivery.validation.Validator;
import com.galnedor.delivery.validation.rules.ExactLengthRule;
import com.galnedor.delivery.validation.rules.FullNameRule;
import com.galnedor.delivery.validation.rules.NonEmptyRule;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.UnknownHostException;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Converter;
import retrofit.GsonConverterFactory;

public class PhoneEditPresenter implements PhoneEditContract {

    /**
     * Package-private so PhoneEditPresenterMembersInjector, in the same package, can assign it; it
     * stays null until that injector runs, and submitPhone dereferences it.
     */
    KlinkApi apiService;

    private Context context;

    /**
     * One callback instance serves every submission and reads the request from the latest
     * setRequest, so a new submitPhone before an earlier response arrives replaces the request
     * that response will save.
     */
    private PhoneUpdateCallback updateCallback;

    private Validator nameValidator;
    private Validator phoneValidator;

    private LoginView view;

    public PhoneEditPresenter(Context context, LoginView view) {
        this.context = context;
        this.view = view;

        updateCallback = new PhoneUpdateCallback();

        // Each rule gets a string resource as its failure message; which message a failed
        // RuleResult carries is decided by Validator.
        nameValidator = new Validator();
        nameValidator.addRule(new NonEmptyRule(context.getString(R.string.full_name_cant_be_empty)));
        nameValidator.addRule(new FullNameRule(context.getString(R.string.enter_full_name)));

        phoneValidator = new Validator();
        phoneValidator.addRule(new NonEmptyRule(context.getString(R.string.phone_num_empty)));
        // ExactLengthRule receives only a message here, so the required length is whatever that
        // rule itself defines.
        phoneValidator.addRule(new ExactLengthRule(context.getString(R.string.please_enter_valid_phone)));
    }

    @Override
    public void showDialog(String name, String phone) {

        // Both fields are validated before the check so that, when both are invalid, both messages
        // below reach the view.
        RuleResult nameResult = nameValidator.validate(name);
        RuleResult phoneResult = phoneValidator.validate(phone);

        if(nameResult.isValid() && phoneResult.isValid()){

            // Submits only when the name equals the stored full name and the phone differs from
            // the stored one. Example: entry matches both stored values, nothing changed, so
            // onLogout runs with no network call; a changed name also lands in onLogout, whatever
            // the phone.
            if (UserPrefs.getFullName(context).equals(name) && !UserPrefs.getPhoneNumber(context).equals(phone)) {
                submitPhone(phone);
            } else {
                view.onLogout();
            }

        } else {
            // Failures are reported independently: the name message goes to view.onLoginWith and
            // the phone message to view.onForgotPassword, so the view may receive one or both.
            if(!nameResult.isValid()){
                view.onLoginWith(nameResult.getMessage());
            }
            if(!phoneResult.isValid()){
                view.onForgotPassword(phoneResult.getMessage());
            }
        }
    }

    private void submitPhone(String phone) {
        // The request carries the whole profile: name, email and birthday come from UserPrefs, and
        // only the phone comes from the caller.
        UserPatchRequest request = new UserPatchRequest();
        // Progress is shown before the call is built; onResponse and onFailure each call
        // view.onLogin first when the call completes.
        view.showProgress();

        String fullName = UserPrefs.getFullName(context);
        String email = UserPrefs.getUserEmail(context);
        String birthday = UserPrefs.getBirthday(context);

        request.setFullName(fullName);
        request.setEmail(email);
        request.setBirthDay(birthday);
        request.setPhoneNumber(phone);

        Call<Response> call = apiService.updateProfile(request);

        // setRequest must run before enqueue so the 204 branch has the request to persist and echo
        // back to the view.
        updateCallback.setRequest(request);
        call.enqueue(updateCallback);
    }

    @Override
    public void onDone() {
        // Reads both values from UserPrefs rather than from any pending request, so the view gets
        // whatever is stored at this moment.
        view.setCredentials(UserPrefs.getFullName(context), UserPrefs.getPhoneNumber(context));
    }

    /**
     * Retrofit callback for updateProfile: onResponse runs for any HTTP status, onFailure when no
     * response is received, such as an unreachable host.
     */
    private class PhoneUpdateCallback implements Callback<Response> {
        private UserPatchRequest request;

        public void setRequest(UserPatchRequest request) {
            this.request = request;
        }

        @Override
        public void onResponse(retrofit.Response<Response> response) {
            // Placed before the switch so it runs for every status, including the 400 and default
            // branches.
            view.onLogin();

            switch (response.code()) {
                case 204:
                    // A 204 carries no body, so the saved request supplies the new values: it is
                    // written to preferences, shown through setCredentials, then onLogout runs.
                    UserSession.updatePreferences(request, context);
                    view.setCredentials(request.getFullName(), request.getPhoneNumber());
                    view.onLogout();
                    break;
                case 400:
                    // Parses the error body into ErrorResponse with a fresh Gson converter and
                    // shows only the first full-name error, and only when that list exists, is
                    // non-empty and its first entry is non-empty; any other 400 content produces
                    // no message.
                    Converter<?> converter = GsonConverterFactory.create().get(ErrorResponse.class);
                    try {
                        ErrorResponse data = (ErrorResponse) converter.fromBody(response.errorBody());
                        if (data.getErrors().getFullName() != null && !data.getErrors().getFullName().isEmpty()
                                && !data.getErrors().getFullName().get(0).isEmpty()) {
                            view.setUser(data.getErrors().getFullName().get(0));
                        }
                    } catch (IOException e) {
                        // An unreadable error body is only logged; the view gets no message in
                        // this case.
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Any other status, such as 401 or 500, shows the generic account-update error
                    // string.
                    view.setUser(context.getString(R.string.acc_update_error));
                    break;
            }
        }

        @Override
        public void onFailure(Throwable t) {
            view.onLogin();
            // UnknownHostException, raised when the host name cannot be resolved, maps to the
            // offline string; any other throwable's message is passed through unchanged.
            if (t instanceof UnknownHostException) {
                view.setUser(context.getString(R.string.offline_text_bottom));
            } else {
                view.setUser(t.getMessage());
            }
        }
    }

}
