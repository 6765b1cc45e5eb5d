/*
 * Lets one RecyclerView list show items of many classes by mapping each item's class to a
 * registered ItemViewBinder. register stores the binder with a DefaultLinker in the shared types
 * registry and gives the binder this adapter. getDefItemViewType then turns an item's registry
 * index plus the linker's offset into a view type shifted up by MinViewType. Creation, binding and
 * the attach/detach callbacks undo that shift to find the same binder again, so a class must be
 * registered before its items are shown.
 */
package com.zenvevio.course.am.homepage.adapter.multi;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;

import java.util.List;

public class MultiAdapter extends BaseRecyclerAdapter<Object> {
    /**
     * Registry behind every lookup in this adapter; its indices, shifted by MinViewType, are the
     * view types the adapter reports.
     */
    private Types types=new MutableTypes();
    /**
     * Keeps binder view types at 3 and above, clear of the placeholder types 1 and 2; registry
     * index 0 becomes view type 3.
     */
    private static final int MinViewType=3;

    public MultiAdapter(Context context, List<Object> items) {
        super(context, items);
    }


    public   <T> void register(Class<T> clazz, ItemViewBinder<T,?> binder){
        // Drops any earlier registration for the same class first, logging a warning when one
        // existed.
        unregisterAllTypesIfNeeded(clazz);
        register(new BinderType<T>(clazz,binder,new DefaultLinker<>()));
    }


    private <T> void register(BinderType<T> binderType){
        types.register(binderType);
        binderType.getBinder().set_adapter(this);
    }

    private void unregisterAllTypesIfNeeded(Class<?> clazz){
        boolean needUnregister=types.unregister(clazz);
        if (needUnregister){
            Log.w("MultiAdapter", "The type " + clazz.getSimpleName() + " you originally registered is now overwritten.");
        }
    }



    @Override
    public int getDefItemViewType(int position) {
        // Example: if the item's class sits at registry index 2 and its linker returns 0, the view
        // type is 2+0+3 = 5.
        return indexInTypesOf(position, mDatas.get(position))+MinViewType;
    }

    @Override
    protected BaseViewHolder onCreate(@NonNull ViewGroup viewGroup, int mViewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The binder found from the view type builds the holder, and the cast expects that holder
        // to be a BaseViewHolder.
        return (BaseViewHolder) getBinderFromTypes(mViewType).onCreateViewHolder(
                inflater, viewGroup);
    }

    /**
     * Binding happens in the payload overload of onBindViewHolder, which this class overrides in
     * full, so nothing is needed here.
     */
    @Override
    protected void onBind(BaseViewHolder mViewHolder, int adapterPosition, int itemViewType) {

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position, @NonNull List<Object> payloads) {
            int itemViewType=baseViewHolder.getItemViewType();
            // 类型 1、2 的占位 ViewHolder 不需要绑定
            if(itemViewType==1){
                return;
            }
            if(itemViewType==2){
                return;
            }
            // The click listener below captures this position at bind time, so it is set again on
            // every bind to stay current.
            int postion=getRealPosition(baseViewHolder);
            if(onRecyclerItemClickListener!=null){
                baseViewHolder.itemView.setOnClickListener(v->
                        onRecyclerItemClickListener.setOnRecyclerItemClick( baseViewHolder, this, postion, itemViewType)
                );
            }
            Object item=mDatas.get(postion);
            ItemViewBinder<Object,  RecyclerView.ViewHolder> binder=getOutBinderByViewHolder( baseViewHolder);
            // Payloads pass straight through, so a binder can do a partial update when the list is
            // non-empty.
            binder.onBindViewHolder(baseViewHolder,item,payloads);
    }

    /// 根据 viewHolder 相应的ItemViewBinder
    private ItemViewBinder<Object,  RecyclerView.ViewHolder> getOutBinderByViewHolder(RecyclerView.ViewHolder holder){
        return getBinderFromTypes(holder.getItemViewType());
    }

    /// 根据 viewType 拿到 相应的 ItemViewBinder
    private  ItemViewBinder<Object,  RecyclerView.ViewHolder> getBinderFromTypes(int viewType){
        return (ItemViewBinder<Object, RecyclerView.ViewHolder>) types.getType(viewType-MinViewType).getBinder();
    }

    private int indexInTypesOf(int position,Object item){
       int firstIndexOf= types.firstIndexOf(item.getClass());
       // A class the registry can't place yields -1 and ends in BinderNotFoundException rather
       // than a fallback view.
       if(firstIndexOf==-1){
           throw new BinderNotFoundException(item.getClass());
       }
        return firstIndexOf+types.getType(firstIndexOf).getLinker().index(position, item);
    }


    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int itemViewType=holder.getItemViewType();
        // 类型 1、2 的占位 ViewHolder 没有对应的 ItemViewBinder
        if(itemViewType==1||itemViewType==2){
            return;
        }
        ItemViewBinder<Object,  RecyclerView.ViewHolder> binder=getOutBinderByViewHolder(holder);
        binder.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int itemViewType=holder.getItemViewType();
        // 类型 1、2 的占位 ViewHolder 没有对应的 ItemViewBinder
        if(itemViewType==1||itemViewType==2){
            return;
        }
        ItemViewBinder<Object,  RecyclerView.ViewHolder> binder=getOutBinderByViewHolder(holder);
        binder.onViewDetachedFromWindow(holder);
    }

}
