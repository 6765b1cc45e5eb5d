/*
 * Builds the media processor named by the "channel" entry of a settings map. The same context and
 * map are passed unchanged to the chosen processor's constructor.
 */
package com.cyvozo.media;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyvozo.media.agora.ZMMediaProcessByAgora;
import com.cyvozo.media.base.ZMMediaProcessor;
import com.cyvozo.media.talkcloud.ZMMediaProcessByTalkcloud;
import com.cyvozo.media.tencent.ZMMediaProcessByTencent;
import com.cyvozo.media.tencent_v2.ZMMediaProcessByTencentV2;
import com.cyvozo.media.zego.ZMMediaProcessByZego;
import com.cyvozo.media.zmrtc.ZMMediaProcessByZmrtc;

import java.util.HashMap;

/**
 * 媒体初始化引擎
 */

class ZMMediaFactory {

    /**
     * Matches the channel with exact, case-sensitive equals against fixed strings. Because each
     * literal is the receiver of equals, a null channel fails every test without throwing.
     */
    static ZMMediaProcessor newInstance(Context context,
                                        HashMap<String, String> map){

        String channel = map.get("channel");
        // A null or empty channel is only logged here. It then falls through every branch to the
        // final else and gets the Agora processor.
        if (TextUtils.isEmpty(channel)){
            Log.e("zm_media", "your channel name is null, pls check it (use agora as default)");
        }
        if ("agora".equals(channel)) {
            return new ZMMediaProcessByAgora(context, map);
        } else if ("tencent1".equals(channel)){
            return new ZMMediaProcessByTencent(context, map);
        } else if ("talkcloud".equals(channel)) {
            return new ZMMediaProcessByTalkcloud(context, map);
        } else if ("zmrtc".equals(channel)) {
            return new ZMMediaProcessByZmrtc(context, map);
        } else if ("zego".equals(channel)) {
            return new ZMMediaProcessByZego(context, map);
        } else if ("tencent2".equals(channel)) {
            return new ZMMediaProcessByTencentV2(context, map);
        } else {
            // Any other value, including a name in different case, also gets the Agora processor,
            // but without a log line.
            return new ZMMediaProcessByAgora(context, map);
        }
    }
}
