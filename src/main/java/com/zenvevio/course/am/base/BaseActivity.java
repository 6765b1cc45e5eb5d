/*
 * Base activity for the app's screens. onCreate inflates the layout from getLayoutResId and binds
 * views with ButterKnife. Depending on the useEventBus, useRxBus and useIpCheck hooks, it also
 * registers with EventBus, forwards RxBus events to onEvent, and shows the one-time login IP
 * warning. onDestroy undoes the same registrations, keyed by the same hooks, and passes handlerTag
 * to PostMainThread.destroy. The getResources override pins font scaling to the default. The
 * startActivity...AfterLogin methods redirect to LoginActivity when no user is stored, carrying
 * the original target in extras.
 */
package com.zenvevio.course.am.base;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.BaseAppCompatActivity;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.presenter.IpWornPresenter;

import rx.Subscription;
import rx.functions.Action1;

public abstract class BaseActivity extends BaseAppCompatActivity {

    protected String handlerTag;
    private Unbinder unbinder;
    /**
     * Only assigned when useRxBus returns true, so onDestroy checks it for null before
     * unsubscribing.
     */
    private Subscription rxSubscription;
    /**
     * Boolean intent extra read by startActivityAfterLogin(Intent, String); when true, the login
     * page is shown even if a user is stored.
     */
    public static final String FORCE_LOGIN = "forceLogin";

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here runs the override below, which resets a non-default font scale
        // before the superclass handles the new configuration; the returned value is not needed.
        if (newConfig.fontScale != 1)//非默认值
        {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any font scale other than 1 is reset, so text ignores the system font size setting. For
        // example, a scale of 1.3 is replaced through setToDefaults, which also resets the other
        // configuration fields, and updateConfiguration applies that to this Resources object
        // before it is returned.
        if (res != null && res.getConfiguration().fontScale != 1) //非默认值
        {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlerTag = PostMainThread.generateTag(BaseActivity.class);
        // The content view must be set before ButterKnife.bind, which looks up the annotated views
        // in the inflated layout.
        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
        if (useEventBus()) {
            EventBusHelper.register(this);
        }
        if (useRxBus()) {
            // Each object posted on the RxBus is handed to onEvent, which does nothing unless a
            // subclass overrides it.
            rxSubscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
                @Override
                public void call(Object obj) {
                    onEvent(obj);
                }
            });
        }
        if (useIpCheck()) {
            // Runs on each creation of an activity that keeps the default useIpCheck of true, so
            // the warning appears on the first page created after the flag is stored as "0".
            checkIpWorn();
        }
    }


    protected void initToolbar(Toolbar mToolbar, String title) {
        // Null and empty titles both end as an empty toolbar title.
        if (TextUtils.isEmpty(title)) {
            mToolbar.setTitle("");
        } else {
            mToolbar.setTitle(title);
        }
        // Must run before callers use getSupportActionBar, which has to return this toolbar.
        setSupportActionBar(mToolbar);
    }

    protected void initToolbarBack(Toolbar mToolbar, String title) {
        initToolbar(mToolbar, title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subclasses whose oneselfDeal returns true handle the back arrow themselves;
                // otherwise the page finishes.
                if (!oneselfDeal()) finish();
            }
        });
    }

    protected void initToolbarBackWhite(Toolbar mToolbar, String title) {
        initToolbar(mToolbar, title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Identical to initToolbarBack except for the white back icon.
        mToolbar.setNavigationIcon(R.drawable.icon_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!oneselfDeal()) finish();
            }
        });
    }


    protected void initToolbarBack(Toolbar mToolbar, int title) {
        // Resolves the string resource through the overridden getResources, then delegates to the
        // String version.
        initToolbarBack(mToolbar, getResources().getString(title));
    }

    protected abstract int getLayoutResId();

    protected boolean useEventBus() {
        return false;
    }

    protected boolean useRxBus() {
        return false;
    }

    /**
     * IP checking is on by default, unlike the two bus hooks; a page returns false to never show
     * the warning.
     */
    protected boolean useIpCheck() {
        return true;
    }

    protected void onEvent(Object object) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PostMainThread.destroy(handlerTag);
        unbinder.unbind();
        // useEventBus must return the same value here as in onCreate, or the activity is
        // unregistered without having been registered, or stays registered.
        if (useEventBus()) {
            EventBusHelper.unregister(this);
        }
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }


    /**
     * 是否自行处理关闭时事件
     */
    protected boolean oneselfDeal() {
        // Returning true stops the toolbar back-arrow listeners from calling finish.
        return false;
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void onlineHelpSummit(String reason) {
    }

    /**
     * 未登录需要跳转登录页判断
     **/
    public void startActivityAfterLogin(Intent intent) {
        // A null result from UserInfoDaoHelper.get means no user is stored. The caller's intent is
        // changed in place: its component becomes LoginActivity, and the original target's class
        // name goes into the className extra. An intent without an explicit component gets no
        // className extra.
        if (UserInfoDaoHelper.get() == null) {
            ComponentName componentName = new ComponentName(this, LoginActivity.class);
            if (null != intent.getComponent()) {
                intent.putExtra("className", intent.getComponent().getClassName());
            }
            intent.setComponent(componentName);
            super.startActivity(intent);
        } else {
            super.startActivity(intent);
        }
    }

    public void startActivityAfterLogin(Intent intent, String path) {
        // FORCE_LOGIN makes the login redirect happen even for a stored user; a non-empty path is
        // also stored in the intent_path extra.
        boolean isForceLogin = intent.getBooleanExtra(FORCE_LOGIN, false);
        if (UserInfoDaoHelper.get() == null || isForceLogin) {
            ComponentName componentName = new ComponentName(this, LoginActivity.class);
            if (null != intent.getComponent()) {
                intent.putExtra("className", intent.getComponent().getClassName());
            }
            if (!StringUtils.isEmpty(path)) {
                intent.putExtra("intent_path", path);
            }
            intent.setComponent(componentName);
        }
        // Whether redirected or not, the same intent object is started once here.
        super.startActivity(intent);
    }


    public void startActivityForResultAfterLogin(Intent intent, String path, int requestCode) {
        // Unlike the overload above, FORCE_LOGIN is not consulted here. When redirected, the
        // request code goes with the LoginActivity intent, so the result comes from whatever
        // activity that intent launches.
        if (UserInfoDaoHelper.get() == null) {
            ComponentName componentName = new ComponentName(this, LoginActivity.class);
            if (null != intent.getComponent()) {
                intent.putExtra("className", intent.getComponent().getClassName());
            }
            if (!StringUtils.isEmpty(path)) {
                intent.putExtra("intent_path", path);
            }
            intent.setComponent(componentName);

            super.startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 登录 IP 异常提醒
     */
    protected void checkIpWorn(){
        // Only the string "0" triggers the prompt; the empty default means nothing is shown when
        // the key was never written.
        String is_need_check_ip = PreferencesUtils.getString("need_Ip_worn", "");
        if ("0".equals(is_need_check_ip)) {
            // Text stored under need_Ip_worn_copywriting takes priority over the built-in fallback
            // message.
            String clockMsgTitle = PreferencesUtils.getString("need_Ip_worn_copywriting",
                    "\u672c\u6b21\u767b\u5f55\u5f02\u5e38,\u5df2\u7eb3\u5165\u76d1\u63a7,\u5982\u679c\u4e3a\u672c\u4eba\u64cd\u4f5c,\u8bf7\u5ffd\u7565");
            CommonDialogStyle mStyle = new CommonDialogStyle.StyleBuilder().setHasTitle(false)
                    .setContentText(clockMsgTitle)
                    .setHasLeftBtn(true)
                    .setBtnRightText("\u4e0a\u62a5\u5f02\u5e38").setBtnleftText("\u5ffd\u7565").build();
            // The left button reports 0 with the ignore event and the right button reports 1 with
            // the confirm event; each creates a fresh IpWornPresenter, then dismisses the dialog.
            WithoutFoxDialog ipWornDialog = new WithoutFoxDialog(this, mStyle, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {
                    new IpWornPresenter().onIpWorn(0);
                    AgentConstant.onEvent("address_alarm_ignore");
                    dialog.dismiss();
                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    new IpWornPresenter().onIpWorn(1);
                    AgentConstant.onEvent("address_alarm_confirm");
                    dialog.dismiss();
                }
            });
            //页面destroy 的时候不弹出
            if (!isDestroyed()&& !isFinishing()) {
                // The flag is cleared only after showing, so a page that is already finishing
                // leaves it at "0" and the next created page still shows the warning once.
                ipWornDialog.show();
                //只提示一次
                PreferencesUtils.putString("need_Ip_worn", "");
            }
        }
    }
}
