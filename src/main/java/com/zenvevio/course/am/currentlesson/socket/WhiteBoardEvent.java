/*
 * Connects a socket session to a whiteboard screen. The constructor subscribes six socket events,
 * and each handler turns its payload into beans, mostly through DealSocketUtil, then hands them to
 * a WhiteBoardListener inside a runnable posted with PostMainThread. The outgoing methods build
 * JSON and emit it with acknowledgement callbacks. Opening an uploaded document is a chain of
 * steps: the ack of "open ppt doc" starts "!load-ppt", whose ack starts "!load-slides", then
 * "!switch-slide", and each step also echoes its own action to the listener. Static maps in
 * DealSocketUtil record which slide pages were already reported, and close() must be called to
 * unregister the handlers and drop the listener.
 */
package com.zenvevio.course.am.currentlesson.socket;

import com.io.socket.build.AckCallBack;
import com.io.socket.build.SocketManager;
import io.socket.emitter.Emitter;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.bean.ScreenShotBean;
import com.zenvevio.course.am.bean.VideoFileBean;
import com.zenvevio.course.am.bean.VoiceFileBean;
import com.zenvevio.course.am.constants.LogBackUtil;
import com.zenvevio.lib.analyes.DealSocketUtil;
import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.UploadPicEvent;
import com.zenvevio.lib.analyes.course.SaveCoursewareData;
import com.zenvevio.lib.analyes.course.SwitchSlideOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 白板事件
 */
public class WhiteBoardEvent {

    private static final String TAG = "WhiteBoardEvent";

    /**
     * Set once by the constructor and never reassigned; every send method still checks it for null
     * before emitting.
     */
    private SocketManager socketManager;
    /**
     * Cleared by close(); every posted runnable checks it when it runs, so callbacks already
     * queued before close() deliver nothing.
     */
    private WhiteBoardListener listener;

    /**
     * The handler fields are declared further down, but Java runs instance field initializers
     * before the constructor body, so they are already non-null when registered here.
     */
    public WhiteBoardEvent(SocketManager socketManager, WhiteBoardListener listener) {
        this.socketManager = socketManager;
        this.listener = listener;
        this.socketManager.addOnEvent("whiteboard data", OnWhiteBoardData)
                .addOnEvent("whiteboard page", OnWhiteboardPage)
                .addOnEvent("whiteboard current data", OnWhiteBoardCurrentData)
                .addOnEvent("receive voice file", onReceiveFile)
                .addOnEvent("receive video file", onReceiveVideo)
                .addOnEvent("ScreenShot", onScreenShotListener);
    }

    /**
     * The listener is cleared first so that runnables still pending do nothing. The exact handler
     * instances used at registration are passed to removeOnEvent, which is what lets them be
     * matched and removed.
     */
    public void close() {
        listener = null;
        DealSocketUtil.clearData();
        if (this.socketManager != null) {
            this.socketManager.removeOnEvent("whiteboard data", OnWhiteBoardData)
                    .removeOnEvent("whiteboard page", OnWhiteboardPage)
                    .removeOnEvent("whiteboard current data", OnWhiteBoardCurrentData)
                    .removeOnEvent("receive voice file", onReceiveFile)
                    .removeOnEvent("receive video file", onReceiveVideo)
                    .removeOnEvent("ScreenShot", onScreenShotListener);
        }
    }

    /**
     * Builds the page id as hash, dot, index: ("3", "abc") gives "abc.3". It emits both the bare
     * index and that id, and ignores the ack. Callers pass the page first and the document id
     * second.
     */
    public void sendWhiteboardPage(String slideIndex, String slidesHash) {
        String pageId = slidesHash + "." + slideIndex;
        if (this.socketManager != null) {
            this.socketManager.send(new AckCallBack() {
                @Override
                public void call(Object... args) {

                }
            }, "whiteboard page", slideIndex, pageId);
        }
    }

    /**
     * bean must be non-null because toString() is called on it for logging before it is converted.
     * The server's ack is ignored.
     */
    public void sendMessage(SocketMsgBean bean) {
        if (this.socketManager != null) {
            LogBackUtil.onEvent("send message", bean.toString());
            JSONArray array = DealSocketUtil.dealSendWhiteData(bean);
            this.socketManager.send(new AckCallBack() {
                @Override
                public void call(Object... args) {

                }
            }, "whiteboard data", array);
        }
    }

    /**
     * 上传 资料 成功后 发送给服务端事件 ack
     */
    public void sendOpenPPTDoc(UploadPicEvent bean) {
        // Nothing is sent when the bean is null. Only the slide hash goes out here, and the
        // whiteboard chain starts only after the server acknowledges it.
        if (this.socketManager != null && null != bean) {
            this.socketManager.send(new AckCallBack() {
                @Override
                public void call(Object... args) {
                    sendOpenPPTDocWhiteBoard("!load-ppt", bean);
                }
            }, "open ppt doc", bean.getSlideHash());
        }
    }

    /**
     * 告诉服务器 这是接下来的 事件
     */
    public void sendOpenPPTDocWhiteBoard(String action, UploadPicEvent bean) {
        // Each call builds its own array for the given action. Only the three action names tested
        // below advance or end the chain, and any other action is sent and echoed without starting
        // a new step.
        if (this.socketManager != null && null != bean) {
            JSONArray jsonArray = DealSocketUtil.dealSendOpenPPTDoc(action, bean);
            this.socketManager.send(new AckCallBack() {
                @Override
                public void call(Object... args) {
                    // The next step is sent only from inside this ack, so the server always
                    // receives the load, the slides and the switch in that order, one after the
                    // other.
                    if ("!load-ppt".equals(action)) {
                        sendOpenPPTDocWhiteBoard("!load-slides", bean);
                    } else if ("!load-slides".equals(action)) {
                        sendOpenPPTDocWhiteBoard("!switch-slide", bean);
                    } else if ("!switch-slide".equals(action)) {

                    }
                    // The array that was just sent is parsed back as if it had come from the
                    // server, so the listener sees this client's own action in the same form as
                    // remote ones.
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                WhiteBoardEventBean data = DealSocketUtil.dealWhiteBoardFromServer(jsonArray);
                                if (null != data) {
                                    if ("!switch-slide".equals(action)) {
                                        // The cast expects the action options of a switch-slide to
                                        // be a SwitchSlideOptionsBean. The local file path of the
                                        // upload is attached before delivery.
                                        SwitchSlideOptionsBean slideBean = (SwitchSlideOptionsBean) data.getActionOptions();
                                        slideBean.setLocalPath(bean.getFilePath());
                                        data.setActionOptions(slideBean);
                                    }
                                    // The same openPPTMessage instance is reused for every step of
                                    // the chain, so its type and data are reset before each
                                    // delivery and later steps overwrite what the listener was
                                    // given earlier.
                                    openPPTMessage.setMsgType("whiteboard data");
                                    openPPTMessage.setMsgData(data);
                                    listener.onWhiteBordData(openPPTMessage);
                                }
                            }
                        }
                    });
                }
            }, "whiteboard data", jsonArray);
        }
    }

    /**
     * 腾讯推流
     * @param streamID 流id
     */
    public void tencentPushStream(String streamID) {
        // The payload is {"streamID": id}. If put throws, the exception is only printed and the
        // object is still sent.
        if (socketManager != null) {
            JSONObject data = new JSONObject();
            try {
                data.put("streamID", streamID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            socketManager.send(new AckCallBack() {
                @Override
                public void call(Object... objects) {

                }
            }, "tencent push stream", data);
        }
    }

    /**
     * A single instance is reused for every incoming "whiteboard data" event; its fields are
     * overwritten on each event.
     */
    private SocketMsgBean dataMessage = new SocketMsgBean();
    private Emitter.Listener OnWhiteBoardData = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // The argument check, the cast and the parsing all run inside the posted runnable, not
            // in the socket callback.
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (args == null || args.length <= 0) {
                        return;
                    }

                    // The payload must be a JSONArray; any other type makes the cast throw.
                    final JSONArray dataObject = (JSONArray) args[0];
                    LogBackUtil.onEvent("whiteboard data", dataObject.toString());
                    LogUtils.i(TAG, "OnWhiteBoardData: " + dataObject.toString());
                    WhiteBoardEventBean whiteBoardEventBean = DealSocketUtil.dealWhiteBoardFromServer(dataObject);
                    if (null != whiteBoardEventBean) {
                        // For a slide switch, the document id and page in DealSocketUtil's static
                        // fields are reported through sendWhiteboardPage only the first time that
                        // page is seen for that document. For example, doc "abc" page "2" creates
                        // ["2"] and sends it, a second "2" sends nothing, and "3" is appended and
                        // sent.
                        if ("!switch-slide".equals(whiteBoardEventBean.getActionName())) {
                            if (!StringUtils.isEmpty(DealSocketUtil.switchPPTDocID) && !StringUtils.isEmpty(DealSocketUtil.switchPPTPage)) {
                                List<String> list = DealSocketUtil.switchPageList.get(DealSocketUtil.switchPPTDocID);
                                if (null == list) {
                                    list = new ArrayList<>();
                                    list.add(DealSocketUtil.switchPPTPage);
                                    DealSocketUtil.switchPageList.put(DealSocketUtil.switchPPTDocID, list);
                                    // 回调服务器
                                    sendWhiteboardPage(DealSocketUtil.switchPPTPage, DealSocketUtil.switchPPTDocID);
                                } else {
                                    if (!list.contains(DealSocketUtil.switchPPTPage)) {
                                        list.add(DealSocketUtil.switchPPTPage);
                                        DealSocketUtil.switchPageList.put(DealSocketUtil.switchPPTDocID, list);
                                        // 回调服务器
                                        sendWhiteboardPage(DealSocketUtil.switchPPTPage, DealSocketUtil.switchPPTDocID);
                                    }
                                }
                            }
                        }
                        // Delivery happens for every parsed action, switch-slide or not, once the
                        // page bookkeeping above has finished.
                        dataMessage.setMsgType("whiteboard data");
                        dataMessage.setMsgData(whiteBoardEventBean);
                        if (listener != null) {
                            listener.onWhiteBordData(dataMessage);
                        }
                    }
                }
            });

        }
    };

    private SocketMsgBean currentDataMessage = new SocketMsgBean();
    /**
     * Unlike OnWhiteBoardData, this handler parses and sends in the socket callback itself; only
     * the listener call is posted. It saves the ppts array in SaveCoursewareData, reports the
     * current page, then delivers the parsed state as "whiteboard catch up data".
     */
    private Emitter.Listener OnWhiteBoardCurrentData = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (args == null || args.length <= 0) {
                return;
            }

            // The payload must be a JSONObject; any other type makes the cast throw.
            final JSONObject dataObject = (JSONObject) args[0];
            LogBackUtil.onEvent("whiteboard current data", dataObject.toString());
            String currentLoad = dataObject.optString("currentLoad");
            JSONArray ppts = dataObject.optJSONArray("ppts");
            JSONObject sliderCurrentPage = dataObject.optJSONObject("sliderCurrentPage");
            SaveCoursewareData.getInstance().setCoursewareArray(ppts);
            // A payload missing sliderCurrentPage sends no page. For example, if currentLoad is
            // "abc" and sliderCurrentPage is {"abc":"3"}, then "3" is sent as the page of "abc".
            if (sliderCurrentPage != null) {
                // optString returns "" for a missing key, so a known sliderCurrentPage that lacks
                // the current document still sends an empty index.
                String slideIndex = sliderCurrentPage.optString(currentLoad);
                // 回调服务器
                sendWhiteboardPage(slideIndex, currentLoad);
            }
            List<WhiteBoardEventBean> mWhiteBoardEventBeans = DealSocketUtil.dealWhiteboardCurrentData(dataObject);
            // A null or empty list delivers nothing; the shared message is filled before posting
            // and read when the runnable runs.
            if (!ListUtils.isEmpty(mWhiteBoardEventBeans)) {
                currentDataMessage.setMsgData(mWhiteBoardEventBeans);
                currentDataMessage.setMsgType("whiteboard catch up data");
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onWhiteBordData(currentDataMessage);
                        }
                    }
                });

            }
        }
    };

    private SocketMsgBean pageMessage = new SocketMsgBean();
    private Emitter.Listener OnWhiteboardPage = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            if (args == null || args.length <= 0) {
                return;
            }

            // The whole argument array, not just the first element, is passed to the parser.
            List<WhiteBoardEventBean> mWhiteBoardEventBeans = DealSocketUtil.dealWhiteboardPage(args);
            if (!ListUtils.isEmpty(mWhiteBoardEventBeans)) {
                // A new message is made for each event, so each posted runnable delivers its own
                // list.
                final SocketMsgBean message = new SocketMsgBean();
                message.setMsgData(mWhiteBoardEventBeans);
                message.setMsgType("whiteboard catch up data");
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onWhiteBordData(message);
                        }
                    }
                });

            }
        }
    };

    private Emitter.Listener onReceiveFile = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args == null || args.length <= 0) {
                return;
            }
            // A first argument that is not a JSONObject is ignored. Missing keys become "" through
            // optString. The bean is built before posting.
            if (args[0] instanceof JSONObject) {
                final JSONObject dataObject = (JSONObject) args[0];
                final VoiceFileBean voiceFileBean = new VoiceFileBean();
                voiceFileBean.setFileName(dataObject.optString("fileName"));
                voiceFileBean.setType(dataObject.optString("type"));
                voiceFileBean.setDragtime(dataObject.optString("dragtime"));
                voiceFileBean.setUrl(dataObject.optString("url"));
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onVoiceFile(voiceFileBean);
                        }
                    }
                });
            }
        }
    };

    private Emitter.Listener onReceiveVideo = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (args == null || args.length <= 0) {
                return;
            }
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    // Unlike the voice handler, the type check and the bean construction happen
                    // inside the posted runnable.
                    if (args[0] instanceof JSONObject) {
                        JSONObject dataObject = (JSONObject) args[0];
                        VideoFileBean videoFileBean = new VideoFileBean();
                        videoFileBean.setFileName(dataObject.optString("fileName"));
                        videoFileBean.setType(dataObject.optString("type"));
                        videoFileBean.setDragtime(dataObject.optString("dragtime"));
                        videoFileBean.setUrl(dataObject.optString("url"));
                        if (listener != null) {
                            listener.onVideoFile(videoFileBean);
                        }
                    }
                }
            });

        }
    };

    private Emitter.Listener onScreenShotListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args == null || args.length <= 0) {
                return;
            }
            if (args[0] instanceof JSONObject) {
                final JSONObject dataObject = (JSONObject) args[0];
                final ScreenShotBean mScreenShotBean = new ScreenShotBean();
                // optInt yields 0 when "type" is absent or not numeric.
                mScreenShotBean.setType(dataObject.optInt("type"));
                mScreenShotBean.setImgName(dataObject.optString("imgName"));
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            if (null != mScreenShotBean) {
                                listener.onScreenShot(mScreenShotBean);
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Shared by every step of the sendOpenPPTDocWhiteBoard chain; although declared last, it is
     * initialized before the constructor body like the other fields.
     */
    private SocketMsgBean openPPTMessage = new SocketMsgBean();

}
