/*
 * Collects a new user's full name, email, password, repeated password and birthday, and sends them
 * to an injected presenter when the start button is tapped. The presenter reports back through the
 * view interface methods. Each field error is shown on its matching input, loading and error
 * dialogs are shown and dismissed, and clearAll handles success. On success it greets the user,
 * reports the signup to ad and analytics services and opens the next activity. The birthday comes
 * from a date dialog whose result is written to inputDate as year-month-day text, which
 * openDatePicker parses to reopen the dialog at that date.
 */
package com.galnedor.delivery.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnedor.delivery.R;
import com.galnedor.delivery.component.DaggerSignUpComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.SignUpModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.FragmentNavigator;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.CardDetailsView;
import com.galnedor.delivery.mvp.view.ProductDetailView;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.activity.MainActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import javax.inject.Inject;

public class SignUpFragment extends BaseButterKnifeFragment implements ProductDetailView, DatePickerDialog.OnDateSetListener {


    private static final String TAG = SignUpFragment.class.getSimpleName();
    @Bind(R.id.et_full_name)
    EditText inputFullName;
    @Bind(R.id.et_email)
    EditText inputEmail;
    @Bind(R.id.et_password)
    EditText inputPassword;
    @Bind(R.id.et_password_confirm)
    EditText inputPasswordRepeat;
    @Bind(R.id.tv_birthday)
    TextView inputDate;
    /**
     * Date last given to the picker; the month here is zero-based as the dialog expects, while the
     * displayed text is one-based.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Set by the component built in injectDependencies, so it is null until onCreateView has run.
     */
    @Inject CardDetailsView presenter;
    /**
     * The most recently built progress dialog; hideLoading dismisses this one.
     */
    com.afollestad.materialdialogs.MaterialDialog progressDialog;

    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);

        ButterKnife.bind(this, view);
        // Records a screen view with the analytics library under a fixed screen name.
        com.segment.analytics.Analytics.with(getContext()).screen(null, "Viewed Registration Screen");

        injectDependencies();
        setupToolbar();
        return view;
    }

    private void injectDependencies() {
        // A new component is built each time the view is created; SignUpModule is given this
        // fragment, and the other two modules get the host activity.
        DaggerSignUpComponent.builder()
                .setSignUpModule(new SignUpModule(this))
                .setContextModule(new ContextModule(getActivity()))
                .setNetworkModule(new NetworkModule(getActivity()))
                .build()
                .inject(this);
    }

    private void setupToolbar() {

        // The host must be a BaseDrawerToolbarActivity, otherwise this cast throws.
        BaseDrawerToolbarActivity activity = (BaseDrawerToolbarActivity) getActivity();
        activity.showLogoToolbar();
        activity.showBackToolbar();

    }


    @OnClick(R.id.tv_terms)
    public void toeClick() {

        // Opens the web fragment with the "toe" key, which WebViewFragment maps to its terms page,
        // and uses the string resource as the toolbar title.
        FragmentNavigator.showFragment(getFragmentManager(),
                WebViewFragment.newInstance("toe", getString(R.string.terms_of_service_ab_title)));

    }

    @OnClick(R.id.btn_start_klinking)
    public void startKlinkingClick() {

        // No local checks happen here; the arguments go in the order email, full name, password,
        // repeat, birthday, which differs from the order of the fields.
        presenter.showCardDetails(inputEmail.getText().toString(),
                inputFullName.getText().toString(),
                inputPassword.getText().toString(),
                inputPasswordRepeat.getText().toString(),
                inputDate.getText().toString());
    }


    @Override
    public void clearAll() {

        // Success path: greet the user, report the registration, then leave this screen.
        Log.i(TAG, "onSignUpSuccess");
        String fullName = UserPrefs.getFullName(getActivity());
        // The greeting is the welcome string followed directly by the stored full name and a
        // period, so any spacing has to come from the resource.
        Toast.makeText(getActivity(), getActivity().getString(R.string.welcome_to_klink) + fullName + ".", Toast.LENGTH_LONG).show();

        String inputEmailData = String.valueOf(inputEmail.getText());
        // The email sent with the conversion report is the one typed in the form, not a stored
        // value.
        com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(getActivity(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", inputEmailData, true);

        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(getContext());
        Bundle params = new Bundle();
        // A registration event with an email method parameter and a value of zero, logged through
        // the app events logger.
        params.putString("fb_registration_method", "email");
        params.putString("email", inputEmailData);
        logger.logEvent("fb_mobile_complete_registration", 0.0, params);

        // Users flagged as delivering to an address go to HomeActivity; with CLEAR_TOP, if a
        // HomeActivity is already in the task, the activities above it are closed.
        if (UserPrefs.isDeliveringToAddress(getActivity())) {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(intent);
        } else {

            // Every other user goes to MainActivity through the shared navigator.
            ActivityNavigator.openActivity(getActivity(), MainActivity.class);
        }
    }

    @Override
    public void onSelect(String error) {
        // Receives the email error from the presenter and shows it on the email input.
        Log.i(TAG, "onEmailError, error = " + error);
        inputEmail.setError(error);

    }


    @Override
    public void showPrice(String error) {

        // The full name error is shown on the full name input.
        Log.i(TAG, "onFullNameError, error = " + error);
        inputFullName.setError(error);

    }

    @Override
    public void showTitleText(String error) {

        // The password error is shown on the password input.
        Log.i(TAG, "onPasswordError, error = " + error);
        inputPassword.setError(error);

    }


    @Override
    public void showImage(String error) {

        // The error for the repeated password is shown on the confirm input.
        Log.i(TAG, "onPasswordRepeatError, error = " + error);
        inputPasswordRepeat.setError(error);

    }


    @Override
    public void showDescription(String error) {

        // The birthday error is dropped when the fragment has no activity; otherwise it appears
        // both as a toast and on the birthday field.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            inputDate.setError(error);

        }
    }

    @Override
    public void showMessage(BaseView presentable, String errorMsg) {

        Log.i(TAG, "showError, errorMsg = " + errorMsg);
        // General errors get a dialog instead of a field marker; the presentable argument is not
        // used.
        DialogHelper.buildErrorDialog(errorMsg, getActivity()).show();
    }

    @Override
    public void showLoading(BaseView presentable) {

        Log.i(TAG, "showLoading");
        // A new dialog is built on each call and replaces the stored reference.
        progressDialog = DialogHelper.buildProgressDialog(getActivity().getString(R.string.sign_up), getActivity()).build();
        // Back presses and outside taps do not close this dialog.
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    @Override
    public void hideLoading(BaseView presentable) {

        Log.i(TAG, "hideLoading");
        DialogHelper.dismissDialog(progressDialog);
    }

    @OnClick(R.id.tv_birthday)
    public void openDatePicker() {

        Calendar c = Calendar.getInstance();
        // An empty field opens the picker at today's month and day, 21 years back: if the current
        // year is Y, the picker opens in year Y minus 21.
        if (inputDate.getText().toString().isEmpty()) {
            year = c.get(Calendar.YEAR) - 21;
            month = c.get(c.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);

        } else {
            // Otherwise the text must be in the year-month-day form that onDateSet writes. For
            // example, "1990-4-9" becomes year 1990, month index 3 and day 9. Any other text makes
            // Integer.valueOf or the array index throw.
            String[] dateAsString = inputDate.getText().toString().split("-");
            year = Integer.valueOf(dateAsString[0]);
            // Months in the text run from 1 to 12 and in the dialog from 0 to 11, hence the minus
            // one.
            month = Integer.valueOf(dateAsString[1]) - 1;
            day = Integer.valueOf(dateAsString[2]);
        }

        DatePickerDialog dpd = DatePickerDialog.newInstance(this, year, month, day);

        dpd.setAccentColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.klink));
        // Years from 0 through the current year can be picked, so no year after the current one is
        // offered.
        dpd.setYearRange(0, c.get(c.YEAR));
        // The dialog closes itself when it is paused, for example when the app goes to the
        // background.
        dpd.dismissOnPause(true);
        dpd.vibrate(true);
        // Shown through the activity's platform fragment manager, tagged with this class's simple
        // name.
        dpd.show(getActivity().getFragmentManager(), TAG);

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // Writes the month one-based and with no zero padding. For example, year 1990, monthOfYear
        // 3 and day 9 become "1990-4-9", the form openDatePicker parses back.
        inputDate.setText(String.format("%d-%d-%d", year, monthOfYear + 1, dayOfMonth));

    }

    @Override
    public void showAlert(String title, String message) {

        // A plain message dialog built from the given title and message.
        DialogHelper.buildMessageDialog(title, message, getActivity()).show();

    }
}
