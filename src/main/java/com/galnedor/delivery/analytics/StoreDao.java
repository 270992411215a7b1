/*
 * Keeps a Store in the default Realm. saveStore copies one in, getStore returns the first row or
 * null, and deleteStore removes every row. saveStore does not clear earlier rows, so calling
 * deleteStore first keeps getStore on the newest store.
 */
package com.galnedor.delivery.analytics;

import com.galnedor.delivery.mvp.model.Store;

import io.realm.Realm;
import io.realm.RealmResults;

public class StoreDao {
    /**
     * The Store object is passed whole to realm.copyToRealm(store), with no field mapping.
     */
    public static void saveStore(Store store) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(store);
        realm.commitTransaction();
    }

    public static void deleteStore() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Store> store = realm.where(Store.class).findAll();
        realm.beginTransaction();
        store.clear();
        realm.commitTransaction();
    }

    public static Store getStore() {
        Realm realm = Realm.getDefaultInstance();
        Store store = realm.where(Store.class).findFirst();
        return store;
    }
}
