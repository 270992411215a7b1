/*
 * Shows one saved payment card and lets the user make it the default or delete it. onCreate
 * injects the presenter through CardInfoComponent. onCreateView reads the card id from the
 * arguments, asks the presenter for that card, connects the default switch and the delete menu to
 * presenter calls, and adjusts the host's toolbar and app bar. The presenter reports back through
 * the PaymentView methods, which fill the card fields, toggle the default label and switch, show
 * or dismiss a progress dialog, or leave the screen. The app bar is collapsed again on every
 * resume.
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
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.component.CardInfoComponent;
import com.galnedor.delivery.module.CardInfoModule;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.PagerView;
import com.galnedor.delivery.mvp.view.PaymentView;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.util.DialogHelper;

import javax.inject.Inject;

/**
 * To display this <code>Fragment</code> we need have to provide card
 * information, this is a implementation of <code>PaymentView</code> Interface
 */
public class CardInfoFragment extends BaseButterKnifeFragment implements PaymentView {

    private static final String TAG = CardInfoFragment.class.getSimpleName();

    /**
     * Injected in onCreate, which runs before onCreateView first uses it.
     */
    @Inject PagerView presenter;

    @Bind(R.id.tv_card_number) TextView mCardNumber;
    @Bind(R.id.tv_exp_date) TextView mExpDate;
    @Bind(R.id.tv_default_card) TextView mDefCard;
    @Bind(R.id.card_default_layout) RelativeLayout mSwitchLayout;
    @Bind(R.id.switchBtn) SwitchCompat mSwitchCompat;
    @Bind(R.id.lastSeparator) View mLastSeparator;

    /**
     * Shared by showCode and showLoading, so hideLoading dismisses whichever of the two was
     * created last.
     */
    MaterialDialog progressDialog;
    MaterialDialog deleteDialog;

    /**
     * Read from the arguments in onCreateView and passed to every presenter request.
     */
    Integer cardId;

    /**
     * Static factory method
     *
     * @param cardId card id, this should be represent an integer for a credit card information
     * @return a instance of this <code>Fragment</code>
     */
    public static CardInfoFragment newInstance(Integer cardId) {
        Bundle arguments = new Bundle();
        CardInfoFragment fragment = new CardInfoFragment();
        // cardId must not be null: putInt takes an int, so a null Integer throws
        // NullPointerException on unboxing.
        arguments.putInt("cardID", cardId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CardInfoComponent.newBuilder()
                .contextModule(new ContextModule(getActivity()))
                .cardInfoModule(new CardInfoModule(this))
                .networkModule(new NetworkModule(getActivity()))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_card_info, container, false);
        ButterKnife.bind(this, fragmentView);
        // Bundle.getInt returns 0 if the argument is missing.
        cardId = getArguments().getInt("cardID");
        loadCard(cardId);
        com.segment.analytics.Analytics.with(getContext()).screen(null, "Viewed Card Info Screen");
        // isChecked is ignored, so turning the switch either on or off makes the same presenter
        // call with the card id.
        mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.showMessage(cardId);
            }
        });

        // Toolbar setup
        setupToolbar();
        // Any failure in here is logged inside updateAppBar rather than stopping view creation.
        updateAppBar();
        return fragmentView;
    }

    private void loadCard(Integer cardPage) {
        presenter.showPage(cardPage);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes items added before this fragment, so the menu shows only the
        // delete action.
        menu.clear();
        inflater.inflate(R.menu.menu_delete, menu);
    }

    /**
     * Only the delete action is handled. It opens a yes/no confirmation whose yes calls
     * presenter.showStep(cardId) and whose no just dismisses the dialog. The base class result is
     * returned in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            MaterialDialog.Builder dialog = DialogHelper.createConfirmDialog(getActivity(),
                    getActivity().getString(R.string.delete_card), getActivity().getString(R.string.delete_card_q),
                    getActivity().getString(R.string.yes), getActivity().getString(R.string.no));
            dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    presenter.showStep(cardId);
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    deleteDialog.dismiss();
                }
            });
            deleteDialog = dialog.build();
            deleteDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        // Without this call, the fragment's onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true);
        // Throws ClassCastException if the host is not a BaseDrawerToolbarActivity; unlike in
        // updateAppBar, nothing catches it here.
        BaseDrawerToolbarActivity toolbarActivity = (BaseDrawerToolbarActivity) getActivity();
        toolbarActivity.setToolbarTitle(toolbarActivity.getString(R.string.card_info));
        toolbarActivity.showBackToolbar();
    }

    /**
     * The number and date are set as given. Only a true defaultCard changes visibility: it shows
     * the default label and hides the switch row and the last separator. A false value leaves the
     * layout's own visibility, and a null one throws on unboxing.
     */
    @Override
    public void showCardSaved(String cardNumber, String date, Boolean defaultCard) {
        mCardNumber.setText(cardNumber);
        mExpDate.setText(date);
        if (defaultCard) {
            mDefCard.setVisibility(View.VISIBLE);
            mSwitchLayout.setVisibility(View.GONE);
            mLastSeparator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSubmit() {
        // Leaves the screen through the host's back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void onCancel() {
        // Hides only the switch row and leaves the default label as it is; onReset is what shows
        // the label.
        mSwitchLayout.setVisibility(View.GONE);
    }

    @Override
    public void onReset() {
        mDefCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCode(String cardNumber) {
        // The text passed in becomes the dialog content. The user cannot cancel it, so it stays
        // until hideLoading dismisses it.
        progressDialog = DialogHelper.createProgressDialog(cardNumber, getActivity()).build();
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void showMessage(BaseView baseView, String errorMsg) {
        Log.i(TAG, "showError, errorMsg = " + errorMsg);
        DialogHelper.createErrorDialog(errorMsg, getActivity()).show();
    }

    @Override
    public void showLoading(BaseView baseView) {
        Log.i(TAG, "showLoading");
        progressDialog = DialogHelper.createProgressDialog("Delete card...", getActivity()).build();
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideLoading(BaseView baseView) {
        Log.i(TAG, "hideLoading");
        // Dismisses only the dialog that progressDialog currently refers to.
        DialogHelper.dismissDialog(progressDialog);
    }

    @Override
    public void showNotice(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAlert(String title, String message) {
        DialogHelper.createAlertDialog(title, message, getActivity()).show();
    }

    /**
     * Sets the scroll flags of the host's <code>CollapsingToolbarLayout</code>, collapses the app bar
     * and hides the cart
     */
    private void updateAppBar() {
        // Any exception here, such as a host that is not a HomeActivity or that lacks these views,
        // is only logged. The steps after the failing one are skipped.
        try {
            AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)
                    getActivity().findViewById(R.id.collapsing_toolbar);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
            // SCROLL combined with EXIT_UNTIL_COLLAPSED lets the toolbar scroll away only as far
            // as its collapsed height.
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            appBarLayout.setExpanded(false, true);
            HomeActivity homeActivity = (HomeActivity) getActivity();
            homeActivity.hideCart();
        } catch (Exception e) {
            // A fixed prefix stands in when the exception has no message, so Log.e never receives
            // null.
            String message = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, message);
        }
    }

    /**
     * Re-applied on every resume, not only when the view is created.
     */
    @Override public void onResume() {
        updateAppBar();
        super.onResume();
    }
}
