/*
 * Lets a vertical list nested in a scrolling parent decide who handles the drag. On each press it
 * tells the parent whether it may intercept, based on a flag that a NewsEvent sets over the event
 * bus. When the finger drags down while the list is already at its top, it hands the touch back to
 * the parent.
 */
package com.zenvevio.course.am.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.course.am.homepage.NewsEvent;
import com.zenvevio.course.am.homepage.adapter.HomeNewsAdapter;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ListUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsRecyclerView extends RecyclerView {
    private float startY = 0;
    /**
     * When true, the parent is asked not to intercept new gestures; it starts false.
     */
    private boolean isIntercepted;

    public NewsRecyclerView(Context context) {
        super(context);
    }

    public NewsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(isIntercepted);
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.e("事件********************move-------------");
                float y = ev.getY();
                // A positive difference means the finger has moved down since the press.
                if (y - startY > 0) {
                    //向上滚动
                    boolean canScroll = canScrollVertically(-1);
                    // At the top the list cannot scroll any further, so the parent takes over the
                    // rest of the gesture.
                    if (!canScroll) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;

        }

        // Events are always passed on, so the list still scrolls itself.
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsEvent(NewsEvent event) {
        // The adapter must be a HomeNewsAdapter; with no data the flag is forced false, so the
        // parent keeps the gesture.
        if (ListUtils.isEmpty(((HomeNewsAdapter)getAdapter()).getmDatas())){
            isIntercepted=false;
        }else {
            if (isIntercepted != event.isNews) {
                isIntercepted = event.isNews;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps the subscription only while the
        // view is on screen.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }
}
