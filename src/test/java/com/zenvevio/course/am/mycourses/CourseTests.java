package com.zenvevio.course.am.mycourses;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvevio.course.am.application.NetworkCheckPresenter;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.help.LoginDataHelper;
import com.zenvevio.course.am.testing.Idle;

import java.util.ArrayList;
import java.util.List;

/** What the courses tests share: a logged-in student, the texts a screen shows, a tap on a shown text. */
public final class CourseTests {

    /**
     * No instances; every member is static.
     */
    private CourseTests() {
    }

    /** The student of StandInServerTest.oneStudent(), logged in as a login answer leaves the app. */
    public static void logIn() {
        // The userid 10001 is the key that the other tests' data uses for lessons and profiles, so
        // these ids must stay in step with that data.
        LoginBean login = new Gson().fromJson("{\"userid\":\"10001\",\"stuId\":\"20001\",\"mobile\":\"13800000001\","
                + "\"sessionid\":\"s-10001\",\"accessToken\":\"t-10001\",\"realName\":\"Test Student\",\"grade\":\"5\"}", LoginBean.class);
        // handleLogin takes the answer first, and then the user row is stored with the current
        // time in milliseconds as a string.
        LoginDataHelper.handleLogin(login);
        UserInfoDaoHelper.insert(login, String.valueOf(System.currentTimeMillis()), null);
    }

    /** The next test finds no stored user or lesson, and no consent to mobile data (the app keeps it for its run). */
    public static void logOut() {
        UserInfoDaoHelper.delete();
        LessonInfoDaoHelper.deleteAll();
        // The presenter is a singleton, so this flag would otherwise carry over into the next
        // test.
        NetworkCheckPresenter.getInstance().hasAgree4G = false;
    }

    /** Opens the third tab of the frame (named "1对1上课", or "测评课" while the student has test lessons only). */
    public static void openCoursesTab(FrameActivity frame) {
        View decor = frame.getWindow().getDecorView();
        // Reads the shown texts first to decide which of the two labels the tab has right now; tap
        // then fails loudly if neither label is shown.
        tap(decor, texts(decor).contains("1对1上课") ? "1对1上课" : "测评课");
        Idle.waitFor(1000, null);
    }

    /** The texts of the shown TextViews under v, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Views that are INVISIBLE or GONE end the walk, so their children are never read either;
        // a parent's own text comes before its children's.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Clicks the shown view under v whose text is text (or its nearest clickable parent). */
    public static void tap(View v, String text) {
        View found = find(v, text);
        // The message lists every shown text, so a failing test shows what the screen held at that
        // moment.
        if (found == null) throw new AssertionError("no shown text \"" + text + "\" in " + texts(v));
        while (!found.isClickable() && found.getParent() instanceof View) found = (View) found.getParent();
        found.performClick();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Only a whole-text match counts, not a substring; contentEquals compares the characters
        // of the CharSequence.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                // The first match in depth-first order wins, so when two views show the same text,
                // the one earlier in the layout is returned.
                if (f != null) return f;
            }
        }
        return null;
    }
}
