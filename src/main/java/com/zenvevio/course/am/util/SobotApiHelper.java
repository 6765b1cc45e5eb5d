/*
 * Opens the customer-service chat through the SobotApi library and sends leave-message and
 * complaint requests to a web page, asking first for permission to read external storage. The chat
 * flow passes a cached Information built from the logged-in user. When the library fires its
 * leave-message callback, or when openComplaintPage is called, the helper checks the permission.
 * It then either requests the permission, or fetches a resource URL and starts
 * CustomerLeaveMsgActivity. To continue after the prompt, the hosting activity must pass its
 * permission result to onRequestPermissionsResult, and it must call onDestroy to drop the listener
 * registered with the library.
 */
package com.zenvevio.course.am.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sobot.chat.SobotApi;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.course.am.usercenter.CustomerLeaveMsgActivity;

import java.util.HashMap;

public class SobotApiHelper {

    /**
     * Request code matched in onRequestPermissionsResult; the host must pass it through unchanged
     * for the flow to continue.
     */
    public static final int REQUEST_EXTERNAL_READ = 555;
    // 动态申请读取文件权限
    public static final String[] PERMISSIONS_EXTERNAL_READ = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Built once by initCustomerInformation and then reused, so later changes to the stored user
     * are not picked up by this helper instance.
     */
    private Information info;

    public void openCustomerLeaveMsgActivity(Context context) {
        if (context == null){
            return;
        }
        SobotApi.startSobotChat(context, initCustomerInformation(context));
        // The listener is registered with the library rather than on this helper, and it captures
        // the context, which is why onDestroy clears it.
        SobotApi.setSobotLeaveMsgListener(() -> {
            boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (!hasPermission) {
                // The context must be an Activity here; after the user answers, the flow resumes
                // only through onRequestPermissionsResult.
                ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_EXTERNAL_READ, REQUEST_EXTERNAL_READ);
            } else {
                startWebActivity(context);
            }

        });
    }

    /**
     * Applies the same permission check as the chat's leave-message callback but does not open the
     * chat first; unlike openCustomerLeaveMsgActivity it does not return early on a null context.
     */
    public void openComplaintPage(Context context) {
        //申请读取文件的权限
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_EXTERNAL_READ, REQUEST_EXTERNAL_READ);
        } else {
            startWebActivity(context);
        }
    }

    /**
     * Returns the cached info when present, otherwise fills it from the stored user. With a user,
     * the uid is the user id, a colon, and the mobile number from its eighth character on: user 42
     * with mobile 12345678901 gives "42:8901". Without a user, the uid is empty.
     */
    private Information initCustomerInformation(Context context) {

        if (info != null) return info;
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        info = new Information();
        info.setAppkey("YOUR_SOBOT_APP_KEY");
        info.setSkillSetId("58f37334b2af416faa37c80140dad8ed");
        info.setSkillSetName("官网客服组");
        if (userInfoBean != null) {
            String mobile = UserInfoDaoHelper.getMobile();
            info.setUid(userInfoBean.getUserId()+":"+(mobile!=null?mobile.substring(7):""));
            info.setTel(mobile);
            info.setFace(userInfoBean.getHeadImage());
            info.setRealname(userInfoBean.getRealName());
        } else {
            info.setUid("");
        }

        info.setUname("");
        info.setEmail("");
        info.setQq("");
        info.setRemark("");
        info.setVisitTitle("客服");
        info.setVisitUrl("");

        HashMap<String, String> customJson = new HashMap<String, String>();
        info.setCustomInfo(customJson);

        // The title mode is applied to the library directly, not stored on info, so it is set only
        // when info is first built.
        SobotApi.setChatTitleDisplayMode(context, SobotChatTitleDisplayMode.Default, "");//设置聊天标题是否显示客服昵称

        /**
         * 设置机器人是否主动引导转人工
         */
        info.setArtificialIntelligence(false);
        /**
         * 设置机器人主动引导次数(主动引导不显示时生效)
         */
        info.setArtificialIntelligenceNum(3);
        /**
         * 设置给客服发送语音时是否需要执行自动播放机器人回复的语音
         */
        info.setUseVoice(true);
        /**
         * 是否默认转人工
         */
        info.setInitModeType(-1);
        info.setShowSatisfaction(true);

        return info;

    }

    /**
     * Fetches the leave-message URL asynchronously through ResourcePresenter and, on success,
     * opens CustomerLeaveMsgActivity with the final URL in the "webUrl" extra; on failure nothing
     * opens.
     */
    private void startWebActivity(Context context) {
        ResourcePresenter resourcePresenter = new ResourcePresenter() {
            @Override
            protected void onGetResourceData(ResourceBean resourceBean) {
                if (context != null) {
                    UserInfoBean userInfoBean1 = UserInfoDaoHelper.get();
                    Intent intent = new Intent(context, CustomerLeaveMsgActivity.class);
                    String url = resourceBean.getLeaveMsgURL() + "?clientType=student";
                    String leaveWebUrl;
                    // With a user and a non-blank mobile, the userId parameter uses the same
                    // id:mobile-suffix form as the chat uid, ending for example in
                    // "?clientType=student&userId=42:8901"; otherwise only clientType is appended.
                    if (userInfoBean1 != null&&!StringUtils.isBlank(UserInfoDaoHelper.getMobile())) {
                        leaveWebUrl = url + "&userId=" + userInfoBean1.getUserId() + ":" + UserInfoDaoHelper.getMobile().substring(7);
                    } else {
                        leaveWebUrl = url;
                    }
                    intent.putExtra("webUrl", leaveWebUrl);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFail(String errMsg) {
            }
        };
        resourcePresenter.getResourceData();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Context context) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_READ:
                // Proceeds only when the first result is a grant for READ_EXTERNAL_STORAGE; a
                // denial or an empty result array does nothing.
                if (grantResults.length > 0 && permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    //申请读取文件的权限成功
                    startWebActivity(context);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters the leave-message listener so the library no longer holds the context captured
     * in openCustomerLeaveMsgActivity.
     */
    public void onDestroy() {
        SobotApi.setSobotLeaveMsgListener(null);
    }
}
