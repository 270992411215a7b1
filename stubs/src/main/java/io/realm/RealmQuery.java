// Stand-in for Realm Java 0.8x (io.realm.RealmQuery): filters the rows of one class in the in-memory
// store by field value, read by reflection. Conditions chain as AND.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private List<E> rows;

    RealmQuery(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return filter(fieldName, value, false);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, rows);
    }

    /**
     * Returns null when no row matches.
     */
    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Filters at once, narrowing the kept rows with each call, whereas Realm builds its query
     * lazily and runs it in native code.
     */
    private RealmQuery<E> filter(String fieldName, Object value, boolean equal) {
        Field field = field(fieldName, value);
        List<E> matches = new ArrayList<>();
        try {
            for (E row : rows) {
                Object current = field.get(row);
                boolean same = current == null ? value == null : current.equals(value);
                if (same == equal) {
                    matches.add(row);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        rows = matches;
        return this;
    }

    private Field field(String fieldName, Object value) {
        for (Field field : Realm.fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                if (value != null && !boxed(field.getType()).isInstance(value)) {
                    throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                            + field.getType().getSimpleName() + ", got " + value.getClass().getSimpleName() + ".");
                }
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
    }

    private static Class<?> boxed(Class<?> type) {
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return type;
    }
}
