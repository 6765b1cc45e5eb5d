/*
 * Specializes the list adapter so a subclass supplies only a layout id, a holder factory and a
 * typed bind method. onCreate inflates getLayoutId() against the parent without attaching it,
 * captures the parent's context and resources, and passes the view to onCreateViewHolder; onBind
 * narrows the holder back to VH before delegating.
 */
package com.cyvozo.lib.basic.apad.widgets.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 类的描述:RecyclerView.Adapter 基类
 */
public abstract class BaseRcyAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T> {

    protected Resources resources;

    public BaseRcyAdapter(List<T> ts) {
        // The context starts as null and is filled from the parent view the first time onCreate
        // runs.
        super(null, ts);
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(getLayoutId(), viewGroup, false);
        resources = context.getResources();
        // The VH returned must also be a BaseViewHolder, or this cast throws ClassCastException.
        return (BaseViewHolder) onCreateViewHolder(view);
    }

    @Override
    public void onBind(BaseViewHolder viewHolder, int position, T data) {
        onBind((VH) viewHolder, position, data);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Resources are assigned in onCreate, so this and getDrawable need at least one holder to have
     * been created first.
     */
    public int getColor(int colorId) {
        return resources.getColor(colorId);
    }

    public Drawable getDrawable(int mipmapsId) {
        return resources.getDrawable(mipmapsId);
    }

    @LayoutRes
    abstract public int getLayoutId();

    public abstract VH onCreateViewHolder(View view);

    public abstract void onBind(VH viewHolder, int position, T data);
}
