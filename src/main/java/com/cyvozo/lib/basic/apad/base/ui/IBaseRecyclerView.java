/*
 * Contract for a single-type list built on BaseRecyclerAdapter of T: the implementer creates the
 * adapter, layout manager and decoration, and offers replace, append and per-position updates of
 * the item list.
 */
package com.cyvozo.lib.basic.apad.base.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.apad.widgets.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * <p>
 * IBase RecyclerView
 * 定义对应的接口方法
 */

public interface IBaseRecyclerView<T> {

    BaseRecyclerAdapter<T> initAdapter();

    void setAdapter(BaseRecyclerAdapter<T> t);

    BaseRecyclerAdapter<T> getAdapter();

    void notifyDataAddAll(List<T> datas);

    void notifyData(List<T> data);

    void notifyDataByPosition(T data, int position);

    boolean setData(List<T> data);

    List<T> getData();

    RecyclerView.LayoutManager initLayoutManager();

    RecyclerView.ItemDecoration initDecoration();
}
