/*
 * A share dialog fragment pinned to the bottom of the screen. Before the user taps, a caller
 * supplies a ShareBean, a Context that must be a FragmentActivity, and optionally a ShareListener.
 * Taps reach onViewClicked through SharePublicClassDialog_ViewBinding. onViewClicked logs an
 * analytics event chosen by the bean's fromWhere value and calls doShare with a platform key.
 * doShare builds a ShareModelImpl on first use and passes it the bean plus either the caller's
 * listener or a built-in one that shows a toast for each outcome. Every outcome path closes the
 * dialog if it is still showing.
 */
package com.zenvevio.course.am.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseDialogFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.share.bean.ShareBean;
import com.zenvevio.course.am.share.listener.ShareListener;
import com.zenvevio.course.am.share.model.ShareModelImpl;

@SuppressLint("ValidFragment")
public class SharePublicClassDialog extends BaseDialogFragment {
    public static final String TAG = "SharePublicClassDialog";

    private ShareModelImpl shareModelImpl;
    private ShareListener mShareListener;
    private ShareBean shareBean;
    private Context shareContext;

    /**
     * Lets outside taps and the back key cancel the dialog. If the window exists, it is stretched
     * to full width at content height and anchored to the bottom with a fade animation; otherwise
     * the default layout stays.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCanceledKeyBack(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.AnimationBottomFade);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    /**
     * This must be a FragmentActivity, because doShare casts it when it first builds the share
     * model; any other Context throws ClassCastException on the first share tap.
     */
    public void setShareContext(Context context) {
        shareContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_public_clas;
    }

    public void setScreenChanged() {

    }

    /**
     * Wired to these five ids by SharePublicClassDialog_ViewBinding. With no ShareBean set, every
     * button, cancel included, just closes the dialog and logs no event.
     */
    @OnClick({R.id.wechat, R.id.weixin_friend, R.id.qq, R.id.weibo, R.id.cancel})
    public void onViewClicked(View view) {
        if (null == shareBean) {
            dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.wechat:
                doShare("WEIXIN");
                // The event key depends on fromWhere: "knowledge" and "chapter" get their own
                // keys, and any other value, including null, falls through to the public-class
                // key.
                if ("knowledge".equals(shareBean.getFromWhere())) {
                    AgentConstant.onEvent("2_zsdstxq_fx_wx");
                } else if ("chapter".equals(shareBean.getFromWhere())) {
                    AgentConstant.onEvent("2_jczjstxq_fx_wx");
                } else {
                    AgentConstant.onEvent("2_gongkaike_fenxiang_wx");
                }
                break;
            case R.id.weixin_friend:
                // doShare may already have dismissed the dialog, but the event below is still
                // recorded because it runs afterwards.
                doShare("WEIXIN_CIRCLE");
                if ("knowledge".equals(shareBean.getFromWhere())) {
                    AgentConstant.onEvent("2_zsdstxq_fx_pyq");
                } else if ("chapter".equals(shareBean.getFromWhere())) {
                    AgentConstant.onEvent("2_jczjstxq_fx_pyq");
                } else {
                    AgentConstant.onEvent("2_gongkaike_fenxiang_pyq");
                }
                break;
            case R.id.qq:
                // QQ logs a single event whatever fromWhere holds.
                doShare("QQ");
                AgentConstant.onEvent("2_gongkaike_fenxiang_qq");
                break;
            case R.id.weibo:
                doShare("SINA");
                if ("knowledge".equals(shareBean.getFromWhere())) {
                    AgentConstant.onEvent("2_zsdstxq_fx_wb");
                } else if ("chapter".equals(shareBean.getFromWhere())) {
                    AgentConstant.onEvent("2_jczjstxq_fx_wb");
                } else {
                    AgentConstant.onEvent("2_gongkaike_fenxiang_wb");
                }
                break;
            case R.id.cancel:
                dismiss();
                // Cancel logs an event only for the knowledge or chapter sources; any other source
                // closes without one.
                if ("knowledge".equals(shareBean.getFromWhere())) {
                    AgentConstant.onEvent("2_zsdstxq_fx_qxfx");
                } else if ("chapter".equals(shareBean.getFromWhere())) {
                    AgentConstant.onEvent("2_jczjstxq_fx_qxfx");
                }
                break;
        }
    }

    private void doShare(String name) {
        // The model is created once and reused for later taps.
        if (null == shareModelImpl) {
            shareModelImpl = new ShareModelImpl((FragmentActivity) shareContext);
        }
        // With a caller's listener, the dialog closes as soon as the share call returns, and
        // handling the outcome is left to that listener. The built-in listener below instead
        // closes the dialog from its callbacks.
        if (null != mShareListener) {
            shareModelImpl.share(name, shareBean, mShareListener);
            if (isShowing()) {
                dismiss();
            }
        } else {
            shareModelImpl.share(name, shareBean, new ShareListener() {

                @Override
                public void shareSuccess(String type) {
                    // Known keys are shown under their platform's name; any other key is echoed as
                    // is, e.g. "X" gives "X 分享成功啦".
                    switch (type) {
                        case "QQ":
                            ToastUtil.showShortToast("QQ分享成功啦");
                            break;
                        case "WEIXIN":
                            ToastUtil.showShortToast("微信分享成功啦");
                            break;
                        case "WEIXIN_CIRCLE":
                            ToastUtil.showShortToast("微信朋友圈分享成功啦");
                            break;
                        case "SINA":
                            ToastUtil.showShortToast("新浪微博分享成功啦");
                            break;
                        default:
                            ToastUtil.showShortToast(type + " 分享成功啦");
                    }
                    // Checking isShowing first stops a callback that arrives after the dialog has
                    // closed from dismissing it a second time.
                    if (isShowing()) {
                        dismiss();
                    }
                }

                @Override
                public void shareCancel(String type) {
                    if (isShowing()) {
                        dismiss();
                    }
                }

                @Override
                public void shareError(String type, Throwable throwable) {
                    // Mirrors the success mapping: known keys get a platform name and any other
                    // key is echoed back.
                    switch (type) {
                        case "QQ":
                            ToastUtil.showShortToast("QQ 分享失败啦");
                            break;
                        case "WEIXIN":
                            ToastUtil.showShortToast("微信 分享失败啦");

                            break;
                        case "WEIXIN_CIRCLE":

                            ToastUtil.showShortToast("微信朋友圈 分享失败啦");
                            break;
                        case "SINA":
                            ToastUtil.showShortToast("新浪微博 分享失败啦");
                            break;
                        default:
                            ToastUtil.showShortToast(type + " 分享失败啦");
                    }
                    if (isShowing()) {
                        dismiss();
                    }
                }

                @Override
                public void unInstall(String type) {
                    // WEIXIN and WEIXIN_CIRCLE share one message. An unknown key shows no toast
                    // here but still closes the dialog.
                    switch (type) {
                        case "QQ":
                            ToastUtil.showShortToast("您暂时没有安装QQ,请安装后重试");
                            break;
                        case "WEIXIN":
                            ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
                            break;
                        case "WEIXIN_CIRCLE":
                            ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
                            break;
                        case "SINA":
                            ToastUtil.showShortToast("您暂时没有安装新浪微博,请安装后重试");
                            break;
                    }
                    if (isShowing()) {
                        dismiss();
                    }
                }
            });
        }

    }

    /**
     * Once set, this listener replaces the built-in toast listener for every later share and makes
     * doShare dismiss right after calling share.
     */
    public void setShareListener(ShareListener shareListener) {
        mShareListener = shareListener;
    }

    /**
     * Without a bean, onViewClicked only dismisses, so this has to be set before the dialog is
     * shown for sharing to work.
     */
    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }
}
