/*
 * Shares a link, a plain titled link, an image file or a bitmap to a social platform through the
 * Umeng ShareAction API for one Activity. Each public share method builds the media first. It
 * returns early when the platform app is not installed, then calls checkPermission, which asks for
 * storage permissions first when the platform is QQ. Finally it calls shareAction, which sets the
 * platform and callback and fires the share. The isSharing flag, shared by all four entry points,
 * is raised when the SDK reports start and cleared on result, error or cancel. A call that arrives
 * in between is dropped without any listener callback.
 */
package com.zenvevio.course.am.share.model;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.share.bean.ShareBean;
import com.zenvevio.course.am.share.listener.ShareListener;
import com.zenvevio.course.am.share.utils.ShareUtils;
import com.zenvevio.lib.core.utils.ImagePrexUtil;
import com.zenvevio.lib.core.utils.ToastUtil;

public class PublicLessonShareModel implements IShareModel {
    /**
     * Set to true only in the SDK's onStart callback and cleared in the other three callbacks, so
     * a second request made before onStart fires is not blocked by it.
     */
    private boolean isSharing = false;
    private Activity activity;

    public PublicLessonShareModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void share(String platform, ShareBean data, ShareListener shareListener) {
        // While a share is in progress the call returns silently, so the listener gets no callback
        // at all.
        if (isSharing) return;

        ShareAction shareAction = new ShareAction(activity);

        // The image is chosen in this order: a non-empty imageUrl, passed through ImagePrexUtil
        // first; otherwise a non-zero drawable resource id; otherwise the launcher icon. The image
        // is therefore never null below.
        UMImage image;
        String imageUrl = data.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            imageUrl = ImagePrexUtil.ImageUrl(imageUrl);
            image = new UMImage(activity, imageUrl);
        } else if (data.getImgRes() != 0) {
            image = new UMImage(activity, data.getImgRes());
        } else {
            //使用默认图片
            image = new UMImage(activity, R.mipmap.ic_launcher);
        }

        String content = data.getContent();
        shareAction.withText(content);
        String url = data.getUrl();
        //分享
        String title = data.getTitle();
        // SINA gets the image itself, with text made of the title followed directly by the url, or
        // only the url when the title is null. Every other platform gets a web card with title,
        // description and the image as its thumbnail.
        if ("SINA".equals(platform)) {
            image.setThumb(image);
            shareAction.withMedia(image).withText(title != null ? (title + url) : url);
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(content);
            web.setThumb(image);
            shareAction.withMedia(web);
        }

        // The install check runs after the media is built. When it fails, the listener receives
        // unInstall and neither the permission request nor the share happens.
        if (isUnInstalled(platform, shareListener)) return;
        checkPermission(shareAction,platform,shareListener);
    }

    @Override
    public void shareText(String platform, String title, String url, ShareListener shareListener) {
        if (isSharing) return;
        ShareAction shareAction = new ShareAction(activity);
        // No caller image is taken here: the thumbnail is always the launcher icon, and the title
        // is the only text attached to the web card.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
        shareAction.withMedia(web);

        if (isUnInstalled(platform, shareListener)) return;
        checkPermission(shareAction,platform,shareListener);
    }

    @Override
    public void shareImage(String platform, String filePath, ShareListener shareListener) {
        if (isSharing) return;
        ShareAction shareAction = new ShareAction(activity);

        UMImage image;
        String imageUel = filePath;

        // The path is mapped by ImagePrexUtil and the result picks the case. An empty string falls
        // back to the launcher icon; anything else is loaded as the image URL.
        if (!"".equals(ImagePrexUtil.ImageUrl(imageUel))) {
            String imageUrl = ImagePrexUtil.ImageUrl(imageUel);
            image = new UMImage(activity, imageUrl);
        } else {
            //如果没获取到图片，使用默认图片
            image = new UMImage(activity, R.mipmap.ic_launcher);
        }

        //分享
        image.setThumb(image);
        // Image shares carry an empty text, and the image serves as its own thumbnail.
        shareAction.withMedia(image).withText("");

        if (isUnInstalled(platform, shareListener)) return;
        checkPermission(shareAction,platform,shareListener);
    }

    @Override
    public void shareImage(String platform, Bitmap bitmap, ShareListener shareListener) {
        if (isSharing) return;
        ShareAction shareAction = new ShareAction(activity);
        // The bitmap goes to UMImage as given; unlike the file-path variant, this one has no
        // fallback image.
        UMImage image = new UMImage(activity, bitmap);
        image.setThumb(image);
        shareAction.withMedia(image).withText("");

        if (isUnInstalled(platform, shareListener)) return;
        checkPermission(shareAction,platform,shareListener);
    }

    private void checkPermission(ShareAction shareAction,String platform,ShareListener shareListener){

        // Only the exact string "QQ" triggers the runtime request for read and write external
        // storage; every other platform shares at once.
        if ("QQ".equals(platform)){
            new RxPermissions(activity)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                // With RxPermissions' request, granted is true only when both permissions are
                // granted. On refusal the user sees a toast and the listener gets shareError with
                // an empty Throwable.
                if (granted){
                    shareAction(shareAction,platform,shareListener);
                }else {
                    ToastUtil.showShortToast("请授权必要的权限！");
                    if (null != shareListener) shareListener.shareError(platform, new Throwable());
                }
            });
        } else {
            shareAction(shareAction,platform,shareListener);
        }
    }

    private void shareAction(ShareAction shareAction,String platform, ShareListener shareListener){
        // ShareUtils.getPlatform maps the string name to the SDK enum. The callbacks report back
        // with the caller's original platform string, not the enum.
        shareAction.setPlatform(ShareUtils.getPlatform(platform)).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                isSharing = true;
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                isSharing = false;
                if (null != shareListener) shareListener.shareSuccess(platform);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                isSharing = false;
                if (null != shareListener) shareListener.shareError(platform, throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                isSharing = false;
                if (null != shareListener) shareListener.shareCancel(platform);
            }
        }).share();
    }

    /**
     * Returns true when the mapped platform app is missing, after calling unInstall on the
     * listener if one is present. Returning false lets the share continue.
     */
    private boolean isUnInstalled(String platform, ShareListener shareListener) {
        boolean isInstall = ShareUtils.isPlatformInstall(activity, ShareUtils.getPlatform(platform));
        if (isInstall) return false;
        else {
            if (shareListener != null) shareListener.unInstall(platform);
            return true;
        }
    }
}
