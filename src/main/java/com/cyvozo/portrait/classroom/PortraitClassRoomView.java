/*
 * Results PortraitClassRoomPresent delivers on the main thread; upload-token failures arrive
 * through getALiYunTokenSuccess with a null response.
 */
package com.cyvozo.portrait.classroom;

import com.cyvozo.portrait.classroom.bean.PortraitALiYunTokenBean;

public interface PortraitClassRoomView {

    void getMediaTokenSuccess(PortraitMediaTokenBean data);

    void getMediaTokenFail(String msg);

    void getTeacherIntroPageSuccess(String url);

    void getTeacherIntroPageFail(String msg);

    void getALiYunTokenSuccess(PortraitALiYunTokenBean response, String des, String typeId);
}
