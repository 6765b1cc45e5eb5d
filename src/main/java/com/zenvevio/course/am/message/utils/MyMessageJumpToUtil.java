package com.zenvevio.course.am.message.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.afterwork.AfterWorkActivity;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.afterwork.workdetail.WorkAnswerDetailActivity;
import com.zenvevio.course.am.agendacalendar.CourseCalendarActivity;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.homepage.bean.TableBean;
import com.zenvevio.course.am.login.CompleteInfoActivity;
import com.zenvevio.course.am.publicclass.PublicLessonDetailActivity;
import com.zenvevio.course.am.studyrecord.AuditionReportActivity;
import com.zenvevio.course.am.taskcenter.TaskCenterActivity;
import com.zenvevio.course.am.webview.ActivePerformWebActivity;
import com.zenvevio.course.am.webview.InviteFriendActivity;

import java.util.Date;

public class MyMessageJumpToUtil {


    public static void messageJumpTo(BaseMvpActivity context, String url) {

        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (context.isDestroyed()) {
            return;
        }


        if (url.startsWith("cyvozo://learningInfo?lessonStartTime=")) {

            String formatDate = url.substring("cyvozo://learningInfo?lessonStartTime=".length());

            long timeMillis;
            // Example: a suffix of 1500 opens the calendar at 1500 ms. A non-numeric or empty
            // suffix falls back to the current time instead of throwing.
            try {
                timeMillis = Long.valueOf(formatDate);
            } catch (NumberFormatException e) {
                timeMillis = new Date().getTime();
            }

            CourseCalendarActivity.openCourseCalendarActivityByTime(context, timeMillis);
        } else if (url.startsWith("http")) {
            toWebViewActivity(context, url, false);
        } else {
            jumpPage(context, url, false);
        }
    }

    /**
     * Unlike messageJumpTo, this does not check whether the activity is destroyed. Prefixes not
     * listed here are ignored.
     */
    @Deprecated
    public static void jumpPage(BaseMvpActivity context, String redirectUrl, boolean isLogin) {

        if (StringUtils.isEmpty(redirectUrl)) {
            return;
        }

        if (context == null) {
            return;
        }

        Intent intent;

        // The homework detail and report links pass everything after the prefix to the target
        // activity and return at once, skipping the chain below.
        if (redirectUrl.startsWith("hwDetail://")) {
            WorkAnswerDetailActivity.enterFromMsg(context, redirectUrl.substring("hwDetail://".length()));
            return;
        }

        if (redirectUrl.startsWith("hwReport://")) {
            WorkReportActivity.enterFromMsg(context, redirectUrl.substring("hwReport://".length()));
            return;
        }

        if (redirectUrl.startsWith("testLesReport://")) {

            intent = new Intent(context, AuditionReportActivity.class);

            context.startActivityAfterLogin(intent);

        } else if (redirectUrl.startsWith("cid://")) {

            String classID = redirectUrl.substring("cid://".length());

            intent = new Intent(context, PublicLessonDetailActivity.class);
            intent.putExtra("cid", classID);

            context.startActivityAfterLogin(intent);

        } else if (redirectUrl.startsWith("cyvozo://")) {

            toCyvozo(context, redirectUrl);
        } else if (redirectUrl.startsWith("http")) {

            toWebViewActivity(context, redirectUrl, isLogin);
        }
    }

    private static void toCyvozo(BaseMvpActivity context, String redirectUrl) {
        Intent intent;

        Uri uri = Uri.parse(redirectUrl);

        String host = uri.getHost();

        // A link with no host does nothing. Hosts not listed in the switch are ignored as well,
        // since it has no default branch.
        if (TextUtils.isEmpty(host)) {
            return;
        }


        switch (host) {

            //首页
            case "home":
                // Tab indices used here and below are 0 for home, 2 for 1v1 and lessonList, and 3
                // for publicClass and openClassIndex. Inside FrameActivity the TableBean is posted
                // instead of opening a second frame.
                if (context instanceof FrameActivity) {
                    RxBus.getInstance().send(new TableBean(0));
                } else {
                    Intent openFrameIntent = new Intent(context, FrameActivity.class);
                    openFrameIntent.putExtra("current_position", 0);
                    context.startActivity(openFrameIntent);
                    // Finishing the current screen leaves FrameActivity, opened at the requested
                    // tab, as the visible screen.
                    context.finish();
                }

                break;


            //1v1首页
            case "1v1":

                if ("/calendar".equals(uri.getPath())) { //1v1课程列表(课表)
                    CourseCalendarActivity.openCourseCalendarActivity(context);
                } else {

                    if (context instanceof FrameActivity) {
                        RxBus.getInstance().send(new TableBean(2));
                    } else {
                        Intent open1v1FrameIntent = new Intent(context, FrameActivity.class);
                        open1v1FrameIntent.putExtra("current_position", 2);
                        context.startActivity(open1v1FrameIntent);
                        context.finish();
                    }
                }

                break;

            case "exercise":

                // Other exercise paths fall through to break and do nothing.
                if ("/homework".equals(uri.getPath())) {
                    intent = new Intent(context, AfterWorkActivity.class);
                    context.startActivityAfterLogin(intent, "练习本");
                }

                break;

            case "1v1Calendar": //唤起1v1上课记录(课表)

                CourseCalendarActivity.openCourseCalendarActivityByTime(context, new Date().getTime());
                break;

            case "publicClass":
                if (context instanceof FrameActivity) {
                    RxBus.getInstance().send(new TableBean(3));
                } else {
                    Intent openFrameIntent = new Intent(context, FrameActivity.class);
                    openFrameIntent.putExtra("current_position", 3);
                    context.startActivity(openFrameIntent);
                    context.finish();
                }
                break;

            case "lessonList":

                if (context instanceof FrameActivity) {
                    RxBus.getInstance().send(new TableBean(2));
                } else {
                    Intent openFrameIntent = new Intent(context, FrameActivity.class);
                    openFrameIntent.putExtra("current_position", 2);
                    context.startActivity(openFrameIntent);
                    context.finish();
                }
                break;

            case "openClassIndex":
                //打开课首页
                if (context instanceof FrameActivity) {
                    RxBus.getInstance().send(new TableBean(3));
                } else {
                    Intent openFrameIntent = new Intent(context, FrameActivity.class);
                    openFrameIntent.putExtra("current_position", 3);
                    context.startActivity(openFrameIntent);
                    context.finish();
                }

                break;

            case "hwList":
                //作业章节页面
                intent = new Intent(context, AfterWorkActivity.class);
                context.startActivityAfterLogin(intent);

                break;


            case "signIn"://每日签到

                intent = new Intent(context, TaskCenterActivity.class);
                context.startActivity(intent);

                break;

            //填写个人信息
            case "appoints":
                // Both appoints and user/completeUserInfo open CompleteInfoActivity; appoints uses
                // the overload with false.
                CompleteInfoActivity.enter(context, false);
                break;

            case "user":
                if ("/completeUserInfo".equals(uri.getPath())) {
                    CompleteInfoActivity.enter(context);
                }


                break;

            case "invitation_friends":
                InviteFriendActivity.openInviteFriendActivity(context, "");

                break;

            case "h5":
                // The target address comes from the url query parameter, and a missing or empty
                // url opens nothing. /weike also sets web_has_title to false.
                if ("/weike".equals(uri.getPath())) {
                    String url = uri.getQueryParameter("url");
                    if (!TextUtils.isEmpty(url)) {
                        intent = new Intent(context, ActivePerformWebActivity.class);
                        intent.putExtra("web_url", url);
                        intent.putExtra("web_has_title", false);
                        context.startActivity(intent);
                    }
                } else {

                    String outerUrl = uri.getQueryParameter("url");
                    if (!TextUtils.isEmpty(outerUrl)) {
                        intent = new Intent(context, ActivePerformWebActivity.class);
                        intent.putExtra("web_url", outerUrl);
                        context.startActivity(intent);
                    }
                }


                break;
        }

    }

    /**
     * isLogin decides between startActivityAfterLogin and a plain startActivity. messageJumpTo
     * always passes false, while jumpPage passes on its own isLogin.
     */
    private static void toWebViewActivity(BaseMvpActivity context, String redirectUrl, boolean isLogin) {
        Intent intent;

        intent = new Intent(context, ActivePerformWebActivity.class);
        intent.putExtra("web_url", redirectUrl);

        if (isLogin) {
            context.startActivityAfterLogin(intent);
        } else {
            context.startActivity(intent);
        }
    }

}
