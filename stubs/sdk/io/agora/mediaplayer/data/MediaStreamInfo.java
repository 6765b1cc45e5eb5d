// Stand-in for the Agora SDK class io.agora.mediaplayer.data.MediaStreamInfo (not on Maven Central): one stream of the opened media (the
// native player fills it; nothing reads its fields).
package io.agora.mediaplayer.data;

public class MediaStreamInfo {
}
