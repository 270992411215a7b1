/*
 * Collects a recipient's full name and phone number inside CartActivity and hands them to a
 * PhoneEditContract presenter. Views are bound in onCreateView; onViewCreated hides the activity's
 * delivery layout, injects the presenter, sets up the toolbar, attaches phone formatting and calls
 * presenter.onDone. The Next item sends name and phone to presenter.showDialog only when the
 * condition checkbox is ticked. The LoginView callbacks show and dismiss a progress dialog, fill
 * the fields, mark field errors, or build a RecipientInfo and open DeliveryInfoFragment.
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.KlinkApplication;
import com.galnedor.delivery.R;
import com.galnedor.delivery.component.DaggerContactInfoComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.OrderModule;
import com.galnedor.delivery.mvp.model.RecipientInfo;
import com.galnedor.delivery.mvp.presenter.PhoneEditContract;
import com.galnedor.delivery.mvp.view.LoginView;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.CartActivity;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.FragmentNavigator;
import com.galnedor.delivery.util.PhoneNumberFormatter;

/**
 * A simple {@link Fragment} subclass.
 */
public class ContactInfoFragment extends BaseButterKnifeFragment implements LoginView {

    /**
     * Null until injectDependencies runs in onViewCreated; both onViewCreated and the Next handler
     * call it.
     */
    PhoneEditContract presenter;

    @Bind(R.id.et_full_name) EditText etFullName;
    @Bind(R.id.et_phone_number) EditText etPhoneNumber;
    @Bind(R.id.cb_accept_condition) CheckBox cbAcceptCondition;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_info, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The host must be a CartActivity here and a BaseDrawerToolbarActivity in setupToolbar.
        super.onViewCreated(view, savedInstanceState);
        ((CartActivity)getActivity()).hideDeliveryLayout();

        // Injection has to precede presenter.onDone below and any Next press.
        injectDependencies();

        setupToolbar();

        // The watcher is attached before presenter.onDone, so any text the presenter sets on the
        // phone field also passes through it.
        etPhoneNumber.addTextChangedListener(new PhoneNumberFormatter());
        presenter.onDone();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menu.clear();
        inflater.inflate(R.menu.menu_next, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_next:

                // With the box unticked only the recipient_must_be_21 toast is shown and nothing
                // goes to the presenter; both values are sent as they stand in the fields.
                if(cbAcceptCondition.isChecked()) {
                    presenter.showDialog(etFullName.getText().toString(), etPhoneNumber.getText().toString());
                } else {
                    Toast.makeText(getActivity(), R.string.recipient_must_be_21, Toast.LENGTH_LONG).show();
                }
                break;
            // Any item id other than menu_next throws UnsupportedOperationException;
            // onCreateOptionsMenu clears the menu and inflates menu_next.
            default:
                throw new UnsupportedOperationException();
        }

        // Reached only after menu_next, returning whatever the base class reports.
        return super.onOptionsItemSelected(item);
    }

    private void injectDependencies() {
        // OrderModule is built with this fragment and passed to setContactInfoModule; inject(this)
        // then fills the fragment's injected members.
        DaggerContactInfoComponent.builder()
                .setContactInfoModule(new OrderModule(this))
                .setContextModule(new ContextModule(getActivity()))
                .setNetworkModule(new NetworkModule(getActivity())).build().inject(this);
    }

    private void setupToolbar() {
        setHasOptionsMenu(true);

        BaseDrawerToolbarActivity activity = (BaseDrawerToolbarActivity)getActivity();
        activity.setToolbarTitle(getActivity().getString(R.string.contact_info));
        activity.showBackToolbar();
    }


    /**
     * Shared by showProgress, which builds a new non-cancelable dialog on each call, and onLogin,
     * which dismisses it through DialogHelper.
     */
    private MaterialDialog dialog;

    @Override
    public void showProgress() {
        dialog = DialogHelper.createDialog(getString(R.string.update_phone), getActivity()).build();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onLogin() {
        DialogHelper.dismissDialog(dialog);
    }

    @Override
    public void setUser(String string) {
        // The string argument is shown in an error dialog, not stored.
        DialogHelper.createErrorDialog(string, getActivity()).show();
    }

    @Override
    public void setCredentials(String name, String phone) {
        etFullName.setText(name);
        etPhoneNumber.setText(phone);
    }

    @Override
    public void onLogout() {
        // Reads both fields at call time, sets the static KlinkApplication.enabled flag to true,
        // then pushes DeliveryInfoFragment with the resulting recipient.
        RecipientInfo recipientInfo = new RecipientInfo();
        recipientInfo.setName(etFullName.getText().toString());
        recipientInfo.setPhone(etPhoneNumber.getText().toString());
        KlinkApplication.enabled = true;
        FragmentNavigator.navigateTo(getFragmentManager(), DeliveryInfoFragment.newInstance(recipientInfo));
    }

    @Override
    public void onLoginWith(String string) {
        // Shows the string as an error on the name field; onForgotPassword does the same on the
        // phone field.
        etFullName.setError(string);
    }

    @Override
    public void onForgotPassword(String string) {
        etPhoneNumber.setError(string);
    }


}
