/*
 * Requests one page of topics from the mobile API and reports the result to a NewsView. getNews
 * puts the page number and sid in a map and merges it with the common request parameters. The call
 * then goes through the base presenter's subscription, so the TopicBean or the error message
 * arrives in the callback.
 */
package com.zenvevio.course.am.homepage.presenters;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.homepage.bean.TopicBean;
import com.zenvevio.course.am.homepage.view.NewsView;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import java.util.HashMap;
import java.util.Map;

public class NewsPresenter extends BasePresenter<NewsView> {
    public NewsPresenter(Context mContext, NewsView view) {
        super(mContext, view);
    }

    public void getNews(int pageNo,String sid){
        Map<String,Object> map = new HashMap<>();
        map.put("pageNo",pageNo);
        map.put("sid",sid);
       Map<String,Object> mapParams= ZenveVioRequestParamsUtils.addCommonParams(map);
        addSubscription(mobileApiService.queryTopic(mapParams),new ApiCallBack<TopicBean>() {
            @Override
            public void onSuccess(TopicBean t, String msg) {
                // The view is checked before each callback because the response can arrive after
                // the view has been cleared.
                if (null!=view){
                    view.newsSuccess(t);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (null!=view){
                    view.newsFail(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
