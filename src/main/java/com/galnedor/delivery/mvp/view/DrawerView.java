package com.galnedor.delivery.mvp.view;

/**
 * Drawer view
 */
public interface DrawerView {

    /**
     * Returns a boolean to the caller; both parameter types come from the
     * com.mikepenz.materialdrawer package.
     */
    boolean onDrawerItemSelected(com.mikepenz.materialdrawer.d.a.a_2 emptyDrawerItem);

    void setDrawerHeader(com.mikepenz.materialdrawer.c_2 headerResult);

    boolean isDrawerOpen();
}
