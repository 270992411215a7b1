/*
 * Realm-stored weekday entry; only its Hour list is exposed, and number has no getter here.
 */
package com.galnedor.delivery.mvp.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Opening hours of one weekday: its number and its ranges.
 */
public class StoreHour extends RealmObject {
    private int number;
    private RealmList<Hour> hours;

    public RealmList<Hour> getHours() {
        return hours;
    }
}
