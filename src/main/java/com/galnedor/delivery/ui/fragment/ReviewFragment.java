/*
 * Shows the order summary before it is sent, inside a CartActivity. onCreateView binds the views,
 * injects a presenter that gets this fragment as its view, and hides the activity's delivery
 * layout. It then fills the summary from store, card, address and cart records read through the
 * DAO and repository classes, and sets the toolbar. The send button calls presenter.showSuccess.
 * The AmountView callbacks handle progress and errors, and showAmount logs the purchase and opens
 * PostOrderActivity. onComplete, from Callback2, rebuilds the back stack onto a fresh
 * SavedCardsFragment.
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.appevents.AppEventsLogger;
import com.galnedor.delivery.KlinkApplication;
import com.galnedor.delivery.R;
import com.galnedor.delivery.cache.entity.AddressDetails;
import com.galnedor.delivery.cache.entity.CartLine;
import com.galnedor.delivery.cache.entity.ProductInfo;
import com.galnedor.delivery.cache.entity.StoreInfo;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.analytics.AddressRepository;
import com.galnedor.delivery.analytics.CartLineRepository;
import com.galnedor.delivery.component.DaggerReviewComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.NotificationModule;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.ProgressView;
import com.galnedor.delivery.mvp.view.AmountView;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.CartActivity;
import com.galnedor.delivery.ui.activity.PostOrderActivity;
import com.galnedor.delivery.ui.callback.Callback2;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.FragmentNavigator;
import com.galnedor.delivery.util.PriceFormatter;

import java.math.BigDecimal;
import java.util.Currency;

import javax.inject.Inject;

public class ReviewFragment extends BaseButterKnifeFragment implements AmountView, Callback2 {
    /**
     * Takes the simple name of BaseButterKnifeFragment, so log lines from this class carry that
     * tag.
     */
    public final static String TAG = BaseButterKnifeFragment.class.getSimpleName();
    /**
     * Injected in setupComponent; sendOrder needs it set.
     */
    @Inject ProgressView presenter;
    MaterialDialog loadingDialog;
    @Bind(R.id.tv_fullname) TextView mFullName;
    @Bind(R.id.tv_phonenumber) TextView mPhoneNumber;
    @Bind(R.id.tv_address) TextView mAddress;
    @Bind(R.id.tv_city_state_zipcode) TextView mCZS;
    @Bind(R.id.tv_instructions) TextView mInstructions;
    @Bind(R.id.tv_cardbrand) TextView mCardBrand;
    @Bind(R.id.tv_cardnumber) TextView mCardNumber;
    @Bind(R.id.tv_card_total) TextView mCartTotal;
    /**
     * Created in onViewCreated, which runs after onCreateView returns; showAmount depends on it.
     */
    AppEventsLogger facebookLogger;

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment ReviewFragment.
     */
    public static ReviewFragment newInstance() {
        // Empty arguments; this screen reads everything from stored records instead.
        Bundle args = new Bundle();
        ReviewFragment fragment = new ReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_review, container, false);
        ButterKnife.bind(this, root);
        setupComponent();
        ((CartActivity) this.getActivity()).hideDeliveryLayout();
        showOrderDetails();
        setupToolbar();
        return root;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        facebookLogger = AppEventsLogger.newLogger(this.getActivity());
    }

    private void setupComponent() {
        DaggerReviewComponent.builder()
                .setContextModule(new ContextModule(this.getActivity()))
                .setNetworkModule(new NetworkModule(this.getActivity()))
                .setReviewModule(new NotificationModule(this))
                .build()
                .inject(this);
    }

    /**
     * None of the four lookups is null-checked, so each must return a record or a
     * NullPointerException follows.
     */
    private void showOrderDetails() {
        StoreInfo store = AddressCardDao.getLocation();
        mAddress.setText(store.getCode());
        // Example: address "A", website "B-US" and phone "C" give "A, B C".
        mCZS.setText(String.format("%s, %s %s", store.getAddress(),
                store.getWebsite().replace("-US", ""), store.getPhone()));
        ProductInfo dc = AddressCardDao.getDefaultCard();
        mCardBrand.setText(dc.getUnit());
        // Shows the card's description after a mask, e.g. "**** 1234".
        mCardNumber.setText(String.format("%s%s", "**** ", dc.getDescription()));
        AddressDetails addressDetails = AddressRepository.findAddress();
        mFullName.setText(addressDetails.getFirstName());
        mPhoneNumber.setText(addressDetails.getZipCode());
        // An empty value hides the instructions line entirely instead of showing a blank one.
        if (addressDetails.getCountry().isEmpty()) {
            mInstructions.setVisibility(View.GONE);
        } else {
            mInstructions.setVisibility(View.VISIBLE);
            mInstructions.setText(addressDetails.getCountry());
        }
        CartLine currentCart = CartLineRepository.findFirstLine();
        // Only the first cart line's subtotal is shown as the total.
        mCartTotal.setText(PriceFormatter.format(currentCart.getSubtotal()));
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    private void setupToolbar() {
        setHasOptionsMenu(true);
        BaseDrawerToolbarActivity act = (BaseDrawerToolbarActivity) getActivity();
        act.setToolbarTitle(act.getString(R.string.review));
        act.showBackToolbar();
    }

    @OnClick(R.id.btn_send_order) void sendOrder(){
        // Hands the order off to the presenter; nothing is read from the views here.
        presenter.showSuccess();
    }

    @Override public void showMessage(BaseView baseView, String errorMsg) {
        Log.i(TAG, "showError, errorMsg = "+ errorMsg);
        // Uses getActivity without a null check, so this must run while attached.
        DialogHelper.error(errorMsg, getActivity()).show();
    }

    @Override public void showLoading(BaseView baseView) {
        Log.i(TAG, "showLoading");
        // Not cancelable; it stays up until hideLoading dismisses it.
        loadingDialog = DialogHelper.progress("Sending order...", getActivity()).build();
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override public void hideLoading(BaseView baseView) {
        Log.i(TAG, "hideLoading");
        DialogHelper.dismiss(loadingDialog);
    }

    @Override public void showAmount(double amount) {
        // The amount is logged as a purchase in US dollars and reported as an AdWords conversion
        // value in the same currency, before the app leaves for PostOrderActivity.
        facebookLogger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("USD"));
        com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(getActivity(), "YOUR_CONVERSION_ID",
                "YOUR_CONVERSION_LABEL", String.valueOf(amount), "USD", true);
        ActivityNavigator.start(getActivity(), PostOrderActivity.class);
    }

    @Override public void showAlert(String title, String error) {
        DialogHelper.errorDialog(title, error, getActivity()).show();
    }

    @Override public void onComplete() {
        // Clears the app-wide static flag before navigating.
        KlinkApplication.enabled = false;
        // Kept before popping: once this fragment is popped, getFragmentManager() returns null.
        FragmentManager fm = getFragmentManager();
        // Immediate pops run synchronously, so the check below sees the result. Trace: with stack
        // [..., SavedCardsFragment, ReviewFragment], this pop removes this screen. The check then
        // sees SavedCardsFragment and pops it too, and the replace shows a new SavedCardsFragment.
        fm.popBackStackImmediate();
        if (fm.findFragmentById(R.id.fragment_placeholder) instanceof SavedCardsFragment) {
            fm.popBackStackImmediate();
        }
        FragmentNavigator.replace(fm, SavedCardsFragment.newInstance());
    }
}
