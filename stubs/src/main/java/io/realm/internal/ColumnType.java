// Stand-in for Realm Java 0.8x (io.realm.internal.ColumnType): the column types a migration adds.
package io.realm.internal;

/**
 * Realm defines more types, such as BOOLEAN and DATE.
 */
public enum ColumnType {
    INTEGER,
    STRING,
    LINK_LIST
}
