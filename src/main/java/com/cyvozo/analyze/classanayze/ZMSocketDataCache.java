/*
 * Persists socket analysis state in one private SharedPreferences file and rebuilds it as a
 * ZMSocketAnalyzeBean. Modules write reason codes, sid, AV uids, the audio channel flag, class
 * period and socket status through static setters. getAnalyzeSocketBean reads them all back, fills
 * gaps with fixed defaults and adds the SocketIssueManager value. Writes use apply, so later reads
 * in the same process see them before they reach disk. clearData and clearDataFromModules reset
 * different sets of keys.
 */
package com.cyvozo.analyze.classanayze;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyvozo.analyze.classanayze.socketissue.SocketIssueManager;

public class ZMSocketDataCache {
    /* 保存状态数据*/
    private static String SP_ANALYZE = "sp_analyze";
    private static String KEY_SP_ANALYZE_SOCKET_STATUS = "key_sp_analyze_socket_status";
    private static String KEY_SP_ANALYZE_PPT = "key_sp_analyze_ppt";
    private static String KEY_SP_ANALYZE_ZML = "key_sp_analyze_zml";
    private static String KEY_SP_ANALYZE_LESSONUID = "key_sp_analyze_lessonuid";
    private static String KEY_SP_ANALYZE_AUDIO = "key_sp_analyze_audio";
    private static String KEY_SP_ANALYZE_BEHAVIOR = "key_sp_analyze_behavior";
    private static String KEY_SP_ANALYZE_SID = "key_sp_analyze_sid";
    private static String KEY_SP_ANALYZE_AUDIO_CHANNEL = "key_sp_analyze_audio_channel";
    private static String KEY_SP_ANALYZE_CLASS_PERIOD = "key_sp_analyze_class_period";
    private static String KEY_SP_ANALYZE_CLASS_TYPE = "key_sp_analyze_class_type";
    public static String KEY_SP_LOCAL_AV_UID = "key_sp_local_av_uid";
    public static String KEY_SP_REMOTE_AV_UID = "key_sp_remote_av_uid";


    /**
     * socket状态：connected 时可提交数据，提交后为 submitted
     */
    public static String SOCKET_STATUS_CONNECTED = "connected";
    /**
     * Written by onSocketEvent after sending; it stops onSocketEventOutsideClass until connected
     * is written again.
     */
    public static String SOCKET_STATUS_SUBMITTED = "submitted";
    public static String SOCKET_STATUS_DISCONNECTED = "disconnected";

    /**
     * Class period values; clearData writes before-class, and the stored string is reported as
     * classPeriod.
     */
    public static String SOCKET_CLASS_BEFORE_CLASS = "socket_class_before_class";
    public static String SOCKET_CLASS_IN_CLASS = "socket_class_in_class";
    public static String SOCKET_CLASS_AFTER_CLASS = "socket_class_after_class";

    /**
     * An empty or null uid is skipped, keeping the earlier stored value; clearData is the only
     * place that blanks them. Both writes share one editor and one apply.
     */
    public static void saveAVUid(Context context, String localAVUid, String remoteAVUid) {
        if (context==null){
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_ANALYZE, Context.MODE_PRIVATE).edit();
        if (!TextUtils.isEmpty(localAVUid)) {
            editor.putString(KEY_SP_LOCAL_AV_UID, localAVUid);
        }
        if (!TextUtils.isEmpty(remoteAVUid)) {
            editor.putString(KEY_SP_REMOTE_AV_UID, remoteAVUid);
        }
        editor.apply();
    }

    /**
     * 将各模块保存的数据重置为默认值
     */
    public static void clearDataFromModules(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_ANALYZE, Context.MODE_PRIVATE);
        // Each reset uses its own editor and apply. Audio goes to 4, while getAnalyzeSocketBean
        // falls back to 5 only for a key that was never written.
        preferences.edit().putLong(KEY_SP_ANALYZE_PPT, 3).apply();//默认值为3
        preferences.edit().putLong(KEY_SP_ANALYZE_ZML, 2).apply();//默认值为2
        preferences.edit().putLong(KEY_SP_ANALYZE_AUDIO, 4).apply();//默认值为4
        preferences.edit().putLong(KEY_SP_ANALYZE_BEHAVIOR, 6).apply();//默认值为6
    }

    public static void savePPTData(Context context, long value) {
        SharedPreferences preferences = context.getSharedPreferences(SP_ANALYZE, Context.MODE_PRIVATE);
        preferences.edit().putLong(KEY_SP_ANALYZE_PPT, value).apply();
    }

    public static void saveZMLData(Context context, long value) {
        SharedPreferences preferences = context.getSharedPreferences(SP_ANALYZE, Context.MODE_PRIVATE);
        preferences.edit().putLong(KEY_SP_ANALYZE_ZML, value).apply();
    }

    public static void saveAudioData(Context context, long value) {
        SharedPreferences preferences = context.getSharedPreferences(SP_ANALYZE, Context.MODE_PRIVATE);
        //音频通道未开启时固定保存4
        if (!preferences.getBoolean(KEY_SP_ANALYZE_AUDIO_CHANNEL, false)) {
            value = 4;
        }

        preferences.edit().putLong(KEY_SP_ANALYZE_AUDIO, value).apply();
    }


    public static void saveBehaviorData(Context context, long value) {
        SharedPreferences preferences = context.getSharedPreferences(SP_ANALYZE, Context.MODE_PRIVATE);
        preferences.edit().putLong(KEY_SP_ANALYZE_BEHAVIOR, value).apply();
    }

    public static void saveSid(Context context, String sid) {
        // Empty input keeps the previous sid, and clearData never resets it, so one sid can carry
        // over into later reports.
        if (context == null || TextUtils.isEmpty(sid)) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(SP_ANALYZE, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_SP_ANALYZE_SID, sid).apply();
    }

    public static void saveAudioChannelStatus(Context context, boolean aboutStart) {
        SharedPreferences preferences = context.getSharedPreferences(SP_ANALYZE, Context.MODE_PRIVATE);
        // This is the flag saveAudioData checks; clearData sets it back to false.
        preferences.edit().putBoolean(KEY_SP_ANALYZE_AUDIO_CHANNEL, aboutStart).apply();
    }


    /**
     * 设置socket为链接状态
     */
    public static void setSocketConnected(Context context, String lessonUid, String classType) {
        // The only writer of lesson uid and class type; all three keys go in one apply, and the
        // connected status lets the outside-class report fire.
        SharedPreferences preferences = context.getSharedPreferences(SP_ANALYZE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_SP_ANALYZE_LESSONUID, lessonUid);
        editor.putString(KEY_SP_ANALYZE_SOCKET_STATUS, SOCKET_STATUS_CONNECTED);
        editor.putString(KEY_SP_ANALYZE_CLASS_TYPE, classType);
        editor.apply();
    }


    /**
     * socket断开链接
     */
    public static void setSocketConnectDisconnected(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_ANALYZE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_SP_ANALYZE_SOCKET_STATUS, SOCKET_STATUS_DISCONNECTED);
        editor.apply();
    }

    /**
     * 设置socket状态
     */
    public static void setSocketStatus(Context context, String socketStatus) {
        // Stores any string without checking it against the SOCKET_STATUS_* values.
        SharedPreferences preferences = context.getSharedPreferences(SP_ANALYZE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_SP_ANALYZE_SOCKET_STATUS, socketStatus);
        editor.apply();
    }

    public static void setSocketClassPeriod(Context context, String period){
        SharedPreferences preferences = context.getSharedPreferences(SP_ANALYZE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_SP_ANALYZE_CLASS_PERIOD, period);
        editor.apply();
    }

    /**
     * 清除上次上课时的状态数据
     */
    public static void clearData(Context context) {
        if (context==null){
            return;
        }
        //重置状态数据
        SharedPreferences preferences = context.getSharedPreferences(SP_ANALYZE, Context.MODE_PRIVATE);
        // Resets four keys only; sid, lesson uid, class type, status and reason codes keep their
        // last values.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_SP_ANALYZE_AUDIO_CHANNEL, false);
        editor.putString(KEY_SP_ANALYZE_CLASS_PERIOD, SOCKET_CLASS_BEFORE_CLASS);
        editor.putString(KEY_SP_REMOTE_AV_UID, "");
        editor.putString(KEY_SP_LOCAL_AV_UID, "");
        editor.apply();
    }

    /**
     * 获取保存的socket分析数据
     */
    public static ZMSocketAnalyzeBean getAnalyzeSocketBean(Context context) {
        ZMSocketAnalyzeBean socketAnalyzeBean = new ZMSocketAnalyzeBean();
        SharedPreferences preferences = context.getSharedPreferences(SP_ANALYZE, Context.MODE_PRIVATE);
        String sid = preferences.getString(KEY_SP_ANALYZE_SID, "");
        String lessonUid = preferences.getString(KEY_SP_ANALYZE_LESSONUID, "");
        String socketStatus = preferences.getString(KEY_SP_ANALYZE_SOCKET_STATUS, "");
        // The zml, ppt and behavior defaults match clearDataFromModules; audio falls back to 5
        // here but is reset to 4 there, so 5 means the key was never written.
        long zmlReason = preferences.getLong(KEY_SP_ANALYZE_ZML, 2);//默认值为2
        long pptReason = preferences.getLong(KEY_SP_ANALYZE_PPT, 3);//默认值为3
        long behaviorReason = preferences.getLong(KEY_SP_ANALYZE_BEHAVIOR, 6);//默认值为6
        long audioReason = preferences.getLong(KEY_SP_ANALYZE_AUDIO, 5);//默认值为5
        // The socket reason is not kept in this file; a value of zero or less is reported as 1 by
        // onSocketEvent.
        long socketIssueReason = SocketIssueManager.getSocketIssueValue(context);

        String localAvUid = preferences.getString(KEY_SP_LOCAL_AV_UID, "");
        String remoteAvUid = preferences.getString(KEY_SP_REMOTE_AV_UID, "");
        String classType = preferences.getString(KEY_SP_ANALYZE_CLASS_TYPE, "");
        // Falls back to empty, although clearData writes before-class at class entry.
        String classPeriod = preferences.getString(KEY_SP_ANALYZE_CLASS_PERIOD, "");

        socketAnalyzeBean.setSid(sid);
        socketAnalyzeBean.setLessonUid(lessonUid);
        socketAnalyzeBean.setSocketStatus(socketStatus);
        socketAnalyzeBean.setZmlReason(zmlReason);
        socketAnalyzeBean.setAudioReason(audioReason);
        socketAnalyzeBean.setPptReason(pptReason);
        socketAnalyzeBean.setBehaviorReason(behaviorReason);
        socketAnalyzeBean.setSocketReason(socketIssueReason);
        socketAnalyzeBean.setClassPeriod(classPeriod);
        socketAnalyzeBean.setClassType(classType);
        socketAnalyzeBean.setRemoteAVUid(remoteAvUid);
        socketAnalyzeBean.setLocalAVUid(localAvUid);


        return socketAnalyzeBean;

    }
}
