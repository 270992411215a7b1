/*
 * Validates a full profile form of name, email, phone and birthday and, when every field passes,
 * sends it to the API as a UserPatchRequest, then updates the local session and the AccountView
 * according to the response. The constructor builds four validators from context resources;
 * showProgress loads the saved session into the view, and showProfile is the submit path.
 * apiService is not set by the constructor and must be injected before showProfile reaches a valid
 * submission. On validation failure, showValidationErrors hands each failing field's message to
 * its own view method.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;
import android.content.res.Resources;

import com.galnedor.delivery.R;
import com.galnedor.delivery.mvp.presenter.ProfileView;
import com.galnedor.delivery.mvp.view.AccountView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.ErrorResponse;
import com.galnedor.delivery.network.model.UserPatchRequest;
import com.galnedor.delivery.session.UserSession;
import com.galnedor.delivery.validation.RuleResult;
import com.galnedor.delivery.validation.Validator;
import com.galnedor.delivery.validation.rules.EmailRule;
import com.galnedor.delivery.validation.rules.FullNameRule;
import com.galnedor.delivery.validation.rules.MinimumAgeRule;
import com.galnedor.delivery.validation.rules.NonEmptyRule;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.UnknownHostException;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Converter;
import retrofit.GsonConverterFactory;

public class ProfileUpdatePresenter implements ProfileView {

    /**
     * Package-private and assigned from outside the constructor; it stays null until then and is
     * dereferenced on a valid submission.
     */
    KlinkApi apiService;

    private Context context;
    private AccountView view;

    private Validator phoneValidator;
    private Validator emailValidator;
    private Validator nameValidator;
    private Validator birthdayValidator;

    /**
     * Validators are built eagerly here, so context must be usable for resource lookups at
     * construction time.
     */
    public ProfileUpdatePresenter(AccountView view, Context context) {
        this.view = view;
        this.context = context;
        initEmailValidator();
        initNameValidator();
        initBirthdayValidator();
        initPhoneValidator();
    }

    private void initPhoneValidator() {
        phoneValidator = new Validator();
        Resources res = context.getResources();
        // Phone has only a non-empty check, so any non-empty text passes; PhoneEditPresenter also
        // applies ExactLengthRule to the phone.
        phoneValidator.addRule(new NonEmptyRule(res.getString(R.string.phone_num_empty)));
    }

    private void initEmailValidator() {
        emailValidator = new Validator();
        Resources res = context.getResources();
        emailValidator.addRule(new NonEmptyRule(res.getString(R.string.email_cant_be_empty)));
        emailValidator.addRule(new EmailRule(res.getString(R.string.not_a_valid_email)));
    }

    private void initNameValidator() {
        nameValidator = new Validator();
        Resources res = context.getResources();
        nameValidator.addRule(new NonEmptyRule(res.getString(R.string.full_name_cant_be_empty)));
        // This message is a literal string, while every other rule message here comes from
        // resources, so it does not follow the app's string resources.
        nameValidator.addRule(new FullNameRule("You have to enter your full name!"));
    }

    private void initBirthdayValidator() {
        birthdayValidator = new Validator();
        Resources res = context.getResources();
        birthdayValidator.addRule(new NonEmptyRule(res.getString(R.string.birthday_cant_be_empty)));
        // MinimumAgeRule receives only a message; the age limit and the birthday format it accepts
        // are defined by that rule.
        birthdayValidator.addRule(new MinimumAgeRule(res.getString(R.string.be_older_21)));
    }

    @Override
    public void showProgress() {
        // Loads the saved session with UserSession.load and passes it to view.displayUser, without
        // any network call.
        view.displayUser(UserSession.load(context));
    }

    @Override
    public void showProfile(String name, String email, String phone, String birthday) {

        // All four validators run before the check, so every invalid field gets its message in one
        // pass instead of stopping at the first.
        RuleResult emailResult = emailValidator.validate(email);
        RuleResult nameResult = nameValidator.validate(name);
        RuleResult phoneResult = phoneValidator.validate(phone);
        RuleResult birthdayResult = birthdayValidator.validate(birthday);

        if(emailResult.isValid() &&
                nameResult.isValid() &&
                phoneResult.isValid() &&
                birthdayResult.isValid()){

            // Declared final so the anonymous callback below can capture it and persist exactly
            // the values that were sent.
            final UserPatchRequest request = new UserPatchRequest();
            request.setFullName(name);
            request.setEmail(email);
            request.setBirthDay(birthday);
            request.setPhoneNumber(phone);

            Call<Response> call = apiService.updateProfile(request);

            // Loading is shown just before enqueue; onResponse and onFailure both hide it first,
            // so it is dismissed on every outcome.
            view.showLoading(this);
            call.enqueue(new Callback<Response>() {
                @Override
                public void onResponse(retrofit.Response<Response> response) {
                    view.hideLoading(ProfileUpdatePresenter.this);

                    switch (response.code()) {
                        case 204:
                            // On 204 the sent request is the only source of the new values: it is
                            // saved, then the view refreshes, shows the updated notice, opens
                            // login and clears the form, in that order.
                            saveProfileLocally(request);
                            view.refresh();
                            view.showNotice(context.getString(R.string.acc_updated));
                            view.openLogin();
                            view.clearForm();
                            break;
                        case 400:
                            // Parses the error body into ErrorResponse and shows only the first
                            // full-name error when that list exists and its first entry is
                            // non-empty; any other 400 content produces no message.
                            Converter<?> converter = GsonConverterFactory.create().get(ErrorResponse.class);
                            try {
                                ErrorResponse data = (ErrorResponse) converter.fromBody(response.errorBody());
                                if (data.getErrors().getFullName() != null
                                        && !data.getErrors().getFullName().isEmpty()
                                        && !data.getErrors().getFullName().get(0).isEmpty()) {
                                    view.showMessage(ProfileUpdatePresenter.this, ((data.getErrors().getFullName().get(0))));
                                }
                            } catch (IOException e) {
                                // An unreadable body is only logged; loading is already hidden, so
                                // the user gets no feedback in this case.
                                e.printStackTrace();
                            }
                            break;
                        default:
                            // Any other status shows the generic account-update error notice.
                            view.showNotice(context.getString(R.string.acc_update_error));
                            break;
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    view.hideLoading(ProfileUpdatePresenter.this);
                    // An unresolvable host shows a two-part offline alert; any other failure
                    // passes the throwable's message to showMessage.
                    if (t instanceof UnknownHostException) {
                        view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                    } else {
                        view.showMessage(ProfileUpdatePresenter.this, t.getMessage());
                    }
                }
            });

        } else {
            showValidationErrors(emailResult, phoneResult, nameResult, birthdayResult);
        }
    }

    /**
     * Single place where a successful update is written to the session, via
     * UserSession.updatePreferences.
     */
    private void saveProfileLocally(UserPatchRequest request) {
        UserSession.updatePreferences(request, context);
    }

    /**
     * Each failing result's message goes to one view method as written: email to setPassword,
     * birthday to setPhone, phone to setEmail, name to displayTitle. Every branch checks view for
     * null, so with no view the messages are dropped. Example: only the email is empty, so only
     * setPassword runs, with the email validator's message.
     */
    private void showValidationErrors(RuleResult emailResult, RuleResult phoneResult,
                                      RuleResult nameResult, RuleResult birthdayResult){

        if(view != null && !emailResult.isValid()){
            view.setPassword(emailResult.getMessage());
        }
        if(view != null && !birthdayResult.isValid()){
            view.setPhone(birthdayResult.getMessage());
        }
        if(view != null && !phoneResult.isValid()){
            view.setEmail(phoneResult.getMessage());
        }
        if(view != null && !nameResult.isValid()){
            view.displayTitle(nameResult.getMessage());
        }
    }

}
