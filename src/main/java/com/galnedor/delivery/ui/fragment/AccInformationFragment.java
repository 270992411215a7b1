/*
 * Shows and edits the user's name, email, phone and birthday. onCreateView injects the presenter,
 * inflates and binds the form, calls presenter.showProgress, sets up the toolbar and attaches a
 * phone formatter. The presenter then drives the screen through the AccountView callbacks: it
 * fills the form, shows progress and error dialogs, marks field errors and leaves the screen via
 * clearForm. The save button sends the four field texts to presenter.showProfile. The birthday
 * field is filled by a date picker whose result returns through onDateSet, and setupAppBar
 * collapses the app bar on every resume.
 */
package com.galnedor.delivery.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.analytics.tracking.Analytics;
import com.galnedor.delivery.R;
import com.galnedor.delivery.component.AccInformationComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.SettingsModule;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.PhoneNumberFormatter;
import com.galnedor.delivery.mvp.model.User;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.ProfileView;
import com.galnedor.delivery.mvp.view.AccountView;
import com.galnedor.delivery.session.UserSession;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.activity.MainActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public class AccInformationFragment extends BaseButterKnifeFragment implements AccountView,
        DatePickerDialog.OnDateSetListener {

    private static final String TAG = AccInformationFragment.class.getSimpleName();
    @Bind(R.id.et_full_name)
    EditText mFullName;
    @Bind(R.id.et_email_address)
    EditText mEmail;
    @Bind(R.id.et_phone_number)
    EditText mPhone;

    @Bind(R.id.tv_birthday)
    TextView mBirthday;

    @Bind(R.id.btn_save)
    Button mUpdateInfo;
    /**
     * Set by the component's inject call in injectDependencies and null before it.
     */
    ProfileView presenter;
    /**
     * Holds the dialog from the latest showLoading. hideLoading dismisses only this one, so
     * showLoading and hideLoading calls should come in pairs.
     */
    MaterialDialog progressDialog;
    /**
     * The date handed to the picker, with a zero-based month as Calendar uses it. openDatePicker
     * sets all three fields before each use.
     */
    int year;
    int month;
    int day;

    /**
     * Creates a new instance of the fragment
     */
    public static AccInformationFragment newInstance() {
        return new AccInformationFragment();
    }

    /**
     * Standard implementation of
     * {@link Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * Inflates layout and initializes all views
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first: presenter.showProgress below needs the presenter.
        injectDependencies();
        View view = inflater.inflate(R.layout.fragment_acc_information, container, false);
        ButterKnife.bind(this, view);
        presenter.showProgress();

        Analytics.getInstance(getContext()).track(null,"Viewed User Information Screen");

        setupToolbar();
        // Formats the phone text as it changes. Text set by displayUser and refresh also passes
        // through this listener.
        mPhone.addTextChangedListener(new PhoneNumberFormatter());
        return view;
    }

    /**
     * Injects fragment's dependencies to itself
     */
    public void injectDependencies() {
        // Builds the component from three modules, passing the activity to two of them and this
        // fragment to SettingsModule. It then injects into this fragment, which is what sets
        // presenter.
        AccInformationComponent.newBuilder()
                .contextModule(new ContextModule(getActivity()))
                .networkModule(new NetworkModule(getActivity()))
                .accInfoModule(new SettingsModule(this))
                .build()
                .inject(this);
    }

    /**
     * Updates fragment's action bar. Hides item menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // hides all menu items
        menu.clear();
    }

    /**
     * Updates the toolbar
     */
    private void setupToolbar() {
        setHasOptionsMenu(true);
        BaseDrawerToolbarActivity activity = (BaseDrawerToolbarActivity) getActivity();
        activity.setToolbarTitle(activity.getString(R.string.acc_information));
        activity.showBackToolbar();
    }


    @Override
    public void displayUser(User user) {
        mFullName.setText(user.getFullName());
        mEmail.setText(user.getEmail());
        mPhone.setText(user.getPhoneNumber());

        String birthday = user.getBirthday();
        // Keeps the part before the first T, so a value ending in a T and a time shows only its
        // date part. A value without T is shown whole.
        String[] separated = birthday.split("T");
        mBirthday.setText(separated[0]);
    }

    /**
     * Reads the stored session, not the presenter. The birthday is shown without its time part. Each
     * activity cast has its own try, so one failing cast does not skip the other.
     */
    @Override
    public void refresh() {
        View view = getView();
        // Does nothing once the view is gone, so a late callback leaves the form alone.
        if (view != null) {
            User user = UserSession.load(getActivity());
            mFullName.setText(user.getFullName());
            mBirthday.setText(user.getBirthday().split("T")[0]);
            mEmail.setText(user.getEmail());
            mPhone.setText(user.getPhoneNumber());
            try {
                ((HomeActivity) getActivity()).updateUsername();
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                ((MainActivity) getActivity()).resetNavigation();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showMessage(BaseView view, String errorMsg) {
        Log.i(TAG, "showError, errorMsg = " + errorMsg);
        DialogHelper.createErrorDialog(errorMsg, getActivity()).show();
    }

    @Override
    public void showLoading(BaseView view) {
        Log.i(TAG, "showLoading");
        // setCancelable(false) keeps the user from dismissing the dialog while the update runs;
        // only hideLoading closes it.
        progressDialog = DialogHelper.createProgressDialog("Update...", getActivity()).build();
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideLoading(BaseView view) {
        Log.i(TAG, "hideLoading");
        DialogHelper.dismissDialog(progressDialog);
    }

    @OnClick(R.id.tv_birthday)
    public void openDatePicker() {
        Calendar c = Calendar.getInstance();

        // With no birthday shown, the picker opens on today's month and day in the current year
        // minus 21.
        if (mBirthday.getText().toString().isEmpty()) {
            this.year = c.get(Calendar.YEAR) - 21;
            this.month = c.get(Calendar.MONTH);
            this.day = c.get(Calendar.DAY_OF_MONTH);
        } else {
            // Expects year-month-day text as written by onDateSet or left by displayUser. Parts
            // 2000, 05 and 9 give year 2000, month 4 and day 9, since Calendar months start at 0.
            // Text without three numeric parts throws here.
            String[] separated = mBirthday.getText().toString().split("-");
            year = Integer.valueOf(separated[0]);
            month = Integer.valueOf(separated[1]) - 1;
            day = Integer.valueOf(separated[2]);
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this, year, month, day);

        datePickerDialog.setAccentColor(ContextCompat.getColor(getActivity(), R.color.klink));
        // No year after the current one can be picked.
        datePickerDialog.setYearRange(0, c.get(Calendar.YEAR));

        // The picker closes if the activity pauses.
        datePickerDialog.dismissOnPause(true);

        datePickerDialog.vibrate(true);
        datePickerDialog.show(getActivity().getFragmentManager(), TAG);
    }

    @OnClick(R.id.btn_save)
    void updateUserInfo() {
        // Sends the raw field texts. After a pick, the birthday is in onDateSet's unpadded form.
        presenter.showProfile(mFullName.getText().toString(), mEmail.getText().toString(), mPhone.getText().toString(),
                mBirthday.getText().toString());
    }

    @Override
    public void showNotice(String msg) {
        View view = getView();
        if (view != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setPassword(String msg) {
        // Shows msg as the error on the email field.
        mEmail.setError(msg);
    }

    @Override
    public void clearForm() {
        if (getActivity() != null) {
            // Leaves the screen through the activity's back handling. This is skipped when the
            // fragment is detached and getActivity is null.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void openLogin() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Check if no view has focus:
            View view = getActivity().getCurrentFocus();
            // With no focused view there is no window token to pass, so the keyboard is left
            // alone.
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void displayTitle(String msg) {
        // Shows msg as the error on the full name field.
        mFullName.setError(msg);
    }

    @Override
    public void setPhone(String msg) {
        if (getActivity() != null) {
            // Marks the birthday field with msg and also shows it as a short toast; nothing
            // happens when detached.
            mBirthday.setError(msg);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void setEmail(String msg) {
        // Shows msg as the error on the phone field.
        mPhone.setError(msg);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added, and no part is zero-padded. Year 2000, month 0
        // and day 9 give 2000-1-9, which openDatePicker parses back.
        mBirthday.setText(String.format("%d-%d-%d",
                year,
                monthOfYear + 1,
                dayOfMonth));
    }

    @Override
    public void showAlert(String title, String msg) {
        DialogHelper.createMessageDialog(title, msg, getActivity()).show();
    }

    /**
     * Collapses the app bar and hides the cart, as in AboutFragment. Any exception, including a
     * failed cast when the host is not a HomeActivity, is logged and swallowed, and steps run
     * before it keep their effect.
     */
    private void setupAppBar() {
        try {
            AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);

            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) getActivity().findViewById(R.id.collapsing_toolbar);

            AppBarLayout.LayoutParams params2 = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
            params2.setScrollFlags(3);
            appBarLayout.setExpanded(false, true);

            ((HomeActivity) getActivity()).hideCart();
        } catch (Exception e) {
            String msg = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, msg);
        }
    }

    @Override
    public void onResume() {
        // Reapplied before super.onResume, so the bar stays collapsed each time the screen
        // returns.
        setupAppBar();
        super.onResume();
    }
}
