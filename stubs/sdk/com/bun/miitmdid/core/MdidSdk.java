// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid, a local AAR that Maven Central does not
// serve).
// The pre-API-28 entry point; it answers like MdidSdkHelper.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdk {
    public int InitSdk(Context context, IIdentifierListener listener) {
        return MdidSdkHelper.InitSdk(context, true, listener);
    }
}
