// Stand-in for FlycoDialog_Lib's com.flyco.dialog.widget.ActionSheetDialog (not on Maven Central): a bottom sheet listing
// items (menu items, titles or an adapter) and a cancel row; an item click calls OnOperItemClickL.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {
    private BaseAdapter adapter;
    private final List<String> names = new ArrayList<>();
    private OnOperItemClickL onOperItemClickL;
    private boolean titleShow = true;
    private String title = "提示";
    private int itemTextColor = Color.parseColor("#303030");
    private float itemTextSize = 17;
    private float itemHeight = 48;
    private int cancelTextColor = Color.parseColor("#44A2FF");
    private float cancelTextSize = 17;
    private String cancelText = "取消";
    private int dividerColor = Color.parseColor("#D7D7D9");
    private int lvBgColor = Color.WHITE;
    private int itemPressColor = Color.parseColor("#ffcccccc");

    /**
     * Only each item's mOperName is kept and mResId is dropped, so no icon shows, while
     * FlycoDialog draws the item's icon beside its text.
     */
    public ActionSheetDialog(Context context, ArrayList<DialogMenuItem> baseItems, View animateView) {
        super(context, animateView);
        if (baseItems != null) {
            for (DialogMenuItem item : baseItems) {
                names.add(item.mOperName);
            }
        }
    }

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, animateView);
        if (items != null) {
            for (String item : items) {
                names.add(item);
            }
        }
    }

    public ActionSheetDialog(Context context, BaseAdapter adapter, View animateView) {
        super(context, animateView);
        this.adapter = adapter;
    }

    public void setOnOperItemClickL(OnOperItemClickL l) {
        this.onOperItemClickL = l;
    }

    public ActionSheetDialog isTitleShow(boolean show) {
        titleShow = show;
        return this;
    }

    public ActionSheetDialog title(String title) {
        this.title = title;
        return this;
    }

    /**
     * The radius is ignored and the rows keep square corners, whereas FlycoDialog rounds the sheet
     * with it.
     */
    public ActionSheetDialog cornerRadius(float radius) {
        return this;
    }

    public ActionSheetDialog itemTextColor(int color) {
        itemTextColor = color;
        return this;
    }

    public ActionSheetDialog itemTextSize(float size) {
        itemTextSize = size;
        return this;
    }

    public ActionSheetDialog itemHeight(float height) {
        itemHeight = height;
        return this;
    }

    public ActionSheetDialog cancelText(int color) {
        cancelTextColor = color;
        return this;
    }

    public ActionSheetDialog cancelText(String text) {
        cancelText = text;
        return this;
    }

    public ActionSheetDialog cancelTextSize(float size) {
        cancelTextSize = size;
        return this;
    }

    public ActionSheetDialog dividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public ActionSheetDialog lvBgColor(int color) {
        lvBgColor = color;
        return this;
    }

    public ActionSheetDialog itemPressColor(int color) {
        itemPressColor = color;
        return this;
    }

    private TextView row(String text, int color, float size) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(size);
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemHeight, mDisplayMetrics));
        android.graphics.drawable.StateListDrawable background = new android.graphics.drawable.StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new android.graphics.drawable.ColorDrawable(itemPressColor));
        background.addState(new int[0], new android.graphics.drawable.ColorDrawable(lvBgColor));
        tv.setBackground(background);
        return tv;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        if (titleShow && title != null) {
            root.addView(row(title, Color.GRAY, 13));
        }
        ListView lv = new ListView(mContext);
        lv.setDivider(new android.graphics.drawable.ColorDrawable(dividerColor));
        lv.setDividerHeight(1);
        if (adapter == null) {
            adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, names) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    return row(getItem(position), itemTextColor, itemTextSize);
                }
            };
        }
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            if (onOperItemClickL != null) {
                onOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
        root.addView(lv);
        TextView cancel = row(cancelText, cancelTextColor, cancelTextSize);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        return root;
    }

    @Override
    public void setUiBeforShow() {
    }
}
