/*
 * Base for the chat row binders: it inflates the layout a subclass names, keeps the inflated view
 * and the Activity's Resources, and then hands the view to the subclass to build a holder. The
 * resource helpers and findViewById depend on state set during the first holder creation.
 */
package com.cyvozo.portrait.classroom.chat.mutilType;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public abstract class BaseItemBinder<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {

    /**
     * Overwritten on every holder creation, so it always points at the most recently inflated row,
     * not at the row being bound.
     */
    private View mItemView;
    private Activity mParentContext;

    @Override
    @NonNull
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        mItemView = inflater.inflate(getLayoutId(), parent, false);
        // The parent's context must be an Activity, or this cast throws ClassCastException.
        mParentContext = (Activity) parent.getContext();
        // getColor, getString, getDimens and getDrawable read this field, so they work only after
        // at least one holder has been created.
        resources = mParentContext.getResources();
        return onCreateViewHolder(mItemView);
    }

    public Activity getContext() {
        return mParentContext;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, item, payloads);
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract VH onCreateViewHolder(View root);

    public void onViewClick(View view, int position, T item) {
    }

    protected OnItemClickListener itemClickListener;
    protected Resources resources;

    public interface OnItemClickListener<D> {
        void onClick(View view, int position, D data);
    }

    /**
     * Returns this binder cast to the caller's type, so the call can be chained with the
     * subclass's own methods.
     */
    public <F extends BaseItemBinder> F setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return (F) this;
    }

    public <D extends View> D  findViewById(int id) {
        // Returns null until a layout has been inflated.
        if (mItemView != null)
            return (D) mItemView.findViewById(id);
        return null;
    }

    public int getColor(int color) {
        return resources.getColor(color);
    }

    public String getString(int resId) {
        return resources.getString(resId);
    }

    public int getDimens(int resId) {
        // The cast drops the fraction, so a dimension of 12.7 px gives 12.
        return (int) resources.getDimension(resId);
    }

    public Drawable getDrawable(int resId) {
        return resources.getDrawable(resId);
    }
}
