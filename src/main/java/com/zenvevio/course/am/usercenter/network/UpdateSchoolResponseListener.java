/*
 * Listener half of UpdateSchoolRequest, typed to UpdateSchoolBean with String data; only the
 * context is passed up.
 */
package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.usercenter.bean.UpdateSchoolBean;

import com.zenvevio.lib.signal.apiservices.ZenveVioBaseResponseListener;

public class UpdateSchoolResponseListener extends ZenveVioBaseResponseListener<UpdateSchoolBean, String> {

    public UpdateSchoolResponseListener(Context context) {
        super(context);
    }
}
