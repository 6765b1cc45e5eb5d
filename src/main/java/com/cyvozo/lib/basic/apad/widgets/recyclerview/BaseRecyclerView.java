/*
 * Forwards list data calls to the adapter kept in mAdapter, so a screen can change its rows
 * through the view alone.
 */
package com.cyvozo.lib.basic.apad.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView of the pad list screens; its data lives in the BaseRecyclerAdapter set with
 * setAdapte.
 */
public class BaseRecyclerView<T> extends RecyclerView {
    /**
     * Set only by setAdapte, not by the plain setAdapter; until setAdapte runs it is null, so
     * notifyData, notifyDataByPosition, notifyDataAddAll and getData throw.
     */
    private BaseRecyclerAdapter<T> mAdapter;

    public BaseRecyclerView(Context context) {
        super(context);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setManager(LayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    public void addDecoration(ItemDecoration decoration) {
        // A null decoration is skipped rather than passed on to RecyclerView.
        if (decoration != null) {
            addItemDecoration(decoration);
        }
    }

    public void setAdapte(BaseRecyclerAdapter<T> adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
    }

    public void notifyData(List<T> data) {
        mAdapter.replaceDatas(data);
    }

    public void notifyDataByPosition(T t, int position) {
        mAdapter.replaceData(position, t);
    }

    public void notifyDataAddAll(List<T> data) {
        mAdapter.addDatas(data);
    }

    public List<T> getData() {
        return mAdapter.getDatas();
    }
}
