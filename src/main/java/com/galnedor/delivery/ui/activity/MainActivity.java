/*
 * Drives the entry screen that shows LocateFragment. onCreate uses connectivity, the intent extras
 * and saved user preferences to decide whether to send the user to NoConnectionActivity or
 * HomeActivity. It then builds the toolbar and drawer screen. The drawer swaps fragments as
 * HomeActivity's does, except that item 3 resets to LocateFragment. mPresenter is set only by the
 * Dagger injection, which must run before setupToolbar.
 */
package com.galnedor.delivery.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.component.DaggerMainComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.DrawerModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.mvp.presenter.ToolbarView;
import com.galnedor.delivery.mvp.view.DrawerView;
import com.galnedor.delivery.receiver.ConnectivityChecker;
import com.galnedor.delivery.ui.fragment.AboutFragment;
import com.galnedor.delivery.ui.fragment.AccountFragment;
import com.galnedor.delivery.ui.fragment.BaseButterKnifeFragment;
import com.galnedor.delivery.ui.fragment.LocateFragment;
import com.galnedor.delivery.ui.fragment.RequestDrinkFragment;
import com.galnedor.delivery.ui.fragment.SupportFragment;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.FragmentNavigator;
import com.galnedor.delivery.prefs.UserPrefs;

public class MainActivity extends BaseDrawerToolbarActivity implements DrawerView {
    private final static String TAG = MainActivity.class.getSimpleName();

    @Bind(R.id.toolbar)
    protected Toolbar toolbar;

    ToolbarView mPresenter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unlike the checks below, this one returns at once, so no layout, injection or toolbar
        // setup happens while offline.
        if (!ConnectivityChecker.isConnected(getApplicationContext())){
            ActivityNavigator.redirectTo(this, NoConnectionActivity.class);
            return;
        }

        // If extras hold CHANGE_ADDRESS true and an address is set, the user stays here and the
        // flag is cleared in the bundle. If the flag is false or missing (getBoolean gives false),
        // or no address is set, the user is sent to HomeActivity. With no extras, the redirect
        // happens only for a logged-in user with an address. Setup below runs in every case.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            boolean addressChanged = bundle.getBoolean("CHANGE_ADDRESS");
            if (addressChanged && UserPrefs.isDeliveringToAddress(this))
                bundle.putBoolean("CHANGE_ADDRESS", false);
            else
                ActivityNavigator.redirectTo(this, HomeActivity.class);
        } else
        if (UserPrefs.isUserLogin(this) && UserPrefs.isDeliveringToAddress(this))
            ActivityNavigator.redirectTo(this, HomeActivity.class);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        getWindow().setBackgroundDrawableResource(R.drawable.locate_backdrop_image);

        DaggerMainComponent.builder()
                .drawerModule(new DrawerModule(this))
                .networkModule(new NetworkModule(this))
                .contextModule(new ContextModule(this))
                .build()
                .inject(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setLogo(R.drawable.action_bar_klink_logo);

        mPresenter.setupToolbar(toolbar, this);

        FragmentNavigator
                .showInitial(getSupportFragmentManager(), LocateFragment.newInstance());
    }

    @Override
    public void setDrawerHeader(com.mikepenz.materialdrawer.Drawer drawer) {
        this.drawer = drawer;
    }

    /**
     * Uses the same identifier mapping as HomeActivity, except that 3 clears the whole back stack
     * and shows a fresh LocateFragment without a back stack entry.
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
                fragment = LocateFragment.newInstance();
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

    /**
     * Writes the saved full name into the drawer header's username view, so setDrawerHeader must
     * already have stored the drawer.
     */
    public void resetNavigation() {
           ((TextView) drawer.getHeader().findViewById(R.id.tv_username))
                   .setText(UserPrefs.getFullName(getApplicationContext()));
    }
}
