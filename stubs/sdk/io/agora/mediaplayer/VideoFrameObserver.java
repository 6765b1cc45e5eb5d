// Stand-in for the Agora SDK class io.agora.mediaplayer.VideoFrameObserver (not on Maven Central): one decoded video frame of the player.
package io.agora.mediaplayer;

import io.agora.mediaplayer.data.VideoFrame;

public interface VideoFrameObserver {

    void onFrame(VideoFrame frame);
}
