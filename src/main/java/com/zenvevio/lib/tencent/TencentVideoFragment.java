/*
 * Runs a live video classroom screen that logs in, joins a room and pushes the local camera
 * stream. onActivityCreated reads the phone number and password from the arguments, derives the
 * uid and gives the two root views to the room manager. The first TencentHostIdEvent stores the
 * room ID and starts a thread that posts the credentials to the sign endpoint. On a success code
 * it logs in with the returned signature, joins the room and reports the stream ID to the socket
 * manager. onDestroy reverses this: camera off, quit the room, and log out only if the quit
 * succeeds.
 */
package com.zenvevio.lib.tencent;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.adapter.CommonConstants;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.ILiveRootView;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;
import com.tencent.livesdk.ILVText;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.cyvozo.lib.basic.basecomponents.BaseFragment;
import com.cyvozo.lib.basic.basecomponents.FragmentInfo;
import com.zenvevio.course.am.constants.CommonUtils;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceChat;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zm.http.okhttp.OkHttpClientManager;
import com.zenvevio.lib.signal.bean.tencent.TencentHostIdEvent;
import com.zenvevio.course.am.bean.user.IsConnectBean;
import com.zenvevio.lib.signal.socketevents.SocketIOManager;
import com.cyvozo.media.tencent.model.MessageObservable;
import com.cyvozo.media.tencent.model.SignData;
import com.zenvevio.lib.tencent.model.StatusObservable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 腾讯云直播的页面。
 */
public class TencentVideoFragment extends BaseFragment implements ILiveLoginManager.TILVBStatusListener, ILVLiveConfig.ILVLiveMsgListener {
    public static final String TAG = "TencentVideoFragment";
    /**
     * Argument keys that newInstanceWithCallback writes and onActivityCreated reads back.
     */
    public static final String USER_MOBILE = "mobile"; //登陆所用mobile
    public static final String USER_PASSWORD = "password"; //登陆所用password
    // 当前登录所用的签名
    private volatile String hostId = "";
    //课堂的ID
    public static volatile int roomId = -1;
    /**
     * The phone number from the arguments; joinRoom also uses it as the room option identity.
     */
    private String mobile;
    /**
     * Set only when joinRoom succeeds. Until then, each TencentHostIdEvent starts a new signature
     * fetch; after it, events are ignored.
     */
    private boolean isConnect = false;
    private String password;
    /**
     * The number from CommonUtils.getUidByPhoneNumber as a string, used as the login identity, as
     * the sign request's "mobile" field and inside the stream ID.
     */
    private String uid;
    /**
     * The thread that starts the signature request; onDestroy may interrupt it.
     */
    private Thread keyThread;
    /**
     * Two render targets, filled in onViewCreated before onActivityCreated passes the array to the
     * room manager.
     */
    private ILiveRootView rootViews[];

    /**
     * The credentials travel in the fragment arguments, so onActivityCreated can read them again
     * after the fragment is recreated.
     */
    public static TencentVideoFragment newInstanceWithCallback(String mobile, String password) {
        TencentVideoFragment tencentVideoFragment = new TencentVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(USER_MOBILE, mobile);
        bundle.putString(USER_PASSWORD, password);
        tencentVideoFragment.setArguments(bundle);
        return tencentVideoFragment;
    }

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tencent_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Slots 0 and 1 match the layout views ilrv_0 and ilrv_1.
        rootViews = new ILiveRootView[2];
        rootViews[0] = (ILiveRootView) view.findViewById(R.id.ilrv_0);
        rootViews[1] = (ILiveRootView) view.findViewById(R.id.ilrv_1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the display awake while the video screen is shown.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = getArguments();
        mobile = bundle.getString(USER_MOBILE);
        password = bundle.getString(USER_PASSWORD);
        EventBusHelper.register(this);
        uid = "" + CommonUtils.getUidByPhoneNumber(mobile);
        MessageObservable.getInstance().addObserver(this);
        StatusObservable.getInstance().addObserver(this);
        // Gives the room manager the views it renders video into; they must be set before a room
        // is joined.
        ILiveRoomManager.getInstance().initRootViewArr(rootViews);
    }

    /**
     * 加入房间
     */
    private void joinRoom(final int roomId) {
        // Zero and negative IDs stop here. The login callback lets 0 through, so a room ID of 0
        // ends in this toast.
        if (roomId <= 0) {
            ToastDialog.showToast(getContext(), "请输入有效的房间号");
            return;
        }
        Log.i(TAG, "腾讯视频：我正在加入房间");
        // The phone number is the member identity; camera and microphone open on their own once
        // the join succeeds.
        ILVLiveRoomOption info = new ILVLiveRoomOption(mobile)
                .autoCamera(true) // 打开摄像头
                .videoMode(1)
                .controlRole("LiveGuest")
                .authBits(254L)
                .degreeFix(true)
                .audioCategory(CommonConstants.Const_AudioCategory_Host)
                .videoRecvMode(1)
                .autoMic(true);
        ILVLiveManager.getInstance().joinRoom(roomId, info, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Blocks later room events from starting another login.
                isConnect = true;
                // For example, room 1234 and uid 42 give "1234_42_main".
                String streamID = roomId + "_" + uid + "_main";
                SocketIOManager.getInstance().tencentPushStream(streamID);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // isConnect stays false, so a later TencentHostIdEvent can try again.
                Log.i(TAG, "create failed:" + module + "|" + errCode + "|" + errMsg);
                ToastDialog.showToast(getContext(), "进入房间失败，请重试 ");
            }
        });
    }

    /**
     * Delivered on the main thread. Sticky, so an event posted before registration still reaches
     * this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTencentVideoRoomCreate(TencentHostIdEvent tencentVideoRoomEvent) {
        if (!isConnect) {
            //只处理第一次房间的事件
            roomId = tencentVideoRoomEvent.getRoomId();
            Log.i(TAG, "腾讯视频房间ID的值为：" + roomId);
            keyThread = new Thread(new GetSignKeyRunnable());
            keyThread.start();
        }

    }

    /**
     * 获取腾讯视频的登录签名，成功后登录并加入房间
     */
    class GetSignKeyRunnable implements Runnable {

        @Override
        public void run() {
            OkHttpClient client = OkHttpClientManager.getInstance().getOkHttpClient();
            //创建一个请求对象
            FormBody formBody = new FormBody.Builder().add("mobile", uid).add("password", password).build();
            String singKeyUrlStr = ConstantsNetInterfaceChat.getNetInterfacePrefix() + "api/tencent/sign";
            Request request = new Request.Builder().url(singKeyUrlStr).post(formBody).build();
            // The call is asynchronous, so the callbacks below run on OkHttp's threads, not on
            // keyThread.
            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    ToastDialog.showToast(getContext(), "获取视频秘钥失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The response body can be read only once, so it is kept in a string before
                    // parsing.
                    String res = response.body().string();
                    BaseBean<SignData> signKeyBaseBean;
                    try {
                        Gson gson = new Gson();
                        // The anonymous TypeToken keeps the generic SignData type, so data is
                        // parsed into SignData rather than a map.
                        signKeyBaseBean = gson.fromJson(res, new TypeToken<BaseBean<SignData>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastDialog.showToast(getContext(), "初始化视频失败，请退出重试！");
                        return;
                    }
                    // Only the code "1" counts as success; any other code, or a missing one, goes
                    // to the else branch.
                    if ("1".equals(signKeyBaseBean.getCode())) {
                        // The server signature becomes the login credential passed with uid just
                        // below.
                        hostId = signKeyBaseBean.getData().sigstr;
                        Log.i(TAG, "腾讯视频登录签名获取成功");
                        ILiveLoginManager.getInstance().iLiveLogin(uid, hostId, new ILiveCallBack() {

                            @Override
                            public void onSuccess(Object data) {
                                //加入房间
                                if (roomId >= 0) {
                                    joinRoom(roomId);
                                } else {
                                    ToastDialog.showToast(getContext(), "房间号错误：" + roomId);
                                }
                                Log.i(TAG, "login success !" + roomId);
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                Log.i(TAG, module + "|login fail " + errCode + " " + errMsg);
                                ToastDialog.showToast(getContext(), "登录失败：" + errMsg);

                            }
                        });

                    } else {
                        ToastDialog.showToast(getContext(), "服务器房间数据初始化失败，请退出重试！");
                    }
                }
            });

        }

    }

    /**
     * Only logs, and only when the mobile contains "-p" or the setting is anything but
     * "debug-lesson". For example, "138-p" with setting "debug-lesson" still logs.
     */
    public void onConnected(IsConnectBean isConnectBean, String setting) {
        if (isConnectBean.getMobile().contains("-p") || !"debug-lesson".equals(setting)) {
            Log.i(TAG, "============腾讯收到了用户的请求，但是最后被返回了" + isConnectBean.getMobile());
        }
    }

    @Override
    public void onForceOffline(int error, String message) {
        // Being forced offline closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * These listener callbacks ignore text, custom and other messages.
     */
    @Override
    public void onNewTextMsg(ILVText text, String SenderId, TIMUserProfile userProfile) {
    }

    @Override
    public void onNewCustomMsg(ILVCustomCmd cmd, final String id, TIMUserProfile userProfile) {
    }

    @Override
    public void onNewOtherMsg(TIMMessage message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the resume to the live manager so it can restart local media.
        ILVLiveManager.getInstance().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ILVLiveManager.getInstance().onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the stored room event so it is not replayed to a later subscriber.
        EventBusHelper.removeStickyEvent(TencentHostIdEvent.class);
        EventBusHelper.unregister(this);
        // An ID of -1 means no camera is active, so nothing is turned off.
        if (-1 != ILiveRoomManager.getInstance().getActiveCameraId())
            ILiveRoomManager.getInstance().enableCamera(ILiveRoomManager.getInstance().getActiveCameraId(), false);
        // Logout happens only in quitRoom's success callback.
        quitRoom();
        MessageObservable.getInstance().deleteObserver(this);
        StatusObservable.getInstance().deleteObserver(this);
        ILVLiveManager.getInstance().onDestory();
        //停止获取签名的线程
        if (keyThread != null && keyThread.getState() == Thread.State.RUNNABLE) {
            try {
                Thread.sleep(1000);
                keyThread.interrupt();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                keyThread = null;
            }
        }
    }

    /**
     * Quitting the room must succeed before logout is attempted; on error the login stays as it
     * is.
     */
    private void quitRoom() {
        // 退出房间
        ILVLiveManager.getInstance().quitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                quitLogin();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    /**
     * The result of the logout is ignored on both success and error.
     */
    private void quitLogin() {
        // 登出到通信服务
        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }
}
