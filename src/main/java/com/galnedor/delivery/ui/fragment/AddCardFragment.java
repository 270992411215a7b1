/*
 * Collects credit card details and a billing address, then hands them to the injected
 * CardDetailView presenter. onCreateView binds the views and injects dependencies. onViewCreated
 * sets up the toolbar, app bar, card number formatting and the state spinner. The save menu item
 * builds a CreditCardInfo from the form and sends it to deleteCard when switchBtn is checked, or
 * to showCardInfo otherwise. The presenter reports back through the StoreInfoView callbacks, which
 * this class maps onto the card form: some fill fields, most mark one field with an error, and the
 * rest show dialogs, toasts or go back.
 */
package com.galnedor.delivery.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tracking.analytics.Analytics;
import com.galnedor.delivery.R;
import com.galnedor.delivery.component.AddCardComponent;
import com.galnedor.delivery.module.CardModule;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.text.CardNumberFormatter;
import com.galnedor.delivery.mvp.model.CreditCardInfo;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.CardDetailView;
import com.galnedor.delivery.mvp.view.StoreInfoView;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.adapter.HideFirstDropDownAdapter;
import com.galnedor.delivery.ui.widget.StateLookup;
import com.galnedor.delivery.ui.widget.pickerview.dialog.DatePickerDialog;

import java.util.Calendar;

import javax.inject.Inject;

public class AddCardFragment extends BaseButterKnifeFragment implements StoreInfoView {

    private static final String TAG = AddCardFragment.class.getSimpleName();

    /**
     * Created on the first save and reused afterwards, so each save sends the same object with its
     * fields overwritten.
     */
    private CreditCardInfo creditCard;
    /**
     * Set in onViewCreated; buildCardInfo uses it to turn the selected state name into a state
     * code.
     */
    private StateLookup stateNameMapper;

    @Bind(R.id.et_cardholder_name)
    EditText etCardholderName;
    @Bind(R.id.et_card_number)
    EditText etCardNumber;
    @Bind(R.id.et_cvv)
    EditText etCvv;
    @Bind(R.id.et_exp_date)
    EditText etExpDate;
    @Bind(R.id.et_address_1)
    EditText etAddress1;
    @Bind(R.id.et_address_2)
    EditText etAddress2;
    @Bind(R.id.et_city)
    EditText etCity;
    @Bind(R.id.spinner_state)
    Spinner spinnerState;
    @Bind(R.id.et_zip_code)
    EditText etZipCode;
    @Bind(R.id.tv_scan_card)
    TextView tvScanCard;
    @Bind(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @Bind(R.id.switchBtn)
    SwitchCompat switchBtn;

    /**
     * Holds the dialog from the latest showLoading call, which hideLoading dismisses.
     */
    MaterialDialog progressDialog;

    /**
     * Injected in injectDependencies during onCreateView, so it is null until the view is first
     * created.
     */
    @Inject
    CardDetailView presenter;

    public AddCardFragment() {
    }

    public static AddCardFragment newInstance() {
        Bundle args = new Bundle();
        AddCardFragment fragment = new AddCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The token can come from any view in the window; onTapDate passes the expiry field's token.
     */
    public static void hideKeyboard(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_card, container, false);
        ButterKnife.bind(this, view);
        Analytics.getInstance(getContext()).track(null, "Viewed Add Card Screen");
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Injection runs after binding, and only the view callbacks and the menu use the
        // presenter, all of which come later.
        injectDependencies();
        return view;
    }

    private void injectDependencies() {

        // CardModule receives this fragment, which gives the presenter graph a StoreInfoView to
        // report to.
        AddCardComponent.newBuilder()
                .cardModule(new CardModule(this))
                .contextModule(new ContextModule(getContext()))
                .networkModule(new NetworkModule(getActivity()))
                .build().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        configureAppBar();
        // CardNumberFormatter is attached as a TextWatcher, so it sees every edit made to the card
        // number field.
        etCardNumber.addTextChangedListener(new CardNumberFormatter());
        stateNameMapper = new StateLookup();
        // The spinner lists the entries of R.array.states_names; the selected entry's text is
        // later turned into a code by stateNameMapper.
        ArrayAdapter<String> adapter = new HideFirstDropDownAdapter(getContext(), R.layout.state_spinner_item, getResources().getStringArray(R.array.states_names));
        adapter.setDropDownViewResource(R.layout.state_spinner_item);
        spinnerState.setAdapter(adapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears any inherited items first, so menu_save supplies the only item.
        menu.clear();
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the save item is handled; any other item id throws UnsupportedOperationException.
        switch (item.getItemId()) {
            case R.id.menu_save:
                // Both branches send the same freshly filled object; switchBtn decides whether it
                // goes to deleteCard or showCardInfo.
                if (switchBtn.isChecked()) {
                    presenter.deleteCard(buildCardInfo());
                } else {
                    presenter.showCardInfo(buildCardInfo());
                }
                // Returns whatever the superclass returns for the save item.
                return super.onOptionsItemSelected(item);
            default:
                throw new UnsupportedOperationException();
        }

    }

    /**
     * Copies each field's current text as it is, with no trimming or checks, into the shared
     * creditCard instance.
     */
    private CreditCardInfo buildCardInfo() {

        if (creditCard == null) creditCard = new CreditCardInfo();
        creditCard.setCardholderName(etCardholderName.getText().toString());
        creditCard.setCardNumber(etCardNumber.getText().toString());
        creditCard.setCvv(etCvv.getText().toString());
        creditCard.setExpDate(etExpDate.getText().toString());
        creditCard.setAddressLine1(etAddress1.getText().toString());
        creditCard.setAddressLine2(etAddress2.getText().toString());
        creditCard.setCity(etCity.getText().toString());
        creditCard.setState(stateNameMapper.getStateCode(spinnerState.getSelectedItem().toString()));
        creditCard.setZipCode(etZipCode.getText().toString());
        creditCard.setState(stateNameMapper.getStateCode(spinnerState.getSelectedItem().toString()));
        return creditCard;
    }

    @Override
    public void onResume() {
        // Runs on every resume as well as in onViewCreated, so the collapsed app bar is restored
        // when the screen comes back.
        configureAppBar();
        super.onResume();
    }

    private void setupToolbar() {
        setHasOptionsMenu(true);
        BaseDrawerToolbarActivity activity = (BaseDrawerToolbarActivity) getActivity();
        activity.setToolbarTitle(activity.getString(R.string.add_card));
        activity.showBackToolbar();
    }

    /**
     * Same handling as in AddAddressFragment: collapse and lock the app bar, hide the cart, and
     * only log any failure.
     */
    private void configureAppBar() {
        try {
            AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) getActivity().findViewById(R.id.collapsing_toolbar);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            appBarLayout.setExpanded(false, true);

            ((HomeActivity) getActivity()).hideCart();
        } catch (Exception e) {
            String msg = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes data on whatever the requestCode or resultCode. The Intent can be null, for
        // example when the started activity returns without one.
        presenter.handleIntent(data);

    }

    /**
     * setStoreTitle, setHours and setStorePhone fill the card number, expiry date and CVV fields
     * in that order.
     */
    @Override
    public void setStoreTitle(String title) {
        etCardNumber.setText(title);
    }

    @Override
    public void setHours(String hours) {
        etExpDate.setText(hours);
    }

    @Override
    public void setStorePhone(String phone) {
        etCvv.setText(phone);
    }

    @Override
    public void setWebsite(String website) {
        // getActivity is null once the fragment is detached; the dialog is then skipped.
        // setStoreEmail, clearList, showNotice and showAlert make the same check.
        if (getActivity() != null) {
            DialogHelper.messageDialog(website, getActivity()).show();
        }
    }

    @Override
    public void setStoreEmail(String email) {
        if (getActivity() != null) {
            DialogHelper.titledDialog(getString(R.string.oops), email, getActivity()).show();
        }
    }

    @Override
    public void clearList() {
        if (getActivity() != null) {
            // Leaves the screen by triggering the activity's back handling.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void setStoreAddress(String address) {
        etCardholderName.requestFocus();
        etCardholderName.setError(address);
    }

    @Override
    public void setStoreCity(String city) {
        etCardNumber.requestFocus();
        etCardNumber.setError(city);
    }

    @Override
    public void setStoreState(String state) {
        etCvv.requestFocus();
        etCvv.setError(state);
    }

    @Override
    public void setStoreZip(String zip) {
        etExpDate.requestFocus();
        etExpDate.setError(zip);
    }

    @Override
    public void setCountry(String country) {
        etAddress1.requestFocus();
        etAddress1.setError(country);
    }

    @Override
    public void setLatitude(String latitude) {
        etCity.requestFocus();
        etCity.setError(latitude);
    }

    @Override
    public void setLongitude(String longitude) {
        // A Spinner has no setError, so this message is shown as a toast instead.
        spinnerState.requestFocus();
        showNotice(longitude);
    }

    @Override
    public void setStoreLabel(String label) {
        etZipCode.requestFocus();
        etZipCode.setError(label);
    }

    @OnClick(R.id.et_exp_date)
    void onTapDate() {
        // Hides the soft keyboard first so it does not cover the picker.
        hideKeyboard(getActivity(), etExpDate.getWindowToken());
        Calendar calendar = Calendar.getInstance();
        // minYear 16 and maxYear 25 are passed as they are, and the year range runs from the
        // current year to 20 years after it. Calendar.MONTH counts from 0, so 1 is added: MONTH 2
        // with DATE 5 gives "<year>-3-5", with no zero padding.
        DatePickerDialog datePickerDialog = new DatePickerDialog.Builder(getActivity(), new ExpDateListener())
                .setMinYear(16)
                .setMaxYear(25)
                .setStartYear(calendar.get(Calendar.YEAR))
                .setEndYear(calendar.get(Calendar.YEAR) + 20)
                .setDefaultDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE))
                .create();
        datePickerDialog.show(getActivity());
    }

    @Override
    public void showNotice(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showLoading(BaseView view) {
        // Builds a new dialog on every call and replaces the earlier reference.
        progressDialog = DialogHelper.progressDialog(getString(R.string.save_loading), getActivity()).build();
        // Not cancelable, so only hideLoading can dismiss it while saving.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideLoading(BaseView view) {
        DialogHelper.dismissDialog(progressDialog);
    }

    @Override
    public void showAlert(String title, String description) {
        if (getActivity() != null) {
            DialogHelper.titledDialog(title, description, getActivity()).show();
        }
    }

    /**
     * Receives the date chosen in the picker from onTapDate.
     */
    private class ExpDateListener implements DatePickerDialog.DateSelectListener {

        @Override
        public void onDateSelected(int startDiff, int endDiff, int span, String desc) {
            // Only desc is used; the start, end and span values are ignored. Clearing the error
            // also removes any message that setStoreZip put on this field.
            etExpDate.setText(desc);
            etExpDate.setError(null);
        }
    }

}
