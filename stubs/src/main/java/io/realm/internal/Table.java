// Stand-in for Realm Java 0.8x (io.realm.internal.Table): the schema of one stored class as a
// migration sees it; it records the columns added. The in-memory store reads its rows' fields instead.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class Table {
    private final String name;
    private final List<String> columns = new ArrayList<>();

    public Table(String name) {
        this.name = name;
    }

    /**
     * Ignores the column type, and below also the link target, but like Realm returns the new
     * column's zero-based index.
     */
    public long addColumn(ColumnType type, String columnName) {
        columns.add(columnName);
        return columns.size() - 1;
    }

    public long addColumnLink(ColumnType type, String columnName, Table target) {
        columns.add(columnName);
        return columns.size() - 1;
    }

    public void close() {
    }
}
