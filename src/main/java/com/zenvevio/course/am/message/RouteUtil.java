/*
 * Turns message jump strings into navigation. jumpPage checks prefixes in a fixed order, takes the
 * id after the prefix and starts the matching activity; http links get user, channel and device
 * query parameters and open in PrivacyPermissionWebActivity. routeTable handles the in-app scheme
 * more generally. "RN/" targets and names containing "Activity" become implicit intents whose
 * action is the class name, names containing "Fragment" map to a FrameActivity tab, and any other
 * string is treated as a web URL. Both read the stored user from DbUtils, the market from PackerNg
 * using the UMENG_CHANNEL meta-data, and the push registration id from PushAgent.
 */
package com.zenvevio.course.am.message;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.mcxiaoke.packer.helper.PackerNg;
import com.umeng.message.PushAgent;
import com.zenvevio.course.am.afterwork.AfterWorkActivity;
import com.zenvevio.course.am.afterwork.WorkDetailActivity;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.agendacalendar.AgendaCalendarActivity;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.pointsmall.MyOrderActivity;
import com.zenvevio.course.am.publicclass.PublicLessonDetailActivity;
import com.zenvevio.course.am.reviewlesson.LessonReportActivity;
import com.zenvevio.course.am.studyrecord.AuditionReportActivity;
import com.zenvevio.course.am.usercenter.mytask.MyTaskActivity;
import com.zenvevio.course.am.login.PrivacyPermissionWebActivity;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.StringUtils;

public class RouteUtil {


    /**
     * 根据消息的跳转地址打开对应页面
     */
    public static void jumpPage(Context context, String tocls_value) {

        // Nothing happens unless context and value are non-null and StringUtils.isEmpty rejects
        // the value.
        if (tocls_value != null && context != null && !StringUtils.isEmpty(tocls_value)) {

            //作业
            if (tocls_value.startsWith("hwDetail://")) {
                //作业详情
                String workId = tocls_value.substring("hwDetail://".length());
                WorkDetailActivity.enter(context, workId, true);
            } else if (tocls_value.startsWith("hwReport://")) {
                //作业报告
                String reportId = tocls_value.substring("hwReport://".length());
                WorkReportActivity.enter(context, reportId);
            } else if (tocls_value.startsWith("msgDetail://")) {
                //消息详情
                context.startActivity(new Intent(context, MyMessageActivity.class));

            } else if (tocls_value.startsWith("testLesReport://")) {
                //试听课反馈
                context.startActivity(new Intent(context, AuditionReportActivity.class));

            } else if (tocls_value.startsWith("regLesReport://")) {
               //点评课反馈
                String lessonId = tocls_value.substring("regLesReport://".length());
                Intent intent = new Intent(context, LessonReportActivity.class);
                intent.putExtra("lessonId", lessonId);
                context.startActivity(intent);

            } else if (tocls_value.startsWith("cid://")) {
                //跳转公开课ID
                String cid = tocls_value.substring("cid://".length());
                PublicLessonDetailActivity.enter(context, cid);

            } else if (tocls_value.startsWith("cyvozo://")) {
                // Everything after the scheme is compared whole. "…://signIn" matches, but
                // "…://signIn?x=1" matches no name and reaches the final toast branch.
                String typeId = tocls_value.substring("cyvozo://".length());
                //APP内页跳转
                if ("signIn".equals(typeId)) {
                    //我的任务
                    context.startActivity(new Intent(context, MyTaskActivity.class));
                } else if ("lessonList".equals(typeId)) {
                    //点评课列表
                    if (!(context instanceof FrameActivity)) {
                        // Inside FrameActivity this branch does nothing, so the current tab is not
                        // switched. Elsewhere it opens FrameActivity on tab 3 and finishes the
                        // caller, which must be a BaseActivity or the cast throws
                        // ClassCastException.
                        Intent intent = new Intent(context, FrameActivity.class);
                        intent.putExtra("tab", 3);
                        context.startActivity(intent);
                        ((BaseActivity) context).finish();

                    }
                } else if ("hwList".equals(typeId)) {
                    //作业列表
                    Intent intent = new Intent(context, AfterWorkActivity.class);
                    context.startActivity(intent);

                } else if ("paymentList".equals(typeId)) {
                    //购买订单记录
                    context.startActivity(new Intent(context, MyOrderActivity.class));
                } else if ("1v1Calendar".equals(typeId)) {
                    //一对一教师日历
                    AgendaCalendarActivity.openAgendaCalendarActivity(context);
                } else if (context instanceof NewMessageActivity) {
                    // Unknown in-app names show a toast only when called from NewMessageActivity;
                    // from other contexts they are silently ignored.
                    ToastDialog.showToast(context, "该消息暂无详情。");
                }

            } else if (tocls_value.startsWith("http")) {
                String fu = null;
                if (tocls_value.contains("?")) {
                    fu = "&";
                } else
                    fu = "?";

                UserTable userTable = DbUtils.getUser();
                if (userTable != null) {
                    if (userTable.mobile != null) {
                        tocls_value = tocls_value + fu;
                        //手机号码 必填
                        tocls_value = tocls_value + "mobile=" + userTable.mobile;
                        //姓名 可空
                        if (userTable.realName != null)
                            tocls_value = tocls_value + "&userName=" + userTable.realName;

                        if (userTable.grade != null)
                            tocls_value = tocls_value + "&grade=" + userTable.grade;

                        tocls_value = tocls_value + "&platform=AM";
                        String UMENG_CHANNEL = PackageUtils.getAppMetaData(context,
                                "UMENG_CHANNEL");
                        // The market is resolved by PackerNg from the UMENG_CHANNEL meta-data
                        // value read just above.
                        String market = PackerNg.getMarket(context, UMENG_CHANNEL);
                        tocls_value = tocls_value + "&channelProgram=" + market;

                        tocls_value = tocls_value + "&newUser=" + true;

                        tocls_value = tocls_value + "&deviceId=" + PushAgent.getInstance(context).getRegistrationId();

                    }
                } else {
                    // Without a stored user, only the platform, channel, newUser and device
                    // parameters are added.
                    tocls_value = tocls_value + fu;

                    tocls_value = tocls_value + "platform=AM";
                    String UMENG_CHANNEL = PackageUtils.getAppMetaData(context,
                            "UMENG_CHANNEL");
                    String market = PackerNg.getMarket(context, UMENG_CHANNEL);
                    tocls_value = tocls_value + "&channelProgram=" + market;

                    tocls_value = tocls_value + "&newUser=" + true;

                    tocls_value = tocls_value + "&deviceId=" + PushAgent.getInstance(context).getRegistrationId();

                }

                //打开WEB页面
                Intent intent = new Intent(context, PrivacyPermissionWebActivity.class);
                // The finished URL travels in the "URL" extra.
                intent.putExtra("URL", tocls_value);
                context.startActivity(intent);
            } else if (context instanceof NewMessageActivity) {
                // Strings with no known prefix show a toast only inside NewMessageActivity.
                ToastDialog.showToast(context, "该消息暂无详情。");
            }
        }


    }


    /**
     * 解析跳转地址并打开对应页面
     */
    private static void routeTable(Context context, String toclz_value) {

        // Only strings starting with the in-app scheme are parsed here. Any other non-null string
        // is treated as a web URL, and null does nothing.
        if (toclz_value != null && toclz_value.startsWith("cyvozo://")) {
            //APP内页跳转
            String schemePrefix = "cyvozo://";
            String substring = toclz_value.substring(schemePrefix.length());
            String rnPrefix = "RN/";

            // "RN/" is tested first because RN targets also contain "Activity" and would otherwise
            // take the plain Activity branch.
            if (substring.startsWith(rnPrefix)) { //跳转RN页面

                String substring3 = substring.substring(rnPrefix.length());
                // An RN target without "Activity", or without a "?" query, cannot be opened and
                // shows an upgrade toast instead.
                if (substring3.contains("Activity")) {

                    if (substring3.contains("?")) {
                        String regex = "\\?";

                        // The part before "?" becomes the intent action, since new Intent(String)
                        // sets an action, not a component.
                        String[] split = substring3.split(regex);
                        if (split.length > 0) {
                            String getClassName = split[0];
                            String string = split[1];

                            Intent intent = new Intent(getClassName);

                            String delimeter = "&";
                            Bundle bundle = new Bundle();

                            String target = "";
                            // The value of the first pair is taken as "target" whatever its key,
                            // and the remaining pairs go into the bundle.
                            // "FooActivity?t=OrderForm&k=v" gives action "FooActivity", target
                            // "OrderForm" and bundle {k: "v"}. Every pair must contain "=", or
                            // split2[1] throws ArrayIndexOutOfBoundsException.
                            if (string.contains(delimeter)) {
                                String[] split1 = string.split(delimeter);
                                for (int i = 0; i < split1.length; i++) {

                                    if (i == 0) {
                                        String s = split1[i];
                                        target = s.split("=")[1];
                                        intent.putExtra("target", target);

                                    } else {
                                        String s = split1[i];
                                        String[] split2 = s.split("=");

                                        bundle.putString(split2[0], split2[1]);

                                    }
                                }

                            } else {
                                // With a single pair, split("&") returns it whole, and its value
                                // becomes the target.
                                String eq = "=";
                                String[] split2 = string.split(delimeter);
                                String s = split2[0];
                                String[] split3 = s.split(eq);
                                String s1 = split3[1];

                                target = s1;
                                intent.putExtra("target", s1);
                            }


                            // The target decides which extra bundle entries are added; in every
                            // case the bundle goes under "params" before the activity starts.
                            if (target.equals("InviteFriends")) {
                                //邀请好友页面 需要特殊传入参数

                                UserTable userTable = DbUtils.getUser();

                                if (userTable != null) {

                                    // headImage is passed only when it starts with "https";
                                    // otherwise the key is set to null.
                                    if (userTable.headImage != null && userTable.headImage.startsWith("https")) {
                                        bundle.putString("headImage", userTable.headImage);
                                    } else {
                                        bundle.putString("headImage", null);
                                    }

                                    String realName = userTable.realName;
                                    String mobile = userTable.mobile;
                                    bundle.putString("useName", realName);
                                    bundle.putString("refererMobile", mobile);
                                    intent.putExtra("params", bundle);
                                    context.startActivity(intent);

                                } else {
                                    bundle.putString("headImage", null);
                                    intent.putExtra("params", bundle);
                                    context.startActivity(intent);
                                }


                            } else if (target.equals("OrderForm")) {
                                //订单页面 需要传入一些参数
                                UserTable userTable = DbUtils.getUser();

                                // User fields are added only when a user is stored. Version,
                                // platform, channel and device id are always added.
                                if (userTable != null) {
                                    String realName = userTable.realName;
                                    String mobile = userTable.mobile;
                                    String grade = userTable.grade;

                                    bundle.putString("userName", realName); //名称
                                    bundle.putString("mobile", mobile); //电话
                                    bundle.putString("grade", grade);
                                }
                                String appVersionName = PackageUtils.getAppVersionName(context);
                                int appVersionCode = PackageUtils.getAppVersionCode(context);
                                String symbol = "AM";
                                // The version code is sent as a string, like every other bundle
                                // entry here.
                                String s1 = "" + appVersionCode;
                                String s2 = "channelProgram";
                                bundle.putString("version", appVersionName); //版本
                                bundle.putString("platform", symbol);  //平台
                                bundle.putString("version_code", s1);  // 版本code
                                String UMENG_CHANNEL = PackageUtils.getAppMetaData(context,
                                        "UMENG_CHANNEL");
                                String market = PackerNg.getMarket(context, UMENG_CHANNEL);

                                bundle.putString(s2, market);  // 渠道
                                bundle.putString("deviceId", "" + PushAgent.getInstance(context).getRegistrationId());// 设备ID

                                intent.putExtra("params", bundle);
                                context.startActivity(intent);
                            } else {
                                intent.putExtra("params", bundle);
                                context.startActivity(intent);
                            }


                        }

                    } else {
                        ToastDialog.showToast(context, "页面跳转缺少参数，无法跳转，请升级新版本");
                    }


                } else {
                    ToastDialog.showToast(context, "APP当前版本无法跳转，请升级新版本");
                }


            } else if (substring.contains("Activity")) {
                //开始包含Activity跳转
                String getclzname = substring;
                // The name is used as an action. resolveActivity returning null means no installed
                // component declares it, so the user is asked to upgrade rather than startActivity
                // throwing ActivityNotFoundException.
                Intent intent = new Intent(getclzname);
                PackageManager packageManager = context.getPackageManager();
                ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 0);
                if (resolveActivity == null) {
                    String message = "您可能需要升级才能使用该功能";
                    ToastDialog.showToast(context, message);
                } else {
                    // Every query pair here becomes a string extra under its own key:
                    // "BarActivity?id=7&from=msg" puts id "7" and from "msg". The intent is
                    // rebuilt from the name before "?", while the resolve check above used the
                    // full string including the query.
                    if (getclzname.contains("?")) {
                        String regex = "\\?";
                        String[] split = getclzname.split(regex);
                        if (split.length > 0) {
                            String getClassName = split[0];
                            String string = split[1];
                            intent = new Intent(getClassName);
                            String delimeter = "&";
                            if (string.contains(delimeter)) {
                                String[] split1 = string.split(delimeter);
                                for (int i1 = 0; i1 < split1.length; i1++) {
                                    String s = split1[i1];
                                    String[] split2 = s.split("=");
                                    intent.putExtra(split2[0], split2[1]);
                                }

                            } else {
                                String eq = "=";
                                String[] split2 = string.split(delimeter);
                                String s = split2[0];
                                String[] split3 = s.split(eq);

                                intent.putExtra(split3[0], split3[1]);
                            }

                        }

                    }
                    // Without a "?", the first intent, whose action is the whole name, is started.
                    context.startActivity(intent);
                }
            } else if (substring.contains("Fragment")) {
                int tab = 0;
                // Only exact names match. CoursesOpenclassFragment, CourseReviewFragment and
                // CoursesTypeFragment open tab 3; FindFragment and MyOpenClassFragment open tab 1;
                // any other name containing "Fragment" opens tab 0.
                switch (substring) {
                    case "CoursesOpenclassFragment":
                        tab = 3;
                        break;
                    case "CourseReviewFragment":
                        //点评课列表
                        tab = 3;
                        break;
                    case "FindFragment":
                        tab = 1;
                        //发现
                        break;
                    case "MyOpenClassFragment":
                        //公开课页面
                        tab = 1;
                        break;

                    case "CoursesTypeFragment":
                        tab = 3;
                        break;
                    default:
                        tab = 0;

                }

                // As in jumpPage, nothing happens inside FrameActivity. Elsewhere the caller is
                // finished, so it must be a BaseActivity.
                if (!(context instanceof FrameActivity)) {
                    Intent intent = new Intent(context, FrameActivity.class);
                    intent.putExtra("tab", tab);
                    context.startActivity(intent);


                    ((BaseActivity) context).finish();
                }

            }


        } else if (toclz_value != null) {  //WEB跳转

            // The query always starts with "?", whatever the URL already holds. With a stored user
            // lacking a mobile, the URL is opened unchanged.
            UserTable userTable = DbUtils.getUser();
            if (userTable != null) {
                if (userTable.mobile != null) {
                    //手机号码 必填
                    String s = toclz_value + "?mobile=" + userTable.mobile;

                    //姓名 可空
                    if (userTable.realName != null)
                        s = s + "&userName=" + userTable.realName;

                    if (userTable.grade != null)
                        s = s + "&grade=" + userTable.grade;

                    s = s + "&platform=AM";
                    String UMENG_CHANNEL = PackageUtils.getAppMetaData(context,
                            "UMENG_CHANNEL");
                    String market = PackerNg.getMarket(context, UMENG_CHANNEL);
                    s = s + "&channelProgram=" + market;

                    s = s + "&newUser=" + true;

                    s = s + "&deviceId=" + PushAgent.getInstance(context).getRegistrationId() + "";
                    toclz_value = s;

                }
            } else {


                String s = toclz_value + "?platform=AM";
                String UMENG_CHANNEL = PackageUtils.getAppMetaData(context,
                        "UMENG_CHANNEL");
                String market = PackerNg.getMarket(context, UMENG_CHANNEL);
                s = s + "&channelProgram=" + market;

                s = s + "&newUser=" + true;

                s = s + "&deviceId=" + PushAgent.getInstance(context).getRegistrationId() + "";
                toclz_value = s;

            }

            //打开WEB页面
            Intent intent = new Intent(context, PrivacyPermissionWebActivity.class);
            // The URL is passed in the "URL" extra, as in jumpPage, so both paths open the same
            // web activity.
            intent.putExtra("URL", toclz_value);
            context.startActivity(intent);
        }

    }

}
