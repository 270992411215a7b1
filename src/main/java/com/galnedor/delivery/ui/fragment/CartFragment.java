/*
 * Runs the cart screen: it shows cart rows in a RecyclerView, lets the user change quantities and
 * tips, and drives the hosting CartActivity's checkout bar. onCreateView binds the views, builds
 * the Dagger component that injects the TipView presenter, and hands one shared Cart to the
 * CartItemCellAdapter. Row and tip callbacks from the adapter edit that Cart, notify the adapter,
 * pass tip state to the presenter and post DismissEvent on the EventBus. The presenter calls back
 * through the CartView methods, which copy new totals into the same Cart and toggle checkout,
 * loading and error UI. The bus is registered in onResume and unregistered in onPause and
 * onDestroy.
 */
package com.galnedor.delivery.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.component.CartComponent;
import com.galnedor.delivery.module.CartModule3;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.event.CartChangedEvent;
import com.galnedor.delivery.event.DismissEvent;
import com.galnedor.delivery.mvp.listener.ToggleListener;
import com.galnedor.delivery.mvp.model.Cart;
import com.galnedor.delivery.mvp.model.Tip;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.TipView;
import com.galnedor.delivery.mvp.view.CartView;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.CartActivity;
import com.galnedor.delivery.ui.adapter.CartItemCellAdapter;
import com.galnedor.delivery.ui.dialog.PromoCodeDialog;
import com.galnedor.delivery.ui.dialog.ScheduledDeliveryDialog;
import com.galnedor.delivery.util.DialogHelper;

public class CartFragment extends BaseButterKnifeFragment implements ToggleListener, CartView {

    /**
     * Log tag used by the error and loading callbacks.
     */
    public static String TAG = CartFragment.class.getSimpleName();

    @Bind(R.id.cart_recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.progressBarWrapper)
    ProgressBar mProgressBar;

    @Bind(R.id.rootView)
    RelativeLayout mRootView;

    /**
     * Filled by injectDependencies in onCreateView, so it is null before the view is created.
     */
    @Inject
    TipView presenter;

    /**
     * Holds the button that opened the promo code dialog.
     */
    Button promoButton;

    /**
     * Process-wide default bus, registered only between onResume and onPause.
     */
    private de.greenrobot.event.EventBus eventBus = de.greenrobot.event.EventBus.getDefault();
    private CartItemCellAdapter adapter;
    /**
     * The adapter keeps this exact instance, so showCart and showCartItems copy values into it
     * instead of replacing it.
     */
    Cart cart = new Cart();
    boolean needsRefresh = false;
    /**
     * Set by showLoading and dismissed by hideLoading.
     */
    MaterialDialog loadingDialog;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static CartFragment newInstance() {
        Bundle args = new Bundle();
        CartFragment fragment = new CartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Needs a host that is a CartActivity, which also extends BaseDrawerToolbarActivity, because
     * both casts here throw ClassCastException otherwise.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        // Must run before the fields are used, since mRecyclerView is dereferenced below.
        ButterKnife.bind(this, view);

        // Must precede presenter.clearTip(), which would otherwise hit a null presenter.
        injectDependencies();

        // Created before the adapter so that the adapter is given this instance.
        cart = new Cart();

        presenter.clearTip();

        // Reports a "Viewed Cart" screen event to Segment analytics.
        com.segment.analytics.Analytics.with(getContext()).screen(null, "Viewed Cart");

        ((CartActivity)getActivity()).showDeliveryLayout();

        setupToolbar();


        // Use a linear layout manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new CartItemCellAdapter(getContext(), cart, this);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);


        return view;
    }

    private void injectDependencies() {

        // Passing this fragment into the cart module is how the presenter gets its CartView to
        // call back into.
        CartComponent.newBuilder()
                .cartModule(new CartModule3(this))
                .networkModule(new NetworkModule(getActivity()))
                .contextModule(new ContextModule(getActivity()))
                .build().inject(this);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu removes any items other components inflated, leaving no options on the
        // cart screen.
        menu.clear();
    }

    //EVENTS
    @Override
    public void onResume() {
        // The check keeps a repeated resume from calling register(this) twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Reset on each resume.
        needsRefresh = false;
        super.onResume();

    }

    private void setupToolbar()
    {
        // Makes the system call onCreateOptionsMenu, which clears the menu.
        this.setHasOptionsMenu(true);
        BaseDrawerToolbarActivity activity = (BaseDrawerToolbarActivity)getActivity();
        activity.setToolbarTitle(activity.getString(R.string.cart));
        activity.showBackToolbar();
    }

    @Override
    public void onReset() {
        // Opens the scheduled delivery dialog when a row asks for a reset.
        FragmentManager fm = getFragmentManager();
        ScheduledDeliveryDialog dialog = new ScheduledDeliveryDialog();
        dialog.show(fm, "schedule_your_delivery_dialog");
    }

    @Override
    public void onButtonClick(Button button) {
        PromoCodeDialog dialog = PromoCodeDialog.newInstance();
        FragmentManager fm = getFragmentManager();

        // Request code 120 is the one onActivityResult reacts to when the promo dialog returns.
        dialog.setTargetFragment(this, 120);
        dialog.show(fm, "promo_code_dialog");

        promoButton = button;

    }

    @Override
    public void onToggleGroup(int position, int checkId, int quantity, ToggleButton toggleButton2, ToggleButton toggleButton3, ToggleButton toggleButton4) {

        // Tip buttons go to their default state, then the row at position is removed.
        presenter.setTipButtonsDefault(checkId, quantity, toggleButton2, toggleButton3, toggleButton4);

        // Remove cart item
        cart.getItems().remove(position);
        // The range update rebinds the rows after the removed one so they pick up their new
        // positions. For example, with 5 items and position 1 removed, it starts at 1 with a count
        // of 4.
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, cart.getItems().size());

        // Each row change ends by posting DismissEvent on the bus.
        eventBus.post(new DismissEvent());
    }

    @Override
    public void onToggleGroupShort(View v, int checkId, int position, int quantity, ToggleButton toggleButton2, ToggleButton toggleButton3, ToggleButton toggleButton4) {

        // This is the increment case: a quantity of 3 is sent to the presenter as 4, and the row's
        // field shows "4".
        presenter.setTipButtons(checkId, position, quantity + 1, toggleButton2, toggleButton3, toggleButton4);

        // The quantity field is looked up inside the row view v that was tapped.
        EditText et_quantity = (EditText)v.findViewById(R.id.et_quantity);

        Integer currentValue = Integer.valueOf(quantity + 1);

        et_quantity.setText(String.valueOf(currentValue));

        eventBus.post(new DismissEvent());

    }


    @Override
    public void onToggleGroupWithView(View v, int checkId, int position, int quantity, int adapterPosition, ToggleButton toggleButton2, ToggleButton toggleButton3, ToggleButton toggleButton4) {

        // This is the decrement case. A quantity of 1 or less removes the row at adapterPosition.
        // A quantity of 3 sends 2 to the presenter.
        if(quantity - 1 == 0 || quantity - 1 < 0) {
            cart.getItems().remove(adapterPosition);
            adapter.notifyItemRemoved(adapterPosition);
            adapter.notifyItemRangeChanged(adapterPosition, cart.getItems().size());

            presenter.setTipButtonsDefault(checkId, position, toggleButton2, toggleButton3, toggleButton4);
            eventBus.post(new DismissEvent());
        }
        else {
            presenter.setTipButtons(checkId, position, quantity - 1, toggleButton2, toggleButton3, toggleButton4);

            EditText et_quantity = (EditText)v.findViewById(R.id.et_quantity);

            // An empty field falls back to quantity. Other text must be an integer, or parseInt
            // throws NumberFormatException.
            String quantityText = et_quantity.getText().toString();
            Integer currentValue = quantityText.isEmpty()
                    ? Integer.valueOf(quantity)
                    : Integer.valueOf(Integer.parseInt(quantityText));

            // The field is only rewritten when the result is not zero. A field of "3" becomes "2"
            // and posts DismissEvent. A field of "1" is left as is, and no event is posted.
            if(currentValue - 1 != 0) {
                et_quantity.setText(String.valueOf(currentValue - 1));
                eventBus.post(new DismissEvent());
            }
        }

    }

    @Override
    public void onToggleSelect(String st_amount, ToggleButton toggleButton2, ToggleButton toggleButton3, ToggleButton toggleButton4) {

        // Strips thousands separators and the dollar sign before parsing, so "$1,234.50" parses to
        // 1234.5. Any other non-numeric text makes parseDouble throw NumberFormatException.
        if (st_amount.contains(",")) {
            st_amount = st_amount.replace(",", "");
        }

        String s = st_amount.replace("$", "");

        Double dollar = Double.parseDouble(s);

        Tip tip = new Tip(dollar);

        presenter.showTip(tip);

        // A custom amount unchecks all three preset tip buttons.
        toggleButton2.setChecked(false);
        toggleButton3.setChecked(false);
        toggleButton4.setChecked(false);

    }

    @Override
    public void onTextEntered(String text, EditText editText) {

        String s = text.replace("$", "");

        // Computes a 10% tip. The multiplier is a float widened to double, so "$50" gives about
        // 5.0000000745, not exactly 5.0.
        Double dollar = Double.parseDouble(s) * .10f;

        Tip tip = new Tip(dollar);

        // Tips are capped at 1,000,000.
        if (tip.getAmount() > 1E06) {
            tip.setAmount(1E06);
        }

        presenter.showTip(tip);

    }

    @Override
    public void onTextChanged(String text, EditText editText) {

        String s = text.replace("$", "");

        // Computes a 15% tip with the same parsing and cap, so "$20" gives about 3.0.
        Double dollar = Double.parseDouble(s) * .15f;

        Tip tip = new Tip(dollar);

        if (tip.getAmount() > 1E06) {
            tip.setAmount(1E06);
        }

        presenter.showTip(tip);

    }

    @Override
    public void onTextCleared(String text, EditText editText) {

        String s = text.replace("$", "");

        // Computes a 20% tip, so "$20" gives about 4.0.
        Double dollar = Double.parseDouble(s) * .20f;

        Tip tip = new Tip(dollar);

        if (tip.getAmount() > 1E06) {
            tip.setAmount(1E06);
        }

        presenter.showTip(tip);

    }

    @Override
    public void onToggleGroupLabeled(View v, int checkId, int position, String et_text, int adapterPosition, ToggleButton toggleButton2, ToggleButton toggleButton3, ToggleButton toggleButton4) {

        // Only digits, or the empty string, pass this check. "-1" and "2.5" show the toast, and
        // "007" passes and parses to 7. Digits past the int range pass the regex but make parseInt
        // throw.
        if (!et_text.matches("^[0-9]*$")) {
            Toast.makeText(getActivity(), "Invalid value.", Toast.LENGTH_SHORT).show();
        }
        else {
            // An empty field or "0" removes the row, in the same way as decrementing from 1.
            if (et_text.equals("") || et_text.equals("0")) {

                cart.getItems().remove(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
                adapter.notifyItemRangeChanged(adapterPosition, cart.getItems().size());

                presenter.setTipButtonsDefault(checkId, position, toggleButton2, toggleButton3, toggleButton4);

                eventBus.post(new DismissEvent());

            }
            else {
                presenter.setTipButtons(checkId, position, Integer.parseInt(et_text), toggleButton2, toggleButton3, toggleButton4);

                eventBus.post(new DismissEvent());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 120 from the promo dialog is handled. resultCode and data are ignored,
        // and the tip is reselected from the cart's current promotion total.
        if (requestCode == 120) {
            presenter.selectTip(cart.getPromotionTotal());
        }
    }

    @Override
    public void showCart(Cart cart) {
        // Callbacks that arrive after the fragment is detached are dropped.
        if (getActivity() != null) {
            // Items are replaced in place so that the adapter's reference to the Cart stays valid.
            this.cart.getItems().clear();
            this.cart.getItems().addAll(cart.getItems());
            this.cart.setTotal(cart.getTotal());
            this.cart.setShippingTotal(cart.getShippingTotal());
            this.cart.setItemsTotal(cart.getItemsTotal());
            this.cart.setTaxTotal(cart.getTaxTotal());
            this.cart.setPromotionTotal(cart.getPromotionTotal());
            this.cart.setTipTotal(cart.getTipTotal());

            ((CartActivity) getActivity()).setCheckoutPrice(cart.getTotal());

            // Rebinds every row, since the whole item list may have changed.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        // The check keeps a pause without a prior registration from unregistering.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the custom tip input; onIncrementItem hides it and onDecrementItem resets the tip,
     * each through the presenter.
     */
    @Override
    public void onClear() {
        presenter.showCustomTip();
    }

    @Override
    public void onIncrementItem() {
        presenter.hideCustomTip();
    }

    @Override
    public void onDecrementItem() {
        presenter.resetTip();
    }

    @Override
    public void onRemoveItem() {
        // The null checks cover calls made before the views are bound. While an item is being
        // removed, the list is hidden and the progress bar is shown.
        if(mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }

        if(mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpdateCart() {
        // This reverses onRemoveItem. INVISIBLE keeps the progress bar's layout space, where GONE
        // would not.
        if(mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        if(mProgressBar != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showSummary(Cart cart) {
        if (getActivity() != null) {

            // When checkout is allowed, the click listener is set and store hours are hidden.
            // Otherwise the activity shows the cart's checkout message and store hours, and clears
            // the listener.
            if (cart.getCanCheckout()) {
                ((CartActivity)getActivity()).showCheckoutReady();
            }
            else {
                ((CartActivity)getActivity()).showCheckoutError();
            }

            if (!cart.getCanCheckout()) {
                ((CartActivity)getActivity()).resetNavigation();
                ((CartActivity)getActivity()).setCheckoutMsg(cart.getCheckoutMessage());
                ((CartActivity)getActivity()).showStoreHours();
                ((CartActivity)getActivity()).clearCheckoutClickListener();
                ((CartActivity)getActivity()).showCheckoutMessage();
                ((CartActivity)getActivity()).hideProgressBar();
            }
            else {
                ((CartActivity)getActivity()).hideCheckoutMsg();
                ((CartActivity)getActivity()).showCheckoutProgress();
                ((CartActivity)getActivity()).setCheckoutClickListener();
                ((CartActivity)getActivity()).hideProgressBar();
                ((CartActivity)getActivity()).hideStoreHours();
            }
        }
    }

    @Override
    public void showCartItems(Cart cart) {
        if (getActivity() != null) {
            // Unlike showCart, this copies only the totals and keeps the current items. The rows
            // are still rebound, and the store hours view is not touched.
            this.cart.setTotal(cart.getTotal());
            this.cart.setShippingTotal(cart.getShippingTotal());
            this.cart.setItemsTotal(cart.getItemsTotal());
            this.cart.setTaxTotal(cart.getTaxTotal());
            this.cart.setPromotionTotal(cart.getPromotionTotal());
            this.cart.setTipTotal(cart.getTipTotal());

            ((CartActivity)getActivity()).setCheckoutPrice(cart.getTotal());

            adapter.notifyDataSetChanged();

            if (!cart.getCanCheckout()) {
                ((CartActivity) getActivity()).resetNavigation();
                ((CartActivity) getActivity()).setCheckoutMsg(cart.getCheckoutMessage());
                ((CartActivity) getActivity()).clearCheckoutClickListener();
                ((CartActivity) getActivity()).showCheckoutMessage();
                ((CartActivity) getActivity()).hideProgressBar();
            } else {
                ((CartActivity) getActivity()).hideCheckoutMsg();
                ((CartActivity) getActivity()).showCheckoutProgress();
                ((CartActivity) getActivity()).setCheckoutClickListener();
                ((CartActivity) getActivity()).hideProgressBar();
            }
        }
    }

    @Override
    public void onCheckout() {
        // Checkout leaves the cart screen by going back in the host activity.
        getActivity().onBackPressed();
    }

    @Override
    public void showItemCount(int count) {
        // The count is not used. The only effect is the invalid promo code toast.
        Toast.makeText(getActivity(), R.string.not_valid_promo_code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCheckoutError(String title, String errorMsg) {
        Log.i(TAG, "showError, errorMsg = " + errorMsg);

        if (getActivity() != null) {
            // Dialogs are only built while an activity is attached.
            DialogHelper.buildMessageDialog(title, errorMsg, getActivity()).show();
        }

    }

    @Override
    public void showLoading(BaseView view) {

        Log.i(TAG, "showLoading");

        if (getActivity() != null) {
            // Builds a non-cancelable progress dialog that stays up until hideLoading dismisses
            // it.
            loadingDialog = DialogHelper
                    .buildProgressDialog("Loading", getActivity())
                    .build();
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

    }

    @Override
    public void hideLoading(BaseView view) {

        Log.i(TAG, "hideLoading");

        if (getActivity() != null) {
            DialogHelper.dismissDialog(loadingDialog);
        }

    }

    @Override
    public void showAlert(String title, String errMsg) {
        if (getActivity() != null) {
            DialogHelper.buildMessageDialog(title, errMsg, getActivity()).show();
        }
    }

    /**
     * Receives CartChangedEvent posts while registered. The body does nothing with them.
     */
    public void onEvent(CartChangedEvent e) {
    }


}
