/*
 * Declares drawer item selection and navigation click handlers returning booleans, plus a drawer
 * header setter.
 */
package com.galnedor.delivery.mvp.view;

/**
 * Drawer view
 */
public interface DrawerView {

    boolean onDrawerItemSelected(com.mikepenz.materialdrawer.model.interfaces.IDrawerItem emptyDrawerItem);

    void setDrawerHeader(com.mikepenz.materialdrawer.Drawer headerResult);

    boolean onNavigationClick();
}
