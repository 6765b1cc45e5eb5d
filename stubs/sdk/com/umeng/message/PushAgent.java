// Stand-in for the UMeng push SDK (com.umeng.umsdk:push, not on Maven Central): no push channel;
// alias and tag calls succeed at once through their callbacks, the registration id is empty.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

public class PushAgent {

    private static PushAgent instance;
    private final Context context;
    private final TagManager tagManager = new TagManager();

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public void onAppStart() {
    }

    public String getRegistrationId() {
        return "";
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public boolean addAlias(String alias, String aliasType) {
        return true;
    }

    public boolean removeAlias(String alias, String aliasType) {
        return true;
    }

    /**
     * Calls back on the caller's thread before returning, unlike the SDK, which answers later once
     * its server replies.
     */
    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        if (callBack != null) {
            callBack.onMessage(true, "");
        }
    }
}
