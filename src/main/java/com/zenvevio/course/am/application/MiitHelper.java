/*
 * Requests the device's advertising identifiers through the mdid SDK and logs them. getDeviceIds
 * skips devices below Lollipop and devices whose manufacturer name contains 美图, then starts the
 * SDK with this object as its listener. The SDK later calls OnSupport, which logs the OAID, VAID
 * and AAID when the device is supported and then shuts the supplier down. Nothing is stored or
 * returned.
 */
package com.zenvevio.course.am.application;

import android.content.Context;
import android.os.Build;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.DeviceUtils;

public class MiitHelper  implements IIdentifierListener {

    
    public void getDeviceIds(Context cxt) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (DeviceUtils.getManufacturer().contains("美图")) {
            return;
        }
        try {
            // The init result code is only logged, and exceptions thrown during init are caught
            // and printed.
            int errCode = CallFromReflect(cxt);
            LogUtils.d(getClass().getSimpleName(),"return value: " + errCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private int CallFromReflect(Context cxt) {
        // Android 9 and later go through the static helper with the boolean flag true; older
        // versions create an MdidSdk instance and call its init.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return MdidSdkHelper.InitSdk(cxt, true, this);
        } else {
            MdidSdk mdidSdk = new MdidSdk();
            return mdidSdk.InitSdk(cxt, this);
        }

    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        if (_supplier == null) {return;}

        LogUtils.d(MiitHelper.class.getSimpleName(), "isSupport: " + isSupport);

        StringBuilder builder = new StringBuilder();
        try {
            // The supplier is shut down only when it reports support; an exception while reading
            // the ids skips shutDown.
            if (_supplier.isSupported()) {
                builder.append("OAID: ").append(_supplier.getOAID());
                builder.append(" VAID: ").append(_supplier.getVAID());
                builder.append(" AAID: ").append(_supplier.getAAID());

                String idsText = builder.toString();
                LogUtils.d(getClass().getSimpleName(), "idsText: " + idsText);
                _supplier.shutDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
