// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core, not on Maven Central): share() reaches no platform; the
// listener hears onStart and then onCancel (nothing was shared).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text;
    private Object media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The text and media are never sent and onResult never fires; the real SDK opens the
     * platform's app with them.
     */
    public void share() {
        if (listener != null) {
            listener.onStart(platform);
            listener.onCancel(platform);
        }
    }
}
