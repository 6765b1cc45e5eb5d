/*
 * Shows the app's about screen: the version name with the distribution channel, links to the user
 * agreement and privacy policy, an update check and a confirm-then-dial customer service call. The
 * presenter built in createPresenter loads the service phone number and reports back through
 * onSuccessView, which replaces the default number held in servicePhone. The call path runs
 * through showDialog, which either dials at once or asks for CALL_PHONE. In the second case
 * onRequestPermissionsResult places the call and closes the dialog that showDialog left open.
 */
package com.zenvevio.course.am.usercenter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.welvinix.lib.update.UpdateBean;
import com.welvinix.lib.update.UpdateManager;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.application.ChannelHelper;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.update.UpdateVersionDataBean;
import com.zenvevio.course.am.update.UpdateVersionUtil;
import com.zenvevio.course.am.usercenter.bean.AboutZMLPhoneDataBean;
import com.zenvevio.course.am.usercenter.presenter.AboutZenveVioPresenter;
import com.zenvevio.course.am.usercenter.view.IAboutZmView;
import com.zenvevio.course.am.login.PrivacyPermissionWebActivity;

public class AboutZenvevioActivity extends BaseMvpActivity<AboutZenveVioPresenter> implements View.OnClickListener, IAboutZmView {
    public final static String TAG = AboutZenvevioActivity.class.getSimpleName();
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.check_update_text)
    TextView mCheckUpdateText;
    @BindView(R.id.app_version)
    TextView mAppVersion;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    /**
     * Request code passed to requestPermissions in showDialog and matched in
     * onRequestPermissionsResult; its value only has to agree between those two places.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Enter and exit animations, built once in onCreate and reused by every dialog that showDialog
     * creates.
     */
    private BounceTopEnter inAnimator;
    private SlideBottomExit outAnimator;
    @BindView(R.id.customer_service_phone_text)
    TextView mCustomerServicPhoneText;
    /**
     * Number dialed until onSuccessView supplies a non-empty one; the dialog text and the tel: URI
     * both read this field at the moment they run.
     */
    private String servicePhone = "1234-5678";
    /**
     * Holds the latest dialog from showDialog; onRequestPermissionsResult dismisses it after the
     * permission answer, so it must have been set before a permission request can return.
     */
    private MaterialDialog dialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getString(R.string.about_app));
        inAnimator = new BounceTopEnter();
        outAnimator = new SlideBottomExit();

        // Asynchronous load whose result arrives later in onSuccessView, so servicePhone keeps its
        // default until then.
        presenter.loadPhone();

        // The text is the app_version string formatted with the version name, followed by a colon
        // and the channel name.
        mAppVersion.setText(getString(R.string.app_version, PackageUtils.getAppVersionName(this)) + ":" + ChannelHelper.getChannel());

        tvRegister.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);

    }

    @Override
    protected AboutZenveVioPresenter createPresenter() {
        return new AboutZenveVioPresenter(this);
    }

    private void checkUpdate() {

        // Anonymous subclass: the trailing checkUpdate call starts the request, and the outcome
        // arrives in updateVersionData or updateError.
        new UpdateVersionUtil(this) {
            @Override
            public void updateVersionData(UpdateVersionDataBean updateVersionDataBean) {
                // Drops the result when the activity is finishing or already destroyed, because
                // showing a dialog or toast for such an activity can fail.
                if (AboutZenvevioActivity.this == null || AboutZenvevioActivity.this.isDestroyed() || AboutZenvevioActivity.this.isFinishing()) {
                    return;
                }
                if (updateVersionDataBean == null) {
                    return;
                }

                if (updateVersionDataBean.update) {
                    UpdateBean bean = new UpdateBean.UpdateDialogBuilder()
                            .setAppSpace(updateVersionDataBean.targetSize)
                            .setFouceUpdate(updateVersionDataBean.minForceUpdate > PackageUtils.getAppVersionCode(AboutZenvevioActivity.this))
                            .setUpdateData(updateVersionDataBean.updateLog)
                            .setDownloadUrl(updateVersionDataBean.apkUrl)
                            .setVersionNum(updateVersionDataBean.newVersion)
                            .build();

                    UpdateManager.showDefaultDialog(AboutZenvevioActivity.this, bean);
                } else {
                    ToastUtil.showShortToast("当前已经是最新版本！^-^");
                }
            }

            @Override
            public void updateError(String errorMsg) {
                ToastUtil.showShortToast(errorMsg);

            }
        }.checkUpdate();
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id. The register and privacy rows open the same web activity, each
        // with its own page and title.
        switch (v.getId()) {
            case R.id.check_update_text:
                //检查更新
                checkUpdate();
                break;
            case R.id.customer_service_phone_text:
                showDialog();
                break;
            case R.id.tv_register:
                //注册协议
                AgentUserStatus.onUserPayEvent("4_shezhi_guanyu_yhzcxyjyszc");
                PrivacyPermissionWebActivity.enter(this, "https://www.app.example/service-agreement.html", "用户协议", true);
                break;
            case R.id.tv_privacy:
                //隐私政策
                AgentUserStatus.onUserPayEvent("4_shezhi_guanyu_yhzcxyjyszc");
                PrivacyPermissionWebActivity.enter(this, "https://www.app.example/privacy-agreement.html", "隐私政策", true);
                break;
            default:
                break;
        }
    }

    public void showDialog() {
        AgentConstant.onEvent("4_guanyu_kefu");
        dialog = new MaterialDialog(this);
        dialog.content("确认拨打客服热线：" + servicePhone)
                .btnText("取消", "确定")
                .showAnim(inAnimator)
                .dismissAnim(outAnimator)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {//左边
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Without CALL_PHONE the dialog stays open and the call waits for
                // onRequestPermissionsResult; with the permission the dialog closes and the call
                // starts here.
                if (ContextCompat.checkSelfPermission(AboutZenvevioActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AboutZenvevioActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                } else {
                    dialog.dismiss();
                    // Any exception from starting the call, such as no activity able to handle
                    // ACTION_CALL, is ignored so the screen stays up.
                    try {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                // Logged on every confirm tap, whether the call started or permission was
                // requested.
                AgentConstant.onEvent("4_gerenzhongxin_guanyu_kefu_hujiao");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            // Dials only when the first result is a grant for CALL_PHONE. An empty result array,
            // which the platform delivers when the request is interrupted, takes the denial branch
            // and shows the toast.
            if (grantResults.length > 0 && permissions.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CALL_PHONE)) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                // Checks the permission again right before ACTION_CALL; if it is still missing,
                // the method returns without dismissing the dialog or calling super.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            } else {
                ToastUtil.showShortToast("哎呀，电话权限一不小心被禁止了。");
            }
            dialog.dismiss();
        }
        // Runs for every request code, so other permission requests still reach the base handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onSuccessView(AboutZMLPhoneDataBean aboutZMLPhoneDataBean) {
        // A null bean or an empty number leaves the current servicePhone in place.
        if (aboutZMLPhoneDataBean != null && !TextUtils.isEmpty(aboutZMLPhoneDataBean.servicePhone)) {
            servicePhone = aboutZMLPhoneDataBean.servicePhone;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.individual_about_zenvevio;
    }
}
