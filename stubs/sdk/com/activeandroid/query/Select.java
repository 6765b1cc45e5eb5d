// Stand-in for ActiveAndroid's query.Select (not on Maven Central): reads rows of a table, see From.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
