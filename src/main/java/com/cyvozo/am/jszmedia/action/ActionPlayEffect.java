/*
 * Gson target for effect parameters: two ints, a file path, three doubles, and a boolean publish
 * that is false when its key is absent.
 */
package com.cyvozo.am.jszmedia.action;

import com.google.gson.annotations.SerializedName;

public class ActionPlayEffect {

            @SerializedName("soundId")
            public int soundId;
            @SerializedName("filePath")
            public String filePath;
            /**
             * The JSON key loopCount is read into the field named loop, so JSON must use
             * loopCount.
             */
            @SerializedName("loopCount")
            public int loop;
            @SerializedName("pitch")
            public double pitch;
            @SerializedName("gain")
            public double gain;
            @SerializedName("pan")
            public double pan;
            @SerializedName("publish")
            public boolean publish;
}
