/*
 * Shows a list of strings in a full-width popup built from the choose_list layout. Tapping an item
 * dismisses the popup and passes that string to the subclass's changeText, and each dismissal
 * reported to this listener is forwarded to onDismissPop. The constructor builds the popup, sizes
 * the list area as item count times subject_height, and installs a touch interceptor that
 * dismisses on a release below that height. getPopWindow builds a new popup around the same view
 * on each call and replaces the field, but the touch interceptor is set only on the popup built in
 * the constructor.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.PopListAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;

import java.util.ArrayList;

/**
 * Implements the dismiss callback so that each popup built here can register itself through
 * setOnDismissListener(this).
 */
public abstract class ListPopWindow implements CustomPopWindow.DismissCallBack {

    private View popView;
    private CustomPopWindow popWindow;
    private Context context;
    private int itemHeight = 0;
    /**
     * Stays 0 when the list is null, so any release with a positive y then dismisses the popup.
     */
    private int height;

    public ListPopWindow(Context context, final ArrayList<String> list) {
        this.context = context;
        popView = LayoutInflater.from(context).inflate(R.layout.choose_list, null);
        RecyclerView rvPop = (RecyclerView) popView.findViewById(R.id.rv_pop);
        View view = popView.findViewById(R.id.view);
        rvPop.setLayoutManager(new LinearLayoutManager(context));
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popView)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackgroundColor(R.color.color_b0000000)
                .enableBackgroundDark(false)
                .enableOutsideTouchableDissmiss(true)
                .setOnDismissListener(this)
                .create();
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.subject_height);
        if (list != null) {
            // For example, 5 items with a 48 px subject_height give 240, and releases lower than
            // 240 px close the popup.
            height = list.size() * itemHeight;
        }
        PopupWindow window = popWindow.getPopupWindow();
        // a touch released below the list items closes the popup
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        popWindow.dismiss();
                    }
                }
                // Returning false lets the touch continue to the popup's normal handling, so item
                // clicks still work.
                return false;
            }
        });
        PopListAdapter popAdapter = new PopListAdapter(context, list, 0);
        rvPop.setAdapter(popAdapter);
        popAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int itemViewType) {
                if (popWindow != null)
                    popWindow.dismiss();
                // Position indexes the same list the adapter was given, so the text passed on
                // matches the tapped row.
                changeText(list.get(position));
            }
        });
        // A click on the view with id "view" closes the popup without choosing an item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null)
                    popWindow.dismiss();
            }
        });
    }

    /**
     * Each call replaces popWindow, so later dismissals from the item and view clicks target the
     * newest popup.
     */
    public CustomPopWindow getPopWindow() {
        popWindow = new CustomPopWindow
                .PopupWindowBuilder(context)
                .setView(popView)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackgroundColor(R.color.color_b0000000)
                .enableBackgroundDark(false)
                .enableOutsideTouchableDissmiss(true)
                .setOnDismissListener(this)
                .create();
        return popWindow;
    }

    @Override
    public void onDismiss(CustomPopWindow popWindow) {
        onDismissPop(popWindow);
    }

    public abstract void changeText(String s);

    public abstract void onDismissPop(CustomPopWindow popWindow);
}
