/*
 * Shares text, an image or a web link to WeChat friends, WeChat Moments, Weibo or QQ through the
 * Umeng social SDK from one lazily created instance. Every public overload funnels into the
 * four-argument share, which checks its arguments and the ShareManager init flag, maps the channel
 * to a Umeng platform, checks that the target app is installed, builds a ShareAction for the
 * bean's type and starts it. The private helpers convert beans into Umeng media objects and
 * translate channels both ways, so that Umeng listener events reach the caller's ShareCallBack
 * under this library's own channel names.
 */
package com.zenvevio.lib.share;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * 使用例
 * 1.图片分享
 * ShareBean bean = new ShareBean();
 * bean.setIma(...);
 * .
 * .
 * .
 * ShareUtil.getInstance().shareWechat(this,bean,new ShareCallBack() {
 *
 * @Override public void unInstall(ShareConstant.ShareWay way) {
 * Toast.makeText(this, "应用未安装:" + way, Toast.LENGTH_LONG).show();
 * }
 * @Override public void onStart(ShareConstant.ShareWay way) {}
 * @Override public void onResult(ShareConstant.ShareWay way) {}
 * @Override public void onCancel(ShareConstant.ShareWay way) {}
 * @Override public void onError(ShareConstant.ShareWay way, Throwable error) {
 * Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG);
 * }
 * });
 * <p/>
 * 2.网页分享
 * bean.setType(ShareConstant.Share_type_web);
 */
public class ShareUtil {

    private ShareUtil() {
        /* nothing */
    }

    /**
     * Created on the first getInstance call and reused afterwards; the object holds no state, so
     * all callers share one instance.
     */
    private static ShareUtil INSTANCE = null;

    public static ShareUtil getInstance() {
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops a second thread that was waiting on the lock from replacing the first
        // one's instance.
        if (INSTANCE == null) {
            synchronized (ShareUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ShareUtil();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * 微信好友分享
     */
    public void shareWechat(Activity activity, ShareBean bean) {
        shareWechat(activity, bean, null);
    }

    public void shareWechat(Activity activity, ShareBean bean, ShareCallBack back) {
        share(activity, ShareConstant.ShareWay.WECHAT, bean, back);
    }


    /**
     * 微信朋友圈分享
     */
    public void shareWechatCircle(Activity activity, ShareBean bean) {
        shareWechatCircle(activity, bean, null);
    }

    public void shareWechatCircle(Activity activity, ShareBean bean, ShareCallBack back) {
        share(activity, ShareConstant.ShareWay.WECHAT_CIRCLE, bean, back);
    }


    /**
     * 新浪微博分享
     */
    public void shareSina(Activity activity, ShareBean bean) {
        shareSina(activity, bean, null);
    }

    public void shareSina(Activity activity, ShareBean bean, ShareCallBack back) {
        share(activity, ShareConstant.ShareWay.WEIBO, bean, back);
    }


    /**
     * QQ分享
     */
    public void shareQQ(Activity activity, ShareBean bean) {
        shareQQ(activity, bean, null);
    }

    public void shareQQ(Activity activity, ShareBean bean, ShareCallBack back) {
        share(activity, ShareConstant.ShareWay.QQ, bean, back);
    }


    /**
     * @param activity 上下文
     * @param way      分享渠道
     * @param bean     分享数据
     */
    public void share(Activity activity, ShareConstant.ShareWay way, ShareBean bean) {
        share(activity, way, bean, null);
    }

    /**
     * Any exception thrown inside the try reaches the callback as onError under the requested way,
     * except a missing app, which has already been reported through unInstall and is only printed.
     */
    public void share(Activity activity, ShareConstant.ShareWay way, ShareBean bean, final ShareCallBack callback) {

        try {
            /* 参数判空 */
            if (bean == null) {
                throw new Exception("bean 不能为null");
            }
            if (activity == null) {
                throw new Exception("activity 不能为null");
            }
            if (way == null) {
                throw new Exception("way 不能为null");
            }
            if (!ShareManager.isIsInit()) {
                throw new Exception("需先调用ShareManager.init()");
            }

            /* 创建分享 */
            SHARE_MEDIA umWay = getUmWay(activity, way);

            // Throws MyUnInstallException when the target app is missing, which skips the action
            // build and share below.
            checkWayApp(activity, umWay, callback);

            ShareAction action = new ShareAction(activity);
            action.setPlatform(umWay);
            // Matched on exact strings; a type matching none of the three cases leaves the action
            // with only a platform, and a null type throws NullPointerException, which is caught
            // below and passed to onError.
            switch (bean.getType()) {
                case "SHARE_TYPE_TEXT":
                    action.withText(bean.getTitle());
                    break;
                case "are_type_image":
                    action.withMedia(getUmIma(activity, bean));
                    // The title is optional here and becomes the text sent along with the image.
                    if (bean.getTitle() != null) {
                        action.withText(bean.getTitle());
                    }
                    break;
                case "Share_type_web":
                    action.withMedia(getUmWeb(activity, bean));
                    break;
            }

            /* 动作监听 */
            if (callback != null) {
                // Each Umeng event is translated back through getMyWay, so the callback gets
                // WECHAT rather than WEIXIN; for a platform outside the four mapped ones it would
                // get null.
                action.setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        callback.onStart(getMyWay(share_media));
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        callback.onResult(getMyWay(share_media));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        callback.onError(getMyWay(share_media), throwable);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        callback.onCancel(getMyWay(share_media));
                    }
                });
            }

            /* 开始分享 */
            action.share();
        } catch (ShareConstant.MyUnInstallException e) {
            e.printStackTrace();
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(way, e);
            }
            e.printStackTrace();
        }
    }

//    ======================================================以下为分享内容类型处理函数

    private UMWeb getUmWeb(Activity activity, ShareBean bean) throws Exception {
        UMWeb web;
        // The URL is the only required field; title, thumbnail and the constant value used as
        // description are each set only when present.
        if (bean.getUrl() == null) {
            throw new Exception("Web分享需要ShareBean对象调用setUrl()传入网址");
        } else {
            web = new UMWeb(bean.getUrl());
        }
        if (bean.getTitle() != null) {
            web.setTitle(bean.getTitle());
        }
        if (bean.getThumb() != null) {
            UMImage image = getUmImaByType(activity, bean.getThumb());
            // A thumbnail of an unsupported type or an empty string converts to null and is
            // silently skipped instead of failing the share.
            if (image != null) {
                web.setThumb(image);
            }
        }
        if (bean.getConstant() != null) {
            web.setDescription(bean.getConstant());
        }
        return web;
    }

    private void checkWayApp(Activity activity, SHARE_MEDIA umWay, ShareCallBack back) throws ShareConstant.MyUnInstallException {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        // For example, sharing to WECHAT with WeChat absent calls back.unInstall(WECHAT) and then
        // throws, so share stops without starting Umeng.
        if (!umShareAPI.isInstall(activity, umWay)) {
            if (back != null) {
                back.unInstall(getMyWay(umWay));
            }
            throw new ShareConstant.MyUnInstallException("应用未安装");
        }
    }

    /**
     * Accepts a non-empty String, a File, a Bitmap or an Integer passed as an int; an empty string
     * falls through every check and, like any other type, yields null.
     */
    private UMImage getUmImaByType(Activity activity, Object o) {
        if (o == null) {
            return null;
        }
        if (o instanceof String) {
            String str = (String) o;
            if (!TextUtils.isEmpty(str)) {
                return new UMImage(activity, str);
            }
        }
        if (o instanceof File) {
            return new UMImage(activity, (File) o);
        }
        if (o instanceof Bitmap) {
            return new UMImage(activity, (Bitmap) o);
        }
        if (o instanceof Integer) {
            return new UMImage(activity, (int) o);
        }
        return null;
    }

    private UMImage getUmIma(Activity activity, ShareBean bean) throws Exception {
        UMImage image;
        UMImage thumbImage;
        Object o = bean.getIma();
        Object thumb = bean.getThumb();
        // Only a null source is rejected here; a source of an unsupported type makes image null,
        // so the setThumb call below throws NullPointerException, which share reports through
        // onError.
        if (o == null) {
            throw new Exception("图片分享需要ShareBean对象调用setIma()传入推片来源");
        }
        image = getUmImaByType(activity, o);
        thumbImage = getUmImaByType(activity, thumb);

        // With no thumbnail the main image source is converted a second time and used as its own
        // thumb.
        if (thumb == null) {
            image.setThumb(getUmImaByType(activity, o));
        } else {
            image.setThumb(thumbImage);
        }

        if (bean.getCompressStyle() != null) {
            // SCALE and QUALITY set the compression style, while PNG leaves the style alone and
            // changes the output format.
            switch (bean.getCompressStyle()) {
                case SCALE:
                    image.compressStyle = UMImage.CompressStyle.SCALE;
                    break;
                case QUALITY:
                    image.compressStyle = UMImage.CompressStyle.QUALITY;
                    break;
                case PNG:
                    image.compressFormat = Bitmap.CompressFormat.PNG;
                    break;
            }
        }
        if (bean.getTitle() != null) {
            image.setTitle(bean.getTitle());
        }
        if (bean.getConstant() != null) {
            image.setDescription(bean.getConstant());
        }
        return image;
    }

//    ======================================================以下两个为分享渠道处理函数

    private ShareConstant.ShareWay getMyWay(SHARE_MEDIA way) {
        // Inverse of getUmWay for the four supported platforms; any other platform gives null.
        switch (way) {
            case WEIXIN:
                return ShareConstant.ShareWay.WECHAT;
            case WEIXIN_CIRCLE:
                return ShareConstant.ShareWay.WECHAT_CIRCLE;
            case SINA:
                return ShareConstant.ShareWay.WEIBO;
            case QQ:
                return ShareConstant.ShareWay.QQ;
            default:
                return null;
        }
    }

    private SHARE_MEDIA getUmWay(Activity activity, ShareConstant.ShareWay way) throws Exception {
        switch (way) {
            case WECHAT:
                return SHARE_MEDIA.WEIXIN;
            case WECHAT_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case WEIBO:
                return SHARE_MEDIA.SINA;
            case QQ:
                // On API 23 and above QQ sharing is refused unless both external storage read and
                // write permissions are already granted; nothing here requests them, so the caller
                // has to do so beforehand.
                if (Build.VERSION.SDK_INT >= 23) {
                    // 检测sd卡读写权限
                    int checkExternalPermission1 = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    int checkExternalPermission2 = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (checkExternalPermission1 != PackageManager.PERMISSION_GRANTED || checkExternalPermission2 != PackageManager.PERMISSION_GRANTED) {
                        throw new Exception("QQ分享需要读写权限");
                    }
                }
                return SHARE_MEDIA.QQ;
            default:
                // Any other way maps to null, which is then passed on to checkWayApp and
                // setPlatform.
                return null;
        }
    }
}
