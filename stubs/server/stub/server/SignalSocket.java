package stub.server;

import com.cyvozo.inf.an.signal.pb.BootMessages;
import com.cyvozo.inf.an.signal.pb.ZMMiddleMessage;
import com.cyvozo.portrait.classroom.domain.pb.VScreenClassMessage;
import com.cyvozo.portrait.classroom.im.pb.ImGroupMessage;
import com.cyvozo.portrait.classroom.signal.pb.SignalMessages;
import com.cyvozo.portrait.classroom.wb.pb.WhiteBoardMessagesPb;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.StubServer.str;

/**
 * Stands in for the beacon signal server of the portrait classroom (com.cyvozo.inf.an.signal: SocketIOConnector,
 * MiddleService, and the classroom's PortraitService and IMService): socket.io with binary frames
 * (byte parseVersion | int appId | int messageId | int bizId | [V2: group key] | protobuf). It greets a connection with
 * the handshake, acknowledges "subscribe app", and answers the room chain create (100) -> join (300) -> speaker (600)
 * for the lesson's student and teacher (a create for a lesson the user is not in is refused, 102). In a room it
 * keeps the board (documents, pages and their events), the lesson state (with the lesson's clock, 71010502, for the
 * room at the start and for whoever joins a started lesson), gifts and the group chat (with increment ids, history
 * and read positions), tells the others who joins and leaves, relays board events and chat, and
 * forwards a gift to the user it is for. Users are known by the jwt the access-token endpoint gave
 * ({@link ClassroomEndpoints}).
 */
class SignalSocket {

    static final int MIDDLE_APP = 11123;
    static final int CLASS_APP = 12145;
    static final int IM_APP = 11614;

    /** A frame as it travels (the V2 group key is read and dropped, answers carry none: the client reads 13 bytes). */
    static final class Frame {
        byte version;
        int appId;
        int messageId;
        int bizId;
        String groupKey;
        byte[] content = new byte[0];

        static Frame parse(byte[] bytes, boolean v2) throws IOException {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            Frame f = new Frame();
            f.version = in.readByte();
            f.appId = in.readInt();
            f.messageId = in.readInt();
            f.bizId = in.readInt();
            if (v2) {
                byte type = in.readByte();
                if (type == 1) f.groupKey = String.valueOf(in.readInt());
                else if (type == 2) f.groupKey = String.valueOf(in.readLong());
                else if (type == 3) {
                    byte[] key = new byte[in.readShort()];
                    in.readFully(key);
                    f.groupKey = new String(key, StandardCharsets.ISO_8859_1);
                }
            }
            f.content = new byte[in.available()];
            in.readFully(f.content);
            return f;
        }

        static byte[] of(int version, int appId, int messageId, int bizId, MessageLite body) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);
                out.writeByte(version);
                out.writeInt(appId);
                out.writeInt(messageId);
                out.writeInt(bizId);
                out.write(body.toByteArray());
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Who a connection is: its user, role and name, from the jwt of its handshake. */
    static final class User {
        final String userId;
        final String role;
        final String name;

        User(String userId, String role, String name) {
            this.userId = userId;
            this.role = role;
            this.name = name;
        }
    }

    private final StubServer server;
    final SocketIoServer io;
    /** jwt -> user, written by the access-token endpoint. */
    final Map<String, User> tokens = new LinkedHashMap<>();

    SignalSocket(StubServer server) {
        this.server = server;
        Class<?>[] binary = {byte[].class};
        this.io = new SocketIoServer(server)
                .gate(q -> tokens.containsKey(q.get("access_token")) ? null : "401")
                .onConnect(c -> c.send("transmission", (Object) Frame.of(17, MIDDLE_APP, 1003, 12001,
                        ZMMiddleMessage.HandshakeResponseMessage.newBuilder().build())))
                .onDisconnect(this::left);
        io.on("subscribe app", binary, e -> e.ack((Object) Frame.of(17, MIDDLE_APP, 1000, 12001,
                ZMMiddleMessage.ActionAck.newBuilder().setCode(0).setMessage("ok").build())));
        io.on("join room", binary, e -> e.ack((Object) Frame.of(17, MIDDLE_APP, 1000, 12001,
                ZMMiddleMessage.ActionAck.newBuilder().setCode(0).build())));
        io.on("transmission", binary, e -> {
            try {
                Frame f = Frame.parse((byte[]) e.args[0], true);
                if (f.appId == CLASS_APP) classroom(e.from, f);
                else if (f.appId == IM_APP) chat(e.from, f);
            } catch (IOException | RuntimeException ex) {
                ex.printStackTrace();
            }
        });
    }

    String url() {
        return io.start();
    }

    private User user(SocketIoServer.Client c) {
        return tokens.get(c.query("access_token"));
    }

    private JsonObject lesson(String lessonUid) {
        JsonObject rooms = server.object("classrooms");
        return lessonUid != null && rooms.has(lessonUid) ? rooms.getAsJsonObject(lessonUid) : null;
    }

    private boolean inLesson(JsonObject lesson, User user) {
        if (lesson == null || user == null) return false;
        if ("teacher".equals(user.role)) return user.userId.equals(str(lesson.getAsJsonObject("teacher"), "userid"));
        if (!lesson.has("students")) return false;
        for (JsonElement s : lesson.getAsJsonArray("students")) if (s.getAsString().equals(user.userId)) return true;
        return false;
    }

    /** The room of a service (the class room of the lesson, or its chat group). */
    private SocketIoServer.Room room(int app, String key) {
        return io.room(app + ":" + key);
    }

    private List<SocketIoServer.Client> members(int app, String key) {
        List<SocketIoServer.Client> members = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JsonElement id : ClassroomSocket.array(room(app, key).state, "members")) ids.add(id.getAsString());
        for (SocketIoServer.Client c : io.clients()) if (ids.contains(c.id())) members.add(c);
        return members;
    }

    private static void send(SocketIoServer.Client c, int app, int biz, int messageId, MessageLite body) {
        c.send("transmission", (Object) Frame.of(0x21, app, messageId, biz, body));
    }

    private void toRoom(int app, int biz, String key, SocketIoServer.Client except, int messageId, MessageLite body) {
        for (SocketIoServer.Client c : members(app, key)) if (c != except) send(c, app, biz, messageId, body);
    }

    /** Lesson start and end answers carry a result, so that their frames are never empty. */
    private static BootMessages.ResponseMessage boot(int code) {
        return BootMessages.ResponseMessage.newBuilder().setCode(code).setMsg("ok").build();
    }

    private static SignalMessages.ResponseMessage code(int code) {
        return SignalMessages.ResponseMessage.newBuilder().setCode(code).build();
    }

    /** create -> join of a service's room: the user must be in the lesson; a join makes the connection a member. */
    private boolean roomChain(SocketIoServer.Client c, Frame f, int app, int biz) throws InvalidProtocolBufferException {
        User user = user(c);
        if (f.messageId == 20000080) {
            SignalMessages.CreateRoomMessage m = SignalMessages.CreateRoomMessage.parseFrom(f.content);
            boolean ok = inLesson(lesson(m.getRoomKey()), user);
            send(c, app, biz, 50020080, SignalMessages.CreateRoomResponseMessage.newBuilder()
                    .setResponseMessage(code(ok ? 100 : 102)).setRoomKey(m.getRoomKey()).build());
            return true;
        }
        if (f.messageId == 20000010) {
            SignalMessages.JoinRoomMessage m = SignalMessages.JoinRoomMessage.parseFrom(f.content);
            boolean ok = inLesson(lesson(m.getRoomKey()), user);
            if (ok) {
                com.google.gson.JsonArray list = ClassroomSocket.array(room(app, m.getRoomKey()).state, "members");
                list.add(c.id());
            }
            send(c, app, biz, 50020010, SignalMessages.JoinRoomResponseMessage.newBuilder()
                    .setResponseMessage(code(ok ? 300 : 302)).setUserId(user.userId).build());
            if (ok && app == CLASS_APP) {
                toRoom(app, biz, m.getRoomKey(), c, 50020011, SignalMessages.OtherJoinRoomResponseMessage.newBuilder()
                        .setResponseMessage(code(300)).setUserId(user.userId).build());
            }
            return true;
        }
        return false;
    }

    private String keyOf(SocketIoServer.Client c, int app) {
        return str(c.room().state, "key:" + app + ":" + c.id());
    }

    // ------------------------------------------------------------------ the class (appId 12145, biz 10008)

    private void classroom(SocketIoServer.Client c, Frame f) throws InvalidProtocolBufferException {
        int biz = 10008;
        if (f.messageId == 20000010) {
            // remember which lesson this connection joined (the other messages carry it as the group key too)
            SignalMessages.JoinRoomMessage m = SignalMessages.JoinRoomMessage.parseFrom(f.content);
            c.room().state.addProperty("key:" + CLASS_APP + ":" + c.id(), m.getRoomKey());
        }
        if (roomChain(c, f, CLASS_APP, biz)) return;
        String key = f.groupKey != null ? f.groupKey : keyOf(c, CLASS_APP);
        User user = user(c);
        SocketIoServer.Room room = room(CLASS_APP, key);
        JsonObject lesson = lesson(key);
        switch (f.messageId) {
            case 20000030: {
                send(c, CLASS_APP, biz, 50020030, SignalMessages.PromotionSpeakerResponseMessage.newBuilder()
                        .setResponseMessage(code(600)).setUserId(user.userId + "@0").build());
                welcome(c, key, lesson, room);
                if ("teacher".equals(user.role)) {
                    toRoom(CLASS_APP, biz, key, c, 71010702, VScreenClassMessage.UserStateMessage.newBuilder()
                            .setUserId(user.userId).setRole("teacher").setState("CONNECT").build());
                }
                break;
            }
            case 10000010: {
                WhiteBoardMessagesPb.WhiteBoardMessage m = WhiteBoardMessagesPb.WhiteBoardMessage.parseFrom(f.content);
                board(room, m);
                toRoom(CLASS_APP, biz, key, c, 10000010, m);
                break;
            }
            case 10000020: {
                WhiteBoardMessagesPb.WhiteBoardPage m = WhiteBoardMessagesPb.WhiteBoardPage.parseFrom(f.content);
                send(c, CLASS_APP, biz, 50010020, page(room, m.getPptId(), m.getPage()));
                break;
            }
            case 20000060:
            case 20000070: {
                boolean start = f.messageId == 20000060;
                lesson.addProperty("state", start ? "started" : "ended");
                if (start) lesson.addProperty("startTime", String.valueOf(System.currentTimeMillis()));
                toRoom(CLASS_APP, biz, key, null, start ? 50020060 : 50020070, start
                        ? BootMessages.LessonStartResponseMessage.newBuilder().setResponseMessage(boot(0)).build()
                        : BootMessages.LessonEndResponseMessage.newBuilder().setResponseMessage(boot(0)).build());
                if (start) toRoom(CLASS_APP, biz, key, null, 71010502, clock(lesson));
                break;
            }
            case 71010201:
                send(c, CLASS_APP, biz, 71010211, VScreenClassMessage.LessonCurrentTimeResponse.newBuilder()
                        .setTime(System.currentTimeMillis()).build());
                break;
            case 71011201:
                send(c, CLASS_APP, biz, 71011241, VScreenClassMessage.StudentRefreshMessage.newBuilder().build());
                break;
            case 71020101: {
                // a gift: counted for the user it is for, and forwarded there (corrects: the answer streak it
                // rewards, none for a gift the teacher just sends)
                VScreenClassMessage.PrizeSend m = VScreenClassMessage.PrizeSend.parseFrom(f.content);
                JsonObject prizes = ClassroomSocket.object(room.state, "prizes:" + m.getToUserId());
                String id = String.valueOf(m.getId());
                prizes.addProperty(id, (prizes.has(id) ? prizes.get(id).getAsInt() : 0) + Math.max(1, m.getAmount()));
                for (SocketIoServer.Client member : members(CLASS_APP, key)) {
                    User u = user(member);
                    if (u != null && u.userId.equals(m.getToUserId())) {
                        send(member, CLASS_APP, biz, 71020141, VScreenClassMessage.PrizeSendForward.newBuilder().setId(m.getId())
                                .setCorrects(0).setFromUserId(m.getFromUserId())
                                .setToUserId(m.getToUserId()).setAmount(m.getAmount()).build());
                    }
                }
                break;
            }
            default:
                // device reports, media info, abilities: kept per user
                room.state.addProperty("report:" + f.messageId + ":" + user.userId, java.util.Base64.getEncoder().encodeToString(f.content));
        }
    }

    /** After the speaker grant: the lesson and who is in it, the teacher's presence, the board, the lesson state, gifts. */
    private void welcome(SocketIoServer.Client c, String key, JsonObject lesson, SocketIoServer.Room room) {
        int biz = 10008;
        User me = user(c);
        VScreenClassMessage.LessonUserInfoListMessage.Builder users = VScreenClassMessage.LessonUserInfoListMessage.newBuilder();
        VScreenClassMessage.UserStateListMessage.Builder states = VScreenClassMessage.UserStateListMessage.newBuilder();
        for (SocketIoServer.Client member : members(CLASS_APP, key)) {
            User u = user(member);
            users.addUsers(VScreenClassMessage.UserMessage.newBuilder().setUserId(u.userId).setRole(u.role).setName(u.name));
            states.addData(VScreenClassMessage.UserStateMessage.newBuilder().setUserId(u.userId).setRole(u.role).setState("CONNECT"));
        }
        JsonObject teacher = lesson.getAsJsonObject("teacher");
        if (teacher != null && !"teacher".equals(me.role)) {
            users.addUsers(VScreenClassMessage.UserMessage.newBuilder().setUserId(str(teacher, "userid")).setRole("teacher")
                    .setName(str(teacher, "name") == null ? "" : str(teacher, "name")));
        }
        send(c, CLASS_APP, biz, 71010102, VScreenClassMessage.LessonFullInfo.newBuilder().setLessonUid(key)
                .setUserBase(VScreenClassMessage.UserMessage.newBuilder().setUserId(me.userId).setRole(me.role).setName(me.name))
                .setLessonUserInfoList(users).build());
        send(c, CLASS_APP, biz, 71010802, states.build());
        String doc = room.state.has("pptId") ? str(room.state, "pptId") : "0";
        int page = room.state.has("page") ? room.state.get("page").getAsInt() : 0;
        WhiteBoardMessagesPb.WhiteBoardCurrentPageResponse.Builder current = WhiteBoardMessagesPb.WhiteBoardCurrentPageResponse
                .newBuilder().setShow(!"0".equals(doc)).setData(page(room, doc, page));
        for (JsonElement load : ClassroomSocket.array(room.state, "loads")) current.addLoadPPTInfo(message(load));
        send(c, CLASS_APP, biz, 10000030, current.build());
        if ("started".equals(str(lesson, "state"))) {
            send(c, CLASS_APP, biz, 50020060, BootMessages.LessonStartResponseMessage.newBuilder().setResponseMessage(boot(0)).build());
            send(c, CLASS_APP, biz, 71010502, clock(lesson));
        }
        JsonObject prizes = ClassroomSocket.object(room.state, "prizes:" + me.userId);
        VScreenClassMessage.PrizeAll.Builder all = VScreenClassMessage.PrizeAll.newBuilder();
        for (String id : prizes.keySet()) {
            all.addReceivePrizes(VScreenClassMessage.PrizeSummary.newBuilder().setId(Integer.parseInt(id)).setAmount(prizes.get(id).getAsInt()));
        }
        send(c, CLASS_APP, biz, 71020302, all.build());
    }

    /**
     * The lesson's clock (71010502, the class-start message TopNavBar counts from): the ms since the lesson began, at
     * least 1 (a 0 would leave the frame empty, which the client reads as no message).
     */
    private VScreenClassMessage.LessonEndCountDownMessage clock(JsonObject lesson) {
        return VScreenClassMessage.LessonEndCountDownMessage.newBuilder()
                .setTime(Math.max(1, Long.parseLong(ClassroomSocket.sinceStart(server, lesson)))).build();
    }

    /** Courseware steps move the room's document and page; other events are kept on the current page. */
    private void board(SocketIoServer.Room room, WhiteBoardMessagesPb.WhiteBoardMessage m) {
        JsonObject state = room.state;
        switch (m.getEvent()) {
            case "!load-ppt":
                ClassroomSocket.array(state, "loads").add(encode(m));
                return;
            case "!load-slides":
                state.addProperty("pptId", String.valueOf(m.getLoadSlide().getPptId()));
                state.addProperty("page", m.getLoadSlide().getPage());
                return;
            case "!switch-slide":
                state.addProperty("page", m.getSwitchSlide().getPage());
                return;
            default:
                String pageKey = "page:" + (state.has("pptId") ? str(state, "pptId") : "0") + "." + (state.has("page") ? state.get("page").getAsInt() : 0);
                ClassroomSocket.array(state, pageKey).add(encode(m));
        }
    }

    private WhiteBoardMessagesPb.WhiteBoardPageDataResponse page(SocketIoServer.Room room, String pptId, int page) {
        WhiteBoardMessagesPb.WhiteBoardPageDataResponse.Builder data = WhiteBoardMessagesPb.WhiteBoardPageDataResponse.newBuilder()
                .setPptId(pptId).setPage(page);
        for (JsonElement e : ClassroomSocket.array(room.state, "page:" + pptId + "." + page)) data.addPageData(message(e));
        return data.build();
    }

    private static String encode(MessageLite m) {
        return java.util.Base64.getEncoder().encodeToString(m.toByteArray());
    }

    private static WhiteBoardMessagesPb.WhiteBoardMessage message(JsonElement e) {
        try {
            return WhiteBoardMessagesPb.WhiteBoardMessage.parseFrom(java.util.Base64.getDecoder().decode(e.getAsString()));
        } catch (InvalidProtocolBufferException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // ------------------------------------------------------------------ the class chat (appId 11614, biz 12001)

    private void chat(SocketIoServer.Client c, Frame f) throws InvalidProtocolBufferException {
        int biz = 12001;
        if (f.messageId == 20000010) {
            SignalMessages.JoinRoomMessage m = SignalMessages.JoinRoomMessage.parseFrom(f.content);
            c.room().state.addProperty("key:" + IM_APP + ":" + c.id(), m.getRoomKey());
        }
        if (roomChain(c, f, IM_APP, biz)) return;
        String key = f.groupKey != null ? f.groupKey : keyOf(c, IM_APP);
        SocketIoServer.Room room = room(IM_APP, key);
        User user = user(c);
        com.google.gson.JsonArray history = ClassroomSocket.array(room.state, "messages");
        switch (f.messageId) {
            case 1122: {
                ImGroupMessage.GroupMessage m = ImGroupMessage.GroupMessage.parseFrom(f.content)
                        .toBuilder().setIncrId(history.size() + 1).build();
                history.add(encode(m));
                toRoom(IM_APP, biz, key, m.getIsIncludeSender() == 1 ? null : c, 1122, m);
                break;
            }
            case 4001: {
                ImGroupMessage.GroupReadMessage m = ImGroupMessage.GroupReadMessage.parseFrom(f.content);
                room.state.addProperty("read:" + user.userId, m.getIncrId());
                break;
            }
            case 4002: {
                long read = room.state.has("read:" + user.userId) ? room.state.get("read:" + user.userId).getAsLong() : 0;
                send(c, IM_APP, biz, 4003, ImGroupMessage.UnReadNumResponseMessage.newBuilder()
                        .setNum(Math.max(0, history.size() - read)).build());
                break;
            }
            case 4004: {
                ImGroupMessage.HistoryResponseMessage.Builder list = ImGroupMessage.HistoryResponseMessage.newBuilder();
                for (JsonElement e : history) {
                    list.addList(ImGroupMessage.GroupMessage.parseFrom(java.util.Base64.getDecoder().decode(e.getAsString())));
                }
                send(c, IM_APP, biz, 4005, list.build());
                break;
            }
            default:
                break;
        }
    }

    private void left(SocketIoServer.Client c) {
        User user = user(c);
        for (int app : new int[]{CLASS_APP, IM_APP}) {
            String key = keyOf(c, app);
            if (key == null) continue;
            com.google.gson.JsonArray members = ClassroomSocket.array(room(app, key).state, "members");
            for (int i = members.size() - 1; i >= 0; i--) if (members.get(i).getAsString().equals(c.id())) members.remove(i);
            if (app == CLASS_APP && user != null && "teacher".equals(user.role)) {
                toRoom(CLASS_APP, 10008, key, c, 71010702, VScreenClassMessage.UserStateMessage.newBuilder()
                        .setUserId(user.userId).setRole("teacher").setState("DISCONNECT").build());
            }
        }
    }
}
