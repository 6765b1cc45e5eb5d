/*
 * Drives the learning-ability diagnosis screen through three requests made for the view. Two of
 * them hit the same diafosisinit endpoint: the first sends only the common parameters and the
 * second adds a "score" entry. Both report back through loadDiagnosisInitSuccess or
 * loadInitDiagnoseMsg, so the view cannot tell which call answered. The third posts scores to
 * diafosissave and reports through the save pair of callbacks. Nothing here orders the calls; each
 * is independent and skips its callback when the view is null.
 */
package com.zenvevio.course.am.studyrecord.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.bean.study.LearningAbilityTestBean;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.studyrecord.view.LearningAbilityView;

import java.util.HashMap;
import java.util.Map;

public class LearningAbilityPresenter extends BasePresenter<LearningAbilityView> {

    public LearningAbilityPresenter(LearningAbilityView view){
        super(view);
    }

    /**
     * 获取初始诊断测评题目
     */
    public void getDiagnosisInit() {

        addSubscription(mobileApiService.diafosisinit(ZenveVioRequestParamsUtils.addCommonParams()), new ApiCallBack<LearningAbilityTestBean>() {
            @Override
            public void onSuccess(LearningAbilityTestBean data, String message) {
                if (view != null){
                    view.loadDiagnosisInitSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (view != null){
                    view.loadInitDiagnoseMsg(message);
                }
            }

        });
    }

    /**
     * 获取诊断测评结果
     */
    public void getDiagnosisscore(String score) {
        // The score string goes out unchanged as the "score" parameter; an empty or null value is
        // not checked here.
        Map<String,String> map = new HashMap();
        map.put("score",score);
        // Once the test is saved, the init answer carries the result (status "diagnosis-score").
        addSubscription(mobileApiService.diafosisinit(ZenveVioRequestParamsUtils.addCommonParams(map)), new ApiCallBack<LearningAbilityTestBean>() {
            @Override
            public void onSuccess(LearningAbilityTestBean data, String message) {
                if (view != null){
                    view.loadDiagnosisInitSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (view != null){
                    view.loadInitDiagnoseMsg(message);
                }
            }
        });

    }

    /**
     * 提交诊断测评结果
     */
    public void getDiagnosissave(String scores) {
        Map<String,String> map = new HashMap();
        map.put("score",scores);
        // The raw ApiCallBack ignores the response body: success passes no data to the view, and
        // failure passes on only the message, dropping the code.
        addSubscription(mobileApiService.diafosissave(ZenveVioRequestParamsUtils.addCommonParams(map)), new ApiCallBack() {

            @Override
            public void onSuccess(Object data, String message) {

                if (view != null){
                    view.loadDiagnosissaveSuccess();
                }

            }

            @Override
            public void onFailure(String code, String message) {
                if (view != null){
                    view.loadDiagnosissaveMsg(message);
                }
            }
        });
    }


}
