// Stand-in for ActiveAndroid's query.Delete (not on Maven Central): removes the rows that From matches.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
