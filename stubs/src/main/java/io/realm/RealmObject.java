// Stand-in for Realm Java 0.8x (io.realm.RealmObject): base of the stored model classes. Its instances
// are plain Java objects; a managed one is the very object held in the in-memory store.
package io.realm;

public abstract class RealmObject {
    // Set while the object is in a Realm's store. Transient, so neither the store nor Gson treat it
    // as a column.
    transient Realm realm;

    /**
     * Deletes this object from its Realm. Must run inside a transaction.
     */
    public void removeFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Only objects in a Realm can be removed from it.");
        }
        realm.remove(this);
    }
}
