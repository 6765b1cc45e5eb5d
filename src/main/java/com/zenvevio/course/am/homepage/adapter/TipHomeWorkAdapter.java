/*
 * Feeds a ViewPager with one page per unfinished homework reminder. instantiateItem inflates the
 * shared tip layout, writes the reminder text and its creation time formatted by TimeUtils,
 * attaches a click handler and adds the page to the container. destroyItem removes the page, and
 * isViewFromObject matches because the page view itself is the key object.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.workdetail.WorkAnswerDetailActivity;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.ClickUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;

import java.util.ArrayList;

public class TipHomeWorkAdapter extends PagerAdapter {

    private ArrayList<HomeBean.RemindBoardBean.UnDoIndexBean.UnHomeWorkBean> list;

    public TipHomeWorkAdapter(ArrayList<HomeBean.RemindBoardBean.UnDoIndexBean.UnHomeWorkBean> list) {
        this.list = list;
    }

    public interface OnDoHomeListener {
        void onDoHome();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        View tipHomeWorkItem = LayoutInflater.from(container.getContext()).inflate(R.layout.home_tip_item, container, false);
        // The reminder is captured here so the click handler opens the one shown on this page even
        // after the pager moves on.
        final HomeBean.RemindBoardBean.UnDoIndexBean.UnHomeWorkBean tipHomeWorkBean = list.get(position);
        TextView tvTitle = tipHomeWorkItem.findViewById(R.id.tv_title);
        TextView tvDate = tipHomeWorkItem.findViewById(R.id.tv_date);
        tvTitle.setText(tipHomeWorkBean.getText());
        tvDate.setText(TimeUtils.longToStr(tipHomeWorkBean.getCreateTime()));
        tipHomeWorkItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps within the debounce window of ClickUtils are dropped, so one quick
                // double tap opens the detail screen once.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Without stored user info the tap does nothing and records no event.
                if (UserInfoDaoHelper.get() == null) {
                    return;
                }
                AgentConstant.onEvent("1_tixing_zzy");
                AgentConstant.onEventType("5_zuoye_xq", "做作业");
                // The container's context is used to launch the answer detail screen for this
                // reminder's homework id.
                WorkAnswerDetailActivity.enter(container.getContext(), tipHomeWorkBean.getHomeworkId());
            }
        });
        container.addView(tipHomeWorkItem);
        return tipHomeWorkItem;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
