/*
 * Listener half of RechargeDetailRequest; its type arguments match that request, and all handling
 * is inherited from ZenveVioBaseResponseListener.
 */
package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.usercenter.bean.RechargeDetailBean;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseResponseListener;

public class RechargeDetailResponseListener extends ZenveVioBaseResponseListener<RechargeDetailBean, RechargeDetailBean.PageBean> {

    public RechargeDetailResponseListener(Context context) {
        super(context);
    }
}
