/*
 * Feeds a list view of discovered projection devices, one row per LelinkServiceInfo held in a
 * private copy of the caller's list. Each row reads LeboyunUtils' static state when it is bound.
 * The connected device gets the enable icon and colors with the connecting label, the last-used
 * device gets the reconnect label while nothing is connected, and every other row is shown
 * disabled. Because that state lives outside the adapter, a change of connection shows only after
 * the list is redrawn, for example through setItems or notifyDataSetChanged.
 */
package com.zenvevio.course.am.projectionscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.zenvevio.course.am.R;

import java.util.ArrayList;
import java.util.List;

public class ProjectionItemsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<LelinkServiceInfo> items = new ArrayList<>();
    private int colorEnable;
    private int colorDisable;
    private int colorReconnect;
    private String projection_connecting, projection_reconnect;

    public ProjectionItemsAdapter(Context context) {
        this.context = context;
        // With a null context nothing is resolved: the colors stay 0, both labels stay null and
        // layoutInflater stays null, so getView cannot inflate rows.
        if (context != null) {
            layoutInflater = LayoutInflater.from(context);
            colorEnable = ContextCompat.getColor(context, R.color.projection_enable);
            colorDisable = ContextCompat.getColor(context, R.color.projection_disable);
            colorReconnect = ContextCompat.getColor(context, R.color.projection_reconnect);

            projection_connecting = context.getString(R.string.projection_connecting);
            projection_reconnect = context.getString(R.string.projection_reconnect);
        }
    }

    public void setItems(List<LelinkServiceInfo> items) {
        // The contents are copied, so later edits to the caller's list show only after another
        // setItems; null just empties the list.
        if (items == null) {
            this.items.clear();
            notifyDataSetChanged();
        } else {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay tied to a device across setItems.
        return position;
    }

    @Override
    public LelinkServiceInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            // The row is inflated without a parent, so the root's layout params from the XML are
            // not applied; the holder caches the four views for reuse.
            convertView = layoutInflater.inflate(R.layout.item_popup_win_projection, null);
            vh = new ViewHolder();
            vh.projection_item_status = (ImageView) convertView.findViewById(R.id.projection_item_status);
            vh.projection_item_name = (TextView) convertView.findViewById(R.id.projection_item_name);
            vh.projection_item_connecting = (TextView) convertView.findViewById(R.id.projection_item_connecting);
            vh.projection_item_divider = convertView.findViewById(R.id.projection_item_divider);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so both branches here and below set every attribute the previous item
        // may have changed; only the last row hides its divider.
        if (position == getCount() - 1) {
            vh.projection_item_divider.setVisibility(View.GONE);
        } else {
            vh.projection_item_divider.setVisibility(View.VISIBLE);
        }

        LelinkServiceInfo item = getItem(position);
        vh.projection_item_name.setText(item.getName());

        // Example: with rows A, B and C and B connected, B shows the enable icon and the
        // connecting label, while A and C are disabled with no label, since nothing is offered for
        // reconnect while connected. With no connection and C's uid as the latest, C alone shows
        // the reconnect label.
        if (LeboyunUtils.isSameLelinkService(item, LeboyunUtils.currentLelinkServiceInfo)) {
            vh.projection_item_status.setImageResource(R.drawable.projection_item_enable);
            vh.projection_item_connecting.setVisibility(View.VISIBLE);
            vh.projection_item_connecting.setTextColor(colorEnable);
            vh.projection_item_connecting.setText(projection_connecting);
            vh.projection_item_name.setTextColor(colorEnable);
        } else {
            vh.projection_item_status.setImageResource(R.drawable.projection_item_disable);
            vh.projection_item_name.setTextColor(colorDisable);
            if (LeboyunUtils.isLatestUsedLelinkService(item)) {
                vh.projection_item_connecting.setVisibility(View.VISIBLE);
                vh.projection_item_connecting.setTextColor(colorReconnect);
                vh.projection_item_connecting.setText(projection_reconnect);
            } else {
                vh.projection_item_connecting.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Holds one row's views and is stored as that row's tag.
     */
    class ViewHolder {
        private ImageView projection_item_status;
        private TextView projection_item_name;
        private TextView projection_item_connecting;
        private View projection_item_divider;
    }

}
