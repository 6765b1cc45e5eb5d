// Stand-in for ActiveAndroid's query.From (not on Maven Central): the rows of one table that match the
// where() conditions ("col = ?" parts joined with AND, values as parameters), in orderBy() order.
package com.activeandroid.query;

import com.activeandroid.Model;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class From {
    private final Class<? extends Model> mTable;
    private final boolean mDelete;
    private final List<Field> mWhereFields = new ArrayList<>();
    private final List<Object> mWhereArgs = new ArrayList<>();
    private Comparator<Model> mOrder;

    From(Class<? extends Model> table, boolean delete) {
        mTable = table;
        mDelete = delete;
    }

    public From where(String clause, Object... args) {
        String[] parts = clause.split("(?i)\\s+and\\s+");
        int arg = 0;
        for (String part : parts) {
            String[] sides = part.split("=");
            // Only "col = ?" passes; a literal value, <, LIKE or OR throws here, where
            // ActiveAndroid hands the clause to SQLite as written.
            if (sides.length != 2 || !"?".equals(sides[1].trim())) {
                throw new IllegalArgumentException("unsupported condition: " + part);
            }
            mWhereFields.add(Model.column(mTable, sides[0]));
            mWhereArgs.add(args[arg++]);
        }
        return this;
    }

    public From orderBy(String orderBy) {
        String[] words = orderBy.trim().split("\\s+");
        final Field f = Model.column(mTable, words[0]);
        final boolean desc = words.length > 1 && "DESC".equalsIgnoreCase(words[1]);
        mOrder = new Comparator<Model>() {
            @Override
            public int compare(Model a, Model b) {
                int c = compareValues(Model.get(f, a), Model.get(f, b));
                return desc ? -c : c;
            }
        };
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    List<Model> matching() {
        List<Model> out = new ArrayList<>();
        for (Model row : Model.rows(mTable)) {
            boolean match = true;
            for (int i = 0; i < mWhereFields.size() && match; i++) {
                Object value = Model.get(mWhereFields.get(i), row);
                Object arg = mWhereArgs.get(i);
                match = value == null ? arg == null : arg != null && String.valueOf(value).equals(String.valueOf(arg));
            }
            if (match) {
                out.add(row);
            }
        }
        if (mOrder != null) {
            Collections.sort(out, mOrder);
        }
        return out;
    }

    /** Select: the matching rows; Delete: removes them and answers them. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        synchronized (Model.lock()) {
            List<Model> rows = matching();
            if (mDelete) {
                Model.rows(mTable).removeAll(rows);
            }
            // For a Delete the removed rows come back here, while ActiveAndroid's execute() on a
            // Delete runs the SQL and returns null.
            return (List<T>) rows;
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        List<Model> rows = execute();
        return rows.isEmpty() ? null : (T) rows.get(0);
    }
}
