/*
 * Realm-stored shop with id, code, name and a list of StoreHour entries; only id and the hours
 * list have getters.
 */
package com.galnedor.delivery.mvp.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A shop as the stores endpoint returns it, cached whole by StoreDao.
 */
public class Store extends RealmObject {
    private int id;
    private String code;
    private String name;
    private RealmList<StoreHour> storeHourList;

    public int getId() {
        return id;
    }

    public RealmList<StoreHour> getStoreHourList() {
        return storeHourList;
    }
}
