/*
 * Shows the items of one package in a two-column grid inside HomeActivity, and lets a logged-in
 * user raise or lower each item's quantity in the local cart. The arguments carry the package id
 * and the header image URL. onCreate injects the ChoiceView presenter. onCreateView builds the
 * adapter over the items list and, when that list is empty, asks the presenter for the package
 * contents for the current store. The presenter replies through the PackItemView callbacks: they
 * toggle the progress bar, append the loaded items, enable the add button and fill the activity
 * header. Quantity taps come back from the adapter through PackageListener. They write to
 * CartItemRepository and post CartChangedEvent on the default EventBus, to which this fragment is
 * subscribed until onPause.
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.component.DaggerPackItemsFragmentComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.ShipmentModule;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.event.CartChangedEvent;
import com.galnedor.delivery.event.DismissEvent;
import com.galnedor.delivery.cache.entity.CartItem;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.mvp.listener.PackageListener;
import com.galnedor.delivery.mvp.model.PackageItem;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.ChoiceView;
import com.galnedor.delivery.mvp.view.PackItemView;
import com.galnedor.delivery.network.model.PackItemResponse;
import com.galnedor.delivery.prefs.StorePrefs;
import com.galnedor.delivery.prefs.UserPrefs;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.activity.LoginActivity;
import com.galnedor.delivery.ui.adapter.PackItemsAdapter;
import com.galnedor.delivery.ui.dialog.ItemCardDialog;
import com.galnedor.delivery.ui.dialog.PackageDialog;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class PackItemsFragment extends BaseButterKnifeFragment implements PackageListener, PackItemView {

    @Bind(R.id.recyclerView) RecyclerView mRecyclerView;
    @Bind(R.id.progressBarWrapper) ProgressBar mProgressBar;
    @Bind(R.id.btn_add_to_chart) Button mAddBtn;

    PackItemsAdapter adapter;
    GridLayoutManager layoutManager;
    ChoiceView presenter;

    /**
     * Shared with the adapter, which reads it directly. showPackItem only appends to this list, so
     * a notifyDataSetChanged call is enough for the grid to show new items.
     */
    List<PackageItem> items = new ArrayList<>();
    private EventBus eventBus = EventBus.getDefault();
    RelativeLayout quantityContainer;
    TextView quantityView;

    PackageListener view = this;
    MaterialDialog dialog;
    /**
     * Holds the last loaded response and is handed to PackageDialog. It is null until showPackItem
     * runs, which is why the add button starts disabled.
     */
    PackItemResponse packItemResponse;

    /**
     * The argument keys are read back in onCreateView and onClickCartBtn. A null packId throws a
     * NullPointerException when it is unboxed by putInt.
     */
    public static PackItemsFragment newInstance(Integer packId, String url) {
        Bundle data = new Bundle();
        PackItemsFragment packItemsFragment = new PackItemsFragment();
        data.putInt("PACKAGE_ID", packId);
        data.putString("header_image_url", url);
        packItemsFragment.setArguments(data);

        return packItemsFragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity() != null) {
            ((HomeActivity)getActivity()).resetNavigation();
        }
        // The presenter is injected here so it already exists when onCreateView calls showChoices.
        DaggerPackItemsFragmentComponent.builder()
                .contextModule(new ContextModule(getActivity()))
                .networkModule(new NetworkModule(getActivity()))
                .packItemModule(new ShipmentModule(this))
                .build().inject(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_pack_items, container, false);

        ButterKnife.bind(this, view);
        // EventBus refuses to register the same subscriber twice, hence the check. onResume
        // repeats the same guard.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        AppBarLayout mToolbar = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        mToolbar.setExpanded(true, true);

        ((HomeActivity)getActivity()).showCart();
        ((HomeActivity)getActivity()).loadBackdrop(getArguments().getString("header_image_url"));
        ((HomeActivity) getActivity()).clearDetails();

        // The adapter reports quantity taps and item selections back to this fragment as its
        // PackageListener.
        adapter = new PackItemsAdapter(getActivity(), items, this);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // A single-element list holding the current store id, passed along with the package id to
        // showChoices.
        final List<String> list = new ArrayList<>();
        list.add(String.valueOf(StorePrefs.getStoreId(getActivity())));

        com.segment.analytics.Analytics.with(getContext()).screen(null, "Opened Pack");

        // items is a field, so it survives view recreation. A returning view reuses the loaded
        // items and skips the request. Only an empty list disables the button and triggers a load.
        if(adapter.getItemCount() <= 0){
            mAddBtn.setEnabled(false);
            mAddBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.klink_button_disable));
            presenter.showChoices(String.valueOf(getArguments().getInt("PACKAGE_ID")), list);
        }
        setupToolbar();
        return view;
    }

    /**
     * Opens PackageDialog with the stored response and the package id from the arguments.
     */
    @OnClick(R.id.btn_add_to_chart) void onClickCartBtn(){
        FragmentManager fm = getFragmentManager();
        PackageDialog editNameDialog = PackageDialog.newInstance(packItemResponse, getArguments().getInt("PACKAGE_ID"));
        editNameDialog.show(fm, "pack_dialog_key");
    }

    private void setupToolbar() {
        setHasOptionsMenu(true);
        final BaseDrawerToolbarActivity activity = (BaseDrawerToolbarActivity) getActivity();
        activity.setToolbarTitle("");
        activity.showBackToolbar();
    }


    /**
     * Unregisters before super.onPause, so no events reach the fragment while it is paused.
     */
    @Override public void onPause() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onPause();
    }

    /**
     * Re-registers, refreshes the activity's cart state and redraws the cells, so quantities
     * changed elsewhere, for example in a dialog, show up on return.
     */
    @Override public void onResume() {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        ((HomeActivity)getActivity()).refreshCartState();
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override public void onPackageDetailClick(View v, String name, Integer itemId, Integer productId, boolean allowOverStock, Integer stockLimit, String price) {
        // A guest sees a confirm dialog whose positive button opens LoginActivity. The cart is
        // left unchanged.
        if (!UserPrefs.isUserLogin(getActivity())) {
            MaterialDialog.Builder dialogBuilder = DialogHelper.createConfirmDialog(
                    getActivity(),
                    getActivity().getResources().getString(R.string.warning),
                    getActivity().getResources().getString(R.string.need_login_text),
                    "Log in");
            dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    ActivityNavigator.navigate(getActivity(), LoginActivity.class);
                }
            });
            dialog = dialogBuilder.build();
            dialog.show();
        } else {
            final CartItem item = CartItemRepository.findItemByVariant(itemId);
            // The local cart quantity for this variant, or 0 when the item is not in the cart yet.
            int quantity = item == null ? 0 : item.getLocalQuantity();

            // A non-numeric price throws NumberFormatException. The price is stored truncated, so
            // "12.99" is saved as 12.
            final Double fullPrice = Double.parseDouble(price);
            final int newQuantity = quantity + 1;

            // Example: with allowOverStock false, a stockLimit of 3 and 3 already in the cart,
            // newQuantity is 4, so the alert shows and nothing is saved.
            if (!allowOverStock && newQuantity > stockLimit) {
                dialog = DialogHelper.createAlertDialog(
                        getString(R.string.not_enough_in_stock),
                        getString(R.string.sorry_it_appears_only_in_stock, stockLimit, name),
                        getActivity()
                ).build();
                dialog.show();
                return;
            }
            // Quantities of 1000 or more are silently ignored, so a tap never stores more than
            // 999.
            if (newQuantity == 1000 || newQuantity > 1000) {
                return;
            }
            CartItemRepository.upsertItem(itemId, newQuantity, fullPrice.intValue());
            // The badge views are looked up inside the tapped cell v, so only that cell is
            // redrawn, not the whole grid.
            quantityView = (TextView) v.findViewById(R.id.tv_quantity);
            quantityContainer = (RelativeLayout) v.findViewById(R.id.rl_quantity_container);

            if (newQuantity != 0) {
                quantityView.setVisibility(View.VISIBLE);
                quantityView.setText(String.valueOf(newQuantity));
                quantityContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black_overlay));
            } else {
                quantityView.setVisibility(View.INVISIBLE);
                quantityView.setText("0");
                quantityContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
            }
            // Tells other subscribers the cart changed. This fragment's own CartChangedEvent
            // handler does nothing with it.
            eventBus.post(new CartChangedEvent());
        }
    }

    /**
     * Decrements the local quantity and clamps it at 0, so a tap on an item that is absent or
     * already at 0 stores 0. The price argument is not used here.
     */
    @Override public void onPackageClick(View v, Integer itemId, Integer productId, String price) {
        if (!UserPrefs.isUserLogin(getActivity())) {
            MaterialDialog.Builder dialogBuilder = DialogHelper.createConfirmDialog(
                    getActivity(),
                    getActivity().getResources().getString(R.string.warning),
                    getActivity().getString(R.string.need_login_text),
                    "Log in");
            dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    ActivityNavigator.navigate(getActivity(), LoginActivity.class);
                }
            });
            dialog = dialogBuilder.build();
            dialog.show();
        } else {
            final CartItem item = CartItemRepository.findItemByVariant(itemId);
            int quantity = item == null ? 0 : item.getLocalQuantity();


            quantity--;
            if (quantity < 0) quantity = 0;

            CartItemRepository.setItemQuantity(itemId, quantity);
            quantityView = (TextView) v.findViewById(R.id.tv_quantity);
            quantityContainer = (RelativeLayout) v.findViewById(R.id.rl_quantity_container);

            // At 0, the badge is hidden and the overlay cleared; any positive count shows on a
            // dark overlay.
            if (quantity == 0) {
                quantityView.setVisibility(View.INVISIBLE);
                quantityView.setText("0");
                quantityContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
            } else if (quantity > 0) {
                quantityView.setText(String.valueOf(quantity));
                quantityView.setVisibility(View.VISIBLE);
                quantityContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black_overlay));
            }
            eventBus.post(new CartChangedEvent());
        }
    }

    /**
     * Opens ItemCardDialog for the chosen item, passing its adapter position along.
     */
    @Override public void onPackageSelected(PackageItem packageItem, int position) {
        FragmentManager fm = getFragmentManager();
        ItemCardDialog editNameDialog = ItemCardDialog.newPackageInstance(packageItem, position);
        editNameDialog.show(fm, "item_cell");
    }

    /**
     * The view argument is ignored; the message always shows as a dialog over the host activity.
     */
    @Override public void showMessage(BaseView view, String message) {
        DialogHelper.createMessageDialog(message, getActivity()).show();
    }

    /**
     * Does nothing; the progress bar is driven by onLoadItems and onReload instead.
     */
    @Override public void showLoading(BaseView view) {

    }

    @Override public void hideLoading(BaseView view) {

    }

    @Override public void onLoadItems() {
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override public void onReload() {
        if(mProgressBar != null) mProgressBar.setVisibility(View.GONE);
    }

    @Override public void showPackItem(PackItemResponse packItemResponse) {
        // Skipped when the response is null or the views and adapter are not bound.
        if(packItemResponse != null && adapter != null && mAddBtn != null) {
            // Appending to the shared list and notifying the adapter makes the new items visible.
            // The button is enabled only now that packItemResponse exists for PackageDialog.
            items.addAll(packItemResponse.getPackageItems());
            adapter.notifyDataSetChanged();
            this.packItemResponse = packItemResponse;
            mAddBtn.setEnabled(true);
            mAddBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.klink_button_selector));
        }
    }

    @Override public void setPackName(String name) {
        // A detached fragment or a null name leaves the activity header untouched.
        if(getActivity() != null && name != null) {
            ((HomeActivity) getActivity()).setName(name);
        }
    }

    @Override public void setPackMessage(String message) {
        if(getActivity() != null && message != null) {
            ((HomeActivity) getActivity()).setDescription(message);
        }
    }

    /**
     * Receives every CartChangedEvent, including this fragment's own posts, and ignores it.
     */
    public void onEvent(CartChangedEvent event) {
    }


    /**
     * Called after a dialog closes. It redraws the cells with the current cart quantities and
     * re-broadcasts a cart change.
     */
    public void onEvent(DismissEvent event) {
        adapter.notifyDataSetChanged();
        eventBus.post(new CartChangedEvent());
    }

    /**
     * Shows the presenter's title and body as an alert over the host activity.
     */
    @Override public void showAlert(String subtitle, String body) {
        DialogHelper.createAlertDialog(subtitle, body, getActivity()).show();
    }
}
