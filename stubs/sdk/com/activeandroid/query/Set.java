// Stand-in for ActiveAndroid's query.Set (not on Maven Central): the assignments of an Update, applied by execute().
package com.activeandroid.query;

import com.activeandroid.Model;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class Set {
    private final From mRows;
    private final List<Field> mFields = new ArrayList<>();
    private final Object[] mArgs;

    Set(Class<? extends Model> table, String assignments, Object[] args) {
        mRows = new From(table, false);
        for (String part : assignments.split(",")) {
            String[] sides = part.split("=");
            // An assignment such as "count = count + 1" or a literal value throws here, where
            // ActiveAndroid passes it to SQLite.
            if (sides.length != 2 || !"?".equals(sides[1].trim())) {
                throw new IllegalArgumentException("unsupported assignment: " + part);
            }
            mFields.add(Model.column(table, sides[0]));
        }
        mArgs = args;
    }

    public Set where(String clause, Object... args) {
        mRows.where(clause, args);
        return this;
    }

    public void execute() {
        synchronized (Model.lock()) {
            for (Model row : mRows.matching()) {
                for (int i = 0; i < mFields.size(); i++) {
                    Model.set(mFields.get(i), row, mArgs[i]);
                }
            }
        }
    }
}
