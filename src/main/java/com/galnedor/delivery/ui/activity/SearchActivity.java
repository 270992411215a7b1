/*
 * Searches the current store's items and shows them in a two-column grid, with a cart total bar
 * and a quantity badge on each cell. A search key press sends the query to mPresenter.
 * showCartItems replaces the shown list and installs an endless scroll listener that asks
 * mPresenter for further pages, while showOptions appends to the list. Tapping a cell adds or
 * removes one unit in CartItemRepository, after login and stock checks, and then posts
 * CartChangedEvent. The activity's own EventBus handler answers that event by recomputing the
 * total, but only while it is registered on the default bus.
 */
package com.galnedor.delivery.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galnedor.delivery.component.DaggerSearchComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.SearchViewModule;
import com.galnedor.delivery.event.CartChangedEvent;
import com.galnedor.delivery.event.DismissEvent;
import com.galnedor.delivery.mvp.listener.EndlessScrollListener;
import com.galnedor.delivery.mvp.listener.ItemCellListener;
import com.galnedor.delivery.mvp.model.ItemCell;
import com.galnedor.delivery.mvp.presenter.AmountView;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.view.CartItemsView;
import com.galnedor.delivery.ui.adapter.ProductAdapter;
import com.galnedor.delivery.ui.dialog.ItemCardDialog;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.PriceFormatter;
import com.galnedor.delivery.prefs.StorePrefs;
import com.galnedor.delivery.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for searching items. Shows the results in a grid, checks the stock when items are added,
 * updates the cart summary and opens the item card dialog for a selected item.
 */
public class SearchActivity extends BaseDrawerToolbarActivity implements
        ItemCellListener, CartItemsView {

    @Bind(R.id.searchText)
    EditText mSearchBar;

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;


    @Bind(R.id.tv_price)
    TextView mPrice;

    @Bind(R.id.cart_layout)
    RelativeLayout mCartLayout;

    @Bind(R.id.backBtn)
    ImageView mBackBtn;

    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;

    @Bind(R.id.no_items_text)
    TextView mNoItemsText;

    /**
     * Views of the most recently tapped cell; each click handler looks them up again from the
     * tapped view before writing to them.
     */
    private TextView mQuantityText;
    private RelativeLayout mQuantityContainer;
    private ItemCellListener mView;
    private MaterialDialog mDialog;
    private GridLayoutManager mLayoutManager;
    private ProductAdapter mAdapter;
    /**
     * Query of the last search action, reused by the scroll listener so later pages ask for the
     * same text.
     */
    private String mLastQuery;
    private de.greenrobot.event.EventBus mEventBus = de.greenrobot.event.EventBus.getDefault();
    /**
     * Passed to ProductAdapter in onCreate and afterwards only changed in place, each change
     * followed by notifyDataSetChanged.
     */
    private List<ItemCell> mItems = new ArrayList<ItemCell>();

    public static final String TAG = SearchActivity.class.getSimpleName();
    AmountView mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks the @Bind views up in the
        // inflated layout. Every use of those fields below depends on that order.
        setContentView(R.layout.activity_search);

        injectDependencies();
        attachView();
        ButterKnife.bind(this);

        // The isRegistered(this) guard prevents a second registration, and onResume repeats it.
        if (!mEventBus.isRegistered(this))
            mEventBus.register(this);


        com.segment.analytics.Analytics.with(getAppContext()).screen(null, "Opened Search");

        // The same manager is also passed to each EndlessScrollListener created in showCartItems.
        mLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new ProductAdapter(this, mItems, this);
        mRecyclerView.setAdapter(mAdapter);

        getWindow().setBackgroundDrawableResource(R.drawable.backdrop_image_dark);

        // Run once here so the bar shows the stored cart total before any search.
        updateCartSummary();

        mSearchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling. The query is sent with the store id as a string and
                // page 1, and is kept in mLastQuery for paging.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter.showAmount(String.valueOf(StorePrefs.getStoreId(getApplicationContext())), v.getText().toString(), 1);
                    handled = true;
                    mLastQuery = v.getText().toString(); // last query

                }
                return handled;
            }
        });

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }


    private void attachView() {

        mView = this;
    }

    private void injectDependencies() {
        DaggerSearchComponent.builder()
                .setContextModule(new ContextModule(this))
                .setSearchModule(new SearchViewModule(this))
                .setNetworkModule(new NetworkModule(this))
                .build().inject(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing the menu and returning true gives this screen an options menu with no items.
        menu.clear();
        return true;
    }

    @Override
    protected void onResume() {
        if (!mEventBus.isRegistered(this))
            mEventBus.register(this);

        updateCartSummary();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // While paused, CartChangedEvent and DismissEvent are not handled. onResume registers
        // again and recomputes the summary to catch up on changes made in the meantime.
        if (mEventBus.isRegistered(this))
            mEventBus.unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mEventBus.isRegistered(this))
            mEventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void showMessage(BaseView v, String message) {
    }

    @Override
    public void showLoading(BaseView v) {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading(BaseView v) {
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNotice(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showCartItems(List<ItemCell> itemCell) {
        // An empty result shows the no-items text but still clears the grid below, so old results
        // never stay visible.
        if (itemCell.isEmpty()) {
            mNoItemsText.setVisibility(View.VISIBLE);
        } else {
            mNoItemsText.setVisibility(View.INVISIBLE);
        }

        mItems.clear();
        mItems.addAll(itemCell);
        mAdapter.notifyDataSetChanged();

        mRecyclerView.setOnClickListener(null);
        // Each fresh result set installs a new listener in place of the one from the previous
        // search, so paging restarts for the new query. Each page calls mPresenter.showPhoneError
        // with the page number, the store id and mLastQuery.
        mRecyclerView.setOnScrollListener(new EndlessScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                mPresenter.showPhoneError(page, String.valueOf(StorePrefs.getStoreId(getApplicationContext())), mLastQuery);
            }

        });

    }

    @Override
    public void showOptions(List<ItemCell> itemCell) {
        // Appends rather than replaces, so a later page adds to the cells of the current result.
        mItems.addAll(itemCell);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCellDetailClick(final View view, Integer variantId, Integer itemId, String itemName, boolean ignoreStock, int remainingStock, String pkgId) {

        // A logged-out user gets a dialog whose positive button opens LoginActivity, and the cart
        // is not touched.
        if (!UserPrefs.isUserLogin(this)) {
            MaterialDialog.Builder builder = DialogHelper.buildDialog(this, getResources().getString(R.string.warning), getResources().getString(R.string.need_login_text), "Log in");
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    resetNavigation();
                }
            });
            mDialog = builder.build();
            mDialog.show();

        } else {
            CartItem cartItem = CartItemRepository.findItemByVariant(variantId);
            // Example: with 2 in the cart and remainingStock 3, a tap stores 3; with 3 in the cart
            // the next tap shows the out-of-stock dialog unless ignoreStock is set. A new count of
            // 1000 or more is ignored silently, so this path never stores more than 999.
            int qty = cartItem == null ? 0 : cartItem.getLocalQuantity();
            if (!ignoreStock && qty + 1 > remainingStock) {
                showOutOfStockDialog(getString(R.string.sorry_it_appears_only_in_stock, remainingStock, itemName));
            } else if (qty + 1 == 1000 || qty + 1 > 1000) {
            } else {
                // pkgId arrives as a string and is parsed here; a non-numeric value throws
                // NumberFormatException before anything is stored.
                CartItemRepository.upsertItem(variantId, qty + 1, Integer.parseInt(pkgId));
                mQuantityText = (TextView) view.findViewById(R.id.tv_quantity);
                mQuantityContainer = (RelativeLayout) view.findViewById(R.id.rl_quantity_container);

                // A nonzero count is shown over the dark overlay; a count of 0 hides the badge and
                // restores a transparent background.
                if (qty + 1 != 0) {
                    mQuantityText.setVisibility(View.VISIBLE);
                    mQuantityText.setText(String.valueOf(qty + 1));
                    mQuantityContainer.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.black_overlay));

                } else {
                    mQuantityText.setVisibility(View.INVISIBLE);
                    mQuantityText.setText("0");
                    mQuantityContainer.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, android.R.color.transparent));

                }

                // Posting the event, rather than calling updateCartSummary directly, lets every
                // registered subscriber react, this activity included.
                mEventBus.post(new CartChangedEvent());
            }
        }
    }

    public void resetNavigation() {
        ActivityNavigator.open(this, LoginActivity.class);
    }

    @Override
    public void onCellClick(View view, Integer variantId, Integer itemId, String itemName) {

        if (!UserPrefs.isUserLogin(this)) {
            MaterialDialog.Builder builder = DialogHelper.buildDialog(this, getResources().getString(R.string.warning), getResources().getString(R.string.need_login_text), "Log in");
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    resetNavigation();
                }
            });
            mDialog = builder.build();
            mDialog.show();

        } else {

            // Removes one unit. The value passed to setItemQuantity is not clamped, so with no
            // cart entry it is -1; only the badge uses the clamped count. Example: 1 in the cart
            // stores 0 and hides the badge, while 3 stores 2 and shows 2.
            CartItem cartItem = CartItemRepository.findItemByVariant(variantId);
            int qty = (cartItem == null ? 0 : cartItem.getLocalQuantity()) - 1;
            CartItemRepository.setItemQuantity(variantId, qty);
            mQuantityText = (TextView) view.findViewById(R.id.tv_quantity);
            mQuantityContainer = (RelativeLayout) view.findViewById(R.id.rl_quantity_container);
            qty = qty < 0 ? 0 : qty;

            if (qty == 0) {
                mQuantityText.setVisibility(View.INVISIBLE);
                mQuantityText.setText("0");
                mQuantityContainer.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, android.R.color.transparent));
            } else if (qty > 0) {
                mQuantityText.setText(Integer.toString(qty));
                mQuantityText.setVisibility(View.VISIBLE);
                mQuantityContainer.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.black_overlay));
            }
            mEventBus.post(new CartChangedEvent());
        }
    }

    @Override
    public void onItemCellSelected(ItemCell itemCell, int position) {
        // The selected cell and its position go to a new ItemCardDialog, shown under the tag
        // item_cell.
        FragmentManager fm = getSupportFragmentManager();
        ItemCardDialog dialog = ItemCardDialog.newInstance(itemCell, position);
        dialog.show(fm, "item_cell");
    }

    public void showOutOfStockDialog(String message) {

        mDialog = DialogHelper.buildDialog(getString(R.string.not_enough_in_stock), message, this).build();

        mDialog.show();

    }

    /**
     * Lets the cart be opened when the total price is greater than 0 and displays the total price
     */
    public void updateCartSummary() {
        // A total above 0 makes the bar open CartActivity; 0 or less removes the listener, so taps
        // do nothing. In both cases the total is shown through PriceFormatter.
        double total = CartItemRepository.calculateTotal();

        if (total > 0) {

            mCartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCart();
                }
            });
        } else {
            mCartLayout.setOnClickListener(null);
        }

        mPrice.setText(PriceFormatter.format(total));
    }

    private void openCart() {
        ActivityNavigator.open(this, CartActivity.class);
    }

    /**
     * Called by EventBus for each CartChangedEvent posted while this activity is registered,
     * including its own posts from the cell handlers.
     */
    public void onEvent(CartChangedEvent event) {
        updateCartSummary();
    }

    public void onEvent(DismissEvent event) {
        // Redraws every cell through the adapter, then posts CartChangedEvent, which returns to
        // the handler above and refreshes the total.
        mAdapter.notifyDataSetChanged();
        mEventBus.post(new CartChangedEvent());
    }


}
