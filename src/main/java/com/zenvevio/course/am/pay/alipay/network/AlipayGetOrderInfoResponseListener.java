/*
 * Response listener for the Alipay order-info request, typed to the AlipayOrderInfoBean wrapper
 * and its data bean. All handling is inherited from ZenveVioBaseResponseListener.
 */
package com.zenvevio.course.am.pay.alipay.network;

import android.content.Context;

import com.zenvevio.lib.signal.apiservices.ZenveVioBaseResponseListener;
import com.zenvevio.course.am.pay.alipay.bean.AlipayOrderInfoBean;
import com.zenvevio.course.am.pay.alipay.bean.AlipayOrderInfoDataBean;

public class AlipayGetOrderInfoResponseListener extends ZenveVioBaseResponseListener<AlipayOrderInfoBean, AlipayOrderInfoDataBean> {

    /**
     * The context is passed straight to the base listener.
     */
    public AlipayGetOrderInfoResponseListener(Context context) {
        super(context);
    }
}
