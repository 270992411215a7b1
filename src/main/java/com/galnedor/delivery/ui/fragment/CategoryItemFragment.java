/*
 * Shows one category's products in a two-column grid. The injected presenter is asked for page 1
 * when the view is created and for later pages from an EndlessScrollListener; the items are added
 * to the grid by showItems and appendItems. Through ItemCellListener, onCellDetailClick adds one
 * unit to the CartItemRepository quantity within stock and size limits, and onCellClick removes
 * one. Both redraw the tapped cell's quantity badge and post CartChangedEvent. Scroll deltas are
 * forwarded to the ScrollCallback supplied at creation. A ClearCartEvent empties the grid and
 * restarts loading from page 1, and a DismissEvent redraws the cells.
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.cache.entity.CartItem;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.component.DaggerCategoryItemComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.ReviewModule;
import com.galnedor.delivery.event.CartChangedEvent;
import com.galnedor.delivery.event.ClearCartEvent;
import com.galnedor.delivery.event.DismissEvent;
import com.galnedor.delivery.mvp.listener.EndlessScrollListener;
import com.galnedor.delivery.mvp.listener.ItemCellListener;
import com.galnedor.delivery.mvp.model.ItemCell;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.PriceView;
import com.galnedor.delivery.mvp.view.ItemListView;
import com.galnedor.delivery.ui.activity.CategoriesActivity;
import com.galnedor.delivery.ui.activity.LoginActivity;
import com.galnedor.delivery.ui.adapter.ProductAdapter;
import com.galnedor.delivery.ui.dialog.ItemCardDialog;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.prefs.StorePrefs;
import com.galnedor.delivery.prefs.UserPrefs;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CategoryItemFragment extends BaseButterKnifeFragment
        implements ItemCellListener, ItemListView {

    private static final String TAG =
            CategoryItemFragment.class.getSimpleName();

    /**
     * CategoriesFragment implements this to resize its filter bar as the grid scrolls.
     */
    public interface ScrollCallback {
        void onItemsScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    @Bind(R.id.no_items_text)
    TextView mNoItemsText;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.progressBarWrapper)
    ProgressBar mProgressBarWrapper;

    /**
     * This list is shared with ProductAdapter; each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<ItemCell> items;
    private ProductAdapter adapter;
    private GridLayoutManager layoutManager;

    private int categoryId;

    /**
     * These two fields are reassigned on every cell tap to the tapped cell's views and refer to
     * that cell only.
     */
    private TextView quantityText;
    private RelativeLayout quantityContainer;
    private MaterialDialog loadingDialog;
    private MaterialDialog alertDialog;

    private EventBus eventBus = EventBus.getDefault();
    private ItemCellListener cellListener = this;

    /**
     * Set only by newInstance and not stored in the arguments, so an instance rebuilt from its
     * arguments alone has it null; onScrolled checks for that.
     */
    private ScrollCallback scrollCallback;

    /**
     * Used from onCreateView onward, after setupDependencies has run in onCreate.
     */
    PriceView presenter;

    public static CategoryItemFragment newInstance(int categoryId, ScrollCallback scrollCallback) {
        Bundle bundle = new Bundle();
        // The category id goes in the arguments and is read back in onCreateView.
        bundle.putInt("ID_CATEGORY", categoryId);

        CategoryItemFragment fragment = new CategoryItemFragment();
        fragment.scrollCallback = scrollCallback;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupDependencies();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_categories_item, container, false);
        ButterKnife.bind(this, rootView);

        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        // A new list on each view creation means a rebuilt view starts empty and requests page 1
        // again.
        items = new ArrayList<>();
        layoutManager = new GridLayoutManager(getActivity(), 2);

        adapter = new ProductAdapter(getActivity(), items, this);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        categoryId = getArguments().getInt("ID_CATEGORY");
        // The first page is requested with page number 1, and the store id is passed as a string.
        presenter.showPrice(String.valueOf(StorePrefs.getStoreId(getActivity())), categoryId, 1);

        mRecyclerView.setOnScrollListener(new EndlessScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int page) {
                // Besides requesting the given page, this shows the activity's progress indicator,
                // which appendItems hides when the page arrives.
                presenter.showMarker(page, String.valueOf(StorePrefs.getStoreId(getActivity())), categoryId);

                if (getActivity() != null) {
                    ((CategoriesActivity) getActivity()).showProgress();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // super is called first so the EndlessScrollListener still receives every scroll.
                super.onScrolled(recyclerView, dx, dy);

                if (scrollCallback != null) {
                    scrollCallback.onItemsScrolled(recyclerView, dx, dy);
                }
            }
        });

        return rootView;
    }

    private void setupDependencies() {
        DaggerCategoryItemComponent.builder()
                .setContextModule(new ContextModule(getActivity()))
                .setProductModule(new ReviewModule(this))
                .setNetworkModule(new NetworkModule(getActivity()))
                .build().inject(this);
    }

    @Override
    public void onPause() {

        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        super.onPause();
    }


    @Override
    public void onCellDetailClick(View view, Integer variantId, Integer tag, String name, boolean hasNoStock, int maxStock, String categoryName) {
        // A user who is not logged in gets a dialog whose Log in button opens LoginActivity, and
        // the cart is left untouched.
        if (!UserPrefs.isUserLogin(getActivity())) {
            MaterialDialog.Builder builder = DialogHelper.createAlertDialog(getActivity(), getActivity().getString(R.string.warning), getActivity().getString(R.string.need_login_text), "Log in");
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    ActivityNavigator.navigateTo(getActivity(), LoginActivity.class);
                }
            });

            alertDialog = builder.build();
            alertDialog.show();


        } else {

            final CartItem item = CartItemRepository.findItemByVariant(variantId);
            // A variant with no cart entry counts as quantity 0, so the first tap stores 1.
            final int originalQty = item == null ? 0 : item.getLocalQuantity();

            final int qty = originalQty + 1;

            // The stock check is skipped when hasNoStock is true. With maxStock 3 and 3 already in
            // the cart, qty becomes 4, the warning is shown, and nothing is stored.
            if (!hasNoStock && qty > maxStock) {

                showStockWarning(getString(R.string.sorry_it_appears_only_in_stock, maxStock, name));

            } else if (qty != 1000 && qty <= 1000) {

                // Only reached when qty is below 1000, so quantities stop at 999 and a further tap
                // does nothing. categoryName is parsed as an integer and must hold digits.
                CartItemRepository.upsertItem(variantId, qty, Integer.parseInt(categoryName));

                // TODO This instantiation is happening twice, clean up redundant code
                quantityText = (TextView) view.findViewById(R.id.tv_quantity);
                quantityContainer = (RelativeLayout) view.findViewById(R.id.rl_quantity_container);

                if (qty != 0) {
                    quantityText.setVisibility(View.VISIBLE);
                    quantityText.setText(String.valueOf(qty));
                    quantityContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black_overlay));

                } else {
                    quantityText.setVisibility(View.INVISIBLE);
                    quantityText.setText("0");
                    quantityContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));

                }

                // Posted after the repository write, so listeners see the updated quantity.
                eventBus.post(new CartChangedEvent());
            }
        }
    }


    @Override
    public void onCellClick(View view, Integer variantId, Integer tag, String text) {
        if (!UserPrefs.isUserLogin(getActivity())) {
            MaterialDialog.Builder builder = DialogHelper.createAlertDialog(getActivity(), "Warning", "You need to log in to add items to the cart.", "Log in");
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    ActivityNavigator.navigateTo(getActivity(), LoginActivity.class);
                }
            });

            alertDialog = builder.build();
            alertDialog.show();
        } else {

            final CartItem item = CartItemRepository.findItemByVariant(variantId);
            final int originalQty = item == null ? 0 : item.getLocalQuantity();
            // The quantity never drops below 0; a tap on an item that is not in the cart stores 0.
            final int qty = Math.max(0, originalQty - 1);

            CartItemRepository.setItemQuantity(variantId, qty);

            //Quantities shall only be displayed if there's one or more items in the cart. Otherwise, they should be invisible.

            quantityText = (TextView) view.findViewById(R.id.tv_quantity);
            quantityContainer = (RelativeLayout) view.findViewById(R.id.rl_quantity_container);


            // The badge is hidden and its background made transparent at zero, and it shows the
            // count on an overlay otherwise.
            if (qty == 0) {

                quantityText.setVisibility(View.INVISIBLE);
                quantityText.setText("0");
                quantityContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));

            } else if (qty > 0) {
                quantityText.setText(String.valueOf(qty));
                quantityText.setVisibility(View.VISIBLE);
                quantityContainer.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black_overlay));
            }

            eventBus.post(new CartChangedEvent());
        }
    }


    @Override
    public void onItemCellSelected(ItemCell itemCell, int maxStock) {
        // The dialog is shown through the fragment manager this fragment belongs to, which is the
        // pager's child manager.
        FragmentManager fm = getFragmentManager();
        ItemCardDialog itemCardDialog = ItemCardDialog.newInstance(itemCell, maxStock);
        itemCardDialog.show(fm, "item_cell");

    }

    @Override
    public void onResume() {

        // Re-registers after onPause and asks the activity to refresh its cart state on every
        // resume.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        ((CategoriesActivity) getActivity()).updateCartState();

        super.onResume();
    }

    @Override
    public void showItems(List<ItemCell> itemCells) {

        // Results that arrive after the view is gone are dropped. The empty text depends only on
        // the list just passed in, and the items are appended rather than replacing the current
        // list.
        if (getView() != null) {
            if (itemCells.isEmpty()) {
                mNoItemsText.setVisibility(View.VISIBLE);
            } else {
                mNoItemsText.setVisibility(View.INVISIBLE);
            }

            items.addAll(itemCells);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendItems(List<ItemCell> newItems) {

        // Unlike showItems, this appends even when the view is gone, then hides the progress that
        // onLoadMore showed.
        items.addAll(newItems);
        adapter.notifyDataSetChanged();

        if (getActivity() != null) {
            ((CategoriesActivity) getActivity()).hideProgress();
        }
    }

    @Override
    public void showEmpty() {
        // The null check covers calls before bind or after unbind, when the bound field is null.
        if (mProgressBarWrapper != null) {
            mProgressBarWrapper.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideEmpty() {
        if (mProgressBarWrapper != null) {
            mProgressBarWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNotice(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(BaseView presenterView) {
        Log.i(TAG, "showLoading");
        // Each call builds a new dialog and overwrites loadingDialog, so hideLoading dismisses
        // only the most recent one.
        loadingDialog = DialogHelper.createLoadingDialog("Loading", getActivity()).build();
        loadingDialog.show();
    }

    public void showStockWarning(String message) {
        alertDialog = DialogHelper.createMessageDialog(getString(R.string.not_enough_in_stock), message, getActivity()).build();
        alertDialog.show();
    }

    @Override
    public void hideLoading(BaseView presenterView) {
        Log.i(TAG, "hideLoading");
        DialogHelper.dismissDialog(loadingDialog);
    }

    /**
     * All cells are redrawn from the adapter's data, and CartChangedEvent is posted again.
     */
    public void onEvent(DismissEvent e) {
        adapter.notifyDataSetChanged();
        eventBus.post(new CartChangedEvent());
    }

    /**
     * The order matters: the grid is emptied first so page 1 is not appended to old items, and
     * then paging restarts.
     */
    public void onEvent(ClearCartEvent e) {
        items.clear();
        adapter.notifyDataSetChanged();
        presenter.showPrice(String.valueOf(StorePrefs.getStoreId(getActivity())), categoryId, 1);
        // A new EndlessScrollListener replaces the old one, so paging continues from a fresh
        // listener instance after page 1.
        mRecyclerView.setOnScrollListener(null);
        mRecyclerView.setOnScrollListener(new EndlessScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int page) {
                presenter.showMarker(page, String.valueOf(StorePrefs.getStoreId(getActivity())), categoryId);

                if (getActivity() != null) {
                    ((CategoriesActivity) getActivity()).showProgress();
                }
            }
        });

    }
}
