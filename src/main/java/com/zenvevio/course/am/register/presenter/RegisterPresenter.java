/*
 * Registration actions a screen can trigger, each taking plain field values and returning nothing.
 */
package com.zenvevio.course.am.register.presenter;

public interface RegisterPresenter {

    void checkMobile(String mobile);

    void checkRegister(String mobile, String grade, String validateCode, String channelProgram, String deviceId);

    void getGrade();

    void perfectInfo(String appointId, String mobile, String userName, String subject);

}
