package com.zenvevio.lib.courseware.ppt;

import com.bumptech.glide.load.engine.GlideException;

public interface PPTLoadListener {
    /**
     * 开始加载图片
     * @param loadType 0加载当前断点图片 1预加载下一张图片
     */
    void startLoad(int loadType);

    /**
     * 加载失败
     * @param e 异常对象
     * @param preLoad false加载本张图片 true预加载下一张图片
     */
    void loadFail(GlideException e, boolean preLoad);

    /**
     * 当加载失败并且重试次数用尽依然失败 & 还有备用域名可使用时才会回调
     * @param index 备用域名索引（0 第一个备用域名）
     * @param host 原域名
     * @param backupHost 备用域名
     */
    void onBackupHost(int index, String host, String backupHost);

    /**
     * 加载成功
     */
    void loadSuccess();
}
