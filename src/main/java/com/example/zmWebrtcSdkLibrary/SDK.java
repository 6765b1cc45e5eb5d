/*
 * Sets up and runs one WebRTC peer connection for one uid, either publishing local camera and
 * microphone (isUseToPush) or only receiving remote media, and feeds local and remote video into
 * the same SurfaceViewRenderer through proxy sinks. The constructor starts initLocal on a new
 * thread. That thread builds the factory, audio device module and peer connection, adds local
 * tracks when pushing, creates an offer and blocks until SDPObserver delivers it. getLocalSdp and
 * getLocalCandidates block their callers on localSdpSync and localCandidteSync until the WebRTC
 * callbacks fill those fields. Both the local offer and the remote SDP pass through preferCodec so
 * VP8 payload types lead the video m-line, and events reach signalHandle as Messages whose what is
 * an ErrorOrStatusCode ordinal.
 */
package com.example.zmWebrtcSdkLibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpParameters;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * PeerConnection client implementation.
 */
public class SDK implements ClientInterface {
    private static final String TAG = "ZMR:SDK";
    /**
     * Multiplier from the kbps arguments of the bitrate setters to the bps fields of
     * RtpParameters.Encoding, e.g. 960 kbps becomes 960000 bps.
     */
    private static final int BPS_IN_KBPS = 1000;

    /**
     * 基本信息
     */
    private String uid = null;
    private String roomId = null;
    /**
     * Return values of the boolean public methods: ERR (false) on a missing object or bad state,
     * SUCC (true) otherwise.
     */
    private boolean ERR = false, SUCC = true;
    private long lastStatusTime = 0;
    private Context context = null;
    private EglBase rootEglBase = null;
    private RoomInfo roomInfo = null;
    /**
     * Receives every status and error Message built in this class, from WebRTC callback threads as
     * well as from initLocal.
     */
    private Handler signalHandle = null;
    /**
     * Chooses publish mode: when true initLocal builds a local stream with camera and microphone,
     * and onAddTrack caps send bitrates instead of starting remote monitoring.
     */
    private boolean isUseToPush = false;
    private boolean isSwappedFeeds = false;

    /**
     * Cleared by the first samples-ready callback so ON_FIRST_LOCAL_AUDIO_FRAME is posted once per
     * SDK instance.
     */
    private boolean isNeedTriggleFirstAudioFrame = true;

    /**
     * Media
     */
    private MediaStream  localMediaStream = null;
    private AudioSource audioSource = null;
    private VideoSource videoSource = null;
    private VideoTrack localVideoTrack = null;
    private AudioTrack localAudioTrack = null;
    /**
     * Filled by findAVSender after the local stream is added; while null, the matching bitrate
     * setter returns ERR.
     */
    private RtpSender localVideoSender = null;
    private RtpSender localAudioSender = null;

    private ReportStatus reportStatus = null;
    private SurfaceViewRenderer render = null;
    private MonitorStatus monitorStatus = null;
    /**
     * Written by SDPObserver.onCreateSuccess on a WebRTC thread under localSdpSync; read by
     * waitForLocalSdp callers and by the thread that sets the local description.
     */
    private SessionDescription localSdp = null;
    private VideoCapturer videoCapturer = null;
    private PeerConnection peerConnection = null;
    private PeerConnectionFactory factory = null;
    private MediaConstraints audioConstraints = null;
    /**
     * Offer constraints built in createMediaConstraintsInternal and passed to createOffer.
     */
    private MediaConstraints sdpMediaConstraints = null;

    /**
     * 同步信号
     */
    private final Object getTokenSync = new Object();
    /**
     * Guards localSdp and localSdpFailed; waitForLocalSdp waits on it and the SDP callbacks notify
     * it.
     */
    private final Object localSdpSync = new Object();
    private final Object interactSync = new Object();
    /**
     * Guards localCandidates; onIceCandidate notifies it and getLocalCandidates waits on it.
     */
    private final Object localCandidteSync = new Object();

    private final PCObserver pcObserver = new PCObserver();
    private final SDPObserver sdpObserver = new SDPObserver();
    private SurfaceTextureHelper surfaceTextureHelper  = null;
    /**
     * Set when createOffer fails so waitForLocalSdp returns instead of waiting for an SDP that
     * will not arrive.
     */
    private boolean localSdpFailed = false;
    /**
     * Every local ICE candidate reported by onIceCandidate is appended here and never removed.
     */
    private ArrayList<IceCandidate> localCandidates = new ArrayList<>();

    /**
     * Sink attached to the local camera track; setTarget at the end of initLocal points it at
     * render.
     */
    private final ProxyVideoSink localProxySink = new ProxyVideoSink();
    /**
     * Sink attached to each remote video track in onAddTrack, also pointed at render.
     */
    private final ProxyVideoSink remoteProxySink = new ProxyVideoSink();

    private final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
    private final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
    private final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
    private final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";

    /**
     * Constructor. Local initialization runs on a new thread.
     */
    public SDK(
            Context context,
            EglBase rootEglBase,
            SurfaceViewRenderer render,
            RoomInfo roomInfo,
            boolean isUseToPush,
            String uid,
            String roomId,
            Handler signalHandle,
            ReportStatus reportStatus,
            MonitorStatus monitorStatus) {
        this.context = context;
        this.rootEglBase = rootEglBase;
        this.isUseToPush = isUseToPush;
        this.render = render;
        this.uid = uid;
        this.roomId = roomId;
        this.roomInfo = roomInfo;
        this.signalHandle = signalHandle;
        this.reportStatus = reportStatus;
        this.monitorStatus = monitorStatus;
        // initLocal runs off the caller's thread, so right after construction peerConnection,
        // factory and the local tracks may still be null and methods that check them return ERR.
        new Thread(() -> initLocal()).start();
    }

    /*
     * 获取ID
     */
    public String getUid() {
        return uid;
    }

    /*
     * 这是sdk的析构函数
     */
    public void destroy() {
        // Logs how long closeInternal takes, in milliseconds.
        reportStatus.PdS(TAG, "Enter SDK " + Utils.getMethodName());
        long startCloseTime = System.currentTimeMillis();
        closeInternal();
        reportStatus.PdS(TAG, "Exit SDK " + Utils.getMethodName() + " costs: " + (System.currentTimeMillis() - startCloseTime) + "ms");
    }

    /*
     * 开关本地视频
     */
    public boolean enableLocalVideo(boolean enable) {
        reportStatus.PdS(TAG, "Enter " + Utils.getMethodName() + "  " + enable);
        // Receive-only instances never create localMediaStream, so this always fails for them.
        if (localMediaStream == null) {
            return ERR;
        }
        if(enable == false)
        {
            if (localVideoTrack != null) {
                // Removes the track from the stream before localStreamReleaseVideoTrack disposes
                // its source and capturer.
                localMediaStream.removeTrack(localVideoTrack);
            }
            localStreamReleaseVideoTrack();
        }
        else
        {
            // Builds a new camera capturer, source and track each time video is turned on.
            localSteamCreateVideoTrack();
        }
        reportStatus.PdS(TAG, "Exit " + Utils.getMethodName());
        return SUCC;
    }

    /*
     * 开关本地音频
     */
    public boolean enableLocalAudio(boolean enable) {
        reportStatus.PdS(TAG, "Enter " + Utils.getMethodName() + "  " + enable);
        // Only set in push mode after initLocal has run.
        if (localAudioTrack == null) {
            return ERR;
        }
        // Mutes or unmutes the existing track without removing it from the stream; the value comes
        // straight from setEnabled.
        boolean retValue = localAudioTrack.setEnabled(enable);
        reportStatus.PdS(TAG, "Exit " + Utils.getMethodName());
        return retValue;
    }


    /**
     * Changes the output(send) audio configuration to the preset value.
     *
     * @param maxBitrateKbps the output audio {@link webrtc::RtpEncodingParameters}
     * @param minBitrateKbps the output audio {@link webrtc::RtpEncodingParameters}
     */
    public boolean setAudioMaxMinBitrate(@Nullable Integer maxBitrateKbps, @Nullable Integer minBitrateKbps)
    {
        reportStatus.PdS(TAG, "Enter " + Utils.getMethodName());
        // Both are set only after initLocal in push mode, so calls made earlier or in receive-only
        // mode fail here.
        if (peerConnection == null || localAudioSender == null)
        {
            return ERR;
        }
        reportStatus.PdS(TAG, "Requested max audio bitrate: " + maxBitrateKbps);

        RtpSender sender = localAudioSender;
        if (sender == null) {
            reportStatus.PdS(TAG, "Sender is not ready.");
            return ERR;
        }

        // getParameters returns a copy; the edited encodings take effect only through
        // setParameters below.
        RtpParameters parameters = sender.getParameters();
        // Before negotiation the sender may have no encodings, and there is nothing to limit.
        if (parameters.encodings.size() == 0) {
            reportStatus.PdS(TAG, "RtpParameters are not ready.");
            return ERR;
        }

        for (RtpParameters.Encoding encoding : parameters.encodings) {
            // Null value means no limit.
            encoding.maxBitrateBps = maxBitrateKbps == null ? null : maxBitrateKbps * BPS_IN_KBPS;
            encoding.minBitrateBps = minBitrateKbps == null ? null : minBitrateKbps * BPS_IN_KBPS;
        }
        // A failed setParameters is only logged; the method still returns SUCC.
        if (!sender.setParameters(parameters)) {
            reportStatus.PeS(TAG, "RtpSender.setParameters failed.");
        }
        reportStatus.PdS(TAG, "Configured max video bitrate to: " + maxBitrateKbps);
        reportStatus.PdS(TAG, "Exit " + Utils.getMethodName());
        return SUCC;
    }

    /**
     * Changes the output(send) video configuration to the preset value.
     *
     * @param maxBitrateKbps the output video {@link webrtc::RtpEncodingParameters}
     * @param minBitrateKbps the output video {@link webrtc::RtpEncodingParameters}
     */
    public boolean setVideoMaxMinBitrate(@Nullable Integer maxBitrateKbps, @Nullable Integer minBitrateKbps)
    {
        reportStatus.PdS(TAG, "Enter " + Utils.getMethodName());

        // Same preconditions as the audio setter: push mode and a completed initLocal.
        if (peerConnection == null || localVideoSender == null)
        {
            return ERR;
        }

        reportStatus.PdS(TAG, "Requested max video bitrate: " + maxBitrateKbps);

        RtpSender sender = localVideoSender;
        if (sender == null) {
            reportStatus.PdS(TAG, "Sender is not ready.");
            return ERR;
        }

        RtpParameters parameters = sender.getParameters();
        if (parameters.encodings.size() == 0) {
            reportStatus.PdS(TAG, "RtpParameters are not ready.");
            return ERR;
        }

        // Every encoding gets the same limits, e.g. (960, 120) sets 960000 max and 120000 min bps.
        for (RtpParameters.Encoding encoding : parameters.encodings) {
            // Null value means no limit.
            encoding.maxBitrateBps = maxBitrateKbps == null ? null : maxBitrateKbps * BPS_IN_KBPS;
            encoding.minBitrateBps = minBitrateKbps == null ? null : minBitrateKbps * BPS_IN_KBPS;
        }
        if (!sender.setParameters(parameters)) {
            reportStatus.PeS(TAG, "RtpSender.setParameters failed.");
        }
        reportStatus.PdS(TAG, "Configured max video bitrate to: " + maxBitrateKbps);
        reportStatus.PdS(TAG, "Exit " + Utils.getMethodName());
        return SUCC;
    }

    /**
     * 统计数据汇总
     */
    public final SdkStatus getSdkStatus(){
        // Returns the object held by monitorStatus itself, so later updates by the monitor show
        // through it.
        return monitorStatus.sdkStatus;
    }


    /*
     * 开关声音播放
     */
    public void enablePlayout(boolean enable){
        // Requires initLocal to have created peerConnection; it is dereferenced without a check.
        peerConnection.setAudioPlayout(enable);
    }

    /**
     * Close the peer connection.
     */
    private void closeInternal() {
        reportStatus.PdS(TAG, "Enter " + Utils.getMethodName());
        reportStatus.PdS(TAG, "关闭"+uid+"的流监控");
        // Monitoring is stopped first so it no longer reads stats from the connection disposed
        // below.
        monitorStatus.stopMonitorStream(uid);
        reportStatus.PdS(TAG, "关闭 peer connection.");
        long closeTime = System.currentTimeMillis();
        // Each dispose is followed by nulling the field, so a second close skips objects already
        // released.
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        reportStatus.PdS(TAG, "关闭peerConnection返回, costs: " + (System.currentTimeMillis() - closeTime) + "ms");
        reportStatus.PdS(TAG, "关闭 audio source.");
        closeTime = System.currentTimeMillis();
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
        reportStatus.PdS(TAG, "关闭audio source返回, costs: " + (System.currentTimeMillis() - closeTime) + "ms");
        // Stops and disposes the camera capturer and video source, if a local video track exists.
        localStreamReleaseVideoTrack();
        closeTime = System.currentTimeMillis();
        if (surfaceTextureHelper != null) {
            // 释放 capture 上下文 surfaceTexture 这里是储存本地视频画面的纹理
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        reportStatus.PdS(TAG, "关闭surfaceTexture返回, costs: " + (System.currentTimeMillis() - closeTime) + "ms");
        reportStatus.PdS(TAG, "关闭 peer connection factory.");
        closeTime = System.currentTimeMillis();
        // The factory goes last, after the connection, sources and helper that were created from
        // it.
        if (factory != null) {
            factory.dispose();
            factory = null;
        }
        reportStatus.PdS(TAG, "关闭pc factory返回, costs: " + (System.currentTimeMillis() - closeTime) + "ms");
    }

    /*
     * 创建本地的媒体约束, 媒体约束就是一条请求, 告诉媒体获得什么样的数据
     */
    private void createMediaConstraintsInternal() {
        // for Audio
        audioConstraints = new MediaConstraints();

        // Create SDP constraints.
        sdpMediaConstraints = new MediaConstraints();
        // Asks to receive audio and video in the offer, so a receive-only instance with no local
        // tracks still gets m-lines for both.
        sdpMediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        sdpMediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveVideo", Boolean.toString(true)));
    }

    /*
     * 创建音频处理模块
     */
    private  AudioDeviceModule createJavaAudioDevice() {
            // Set audio record error callbacks.
        JavaAudioDeviceModule.AudioRecordErrorCallback audioRecordErrorCallback = new JavaAudioDeviceModule.AudioRecordErrorCallback() {
                // Each record or playout error becomes a Message carrying its own
                // ErrorOrStatusCode and the WebRTC text through reportError.
                @Override
                public void onWebRtcAudioRecordInitError(String errorMessage) {
                    reportError(ErrorOrStatusCode.ERR_AudioRecordInitError, errorMessage);
                }

                @Override
                public void onWebRtcAudioRecordStartError(
                        JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
                    reportError(ErrorOrStatusCode.ERR_AudioRecordStartError, errorMessage);
                }

                @Override
                public void onWebRtcAudioRecordError(String errorMessage) {
                    reportError(ErrorOrStatusCode.ERR_AudioRecordError, errorMessage);
                }
            };

        //  Set audio track error callbacks.
        JavaAudioDeviceModule.AudioTrackErrorCallback audioTrackErrorCallback = new JavaAudioDeviceModule.AudioTrackErrorCallback() {
                @Override
                public void onWebRtcAudioTrackInitError(String errorMessage) {
                    reportError(ErrorOrStatusCode.ERR_AudioTrackInitError, errorMessage);
                }

                @Override
                public void onWebRtcAudioTrackStartError(
                        JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
                    reportError(ErrorOrStatusCode.ERR_AudioTrackStartError, errorMessage);
                }

                @Override
                public void onWebRtcAudioTrackError(String errorMessage) {
                    reportError(ErrorOrStatusCode.ERR_AudioTrackError, errorMessage);
                }
            };


        // Runs for each block of recorded microphone samples; only the first block posts a
        // Message, with the uid as obj.
        JavaAudioDeviceModule.SamplesReadyCallback samplesReadyCallback = new JavaAudioDeviceModule.SamplesReadyCallback() {

            @Override
            public void onWebRtcAudioRecordSamplesReady(JavaAudioDeviceModule.AudioSamples samples) {
                // Unsynchronized check-and-clear; later callbacks see false and do nothing.
                if(isNeedTriggleFirstAudioFrame){
                    isNeedTriggleFirstAudioFrame = false;
                    Message msg = signalHandle.obtainMessage();
                    msg.what = ErrorOrStatusCode.ON_FIRST_LOCAL_AUDIO_FRAME.ordinal();
                    msg.obj = uid;
                    signalHandle.sendMessage(msg);


                }
            }
        };

       // The later setSamplesReadyCallback call replaces the null one set earlier in the chain, so
       // the first-frame callback is the one used.
       return JavaAudioDeviceModule.builder(context)
                .setCommunicationMode()
                .setSamplesReadyCallback(null)
                .setUseHardwareAcousticEchoCanceler(true)
                .setUseHardwareNoiseSuppressor(true)
                .setAudioRecordErrorCallback(audioRecordErrorCallback)
                .setAudioTrackErrorCallback(audioTrackErrorCallback)
                    .setSamplesReadyCallback(samplesReadyCallback)
                .createAudioDeviceModule();

    }

    /*
     * 创建音频的track
     */
    private AudioTrack createAudioTrack() {
        // Needs factory, so it can only run after initLocal has built it; audioConstraints is
        // empty.
        audioSource = factory.createAudioSource(audioConstraints);
        // The track starts enabled; enableLocalAudio later toggles this same object.
        localAudioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
        localAudioTrack.setEnabled(true);
        return localAudioTrack;
    }

    /*
     * 创建视频的track
     */
    private  VideoTrack createVideoTrack(VideoCapturer capturer) {
        // A new helper is created every time video is enabled, and the previous one is disposed
        // first. closeInternal disposes the last one.
        if (surfaceTextureHelper != null) {
            // Called on each enableLocalVideo(true), so an older helper from a prior enable is
            // released before a new one replaces it.
            surfaceTextureHelper.dispose();
        }
        // Frames from the camera are delivered as textures on a thread named CaptureThread,
        // sharing the EGL context with the renderer.
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", rootEglBase.getEglBaseContext());
        videoSource = factory.createVideoSource(capturer.isScreencast());
        // The capturer must be initialized with the helper and the source's observer before
        // startCapture, or its frames have nowhere to go.
        capturer.initialize(surfaceTextureHelper, context, videoSource.getCapturerObserver());
        // Requests 240x180 at 8 frames per second from the camera.
        capturer.startCapture(240, 180, 8);
        localVideoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
        return localVideoTrack;
    }

    // ===================================== 打开或者关闭摄像头 =========================================
    private void localStreamReleaseVideoTrack(){
        long startTime = System.currentTimeMillis();
        reportStatus.PdS(TAG, "Enter " + Utils.getMethodName());
        // Does nothing when no local video track exists, so calling it twice or on a receive-only
        // instance is harmless.
        if (localVideoTrack != null) {
            reportStatus.PdS(TAG, "停止 capture.");
            if (videoCapturer != null) {
                // An interrupted stopCapture is logged and the capturer is still disposed.
                try {
                    videoCapturer.stopCapture();
                } catch (InterruptedException e) {
                    reportStatus.PeS(TAG, e.toString());
                }
                videoCapturer.dispose();
                videoCapturer = null;
            }
            reportStatus.PdS(TAG, "关闭 video source.");
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }
            // Clears the last frame so the view does not keep showing a stopped camera.
            render.clearImage();
            localVideoTrack = null;
        }
        reportStatus.PdS(TAG, "Exit " + Utils.getMethodName() + " cost: " + (System.currentTimeMillis() - startTime) + "ms");
    }

    private void localSteamCreateVideoTrack(){
        // Prefers a front camera and falls back to any other; null when the device reports none
        // that can be opened.
        videoCapturer = createCameraCapturer(new Camera2Enumerator(this.context));
        if (videoCapturer == null){
            reportStatus.PeS(TAG, "无法创建视频采集") ;
            return;
        }
        // If no camera is found, no video track is created.
        localVideoTrack = createVideoTrack(videoCapturer);
        // The new track also feeds the local proxy sink and joins localMediaStream, which must
        // already exist.
        localVideoTrack.setEnabled(true);
        localVideoTrack.addSink(localProxySink);
        localMediaStream.addTrack(localVideoTrack);
    }

    // ===================================== 本地pc初始化 ===============================================
    /*
     * 初始化音视频编码器, 音视频解码器, 然后创建 pc工厂, 再用它创建 pc 和 媒体流
     */
    private void initLocal() {
        reportStatus.PdS(TAG, "Enter " + Utils.getMethodName());
        // Create peer connection factory.
        {
            // PeerConnectionFactory.initialize has to run before any factory builder or native
            // object is created.
            PeerConnectionFactory.InitializationOptions initializationOptions =
                    PeerConnectionFactory.InitializationOptions.builder(context)
                            .setFieldTrials("WebRTC-IntelVP8/Enabled/")
                            .setEnableInternalTracer(true)
                            .createInitializationOptions();
            PeerConnectionFactory.initialize(initializationOptions);// 基于java wrapper wrapper cpp源码的调用
        }
        // 创建 音视频的 (音) 处理模块
        AudioDeviceModule adm = createJavaAudioDevice();

        // 视频编码模块
        final DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(
                rootEglBase.getEglBaseContext(), true,false);
        // 视频解码模块
        final DefaultVideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(rootEglBase.getEglBaseContext());

        // 创建pc工厂并且绑定好wrapper实现的 编解码器/采集模块
        factory = PeerConnectionFactory.builder()
                .setOptions(new PeerConnectionFactory.Options())
                .setAudioDeviceModule(adm)
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .createPeerConnectionFactory();
        // adm 工厂创建之后引用已经增加，可以放心释放了
        adm.release();

        // Routes native WebRTC logs at INFO and above to the Android log.
        Logging.enableLogToDebugOutput(Logging.Severity.LS_INFO);
        // 分别是与stun, turn 服务器建立的 ice连接
        List<PeerConnection.IceServer> iceServers = new LinkedList<>();
        //这是创建 PC 的必要信息
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        // 这就是ICE协议配置项目,暂时先整成现在的就可以
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        // One transport for all media (max bundle) with RTCP multiplexed on it.
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        // Keeps gathering after the first pass, so onIceCandidate may keep adding to
        // localCandidates for the life of the connection.
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        // Use ECDSA encryption.
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;
        // 这就是用工厂类创建pc了, 观察者是 pcObserver
        peerConnection = factory.createPeerConnection(rtcConfig, pcObserver);
        //创建媒体协商里用得着的的媒体约束，也就是让对方在SDP里回答的内容
        createMediaConstraintsInternal();

        // 推流时创建本地媒体流
        if(isUseToPush){
            // Push mode only: video is added first, then audio, and the whole stream goes to the
            // connection before senders are looked up.
            localMediaStream = factory.createLocalMediaStream("ARDAMS");
            localSteamCreateVideoTrack();
            AudioTrack volumeLocalAudioTrack = createAudioTrack();
            localMediaStream.addTrack(volumeLocalAudioTrack);
            peerConnection.addStream(localMediaStream);

            // Must follow addStream, since senders exist only once tracks are attached to the
            // connection.
            findAVSender();
            // Local stats monitoring starts only for publishing instances.
            monitorStatus.startMonitorLocal(peerConnection);

        }

        // 创建offer，就是sdp了
        peerConnection.createOffer(sdpObserver, sdpMediaConstraints);
        // Blocks this init thread until the offer arrives in SDPObserver or createOffer reports
        // failure.
        waitForLocalSdp();

        // Sets the local description on its own thread; if the offer failed, localSdp is null and
        // nothing is set.
        new Thread(() -> {
            if (peerConnection != null && localSdp != null) {
                reportStatus.PdS(TAG, "Set local SDP from " + localSdp.type);
                peerConnection.setLocalDescription(sdpObserver, localSdp);
            }
        }).start();

        if(isUseToPush){
            // Labels the view with the last three characters of uid, e.g. "user123" gives "123";
            // uids shorter than four characters start at index 1, so uid must be non-empty.
            localProxySink.setTarget(render, uid.substring(uid.length() - 3 >= 1 ? uid.length() - 3 : 1, uid.length()),"Local", signalHandle, reportStatus);
        }

        reportStatus.PdS(TAG, "Exit " + Utils.getMethodName());

    }

    @Override
    public ArrayList<IceCandidate> getLocalCandidates() {
        // Blocks the caller until at least one candidate has been reported, unless candidates were
        // already gathered.
        synchronized(localCandidteSync) {
            // Waits for at most one notify; after it returns, the list holds whatever candidates
            // have arrived so far. Later candidates are appended to the field, not to the copy.
            if(localCandidates.size() <= 0) {
                try {
                    localCandidteSync.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // A copy taken under the lock is returned.
            return new ArrayList<>(localCandidates);
        }
    }

    @Override
    public void setRemoteSdp(SessionDescription remoteSdp) {
        // The answer gets the same VP8 reordering as the local offer before it is applied.
        String sdpDescription = remoteSdp.description;
        sdpDescription = preferCodec(sdpDescription, "VP8", false);
        reportStatus.PdS(TAG, "Set remote SDP.");
        SessionDescription sdpRemote = new SessionDescription(remoteSdp.type, sdpDescription);
        // Result of applying the answer arrives in SDPObserver.onSetSuccess or onSetFailure.
        peerConnection.setRemoteDescription(sdpObserver, sdpRemote);
    }

    @Override
    public void setRemoteCandidate(IceCandidate iceCandidate) {}

    @Override
    public String getLocalSdp(RoomInfo info) {
        // Blocks like initLocal does, so calling this before the offer exists waits for it.
        waitForLocalSdp();
        return localSdp == null ? null : localSdp.description;
    }

    // 这里用来是把sender取出来可以配置最大最小流量
    private void findAVSender() {
        // Senders with no track are skipped; if several have the same kind, the last one found is
        // kept.
        for (RtpSender sender : peerConnection.getSenders()) {
            if (sender.track() != null) {
                String trackType = sender.track().kind();
                if (trackType.equals("video")) {
                    reportStatus.PdS(TAG, "Found video sender.");
                    localVideoSender = sender;
                } else if (trackType.equals("audio")) {
                    reportStatus.PdS(TAG, "Found audio sender.");
                    localAudioSender = sender;
                }
            }
        }
    }

    // 返回最终创建的采集器
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        // Two passes over the names: any front camera wins, otherwise the first other camera that
        // opens.
        final String[] deviceNames = enumerator.getDeviceNames();

        reportStatus.PdS(TAG, "Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                reportStatus.PdS(TAG, "Creating front facing camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                // createCapturer may return null for a name, and the search then moves to the next
                // device.
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Front facing camera not found, try something else
        reportStatus.PdS(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                reportStatus.PdS(TAG, "Creating other camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // No camera could be opened.
        return null;
    }

    /**
     * Sends the error to signalHandle.
     */
    private void reportError(ErrorOrStatusCode errorOrStatusCode, final String description) {
        Log.e(TAG, "Peerconnection error: " + description);
        if(signalHandle!=null) {
            Message msg = signalHandle.obtainMessage();
            // Receivers must map what back to ErrorOrStatusCode by ordinal, so the enum order is
            // part of this contract.
            msg.what = errorOrStatusCode.ordinal();
            msg.obj = description;
            signalHandle.sendMessage(msg);
        }else{
            Log.e(TAG, "signalHandle是空, 无法上报错误");
        }
    }

    /**
     * Returns the index of the first m=audio or m=video line, or -1 when the SDP has none.
     */
    private static int findMediaDescriptionLine(boolean isAudio, String[] sdpLines) {
        String mediaDescription = isAudio ? "m=audio " : "m=video ";
        for (int i = 0; i < sdpLines.length; ++i) {
            if (sdpLines[i].startsWith(mediaDescription)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Empty input gives "" even when delimiterAtEnd is true; otherwise parts are joined and the
     * delimiter is optionally appended once.
     */
    private static String joinString(Iterable<? extends CharSequence> s, String delimiter, boolean delimiterAtEnd) {
        Iterator<? extends CharSequence> iter = s.iterator();
        if (!iter.hasNext()) {
            return "";
        }
        StringBuilder buffer = new StringBuilder(iter.next());
        while (iter.hasNext()) {
            buffer.append(delimiter).append(iter.next());
        }
        if (delimiterAtEnd) {
            buffer.append(delimiter);
        }
        return buffer.toString();
    }

    private String movePayloadTypesToFront(List<String> preferredPayloadTypes, String mLine) {
        // The format of the media description line should be: m=<media> <port> <proto> <fmt> ...
        final List<String> origLineParts = Arrays.asList(mLine.split(" "));
        // Three tokens or fewer means no payload types follow the header, so the caller keeps the
        // SDP unchanged.
        if (origLineParts.size() <= 3) {
            reportStatus.PdS(TAG, "Wrong SDP media description format: " + mLine);
            return null;
        }
        List<String> header = origLineParts.subList(0, 3);
        List<String> unpreferredPayloadTypes =
                new ArrayList<>(origLineParts.subList(3, origLineParts.size()));
        // Removing the preferred types here keeps each payload type listed once after they are put
        // in front.
        unpreferredPayloadTypes.removeAll(preferredPayloadTypes);
        // Reconstruct the line with |preferredPayloadTypes| moved to the beginning of the payload
        // types.
        List<String> newLineParts = new ArrayList<>();
        newLineParts.addAll(header);
        newLineParts.addAll(preferredPayloadTypes);
        newLineParts.addAll(unpreferredPayloadTypes);
        // E.g. "m=video 9 UDP/TLS/RTP/SAVPF 96 97 98" with preferred ["98"] becomes "m=video 9
        // UDP/TLS/RTP/SAVPF 98 96 97".
        return joinString(newLineParts, " ", false /* delimiterAtEnd */);
    }

    /**
     * Only the first matching m-line is rewritten; every early exit returns the input SDP
     * untouched.
     */
    private String preferCodec(String sdpDescription, String codec, boolean isAudio) {
        final String[] lines = sdpDescription.split("\r\n");
        final int mLineIndex = findMediaDescriptionLine(isAudio, lines);
        if (mLineIndex == -1) {
            reportStatus.PdS("perferCodec", "找不到指定的codec No mediaDescription line, so can't prefer " + codec);
            return sdpDescription;
        }
        // A list with all the payload types with name |codec|. The payload types are
        // integers in the range 96-127, but they are stored as strings here.
        final List<String> codecPayloadTypes = new ArrayList<>();
        // a=rtpmap:<payload type> <encoding name>/<clock rate>
        // [/<encoding parameters>]
        final String pattern = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        // The codec name goes into the pattern as written, and a line like "a=rtpmap:96 VP8/90000"
        // matches with group 1 "96".
        final Pattern p = Pattern.compile(pattern);

        // Scans all lines, not just the chosen media section, so matching rtpmap lines anywhere
        // contribute payload types.
        for (int i = 0; i < lines.length; ++i) {
            Matcher m = p.matcher(lines[i]);
            if (m.matches()) {
                codecPayloadTypes.add(m.group(1));
            }
        }

        if (codecPayloadTypes.isEmpty()) {
            reportStatus.PdS(TAG, "No payload types with name " + codec);
            return sdpDescription;
        }

        final String newMLine = movePayloadTypesToFront(codecPayloadTypes, lines[mLineIndex]);
        if (newMLine == null) {
            return sdpDescription;
        }
        reportStatus.PdS(TAG, "Change media description from: " + lines[mLineIndex] + " to " + newMLine);
        lines[mLineIndex] = newMLine;
        // Rejoins with CRLF and ends with one, so the last SDP line keeps its terminator.
        return joinString(Arrays.asList(lines), "\r\n", true /* delimiterAtEnd */);
    }

    /*
     *  首包接收的观察者
     */
    private class FirstPktReceivedObServer implements RtpReceiver.Observer{
        /**
         * Only a first audio packet posts a Message; a first video packet is just logged.
         */
        @Override
        public void onFirstPacketReceived(MediaStreamTrack.MediaType media_type){
            if(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO == media_type){
                // The S log shows only the uid's last three characters, while the Pe log carries
                // the full uid.
                reportStatus.S(TAG, "用户: ****"+uid.substring(uid.length() - 3 >= 1 ? uid.length() - 3 : 1, uid.length())+ " 接收到第一个音频包");
                reportStatus.Pe(TAG, "用户: "+uid+" 接收到第一个音频包");

                Message msg = signalHandle.obtainMessage();
                msg.what = ErrorOrStatusCode.ON_FIRST_REMOTE_AUDIO_FRAME.ordinal();
                msg.obj = uid;
                signalHandle.sendMessage(msg);

            }else{
                reportStatus.S(TAG, "用户: ***"+uid.substring(uid.length() - 3 >= 1 ? uid.length() - 3 : 1, uid.length())+ " 接收到第一个视频包");
                reportStatus.Pe(TAG, "用户: "+uid+" 接收到第一个视频包");
            }
        }
    }

    // ======================================= 内部观察类 ===================================================
    private class PCObserver implements PeerConnection.Observer {
        @Override
        public void onIceCandidate(final IceCandidate candidate) {
            // The append and notifyAll share the lock that getLocalCandidates waits on, so a
            // waiting caller wakes once the first candidate lands.
            synchronized(localCandidteSync) {
                localCandidates.add(candidate);
                localCandidteSync.notifyAll();
            }
            reportStatus.S(TAG, "发现本地onIceCandidate: "+candidate.toString().substring(0, 30)+"  ..");
            reportStatus.Pd(TAG, "发现本地onIceCandidate: "+candidate.toString());

        }

        @Override
        public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
            reportStatus.PdS(TAG, "移除本地onIceCandidatesRemoved: ");
            // Removed candidates are only logged; they stay in localCandidates.
            for (IceCandidate candidate : candidates) {
                Log.e(TAG, "\t" + candidate.toString());
            }
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
            reportStatus.PdS(TAG, "SignalingState: " + newState);
        }

        @Override
        public void onIceConnectionChange(final PeerConnection.IceConnectionState newState) {
            // Only CONNECTED, DISCONNECTED and FAILED get their own text; every other state is
            // logged as unknown.
            if(newState ==  PeerConnection.IceConnectionState.CONNECTED){
                reportStatus.PdS(TAG, "连接变化了IceConnectionState: CONNECTED");
            }else if(newState == PeerConnection.IceConnectionState.DISCONNECTED){
                reportStatus.PdS(TAG, "连接变化了IceConnectionState: DISCONNECTED");
            }else if(newState == PeerConnection.IceConnectionState.FAILED){
                reportStatus.PdS(TAG, "连接变化了IceConnectionState: FAILED");
            }
            else
            {
                reportStatus.PdS(TAG, "连接变化了IceConnectionState: 未知变化");
            }
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
            // NEW, GATHERING and COMPLETE get their own text; anything else is logged as unknown.
            if(newState ==  PeerConnection.IceGatheringState.NEW){
                reportStatus.PdS(TAG, "candiate收集状态IceGatheringState: NEW");
            }else if(newState == PeerConnection.IceGatheringState.GATHERING){
                reportStatus.PdS(TAG, "candiate收集状态IceGatheringState: GATHERING");
            }
            else if(newState == PeerConnection.IceGatheringState.COMPLETE){
                reportStatus.PdS(TAG, "candiate收集状态IceGatheringState: COMPLETE");
            }
            else
            {
                reportStatus.PdS(TAG, "candiate收集状态IceGatheringState: 未知");
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
            reportStatus.PdS(TAG, "连接接收变化IceConnectionReceiving changed to " + receiving);
        }

        @Override
        public void onAddStream(final MediaStream stream) {
            reportStatus.PeS(TAG, "对方端点增加一个流onAddStream: "+stream.toString());
        }

        @Override
        public void onRemoveStream(final MediaStream stream) {
            reportStatus.PeS(TAG, "对方端点移除一个流onRemoveStream: "+stream.toString());
        }

        @Override
        public void onDataChannel(final DataChannel dc) {
            reportStatus.PdS(TAG, "增加一个数据通道");
        }

        @Override
        public void onRenegotiationNeeded() {
            reportStatus.PdS(TAG, "需要重新协商onRenegotiationNeeded");
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
            // Remote tracks are enabled on arrival so their media is played or rendered.
            MediaStreamTrack track = receiver.track( );
            track.setEnabled(true);// 这里记得启动传输
            if(track.kind().equals("video")){
                reportStatus.PeS(TAG, uid.substring(uid.length() - 3 < 1 ? 1 : uid.length() - 3, uid.length())+" 增加远程视频track onAddTrack");
                // Each remote track gets its own first-packet observer.
                receiver.SetObserver(new FirstPktReceivedObServer());
                ((VideoTrack) track).addSink(remoteProxySink);

                remoteProxySink.setTarget(render, uid.substring(uid.length() - 3 >= 1 ? uid.length() - 3 : 1, uid.length()),"Remote", signalHandle, reportStatus);

                // Receive-only instances start monitoring the remote track; publishing instances
                // instead cap their own video send at 960 max and 120 min kbps.
                if(isUseToPush == false){
                    monitorStatus.startMonitorVideoTrack(uid, peerConnection, track);
                }else{
                    setVideoMaxMinBitrate(960, 120);
                }
            }else if (track.kind().equals("audio")){
                reportStatus.PeS(TAG, uid.substring(uid.length() - 3 >= 1 ? uid.length() - 3 : 1, uid.length()) +" 增加远程音频track onAddTrack");
                receiver.SetObserver(new FirstPktReceivedObServer());
                // Same split for audio: monitor fluency when receiving, cap own audio send at 160
                // max and 40 min kbps when publishing.
                if(isUseToPush == false){
                    monitorStatus.startMonitorAudioNotFluency(uid, peerConnection, track);
                }
                else{
                    setAudioMaxMinBitrate(160, 40);
                }
            }else{
                reportStatus.PeS(TAG, "未知的track类型");
            }
        }
    }

    // ======================================= sdp 观察类 ===================================================
    private class SDPObserver implements SdpObserver {
        @Override
        public void onCreateSuccess(final SessionDescription origSdp) {
            // A second offer is logged but still replaces the first below.
            if (localSdp != null) {
                reportStatus.PeS(TAG, "重复创建本地sdp") ;
            }
            String sdpDescription = origSdp.description;
            // The VP8 reordering is applied before the SDP is published to waiters, so getLocalSdp
            // and setLocalDescription see the same text.
            sdpDescription = preferCodec(sdpDescription, "VP8", false);
            SessionDescription sdp = new SessionDescription(origSdp.type, sdpDescription);
            // Assignment and notify share the lock so a thread in waitForLocalSdp cannot miss the
            // wakeup.
            synchronized(localSdpSync) {
                localSdp = sdp;
                localSdpSync.notifyAll();
            }
        }

        @Override
        public void onSetSuccess() {

        }

        @Override
        public void onCreateFailure(final String error) {
            reportStatus.PeS(TAG, "createSDP error: " + error);
            // Failure is recorded under the same lock so waitForLocalSdp stops waiting and returns
            // with localSdp still null.
            synchronized(localSdpSync) {
                localSdpFailed = true;
                localSdpSync.notifyAll();
            }
        }

        @Override
        public void onSetFailure(final String error) {
            reportStatus.PeS(TAG, "setSDP error: " + error);
        }
    }

    private void waitForLocalSdp() {
        synchronized(localSdpSync) {
            try {
                // The check runs under the lock that the callbacks notify, so an offer that
                // arrived earlier returns at once and one arriving later wakes the wait.
                if(localSdp == null && !localSdpFailed) {
                    // If createOffer fails, onCreateFailure wakes the waiter and localSdp stays
                    // null.
                    localSdpSync.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
