/*
 * An immutable triple whose final fields are set only in the constructor. A registered entry
 * therefore never changes, and its binder and linker serve every item of its class.
 */
package com.zenvevio.course.am.homepage.adapter.multi;

/**
 * An entry of the binder registry: item class, its binder and the linker that chooses among the
 * binders of that class.
 */
public class BinderType<T> {
    private final Class<T> clazz;
    private final ItemViewBinder<T, ?> binder;
    private final Linker<T> linker;

    public BinderType(Class<T> clazz, ItemViewBinder<T, ?> binder, Linker<T> linker) {
        this.clazz = clazz;
        this.binder = binder;
        this.linker = linker;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public ItemViewBinder<T, ?> getBinder() {
        return binder;
    }

    public Linker<T> getLinker() {
        return linker;
    }
}
