package com.galnedor.delivery.analytics;

import com.galnedor.delivery.mvp.model.Store;

import io.realm.Realm;
import io.realm.RealmResults;

public class StoreDao {
    /**
     * The Store object is passed whole to realm.a(store), with no field mapping.
     */
    public static void saveStore(Store store) {
        Realm realm = Realm.i();
        realm.a();
        realm.a(store);
        realm.b();
    }

    public static void deleteStore() {
        Realm realm = Realm.i();
        RealmResults<Store> store = realm.b(Store.class).a();
        realm.a();
        store.clear();
        realm.b();
    }

    /**
     * Reads without a filter. deleteStore clears every Store row.
     */
    public static Store getStore() {
        Realm realm = Realm.i();
        Store store = realm.b(Store.class).b();
        return store;
    }
}
