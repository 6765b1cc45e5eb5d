package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.server.StubServer.fail;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.str;

/**
 * Endpoints of the live classrooms (currentlesson/, com.cyvozo.portrait, media tokens, upload tokens). Each endpoint
 * names its app caller. Data keys: "classrooms" (lessonUid -> {students: [userid], teacher: {name, mobile, userid,
 * token}, channel, roomId, state "ready" | "started" | "ended"}; see {@link ClassroomSocket}), "deviceReports"
 * (written: the device reports the classroom sends).
 */
public class ClassroomEndpoints {

    private final StubServer server;
    private final StartEndpoints sessions;
    private ClassroomSocket landscape;

    public ClassroomEndpoints(StubServer server) {
        this.server = server;
        this.sessions = new StartEndpoints(server);
    }

    public void register() {
        // caller: currentlesson.presenters.CurrentLessonPresenter.getSocketUrl(lessonUid) (CurrentLessonActivity.onCreate):
        // body lessonUID + common params; the URL of the class socket server, started on first use
        server.on("POST", "zma-stu-lesson/api/load-balancing/fetch-server", call -> {
            if (sessions.sessionAccount(call) == null) return fail(StartEndpoints.NOT_LOGGED_IN, "登录已失效，请重新登录");
            if (lesson(call.param("lessonUID")) == null) return fail(StartEndpoints.FAILED, "课程不存在");
            if (landscape == null) landscape = new ClassroomSocket(server);
            return ok(landscape.url());
        });

        // caller: currentlesson.socket.ClassSocketManager.uploadDeviceInfo() (on each class socket connect): the app
        // only times the answer
        server.on("POST", "zma-stu-lesson/api/load-balancing/ping", call -> ok(new JsonObject()));

        // caller: currentlesson.presenters.CurrentLessonPresenter.getMediaToken(lessonUid, lessonType, channel)
        // (CurrentLessonActivity) and PortraitClassRoomPresent.getMediaToken: form lessonUid, lessonType, channel;
        // the media engine's appId, token and the user's media uid in that lesson's channel
        server.on("POST", "zma-stu-lesson/api/lesson/getLessonToken", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(StartEndpoints.NOT_LOGGED_IN, "登录已失效，请重新登录");
            JsonObject lesson = lesson(call.param("lessonUid"));
            if (lesson == null || !isStudent(lesson, str(account, "userid"))) return fail(StartEndpoints.FAILED, "无权进入该课程");
            String channel = call.param("channel") == null ? "agora" : call.param("channel");
            JsonObject token = new JsonObject();
            token.addProperty("appId", channel + "-app");
            token.addProperty("token", channel + ":" + call.param("lessonUid") + ":" + str(account, "userid"));
            token.addProperty("uid", str(account, "userid"));
            token.addProperty("tcUid", "tc" + str(account, "userid"));
            return ok(token);
        });

        // caller: currentlesson.presenters.CurrentLessonPresenter.getALiYunToken(dir, fileName)
        // (CurrentLessonActivity.onlineHelpSummit): short-lived upload credentials for the screenshot
        server.on("POST", "students-api/api/aliyun/access", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(StartEndpoints.NOT_LOGGED_IN, "登录已失效，请重新登录");
            JsonObject token = new JsonObject();
            token.addProperty("accessKeyId", "stand-in-" + str(account, "userid"));
            token.addProperty("accessKeySecret", Long.toHexString(System.nanoTime()));
            token.addProperty("securityToken", Long.toHexString(System.nanoTime() * 31));
            token.addProperty("endPoint", server.url().replaceFirst("^http://", "").replaceFirst("/$", ""));
            token.addProperty("bucket", "classroom");
            return ok(token);
        });

        // caller: currentlesson.presenters.CurrentLessonPresenter.uploadDeviceInfo(lessonUid, version)
        // (CurrentLessonActivity.onCreate): body UploadDeviceInfo; kept under "deviceReports"
        server.on("POST", "students-api/api/device/collect", call -> {
            JsonObject report = new JsonObject();
            for (String k : new String[]{"lessonUid", "version", "platform", "brand", "model", "systemVersion"}) {
                report.addProperty(k, call.param(k));
            }
            if (!server.data().has("deviceReports")) server.data().add("deviceReports", new JsonArray());
            server.data().getAsJsonArray("deviceReports").add(report);
            return ok(null);
        });
    }

    private JsonObject lesson(String lessonUid) {
        JsonObject rooms = server.object("classrooms");
        return lessonUid != null && rooms.has(lessonUid) ? rooms.getAsJsonObject(lessonUid) : null;
    }

    private static boolean isStudent(JsonObject lesson, String userId) {
        if (!lesson.has("students")) return false;
        for (JsonElement s : lesson.getAsJsonArray("students")) {
            if (s.getAsString().equals(userId)) return true;
        }
        return false;
    }
}
