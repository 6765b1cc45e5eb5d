/*
 * Wraps one private SharedPreferences file, named by FILE_NAME, behind static helpers so callers
 * can store and read values by key without handling editors. put and get choose the typed accessor
 * from the runtime class of the value or of the default. A key must therefore be read back with a
 * default of the same boxed type it was written with. put, remove and clear get an editor from
 * getEditor and commit it before returning.
 */
package com.dorlario.zml.db;

import android.content.Context;
import android.content.SharedPreferences;

public class ZmlSPHelper {
    /**
     * Every helper opens this one file in MODE_PRIVATE, so changing the name makes values stored
     * under the old name unreachable.
     */
    public static final String FILE_NAME = "zml_data";


    /**
     * Types other than String, Integer, Boolean, Float and Long are stored as their toString()
     * text, so they can only be read back with a String default. obj must not be null, because
     * that branch calls toString() on it.
     */
    public static void put(Context context, String str, Object obj) {
        SharedPreferences.Editor edit = getEditor(context);
        if (obj instanceof String) {
            edit.putString(str, (String) obj);
        } else if (obj instanceof Integer) {
            edit.putInt(str, (Integer) obj);
        } else if (obj instanceof Boolean) {
            edit.putBoolean(str, (Boolean) obj);
        } else if (obj instanceof Float) {
            edit.putFloat(str, (Float) obj);
        } else if (obj instanceof Long) {
            edit.putLong(str, (Long) obj);
        } else {
            edit.putString(str, obj.toString());
        }

        // commit() writes synchronously on the calling thread before returning, and its success
        // flag is ignored.
        edit.commit();
    }

    /**
     * The default's type chooses the getter: get(ctx, key, 0L) calls getLong and returns a boxed
     * Long. Any other default type, including null, returns null without reading the file.
     */
    public static Object get(Context context, String str, Object obj) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        if (obj instanceof String) {
            return sharedPreferences.getString(str, (String) obj);
        } else if (obj instanceof Integer) {
            return sharedPreferences.getInt(str, (Integer) obj);
        } else if (obj instanceof Boolean) {
            return sharedPreferences.getBoolean(str, (Boolean) obj);
        } else if (obj instanceof Float) {
            return sharedPreferences.getFloat(str, (Float) obj);
        } else if (obj instanceof Long) {
            return sharedPreferences.getLong(str, (Long) obj);
        } else {
            return null;
        }
    }


    public static void remove(Context context, String str) {
        SharedPreferences.Editor edit = getEditor(context);
        edit.remove(str);
        edit.commit();
    }


    public static boolean contains(Context context, String str) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).contains(str);
    }


    public static void clear(Context context) {
        SharedPreferences.Editor edit = getEditor(context);
        edit.clear();
        edit.commit();
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
    }
}
