/*
 * Shows the browse tab: a horizontal strip of categories above a two-column grid of item cells,
 * where each cell's cart quantity is raised or lowered in place. onCreateView binds the views,
 * builds the Dagger component that injects the presenter, registers on the default EventBus, and
 * attaches both RecyclerViews to adapters over two lists that the presenter later fills through
 * showBrowseItems and showCells. Cell taps go through CartItemRepository, update that cell's
 * quantity badge and post CartChangedEvent. A category tap opens CategoriesActivity. The bus is
 * registered in onCreateView and onResume and dropped in onPause.
 */
package com.galnedor.delivery.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.cache.entity.CartItem;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.component.DaggerBrowseComponent;
import com.galnedor.delivery.module.CategoriesFragmentModule;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.event.CartChangedEvent;
import com.galnedor.delivery.event.DismissEvent;
import com.galnedor.delivery.mvp.listener.ItemCellListener;
import com.galnedor.delivery.mvp.listener.RangeListener;
import com.galnedor.delivery.mvp.model.BrowseItem;
import com.galnedor.delivery.mvp.model.ItemCell;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.RefreshView;
import com.galnedor.delivery.mvp.view.BrowseView;
import com.galnedor.delivery.ui.activity.CategoriesActivity;
import com.galnedor.delivery.ui.activity.LoginActivity;
import com.galnedor.delivery.ui.adapter.CategoriesAdapter;
import com.galnedor.delivery.ui.adapter.ItemCellListAdapter;
import com.galnedor.delivery.ui.dialog.ItemCardDialog;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * We will use this <code>Fragment</code> as <code>Tab</code>, this <code>Fragment</code> have main function
 * show available categories list to user
 */
public class BrowseFragment extends BaseButterKnifeFragment implements RangeListener, ItemCellListener, BrowseView {

    /**
     * Set by initInjector from a component built with this fragment passed to
     * CategoriesFragmentModule.
     */
    @Inject RefreshView presenter;

    @Bind(R.id.recyclerViewVertical) RecyclerView mRecyclerViewItems;
    @Bind(R.id.progressBarWrapper) ProgressBar mProgressBarWrapper;
    @Bind(R.id.rv_horizontal_category) RecyclerView mRecyclerViewCategory;

    /**
     * Both lists are handed to the adapters by reference. The show methods clear and refill them
     * in place and then notify, so replacing either list would leave its adapter drawing the old
     * one.
     */
    List<BrowseItem> browseItems;
    List<ItemCell> itemCells;

    CategoriesAdapter categoryAdapter;
    RecyclerView.Adapter itemsAdapter;

    /**
     * The process-wide default bus; it finds subscriber methods by the onEvent name, as with
     * onEvent(DismissEvent) below.
     */
    private de.greenrobot.event.EventBus eventBus;
    /**
     * These point at the badge views of the most recently tapped cell and are reassigned on every
     * tap.
     */
    TextView quantityText;
    RelativeLayout quantityContainer;

    ItemCellListener itemsView = this;
    RangeListener categoryView = this;
    /**
     * Holds the last dialog built here, whether that is the login prompt or the stock warning.
     */
    private MaterialDialog dialog;

    public BrowseFragment() {
        itemCells = new ArrayList<>();
        browseItems = new ArrayList<>();
        eventBus = de.greenrobot.event.EventBus.getDefault();
    }

    /**
     * Factory method to instance this <code>Fragment</code> with arguments
     *
     * @return this <code>Fragment</code> instance
     */
    public static BrowseFragment newInstance() {
        Bundle arguments = new Bundle();
        BrowseFragment fragment = new BrowseFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_browse, container, false);
        ButterKnife.bind(this, fragmentView);
        initInjector();
        // The guard is needed because EventBus rejects a second register of the same subscriber,
        // and onResume registers as well.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // This must come after initInjector, since presenter is null until injection runs.
        presenter.showRefresh();
        categoryAdapter = new CategoriesAdapter(browseItems, this);
        itemsAdapter = new ItemCellListAdapter(getActivity(), itemCells, this);
        com.segment.analytics.Analytics.with(getContext()).screen(null, "Viewed Browse Tab");
        // Two columns, so cells fill the grid in pairs.
        final GridLayoutManager llm = new GridLayoutManager(getActivity(), 2);

        mRecyclerViewItems.setLayoutManager(llm);
        mRecyclerViewItems.setAdapter(itemsAdapter);

        mRecyclerViewCategory.setLayoutManager(new LinearLayoutManager(mRecyclerViewCategory.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewCategory.setAdapter(categoryAdapter);
        return fragmentView;
    }

    /**
     * initialize dependency injection for this fragment
     */
    private void initInjector() {
        // The context and network modules both take the host activity, so this must run while the
        // fragment is attached.
        DaggerBrowseComponent.builder()
                .setContextModule(new ContextModule(getActivity()))
                .setCategoriesModule(new CategoriesFragmentModule(this))
                .setNetworkModule(new NetworkModule(getActivity()))
                .build()
                .inject(this);
    }

    /**
     * Adds one unit of the cell's variant to the cart, within stock and below a per-user cap of
     * 1000. The local quantity (0 if the variant is not stored) is raised by one. It is saved only
     * if unlimited is set or it is within stockLimit, and it is also below 1000. For example, a
     * stored 4 with stockLimit 5 becomes 5 and the badge shows 5. A stored 5 gives 6, which opens
     * the out-of-stock dialog instead. With unlimited set, the step from 999 to 1000 is dropped
     * with no save and no event.
     */
    @Override
    public void onCellDetailClick(View detailView, Integer variantId, Integer loyaltyId,
                                  String itemName, boolean unlimited, int stockLimit, String itemId) {
        if (UserPrefs.isUserLogin(getActivity())) {
            CartItem item = CartItemRepository.findItemByVariant(variantId);
            int quantity = item == null ? 0 : item.getLocalQuantity();
            quantity++;
            int limitPerUser = 1000;
            if (unlimited || quantity <= stockLimit) {
                // Together, the two tests admit only quantities below 1000.
                if (quantity != limitPerUser && quantity <= limitPerUser) {
                    // itemId must be a decimal integer string, since parseInt throws
                    // NumberFormatException otherwise.
                    CartItemRepository.upsertItem(variantId, quantity, Integer.parseInt(itemId));
                    quantityText = (TextView) detailView.findViewById(R.id.tv_quantity);
                    quantityContainer = (RelativeLayout) detailView.findViewById(R.id.rl_quantity_container);
                    if (quantity != 0) {
                        quantityText.setVisibility(View.VISIBLE);
                        quantityText.setText(String.valueOf(quantity));
                        quantityContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black_overlay));
                    } else {
                        quantityText.setVisibility(View.INVISIBLE);
                        quantityText.setText("0");
                        quantityContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
                    }
                    // Posted after the save so that listeners read the updated cart.
                    eventBus.post(new CartChangedEvent());
                }
            } else {
                showNotInStockDialog(getString(R.string.sorry_it_appears_only_in_stock, stockLimit, itemName));
            }
        } else {
            // Logged-out users get a prompt whose positive button opens LoginActivity, and nothing
            // is written to the cart.
            MaterialDialog.Builder dialog = DialogHelper.createDialog(getActivity(),
                    getActivity().getString(R.string.warning), getActivity().getString(R.string.need_login_text), "Log in");
            dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    ActivityNavigator.navigateTo(getActivity(), LoginActivity.class);
                }
            });
            this.dialog = dialog.build();
            this.dialog.show();
        }
    }

    /**
     * Removes one unit of the variant. The stored quantity (0 if absent) is lowered by one and
     * floored at 0 before it is written, so a tap on an empty cell writes 0 rather than -1. A
     * stored 3 gives 2 and the badge stays visible. A stored 1 gives 0, which hides the badge and
     * clears the overlay. Unlike adding, there is no stock check, and CartChangedEvent is posted
     * on every logged-in tap.
     */
    @Override
    public void onCellClick(View detailView, Integer variantId, Integer loyaltyId, String itemName) {
        if (UserPrefs.isUserLogin(getActivity())) {
            CartItem item = CartItemRepository.findItemByVariant(variantId);
            int quantity = item == null ? 0 : item.getLocalQuantity();
            quantity--;
            if (quantity < 0) quantity = 0;
            CartItemRepository.setItemQuantity(variantId, quantity);
            quantityText = (TextView) detailView.findViewById(R.id.tv_quantity);
            quantityContainer = (RelativeLayout) detailView.findViewById(R.id.rl_quantity_container);
            if (quantity == 0) {
                quantityText.setVisibility(View.INVISIBLE);
                quantityText.setText("0");
                quantityContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
            } else if (quantity > 0) {
                quantityText.setText(String.valueOf(quantity));
                quantityText.setVisibility(View.VISIBLE);
                quantityContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black_overlay));
            }
            eventBus.post(new CartChangedEvent());
        } else {
            // Same login prompt as when adding, but with its text given inline rather than from
            // resources.
            MaterialDialog.Builder dialog = DialogHelper.createDialog(getActivity(),
                    "Warning", "You need to log in to add items to the cart.", "Log in");
            dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    ActivityNavigator.navigateTo(getActivity(), LoginActivity.class);
                }
            });
            this.dialog = dialog.build();
            this.dialog.show();
        }
    }

    /**
     * Opens the item card as a dialog fragment on this fragment's manager, passing the cell and
     * the image-loaded value through unchanged.
     */
    @Override
    public void onItemCellSelected(ItemCell cell, int imageLoaded) {
        FragmentManager fragmentManager = getFragmentManager();
        ItemCardDialog dialog = ItemCardDialog.newInstance(cell, imageLoaded);
        dialog.show(fragmentManager, "item_cell");
    }

    /**
     * The category id and its position are sent to CategoriesActivity under the BROWSE_ID and
     * ITEM_POSITION extra keys.
     */
    @Override
    public void onRangeChanged(Integer browseId, Integer position) {
        Intent intent = new Intent(getActivity(), CategoriesActivity.class);
        intent.putExtra("BROWSE_ID", browseId);
        intent.putExtra("ITEM_POSITION", position);
        getActivity().startActivity(intent);
    }

    /**
     * A null list empties the strip, because the clear happens first.
     */
    @Override
    public void showBrowseItems(List<BrowseItem> items) {
        browseItems.clear();
        if (items != null) {
            browseItems.addAll(items);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * The views may be null once unbound, hence the checks. This swaps the grid out for the
     * progress bar.
     */
    @Override
    public void onLoad() {
        if (mRecyclerViewItems != null) {
            mRecyclerViewItems.setVisibility(View.GONE);
        }
        if (mProgressBarWrapper != null) {
            mProgressBarWrapper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The reverse of onLoad: hides the progress bar and shows the grid again.
     */
    @Override
    public void onRefresh() {
        if (mProgressBarWrapper != null) {
            mProgressBarWrapper.setVisibility(View.GONE);
        }
        if (mRecyclerViewItems != null) {
            mRecyclerViewItems.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike showBrowseItems, a null list leaves the current cells on screen.
     */
    @Override
    public void showCells(List<ItemCell> items) {
        if (items != null) {
            itemCells.clear();
            itemCells.addAll(items);
            itemsAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showMessage(BaseView baseView, String errorMsg) {
        DialogHelper.createErrorDialog(errorMsg, getActivity()).show();
    }

    /**
     * Unregistering here keeps onEvent from running while the fragment is paused.
     */
    @Override
    public void onPause() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        if (getActivity() != null || mRecyclerViewItems != null) {
            mRecyclerViewItems.scrollToPosition(0);
        }
        // Every cell is redrawn each time the fragment returns to the foreground.
        itemsAdapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * EventBus calls this when a DismissEvent is posted while the fragment is registered. It
     * redraws the cells and re-broadcasts a cart change.
     */
    public void onEvent(DismissEvent event) {
        itemsAdapter.notifyDataSetChanged();
        eventBus.post(new CartChangedEvent());
    }

    /**
     * Built as a plain alert with the not-enough-in-stock title. The message carries the stock
     * limit and item name from onCellDetailClick.
     */
    public void showNotInStockDialog(String message) {
        MaterialDialog.Builder dialog = DialogHelper.createAlertDialog(getString(R.string.not_enough_in_stock), message, getActivity());
        this.dialog = dialog.build();
        this.dialog.show();
    }
}
