package com.cyvozo.lib.basic.basecomponents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T with an optional header row. Subclasses create holders in
 * onCreate and fill them in onBind; positions handed to them are data positions (header not
 * counted).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** View type of the header row; subclass view types keep clear of it. */
    public static final int TYPE_HEADER = 1;

    protected Context context;
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater inflater;
    protected com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener onRecyclerItemClickListener;
    private View mHeaderView;

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        this.context = context;
        this.mContext = context;
        this.mDatas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract BaseViewHolder onCreate(ViewGroup parent, int viewType);

    protected abstract void onBind(BaseViewHolder holder, int realPosition, int itemViewType);

    /** View type of the data row at realPosition; 0 unless a subclass says otherwise. */
    public int getDefItemViewType(int realPosition) {
        return 0;
    }

    public void setHeaderView(View headerView) {
        boolean hadHeader = mHeaderView != null;
        mHeaderView = headerView;
        if (!hadHeader && headerView != null) {
            notifyItemInserted(0);
        } else if (hadHeader && headerView == null) {
            notifyItemRemoved(0);
        } else if (headerView != null) {
            notifyItemChanged(0);
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return getDefItemViewType(mHeaderView == null ? position : position - 1);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new BaseViewHolder(mHeaderView);
        }
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        final int itemViewType = getItemViewType(position);
        if (mHeaderView != null && itemViewType == TYPE_HEADER) {
            return;
        }
        final int realPosition = mHeaderView == null ? position : position - 1;
        if (onRecyclerItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerItemClickListener.setOnRecyclerItemClick(holder, BaseRecyclerAdapter.this, getRealPosition(holder), itemViewType);
                }
            });
        }
        onBind(holder, realPosition, itemViewType);
    }

    /** Data position of the holder (its layout position less the header row). */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        int size = mDatas == null ? 0 : mDatas.size();
        return mHeaderView == null ? size : size + 1;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /** Replaces the rows with datas (a null list keeps the current rows). */
    public void clearAddDatas(List<T> datas) {
        if (datas != null) {
            List<T> copy = new ArrayList<>(datas);
            if (mDatas == null) {
                mDatas = new ArrayList<>();
            }
            mDatas.clear();
            mDatas.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void clearDatas() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    /** Redraws every row after the data list was changed in place. */
    public void updateData() {
        notifyDataSetChanged();
    }

    public void setOnRecyclerItemClickListener(com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener listener) {
        this.onRecyclerItemClickListener = listener;
    }

    /**
     * Item click in the form (holder, adapter, position, item id).
     */
    public interface OnRecyclerItemClickListener extends com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener {

        void itemOnClickListener(BaseViewHolder viewHolder, BaseRecyclerAdapter adapter, int position, long itemId);

        @Override
        default void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int itemViewType) {
            itemOnClickListener(holder, adapter, position, adapter.getItemId(position));
        }
    }
}
