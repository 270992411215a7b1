/*
 * Holds an add-address form that is prefilled in one of two ways, chosen by the factory that built
 * it. Either a "street,city,state" string is split into the fields, or coordinates are handed to
 * the injected location presenter, while showLocationResponse fills street, city and state from a
 * LocationAddressResponse. Dagger injection in onCreate supplies both presenters before
 * onCreateView uses them. Saving reads the fields, converts the chosen state name back to a code
 * and passes everything to the checkout presenter, picking one of two calls by the switch. Many
 * view callbacks are empty; the rest show dialogs or toasts, or go back.
 */
package com.galnedor.delivery.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.component.DaggerAddressFragmentComponent;
import com.galnedor.delivery.module.AccountModule;
import com.galnedor.delivery.module.ActivityModule;
import com.galnedor.delivery.module.StoresModule;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.AddressSuggestionsModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.UserAddressModule;
import com.galnedor.delivery.mvp.model.AddressSuggestions;
import com.galnedor.delivery.mvp.model.Geocode;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.CheckoutView;
import com.galnedor.delivery.mvp.presenter.LocationSearchView;
import com.galnedor.delivery.mvp.view.GeocodeView;
import com.galnedor.delivery.mvp.view.LocationView;
import com.galnedor.delivery.mvp.view.QuantityView;
import com.galnedor.delivery.mvp.view.WizardView;
import com.galnedor.delivery.network.model.LocationAddressResponse;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.widget.StateLookup;
import com.galnedor.delivery.util.DialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class AddAddressFormFragment extends BaseButterKnifeFragment implements QuantityView, WizardView, LocationView, GeocodeView {

    private static final String TAG = AddAddressFormFragment.class.getSimpleName();
    /**
     * Prefixing the keys with the class name keeps them apart from keys used by other classes.
     */
    private static final String LATITUDE_KEY = TAG + ".LATITUDE";
    private static final String LONGITUDE_KEY = TAG + ".LONGITUDE";
    private static final String ADDRESS_KEY = TAG + ".ADDRESS";

    @Bind(R.id.et_address_1)
    EditText mStreet1;
    @Bind(R.id.et_address_2)
    EditText mStreet2;
    @Bind(R.id.et_city)
    EditText mCity;
    @Bind(R.id.spinner_state)
    Spinner mState;
    @Bind(R.id.et_zipcode)
    EditText mZipCode;
    @Bind(R.id.switchBtn)
    SwitchCompat mSwitch;

    @Inject
    LocationSearchView presenter;

    @Inject
    CheckoutView addressPresenter;
    private StateLookup stateProvider;

    private double latitude;
    private double longitude;

    private String address;

    private MaterialDialog progressDialog;
    /**
     * True when the fragment was built with an address string. When false, latitude and longitude
     * hold the position to show.
     */
    private boolean hasAddress;

    /**
     * A null address makes onCreate treat the fragment as coordinate-based. Both coordinates are
     * then read as 0.0, because Bundle.getDouble returns 0.0 for a missing key.
     */
    public static AddAddressFormFragment newInstance(String address) {

        Bundle args = new Bundle();
        args.putString(ADDRESS_KEY, address);

        AddAddressFormFragment fragment = new AddAddressFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static AddAddressFormFragment newInstance(double latitude, double longitude) {
        Bundle args = new Bundle();
        args.putDouble(LATITUDE_KEY, latitude);
        args.putDouble(LONGITUDE_KEY, longitude);

        AddAddressFormFragment fragment = new AddAddressFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first, so presenter and addressPresenter are set before onCreateView
        // calls showPosition.
        injectDependencies();
        setupToolbar();
        setupAppBar();
        hideKeyboard(getActivity());

        stateProvider = new StateLookup();

        Bundle args = getArguments();

        // With no arguments, hasAddress stays false and both coordinates stay 0.0, so onCreateView
        // asks for position 0.0, 0.0.
        if (args != null) {
            address = args.getString(ADDRESS_KEY);

            if (address == null) {
                hasAddress = false;
                latitude = args.getDouble(LATITUDE_KEY);
                longitude = args.getDouble(LONGITUDE_KEY);

            } else {
                hasAddress = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_address_form, container, false);
        ButterKnife.bind(this, rootView);

        // Spinner entries are the StateLookup map keys turned into strings and sorted
        // alphabetically. setSelection below uses indexes into this sorted list.
        stateProvider = new StateLookup();
        List list = new ArrayList(stateProvider.getStateMap().keySet());
        final List<String> mStateItems = new ArrayList<>();
        for (Object o : list) {
            mStateItems.add(o.toString());
        }
        Collections.sort(mStateItems);

        com.segment.analytics.Analytics.with(getContext()).screen(null, "Viewed Search Location Screen");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.state_spinner_item, mStateItems);
        mState.setAdapter(adapter);

        if (hasAddress) {
            // address is given as "street,city,state"
            String [] x = address.split(",");
            String street = x[0];
            String city = x[1];
            String state = x[2];
            mStreet1.setText(street);
            mCity.setText(city);
            // Spaces are stripped from the state part and "US-" is prefixed before lookup, so "
            // CA" becomes "US-CA". The returned name is then found in the sorted list and
            // selected.
            mState.setSelection(mStateItems.indexOf(stateProvider.getStateName("US-" + state.replace(" ", "" ))));
        } else {
            // Without an address string, the stored coordinates go to the injected location
            // presenter instead, and the fields are left blank here.
            presenter.showPosition(latitude, longitude);
        }

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears any inherited menu items, so this screen shows none.
        menu.clear();
    }

    private void injectDependencies() {
        // This fragment is passed as the view to each module that takes one. The built component
        // then fills the two @Inject fields.
        DaggerAddressFragmentComponent.builder()
                .geocodeModule(new AccountModule(this))
                .storesModule(new StoresModule(this))
                .addressSuggestionsModule(new AddressSuggestionsModule(this))
                .contextModule(new ContextModule(getActivity()))
                .activityModule(new ActivityModule(getActivity()))
                .userAddressModule(new UserAddressModule(this))
                .networkModule(new NetworkModule(getActivity()))
                .build()
                .inject(this);
    }

    private void setupToolbar() {
        setHasOptionsMenu(true);
        BaseDrawerToolbarActivity toolbarActivity = (BaseDrawerToolbarActivity) getActivity();
        toolbarActivity.setToolbarTitle(toolbarActivity.getString(R.string.add_address));
        toolbarActivity.showBackToolbar();
    }

    /**
     * Empty: geocode results are not used by this form.
     */
    @Override
    public void showGeocode(Geocode geocode) {

    }

    @Override
    public void showLocationResponse(LocationAddressResponse locationAddressResponse) {
        // Street and city are always overwritten. The state spinner is rebuilt and selected only
        // when the administrative area contains "US".
        mStreet1.setText(locationAddressResponse.getStreet());
        mCity.setText(locationAddressResponse.getLocality());
        if (locationAddressResponse.getAdministrativeArea().contains("US")) {
            stateProvider = new StateLookup();
            List list = new ArrayList(stateProvider.getStateMap().keySet());
            final List<String> mStateItems = new ArrayList<>();
            for (Object o : list) {
                mStateItems.add(o.toString());
            }
            Collections.sort(mStateItems);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    R.layout.state_spinner_item, mStateItems);
            mState.setAdapter(adapter);
            // The administrative area goes to getStateName unchanged; onCreateView feeds the same
            // lookup "US-" plus a code. The name found is selected by its index in the freshly
            // sorted list.
            mState.setSelection(mStateItems.indexOf(stateProvider.getStateName(locationAddressResponse.getAdministrativeArea())));
        }
    }

    @Override
    public void onRetryLocation() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onUseCurrentLocation() {

    }

    @Override
    public void onGeocodeSelected(Geocode geocode) {

    }

    @Override
    public void onLocationSelected(LocationAddressResponse locationAddress) {

    }

    @Override
    public void showMessage(BaseView baseView, String message) {
        DialogHelper
                .messageDialog(message, getActivity())
                .show();
    }

    @Override
    public void showLoading(BaseView baseView) {
        // While attached, each call builds a new dialog that cannot be cancelled, and the field
        // keeps the latest one for hideLoading.
        if (getActivity() != null) {
            progressDialog = DialogHelper.loadingDialog("Loading", getActivity()).build();
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading(BaseView baseView) {
        // Does nothing if showLoading never built a dialog.
        if (progressDialog != null) {
            DialogHelper.dismiss(progressDialog);
        }
    }

    @Override
    public void setStoreState(int state) {

    }

    @Override
    public void onIncrement() {

    }

    /**
     * The context must be an Activity, since it is cast to one to find the focused view.
     */
    public static void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Check if no view has focus:
        View v = ((Activity) ctx).getCurrentFocus();
        if (v == null)
            return;

        // Hide the keyboard
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void showSuggestions(AddressSuggestions addressSuggestions) {

    }

    @Override
    public void showLocation(Location location) {

    }

    @Override
    public void clearSuggestions() {

    }

    @Override
    public void showNotice(String notice) {
        // The toast is skipped when the fragment is detached.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), notice, Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.btn_save_address)
    void addAddress() {
        // The spinner shows state names, and getStateCode maps the selected name back to the code
        // sent with the address.
        String state = stateProvider.getStateCode(mState.getSelectedItem().toString());

        // When unchecked, the fields go to showOrderSummary; when checked, the same fields go to
        // showOrderStatus with a trailing true.
        if (!mSwitch.isChecked()) {
            addressPresenter.showOrderSummary(mStreet1.getText().toString(),
                    mStreet2.getText().toString(),
                    mCity.getText().toString(),
                    state,
                    mZipCode.getText().toString());
        } else {
            addressPresenter.showOrderStatus(mStreet1.getText().toString(),
                    mStreet2.getText().toString(),
                    mCity.getText().toString(),
                    state,
                    mZipCode.getText().toString(),
                    true);
        }
    }

    @Override
    public void onNext() {
        if (getActivity() != null) {
            // Moving to the next step leaves this form by simulating a back press on the host.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showWizardError(String s) {

    }

    @Override
    public void onPrevious() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void showAlert(String title, String message) {
        DialogHelper.alertDialog(title, message, getActivity()).show();
    }

    /**
     * Same app bar handling as the account screen: it collapses the bar with animation, makes the
     * toolbar scroll and stay collapsed, and hides the cart. Any exception is logged with its
     * message, or "Error: " when there is none, instead of failing.
     */
    private void setupAppBar() {
        try {
            AppBarLayout mAppBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
            CollapsingToolbarLayout mCollapsingToolbar = (CollapsingToolbarLayout) getActivity().findViewById(R.id.collapsing_toolbar);
            AppBarLayout.LayoutParams params =
                    (AppBarLayout.LayoutParams) mCollapsingToolbar.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED); // Here you override the behavior
            mAppBarLayout.setExpanded(false, true);
            ((HomeActivity)getActivity()).hideCart();
        } catch (Exception e) {
            String s = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, s);
        }
    }

    @Override
    public void onResume() {
        // Reapplied on each resume, before super, so the collapsed bar and hidden cart hold when
        // the user returns to this form.
        setupAppBar();
        super.onResume();
    }
}
