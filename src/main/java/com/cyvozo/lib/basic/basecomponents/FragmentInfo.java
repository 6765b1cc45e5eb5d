/*
 * Holds a fragment's class, tag and argument Bundle in public final fields, set once either from
 * given values or from a live fragment.
 */
package com.cyvozo.lib.basic.basecomponents;

import android.os.Bundle;

/**
 * Snapshot of a fragment's class, tag and arguments.
 */
public class FragmentInfo {
    public final String tag;
    public final Class<? extends BaseFragment> clss;
    public final Bundle args;

    public FragmentInfo(Class<? extends BaseFragment> clss, String tag, Bundle args) {
        this.tag = tag;
        this.clss = clss;
        this.args = args;
    }

    /**
     * Copies these from an existing fragment.
     */
    @SuppressWarnings("unchecked")
    public FragmentInfo(BaseFragment fragment) {
        this.tag = fragment.getTag();
        // getClass of a BaseFragment is always a BaseFragment subclass, so this unchecked cast
        // holds.
        this.clss = (Class<? extends BaseFragment>) fragment.getClass();
        // Null when the fragment never got arguments.
        this.args = fragment.getArguments();
    }

    public String toString() {
        return "FragmentInfo tag=" + this.tag + ", clss=" + this.clss + ", args=" + this.args;
    }
}
