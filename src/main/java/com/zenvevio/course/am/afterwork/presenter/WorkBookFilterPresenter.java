/*
 * Fetches the chapter exercise books for a phase, grade and subject: getChapterBook packs the
 * three ids into a map, adds common params, calls chapterExerciseBook through addSubscription and
 * hands the book list or failure message to the WorkBookFilterView.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.TextBookInfoBean;
import com.zenvevio.course.am.afterwork.view.WorkBookFilterView;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkBookFilterPresenter extends BasePresenter<WorkBookFilterView> {

    public WorkBookFilterPresenter(Context context, WorkBookFilterView view) {
        super(context, view);
    }

    public void getChapterBook(int phaseId, int gradeId, int subjectId) {
        // The ids are autoboxed into Integer values under the keys phaseId, gradeId and subjectId,
        // e.g. (1, 7, 2) gives {phaseId=1, gradeId=7, subjectId=2}.
        HashMap<String, Object> pams = new HashMap<>();
        pams.put("phaseId", phaseId);
        pams.put("gradeId", gradeId);
        pams.put("subjectId", subjectId);
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(pams);

        addSubscription(mobileApiService.chapterExerciseBook(map), new ApiCallBack<List<TextBookInfoBean>>() {
            @Override
            public void onSuccess(List<TextBookInfoBean> data, String message) {
                if (view != null) {
                    // The whole List<TextBookInfoBean> is passed on unchanged when a view exists.
                    view.getChapterBookSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (view != null) {
                    view.getChapterBookFailed(message);
                }
            }
        });
    }
}
