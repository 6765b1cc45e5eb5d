/*
 * Defines the indexes of the main frame's five tabs, with their labels and event names, and routes
 * a JumpBean to a screen. jumpPage maps the bean's jump type string to a number and then acts on
 * it. It either posts a TableBean on RxBus, starts an activity (through BaseActivity's login check
 * when required), opens the invite page, asks FrameActivity to make an appointment, or calls
 * WXMiniProgramUtils.jump. JumpBean carries the target, title, share data and login rule that this
 * routing reads.
 */
package com.zenvevio.course.am.framework;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.afterwork.AfterWorkActivity;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.homepage.WXMiniProgramUtils;
import com.zenvevio.course.am.homepage.bean.TableBean;
import com.zenvevio.course.am.publicclass.PublicLessonDetailActivity;
import com.zenvevio.course.am.share.bean.ShareBean;
import com.zenvevio.course.am.taskcenter.TaskCenterActivity;
import com.zenvevio.course.am.webview.ActivePerformWebActivity;
import com.zenvevio.course.am.webview.InviteFriendActivity;
import com.zenvevio.course.am.webview.VipCenterActivity;

public class FrameUtil {

    public final static int FRAME_HOME          = 0;
    public final static int FRAME_SUBJECT       = 1;
    public final static int FRAME_COURSE        = 2;
    public final static int FRAME_PUBLIC        = 3;
    public final static int FRAME_ME            = 4;

    public final static String CURRENT_POSITION = "current_position";

    /**
     * Returns the label for tab index 0 to 4; any other value, such as -1 or 5, gives an empty
     * string.
     */
    public static String getStrByPos(int position){
        if (position == 0){
            return "首页";
        } else if (position == 1){
            return "成长";
        } else if (position == 2){
            return "1对1";
        } else if(position == 3){
            return "公开课";
        } else if(position == 4){
            return "个人中心";
        }
        return "";
    }

    /**
     * Returns the event name for tab index 0 to 4, or an empty string for any other value.
     */
    public static String getRegEventByPos(int position){
        if (position == 0){
            return "sy_zccg";
        } else if (position == 1){
            return "cz_zccg";
        } else if (position == 2){
            return "gkk_zccg";
        } else if(position == 3){
            return "1dui1_zccg";
        } else if(position == 4){
            return "wd_zccg";
        }
        return "";
    }

    public static void jumpPage(Context context, JumpBean jumpBean){

        jumpPage(context, jumpBean, "");
    }

    public static void jumpPage(Context context, JumpBean jumpBean, String event){

        // A null bean or a blank type does nothing.
        if (jumpBean == null || StringUtils.isBlank(jumpBean.getJumpType())){
            return;
        }
        String linkUrl = jumpBean.getLinkUrl();
        String jumpType = jumpBean.getJumpType();

        // An unknown type stays -1, which matches no case below, so the call does nothing.
        int jumpTypeInt = -1;
        switch (jumpType){
            case "function":
                jumpTypeInt = 0;
                break;
            case "url":
                jumpTypeInt = 1;
                break;
            case "openclass":
                jumpTypeInt = 2;
                break;
            case "recommend":
                jumpTypeInt = 3;
                break;
            case "appointment":
                jumpTypeInt = 4;
                break;
            case "applets":
                jumpTypeInt = 5;
                break;
            default:
                break;
        }
        switch (jumpTypeInt){
            case 0:{
                // A blank link gives no function to run. An unmatched name falls through the inner
                // switch and also does nothing.
                if (StringUtils.isBlank(linkUrl)) {
                    return;
                }
                // Names 1 to 3 post a TableBean on RxBus instead of starting an activity; the
                // other names start a screen.
                switch (linkUrl) {
                    case "do_exercise":
                        RxBus.getInstance().send(new TableBean(1));
                        break;
                    case "lesson":
                        RxBus.getInstance().send(new TableBean(2));
                        break;
                    case "openclass":
                        RxBus.getInstance().send(new TableBean(3));
                        break;
                    case "task_center":
                        Intent taskCenterIntent = new Intent(context, TaskCenterActivity.class);
                        context.startActivity(taskCenterIntent);
                        break;
                    case "memeber_center":
                        // The BaseActivity cast means these branches need an activity context; a
                        // plain Context throws ClassCastException.
                        Intent vipCenterIntent = new Intent(context, VipCenterActivity.class);
                        ((BaseActivity)context).startActivityAfterLogin(vipCenterIntent, event);
                        break;
                    case "homework":
                        Intent homeworkIntent = new Intent(context, AfterWorkActivity.class);
                        ((BaseActivity)context).startActivityAfterLogin(homeworkIntent, event);
                        break;
                    case "invitation_friends":
                        InviteFriendActivity.openInviteFriendActivity(context, "");
                        break;
                }
                break;
            }
            case 1:{
                int needLogin = jumpBean.getNeedLogin();
                // The title bar is shown when hiddenNavBar is false, and share data is attached
                // only when shareRule is 1.
                Intent intent = new Intent(context, ActivePerformWebActivity.class);
                intent.putExtra("web_url", linkUrl);
                intent.putExtra("web_title", jumpBean.getTitle());
                intent.putExtra("web_has_title", !jumpBean.isHiddenNavBar());
                if (jumpBean.getShareRule() == 1) {
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(jumpBean.getTitle());
                    shareBean.setContent(jumpBean.getContent());
                    shareBean.setImageUrl(jumpBean.getShareIcon());
                    shareBean.setUrl(jumpBean.getShareUrl());

                    intent.putExtra("web_share", shareBean);
                }
                // needLogin 1 starts the page through the login check. A value of 2 also sets
                // forceLogin and, when a mobile number exists, adds it with extra_type 1. Any
                // other value, such as 0, starts the page directly.
                if (needLogin == JumpBean.NEED_LOGIN_TRUE) {
                    ((BaseActivity) context).startActivityAfterLogin(intent, event);
                } else if (needLogin == JumpBean.FORCE_RELOGIN) {
                    String mobile = jumpBean.getMobileNum();
                    if (!TextUtils.isEmpty(mobile)) {
                        intent.putExtra("extra_mobile", mobile);
                        intent.putExtra("extra_type", 1);
                    }
                    intent.putExtra("forceLogin", true);
                    ((BaseActivity) context).startActivityAfterLogin(intent, event);
                } else {
                    context.startActivity(intent);
                }
                break;
            }
            case 2:{
                if (StringUtils.isBlank(linkUrl)) {
                    return;
                }
                // For other context types this open class jump is silently skipped, and no event
                // is passed to the login check.
                if (context instanceof BaseActivity){
                    Intent intent = new Intent(context, PublicLessonDetailActivity.class);
                    intent.putExtra("cid", linkUrl);
                    ((BaseActivity) context).startActivityAfterLogin(intent);
                }
                break;
            }
            case 3:{
                if (StringUtils.isBlank(linkUrl)) {
                    return;
                }
                // Unlike the invitation_friends function, this passes the link on to the invite
                // page.
                InviteFriendActivity.openInviteFriendActivity(context, linkUrl);
                break;
            }
            // Only a FrameActivity context can handle appointment jumps; other contexts throw
            // ClassCastException.
            case 4:{
                ((FrameActivity)context).goToMakeAppointment(null, event);
                break;
            }
            case 5:{
                // The bean's openId and link are passed as given, with no blank check.
                WXMiniProgramUtils.jump(context,jumpBean.getOpenId(),linkUrl);
                break;
            }
        }
    }

    /**
     * Plain holder for the fields that jumpPage reads. The share icon, share URL and jump type
     * getters are package-private.
     */
    public static class JumpBean {

        /** 是否需要登录的方式 */
        public static final int NEED_LOGIN_FALSE = 0;     //不跳转前判断登录状态
        public static final int NEED_LOGIN_TRUE = 1;      //跳转前判断登录状态
        public static final int FORCE_RELOGIN = 2;        //重新登录

        private String linkUrl;
        private String jumpType;
        private String title;
        private String content;
        private String shareIcon;
        private String shareUrl;
        private int shareRule;              //0 不启用分享，1 开启分享
        private int needLogin;              //访问链接前是否需要登录
        private String openId;
        private boolean hiddenNavBar;       //顶部栏是否隐藏
        private String mobileNum;           //手机号

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        String getShareIcon() {
            return shareIcon;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;
        }

        String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public int getShareRule() {
            return shareRule;
        }

        public void setShareRule(int shareRule) {
            this.shareRule = shareRule;
        }

        public int getNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(int needLogin) {
            this.needLogin = needLogin;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public boolean isHiddenNavBar() {
            return hiddenNavBar;
        }

        public void setHiddenNavBar(boolean hiddenNavBar) {
            this.hiddenNavBar = hiddenNavBar;
        }

        public String getMobileNum() {
            return mobileNum;
        }

        public void setMobileNum(String mobileNum) {
            this.mobileNum = mobileNum;
        }
    }
}
