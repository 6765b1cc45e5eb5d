package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.server.StubServer.str;

/**
 * Stands in for the landscape classroom's socket.io server (reached by currentlesson.socket.ClassSocketManager and
 * WhiteBoardEvent through com.io.socket.build.SocketManager): a room per lesson (query lessonUID). It admits the
 * lesson's student and teacher (else it refuses the handshake with the code SocketErrorCodeManager knows), tells a
 * joiner the media channel ("audio channel"), who is there ("user connect", the "join" ack) and what the room holds
 * (board pages, courseware, chat, stars, lesson state), keeps the board events per document page, relays board
 * strokes, chat and state to the others of the room, and lets the teacher's side start and end the lesson.
 * Data: "classrooms" -> lessonUid -> {students: [userid], teacher: {name, mobile, userid, token}, channel, roomId,
 * state ("ready" | "started" | "ended"), startTime (ms; a started lesson without it began at its scheduled start)}.
 */
class ClassroomSocket {

    /** Codes of com.io.socket.build.SocketErrorCodeManager. */
    static final String NOT_YOUR_LESSON = "500080";
    static final String BAD_LOGIN = "500090";
    static final String BAD_ROLE = "500020";
    static final String LESSON_ENDED = "500120";

    private final StubServer server;
    final SocketIoServer io;

    ClassroomSocket(StubServer server) {
        this.server = server;
        this.io = new SocketIoServer(server)
                .rooms(c -> c.query("lessonUID"))
                .gate(this::refuse)
                .onConnect(this::connected)
                .onDisconnect(this::left);
        // a joiner (after "audio channel"): the ack names who is in the room; the others hear it joined
        io.on("join", e -> {
            JsonObject ack = new JsonObject();
            JsonArray users = new JsonArray();
            JsonObject clients = new JsonObject();
            for (SocketIoServer.Client c : e.from.room().clients()) {
                JsonObject u = new JsonObject();
                u.addProperty("id", c.id());
                u.addProperty("role", c.query("role"));
                u.addProperty("userId", c.query("userid"));
                u.addProperty("mobile", c.query("mobile"));
                users.add(u);
                JsonObject media = new JsonObject();
                media.addProperty("audio", true);
                media.addProperty("video", true);
                media.addProperty("screen", false);
                clients.add(c.id(), media);
            }
            ack.add("users", users);
            ack.add("clients", clients);
            e.ack(null, ack);
            e.from.room().send(e.from, "user join room", person(e.from));
            catchUp(e.from);
        });
        // board strokes and courseware steps: kept per page, then relayed
        io.on("whiteboard data", e -> {
            JsonElement data = e.json(0);
            if (data != null && data.isJsonArray()) board(e.from.room(), data.getAsJsonArray());
            e.from.room().send(e.from, "whiteboard data", e.args[0]);
            e.ack();
        });
        // a page asked for: its events, as [{data: event}...], "docId.page"
        io.on("whiteboard page", e -> {
            String pageId = e.text(1);
            JsonArray events = new JsonArray();
            JsonArray kept = pages(e.from.room()).getAsJsonArray(pageId);
            if (kept != null) {
                for (JsonElement event : kept) {
                    JsonObject o = new JsonObject();
                    o.add("data", event);
                    events.add(o);
                }
            }
            e.ack();
            e.from.send("whiteboard page", events, pageId);
        });
        io.on("chat message", e -> {
            JsonElement message = e.json(0);
            if (message != null && message.isJsonObject()) {
                array(e.from.room().state, "chat").add(message);
                e.from.room().send(e.from, "chat message", message);
            }
            e.ack();
        });
        // the teacher's side: lesson start and end (kept; the lesson data follows), stars, state and notices
        io.on("lesson start", e -> lesson(e, "started"));
        io.on("lesson end", e -> lesson(e, "ended"));
        io.on("send star", e -> {
            JsonObject stars = object(e.from.room().state, "stars");
            for (SocketIoServer.Client c : e.from.room().clients()) {
                if (!"student".equals(c.query("role"))) continue;
                int n = (stars.has(c.query("userid")) ? stars.get(c.query("userid")).getAsInt() : 0) + 1;
                stars.addProperty(c.query("userid"), n);
                c.send("get star", star(n));
            }
            e.ack();
        });
        io.on("set state", e -> {
            e.from.room().state.add("controlState", e.json(0));
            e.from.room().send(e.from, "get state", e.args.length > 0 ? e.args[0] : null);
            e.ack();
        });
        io.on("open ppt doc", e -> e.ack(true));
        // what the others of the room are sent as it came
        io.relay("emit to mobile", "send message", "operation notify", "class enter rest", "podium",
                "ScreenShot", "receive voice file", "receive video file", "auto close", "user kicked");
        // what only the server keeps: device reports and abilities, an order to upload logs
        for (String kept : new String[]{"send device", "client graph ability", "tencent push stream", "emit on self"}) {
            io.on(kept, e -> {
                e.from.room().state.add(kept + ":" + e.from.query("role"), e.json(0));
                e.ack();
            });
        }
    }

    String url() {
        return io.start();
    }

    private JsonObject lessonOf(String lessonUid) {
        JsonObject rooms = server.object("classrooms");
        return lessonUid != null && rooms.has(lessonUid) ? rooms.getAsJsonObject(lessonUid) : null;
    }

    /** The handshake check: the lesson's student (with the account's token) or its teacher, while it has not ended. */
    private String refuse(java.util.Map<String, String> q) {
        JsonObject lesson = lessonOf(q.get("lessonUID"));
        if (lesson == null) return NOT_YOUR_LESSON;
        String role = q.get("role");
        if ("teacher".equals(role)) {
            JsonObject teacher = lesson.getAsJsonObject("teacher");
            if (teacher == null || !q.getOrDefault("mobile", "").equals(str(teacher, "mobile"))
                    || !q.getOrDefault("token", "").equals(str(teacher, "token"))) return BAD_ROLE;
        } else {
            JsonObject account = null;
            if (server.data().has("accounts")) {
                for (JsonElement a : server.data().getAsJsonArray("accounts")) {
                    if (q.getOrDefault("userid", "").equals(str(a.getAsJsonObject(), "userid"))) account = a.getAsJsonObject();
                }
            }
            if (account == null || !q.getOrDefault("token", "").equals(str(account, "accessToken"))) return BAD_LOGIN;
            boolean listed = false;
            for (JsonElement s : array(lesson, "students")) listed |= s.getAsString().equals(str(account, "userid"));
            if (!listed) return NOT_YOUR_LESSON;
        }
        return "ended".equals(str(lesson, "state")) ? LESSON_ENDED : null;
    }

    private void connected(SocketIoServer.Client c) {
        for (SocketIoServer.Client other : c.room().clients()) {
            if (other != c) c.send("user connect", person(other));
        }
        c.room().send(c, "user connect", person(c));
        JsonObject lesson = lessonOf(c.room().id);
        JsonObject channel = new JsonObject();
        channel.addProperty("name", lesson.has("channel") ? str(lesson, "channel") : "agora");
        channel.addProperty("roomId", lesson.has("roomId") ? str(lesson, "roomId") : c.room().id);
        c.send("audio channel", channel);
    }

    /** After a join: the board as it stands, the chat so far, the stars, and the lesson start when it began. */
    private void catchUp(SocketIoServer.Client c) {
        JsonObject state = c.room().state;
        JsonObject current = new JsonObject();
        String doc = state.has("currentLoad") ? str(state, "currentLoad") : "draftboard";
        JsonObject pagesOf = object(state, "sliderCurrentPage");
        if (!pagesOf.has(doc)) pagesOf.addProperty(doc, "1");
        current.addProperty("currentLoad", doc);
        current.add("ppts", array(state, "ppts"));
        current.add("sliderCurrentPage", pagesOf);
        c.send("whiteboard current data", current);
        c.send("chat message catch up events", array(state, "chat"));
        JsonArray stars = new JsonArray();
        JsonObject kept = object(state, "stars");
        for (String user : kept.keySet()) {
            JsonObject s = star(kept.get(user).getAsInt());
            s.addProperty("userId", user);
            stars.add(s);
        }
        c.send("init star", stars);
        JsonObject lesson = lessonOf(c.room().id);
        if ("started".equals(str(lesson, "state"))) c.send("lesson start", sinceStart(server, lesson));
    }

    private void left(SocketIoServer.Client c) {
        c.room().send(c, "user leave room", person(c));
        c.room().send(c, "user disconnect", person(c));
    }

    private void lesson(SocketIoServer.Event e, String state) {
        JsonObject lesson = lessonOf(e.from.room().id);
        String time = e.text(0) != null ? e.text(0) : String.valueOf(System.currentTimeMillis());
        lesson.addProperty("state", state);
        lesson.addProperty("started".equals(state) ? "startTime" : "endTime", time);
        e.from.room().send(e.from, "started".equals(state) ? "lesson start" : "lesson end", "started".equals(state) ? sinceStart(server, lesson) : time);
        e.ack();
    }

    /**
     * "lesson start" as the classroom reads it (LessonTopFragment; also the portrait classroom's 71010502, see
     * {@link SignalSocket}): the milliseconds since the lesson began (when the teacher started it, else the scheduled
     * start of the 1-to-1 lesson with that uid).
     */
    static String sinceStart(StubServer server, JsonObject lesson) {
        long start = System.currentTimeMillis();
        for (JsonElement l : array(server.object("courses"), "lessons")) {
            if (lesson == server.object("classrooms").get(String.valueOf(str(l.getAsJsonObject(), "lessonUID")))) start = CoursesEndpoints.startTime(l.getAsJsonObject());
        }
        if (lesson.has("startTime")) start = Long.parseLong(str(lesson, "startTime"));
        return String.valueOf(Math.max(0, System.currentTimeMillis() - start));
    }

    /**
     * A board event [x, y, id, action, options, isEnd, extra]: courseware steps move the room's document and page,
     * "!clear" empties the page, anything else is kept on the current page.
     */
    private void board(SocketIoServer.Room room, JsonArray event) {
        JsonObject state = room.state;
        String action = event.size() > 3 && event.get(3).isJsonPrimitive() ? event.get(3).getAsString() : "";
        JsonArray options = event.size() > 4 && event.get(4).isJsonArray() ? event.get(4).getAsJsonArray() : new JsonArray();
        String doc = state.has("currentLoad") ? str(state, "currentLoad") : "draftboard";
        JsonObject pagesOf = object(state, "sliderCurrentPage");
        switch (action) {
            case "!load-ppt":
                // [hash, index, ratio, name, docId]
                array(state, "ppts").add(options);
                return;
            case "!load-slides":
                // [hash, index, ratio, docId]
                state.addProperty("currentLoad", options.size() > 3 ? options.get(3).getAsString()
                        : options.size() > 0 ? options.get(0).getAsString() : doc);
                return;
            case "!switch-slide":
                if (options.size() > 0) pagesOf.addProperty(doc, options.get(0).getAsString());
                return;
            case "!clear":
                pages(room).add(doc + "." + page(pagesOf, doc), new JsonArray());
                return;
            default:
                String pageId = doc + "." + page(pagesOf, doc);
                if (!pages(room).has(pageId)) pages(room).add(pageId, new JsonArray());
                pages(room).getAsJsonArray(pageId).add(event);
        }
    }

    private static String page(JsonObject pagesOf, String doc) {
        return pagesOf.has(doc) ? pagesOf.get(doc).getAsString() : "1";
    }

    private static JsonObject pages(SocketIoServer.Room room) {
        return object(room.state, "pages");
    }

    private static JsonObject person(SocketIoServer.Client c) {
        JsonObject p = new JsonObject();
        p.addProperty("id", c.id());
        p.addProperty("socketId", c.id());
        p.addProperty("name", c.query("name"));
        p.addProperty("mobile", c.query("mobile"));
        p.addProperty("userId", c.query("userid"));
        p.addProperty("role", c.query("role"));
        p.addProperty("roleName", "teacher".equals(c.query("role")) ? "老师" : "学生");
        p.addProperty("clientVersion", c.query("clientVersion"));
        return p;
    }

    private static JsonObject star(int n) {
        JsonObject s = new JsonObject();
        s.addProperty("starNum", n);
        return s;
    }

    static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static JsonObject object(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }
}
