/*
 * Data-access contract for registration. Each method takes a Context and the request fields,
 * returns nothing, and reports its outcome only through the listener argument.
 */
package com.zenvevio.course.am.register.model;

import android.content.Context;

public interface RegisterModel {

    void checkMobile(Context context,String mobile, OnCheckMobileListener listener);

    void checkRegister(Context context, String mobile, String grade, String validateCode, String channelProgram, String deviceId, OnCheckRegisterListener listener);

    void getGrade(Context context, OnGetGradeListener listener);

    void perfectInfo(Context context,String appointId, String mobile, String userName, String subject, OnPerfectListener listener);

}
