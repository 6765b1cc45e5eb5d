/*
 * Hosts a React Native screen whose component name and starting props come from the launching
 * Intent. Each of the three static enter methods builds an Intent with a "target" string naming
 * the component and a "params" Bundle. Each also adds the stored user's session id and access
 * token, which are null when no user record exists. The Intent is then passed to the caller's
 * startActivityAfterLogin, which means the Context must be a BaseActivity or the cast throws
 * ClassCastException. On launch, parseActivityParams reads the two extras back into fields, and
 * getMainComponentName and getMainComponentParams then return those fields.
 */
package com.zenvevio.course.am.react.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.react.base.BaseReactActivity;

import java.util.ArrayList;

public class ReactViewContainActivity extends BaseReactActivity {

    /**
     * Holds the value of the "target" extra; it stays null if the Intent carries no extras, and
     * getMainComponentName then returns null.
     */
    private String targetComponentName;//主组件名称
    /**
     * Holds the "params" bundle built by an enter method; it stays null when that extra is absent.
     */
    private Bundle targetParams;//主组件参数

    @Override
    public String getMainComponentName() {//返回当前需要启动的主组件组件名称
        return targetComponentName;
    }

    @Override
    public Bundle getMainComponentParams() {
        return targetParams;
    }//组件的参数

    @Override
    public void parseActivityParams() {//解析参数,进入界面，第一次运行的组件名称和参数

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                targetComponentName = bundle.getString("target");
                targetParams = bundle.getBundle("params");
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Opens the "HomeworkWrongBook" component. The bundle keys differ from the parameter names:
     * section is stored as "year", grade as "month", sectionName as "knowledgeId", studyStatus as
     * "type", gradeSubjectNote as "subjectName", gradeName as "phase" and origin as "sourceFlag".
     * The keys, not the parameter names, are what arrive in the component's params.
     */
    public static void enterHomeworkWrongBook(Context context, String section, String grade, int phaseId, String gradeName, String sectionName,
                                              String studyStatus, String gradeSubjectNote, int origin) {
        Intent intent = new Intent(context, ReactViewContainActivity.class);
        intent.putExtra("target", "HomeworkWrongBook");

        Bundle bundle = new Bundle();
        bundle.putInt("phaseId", phaseId);
        bundle.putString("year", section);
        bundle.putString("month", grade);
        bundle.putString("knowledgeId", sectionName);
        bundle.putString("type", studyStatus);
        bundle.putString("subjectName", gradeSubjectNote);
        bundle.putString("phase", gradeName);
        bundle.putInt("sourceFlag", origin);
        String sessionid = null;
        String accessToken = null;
        // With no stored user, "sessionid" and "accessToken" are still written to the bundle, with
        // null values.
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        if (userInfoBean != null) {
            sessionid = userInfoBean.getSessionId();
            accessToken = userInfoBean.getAccessToken();
        }
        bundle.putString("sessionid", sessionid);
        bundle.putString("accessToken", accessToken);
        intent.putExtra("params", bundle);
        ((BaseActivity) context).startActivityAfterLogin(intent);
    }

    /**
     * Opens the "Homework" component. categoryId and categoryName go under "knowledgeId" and
     * "knowledgeName", and highlights goes under "phase". The knowledgeIds list is stored as a
     * string array list exactly as passed, including when it is null.
     */
    public static void enterHomeWork(Context context, String categoryId, String categoryName,
                                     String type, ArrayList<String> knowledgeIds, String subjectName, String highlights) {
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        Intent intent = new Intent(context, ReactViewContainActivity.class);
        intent.putExtra("target", "Homework");
        Bundle bundle = new Bundle();
        bundle.putString("knowledgeId", categoryId);
        bundle.putString("knowledgeName", categoryName);
        bundle.putString("subjectName", subjectName);
        bundle.putString("type", type);
        bundle.putString("phase", highlights);
        bundle.putStringArrayList("knowledgeIds", knowledgeIds);

        String sessionid = null;
        String accessToken = null;
        if (userInfoBean != null) {
            sessionid = userInfoBean.getSessionId();
            accessToken = userInfoBean.getAccessToken();
        }
        bundle.putString("sessionid", sessionid);
        bundle.putString("accessToken", accessToken);

        intent.putExtra("params", bundle);
        ((BaseActivity) context).startActivityAfterLogin(intent);
    }

    /**
     * Opens the "Chapter" component. categoryId is sent as "chapterId" and correctRate as the
     * float "rate". Of the three enter methods, only this one also adds the user id under
     * "userId".
     */
    public static void enterChapterWork(Context context, int phaseId, int gradeId, int subjectId, int categoryId,
                                        String categoryName, float correctRate) {
        Intent intent = new Intent(context, ReactViewContainActivity.class);
        intent.putExtra("target", "Chapter");
        Bundle bundle = new Bundle();
        bundle.putInt("phaseId", phaseId);
        bundle.putInt("gradeId", gradeId);
        bundle.putInt("subjectId", subjectId);
        bundle.putInt("chapterId", categoryId);
        bundle.putString("chapterName", categoryName);

        bundle.putFloat("rate", correctRate);
        String sessionId = null;
        String accessToken = null;
        String userId = null;
        //用户信息
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        if (userInfoBean != null) {
            sessionId = userInfoBean.getSessionId();
            accessToken = userInfoBean.getAccessToken();
            userId = userInfoBean.getUserId();
        }
        bundle.putString("sessionid", sessionId);
        bundle.putString("userId", userId);
        bundle.putString("accessToken", accessToken);
        intent.putExtra("params", bundle);
        ((BaseActivity) context).startActivityAfterLogin(intent);
    }
}
