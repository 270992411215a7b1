package com.galnedor.delivery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galnedor.delivery.event.ConnectivityEvent;

import de.greenrobot.event.EventBus;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Each broadcast builds a ConnectivityEvent: true when a network is available, false
        // otherwise. The system's last connectivity broadcast, handed over again on registration, is
        // no change.
        if (isInitialStickyBroadcast()) return;
        if (ConnectivityChecker.isNetworkAvailable(context)) {
            EventBus.getDefault().post(new ConnectivityEvent(true));
        } else {
            EventBus.getDefault().post(new ConnectivityEvent(false));
        }
    }
}
