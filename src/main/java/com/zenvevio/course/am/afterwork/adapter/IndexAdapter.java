/*
 * Feeds a BaseAdapter with IndexBean entries and draws each one as a TextView whose background and
 * text color depend on the entry's status. The list passed in is held by reference. addIndexs
 * appends to it and refreshes, while removeIndex drops the last entry. getView reuses rows through
 * a ViewHolder stored as the view's tag.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.IndexBean;

import java.util.ArrayList;

public class IndexAdapter extends BaseAdapter {

    private ArrayList<IndexBean> list;

    private Context context;

    private LayoutInflater inflater;

    public IndexAdapter(Context context, ArrayList<IndexBean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void addIndexs(ArrayList<IndexBean> list) {
        // An empty batch is skipped, so no refresh is triggered when nothing was added.
        if (!list.isEmpty()) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void removeIndex() {
        if (!list.isEmpty()) {
            // Unlike addIndexs, this does not call notifyDataSetChanged, so the caller must
            // refresh the list view after removing.
            list.remove(list.size() - 1);
        }
    }

    @Override
    public int getCount() {
        return list == null || list.isEmpty() ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they change when entries are added or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // A recycled view already carries its ViewHolder as its tag; only a freshly inflated view
        // needs findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.index_item, viewGroup, false);
            holder = new ViewHolder();
            holder.index = (TextView) view.findViewById(R.id.tv_index);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        IndexBean bean = list.get(i);
        holder.index.setText(bean.getIndex());
        int data = bean.getStatus();
        // Status 2 gets the index_done style and status 1 gets index_doing; any other value falls
        // to index_do_not. Each branch sets both background and text color, so reused rows don't
        // keep stale styling.
        if (data == 2) {
            holder.index.setBackground(context.getResources().getDrawable(R.drawable.index_done));
            holder.index.setTextColor(context.getResources().getColor(R.color.blue_1eadf9));
        } else if (data == 1) {
            holder.index.setBackground(context.getResources().getDrawable(R.drawable.index_doing));
            holder.index.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.index.setBackground(context.getResources().getDrawable(R.drawable.index_do_not));
            holder.index.setTextColor(context.getResources().getColor(R.color.black_66));
        }
        return view;
    }

    public class ViewHolder {

        private TextView index;
    }
}
