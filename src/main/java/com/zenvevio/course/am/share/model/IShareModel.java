/*
 * Contract for sharing a web page, text, or an image given as a path or a Bitmap to a named
 * platform, with the outcome delivered through the ShareListener passed on each call.
 */
package com.zenvevio.course.am.share.model;

import android.graphics.Bitmap;

import com.zenvevio.course.am.share.bean.ShareBean;
import com.zenvevio.course.am.share.listener.ShareListener;

public interface IShareModel {
    //分享网页
    void share(String platform, ShareBean shareBean, ShareListener shareListener);
    //分享文本
    void shareText(String platform, String title,String url, ShareListener shareListener);
    //分享图片，本地或网络图片地址
    void shareImage(String platform, String filePath, ShareListener shareListener);
    //分享图片，Bitmap
    void shareImage(String platform, Bitmap bitmap, ShareListener shareListener);
}
