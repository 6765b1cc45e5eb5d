/*
 * Turns two separate data sources into one scrolling list. The hot list and the type list each add
 * at most one fixed row at the top, and each of those rows holds a nested RecyclerView. Every
 * later position indexes into rows, a flat list where each block adds its name string followed by
 * its papers. setHotData and setListData may arrive in either order; each one replaces only its
 * own part and then refreshes the whole list. The view type is worked out from the position and
 * fixedCount, and onBindViewHolder works it out again to choose the cast.
 */
package com.zenvevio.course.am.mock.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.mock.bean.SimulationBlockBean;
import com.zenvevio.course.am.mock.bean.SimulationHotBean;
import com.zenvevio.course.am.mock.bean.SimulationItemBean;
import com.zenvevio.course.am.mock.bean.SimulationRecommendBean;
import com.zenvevio.course.am.mock.bean.SimulationTypeBean;
import com.zenvevio.course.am.mock.ui.activity.WorkSimulationCoverActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended test papers page: a row of hot papers, the grid of paper types, then each
 * recommended block as a title followed by its papers. A paper opens its cover.
 */
public class SimulationRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids. TYPE_HOT and TYPE_TYPES each appear at most once, and only at the top of the
     * list.
     */
    private static final int TYPE_HOT = 1;
    private static final int TYPE_TYPES = 2;
    private static final int TYPE_TITLE = 3;
    private static final int TYPE_ITEM = 4;

    /**
     * These lists are never null, because both setters replace null with an empty list; fixedCount
     * and getItemViewType call isEmpty on them without a null check. The list passed in is kept as
     * given, not copied.
     */
    private List<SimulationHotBean> hotList = new ArrayList<>();
    private List<SimulationTypeBean> typeList = new ArrayList<>();
    /** Rows after the fixed ones: a block title (String) or a paper (SimulationItemBean). */
    private final List<Object> rows = new ArrayList<>();

    public void setHotData(List<SimulationHotBean> list) {
        hotList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setListData(SimulationRecommendBean bean) {
        typeList = bean == null || bean.getRecommendedTypeList() == null ? new ArrayList<>() : bean.getRecommendedTypeList();
        rows.clear();
        if (bean != null && bean.getBodyExamListList() != null) {
            for (SimulationBlockBean block : bean.getBodyExamListList()) {
                // A null block name becomes "" so the block still gets a title row, because a row
                // counts as a title exactly when it is a String. For example, block A with 2
                // papers and block B with none give rows ["A", p1, p2, "B"].
                rows.add(block.getName() == null ? "" : block.getName());
                if (block.getExamList() != null) rows.addAll(block.getExamList());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Number of fixed rows before rows begins: 0, 1 or 2. For example, with an empty hot list and
     * a non-empty type list this returns 1, so position 0 is the types grid and position 1 shows
     * rows[0].
     */
    private int fixedCount() {
        return (hotList.isEmpty() ? 0 : 1) + (typeList.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemCount() {
        return fixedCount() + rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the hot row exists it is always position 0. Any other position below fixedCount is
        // the types grid, which is position 1 when the hot row exists and position 0 when it does
        // not.
        if (position == 0 && !hotList.isEmpty()) return TYPE_HOT;
        if (position < fixedCount()) return TYPE_TYPES;
        return rows.get(position - fixedCount()) instanceof String ? TYPE_TITLE : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new SimulationItemViewHolder(parent);
        }
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simulation_block_title, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        // The hot row and the types row both wrap a plain RecyclerView built in code, with no
        // layout resource. Only the layout manager differs: a horizontal list for hot papers and a
        // four-column grid for types.
        RecyclerView rv = new RecyclerView(parent.getContext());
        rv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == TYPE_HOT) {
            rv.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        } else {
            rv.setLayoutManager(new GridLayoutManager(parent.getContext(), 4));
        }
        return new RecyclerView.ViewHolder(rv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // A new inner adapter is created on every bind, so after notifyDataSetChanged the nested
        // list shows the current hotList or typeList.
        if (type == TYPE_HOT) {
            ((RecyclerView) holder.itemView).setAdapter(new MockHotPaperAdapter(holder.itemView.getContext(), hotList));
        } else if (type == TYPE_TYPES) {
            ((RecyclerView) holder.itemView).setAdapter(new SimulationTypeItemAdapter(typeList));
        } else if (type == TYPE_TITLE) {
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText((String) rows.get(position - fixedCount()));
        } else {
            // item is final so the click lambda can capture it. Each bind replaces the listener,
            // so a recycled holder opens the paper it now shows, passing that paper's id to the
            // cover screen.
            final SimulationItemBean item = (SimulationItemBean) rows.get(position - fixedCount());
            ((SimulationItemViewHolder) holder).onBind(item);
            holder.itemView.setOnClickListener(v -> WorkSimulationCoverActivity.Companion.enter(v.getContext(), item.getId()));
        }
    }
}
