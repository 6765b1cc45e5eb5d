package com.zenvevio.course.am.framework.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.HomeworkStateBean;
import com.zenvevio.course.am.afterwork.bean.ValidateTokenResultBean;
import com.zenvevio.course.am.afterwork.bean.WeakPopBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.framework.bean.GiftPosterBean;
import com.zenvevio.course.am.framework.bean.HolidaySkinBean;
import com.zenvevio.course.am.framework.bean.WelPicShowBean;
import com.zenvevio.course.am.framework.view.FrameView;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the main frame: holiday skin, tab tips (bottom posters), gift/poster dialog, welcome
 * picture, homework state of a scanned/pushed homework, token check of an activity link, push read marks.
 */
public class FramePresenter extends BasePresenter<FrameView> {

    public FramePresenter(Context context, FrameView view) {
        super(context, view);
    }

    /**
     * 节日皮肤
     */
    public void getHolidaySkin() {
        addSubscription(mobileApiService.getHolidaySkin(ZenveVioRequestParamsUtils.addCommonParams()),
                new ApiCallBack<HolidaySkinBean>() {
                    @Override
                    public void onSuccess(HolidaySkinBean data, String msg) {
                        if (view != null) {
                            view.getHolidaySkinSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (view != null) {
                            view.getHolidaySkinFail(msg);
                        }
                    }
                });
    }

    /**
     * 底部海报（各tab的弱提示）
     */
    public void getWeakPop() {
        addSubscription(mobileApiService.getBottomPoster(ZenveVioRequestParamsUtils.addCommonParams()),
                new ApiCallBack<HashMap<String, WeakPopBean>>() {
                    @Override
                    public void onSuccess(HashMap<String, WeakPopBean> data, String msg) {
                        if (view != null) {
                            view.getWeakPopSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }

    /**
     * 活动礼包及海报
     *
     * @param isFirstOpen first start of the app without a user: the new-comer gift
     */
    public void getGiftAndPoster(boolean isFirstOpen) {
        Map<String, Object> map = new HashMap<>();
        map.put("firstOpen", isFirstOpen ? "1" : "0");
        addSubscription(mobileApiService.giftAndPoster(ZenveVioRequestParamsUtils.addCommonParams(map)),
                new ApiCallBack<GiftPosterBean>() {
                    @Override
                    public void onSuccess(GiftPosterBean data, String msg) {
                        if (view != null) {
                            view.getGiftAndPoster(data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (view != null) {
                            view.getGiftAndPoster(null);
                        }
                    }
                });
    }

    /**
     * 启动页广告
     *
     * @param picSize "720_1280" or "1080_1920"
     */
    public void getWelPic(String picSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", picSize);
        addSubscription(mobileApiService.welpic(ZenveVioRequestParamsUtils.addCommonParams(map)),
                new ApiCallBack<WelPicShowBean>() {
                    @Override
                    public void onSuccess(WelPicShowBean data, String msg) {
                        if (view != null) {
                            view.getWelPicSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }

    /**
     * 扫码/推送进入的作业状态
     */
    public void getHomeWorkState(String homeworkId) {
        Map<String, Object> map = new HashMap<>();
        if (homeworkId != null) {
            map.put("homeworkId", homeworkId);
        }
        addSubscription(mobileApiService.getHomeworkState(ZenveVioRequestParamsUtils.addCommonParams(map)),
                new ApiCallBack<HomeworkStateBean>() {
                    @Override
                    public void onSuccess(HomeworkStateBean data, String msg) {
                        if (view == null) {
                            return;
                        }
                        if (data != null) {
                            view.checkStateSuccess(data);
                        } else {
                            view.checkStateFail(msg);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (view != null) {
                            view.checkStateFail(msg);
                        }
                    }
                });
    }

    /**
     * 校验活动链接带来的token是否为当前用户
     */
    public void validateToken(String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        addSubscription(mobileApiService.validateToken(ZenveVioRequestParamsUtils.addCommonParams(map)),
                new ApiCallBack<ValidateTokenResultBean>() {
                    @Override
                    public void onSuccess(ValidateTokenResultBean data, String msg) {
                        if (view != null) {
                            view.validateTokenSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (view != null) {
                            view.validateTokenFail(msg);
                        }
                    }
                });
    }

    /**
     * 推送消息-单条已读
     */
    public void msgRead(String messageId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", messageId);
        addSubscription(mobileApiService.messageReadById(ZenveVioRequestParamsUtils.addCommonParams(map)),
                new ApiCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }

    /**
     * 推送点击统计：the query parameters of the pushed cyvozo:// link
     */
    public void notificationClick(HashMap<String, String> linkParams) {
        addSubscription(mobileApiService.statisticsMsg(ZenveVioRequestParamsUtils.addCommonParams(linkParams)),
                new ApiCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }
}
