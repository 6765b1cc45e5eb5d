/*
 * Holds the Chinese tip texts shown during class and maps twenty of them to the integer codes 0 to
 * 19. get looks a code up by the exact tip text. Unknown text yields 0, the same code as
 * ENTER_CLASS, so a caller cannot tell the two apart. Texts such as the error messages,
 * HELPER_WAIT, JOIN_CLASS and the READY_PLAY ones have no code.
 */
package com.zenvevio.course.am.currentlesson.util;

import androidx.collection.ArrayMap;

//上课时tips
public class TipsInClassValue {

    /**
     * Apart from REENTER_CLASS, which maps to 2, none of these texts has a code, so get returns 0
     * for them.
     */
    public static final String ERROR_NOT_SUPPORT="抱歉。您当前手机不支持此功能";
    public static final String ERROR_UPLOAD="上传问题失败。请稍后重新上传";
    public static final String REENTER_CLASS="即将重新加入教室";
    public static final String ERROR_TIP="当前内存不足，重新进去吧";
    public static final String ERROR_PARAM="服务端仲裁结果和本地设置参数不一致";
    public static final String ERROR_PIC_GET="图片获取失败";
    public static final String ERROR_PIC_SAVE="图片存储失败";
    public static final String ERROR_TOKEN="登录失效，请重新登录！";



    /**
     * The presence texts map to codes 3 to 6; HELPER_WAIT has no code.
     */
    public static final String TEACHER_ENTER_CLASS="老师进入了教室";
    public static final String TEACHER_LEAVE_CLASS="老师离开了教室";
    public static final String HELPER_ENTER_CLASS="技术支持进入了教室";
    public static final String HELPER_LEAVE_CLASS="技术支持离开了教室";
    public static final String HELPER_WAIT="技术小哥哥预计3-5分钟进入教室，请耐心等待哦~";



    public static final String DISCONNECT_CLASS="教室连接已断开";

    public static final String RECONNECT_CLASS="重新连接课堂";

    public static final String AUDIO_ERROR="抱歉，暂时无法播放音频";

    public static final String CHANGE_CHANNEL="正在切换通道，请重新进入教室";
    public static final String ENTER_CLASS="正在加入教室";
    public static final String ENTER_CLASS_FAILED="加入教室失败，请离开教室重进";
    public static final String JOIN_CLASS="你已进入教室";

    public static final String VOLUME_LOW="当前音量过低";



    public static final String CLASS_WILL_START="课程即将开始";



    public static final String ENABLE_TOOLS="老师已开启画笔";
    public static final String DISABLE_TOOLS="老师已关闭画笔，暂时不能用哦";



    public static final String DISABLE_FUNCTION="上课后才可以使用此功能";



    /**
     * The READY_PLAY texts have no code, while PLAYING_AUDIO and PLAYING_VIDEO map to 15 and 16.
     */
    public static final String READY_PLAY_AUDIO="收到老师上传的音频。准备播放";
    public static final String READY_PLAY_VIDEO="收到老师上传的视频。准备播放";

    public static final String PLAYING_AUDIO="正在播放音频";
    public static final String PLAYING_VIDEO="正在播放视频";


    //切换黑板
    public static final String CHANGE_BOARD="切换黑板";

    //切换课件
    public static final String CHANGE_COURSEWARE="切换课件";

    //切换作业或测评
    public static final String CHANGE_HOMEWORK="切换作业或测评";

    //网络不稳定
    public static final String BAD_NETWORK="网络不稳定，请切换网络";

    //视频结束
    public static final String END_VIDEO="老师关闭了视频播放";

    public static final String ON_STAGE="头像上台中，暂不可进行其他操作";

    public static final String UPLOAD_PIC="上传图片";


    /**
     * The keys are the full tip texts, so a caller passing its own literal must match a constant
     * character for character. The twenty entries fit the initial capacity of 20.
     */
    public static ArrayMap<String,Integer> arrayMap;

    static {
        arrayMap=new ArrayMap<>(20);
        arrayMap.put(ENTER_CLASS,0);
        arrayMap.put(DISCONNECT_CLASS,1);
        arrayMap.put(REENTER_CLASS,2);
        arrayMap.put(TEACHER_ENTER_CLASS,3);
        arrayMap.put(HELPER_ENTER_CLASS,4);
        arrayMap.put(TEACHER_LEAVE_CLASS,5);
        arrayMap.put(HELPER_LEAVE_CLASS,6);

        arrayMap.put(CHANGE_CHANNEL,7);
        arrayMap.put(ENTER_CLASS_FAILED,8);
        arrayMap.put(VOLUME_LOW,9);
        arrayMap.put(RECONNECT_CLASS,10);
        arrayMap.put(BAD_NETWORK,11);

        arrayMap.put(CHANGE_BOARD,12);
        arrayMap.put(CHANGE_COURSEWARE,13);
        arrayMap.put(CHANGE_HOMEWORK,14);

        arrayMap.put(PLAYING_AUDIO,15);
        arrayMap.put(PLAYING_VIDEO,16);

        arrayMap.put(ENABLE_TOOLS,17);
        arrayMap.put(DISABLE_TOOLS,18);
        arrayMap.put(DISABLE_FUNCTION,19);
    }


    /**
     * Takes Object and relies on equals, so any non-String key, or a text with no entry, falls
     * through to 0.
     */
    public static int get(Object key){
        Integer result = arrayMap.get(key);
        if (result!=null){
            return result;
        }else {
            return 0;
        }

    }


}
