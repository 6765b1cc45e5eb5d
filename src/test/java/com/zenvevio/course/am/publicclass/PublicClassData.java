package com.zenvevio.course.am.publicclass;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

import org.robolectric.shadows.ShadowDialog;

/** Data of the public classes tab for the tests, the signed-in student, and finding views by their text. */
final class PublicClassData {

    /**
     * One hour in milliseconds, used to set lesson lengths and offsets.
     */
    static final long HOUR = 3_600_000L;
    /**
     * Fixed epoch-millisecond instants: lessons ending after PAST are treated as over and
     * recorded, and one ending at FUTURE as still live, which the detail tests rely on.
     */
    static final long PAST = 1_767_225_600_000L;
    static final long FUTURE = 1_924_992_000_000L;

    private PublicClassData() {
    }

    /** One student (10001, grade 五年级) with these points, master packages of two grades, the
     * filter's grades (五年级 with 数学 and 英语, 六年级 with 英语) and the given classes. */
    static JsonObject data(int points, JsonObject... classes) {
        // The wallet is keyed by userid. PublicLessonDetailTest passes 500 and expects 200 after a
        // 300-point sign-up.
        JsonObject data = JsonParser.parseString("{\"accounts\":[{\"mobile\":\"13800000001\",\"password\":\"study123\","
                + "\"userid\":\"10001\",\"stuId\":\"20001\",\"sessionid\":\"s-10001\",\"accessToken\":\"t-10001\","
                + "\"realName\":\"Test Student\",\"grade\":\"五年级\",\"type\":\"0\"}],"
                + "\"resource\":{\"myMasterCourse\":\"https://master.example/mine\"},"
                + "\"masterPackages\":[" + pkg(1, "五年级", "数学") + "," + pkg(2, "五年级", "英语") + ","
                + pkg(3, "六年级", "语文") + "],"
                + "\"publicClassGrades\":[{\"grade\":\"全部\",\"subs\":[\"全部\",\"数学\",\"英语\"]},"
                + "{\"grade\":\"五年级\",\"subs\":[\"全部\",\"数学\",\"英语\"]},{\"grade\":\"六年级\",\"subs\":[\"全部\",\"英语\"]}],"
                + "\"publicClassWallets\":{\"10001\":{\"points\":" + points + "}}}").getAsJsonObject();
        // Classes keep argument order. With no classes, publicClasses is an empty array rather
        // than missing.
        JsonArray list = new JsonArray();
        for (JsonObject c : classes) list.add(c);
        data.add("publicClasses", list);
        return data;
    }

    /**
     * The package name is grade + subject + 精讲, so pkg(1, "五年级", "数学") gives pkgName 五年级数学精讲 and
     * audioUrl ending in /1.
     */
    private static String pkg(int id, String grade, String subject) {
        return "{\"pkgId\":" + id + ",\"pkgName\":\"" + grade + subject + "精讲\",\"grade\":\"" + grade + "\",\"subject\":\""
                + subject + "\",\"signUpNum\":10,\"subLessonNum\":8,\"exchangeHours\":1.0,\"audioUrl\":\"https://master.example/"
                + id + "\"}";
    }

    /** A class of 五年级 costing 300 points: a trial lesson and a formal one, both over (recorded). */
    static JsonObject recordedClass(String id, String subject, String season) {
        // Lesson ids are the class id plus 1 or 2. recordedClass("9001", …) gives 90011 (试听课, PAST
        // to PAST + 1 h) and 90012 (正式课, one day later, one hour long), both without a pull URL,
        // so only the vod plays.
        return clazz(id, "五年级", subject, season, false,
                lesson(id + "1", "试听课", PAST, PAST + HOUR, null), lesson(id + "2", "正式课", PAST + 24 * HOUR, PAST + 25 * HOUR, null));
    }

    static JsonObject clazz(String id, String grade, String subject, String season, boolean free, JsonObject... lessons) {
        // count is id.hashCode() % 100, a fixed sign-up number per id that the detail test
        // recomputes rather than hardcodes. Price and tpQuaClsDesc are always 300 points, even
        // when free is true. Values are spliced in unescaped, so no argument may hold a quote.
        JsonObject c = JsonParser.parseString("{\"id\":\"" + id + "\",\"skuId\":\"sku-" + id + "\",\"commodityName\":\"" + subject
                + "公开课" + id + "\",\"grade\":\"" + grade + "\",\"subject\":\"" + subject + "\",\"season\":\"" + season
                + "\",\"teacherName\":\"王老师\",\"count\":" + id.hashCode() % 100 + ",\"freeClass\":" + free
                + ",\"tpQuaClsDesc\":\"300积分报名\",\"price\":{\"points\":300}}").getAsJsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject l : lessons) list.add(l);
        c.add("lessons", list);
        return c;
    }

    static JsonObject lesson(String id, String type, long start, long end, String pullUrl) {
        // lessonSubject is 第 + id + 讲, e.g. 第90012讲, which the detail test taps. A null pullUrl is
        // written as JSON null, otherwise as a quoted string. Every lesson gets exactly one vod.
        return JsonParser.parseString("{\"lessonId\":\"" + id + "\",\"lessonType\":\"" + type + "\",\"lessonSubject\":\"第" + id
                + "讲\",\"scheduleStartTime\":" + start + ",\"scheduleEndTime\":" + end + ",\"shareUrl\":\"https://share.example/"
                + id + "\",\"vods\":[\"https://vod.example/" + id + ".mp4\"],\"httpPullUrl\":"
                + (pullUrl == null ? "null" : "\"" + pullUrl + "\"") + "}").getAsJsonObject();
    }

    /** The student as a login stores him (session headers set as the app sets them at start). */
    static void signIn() {
        LoginBean bean = new Gson().fromJson("{\"userid\":\"10001\",\"sessionid\":\"s-10001\",\"accessToken\":\"t-10001\","
                + "\"mobile\":\"13800000001\",\"grade\":\"五年级\"}", LoginBean.class);
        UserInfoDaoHelper.insert(bean, "1765700000000", null);
        // The request headers are read back from what was just stored, in the same order the app
        // uses at start.
        HeaderParams.setToken(UserInfoDaoHelper.getSessionId(), UserInfoDaoHelper.getAccessToken());
    }

    /** The shown view whose text is text, or null. */
    static View withText(View root, String text) {
        // A view that is not VISIBLE cuts off its whole subtree, so text inside a hidden container
        // is never matched.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares against any CharSequence, spanned text included. It is an exact
        // match, not a substring match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            // Children are searched in index order, and the first hit ends the search.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown view with that id (of the fragment shown, where several have one), or null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(View root, int id) {
        // isShown also requires every ancestor to be visible, which is how a same-id view in a
        // hidden fragment is passed over. The cast is unchecked, so a wrong T fails only at the
        // caller.
        if (root.getId() == id && root.isShown()) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return (T) found;
            }
        }
        return null;
    }

    /** The window of the showing dialog that shows text, or null. */
    static View dialogWith(String text) {
        // Returns the decor view of the first showing dialog that holds the text, so a test can
        // tap inside that dialog alone.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog.getWindow().getDecorView();
            }
        }
        return null;
    }

    /** Clicks the shown view with that text, or its nearest clickable parent (as a finger would). */
    static void tap(View root, String text) {
        View view = withText(root, text);
        // A missing text fails the test with the text in the message, rather than with a
        // NullPointerException further on.
        if (view == null) throw new AssertionError("no view shows \"" + text + "\"");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // A short wait lets work posted by the click run before the caller checks anything.
        Idle.waitFor(100, null);
    }
}
