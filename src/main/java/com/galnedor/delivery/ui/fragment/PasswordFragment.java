/*
 * Lets the user change their password. onCreateView inflates the layout, binds the three text
 * fields, and builds a Dagger component that injects the presenter with this fragment as its view;
 * it then sets the toolbar and collapses the app bar. The update button hands the three raw texts
 * to the presenter. Results come back through the StatusView callbacks: per-field errors, a
 * progress dialog, a toast, error dialogs, and onPasswordUpdated, which leaves the screen through
 * the activity's back handling.
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.component.DaggerPasswordComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.UpdatePasswordModule;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.TipInfoView;
import com.galnedor.delivery.mvp.view.StatusView;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.util.DialogHelper;

import javax.inject.Inject;

public class PasswordFragment extends BaseButterKnifeFragment implements StatusView {
    public static final String TAG = PasswordFragment.class.getSimpleName();
    @Bind(R.id.et_current_pass) EditText mCurrentPassword;
    @Bind(R.id.et_new_pass) EditText mNewPassword;
    @Bind(R.id.et_repeat_new_pass) EditText mRepeatNewPassword;
    /**
     * Null until setupComponent runs, so updatePassword depends on onCreateView having finished.
     */
    @Inject TipInfoView presenter;
    /**
     * Built only by showLoading while attached; hideLoading passes whatever is stored, which is
     * null if no dialog was ever built.
     */
    MaterialDialog loadingDialog;

    public static PasswordFragment newInstance() {
        return new PasswordFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_password, container, false);
        ButterKnife.bind(this, root);
        // Must run after binding and before any click, so presenter is set when updatePassword
        // fires. UpdatePasswordModule receives this fragment as its view.
        setupComponent();
        // Records a Segment screen view each time the view is created, including when the view is
        // rebuilt from the back stack.
        com.segment.analytics.Analytics.with(getContext()).screen(null, "Viewed Password Screen");
        setupToolbar();
        setupAppBar();
        return root;
    }

    /**
     * Called because setupToolbar sets setHasOptionsMenu(true); clearing leaves this screen with
     * no menu items.
     */
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    private void setupComponent() {
        DaggerPasswordComponent.builder()
                .setUpdatePasswordModule(new UpdatePasswordModule(this))
                .setContextModule(new ContextModule(this.getActivity()))
                .setNetworkModule(new NetworkModule(this.getActivity()))
                .build()
                .inject(this);
    }

    private void setupToolbar() {
        setHasOptionsMenu(true);
        // The host must be a BaseDrawerToolbarActivity, otherwise this cast throws.
        BaseDrawerToolbarActivity act = (BaseDrawerToolbarActivity) getActivity();
        act.setToolbarTitle(act.getString(R.string.password));
        act.showBackToolbar();
    }

    @OnClick(R.id.btn_update_password) void updatePassword() {
        // No check is made here; the presenter receives the texts in the order current, new,
        // repeat.
        presenter.showTipInfo(mCurrentPassword.getText().toString(),
                mNewPassword.getText().toString(), mRepeatNewPassword.getText().toString());
    }

    @Override public void onPasswordUpdated() {
        // Skipped when detached, since getActivity then returns null.
        if (getActivity() != null) {
            this.getActivity().onBackPressed();
        }
    }

    /**
     * The three error callbacks map to the fields in order: this one to the current password,
     * showCity to the new password, showStreet to the repeat field.
     */
    @Override public void showStatusText(String statusText) {
        mCurrentPassword.setError(statusText);
    }

    @Override public void showCity(String city) {
        mNewPassword.setError(city);
    }

    @Override public void showStreet(String street) {
        mRepeatNewPassword.setError(street);
    }

    @Override public void showLoading(BaseView baseView) {
        if (getActivity() != null) {
            // Not cancelable, so the user cannot dismiss it during the update; only hideLoading
            // closes it.
            loadingDialog = DialogHelper.progress("Updating...", getActivity()).build();
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    @Override public void hideLoading(BaseView baseView) {
        DialogHelper.dismiss(loadingDialog);
    }

    @Override public void showNotice(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override public void showMessage(BaseView baseView, String msg) {
        if (getActivity() != null) {
            DialogHelper.error(msg, getActivity()).show();
        }
    }

    @Override public void showAlert(String title, String error) {
        if (getActivity() != null) {
            DialogHelper.errorDialog(title, error, getActivity()).show();
        }
    }

    /**
     * Collapses the host's app bar and hides its cart. Any exception is logged instead of
     * crashing, such as a ClassCastException when the host is not a HomeActivity or a
     * NullPointerException when the views are missing.
     */
    private void setupAppBar() {
        try {
            final AppBarLayout appbarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
            final CollapsingToolbarLayout collapsingToolbarLayout =
                    (CollapsingToolbarLayout) getActivity().findViewById(R.id.collapsing_toolbar);
            // 3 = scroll | exitUntilCollapsed
            ((AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams())
                    .setScrollFlags(3);
            appbarLayout.setExpanded(false, true);
            ((HomeActivity) this.getActivity()).hideCart();
        } catch (Exception e) {
            // Falls back to a fixed text when the exception has no message.
            String message = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, message);
        }
    }

    @Override public void onResume() {
        // Runs again on each resume, so the bar is collapsed again and the cart hidden after
        // coming back. On first display it runs twice, once from onCreateView.
        this.setupAppBar();
        super.onResume();
    }

}
