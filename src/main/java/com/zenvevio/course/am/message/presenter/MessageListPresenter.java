/*
 * Drives a paged message list for one titleType and sends read receipts, reporting list results to
 * a NoMoreMessageView. loadData builds each page request from the pageNo and pageSize fields. Its
 * success callback records the returned size and advances pageNo, so the next call fetches the
 * following page. The two fields are paging state shared across calls: a refresh resets pageNo,
 * and a short page makes later non-refresh calls report the end instead of sending a request.
 * markReadAll and markReadById only send their requests, and their callbacks leave the view
 * untouched.
 */
package com.zenvevio.course.am.message.presenter;

import android.text.TextUtils;

import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.message.bean.MyMessageListData;
import com.zenvevio.course.am.message.view.NoMoreMessageView;

import java.util.HashMap;
import java.util.Map;

public class MessageListPresenter extends BasePresenter<NoMoreMessageView> {

    /**
     * Next page to request, starting at 1. A refresh resets it, and each successful response
     * increments it, including one with null data.
     */
    private volatile int pageNo = 1;

    private final int pageSize = 20;

    /**
     * Size of the last returned page. Starting at Integer.MAX_VALUE means the first load can never
     * look like a short final page.
     */
    private volatile int currentSize = Integer.MAX_VALUE;

    public MessageListPresenter(NoMoreMessageView view) {
        super(view);
    }

    public int getPageNo() {
        return pageNo;
    }

    public void loadData(String titleType, boolean isRefresh) {

        // last page was short: nothing more to load unless refreshing
        if (pageSize > currentSize && !isRefresh) {
            if (view != null) {
                view.onMoreMessageView();
                return;
            }
        }
        // A refresh restarts at page 1. Because the end-of-list check above is skipped for
        // refreshes, a refresh always sends a request.
        if (isRefresh) {
            pageNo = 1;
        }

        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("titleType", titleType);
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);


        addSubscription(
                mobileApiService.myMessageList(params),
                new ApiCallBack<MyMessageListData>() {

                    @Override
                    public void onSuccess(MyMessageListData data, String obj) {

                        if (null != data) {
                            // Example: with pageSize 20, a response size of 12 gives 20 > 12. The
                            // view is told there is no more data, and the next non-refresh
                            // loadData stops before sending a request.
                            currentSize = data.getSize();
                        }

                        if (view != null) {
                            view.onSuccessView(data);
                        }
                        if (pageSize > currentSize && view != null) {
                            view.onMoreMessageView();
                        }

                        pageNo++;
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {

                        if (view != null) {
                            view.onFailView(errorMsg);
                        }

                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }

    public void markReadAll(String titleType) {
        Map<String, String> map = new HashMap<>();
        map.put("titleType", titleType);

        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);

        addSubscription(
                mobileApiService.messageReadAll(params),
                new ApiCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data, String obj) {

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * Reads id and titleType from the item, which must be non-null. activityType is sent only when
     * it is non-empty.
     */
    public void markReadById(MyMessageListData.MessageListItem messageListItem) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", messageListItem.getId());
        map.put("titleType", messageListItem.getTitleType());
        if (!TextUtils.isEmpty(messageListItem.getActivityType())) {
            map.put("activityType", messageListItem.getActivityType());
        }

        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);

        addSubscription(
                mobileApiService.messageReadById(params),
                new ApiCallBack() {
                    @Override
                    public void onSuccess(Object data, String obj) {

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
