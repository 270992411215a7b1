package com.galnedor.delivery.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;

import com.galnedor.delivery.R;

/**
 * Base activity with toolbar setup and navigation drawer handling.
 */
public abstract class BaseDrawerToolbarActivity extends BaseActivity {
    /**
     * Bound with findOptionalView, so this is null when the layout has no toolbar_title. Every use
     * checks for that.
     */
    @Bind(R.id.toolbar_title) TextView mToolbarTitle;

    /**
     * Public and possibly null. Each use in this class checks it first.
     */
    public com.mikepenz.materialdrawer.Drawer drawer;

    /**
     * reset navigation to default state, with the drawer indicator shown
     */
    private void resetNavigation() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        if (drawer != null) {
            drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(true);
        }
    }

    /**
     * sets toolbar title and restores the default navigation
     */
    public void setToolbarTitle(String toolBarTitle) {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo((Drawable) null);
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(toolBarTitle);
        }
        // Runs after the title is set. The drawer indicator state is restored last.
        resetNavigation();
    }

    /**
     * sets toolbar title from a string resource and restores the default navigation
     */
    public void setToolbarTitleRes(int toolBarTitleRes) {
        setToolbarTitle(getString(toolBarTitleRes));
    }

    /**
     * shows the logo-only toolbar
     */
    public void showLogoToolbar() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setLogo(R.drawable.action_bar_klink_logo);
        // Clears any earlier title so only the logo remains.
        if (mToolbarTitle != null) mToolbarTitle.setText("");
        resetNavigation();
    }

    /**
     * sets up a toolbar with a back button in place of the drawer indicator
     */
    public void showBackToolbar() {
        // Does not call resetNavigation. The drawer indicator stays off until another toolbar
        // method restores it.
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (drawer != null) {
            drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(false);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) { // closes drawer on 'back' key press
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawer != null && drawer.isDrawerOpen()) {
                drawer.closeDrawer();
                handled = true;
            }
        }
        // The key is consumed only when the drawer exists and drawer.isDrawerOpen() holds. Otherwise the
        // superclass decides.
        return handled ? handled : super.onKeyUp(keyCode, event);
    }
}
