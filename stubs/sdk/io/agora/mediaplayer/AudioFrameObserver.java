// Stand-in for the Agora SDK class io.agora.mediaplayer.AudioFrameObserver (not on Maven Central): one decoded audio frame of the player.
package io.agora.mediaplayer;

import io.agora.mediaplayer.data.AudioFrame;

public interface AudioFrameObserver {

    void onFrame(AudioFrame frame);
}
