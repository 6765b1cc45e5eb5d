/*
 * A base class for the me-tab tests, built on the server test base it extends. student() builds
 * the data for each test: the base data for one student, with profile 10001 replaced and extra
 * top-level members merged in. logIn() stores that student as the app's login flow does. logOut()
 * runs after every test, so the next test starts as a visitor. tap, find and dialog walk the live
 * view tree by visible text, and every tap ends with Idle.settle, so server answers have arrived
 * before the next assertion.
 */
package com.zenvevio.course.am.usercenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.help.LoginDataHelper;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;

/**
 * Base of the me-tab part's tests: one student (13800000001) whose profile the test writes, the user stored as a
 * login stores it, and a tap on a shown text as a user makes it.
 */
public abstract class MeTabTest extends StandInServerTest {

    /**
     * Deleting the stored user after each test keeps a login from leaking into the next one; the
     * visitor test in UserCenterFragmentTest depends on this.
     */
    @After
    public void logOut() {
        UserInfoDaoHelper.delete();
    }

    /** The test's data: one student with the given profile (JSON object text) and other top-level members. */
    protected static String student(String profile, String more) {
        // The profiles member is replaced as a whole, so student 10001 is the only profile; for
        // example, profile "{}" gives {"10001":{}}.
        JsonObject data = JsonParser.parseString(oneStudent()).getAsJsonObject();
        data.add("profiles", JsonParser.parseString("{\"10001\":" + profile + "}"));
        // JsonObject.add replaces a member of the same name, so more can override base members
        // such as profiles; null merges nothing.
        if (more != null) {
            JsonParser.parseString(more).getAsJsonObject().entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        }
        return data.toString();
    }

    /** Stores the student as a password login does (session headers, then the user row). */
    protected static void logIn() {
        // userid 10001 matches the profiles key that student() writes, which is what ties the
        // stored login to that profile.
        LoginBean bean = new Gson().fromJson("{\"userid\":\"10001\",\"sessionid\":\"s-10001\",\"accessToken\":\"t-10001\","
                + "\"mobile\":\"13800000001\",\"realName\":\"Test Student\",\"needRSAMobile\":false,\"grade\":\"5\",\"type\":\"0\"}",
                LoginBean.class);
        LoginDataHelper.handleLogin(bean);
        // The row is stored with the current time in milliseconds and the password "study123".
        UserInfoDaoHelper.insert(bean, String.valueOf(System.currentTimeMillis()), "study123");
    }

    /** Clicks the shown view whose text is text (or its nearest clickable parent), then lets answers arrive. */
    protected static void tap(Activity activity, String text) {
        // The activity's decor view is the search root, so only views in the activity's own window
        // can be found, not those in dialogs or popups.
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The same in a window of its own (a dialog): root is its decor view. */
    protected static void tap(View root, String text) {
        // A missing text fails at once with the text in the message, rather than as a null pointer
        // later on.
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\"");
        // The walk climbs from the matched text to the first clickable ancestor; if none is
        // clickable before the root, the topmost view reached is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                // a list row: an item click, as a touch on the row makes
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                // Rows of an AdapterView are usually not clickable themselves and receive clicks
                // through the list, so the item click is sent with the row's position and id, and
                // the walk stops there.
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                Idle.settle(null);
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        // Settling after every tap lets posted work and server answers finish, so callers can
        // assert right after tap returns.
        Idle.settle(null);
    }

    /** The latest dialog's window. */
    protected static View dialog() {
        // Robolectric records the most recently shown dialog; if no dialog has been shown,
        // getLatestDialog returns null and this call throws.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The shown view whose text is text, or null. */
    protected static View find(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so hidden views with the same text
        // never match; the match is on the full text, and the search is depth-first in child
        // order, returning the first hit.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
