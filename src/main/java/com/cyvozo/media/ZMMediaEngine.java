/*
 * Exposes a process-wide singleton that fronts the media processor the factory builds for the
 * current channel info, and forwards audio, video, effect, camera and lifecycle calls to it. The
 * caller sets options with the chained setters, then calls init with the Application, which starts
 * the declared vendor engines, the config store and the debounced join pipeline. After that,
 * initChannel supplies the channel map and setUpAndJoinRoom triggers a join. A join builds a fresh
 * processor, wires the stored callback and surface listener into it, and reports the channel
 * fields to the log store. Forwarding methods return a fallback value or only log when no
 * processor exists, and the last audio/video state is cached across processor teardown.
 */
package com.cyvozo.media;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import com.cyvozo.media.agora.ZMMediaEngineConfigOfAgora;
import com.cyvozo.media.base.BaseKt;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ZMMediaCallback;
import com.cyvozo.media.base.ZMMediaConfigStore;
import com.cyvozo.media.base.ZMMediaEventTrackListener;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMMediaLogStore;
import com.cyvozo.media.base.ZMMediaProcessor;
import com.cyvozo.media.base.ZMMediaSocketStore;
import com.cyvozo.media.base.ZMMediaSurfaceChangeListener;
import com.cyvozo.media.base.ZMMediaUser;
import com.cyvozo.media.base.ZMMediaUserStore;
import com.cyvozo.media.base.ZMMediaVideoConfiguration;
import com.cyvozo.media.base.log.ZMMediaCoreEvent;
import com.cyvozo.media.base.net.ZMMediaLogRequestArgs;
import com.cyvozo.media.talkcloud.ZMMediaEngineConfigOfTalkcloud;
import com.cyvozo.media.tencent.ZMMediaEngineConfigOfTencent;
import com.cyvozo.media.zmrtc.ZMMediaEngineConfigOfZmrtc;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 对外提供的媒体引擎
 */

public class ZMMediaEngine extends ZMMediaEngineBase {

    /**
     * The singleton holds a Context in an instance field, which lint reports as a static leak;
     * init stores the Application there, but initChannel may replace it with whatever Context the
     * caller passes.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ZMMediaEngine engine;
    //支持的媒体引擎
    private ArrayList<String> supportEngine = new ArrayList<>();
    /**
     * Used by joinChannel to build and set up the processor, so it must be set by init or
     * initChannel before a join fires.
     */
    private Context context;
    /**
     * Kept across joins and handed to each new processor; only onLifecycleDestroy clears it, while
     * updateChannel's teardown keeps it for the next processor.
     */
    private ZMMediaCallback callback;
    private ZMMediaSurfaceChangeListener listener;
    /**
     * The live vendor processor, or null before the first join, after a destroy or after
     * clearChannel; nearly every public call checks it first.
     */
    private ZMMediaProcessor processor;
    /**
     * Join requests pass through this subject so that bursts of requests collapse into one join;
     * it is created in init and stays null until then.
     */
    private PublishSubject<Integer> sourceOfJoinRoom;
    /**
     * The caller's map itself, not a copy; the factory reads it to choose the processor, and
     * trackChannelInfo reads it for the log events.
     */
    private HashMap<String, String> channelInfo;
    private boolean debug;
    private String serverEnv = "";

    /**
     * Gates the debounced join: onLifecycleDestroy clears it so a pending request is dropped, and
     * setUpAndJoinRoom sets it again.
     */
    private boolean canJoinRoom = true;

    private static final String TAG = "zm_media";
    private static final int NONE = -1;
    private static final int EVENT_JOIN_ROOM = 1;

    /**
     * Starts empty, so the first call to the one-argument changeVideoProfile with any non-empty
     * config is always applied.
     */
    private String currentVideoProfileConfig = "";

    /**
     * Returned by the effect methods when there is no processor, which keeps those failures apart
     * from the processor's own results.
     */
    private int funError = -1919;

    /**
     * The five maps are reused for every join: sdk_version is written once at init, and each join
     * overwrites the other keys before sending them as separate track events.
     */
    private final HashMap<String,String> lessonInfo = new HashMap<>(10);
    private final HashMap<String,String> classInfo = new HashMap<>(10);
    private final HashMap<String,String> buInfo = new HashMap<>(10);
    private final HashMap<String,String> bzInfo = new HashMap<>(10);
    private final HashMap<String,String> bubizInfo = new HashMap<>(10);

    /**
     * Cached audio/video state, returned by queryAVState while no processor exists; it is
     * refreshed from the processor before each teardown and replaced at init from the base class.
     */
    private short[] avState = new short[]{0,0,0,0,0,0,0,4};
    private long avState2 = 4;

    private ZMMediaEngine() {
    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock on the fast path.
     */
    public static ZMMediaEngine getInstance() {
        if (engine == null) {
            synchronized (ZMMediaEngine.class) {
                if (engine == null) {
                    engine = new ZMMediaEngine();
                }
            }
        }
        return engine;
    }

    /**
     * 设置支持的媒体引擎,只有在此声明过的引擎才会在 init 时初始化
     * @param data 例如 agora、tencent1、talkcloud、zmrtc
     * @return
     */
    public ZMMediaEngine setSupportEngine(String[] data){
        // The loop variable hides the static field only inside the loop, so the return after it
        // yields the singleton. Empty names and duplicates are skipped; for example,
        // {"agora","","agora"} adds just "agora".
        for (String engine : data) {
            if (!TextUtils.isEmpty(engine) && !supportEngine.contains(engine)) {
                supportEngine.add(engine);
            }
        }
        return engine;
    }

    /**
     * Only the appId reaches the log store; appKey is accepted but not used here.
     */
    public ZMMediaEngine setAppInfo(String appId,String appKey){
        ZMMediaLogStore.getInstance().setAppId(appId);
        return engine;
    }

    public ZMMediaEngine setDebug(boolean debug) {
        this.debug = debug;
        // The release flag passed on is the inverse of debug, so setDebug(true) calls
        // setRelease(false).
        Dog.setRelease(!debug);
        return engine;
    }

    public ZMMediaEngine setServerEnv(String env) {
        // Only the exact strings "fat", "uat" and "prd" are accepted; anything else, null
        // included, throws and leaves the previous value. Call this before init so updateConfig
        // sees it, and before initChannel so server_host is added.
        if (!"fat".equals(env)
                && !"uat".equals(env)
                && !"prd".equals(env)) {
            throw new IllegalArgumentException("服务器环境，三选一,test/uat/pro");
        }
        this.serverEnv = env;
        return engine;
    }

    /**
     * Initialises each vendor SDK named in supportEngine, in insertion order. Names not matched
     * here are ignored, and "tencent1" is skipped on x86 CPUs, so setSupportEngine has to run
     * before init for any vendor to start.
     */
    private void mediaEngineInit(Application application) {
        for (String engine : supportEngine) {
            if (!TextUtils.isEmpty(engine)) {
                if ("agora".equals(engine)) {
                    ZMMediaEngineConfigOfAgora.getInstance().init(application);
                } else if ("tencent1".equals(engine) && !ZMMediaHelper.isX86CPU()) {
                    ZMMediaEngineConfigOfTencent.getInstance().init(application);
                } else if ("talkcloud".equals(engine)) {
                    ZMMediaEngineConfigOfTalkcloud.getInstance().init(application);
                } else if ("zmrtc".equals(engine)) {
                    ZMMediaEngineConfigOfZmrtc.getInstance().init(application);
                }
            }
        }
    }

    /**
     * The order matters: vendor SDKs start first, setDebug re-applies the stored flag, the join
     * subject must exist before any setUpAndJoinRoom call, the track maps get their sdk_version,
     * the config store is refreshed with serverEnv, and the cached AV state is restored.
     */
    public ZMMediaEngine init(Application context) {
        this.context = context;
        mediaEngineInit(context);
        setDebug(debug);
        initEventOfJoinRoom();
        intiTrackMap();
        updateConfig();
        restoreAVState();
        return engine;
    }

    /**
     * Each join request waits one second of quiet before it fires, so requests at 0 s and 0.5 s
     * produce one join at about 1.5 s. The join runs on the main thread and only if canJoinRoom is
     * still true at that moment.
     */
    private void initEventOfJoinRoom() {
        sourceOfJoinRoom = PublishSubject.create();
        sourceOfJoinRoom.subscribeOn(Schedulers.io())
                .debounce(1, TimeUnit.SECONDS)//防抖
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    // The Disposable is not stored, so the subscription lasts as long as the
                    // subject.
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(Integer integer) {
                        if (canJoinRoom) {
                            joinChannel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the subscription, so later join requests would no longer
                        // reach joinChannel.
                        e.printStackTrace();
                        Dog.e("sourceOfJoinRoom error "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Builds a new processor from channelInfo every time. The callback and listener are attached
     * before setUp and joinRoom, so events raised during the join reach them. Any exception is
     * logged and swallowed; processor keeps whatever the factory returned even if a later step
     * threw.
     */
    private void joinChannel() {
        try {
            Dog.i("joinChannel="+channelInfo);
            // Replaces the field without destroying any earlier processor; updateChannel tears the
            // old one down first, but a second setUpAndJoinRoom on its own does not.
            processor = ZMMediaFactory.newInstance(context, channelInfo);
            processor.setCallback(callback);
            processor.setSurfaceChangeListener(listener);
            processor.setUp(context);
            processor.joinRoom();
            trackChannelInfo(channelInfo);
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG,"joinChannel error "+e.getLocalizedMessage(),e);
        }
    }

    /**
     * Adds server_host into the caller's own map when an environment is set, then keeps that map.
     * No join happens here; setUpAndJoinRoom must follow.
     */
    public ZMMediaEngine initChannel(Context context, HashMap<String, String> info) {
        Dog.i("initChannel="+info);
        this.context = context;
        if (!TextUtils.isEmpty(serverEnv)) {
            info.put("server_host",serverEnv);
        }
        this.channelInfo = info;
        updateSessionId();
        return engine;
    }

    /**
     * Only a non-empty session_id replaces the log store's session id; a missing or empty value
     * keeps the previous one.
     */
    private void updateSessionId(){
        String id = channelInfo.get("session_id");
        if (id != null && !TextUtils.isEmpty(id)) {
            ZMMediaLogStore.getInstance().updateSessionId(id);
        }
    }

    /**
     * Assumes a processor already exists, since it dereferences the field without a check.
     */
    @Deprecated
    public void setUp(Context context) {
        Dog.i("setUp");
        processor.setUp(context);
    }

    /**
     * The emit comes before the flag is set, yet the flag still counts: the debounced handler
     * reads canJoinRoom about a second later, after this method has returned.
     */
    public void setUpAndJoinRoom(){
        Dog.i("setUpAndJoinRoom");
        sourceOfJoinRoom.onNext(EVENT_JOIN_ROOM);
        canJoinRoom = true;
    }

    /**
     * Switches channels in one step: the old processor is torn down, saving its AV state, while
     * callback and listener are kept; then the session id is updated and a new debounced join is
     * queued. A null map is ignored and changes nothing.
     */
    public void updateChannel(HashMap<String, String> channelInfo) {
        if (channelInfo == null) return;

        this.channelInfo = channelInfo;
        onLifecycleDestroy2();
        updateSessionId();
        setUpAndJoinRoom();
    }

    private String getMediaSource(){
        return processor.getChannelName();
    }

    private boolean isChannelOfTencent(){
        return "tencent1".equals(processor.getChannelName());
    }

    /**
     * Drops the reference without calling the processor's onLifecycleDestroy, unlike the destroy
     * methods.
     */
    public void clearChannel() {
        Dog.i("clearChannel");
        processor = null;
    }

    public ZMMediaEngine setCallback(ZMMediaCallback callback) {
        Dog.i("setCallback");
        this.callback = callback;
        return engine;
    }

    public ZMMediaEngine setSurfaceChangeListener(ZMMediaSurfaceChangeListener listener) {
        Dog.i("setSurfaceChangeListener");
        this.listener = listener;
        return engine;
    }

    public void closeLocalAudio() {
        if (processor != null) {
            processor.closeLocalAudio();
        } else {
            Dog.e("closeLocalAudio but processor=null");
        }
    }

    public void openLocalAudio() {
        if (processor != null) {
            processor.openLocalAudio();
        } else {
            Dog.e("openLocalAudio but processor=null");
        }
    }

    public void closeLocalVideo() {
        if (processor != null) {
            processor.closeLocalVideo();
        } else {
            Dog.e("closeLocalVideo but processor=null");
        }
    }

    public void openLocalVideo() {
        if (processor != null) {
            processor.openLocalVideo();
        }else {
            Dog.e("openLocalVideo but processor=null");
        }
    }

    /**
     * Returns 0 without calling the processor when there is none or the id array is null or empty;
     * otherwise the processor's own result is passed through.
     */
    public int closeRemoteAudio(String[] userId) {
        if (processor == null || userId == null || userId.length <= 0) return 0;
        return processor.closeRemoteAudio(userId);
    }
    public int openRemoteAudio(String[] userId) {
        if (processor == null || userId == null || userId.length <= 0) return 0;
        return processor.openRemoteAudio(userId);
    }

    public int closeRemoteVideo(String[] userId) {
        if (processor == null || userId == null || userId.length <= 0) return 0;
        return processor.closeRemoteVideo(userId);
    }
    public int openRemoteVideo(String[] userId) {
        if (processor == null || userId == null || userId.length <= 0) return 0;
        return processor.openRemoteVideo(userId);
    }

    /**
     * Returns NONE (-1) when there is no processor.
     */
    public int pauseLocalAudio(){
        if (processor == null) {
            Dog.e("pauseLocalAudio but processor == null");
            return NONE;
        }
        return processor.pauseLocalAudio();
    }

    public int resumeLocalAudio(){
        if (processor == null) {
            Dog.e("resumeLocalAudio but processor == null");
            return NONE;
        }
        return processor.resumeLocalAudio();
    }

    public void pauseLocalCamera(){
        if (processor != null) {
            processor.pauseLocalCamera();
        } else {
            Dog.e("pauseLocalCamera but processor == null");
        }
    }

    public void resumeLocalCamera(){
        if (processor != null) {
            processor.resumeLocalCamera();
        } else {
            Dog.e("resumeLocalCamera but processor == null");
        }
    }

    public ZMMediaProcessor getProcessor(){
        return processor;
    }

    /**
     * All audio-mixing calls share one rule: NONE (-1) without a processor, otherwise the
     * processor's return value unchanged.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (processor == null){
            return NONE;
        }
        return processor.startAudioMixing(filePath,loopback,replace,cycle);
    }

    public int stopAudioMixing() {
        if (processor == null){
            return NONE;
        }
        return processor.stopAudioMixing();
    }

    public int pauseAudioMixing() {
        if (processor == null){
            return NONE;
        }
        return processor.pauseAudioMixing();
    }

    public int resumeAudioMixing() {
        if (processor == null){
            return NONE;
        }
        return processor.resumeAudioMixing();
    }

    public int adjustAudioMixingVolume(int volume) {
        if (processor == null){
            return NONE;
        }
        return processor.adjustAudioMixingVolume(volume);
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        if (processor == null){
            return NONE;
        }
        return processor.adjustAudioMixingPlayoutVolume(volume);
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        if (processor == null){
            return NONE;
        }
        return processor.adjustAudioMixingPublishVolume(volume);
    }

    public int getAudioMixingPlayoutVolume() {
        if (processor == null){
            return NONE;
        }
        return processor.getAudioMixingPlayoutVolume();
    }

    public int getAudioMixingPublishVolume() {
        if (processor == null){
            return NONE;
        }
        return processor.getAudioMixingPublishVolume();
    }

    public int getAudioMixingDuration() {
        if (processor == null){
            return NONE;
        }
        return processor.getAudioMixingDuration();
    }

    public int getAudioMixingCurrentPosition() {
        if (processor == null){
            return NONE;
        }
        return processor.getAudioMixingCurrentPosition();
    }

    public int setAudioMixingPosition(int pos) {
        if (processor == null){
            return NONE;
        }
        return processor.setAudioMixingPosition(pos);
    }

    public int setMixedAudioFrameParameters(int sampleRate, int samplesPerCall) {
        if (processor == null){
            return NONE;
        }
        return processor.setMixedAudioFrameParameters(sampleRate, samplesPerCall);
    }

    /**
     * The four lifecycle forwards only pass the event on; with no processor they log and do
     * nothing.
     */
    public void onLifecycleStart(){
        if (processor != null) {
            Dog.i("onLifecycleStart");
            processor.onLifecycleStart();
        } else {
            Dog.i("onLifecycleStart but processor=null");
        }
    }

    public void onLifecycleResume(){
        if (processor != null) {
            Dog.i("onLifecycleResume");
            processor.onLifecycleResume();
        } else {
            Dog.i("onLifecycleResume but processor=null");
        }
    }

    public void onLifecyclePause(){
        if (processor != null) {
            Dog.i("onLifecyclePause");
            processor.onLifecyclePause();
        } else {
            Dog.i("onLifecyclePause but processor=null");
        }
    }

    public void onLifecycleStop(){
        if (processor != null) {
            Dog.i("onLifecycleStop");
            processor.onLifecycleStop();
        } else {
            Dog.i("onLifecycleStop but processor=null");
        }
    }

    /**
     * Full teardown: the AV state is captured before the processor goes away, pending joins are
     * blocked through canJoinRoom, and the callback is dropped, so a later join needs setCallback
     * again and setUpAndJoinRoom to clear the block.
     */
    public void onLifecycleDestroy() {
        updateAVState();
        dispose();
        if (processor != null) {
            // The lock is on the singleton and is shared with onLifecycleDestroy2, so the two
            // teardowns cannot run their destroy-and-null steps at the same time.
            synchronized (this) {
                Dog.i("processor onLifecycleDestroy");
                processor.onLifecycleDestroy();
                processor = null;
            }
        } else {
            Dog.i("onLifecycleDestroy but processor=null");
        }
        if (callback != null) {
            Dog.i("callback onLifecycleDestroy");
            callback = null;
        }
    }

    /**
     * Channel-switch teardown used by updateChannel: same state capture and processor destroy, but
     * canJoinRoom and the callback are left as they are so the next join can reuse them.
     */
    private void onLifecycleDestroy2() {
        updateAVState();
        if (processor != null) {
            synchronized (this) {
                Dog.i("processor onLifecycleDestroy");
                processor.onLifecycleDestroy();
                processor = null;
            }
        } else {
            Dog.i("onLifecycleDestroy but processor=null");
        }
    }

    private void dispose() {
        Dog.i("dispose");
        canJoinRoom = false;
    }

    /**
     * Skips the call when config equals the last applied value; for example, calling twice with
     * the same string sends only the first call. The cached value changes only when a processor
     * exists.
     */
    @Deprecated
    public void changeVideoProfile(String config) {
        if (processor != null) {
            if (!this.currentVideoProfileConfig.equals(config)) {
                processor.changeVideoProfile(config);
                this.currentVideoProfileConfig = config;
            } else {
                Dog.i("changeVideoProfile but the same as before:" + config);
            }
        } else {
            Dog.i("changeVideoProfile but processor=null");
        }
    }

    /**
     * Always applied, even when config is unchanged, and it records config, so a later
     * one-argument call with the same string is skipped.
     */
    @Deprecated
    public void changeVideoProfile(String config,int mirrorMode){
        if (processor != null) {
            Dog.i("changeVideoProfile config="+config+",mirrorMode="+mirrorMode);
            processor.changeVideoProfile(config,mirrorMode);
            this.currentVideoProfileConfig = config;
        }else {
            Dog.e("changeVideoProfile but processor=null");
        }
    }

    /**
     * Does not touch currentVideoProfileConfig, so a later string-based call is compared against
     * the last string config, not this one.
     */
    public void changeVideoProfile(ZMMediaVideoConfiguration configuration){
        if (processor != null) {
            Dog.i("changeVideoProfile configuration="+configuration);
            processor.changeVideoProfile(configuration);
        }else {
            Dog.e("changeVideoProfile but processor=null");
        }
    }

    /**
     * Gives an empty string without a processor, so isChannelOf returns false for any real channel
     * name then.
     */
    public String getChannel() {
        return processor != null ? processor.getChannelName() : "";
    }

    public boolean isChannelOf(String channel) {
        return getChannel().equals(channel);
    }

    public void exitBigClassroom() {
        if (processor != null) {
            processor.exitBigClassroom();
        } else {
            Dog.e("exitBigClassroom but processor=null");
        }
    }

    /**
     * Building a MediaRecorder first checks that the recorder can be created at all; if that or
     * the feature query throws, the result stays false.
     */
    public boolean checkMicrophone(Context context) {
        boolean result = false;
        try {
            new MediaRecorder();
            result = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e("checkMicrophone error "+e.getMessage());
        }
        return result;
    }

    /**
     * facing is compared with Camera.CameraInfo.facing, so pass CAMERA_FACING_FRONT or
     * CAMERA_FACING_BACK; the loop stops at the first match, and zero cameras or any exception
     * give false.
     */
    public boolean checkFaceCamera(int facing) {
        boolean result = false;
        try {
            int number = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < number; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (facing == cameraInfo.facing) {
                    result = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e("checkFaceCamera error "+e.getMessage());
        }
        return result;
    }

    public boolean checkDevice(Context context) {
        // Short-circuits: the camera is not checked when the microphone check fails.
        return checkMicrophone(context) && checkFaceCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public void clearUsers(){
        ZMMediaUserStore.getInstance().clearUsers();
    }

    public void addUser(ZMMediaUser user){
        ZMMediaUserStore.getInstance().addUser(user);
    }

    public void removeUser(ZMMediaUser user){
        ZMMediaUserStore.getInstance().removeUser(user);
    }

    public void removeUserByMobile(String mobile){
        ZMMediaUserStore.getInstance().removeUserByMobile(mobile);
    }

    public ArrayList<ZMMediaUser> getUsers(){
        return ZMMediaUserStore.getInstance().getUsers();
    }

    public void socketOfLessonStart(){
        ZMMediaSocketStore.getInstance().add("lesson start");
    }
    public void socketOfDestroy(){
        ZMMediaSocketStore.getInstance().onDestroy();
    }

    /*********************************************配置**********************************************/
    private void updateConfig() {
        try {
            ZMMediaConfigStore.getInstance().updateConfig(serverEnv,context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***************************************日志**************************************************/
    /**
     * 设置数据埋点监听回调
     * @param listener
     * @return
     */
    public ZMMediaEngine setEventTrackListener(ZMMediaEventTrackListener listener){
        ZMMediaLogStore.getInstance().setEventTrackListener(listener);
        return this;
    }

    /**
     * 手动设置，日志回传
     * @param context
     * @param args
     */
    public void upload(Context context, ZMMediaLogRequestArgs args){
        ZMMediaLogStore.getInstance().uploadLogFile(context,args);
        if (processor != null) {
            processor.uploadLogFile();
        } else {
            Log.e("zm_media","processor=null,upload null");
        }
    }

    /*****************************************音效*************************************/

    /**
     * 获取音效音量
     * @return 返回音量
     */
    public double getEffectsVolume() {
        // Returns 0 without a processor, a value the processor can also return, so it does not by
        // itself mean failure.
        if (processor != null) {
            return processor.getEffectsVolume();
        } else {
            Dog.i("getEffectsVolume but processor=null");
            return 0;
        }
    }

    /**
     * 设置音效音量
     * @param volume
     */
    public int setEffectsVolume(double volume) {
        // The effect methods below return funError (-1919) when no processor exists and otherwise
        // pass on the processor's value.
        if (processor != null) {
            return processor.setEffectsVolume(volume);
        } else {
            Dog.i("setEffectsVolume but processor=null");
            return funError;
        }
    }

    /**
     * 设置某个音效的音量
     * @param soundId 音效ID
     * @param volume 音量
     * @return
     */
    public int setVolumeOfEffect(int soundId, double volume) {
        if (processor != null) {
            return processor.setVolumeOfEffect(soundId, volume);
        } else {
            Dog.i("setVolumeOfEffect but processor=null");
            return funError;
        }
    }

    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain) {
        if (processor != null) {
            return processor.playEffect(soundId, filePath, loopCount, pitch, pan, gain);
        } else {
            Dog.i("playEffect but processor=null");
            return funError;
        }
    }

    /**
     * 播放指定声音
     * @param soundId 指定声音ID
     * @param filePath 文件路径
     * @param loopCount 播放次数
     * @param pitch 音调
     * @param pan 左右声道
     * @param gain 增益
     * @param publish 是否发布到远端
     * @return
     */
    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
        if (processor != null) {
            return processor.playEffect(soundId, filePath, loopCount, pitch, pan, gain, publish);
        } else {
            Dog.i("playEffect2 but processor=null");
            return funError;
        }
    }

    /**
     * 停止指定音效
     * @param soundId 指定的音效ID
     * @return
     */
    public int stopEffect(int soundId) {
        if (processor != null) {
            return processor.stopEffect(soundId);
        } else {
            Dog.i("stopEffect but processor=null");
            return funError;
        }
    }

    /**
     * 停止所有音效
     * @return
     */
    public int stopAllEffects() {
        if (processor != null) {
            return processor.stopAllEffects();
        } else {
            Dog.i("stopAllEffects but processor=null");
            return funError;
        }
    }

    /**
     * 预缓存音频文件
     * @param soundId
     * @param filePath
     * @return
     */
    public int preloadEffect(int soundId, String filePath) {
        if (processor != null) {
            return processor.preloadEffect(soundId, filePath);
        } else {
            Dog.i("preloadEffect but processor=null");
            return funError;
        }
    }

    /**
     * 清空预缓存中的音频
     * @param soundId
     * @return
     */
    public int unloadEffect(int soundId) {
        if (processor != null) {
            return processor.unloadEffect(soundId);
        } else {
            Dog.i("unloadEffect but processor=null");
            return funError;
        }
    }

    /**
     * 暂停指定音频
     * @param soundId
     * @return
     */
    public int pauseEffect(int soundId) {
        if (processor != null) {
            return processor.pauseEffect(soundId);
        } else {
            Dog.i("pauseEffect but processor=null");
            return funError;
        }
    }

    /**
     * 暂停所有音频
     * @return
     */
    public int pauseAllEffects() {
        if (processor != null) {
            return processor.pauseAllEffects();
        } else {
            Dog.i("pauseAllEffects but processor=null");
            return funError;
        }
    }

    /**
     * 恢复指定音频
     * @param soundId
     * @return
     */
    public int resumeEffect(int soundId) {
        if (processor != null) {
            return processor.resumeEffect(soundId);
        } else {
            Dog.i("resumeEffect but processor=null");
            return funError;
        }
    }

    /**
     * 恢复所有音频
     * @return
     */
    public int resumeAllEffects() {
        if (processor != null) {
            return processor.resumeAllEffects();
        } else {
            Dog.i("resumeAllEffects but processor=null");
            return funError;
        }
    }

    /*****************************************摄像相关*************************************/
    /**
     * 切换前后摄像头
     * @return
     */
    public int switchCamera() {
        // Returns NONE when there is no processor and -1 when the processor throws; both are -1,
        // so a caller cannot tell them apart.
        if (processor == null) {
            Dog.i("switchCamera but null");
            return NONE;
        }
        int res = -1;
        try {
            res = processor.switchCamera();
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG,"switchCamera error",e);
        }
        return res;
    }

    /**
     * 设置镜头焦距
     * @param factor 焦距倍数
     * @return
     */
    public int setCameraZoomFactor(float factor) {
        if (processor == null) {
            Dog.i("setCameraZoomFactor but null");
            return NONE;
        }

        int res = -1;
        try {
            res = processor.setCameraZoomFactor(factor);
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG,"setCameraZoomFactor error",e);
        }
        return res;
    }

    /**
     * 获取镜头的最大焦距
     * @return
     */
    public float getCameraMaxZoomFactor() {
        // Returns -1.0f both when there is no processor and when the processor throws.
        if (processor == null) {
            Dog.i("getCameraMaxZoomFactor but null");
            return -1.0f;
        }
        float res = -1.0f;
        try {
            res = processor.getCameraMaxZoomFactor();
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG,"getCameraMaxZoomFactor error",e);
        }
        return res;
    }

    /**
     * 聚焦在预览视图中的指定位置
     * @param x
     * @param y
     * @return
     */
    public int setCameraFocusPositionInPreview(float x, float y) {
        if (processor == null) {
            Dog.i("setCameraFocusPositionInPreview but null");
            return NONE;
        }

        int res = -1;
        try {
            res = processor.setCameraFocusPositionInPreview(x, y);
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG,"setCameraFocusPositionInPreview error",e);
        }
        return res;
    }

    /**
     * 设置指定曝光位置
     * @param x
     * @param y
     * @return
     */
    public int setCameraExposurePosition(float x, float y) {
        if (processor == null) {
            Dog.i("setCameraExposurePosition but null");
            return NONE;
        }

        int res = -1;
        try {
            res = processor.setCameraExposurePosition(x, y);
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG,"setCameraExposurePosition error",e);
        }
        return res;
    }

    /**
     * 设置手电筒
     * @param isOn 开启/关闭
     * @return
     */
    public int setCameraTorchOn(boolean isOn) {
        if (processor == null) {
            Dog.i("setCameraTorchOn but null");
            return NONE;
        }

        int res = -1;
        try {
            res = processor.setCameraTorchOn(isOn);
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG,"setCameraTorchOn error",e);
        }
        return res;
    }

    /**
     * 人脸对焦,启用/禁用
     * @param enabled 启用/禁用
     * @return
     */
    public int setCameraAutoFocusFaceModeEnabled(boolean enabled) {
        if (processor == null) {
            Dog.i("setCameraAutoFocusFaceModeEnabled but null");
            return NONE;
        }

        int res = -1;
        try {
            res = processor.setCameraAutoFocusFaceModeEnabled(enabled);
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG,"setCameraAutoFocusFaceModeEnabled error",e);
        }
        return res;
    }

    /**
     * 是否支持镜头焦距
     * @return
     */
    public boolean isCameraZoomSupported() {
        // The capability queries answer false when there is no processor or when the query throws,
        // so false can also mean the check failed.
        if (processor == null) {
            Dog.i("isCameraZoomSupported but null");
            return false;
        }

        boolean res = false;
        try {
            res = processor.isCameraZoomSupported();
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG,"isCameraZoomSupported error",e);
        }
        return res;
    }

    /**
     * 是否支持手电筒
     * @return
     */
    public boolean isCameraTorchSupported() {
        if (processor == null) {
            Dog.i("isCameraTorchSupported but null");
            return false;
        }

        boolean res = false;
        try {
            res = processor.isCameraTorchSupported();
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG,"isCameraTorchSupported error",e);
        }
        return res;
    }

    /**
     * 是否支持指定位置聚焦
     * @return
     */
    public boolean isCameraFocusSupported() {
        if (processor == null) {
            Dog.i("isCameraFocusSupported but null");
            return false;
        }

        boolean res = false;
        try {
            res = processor.isCameraFocusSupported();
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG,"isCameraFocusSupported error",e);
        }
        return res;
    }

    /**
     * 是否支持指定位置曝光
     * @return
     */
    public boolean isCameraExposurePositionSupported() {
        if (processor == null) {
            Dog.i("isCameraExposurePositionSupported but null");
            return false;
        }

        boolean res = false;
        try {
            res = processor.isCameraExposurePositionSupported();
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG,"isCameraExposurePositionSupported error",e);
        }
        return res;
    }

    /**
     * 是否支持人脸对焦
     * @return
     */
    public boolean isCameraAutoFocusFaceModeSupported() {
        if (processor == null) {
            Dog.i("isCameraAutoFocusFaceModeSupported but null");
            return false;
        }

        boolean res = false;
        try {
            res = processor.isCameraAutoFocusFaceModeSupported();
        } catch (Exception e) {
            e.printStackTrace();
            Dog.e(TAG,"isCameraAutoFocusFaceModeSupported error",e);
        }
        return res;
    }

    /*********************************track**********************************************/
    private void intiTrackMap(){
        // Written once at init; the join-time fields added later never remove this key.
        lessonInfo.put("sdk_version", "3.5.0.114");
        classInfo.put("sdk_version","3.5.0.114");
        buInfo.put("sdk_version","3.5.0.114");
        bzInfo.put("sdk_version","3.5.0.114");
        bubizInfo.put("sdk_version","3.5.0.114");
    }


    /**
     * Copies lesson_uid into all five maps and one value per map from the channel data, then sends
     * each map as its own event. Missing keys are stored as null values; a null data map throws
     * inside the try, so nothing is tracked and the error is only printed.
     */
    private void trackChannelInfo(HashMap<String, String> data) {
        try {
            buInfo.put("lesson_uid",data.get("lesson_uid"));
            bzInfo.put("lesson_uid",data.get("lesson_uid"));
            lessonInfo.put("lesson_uid",data.get("lesson_uid"));
            classInfo.put("lesson_uid",data.get("lesson_uid"));
            bubizInfo.put("lesson_uid",data.get("lesson_uid"));
            buInfo.put("value",data.get("bu"));
            bzInfo.put("value",data.get("business_type"));
            lessonInfo.put("value",data.get("lesson_info"));
            classInfo.put("value",data.get("class_info"));
            bubizInfo.put("bu",data.get("bu"));
            bubizInfo.put("biz",data.get("business_type"));
            ZMMediaLogStore.getInstance().trackMedia(ZMMediaCoreEvent.BU_INFO.getEventId(),buInfo);
            ZMMediaLogStore.getInstance().trackMedia(ZMMediaCoreEvent.BZ_INFO.getEventId(),bzInfo);
            ZMMediaLogStore.getInstance().trackMedia(ZMMediaCoreEvent.LESSON_TYPE.getEventId(),lessonInfo);
            ZMMediaLogStore.getInstance().trackMedia(ZMMediaCoreEvent.BU_TYPE.getEventId(),classInfo);
            ZMMediaLogStore.getInstance().trackMedia(ZMMediaCoreEvent.BIZ_INFO.getEventId(),bubizInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*********************************音视频状态**********************************************/
    private void restoreAVState(){
        avState = restoreAVState(context);
    }

    /**
     * Only overwrites the cache when a processor exists, so the teardown paths keep the last known
     * state if none is left.
     */
    private void updateAVState(){
        if (processor != null) {
            avState = processor.queryAVState();
        }
    }

    /**
     * With a live processor this refreshes the cache as a side effect; otherwise it returns the
     * state saved at the last teardown or restored at init.
     */
    public short[] queryAVState(){
        if (processor == null) {
            return avState;
        }
        avState = processor.queryAVState();
        return avState;
    }

    /**
     * Passes the current state array, which is refreshed from the processor if one exists, to
     * BaseKt.showQuery2 and returns what it gives.
     */
    public long queryAVState2() {
        return BaseKt.showQuery2(queryAVState());
    }

    /**
     * A fixed JSON string, not derived from supportEngine or the vendor engines started at init.
     */
    public String getChannelSupport() {
        return "{\"mirror\":[\"agora\", \"tencent2\", \"zego\"]}";
    }

    /**
     * Matches the sdk_version string written into the track maps, wrapped in parentheses.
     */
    public String getSDKVersion() {
        return "(3.5.0.114)";
    }

}
