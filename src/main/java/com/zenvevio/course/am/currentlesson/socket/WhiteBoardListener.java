/*
 * Callbacks for WhiteBoardEvent, one per kind of parsed payload: whiteboard messages, voice files,
 * video files and screenshots, each posted through PostMainThread and skipped after close().
 */
package com.zenvevio.course.am.currentlesson.socket;

import com.zenvevio.course.am.bean.ScreenShotBean;
import com.zenvevio.course.am.bean.VideoFileBean;
import com.zenvevio.course.am.bean.VoiceFileBean;
import com.zenvevio.lib.analyes.SocketMsgBean;

public interface WhiteBoardListener {
    void onWhiteBordData(SocketMsgBean message);
    void onVoiceFile(VoiceFileBean voiceFileBean);
    void onVideoFile(VideoFileBean videoFileBean);
    void onScreenShot(ScreenShotBean screenShotBean);
}
