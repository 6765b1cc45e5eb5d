/*
 * Turns app-level share requests into share-library beans and hands them to the ShareUtil
 * singleton, reporting back through the caller's ShareListener. Each public method builds a bean
 * in web-page or image form, then calls checkPermission. checkPermission asks for storage
 * permissions only for QQ before it calls shareAction. shareAction maps the platform string to a
 * library ShareWay and relays every library callback to the listener. The isSharing flag is set by
 * the library's start callback and cleared on result, error or cancel; while it is set, the public
 * methods drop new requests.
 */
package com.zenvevio.course.am.share.model;

import android.Manifest;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.share.bean.ShareBean;
import com.zenvevio.course.am.share.listener.ShareListener;
import com.zenvevio.course.am.share.utils.ShareUtils;
import com.zenvevio.lib.base.rxpermission.RxPermissions;
import com.zenvevio.lib.share.ShareCallBack;
import com.zenvevio.lib.share.ShareConstant;
import com.zenvevio.lib.share.ShareUtil;

public class ShareModelImpl implements IShareModel {

    private FragmentActivity activity;
    /**
     * Set to true only by onStart, and to false by onResult, onError and onCancel. While it is
     * true, every public share method returns at once without calling the listener.
     */
    private boolean isSharing = false;

    public ShareModelImpl(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void share(String platform, ShareBean shareBean, ShareListener shareListener) {
        // A null bean, or a share already in progress, is ignored silently and the listener is not
        // called.
        if (shareBean == null || isSharing) {
            return;
        }
        String des = shareBean.getContent();
        String shareWebUrl = shareBean.getUrl();
        String title = shareBean.getTitle();
        com.zenvevio.lib.share.ShareBean mShareBean;
        // Weibo gets an image-style bean whose title carries the link, while every other platform
        // gets a web-page bean.
        if ("SINA".equals(platform)) {
            // An image resource of zero counts as unset, so the launcher icon is used in its
            // place.
            com.zenvevio.lib.share.ShareBean.ImaBeanbuilder builder = new com.zenvevio.lib.share.ShareBean.ImaBeanbuilder(
                    shareBean.getImgRes() != 0 ? shareBean.getImgRes() : com.zenvevio.course.am.R.mipmap.ic_launcher);
            builder.setIma(shareBean.getImageUrl());
            // The link is appended to the title with no separator: title "A" and url "u" give
            // "Au", and a null title gives just "u".
            if (title == null) title = shareWebUrl;
            else title = title + shareWebUrl;
            builder.setTitle(title);
            mShareBean = builder.build();
        } else {
            com.zenvevio.lib.share.ShareBean.WebBeanbuilder builder =
                    new com.zenvevio.lib.share.ShareBean.WebBeanbuilder(shareWebUrl).setTitle(title).setDescription(des)
                            .setThumb(shareBean.getImgRes() != 0 ? shareBean.getImgRes() : com.zenvevio.course.am.R.mipmap.ic_launcher);
            // The thumbnail is set twice, first from the resource id in the chain above and then
            // from the image URL.
            builder.setThumb(shareBean.getImageUrl());
            mShareBean = builder.build();
        }
        checkPermission(mShareBean,platform,shareListener);
    }


    @Override
    public void shareText(String platform, String des ,String shareWebUrl, ShareListener shareListener) {
        if (isSharing) {
            return;
        }
        // The title is the prefix_title string with the given text appended directly. The link
        // itself goes into the description, and the launcher icon is the thumbnail.
        String title = activity.getResources().getString(com.zenvevio.course.am.R.string.prefix_title)+des;
        com.zenvevio.lib.share.ShareBean.WebBeanbuilder builder =
                new com.zenvevio.lib.share.ShareBean.WebBeanbuilder(shareWebUrl).setTitle(title)
                .setThumb(com.zenvevio.course.am.R.mipmap.ic_launcher);
        builder.setDescription(shareWebUrl);
        com.zenvevio.lib.share.ShareBean mShareBean = builder.build();
        checkPermission(mShareBean,platform,shareListener);
    }

    @Override
    public void shareImage(String platform, String filePath, ShareListener shareListener) {
        if (isSharing) {
            return;
        }
        com.zenvevio.lib.share.ShareBean.ImaBeanbuilder builder = new com.zenvevio.lib.share.ShareBean.ImaBeanbuilder(
                com.zenvevio.course.am.R.mipmap.ic_launcher);
        // The path is passed through ImagePrexUtil.ImageUrl before the library sees it, and the
        // launcher icon is given to the builder alongside it.
        builder.setIma(ImagePrexUtil.ImageUrl(filePath));
        com.zenvevio.lib.share.ShareBean mShareBean = builder.build();
        checkPermission(mShareBean,platform,shareListener);
    }

    @Override
    public void shareImage(String platform, Bitmap bitmap, ShareListener shareListener) {
        if(isSharing) {
            return;
        }
        // A missing Bitmap is reported to the listener as an error with a bare Throwable, whereas
        // share() ignores a null bean silently.
        if(bitmap == null) {
            if(shareListener != null) {
                shareListener.shareError(platform, new Throwable());
            }
            return;
        }
        com.zenvevio.lib.share.ShareBean.ImaBeanbuilder builder = new com.zenvevio.lib.share.ShareBean.ImaBeanbuilder(bitmap);
        com.zenvevio.lib.share.ShareBean mShareBean = builder.build();
        checkPermission(mShareBean,platform,shareListener);
    }


    private void checkPermission(com.zenvevio.lib.share.ShareBean shareBean, String platform, ShareListener shareListener) {
        // Only QQ needs the external storage read and write grants before sharing; other platforms
        // go straight to shareAction. On denial a toast is shown, the listener gets an error with
        // a bare Throwable, and nothing is shared.
        if (ShareUtils.PLATFORM_QQ.equals(platform)) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            shareAction(shareBean, platform, shareListener);
                        } else {
                            ToastUtil.showShortToast("请授权必要的权限！");
                            if (shareListener != null) {
                                shareListener.shareError(platform, new Throwable());
                            }
                        }
                    });
        } else {
            shareAction(shareBean, platform, shareListener);
        }
    }

    private void shareAction(com.zenvevio.lib.share.ShareBean shareBean, String platform, ShareListener shareListener) {
        // getPlatform sends unknown strings to WECHAT_CIRCLE, so an unrecognised platform still
        // shares there. Each callback below reports with the caller's original platform string,
        // not the mapped ShareWay.
        ShareUtil.getInstance().share(activity, ShareUtils.getPlatform(platform), shareBean, new ShareCallBack() {
            @Override
            public void onResult(ShareConstant.ShareWay shareWay) {
                isSharing = false;
                if (shareListener != null) {
                    shareListener.shareSuccess(platform);
                }
            }

            @Override
            public void onStart(ShareConstant.ShareWay shareWay) {
                // This is the only place the busy flag is raised, so the guard in the public
                // methods takes effect only once the library signals a start.
                isSharing = true;
            }

            @Override
            public void onError(ShareConstant.ShareWay shareWay, Throwable throwable) {
                isSharing = false;
                if (shareListener != null) {
                    shareListener.shareError(platform, throwable);
                }
            }

            @Override
            public void onCancel(ShareConstant.ShareWay shareWay) {
                isSharing = false;
                if (shareListener != null) {
                    shareListener.shareCancel(platform);
                }
            }

            @Override
            public void unInstall(ShareConstant.ShareWay shareWay) {
                // The listener is told the target app is missing, and isSharing is left unchanged
                // here.
                if (shareListener != null) {
                    shareListener.unInstall(platform);
                }
            }
        });
    }
}
