/*
 * Shared integer codes for the download layer. Source types run from 1 to 5, and download states
 * use the powers of two from 4 to 64; READY, PAUSE, ERROR and COMPLETE each have display text.
 * JSON and picture file kinds are also listed.
 */
package com.zenvevio.lib.base.dl;

/**
 * Declared as an interface, so classes that implement it can use the constants without qualifying
 * them.
 */
public interface DownLoadConstanst {

    //老sw mp4的类型值
    public static final int SWMP4_TYPE = 1;

    //腾讯老视频类型值
    public static final int TENCETN_MP4_TYPE = 2;

    //sw mp3类型值
    public static final int SWMP3_TYPE = 3;

    //csj mp3类型值
    public static final int TCYMP3_TYPE = 4;

    //url类型
    public static final int URL_TYPE = 5;

    /**
     * 准备中
     */
    public final static int READY = 0x00000004;

    /**
     * 准备中描述语
     */
    public final static String READY_TEXT = "等待中";

    /**
     * 暂停
     */
    public final static int PAUSE = 0x00000008;

    /**
     * 暂停描述语
     */
    public final static String PAUSE_TEXT = "已暂停";

    /**
     * 下载中
     */
    public final static int LOADING = 16;


    /**
     * 下载失败
     */
    public final static int ERROR = 32;

    /**
     * 下载失败描述语
     */
    public final static String ERROR_TEXT = "下载失败";

    /**
     * 下载成功
     */
    public final static int COMPLETE = 64;

    /**
     * 下载成功描述语
     */
    public final static String COMPLETE_TEXT = "已下载";

    /**
     * json类型
     */
    public final static int JSON_TYPE = 64;

    /**
     * 图片类型
     */
    public final static int PIC_TYPE = 128;
}
