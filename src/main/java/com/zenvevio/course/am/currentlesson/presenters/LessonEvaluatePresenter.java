/*
 * One server question, canShowFrm, decides which evaluation page to open. The isStudentBack flag
 * only changes what happens when the answer is no or the request fails. Results go straight to
 * LessonEvaluateActivity.enter with the caller's Activity, not through a view interface.
 */
package com.zenvevio.course.am.currentlesson.presenters;

import android.app.Activity;

import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.currentlesson.LessonEvaluateActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Lesson evaluation after class: asks the server whether the evaluation page is due (canShowFrm) and opens
 * LessonEvaluateActivity. Back from class (isStudentBack) the page opens only when due; a tap on the teacher
 * evaluation button opens the feedback page when due, else the evaluation already given.
 */
public class LessonEvaluatePresenter extends BasePresenter<Object> {

    /** LessonEvaluateActivity page types: 1 feedback (evaluate now), 2 evaluated (see the evaluation). */
    private static final int TYPE_FEEDBACK = 1;
    private static final int TYPE_EVALUATED = 2;

    public LessonEvaluatePresenter(Object view) {
        super(view);
    }

    public void evaluateLesson(Activity activity, String lessonUid, String lessonType, boolean isStudentBack) {
        // Without an activity no page can be opened, and without a lesson uid there is nothing to
        // ask about, so either case ends the call silently.
        if (activity == null || lessonUid == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("lessonUid", lessonUid);
        map.put("lessonType", lessonType);
        addSubscription(mobileApiService.canShowFrm(ZenveVioRequestParamsUtils.addCommonParams(map)), new ApiCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean canShow, String msg) {
                // The answer can arrive after the activity has started finishing; no page is
                // opened from it then.
                if (activity.isFinishing()) {
                    return;
                }
                // Boolean.TRUE.equals treats a null answer as false: with isStudentBack true
                // nothing opens, and with false the evaluated page opens.
                if (Boolean.TRUE.equals(canShow)) {
                    LessonEvaluateActivity.enter(activity, lessonUid, TYPE_FEEDBACK);
                } else if (!isStudentBack) {
                    LessonEvaluateActivity.enter(activity, lessonUid, TYPE_EVALUATED);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Errors show a toast only after a button tap; on return from class they stay
                // silent.
                if (!isStudentBack) {
                    ToastUtil.showShortToast(msg);
                }
            }
        });
    }
}
