/*
 * Shows an invite page in a com.tencent.smtt WebView and lets the page's JavaScript share or save
 * a poster image. The page URL comes from the deep-link query parameter "url", then the "url"
 * extra, and otherwise from the presenter, whose result arrives through inviteSuccess. The bridge
 * object "ZMParentsJsToAndroid" receives sharePosters and nativeRewardDetail calls. sharePosters
 * passes a share type and image URL to share, which either hands the image to ShareUtil for a
 * social channel or downloads it into an app folder and the gallery. Sharing waits on the storage
 * permission requested in onCreate, and onDestroy tears down the WebView and cancels any pending
 * download.
 */
package com.zenvevio.course.am.webview;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.cyvozo.lib.basic.utils.FileUtils;
import com.cyvozo.lib.basic.utils.IOCloseUtils;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zm.http.okhttp.OkHttpClientManager;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.base.BaseWebActivity;
import com.zenvevio.course.am.webview.presenter.InviteFriendPresenter;
import com.zenvevio.course.am.webview.view.IInviteFriendView;
import com.zenvevio.lib.base.rxpermission.RxPermissions;
import com.zenvevio.lib.share.ShareBean;
import com.zenvevio.lib.share.ShareCallBack;
import com.zenvevio.lib.share.ShareConstant;
import com.zenvevio.lib.share.ShareManager;
import com.zenvevio.lib.share.ShareUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendActivity extends BaseWebActivity<InviteFriendPresenter> implements IInviteFriendView {
    @BindView(R.id.bar_line)
    View barLine;
    /**
     * Set once by initUrl; if it stays empty, the page address is asked of the presenter instead.
     */
    private String urlString;

    //点击分享标识
    private String shareType;
    private String imgUrl;

    //点击进入打赏详情url
    private volatile String rewardDetailUrl;
    @BindView(R.id.reward_detail)
    View rewardDetail;

    public static final String URL = "url";


    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;

    private RxPermissions rxPermissions;
    /**
     * Stays false until RxPermissions emits, so a sharePosters call that arrives before the user
     * answers only shows the permission toast.
     */
    private volatile boolean hasPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxPermissions = new RxPermissions(this);
        initToolbarBack(toolbar, "邀请好友");
        barLine.setVisibility(View.GONE);

        initWebView();
        initUrl();

        // Opens a new instance of this activity for the reward page; if no URL has arrived yet,
        // that instance goes through its own initUrl fallback.
        rewardDetail.setOnClickListener(v -> openInviteFriendActivity(InviteFriendActivity.this, rewardDetailUrl));
        // RxPermissions emits a single true only when both storage permissions are granted;
        // denying either leaves sharing blocked for this activity's life.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            hasPermission = granted;
        });

    }

    @Override
    protected InviteFriendPresenter createPresenter() {
        return new InviteFriendPresenter(this);
    }

    /**
     * Precedence is query parameter, then intent extra, then presenter, so a deep link wins even
     * when an extra is also present.
     */
    private void initUrl() {
        //可以通过2个地方进行加载地址,scheme和intent.putExtra("url", url)
        //scheme
        Uri uri = getIntent().getData();
        if (uri != null) {
            urlString = uri.getQueryParameter("url");
        }
        if (StringUtils.isEmpty(urlString)) {
            urlString = getIntent().getStringExtra("url");
        }
        if (StringUtils.isEmpty(urlString)) {
            // With no URL, the page address is requested from the presenter; inviteSuccess is the
            // view callback that loads it.
            presenter.loadInvite();
        } else {
            webView.loadUrl(urlString);
        }
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        // Extends the base settings with storage and cache so the page can keep state across
        // loads.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // This name must match the one removed in destroyWebView; page scripts reach JsInterface
        // through it.
        webView.addJavascriptInterface(new JsInterface(), "ZMParentsJsToAndroid");
    }

    @Override
    protected BaseBridgeWebViewClient getBaseBridgeWebViewClient() {
        return new BaseBridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-http(s) schemes such as "mailto:" go to an external app through ACTION_VIEW
                // when one resolves; returning true in every branch keeps the WebView from trying
                // to load them, and unresolved schemes are dropped without notice.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        PackageManager packageManager = getPackageManager();
                        //检测系统中是否有应用来处理Uri链接
                        ResolveInfo info = packageManager.resolveActivity(intent, 0);
                        if (info != null) {
                            startActivity(intent);
                        } else {
                            //应用没有安装
                            return true;
                        }
                    } catch (ActivityNotFoundException e) {
                        return true;
                    }
                    return true;
                }
                // http and https links load in this same WebView.
                view.loadUrl(url);
                return false;
            }
        };
    }

    /**
     * WebView加载过程的错误处理
     *
     * @param view
     * @param errorCode
     * @param description
     * @param failingUrl
     */
    @Override
    protected void onWebReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onWebReceivedError(view, errorCode, description, failingUrl);
        // Replaces the error page with an empty load; the proxy toast only covers the Wi-Fi proxy
        // case.
        view.loadUrl("");
        if (NetworkUtils.isWifiProxy(InviteFriendActivity.this)) {
            ToastUtil.showShortToast("您好像设置了代理。请关闭后重试");
        }
    }


    @Override
    protected void onWebReceivedTitle(WebView view, String title) {
        super.onWebReceivedTitle(view, title);
        if (toolbar != null) {
            // An empty page title falls back to the app's fixed name.
            toolbar.setTitle(StringUtils.isEmpty(title) ? "掌门一对一" : title);
        }
    }


    @Override
    protected boolean oneselfDeal() {
        // Walks back through web history first and finishes only when there is none; returns true.
        goBack();
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware Back closes the activity at once instead of walking web history the way goBack
        // does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy while the activity's views still exist.
        destroyWebView();
        if (shareListener != null) {
            shareListener = null;
        }
        // Releases ShareManager's hold on this activity along with the listener cleared above.
        ShareManager.reless(this);
        if (rxPermissions != null) {
            rxPermissions = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so share SDKs that return through an activity result can reach
        // shareListener.
        ShareManager.onActivityResult(this, requestCode, resultCode, data);
    }


    /**
     * Detaches the WebView from its parent, stops loading, removes the bridge, disables JavaScript
     * and destroys it, ignoring any exception from destroy. It then nulls the field and cancels
     * any pending image download.
     */
    public void destroyWebView() {
        if (webView != null) {
            // 先从父布局移除再销毁
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            // 移除绑定的JS接口
            webView.removeJavascriptInterface("ZMParentsJsToAndroid");

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable ex) {
            }
            webView = null;
        }
        if (savePicCall != null) {
            savePicCall.cancel();
        }
    }

    /**
     * The context must be a BaseActivity because of the cast; the launch goes through
     * startActivityAfterLogin with the invite title.
     */
    public static void openInviteFriendActivity(Context context, String url) {
        Intent intent = new Intent(context, InviteFriendActivity.class);
        intent.putExtra(URL, url);
        ((BaseActivity) context).startActivityAfterLogin(intent, "邀请好友");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    public void inviteSuccess(String url) {
        // A null URL from the presenter is ignored and the current page stays.
        if (url != null) {
            webView.loadUrl(url);
        }
    }


    /**
     * Its methods are called from page JavaScript off the main thread, so view changes are posted
     * through PostMainThread.
     */
    private class JsInterface {

        @JavascriptInterface
        public void sharePosters(String result) {
            shareType = "0";
            imgUrl = null;
            try {
                JSONObject jsonObject = new JSONObject(result);
                shareType = jsonObject.optString("shareType");
                imgUrl = jsonObject.optString("imgUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Both sharing and saving are blocked until storage access has been granted.
            if (hasPermission) {
                share(shareType, imgUrl);
            } else {
                ToastUtil.showShortToast("请授权必要的权限！");
            }
        }

        @JavascriptInterface
        public void nativeRewardDetail(String result) {
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    // Shows the reward entry on the first call; later calls leave it visible.
                    if (rewardDetail != null && rewardDetail.getVisibility() != View.VISIBLE) {
                        rewardDetail.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The first reward URL sent by the page is kept and later ones are ignored.
            if (!TextUtils.isEmpty(rewardDetailUrl)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                rewardDetailUrl = jsonObject.optString("rewardDetailUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void share(String type, String img) {
        // "0" to "3" pick a social channel; "4" and any unknown value, including "", save the
        // image instead.
        switch (type) {
            case "1":
                //微信朋友圈
                beginShare(ShareConstant.ShareWay.WECHAT_CIRCLE, img);
                break;
            case "2":
                //微博
                beginShare(ShareConstant.ShareWay.WEIBO, img);
                break;
            case "3":
                //qq
                beginShare(ShareConstant.ShareWay.QQ, img);
                break;
            case "0":
                //微信分享
                beginShare(ShareConstant.ShareWay.WECHAT, img);
                break;
            case "4":
            default:
                //保存图片到本地
                savePic(img);
                break;
        }
    }

    /**
     * Only the latest download is kept, so destroyWebView cancels at most that one.
     */
    private Call savePicCall;

    private void savePic(String img) {

        savePicCall = OkHttpClientManager.getInstance().getOkHttpClient().newCall(new Request.Builder().url(img).get().build());
        // The callbacks run on an OkHttp worker thread, so every toast and gallery step is posted
        // to the main thread.
        savePicCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showSaveError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Bitmap bitmap;
                FileOutputStream fos = null;
                try {
                    bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    // If the body does not decode to a bitmap, no file is written and no toast is
                    // shown.
                    if (null != bitmap) {
                        File dir = FileUtils.mkdirsFolder(FileUtils.getAPPFilePath() + "/zenvevio/share/");
                        if (null == dir) {
                            showSaveError();
                            return;
                        }
                        // The name is the current milliseconds plus ".jpg"; createNewFile returns
                        // false if that file already exists, which counts as a failure.
                        File file = new File(dir, System.currentTimeMillis() + ".jpg");
                        if (!file.createNewFile()) {
                            showSaveError();
                            return;
                        }
                        fos = new FileOutputStream(file);
                        // Re-encodes the image as JPEG at quality 100, whatever its original
                        // format.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        PostMainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // insertImage adds a copy to the system gallery on top of the
                                    // file kept in the app folder.
                                    MediaStore.Images.Media.insertImage(InviteFriendActivity.this.getContentResolver(), file.getPath(), file.getName(), file.getName());
                                    // 最后通知图库更新
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    Uri uri;
                                    // From Android N the URI comes from FileProvider, and the
                                    // authority string must match the provider the app declares.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        uri = FileProvider.getUriForFile(InviteFriendActivity.this.getApplicationContext(), "com.zenvevio.course.am.file_provider", file);
                                    } else {
                                        uri = Uri.fromFile(file);
                                    }
                                    intent.setData(uri);
                                    LocalBroadcastManager.getInstance(InviteFriendActivity.this.getApplicationContext()).sendBroadcast(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The success toast shows even if the gallery steps above threw,
                                // because the file is already written.
                                ToastUtil.showShortToast("保存成功");
                            }
                        });
                    }
                } catch (Exception e) {
                    showSaveError();
                } finally {
                    // The stream is closed on every path, including the early returns above.
                    IOCloseUtils.close(fos);
                }
            }
        });
    }

    private void showSaveError() {
        PostMainThread.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast("保存失败");
            }
        });
    }

    private void beginShare(ShareConstant.ShareWay way, String img) {
        // Builds an image-only ShareBean with the launcher icon, and passes the page's URL through
        // ImagePrexUtil.ImageUrl first.
        ShareBean shareBean = new ShareBean.ImaBeanbuilder(R.mipmap.ic_launcher)
                .setIma(ImagePrexUtil.ImageUrl(img)).build();
        ShareUtil.getInstance().share(this, way, shareBean, shareListener);
    }

    /**
     * Maps share outcomes to toasts; onStart does nothing, and onDestroy clears this field.
     */
    private ShareCallBack shareListener = new ShareCallBack() {
        @Override
        public void onStart(ShareConstant.ShareWay shareWay) {
        }

        @Override
        public void onResult(ShareConstant.ShareWay shareWay) {
            showToast(shareWay, " 分享成功啦");
        }

        @Override
        public void onError(ShareConstant.ShareWay shareWay, Throwable throwable) {
            showToast(shareWay, " 分享失败啦");
        }

        @Override
        public void onCancel(ShareConstant.ShareWay shareWay) {
            ToastUtil.showShortToast("分享已取消");
        }

        @Override
        public void unInstall(ShareConstant.ShareWay shareWay) {
            showToast(shareWay, "", true);
        }
    };

    private void showToast(ShareConstant.ShareWay shareWay, String toastMsg) {
        showToast(shareWay, toastMsg, false);
    }

    /**
     * Builds the channel label; for example, a QQ error shows " QQ 分享失败啦". Ways not listed give an
     * empty label, and unInstall passes an empty message with isUninstaill true to show the
     * install prompt instead.
     */
    private void showToast(ShareConstant.ShareWay shareWay, String pmsg, boolean isUninstaill) {
        String content = "";
        switch (shareWay) {
            case WECHAT:
                content = " 微信";
                break;
            case QQ:
                content = " QQ";
                break;
            case WEIBO:
                content = " 新浪微博";
                break;
            case WECHAT_CIRCLE:
                content = " 微信朋友圈";
                break;

        }
        if (isUninstaill) {
            ToastUtil.showShortToast("您暂时没有安装" + content + ",请安装后重试");
        } else {
            ToastUtil.showShortToast(content + pmsg);
        }
    }

}
