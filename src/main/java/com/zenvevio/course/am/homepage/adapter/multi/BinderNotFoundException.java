/*
 * Unchecked, so a missing binder surfaces immediately during binding; the message names the item's
 * fully qualified class.
 */
package com.zenvevio.course.am.homepage.adapter.multi;

/**
 * Thrown when the list holds an item whose class has no registered binder.
 */
public class BinderNotFoundException extends RuntimeException {
    public BinderNotFoundException(Class<?> clazz) {
        super("Have you registered the " + clazz.getName() + " type and its binder to the adapter or types?");
    }
}
