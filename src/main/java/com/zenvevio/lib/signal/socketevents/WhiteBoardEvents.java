/*
 * Connects a socket.io socket to a whiteboard listener. The constructor registers handlers for
 * eight server events; each handler parses the payload, moves to the main thread through
 * PostMainThread and hands a bean to the listener. Outgoing methods emit events. Opening a PPT is
 * a chain of acks: "open ppt doc" is sent first, then "whiteboard data" sends for "!load-ppt",
 * "!load-slides" and "!switch-slide", each started from the previous ack. The socket and listener
 * fields are shared by all handlers, and desotory clears both.
 */
package com.zenvevio.lib.signal.socketevents;

import com.cyvozo.lib.basic.EventBusHelper;
import com.zenvevio.lib.analyes.DealSocketUtil;
import com.zenvevio.lib.analyes.course.SaveCoursewareData;
import com.zenvevio.course.am.constants.FullLinkPointConstant;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.bean.ScreenShotBean;
import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.course.am.bean.UploadPPTBean;
import com.zenvevio.lib.analyes.UploadPicEvent;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.signal.bean.whiteboard.ppt.SwitchSlideOptionsBean;
import com.zenvevio.course.am.bean.VideoFileBean;
import com.zenvevio.course.am.bean.VoiceFileBean;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhiteBoardEvents {

    private static final String TAG = WhiteBoardEvents.class.getSimpleName();

    /**
     * Set in the constructor and nulled by desotory. Every main-thread delivery checks it first,
     * so callbacks that run after teardown are dropped.
     */
    private WhiteBoardListener mlistener;
    /**
     * Taken from SocketToos.getSocket() at construction. desotory nulls it after removing the
     * handlers, and the PPT ack chain checks it before taking each further step.
     */
    private Socket msocket;
    /**
     * Shared by the PPT-chain local echo and OnWhiteBoardData. Page and catch-up deliveries each
     * build their own bean instead.
     */
    private SocketMsgBean sockMessagebean = new SocketMsgBean();

    /**
     * Every callback is invoked from a runnable posted with PostMainThread. onWhiteBordData
     * receives either one WhiteBoardEventBean typed "whiteboard data" or a List of them typed
     * "whiteboard catch up data".
     */
    public interface WhiteBoardListener{
        void onWhiteBordData(SocketMsgBean sockBean);
        void onlessonStart(String data);
        void onlessonEnd(String data);
        void onVoiceFile(VoiceFileBean bean);
        void onVideoFile(VideoFileBean bean);
        void onScreenShot(ScreenShotBean bean);
    }

    /**
     * Handlers are attached once per instance, and desotory removes them by event name.
     */
    public WhiteBoardEvents(WhiteBoardListener listener) {
        this.mlistener = listener;
        msocket = SocketToos.getSocket();

        //监听服务器的数据并解析，然后传递给业务代码
        msocket.on("whiteboard data",OnWhiteBoardData);
        //监听服务器的数据并解析，然后传递给业务代码
        msocket.on("whiteboard page",OnWhiteboardPage);
        //进入教室会有一个快照数据
        msocket.on("whiteboard current data",OnWhiteBoardCurrentData);

        //监听开始课程事件
        msocket.on("lesson start",onStart);

        // The lesson-end handler still notifies the listener, with an empty string, when the
        // server sends no arguments.
        msocket.on("lesson end",onEnd);

        // Voice and video file events carry the same four JSON fields but fill different bean
        // types.
        msocket.on("receive voice file",onReceiveFile);

        msocket.on("receive video file",onReceiveVideo);

        msocket.on("ScreenShot",onScreenShotListener);
    }





    /**
     * 向服务器发送数据
     * @param sockMessagebean
     */
    public void sendMessage(SocketMsgBean sockMessagebean){
        // DealSocketUtil turns the bean into the JSONArray wire form. The ack only logs, and
        // nothing waits on it.
        final JSONArray array = DealSocketUtil.dealSendWhiteData(sockMessagebean);
        msocket.emit("whiteboard data", array, new Ack() {
            @Override
            public void call(Object... args) {
                Log.i(TAG,"发送数据到服务器！");
            }
        });
    }

    /**
     * 向服务器发送数据
     * @param event
     */
    public void sendOpenPPTDoc(final UploadPicEvent event){
        // Only the slide hash is sent. The whiteboard load steps start from the ack, so they begin
        // only after the server has acknowledged this emit.
        msocket.emit("open ppt doc", event.getSlideHash(), new Ack() {
            @Override
            public void call(Object... args) {
               // Torn down (desotory) while the ack was awaited: the chain stops.
               if (msocket == null) {
                   return;
               }
               // First link of the chain. Each later link is started from the previous step's ack.
               sendOpenPPTDocWhiteBoard("!load-ppt",event);
            }
        });
    }

    /**
     * Sends one PPT step, and from its ack sends the next: "!load-ppt" leads to "!load-slides",
     * which leads to "!switch-slide", where the chain stops. Any other action is sent once. Every
     * step's array is also parsed back and delivered to the listener as a local whiteboard event.
     */
    public void sendOpenPPTDocWhiteBoard(final String  action , final UploadPicEvent event){
        // The same array is used for the emit and for the local echo built in the ack.
        final JSONArray array = DealSocketUtil.dealSendOpenPPTDoc(action,event);
        msocket.emit("whiteboard data", array, new Ack() {
            @Override
            public void call(Object... args) {
                if (msocket == null) {
                    return;
                }
                // The next step is emitted before the local echo of this step is posted, so the
                // server is already handling step N+1 when the listener sees step N.
                if("!load-ppt".equals(action)){
                    sendOpenPPTDocWhiteBoard("!load-slides", event);
                }else if("!load-slides".equals(action)){
                    sendOpenPPTDocWhiteBoard("!switch-slide", event);
                }else if("!switch-slide".equals(action)){

                }
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mlistener != null) {
                            WhiteBoardEventBean whiteBoardEventBean = DealSocketUtil.dealWhiteBoardFromServer(array);
                            if(whiteBoardEventBean != null){
                                if("!switch-slide".equals(action)){
                                    // The cast relies on a switch-slide action carrying
                                    // SwitchSlideOptionsBean options. The event's local file path
                                    // is attached before delivery, while other actions are
                                    // delivered unchanged.
                                    SwitchSlideOptionsBean options= (SwitchSlideOptionsBean) whiteBoardEventBean.getActionOptions();
                                    options.setLocalPath(event.getFilePath());
                                    whiteBoardEventBean.setActionOptions(options);
                                }
                                // The shared sockMessagebean is reused for every whiteboard data
                                // delivery, so its type and data are overwritten by whichever runs last.
                                sockMessagebean.setMsgType("whiteboard data");
                                sockMessagebean.setMsgData(whiteBoardEventBean);
                                mlistener.onWhiteBordData(sockMessagebean);
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * 腾讯推流的souceid
     * @param souceId
     */
    public void tencentPushStream(String souceId){
        // The payload is {"streamID": souceId}. If put throws, the exception is only printed and
        // an empty object is still emitted.
        JSONObject data=new JSONObject();
        try {
            data.put("streamID", souceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msocket.emit("tencent push stream",data, new Ack() {
            @Override
            public void call(Object... args) {

            }
        });
    }


    /**
     * Removes all eight handlers and then nulls the socket, so pending PPT-chain acks stop at
     * their null check. The listener is cleared in both try and finally, so it is null even if off
     * throws. A second call skips the off block.
     */
    public void desotory(){
        try {
            if(msocket != null){
                msocket.off("whiteboard page");
                msocket.off("whiteboard data");
                msocket.off("whiteboard current data");
                msocket.off("lesson start");
                msocket.off("lesson end");
                msocket.off("receive voice file");
                msocket.off("receive video file");
                msocket.off("ScreenShot");
                msocket = null;
            }
            mlistener = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mlistener = null;
        }
    }


    public void startLesson(){
        // Emits with no payload and no ack. Incoming "lesson start" and "lesson end" events from
        // the server are handled separately by onStart and onEnd.
        msocket.emit("lesson start");
    }

    public void endLesson(){
        msocket.emit("lesson end");
    }



    /**
     * All parsing and delivery run on the main thread. args[0] is treated as the JSONArray form
     * that DealSocketUtil parses.
     */
    private Emitter.Listener OnWhiteBoardData = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "获取白板数据！");
                    if (args != null && args.length > 0) {
                        Log.i(TAG, "获取白板数据: " + args[0]);
                        WhiteBoardEventBean whiteBoardEventBean = DealSocketUtil.dealWhiteBoardFromServer((JSONArray) args[0]);
                        if (whiteBoardEventBean != null) {
                            String actionName=whiteBoardEventBean.getActionName();
                            // "!load-slides" additionally posts UploadPPTBean(true) on the event
                            // bus, alongside the normal listener delivery.
                            if ("!load-slides".equals(actionName)){
                                EventBusHelper.post(new UploadPPTBean(true));
                            }
                            //切换加载完PPT以后发送一个切至当前页到服务器
                            if ("!switch-slide".equals(actionName) && !StringUtils.isEmpty(DealSocketUtil.switchPPTDocID) && !StringUtils.isEmpty(DealSocketUtil.switchPPTPage)) {
                                sendWhiteboardPage(DealSocketUtil.switchPPTPage, DealSocketUtil.switchPPTDocID);
                            }
                            sockMessagebean.setMsgType("whiteboard data");
                            sockMessagebean.setMsgData(whiteBoardEventBean);

                            if (mlistener != null) {
                                mlistener.onWhiteBordData(sockMessagebean);
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Handles the entry snapshot. It saves the "ppts" array to SaveCoursewareData, reads the page
     * for doc "currentLoad" from "sliderCurrentPage", reports that page to the server, and then
     * delivers the snapshot's event list as catch-up data.
     */
    private Emitter.Listener OnWhiteBoardCurrentData = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "获取当前白板数据！");
                    if (args != null && args.length > 0) {
                        Log.i(TAG, "获取当前白板数据: " + args[0]);
                        JSONObject jsonObject = (JSONObject) args[0];
                        String page = "";
                        String docId = "";
                        try {
                            // If a key is missing, getString throws and the remaining reads are
                            // skipped. For example, if sliderCurrentPage lacks the doc, docId is
                            // set but page stays "", so pageId becomes "d1.".
                            docId = jsonObject.getString("currentLoad");
                            JSONArray pptsArray = jsonObject.getJSONArray("ppts");
                            JSONObject pageList = jsonObject.getJSONObject("sliderCurrentPage");
                            // The courseware array is stored before the page lookup, so it is kept
                            // even when that lookup fails.
                            SaveCoursewareData.getInstance().setCoursewareArray(pptsArray);

                            page = pageList.getString(docId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs whether or not the JSON reads above succeeded.
                        sendWhiteboardPage(page, docId);

                        List<WhiteBoardEventBean> whiteBoardEventList = DealSocketUtil.dealWhiteboardCurrentData(jsonObject);
                        if (!ListUtils.isEmpty(whiteBoardEventList)) {
                            // Its own bean, so a whiteboard data event handled before the
                            // re-posted delivery cannot overwrite the snapshot list.
                            final SocketMsgBean catchUpBean = new SocketMsgBean();
                            catchUpBean.setMsgData(whiteBoardEventList);
                            catchUpBean.setMsgType("whiteboard catch up data");
                            // This code is already on the main thread. Posting again defers the
                            // listener call until after the current runnable returns.
                            PostMainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mlistener != null) {
                                        mlistener.onWhiteBordData(catchUpBean);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    };

    /**
     * Unlike the data handler, this one parses on the socket's thread and posts only the delivery.
     * It uses the same type string as the snapshot, so the listener cannot tell the two apart by
     * type.
     */
    private Emitter.Listener OnWhiteboardPage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args != null && args.length > 0) {
                List<WhiteBoardEventBean> whiteBoardEventList = DealSocketUtil.dealWhiteboardPage(args);
                if (!ListUtils.isEmpty(whiteBoardEventList)) {
                    // Each page event posts its own bean, so a later event cannot change an earlier
                    // posted callback's data.
                    final SocketMsgBean pageMessagebean = new SocketMsgBean();
                    pageMessagebean.setMsgData(whiteBoardEventList);
                    pageMessagebean.setMsgType("whiteboard catch up data");
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mlistener != null) {
                                mlistener.onWhiteBordData(pageMessagebean);
                            }
                        }
                    });
                }
            }
        }
    };


    /**
     * Builds pageId as docId + "." + page, except that "draftboard" is always ".1". For example,
     * ("4", "deck9") gives "deck9.4", while ("4", "draftboard") gives "draftboard.1" and still
     * sends page "4". Nothing is sent once the socket is null, and emit exceptions are swallowed.
     */
    public  void sendWhiteboardPage(String page, String docId ){
        //发送当前所在的页数
        String pageId = null;
        if("draftboard".equals(docId)){
            pageId = docId + ".1";
        }else{
            pageId = docId + "." + page;
        }
        if(msocket != null){
            try {
                msocket.emit("whiteboard page", page, pageId, new Ack() {
                    @Override
                    public void call(Object... args) {
                    }
                });
            } catch (Exception e) {}
        }
    }

    /**
     * The full-link point is recorded on the socket's thread before posting. args[0] is turned
     * into a string by concatenation, so a null element becomes "null". When there are no
     * arguments the listener is not called.
     */
    private Emitter.Listener onStart = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            /**全链路打点*/
            FullLinkPointConstant.onLessonUidEvent("socket_lesson_start");
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "开始课程！");
                    if (args != null && args.length > 0) {
                        String lessonStart = "" + args[0];
                        if(mlistener != null){
                            mlistener.onlessonStart(lessonStart);
                        }
                    }
                }
            });
        }
    };

    /**
     * Same flow as onStart, except that no arguments still produce onlessonEnd("").
     */
    private Emitter.Listener onEnd = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            /**全链路打点*/
            FullLinkPointConstant.onLessonUidEvent("socket_lesson_end");
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "结束课程！");

                    if (args != null && args.length > 0) {
                        String lessonEnd = "" + args[0];
                        if(mlistener != null){
                            mlistener.onlessonEnd(lessonEnd);
                        }
                    } else {
                        if(mlistener != null){
                            mlistener.onlessonEnd("");
                        }
                    }
                }
            });
        }
    };

    /**
     * Copies fileName, type, dragtime and url only when the field is present and not JSON null.
     * Other fields keep the bean's defaults. Payloads that are not a JSONObject are ignored.
     */
    private Emitter.Listener onReceiveFile = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i(TAG, "onReceiveFile");
            if (args != null && args.length > 0) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // The instanceof check runs inside the runnable, so a non-object payload
                        // is still posted and then dropped.
                        if(args[0] instanceof JSONObject){
                            JSONObject object =(JSONObject)args[0];

                            VoiceFileBean info = new VoiceFileBean();
                            try {
                                if(!object.isNull("fileName")){
                                    info.setFileName(object.getString("fileName"));
                                }

                                if(!object.isNull("type")){
                                    info.setType(object.getString("type"));
                                }

                                if(!object.isNull("dragtime")){
                                    info.setDragtime(object.getString("dragtime"));
                                }
                                if(!object.isNull("url")){
                                    info.setUrl(object.getString("url"));
                                }
                                if(mlistener != null){
                                    mlistener.onVoiceFile(info);
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Mirrors onReceiveFile, but builds a VideoFileBean and calls onVideoFile. The log
     * concatenates the array reference, not its contents.
     */
    private Emitter.Listener onReceiveVideo = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i(TAG, "onReceiveVideo"+args);
            if (args != null && args.length > 0) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if(args[0] instanceof JSONObject){
                            JSONObject object =(JSONObject)args[0];

                            VideoFileBean info = new VideoFileBean();
                            try {
                                if(!object.isNull("fileName")){
                                    info.setFileName(object.getString("fileName"));
                                }

                                if(!object.isNull("type")){
                                    info.setType(object.getString("type"));
                                }

                                if(!object.isNull("dragtime")){
                                    info.setDragtime(object.getString("dragtime"));
                                }
                                if(!object.isNull("url")){
                                    info.setUrl(object.getString("url"));
                                }
                                if(mlistener != null){
                                    mlistener.onVideoFile(info);
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    };




    /**
     * The bean is parsed on the socket's thread and only the delivery is posted. It is delivered
     * even if a JSON read fails, carrying whatever fields were set before the failure.
     */
    private Emitter.Listener onScreenShotListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i(TAG, "ScreenShot");
            if (args != null && args.length > 0) {
                if(args[0] instanceof JSONObject){
                    JSONObject object =(JSONObject)args[0];
                    Log.i(TAG, "ScreenShot"+object.toString());

                    final ScreenShotBean screenShotBean= new ScreenShotBean();
                    try {
                        // An absent or JSON-null "type" becomes 0. A non-numeric value makes
                        // getInt throw, which also skips imgName.
                        screenShotBean.setType(object.isNull("type")?0:object.getInt("type"));
                        if(!object.isNull("imgName")) {
                            screenShotBean.setImgName(object.getString("imgName"));
                        }

                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mlistener != null && screenShotBean != null){
                                mlistener.onScreenShot(screenShotBean);
                            }
                        }
                    });

                }
            }
        }
    };
}
