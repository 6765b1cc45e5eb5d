/*
 * Immutable answer for one permission name: whether it was granted and whether the rationale flag
 * was set. toString lists all three values for logging.
 */
package com.zenvevio.lib.base.rxpermission;

/**
 * One permission's answer, as emitted by {@link RxPermissions#requestEach(String...)}.
 */
public class Permission {
    /**
     * The permission string exactly as it was passed to requestEach.
     */
    public final String name;
    public final boolean granted;
    /**
     * True when the user refused without ticking "never ask again", so asking again shows the
     * system dialog.
     */
    public final boolean shouldShowRequestPermissionRationale;

    /**
     * Sets shouldShowRequestPermissionRationale to false.
     */
    public Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
