/*
 * Connects the media-processor contract to the ZEGO live-room SDK. setUp builds and initialises
 * one ZegoLiveRoom, which can block briefly while app credentials load. joinRoom logs in, and the
 * login callback then publishes the local camera and microphone and plays every stream already in
 * the room. Remote users are kept in the streams list, one ZmStreamInfo per uid, guarded by
 * streamsSync and shared by two sides: the public open/close calls, which may store a mute before
 * any stream exists, and the SDK callbacks, which attach, play and detach streams and apply those
 * stored mutes. Quality and first-frame callbacks become ZMMediaCoreEvent reports and
 * ZMMediaCallback statistics, and timers flag a missed join or missing first frames after
 * configured seconds. Four ZMZegoPlayer instances serve audio mixing (the first) and sound effects
 * (the other three).
 */
package com.cyvozo.media.zego;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.View;

import com.zego.zegoavkit2.feedback.ZegoFeedback;
import com.zego.zegoavkit2.feedback.ZegoFeedbackInfo;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;
import com.cyvozo.media.base.DefaultZMMediaProcessor;
import com.cyvozo.media.base.ZMMediaConst;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.ViewAddEvent;
import com.cyvozo.media.base.ViewRemoveEvent;
import com.cyvozo.media.base.ZMAppIdSig;
import com.cyvozo.media.base.ZMMediaCallback;
import com.cyvozo.media.base.ZMMediaConfigStore;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMSurfaceView;
import com.cyvozo.media.base.ZMSurfaceViewImpl;
import com.cyvozo.media.base.log.ZMMediaCoreEvent;
import com.cyvozo.media.base.status.ZMMediaAudioQuality;
import com.cyvozo.media.base.status.ZMMediaAudioVolumeInfo;
import com.cyvozo.media.base.status.ZMMediaLocalVideoStats;
import com.cyvozo.media.base.status.ZMMediaNetworkQuality;
import com.cyvozo.media.base.status.ZMMediaRemoteVideoStats;
import com.cyvozo.media.base.status.ZMMediaRtcStats;
import com.cyvozo.media.base.status.ZMMediaStatusConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each instance serves one room and one local user: roomId and userId are fixed in the constructor
 * and then reused by login, publishing, event reports and stream lookups.
 */
public class ZMMediaProcessByZego extends DefaultZMMediaProcessor {
	/**
	 * Tick counter for the local capture check in startPublishStream; each one-second tick
	 * increments it, and the capture failure events fire when it equals the configured second
	 * counts.
	 */
	private int times = 0;
    
    /**
     * Encoder and capture size; it starts at the "180" profile size and is rewritten by
     * getWidthAndHeight before changeVideoProfile or initZegoSDK put it into a ZegoAvConfig.
     */
    private int width = 240;
    private int height = 180;
    private String roomId = null;
    private String userId = null;
    
    private String userName = "zm";
    /**
     * picName is rebuilt by saveStreamPic and later read by the snapshot callback to choose the
     * file the bitmap is written to.
     */
    private Object picSync = new Object();
    private StringBuilder picName = new StringBuilder();
    private ZegoLiveRoom zegoLiveRoom;
    private ZegoAvConfig config = null;
    
    private ZMAppIdSig appIdSig = null;
    private final String defaultAppId = "0";
    /**
     * Fallback key that initZegoSDK uses when no remote app-id entry matches; it is parsed once in
     * the constructor.
     */
    private byte defaultSignKey[] = null;

	private Timer checkLocalAVTimer = null;
	private Timer checkJoinRoomTimer = null;
	private Timer checkDisconnectTimer = null;
	
	/**
	 * Player 1 (index 0) is kept for audio mixing; players 2 to 4 form the sound-effect pool that
	 * getFreeZMZegoPlayer picks from and getZMZegoPlayer searches by soundId.
	 */
	private ZMZegoPlayer zmZegoPlayer1 = null;
	private ZMZegoPlayer zmZegoPlayer2 = null;
	private ZMZegoPlayer zmZegoPlayer3 = null;
	private ZMZegoPlayer zmZegoPlayer4 = null;
	
	/**
	 * isBadPush remembers that BAD_LOCAL_VIDEO was reported, so NORMAL_LOCAL_VIDEO is sent only
	 * after a bad spell; the two counters hold the number of consecutive bad and good
	 * publish-quality reports.
	 */
	private boolean isBadPush  = false;
	/**
	 * Read by the join timeout task in checkJoinRoomSchedule; only the login completion callback
	 * sets it true.
	 */
	private boolean isJoinRoomSuc = false;
	private boolean isInitSDKSucc = false;
	/**
	 * While true, frozen and bad remote-video detection in onPlayQualityUpdate is skipped;
	 * onLifecyclePause sets it and only onLifecycleStart clears it.
	 */
	private boolean isLifecyclePause = false;

	private int playoutVolume = 0;  			//Sets the playing volume of the audio mixing
	private int pushVolume = 0;		//Sets the publishing volume of the audio mixing
	private int mixVolume = 0;		//Set the mixed playback volume

	private int effectVolume = 0;

	private int abPushVideoCount = 0;
	private int norPushVideoCount = 0;
	private long appId = 0;
	
	/**
	 * joinRoom stamps this time, and getDiffTime measures every later latency report from it;
	 * connectingElapse keeps the login duration that first-frame totals are built on.
	 */
	private long startJoinRoomTime = 0;
	private long connectingElapse = 0;
	private long lastUploadLogTime = 0;
	/**
	 * The open/close times let the first-capture callbacks subtract the span the device was
	 * switched off; each pair has its own lock because the public open/close calls write it and
	 * the publisher callback reads it.
	 */
	private long openLocalVideoTime = 0;
	private long closeLocalVideoTime = 0;
	private long openLocalAudioTime = 0;
	private long closeLocalAudioTime = 0;
	
	/**
	 * Latched on the first capture callback; the local check timer reads it to decide whether to
	 * report a capture failure.
	 */
	private boolean isFirstVideoCaptured = false;
	private boolean isFirstAudioCaptured = false;
	
	/**
	 * streamsSync guards the streams list and the records in it; playerSync guards player 1 and
	 * playEffectSync the choice of a free effect player.
	 */
	private Object streamsSync = new Object();
	private Object playerSync = new Object();
	private Object playEffectSync = new Object();
	private Object openCloseLocalVideoTimeSync = new Object();
	private Object openCloseLocalAudioTimeSync = new Object();

    private ZMMediaStatusConfig.ZegoConfig zmConfig = null;
	/**
	 * These status objects are filled in and passed again on every update instead of being created
	 * per report.
	 */
	private ZMMediaRtcStats rtcStats = new ZMMediaRtcStats();
	/**
	 * Holds one record per remote uid. A record can exist without a stream, when the user is
	 * present or a mute was asked for before the user published; stream is set when playback
	 * starts and cleared when the stream is deleted.
	 */
	private ArrayList<ZmStreamInfo> streams = new ArrayList<ZmStreamInfo>();
	
	private int vlayer = -1;
	private ZMMediaAudioQuality pushMediaAudioQuality = new ZMMediaAudioQuality();
	private ZMMediaAudioQuality localMediaAudioQuality = new ZMMediaAudioQuality();
	private ZMMediaNetworkQuality networkQuality = new ZMMediaNetworkQuality();
	private ZMMediaLocalVideoStats zmMediaLocalVideoStats = new ZMMediaLocalVideoStats();
	private ZMMediaAudioVolumeInfo zmMediaAudioVolumeInfo = new ZMMediaAudioVolumeInfo();
	private ZMMediaRemoteVideoStats zmMediaRemoteVideoStats = new ZMMediaRemoteVideoStats();
	
	/**
	 * The order in the constructor matters: fixRoomId must run before roomId is read, and
	 * checkRole and checkChangeUid must run before roleOfWatcher and isChangeUidMode decide the
	 * user id.
	 */
	public ZMMediaProcessByZego(Context context, HashMap<String, String> channelInfo) {
		super("zego", context, channelInfo);
		zmConfig = ZMMediaConfigStore.getInstance().getConfig().zego;
		Dog.i("init ZMMediaProcessByZego=" + channelInfo + ",config:" + zmConfig.toLogString());

		// The parse throws NumberFormatException unless the string splits into exactly 32 entries,
		// so a malformed constant fails at construction.
		this.defaultSignKey = parseSignKeyFromString("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");

		fixRoomId(this.channelInfo);
		checkRole(this.channelInfo);
		checkChangeUid(this.channelInfo);

		roomId = this.channelInfo.get("roomId");

		String phone = this.channelInfo.get("mobile");
		String uid = this.channelInfo.get("uid");

		// A watcher gets a six-digit id from the clock (see getWatcherUid) and needs no phone
		// number; other roles get their id from mobile and uid through ZMMediaHelper.
		if (roleOfWatcher()) {
			userId = Integer.toString(getWatcherUid());
		} else {
			userId = ZMMediaHelper.getUidByPhoneNumberStr(phone, isChangeUidMode(), uid);
		}
	}

	/**
	 * The ZegoLiveRoom must exist before setupZegoSDK, because initZegoSDK calls initSDK on it;
	 * callbacks are then registered after init, before joinRoom can log in.
	 */
	@Override
	public void setUp(final Context context) {
		super.setUp(context);
		zegoLiveRoom = new ZegoLiveRoom();
		setupZegoSDK();
		setupCallback();
		initMediaPlayer();
	}

	/**
	 * Static SDK settings go in first: the context, then the user, then hardware codec flags, and
	 * only then initZegoSDK calls initSDK on the instance.
	 */
	private void setupZegoSDK() {

		ZegoLiveRoom.setSDKContext(new com.zego.zegoliveroom.ZegoLiveRoom.SDKContext() {
			@Override
			public String getSoFullPath() {
				return null;
			}

			@Override
			public String getLogPath() {
				return null;
			}

			@Override
			public Application getAppContext() {
				// getContext() must return an Application here, or this cast throws
				// ClassCastException.
				return (Application) getContext();
			}
		});
		ZegoLiveRoom.setAudioDeviceMode(4);

		// The same userId is later passed to loginRoom and used as the published stream id, so it
		// must be final before this call.
		ZegoLiveRoom.setUser(userId, userName);
		ZegoLiveRoom.requireHardwareEncoder(true);
		ZegoLiveRoom.requireHardwareDecoder(true);
		initZegoSDK();
	}

	/**
	 * Indexes 0 to 3 go to the four players, and all of them report through the shared callback.
	 */
	private void initMediaPlayer() {
		zmZegoPlayer1 = new ZMZegoPlayer(0);
		zmZegoPlayer2 = new ZMZegoPlayer(1);
		zmZegoPlayer3 = new ZMZegoPlayer(2);
		zmZegoPlayer4 = new ZMZegoPlayer(3);
		zmZegoPlayer1.setCallback(callback);
		zmZegoPlayer2.setCallback(callback);
		zmZegoPlayer3.setCallback(callback);
		zmZegoPlayer4.setCallback(callback);
	}


	/**
	 * Reports the join attempt, then arms a one-shot timer that runs zmConfig.joinRoomTime seconds
	 * later, for example 10000 ms for a value of 10. If the login callback has not set
	 * isJoinRoomSuc by then, the timer reports JOIN_ROOM_FAILED. The null check stops a second
	 * joinRoom from arming another timer while one is pending.
	 */
	private void checkJoinRoomSchedule() {
		Pair appIdP = new Pair("appId", Long.toString(appId));
		Pair sdkVerP = new Pair("zegoSdkVer", ZegoLiveRoom.version());
		Pair uidP = uidPair();
		Pair roomIdP = new Pair("roomId", roomId);
		onStateChangeWithParam(ZMMediaCoreEvent.JOIN_ROOM, roomIdP, appIdP, sdkVerP, uidP);

		if (checkJoinRoomTimer == null) {
			checkJoinRoomTimer = new Timer();
			checkJoinRoomTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (!isJoinRoomSuc) {
						Pair roomIdP = new Pair("roomId", roomId);
						Pair overtimeP = new Pair("overtime:", String.valueOf(zmConfig.joinRoomTime));
						onStateChangeWithParam(ZMMediaCoreEvent.JOIN_ROOM_FAILED, roomIdP, overtimeP);
						updateAVState(3, 6);
					}

					// The task cancels its own Timer and clears the field, so a later joinRoom can
					// schedule a new check.
					checkJoinRoomTimer.cancel();
					checkJoinRoomTimer = null;
				}
			}, zmConfig.joinRoomTime * 1000);
		}
	}

	/**
	 * loginRoom only starts the login; its result arrives in ZegoLoginCompleteCallback, which then
	 * publishes and plays. A false return means the call was refused at once, and it is reported
	 * as a join failure without waiting for the timeout.
	 */
	@Override
	public void joinRoom() {
		checkJoinRoomSchedule();
		updateAVState(1, 6);

		Dog.i("roomId=" + roomId, ",userId=" + userId);
		startJoinRoomTime = System.currentTimeMillis();
        if (zegoLiveRoom.loginRoom(roomId, userId, 2, new ZegoLoginCompleteCallback())) {
        	// The preview starts while login is still pending, but publishing waits for the login
        	// callback; watchers skip both.
        	if(! roleOfWatcher())
        	startPreview();
		} else {
			isJoinRoomSuc = false;
			Pair roomIdP = new Pair("roomId", roomId);
			Pair errorP = new Pair("Call loginRoom failed", "ZEGO");
			onStateChangeWithParam(ZMMediaCoreEvent.JOIN_ROOM_FAILED, roomIdP, errorP);
			updateAVState(3, 6);
		}
	}

	@Override
	public String getRoomId() {
		return roomId;
	}

	@Override
	public String getRoomUserId() {
		return userId;
	}

    /**
     * Returns roomId, which fixRoomId fills from lesson_uid when no roomId was given.
     */
    @Override
    public String getLessonUid() {
		return roomId;
    }

	@Override
    public void setCallback(final ZMMediaCallback callback) {
		Dog.i("setCallback");
		super.setCallback(callback);
    }

    /**
     * The open time recorded here is paired with closeLocalVideoTime in onCaptureVideoFirstFrame
     * to discount the time the camera was off.
     */
    @Override
    public void openLocalVideo() {
		Dog.i("openLocalVideo()");
		synchronized (openCloseLocalVideoTimeSync) {
			openLocalVideoTime = System.currentTimeMillis();
		}
		zegoLiveRoom.enableCamera(true);
		onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, userId, false);
    }

    @Override
    public void openLocalAudio() {
		Dog.i("openLocalAudio()");
		synchronized (openCloseLocalAudioTimeSync) {
			openLocalAudioTime = System.currentTimeMillis();
		}
		zegoLiveRoom.enableMic(true);
		onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, userId, false);
    }

    @Override
    public void closeLocalVideo() {
		Dog.i("closeLocalVideo()");
		synchronized (openCloseLocalVideoTimeSync) {
			closeLocalVideoTime = System.currentTimeMillis();
		}
		zegoLiveRoom.enableCamera(false);
		onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, userId, true);
    }

    @Override
    public void closeLocalAudio() {
		Dog.i("closeLocalAudio()");
		synchronized (openCloseLocalAudioTimeSync) {
			closeLocalAudioTime = System.currentTimeMillis();
		}
		zegoLiveRoom.enableMic(false);
		onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, userId, true);
    }

	/**
	 * Unlike open/closeLocalVideo, this records no timestamps, so first-frame latency is not
	 * adjusted for mutes made here.
	 */
	@Override
	public void muteLocalVideoStream(boolean isMute) {
		Dog.i("muteLocalVideoStream() " + (isMute ? "true" : "false"));
		zegoLiveRoom.enableCamera(!isMute);
		onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, userId, isMute);
	}

	/**
	 * Only records that already carry a stream are toggled. Placeholder records are skipped and
	 * get no stored flag, so a stream that arrives later plays its video.
	 */
	@Override
	public void muteAllRemoteVideoStreams(boolean isMute) {
		Dog.i("muteAllRemoteVideoStreams() " + (isMute ? "true" : "false"));
		ZegoStreamInfo si = null;

		for (ZmStreamInfo i : streams) {
			si = i.stream;
			if (si != null) {
				zegoLiveRoom.activateVideoPlayStream(si.streamID, !isMute);
				onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_VIDEO_STREAM, i.Uid, isMute);
			}
		}
	}

	/**
	 * A null array returns -1; otherwise activeRemoteAudios returns 0 whether or not any uid
	 * matched.
	 */
	@Override
	public int openRemoteAudio(String[] uids) {
		Dog.i("openRemoteAudio()");

		if (uids == null) {
			return -1;
		}

		return activeRemoteAudios(true, uids);
	}

	@Override
	public int openRemoteVideo(String[] uids) {
		Dog.i("openRemoteVideo()");
		if (uids == null) {
			return -1;
		}

		return activeRemoteVideos(true, uids);
	}

	@Override
	public int closeRemoteAudio(String[] uids) {
		Dog.i("closeRemoteAudio(): " + uids);
		if (uids == null) {
			return -1;
		}

		return activeRemoteAudios(false, uids);
	}

	@Override
	public int closeRemoteVideo(String[] uids) {
		Dog.i("closeRemoteVideo()");
		if (uids == null) {
			return -1;
		}

		return activeRemoteVideos(false, uids);
	}

	/**
	 * Mixing uses player 1 only. loopback goes into the same argument that playEffect fills with
	 * publish, the loop count is fixed at 1, and replace and cycle reach only the base class.
	 */
	@Override
	public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
		Dog.i("startAudioMixing() " + filePath);

		// A null player means setUp has not run; 0 is returned without calling the base class.
		if (zmZegoPlayer1 == null) {
			return 0;
		}

		synchronized (playerSync) {
			zmZegoPlayer1.startPlay(filePath, loopback, 1);
		}

		return super.startAudioMixing(filePath, loopback, replace, cycle);
	}

	@Override
	public int stopAudioMixing() {
		Dog.i("stopAudioMixing()");

		if (zmZegoPlayer1 == null) {
			return 0;
		}
		synchronized (playerSync) {
			zmZegoPlayer1.stopPlay();
		}

		return super.stopAudioMixing();
	}

	@Override
	public int setAudioMixingPosition(int pos) {
		Dog.i("setAudioMixingPosition()");

		if (zmZegoPlayer1 == null) {
			return 0;
		}

		synchronized (playerSync) {
			zmZegoPlayer1.getZegoMediaPlayer().seekTo(pos);
		}

		return super.setAudioMixingPosition(pos);
	}

	@Override
	public int pauseAudioMixing() {
		Dog.i("pauseAudioMixing()");

		if (zmZegoPlayer1 == null) {
			return 0;
		}

		synchronized (playerSync) {
			zmZegoPlayer1.getZegoMediaPlayer().pause();
		}

		return super.pauseAudioMixing();
	}

	@Override
	public int resumeAudioMixing() {
		Dog.i("resumeAudioMixing()");

		if (zmZegoPlayer1 == null) {
			return 0;
		}

		synchronized (playerSync) {
			zmZegoPlayer1.getZegoMediaPlayer().resume();
		}

		return super.resumeAudioMixing();
	}

	/**
	 * This and adjustAudioMixingPlayoutVolume both set player 1's volume, so the last call decides
	 * what is heard, while each keeps its own stored value for the getters.
	 */
	@Override
	public int adjustAudioMixingVolume(int volume) {
		Dog.i("adjustAudioMixingVolume()");

		if (zmZegoPlayer1 == null) {
			return 0;
		}

		synchronized (playerSync) {
			mixVolume = volume;
			zmZegoPlayer1.getZegoMediaPlayer().setVolume(mixVolume);
		}

		return 0;
	}

	@Override
	public int adjustAudioMixingPlayoutVolume(int volume) {
		Dog.i("adjustAudioMixingPlayoutVolume()");

		if (zmZegoPlayer1 == null) {
			return 0;
		}

		synchronized (playerSync) {
			playoutVolume = volume;
			zmZegoPlayer1.getZegoMediaPlayer().setVolume(playoutVolume);
		}

		return 0;
	}

	/**
	 * Only stores the value for getAudioMixingPublishVolume; player 1 is not changed.
	 */
	@Override
	public int adjustAudioMixingPublishVolume(int volume) {
		Dog.i("adjustAudioMixingPublishVolume()");

		if (zmZegoPlayer1 == null) {
			return 0;
		}

		synchronized (playerSync) {
			pushVolume = volume;
			Dog.i("Can not set pushVolume()");
		}

		return 0;
	}

	@Override
	public int getAudioMixingPlayoutVolume() {
		Dog.i("getAudioMixingPlayoutVolume()");
		return playoutVolume;
	}

	@Override
	public int getAudioMixingPublishVolume() {
		Dog.i("getAudioMixingPublishVolume()");
		return pushVolume;
	}

	/**
	 * The player's long value is narrowed by intValue, which keeps only the low 32 bits when it
	 * exceeds Integer.MAX_VALUE.
	 */
	@Override
	public int getAudioMixingDuration() {
		Dog.i("getAudioMixingDuration()");
		if (zmZegoPlayer1 == null) {
			return 0;
		}
		return new Long(zmZegoPlayer1.getZegoMediaPlayer().getDuration()).intValue();
	}

	@Override
	public int getAudioMixingCurrentPosition() {
		Dog.i("getAudioMixingCurrentPosition()");
		if (zmZegoPlayer1 == null) {
			return 0;
		}
		return new Long(zmZegoPlayer1.getZegoMediaPlayer().getCurrentDuration()).intValue();
	}

	/**
	 * Frame parameters are not supported by this processor, so -1 is returned and nothing changes.
	 */
	@Override
	public int setMixedAudioFrameParameters(int sampleRate, int samplesPerCall) {
		Dog.i("setMixedAudioFrameParameters()");
		//Do nothing
		return -1;
	}


	/**
	 * Guards every effect call; when it fails, the callers return 0, the same value they return on
	 * success.
	 */
	private boolean isEffectPlayOk() {
		if (zmZegoPlayer2 == null || zmZegoPlayer3 == null || zmZegoPlayer4 == null) {
			Dog.e("ZMZegoPlay", "why player is null", null);
			return false;
		}

		return true;
	}

	@Override
	public double getEffectsVolume() {
		Dog.i("getEffectsVolume()");

		if (!isEffectPlayOk()) {
			return 0;
		}

		return effectVolume;
	}

	/**
	 * The double is cut toward zero, so 49.9 becomes 49, and that one value goes to all three
	 * effect players and into effectVolume for getEffectsVolume.
	 */
	@Override
	public int setEffectsVolume(double value) {
		Dog.i("setEffectsVolume()");

		if (!isEffectPlayOk()) {
			return 0;
		}

		effectVolume = new Double(value).intValue();
		zmZegoPlayer2.getZegoMediaPlayer().setVolume(effectVolume);
		zmZegoPlayer3.getZegoMediaPlayer().setVolume(effectVolume);
		zmZegoPlayer4.getZegoMediaPlayer().setVolume(effectVolume);
		return 0;
	}

	/**
	 * soundId is not used: the value goes to all three effect players exactly as in
	 * setEffectsVolume.
	 */
	@Override
	public int setVolumeOfEffect(int soundId, double value) {
		Dog.i("setVolumeOfEffect()");

		if (! isEffectPlayOk()) {
			return 0;
		}

		effectVolume = new Double(value).intValue();
		zmZegoPlayer2.getZegoMediaPlayer().setVolume(effectVolume);
		zmZegoPlayer3.getZegoMediaPlayer().setVolume(effectVolume);
		zmZegoPlayer4.getZegoMediaPlayer().setVolume(effectVolume);
		return 0;
	}

	/**
	 * Picks the first idle effect player under playEffectSync, so two concurrent calls cannot take
	 * the same one. It returns -1 when all three are busy. pitch, pan and gain are not used, and
	 * soundId is stored on the player so stop, pause and resume can find it later.
	 */
	@Override
	public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
		Dog.i("playEffect()");

		if (! isEffectPlayOk()) {
			return 0;
		}

		int ret = -1;
		synchronized (playEffectSync) {
			ZMZegoPlayer freePlayer =  getFreeZMZegoPlayer();
			if (freePlayer != null) {
				freePlayer.startPlay(filePath, publish, loopCount);
				freePlayer.setSoundId(soundId);
				ret = 0;
			} else {
				ret = -1;
				Dog.i("There is no available player to play: " + filePath);
			}
		}

		return ret;
	}

	/**
	 * Same as the seven-argument form with publish fixed to true, but it does not log when no
	 * player is free.
	 */
	@Override
	public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain) {
		Dog.i("playEffect()");

		if (! isEffectPlayOk()) {
			return 0;
		}

		int ret = -1;
		synchronized (playEffectSync) {
			ZMZegoPlayer freePlayer =  getFreeZMZegoPlayer();
			if (freePlayer != null) {
				freePlayer.startPlay(filePath, true, loopCount);
				freePlayer.setSoundId(soundId);
				ret = 0;
			} else {
				ret = -1;
			}
		}


		return ret;
	}

	/**
	 * An unknown soundId only logs inside getZMZegoPlayer, and 0 is returned either way.
	 */
	@Override
	public int stopEffect(int soundId) {
		Dog.i("stopEffect()");
		if (! isEffectPlayOk()) {
			return 0;
		}

		ZMZegoPlayer player = getZMZegoPlayer(soundId);
		if (player != null) {
			player.stopPlay();
		}
		return 0;
	}

	@Override
	public int stopAllEffects() {
		Dog.i("stopAllEffects()");
		if (! isEffectPlayOk()) {
			return 0;
		}

		zmZegoPlayer2.stopPlay();
		zmZegoPlayer3.stopPlay();
		zmZegoPlayer4.stopPlay();
		return 0;
	}

	/**
	 * Effects are played straight from a file path in playEffect, so preloading and unloading are
	 * refused with -1.
	 */
	@Override
	public int preloadEffect(int soundId, String filePath) {
		Dog.i("There is no preloadEffect");
		return -1;
	}

	@Override
	public int unloadEffect(int soundId) {
		Dog.i("There is no unloadEffect");
		return -1;
	}

	@Override
	public int pauseEffect(int soundId) {
		Dog.i("pauseEffect()");
		if (! isEffectPlayOk()) {
			return 0;
		}

		ZMZegoPlayer player = getZMZegoPlayer(soundId);
		if (player != null) {
			player.getZegoMediaPlayer().pause();
		}
		return 0;
	}

	@Override
	public int pauseAllEffects() {
		Dog.i("pauseAllEffects()");
		if (! isEffectPlayOk()) {
			return 0;
		}

		zmZegoPlayer2.getZegoMediaPlayer().pause();
		zmZegoPlayer3.getZegoMediaPlayer().pause();
		zmZegoPlayer4.getZegoMediaPlayer().pause();
		return 0;
	}

	@Override
	public int resumeEffect(int soundId) {
		Dog.i("resumeEffect()");
		if (! isEffectPlayOk()) {
			return 0;
		}

		ZMZegoPlayer player = getZMZegoPlayer(soundId);
		if (player != null) {
			player.getZegoMediaPlayer().resume();
		}
		return 0;
	}

	@Override
	public int resumeAllEffects() {
		Dog.i("resumeAllEffects()");
		if (! isEffectPlayOk()) {
			return 0;
		}

		zmZegoPlayer2.getZegoMediaPlayer().resume();
		zmZegoPlayer3.getZegoMediaPlayer().resume();
		zmZegoPlayer4.getZegoMediaPlayer().resume();
		return 0;
	}

	/**
	 * Clears the pause flag that silences remote video health reports; onLifecycleResume leaves it
	 * set, so only a start turns detection back on.
	 */
	@Override
	public void onLifecycleStart() {
		Dog.i("onLifecycleStart()");
		super.onLifecycleStart();
		isLifecyclePause = false;
	}

	@Override
    public void onLifecycleStop() {
		Dog.i("onLifecycleStop()");
		super.onLifecycleStop();
    }

	@Override
	public void onLifecyclePause() {
		Dog.i("onLifecyclePause");
		super.onLifecyclePause();
		isLifecyclePause = true;
	}

	@Override
	public void onLifecycleResume() {
		Dog.i("onLifecycleResume");
		super.onLifecycleResume();
	}

	/**
	 * Goes through closeLocalVideo so the close time is recorded and the mute event is reported;
	 * resumeLocalCamera likewise goes through openLocalVideo.
	 */
	@Override
	public void pauseLocalCamera() {
		Dog.i("pauseLocalCamera");
		this.closeLocalVideo();
	}

	@Override
	public void resumeLocalCamera() {
		Dog.i("resumeLocalCamera");
		this.openLocalVideo();
	}

	/**
	 * Teardown order: release all four players, leave the room, uninitialise the SDK, then
	 * dispose. An exception skips the remaining steps, but it is caught, so
	 * super.onLifecycleDestroy still runs.
	 */
	@Override
    public void onLifecycleDestroy() {
		Dog.i("onLifecycleDestroy");
		try {
			zmZegoPlayer1.onClear();
			zmZegoPlayer2.onClear();
			zmZegoPlayer3.onClear();
			zmZegoPlayer4.onClear();

			Dog.i("leaveChannel");
			onStateChangeWithUid(ZMMediaCoreEvent.LEAVE_ROOM, userId, getDiffTime());

			// logoutRoom's boolean decides between the success and failure leave events; both
			// carry the time since joinRoom.
			if (zegoLiveRoom.logoutRoom()) {
				onStateChangeWithUid(ZMMediaCoreEvent.LEAVE_ROOM_SUCCESS, userId, getDiffTime());
			} else {
				onStateChangeWithUid(ZMMediaCoreEvent.LEAVE_ROOM_FAILED, userId, getDiffTime());
			}

			zegoLiveRoom.unInitSDK();

			dispose();
		} catch (Exception e) {
			e.printStackTrace();
			Dog.e("onLifecycleDestroy error " + e.getMessage(), e);
		}
		super.onLifecycleDestroy();
    }

	/**
	 * Allows one upload per 5000 ms window. After an upload at time t, a call at t+3000 is
	 * reported as ignore and a call at t+6000 uploads. Because lastUploadLogTime starts at 0, the
	 * first call always uploads.
	 */
	@Override
	public void uploadLogFile() {
		long c = System.currentTimeMillis();
		if (c - lastUploadLogTime > 5000) {
			lastUploadLogTime = c;
			//Upload log file
			ZegoFeedbackInfo info = new ZegoFeedbackInfo();
			info.content = null;
			info.streamID = null;
			info.roomID = roomId;
			info.timeStamp = System.currentTimeMillis();

			ZegoFeedback.feedback(0, info, true);
			Pair roomIdP = new Pair("roomId", roomId);
			Pair valueP = new Pair("value", "success");
			onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_SEND_LOG, roomIdP, valueP);
		} else {
			Pair roomIdP = new Pair("roomId", roomId);
			Pair valueP = new Pair("value", "ignore");
			onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_SEND_LOG, roomIdP, valueP);
		}
	}

	/**
	 * 改变推流视频的分辨率
	 * @param profile: "120", "180", "240", "360", "480"
	 */
	@Override
	public void changeVideoProfile(String profile) {
		// Before initSDK succeeds, only an uninit event is sent. After that, an unknown profile
		// leaves width and height unchanged and reports an error, yet the camera is still switched
		// off and on in both branches.
		super.changeVideoProfile(profile);

		if (isInitSDKSucc) {
			if (getWidthAndHeight(profile)) {
				// A fresh ZegoAvConfig replaces the previous one; for "360", encode and capture
				// are both set to 480x360.
				config = new ZegoAvConfig(0);
				config.setVideoEncodeResolution(width, height);
				config.setVideoCaptureResolution(width, height);	//从相机视图设置过去图像的采集分辨率。
				zegoLiveRoom.setAVConfig(config);

				Dog.i("video=" + profile);
				Pair roomIdP = new Pair("roomId", roomId);
				Pair videoP = new Pair("video", profile);
				onStateChangeWithParam(ZMMediaCoreEvent.VIDEO_PROFILE, roomIdP, videoP);
			} else {
				Dog.e("video error=" + profile);
				Pair roomIdP = new Pair("roomId", roomId);
				Pair videoP = new Pair("error", profile);
				onStateChangeWithParam(ZMMediaCoreEvent.VIDEO_PROFILE, roomIdP, videoP);
			}

			zegoLiveRoom.enableCamera(false);
			zegoLiveRoom.enableCamera(true);
		} else {
			Dog.e("video unInit=" + profile);
			Pair roomIdP = new Pair("roomId", roomId);
			Pair videoP = new Pair("uninit", profile);
			onStateChangeWithParam(ZMMediaCoreEvent.VIDEO_PROFILE, roomIdP, videoP);
		}
	}

	/**
	 * 改变推流视频的分辨率
	 * @param profile: "120", "180", "240", "360", "480"
	 */
	@Override
	public void changeVideoProfile(String profile, int mirrorMode) {
		// The inner changeVideoProfile(profile) calls the one-argument super method as well, so
		// the base class sees both calls. The mirror mode is set after the camera restart done
		// there.
		super.changeVideoProfile(profile, mirrorMode);
		Dog.i("changeVideoProfile " + profile + ",mirrorMode=" + mirrorMode);
		changeVideoProfile(profile);

		if (mirrorMode == ZMMediaConst.ZM_MEDIA_LOCAL_VIDEO_MIRROR_ENABLED) {
			//镜像
			zegoLiveRoom.setVideoMirrorMode(3, 0);
		} else {
			zegoLiveRoom.setVideoMirrorMode(2, 0);
		}
	}

	/**
	 * 获取空闲的ZMZegoPlayer
	 * @return: ZMZegoPlayer
	 */
	private ZMZegoPlayer getFreeZMZegoPlayer() {
		// Scans in the fixed order 2, 3, 4, so a free player 2 is always chosen first; both
		// callers hold playEffectSync while it runs.
		if (! zmZegoPlayer2.isUsed()) {
			return zmZegoPlayer2;
		} else if (! zmZegoPlayer3.isUsed()) {
			return zmZegoPlayer3;
		} else if (! zmZegoPlayer4.isUsed()) {
			return zmZegoPlayer4;
		} else {
			return null;
		}
	}

	/**
	 * 根据soundId获取ZMZegoPlayer
	 * @param soundId: 音效ID
	 * @return: ZMZegoPlayer
	 */
	private ZMZegoPlayer getZMZegoPlayer(int soundId) {
		// If two players carry the same soundId, the first in the order 2, 3, 4 is returned.
		if (zmZegoPlayer2.getSoundId() == soundId) {
			return zmZegoPlayer2;
		} else if (zmZegoPlayer3.getSoundId() == soundId) {
			return zmZegoPlayer3;
		} else if (zmZegoPlayer4.getSoundId() == soundId) {
			return zmZegoPlayer4;
		} else {
			Dog.i("stopEffect can't soundId: " + soundId);
			return null;
		}
	}

	/**
	 * 根据字符串获取宽和高
	 * @param profile: 分辨率档位
	 * @return: boolean
	 */
	private boolean getWidthAndHeight(String profile) {
		// Each profile maps to a 4:3 size whose height is the profile number; for example "240"
		// gives 320x240. On false, width and height keep their previous values.
		if ("120".equals(profile)) {
			width = 160;
			height = 120;
		} else if ("180".equals(profile)) {
			width = 240;
			height = 180;
		} else if ("240".equals(profile)) {
			width = 320;
			height = 240;
		} else if ("360".equals(profile)) {
			width = 480;
			height = 360;
		} else if ("480".equals(profile)) {
			width = 640;
			height = 480;
		} else {
			Dog.e("video error=" + profile);
			return false;
		}

		return true;
	}


	/**
	 * 获取不同于当前主播的UID
	 * @return: uid
	 */
	private int getWatcherUid() {
		// Takes six digits of the millisecond clock, leaving out its last digit: for
		// "1111110123459", e is 12 and s is 6, so substring(6, 12) gives "012345". A leading zero
		// becomes 1, giving 112345, so the result is always six digits, from 100000 to 999999.
		String uid = "" + System.currentTimeMillis();
		int e = uid.length() - 1;
		int s = e - 6;
		uid = uid.substring(s, e);

		if (uid.startsWith("0")) {
			uid = uid.replaceFirst("0", "1");
		}

		return Integer.parseInt(uid);
	}

	/**
	 * 激活或停止RemoteVideo
	 * @param enable: 是否激活
	 * @param uids: 用户ID列表
	 * @return: int
	 */
	private int activeRemoteVideos(boolean enable, final String[] uids) {
		// Each uid falls into one of three cases. A record with a stream is switched in the SDK at
		// once and the mute event is reported. A record without a stream stores the request in
		// isRemoteVideoNeedToBeMuted. No record at all creates a placeholder with that flag.
		// doPlayStream applies the stored flag when the stream arrives. Null entries are skipped,
		// and the result is always 0.
		for (int i = 0; i < uids.length; i++) {
			if (uids[i] == null) {
				continue;
			}

			// The lock is taken per uid, so other threads can change streams between the entries
			// of one call.
			synchronized (streamsSync) {
				boolean findRecord = false;
				for (ZmStreamInfo f : streams) {
					if (!f.Uid.equals(uids[i])) {
						continue;
					}

					findRecord = true;
					if (f.stream != null) {
						zegoLiveRoom.activateVideoPlayStream(f.stream.streamID, enable);
						// isRemoteVideoStreamClosed stops onPlayQualityUpdate from counting video
						// that was stopped on purpose as frozen or bad.
						f.isRemoteVideoStreamClosed = ! enable;
						onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_VIDEO_STREAM, f.Uid, ! enable);
					} else {
						f.isRemoteVideoNeedToBeMuted = ! enable;
					}

					break;
				}

				if (! findRecord) {
					ZmStreamInfo f = new ZmStreamInfo();
					f.Uid = uids[i];
					f.isFrozen = false;
					f.isRemoteVideoNeedToBeMuted = enable ? false : true;
					streams.add(f);
				}
			}
		}

		return 0;
	}

	/**
	 * 激活或停止RemoteAudio
	 * @param enable: 是否激活
	 * @param uids: 用户ID列表
	 * @return: int
	 */
	private int activeRemoteAudios(boolean enable, final String[] uids) {
		// Follows the same three cases as activeRemoteVideos but stores
		// isRemoteAudioNeedToBeMuted; there is no closed flag for audio because the quality checks
		// look only at video.
		for (int i = 0; i < uids.length; i++) {
			if (uids[i] == null) {
				continue;
			}

			synchronized (streamsSync) {
				boolean findRecord = false;
				for (ZmStreamInfo f : streams) {
					if (! f.Uid.equals(uids[i])) {
						continue;
					}

					findRecord = true;
					if (f.stream != null) {
						zegoLiveRoom.activateAudioPlayStream(f.stream.streamID, enable);
						onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_AUDIO_STREAM, f.Uid, ! enable);
					} else {
						f.isRemoteAudioNeedToBeMuted = ! enable;
					}

					break;
				}

				if (! findRecord) {
					ZmStreamInfo f = new ZmStreamInfo();
					f.Uid = uids[i];
					f.isFrozen = false;
					f.isRemoteAudioNeedToBeMuted = enable ? false : true;
					streams.add(f);
				}
			}
		}

		return 0;
	}
	/**
	 * 创建SurfaceView，并加入SurfaceView队列，以便通知SurfaceView状态
	 * @param context: context
	 * @param uid: uid
	 * @return: SurfaceView
	 */
	private SurfaceView createAndSendVideoView(String where, Context context, String uid) {
		// The new view replaces any earlier entry for the same uid in views, and where is used
		// only in the log. It returns null when the context is null or creation throws, and
		// callers then skip playback or preview.
		if (context == null) {
			return null;
		}

		SurfaceView result = null;
		try {
			result = new SurfaceView(context);

			Dog.i(where + ",uid=" + uid);
			ZMSurfaceViewImpl zmView = new ZMSurfaceViewImpl(result, uid);
			views.put(uid, zmView);
			notifyViewsChange();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return result;
	}

	/**
	 * 启动视频预览，以便刚进入房间时就可以看到自己推的流
	 * @return: void
	 */
	private void startPreview() {
		// Mic, camera and speaker are enabled before the view is attached; if the view cannot be
		// created they stay enabled, but the preview is not started.
		zegoLiveRoom.enableMic(true);
        zegoLiveRoom.enableCamera(true);
        zegoLiveRoom.enableSpeaker(true);
		zegoLiveRoom.setAppOrientation(1);
		SurfaceView previewView = createAndSendVideoView("local", getContext(), userId);
		if (previewView != null) {
			zegoLiveRoom.setPreviewView(previewView);	//设置预览视图。
			zegoLiveRoom.setPreviewViewMode(2);	//设置预览视图的显示模式
			zegoLiveRoom.startPreview();

			ZMSurfaceView item = views.get(userId);
			if (item != null) {
				notifyViewAdd(new ViewAddEvent(userId, item));
			}
		}
	}

	/**
	 * 处理由lesson_uid到roomId的转换
	 * @param channelInfo: 频道信息
	 * @return: void
	 */
	private void fixRoomId(HashMap<String, String> channelInfo) {
		// Reads from the map passed in but writes into this.channelInfo; the constructor passes
		// this.channelInfo, so both are the same map. If lesson_uid is missing too, roomId is
		// stored as null.
		String roomId = channelInfo.get("roomId");
		if (TextUtils.isEmpty(roomId)) {
			roomId = channelInfo.get("lesson_uid");
			this.channelInfo.put("roomId", roomId);
		}
	}
    
	/**
	 * Blank bu or businessType returns null at once. Otherwise each failed getAppIdSig is followed
	 * by a one-second sleep; with tryCount 2, i runs 0, 1, 2, so at most three calls and about
	 * three seconds of blocking happen before giving up. A fetched array is then searched for the
	 * first entry matching both bu and businessType.
	 */
	private ZMAppIdSig findAppIdSig(String bu, String businessType, int tryCount) {
		if (bu == null || bu.isEmpty() || businessType == null || businessType.isEmpty()) {
			Dog.e("bu and businessType can't be null");
			return null;
		}

		ZMAppIdSig[] appIdSigArr = null;
		//Retry for several times before giving up
		int i = 0;
		while ((appIdSigArr = getAppIdSig()) == null) {
			SystemClock.sleep(1000);
			Dog.i("i=" + i);
			if (i++ < tryCount) {
				continue;
			} else {
				break;
			}

		}

		Dog.i("appIdSigArr=" + Arrays.toString(appIdSigArr));
		if (appIdSigArr != null) {
			for (ZMAppIdSig info : appIdSigArr) {
				if (bu.equals(info.bu) && businessType.equals(info.businessType)) {
					return info;
				}
			}
		}

		return null;
	}

	/**
	 * Reports that the built-in credentials are in use; the sign shown in the event is a fixed
	 * masked text, not the key.
	 */
	private void useLocalSign() {
		Pair buP = new Pair("bu", bu);
		Pair businessTypeP = new Pair("businessType", businessType);
		Pair appIdP = new Pair("appId", defaultAppId);
		Pair appSigP = new Pair("appSig", "0x00,...,0x00");
		onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_APP_SIGN, buP, businessTypeP, appIdP, appSigP);
	}

	/**
	 * Reports the remote appId, and for the sign only its length, e.g. "****(len=160)" for a
	 * 160-character sign.
	 */
	private void useRemoteSign() {
		Pair buP = new Pair("bu", bu);
		Pair businessTypeP = new Pair("businessType", businessType);
		Pair appIdP = new Pair("appId", appIdSig.appId);
		// only the length of the sign key is reported
		int len = appIdSig.appSig.length();
		Pair appSigP = new Pair("appSig", "****(len=" + len + ")");
		onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_APP_SIGN, buP, businessTypeP, appIdP, appSigP);
	}

	/**
	 * 初始化Zego SDK
	 */
    private void initZegoSDK() {
		// Runs on the setUp thread and may block in findAppIdSig. The latency, traffic and room
		// settings are applied whether or not initSDK succeeds, but the resolution config and
		// isInitSDKSucc, which changeVideoProfile checks, follow only a successful init.
		byte[] signKey = null;

		appIdSig = findAppIdSig(bu, businessType, 2);
    	if (appIdSig == null) {
			appId = Long.valueOf(defaultAppId);
			signKey = defaultSignKey;

			useLocalSign();
		} else {
			synchronized (ZMAppIdSig.class) {
				// The class lock is held while both fields of the shared entry are read; a
				// non-numeric appId or malformed sign throws NumberFormatException out of setUp.
				appId = Long.valueOf(appIdSig.appId);
				signKey = parseSignKeyFromString(appIdSig.appSig);
			}

			useRemoteSign();
		}

		ZegoLiveRoom.setTestEnv(false);
		ZegoLiveRoom.setConfig("video_hw_encoder_check_bitrate=true");
		isInitSDKSucc = zegoLiveRoom.initSDK(appId, signKey);
		zegoLiveRoom.setLatencyMode(4);
		zegoLiveRoom.enableTrafficControl(3, true);
		zegoLiveRoom.setRoomConfig(true, true);
		zegoLiveRoom.enableAECWhenHeadsetDetected(true);
		if (isInitSDKSucc) {
			config = new ZegoAvConfig(0);
			config.setVideoEncodeResolution(width, height);
			config.setVideoCaptureResolution(width, height);
			zegoLiveRoom.setAVConfig(config);
		}
    }



    /**
     * 开始推流
     */
    private void startPublishStream() {
		// userId is used as the stream id, which onStreamUpdated relies on to skip the local
		// stream. A refused start is reported through an event and onPushStreamFailed, and no
		// capture check is armed.
		String title = String.format("%s is comming", userId);
		zegoLiveRoom.enableTrafficControl(3, true);
		zegoLiveRoom.setVideoCodecId(0, 0);
		boolean result = zegoLiveRoom.startPublishing(userId, title, 0);
		if (! result) {
			Dog.e("Publish error failed");
			onStateChangeWithUid(ZMMediaCoreEvent.START_PUSH_STREAM_FAILED, userId);

			if (callback != null) {
				callback.onPushStreamFailed("Publish error failed");
			}
			return;
		}

		// Ticks every 1000 ms starting at once, so tick n runs about n-1 seconds after publishing;
		// with localAudioTime 5, a missing first audio frame is reported on the fifth tick. The
		// timer cancels itself once both configured counts are reached.
		if (checkLocalAVTimer == null) {
			checkLocalAVTimer = new Timer();
			checkLocalAVTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					++times;
					if (! isFirstAudioCaptured && times == zmConfig.localAudioTime) {
						onStateChangeWithUid(ZMMediaCoreEvent.LOCAL_AUDIO_FAILED, userId);
					}
					if (! isFirstVideoCaptured && times == zmConfig.localVideoTime) {
						onStateChangeWithUid(ZMMediaCoreEvent.LOCAL_VIDEO_FAILED, userId);
					}
					if (times >= zmConfig.localAudioTime && times >= zmConfig.localVideoTime) {
						checkLocalAVTimer.cancel();
						checkLocalAVTimer = null;
					}
				}
			}, 0, 1000);

		}
    }

	/**
	 * 设置各个事件的回调
	 */
	private void setupCallback() {
    	// Each handler is an inner class that reads and writes this instance's fields, so they
    	// must be installed before joinRoom triggers any event.
    	zegoLiveRoom.onCaptureVideoFirstFrame();
		zegoLiveRoom.setZegoLivePublisherCallback(new ZegoLivePublisherCallback());
		zegoLiveRoom.setZegoLivePlayerCallback(new ZegoLivePlayerCallback());
		zegoLiveRoom.setZegoRoomCallback(new ZegoRoomCallback());
		zegoLiveRoom.setZegoIMCallback(new ZegoIMCallback());
		zegoLiveRoom.setZegoDeviceEventCallback(new ZegoDeviceEventCallback());
		setSoundCallback();
	}

	/**
	 * Set the sound callback information to be refreshed every 1 second
	 */
	private void setSoundCallback() {
    	ZegoSoundLevelMonitor.getInstance().setCycle(1000);
    	ZegoSoundLevelMonitor.getInstance().setCallback(new ZegoSoundLevelCallback());
    	ZegoSoundLevelMonitor.getInstance().start();
	}

	/**
	 * 发现房间中有用户，自动播放
	 * @param streams: 房间中的流列表
	 * @return: void
	 */
	private void startPlayStreams(ZegoStreamInfo[] streams) {
		// Handles the streams already in the room at login. For each one, a record is found or
		// created by userID, the stream is attached and joinTime is reset so first-frame latency
		// counts from here. A failure in one doPlayStream is printed, and the loop moves on to the
		// next stream.
		for (int i = 0; streams != null && i < streams.length; i++) {
			ZmStreamInfo zmInfo = findStreamInfoByUid(streams[i].userID);
			if (zmInfo == null) {
				zmInfo = new ZmStreamInfo();
				zmInfo.Uid = streams[i].userID;
				this.streams.add(zmInfo);
			}

			zmInfo.stream = streams[i];
			zmInfo.joinTime = System.currentTimeMillis();
			zmInfo.isFrozen = false;
			try {
				doPlayStream(zmInfo.stream);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 开始播放指定streamID的流
	 * @param s: stream
	 * @return: void
	 */
	private void doPlayStream(ZegoStreamInfo s) {
		// The record must already carry this stream, or playback is skipped; that is why the
		// callers attach the stream before calling. It creates the view, starts playback, reports,
		// applies stored mutes and arms the remote check timer.
		final String streamID = s.streamID;
		ZmStreamInfo zmInfo = findStreamInfo(streamID);
		if (zmInfo == null) {
			Dog.e("findStreamInfo error streamId=" + streamID);
			return;
		}

		SurfaceView sf = createAndSendVideoView("play", getContext(), s.userID);
		if (sf == null) {
			Dog.e("findStreamInfo sf==null streamId=" + streamID);
			return;
		}

		zmInfo.displayView = sf;
		Dog.i("Play=" + zmInfo.Uid + ",streamID=" + zmInfo.stream.streamID);
		zegoLiveRoom.startPlayingStream(streamID, zmInfo.displayView);         //设置播放视频。
		zegoLiveRoom.setViewMode(1, streamID);  //设置视频显示模式。

		Dog.i("doPlayStream=" + streamID + ",userId=" + s.userID);
		Pair uidP = new Pair("play useId", zmInfo.Uid);
		Pair audioP = new Pair("isNeedMuteAudio", String.valueOf(zmInfo.isRemoteAudioNeedToBeMuted));
		Pair videoP = new Pair("isNeedMuteVideo", String.valueOf(zmInfo.isRemoteVideoNeedToBeMuted));
		Pair streamIDP = new Pair("streamId", zmInfo.stream.streamID);
		onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_PLAY_USER, uidP, audioP, videoP, streamIDP);

		// Stored mutes are applied just after playback starts and then cleared. The matching
		// first-frame flag is cleared as well, so no first-frame event and no REMOTE_*_FAILED
		// warning is raised for a track muted on purpose.
		if (zmInfo.isRemoteAudioNeedToBeMuted) {
			zmInfo.isRemoteAudioNeedToBeMuted = false;
			zmInfo.isNeedNotifyFirstAudioRemote = false;
			zegoLiveRoom.activateAudioPlayStream(zmInfo.stream.streamID, false);
			Dog.i("muteAudio=" + zmInfo.stream.streamID + ",userId=" + s.userID);
			onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_AUDIO_STREAM, zmInfo.Uid, true);
		}

		if (zmInfo.isRemoteVideoNeedToBeMuted) {
			zmInfo.isRemoteVideoNeedToBeMuted = false;
			zmInfo.isNeedNotifyFirstVideoRemote = false;
			zmInfo.isRemoteVideoStreamClosed = true;
			zegoLiveRoom.activateVideoPlayStream(zmInfo.stream.streamID, false);
			Dog.i("muteVideo=" + zmInfo.stream.streamID + ",userId=" + s.userID);
			onStateChangeWithMute(ZMMediaCoreEvent.MUTE_REMOTE_VIDEO_STREAM, zmInfo.Uid, true);
		}

		// One timer per record. Each tick looks the record up again by stream id, returns early if
		// it is gone, and compares times with zmConfig.remoteAudioTime and remoteVideoTime to
		// report missing first frames, cancelling itself once both are reached.
		if (zmInfo.checkRemoteAVTimer == null) {
			zmInfo.checkRemoteAVTimer = new Timer();
			ZmTimerTask task = new ZmTimerTask() {
				@Override
				public void run() {
					++times;
					String uid = getUid();
					String streamId = getStreamId();
					ZmStreamInfo info = findStreamInfo(streamId);
					if (info == null) {
						Dog.e("findStreamInfo error: " + streamId);
						return;
					}

					if (info.isNeedNotifyFirstAudioRemote && times == zmConfig.remoteAudioTime) {
						onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_AUDIO_FAILED, uid);
					}
					if (info.isNeedNotifyFirstVideoRemote && times == zmConfig.remoteVideoTime) {
						onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_VIDEO_FAILED, uid);
					}
					if (info.checkRemoteAVTimer != null && times >= zmConfig.remoteAudioTime && times >= zmConfig.remoteVideoTime) {
						info.checkRemoteAVTimer.cancel();
						info.checkRemoteAVTimer = null;
					}

				}
			};

			// The uid and stream id are set on the task now instead of being read from zmInfo
			// later, since the task outlives this call.
			task.setUid(findUid(streamID));
			task.setStreamId(streamID);
			zmInfo.checkRemoteAVTimer.schedule(task, 0, 1000);
		}
	}

	/**
	 * Stops playback and drops the view keyed by the stream's userID; the user's record is reset
	 * separately by removeStreamInfo, and the remove event carries no view.
	 */
	private void doStopPlayStream(ZegoStreamInfo info) {
		String streamID = info.streamID;
		if (streamID == null) return;

		zegoLiveRoom.stopPlayingStream(streamID);
		views.remove(info.userID);
		Dog.i("stopPlayingStream=" + streamID + ",removeView,userId=" + info.userID);
		notifyViewsChange();
		notifyViewRemove(new ViewRemoveEvent(info.userID, null));
	}


	/**
	 * 获取相差连接房间的时间
	 */
	private long getDiffTime() {
		// Milliseconds since joinRoom; before any joinRoom it is the raw clock value, because
		// startJoinRoomTime starts at 0.
		return System.currentTimeMillis() - startJoinRoomTime;
	}

	/**
	 * 根据streamId查找uid
	 * @param streamId: streamId
	 * @return: String
	 */
	private String findUid(String streamId) {
		// Only records with an attached stream can match, so it returns null for placeholders and
		// after removeStreamInfo.
		synchronized (streamsSync) {
			for (ZmStreamInfo f : streams) {
				if (f.stream != null && f.stream.streamID.equals(streamId)) {
					return f.stream.userID;
				}
			}
		}

		return null;
	}

	/**
	 * 根据uid查找ZmStreamInfo
	 * @param uid: uid
	 * @return: ZmStreamInfo
	 */
	private ZmStreamInfo findStreamInfoByUid(String uid) {
		// Matches on Uid whether or not a stream is attached.
		synchronized (streamsSync) {
			for (ZmStreamInfo f : streams) {
				if (f.Uid.equals(uid)) {
					return f;
				}
			}
		}

		return null;
	}

	/**
	 * 根据streamId查找ZmStreamInfo
	 * @param streamId: streamId
	 * @return: ZmStreamInfo
	 */
	private ZmStreamInfo findStreamInfo(String streamId) {
		synchronized (streamsSync) {
			for (ZmStreamInfo f : streams) {
				if (f.stream != null && f.stream.streamID.equals(streamId)) {
					return f;
				}
			}
		}

		return null;
	}

	/**
	 * 根据streamId删除ZmStreamInfo
	 * @param streamId: streamId
	 * @return: void
	 */
	private void removeStreamInfo(String streamId) {
		// Keeps the user's record but cancels its timer and puts every stream-related field back
		// to its starting value, so a stream the user publishes again starts fresh, with
		// first-frame notices armed once more and no leftover mutes or counters.
		synchronized (streamsSync) {
			for (int i = 0; i < streams.size(); i++) {
				ZmStreamInfo f = streams.get(i);
				if (f == null || f.stream == null) {
					continue;
				}

				if (f.stream.streamID.equals(streamId)) {
					if (f.checkRemoteAVTimer != null) {
						f.checkRemoteAVTimer.cancel();
						f.checkRemoteAVTimer = null;
					}

					f.stream = null;
					f.isFrozen = false;
					f.abnormalRemoteCount = 0;
					f.badRemoteNetCount = 0;
					f.isRemoteCameraClosed = false;
					f.isRemoteVideoStreamClosed = false;
					f.isNeedNotifyFirstAudioRemote = true;
					f.isNeedNotifyFirstVideoRemote = true;
					f.isRemoteAudioNeedToBeMuted = false;
					f.isRemoteVideoNeedToBeMuted = false;
					f.displayView = null;
					break;
				}
			}
		}
	}

	/**
	 * 删除指定uid
	 * @param uid: uid
	 * @return: void
	 */
	private void removeUser(String uid) {
		// Removes the whole record, including any stored mutes, when the user leaves; the loop
		// stops right after the removal, so shifted indices are never read.
		synchronized (streamsSync) {
			for (int i = 0; i < streams.size(); i++) {
				ZmStreamInfo f = streams.get(i);
				if (f == null) continue;

				if (f.Uid.equals(uid)) {
					streams.remove(f);
					break;
				}

			}
		}
	}

	/**
	 * 根据streamId设置或取消界面为黑
	 * @param streamId: streamId
	 * @param isBlackScreen: isBlackScreen
	 * @return: void
	 */
	private void blackScreen(String streamId, boolean isBlackScreen) {
		// Detaching the view from the SDK (null) and hiding it happen together; showing it again
		// re-attaches the stored displayView.
		String uid = findUid(streamId);
		ZmStreamInfo info = findStreamInfo(streamId);
		if (info == null) {
			Dog.e("findStreamInfo error: " + streamId);
			return;
		}

		SurfaceView sv = info.displayView;
		if (sv == null) {
			Dog.e(uid + "'s surface view is null, can't set it to be black\n");
			return;
		}

		zegoLiveRoom.updatePlayView(streamId, isBlackScreen ? null: sv);
		info.displayView.setVisibility(isBlackScreen ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * 如果没有找到指定uid记录，就尝试增加
	 * @param uid: uid
	 * @return: void
	 */
	private void tryAddUser(String uid) {
		// Called from both the user-update and stream-added callbacks, so the existence check
		// keeps a user from being announced twice. Only a new record triggers REMOTE_JOIN and
		// onUserJoined, both run while streamsSync is held.
		synchronized (streamsSync) {
			boolean findUid = false;
			for (ZmStreamInfo streamInfo : streams) {
				if (streamInfo.Uid.equals(uid)) {
					findUid = true;
					break;
				}
			}

			if (! findUid) {
				ZmStreamInfo streamInfo = new ZmStreamInfo();
				streamInfo.Uid = uid;
				streamInfo.joinTime = System.currentTimeMillis();
				streamInfo.isFrozen = false;
				streams.add(streamInfo);

				onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_JOIN, streamInfo.Uid, getDiffTime());
				updateAVStateOfRemoteJoin(streamInfo.Uid);

				if (callback != null) {
					callback.onUserJoined(streamInfo.Uid);
				} else {
					Dog.i("There is no callback to call onUserJoined()=" + streamInfo.Uid);
				}
			}
		}
	}

	/**
	 * The name is built from roomId, where and streamId with a .jpg suffix.
	 * ZegoSnapshotCompletionCallback reads picName only when the snapshot completes, so a second
	 * call before then changes the target file.
	 */
	private void saveStreamPic(String streamId, String where) {
		synchronized (picSync) {
			picName.delete(0, picName.length());
			picName.append("/sdcard/AAA_");
			picName.append(roomId);
			picName.append("_");
			picName.append(where);
			picName.append("_");
			picName.append(streamId);
			picName.append(".jpg");
		}

		//获取流截图，截图完成后回调ZegoSnapshotCompletionCallback
		zegoLiveRoom.takeSnapshotOfStream(streamId, new ZegoSnapshotCompletionCallback());
  	}
    /**
     * 解析SignKey字符串，返回Byte数组
     * @param signKeyString: 逗号分隔的字节数组字符串
     * @return 返回解析后的byte数组
     * @throws NumberFormatException 如果字节数组字符串格式不对，抛出异常
     */
    private byte[] parseSignKeyFromString(String signKeyString) throws NumberFormatException {
        // Each entry is trimmed, stripped of 0x, read as hex and masked to one byte; for example "
        // 0x1f" becomes 31. A count other than 32 or a non-hex entry throws NumberFormatException.
        String[] signKeyStringList = signKeyString.split(",");
        if (signKeyStringList.length!= 32) {
            throw new NumberFormatException("App Sign Key Illegal");
        }
        byte[] signKeyBytes = new byte[32];
        for (int i = 0; i < 32; i++) {
            signKeyBytes[i] = (byte) (Integer.valueOf(signKeyStringList[i].trim().replace("0x", ""), 16).intValue() & 0xff);
        }

        return signKeyBytes;
    }

	/**
	 * 将Zego的网络质量转换为ZM的网络质量
	 * @param quality: quality
	 * @return: int
	 */
	private int translateNetQuality(int quality) {
		// Maps SDK quality 0, 1, 2 and 3 to 1, 2, 4 and 5; any other value falls back to 3, so an
		// SDK quality of 2 is reported as 4.
		int networkQuality = 3;
		switch (quality) {
			case 0:
				networkQuality = 1;
				break;
			case 1:
				networkQuality = 2;
				break;
			case 2:
				networkQuality = 4;
				break;
			case 3:
				networkQuality = 5;
				break;
		}

		return networkQuality;
	}

	/**
	 * For each reported level, finds the records whose stream id matches and sends the shared
	 * volume object, with the level cut to an int and totalVolume fixed at 100. Levels for streams
	 * not yet attached are dropped, and nothing runs without a callback.
	 */
	private class ZegoSoundLevelCallback implements IZegoSoundLevelCallback {

		@Override
		public void onSoundLevelUpdate(ZegoSoundLevelInfo[] soundLevelInfos) {
			if (callback != null) {
				synchronized (streamsSync) {
					for (ZegoSoundLevelInfo sli : soundLevelInfos) {
						for (ZmStreamInfo si : streams) {
							if (si.stream != null && si.stream.streamID.equals(sli.streamID)) {
								zmMediaAudioVolumeInfo.uid = si.stream.userID;
								zmMediaAudioVolumeInfo.totalVolume = 100;
								zmMediaAudioVolumeInfo.volume = new Float(sli.soundLevel).intValue();

								callback.onAudioVolumeIndication(zmMediaAudioVolumeInfo);
							}
						}
					}
				}
			}
		}

		@Override
		public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo soundLevelInfo) {

		}
	}

	/**
	 * Device errors are only reported as ZEGO_DEVICE_ERR events, with the room, device name and
	 * code; no state changes.
	 */
	private class ZegoDeviceEventCallback implements IZegoDeviceEventCallback {
		@Override
		public void onDeviceError(String deviceName, int errorCode) {
			Pair roomIdP = new Pair("roomId", roomId);
			Pair deviceNameP = new Pair("deviceName", deviceName);
			Pair errorCodeP = new Pair("errorCode", String.valueOf(errorCode));
			onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_DEVICE_ERR, roomIdP, deviceNameP, errorCodeP);
		}
	}

	/**
	 * Reacts to SDK events about remote streams, and every handler finds the record through the
	 * stream id, so only attached streams are handled.
	 */
	private class ZegoLivePlayerCallback implements IZegoLivePlayerCallback2 {

		/**
		 * A nonzero code is retried while tryPlayTimes is below 2 and a view exists: the first
		 * failure raises it to 1 and retries, the second to 2 and retries, and only the third is
		 * reported. A code of 0 is ignored.
		 */
		@Override
		public void onPlayStateUpdate(int stateCode, String streamID) {
			//播放流状态有更新时的回调
			//@param stateCode 播放流状态错误码，0表示没有错误
			//@param streamID 播放流 ID
			if (stateCode != 0) {
				ZmStreamInfo zmInfo = findStreamInfo(streamID);
				String uid = null;
				if (zmInfo != null) {
					if (zmInfo.tryPlayTimes < 2 && zmInfo.displayView != null) {
						++zmInfo.tryPlayTimes;
						zegoLiveRoom.startPlayingStream(streamID, zmInfo.displayView);         //设置播放视频。
						zegoLiveRoom.setViewMode(1, streamID);  //设置视频显示模式。
						return;
					}
				}

				if (zmInfo != null) {
					if (zmInfo.stream != null) {
						if (zmInfo.stream.userID != null) {
							uid = zmInfo.stream.userID;
						}
					}
				}

				// The report names the user id when the record has one and falls back to the
				// stream id otherwise; the onError message uses the same value.
				if (uid != null) {
					streamID = uid;
				}

				Pair streamIDP = new Pair("remote: ", streamID);
				Pair stateCodeP = new Pair("code:", String.valueOf(stateCode));
				onStateChangeWithParam(ZMMediaCoreEvent.PLAY_REMOTE_STREAM_FAILED, streamIDP, stateCodeP);

				if (callback != null) {
					callback.onError(ZMMediaConst.ZM_ERR_ZEGO_PLAY_STREAM_FAILED, "Play=" + streamID + ",failed=" + stateCode);
				}
			}
		}


		/**
		 * Both the uid and the record must be found, or the update is ignored. The receive rates
		 * written into rtcStats here are only sent with the next onRtcStats from the publish
		 * callback.
		 */
		@Override
		public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality streamQuality) {
			String uid = findUid(streamID);
			ZmStreamInfo info = findStreamInfo(streamID);
			if (info == null || uid == null) {
				Dog.i("find ZmStreamInfo fail");
				return;
			}

			rtcStats.setRxKBitRate(Double.valueOf(streamQuality.vkbps + streamQuality.akbps).intValue());
			rtcStats.setRxAudioKBitRate(Double.valueOf(streamQuality.akbps).intValue());
			rtcStats.setRxVideoKBitRate(Double.valueOf(streamQuality.vkbps).intValue());

			zmMediaRemoteVideoStats.receivedBitrate = rtcStats.getRxKBitRate();
			//接收帧数，近似帧数
			zmMediaRemoteVideoStats.receivedFrameRate = Double.valueOf(streamQuality.vnetFps).intValue();
			zmMediaRemoteVideoStats.uid = uid;

			if (callback != null) {
				callback.onRemoteVideoStats(zmMediaRemoteVideoStats);
			}

			networkQuality.uid = uid;
			networkQuality.rxQuality = translateNetQuality(streamQuality.quality);
			if (callback != null) {
				callback.onNetworkQuality(networkQuality);
			}

			pushMediaAudioQuality.audioLossRate = streamQuality.pktLostRate;
			pushMediaAudioQuality.jitterBufferDelay = 0;
			//networkTransportDelay network transport delay in ms
			pushMediaAudioQuality.networkTransportDelay = streamQuality.delay;
			pushMediaAudioQuality.quality = translateNetQuality(streamQuality.quality);
			pushMediaAudioQuality.uid = uid;
			if (callback != null) {
				callback.onAudioQuality(pushMediaAudioQuality);
			}

			// Frozen uses hysteresis: below 2 fps it is reported once and latched, above 10 fps
			// the play event clears it, and values from 2 to 10 leave it as it is. Pause, a closed
			// remote camera or a stopped video stream prevent a new freeze report.
			if (streamQuality.vrndFps < 2 && ! isLifecyclePause && ! info.isFrozen && ! info.isRemoteVideoStreamClosed && ! info.isRemoteCameraClosed) {
				Pair uidP = new Pair("uid", uid);
				Pair streamIDP = new Pair("streamID", streamID);
				onStateChangeWithParam(ZMMediaCoreEvent.REMOTE_VIDEO_FROZEN, uidP, streamIDP);

				info.isFrozen = true;
			} else if (streamQuality.vrndFps > 10 && info.isFrozen)  {
				info.isFrozen = false;
				Pair uidP = new Pair("uid", uid);
				Pair streamIDP = new Pair("streamID", streamID);
				onStateChangeWithParam(ZMMediaCoreEvent.REMOTE_VIDEO_PLAY, uidP, streamIDP);
			}

			// Counts consecutive slow reports and repeats BAD_REMOTE_VIDEO at every multiple of
			// badRemoteVideoCount; with a count of 3 it fires on the 3rd, 6th and 9th. The first
			// good report sends NORMAL_REMOTE_VIDEO if the run reached normalRemoteVideoCount,
			// then resets the count.
			if (streamQuality.vrndFps < zmConfig.badRemoteVideoValue && ! isLifecyclePause && ! info.isRemoteCameraClosed && ! info.isRemoteVideoStreamClosed) {
				++info.abnormalRemoteCount;
				if (info.abnormalRemoteCount >= zmConfig.badRemoteVideoCount) {
					if (info.abnormalRemoteCount % zmConfig.badRemoteVideoCount == 0) {
						Pair streamIDP = new Pair("streamID", streamID);
						Pair uidP = new Pair("uid", uid);
						onStateChangeWithParam(ZMMediaCoreEvent.BAD_REMOTE_VIDEO, streamIDP, uidP);
					}
				}
			} else {
				if (info.abnormalRemoteCount >= zmConfig.normalRemoteVideoCount) {
					Pair streamIDP = new Pair("streamID", streamID);
					Pair uidP = new Pair("uid", uid);
					onStateChangeWithParam(ZMMediaCoreEvent.NORMAL_REMOTE_VIDEO, streamIDP, uidP);
				}

				info.abnormalRemoteCount = 0;
			}

			// The same pattern for the network, with a fixed step of 5: SDK quality 3 or worse
			// reports ZEGO_BAD_PLAY_NET on the 5th, 10th and later multiples, and recovery is
			// reported only after a run of at least 5.
			if (streamQuality.quality >= 3 && ! isLifecyclePause && ! info.isRemoteCameraClosed && ! info.isRemoteVideoStreamClosed) {
				++info.badRemoteNetCount;
				if (info.badRemoteNetCount >= 5) {
					if (info.badRemoteNetCount % 5 == 0) {
						Pair streamIDP = new Pair("streamID", streamID);
						Pair uidP = new Pair("uid", uid);
						onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_BAD_PLAY_NET, streamIDP, uidP);
					}
				}
			} else {
				if (info.badRemoteNetCount >= 5) {
					Pair streamIDP = new Pair("streamID", streamID);
					Pair uidP = new Pair("uid", uid);
					onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_NORMAL_PLAY_NET, streamIDP, uidP);
				}
				info.badRemoteNetCount = 0;
			}
		}


		@Override
		public void onRecvRemoteVideoFirstFrame(String streamID) {

		}

		/**
		 * Reported only once per stream session, since the flag is cleared here and re-armed only
		 * by removeStreamInfo. The view-add notice goes out only after the first frame is drawn.
		 */
		@Override
		public void onRenderRemoteVideoFirstFrame(String streamID) {
			String uid = findUid(streamID);
			ZmStreamInfo zmInfo = findStreamInfo(streamID);
			if (zmInfo == null) {
				Dog.e("findStreamInfo error: " + streamID);
				return;
			}

			if (zmInfo.isNeedNotifyFirstVideoRemote) {
				zmInfo.isNeedNotifyFirstVideoRemote = false;
				final long latency = System.currentTimeMillis() - zmInfo.joinTime;

				onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_VIDEO, uid, latency);
				updateAVStateOfRemoteVideo(uid);
				// The total adds the login time to the stream latency: a login of 800 ms and a
				// first frame 1200 ms after the stream was attached give 2000.
				onStateChangeWithUid(ZMMediaCoreEvent.FIRST_VIDEO_OPEN_TIME, uid, connectingElapse + latency);

				if (callback != null) {
					callback.onFirstRemoteVideoFrame(uid, 0);
				}

				ZMSurfaceView zmView = views.get(uid);
				if (zmView != null) {
					notifyViewAdd(new ViewAddEvent(uid, zmView));
				}
			}
		}

		@Override
		public void onInviteJoinLiveRequest(int seqId, String fromUserId, String fromUserName, String roomId) {

		}

		@Override
		public void onRecvEndJoinLiveCommand(String fromUserId, String fromUserName, String roomId) {

		}

		/**
		 * Status 1 marks the camera closed, which stops frozen and bad-video detection for the
		 * stream, and 0 reopens it; other values are only logged.
		 */
		@Override
		public void onRemoteCameraStatusUpdate(String streamID, int status, int reason) {
			ZmStreamInfo zmInfo = findStreamInfo(streamID);
			String uid = findUid(streamID);
			if (1 == status) {
				if (zmInfo != null) {
					zmInfo.isRemoteCameraClosed = true;
				}

				Pair uidp = new Pair("uid", uid);
				Pair videop = new Pair("video", "close");
				Pair reasonp = new Pair("reason", String.valueOf(reason));
				onStateChangeWithParam(ZMMediaCoreEvent.REMOTE_VIDEO_STATS_CHANGE, uidp, videop, reasonp);
			} else if (0 == status) {
				if (zmInfo != null) {
					zmInfo.isRemoteCameraClosed = false;
				}

				Pair uidp = new Pair("uid", uid);
				Pair videop = new Pair("video", "open");
				Pair reasonp = new Pair("reason", String.valueOf(reason));
				onStateChangeWithParam(ZMMediaCoreEvent.REMOTE_VIDEO_STATS_CHANGE, uidp, videop, reasonp);
			} else {
				Dog.i("Zego sdk onRemoteCameraStatusUpdate error");
			}
		}

		/**
		 * Only reported; unlike the camera, mic status changes no record flag.
		 */
		@Override
		public void onRemoteMicStatusUpdate(String streamID, int status, int reason) {
			String uid = findUid(streamID);
			if (1 == status) {
				Pair uidp = new Pair("uid", uid);
				Pair audiop = new Pair("audio", "close");
				Pair reasonp = new Pair("reason", String.valueOf(reason));
				onStateChangeWithParam(ZMMediaCoreEvent.REMOTE_AUDIO_STATS_CHANGE, uidp, audiop, reasonp);
			} else if (0 == status) {
				Pair uidp = new Pair("uid", uid);
				Pair audiop = new Pair("audio", "open");
				Pair reasonp = new Pair("reason", String.valueOf(reason));
				onStateChangeWithParam(ZMMediaCoreEvent.REMOTE_AUDIO_STATS_CHANGE, uidp, audiop, reasonp);
			} else {
				Dog.i("Zego sdk onRemoteMicStatusUpdate error");
			}
		}

		/**
		 * The audio counterpart of the first rendered video frame: one report per stream session,
		 * measured from joinTime.
		 */
		@Override
		public void onRecvRemoteAudioFirstFrame(String streamID) {
			String uid = findUid(streamID);
			ZmStreamInfo zmInfo = findStreamInfo(streamID);
			if (zmInfo == null) {
				Dog.i("findStreamInfo error: " + streamID);
				return;
			}

			if (zmInfo.isNeedNotifyFirstAudioRemote) {
				zmInfo.isNeedNotifyFirstAudioRemote = false;
				final long latency = System.currentTimeMillis() - zmInfo.joinTime;

				onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_AUDIO, uid, latency);
				updateAVStateOfRemoteAudio(uid);
				onStateChangeWithUid(ZMMediaCoreEvent.FIRST_AUDIO_OPEN_TIME, uid, connectingElapse + latency);

				if (callback != null) {
					callback.onFirstRemoteAudioFrame(uid, 0);
				}
			}
		}

		/**
		 * The width and height parameters shadow the outer fields here, so the event carries the
		 * remote stream's new size.
		 */
		@Override
		public void onVideoSizeChangedTo(String streamID, int width, int height) {
			Pair streamIDP = new Pair("streamID", streamID);
			Pair sizeP = new Pair("size", width + "-" + height);
			onStateChangeWithParam(ZMMediaCoreEvent.VIDEO_SIZE_CHANGED, streamIDP, sizeP);
		}
	}

	/**
	 * Reacts to SDK events about the local stream, whose id is userId.
	 */
	private class ZegoLivePublisherCallback implements IZegoLivePublisherCallback {
		/**
		 * A nonzero code is reported and passed to onError; success only emits the core event.
		 */
		@Override
		public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {
			//推流状态更新时的回调
			// @param stateCode: 推流状态错误码，0表示没有错误
			// @param streamID: 推流 ID
			// @param streamInfo: 流信息
			if (stateCode != 0) {
				Pair roomIdP = new Pair("roomId", roomId);
				Pair errorCodeP = new Pair("errorCode", Integer.toString(stateCode));
				onStateChangeWithParam(ZMMediaCoreEvent.START_PUSH_STREAM_FAILED, roomIdP, errorCodeP);

				if (callback != null) {
					callback.onError(ZMMediaConst.ZM_ERR_ZEGO_PUSH_STREAM_FAILED, "Push stream error: " + Integer.toString(stateCode));
				}
			} else {
				onStateChange(ZMMediaCoreEvent.START_PUSH_STREAM_SUCCESS);
				if (callback != null) {

				}
			}
		}

		@Override
		public void onJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {

		}

		/**
		 * Turns each publish quality report into tx network quality, rtc stats, local video stats
		 * and audio quality, then updates the bad local video state.
		 */
		@Override
		public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
			//定时回调流状态信息。
			//@param streamID 流 ID
			//@param quality 流状态信息
			networkQuality.uid = userId;
			networkQuality.txQuality = translateNetQuality(quality.quality);
			if (callback != null) {
				callback.onNetworkQuality(networkQuality);
			}

			// The tx rates are written into the same rtcStats object that onPlayQualityUpdate
			// fills with rx rates, so each onRtcStats carries the latest of both.
			rtcStats.setTxKBitRate(Double.valueOf(quality.akbps + quality.vkbps).intValue());
			rtcStats.setTxVideoKBitRate(Double.valueOf(quality.vkbps).intValue());
			rtcStats.setTxAudioKBitRate(Double.valueOf(quality.akbps).intValue());

			if (callback != null) {
				callback.onRtcStats(rtcStats);
			}

			//The sending bit rate, Kbps
			zmMediaLocalVideoStats.sentBitrate = rtcStats.getTxVideoKBitRate();
			zmMediaLocalVideoStats.sentFrameRate = Double.valueOf(quality.vnetFps).intValue();
			zmMediaLocalVideoStats.uid = userId;

			if (callback != null) {
				callback.onLocalVideoStats(zmMediaLocalVideoStats);
			}

			/************************************发出并生成音频质量***********************************************/
			localMediaAudioQuality.uid = userId;
			localMediaAudioQuality.quality = translateNetQuality(quality.quality);
			//networkTransportDelay network transport delay in ms
			localMediaAudioQuality.networkTransportDelay = 0;
			localMediaAudioQuality.jitterBufferDelay = 0;
			localMediaAudioQuality.audioLossRate = quality.pktLostRate;

			if (callback != null) {
				callback.onAudioQuality(localMediaAudioQuality);
			}
			/*****************************************************************************************************/

			if (quality.vnetFps < zmConfig.badLocalVideoValue) {
				// Once the bad run reaches badLocalVideoCount, BAD_LOCAL_VIDEO is sent on every
				// further bad report, not only at multiples. Recovery is sent once, when the good
				// run equals normalLocalVideoCount while isBadPush is set, and each kind of report
				// resets the other counter.
				++abPushVideoCount;
				if (abPushVideoCount >= zmConfig.badLocalVideoCount) {
					isBadPush = true;
					onStateChangeWithUid(ZMMediaCoreEvent.BAD_LOCAL_VIDEO, userId);
				}
				norPushVideoCount = 0;
			} else {
				++norPushVideoCount;
				if (isBadPush && norPushVideoCount == zmConfig.normalLocalVideoCount) {
					isBadPush = false;
					onStateChangeWithUid(ZMMediaCoreEvent.NORMAL_LOCAL_VIDEO, userId);
				}
				abPushVideoCount = 0;
			}

		}

		/**
		 * Reports the configured encode size held in the outer width and height fields, not the
		 * arguments of the callback.
		 */
		@Override
		public void onCaptureVideoSizeChangedTo(int width, int height) {
			Pair whP = new Pair("wh", ZMMediaProcessByZego.this.width + "-" + ZMMediaProcessByZego.this.height);
			onStateChangeWithParam(ZMMediaCoreEvent.VIDEO_SIZE_CHANGED, whP);
		}

		/**
		 * Only the first capture is reported, and any later one just sets the latch again. If the
		 * camera was closed and reopened, that off span is taken out: closed at 1000 ms and
		 * reopened at 4000 ms after join with a first frame at 4500 reports 4500 - 3000 = 1500.
		 */
		@Override
		public void onCaptureVideoFirstFrame() {
			if (! isFirstVideoCaptured) {
				long latency = 0;
				synchronized (openCloseLocalVideoTimeSync) {
					if (openLocalVideoTime > 0 && closeLocalVideoTime > 0) {
						latency = openLocalVideoTime - closeLocalVideoTime;
					}
				}

				onStateChange(ZMMediaCoreEvent.LOCAL_VIDEO, getDiffTime() - latency);
				updateAVState(5, 6);
				if (callback != null) {
					callback.onFirstLocalVideoFrame(0);
				}
			}

			isFirstVideoCaptured = true;
		}

		@Override
		public void onCaptureAudioFirstFrame() {
			if (! isFirstAudioCaptured) {
				long latency = 0;
				synchronized (openCloseLocalAudioTimeSync) {
					if (openLocalAudioTime > 0 && closeLocalAudioTime > 0) {
						latency = openLocalAudioTime - closeLocalAudioTime;
					}
				}
				onStateChange(ZMMediaCoreEvent.LOCAL_AUDIO, getDiffTime() - latency);
				updateAVState(4, 6);
				if (callback != null) {
					// The callback gets the raw time since join, without the subtraction applied
					// to the event above.
					callback.onFirstLocalAudioFrame((int)getDiffTime());
				}
			}

			isFirstAudioCaptured = true;
		}
	}

	private class ZegoLoginCompleteCallback implements IZegoLoginCompletionCallback {
    	/**
    	 * On an error code, the failure is reported and handed to onRoomJoinedError, with nothing
    	 * published or played. On success it records connectingElapse, sets isJoinRoomSuc for the
    	 * timeout task, notifies onRoomJoined, then publishes (non-watchers) and plays the streams
    	 * already present.
    	 */
    	@Override
    	public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList) {
    		if (errorCode != 0) {
				isJoinRoomSuc = false;
				Dog.i("登录房间出错");

				Pair roomIdP = new Pair("roomId", roomId);
				Pair errorCodeP = new Pair("errorCode:", Integer.toString(errorCode));
				onStateChangeWithParam(ZMMediaCoreEvent.JOIN_ROOM_FAILED, roomIdP, errorCodeP);

				if (callback != null) {
					HashMap<String, String> map = new HashMap<>();
					map.put("code", "" + errorCode);
					map.put("msg", "Failed to login room");
					map.put("module", "Zego");

					callback.onRoomJoinedError(map);
				}

				return;
			}

    		connectingElapse = getDiffTime();
			onStateChange(ZMMediaCoreEvent.JOIN_ROOM_SUCCESS, connectingElapse);

			updateAVState(2, 6);
			isJoinRoomSuc = true;
			if (callback != null) {
				callback.onRoomJoined();
			}

    		if (! roleOfWatcher()) {
				Dog.i("开始推流-自己");
				startPublishStream();
			}

			Dog.i("开始播放流,size=" + streamList.length);
			startPlayStreams(streamList);
		}
	}

	/**
	 * IZegoIMCallback
	 */
	private class ZegoIMCallback implements IZegoIMCallback {
		/**
		 * A flag of 1 adds the user through tryAddUser and 2 removes the record and reports the
		 * exit; any other flag is only logged.
		 */
		@Override
		public void onUserUpdate(ZegoUserState[] userList, int flag) {
			// updateFlag 1: user joined the room, 2: user left the room
			int sz = userList.length;
			Dog.i("onUserUpdate-size=" + sz);
			for (ZegoUserState user : userList) {
				if (1 == user.updateFlag) {
					Dog.i("onUserUpdate-Added=" + user.userID);
					tryAddUser(user.userID);
				} else if (2 == user.updateFlag) {
					Dog.i("onUserUpdate-Deleted=" + user.userID);
					removeUser(user.userID);
					onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_LEAVE, user.userID, getDiffTime());
					if (callback != null) {
						callback.onUserExit(user.userID);
					} else {
						Dog.i("There is no callback to call onUserExit()");
					}
					//remote user quit
				} else {
					Dog.i("Unknow the type of the updateUser");
				}
			}
		}
		//onRecvBigRoomMessage是收到大房间信息回调
		@Override
		public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messageList) {}

		//更新房间内在线用户数
		@Override
		public void onUpdateOnlineCount(String roomId, int count) {}

		//onRecvRoomMessage是收到kv消息回调
		@Override
		public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messageList) {}
	}

	/**
	 * IZegoSnapshotCompletionCallback
	 */
	private class ZegoSnapshotCompletionCallback implements IZegoSnapshotCompletionCallback {
		/**
		 * Splits picName at its first '/' into a directory and file name, then writes the bitmap
		 * as PNG for a .png name and as JPEG otherwise, both at quality 90; errors are only
		 * printed.
		 */
		@Override
		public void onZegoSnapshotCompletion(Bitmap thumbnail) {
			String picName = null;
			synchronized (ZMMediaProcessByZego.this.picName) {
				picName = ZMMediaProcessByZego.this.picName.toString();
			}
			String dir = picName.substring(0, picName.indexOf('/'));
			String filename = picName.substring(picName.indexOf('/')+1, picName.length());
			File file = new File(dir, filename);
			try {
				FileOutputStream out = new FileOutputStream(file);
				if (picName.endsWith(".png")) {
					thumbnail.compress(Bitmap.CompressFormat.PNG, 90, out);
				} else if (picName.endsWith(".jpg")) {
					thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
				} else {
					thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
				}
				out.flush();
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * IZegoRoomCallback
	 */
	private class ZegoRoomCallback implements IZegoRoomCallback {
		/**
		 * A kick is only reported as LEAVE_ROOM_KICKED; room state is left as it is.
		 */
		@Override
		public void onKickOut(int reason, String roomId, String customReason) {
			Pair roomIdP = new Pair("roomId", roomId);
			Pair reasonP = new Pair("reason:", String.valueOf(reason));
			Pair customReasonP = new Pair("customReason:", customReason);
			onStateChangeWithParam(ZMMediaCoreEvent.LEAVE_ROOM_KICKED, roomIdP, reasonP, customReasonP);
		}

		/**
		 * Besides the error report, it sends a tx quality of 6, a value translateNetQuality never
		 * gives, to mark the lost connection.
		 */
		@Override
		public void onDisconnect(int errorCode, String roomId) {
			Pair roomIdP = new Pair("roomId", roomId);
			Pair errorCodeP = new Pair("errorCode:", String.valueOf(errorCode));
			onStateChangeWithParam(ZMMediaCoreEvent.ZEGO_DISCONNECT, roomIdP, errorCodeP);

			if (callback != null) {
				callback.onError(ZMMediaConst.ZM_ERR_ZEGO_DISCONNECTED, "It has disconnected to server");
			}

			networkQuality.uid = userId;
			networkQuality.txQuality = 6;
			if (callback != null) {
				callback.onNetworkQuality(networkQuality);
			}
		}

		/**
		 * Reconnect and temporary loss are only reported, with the time since join; no playback
		 * state changes.
		 */
		@Override
		public void onReconnect(int errorCode, String roomId) {
			onStateChangeWithUid(ZMMediaCoreEvent.REJOIN_CHANNEL_SUCCESS, userId, getDiffTime());
		}

		@Override
		public void onTempBroken(int errorCode, String roomId) {
			onStateChangeWithUid(ZMMediaCoreEvent.CONNECTION_LOST, userId, getDiffTime());
		}

		@Override
		public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomId) {
			// 2001: streams added, 2002: streams deleted
			if (type == 2001) {
				// Each added stream first registers its user through tryAddUser, then gets its
				// stream attached and played.
				Dog.i("onStreamUpdated-Added");
				for (int i = 0; i < streamList.length; i++) {
					Dog.i("Added,userId=" + streamList[i].userID + ",streamId=" + streamList[i].streamID);
					tryAddUser(streamList[i].userID);

					// The local stream is published under userId (see startPublishStream), so
					// comparing it with the stream id skips playing the local stream; watchers do
					// not publish, so they play every stream.
					if (roleOfWatcher() || userId != null && ! userId.equals(streamList[i].streamID)) {
					    //If stream added, try to play the stream
						ZmStreamInfo zs = findStreamInfoByUid(streamList[i].userID);
						if (zs != null) {
							// The stream must be attached before doPlayStream, which looks the
							// record up by stream id and skips playback otherwise.
							zs.stream = streamList[i];
						} else {
							Dog.e("Can't find user when play stream");
						}

						try {
							doPlayStream(streamList[i]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} else if (type == 2002) {
				Dog.i("onStreamUpdated-Deleted");
				for (int i = 0; streamList != null && i < streamList.length; i++) {
					Dog.i("Deleted,userId=" + streamList[i].userID + ",streamId=" + streamList[i].streamID);
					ZegoStreamInfo s = streamList[i];
					// Playback is stopped and the view removed before the record is reset;
					// removeStreamInfo then clears the stream reference and re-arms the record for
					// a later stream.
					doStopPlayStream(s);
					removeStreamInfo(s.streamID);
				}
			} else {
				Dog.i("Unknow onStreamUpdated() type");
			}
		}

		@Override
		public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomId) {

		}

		@Override
		public void onRecvCustomCommand(String userId, String userName, String roomId, String content) {

		}
	}


}
