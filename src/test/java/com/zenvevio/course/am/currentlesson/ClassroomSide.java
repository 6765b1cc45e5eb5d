/*
 * Provides the helpers the classroom tests share. These are a stored login with matching request
 * headers, the lesson's class socket address fetched over plain HTTP, and a second socket.io
 * client that acts as the teacher and records what it hears. It also provides a polling wait and a
 * walk over every window that collects the visible texts. socketUrl sends STUDENT's access token,
 * so logIn and the server data must agree on that account.
 */
package com.zenvevio.course.am.currentlesson;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.socket.client.IO;
import io.socket.client.Socket;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * What the classroom tests need around the app: a stored login (as LoginActivity stores it), the other side of the
 * class (the teacher's client, a plain socket.io client on the stand-in classroom server), and the texts on screen.
 */
final class ClassroomSide {

    private ClassroomSide() {
    }

    /**
     * The account the tests log in as. Its accessToken t-10001 is also hard-coded in socketUrl's
     * header, so the two must change together.
     */
    static final String STUDENT = "{\"mobile\":\"13800000001\",\"password\":\"study123\",\"userid\":\"10001\","
            + "\"sessionid\":\"s-10001\",\"accessToken\":\"t-10001\",\"realName\":\"Test Student\",\"grade\":\"5\"}";

    static void logIn() {
        // Stores the account first and then copies the session id and access token from the store
        // into the HTTP headers; the other order would read them before they exist.
        UserInfoDaoHelper.insert(new Gson().fromJson(STUDENT, LoginBean.class), "1765700000000", null);
        HeaderParams.setToken(UserInfoDaoHelper.getSessionId(), UserInfoDaoHelper.getAccessToken());
    }

    /** The class socket URL the server hands out for a lesson (as CurrentLessonPresenter.getSocketUrl asks for it). */
    static String socketUrl(String serverUrl, String lessonUid) throws Exception {
        Request request = new Request.Builder().url(serverUrl + "zma-stu-lesson/api/load-balancing/fetch-server")
                .header("accessToken", "t-10001")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"lessonUID\":\"" + lessonUid + "\"}")).build();
        // The call executes synchronously on the calling thread, and the class socket address is
        // the data field of the JSON answer.
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return new JSONObject(body).getString("data");
    }

    /** The teacher's client in a lesson's room; it records what the server sends it. */
    static class Teacher {
        final Socket socket;
        /**
         * Written from socket.io callbacks and read from the test thread, hence a copy-on-write
         * list. Each entry is the event name, a space, and then the first argument or an empty
         * string.
         */
        final List<String> heard = new CopyOnWriteArrayList<>();

        Teacher(String url, String lessonUid) throws Exception {
            IO.Options options = new IO.Options();
            // Uses the websocket transport only, and the query names this client as the teacher
            // role for the given lesson.
            options.transports = new String[]{"websocket"};
            options.query = "name=Wang&mobile=13900000009&userid=90001&token=t-teacher&lessonUID=" + lessonUid + "&role=teacher";
            socket = IO.socket(url, options);
            // Listeners are attached before connect, so messages sent right after joining are
            // recorded too.
            for (String event : new String[]{"whiteboard data", "chat message", "user connect", "user join room"}) {
                socket.on(event, args -> heard.add(event + " " + (args.length > 0 ? args[0] : "")));
            }
            socket.connect();
            waitUntil(socket::connected);
        }

        /** One brush stroke: a start with the pen's options, a move, an end. */
        void drawStroke(double id) throws Exception {
            // All three messages share the stroke id. The first carries the tool and its options,
            // the last carries the end flag, and the positions are in the shared board's
            // coordinates.
            socket.emit("whiteboard data", new JSONArray("[100,100," + id + ",\"brush\",[4,\"#EF4C4F\"],false]"));
            socket.emit("whiteboard data", new JSONArray("[300,200," + id + ",false]"));
            socket.emit("whiteboard data", new JSONArray("[400,250," + id + ",\"true\"]"));
        }

        void say(String text) throws Exception {
            socket.emit("chat message", new JSONObject().put("nickname", "Wang").put("text", text).put("roule", "teacher")
                    .put("roleName", "老师").put("toRoleName", "所有人").put("timestamp", System.currentTimeMillis()));
        }

        void close() {
            socket.close();
        }
    }

    /** Lets the app run (main looper and real time) until the condition holds, at most about 15 s. */
    static void waitUntil(BooleanSupplier condition) {
        // Runs up to 150 rounds of 100 ms. It returns quietly when time runs out, so callers must
        // assert the condition themselves.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Idle.waitFor(100, null);
        }
    }

    /** The texts of every shown window (activity, dialogs, popups). */
    static List<String> texts() {
        List<String> texts = new ArrayList<>();
        // mRoots is read by reflection. When it is null, no window is shown and an empty list is
        // returned.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mRoots") == null
                ? new ArrayList<>() : viewsOfRoots();
        for (View root : roots) collect(root, texts);
        return texts;
    }

    private static List<View> viewsOfRoots() {
        List<View> views = new ArrayList<>();
        List<?> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mRoots");
        for (Object viewRoot : roots) views.add(ReflectionHelpers.callInstanceMethod(viewRoot, "getView"));
        return views;
    }

    private static void collect(View v, List<String> into) {
        // An invisible view is skipped together with its whole subtree, and views with empty text
        // are not collected.
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
        }
    }
}
