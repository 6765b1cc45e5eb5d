/*
 * A RecyclerView that owns its MultiTypeAdapter and item list, with a vertical linear layout by
 * default. Callers register a binder for each item class, then supply data through setData,
 * setItemData or notifyData, which replace the list, or through the add and remove methods, which
 * change the current list in place. Each change ends with the matching adapter notification, so
 * the list and the adapter stay in step.
 */
package com.cyvozo.portrait.classroom.chat.mutilType;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.OneToManyEndpoint;

public class BaseMultiTypeRecyclerView extends RecyclerView implements IBaseMultiTypeRecyclerView {
    /**
     * Created with the view; registrations and item lists apply to this one adapter for the view's
     * whole life.
     */
    private MultiTypeAdapter mMultiTypeAdapter = new MultiTypeAdapter();
    private BaseItems mItems;

    public BaseMultiTypeRecyclerView(Context context) {
        this(context, null);
    }

    public BaseMultiTypeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMultiTypeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mItems = new BaseItems();
        mMultiTypeAdapter.setItems(mItems);
        // Tells RecyclerView that item changes don't change the view's own size.
        setHasFixedSize(true);
        // Subclasses can override initLayoutManager; if it returns null, no layout manager is set
        // here.
        setManager(initLayoutManager());
        setAdapter(mMultiTypeAdapter);
    }

    @Override
    public void register() {

    }

    @Override
    public MultiTypeAdapter register(@NonNull Class<?> clazz, @NonNull BaseItemBinder binder) {
        mMultiTypeAdapter.register(clazz, binder);
        return mMultiTypeAdapter;
    }

    @Override
    public OneToManyEndpoint registerOneToMore(@NonNull Class<?> clazz, @NonNull BaseItemBinder... binders) {
        return mMultiTypeAdapter.register(clazz).to(binders);
    }

    @Override
    public void notifyData(BaseItems items) {
        // The new list replaces the old reference, so the later add and remove calls act on this
        // list.
        mItems = items;
        mMultiTypeAdapter.setItems(mItems);
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyDataByPosition(BaseItems items, int position) {
        // Null lists and positions past the end are ignored; the list is swapped in and only that
        // one row is redrawn.
        if (items == null || position >= items.size())
            return;
        mItems = items;
        mMultiTypeAdapter.setItems(mItems);
        mMultiTypeAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyDataAddAll(BaseItems items) {
        if (items == null)
            return;
        // Appends to the current list instead of replacing it, then redraws every row.
        mItems.addAll(items);
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public BaseItems getData() {
        // Creates an empty list on first use so the caller never gets null back.
        if (mItems == null) {
            mItems = new BaseItems();
        }
        return mItems;
    }

    @Override
    public boolean setData(List<?> data) {
        // Copies the data into a fresh list, so later changes to the caller's list don't reach the
        // adapter. It always returns true.
        BaseItems items = new BaseItems();
        items.addAll(data);
        setItemData(items);
        return true;
    }

    @Override
    public boolean setItemData(BaseItems items) {
        notifyData(items);
        return true;
    }

    @Override
    public <T extends BaseItemBinder> T getBinder(int position) {
        // The position is an index into the registered binders, not an adapter row: 0 returns the
        // first binder registered.
        return (T) mMultiTypeAdapter.getTypePool().getItemViewBinder(position);
    }

    @Override
    public void setRcyBackground(@ColorRes int color) {
        setBackgroundColor(this.getContext().getResources().getColor(color));
    }

    @Override
    public LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public void setManager(LayoutManager layoutManager) {
        if (layoutManager != null) {
            setLayoutManager(layoutManager);
        }
    }

    public void addDecoration(ItemDecoration itemDecoration) {
        if (itemDecoration != null) {
            addItemDecoration(itemDecoration);
        }
    }

    @Override
    public ItemDecoration initDecoration() {
        return null;
    }

    public boolean isNotRegist() {
        // True when no binder has been registered yet.
        return mMultiTypeAdapter.getTypePool().size() == 0;
    }

    public void notifyDataChange() {
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    public void addItemRangeInserted(BaseItems items) {
        if (items == null)
            return;
        // new items start where the old list ended
        int positionStart = mItems.size();
        mItems.addAll(items);
        mMultiTypeAdapter.notifyItemRangeInserted(positionStart, items.size());
    }

    public void addItemRangeInserted(BaseItems items, int positionStart) {
        if (items == null)
            return;
        // ArrayList.addAll throws IndexOutOfBoundsException when positionStart is negative or
        // larger than the current size.
        mItems.addAll(positionStart, items);
        mMultiTypeAdapter.notifyItemRangeInserted(positionStart, items.size());
    }

    public void removeItemRangeRemoved(int positionStart, int itemCount) {
        int size = mItems.size();
        // With a size of 10, a start of 8 and a count of 3, the end of 11 is past the size, so
        // nothing is removed.
        if (size < positionStart + itemCount)
            return;
        // Clearing the subList view removes the range from the backing list itself.
        mItems.subList(positionStart, positionStart + itemCount).clear();
        mMultiTypeAdapter.notifyItemRangeRemoved(positionStart, itemCount);
    }
}
