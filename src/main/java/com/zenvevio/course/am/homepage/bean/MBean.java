/*
 * Holds a user name, mobile and grade set through setters, plus a channel string and a push
 * registration id that field initializers fill at construction. newUser starts true and has no
 * setter. There are no getters, so the private values are reachable only by reflection.
 */
package com.zenvevio.course.am.homepage.bean;

import com.umeng.message.PushAgent;
import com.zenvevio.course.am.application.ChannelHelper;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.base.BaseRequestBean;

public class MBean extends BaseRequestBean {
    private String channelProgram = ChannelHelper.getChannel();
    private String userName;
    private String mobile;
    private String grade;
    private boolean newUser = true;
    /**
     * Evaluated once when the object is built, through the application context, so it is a
     * snapshot and later changes to the id are not picked up.
     */
    private String deviceId = PushAgent.getInstance(ZenveVioCourseAmApplication.getInstance().getApplicationContext()).getRegistrationId();

    public MBean() {

    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMobile(String mobile) {

        this.mobile = mobile;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

}
