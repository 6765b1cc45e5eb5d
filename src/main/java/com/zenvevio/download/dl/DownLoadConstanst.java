package com.zenvevio.download.dl;

/**
 * Status values are powers of two, so they can be tested as bit flags.
 */
public interface DownLoadConstanst {
    /**
     * 下载状态
     */
    //准备中
    int READY = 4;
    //暂停中
    int PAUSE = 8;
    //下载中
    int LOADING = 16;
    //下载出错
    int ERROR = 32;
    //下载完成
    int COMPLETE = 64;

    String READY_TEXT = "等待中";
    String PAUSE_TEXT = "已暂停";
    String ERROR_TEXT = "下载失败";
    String COMPLETE_TEXT = "已下载";

    /**
     * 自定义文件类型
     */
    //swmp4
    int SWMP4_TYPE = 1;
    //腾讯mp4
    int TENCETN_MP4_TYPE = 2;
    //swmp3
    int SWMP3_TYPE = 3;
    //tcymp3
    int TCYMP3_TYPE = 4;
    //通用url下载
    int URL_TYPE = 5;
    //通用json下载
    int JSON_TYPE = 64;

    //图片文件
    int PIC_TYPE = 128;
}
