/*
 * Immutable record of a fragment's tag, concrete BasicFragment subclass and arguments Bundle,
 * built from explicit values or from an existing fragment.
 */
package com.cyvozo.lib.basic.apad.dependence.basecomponents;

import android.os.Bundle;

public class FragmentInfo {
    public final String tag;
    public final Class<? extends BasicFragment> clss;
    public final Bundle args;

    public FragmentInfo(Class<? extends BasicFragment> clss, String tag, Bundle args) {
        this.tag = tag;
        this.clss = clss;
        this.args = args;
    }

    public FragmentInfo(BasicFragment fragment) {
        this.tag = fragment.getTag();
        this.clss = (Class<? extends BasicFragment>) fragment.getClass();
        // Keeps the fragment's own Bundle reference, so later changes to that Bundle show here
        // too.
        this.args = fragment.getArguments();
    }

    public String toString() {
        return "FragmentInfo tag=" + this.tag + ", clss=" + this.clss + ", args=" + this.args;
    }
}
