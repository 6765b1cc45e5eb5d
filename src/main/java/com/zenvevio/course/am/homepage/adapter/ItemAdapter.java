/*
 * Abstract adapter that creates and caches item views itself. getItemView builds each view once
 * through the subclass, stores it by position, and on every call rebinds it with initItemView and
 * tags it with its position. A click listener added at creation reads that tag and reports it,
 * with this adapter, to the OnItemClickListener. updateViewInPosition rebinds a given view in
 * place for a partial refresh. findViewWithCache lets subclasses look up child views by position
 * and id.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/****
 *  不同类型的布局采用兼容的处理方式
 *  有自己的点击事件处理方式
 *  可以局部刷新
 */
public abstract class ItemAdapter<T> {
    private List<T> mListData;
    private List<View> cacheItemViewList = new ArrayList<>();
    protected LayoutInflater mInflater;
    /**
     * 保存数据绑定的布局， 他们的存在不会很大所以用sparseArray 做了缓存
     */
    private SparseArray<SparseArray<View>> cacheViewHolderArray;

    /**
     * Replacing the list does not clear cacheItemViewList, so cached views are reused for the new
     * data and only rebound.
     */
    public void setmListData(List<T> mListData) {
        this.mListData = mListData;
    }

    public void addData(List<T> result) {
        // Adds to the list itself, which is the same list passed to the constructor when one was
        // given.
        mListData.addAll(result);
    }

    public List<T> getListData() {
        return mListData;
    }

    public void clearListData() {
        if (mListData != null) {
            mListData.clear();
        }
    }

    public ItemAdapter(Context context, List<T> listData) {
        if (listData != null) {
            mListData = listData;
        } else {
            mListData = new ArrayList<>();
        }
        mInflater = LayoutInflater.from(context);
        cacheViewHolderArray = new SparseArray<>();
    }


    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }


    public View getItemView(ViewGroup parent, int position) {
        T data = mListData.get(position);
        View view;
        // Views are appended and then found by index, so positions must first be requested in
        // order 0, 1, 2 and so on. Otherwise a view created for one position is returned for
        // another.
        if (cacheItemViewList.size() > position) {
            view = cacheItemViewList.get(position);
        } else {
            view = getItemView(parent, data, position);
            // The tag is read at click time, so the click reports the position most recently set
            // below.
            view.setOnClickListener(v -> {
                if (null != itemClickListener && v.getTag() instanceof Integer) {
                    itemClickListener.onItemClick(v, (int) v.getTag(),this);
                }
            });
            cacheItemViewList.add(view);
        }

        if (view != null) {
            initItemView(view, data, position);
            // The position is boxed as an Integer, which is the type the click listener checks
            // for.
            view.setTag(position);
        }

        return view;
    }

    /**
     * 刷新对应位置的view
     * @param view item对应的view
     * @param position 对应的位置
     */
    public void updateViewInPosition(View view, int position) {
        // A null view, a null list or an out-of-range position is silently ignored.
        if (view != null && mListData != null && mListData.size() > position) {
            View itemView = view;
            initItemView(itemView, mListData.get(position), position);
        }

    }

    protected abstract View getItemView(ViewGroup parent, T data, int position);

    protected abstract void initItemView(View itemView, T t, int position);

    /**
     * Returns the child with viewId under parentView, first checking the map stored for position
     * in cacheViewHolderArray and otherwise using findViewById. Returns null when parentView is
     * null. The cast is unchecked, so asking for the wrong V type fails where the caller uses the
     * result.
     */
    protected <V extends View> V findViewWithCache(View parentView, int viewId, int position) {
        if (parentView == null) {
            return null;
        }
        SparseArray<View> viewHolder = cacheViewHolderArray.get(position);
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
        }
        View childView = viewHolder.get(viewId);
        if (childView == null) {
            childView = parentView.findViewById(viewId);
            viewHolder.put(viewId, childView);
        }
        return (V) childView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private OnItemClickListener itemClickListener;


    /**
     * position is the Integer tag that getItemView last set on the clicked view.
     */
    public interface OnItemClickListener{
        /**
         *
         * @param v 添加setOnClickListener的view
         * @param position view绑定的tag
         * @param adapter 触发点击的adapter
         */
        void onItemClick(View v,int position,ItemAdapter adapter);
    }




}
