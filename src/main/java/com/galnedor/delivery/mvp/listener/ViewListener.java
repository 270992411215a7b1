/*
 * Callback contract with one method receiving the clicked View.
 */
package com.galnedor.delivery.mvp.listener;

import android.view.View;

public interface ViewListener {

    public void onViewClick(View view);

}
