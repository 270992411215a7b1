/*
 * Contract that sets up a support Toolbar for a given Activity.
 */
package com.galnedor.delivery.mvp.presenter;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public interface ToolbarView {

    public void setupToolbar(Toolbar toolbar, Activity activity);
}
