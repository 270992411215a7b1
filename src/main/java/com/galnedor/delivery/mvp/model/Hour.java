/*
 * Realm-stored pair of from and to strings, read through two getters and held in the hours list of
 * StoreHour.
 */
package com.galnedor.delivery.mvp.model;

import io.realm.RealmObject;

/**
 * One opening range as "HH:mm" times. "00:00" to "00:00" means closed.
 */
public class Hour extends RealmObject {
    private String from;
    private String to;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
