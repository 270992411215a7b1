// Stand-in for Realm Java 0.8x (io.realm.RealmResults): the rows a query found, as a snapshot list of
// the managed objects; clear() deletes those rows from the store.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Fixed at creation, unlike Realm's live results, which follow later writes.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * Removes every row of these results from the Realm. Must run inside a transaction.
     */
    @Override
    public void clear() {
        for (E row : rows) {
            realm.remove(row);
        }
        rows.clear();
    }
}
