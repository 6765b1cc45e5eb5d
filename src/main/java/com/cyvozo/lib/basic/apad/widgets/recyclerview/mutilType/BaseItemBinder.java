/*
 * Base MultiType binder that inflates a row from the layout a subclass names, then passes the view
 * to the subclass's own holder factory. Each inflate records the parent's context, cast to
 * Activity, and that Activity's resources, which the color, string, dimension and drawable helpers
 * read. The helpers therefore need at least one holder to have been created first. A click
 * listener can be stored, and the setter returns the binder for chaining.
 */
package com.cyvozo.lib.basic.apad.widgets.recyclerview.mutilType;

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

    private Activity mParentContext;
    protected Resources resources;
    protected OnItemClickListener itemClickListener;

    @Override
    @NonNull
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(getLayoutId(), parent, false);
        // The cast throws ClassCastException if the RecyclerView was built with a context that is
        // not an Activity.
        mParentContext = (Activity) parent.getContext();
        resources = mParentContext.getResources();
        return onCreateViewHolder(view);
    }




    @Override
    public void onBindViewHolder(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, item, payloads);

    }


    public abstract VH onCreateViewHolder(View view);

    @LayoutRes
    public abstract int getLayoutId();


    public Activity getContext() {
        return mParentContext;
    }

    public void onViewClick(View view, int itemType, T item) {

    }

    /**
     * The unchecked cast lets callers chain the setter as their own subclass type.
     */
    public <F extends BaseItemBinder>F setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return (F) this;
    }

    public int getColor(int color) {
        return resources.getColor(color);
    }

    public String getString(int string) {
        return resources.getString(string);
    }

    public int getDimens(int dimen) {
        // The fractional pixel size is truncated, e.g. 12.7 becomes 12.
        return (int) resources.getDimension(dimen);
    }


    public Drawable getDrawable(int drawable) {
        return resources.getDrawable(drawable);
    }

    public interface OnItemClickListener<D> {
        void onClick(View view, int itemType, D item);
    }
}
