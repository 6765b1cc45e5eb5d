// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid, a local AAR that Maven Central does not
// serve).
// The ids come from the phone maker's identifier service, which does not exist here: the SDK's
// answer for such a device is "not supported" (INIT_ERROR_DEVICE_NOSUPPORT), with a supplier that
// supports nothing, given to the listener as the SDK does.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;

public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        // The isLogOn flag is ignored here, while the MSA SDK uses it to turn its own logging on
        // or off.
        if (listener != null) {
            listener.OnSupport(false, new UnsupportedIdSupplier());
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }

    static class UnsupportedIdSupplier implements IdSupplier {
        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public String getOAID() {
            return "";
        }

        @Override
        public String getVAID() {
            return "";
        }

        @Override
        public String getAAID() {
            return "";
        }

        @Override
        public void shutDown() {
        }
    }
}
