/*
 * Callbacks through which the main frame's loading work reports back to its screen. They cover the
 * welcome picture, holiday skin, weak pop-ups, gift and poster, homework state and token check.
 * Most come as a success and failure pair, and each failure carries a message string.
 */
package com.zenvevio.course.am.framework.view;

import com.zenvevio.course.am.afterwork.bean.HomeworkStateBean;
import com.zenvevio.course.am.afterwork.bean.ValidateTokenResultBean;
import com.zenvevio.course.am.afterwork.bean.WeakPopBean;
import com.zenvevio.course.am.framework.bean.GiftPosterBean;
import com.zenvevio.course.am.framework.bean.HolidaySkinBean;
import com.zenvevio.course.am.framework.bean.WelPicShowBean;

import java.util.HashMap;

/**
 * 主框架页面
 */
public interface FrameView {

    void getWelPicSuccess(WelPicShowBean welPicShowBean);

    void getHolidaySkinSuccess(HolidaySkinBean holidaySkinBean);

    void getHolidaySkinFail(String error);

    /**
     * One call can deliver several pop-ups at once, each stored under its own string key in the
     * map.
     */
    void getWeakPopSuccess(HashMap<String, WeakPopBean> weakPopMap);

    /**
     * Called with null when there is nothing to show, so the dialog queue moves on.
     */
    void getGiftAndPoster(GiftPosterBean giftPosterBean);

    void checkStateSuccess(HomeworkStateBean homeworkStateBean);

    void checkStateFail(String msg);

    void validateTokenSuccess(ValidateTokenResultBean validateTokenResultBean);

    void validateTokenFail(String errMsg);
}
