// Stand-in for the UMeng push SDK (com.umeng.umsdk:push): tags are accepted and reported added.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    /**
     * Calls back before returning, where the SDK answers asynchronously.
     */
    public void addTags(TCallBack callBack, String... tags) {
        if (callBack != null) {
            callBack.onMessage(true, new ITagManager.Result());
        }
    }
}
