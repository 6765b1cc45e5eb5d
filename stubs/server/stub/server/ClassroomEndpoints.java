/*
 * Serves the classroom HTTP routes of the stub server, reading lessons, help data and gift
 * resources from server.data() and appending device reports and tickets to it. register binds
 * every route, and each handler then runs per request. A handler checks the session through
 * StartEndpoints.sessionAccount where the route needs a user, finds the lesson by uid in
 * "classrooms", and answers with ok/fail or, on the signal server's routes, a raw Reply whose code
 * "0" means success. The class and signal socket servers start on first use and are then reused.
 * Signal clients must call access-token before load-balance, because load-balance only accepts a
 * jwt that access-token stored.
 */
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
 * token}, channel, roomId, state "ready" | "started" | "ended", teacherIntro: picture URL}; see {@link ClassroomSocket}
 * and {@link SignalSocket}), "classroomHelp" ({problems: [WorkOrderProblemBean], ticketCategories: [{id, name}], seller:
 * {name, mobile}}), "giftResource" (GiftResourceBean: compress {url, version, hash}, animationList [GiftBean]);
 * written: "deviceReports", "tickets" (work orders; one open per lesson and user until handled).
 */
public class ClassroomEndpoints {

    private final StubServer server;
    /**
     * Used here only for sessionAccount; every route answers a null account with NOT_LOGGED_IN.
     */
    private final StartEndpoints sessions;
    /**
     * Null until the first fetch-server request starts it; later requests reuse it, so all lessons
     * share one socket URL.
     */
    private ClassroomSocket landscape;
    /**
     * Reach it only through signal(): access-token stores jwts in its tokens map and load-balance
     * checks them there, so both must see the same instance.
     */
    private SignalSocket signal;

    public ClassroomEndpoints(StubServer server) {
        this.server = server;
        this.sessions = new StartEndpoints(server);
    }

    /**
     * Only binds handlers; each lambda reads server.data() when a request arrives, so data changed
     * after register still shows in the answers.
     */
    public void register() {
        // caller: currentlesson.presenters.CurrentLessonPresenter.getSocketUrl(lessonUid) (CurrentLessonActivity.onCreate):
        // body lessonUID + common params; the URL of the class socket server, started on first use
        server.on("POST", "zma-stu-lesson/api/load-balancing/fetch-server", call -> {
            // The session is checked before the lesson, so a stale session on an unknown lesson
            // reports NOT_LOGGED_IN; the key here is lessonUID while getLessonToken reads
            // lessonUid, and lesson() matches uids exactly.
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
        // the media engine's appId, token, the user's media uid (uid) and the teacher's (tcUid) in that channel
        server.on("POST", "zma-stu-lesson/api/lesson/getLessonToken", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(StartEndpoints.NOT_LOGGED_IN, "登录已失效，请重新登录");
            JsonObject lesson = lesson(call.param("lessonUid"));
            // Only users listed in the lesson's students array get a token, so the teacher is
            // refused unless also listed; an unknown lesson and a non-student get the same FAILED
            // reply.
            if (lesson == null || !isStudent(lesson, str(account, "userid"))) return fail(StartEndpoints.FAILED, "无权进入该课程");
            // Example: no channel param, lessonUid L1 and userid u7 give appId agora-app and token
            // agora:L1:u7, both just the parts joined.
            String channel = call.param("channel") == null ? "agora" : call.param("channel");
            JsonObject token = new JsonObject();
            token.addProperty("appId", channel + "-app");
            token.addProperty("token", channel + ":" + call.param("lessonUid") + ":" + str(account, "userid"));
            token.addProperty("uid", str(account, "userid"));
            // the teacher's media uid in the lesson's channel
            JsonObject teacher = lesson.getAsJsonObject("teacher");
            // A lesson without a teacher object yields an empty tcUid rather than an error.
            token.addProperty("tcUid", teacher == null ? "" : str(teacher, "userid"));
            return ok(token);
        });

        // caller: currentlesson.presenters.CurrentLessonPresenter.getALiYunToken(dir, fileName)
        // (CurrentLessonActivity.onlineHelpSummit): short-lived upload credentials for the screenshot
        server.on("POST", "students-api/api/aliyun/access", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(StartEndpoints.NOT_LOGGED_IN, "登录已失效，请重新登录");
            JsonObject token = new JsonObject();
            token.addProperty("accessKeyId", "stand-in-" + str(account, "userid"));
            // Both secrets come from System.nanoTime, so they change on every call; the multiply
            // by 31 may overflow to a negative long, which Long.toHexString prints as unsigned
            // hex.
            token.addProperty("accessKeySecret", Long.toHexString(System.nanoTime()));
            token.addProperty("securityToken", Long.toHexString(System.nanoTime() * 31));
            token.addProperty("endPoint", server.url().replaceFirst("^http://", "").replaceFirst("/$", ""));
            token.addProperty("bucket", "classroom");
            return ok(token);
        });

        // caller: currentlesson.presenters.CurrentLessonPresenter.uploadDeviceInfo(lessonUid, version)
        // (CurrentLessonActivity.onCreate): body UploadDeviceInfo; kept under "deviceReports"
        server.on("POST", "students-api/api/device/collect", call -> {
            // No session check here: any caller may post, every post appends a new entry, and a
            // missing param is stored as JSON null by addProperty.
            JsonObject report = new JsonObject();
            for (String k : new String[]{"lessonUid", "version", "platform", "brand", "model", "systemVersion"}) {
                report.addProperty(k, call.param(k));
            }
            if (!server.data().has("deviceReports")) server.data().add("deviceReports", new JsonArray());
            server.data().getAsJsonArray("deviceReports").add(report);
            return ok(null);
        });

        // ---- portrait classroom: the beacon signal server's REST (com.cyvozo.inf.an.signal.SignalManager) ----

        // caller: SignalManager.requestCompanyAccessToken (SocketController.connect from PortraitClassRoomActivity):
        // form timestamp, accessKey (the user's access token, or a lesson's teacher token), channel, appId; answers
        // {code 0, data {jwt, userId}} (beacon envelope: code 0 = success)
        server.on("POST", "api/oauth/company/access-token", call -> {
            SignalSocket.User user = signalUser(call.param("accessKey"));
            // An unknown or missing access key gets the beacon-style code 4001 instead of the
            // app's fail envelope.
            if (user == null) return new StubServer.Reply("4001", "invalid access key", null);
            // The nanoTime suffix makes every jwt new; earlier jwts stay in tokens, so each one
            // stays valid for load-balance.
            String jwt = "jwt-" + user.userId + "-" + Long.toHexString(System.nanoTime());
            signal().tokens.put(jwt, user);
            JsonObject data = new JsonObject();
            data.addProperty("jwt", jwt);
            data.addProperty("userId", user.userId);
            return new StubServer.Reply("0", "success", data);
        });

        // caller: SignalManager.loadBalancing (after the access token): header token (the jwt), query protocol; the
        // signal socket server to connect to, started on first use
        server.on("GET", "api/load-balance", call -> {
            // Only a jwt stored by access-token passes; any other header value gets code 4003.
            if (!signal().tokens.containsKey(call.header("token"))) return new StubServer.Reply("4003", "invalid token", null);
            JsonObject data = new JsonObject();
            data.addProperty("protocol", "http");
            JsonArray urls = new JsonArray();
            // The socket address goes without its scheme, which is sent separately as protocol
            // http.
            urls.add(signal().url().replaceFirst("^http://", ""));
            data.add("urls", urls);
            return new StubServer.Reply("0", "success", data);
        });

        // ---- portrait classroom REST (network.PortraitNetApi) ----

        // caller: PortraitClassRoomPresent.getTeacherIntroPage(classId, lessonUid, teacherId): body lessonUid; the
        // teacher's introduction page (TeacherIntroBean.pptDocContents)
        server.on("POST", "zma-stu-lesson/api/screen/teacher", call -> {
            // Needs no session; a lesson without teacherIntro fails, otherwise the picture URL
            // becomes the only page, with type fixed at 1.
            JsonObject lesson = lesson(call.param("lessonUid"));
            if (lesson == null || !lesson.has("teacherIntro")) return fail(StartEndpoints.FAILED, "暂无老师介绍");
            JsonObject intro = new JsonObject();
            intro.addProperty("type", 1);
            JsonArray pages = new JsonArray();
            pages.add(lesson.get("teacherIntro"));
            intro.add("pptDocContents", pages);
            return ok(intro);
        });

        // caller: help.present.PortraitNormalQuestionPresent.getProblemList() (PortraitNormalQuestionDialog) and
        // currentlesson.presenters.WorkOrderProblemPresenter (WorkOrderProblemDialog): the common problems
        server.on("POST", "students-api/api/app/onlineHelp/problems", call -> ok(help().has("problems") ? help().get("problems") : new JsonArray()));

        // caller: help.present.PortraitWorkOrderPresent.getProblemList() (PortraitWorkOrderDialog): work order kinds
        server.on("GET", "students-api/api/ticket/category", call -> ok(help().has("ticketCategories") ? help().get("ticketCategories") : new JsonArray()));

        // caller: help.present.PortraitOnlyHelpPresent.getHeadTeacherInfo() (PortraitOnlyHelpDialog "呼叫辅导老师"):
        // the head teacher to call ({name, mobile})
        server.on("GET", "zma-stu-lesson/api/seller/info", call -> {
            if (sessions.sessionAccount(call) == null) return fail(StartEndpoints.NOT_LOGGED_IN, "登录已失效，请重新登录");
            // A missing seller answers FAILED, not an empty object.
            return help().has("seller") ? ok(help().get("seller")) : fail(StartEndpoints.FAILED, "暂无辅导老师");
        });

        // caller: PortraitClassRoomPresent.uploadWordOrder(imageURL, lessonUid, question, questionDesc)
        // (PortraitWorkOrderDialog -> PortraitClassRoomActivity.submitWorkOrder): body UploadWorkOrderBean; kept in
        // "tickets" as open
        server.on("POST", "students-api/api/ticket/submit",
                call -> keepTicket(call, "lessonUID", "question", "questionDesc", "imageURL"));

        // caller: NetworkWrapperAppLib.onLineHelp(mobile, lessonUID, isok, imageURL, questionDesc)
        // (CurrentLessonActivity.submitQuestion, the help panel's 在线帮助 -> 提交): JSON body; kept in "tickets" as open
        server.on("POST", "students-api/api/lesson/update_device",
                call -> keepTicket(call, "lessonUID", "mobile", "questionDesc", "imageURL"));

        // caller: help.present.PortraitOnlyHelpPresent.checkHasWorkOrder(lessonUid) (PortraitOnlyHelpDialog): whether
        // the user's work order of this lesson is still being handled
        server.on("POST", "students-api/api/ticket/state", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(StartEndpoints.NOT_LOGGED_IN, "登录已失效，请重新登录");
            boolean open = false;
            if (server.data().has("tickets")) {
                for (JsonElement t : server.data().getAsJsonArray("tickets")) {
                    JsonObject o = t.getAsJsonObject();
                    // String.valueOf turns a missing lessonUid into the text "null" instead of
                    // throwing; the answer is true as soon as any ticket matches user, lesson and
                    // open state, and since this class writes tickets only as open, one submit
                    // keeps it true.
                    open |= str(account, "userid").equals(str(o, "userid")) && String.valueOf(call.param("lessonUid")).equals(str(o, "lessonUID"))
                            && "open".equals(str(o, "state"));
                }
            }
            return ok(open);
        });

        // caller: gift.resource.GiftResourceManager.checkNewResource(enforce) (HomeFragment on idle, the portrait
        // classroom): the gift list and the resource package to fetch when its version is new
        server.on("GET", "students-api/api/resource/animation", call -> {
            JsonObject gifts = server.data().has("giftResource") ? server.data().getAsJsonObject("giftResource") : null;
            // A missing giftResource fails; otherwise the stored object is sent as is.
            return gifts == null ? fail(StartEndpoints.FAILED, "暂无礼物") : ok(gifts);
        });
    }

    /**
     * Synchronized so concurrent first requests create one SignalSocket and share its token map.
     */
    private synchronized SignalSocket signal() {
        if (signal == null) signal = new SignalSocket(server);
        return signal;
    }

    /** A help request of the signed-in user about a known lesson, kept in "tickets" as open with the given fields. */
    private StubServer.Reply keepTicket(StubServer.Call call, String... fields) {
        // Session first, then the lesson under key lessonUID; each submit appends a new open
        // ticket even if one for the same lesson and user is already open, and an absent field is
        // stored as JSON null.
        JsonObject account = sessions.sessionAccount(call);
        if (account == null) return fail(StartEndpoints.NOT_LOGGED_IN, "登录已失效，请重新登录");
        if (lesson(call.param("lessonUID")) == null) return fail(StartEndpoints.FAILED, "课程不存在");
        JsonObject ticket = new JsonObject();
        ticket.addProperty("userid", str(account, "userid"));
        for (String k : fields) ticket.addProperty(k, call.param(k));
        ticket.addProperty("state", "open");
        if (!server.data().has("tickets")) server.data().add("tickets", new JsonArray());
        server.data().getAsJsonArray("tickets").add(ticket);
        return ok(null);
    }

    /**
     * Every caller calls has on this result with no null check.
     */
    private JsonObject help() {
        return server.object("classroomHelp");
    }

    /** The user an access key stands for: a student account's access token, or a lesson's teacher token. */
    private SignalSocket.User signalUser(String accessKey) {
        // Student accounts are searched first and the first match wins, so a key equal to both a
        // student's access token and a teacher token resolves to the student; a null realName or
        // name becomes empty.
        if (accessKey == null) return null;
        if (server.data().has("accounts")) {
            for (JsonElement a : server.data().getAsJsonArray("accounts")) {
                JsonObject o = a.getAsJsonObject();
                if (accessKey.equals(str(o, "accessToken"))) {
                    return new SignalSocket.User(str(o, "userid"), "student", str(o, "realName") == null ? "" : str(o, "realName"));
                }
            }
        }
        // Teacher tokens are searched across all lessons; a teacher listed in several lessons
        // resolves from whichever entry comes first.
        for (java.util.Map.Entry<String, JsonElement> e : server.object("classrooms").entrySet()) {
            JsonObject teacher = e.getValue().getAsJsonObject().getAsJsonObject("teacher");
            if (teacher != null && accessKey.equals(str(teacher, "token"))) {
                return new SignalSocket.User(str(teacher, "userid"), "teacher", str(teacher, "name") == null ? "" : str(teacher, "name"));
            }
        }
        return null;
    }

    private JsonObject lesson(String lessonUid) {
        JsonObject rooms = server.object("classrooms");
        // A null or unknown uid gives null, which every caller turns into a FAILED reply.
        return lessonUid != null && rooms.has(lessonUid) ? rooms.getAsJsonObject(lessonUid) : null;
    }

    private static boolean isStudent(JsonObject lesson, String userId) {
        // Ids are compared as strings via getAsString, so a numeric 7 in the array matches userid
        // "7"; a null userId never matches.
        if (!lesson.has("students")) return false;
        for (JsonElement s : lesson.getAsJsonArray("students")) {
            if (s.getAsString().equals(userId)) return true;
        }
        return false;
    }
}
