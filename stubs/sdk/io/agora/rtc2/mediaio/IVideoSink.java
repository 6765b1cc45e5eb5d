// Stand-in for the Agora SDK class io.agora.rtc2.mediaio.IVideoSink (Agora RTC 4.x; not on Maven Central): a renderer of remote video
// (RtcEngine2.setRemoteVideoRenderer); nothing in the tree implements one.
package io.agora.rtc2.mediaio;

/**
 * Declares no methods, unlike the SDK's interface.
 */
public interface IVideoSink {
}
