/*
 * Runs a video call screen on top of an RTC engine that is obtained from the AgoraApplication. The
 * vendor key, channel id and optional uid come from the argument bundle, which onCreate reads
 * before it registers the fragment as the engine's event handler. onActivityCreated then enables
 * video, creates the local renderer and joins the channel, so setupRtcEngine has to run first.
 * Engine callbacks add or remove one viewlet per remote uid in a LinearLayout, with the view id
 * set to Math.abs(uid). They also resize the local preview through two PercentFrameLayouts. onStop
 * leaves the channel and the next onStart rejoins it.
 */
package com.zenvevio.lib.agora;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvozo.lib.basic.basecomponents.FragmentInfo;
import com.cyvozo.lib.basic.widgets.customview.PercentFrameLayout;
import com.zenvevio.lib.core.log.Log;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

public class AgoraFragment extends BaseEngineEventHandlerFragment {
    /**
     * Bundle keys written by both factory methods and read back in onCreate.
     */
    private static final String ARG_VendorKey = "VendorKey";
    private static final String ARG_ChannelID = "ChannelID";
    private static final String ARG_OptionalUid = "OptionalUid";
    public static final String TAG = AgoraFragment.class.getSimpleName();
    long aaa = 345678998712345565L;
    private String mVendorKey = "";
    private String mChannelID = "";
    private int mOptionalUid = 0;
    /**
     * Set by onStop and cleared by onStart, so only a start that follows a stop rejoins; the first
     * join happens in initRtcEngine.
     */
    private boolean isStop = false;

    /**
     * Holds the first uid reported by onUserJoined, with 0 meaning none yet; later joins by other
     * uids create no viewlet there.
     */
    private int teacherID = 0;

    private RtcEngine rtcEngine;

    public static final int CALLING_TYPE_VIDEO = 256;

    public static final int CALLING_TYPE_VOICE = 257;

    /**
     * In this class it is only ever set to CALLING_TYPE_VIDEO, in onCreate and initRtcEngine.
     */
    private int mCallingType;
    private FrameLayout localViewContainer;
    private SurfaceView mLocalView;
    /**
     * local view x position while a remote user is shown
     */
    private static final int LOCAL_X_CONNECTED = 72;

    /**
     * local view y position while a remote user is shown
     */
    private static final int LOCAL_Y_CONNECTED = 72;

    /**
     * local view width while a remote user is shown
     */
    private static final int LOCAL_WIDTH_CONNECTED = 25;

    /**
     * local view height while a remote user is shown
     */
    private static final int LOCAL_HEIGHT_CONNECTED = 25;

    /**
     * local view x position while no remote user is shown
     */
    private static final int LOCAL_X_CONNECTING = 0;

    /**
     * local view y position while no remote user is shown
     */
    private static final int LOCAL_Y_CONNECTING = 0;

    /**
     * local view width while no remote user is shown
     */
    private static final int LOCAL_WIDTH_CONNECTING = 100;

    /**
     * local view height while no remote user is shown
     */
    private static final int LOCAL_HEIGHT_CONNECTING = 100;

    /**
     * remote view x position
     */
    private static final int REMOTE_X = 0;

    /**
     * remote view y position
     */
    private static final int REMOTE_Y = 0;

    /**
     * remote view width
     */
    private static final int REMOTE_WIDTH = 100;

    /**
     * remote view height
     */
    private static final int REMOTE_HEIGHT = 100;
    /**
     * Root view kept from onViewCreated.
     */
    private View view;
    private LinearLayout mRemoteUserContainer;
    private PercentFrameLayout localRenderLayout;
    private PercentFrameLayout remoteRenderLayout;
    /**
     * Created at most once, for error 101, and dismissed in onDestroyView.
     */
    private AlertDialog alertDialog;
    private TextView appNotification;

    private OnFragmentInteractionListener mListener;

    /**
     * The values go into the argument bundle rather than into fields, so they are still there when
     * the framework recreates the fragment; onCreate copies them out.
     */
    public static AgoraFragment newInstance(String vendorKey, String channelID, int optionUID) {
        AgoraFragment fragment = new AgoraFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VendorKey, vendorKey);
        args.putString(ARG_ChannelID, channelID);
        args.putInt(ARG_OptionalUid, optionUID);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the same argument bundle as newInstance.
     */
    public static AgoraFragment newInstanceWithCallback(String vendorKey, String channelID, int optionUID, IAgora agora) {
        AgoraFragment fragment = new AgoraFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VendorKey, vendorKey);
        args.putString(ARG_ChannelID, channelID);
        args.putInt(ARG_OptionalUid, optionUID);
        fragment.setArguments(args);
        return fragment;
    }

    public AgoraFragment() {
        // Required empty public constructor
    }

    /**
     * The host must implement OnFragmentInteractionListener; any other context throws a
     * RuntimeException at attach time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Without arguments the fields keep "" and 0. The screen is kept on for the whole call, and
     * the engine is fetched here so that it exists when onActivityCreated calls initRtcEngine.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mVendorKey = getArguments().getString(ARG_VendorKey);
            mChannelID = getArguments().getString(ARG_ChannelID);
            mOptionalUid = getArguments().getInt(ARG_OptionalUid, 0);
        }
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mCallingType = CALLING_TYPE_VIDEO;
        setupRtcEngine();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agora, container, false);
    }

    /**
     * These lookups must happen before initRtcEngine and the engine callbacks, because both use
     * the containers and layouts without null checks.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        localViewContainer = (FrameLayout) view.findViewById(R.id.user_local_view);
        mRemoteUserContainer = (LinearLayout) view.findViewById(R.id.user_remote_views);
        localRenderLayout = (PercentFrameLayout) view.findViewById(R.id.user_local_layout);
        remoteRenderLayout = (PercentFrameLayout) view.findViewById(R.id.user_remote_layout);
        appNotification = (TextView) view.findViewById(R.id.app_notification);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRtcEngine();
    }

    /**
     * Clearing rtcEngine makes the delayed retry in onFirstRemoteVideoDecoded return early.
     * Clearing the application's handler fragment unregisters this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        rtcEngine = null;
        ((AgoraApplication) getActivity().getApplication()).setEngineEventHandlerFragment(null);
    }

    /**
     * Forwards the Uri to the host listener while the fragment is attached; after onDetach it does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    /**
     * Joins with the vendor key as the first argument, an empty string as the third and
     * mOptionalUid as the uid.
     */
    void setupChannel() {
        rtcEngine.joinChannel(mVendorKey, mChannelID, "", mOptionalUid);
    }

    /**
     * Asks the application to set up the engine for mVendorKey and then reads it back. The SDK log
     * is written to agorasdk.log in the external files directory only when that directory is
     * available, because getExternalFilesDir can return null. Registering this fragment last
     * directs engine events to it.
     */
    void setupRtcEngine() {
        AgoraApplication application = (AgoraApplication) getActivity().getApplication();
        application.setRtcEngine(mVendorKey);
        rtcEngine = application.getRtcEngine();
        if (application.getExternalFilesDir(null) != null) {
            rtcEngine.setLogFile(application.getExternalFilesDir(null).toString() + "/agorasdk.log");
        }
        application.setEngineEventHandlerFragment(this);
    }

    /**
     * Rejoins only when a stop came before, and only while the engine reference is still set.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart;;;;isStop:" + isStop);

        if (isStop) {
            isStop = false;
            if (rtcEngine != null) {
                setupChannel();
            }
        }
    }

    /**
     * Leaves the channel whenever the fragment is no longer visible; isStop lets onStart know to
     * rejoin.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        isStop = true;
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }

    /**
     * Enables video, creates the local renderer, unmutes local audio and video and all remote
     * video, then sets the video profile.
     */
    void initRtcEngine() {
        mCallingType = CALLING_TYPE_VIDEO;
        rtcEngine.enableVideo();

        ensureLocalViewIsCreated();

        rtcEngine.muteLocalVideoStream(false);
        rtcEngine.muteLocalAudioStream(false);
        rtcEngine.muteAllRemoteVideoStreams(false);
        rtcEngine.setVideoProfile(30, false);

        // Skips the join when remote viewlets already exist.
        if (mRemoteUserContainer.getChildCount() == 0) {
            setupChannel();
        }

        // After 500 ms, each existing remote surface is bound again to the uid stored in its tag.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateRemoteUserViews(CALLING_TYPE_VIDEO);
            }
        }, 500);
    }

    /**
     * Creates the local surface only once and binds it as the engine's local canvas. The z-order
     * calls make the local surface draw above the full-size remote surface.
     */
    void ensureLocalViewIsCreated() {
        if (mLocalView == null) {
            mLocalView = RtcEngine.CreateRendererView(getActivity().getApplicationContext());
            localViewContainer.addView(mLocalView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mLocalView.setZOrderOnTop(true);
            mLocalView.setZOrderMediaOverlay(true);
            rtcEngine.setupLocalVideo(new VideoCanvas(mLocalView));
            rtcEngine.setLocalRenderMode(3);
        }
    }

    /**
     * true moves the local preview into the corner and false makes it fill the screen again;
     * requestLayout applies the new position.
     */
    void setRemoteUserViewVisibility(boolean isVisible) {
        updateViewLayout(isVisible);

        //refresh local video's position and size
        if (mLocalView != null) {
            mLocalView.requestLayout();
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);
    }

    /**
     * Shows each viewlet's voice placeholder only for CALLING_TYPE_VOICE; any other type, VIDEO
     * included, hides it. For video, each viewlet that holds a surface is bound again to the uid
     * tag set in onFirstRemoteVideoDecoded. Viewlets created by onUserJoined have no surface and
     * no tag, and the getChildCount check skips them before the (int) cast of the tag.
     */
    void updateRemoteUserViews(int callingType) {
        // change layout of remote user views
        int voiceContainerVisibility = View.GONE;
        if (CALLING_TYPE_VIDEO == callingType) {
            voiceContainerVisibility = View.GONE;
        } else if (CALLING_TYPE_VOICE == callingType) {
            voiceContainerVisibility = View.VISIBLE;
        }

        int size = mRemoteUserContainer.getChildCount();
        for (int i = 0; i < size; ++i) {
            View singleRemoteView = mRemoteUserContainer.getChildAt(i);

            // remote user voice call view default background
            View voiceContainer = singleRemoteView.findViewById(R.id.remote_user_voice_container);
            voiceContainer.setVisibility(voiceContainerVisibility);

            // reset renderer
            if (CALLING_TYPE_VIDEO == callingType) {
                FrameLayout remoteVideoUser = (FrameLayout) singleRemoteView.findViewById(R.id.viewlet_remote_video_user);
                if (remoteVideoUser.getChildCount() > 0) {
                    SurfaceView remoteView = (SurfaceView) remoteVideoUser.getChildAt(0);
                    if (remoteView != null) {
                        int savedUid = (int) remoteVideoUser.getTag();
                        Log.d(TAG, "saved uid: " + savedUid);
                        rtcEngine.setupRemoteVideo(new VideoCanvas(remoteView, 3, savedUid));
                    }
                }
            }

        }
    }

    /**
     * With a remote user shown, the local view is placed at (72, 72) with size 25 by 25 and sits
     * in the corner; otherwise it takes (0, 0, 100, 100), the same box as the remote view, which
     * never changes.
     */
    private void updateViewLayout(boolean isConnected) {
        if (isConnected) {
            localRenderLayout.setPosition(LOCAL_X_CONNECTED, LOCAL_Y_CONNECTED, LOCAL_WIDTH_CONNECTED, LOCAL_HEIGHT_CONNECTED);
        } else {
            localRenderLayout.setPosition(LOCAL_X_CONNECTING, LOCAL_Y_CONNECTING, LOCAL_WIDTH_CONNECTING, LOCAL_HEIGHT_CONNECTING);
        }

        remoteRenderLayout.setPosition(REMOTE_X, REMOTE_Y, REMOTE_WIDTH, REMOTE_HEIGHT);
    }

    /**
     * The callback only posts work to the UI thread. There it finds the viewlet for the uid or
     * inflates one with id Math.abs(uid), replaces its surface with a new one and binds that
     * surface to the uid. It also hides the voice placeholder, clears the notification and shrinks
     * the local preview.
     */
    @Override
    public synchronized void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    // reuse the view whose id is this uid, or create one
                    View remoteUserView = mRemoteUserContainer.findViewById(Math.abs(uid));
                    if (remoteUserView == null) {
                        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                        View singleRemoteUser = layoutInflater.inflate(R.layout.viewlet_remote_user, mRemoteUserContainer, false);
                        singleRemoteUser.setId(Math.abs(uid));
                        mRemoteUserContainer.addView(singleRemoteUser);
                        remoteUserView = singleRemoteUser;
                    }
                    final FrameLayout remoteVideoUser = (FrameLayout) remoteUserView.findViewById(R.id.viewlet_remote_video_user);
                    // Leaves at most one surface per viewlet, which updateRemoteUserViews depends
                    // on when it reads child 0.
                    remoteVideoUser.removeAllViews();
                    // Stores the raw uid, not its absolute value, because updateRemoteUserViews
                    // passes this tag to setupRemoteVideo.
                    remoteVideoUser.setTag(uid);
                    if (getActivity() != null) {
                        final SurfaceView remoteView = RtcEngine.CreateRendererView(getActivity().getApplicationContext());
                        remoteVideoUser.addView(remoteView, new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        rtcEngine.enableVideo();
                        int successCode = rtcEngine.setupRemoteVideo(new VideoCanvas(remoteView, 3, uid));
                        // When binding fails with a negative code, it retries once after 500 ms,
                        // unless onDestroy has cleared rtcEngine by then.
                        if (successCode < 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (rtcEngine == null) {
                                        return;
                                    }
                                    rtcEngine.setupRemoteVideo(new VideoCanvas(remoteView, 3, uid));
                                    remoteView.invalidate();
                                }
                            }, 500);
                        }
                        if (remoteUserView != null && CALLING_TYPE_VIDEO == mCallingType) {
                            remoteUserView.findViewById(R.id.remote_user_voice_container).setVisibility(View.GONE);
                        } else {
                            remoteUserView.findViewById(R.id.remote_user_voice_container).setVisibility(View.VISIBLE);
                        }
                        appNotification.setText("");
                        setRemoteUserViewVisibility(true);
                    }
                }
            }
        });
    }

    /**
     * The first uid seen becomes teacherID, and only that uid gets a placeholder viewlet before
     * its first frame arrives.
     */
    @Override
    public synchronized void onUserJoined(final int uid, int elapsed) {
        if (teacherID == 0) {
            teacherID = uid;
        }
        if (teacherID == uid) {
            // This first check runs on the engine's calling thread. The UI runnable checks again
            // because onFirstRemoteVideoDecoded may have added the viewlet in the meantime.
            View remoteUserView = mRemoteUserContainer.findViewById(Math.abs(uid));
            if (remoteUserView == null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View singleRemoteUser = mRemoteUserContainer.findViewById(Math.abs(uid));
                        if (singleRemoteUser == null) {
                            if (getActivity() != null) {
                                LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                                singleRemoteUser = layoutInflater.inflate(R.layout.viewlet_remote_user, mRemoteUserContainer, false);
                                singleRemoteUser.setId(Math.abs(uid));
                                mRemoteUserContainer.addView(singleRemoteUser);
                            }
                            // Clears the status text and moves the local preview to the corner as
                            // soon as the placeholder appears.
                            appNotification.setText("");
                            setRemoteUserViewVisibility(true);
                        }
                    }
                });
            }
        }

    }

    /**
     * Returns early while the activity is finishing or before the container is bound.
     */
    @Override
    public void onUserOffline(final int uid) {
        if (getActivity().isFinishing() || mRemoteUserContainer == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View userViewToRemove = mRemoteUserContainer.findViewById(Math.abs(uid));
                mRemoteUserContainer.removeView(userViewToRemove);
                // The local preview goes back to full size only when the last viewlet has been
                // removed. The room_prepare text appears only if the uid that left was teacherID.
                if (mRemoteUserContainer.getChildCount() == 0) {
                    setRemoteUserViewVisibility(false);

                    if (teacherID == uid) {
                        appNotification.setText(R.string.room_prepare);
                    }
                }
            }
        });
    }

    /**
     * An exception thrown by the base handler is printed and swallowed, so it does not reach the
     * code that delivered the callback.
     */
    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {
        try {
            super.onLeaveChannel(rtcStats);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only codes 101 and 104 are handled, and every other code is ignored.
     */
    @Override
    public synchronized void onError(int err) {
        if (getActivity().isFinishing()) {
            return;
        }

        if (101 == err) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // alertDialog is never reset to null, so a second error 101 during the
                    // fragment's life shows no new dialog.
                    if (AgoraFragment.this.alertDialog == null) {
                        AgoraFragment.this.alertDialog = new AlertDialog.Builder(getActivity())
                                .setCancelable(false)
                                .setMessage(getString(R.string.error_101))
                                .setPositiveButton(getString(R.string.error_confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming leaves the channel; the dialog itself cannot
                                        // be cancelled.
                                        AgoraFragment.this.rtcEngine.leaveChannel();
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        dialogInterface.dismiss();
                                    }
                                }).create();
                        AgoraFragment.this.alertDialog.show();
                    }
                }
            });
        }

        if (104 == err) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    appNotification.setText(R.string.network_error);
                }
            });
        }

    }


    /**
     * Implemented by the host activity, as onAttach requires.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
