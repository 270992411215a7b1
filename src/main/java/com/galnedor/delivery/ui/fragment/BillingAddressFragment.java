/*
 * Collects the billing address for a card during checkout. newInstance stores a CreditCardInfo in
 * the arguments. The Next menu item copies the form's address lines, city, zip and state code into
 * it and hands it to the injected CardView presenter. Through its AddressFormView callbacks the
 * fragment shows a progress dialog, errors and alerts, or on success moves on to the review step.
 * Dependencies are injected in onCreateView right after binding, and the toolbar and spinner are
 * set up in onViewCreated.
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.KlinkApplication;
import com.galnedor.delivery.R;
import com.galnedor.delivery.component.BillingAddressComponent;
import com.galnedor.delivery.module.BillingAddressModule;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.mvp.model.CreditCardInfo;
import com.galnedor.delivery.mvp.presenter.CardView;
import com.galnedor.delivery.mvp.view.AddressFormView;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.CartActivity;
import com.galnedor.delivery.ui.adapter.HideFirstDropDownAdapter;
import com.galnedor.delivery.ui.widget.StateLookup;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.FragmentNavigator;

import javax.inject.Inject;

public class BillingAddressFragment extends BaseButterKnifeFragment implements AddressFormView {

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

    private MaterialDialog progressDialog;
    private StateLookup states;

    @Inject
    CardView presenter;

    public static BillingAddressFragment newInstance(CreditCardInfo cardInfo) {
        Bundle params = new Bundle();
        // Stored under "cardInfo", the same key onOptionsItemSelected reads back.
        params.putParcelable("cardInfo", cardInfo);

        BillingAddressFragment fragment = new BillingAddressFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_billing_address, container, false);
        ButterKnife.bind(this, view);

        // Injection follows binding, so presenter is set before onViewCreated and before any menu
        // action.
        injectDependencies();

        return view;
    }

    private void injectDependencies() {
        BillingAddressComponent.newBuilder()
                .contextModule(new ContextModule(getActivity()))
                .networkModule(new NetworkModule(getActivity()))
                .billingAddressModule(new BillingAddressModule(this))
                .build().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The host must be a CartActivity, whose delivery layout is hidden next; any other host
        // throws ClassCastException.
        super.onViewCreated(view, savedInstanceState);
        ((CartActivity) getActivity()).hideDeliveryLayout();

        configureToolbar();
        states = new StateLookup();

        // Entries come from the states_names array in resource order, unsorted; the chosen name is
        // turned into a code only when Next is tapped.
        final ArrayAdapter<String> adapter = new HideFirstDropDownAdapter(getContext(),
                R.layout.state_spinner_item, getResources().getStringArray(R.array.states_names));
        adapter.setDropDownViewResource(R.layout.state_spinner_item);
        spinnerState.setAdapter(adapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first leaves menu_next as the only item, the one onOptionsItemSelected accepts.
        menu.clear();
        inflater.inflate(R.menu.menu_next, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_next:
                // If the arguments hold no card, cardInfo is null, the form is not read, and null
                // is passed to the presenter.
                CreditCardInfo cardInfo = getArguments().getParcelable("cardInfo");
                if (cardInfo != null) {
                    cardInfo.setAddressLine1(etAddress1.getText().toString());
                    cardInfo.setAddressLine2(etAddress2.getText().toString());
                    cardInfo.setCity(etCity.getText().toString());
                    cardInfo.setZipCode(etZipCode.getText().toString());
                    // The spinner shows names; getStateCode turns the chosen one into the code
                    // stored on the card.
                    cardInfo.setState(states.getStateCode(spinnerState.getSelectedItem().toString()));
                }
                presenter.showCard(cardInfo);
                return super.onOptionsItemSelected(item);
            default:
                // Any item ID other than menu_next throws, so this screen's menu must contain
                // nothing else.
                throw new UnsupportedOperationException();
        }
    }

    private void configureToolbar() {
        setHasOptionsMenu(true);
        BaseDrawerToolbarActivity activity = (BaseDrawerToolbarActivity) getActivity();
        activity.setToolbarTitle(getActivity().getString(R.string.payment));
        activity.showBackToolbar();

    }

    @Override
    public void setFirstName(String message) {
        // Opens a non-cancelable progress dialog with the message; clearFields dismisses it.
        progressDialog = DialogHelper.progressDialog(message, getActivity()).build();
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void clearFields() {
        DialogHelper.dismiss(progressDialog);
    }

    @Override
    public void setLastName(String message) {
        DialogHelper.errorDialog(message, getActivity()).show();
    }

    @Override
    public void setAddressLine1(String message) {
        DialogHelper.alertDialog(getString(R.string.oops), message, getActivity()).show();
    }

    @Override
    public void clearErrors() {
        KlinkApplication.enabled = false;
        // Kept before popping: once this fragment is popped, getFragmentManager() returns null.
        FragmentManager fm = getFragmentManager();
        // The two synchronous pops remove the top two back-stack entries before ReviewFragment is
        // pushed onto what remains.
        fm.popBackStackImmediate();
        fm.popBackStackImmediate();
        FragmentNavigator.navigateTo(fm, ReviewFragment.newInstance());
    }

    @Override
    public void setAddressLine2(String message) {
        // Shows the message as an error on the first address-line field.
        etAddress1.setError(message);

    }

    @Override
    public void setCity(String message) {
        etCity.setError(message);

    }

    @Override
    public void setState(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setZipCode(String message) {
        etZipCode.setError(message);

    }
}
