/*
 * Lets one item class map to several layouts, choosing per item and position.
 */
package com.zenvevio.course.am.homepage.adapter.multi;

/**
 * Picks which of the binders registered for one item class binds an item: an index relative to the
 * class's first binder.
 */
public interface Linker<T> {
    int index(int position, T item);
}
