/*
 * Backs Types with a single ArrayList, so an entry's index is its registration order and every
 * lookup is a linear scan.
 */
package com.zenvevio.course.am.homepage.adapter.multi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Types kept in a list, in the order of registration.
 */
public class MutableTypes implements Types {
    private final List<BinderType<?>> types = new ArrayList<>();

    @Override
    public int size() {
        return types.size();
    }

    @Override
    public <T> void register(BinderType<T> binderType) {
        // Duplicates are not rejected; a second entry for the same class gets a later index, and
        // firstIndexOf keeps returning the earlier one.
        types.add(binderType);
    }

    @Override
    public boolean unregister(Class<?> clazz) {
        boolean removed = false;
        // The iterator's remove() allows deleting while looping, and the loop continues so every
        // entry for the class goes, not just the first. Later entries shift down, which changes
        // their indices.
        Iterator<BinderType<?>> iterator = types.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getClazz().equals(clazz)) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> BinderType<T> getType(int index) {
        return (BinderType<T>) types.get(index);
    }

    @Override
    public int firstIndexOf(Class<?> clazz) {
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getClazz().equals(clazz)) {
                return i;
            }
        }
        // Super classes are tried only after the exact-match pass finds nothing. For example, with
        // Object registered before String, a String item still gets its own entry.
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getClazz().isAssignableFrom(clazz)) {
                return i;
            }
        }
        return -1;
    }
}
