/*
 * Backs the recommendation-feedback screen: getRecommendDate loads reason data and
 * submitRecommendInaccurateReason sends the user's selections. Each reports success or the failure
 * message to RecommendInaccurateView and returns early when the view is null.
 */
package com.zenvevio.course.am.homepage.presenters;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.homepage.bean.RecommendReasonBean;
import com.zenvevio.course.am.homepage.view.RecommendInaccurateView;

import java.util.List;
import java.util.Map;

public class RecommendInaccuratePresent extends BasePresenter<RecommendInaccurateView> {
	/**
	 * Uses the BasePresenter constructor that takes only the view, unlike HomePresenter, which
	 * also passes a Context.
	 */
	public RecommendInaccuratePresent(RecommendInaccurateView v) {
		super(v);
	}

	/**
	 * 获取推荐理由
	 */
	public void getRecommendDate() {
		Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams();
		addSubscription(mobileApiService.testRecommendDate(params), new ApiCallBack<RecommendReasonBean>() {
			@Override
			public void onSuccess(RecommendReasonBean model, String msg) {
				if (view == null) {
					return;
				}
				view.getRecommendDateSuccess(model);
			}

			@Override
			public void onFailure(String code, String msg) {
				if (view == null) {
					return;
				}
				view.getRecommendDateFail(msg);
			}
		});
	}

	public void submitRecommendInaccurateReason(String selectedAddrressUid, String recId, List<String> selectedGrade,
			List<String> selectedSubject, List<String> selectedReason) {
		Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams();
		// selectedAddrressUid goes out under the key addressId, while recId keeps its own name.
		params.put("addressId", selectedAddrressUid);

		// The three lists are put in as List objects, not joined strings, so their encoding is
		// left to the API layer.
		params.put("gradeCodeList", selectedGrade);
		params.put("module", 2);//2是特测推荐
		params.put("reasonList", selectedReason);
		params.put("subjectList", selectedSubject);
		params.put("recId", recId);
		addSubscription(mobileApiService.testRecommendFeedback(params), new ApiCallBack<Boolean>() {
			@Override
			public void onSuccess(Boolean model, String msg) {
				if (view == null) {
					return;
				}
				// The Boolean result is ignored: any successful response, even one carrying false,
				// counts as submitted.
				view.submitRecommendInaccurateReasonSuccess();
			}

			@Override
			public void onFailure(String code, String msg) {
				if (view == null) {
					return;
				}
				view.submitRecommendInaccurateReasonFail(msg);
			}
		});
	}
}
