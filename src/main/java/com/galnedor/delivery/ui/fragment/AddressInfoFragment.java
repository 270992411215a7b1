/*
 * Shows one saved address so the user can edit it, make it the default or delete it, handing each
 * action to the injected CheckoutView presenter. onCreate injects the presenter through a Dagger
 * component. onCreateView binds the form, loads the stored record for the ID passed to
 * newInstance, and fills the fields and the state spinner. The WizardView and loading callbacks
 * drive the progress dialog, the messages and the default-address views. The app bar is collapsed
 * and the cart hidden on view creation and again on every resume.
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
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
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.segment.analytics.Analytics;
import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.cache.entity.UserProfile;
import com.galnedor.delivery.component.DaggerAddressInfoComponent;
import com.galnedor.delivery.module.UserAddressModule;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.CheckoutView;
import com.galnedor.delivery.mvp.view.WizardView;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.widget.StateLookup;
import com.galnedor.delivery.util.DialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class AddressInfoFragment extends BaseButterKnifeFragment implements WizardView {

    private static final String TAG = AddressInfoFragment.class.getSimpleName();

    public static String ADDRESS_ID_KEY = "address_id_key";

    @Bind(R.id.et_address_1)
    EditText mAddress1;
    @Bind(R.id.et_address_2)
    EditText mAddress2;
    @Bind(R.id.et_city)
    EditText mCity;
    @Bind(R.id.spinner_state)
    Spinner mState;
    @Bind(R.id.et_zipcode)
    EditText mZipCode;
    @Bind(R.id.switchDefAddress)
    SwitchCompat mSwitchDefAddress;
    @Bind(R.id.setDefaultLayout)
    RelativeLayout mSetDefaultLayout;
    @Bind(R.id.tv_default_address)
    TextView mDefaultAddressText;
    @Bind(R.id.lastSeparator)
    View mLastSeparator;

    @Inject
    CheckoutView presenter;

    /**
     * Holds the latest progress dialog opened by showLoading or showWizardError; hideLoading
     * dismisses whichever one it holds.
     */
    MaterialDialog progressDialog;

    /**
     * Kept as a field so the No callback, created before the dialog exists, can dismiss it once it
     * is built.
     */
    MaterialDialog deleteDialog;

    Integer addressId;
    private StateLookup states;

    /**
     * The ID goes into the arguments so it survives fragment re-creation; a null ID throws
     * NullPointerException when it is unboxed for putInt.
     */
    public static AddressInfoFragment newInstance(Integer addressId ) {
        Bundle args = new Bundle();
        AddressInfoFragment fragment = new AddressInfoFragment();
        args.putInt(ADDRESS_ID_KEY, addressId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is injected before any view exists, with this fragment passed to
        // UserAddressModule; every presenter call happens later, in view or click callbacks.
        DaggerAddressInfoComponent.builder()
                .setContextModule(new ContextModule(getActivity()))
                .setUserAddressModule(new UserAddressModule(this))
                .setNetworkModule(new NetworkModule(getActivity()))
                .build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_info, container, false);
        ButterKnife.bind(this, view);
        configureAppBar();
        configureToolbar();

        // Requires the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        addressId = getArguments().getInt(ADDRESS_ID_KEY);
        states = new StateLookup();

        //track
        Analytics.with(getContext()).screen(null, "Viewed Add Address Screen");

        // The form is filled before the switch listener is attached, so the setChecked calls in
        // populateForm do not reach the presenter.
        final UserProfile addressCard = AddressCardDao.getAddress(addressId);
        populateForm(addressCard);

        // Spinner entries are the state map's keys, sorted alphabetically so their order does not
        // depend on the map's iteration order.
        List<String> stateList = new ArrayList<>();
        for (Object key : states.getStateMap().keySet()) {
            stateList.add(key.toString());
        }
        Collections.sort(stateList);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.state_spinner_item, stateList);

        mState.setAdapter(adapter);
        // The record's getEmail() value is converted by getStateName, and that name's position in
        // the sorted list picks the item; a name that sorts third gives index 2.
        mState.setSelection(stateList.indexOf(
                states.getStateName(addressCard.getEmail())));

        // Each user toggle sends the new checked state with the address ID to
        // presenter.showOrderToggle.
        mSwitchDefAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                presenter.showOrderToggle(isChecked, addressId);
            }
        });
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first leaves the delete action from menu_delete as the only item this screen
        // adds.
        menu.clear();
        inflater.inflate(R.menu.menu_delete, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            MaterialDialog.Builder builder = DialogHelper.
                    confirmDialog(getActivity(), "Delete address", "Do you want to delete this address?",
                            "Yes", "No");
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // Yes passes the address ID to presenter.showCount.
                    presenter.showCount(addressId);
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    deleteDialog.dismiss();
                }
            });

            // The field is assigned before show(), so it is already set when the No callback can
            // run.
            deleteDialog = builder.build();
            deleteDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void configureToolbar() {
        setHasOptionsMenu(true);
        BaseDrawerToolbarActivity activity = (BaseDrawerToolbarActivity) getActivity();
        activity.setToolbarTitle(activity.getString(R.string.address_info));
        activity.showBackToolbar();

    }

    /**
     * Copies the record's getters into the text fields. A record whose isLoggedIn() is true gets
     * the switch locked on and the default-address label shown, while the set-default row and the
     * last separator are hidden.
     */
    private void populateForm(UserProfile addressCard) {
        mAddress1.setText(addressCard.getPhone());
        mAddress2.setText(addressCard.getAvatarUrl());
        mCity.setText(addressCard.getFirstName());

        mZipCode.setText(addressCard.getLastName());

        if (addressCard.isLoggedIn()) {
            mSwitchDefAddress.setChecked(true);
            mSwitchDefAddress.setEnabled(false);
            mDefaultAddressText.setVisibility(View.VISIBLE);
            mSetDefaultLayout.setVisibility(View.GONE);
            mLastSeparator.setVisibility(View.GONE);
        } else {
            mSwitchDefAddress.setChecked(false);
            mDefaultAddressText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNext() {
        getActivity().onBackPressed();
    }

    @Override
    public void showWizardError(String message) {
        // Skipped when the fragment is detached, because the dialog needs an activity.
        if (getActivity() != null) {
            progressDialog = DialogHelper.progressDialog(message, getActivity()).build();
            // Non-cancelable, so the dialog stays up until code dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void onPrevious() {
        mSetDefaultLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        mDefaultAddressText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(BaseView view) {
        Log.i(TAG, "showLoading");
        progressDialog = DialogHelper.progressDialog("Update address", getActivity()).build();
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideLoading(BaseView view) {
        Log.i(TAG, "hideLoading");
        // The null check covers hideLoading arriving before any dialog was shown.
        if (progressDialog != null)
            DialogHelper.dismiss(progressDialog);
    }

    @Override
    public void showNotice(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAlert(String title, String message) {
        DialogHelper.alertDialog(title, message, getActivity()).show();

    }

    @Override
    public void showMessage(BaseView view, String message) {
        DialogHelper.errorDialog(message, getActivity()).show();
    }

    @OnClick(R.id.btn_update_address)
    void updateAddress() {
        // The selected name is mapped back to a state code, the reverse of the lookup used to
        // preselect the spinner.
        String stateCode = states.getStateCode(mState.getSelectedItem().toString());
        presenter.showOrderDetails(String.valueOf(addressId), stateCode, mCity.getText().toString(),
                mZipCode.getText().toString(), mAddress1.getText().toString(),
                mAddress2.getText().toString());
    }

    @Override
    public void onResume() {
        // Repeated on every resume, so returning from another screen collapses the app bar and
        // hides the cart again.
        configureAppBar();
        super.onResume();
    }

    // Collapses the app bar and hides the cart while this screen is shown
    private void configureAppBar() {
        try {
            AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) getActivity().findViewById(R.id.collapsing_toolbar);
            AppBarLayout.LayoutParams appBarLayoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
            appBarLayoutParams.setScrollFlags(3);
            // The collapse runs before the HomeActivity cast, so with another host it still
            // happens if the views exist, and the failed cast is caught below.
            appBarLayout.setExpanded(false, true);
            HomeActivity activity = (HomeActivity) getActivity();
            activity.hideCart();
        } catch (Exception e) {
            // Any failure, such as a missing view or a different host, is logged rather than
            // thrown; a null message is logged as "Error: ".
            Log.e(TAG, (e.getMessage() == null ? "Error: " : e.getMessage()));
        }
    }
}
