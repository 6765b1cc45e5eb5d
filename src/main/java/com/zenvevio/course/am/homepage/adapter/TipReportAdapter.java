/*
 * Feeds a ViewPager with one page per unread report reminder, built on the shared tip layout with
 * the reminder text and creation time. A tap first passes a debounce check and a check for stored
 * user info. It then tells the optional OnReadCallBack about the click and branches on the
 * reminder type. Type 1 marks the lesson read through the callback and opens the lesson report web
 * page; type 2 opens the homework report. Pages are added to and removed from the container
 * directly and serve as their own key objects.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.webview.FormalCoursesReportWebActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.ClickUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;

import java.util.ArrayList;

public class TipReportAdapter extends PagerAdapter {
    private ArrayList<HomeBean.RemindBoardBean.UnViewedIndexBean.UnLookReportBean> list;

    /**
     * Optional; every use checks for null, so the adapter works without one.
     */
    private OnReadCallBack onReadCallBack;

    public void setOnReadCallBack(OnReadCallBack onReadCallBack) {
        this.onReadCallBack = onReadCallBack;
    }

    public TipReportAdapter(ArrayList<HomeBean.RemindBoardBean.UnViewedIndexBean.UnLookReportBean> list) {
        this.list = list;
    }

    /**
     * onClick fires for each accepted tap whatever the type; onRead fires only for type 1 and gets
     * the lesson id as text.
     */
    public interface OnReadCallBack{
        void onClick();
        void onRead(String lessonId);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Context context = container.getContext();
        View tipHomeWorkItem = LayoutInflater.from(context).inflate(R.layout.home_tip_item, container, false);
        final HomeBean.RemindBoardBean.UnViewedIndexBean.UnLookReportBean reportInfoBean = list.get(position);
        TextView tvTitle = tipHomeWorkItem.findViewById(R.id.tv_title);
        TextView tvDate = tipHomeWorkItem.findViewById(R.id.tv_date);
        tvTitle.setText(reportInfoBean.getText());
        tvDate.setText(TimeUtils.longToStr(reportInfoBean.getCreateTime()));
        tipHomeWorkItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (UserInfoDaoHelper.get() == null) {
                    return;
                }
                if(onReadCallBack != null) {
                    // Reported before the type is read, so the callback sees taps on reminders of
                    // any type, even ones that open nothing.
                    onReadCallBack.onClick();
                }
                int type = reportInfoBean.getType();
                if (type == 1) {
                    AgentConstant.onEvent("1_tixing_kcpkbg");
                    if(onReadCallBack != null) {
                        // Concatenating with "" passes the lesson id on as a String, whatever its
                        // declared type.
                        onReadCallBack.onRead(reportInfoBean.getLessonId()+"");
                    }
                    FormalCoursesReportWebActivity.openFormalCoursesReportWebActivity(context, reportInfoBean.getLessonId(), reportInfoBean.getSubject(), reportInfoBean.getLessonUid());
                } else if (type == 2) {
                    AgentConstant.onEvent("1_tixing_kzybg");
                    AgentConstant.onEventType("5_zuoye_xq", "作业报告");
                    WorkReportActivity.enter(context, reportInfoBean.getHomeworkId());
                }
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
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
