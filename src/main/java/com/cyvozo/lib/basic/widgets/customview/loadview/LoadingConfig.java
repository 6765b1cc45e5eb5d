/*
 * Holds three layout resource ids for the loading, empty and error states, fixed at construction
 * through a Builder that starts from the library's default layouts.
 */
package com.cyvozo.lib.basic.widgets.customview.loadview;

import com.cyvozo.lib.basic.R;

/**
 * Layouts that a LoadingLayout shows while loading, when empty and on error. Ids left unset keep
 * the library's default layouts.
 */
public class LoadingConfig {

    private final int loadingViewId;
    private final int emptyViewId;
    private final int errorViewId;

    /**
     * Copies the builder's current values, so later changes to the builder do not affect this
     * config.
     */
    private LoadingConfig(Builder builder) {
        this.loadingViewId = builder.loadingViewId;
        this.emptyViewId = builder.emptyViewId;
        this.errorViewId = builder.errorViewId;
    }

    public int getLoadingViewId() {
        return loadingViewId;
    }

    public int getEmptyViewId() {
        return emptyViewId;
    }

    public int getErrorViewId() {
        return errorViewId;
    }

    /**
     * Each setter returns the builder for chaining, and builder() can be called again to make more
     * configs with the same values.
     */
    public static class Builder {
        /**
         * These defaults stay in place for any state whose setter is never called.
         */
        private int loadingViewId = R.layout.layout_loading_view;
        private int emptyViewId = R.layout.layout_loading_empty;
        private int errorViewId = R.layout.layout_loading_error;

        public Builder loadingViewId(int layoutId) {
            this.loadingViewId = layoutId;
            return this;
        }

        public Builder emptyViewId(int layoutId) {
            this.emptyViewId = layoutId;
            return this;
        }

        public Builder errorViewId(int layoutId) {
            this.errorViewId = layoutId;
            return this;
        }

        public LoadingConfig builder() {
            return new LoadingConfig(this);
        }
    }
}
