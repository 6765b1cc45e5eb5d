// Stand-in for ActiveAndroid's Model (com.michaelpardo:activeandroid is not on Maven Central). The rows of each
// table are the saved objects themselves, kept in memory for the run (Select hands out those objects, as
// ActiveAndroid's entity cache does). Queries name columns by their @Column names: "col = ?" conditions joined
// with AND, "col ASC|DESC" ordering, "col = ?, col2 = ?" assignments; values always come as parameters.
package com.activeandroid;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class Model {
    private static final Object LOCK = new Object();
    private static final Map<Class<?>, List<Model>> TABLES = new HashMap<>();
    /**
     * One counter serves every table, so ids run on across tables (a first row in each of two
     * tables gets 1 and 2), unlike ActiveAndroid, where SQLite numbers each table's rows on their
     * own.
     */
    private static long nextId = 1;

    private Long mId;

    /** Inserts the row, or stores its changes when it is in the table already. */
    public final Long save() {
        synchronized (LOCK) {
            List<Model> rows = rows(getClass());
            for (Field f : columns(getClass()).values()) {
                Column c = f.getAnnotation(Column.class);
                if (!c.unique()) {
                    continue;
                }
                Object value = get(f, this);
                for (Iterator<Model> it = rows.iterator(); it.hasNext(); ) {
                    Model other = it.next();
                    if (other != this && value != null && value.equals(get(f, other))) {
                        if (c.onUniqueConflict() != Column.ConflictAction.REPLACE) {
                            return -1L;
                        }
                        it.remove();
                    }
                }
            }
            if (!rows.contains(this)) {
                mId = nextId++;
                rows.add(this);
            }
            return mId;
        }
    }

    // ---- the table store, used by com.activeandroid.query ----

    public static Object lock() {
        return LOCK;
    }

    public static List<Model> rows(Class<?> table) {
        List<Model> rows = TABLES.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            TABLES.put(table, rows);
        }
        return rows;
    }

    /** The stored fields of a table by column name. */
    public static Map<String, Field> columns(Class<?> table) {
        Map<String, Field> map = new HashMap<>();
        for (Class<?> c = table; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                if (column != null && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    map.put(column.name().isEmpty() ? f.getName() : column.name(), f);
                }
            }
        }
        return map;
    }

    public static Field column(Class<?> table, String name) {
        Field f = columns(table).get(name.trim());
        if (f == null) {
            throw new IllegalArgumentException("no column " + name + " in " + table.getName());
        }
        return f;
    }

    public static Object get(Field f, Model row) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores a parameter in a field, converting it to the field's type. */
    public static void set(Field f, Model row, Object value) {
        Class<?> type = f.getType();
        Object v = value;
        if (value != null && !type.isInstance(value)) {
            String s = String.valueOf(value);
            if (type == String.class) {
                v = s;
            } else if (type == long.class || type == Long.class) {
                v = Long.parseLong(s);
            } else if (type == int.class || type == Integer.class) {
                v = Integer.parseInt(s);
            } else if (type == boolean.class || type == Boolean.class) {
                v = "1".equals(s) || Boolean.parseBoolean(s);
            } else if (type == double.class || type == Double.class) {
                v = Double.parseDouble(s);
            }
        }
        try {
            f.set(row, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
