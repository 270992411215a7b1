/*
 * Hosts the category list screen. After inflating and binding its toolbar views, it loads
 * CategoriesFragment, shows the cart total in the toolbar's cart bar, and offers search and back
 * in the menu. updateCartState refreshes the cart bar from CartItemRepository on create and
 * resume, and onEvent refreshes it for each CartChangedEvent posted while registered with the
 * default EventBus. Registration lasts from onCreate or onResume until onPause, so events posted
 * while paused are missed and the onResume refresh covers them. The application context is also
 * kept in a static field for getStaticContext.
 */
package com.galnedor.delivery.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.event.CartChangedEvent;
import com.galnedor.delivery.ui.fragment.CategoriesFragment;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.FragmentNavigator;
import com.galnedor.delivery.util.PriceFormatter;

public class CategoriesActivity extends BaseActivity {
    /**
     * Set from getApplicationContext on each onCreate; getStaticContext returns null until the
     * first CategoriesActivity has been created.
     */
    private static Context staticContext;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.cart_layout)
    RelativeLayout mCartLayout;
    @Bind(R.id.tv_price)
    TextView mPrice;
    @Bind(R.id.toolbar_progress_bar)
    ProgressBar mToolbarProgressbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    private EventBus eventBus = EventBus.getDefault();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        staticContext = getApplicationContext();
        setContentView(R.layout.activity_categories);
        // Binding must come before updateCartState and setupToolbar, which dereference
        // mCartLayout, mPrice and mToolbarTitle.
        ButterKnife.bind(this);
        // onResume repeats this guarded register(this) call, so the isRegistered(this) check is what stops the two
        // paths calling register(this) back to back.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        updateCartState();
        // Installs mToolbar as the action bar; setupToolbar below configures the action bar this
        // installs, so the two calls must stay in this order.
        setSupportActionBar(mToolbar);
        getWindow().setBackgroundDrawableResource(R.drawable.locate_backdrop_image);
        setupToolbar();

        FragmentNavigator.replaceFragment(getSupportFragmentManager(), CategoriesFragment.newInstance());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // All later resource lookups in this activity go through the context returned by
        // CalligraphyContextWrapper.wrap(newBase), not newBase itself.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public static Context getStaticContext() {
        return staticContext;
    }

    /**
     * Hides the built-in title and logo and shows an up arrow. The visible heading comes from
     * mToolbarTitle instead, and is skipped if that view is null.
     */
    private void setupToolbar() {
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        supportActionBar.setLogo((Drawable) null);
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(R.string.Categories);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_discover, menu);
        return true;
    }

    /**
     * Search opens SearchActivity and home acts as back, and both report the event as handled. Any
     * other item goes to the superclass, and its answer is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        int id = item.getItemId();
        if (id == R.id.search_discover) {
            ActivityNavigator.navigate(this, SearchActivity.class);
        } else {
            if (id == android.R.id.home) {
                onBackPressed();
            } else {
                retValue = super.onOptionsItemSelected(item);
            }
        }
        return retValue;
    }
    public void showCartLayout() {
        mCartLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Recomputes the cart total and makes the cart bar open CartActivity only while the total is
     * above zero. For example, a total of 0 removes the click listener, yet the price text is
     * still set to the formatted 0.
     */
    public void updateCartState() {
        double itemsTotal = CartItemRepository.calculateTotal();
        if (itemsTotal > 0) {
            mCartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCart();
                }
            });
        } else {
            mCartLayout.setOnClickListener(null);
        }
        mPrice.setText(PriceFormatter.format(itemsTotal));
    }
    public void showProgress() {
        if (mToolbarProgressbar != null) {
            if (getApplicationContext() != null) {
                mToolbarProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * INVISIBLE, unlike GONE, keeps the bar's space in the toolbar so the layout does not shift
     * when progress toggles.
     */
    public void hideProgress() {
        if (mToolbarProgressbar != null) {
            if (getApplicationContext() != null) {
                mToolbarProgressbar.setVisibility(View.INVISIBLE);
            }
        }
    }
    private void openCart() {
        ActivityNavigator.navigate(CategoriesActivity.this, CartActivity.class);
    }

    @Override
    protected void onResume() {
        // Refreshes before re-registering, covering cart changes made while onPause had this
        // activity unregistered.
        updateCartState();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Same steps as updateCartState; the event's own contents are not read, and the total is
     * recomputed from the repository.
     */
    public void onEvent(CartChangedEvent event) {
        double itemsTotal = CartItemRepository.calculateTotal();
        if (itemsTotal > 0) {
            mCartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCart();
                }
            });
        } else {
            mCartLayout.setOnClickListener(null);
        }
        mPrice.setText(PriceFormatter.format(itemsTotal));
    }
}
