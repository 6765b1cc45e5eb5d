// Stand-in for the vendor SDK class com.tencent.ilivesdk.view.VideoListener (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.ilivesdk.view;

public class VideoListener {
}
