/*
 * Binds a discount-package card that shows the package amount and a countdown in hours, minutes,
 * seconds and hundredths of a second, redrawn about every 16 ms. Each holder has its own runnable,
 * attach-state listener and start time. Redrawing runs while the image view is attached to a
 * window and pauses while it is detached. When a bind brings an item whose currentTime differs
 * from the one the timer was built for, the old timer is removed and a new one counts down from
 * data.time again. At zero the display shows all zeros, the attach listener is removed and the
 * outer listener's onFinish runs. Clicks log an event chosen by smallPkgType and pass the item to
 * onClick.
 */
package com.zenvevio.course.am.homepage.adapter.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.homepage.adapter.multi.ItemViewBinder;
import com.zenvevio.course.am.homepage.bean.DiscountLessonPackage;

import org.jetbrains.annotations.NotNull;

public class DiscountLessonPackageItemBinder extends ItemViewBinder<DiscountLessonPackage, DiscountLessonPackageItemBinder.ViewHolder> {
    /**
     * May be null; every use below checks it first.
     */
    private OnSmallPkgListener listener;

    public DiscountLessonPackageItemBinder(Context context, OnSmallPkgListener listener) {
        super(context);
        this.listener = listener;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_discount_lesson_package, parent, false));
        holder.imageView.setOnClickListener(v -> {
            Object object = v.getTag(R.id.recycle_view_item_data);
            // The item comes from the image tag set in onBindViewHolder, so a click acts on the
            // item most recently bound to this holder.
            if (getContext() == null || !(object instanceof DiscountLessonPackage))
                return;
            DiscountLessonPackage data = (DiscountLessonPackage) object;
            // A smallPkgType of 1 logs the "A" event, and any other value logs the "B" event.
            if (data.smallPkgType == 1) {
                AgentUserStatus.onUserPayEvent("clickoppo_home_cepingA");
            } else {
                AgentUserStatus.onUserPayEvent("clickoppo_home_cepingB");
            }
            if (listener != null) {
                listener.onClick(data);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, DiscountLessonPackage discountLessonPackage) {
        holder.imageView.setTag(R.id.recycle_view_item_data, discountLessonPackage);
        // The amount is cast to int, which drops any fraction, so 9.9 shows as "9 ".
        holder.amountTv.setText((int) discountLessonPackage.smallPkgAmount + " ");
        initSchedule(holder, discountLessonPackage);
    }

    private void initSchedule(@NotNull ViewHolder holder, DiscountLessonPackage data) {
        // A positive holder.currentTime means a timer was already built. A different value means
        // this bind brings a different countdown, so the old timer is removed.
        if (holder.currentTime > 0 && holder.currentTime != data.currentTime && holder.runnable != null) {
            stopScheduleChange(holder);
            holder.currentTime = 0;
            // The old listener is removed before a new one is added, so listeners do not pile up
            // on the image view across rebinds.
            holder.imageView.removeOnAttachStateChangeListener(holder.listener);
            holder.runnable = null;
        }
        if (holder.runnable == null) {
            // The start time is fixed when the timer is built. Because the remaining time comes
            // from the wall clock, it keeps dropping while the view is detached; only the
            // redrawing pauses.
            holder.startTimerTime = System.currentTimeMillis();
            holder.currentTime = data.currentTime;
            holder.listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    startScheduleChange(holder);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    stopScheduleChange(holder);
                }
            };
            holder.runnable = () -> {
                // With data.time 60000 and 1500 ms elapsed, this gives 58500, which is shown as 00
                // 00 58 50.
                long time = data.time - (System.currentTimeMillis() - holder.startTimerTime);
                if (time <= 0) {
                    // Nothing is posted again here, so the countdown stops at zero.
                    updateTimeShow(holder, 0);
                    holder.imageView.removeOnAttachStateChangeListener(holder.listener);
                    if (listener != null) {
                        listener.onFinish();
                    }
                } else {
                    updateTimeShow(holder, time);
                    // The flag is cleared so the guard in startScheduleChange lets the next frame
                    // be posted.
                    holder.isStartSchedule = false;
                    startScheduleChange(holder);
                }
            };
            holder.imageView.addOnAttachStateChangeListener(holder.listener);
            // If the view is already attached, the new listener will not get an attach callback,
            // so the countdown is started here directly.
            if (holder.imageView.getWindowToken() != null) {
                startScheduleChange(holder);
            }
        }
    }

    private void updateTimeShow(@NotNull ViewHolder holder, long time) {
        // For 3723456 ms this gives hour 1, min 2, sec 3 and hundredths 45.
        int hour = (int) (time / 3600000);
        int min = (int) (time % 3600000 / 60000);
        int sec = (int) (time % 60000l / 1000);
        int mills = (int) (time % 1000 / 10);
        holder.hourTv.setText(format(hour));
        holder.minuteTv.setText(format(min));
        holder.secondTv.setText(format(sec));
        holder.millSecondTv.setText(format(mills));
    }

    private String format(int value) {
        // Pads single digits to two digits. Values of 100 or more, which only hours can reach,
        // print in full.
        return value < 10 ? ("0" + value) : ("" + value);
    }

    private void startScheduleChange(ViewHolder holder) {
        if (holder != null && holder.imageView != null && !holder.isStartSchedule) {
            holder.isStartSchedule = true;
            holder.imageView.postDelayed(holder.runnable, 16);
        }
    }

    private void stopScheduleChange(ViewHolder holder) {
        if (holder != null && holder.imageView != null && holder.isStartSchedule) {
            holder.isStartSchedule = false;
            holder.imageView.removeCallbacks(holder.runnable);
        }
    }

    protected static class ViewHolder extends BaseViewHolder {
        Runnable runnable;
        boolean isStartSchedule = false;
        View.OnAttachStateChangeListener listener;
        ImageView imageView;
        TextView hourTv;
        TextView minuteTv;
        TextView secondTv;
        TextView millSecondTv;
        TextView amountTv;
        long startTimerTime = 0;
        /**
         * Copied from the bound item and compared on each bind to tell whether the holder's timer
         * still belongs to that item.
         */
        long currentTime = 0;


        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img_discount);
            hourTv = view.findViewById(R.id.hour_tv);
            minuteTv = view.findViewById(R.id.minute_tv);
            secondTv = view.findViewById(R.id.second_tv);
            millSecondTv = view.findViewById(R.id.millSecond_tv);
            amountTv = view.findViewById(R.id.amountTv);
        }
    }

    /**
     * onClick runs for image clicks, and onFinish runs when a countdown reaches zero.
     */
    public interface OnSmallPkgListener {
        void onClick(DiscountLessonPackage data);

        void onFinish();
    }

}
