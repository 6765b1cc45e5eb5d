/*
 * Base for the per-class binders of a MultiAdapter: a subclass creates a holder and fills it from
 * an item. The adapter attaches itself through set_adapter, and get_adapter lets the binder reach
 * it afterwards.
 */
package com.zenvevio.course.am.homepage.adapter.multi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Creates and binds the view holders of one item class of a MultiAdapter (after MultiType's binder).
 * The context is held weakly; getContext() is null when the binder was made without one or the
 * context is gone.
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    /**
     * Held weakly so that a binder outliving its screen does not keep that context alive.
     */
    private WeakReference<Context> contextReference;
    /**
     * Null until set_adapter is called, so get_adapter returns null for a binder not yet attached
     * to an adapter.
     */
    private MultiAdapter _adapter;

    public ItemViewBinder() {
    }

    public ItemViewBinder(Context context) {
        this.contextReference = new WeakReference<>(context);
    }

    public Context getContext() {
        return contextReference == null ? null : contextReference.get();
    }

    @NonNull
    public abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    public abstract void onBindViewHolder(@NonNull VH holder, T item);

    /**
     * Binds with payloads; by default the payloads are ignored and the whole item is bound.
     */
    public void onBindViewHolder(@NonNull VH holder, T item, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, item);
    }

    /**
     * Both hooks are empty by default; override them to start or stop work tied to a holder while
     * it is visible.
     */
    public void onViewAttachedToWindow(@NonNull VH holder) {
    }

    public void onViewDetachedFromWindow(@NonNull VH holder) {
    }

    public MultiAdapter get_adapter() {
        return _adapter;
    }

    /**
     * Package-private, so only classes in this package can attach the binder to an adapter.
     */
    void set_adapter(MultiAdapter adapter) {
        this._adapter = adapter;
    }
}
