/*
 * Listener half of UpdateMobileRequest, typed to UpdateParentMobileBean with String data; its
 * behaviour comes from ZenveVioBaseResponseListener.
 */
package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.usercenter.bean.UpdateParentMobileBean;

import com.zenvevio.lib.signal.apiservices.ZenveVioBaseResponseListener;

public class UpdateMobileResponseListener extends ZenveVioBaseResponseListener<UpdateParentMobileBean, String> {

    public UpdateMobileResponseListener(Context context) {
        super(context);
    }
}
