/*
 * Hosts a web page and connects it to native toolbar colouring, task routing and poster sharing.
 * onCreate reads the target address and attaches the base class's webView to flWeb. The first
 * onResume calls loadWebView, which either appends platform and token to that address or, when
 * there is none, fetches a ResourceBean and opens its growth entrance with header values.
 * registerHandler wires the named JS bridge calls. A poster is cached as a decoded file and then
 * either confirmed as saved or passed to ShareUtil, whose callback reports a growth event through
 * VipGrowthUtil. Back presses walk the web history before finishing, and onDestroy tears the
 * webView down.
 */
package com.zenvevio.course.am.webview;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.MD5;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseWebActivity;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.course.am.taskcenter.TaskCenterActivity;
import com.zenvevio.course.am.taskcenter.action.ITaskAction;
import com.zenvevio.course.am.taskcenter.action.TaskActionFactory;
import com.zenvevio.course.am.taskcenter.bean.TaskItem;
import com.zenvevio.lib.base.rxpermission.RxPermissions;
import com.zenvevio.lib.share.ShareBean;
import com.zenvevio.lib.share.ShareCallBack;
import com.zenvevio.lib.share.ShareConstant;
import com.zenvevio.lib.share.ShareManager;
import com.zenvevio.lib.share.ShareUtil;
import com.zenvevio.lib.zml.BridgeHandler;
import com.zenvevio.lib.zml.CallBackFunction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 会员点击通道界面
 */
public class VipCenterActivity extends BaseWebActivity {

    /**
     * Intent extra key: enter stores the page address under it, and onCreate reads it back.
     */
    public static final String URL = "url";

    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * True while progress is below 100. onResume will not reload while it is set, so a return from
     * a task screen during a load leaves isClickTaskCenter pending for a later resume.
     */
    private boolean isloading = false;
    /**
     * Page address from the launching Intent; null makes loadWebView take the resource-bean path.
     */
    private String url;
    private ProgressDialog dialog;
    /**
     * Set by the task bridge handlers before they leave this screen. onResume reloads once on
     * return and clears it, but only when no load is running.
     */
    private boolean isClickTaskCenter = false;

    @BindView(R.id.fl_web)
    FrameLayout flWeb;
    /**
     * Makes the first onResume load the page even though no task screen was opened.
     */
    private boolean isFirstStart = true;
    /**
     * Filled in onCreate and sent as the version header on the resource-bean path only.
     */
    private String versionName = "";

    @Override
    public void onWebProgressChanged(WebView view, int newProgress) {
        super.onWebProgressChanged(view, newProgress);
        // Any value below 100, such as 40, counts as still loading; only 100 clears the flag.
        if (newProgress < 100) {
            isloading = true;
        } else {
            isloading = false;
        }
    }

    @Override
    public void onWebReceivedTitle(WebView view, String title) {
        if (toolbar != null) {
            // An empty or null page title falls back to the fixed member-centre title.
            toolbar.setTitle(StringUtils.isEmpty(title) ? "会员中心" : title);
        }
    }

    @Override
    protected void onWebReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Clears the loading flag so an SSL failure does not block later reloads in onResume.
        isloading = false;
    }

    /**
     * Opens this screen for the given address; a null url makes loadWebView use the resource-bean
     * path instead.
     */
    public static void enter(Context context, String url) {
        Intent intent = new Intent(context, VipCenterActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBackWhite(toolbar, "");
        url = getIntent().getStringExtra(URL);
        // Shown only while base64ToFile decodes and writes a poster.
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");
        // Index 0 places the web view beneath any children already in flWeb.
        flWeb.addView(webView, 0);
        versionName = PackageUtils.getAppVersionName(this);
    }

    /**
     * Chooses how to load the page from userInfoBean and url. With no user info it opens login
     * instead. Because isFirstStart is already false by then, returning from login does not load
     * the page unless isClickTaskCenter is set.
     */
    private void loadWebView() {
        if (userInfoBean != null) {
            if (url != null && webView != null) {
                // Example: url "a/vip" with access token "t1" loads
                // "a/vip?platform=xs1v1app&token=t1".
                webView.loadUrl(url + "?platform=xs1v1app&token=" + userInfoBean.getAccessToken());
            } else {
                // When there is no url, the toolbar gets the fixed colour and the address comes
                // from the server resource bean.
                toolbar.setBackgroundColor(getResources().getColor(R.color.color_FF4F5F));
                final HashMap<String,String> header = new HashMap<>();
                header.put("token",userInfoBean.getAccessToken());
                header.put("platform", AppConstants.PLATFORM);
                header.put("version", versionName);
                // The presenter callback rechecks webView because onDestroy sets it to null, and
                // the result may come in after that.
                new ResourcePresenter() {
                    @Override
                    protected void onGetResourceData(ResourceBean bean) {
                        if(webView!=null)
                        {
                            // An empty growth entrance leaves the page unloaded. Otherwise the
                            // user id goes in the query, and token, platform and version go as
                            // request headers.
                            if (!StringUtils.isEmpty(bean.getGrowth_entrance())) {
                                webView.loadUrl(bean.getGrowth_entrance() + "?userId=" + userInfoBean.getUserId(), header);
                            }
                        }
                    }

                    @Override
                    public void onFail(String error) {

                    }
                }.getResourceData();
            }
        } else {
            LoginActivity.login(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume always loads; later resumes reload only after a task screen was opened
        // and loading has finished.
        if (isFirstStart) {
            isFirstStart = false;
            loadWebView();
        } else if (!isloading && isClickTaskCenter) {
            loadWebView();
            isClickTaskCenter = false;
        }
    }


    /**
     * Parses data as JSON. When its "data" field starts with "#", such as "#FF4F5F", that value
     * becomes the toolbar colour. Bad JSON or a colour Color.parseColor rejects is caught and only
     * printed.
     */
    @Override
    protected void handleJsToNativeAction(String data, CallBackFunction function) {
        super.handleJsToNativeAction(data, function);
        LogUtils.i("jsToNativeAction", "s: " + data);
        try {
            JSONObject object = new JSONObject(data);
            String param = object.optString("data");
            if (toolbar != null && param != null && param.startsWith("#")) {
                toolbar.setBackgroundColor(Color.parseColor(param));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void registerHandler() {
        super.registerHandler();
        // Applies the same "#colour" toolbar rule as handleJsToNativeAction to calls made under
        // this handler name.
        webView.registerHandler("jsToNativeAction", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i("jsToNativeAction", "s: " + data);
                try {
                    JSONObject object = new JSONObject(data);
                    String param = object.optString("data");
                    if (toolbar != null && param != null && param.startsWith("#")) {
                        toolbar.setBackgroundColor(Color.parseColor(param));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //任务中心跳转
        webView.registerHandler("routerToTaskDetail", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                try {
                    // Bridge calls that arrive after the activity is destroyed are ignored.
                    if (isDestroyed()) {
                        return;
                    }
                    // Set before routing so that onResume reloads the page when the user comes
                    // back.
                    isClickTaskCenter = true;
                    JSONObject jsonObject = new JSONObject(s);
                    String taskCode = jsonObject.optString("taskCode");
                    // optString returns "" for a missing key, so TaskActionFactory receives an
                    // empty taskCode in that case.
                    ITaskAction action = TaskActionFactory.createTaskAction(taskCode);
                    TaskItem task = new TaskItem();
                    task.setTaskCode(taskCode);
                    task.setActionUrl(jsonObject.optString("actionUrl"));
                    action.doAction(VipCenterActivity.this, task);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //任务中心
        webView.registerHandler("routerToTaskCenter", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                if (isDestroyed()) {
                    return;
                }
                // Set before leaving this screen so the page reloads when the user returns through
                // onResume.
                isClickTaskCenter = true;
                startActivityAfterLogin(new Intent(VipCenterActivity.this, TaskCenterActivity.class), "任务中心");
            }
        });

        webView.registerHandler("sharePosters", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // getExternalFilesDir returns null when external storage is unavailable, and the
                // request is then dropped; it is called again below once known to be non-null.
                if (getExternalFilesDir("zenvevio") == null) return;

                // Reset first, so a JSON failure leaves type 0, which share ignores.
                shareType = 0;
                imgUrl = null;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    shareType = jsonObject.optInt("type");
                    imgUrl = jsonObject.optString("image");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Cache path is the share folder under the app's external files dir plus the MD5
                // of the image string plus ".jpg". The same poster data therefore maps to the same
                // file and is decoded only once.
                path = getExternalFilesDir("zenvevio").getAbsolutePath() + File.separator + "share" + File.separator + MD5.getStringMD5(imgUrl) + ".jpg";
                file = new File(path);
                File parentFile = file.getParentFile();
                // Only the immediate share folder is created; its parent already exists because
                // the check above returned a directory.
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdir();
                }
                // A cached file is used directly. Otherwise base64ToFile decodes it first and then
                // confirms or shares when it completes.
                if (file != null && file.exists()) {
                    share(file);
                } else {
                    base64ToFile(imgUrl, path, shareType);
                }


            }
        });
    }

    private RxPermissions rxPermissions;
    /**
     * Action code from the last sharePosters call: 1 saves, 2 to 5 pick a share target, and any
     * other value is ignored by share.
     */
    private int shareType;
    /**
     * Poster file for the current request, set in sharePosters.
     */
    private File file;

    /**
     * Dispatches on the shareType field rather than a parameter. Types 2 to 5 map to WECHAT,
     * WECHAT_CIRCLE, WEIBO and QQ.
     */
    private void share(File file) {
        switch (shareType) {
            case 1:
                //保存图片
                if (file != null && file.exists()) {
                    ToastUtil.showShortToast("图片已保存");
                } else {
                    // A missing file is decoded again. For type 1, base64ToFile toasts instead of
                    // calling share, so this does not recurse.
                    base64ToFile(imgUrl, path, shareType);
                }
                break;
            case 2:
                //share to wx
                beginShare(ShareConstant.ShareWay.WECHAT, file);
                break;
            case 3:
                //share to friends
                beginShare(ShareConstant.ShareWay.WECHAT_CIRCLE, file);
                break;
            case 4:
                //share to weibo
                beginShare(ShareConstant.ShareWay.WEIBO, file);

                break;
            case 5:
                //share to qq
                beginShare(ShareConstant.ShareWay.QQ, file);
                break;
            default:
        }
    }

    /**
     * Target file path computed in sharePosters and reused by share when the file must be written
     * again.
     */
    private String path;


    /**
     * Base64 image data from the sharePosters call; it is both the decode input and the source of
     * the file-name hash.
     */
    private String imgUrl;

    /**
     * Decodes and writes on the io scheduler, then handles the result on the main thread. The
     * dialog stays up for the whole operation and is dismissed on success and on error. The
     * shareType parameter picks between save and share, while share itself reads the field.
     */
    public void base64ToFile(final String base64Str, final String path,final int shareType) {
        if (dialog != null) {
            dialog.show();
        }
        Observable.just(base64Str)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String base64Str) {
                        // A malformed base64 string makes decode throw, which routes to the error
                        // consumer and its retry toast.
                        byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
                        for (int i = 0; i < bytes.length; i++) {
                            if (bytes[i] < 0) {
                                bytes[i] += 256;
                            }
                        }

                        FileOutputStream out = null;
                        File file = null;

                        try {
                            // If the write fails, file stays null, so the success consumer only
                            // dismisses the dialog and shows nothing else.
                            out = new FileOutputStream(path);
                            out.write(bytes);
                            out.flush();

                            file = new File(path);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return file;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Only an existing file leads to a toast, a share or a gallery entry.
                        if (file != null && file.exists()) {
                            if (shareType == 1) {
                                ToastUtil.showShortToast("保存成功");
                            } else {
                                share(file);
                            }

                            // 其次把文件插入到系统图库
                            try {
                                // The gallery insert and the scan broadcast run after the toast or
                                // share. Any exception from them is caught and printed without
                                // affecting the share.
                                MediaStore.Images.Media.insertImage(getContentResolver(), path, file.getName(), file.getName());


                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri;
                                // From API 24 (N) onward, a content URI from the FileProvider
                                // authority is used instead of a file URI.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    uri = FileProvider.getUriForFile(getApplicationContext(), "com.zenvevio.course.am.file_provider", file);
                                } else {
                                    uri = Uri.fromFile(file);
                                }
                                mediaScanIntent.setData(uri);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(mediaScanIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Reached for decode failures and for any other exception thrown inside
                        // the map step.
                        ToastUtil.showShortToast("保存出错，请重新尝试！");
                    }
                });
    }


    /**
     * Wraps the file in an image ShareBean and hands it to ShareUtil; results come back through
     * shareListener.
     */
    public void beginShare(ShareConstant.ShareWay way, File file) {
        ShareBean build = new ShareBean.ImaBeanbuilder(file).build();
        ShareUtil.getInstance().share(this, way, build, shareListener);
    }


    /**
     * Share outcomes: only success reports a growth event, and every outcome except onStart shows
     * a toast.
     */
    private ShareCallBack shareListener = new ShareCallBack() {
        @Override
        public void onStart(ShareConstant.ShareWay shareWay) {

        }

        @Override
        public void onResult(ShareConstant.ShareWay shareWay) {
            // 上传成长值
            VipGrowthUtil.shareGrowth();
            // Example: for WECHAT the toast reads " 微信" followed by " 分享成功啦".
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
            // Example: for QQ the toast reads "您暂时没有安装 QQ,请安装后重试".
            showToast(shareWay, "", true);
        }
    };

    @Override
    protected boolean oneselfDeal() {
        // Routes this hook through the same history-aware back handling as the back key.
        goBack();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the page history first; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Steps back in web history when possible; otherwise clears the web view's children and
     * finishes. Nothing happens once webView is null.
     */
    private void goBack() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                webView.removeAllViews();
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so ShareManager can complete share flows that return through an
        // activity result.
        ShareManager.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Releases share resources and tears down the web view before calling super.onDestroy. webView
     * is set to null so that late presenter callbacks skip their load.
     */
    @Override
    protected void onDestroy() {
        if (rxPermissions != null) {
            rxPermissions = null;
        }
        if (shareListener != null) {
            shareListener = null;
        }
        ShareManager.reless(this);
        if (webView != null) {
            webView.unregisterHandler("sharePosters");
            // flWeb is emptied first so the web view is detached from the layout before it is
            // stopped and destroyed.
            flWeb.removeAllViews();
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private void showToast(ShareConstant.ShareWay way, String msg) {
        showToast(way, msg, false);
    }

    /**
     * Maps the share target to a display label. Any other way gets an empty label, so the toast
     * shows only msg.
     */
    private void showToast(ShareConstant.ShareWay way, String msg, boolean isNotInstalled) {
        String shareType = "";
        switch (way) {
            case WECHAT:
                shareType = " 微信";
                break;
            case WECHAT_CIRCLE:
                shareType = " 微信朋友圈";
                break;
            case QQ:
                shareType = " QQ";
                break;
            case WEIBO:
                shareType = " 新浪微博";
                break;
            default:
        }
        if (isNotInstalled) {
            ToastUtil.showShortToast("您暂时没有安装" + shareType + ",请安装后重试");
        } else {
            ToastUtil.showShortToast(shareType + msg);
        }
    }
}
