// Stand-in for EfficientAdapter (com.skocken:efficientadapter.lib, served by JCenter/JitPack only, not by Maven Central): binds one object to
// an item view; views are looked up once and kept.
package com.skocken.efficientadapter.lib.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EfficientViewHolder<T> extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public EfficientViewHolder(View itemView) {
        super(itemView);
    }

    public void onBindView(T object, int position) {
        updateView(itemView.getContext(), object);
    }

    protected abstract void updateView(Context context, T object);

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewByIdEfficient(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
