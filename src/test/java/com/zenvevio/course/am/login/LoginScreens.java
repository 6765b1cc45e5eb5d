/*
 * Helpers that act for the user on the login screens under Robolectric and read back the stub
 * server's JSON. Each action clicks a view or builds an activity, then calls Idle.settle(null), so
 * queued work and server calls finish before the caller asserts. ClickUtils keeps the last click
 * time in a static and treats a second tap within 2 s as a double tap. nextTapLater clears that
 * time, and checkMobile calls it before its own tap. The readers walk the smsCodes and accounts
 * arrays of server.data() and return the live objects, so changes the server makes later show
 * through them.
 */
package com.zenvevio.course.am.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.lib.core.utils.ClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Predicate;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;
import static stub.server.StubServer.str;

/** What a user does on the login screens, and what the stand-in server holds afterwards. */
final class LoginScreens {

    private LoginScreens() {
    }

    static LoginActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume. Settling afterwards lets
        // requests made on start answer before the caller looks.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        Idle.settle(null);
        return login;
    }

    /** The fragment the login screen shows now. */
    static Fragment shown(LoginActivity login) {
        // Commits fragment transactions still queued, so a fragment just swapped in is what
        // findFragmentById returns.
        login.getSupportFragmentManager().executePendingTransactions();
        return login.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Types the number on the phone check, ticks the agreement and taps "下一步" (captcha and check answered). */
    static void checkMobile(LoginActivity login, String mobile) {
        ((TextView) login.findViewById(R.id.et_phone)).setText(mobile);
        // Ticks only when unticked, because performClick toggles the box and a second call would
        // untick it again.
        if (!((android.widget.CheckBox) login.findViewById(R.id.cb)).isChecked()) {
            login.findViewById(R.id.cb).performClick();
        }
        nextTapLater();
        login.findViewById(R.id.tv_register).performClick();
        Idle.settle(null);
    }

    /**
     * The user's next tap comes more than 2 s after the last (PhoneCheckView takes a second tap within 2 s of real
     * time for a double tap: lib.core ClickUtils).
     */
    static void nextTapLater() {
        // A last click time of 0 makes the current time count as more than 2 s later, whatever the
        // previous tap was.
        ReflectionHelpers.setStaticField(ClickUtils.class, "mLastClickTime", 0L);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Idle.settle(null);
    }

    /** Taps the shown view with that text (or its nearest clickable parent). */
    static void tapText(Activity activity, String text) {
        // contentEquals compares characters, so styled or spanned text matches the plain string.
        View v = shownText(activity, text::contentEquals);
        if (v == null) throw new AssertionError("no shown text " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Idle.settle(null);
    }

    /** The shown text view of the activity's screen whose text matches, or null. */
    static View shownText(Activity activity, Predicate<CharSequence> matches) {
        return findText(activity.getWindow().getDecorView(), matches);
    }

    private static View findText(View v, Predicate<CharSequence> matches) {
        // A view that isn't shown ends the search of its whole subtree, so text on hidden tabs or
        // gone layouts is never returned.
        if (!v.isShown()) return null;
        // Depth-first in child order, so the first match wins when several views hold the same
        // text.
        if (v instanceof TextView && matches.test(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), matches);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next screen the activity started of that class (others started before it are passed over). */
    static Intent started(Activity activity, Class<? extends Activity> screen) {
        // Each getNextStartedActivity call removes that intent from the shadow's queue. Intents
        // passed over here are gone for later callers, and a second call for the same class finds
        // the next start.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /** Types a code into the code boxes of the shown screen (the input completes with the sixth digit). */
    static void typeCode(Activity activity, String code) {
        View codeView = activity.findViewById(R.id.et_code);
        // The code input is a group of boxes: the whole code goes to the first EditText found
        // depth-first inside it. If there is none, the null result throws here.
        editText(codeView).setText(code);
        Idle.settle(null);
    }

    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The code the server sent to mobile for type (login, register, changePwd), or null. */
    static JsonObject sentCode(StubServer server, String mobile, String type) {
        // No smsCodes array at all means no code was ever sent.
        if (!server.data().has("smsCodes")) return null;
        for (JsonElement e : server.data().getAsJsonArray("smsCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (mobile.equals(str(c, "mobile")) && type.equals(str(c, "type"))) return c;
        }
        return null;
    }

    static JsonObject account(StubServer server, String mobile) {
        // Unlike sentCode, this expects the accounts array to exist. It returns the first account
        // with that mobile, or null.
        for (JsonElement e : server.data().getAsJsonArray("accounts")) {
            if (mobile.equals(str(e.getAsJsonObject(), "mobile"))) return e.getAsJsonObject();
        }
        return null;
    }
}
