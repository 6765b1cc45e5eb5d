/*
 * Holds media-status monitoring settings, filled by Gson from JSON with snake_case keys: reporting
 * intervals and a switch at the top, plus one nested block per media backend with timeouts,
 * bad-value thresholds, bad/normal counts and a few backend-specific strings. Two merge helpers
 * keep the blocks usable. copySelfToOther overlays only the in-range fields of a source block onto
 * a destination block of the same type. checkRemoteValue works the other way, filling out-of-range
 * or missing fields of a remote config from a local one. The toLogString methods build one-line
 * summaries, the outer one delegating to each non-null block; the merge methods change their
 * arguments in place and share no other state.
 */
package com.cyvozo.media.base.status;

import com.google.gson.annotations.SerializedName;

/**
 * Public mutable fields are set reflectively by Gson, so a key missing from the JSON leaves an int
 * field at 0 and an object or String field at null; the merge methods treat 0, negative, null or
 * empty values as unset.
 */
public class ZMMediaStatusConfig {
    @SerializedName("version")
    public String version;
    /**
     * The only top-level field that checkRemoteValue repairs: a remote value of 0 or below is
     * replaced by the local one. The per-block counts scale by it, for example badCpuCount 3 with
     * an interval of 2 gives 6 interval units.
     */
    @SerializedName("min_sendevent_interval")
    public int minSendEventInterval;//数据上报间隔
    /**
     * Printed by the outer toLogString as rtB, but checkRemoteValue does not validate it, so a
     * remote 0 or negative value stays as received.
     */
    @SerializedName("real_time_bp_interval")
    public int realTimeBpInterval;//打点数据上报间隔
    /**
     * Neither printed by the outer toLogString nor merged by checkRemoteValue; whatever the JSON
     * holds, or 0 when absent, is kept.
     */
    @SerializedName("real_time_close")
    public int realTimeClose;//实时打点开关
    /**
     * Each backend block is null when its key is absent; the outer toLogString then prints nothing
     * after the label, and checkRemoteValue reads a block only when the local one is non-null.
     */
    @SerializedName("agora")
    public AgoraConfig agora;//声网端
    @SerializedName("zego")
    public ZegoConfig zego;//即构端
    @SerializedName("tencentv2")
    public Tencentv2Config tencentv2;//腾讯端
    @SerializedName("zmrtc")
    public ZMrtcConfig zmrtc;
    /**
     * Block with the full threshold set: five timeouts, then a value, a bad count and a normal
     * count for each of cpu, network, local video and remote video. The same ranges are applied in
     * both merge directions.
     */
    public static class AgoraConfig {
        @SerializedName("join_room_time")
        public int joinRoomTime;//进入房间超时判定时间 ms
        @SerializedName("local_video_time")
        public int localVideoTime;//本地视频出流超时判定时间 ms
        @SerializedName("local_audio_time")
        public int localAudioTime;//本地音频出流超时判定时间 ms
        @SerializedName("remote_video_time")
        public int remoteVideoTime;//远端视频出流超时判定时间 ms
        @SerializedName("remote_audio_time")
        public int remoteAudioTime;//远端音频出流超时判定时间 ms
        /**
         * Both merge methods accept this only in 1..100; for example 0 or 120 is rejected and the
         * other side's value is kept.
         */
        @SerializedName("bad_cpu_value")
        public int badCpuValue;//cpu异常临界值
        @SerializedName("bad_cpu_count")
        public int badCpuCount;//cpu异常临界次数 乘以minSendEventInterval=时间
        @SerializedName("normal_cpu_count")
        public int normalCpuCount;//cpu正常临界次数 乘以minSendEventInterval=时间
        @SerializedName("bad_network_value")
        public int badNetworkValue;//网络异常临界值
        @SerializedName("bad_network_count")
        public int badNetworkCount;//网络异常临界次数 乘以minSendEventInterval=时间
        @SerializedName("normal_network_count")
        public int normalNetworkCount;//网络正常临界次数 乘以minSendEventInterval=时间
        @SerializedName("bad_local_video_value")
        public int badLocalVideoValue;//本地视频异常临界值
        @SerializedName("bad_local_video_count")
        public int badLocalVideoCount;//本地视频异常临界次数 乘以minSendEventInterval=时间
        @SerializedName("normal_local_video_count")
        public int normalLocalVideoCount;//本地视频正常临界次数 乘以minSendEventInterval=时间
        @SerializedName("bad_remote_video_value")
        public int badRemoteVideoValue;//远端视频异常临界值
        @SerializedName("bad_remote_video_count")
        public int badRemoteVideoCount;//远端视频异常临界次数 乘以minSendEventInterval=时间
        @SerializedName("normal_remote_video_count")
        public int normalRemoteVideoCount;//远端视频正常临界次数 乘以minSendEventInterval=时间

        /**
         * Prints the fields in declaration order under short keys, for example jRT for
         * joinRoomTime and norRVC for normalRemoteVideoCount; it is embedded by the outer
         * toLogString after "agora=".
         */
        public String toLogString() {
            return "jRT=" + joinRoomTime + ", lVT=" + localVideoTime + ", lAT=" + localAudioTime + ", rVT=" + remoteVideoTime + ", rAT=" + remoteAudioTime + ", badCpuV=" + badCpuValue + ", badCpuC=" + badCpuCount + ", norCpuC=" + normalCpuCount + ", badNV=" + badNetworkValue + ", badNC=" + badNetworkCount + ", norNC=" + normalNetworkCount + ", badLVV=" + badLocalVideoValue + ", badLVC=" + badLocalVideoCount + ", norLVC=" + normalLocalVideoCount + ", badRVV=" + badRemoteVideoValue + ", badRVC=" + badRemoteVideoCount + ", norRVC=" + normalRemoteVideoCount;
        }
    }

    /**
     * Block without cpu or network thresholds, plus four app id/key strings. Unlike the other
     * blocks, its two video value fields may legally be 0: copySelfToOther copies any value of 0
     * or more and checkRemoteValue keeps values from 0 to 3.
     */
    public static class ZegoConfig {
        @SerializedName("join_room_time")
        public int joinRoomTime;//进入房间超时判定时间 ms
        @SerializedName("local_video_time")
        public int localVideoTime;//本地视频出流超时判定时间 ms
        @SerializedName("local_audio_time")
        public int localAudioTime;//本地音频出流超时判定时间 ms
        @SerializedName("remote_video_time")
        public int remoteVideoTime;//远端视频出流超时判定时间 ms
        @SerializedName("remote_audio_time")
        public int remoteAudioTime;//远端音频出流超时判定时间 ms
        @SerializedName("bad_local_video_value")
        public int badLocalVideoValue;//本地视频异常临界值
        @SerializedName("bad_local_video_count")
        public int badLocalVideoCount;//本地视频异常临界次数 乘以minSendEventInterval=时间
        @SerializedName("normal_local_video_count")
        public int normalLocalVideoCount;//本地视频正常临界次数 乘以minSendEventInterval=时间
        @SerializedName("bad_remote_video_value")
        public int badRemoteVideoValue;//远端视频异常临界值
        @SerializedName("bad_remote_video_count")
        public int badRemoteVideoCount;//远端视频异常临界次数 乘以minSendEventInterval=时间
        @SerializedName("normal_remote_video_count")
        public int normalRemoteVideoCount;//远端视频正常临界次数 乘以minSendEventInterval=时间
        /**
         * The four id/key strings are merged only when non-null and non-empty, so an empty string
         * counts as unset in both merge directions.
         */
        @SerializedName("onetoone_appid")
        public String onetoone_appid;//一对一即构 appid
        @SerializedName("onetoone_appkey")
        public String onetoone_appkey;//一对一即构 appkey
        @SerializedName("onetomore_appid")
        public String onetomore_appid;//小班课即构 appid
        @SerializedName("onetomore_appkey")
        public String onetomore_appkey;//小班课即构 appkey

        /**
         * Summarises only the numeric thresholds; the four id/key strings are left out of the log
         * line.
         */
        public String toLogString() {
            return "jRT=" + joinRoomTime + ", lVT=" + localVideoTime + ", lAT=" + localAudioTime + ", rVT=" + remoteVideoTime + ", rAT=" + remoteAudioTime + ", badLVV=" + badLocalVideoValue + ", badLVC=" + badLocalVideoCount + ", norLVC=" + normalLocalVideoCount + ", badRVV=" + badRemoteVideoValue + ", badRVC=" + badRemoteVideoCount + ", norRVC=" + normalRemoteVideoCount;
        }
    }
    /**
     * Same fields and accepted ranges as AgoraConfig. It is the only block that checkRemoteValue
     * creates on the remote side when it is missing.
     */
    public static class ZMrtcConfig {
        @SerializedName("join_room_time")
        public int joinRoomTime;//进入房间超时判定时间 ms
        @SerializedName("local_video_time")
        public int localVideoTime;//本地视频出流超时判定时间 ms
        @SerializedName("local_audio_time")
        public int localAudioTime;//本地音频出流超时判定时间 ms
        @SerializedName("remote_video_time")
        public int remoteVideoTime;//远端视频出流超时判定时间 ms
        @SerializedName("remote_audio_time")
        public int remoteAudioTime;//远端音频出流超时判定时间 ms
        @SerializedName("bad_cpu_value")
        public int badCpuValue;//cpu异常临界值
        @SerializedName("bad_cpu_count")
        public int badCpuCount;//cpu异常临界次数 乘以minSendEventInterval=时间
        @SerializedName("normal_cpu_count")
        public int normalCpuCount;//cpu正常临界次数 乘以minSendEventInterval=时间
        @SerializedName("bad_network_value")
        public int badNetworkValue;//网络异常临界值
        @SerializedName("bad_network_count")
        public int badNetworkCount;//网络异常临界次数 乘以minSendEventInterval=时间
        @SerializedName("normal_network_count")
        public int normalNetworkCount;//网络正常临界次数 乘以minSendEventInterval=时间
        @SerializedName("bad_local_video_value")
        public int badLocalVideoValue;//本地视频异常临界值
        @SerializedName("bad_local_video_count")
        public int badLocalVideoCount;//本地视频异常临界次数 乘以minSendEventInterval=时间
        @SerializedName("normal_local_video_count")
        public int normalLocalVideoCount;//本地视频正常临界次数 乘以minSendEventInterval=时间
        @SerializedName("bad_remote_video_value")
        public int badRemoteVideoValue;//远端视频异常临界值
        @SerializedName("bad_remote_video_count")
        public int badRemoteVideoCount;//远端视频异常临界次数 乘以minSendEventInterval=时间
        @SerializedName("normal_remote_video_count")
        public int normalRemoteVideoCount;//远端视频正常临界次数 乘以minSendEventInterval=时间

        /**
         * Same key order and abbreviations as AgoraConfig.toLogString, so lines from the two
         * blocks can be compared field by field.
         */
        public String toLogString() {
            return "jRT=" + joinRoomTime + ", lVT=" + localVideoTime + ", lAT=" + localAudioTime + ", rVT=" + remoteVideoTime + ", rAT=" + remoteAudioTime + ", badCpuV=" + badCpuValue + ", badCpuC=" + badCpuCount + ", norCpuC=" + normalCpuCount + ", badNV=" + badNetworkValue + ", badNC=" + badNetworkCount + ", norNC=" + normalNetworkCount + ", badLVV=" + badLocalVideoValue + ", badLVC=" + badLocalVideoCount + ", norLVC=" + normalLocalVideoCount + ", badRVV=" + badRemoteVideoValue + ", badRVC=" + badRemoteVideoCount + ", norRVC=" + normalRemoteVideoCount;
        }
    }

    /**
     * Block with the same video thresholds as ZegoConfig but no cpu or network fields. Both merge
     * methods accept its two video value fields only in 1..6. It adds two string fields.
     */
    public static class Tencentv2Config {
        @SerializedName("join_room_time")
        public int joinRoomTime;//进入房间超时判定时间 ms
        @SerializedName("local_video_time")
        public int localVideoTime;//本地视频出流超时判定时间 ms
        @SerializedName("local_audio_time")
        public int localAudioTime;//本地音频出流超时判定时间 ms
        @SerializedName("remote_video_time")
        public int remoteVideoTime;//远端视频出流超时判定时间 ms
        @SerializedName("remote_audio_time")
        public int remoteAudioTime;//远端音频出流超时判定时间 ms
        @SerializedName("bad_local_video_value")
        public int badLocalVideoValue;//本地视频异常临界值
        @SerializedName("bad_local_video_count")
        public int badLocalVideoCount;//本地视频异常临界次数 乘以minSendEventInterval=时间
        @SerializedName("normal_local_video_count")
        public int normalLocalVideoCount;//本地视频正常临界次数 乘以minSendEventInterval=时间
        @SerializedName("bad_remote_video_value")
        public int badRemoteVideoValue;//远端视频异常临界值
        @SerializedName("bad_remote_video_count")
        public int badRemoteVideoCount;//远端视频异常临界次数 乘以minSendEventInterval=时间
        @SerializedName("normal_remote_video_count")
        public int normalRemoteVideoCount;//远端视频正常临界次数 乘以minSendEventInterval=时间

        //腾讯v2自己的逻辑
        @SerializedName("sig_server_url")
        public String sigServerUrl;//腾讯签名服务器地址
        /**
         * Like the URL above, merged only when non-null and non-empty; neither string appears in
         * toLogString.
         */
        @SerializedName("sig_server_pwd")
        public String sigServerPwd;//腾讯签名服务器接口密码

        /**
         * Prints the numeric thresholds only; the two string fields are not part of the summary.
         */
        public String toLogString() {
            return "jRT=" + joinRoomTime + ", lVT=" + localVideoTime + ", lAT=" + localAudioTime + ", rVT=" + remoteVideoTime + ", rAT=" + remoteAudioTime + ", badLVV=" + badLocalVideoValue + ", badLVC=" + badLocalVideoCount + ", norLVC=" + normalLocalVideoCount + ", badRVV=" + badRemoteVideoValue + ", badRVC=" + badRemoteVideoCount + ", norRVC=" + normalRemoteVideoCount;
        }
    }

    /**
     * A null block yields an empty value after its label, for example "agora=, zego=jRT=..." when
     * only agora is null. A null version prints as "null" through string concatenation. The result
     * ends with a trailing space.
     */
    public String toLogString() {
        return "version=" + version + ", msT=" + minSendEventInterval + ", rtB=" + realTimeBpInterval + ", agora=" + (agora == null ? "" : agora.toLogString()) + ", zego=" + (zego == null ? "" : zego.toLogString()) + ", tencent2=" + (tencentv2 == null ? "" : tencentv2.toLogString()) + ", zmrtc=" + (zmrtc == null ? "" : zmrtc.toLogString()) + " ";
    }

    /**
     * Overlays from onto dst field by field and never modifies from; both must be non-null since
     * each is dereferenced. A field is copied only when it passes its check, so unset source
     * fields keep dst's value. For example, from.joinRoomTime 0 with dst 5000 leaves 5000, while
     * 8000 replaces it.
     */
    public static void copySelfToOther(AgoraConfig from, AgoraConfig dst) {
        if (from.joinRoomTime > 0) dst.joinRoomTime = from.joinRoomTime;
        if (from.localVideoTime > 0) dst.localVideoTime = from.localVideoTime;
        if (from.localAudioTime > 0) dst.localAudioTime = from.localAudioTime;
        if (from.remoteVideoTime > 0) dst.remoteVideoTime = from.remoteVideoTime;
        if (from.remoteAudioTime > 0) dst.remoteAudioTime = from.remoteAudioTime;
        // The cpu value has an upper bound as well: 100 is copied, but 0 or 101 leaves dst
        // unchanged.
        if ((from.badCpuValue > 0) && (from.badCpuValue <= 100))
            dst.badCpuValue = from.badCpuValue;
        // Counts and the remaining values only need to be positive; there is no upper bound, so a
        // large count passes as is.
        if (from.badCpuCount > 0) dst.badCpuCount = from.badCpuCount;
        if (from.normalCpuCount > 0) dst.normalCpuCount = from.normalCpuCount;
        if (from.badNetworkValue > 0) dst.badNetworkValue = from.badNetworkValue;
        if (from.badNetworkCount > 0) dst.badNetworkCount = from.badNetworkCount;
        if (from.normalNetworkCount > 0) dst.normalNetworkCount = from.normalNetworkCount;
        if (from.badLocalVideoValue > 0) dst.badLocalVideoValue = from.badLocalVideoValue;
        if (from.badLocalVideoCount > 0) dst.badLocalVideoCount = from.badLocalVideoCount;
        if (from.normalLocalVideoCount > 0) dst.normalLocalVideoCount = from.normalLocalVideoCount;
        if (from.badRemoteVideoValue > 0) dst.badRemoteVideoValue = from.badRemoteVideoValue;
        if (from.badRemoteVideoCount > 0) dst.badRemoteVideoCount = from.badRemoteVideoCount;
        if (from.normalRemoteVideoCount > 0) dst.normalRemoteVideoCount = from.normalRemoteVideoCount;
    }

    /**
     * Same rules as the AgoraConfig overload: every field must be positive, and badCpuValue must
     * also be at most 100.
     */
    public static void copySelfToOther(ZMrtcConfig from, ZMrtcConfig dst) {
        if (from.joinRoomTime > 0) dst.joinRoomTime = from.joinRoomTime;
        if (from.localVideoTime > 0) dst.localVideoTime = from.localVideoTime;
        if (from.localAudioTime > 0) dst.localAudioTime = from.localAudioTime;
        if (from.remoteVideoTime > 0) dst.remoteVideoTime = from.remoteVideoTime;
        if (from.remoteAudioTime > 0) dst.remoteAudioTime = from.remoteAudioTime;
        // For example, from.badCpuValue 85 replaces dst's value, while 150 is ignored.
        if ((from.badCpuValue > 0) && (from.badCpuValue <= 100))
            dst.badCpuValue = from.badCpuValue;
        if (from.badCpuCount > 0) dst.badCpuCount = from.badCpuCount;
        if (from.normalCpuCount > 0) dst.normalCpuCount = from.normalCpuCount;
        if (from.badNetworkValue > 0) dst.badNetworkValue = from.badNetworkValue;
        if (from.badNetworkCount > 0) dst.badNetworkCount = from.badNetworkCount;
        if (from.normalNetworkCount > 0) dst.normalNetworkCount = from.normalNetworkCount;
        if (from.badLocalVideoValue > 0) dst.badLocalVideoValue = from.badLocalVideoValue;
        if (from.badLocalVideoCount > 0) dst.badLocalVideoCount = from.badLocalVideoCount;
        if (from.normalLocalVideoCount > 0) dst.normalLocalVideoCount = from.normalLocalVideoCount;
        if (from.badRemoteVideoValue > 0) dst.badRemoteVideoValue = from.badRemoteVideoValue;
        if (from.badRemoteVideoCount > 0) dst.badRemoteVideoCount = from.badRemoteVideoCount;
        if (from.normalRemoteVideoCount > 0) dst.normalRemoteVideoCount = from.normalRemoteVideoCount;
    }

    /**
     * Timeouts and counts still need to be positive, but the two video value fields pass at 0 or
     * above. A source value of 0 therefore overwrites dst, unlike in the other overloads.
     */
    public static void copySelfToOther(ZegoConfig from, ZegoConfig dst) {
        if (from.joinRoomTime > 0) dst.joinRoomTime = from.joinRoomTime;
        if (from.localVideoTime > 0) dst.localVideoTime = from.localVideoTime;
        if (from.localAudioTime > 0) dst.localAudioTime = from.localAudioTime;
        if (from.remoteVideoTime > 0) dst.remoteVideoTime = from.remoteVideoTime;
        if (from.remoteAudioTime > 0) dst.remoteAudioTime = from.remoteAudioTime;
        // Because the check is >= 0, a from block whose JSON lacked this key (Gson leaves 0) still
        // resets dst to 0.
        if (from.badLocalVideoValue >= 0) dst.badLocalVideoValue = from.badLocalVideoValue;
        if (from.badLocalVideoCount > 0) dst.badLocalVideoCount = from.badLocalVideoCount;
        if (from.normalLocalVideoCount > 0) dst.normalLocalVideoCount = from.normalLocalVideoCount;
        // The same >= 0 rule as the local video value; unlike checkRemoteValue, no upper bound of
        // 3 is applied here.
        if (from.badRemoteVideoValue >= 0) dst.badRemoteVideoValue = from.badRemoteVideoValue;
        if (from.badRemoteVideoCount > 0) dst.badRemoteVideoCount = from.badRemoteVideoCount;
        if (from.normalRemoteVideoCount > 0) dst.normalRemoteVideoCount = from.normalRemoteVideoCount;
        // Strings are taken only when non-null and non-empty; the reference itself is assigned,
        // and from is left as it is.
        if ((from.onetoone_appid != null) && (!from.onetoone_appid.isEmpty()))
            dst.onetoone_appid = from.onetoone_appid;
        if ((from.onetoone_appkey != null) && (!from.onetoone_appkey.isEmpty()))
            dst.onetoone_appkey = from.onetoone_appkey;
        if ((from.onetomore_appid != null) && (!from.onetomore_appid.isEmpty()))
            dst.onetomore_appid = from.onetomore_appid;
        if ((from.onetomore_appkey != null) && (!from.onetomore_appkey.isEmpty()))
            dst.onetomore_appkey = from.onetomore_appkey;
    }

    /**
     * Timeouts and counts must be positive; the two video value fields must lie in 1..6, so 7 or 0
     * leaves dst unchanged. The two strings are taken only when non-null and non-empty.
     */
    public static void copySelfToOther(Tencentv2Config from, Tencentv2Config dst) {
        if (from.joinRoomTime > 0) dst.joinRoomTime = from.joinRoomTime;
        if (from.localVideoTime > 0) dst.localVideoTime = from.localVideoTime;
        if (from.localAudioTime > 0) dst.localAudioTime = from.localAudioTime;
        if (from.remoteVideoTime > 0) dst.remoteVideoTime = from.remoteVideoTime;
        if (from.remoteAudioTime > 0) dst.remoteAudioTime = from.remoteAudioTime;
        // For example, a badLocalVideoValue of 4 is copied and 9 is skipped.
        if ((from.badLocalVideoValue > 0) && (from.badLocalVideoValue <= 6))
            dst.badLocalVideoValue = from.badLocalVideoValue;
        if (from.badLocalVideoCount > 0) dst.badLocalVideoCount = from.badLocalVideoCount;
        if (from.normalLocalVideoCount > 0) dst.normalLocalVideoCount = from.normalLocalVideoCount;
        if ((from.badRemoteVideoValue > 0) && (from.badRemoteVideoValue <= 6))
            dst.badRemoteVideoValue = from.badRemoteVideoValue;
        if (from.badRemoteVideoCount > 0) dst.badRemoteVideoCount = from.badRemoteVideoCount;
        if (from.normalRemoteVideoCount > 0) dst.normalRemoteVideoCount = from.normalRemoteVideoCount;
        // The password and URL are checked separately, so one can be replaced while the other
        // keeps dst's value.
        if ((from.sigServerPwd != null) && (!from.sigServerPwd.isEmpty()))
            dst.sigServerPwd = from.sigServerPwd;
        if ((from.sigServerUrl != null) && (!from.sigServerUrl.isEmpty()))
            dst.sigServerUrl = from.sigServerUrl;
    }

    /**
     * Repairs remote in place using local as the fallback, and reads local without changing it.
     * Each remote field that fails its range check takes the local value as is, even if that local
     * value is itself 0 or empty. A block is handled only when the local block is non-null. The
     * valid ranges match copySelfToOther for each block type, except zego's video values, which
     * here must also be at most 3.
     */
    public static void checkRemoteValue(ZMMediaStatusConfig local, ZMMediaStatusConfig remote) {
        // With either config missing there is nothing to merge, so the method returns without
        // changes.
        if (local == null) return;
        if (remote == null) return;
        // For example, a remote interval of 0 or -1 becomes the local interval, while 3 is kept.
        if (remote.minSendEventInterval <= 0)//数据上报间隔
            remote.minSendEventInterval = local.minSendEventInterval;
        //声网
        if (local.agora != null) {
            // Timeouts count as valid only when positive; a remote 0, which is also what Gson
            // leaves for an absent key, takes the local timeout.
            if (remote.agora.joinRoomTime <= 0)
                remote.agora.joinRoomTime = local.agora.joinRoomTime;
            if (remote.agora.localVideoTime <= 0)
                remote.agora.localVideoTime = local.agora.localVideoTime;
            if (remote.agora.localAudioTime <= 0)
                remote.agora.localAudioTime = local.agora.localAudioTime;
            if (remote.agora.remoteVideoTime <= 0)
                remote.agora.remoteVideoTime = local.agora.remoteVideoTime;
            if (remote.agora.remoteAudioTime <= 0)
                remote.agora.remoteAudioTime = local.agora.remoteAudioTime;

            // Out-of-range cpu values are replaced from both ends: 0 and 101 both take the local
            // value, while 60 is kept.
            if ((remote.agora.badCpuValue <= 0) || (remote.agora.badCpuValue > 100))
                remote.agora.badCpuValue = local.agora.badCpuValue;
            if (remote.agora.badCpuCount <= 0)
                remote.agora.badCpuCount = local.agora.badCpuCount;
            if (remote.agora.normalCpuCount <= 0)
                remote.agora.normalCpuCount = local.agora.normalCpuCount;

            // Network, local video and remote video fields below only need to be positive here;
            // there is no upper bound on the remote side.
            if (remote.agora.badNetworkValue <= 0)
                remote.agora.badNetworkValue = local.agora.badNetworkValue;
            if (remote.agora.badNetworkCount <= 0)
                remote.agora.badNetworkCount = local.agora.badNetworkCount;
            if (remote.agora.normalNetworkCount <= 0)
                remote.agora.normalNetworkCount = local.agora.normalNetworkCount;

            if (remote.agora.badLocalVideoValue <= 0)
                remote.agora.badLocalVideoValue = local.agora.badLocalVideoValue;
            if (remote.agora.badLocalVideoCount <= 0)
                remote.agora.badLocalVideoCount = local.agora.badLocalVideoCount;
            if (remote.agora.normalLocalVideoCount <= 0)
                remote.agora.normalLocalVideoCount = local.agora.normalLocalVideoCount;

            if (remote.agora.badRemoteVideoValue <= 0)
                remote.agora.badRemoteVideoValue = local.agora.badRemoteVideoValue;
            if (remote.agora.badRemoteVideoCount <= 0)
                remote.agora.badRemoteVideoCount = local.agora.badRemoteVideoCount;
            if (remote.agora.normalRemoteVideoCount <= 0)
                remote.agora.normalRemoteVideoCount = local.agora.normalRemoteVideoCount;
        }

        //zmrtc
        if (local.zmrtc != null) {
            // A freshly created block has every field at 0, so each check below fails and remote
            // ends up with all of local's zmrtc values in a separate object.
            if (remote.zmrtc == null)
                remote.zmrtc = new ZMrtcConfig();
            if (remote.zmrtc.joinRoomTime <= 0)
                remote.zmrtc.joinRoomTime = local.zmrtc.joinRoomTime;
            if (remote.zmrtc.localVideoTime <= 0)
                remote.zmrtc.localVideoTime = local.zmrtc.localVideoTime;
            if (remote.zmrtc.localAudioTime <= 0)
                remote.zmrtc.localAudioTime = local.zmrtc.localAudioTime;
            if (remote.zmrtc.remoteVideoTime <= 0)
                remote.zmrtc.remoteVideoTime = local.zmrtc.remoteVideoTime;
            if (remote.zmrtc.remoteAudioTime <= 0)
                remote.zmrtc.remoteAudioTime = local.zmrtc.remoteAudioTime;

            // Same 1..100 cpu range as the agora block above.
            if ((remote.zmrtc.badCpuValue <= 0) || (remote.zmrtc.badCpuValue > 100))
                remote.zmrtc.badCpuValue = local.zmrtc.badCpuValue;
            if (remote.zmrtc.badCpuCount <= 0)
                remote.zmrtc.badCpuCount = local.zmrtc.badCpuCount;
            if (remote.zmrtc.normalCpuCount <= 0)
                remote.zmrtc.normalCpuCount = local.zmrtc.normalCpuCount;

            if (remote.zmrtc.badNetworkValue <= 0)
                remote.zmrtc.badNetworkValue = local.zmrtc.badNetworkValue;
            if (remote.zmrtc.badNetworkCount <= 0)
                remote.zmrtc.badNetworkCount = local.zmrtc.badNetworkCount;
            if (remote.zmrtc.normalNetworkCount <= 0)
                remote.zmrtc.normalNetworkCount = local.zmrtc.normalNetworkCount;

            if (remote.zmrtc.badLocalVideoValue <= 0)
                remote.zmrtc.badLocalVideoValue = local.zmrtc.badLocalVideoValue;
            if (remote.zmrtc.badLocalVideoCount <= 0)
                remote.zmrtc.badLocalVideoCount = local.zmrtc.badLocalVideoCount;
            if (remote.zmrtc.normalLocalVideoCount <= 0)
                remote.zmrtc.normalLocalVideoCount = local.zmrtc.normalLocalVideoCount;

            if (remote.zmrtc.badRemoteVideoValue <= 0)
                remote.zmrtc.badRemoteVideoValue = local.zmrtc.badRemoteVideoValue;
            if (remote.zmrtc.badRemoteVideoCount <= 0)
                remote.zmrtc.badRemoteVideoCount = local.zmrtc.badRemoteVideoCount;
            if (remote.zmrtc.normalRemoteVideoCount <= 0)
                remote.zmrtc.normalRemoteVideoCount = local.zmrtc.normalRemoteVideoCount;
        }

        //即构
        if (local.zego != null) {
            // Timeouts and counts of the zego block follow the same rule: a value of 0 or below is
            // replaced from local.
            if (remote.zego.joinRoomTime <= 0)
                remote.zego.joinRoomTime = local.zego.joinRoomTime;
            if (remote.zego.localVideoTime <= 0)
                remote.zego.localVideoTime = local.zego.localVideoTime;
            if (remote.zego.localAudioTime <= 0)
                remote.zego.localAudioTime = local.zego.localAudioTime;
            if (remote.zego.remoteVideoTime <= 0)
                remote.zego.remoteVideoTime = local.zego.remoteVideoTime;
            if (remote.zego.remoteAudioTime <= 0)
                remote.zego.remoteAudioTime = local.zego.remoteAudioTime;

            // Here 0 is a valid value and is kept; for example -1 or 4 is replaced by local's
            // value, while 0 through 3 stay as received.
            if ((remote.zego.badLocalVideoValue < 0) || (remote.zego.badLocalVideoValue > 3))
                remote.zego.badLocalVideoValue = local.zego.badLocalVideoValue;
            if (remote.zego.badLocalVideoCount <= 0)
                remote.zego.badLocalVideoCount = local.zego.badLocalVideoCount;
            if (remote.zego.normalLocalVideoCount <= 0)
                remote.zego.normalLocalVideoCount = local.zego.normalLocalVideoCount;

            if ((remote.zego.badRemoteVideoValue < 0) || (remote.zego.badRemoteVideoValue > 3))
                remote.zego.badRemoteVideoValue = local.zego.badRemoteVideoValue;
            if (remote.zego.badRemoteVideoCount <= 0)
                remote.zego.badRemoteVideoCount = local.zego.badRemoteVideoCount;
            if (remote.zego.normalRemoteVideoCount <= 0)
                remote.zego.normalRemoteVideoCount = local.zego.normalRemoteVideoCount;

            // A null or empty remote string takes the local reference, which may itself be null.
            if ((remote.zego.onetoone_appid == null) || (remote.zego.onetoone_appid.isEmpty()))
                remote.zego.onetoone_appid = local.zego.onetoone_appid;
            if ((remote.zego.onetoone_appkey == null) || (remote.zego.onetoone_appkey.isEmpty()))
                remote.zego.onetoone_appkey = local.zego.onetoone_appkey;

            if ((remote.zego.onetomore_appid == null) || (remote.zego.onetomore_appid.isEmpty()))
                remote.zego.onetomore_appid = local.zego.onetomore_appid;
            if ((remote.zego.onetomore_appkey == null) || (remote.zego.onetomore_appkey.isEmpty()))
                remote.zego.onetomore_appkey = local.zego.onetomore_appkey;
        }

        //腾讯2.0
        if (local.tencentv2 != null) {
            // The tencentv2 timeouts and counts follow the same rule: only positive remote values
            // are kept.
            if (remote.tencentv2.joinRoomTime <= 0)
                remote.tencentv2.joinRoomTime = local.tencentv2.joinRoomTime;
            if (remote.tencentv2.localVideoTime <= 0)
                remote.tencentv2.localVideoTime = local.tencentv2.localVideoTime;
            if (remote.tencentv2.localAudioTime <= 0)
                remote.tencentv2.localAudioTime = local.tencentv2.localAudioTime;
            if (remote.tencentv2.remoteVideoTime <= 0)
                remote.tencentv2.remoteVideoTime = local.tencentv2.remoteVideoTime;
            if (remote.tencentv2.remoteAudioTime <= 0)
                remote.tencentv2.remoteAudioTime = local.tencentv2.remoteAudioTime;

            // Valid range 1..6, matching copySelfToOther for this block; for example 0 or 7 is
            // replaced by local's value, while 5 is kept.
            if ((remote.tencentv2.badLocalVideoValue <= 0) || (remote.tencentv2.badLocalVideoValue > 6))
                remote.tencentv2.badLocalVideoValue = local.tencentv2.badLocalVideoValue;
            if (remote.tencentv2.badLocalVideoCount <= 0)
                remote.tencentv2.badLocalVideoCount = local.tencentv2.badLocalVideoCount;
            if (remote.tencentv2.normalLocalVideoCount <= 0)
                remote.tencentv2.normalLocalVideoCount = local.tencentv2.normalLocalVideoCount;

            if ((remote.tencentv2.badRemoteVideoValue <= 0) || (remote.tencentv2.badRemoteVideoValue > 6))
                remote.tencentv2.badRemoteVideoValue = local.tencentv2.badRemoteVideoValue;
            if (remote.tencentv2.badRemoteVideoCount <= 0)
                remote.tencentv2.badRemoteVideoCount = local.tencentv2.badRemoteVideoCount;
            if (remote.tencentv2.normalRemoteVideoCount <= 0)
                remote.tencentv2.normalRemoteVideoCount = local.tencentv2.normalRemoteVideoCount;

            // The password and URL are repaired independently, so a remote config may supply one
            // and inherit the other from local.
            if ((remote.tencentv2.sigServerPwd == null) || (remote.tencentv2.sigServerPwd.isEmpty()))
                remote.tencentv2.sigServerPwd = local.tencentv2.sigServerPwd;
            if ((remote.tencentv2.sigServerUrl == null) || (remote.tencentv2.sigServerUrl.isEmpty()))
                remote.tencentv2.sigServerUrl = local.tencentv2.sigServerUrl;
        }
    }
}
