/*
 * Lets the adapter turn an item's class into an index and that index back into its binder type.
 */
package com.zenvevio.course.am.homepage.adapter.multi;

/**
 * The binder registry of a MultiAdapter; a binder's index is its view type (less the adapter's offset).
 */
public interface Types {

    int size();

    <T> void register(BinderType<T> binderType);

    /**
     * @return whether an entry for the class was there and has been removed
     */
    boolean unregister(Class<?> clazz);

    <T> BinderType<T> getType(int index);

    /**
     * @return the index of the first entry for the class (or, failing that, for a super class of it), -1 if none
     */
    int firstIndexOf(Class<?> clazz);
}
