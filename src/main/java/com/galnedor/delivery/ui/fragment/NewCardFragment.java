/*
 * Collects a new payment card's holder name, number, CVV and expiry date in a form shown inside
 * CartActivity, and hands them to an injected CardSaveView presenter. onCreateView binds the
 * views, hides the activity's delivery layout, attaches a watcher to the number field, sets up the
 * toolbar and finally injects the presenter. The presenter is therefore usable only after the view
 * exists. The toolbar's next item sends the form as a CreditCardInfo to saveCard when the billing
 * checkbox is checked, and to removeCardInfo when it is not. The presenter answers through the
 * DetailsView callbacks, which show a blocking loading dialog, inline field errors or message
 * dialogs, or navigate to the billing-address or review screen.
 */
package com.galnedor.delivery.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.component.DaggerNewCardFragmentComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.OrderModule2;
import com.galnedor.delivery.util.text.CardNumberFormatter;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.FragmentNavigator;
import com.galnedor.delivery.mvp.model.CreditCardInfo;
import com.galnedor.delivery.mvp.presenter.CardSaveView;
import com.galnedor.delivery.mvp.view.DetailsView;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.CartActivity;
import com.galnedor.delivery.ui.widget.pickerview.dialog.DatePickerDialog;

import java.util.Calendar;

public class NewCardFragment extends BaseButterKnifeFragment implements DetailsView {
    /**
     * Filled by the Dagger inject call in injectDependencies. It stays null if the options item
     * were handled before onCreateView ran.
     */
    CardSaveView presenter;

    @Bind(R.id.et_cardholder_name)EditText etCardholderName;
    @Bind(R.id.et_card_number)EditText etCardNumber;
    @Bind(R.id.et_cvv)EditText etCvv;
    @Bind(R.id.et_exp_date)EditText etExpDate;
    @Bind(R.id.cb_bill_address)CheckBox cbBillAddress;

    /**
     * Created by setTitle and dismissed by onOpenDetails. Each setTitle call replaces the
     * reference with a new dialog.
     */
    private MaterialDialog progressDialog;

    public static NewCardFragment newInstance() {
        return new NewCardFragment();
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                       final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_new_card, container, false);
        ButterKnife.bind(this, view);
        ((CartActivity)getActivity()).hideDeliveryLayout();
        // CardNumberFormatter is attached as a text watcher, so it sees every edit to the number,
        // including pasted text.
        etCardNumber.addTextChangedListener(new CardNumberFormatter());
        setupToolbar();
        injectDependencies();
        return view;
    }

    @Override public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items added by the activity or by earlier fragments, so only the menu_next entry
        // shows while this form is visible.
        menu.clear();
        inflater.inflate(R.menu.menu_next, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_next:
                CreditCardInfo info = new CreditCardInfo();
                // The checkbox alone picks the presenter call. Both branches send the same freshly
                // filled CreditCardInfo.
                if(cbBillAddress.isChecked()) {
                    presenter.saveCard(fillCardInfo(info));
                } else {
                    presenter.removeCardInfo(fillCardInfo(info));
                }
                break;
            default:
                break;
        }
        // The menu_next case still returns the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }

    private void injectDependencies() {
        // OrderModule2 receives this fragment as the view it reports to. The context and network
        // modules are built from the hosting activity.
        DaggerNewCardFragmentComponent.builder()
                .contextModule(new ContextModule(getActivity()))
                .networkModule(new NetworkModule(getActivity()))
                .newCardModule(new OrderModule2(this))
                .build()
                .inject(this);
    }

    private void setupToolbar() {
        // Without this flag, onCreateOptionsMenu is never called and the next item never appears.
        setHasOptionsMenu(true);
        final BaseDrawerToolbarActivity activity = (BaseDrawerToolbarActivity) getActivity();
        activity.setToolbarTitle(getActivity().getString(R.string.payment));
        activity.showBackToolbar();

    }

    private CreditCardInfo fillCardInfo(CreditCardInfo info) {
        // A null info is returned as null, without touching the fields.
        if(info != null) {
            info.setCardholderName(etCardholderName.getText().toString());
            info.setCardNumber(etCardNumber.getText().toString());
            info.setCvv(etCvv.getText().toString());
            info.setExpDate(etExpDate.getText().toString());
        }
        return  info;
    }

    /**
     * The expiry field opens a picker instead of taking typed input, so the soft keyboard is
     * hidden first.
     */
    @OnClick(R.id.et_exp_date) public void onClick() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etExpDate.getWindowToken(), 0);

        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog.Builder(getActivity(), new ExpDateListener())
                .setMinYear(16)
                .setMaxYear(25)
                .setStartYear(calendar.get(Calendar.YEAR))
                .setEndYear(calendar.get(Calendar.YEAR) + 20)
                .setDefaultDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH))
                .create().show(getActivity());
    }

    @Override
    public void setTitle(String title) {
        // The title argument is ignored; this only shows a loading dialog. It is not cancelable,
        // so it stays on screen until onOpenDetails dismisses it.
        progressDialog = DialogHelper.createDialog(getString(R.string.loading), getActivity()).build();
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onOpenDetails() {
        DialogHelper.dismissDialog(progressDialog);

    }

    @Override
    public void setSubtitle(String subtitle) {
        // Shows the presenter's text in a plain message dialog.
        DialogHelper.createMessageDialog(subtitle, getActivity()).show();
    }

    @Override
    public void setBody(String body) {
        // Shows the presenter's text as an alert under the oops title.
        DialogHelper.createAlertDialog(getString(R.string.oops), body, getActivity()).show();
    }

    @Override
    public void onBack() {
        // Builds the same CreditCardInfo that fillCardInfo would, then opens
        // BillingAddressFragment with it.
        CreditCardInfo info = new CreditCardInfo();
        info.setCardholderName(etCardholderName.getText().toString());
        info.setCardNumber(etCardNumber.getText().toString());
        info.setCvv(etCvv.getText().toString());
        info.setExpDate(etExpDate.getText().toString());
        FragmentNavigator.navigate(getFragmentManager(), BillingAddressFragment.newInstance(info));
    }

    @Override public void onCloseDetails() {
        // Kept before popping: once this fragment is popped, getFragmentManager() returns null.
        FragmentManager fm = getFragmentManager();
        // The pop happens synchronously, so this form is off the back stack before ReviewFragment
        // is pushed on the same manager.
        fm.popBackStackImmediate();
        FragmentNavigator.navigate(fm, ReviewFragment.newInstance());
    }

    /**
     * setFooter, setLabel, setIcon and setColor set inline errors on the name, number, CVV and
     * expiry fields respectively.
     */
    @Override
    public void setFooter(String message) {
        etCardholderName.setError(message);
    }

    @Override
    public void setLabel(String message) {
        etCardNumber.setError(message);
    }

    @Override
    public void setIcon(String message) {
        etCvv.setError(message);
    }

    @Override
    public void setColor(String message) {
        etExpDate.setError(message);
    }

    /**
     * Only the picker's formatted string is written to the field; the numeric year, month and day
     * arguments go unused.
     */
    private class ExpDateListener implements DatePickerDialog.DateSelectListener {
        @Override public void onDateSelected(int maxYear, int maxMonth, int maxDayOfMonth, String formatData) {
            etExpDate.setText(formatData);
        }
    }
}
