/*
 * Flattens groups and their children into RecyclerView positions: getItemCount and locate both
 * walk the groups in order, after an optional header row, counting one row per group plus its
 * children while it is in expandGroupSet. getItemViewType, onCreateViewHolder and onBindViewHolder
 * all rely on that same mapping. onGroupClick changes expandGroupSet and then refreshes
 * everything, so counts and positions are worked out again on each pass. Subclasses supply the
 * groups and the group and child holders; the listener and the header and empty producers are
 * optional.
 */
package com.zenvevio.course.am.afterwork.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.apad.widgets.recyclerview.ViewProducer;

import java.util.HashSet;
import java.util.Set;

/**
 * A two-level list: groups, each followed by its children while it is expanded. A tap on an
 * expandable group toggles it (unless the listener intercepts); a tap on a group without children
 * or on a child goes to the listener. An optional header row comes first; an optional empty row
 * is shown when there is no group.
 */
public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChildBean>, ChildBean,
        GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, ChildViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These share one switch with ViewProducer's header and empty view types, so they must differ
     * from those values.
     */
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    /**
     * Groups are matched by equals and hashCode: a new object equal to an expanded one counts as
     * expanded, while one that is not equal starts closed even when its data matches.
     */
    private final Set<GroupBean> expandGroupSet = new HashSet<>();
    private ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> listener;
    private ViewProducer headerViewProducer;
    private boolean showHeaderWhenEmpty;
    private ViewProducer emptyViewProducer;

    /**
     * getGroupCount and getGroupItem are called again for every position lookup and every row
     * count.
     */
    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupIndex);

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract void onBindGroupViewHolder(GroupViewHolder holder, GroupBean groupBean, boolean isExpand);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int childViewType);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, GroupBean groupBean, ChildBean childBean);

    public void setListener(ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> listener) {
        this.listener = listener;
    }

    /**
     * With showWhenEmpty false, the header disappears while there are no groups; in either case
     * the whole list is rebuilt.
     */
    public void setHeaderViewProducer(ViewProducer producer, boolean showWhenEmpty) {
        headerViewProducer = producer;
        showHeaderWhenEmpty = showWhenEmpty;
        notifyDataSetChanged();
    }

    public void setEmptyViewProducer(ViewProducer producer) {
        emptyViewProducer = producer;
        notifyDataSetChanged();
    }

    public boolean isGroupExpanding(GroupBean groupBean) {
        return expandGroupSet.contains(groupBean);
    }

    private boolean isEmpty() {
        return getGroupCount() == 0;
    }

    /**
     * One header row only when a producer is set and there are groups, or when showHeaderWhenEmpty
     * is true.
     */
    private int headerCount() {
        return headerViewProducer != null && (!isEmpty() || showHeaderWhenEmpty) ? 1 : 0;
    }

    /**
     * A group takes one row, plus its children only when it is both expandable and expanded: an
     * expanded group with 3 children takes 4 rows, and a closed one takes 1.
     */
    private int groupRows(GroupBean group) {
        return 1 + (group.isExpandable() && expandGroupSet.contains(group) ? group.getChildCount() : 0);
    }

    @Override
    public int getItemCount() {
        if (isEmpty()) {
            // With no groups the list holds at most the header and the empty row, so 0, 1 or 2
            // items.
            return headerCount() + (emptyViewProducer != null ? 1 : 0);
        }
        int count = headerCount();
        for (int i = 0; i < getGroupCount(); i++) {
            count += groupRows(getGroupItem(i));
        }
        return count;
    }

    /** {group index, child index or -1} of an adapter position past the header. */
    private int[] locate(int position) {
        // Example: with a header, group 0 expanded with 2 children and group 1 closed, position 3
        // gives p=2; group 0 has 3 rows, so it returns {0,1}, the second child. Position 4 gives
        // p=3, which is 0 after subtracting group 0's rows, and returns {1,-1}.
        int p = position - headerCount();
        for (int i = 0; i < getGroupCount(); i++) {
            if (p == 0) return new int[]{i, -1};
            int rows = groupRows(getGroupItem(i));
            if (p < rows) return new int[]{i, p - 1};
            p -= rows;
        }
        // A position past the last row yields {-1, -1}.
        return new int[]{-1, -1};
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first and the empty check second, because with no groups the row
        // after the header is the empty row, which locate cannot map.
        if (position < headerCount()) return ViewProducer.VIEW_TYPE_HEADER;
        if (isEmpty()) return ViewProducer.VIEW_TYPE_EMPTY;
        // Each call walks the groups from the start, so the time for each lookup grows with the
        // number of groups.
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ViewProducer.VIEW_TYPE_HEADER:
                return headerViewProducer.onCreateViewHolder(parent);
            case ViewProducer.VIEW_TYPE_EMPTY:
                return emptyViewProducer.onCreateViewHolder(parent);
            case TYPE_GROUP:
                // Group and child holders are created with TYPE_GROUP or TYPE_CHILD as their view
                // type, so each subclass factory sees a single type.
                return onCreateGroupViewHolder(parent, viewType);
            default:
                return onCreateChildViewHolder(parent, viewType);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position rather than read from the holder, so the
        // bind matches the current expand state.
        int type = getItemViewType(position);
        if (type == ViewProducer.VIEW_TYPE_HEADER) {
            headerViewProducer.onBindViewHolder(holder);
            return;
        }
        if (type == ViewProducer.VIEW_TYPE_EMPTY) {
            emptyViewProducer.onBindViewHolder(holder);
            return;
        }
        int[] at = locate(position);
        final GroupBean group = getGroupItem(at[0]);
        if (at[1] < 0) {
            final GroupViewHolder groupHolder = (GroupViewHolder) holder;
            onBindGroupViewHolder(groupHolder, group, isGroupExpanding(group));
            // Listeners are set on every bind, replacing those of the row this recycled view last
            // showed, and they capture this row's group and holder.
            holder.itemView.setOnClickListener(v -> onGroupClick(groupHolder, group));
            // A long click counts as handled only when a listener exists and returns true.
            holder.itemView.setOnLongClickListener(v -> listener != null && listener.onGroupLongClicked(group));
        } else {
            final ChildBean child = group.getChildAt(at[1]);
            onBindChildViewHolder((ChildViewHolder) holder, group, child);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onChildClicked(group, child);
            });
        }
    }

    private void onGroupClick(GroupViewHolder holder, GroupBean group) {
        if (group.isExpandable()) {
            boolean isExpand = expandGroupSet.contains(group);
            // The listener sees the state before the toggle: isExpand true means the group is
            // about to close.
            if (listener == null || !listener.onInterceptGroupExpandEvent(group, isExpand)) {
                if (isExpand) {
                    expandGroupSet.remove(group);
                } else {
                    expandGroupSet.add(group);
                }
                // The holder learns the new state before the refresh; notifyDataSetChanged then
                // recounts and rebinds every row, because the children added or removed shift all
                // later positions.
                holder.onExpandStatusChanged(this, !isExpand);
                notifyDataSetChanged();
            }
        } else if (listener != null) {
            listener.onGroupClicked(group);
        }
    }

    /** A group row's data: its children and whether it can open. */
    public interface BaseGroupBean<ChildBean> {
        /**
         * Read only while the group is expandable and expanded; getChildAt is then called with
         * indexes 0 to getChildCount()-1.
         */
        int getChildCount();

        ChildBean getChildAt(int childIndex);

        boolean isExpandable();
    }

    public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        /** Called when the group opens (isExpanding) or closes, before the rows are rebound. */
        protected abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }

    public interface ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> {
        /** @return true to keep the group from opening or closing */
        boolean onInterceptGroupExpandEvent(GroupBean groupBean, boolean isExpand);

        void onGroupClicked(GroupBean groupBean);

        boolean onGroupLongClicked(GroupBean groupBean);

        void onChildClicked(GroupBean groupBean, ChildBean childBean);
    }
}
