/*
 * The contract a media engine implementation provides to the SDK. It covers setup with a Context
 * and callbacks, joining a room and pushing a stream, and video profile changes. It also covers
 * local and remote audio and video switches, camera queries and controls, audio mixing and sound
 * effects, lifecycle forwarding and log upload. Many controls return an int status whose meaning
 * the implementation defines. The changeVideoProfile overloads take the String profiles and int
 * frame rates defined in ZMMediaConst.
 */
package com.cyvozo.media.base;

import android.content.Context;

public interface ZMMediaProcessor {

    void setUp(Context context);

    void setCallback(ZMMediaCallback callback);

    void setEngineCallback(ZMMediaEngineCallback callback);

    void joinRoom();

    void pushStream();

    /**
     * The three overloads take a full configuration object, a profile string alone, or a profile
     * string with a frame rate.
     */
    void changeVideoProfile(ZMMediaVideoConfiguration configuration);

    void changeVideoProfile(String videoProfile);

    void changeVideoProfile(String videoProfile, int videoFrameRate);

    void enableVideo();

    void openLocalVideo();

    void closeLocalVideo();

    void openLocalAudio();

    void closeLocalAudio();

    /**
     * Each remote open or close call takes an array of user ids as Strings and returns an int
     * status.
     */
    int openRemoteVideo(String[] uids);

    int closeRemoteVideo(String[] uids);

    int openRemoteAudio(String[] uids);

    int closeRemoteAudio(String[] uids);

    void  muteAllRemoteVideoStreams(boolean mute);

    void muteLocalVideoStream(boolean enabled);

    boolean isCameraTorchSupported();

    boolean isCameraZoomSupported();

    float getCameraMaxZoomFactor();

    boolean isCameraFocusSupported();

    boolean isCameraExposurePositionSupported();

    boolean isCameraAutoFocusFaceModeSupported();

    int switchCamera();

    int setCameraZoomFactor(float factor);

    int pauseLocalAudio();

    int resumeLocalAudio();

    int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle);

    int stopAudioMixing();

    int pauseAudioMixing();

    int resumeAudioMixing();

    int adjustAudioMixingVolume(int volume);

    int adjustAudioMixingPublishVolume(int volume);

    int adjustAudioMixingPlayoutVolume(int volume);

    int getAudioMixingPublishVolume();

    int getAudioMixingPlayoutVolume();

    int getAudioMixingDuration();

    int getAudioMixingCurrentPosition();

    int setAudioMixingPosition(int pos);

    int setMixedAudioFrameParameters(int sampleRate, int samplesPerCall);

    int stopEffect(int soundId);

    int stopAllEffects();

    int pauseEffect(int soundId);

    int pauseAllEffects();

    int resumeEffect(int soundId);

    int resumeAllEffects();

    int setEffectsVolume(double volume);

    int setVolumeOfEffect(int soundId, double volume);

    int unloadEffect(int soundId);

    double getEffectsVolume();

    int setCameraTorchOn(boolean isOn);

    int setCameraAutoFocusFaceModeEnabled(boolean enabled);

    /**
     * Returns a short array of audio and video state values, whose layout each implementation
     * sets.
     */
    short[] queryAVState();

    void onLifecycleStart();

    void onLifecycleStop();

    void onLifecycleResume();

    void onLifecyclePause();

    void onLifecycleDestroy();

    int setCameraFocusPositionInPreview(float x, float y);

    int setCameraExposurePosition(float x, float y);

    String getChannelName();

    void setSurfaceChangeListener(ZMMediaSurfaceChangeListener listener);

    void pauseLocalCamera();

    void resumeLocalCamera();

    int preloadEffect(int soundId, String filePath);

    int playEffect(int soundId, String filePath, int loopCount,
                   double pitch, double pan, double gain);

    /**
     * This overload adds a publish flag to the six arguments of the one above.
     */
    int playEffect(int soundId, String filePath, int loopCount,
                   double pitch, double pan, double gain, boolean publish);

    boolean roleOfWatcher();

    void exitBigClassroom();

    void uploadLogFile();
}
