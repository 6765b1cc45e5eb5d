/*
 * Defines how a multitype list view is used: registering binders for item classes, supplying the
 * layout manager and decoration, and replacing, updating or reading the list of items. The setters
 * return a success flag.
 */
package com.cyvozo.portrait.classroom.chat.mutilType;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.OneToManyEndpoint;

public interface IBaseMultiTypeRecyclerView {
    void setRcyBackground(int color);

    MultiTypeAdapter register(@NonNull Class<?> clazz, @NonNull BaseItemBinder binder);

    /**
     * A hook with no arguments; the implementation shown leaves it empty.
     */
    void register();

    OneToManyEndpoint registerOneToMore(@NonNull Class<?> clazz, @NonNull BaseItemBinder... binders);

    RecyclerView.LayoutManager initLayoutManager();
    RecyclerView.ItemDecoration initDecoration();
    void notifyData(BaseItems data);

    void notifyDataByPosition(BaseItems data, int position);

    void notifyDataAddAll(BaseItems data);

    BaseItems getData();

    boolean setData(List<?> data);

    boolean setItemData(BaseItems items);

    <T extends BaseItemBinder> T getBinder(int position);
}
