/*
 * Builds the home list's course-purchase card, whose two tappable areas either open an
 * introduction web page or start a purchase consultation. Listeners are attached once when the
 * holder is created. onBindViewHolder stores the current PurchaseCourseBean as a tag on both
 * areas, and each click reads that tag back, so a recycled holder acts on the item it was last
 * bound to. Each click first notifies the optional OnButtonClickListener, then does its own action
 * and records an analytics event.
 */
package com.zenvevio.course.am.homepage.adapter.binder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.homepage.adapter.multi.ItemViewBinder;
import com.zenvevio.course.am.homepage.bean.OpenCustomerPageBean;
import com.zenvevio.course.am.homepage.bean.PurchaseCourseBean;
import com.zenvevio.course.am.webview.ActivePerformWebActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 小课堂购课
 */

public class PurchaseCourseItemBinder extends ItemViewBinder<PurchaseCourseBean, PurchaseCourseItemBinder.ViewHolder> {

    /**
     * Optional callback fired before either area's own action; it may be null, which is checked on
     * each click.
     */
    private OnButtonClickListener onButtonClickListener;

    public PurchaseCourseItemBinder(Context context, OnButtonClickListener onButtonClickListener) {
        super(context);
        this.onButtonClickListener = onButtonClickListener;
    }


    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {

        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.home_purchase_course_item, parent, false));

        holder.view_line_left.setOnClickListener(v -> {
            // Until onBindViewHolder has set the tag it is null, the instanceof check fails, and
            // the click does nothing.
            Object tag = v.getTag(R.id.recycle_view_item_data);
            if (!(tag instanceof PurchaseCourseBean)) {
                return;
            }

            if (null != onButtonClickListener) {
                onButtonClickListener.onClick();
            }

            String cyvozoUrl = ((PurchaseCourseBean) tag).getCyvozoUrl();
            // The page opens and the event is logged only when the bean has a non-empty URL and a
            // context is available; otherwise the click only notifies the callback.
            if (!TextUtils.isEmpty(cyvozoUrl) && null != getContext()) {
                Intent intent = new Intent(getContext(), ActivePerformWebActivity.class);
                intent.putExtra("web_url", cyvozoUrl);
                intent.putExtra("web_title", "1分钟了解掌门1对1");
                getContext().startActivity(intent);
                AgentUserStatus.onUserPayEvent("click_newhome_liaojieH5");
            }
        });

        holder.view_line_right.setOnClickListener(v -> {
            Object tag = v.getTag(R.id.recycle_view_item_data);
            if (!(tag instanceof PurchaseCourseBean)) {
                return;
            }

            if (null != onButtonClickListener) {
                onButtonClickListener.onClick();
            }

            // Unlike the left area, this event is logged on every click that passes the tag check,
            // before the contact method is chosen.
            AgentUserStatus.onUserPayEvent("click_newhome_shoppingconsult");
            PurchaseCourseBean purchaseCourseBean = (PurchaseCourseBean) tag;
            // A phone-type bean with a null or empty number does nothing further, while a
            // non-phone bean posts an OpenCustomerPageBean on RxBus for its subscribers to handle.
            if (purchaseCourseBean.isTel()) {
                String mobile = purchaseCourseBean.getMobile();
                if (null != mobile && mobile.length() > 0) {
                    WithoutFoxDialog.showMobileDialog(getContext(), mobile, mobile);
                }
            } else {
                RxBus.getInstance().send(new OpenCustomerPageBean());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, PurchaseCourseBean item) {
        // Binding only attaches the item; the click listeners set up at creation read it back from
        // this tag.
        holder.view_line_right.setTag(R.id.recycle_view_item_data, item);
        holder.view_line_left.setTag(R.id.recycle_view_item_data, item);
    }


    protected static class ViewHolder extends BaseViewHolder {
        View view_line_right;
        View view_line_left;

        public ViewHolder(View view) {
            super(view);
            view_line_right = view.findViewById(R.id.view_line_right);
            view_line_left = view.findViewById(R.id.view_line_left);
        }
    }


    /**
     * Lets the host react to a tap on either area, but onClick carries no indication of which one
     * was tapped.
     */
    public interface OnButtonClickListener {
        void onClick();
    }
}
