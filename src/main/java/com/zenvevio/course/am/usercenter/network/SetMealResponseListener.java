/*
 * Listener half of SetMealRequest, typed to SetMealPackageBean answers with SetMealPackageDataBean
 * data; it adds nothing to ZenveVioBaseResponseListener beyond the context it passes up.
 */
package com.zenvevio.course.am.usercenter.network;

import android.content.Context;

import com.zenvevio.course.am.usercenter.bean.SetMealPackageBean;
import com.zenvevio.course.am.usercenter.bean.SetMealPackageDataBean;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseResponseListener;

public class SetMealResponseListener extends ZenveVioBaseResponseListener<SetMealPackageBean, SetMealPackageDataBean> {

    public SetMealResponseListener(Context context) {
        super(context);
    }
}
