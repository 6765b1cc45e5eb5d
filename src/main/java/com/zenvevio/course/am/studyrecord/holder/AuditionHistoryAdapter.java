/*
 * Reuses AuditionReportAdapter's rows for the history list. It starts from an empty list, takes
 * whole new lists through setDataList and passes the parent's content callback on to
 * OnItemListener.
 */
package com.zenvevio.course.am.studyrecord.holder;

import android.content.Context;

import com.zenvevio.course.am.bean.study.AuditionReportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The trial-lesson report history (studyrecord.AuditionReportHistoryActivity): the rows of AuditionReportAdapter,
 * its list replaced by setDataList and a tap handed on to an OnItemListener.
 */
public class AuditionHistoryAdapter extends AuditionReportAdapter {

    public interface OnItemListener {
        void onItemClick(AuditionReportBean.DataBean.AssessmentsBean assessmentsBean);
    }

    public AuditionHistoryAdapter(Context context) {
        super(context, new ArrayList<AuditionReportBean.DataBean.AssessmentsBean>());
    }

    public void setDataList(List<AuditionReportBean.DataBean.AssessmentsBean> list) {
        // Clearing and refilling keeps the same list object the parent adapter holds. If the
        // caller passes mDatas itself, clear empties it first and the list ends up empty.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemListener(final OnItemListener listener) {
        setOnContentListener(new OnContentListener() {
            @Override
            public void onContent(AuditionReportBean.DataBean.AssessmentsBean item) {
                listener.onItemClick(item);
            }
        });
    }
}
