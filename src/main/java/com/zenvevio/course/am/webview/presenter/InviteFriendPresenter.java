/*
 * Requests the invite-friend data from the mobile API with the shared common request parameters
 * and hands the returned string to the attached view. Failure and completion callbacks are empty,
 * so on error the view is never told anything.
 */
package com.zenvevio.course.am.webview.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.webview.view.IInviteFriendView;

import java.util.Map;

public class InviteFriendPresenter extends BasePresenter<IInviteFriendView> {

    public InviteFriendPresenter(IInviteFriendView iInviteFriendView) {
        super(iInviteFriendView);
    }

    public void loadInvite() {
        Map<String, Object> requestParams = ZenveVioRequestParamsUtils.addCommonParams();
        addSubscription(mobileApiService.inviteFriendUrl(requestParams), new ApiCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The check skips delivery when the presenter holds no view by the time the
                // response arrives.
                if (view != null) {
                    view.inviteSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
