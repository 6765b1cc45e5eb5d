/*
 * Backs a RecyclerView with a mutable item list and leaves holder creation and binding to
 * subclasses through onCreate and onBind. Each mutator edits mDatas and then sends the matching
 * notify call, so single adds, inserts, changes and removals update only the affected rows, while
 * bulk replace and clear refresh everything. When a listener is set, each bind attaches a click
 * handler that reports the clicked row and its item.
 */
package com.cyvozo.lib.basic.apad.widgets.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的描述:RecyclerView.Adapter 基类
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    protected List<T> mDatas;
    protected OnItemClickListener mListener;

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        this.context = context;
        // A non-null list is kept by reference, so it is the same object getDatas returns and that
        // the mutators edit; null becomes a new empty list.
        mDatas = datas == null ? new ArrayList<>() : datas;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return onCreate(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // The item is read before binding; the click handler looks up the current item when
        // clicked.
        T t = mDatas.get(position);
        View itemView = viewHolder.itemView;
        onBind(viewHolder, position, t);
        // The listener is checked at bind time, so one set later reaches only rows bound after
        // that.
        if (mListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position and item are read at click time, so rows inserted or removed
                    // without a rebind are reflected.
                    int currentPosition = viewHolder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mListener.onItemClick(currentPosition, mDatas.get(currentPosition));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public abstract BaseViewHolder onCreate(ViewGroup viewGroup, int viewType);

    public abstract void onBind(BaseViewHolder viewHolder, int RealPosition, T data);

    public View inflateView(@LayoutRes @NonNull int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public void addData(T t) {
        if (t != null) {
            mDatas.add(t);
            // The new item sits at the old size, e.g. a 3-item list notifies insertion at index 3.
            notifyItemInserted(mDatas.size() - 1);
        }
    }

    public void addDatas(List<T> datas) {
        if (datas != null) {
            int size = mDatas.size();
            mDatas.addAll(datas);
            // The size is read before addAll, e.g. 5 existing plus 3 new notifies a range starting
            // at 5 with count 3.
            notifyItemRangeInserted(size, datas.size());
        }
    }

    public void updateData() {
        notifyDataSetChanged();
    }

    public void replaceData(int position, T data) {
        // Null data and positions at or past the end are ignored and nothing is notified.
        if (mDatas != null && !mDatas.isEmpty() && position < mDatas.size() && data != null) {
            mDatas.set(position, data);
            notifyItemChanged(position);
        }
    }

    public void replaceDatas(List<T> datas) {
        if (mDatas != null && datas != null) {
            // The copy matters when datas is the adapter's own list, as from getDatas, since clear
            // would otherwise empty the source before addAll.
            List<T> tempDatas = new ArrayList<>(datas);
            this.mDatas.clear();
            this.mDatas.addAll(tempDatas);
            notifyDataSetChanged();
        }

    }

    public void clearDatas() {
        if (mDatas != null && !mDatas.isEmpty()) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    public void deleteData(T t) {
        if (mDatas != null && !mDatas.isEmpty()) {
            int index = mDatas.indexOf(t);
            // items not in the list are ignored
            if (index >= 0) {
                // indexOf uses equals, so only the first matching element is removed.
                this.deleteData(index);
            }
        }
    }

    public void deleteData(int position) {
        if (mDatas != null && !mDatas.isEmpty()) {
            mDatas.remove(position);
            notifyItemRemoved(position);
        }
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public T getData(int position) {
        return mDatas.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T t);
    }
}
