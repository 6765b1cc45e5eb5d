/*
 * RecyclerView that owns one MultiTypeAdapter and one item list, which the constructor wires
 * together before attaching the adapter. Binders are registered per item class. Data methods
 * either replace the whole list and refresh every row, or change the current list in place and
 * send range notifications so only the affected rows rebind. isNotRegist reports whether any
 * binder is registered, and BaseMultiTypeRcyBinder uses it to register only once per list.
 */
package com.cyvozo.lib.basic.apad.widgets.recyclerview.mutilType;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.apad.base.ui.IBaseMultiTypeRecyclerView;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.OneToManyEndpoint;

public class BaseMultiTypeRecyclerView extends RecyclerView implements IBaseMultiTypeRecyclerView {
    private MultiTypeAdapter mMultiTypeAdapter = new MultiTypeAdapter();
    private BaseItems mItems;

    public BaseMultiTypeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public BaseMultiTypeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMultiTypeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mItems = new BaseItems();
        mMultiTypeAdapter.setItems(mItems);
        setHasFixedSize(true);
        // initLayoutManager runs during construction, so a subclass override sees its own fields
        // still uninitialised; a null result leaves no layout manager set.
        setManager(initLayoutManager());
        setAdapter(mMultiTypeAdapter);
    }


    @Override
    public MultiTypeAdapter register(@NonNull Class<?> clazz, @NonNull BaseItemBinder binder) {
        mMultiTypeAdapter.register(clazz, binder);
        return mMultiTypeAdapter;
    }

    @Override
    public OneToManyEndpoint registerOneToMore(@NonNull Class<?> clazz, @NonNull BaseItemBinder... itemDelegates) {
        return mMultiTypeAdapter.register(clazz).to(itemDelegates);
    }

    public void register() {

    }

    public void notifyData(BaseItems items) {
        // mItems keeps the caller's list itself, so the in-place add and remove methods below
        // change that same object.
        mItems = items;
        mMultiTypeAdapter.setItems(items);
        mMultiTypeAdapter.notifyDataSetChanged();

    }

    @Override
    public void notifyDataByPosition(BaseItems items, int position) {
        // Null lists and out-of-range positions are ignored, e.g. with 3 items, position 3 returns
        // without any change.
        if (items == null || position >= items.size()) return;
        mItems = items;
        mMultiTypeAdapter.setItems(items);
        mMultiTypeAdapter.notifyItemChanged(position);

    }


    @Override
    public void notifyDataAddAll(BaseItems items) {
        if (items == null)
            return;
        // Appends to the current list but refreshes every row, unlike addItemRangeInserted.
        mItems.addAll(items);
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    public RecyclerView.ItemDecoration initDecoration() {
        return null;
    }

    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext());
    }


    @Override
    public BaseItems getData() {
        // Rebuilds an empty list if a null list was passed to notifyData.
        if (mItems == null) {
            mItems = new BaseItems();
        }
        return mItems;
    }


    @Override
    public boolean setData(List<?> dataList) {
        // Copies the elements into a new BaseItems, so the caller's list is not kept, then
        // replaces the live list with it.
        BaseItems items = new BaseItems();
        items.addAll(dataList);
        setItemData(items);
        return true;
    }


    @Override
    public boolean setItemData(BaseItems itemBeans) {
        notifyData(itemBeans);
        return true;
    }


    @Override
    public <T extends BaseItemBinder> T getBinder(int position) {
        // The argument is passed to the adapter's type pool, not to the item list.
        return (T) mMultiTypeAdapter.getTypePool().getItemViewBinder(position);
    }

    @Override
    public void setRcyBackground(@ColorRes int res) {
        setBackgroundColor(getContext().getResources().getColor(res));
    }


    public void setManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager != null)
            setLayoutManager(layoutManager);
    }

    public void addDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (itemDecoration != null)
            addItemDecoration(itemDecoration);
    }

    public boolean isNotRegist() {

        // True while the type pool holds no registrations.
        return mMultiTypeAdapter.getTypePool().size() == 0;
    }

    public void notifyDataChange() {
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    public void addItemRangeInserted(BaseItems items) {
        if (items == null)
            return;
        // new items start where the old list ended
        int startPos = mItems.size();
        mItems.addAll(items);
        // e.g. with 5 items and 3 added, this notifies positions 5 to 7.
        mMultiTypeAdapter.notifyItemRangeInserted(startPos, items.size());

    }

    public void addItemRangeInserted(BaseItems items, int startPos) {
        if (items == null)
            return;
        // startPos must lie between 0 and the current size, or addAll throws
        // IndexOutOfBoundsException.
        mItems.addAll(startPos, items);
        mMultiTypeAdapter.notifyItemRangeInserted(startPos, items.size());
    }

    public void removeItemRangeRemoved(int start, int itemCount) {
        int size = mItems.size();
        // Ranges that run past the end are ignored, e.g. with size 5, start 3 and count 3 reach 6,
        // which is over 5, so nothing is removed.
        if (size < start + itemCount)
            return;
        List<Object> subList = this.mItems.subList(start, start + itemCount);
        // Clearing the subList view removes those elements from mItems itself.
        subList.clear();
        mMultiTypeAdapter.notifyItemRangeRemoved(start, itemCount);

    }
}
