// Stand-in for the Agora SDK class io.agora.mediaplayer.internal.CallbackMessage (not on Maven Central): an event the native player posts
// to AgoraMediaPlayer (kind, state, value, error, extra bytes, and the player it is for).
package io.agora.mediaplayer.internal;

public class CallbackMessage {

    private final int what;
    private final int state;
    private final int value;
    private final int error;
    private final byte[] info;
    private final Object nativePlayer;

    public CallbackMessage(int what, int state, int value, int error, byte[] info, Object nativePlayer) {
        this.what = what;
        this.state = state;
        this.value = value;
        this.error = error;
        this.info = info;
        this.nativePlayer = nativePlayer;
    }

    public int getWhat() {
        return what;
    }

    public int getState() {
        return state;
    }

    public int getValue() {
        return value;
    }

    public int getError() {
        return error;
    }

    public byte[] getInfo() {
        return info;
    }

    public Object getNativePlayer() {
        return nativePlayer;
    }
}
