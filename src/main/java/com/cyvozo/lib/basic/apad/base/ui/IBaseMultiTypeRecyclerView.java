/*
 * Contract for a list screen built on MultiTypeAdapter, where each item class is bound to one
 * BaseItemBinder through register, or to several through registerOneToMore. Data arrives as
 * BaseItems for full replacement, appending or a single position, while setData and setItemData
 * return a boolean result. The implementer also supplies the layout manager and the item
 * decoration.
 */
package com.cyvozo.lib.basic.apad.base.ui;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.apad.widgets.recyclerview.mutilType.BaseItemBinder;
import com.cyvozo.lib.basic.apad.widgets.recyclerview.mutilType.BaseItems;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.OneToManyEndpoint;

public interface IBaseMultiTypeRecyclerView {

    void register();


    void notifyDataAddAll(BaseItems datas);

    void notifyData(BaseItems datas);

    void notifyDataByPosition(BaseItems data, int position);

    boolean setData(List<?> list);

    BaseItems getData();

    <T extends BaseItemBinder> T getBinder(int position);

    /**
     * 设置 recycler背景
     *
     * @param res
     */
    void setRcyBackground(@DrawableRes int res);

    boolean setItemData(BaseItems list);

    RecyclerView.LayoutManager initLayoutManager();

    RecyclerView.ItemDecoration initDecoration();

    OneToManyEndpoint registerOneToMore(@NonNull Class<?> clazz, @NonNull BaseItemBinder... binders);

    MultiTypeAdapter register(@NonNull Class<?> clazz, @NonNull BaseItemBinder binder);
}
