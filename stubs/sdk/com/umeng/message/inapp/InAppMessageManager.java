// Stand-in for the UMeng push SDK in-app messages (com.umeng.umsdk:push): there is never a card
// message to show.
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;

public class InAppMessageManager {

    public interface IUmengInAppMsgCloseCallback {
        void onClose();
    }

    private static InAppMessageManager instance;

    public static synchronized InAppMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new InAppMessageManager();
        }
        return instance;
    }

    /**
     * Never calls onClose, which the SDK calls when its card closes.
     */
    public void showCardMessage(Activity activity, String label, IUmengInAppMsgCloseCallback callback) {
    }
}
