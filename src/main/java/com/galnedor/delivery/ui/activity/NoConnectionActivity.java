/*
 * Only inflates the offline layout. It has no network check or button of its own, so the screen is
 * left from outside it.
 */
package com.galnedor.delivery.ui.activity;

import android.os.Bundle;

import com.galnedor.delivery.R;

/**
 * Shown while the device is offline. BaseActivity leaves it for the right screen once a
 * ConnectivityEvent says the network is back.
 */
public class NoConnectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connection);
    }
}
