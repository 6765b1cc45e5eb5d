// Stand-in for recyclerview-swipe (com.yanzhenjie:recyclerview-swipe 1.1.4): the served AAR is built on the old support
// RecyclerView, which this AndroidX app cannot hold. This RecyclerView offers an item's swipe menu on a long press of the item: the
// right menu's items, then the left one's, are listed in a dialog, and choosing one calls the OnSwipeMenuItemClickListener.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator swipeMenuCreator;
    private OnSwipeMenuItemClickListener swipeMenuItemClickListener;

    public SwipeMenuRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Set on every attach, this replaces any long-click listener the adapter gave the
                // item view; the library opens menus by a sideways swipe and leaves item listeners
                // alone.
                view.setOnLongClickListener(v -> openMenu(getChildAdapterPosition(v)));
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        swipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        swipeMenuItemClickListener = listener;
    }

    /** Lists the item's menu; false when the item has none. */
    public boolean openMenu(int adapterPosition) {
        if (swipeMenuCreator == null || adapterPosition == NO_POSITION || getAdapter() == null) return false;
        int viewType = getAdapter().getItemViewType(adapterPosition);
        SwipeMenu left = new SwipeMenu(viewType);
        SwipeMenu right = new SwipeMenu(viewType);
        swipeMenuCreator.onCreateMenu(left, right, viewType);
        List<CharSequence> titles = new ArrayList<>();
        List<int[]> picks = new ArrayList<>(); // {menu position, direction}
        for (int i = 0; i < right.getMenuItems().size(); i++) {
            titles.add(right.getMenuItems().get(i).getText());
            picks.add(new int[]{i, RIGHT_DIRECTION});
        }
        for (int i = 0; i < left.getMenuItems().size(); i++) {
            titles.add(left.getMenuItems().get(i).getText());
            picks.add(new int[]{i, LEFT_DIRECTION});
        }
        if (titles.isEmpty()) return false;
        AlertDialog[] shown = new AlertDialog[1];
        shown[0] = new AlertDialog.Builder(getContext()).setItems(titles.toArray(new CharSequence[0]), (dialog, which) -> {
            if (swipeMenuItemClickListener != null) {
                // The Closeable given dismisses the dialog, which setItems already closes on a
                // pick; in the library it slides the item's open menu shut.
                swipeMenuItemClickListener.onItemClick(() -> shown[0].dismiss(), adapterPosition, picks.get(which)[0], picks.get(which)[1]);
            }
        }).show();
        return true;
    }
}
