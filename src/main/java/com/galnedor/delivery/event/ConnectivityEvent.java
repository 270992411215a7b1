/*
 * Immutable carrier of one network state: the flag is fixed at construction and read back by
 * isConnected, with no setter.
 */
package com.galnedor.delivery.event;

/**
 * Posted by NetworkChangeReceiver when the network comes or goes.
 */
public class ConnectivityEvent {

    private final boolean connected;

    public ConnectivityEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
