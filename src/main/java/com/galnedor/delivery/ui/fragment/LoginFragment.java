/*
 * Shows the email and password login form and passes the entered credentials to an injected
 * presenter. The presenter reports back through ToggleView: loading and message dialogs, field
 * errors through setStatus and setHint, success through onEnable and onDisable. On success it
 * records analytics events with the email, then routes by the stored delivery preferences to
 * HomeActivity, to presenter.onReady, or to a fresh MainActivity task. The terms and
 * forgot-password links open a web page and a dialog over the current fragment manager.
 */
package com.galnedor.delivery.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.component.DaggerLoginFragmentComponent;
import com.galnedor.delivery.module.CartModule2;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.FragmentNavigator;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.LoginView;
import com.galnedor.delivery.mvp.view.ToggleView;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.activity.MainActivity;
import com.galnedor.delivery.ui.dialog.ForgotPasswordDialog;

import javax.inject.Inject;

public class LoginFragment extends BaseButterKnifeFragment implements ToggleView {
    private static final String TAG = LoginFragment.class.getSimpleName();

    /**
     * Injected in setupPresenter during onCreateView, so it is null until the view has been
     * created.
     */
    @Inject
    LoginView presenter;

    @Bind(R.id.et_input_email)
    EditText inputEmail;

    @Bind(R.id.et_input_password)
    EditText inputPassword;

    /**
     * Set by showLoading and dismissed by hideLoading; each showLoading replaces the reference
     * with a new dialog.
     */
    MaterialDialog progressDialog;

    public static LoginFragment newInstance() {
        // Arguments are an empty bundle, so getArguments is non-null but holds no keys.
        Bundle bundle = new Bundle();

        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate View
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);

        // Records a screen view each time the view is created, not just once per fragment.
        com.segment.analytics.Analytics.with(getContext()).screen(null, "Viewed Login Screen");

        setupPresenter();

        setupToolbar();

        return view;
    }

    private void setupPresenter() {
        // CartModule2 is supplied as the login module and gets this fragment as the view the
        // presenter reports to.
        DaggerLoginFragmentComponent.builder()
                .logInModule(new CartModule2(this))
                .contextModule(new ContextModule(getActivity()))
                .networkModule(new NetworkModule(getActivity()))
                .build()
                .inject(this);
    }

    private void setupToolbar() {
        BaseDrawerToolbarActivity activity = (BaseDrawerToolbarActivity) getActivity();
        activity.showLogoToolbar();
        activity.showBackToolbar();
    }

    @OnClick(R.id.tv_terms)
    void clickToe(View v) {
        FragmentNavigator.show(getFragmentManager(),
                WebViewFragment.newInstance("toe", getString(R.string.terms_of_service_ab_title)));
    }

    @OnClick(R.id.btn_log_in)
    void clickLogIn(View v) {
        // The raw field text is passed untrimmed; any checks are left to the presenter, which
        // reports problems through setStatus and setHint.
        presenter.showCredentials(inputEmail.getText().toString(), inputPassword.getText().toString());

    }

    @Override
    public void showMessage(BaseView view, String msg){
        Log.i(TAG, "showError, errorMsg = " + msg);

        MaterialDialog.Builder errorDialog = DialogHelper.createMessage(msg, getActivity());
        errorDialog.show();
    }

    @Override
    public void showLoading(BaseView view) {
        Log.i(TAG, "showLoading");

        progressDialog = DialogHelper.createProgress(getActivity().getString(R.string.Login), getActivity()).build();
        // Not cancelable, so the dialog stays until hideLoading dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    @Override
    public void hideLoading(BaseView view) {
        Log.i(TAG, "hideLoading");

        DialogHelper.dismiss(progressDialog);
    }


    @Override
    public void onEnable() {
        Log.i(TAG, "onLogInSuccess");
        if (getActivity() != null) {

            String email = String.valueOf(inputEmail.getText());

            // Reports a login conversion with the entered email before any navigation.
            com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(getActivity(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", email, true);

            com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(getContext());
            Bundle parameters = new Bundle();
            parameters.putString("Login Method", "email");
            parameters.putString("email", email);
            logger.logEvent("Complete Login", 0.0, parameters);

            // Delivering to an address goes back to HomeActivity, clearing activities above it. A
            // default address lets the presenter continue. Otherwise MainActivity starts as a new
            // task with the old task cleared.
            if (UserPrefs.isDeliveringToAddress(getActivity())) {
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().startActivity(intent);

            } else if(UserPrefs.isDefaultAddress(getActivity())){
                presenter.onReady();

            }else {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public void setStatus(String status) {
        this.inputEmail.setError(status);
    }

    @Override
    public void setHint(String hint) {
        this.inputPassword.setError(hint);
    }

    @Override
    public void onDisable() {
        if (getActivity() == null) return;
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);

    }


    /**
     * Opens the forgot-password dialog with the "forgot_password" tag in this fragment's manager.
     */
    @OnClick(R.id.tv_forgot)
    void onClickForgot() {
        FragmentManager fm = getFragmentManager();
        ForgotPasswordDialog dialog = new ForgotPasswordDialog();
        dialog.show(fm, "forgot_password");
    }

    @Override
    public void showAlert(String title, String message){
        MaterialDialog.Builder alert = DialogHelper.createAlert(title, message, getActivity());
        alert.show();

    }
}
