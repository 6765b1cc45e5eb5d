/*
 * Tells the mobile API that a test lesson has been seen, sending the course mode and lesson uid
 * along with the shared request parameters. The call uses the mobileApiService inherited from
 * BasePresenter, which also receives the view object passed to the constructor.
 */
package com.zenvevio.course.am.coursereview.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ReviewLessonPresenter extends BasePresenter{
    public ReviewLessonPresenter(Object v) {
        super(v);
    }

    public void seenTestLesson(String courseMode, String lessonUid) {
        Map<String, String> map = new HashMap<>();
        map.put("courseMode", courseMode);
        map.put("lessonUid", lessonUid);

        // subscribeOn keeps the network work off the main thread, and observeOn delivers both
        // callbacks back on it.
        mobileApiService.seenTestLesson(ZenveVioRequestParamsUtils.addCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack() {
                    @Override
                    public void onSuccess(Object data, String responseDesc) {

                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }
                });
    }
}
