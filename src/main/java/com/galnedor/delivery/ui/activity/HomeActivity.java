/*
 * Drives the home screen, which has a collapsing app bar with a backdrop image and pack details, a
 * drawer that swaps content fragments, and a cart bar with the running total. onCreate checks
 * connectivity and the saved address, binds views, injects mPresenter through Dagger, sets up the
 * toolbar and starts with HomeContentFragment. Public setters let other code fill the backdrop,
 * name, description and tap target. The cart bar is recomputed from CartItemRepository on
 * creation, on resume and on each CartChangedEvent from the default EventBus.
 */
package com.galnedor.delivery.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.component.DaggerDrawerComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.DrawerModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.event.CartChangedEvent;
import com.galnedor.delivery.mvp.presenter.ToolbarView;
import com.galnedor.delivery.mvp.view.DrawerView;
import com.galnedor.delivery.receiver.ConnectivityChecker;
import com.galnedor.delivery.ui.fragment.AboutFragment;
import com.galnedor.delivery.ui.fragment.AccountFragment;
import com.galnedor.delivery.ui.fragment.BaseButterKnifeFragment;
import com.galnedor.delivery.ui.fragment.CollectionPacksFragment;
import com.galnedor.delivery.ui.fragment.HomeContentFragment;
import com.galnedor.delivery.ui.fragment.PackItemsFragment;
import com.galnedor.delivery.ui.fragment.RequestDrinkFragment;
import com.galnedor.delivery.ui.fragment.SupportFragment;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.FragmentNavigator;
import com.galnedor.delivery.util.PriceFormatter;
import com.galnedor.delivery.prefs.UserPrefs;
import com.squareup.picasso.Picasso;

public class HomeActivity extends BaseDrawerToolbarActivity implements DrawerView {

    private final static String TAG = HomeActivity.class.getSimpleName();

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.backdrop)
    ImageView mBackImage;
    @Bind(R.id.cart_layout)
    RelativeLayout mCartLayout;
    @Bind(R.id.fragment_placeholder)
    FrameLayout mFragmentPlaceholder;
    @Bind(R.id.ib_cart)
    ImageView mCartImg;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.description)
    TextView mDescription;
    @Bind(R.id.tv_price)
    TextView mPrice;
    @Bind(R.id.tapToPack)
    View mTapPack;
    @Bind(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    ToolbarView mPresenter;
    /**
     * Registration is guarded with isRegistered because both onCreate and onResume register, and
     * EventBus treats registering an already registered subscriber as an error.
     */
    private EventBus mEventBus = EventBus.getDefault();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These two checks only start other activities, and onCreate goes on to build this screen
        // either way.
        if (!ConnectivityChecker.isConnected(getApplicationContext())){
            ActivityNavigator.redirectTo(this, NoConnectionActivity.class);
        }

        if (!UserPrefs.isDeliveringToAddress(this)) {
            ActivityNavigator.redirectTo(this, MainActivity.class);
        }
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }

        // The cart bar uses bound views, so this must come after ButterKnife.bind.
        refreshCartState();

        // mPresenter is only assigned by this injection, so setupToolbar below must stay after it.
        DaggerDrawerComponent.builder()
                .drawerModule(new DrawerModule(this))
                .networkModule(new NetworkModule(this))
                .contextModule(new ContextModule(this))
                .build()
                .inject(this);

        getWindow().setBackgroundDrawableResource(R.drawable.locate_backdrop_image);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        configureAppBar();
        
        mPresenter.setupToolbar(toolbar, this);

        FragmentNavigator
                .showInitial(getSupportFragmentManager(), HomeContentFragment.newInstance());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a new intent arrives for this existing instance, the toolbar is set up again
        // through the presenter.
        mPresenter.setupToolbar(toolbar, this);
    }

    /**
     * Runs on every resume as well as in onCreate, so the collapsing toolbar keeps its scroll
     * flags and the app bar expands again, animated, each time the screen returns.
     */
    private void configureAppBar() {
        AppBarLayout.LayoutParams layoutParams =
                (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
       // scroll | enterAlwaysCollapsed
       layoutParams.setScrollFlags(9);
       mAppBarLayout.setExpanded(true, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_discover, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;


        // Only the search item is handled here. Every other item goes to the parent class, whose
        // result is returned.
        if (item.getItemId() == R.id.search_discover) {
            ActivityNavigator.navigateTo(this, SearchActivity.class);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void setDrawerHeader(com.mikepenz.materialdrawer.Drawer drawer) {
        this.drawer = drawer;
    }

    /**
     * Maps the drawer identifier to a fragment: 1 Support, 2 About, 3 home content, 4 request
     * drink and 5 Account. Identifier 8 opens LoginActivity instead. Every path returns false.
     */
    @Override
    public boolean onDrawerItemSelected(com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
        FragmentManager fm = getSupportFragmentManager();
        boolean addToBackStack = true;
        BaseButterKnifeFragment fragment = null;
        switch (drawerItem.getIdentifier()) {
            case 1:
                fragment = SupportFragment.newInstance();
                break;
            case 2:
                fragment = AboutFragment.newInstance();
                break;
            case 3:
                fragment = HomeContentFragment.newInstance();
                // Pops every back stack entry, including the bottom one. Showing home content with
                // addToBackStack false then leaves the stack empty.
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                addToBackStack = false;
                break;
            case 4:
                fragment = RequestDrinkFragment.newInstance();
                break;
            case 5:
                fragment = AccountFragment.newInstance();
                break;
            case 8:
                ActivityNavigator.navigateTo(this, LoginActivity.class);
                return false;
        }

        FragmentNavigator.show(fm, fragment, addToBackStack);

        return false;
    }

    @Override
    public boolean onNavigationClick() {
        // Pops one fragment back stack entry and returns true to mark the click as handled.
        getSupportFragmentManager().popBackStack();
        return true;
    }

    public void setBackdropUrl(String backdropUrl) {
        // Does nothing while the image view is unbound or no URL is given. loadBackdrop itself has
        // no such check.
        if (mBackImage != null && backdropUrl != null) {
            loadBackdrop(backdropUrl);
        }
    }

    public void setTapPackTarget(final int packId, final String packName) {
        // Each call replaces the previous target. For example, after setTapPackTarget(7, name), a
        // tap opens PackItemsFragment for pack 7 with that name.
        mTapPack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.show(getSupportFragmentManager(), PackItemsFragment.newInstance(packId, packName));
            }
        });
    }

    public void resetNavigation() {
        // With the listener removed, taps on the pack area do nothing until setTapPackTarget is
        // called again.
        if (getApplicationContext() != null && mTapPack != null) {
            mTapPack.setOnClickListener(null);
        }
    }

    public void showCollectionPacks(Integer collectionId, String name, String description, String imageUrl) {
        FragmentNavigator.show(getSupportFragmentManager(), CollectionPacksFragment
                .newInstance(collectionId, name, description, imageUrl), true);
    }

    public void showCart() {
        mCartLayout.setVisibility(View.VISIBLE);
    }

    public void hideCart() {
        // INVISIBLE keeps the cart bar's space in the layout, so hiding it does not move the views
        // around it.
        mCartLayout.setVisibility(View.INVISIBLE);
    }

    public void loadBackdrop(String backdropUrl) {
        // Picasso shows the placeholder while loading. fit then resizes the image to mBackImage's
        // measured bounds, and centerCrop fills them, cropping the overflow.
        Picasso.with(this)
                .load(backdropUrl)
                .placeholder(R.drawable.placeholder_2x1_v2)
                .fit()
                .centerCrop()
                .into(mBackImage);
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setDescription(String description) {
        mDescription.setText(description);
    }

    public void clearDetails() {
        mName.setText("");
        mDescription.setText("");
    }

    public void updateUsername() {

        // The username view sits in the drawer header, so this depends on setDrawerHeader having
        // stored the drawer first.
        TextView tvUsername = (TextView) (drawer != null ? drawer.getHeader().findViewById(R.id.tv_username) : null);
        assert tvUsername != null;
        tvUsername.setText(UserPrefs.getFullName(getApplicationContext()));

    }

    /**
     * The bar depends only on the repository total. For a total of 12.5, a tap opens CartActivity
     * and the price shows 12.5 as formatted by PriceFormatter. For 0 or less, the listener is
     * removed so taps do nothing, and the formatted zero is still shown.
     */
    public void refreshCartState() {
        double total = CartItemRepository.calculateTotal();

        if (total > 0) {
            mCartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCart();
                }
            });
        } else {
            mCartLayout.setOnClickListener(null);
        }

        mPrice.setText(PriceFormatter.format(total));
    }

    private void openCart() {
        ActivityNavigator.navigateTo(this, CartActivity.class);
    }

    @Override
    protected void onResume() {
        configureAppBar();
        // The bus is unregistered while paused, so cart changes made meanwhile are picked up here.
        refreshCartState();
        // On the first resume the registration from onCreate is still active, so the guard skips
        // it.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering lets the bus drop its reference to this activity.
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * EventBus calls this for each CartChangedEvent posted while the activity is registered. It
     * repeats the steps of refreshCartState, and the two must match for the cart bar to behave the
     * same either way.
     */
    public void onEvent(CartChangedEvent event) {
        double total = CartItemRepository.calculateTotal();
        if (total > 0) {
            mCartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCart();
                }
            });
        } else {
            mCartLayout.setOnClickListener(null);
        }

        mPrice.setText(PriceFormatter.format(total));
    }
}
