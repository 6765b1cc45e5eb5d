/*
 * Callback contract a lesson screen implements to learn a socket URL or its failure message, a
 * token bean, and a media token paired with its playback session id or a failure message.
 */
package com.zenvevio.course.am.currentlesson.view;

import com.zenvevio.course.am.currentlesson.bean.ALiYunTokenBean;
import com.zenvevio.course.am.currentlesson.bean.MediaTokenBean;

public interface CurrentLessonView {

    void onSocketUrl(String ws_url);

    void onSocketFail(String message);

    void ALiYunTokenSuccess(ALiYunTokenBean aLiYunTokenBean);

    void mediaTokenSuccess(String playbackSessionId, MediaTokenBean mediaTokenBean);

    void mediaTokenFail(String message);
}
