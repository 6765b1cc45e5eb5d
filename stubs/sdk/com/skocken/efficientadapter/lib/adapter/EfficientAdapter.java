// Stand-in for EfficientAdapter (com.skocken:efficientadapter.lib, served by JCenter/JitPack only, not by Maven Central): an adapter of
// objects bound by a view-holder class; an item click reports the object.
package com.skocken.efficientadapter.lib.adapter;

import android.view.View;

public interface EfficientAdapter<T> {

    interface OnItemClickListener<T> {
        void onItemClick(EfficientAdapter<T> adapter, View view, T object, int position);
    }
}
