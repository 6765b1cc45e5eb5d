// Stand-in for the vendor SDK class com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback (not on Maven Central): only the members the app calls; no engine behind it.
package com.zego.zegoliveroom.callback;

public interface IZegoSnapshotCompletionCallback {
    void onZegoSnapshotCompletion(android.graphics.Bitmap a0);
}
