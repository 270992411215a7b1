// Stand-in for Realm Java 0.8x (io.realm.RealmList): the list type of a one-to-many link field.
// Copied into the store with its owner by Realm.copyToRealm.
package io.realm;

import java.util.ArrayList;

/**
 * A plain ArrayList here, never backed by the store as Realm's managed lists are.
 */
public class RealmList<E extends RealmObject> extends ArrayList<E> {
    public RealmList() {
    }
}
