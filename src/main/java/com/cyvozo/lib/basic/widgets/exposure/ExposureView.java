/*
 * An invisible view that reports itself as exposed. While attached, it listens for ExposureEvent
 * on RxBus. When an event's type matches its own and the view is shown, it builds its window
 * rectangle and passes it, with its key-value data, to ExposureManager.onExposure. The type and
 * data should be set through setMyType, put or putMap before a trigger fires.
 */
package com.cyvozo.lib.basic.widgets.exposure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.RxBus;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class ExposureView extends View  {

    private int type;
    private Subscription subscribe;
    /**
     * A reused buffer: getLocationInWindow fills the first two slots, and the action turns the
     * last two into right and bottom.
     */
    int[] location = new int[4];
    private Map<String, String> data = new HashMap<>();


    public ExposureView(Context context) {
        super(context);
    }

    public ExposureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMyType(int type) {
        this.type = type;
    }

    public void put(String key, String value) {
        data.put(key, value);
    }

    public void putMap(Map<String, String> map) {
        data.putAll(map);
    }

    public void clearData() {
        data.clear();
        // -1 matches none of the TYPE_ constants, so this view stops answering their triggers.
        type = -1;
    }

    // 收到同类型的检测事件时,计算自身在窗口中的左、上、右、下坐标并上报
    private Action1<ExposureEvent> action = event -> {
        // isShown is false when this view or any ancestor is not visible, or the view is not in a
        // window.
        if (!isShown()) {
            return;
        }
        if (type == event.getType()) {
            getLocationInWindow(location);
            // A view at (30,400) measuring 200×50 gives {30,400,230,450}.
            location[2] = location[0] + getMeasuredWidth();
            location[3] = location[1] + getMeasuredHeight();
            ExposureManager.getInstance().onExposure(type, location, data);
        }
    };


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new subscription is made on each attach, so a view that is detached and attached again
        // resumes listening.
        subscribe = RxBus.getInstance().toObservable(ExposureEvent.class).subscribe(action);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribing here means a detached view no longer reacts to triggers.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }

}
