/*
 * Collects a delivery address inside the cart flow and passes it to an injected presenter, which
 * reports back through the SearchResultView callbacks. onCreateView binds the form and builds the
 * Dagger component, and CheckoutModule receives this fragment. onViewCreated hides the cart's
 * delivery layout, clears the presenter's cards and may show a zone picker. The Next item and
 * onSubmit both turn the form into an AddressDetails through buildAddress. showResult fills the
 * form and state spinner from a StoreInfo, onClose reports a one-line summary, and the other
 * callbacks show dialogs, mark field errors or navigate.
 */
package com.galnedor.delivery.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.KlinkApplication;
import com.galnedor.delivery.R;
import com.galnedor.delivery.cache.entity.AddressDetails;
import com.galnedor.delivery.cache.entity.StoreInfo;
import com.galnedor.delivery.component.DaggerDeliveryInfoComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.CheckoutModule;
import com.galnedor.delivery.mvp.model.RecipientInfo;
import com.galnedor.delivery.mvp.presenter.CardListView;
import com.galnedor.delivery.mvp.view.SearchResultView;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.CartActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.widget.StateLookup;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.FragmentNavigator;
import com.galnedor.delivery.prefs.StorePrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class DeliveryInfoFragment extends BaseButterKnifeFragment implements View.OnClickListener,SearchResultView {

    /**
     * Set only by showZoneDialog. onClick dismisses it only for the zone buttons, which exist only
     * inside that dialog, so it is set whenever onClick dismisses it.
     */
    AlertDialog zoneDialog;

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
    @Bind(R.id.et_instructions)
    EditText etInstructions;

    /**
     * Created in showResult, which also gives the spinner its adapter; buildAddress and onClose
     * use both, so showResult must run before either of them.
     */
    private StateLookup stateLookup;
    /**
     * Holds whichever dialog was shown last: setQuery, onClearQuery and onFilter each overwrite
     * it, and onOpen dismisses only that latest one.
     */
    private com.afollestad.materialdialogs.MaterialDialog dialog;
    /**
     * Created by the first buildAddress and reused after that, so addCard and updateCard receive
     * the same object, overwritten field by field each time.
     */
    private AddressDetails address;

    @Inject
    CardListView presenter;

    /**
     * buildAddress reads the recipient back from the "info" key on every call, so the fragment
     * must be created here or given that same argument.
     */
    public static DeliveryInfoFragment newInstance(RecipientInfo recipientInfo) {
        Bundle args = new Bundle();

        args.putParcelable("info", recipientInfo);

        DeliveryInfoFragment fragment = new DeliveryInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_info, container, false);
        ButterKnife.bind(this, view);
        // Injecting before the view is returned means presenter is set by the time onViewCreated
        // calls clearCards.
        injectDependencies();
        return view;
    }

    /**
     * The host must be a CartActivity for the hideDeliveryLayout cast, and setupToolbar also casts
     * it to BaseDrawerToolbarActivity.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((CartActivity) getActivity()).hideDeliveryLayout();

        setupToolbar();

        presenter.clearCards();



        // The zone dialog needs both the global flag and a store id of 12. The flag is then forced
        // true, so if it was false on entry the dialog is skipped once and shown on the next view
        // creation for that store.
        if (KlinkApplication.enabled && StorePrefs.getStoreId(getActivity()) == 12) {
            showZoneDialog();
        }
        KlinkApplication.enabled = true;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes items added by the activity or by other fragments, leaving only
        // Next.
        menu.clear();
        inflater.inflate(R.menu.menu_next, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Next passes a freshly built address to addCard; any other item id that reaches this
        // method throws UnsupportedOperationException.
        switch (item.getItemId()) {
            case R.id.menu_next:
                presenter.addCard(buildAddress());
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showZoneDialog(){

        AlertDialog.Builder zoneDialogBuilder = new AlertDialog.Builder(getActivity());
        // Because the dialog cannot be cancelled, it closes only through a zone button, and each
        // button calls onClick on this fragment.
        zoneDialogBuilder.setCancelable(false);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.delivery_zone_dialog, null);
        zoneDialogBuilder.setView(dialogView);

        Button zone1 = (Button) dialogView.findViewById(R.id.btn_zone1);
        Button zone2 = (Button) dialogView.findViewById(R.id.btn_zone2);
        Button zone3 = (Button) dialogView.findViewById(R.id.btn_zone3);

        zone1.setOnClickListener(this);
        zone2.setOnClickListener(this);
        zone3.setOnClickListener(this);

        zoneDialog = zoneDialogBuilder.create();
        zoneDialog.show();
    }

    private void injectDependencies() {
        // The modules are built from the host activity, so injection needs the fragment to be
        // attached.
        DaggerDeliveryInfoComponent.builder()
                .setContextModule(new ContextModule(getActivity()))
                .setNetworkModule(new NetworkModule(getActivity()))
                .setDeliveryInfoModule(new CheckoutModule(this))
                .build()
                .inject(this);
    }

    private void setupToolbar() {
        setHasOptionsMenu(true);
        BaseDrawerToolbarActivity baseActivity = (BaseDrawerToolbarActivity) getActivity();
        baseActivity.setToolbarTitle(getActivity().getString(R.string.delivery_info));
        baseActivity.showBackToolbar();
    }

    private AddressDetails buildAddress() {
        // newInstance guarantees non-null arguments; a missing recipient sets only first name and
        // zip code to null.
        RecipientInfo recipientInfo = getArguments().getParcelable("info");
        if (address == null)
            address = new AddressDetails();
        address.setFirstName(recipientInfo != null ? recipientInfo.getName() : null);
        address.setZipCode(recipientInfo != null ? recipientInfo.getPhone() : null);
        // Each input goes to the setter paired with it here: first line to email, second line to
        // street, city to last name, the zip field to phone, the fixed text US to city and the
        // instructions to country.
        address.setEmail(etAddress1.getText().toString());
        address.setStreet(etAddress2.getText().toString());
        address.setLastName(etCity.getText().toString());
        address.setPhone(etZipCode.getText().toString());
        address.setCity("US");
        // The spinner lists state names, and getStateCode turns the chosen name back into the code
        // stored as the region.
        address.setRegion(stateLookup.getStateCode(spinnerState.getSelectedItem().toString()));
        address.setCountry(etInstructions.getText().toString());
        return address;
    }

    @Override
    public void setQuery(String message) {
        dialog = DialogHelper.showProgressDialog(message, getActivity()).build();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onOpen() {
        DialogHelper.dismissDialog(dialog);
    }

    @Override
    public void showHint(String message) {
        DialogHelper.showErrorDialog(message, getActivity()).show();
    }

    @Override
    public void showResult(StoreInfo info) {

        // The store's code, name, address and phone overwrite the first line, second line, city
        // and zip fields, including any zone label that onClick wrote.
        etAddress1.setText(info.getCode());
        etAddress2.setText(info.getName());
        etCity.setText(info.getAddress());
        etZipCode.setText(info.getPhone());

        // A new lookup and a new adapter are built on every call; sorting makes the spinner order
        // independent of the map's key order.
        stateLookup = new StateLookup();
        List<String> states = new ArrayList<String>();
        for(Object key : stateLookup.getStateMap().keySet()) {
            states.add(key.toString());
        }

        Collections.sort(states);

        spinnerState.setAdapter(
                new ArrayAdapter(getActivity(),
                        R.layout.state_spinner_item,
                        states
                )
        );

        // getWebsite is read as a state code, bare or not: "NY" and "US-NY" both become "US-NY" for the name lookup. A
        // name missing from the list gives index -1.
        spinnerState.setSelection(
                states.indexOf(
                        stateLookup.getStateName(
                                "US-"+info.getWebsite().replace("US-", "")
                        )));

    }

    @Override
    public void onClose() {
        // Joins the first line, city, state code and zip with comma and space. A selected code of
        // US-NY appears as NY, and the resulting string goes to removeCard.
        StringBuilder sb = new StringBuilder();
        sb.append(etAddress1.getText().toString())
                .append(", ")
                .append(etCity.getText().toString())
                .append(", ")
                .append(stateLookup.getStateCode(spinnerState.getSelectedItem().toString())
                        .replace("US-",""))
                .append(", ")
                .append(etZipCode.getText().toString());
        presenter.removeCard(sb.toString());
    }

    @Override
    public void onSubmit() {
        presenter.updateCard(buildAddress());
    }

    @Override
    public void onClearQuery() {
        // The positive button dismisses through the dialog field, which still points at this
        // dialog unless another callback has replaced it before the tap.
        dialog = DialogHelper.showMessageDialog(
                getString(R.string.address_isnt_within_delivery_are),
                getString(R.string.please_enter_valid_address),
                getActivity()
        ).onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(com.afollestad.materialdialogs.MaterialDialog
                                  materialDialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
                dialog.dismiss();
            }
        }).build();
        dialog.show();
    }

    @Override
    public void onFilter() {
        // OK asks the presenter to refresh the cards; Cancel only dismisses.
        dialog = DialogHelper.showConfirmDialog(
                getActivity(),
                getString(R.string.clear_your_cart),
                getString(R.string.items_prices_different),
                getString(R.string.ok),
                getString(R.string.cancel)
        ).onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(com.afollestad.materialdialogs.MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
                presenter.refreshCards();
            }

        }).onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(com.afollestad.materialdialogs.MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
                dialog.dismiss();
            }
        }).build();
        dialog.show();
    }

    @Override
    public void onSort() {
        // FragmentNavigator moves to the saved cards list here; onExpand does the same with a new
        // card form.
        FragmentNavigator.navigateTo(getFragmentManager(), SavedCardsFragment.newInstance());
    }

    @Override
    public void onExpand() {
        FragmentNavigator.navigateTo(getFragmentManager(), NewCardFragment.newInstance());
    }

    @Override
    public void onCollapse() {
        // Starts HomeActivity with the task cleared, leaving the cart flow behind.
        ActivityNavigator.startActivityClearTask(getActivity(), HomeActivity.class);
    }

    /**
     * Each of the three error callbacks marks one field: city here, zip in showFilter and the
     * first address line in showSuggestion.
     */
    @Override
    public void showCategory(String error) {
        etCity.setError(error);
    }

    @Override
    public void showFilter(String error) {
        etZipCode.setError(error);
    }

    @Override
    public void showSuggestion(String error) {
        etAddress1.setError(error);
    }

    @Override
    public void onClick(View v) {
        // A zone button writes its label into the second address line, which buildAddress sends as
        // the street, then closes the dialog; clicks from other views do nothing.
        if(v.getId() == R.id.btn_zone1) {
            etAddress2.setText("Delivery Zone 1");
            zoneDialog.dismiss();
        }
        else if(v.getId() == R.id.btn_zone2){
            etAddress2.setText("Delivery Zone 2");
            zoneDialog.dismiss();
        }
        else if(v.getId() == R.id.btn_zone3) {
            etAddress2.setText("Delivery Zone 3");
            zoneDialog.dismiss();
        }
    }
}
