// Stand-in for ActiveAndroid's query.Update (not on Maven Central): set("col = ?, col2 = ?", values) on the
// rows that the where() conditions match (every row without one).
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Update {
    private final Class<? extends Model> mTable;

    public Update(Class<? extends Model> table) {
        mTable = table;
    }

    public Set set(String assignments, Object... args) {
        return new Set(mTable, assignments, args);
    }
}
