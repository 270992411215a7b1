/*
 * Upgrades the Realm schema from version 0 to 1 through the low-level Table API. It adds columns
 * for stores, their lists of store hours, and the from/to values of each hour. execute receives
 * the current version and returns the version reached, so a database already at 1 or later passes
 * through unchanged.
 */
package com.galnedor.delivery.cache;

import com.galnedor.delivery.mvp.model.Hour;
import com.galnedor.delivery.mvp.model.Store;
import com.galnedor.delivery.mvp.model.StoreHour;

import io.realm.Realm;
import io.realm.RealmMigration;
import io.realm.internal.ColumnType;
import io.realm.internal.Table;

public class StoreSchemaMigration implements RealmMigration {
    @Override
    public long execute(Realm realm, long schemaVersion) {
        if (schemaVersion == 0) {
            Table storeTable;
            Table storeHourTable;
            Table hourTable;

            // Migrate to version 1: add the store, store hour and hour columns and their links
            storeTable = realm.getTable(Store.class);
            storeHourTable = realm.getTable(StoreHour.class);
            hourTable = realm.getTable(Hour.class);

            // Store links to a list of StoreHour rows, each of which links to a list of Hour rows,
            // so all three tables are fetched before the link columns are added.
            storeTable.addColumn(ColumnType.INTEGER, "id"  );
            storeTable.addColumn(ColumnType.STRING, "code"  );
            storeTable.addColumn(ColumnType.STRING, "name"  );
            storeTable.addColumnLink(ColumnType.LINK_LIST, "storeHourList", storeHourTable);

            storeHourTable.addColumn(ColumnType.INTEGER, "number");
            storeHourTable.addColumnLink(ColumnType.LINK_LIST, "hours", hourTable);

            hourTable.addColumn(ColumnType.STRING, "from");
            hourTable.addColumn(ColumnType.STRING, "to");

            hourTable.close();

            // Example: called with 0 the method returns 1; called with 1 it returns 1 without
            // touching any table.
            schemaVersion++;
        }

        return schemaVersion;
    }
}
