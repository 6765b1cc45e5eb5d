// Stand-in for the Agora SDK class io.agora.mediaplayer.MediaPlayerObserver (not on Maven Central): the player's state, position, event and
// metadata callbacks that AgoraMediaPlayer hands on.
package io.agora.mediaplayer;

public interface MediaPlayerObserver {

    void onPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerError error);

    void onPositionChanged(long position);

    void onPlayerEvent(Constants.MediaPlayerEvent event);

    void onMetaData(Constants.MediaPlayerMetadataType type, byte[] data);
}
