/*
 * Shared fixtures for the practice screens' Robolectric tests. logIn and logOut set and clear the
 * session of user 10001. data, homework and exam build the JSON the server is loaded with, using
 * the same account fields as logIn so the app's requests match it. tap, tapItem, texts and
 * viewWithText drive and read views like a user, laying lists out first so their rows exist.
 * pageCalls, platformView and lastMessageToPage play the web page's half of the JavaScript bridge
 * on the shadow web view: finish the load, queue one message, feed the fetched queue back, and
 * read the app's reply from the last loaded URL.
 */
package com.zenvevio.course.am.afterwork;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.help.LoginDataHelper;
import com.zenvevio.course.am.testing.Idle;

import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the practice part's tests: the student's session, the tests' data, and the H5 page's side of the bridge. */
public final class PracticeTesting {

    /**
     * Never instantiated; everything here is static.
     */
    private PracticeTesting() {
    }

    /** The student the data's account stands for, logged in as the login screen leaves it (session store + request headers). */
    public static void logIn() {
        // Same userid, sessionid and accessToken as the account in data(), so the session matches
        // what the server knows.
        LoginBean bean = new Gson().fromJson("{\"userid\":\"10001\",\"sessionid\":\"s-10001\",\"accessToken\":\"t-10001\","
                + "\"mobile\":\"13800000001\",\"realName\":\"Test Student\",\"needRSAMobile\":false,\"grade\":\"5\",\"type\":\"0\"}", LoginBean.class);
        LoginDataHelper.handleLogin(bean);
        // Stores the user with the current time and the same password as the account in data().
        UserInfoDaoHelper.insert(bean, String.valueOf(System.currentTimeMillis()), "study123");
    }

    public static void logOut() {
        // Called after each test so the next one starts without a stored user.
        UserInfoDaoHelper.delete();
    }

    /**
     * The test student with the H5 entrances on the stand-in pages of stubs/data/files/practice/ and the given top-level members
     * (JSON text without braces), e.g. {@code "\"homework\":[...]"}.
     */
    public static String data(String members) {
        // The members are appended after a comma inside the outer object. Null or empty members
        // leave only "accounts" and "resource". For example, data("\"homework\":[]") ends with
        // ...},"homework":[]}.
        return "{\"accounts\":[{\"mobile\":\"13800000001\",\"password\":\"study123\",\"userid\":\"10001\",\"sessionid\":\"s-10001\","
                + "\"accessToken\":\"t-10001\",\"realName\":\"Test Student\",\"grade\":\"5\",\"type\":\"0\"}],"
                + "\"resource\":{\"canSweepCodeHomework\":true,\"exam_entrance\":\"{server}/files/practice/exam.html#/\","
                + "\"correction_entrance\":\"{server}/files/practice/exam.html#/correction\","
                + "\"aiDetailNew\":\"{server}/files/practice/exam.html#/aiDetail/\","
                + "\"journey_entrance\":\"{server}/files/practice/practice.html#/\"}"
                + (members == null || members.isEmpty() ? "" : "," + members) + "}";
    }

    /** A homework of the test student: id, subject, state, answers (JSON object text), then questions "id:type:key:score:knowledge". */
    public static String homework(String id, String subject, int state, String answers, String... questions) {
        JsonObject hw = new JsonObject();
        hw.addProperty("homeworkId", id);
        hw.addProperty("userid", "10001");
        hw.addProperty("name", subject + "练习" + id);
        hw.addProperty("subject", subject);
        hw.addProperty("teaName", "王老师");
        hw.addProperty("lessonTime", "2026-12-05");
        hw.addProperty("state", state);
        // answers must be valid JSON text; "{}" gives an empty object, and malformed text makes
        // the parser throw.
        hw.add("answers", JsonParser.parseString(answers));
        JsonArray qs = new JsonArray();
        for (String q : questions) {
            // Each spec must split into five fields. "11:choice:A:50:加法" gives questionId 11, type
            // choice, answer A, score 50 and knowledgeId "k-加法". Fewer fields throw
            // ArrayIndexOutOfBoundsException, and a non-numeric id or score throws
            // NumberFormatException.
            String[] f = q.split(":");
            JsonObject o = new JsonObject();
            o.addProperty("questionId", Integer.parseInt(f[0]));
            o.addProperty("type", f[1]);
            // Any type other than "choice", such as "other" in the list test, gets the 填空题 label.
            o.addProperty("quesType", "choice".equals(f[1]) ? "选择题" : "填空题");
            o.addProperty("content", "题目" + f[0]);
            o.addProperty("answer", f[2]);
            o.addProperty("score", Integer.parseInt(f[3]));
            o.addProperty("knowledgeId", "k-" + f[4]);
            o.addProperty("knowledge", f[4]);
            qs.add(o);
        }
        hw.add("questions", qs);
        return hw.toString();
    }

    /**
     * Clicks like a user. Butterknife takes a click only after the main looper has run since the last one; a test that
     * ended right after a click leaves that flag (static, shared by the sandbox's tests) unset, so it is set first.
     */
    public static void tap(View v) {
        // Set by reflection, so the field name "enabled" must match Butterknife's
        // DebouncingOnClickListener.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
        Idle.settle(null);
    }

    /** Clicks the item at position of a shown list (laid out first). */
    public static void tapItem(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Width exactly 720 and height at most 1280. A row beyond that height gets no view holder,
        // so findViewHolderForAdapterPosition returns null and the tap throws
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** What the H5 page sends to the stand-in server for the student (its session header): method, path, form params. */
    public static JsonObject pageRequests(String serverUrl, String method, String path, String... params) throws Exception {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        okhttp3.HttpUrl.Builder url = okhttp3.HttpUrl.parse(serverUrl + path).newBuilder();
        // params are name/value pairs, so an odd count throws on params[i + 1]. GET puts them in
        // the query string; any other method sends them as a POST form.
        for (int i = 0; i < params.length; i += 2) {
            if ("GET".equals(method)) url.addQueryParameter(params[i], params[i + 1]);
            else form.add(params[i], params[i + 1]);
        }
        // Same accessToken as logIn, so the server treats the call as coming from the logged-in
        // student.
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(url.build()).header("accessToken", "t-10001");
        if (!"GET".equals(method)) request.post(form.build());
        // try-with-resources closes the response. A body that is not a JSON object makes
        // getAsJsonObject throw.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** A stage (examType "2") or AI ("1") test of the test student: id, type, paperStatus, questions as for homework. */
    public static String exam(int id, String type, int paperStatus, String answers, String... questions) {
        // Reuses the homework shape, so subject is always 数学. homeworkId and state are then
        // swapped for examInfoId and paperStatus. The encrypted id is "e" plus the id, for example
        // 62 gives "e62".
        JsonObject exam = JsonParser.parseString(homework(String.valueOf(id), "数学", 1, answers, questions)).getAsJsonObject();
        exam.remove("homeworkId");
        exam.remove("state");
        exam.addProperty("examInfoId", id);
        exam.addProperty("encryptExamInfoId", "e" + id);
        exam.addProperty("title", "测评" + id);
        exam.addProperty("teacherName", "王老师");
        exam.addProperty("examType", type);
        exam.addProperty("examTime", 30);
        exam.addProperty("createTime", "2026-12-01");
        exam.addProperty("deadline", "2026-12-31");
        exam.addProperty("paperStatus", paperStatus);
        return exam.toString();
    }

    /** The shown view whose text is text (depth first), or null. */
    public static View viewWithText(View root, String text) {
        // contentEquals compares against the CharSequence, so styled text still matches. isShown
        // requires the view and all its ancestors to be visible. A parent text view wins over its
        // children, and earlier children win over later ones.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the shown text views under root (a list is laid out first, tall enough for its rows). */
    public static List<String> texts(View root) {
        if (root instanceof androidx.recyclerview.widget.RecyclerView) {
            // Up to 5000 tall, unlike tapItem's 1280, so every row of a test list gets laid out.
            // Row texts then appear in child order, which is why a row's third text sits at index
            // 2.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 720, root.getMeasuredHeight());
        }
        List<String> texts = new ArrayList<>();
        // Only this view's own visibility is checked. A GONE or INVISIBLE view drops its whole
        // subtree from the result.
        if (root.getVisibility() != View.VISIBLE) return texts;
        if (root instanceof TextView) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    /**
     * Plays the H5 page: sends one bridge message to the app as WebViewJavascriptBridge.js does (the hidden frame loads
     * yy://__QUEUE_MESSAGE__/, the app fetches the queue with _fetchQueue19) and returns the app's reply to it, or null.
     */
    public static String pageCalls(View webView, String handlerName, String data) {
        android.webkit.WebView view = platformView(webView);
        ShadowWebView shadow = shadowOf(view);
        // the page has loaded: the app injects the bridge script, which the web view runs
        shadow.getWebViewClient().onPageFinished(view, shadow.getLastLoadedUrl());
        // If the last evaluated script is the bridge injection, its callback gets "null" as the
        // script's result, standing in for the web view running it.
        String injected = shadow.getLastEvaluatedJavascript();
        if (injected != null && injected.contains("window.WebViewJavascriptBridge")) {
            shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        }
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handlerName);
        message.addProperty("data", data);
        // nanoTime makes the callbackId unique, so the reply below can be matched to this message
        // only.
        message.addProperty("callbackId", "cb_page_" + System.nanoTime());
        JsonArray queue = new JsonArray();
        queue.add(message);
        // The queue URL makes the app evaluate the fetch-queue script. Its callback then receives
        // the return URL as a quoted JSON string. URLEncoder turns spaces into '+', so they are
        // rewritten as %20.
        shadow.getWebViewClient().shouldOverrideUrlLoading(view, "yy://__QUEUE_MESSAGE__/");
        String value = "yy://return/_fetchQueue/" + URLEncoder.encode(queue.toString(), StandardCharsets.UTF_8).replace("+", "%20");
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + value + "\"");
        Idle.settle(null);
        JsonObject reply = lastMessageToPage(webView);
        // The reply counts only if its responseId equals this callbackId. Otherwise, or if it has
        // no responseData, the result is null.
        boolean mine = reply != null && reply.has("responseId") && message.get("callbackId").getAsString().equals(reply.get("responseId").getAsString());
        return mine && reply.has("responseData") ? reply.get("responseData").getAsString() : null;
    }

    /** The first web view (X5 or platform) under root, or null. */
    public static View webViewIn(View root) {
        // An X5 view is returned as is; platformView gives the inner view the shadow works on.
        if (root instanceof WebView || root instanceof android.webkit.WebView) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = webViewIn(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The platform web view that shows a page: the X5 web view's inner one, or the view itself. */
    public static android.webkit.WebView platformView(View webView) {
        // Anything that is not a web view makes the cast throw ClassCastException.
        return webView instanceof WebView ? (android.webkit.WebView) ((WebView) webView).getView() : (android.webkit.WebView) webView;
    }

    /** The last message the app sent to the page (_handleMessageFromNative), or null. */
    public static JsonObject lastMessageToPage(View webView) {
        // The app sends messages by loading a javascript: URL, so only the latest load is visible;
        // any later load hides it.
        String last = shadowOf(platformView(webView)).getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        if (last == null || !last.startsWith(prefix)) return null;
        // Strips the prefix and the trailing "');", then undoes escaped backslashes, double quotes
        // and single quotes in that order. For example, ...('{\"responseId\":\"cb\"}'); yields
        // {"responseId":"cb"}.
        String json = last.substring(prefix.length(), last.length() - "');".length()).replace("\\\\", "\\").replace("\\\"", "\"").replace("\\'", "'");
        return JsonParser.parseString(json).getAsJsonObject();
    }

}
