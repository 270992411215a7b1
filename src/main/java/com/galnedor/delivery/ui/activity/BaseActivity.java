/*
 * Shared parent for activities that keeps the application context in a static field, wraps each
 * base context, and, while resumed, listens to the default EventBus and to connectivity
 * broadcasts. NetworkChangeReceiver is registered in onResume and removed in onPause. A
 * ConnectivityEvent delivered in between replaces the current screen with one chosen from the
 * connection state and KlinkApplication.state.
 */
package com.galnedor.delivery.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.galnedor.delivery.KlinkApplication;
import com.galnedor.delivery.event.ConnectivityEvent;
import com.galnedor.delivery.receiver.NetworkChangeReceiver;
import com.galnedor.delivery.util.ActivityNavigator;

/**
 *
 *Base Activity for network change and the context
 *
 */
public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity {
  private final static String TAG = BaseActivity.class.getSimpleName();

  /**
   * Null until the first onCreate of any subclass runs. After that it holds the application
   * context rather than an activity, so keeping it static does not hold on to a finished screen.
   */
  private static Context sContext;

  private final BroadcastReceiver mNetworkReceiver = new NetworkChangeReceiver();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sContext = getApplicationContext();
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Every activity's base context passes through CalligraphyContextWrapper.wrap before use.
    super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
  }

  /**
   * Returns the context held statically by this class
   */
  public static Context getAppContext() {
    return sContext;
  }

  @Override protected void onResume() {
    if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
      de.greenrobot.event.EventBus.getDefault().register(this);
    }
    // Registration here is paired with unregisterReceiver in onPause. Unregistering a receiver
    // that was never registered throws IllegalArgumentException, so the two calls must stay
    // balanced.
    IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    registerReceiver(mNetworkReceiver, intentFilter);
    super.onResume();
  }

  @Override protected void onPause() {
    de.greenrobot.event.EventBus.getDefault().unregister(this);
    unregisterReceiver(mNetworkReceiver);
    super.onPause();
  }

  /**
   * With no connection the target is NoConnectionActivity. Otherwise state 1 opens
   * DeliveryComActivity, -1 opens TutorialActivity, and any other value, such as 0, opens
   * HomeActivity, each replacing this screen.
   */
  public void onEvent(ConnectivityEvent connectivityEvent) {
    if (!connectivityEvent.isConnected()) {
      ActivityNavigator.openReplacing(this, NoConnectionActivity.class);
    } else if(KlinkApplication.state == 1){
      ActivityNavigator.openReplacing(this, DeliveryComActivity.class);
    } else if(KlinkApplication.state == -1){
      ActivityNavigator.openReplacing(this, TutorialActivity.class);
    } else{
      ActivityNavigator.openReplacing(this, HomeActivity.class);
    }
  }
}
