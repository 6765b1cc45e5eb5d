/*
 * Ignores position and item, so every item uses its class's first binder.
 */
package com.zenvevio.course.am.homepage.adapter.multi;

/**
 * One binder per class: always the first.
 */
public class DefaultLinker<T> implements Linker<T> {
    @Override
    public int index(int position, T item) {
        return 0;
    }
}
