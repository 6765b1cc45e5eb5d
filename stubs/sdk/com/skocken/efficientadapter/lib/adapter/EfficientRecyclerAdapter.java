// Stand-in for EfficientAdapter (com.skocken:efficientadapter.lib, served by JCenter/JitPack only, not by Maven Central): a RecyclerView
// adapter of a list of objects, each item inflated from one layout and bound by an instance of the given view-holder
// class (made through its (View) constructor); a tap on an item calls the OnItemClickListener.
package com.skocken.efficientadapter.lib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EfficientRecyclerAdapter<T> extends RecyclerView.Adapter<EfficientViewHolder<T>> implements EfficientAdapter<T> {
    private final int layoutResId;
    private final Class<?> viewHolderClass;
    private final List<T> objects;
    private OnItemClickListener<T> onItemClickListener;

    public EfficientRecyclerAdapter(int layoutResId, Class<?> viewHolderClass, List<T> objects) {
        this.layoutResId = layoutResId;
        this.viewHolderClass = viewHolderClass;
        this.objects = objects == null ? new ArrayList<>() : objects;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void addAll(Collection<? extends T> items) {
        objects.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public EfficientViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        try {
            return (EfficientViewHolder<T>) viewHolderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("view holder " + viewHolderClass + " needs a public (View) constructor", e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EfficientViewHolder<T> holder, int position) {
        T object = objects.get(position);
        holder.onBindView(object, position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(this, v, objects.get(at), at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }
}
