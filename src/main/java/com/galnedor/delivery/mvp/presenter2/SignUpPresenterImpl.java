/*
 * Validates a five-field sign-up form, registers the account through the API and then signs the
 * new user in with a second request. Validators are built once in the constructor from the
 * Context's strings, while the API field is set later by SignUpMembersInjector. showCardDetails is
 * the entry point: it validates, then either routes error messages to per-field view methods or
 * calls performSignUp. The success callback of performSignUp stores the returned user and chains
 * into login. The loading indicator shown by performSignUp is hidden by whichever callback ends
 * the chain, either in the registration response handling or in login.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;
import android.content.res.Resources;

import com.galnedor.delivery.R;
import com.galnedor.delivery.utils.ValidationUtils;
import com.galnedor.delivery.mvp.model.User;
import com.galnedor.delivery.mvp.presenter.CardDetailsView;
import com.galnedor.delivery.mvp.view.ProductDetailView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.AuthenticationRequest;
import com.galnedor.delivery.network.model.AuthenticationResponse;
import com.galnedor.delivery.network.model.SignUpErrorResponse;
import com.galnedor.delivery.network.model.SignUpResponse;
import com.galnedor.delivery.session.AuthSessionStore;
import com.galnedor.delivery.session.UserSession;
import com.galnedor.delivery.validation.RuleResult;
import com.galnedor.delivery.validation.Validator;
import com.galnedor.delivery.validation.rules.EmailRule;
import com.galnedor.delivery.validation.rules.EqualsRule;
import com.galnedor.delivery.validation.rules.FullNameRule;
import com.galnedor.delivery.validation.rules.MinLengthRule;
import com.galnedor.delivery.validation.rules.MinimumAgeRule;
import com.galnedor.delivery.validation.rules.NonEmptyRule;

import java.io.IOException;
import java.net.UnknownHostException;

import retrofit.Callback;
import retrofit.Converter;
import retrofit.GsonConverterFactory;
import retrofit.Response;

/**
 * Validates the sign-up form, registers the user and then signs them in.
 */
public class SignUpPresenterImpl implements CardDetailsView {

    /**
     * Left null by the constructor and assigned by the members injector; performSignUp and login
     * call it without checking.
     */
    KlinkApi apiService;

    private ProductDetailView view;
    private Context context;

    private Validator emailValidator;
    private Validator fullNameValidator;
    private Validator birthdayValidator;
    private Validator passwordValidator;
    private Validator confirmPasswordValidator;

    /**
     * Kept as a field, unlike the other rules, because its expected value must be updated with the
     * current password before each confirm-password validation.
     */
    private EqualsRule passwordMatchRule;


    public SignUpPresenterImpl(ProductDetailView view, Context context) {
        this.view = view;
        this.context = context;
        setupValidators();
    }

    /**
     * Each helper writes only its own validator, so their order does not change behaviour; the
     * password-match rule is created inside the confirm-password setup.
     */
    private void setupValidators() {
        setupEmailValidator();
        setupFullNameValidator();
        setupPasswordValidator();
        setupConfirmPasswordValidator();
        setupBirthdayValidator();
    }

    /**
     * Setup which validation rules should be followed for email validator.
     */
    private void setupEmailValidator() {
        emailValidator = new Validator();
        Resources resources = context.getResources();
        emailValidator.addRule(new NonEmptyRule(resources.getString(R.string.email_cant_be_empty)));
        emailValidator.addRule(new EmailRule(resources.getString(R.string.not_a_valid_email)));
    }

    /**
     * Setup which validation rules should be followed for full name validator.
     */
    private void setupFullNameValidator() {
        fullNameValidator = new Validator();
        Resources resources = context.getResources();
        fullNameValidator.addRule(new NonEmptyRule(resources.getString(R.string.full_name_cant_be_empty)));
        // This message is read through context.getString rather than the Resources object, which
        // yields the same string for the same id.
        fullNameValidator.addRule(new FullNameRule(context.getString(R.string.enter_full_name)));
    }

    /**
     * Setup which validation rules should be followed for date of birth validator.
     */
    private void setupBirthdayValidator() {
        birthdayValidator = new Validator();
        Resources resources = context.getResources();
        birthdayValidator.addRule(new NonEmptyRule(resources.getString(R.string.birthday_cant_be_empty)));
        birthdayValidator.addRule(new MinimumAgeRule(resources.getString(R.string.be_older_21)));
    }

    /**
     * Setup which validation rules should be followed for password
     */
    private void setupPasswordValidator() {
        passwordValidator = new Validator();
        Resources resources = context.getResources();
        passwordValidator.addRule(new NonEmptyRule(resources.getString(R.string.password_cant_be_empty)));
        passwordValidator.addRule(new MinLengthRule(6, resources.getString(R.string.password_must_contain_six_chars)));
    }

    /**
     * Setup which validation rules should be followed for confirm password field.
     */
    private void setupConfirmPasswordValidator() {
        confirmPasswordValidator = new Validator();
        Resources resources = context.getResources();
        confirmPasswordValidator.addRule(new NonEmptyRule(resources.getString(R.string.password_cant_be_empty)));
        confirmPasswordValidator.addRule(new MinLengthRule(6, resources.getString(R.string.password_must_contain_six_chars)));

        // Built with only its message; showCardDetails supplies the expected password through
        // setExpected on every submission before validating.
        passwordMatchRule = new EqualsRule(resources.getString(R.string.passwords_must_match));
        confirmPasswordValidator.addRule(passwordMatchRule);
    }

    @Override
    public void showCardDetails(String email,
                                String fullName,
                                String password,
                                String confirmPassword,
                                String birthday) {

        RuleResult emailValidationResult = emailValidator.validate(email);
        RuleResult fullNameValidationResult = fullNameValidator.validate(fullName);
        RuleResult passwordValidationResult = passwordValidator.validate(password);
        RuleResult birthdayValidationResult = birthdayValidator.validate(birthday);

        // setExpected must run before the confirm validation so the match compares against this
        // submission's password, not an earlier one. For example, submitting 'secret1' and later
        // 'secret2' with confirm 'secret2' passes only because the expected value was refreshed.
        passwordMatchRule.setExpected(password);
        RuleResult confirmPasswordValidationResult = confirmPasswordValidator.validate(confirmPassword);

        // All five results are computed up front, so one submission can mark several fields at
        // once; ValidationUtils.areAllValid decides whether the request is sent.
        if (ValidationUtils.areAllValid(emailValidationResult,
                fullNameValidationResult,
                passwordValidationResult,
                confirmPasswordValidationResult,
                birthdayValidationResult)){
            performSignUp(email, fullName, password, confirmPassword, birthday);
        } else {
            // show errors
            showValidationErrors(emailValidationResult,
                    fullNameValidationResult,
                    passwordValidationResult,
                    confirmPasswordValidationResult,
                    birthdayValidationResult);
        }
    }

    /**
     * Each check repeats the null-view test so a detached view receives nothing. Invalid email
     * goes to onSelect, name to showPrice, password to showTitleText, confirm to showImage and
     * birthday to showDescription.
     */
    private void showValidationErrors(RuleResult emailValidationResult, RuleResult fullNameValidationResult,
                                      RuleResult passwordValidationResult, RuleResult confirmPasswordValidationResult,
                                      RuleResult birthdayValidationResult) {

        if (!emailValidationResult.isValid() && view != null) {
            view.onSelect(emailValidationResult.getMessage());
        }
        if (!fullNameValidationResult.isValid() && view != null) {
            view.showPrice(fullNameValidationResult.getMessage());
        }
        if (!passwordValidationResult.isValid() && view != null) {
            view.showTitleText(passwordValidationResult.getMessage());
        }
        if (!confirmPasswordValidationResult.isValid() && view != null) {
            view.showImage(confirmPasswordValidationResult.getMessage());
        }
        if (!birthdayValidationResult.isValid() && view != null) {
            view.showDescription(birthdayValidationResult.getMessage());
        }
    }

    private void performSignUp(String email, String fullName, String password, String confirmPassword, String birthday) {
        // Loading is shown before the call is enqueued. On a 201 it stays visible across the
        // follow-up login request until that request's callback hides it.
        view.showLoading(this);
        apiService.register(email, fullName, password, confirmPassword, birthday).enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Response<SignUpResponse> response) {
                // 201 means the account was created: the body is converted to a User and saved,
                // then login uses the email returned in the body together with the password the
                // form submitted.
                if (response.code() == 201) {
                    //save user
                    UserSession.save(toUser(response), context);

                    //sign in with the new account
                    login("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", response.body().getEmail(), password);
                } else if (response.code() == 400) {
                    // The 400 error body is decoded with a separately created Gson converter into
                    // SignUpErrorResponse, which holds per-field lists of email and full-name
                    // messages.
                    Converter converter = GsonConverterFactory.create().get(SignUpErrorResponse.class);
                    try {
                        SignUpErrorResponse errorResponse = (SignUpErrorResponse) converter.fromBody(response.errorBody());
                        view.hideLoading(SignUpPresenterImpl.this);

                        // Only the first message from each list is used. When both are present
                        // they are joined with the platform line separator, email first, for
                        // example 'Email taken', newline, 'Name invalid'. A single non-empty list
                        // is shown on its own.
                        if (!errorResponse.getErrors().getFullName().isEmpty() && !errorResponse.getErrors().getEmail().isEmpty()) {
                            view.showMessage(SignUpPresenterImpl.this, String.format("%s%s%s", errorResponse.getErrors().getEmail().get(0),
                                    System.getProperty("line.separator"), errorResponse.getErrors().getFullName().get(0)));
                        } else if (errorResponse.getErrors().getFullName().isEmpty() && !errorResponse.getErrors().getEmail().isEmpty()) {
                            view.showMessage(SignUpPresenterImpl.this, errorResponse.getErrors().getEmail().get(0));
                        } else if (!errorResponse.getErrors().getFullName().isEmpty() && errorResponse.getErrors().getEmail().isEmpty()) {
                            view.showMessage(SignUpPresenterImpl.this, errorResponse.getErrors().getFullName().get(0));
                        }
                    } catch (IOException ex) {
                        // If the error body cannot be read, the IOException's message is shown
                        // instead, so the form still displays an error.
                        view.hideLoading(SignUpPresenterImpl.this);
                        view.showMessage(SignUpPresenterImpl.this, ex.getMessage());
                    }
                } else {
                    // Any status other than 201 or 400, such as 500, shows the HTTP reason phrase
                    // from response.message().
                    view.hideLoading(SignUpPresenterImpl.this);
                    view.showMessage(SignUpPresenterImpl.this, response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoading(SignUpPresenterImpl.this);

                // An unknown host is treated as offline and gets the two-string alert; other
                // throwables show their own message.
                if (t instanceof UnknownHostException) {
                    view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                } else {
                    view.showMessage(SignUpPresenterImpl.this, t.getMessage());
                }
            }
        });
    }

    /**
     * Copies id, email, full name and birthday from the response body; it is only called on a 201,
     * where the body is read.
     */
    private User toUser(Response<SignUpResponse> response) {
        User user = new User();
        user.setId(response.body().getId());
        user.setEmail(response.body().getEmail());
        user.setFullName(response.body().getFullName());
        user.setBirthday(response.body().getBirthday());

        return user;
    }

    /**
     * Authenticates with the password grant and the given credentials. On success the
     * authentication body is saved to AuthSessionStore before loading is hidden and the form is
     * cleared through clearAll; otherwise the HTTP message is shown.
     */
    private void login(String clientId, String clientSecret, String grantType, String email, String password) {
        apiService.authenticate(new AuthenticationRequest(clientId, clientSecret, grantType, email, password))
                .enqueue(new Callback<AuthenticationResponse>() {
                    @Override
                    public void onResponse(Response<AuthenticationResponse> response) {
                        if (response.isSuccess()) {
                            AuthSessionStore.save(response.body(), context);
                            view.hideLoading(SignUpPresenterImpl.this);
                            view.clearAll();
                        } else {
                            view.hideLoading(SignUpPresenterImpl.this);
                            view.showMessage(SignUpPresenterImpl.this, response.message());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.hideLoading(SignUpPresenterImpl.this);

                        if (t instanceof UnknownHostException) {
                            view.showAlert(context.getString(R.string.oops_offline_text), context.getString(R.string.offline_text_bottom));
                        } else {
                            view.showMessage(SignUpPresenterImpl.this, t.getMessage());
                        }
                    }
                });
    }

}
