/*
 * Wraps the iLive SDK as a media processor: setUp starts the SDK and builds eight render views,
 * and joinRoom later signs in and enters a room. The signature comes either from channelInfo or
 * from a form POST to serviceUrl. After that the SDK is logged out and back in, the room is joined
 * with camera and mic set by role, and an HLS push starts when the socket store allows it. The
 * fields roomId, tencentRoomUserId, hasPushing and streamChannelID are shared between these steps
 * and the SDK callback threads. onLifecycleDestroy stops the push, quits the room and clears the
 * views and callback.
 */
package com.cyvozo.media.tencent;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILivePushOption;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.data.ILivePushRes;
import com.tencent.ilivesdk.view.ILiveRootView;
import com.tencent.ilivesdk.view.VideoListener;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;
import com.cyvozo.media.base.DefaultZMMediaProcessor;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ZMMediaCallback;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMMediaSocketStore;
import com.cyvozo.media.base.ZMSurfaceViewImpl;
import com.cyvozo.media.base.log.ZMMediaCoreEvent;
import com.cyvozo.media.net.OkHttp3Helper;
import com.cyvozo.media.tencent.model.BaseBean;
import com.cyvozo.media.tencent.model.MessageObservable;
import com.cyvozo.media.tencent.model.SignData;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Registers with the base processor under the name "tencent1" and reports each SDK outcome through
 * onStateChange events and the inherited callback.
 */
public class ZMMediaProcessByTencent extends DefaultZMMediaProcessor {
    private static final String TAG = "tx1Processor";
    /**
     * Filled by setUp and handed to ILiveRoomManager, which renders into these views; set to null
     * on destroy.
     */
    private ILiveRootView[] iLiveRootViews;

    /**
     * Parsed from channelInfo "roomId" in joinRoom and parsed again in joinTencentRoom; it stays 0
     * until joinRoom gets a non-empty value.
     */
    private int roomId;
    /**
     * The identity used to log in; onFirstFrameRecved compares it with each frame's userId to tell
     * local video from remote video.
     */
    private String tencentRoomUserId = "";
    /**
     * Written from SDK callbacks and read by callers on other threads, hence volatile; it stops a
     * second push from starting while one is running.
     */
    private volatile boolean hasPushing = false;
    /**
     * -1 means no push channel is known; set from the push result and read by stopPush.
     */
    private long streamChannelID = -1;

    public ZMMediaProcessByTencent(Context context, HashMap<String, String> channelInfo) {
        super("tencent1", context, channelInfo);
    }

    @Override
    public void setUp(Context context) {
        super.setUp(context);
        // Exceptions from SDK init are only logged, so the role check and view setup below still
        // run even when init fails.
        try {
            if (ZMMediaHelper.isX86CPU()) {
                Dog.i("tencent application init error, x86 device");
            } else {
                ILiveSDK.getInstance().initSdk(context, 1400029101, 12108);
                // Live messages from the SDK are routed to the MessageObservable singleton.
                ILVLiveManager.getInstance().init(new ILVLiveConfig().setLiveMsgListener(MessageObservable.getInstance()));
                Dog.i("tencent application init ok");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e("zm_media", "tencent application init error " + e.getMessage());
        }

        Dog.i(TAG, "init ZMMediaProcessByTencent=" + channelInfo);
        // Runs here so the role is resolved before joinRoom and joinTencentRoom call
        // roleOfWatcher.
        checkRole(channelInfo);
        iLiveRootViews = initLiveRootView(8, context);
        ILiveRoomManager.getInstance().initRootViewArr(iLiveRootViews);
    }

    @Override
    public void joinRoom() {
        // If roomId is missing or empty, the method returns without any event or callback.
        super.joinRoom();
        String roomIdStr = channelInfo.get("roomId");
        if (TextUtils.isEmpty(roomIdStr)) {
            return;
        }
        String signStr = channelInfo.get("sign_of_tencent");


        // Sits outside the try, so a non-numeric roomId throws NumberFormatException to the
        // caller. For example, "1234" becomes 1234.
        roomId = Integer.parseInt(roomIdStr);
        tencentRoomUserId = channelInfo.get("uid");
        if (roleOfWatcher()) {
            // Watchers log in as mobile_p instead of uid; the same value is sent as the "mobile"
            // form field when a signature is fetched.
            tencentRoomUserId = channelInfo.get("mobile_p");
        }
        Dog.i(TAG, "joinRoom roomId=" + roomId + ",signStr=" + signStr);
        try {
            // Without a preset signature one is fetched over HTTP, and that path then calls
            // loginTencentRoom itself; with a signature, login starts at once.
            if (TextUtils.isEmpty(signStr)) {
                //获取
                getTencentVideoSignHost(roomId, tencentRoomUserId);
            } else {
                loginTencentRoom(roomId, signStr, tencentRoomUserId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG, "joinRoom onError " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onLifecycleStart() {
        // The four lifecycle hooks only log; the SDK is not paused or resumed here.
        Dog.i(TAG, "onLifecycleStart");

    }

    @Override
    public void onLifecycleStop() {
        Dog.i(TAG, "onLifecycleStop");

    }

    @Override
    public void onLifecyclePause() {
        Dog.i(TAG, "onLifecyclePause");

    }

    @Override
    public void onLifecycleResume() {
        Dog.i(TAG, "onLifecycleResume");

    }

    @Override
    public void pauseLocalCamera() {
        Dog.i(TAG, "pauseLocalCamera ILVLiveManager enableCamera false");
        try {
            // Failures are logged and swallowed here, whereas closeLocalVideo makes the same call
            // with no try.
            ILiveRoomManager.getInstance().enableCamera(ILiveRoomManager.getInstance().getCurCameraId(), false);
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG, "pauseLocalCamera error " + e.getMessage());
        }
    }

    @Override
    public void resumeLocalCamera() {
        Dog.i(TAG, "resumeLocalCamera ILVLiveManager enableCamera true");
        try {
            ILiveRoomManager.getInstance().enableCamera(ILiveRoomManager.getInstance().getCurCameraId(), true);
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG, "resumeLocalCamera error " + e.getMessage());
        }
    }

    @Override
    public void onLifecycleDestroy() {
        Dog.i(TAG, "onLifecycleDestroy");
        // The SDK reports -1 when no camera is active, so the camera is closed only if one is
        // open.
        if (-1 != ILiveRoomManager.getInstance().getActiveCameraId()) {
            closeLocalVideo();
        }

        Dog.i(TAG, "ILVLiveManager onDestory");
        onStateChange(ZMMediaCoreEvent.LEAVE_ROOM);

        // The push is stopped before quitting, while streamChannelID is still valid for the room.
        stopPush();

        int ret = ILVLiveManager.getInstance().quitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        // The result comes from quitRoom's synchronous return code, not from its callbacks, which
        // are empty; 0 gives LEAVE_ROOM_SUCCESS.
        if (ret == 0) {
            onStateChange(ZMMediaCoreEvent.LEAVE_ROOM_SUCCESS);
        } else {
            onStateChange(ZMMediaCoreEvent.LEAVE_ROOM_FAILED);
        }
        ILVLiveManager.getInstance().onDestory();

        // With callback null, any SDK callback that arrives later skips its callback != null
        // branches.
        iLiveRootViews = null;
        callback = null;
        super.onLifecycleDestroy();
    }


    private void joinTencentRoom(HashMap<String, String> map) {
        // The map is built by the login success handler, so this parses back the same roomId
        // string it was given.
        roomId = Integer.parseInt(map.get("roomId"));
        boolean openCamera;
        // Watchers have camera and mic switched off first and join with autoCamera and autoMic
        // false; every other role joins with both true.
        if (roleOfWatcher()) {
            closeLocalVideo();
            closeLocalAudio();
            openCamera = false;
        } else {
            openCamera = true;
        }
        Dog.i(TAG, "joinTencentRoom openCamera=" + openCamera);
        // The casts are needed because the builder methods inherited from ILiveRoomOption return
        // the base type. The option sets video mode 1, no IM support and the "LiveGuest" control
        // role. Runtime room exceptions are reported as ROOM_OCCURRED_ERROR with
        // "errCode|subCode|errMsg".
        ILVLiveRoomOption option = ((ILVLiveRoomOption) ((ILVLiveRoomOption) new
                ILVLiveRoomOption("").autoCamera(openCamera)
                .videoMode(1)
                .imsupport(false)
                .controlRole("LiveGuest")
                .audioInitCompletedListener(new ILiveRoomOption.onAudioInitCompletedListener() {
                    @Override
                    public void onAudioInitCompleted() {
                        Dog.i(TAG, "audioInitCompletedListener onAudioInitCompleted");
                    }
                }))
                .exceptionListener(new ILiveRoomOption.onExceptionListener() {
                    @Override
                    public void onException(int errCode, int subCode, String errMsg) {
                        String specificError = errCode + "|" + subCode + "|" + errMsg;
                        Dog.e("onException " + specificError);
                        onStateChangeWithParam(ZMMediaCoreEvent.ROOM_OCCURRED_ERROR, "errorCode", specificError);
                    }
                }))
                .autoMic(openCamera);

        Dog.i(TAG, "joinTencentRoom roomId=" + roomId);
        // On success, the callback is told first, then JOIN_ROOM_SUCCESS is emitted, the base
        // class is marked joined, and the push starts if allowed.
        ILVLiveManager.getInstance().joinRoom(roomId, option, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    callback.onRoomJoined();
                }
                onStateChange(ZMMediaCoreEvent.JOIN_ROOM_SUCCESS);
                //设置加入房间成功
                setJoinRoomSuccess();

                // A push starts only when the socket store permits it and no push is already
                // running.
                if (canPushStream()) {
                    Dog.i("pushStream \u63a8\u6d41");
                    pushStream();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // The same failure is given to the callback as a map with code, msg and module
                // keys, and emitted as "module|errCode|errMsg".
                String specificError = module + "|" + errCode + "|" + errMsg;
                if (callback != null) {
                    HashMap<String, String> errorInfo = new HashMap<>();
                    errorInfo.put("code", errCode + "");
                    errorInfo.put("msg", errMsg);
                    errorInfo.put("module", module);
                    callback.onRoomJoinedError(errorInfo);
                }
                onStateChangeWithParam(ZMMediaCoreEvent.JOIN_ROOM_FAILED, "errorCode", specificError);
            }
        });
        // Runs as soon as the join request is issued, before the join result comes back.
        trackJoinRoom("");
    }

    private boolean canPushStream() {
        // Both conditions must hold; once hasPushing is true, later joins skip the push.
        return ZMMediaSocketStore.getInstance().canPushStrem() && !hasPushing;
    }


    @Override
    public String getRoomId() {
        // Returns "0" until joinRoom has parsed a room id.
        return "" + roomId;
    }

    @Override
    public String getRoomUserId() {
        return tencentRoomUserId;
    }

    @Override
    public String getLessonUid() {
        return channelInfo.get("lesson_uid");
    }

    @Override
    public void openLocalVideo() {
        Dog.i(TAG, "ILiveRoomManager enableCamera true");
        ILiveRoomManager.getInstance().enableCamera(ILiveRoomManager.getInstance().getCurCameraId(), true);
        // Each open/close method emits a mute event for the local user id; open sends muted false
        // and close sends true.
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, getRoomUserId(), false);
    }

    @Override
    public void closeLocalVideo() {
        Dog.i(TAG, "ILiveRoomManager enableCamera false");
        ILiveRoomManager.getInstance().enableCamera(ILiveRoomManager.getInstance().getCurCameraId(), false);
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, getRoomUserId(), true);
    }

    @Override
    public void openLocalAudio() {
        Dog.i(TAG, "ILiveRoomManager enableMic true");
        ILiveRoomManager.getInstance().enableMic(true);
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, getRoomUserId(), false);
    }

    @Override
    public void closeLocalAudio() {
        Dog.i(TAG, "ILiveRoomManager enableMic false");
        ILiveRoomManager.getInstance().enableMic(false);
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, getRoomUserId(), true);
    }

    @Override
    public void setCallback(ZMMediaCallback callback) {
        Dog.i(TAG, "setCallback");
        super.setCallback(callback);
    }

    private void getTencentVideoSignHost(final int roomId, final String roomUserId) {
        // The client is built with the session id from channelInfo. A missing pswd or serviceUrl
        // is only logged; the request is still built.
        OkHttpClient client = new OkHttp3Helper().buildClient(channelInfo.get("sessionId"));
        final String pswd = channelInfo.get("pswd");
        final String serviceUrl = channelInfo.get("serviceUrl");
        if (TextUtils.isEmpty(pswd)) {
            Dog.e(TAG, "pswd = null");
        }
        if (TextUtils.isEmpty(serviceUrl)) {
            Dog.e(TAG, "serviceUrl = null");
        }

        FormBody requestBody = new FormBody.Builder()
                .add("mobile", roomUserId)
                .add("password", pswd)
                .build();
        Dog.i(TAG, "getTencentVideoSignHost uid=" + roomUserId + ",serviceUrl=" + serviceUrl);

        Request request = new Request.Builder()
                .url(serviceUrl)
                .post(requestBody)
                .build();

        Call call = client.newCall(request);
        // The call runs asynchronously, so both handlers run on an OkHttp thread, not the
        // caller's.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Dog.i(TAG, "getTencentVideoSignHost onFailure");
                if (callback != null) {
                    callback.onSignError("\u83b7\u53d6signStr\u5931\u8d25");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String respStr = response.body().string();
                    BaseBean<SignData> dataBaseBean;
                    try {
                        // A body that fails to parse as BaseBean<SignData> reports onSignError and
                        // stops; login is not attempted.
                        dataBaseBean = new Gson().fromJson(respStr, new TypeToken<BaseBean<SignData>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Dog.e(TAG, "getTencentVideoSignHost onResponse onSignError " + e.getMessage());
                        if (callback != null) {
                            callback.onSignError("\u83b7\u53d6sigstr\u9519\u8bef,\u89e3\u6790\u51fa\u9519");
                        }
                        return;
                    }

                    // Only code 1 counts as success; any other code emits SIGN_ROOM_FAILED with
                    // the msg array as text and reports onSignError.
                    if (dataBaseBean.getCode() != 1) {
                        onStateChangeWithParam(ZMMediaCoreEvent.SIGN_ROOM_FAILED, "", Arrays.toString(dataBaseBean.msg));
                        if (callback != null) {
                            callback.onSignError("\u83b7\u53d6sigstr\u9519\u8bef,code!=1");
                        }
                        return;
                    }

                    // The returned sigstr is the signature passed to loginTencentRoom as hostId.
                    String hostId = dataBaseBean.getData().sigstr;

                    Dog.i(TAG, "getTencentVideoSignHost success,hostId=" + hostId);
                    // Both the success event and the login happen only while a callback is set.
                    if (callback != null) {
                        callback.onSignSuccess(hostId);
                        onStateChange(ZMMediaCoreEvent.SIGN_ROOM_SUCCESS);
                        loginTencentRoom(roomId, hostId, roomUserId);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Dog.e(TAG, "getTencentVideoSignHost onResponse error " + e.getMessage());
                    if (callback != null) {
                        callback.onSignError("\u83b7\u53d6sigstr\u9519\u8bef " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * The whole body runs only when a callback is set; with no callback the method does nothing.
     * Logout and login are sent one after the other without waiting for the logout result, and
     * their outcomes are reported separately.
     */
    private void loginTencentRoom(final int roomId, final String hostId, final String roomUserId) {
        Dog.i(TAG, "loginTencentRoom success,hostId=" + hostId);
        if (callback != null) {
            callback.onSignSuccess(hostId);
            // Capture mode 1 is set before login.
            ILiveSDK.getInstance().setCaptureMode(1);
            ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Dog.i(TAG, "iLiveLogout onSuccess");
                    onStateChange(ZMMediaCoreEvent.LOGOUT_ROOM_SUCCESS);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Dog.e(TAG, "iLiveLogout onError");
                    String specificError = module + "|" + errCode + "|" + errMsg;
                    onStateChangeWithParam(ZMMediaCoreEvent.LOGOUT_ROOM_FAILED, "value", specificError);
                }
            });


            Dog.i(TAG, "loginTencentRoom iLiveLogin roomUserId=" + roomUserId + ",hostId=" + hostId);
            ILiveLoginManager.getInstance().iLiveLogin(roomUserId, hostId, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // A negative roomId is reported through onSignError and the room is not
                    // joined. For roomId 1234, a map {"roomId":"1234"} is passed to
                    // joinTencentRoom, and LOGIN_ROOM_SUCCESS is emitted after the join request is
                    // sent.
                    if (roomId >= 0) {
                        Dog.i(TAG, "roomId " + roomId);
                        HashMap<String, String> channelInfoMap = new HashMap<>();
                        channelInfoMap.put("roomId", roomId + "");
                        joinTencentRoom(channelInfoMap);
                        onStateChange(ZMMediaCoreEvent.LOGIN_ROOM_SUCCESS);
                    } else {
                        Dog.i(TAG, "getTencentVideoSignHost success,onSignError roomId=" + roomId);
                        if (callback != null) {
                            callback.onSignError("\u767b\u5f55\u623f\u95f4\u51fa\u9519,\u623f\u95f4\u53f7:roomId-" + roomId);
                        }
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // The details are put into one string,
                    // "roomId=..,module=..,errCode=..,errMsg=..", which is used for the log, the
                    // LOGIN_ROOM_FAILED event and onSignError.
                    String specificError = "roomId=" + roomId + ",module=" + module + ",errCode=" + errCode + ",errMsg=" + errMsg;
                    Dog.e(TAG, "getTencentVideoSignHost onError " + specificError);
                    onStateChangeWithParam(ZMMediaCoreEvent.LOGIN_ROOM_FAILED, "value", specificError);
                    if (callback != null) {
                        callback.onSignError("\u767b\u5f55\u623f\u95f4\u5931\u8d25," + specificError);
                    }
                }
            });
        }
    }

    // ================= 推流=================
    @Override
    public void pushStream() {
        // hasPushing becomes true only in onSuccess below, so this check blocks a new push only
        // after an earlier one has succeeded.
        if (hasPushing) {
            Dog.i("startPushStream hasPushing before");
            return;
        }

        ILivePushOption option = new ILivePushOption();
        // The channel name is the room id as a string, and the stream is encoded as HLS.
        option.channelName(getRoomId());
        option.encode(ILivePushOption.Encode.HLS);
        onStateChange(ZMMediaCoreEvent.START_PUSH_STREAM);
        ILiveRoomManager.getInstance().startPushStream(option, new ILiveCallBack<ILivePushRes>() {
            @Override
            public void onSuccess(ILivePushRes data) {
                // The channel id is kept so stopPush can stop this exact stream.
                streamChannelID = data.getChnlId();
                hasPushing = true;
                onStateChange(ZMMediaCoreEvent.START_PUSH_STREAM_SUCCESS);
                if (callback != null) {
                    Dog.i("startPushStream  onSuccess " + streamChannelID);
                    callback.onPushStreamSuccess(streamChannelID);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                String specificError = module + "|" + errCode + "|" + errMsg;
                onStateChangeWithParam(ZMMediaCoreEvent.START_PUSH_STREAM_FAILED, "value", specificError);
                if (callback != null) {
                    callback.onPushStreamFailed(specificError);
                }
            }
        });
    }

    private void stopPush() {
        // Both a running push and a known channel id are required. The flag is cleared before the
        // stop request is sent, so the result of the request does not change it.
        if (hasPushing && streamChannelID != -1) {
            hasPushing = false;
            Dog.i("stopPushStream");
            ILiveRoomManager.getInstance().stopPushStream(streamChannelID, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Dog.i("stopPushStream onSuccess " + data);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    String specificError = module + "|" + errCode + "|" + errMsg;
                    Dog.e("stopPushStream onError " + specificError);
                }
            });
        } else {
            Dog.i("stopPushStream but notPush before");
        }
    }

    /*
      渲染窗口
     */
    private ILiveRootView[] initLiveRootView(int maxCount, Context context) {
        // Array size is maxCount, and setUp passes 8; every slot is filled before the array is
        // returned.
        final ILiveRootView[] iLiveRootViews = new ILiveRootView[maxCount];
        makeILiveRootViewArray(0, maxCount, iLiveRootViews, context);
        return iLiveRootViews;
    }

    private void makeILiveRootViewArray(int index, int maxCount, ILiveRootView[] roots, Context context) {
        Dog.i(TAG, "makeILiveRootViewArray start=" + index + ",end=" + maxCount);
        final ILiveRootView[] iLiveRootViews = roots;

        // Creates a view for each slot from index up to maxCount - 1, with auto-orientation and
        // its own video listener.
        for (int i = index; i < maxCount; i++) {
            iLiveRootViews[i] = new ILiveRootView(context);
            iLiveRootViews[i].setAutoOrientation(true);
            // A final copy of i is captured so each listener refers to its own view slot.
            final int finalI = i;
            iLiveRootViews[i].setVideoListener(new VideoListener() {
                @Override
                public void onFirstFrameRecved(int width, int height, int angle, String userId) {
                    Dog.i(TAG, "setVideoListener onFirstFrameRecved=" + userId + ",angle=" + angle + ",width=" + width + ",height=" + height + ",tencentRoomUserId=" + tencentRoomUserId);
                    // With no callback set, the frame is ignored and the view is not registered.
                    if (callback == null) {
                        return;
                    }

                    ZMSurfaceViewImpl impl = new ZMSurfaceViewImpl(iLiveRootViews[finalI], userId);
                    // Views are keyed by userId, so a new first frame for the same user replaces
                    // the earlier entry before listeners are notified.
                    views.put(userId, impl);
                    notifyViewsChange();
                    // With no login identity yet, the view is still registered but no local or
                    // remote video event is emitted.
                    if (TextUtils.isEmpty(tencentRoomUserId)) {
                        return;
                    }

                    // A match with the login identity is reported as local video, using -1 as the
                    // value passed to onFirstLocalVideoFrame; any other userId is reported as
                    // REMOTE_VIDEO with that uid.
                    if (tencentRoomUserId.equals(userId)) {
                        callback.onFirstLocalVideoFrame(-1);
                        onStateChange(ZMMediaCoreEvent.LOCAL_VIDEO);
                        Dog.i(TAG, "LOCAL_VIDEO=" + userId);
                    } else {
                        onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_VIDEO, userId);
                        Dog.i(TAG, "REMOTE_VIDEO=" + userId);
                    }
                }

                @Override
                public void onHasVideo(String userId, int srcType) {
                    // onHasVideo and onNoVideo only log; they do not change views or emit events.
                    Dog.i(TAG, "setVideoListener onHasVideo=" + userId + ",srcType=" + srcType);

                }

                @Override
                public void onNoVideo(String userId, int srcType) {
                    Dog.i(TAG, "setVideoListener onNoVideo=" + userId + ",srcType=" + srcType);

                }
            });
        }
    }
}
