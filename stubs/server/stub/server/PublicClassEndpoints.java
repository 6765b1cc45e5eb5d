/*
 * Answers the app's public-class and master-class requests from the JSON held in server.data(),
 * filtering with matches (a null, empty or "全部" filter lets every value through) and slicing pages
 * with page. The catalogue endpoints only read that data. exchangeOpe (on commit), addTryCommodity
 * and recordVideoPlayInfo change it in place: they lower wallet balances, append to
 * publicClassOrders, raise a class's count and store where playing stopped, so later detail and
 * my-classes answers show those changes. Endpoints that need a user resolve the session through
 * StartEndpoints and fail with NOT_LOGGED_IN when there is none. Lesson chat runs on a
 * SocketIoServer built the first time a logged-in user opens a class detail, and each room's
 * messages are kept under publicClassChat.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stub.server.StartEndpoints.FAILED;
import static stub.server.StartEndpoints.NOT_LOGGED_IN;
import static stub.server.StubServer.fail;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.str;

/**
 * Endpoints of the public classes tab (publicclass/, openclass/). Each endpoint names its app caller. Data keys:
 * "masterPackages" (master-class packages: MasterLessonBean fields + grade, subject), "publicClasses" (public classes:
 * id, skuId, commodityName, pics, grade, subject, season, teacherName, count (sign-ups), freeClass, soldOut,
 * tpQuaClsDesc, price {studyCards, premiumLessons, points} and lessons [{lessonId, lessonType, lessonSubject,
 * scheduleStartTime, scheduleEndTime (ms), shareUrl, vods, httpPullUrl}]), "publicClassWallets" (userid -> studyCards,
 * premiumLessons, points, vip), "publicClassGrades" (the grades and subjects of the filter: [{grade, subs}]),
 * "publicClassOrders" ([{userid, cid, type "bought" or "trial"}], written by sign-up
 * and free trial), "publicClassProgress" (userid -> cid -> where playing stopped), "publicClassChat" (chat room id ->
 * its messages, oldest first).
 */
public class PublicClassEndpoints {

    private static final String ALL = "全部";

    private final StubServer server;
    private final StartEndpoints sessions;
    private SocketIoServer chat;

    public PublicClassEndpoints(StubServer server) {
        this.server = server;
        this.sessions = new StartEndpoints(server);
    }

    public void register() {
        // caller: publicclass.presenter.MasterClassPresenter.getData (MasterClassFragment): the grades of the packages,
        // each with its subjects ("全部" first)
        server.on("GET", "students-api/api/audio/grade", call -> {
            List<JsonObject> grades = new ArrayList<>();
            for (JsonObject pkg : list("masterPackages")) {
                String grade = str(pkg, "grade");
                JsonObject entry = null;
                for (JsonObject g : grades) if (g.get("name").getAsString().equals(grade)) entry = g;
                if (entry == null) {
                    entry = new JsonObject();
                    entry.addProperty("name", grade);
                    entry.add("subjects", new JsonArray());
                    entry.getAsJsonArray("subjects").add(named(ALL));
                    grades.add(entry);
                }
                JsonObject subject = named(str(pkg, "subject"));
                if (!entry.getAsJsonArray("subjects").contains(subject)) entry.getAsJsonArray("subjects").add(subject);
            }
            return ok(grades);
        });

        // caller: publicclass.presenter.MasterClassListPresenter.getData (MasterClassListFragment): pageNum, pageSize,
        // grade, subject; answers one page and the number of pages ("total", read as the page count)
        server.on("GET", "students-api/api/audio/pkgList", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject pkg : list("masterPackages")) {
                if (matches(call.param("grade"), str(pkg, "grade")) && matches(call.param("subject"), str(pkg, "subject"))) {
                    found.add(pkg);
                }
            }
            int size = number(call.param("pageSize"), 10);
            JsonObject page = new JsonObject();
            page.addProperty("total", (found.size() + size - 1) / size);
            page.add("pageResult", page(found, number(call.param("pageNum"), 1), size));
            return ok(page);
        });

        // caller: publicclass.presenter.PublicClassPresenterImpl.getData (PublicClassFragment): courseGrade,
        // lessonSubject; the tabs (seasons of the classes that match), the grade/subject pairs of the filter, the grade
        // taken
        server.on("POST", "students-api/api/openapp/getTypeAndGrade", call -> {
            String grade = knownGrade(call.param("courseGrade"));
            Set<String> seasons = new LinkedHashSet<>();
            seasons.add(ALL);
            for (JsonObject c : list("publicClasses")) {
                if (matches(grade, str(c, "grade")) && matches(call.param("lessonSubject"), str(c, "subject"))) {
                    seasons.add(str(c, "season"));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("listTypes", StubServer.GSON.toJsonTree(seasons));
            answer.add("pairs", server.data().has("publicClassGrades") ? server.data().get("publicClassGrades") : new JsonArray());
            answer.addProperty("selectedGrade", grade);
            return ok(answer);
        });

        // caller: publicclass.presenter.PublicClassListPresenterImpl.getData (PublicClassListFragment): pageNo, pageSize,
        // orderBy (default, auto = next lesson soonest, hot = most sign-ups), courseGrade, lessonSubject, courseSeason
        server.on("POST", "students-api/api/openapp/getCommodities", call -> {
            String grade = knownGrade(call.param("courseGrade"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : list("publicClasses")) {
                if (matches(grade, str(c, "grade")) && matches(call.param("lessonSubject"), str(c, "subject"))
                        && matches(call.param("courseSeason"), str(c, "season"))) {
                    found.add(c);
                }
            }
            if ("hot".equals(call.param("orderBy"))) {
                found.sort(Comparator.comparingInt((JsonObject c) -> c.get("count").getAsInt()).reversed());
            } else if ("auto".equals(call.param("orderBy"))) {
                found.sort(Comparator.comparingLong(PublicClassEndpoints::nextStart));
            }
            int size = number(call.param("pageSize"), 10);
            JsonArray data = new JsonArray();
            for (JsonElement e : page(found, number(call.param("pageNo"), 1), size)) {
                JsonObject c = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", str(c, "id"));
                item.addProperty("commodityName", str(c, "commodityName"));
                item.addProperty("pics", str(c, "pics"));
                item.addProperty("count", c.get("count").getAsInt() + "人已报名");
                int lessons = c.getAsJsonArray("lessons").size();
                item.addProperty("showLessonsCount", lessons > 1);
                item.addProperty("lessonsCount", lessons);
                data.add(item);
            }
            JsonObject commodities = new JsonObject();
            commodities.addProperty("pageCount", (found.size() + size - 1) / size);
            commodities.add("data", data);
            JsonObject answer = new JsonObject();
            answer.add("pageCommodities", commodities);
            answer.addProperty("selectedGrade", grade);
            return ok(answer);
        });

        // caller: publicclass.presenter.PublicLessonPresenterImp.myLessonData (MyLessonActivity): the classes the user
        // bought or took as a free trial, newest first; lessonSubject (empty = all), pageSize, lastId (the position of
        // the last one shown; 0 in the answer = no more); the subjects of the user's classes as the filter
        server.on("POST", "students-api/api/openapp/getMyCommodities", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject order : list("publicClassOrders")) {
                JsonObject c = commodity("id", str(order, "cid"));
                if (c != null && str(account, "userid").equals(str(order, "userid")) && !mine.contains(c)) mine.add(0, c);
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : mine) if (matches(call.param("lessonSubject"), str(c, "subject"))) found.add(c);
            int from = number(call.param("lastId"), 0);
            int to = Math.min(found.size(), from + number(call.param("pageSize"), 10));
            JsonArray items = new JsonArray();
            for (JsonObject c : found.subList(Math.min(from, to), to)) {
                JsonArray lessons = c.getAsJsonArray("lessons");
                JsonObject item = new JsonObject();
                item.addProperty("id", str(c, "id"));
                item.addProperty("commodityName", str(c, "commodityName"));
                item.addProperty("pics", str(c, "pics"));
                item.addProperty("teacherName", str(c, "teacherName"));
                item.addProperty("liveBeginTime", lessons.get(0).getAsJsonObject().get("scheduleStartTime").getAsLong());
                item.addProperty("liveEndTime", lessons.get(lessons.size() - 1).getAsJsonObject().get("scheduleEndTime").getAsLong());
                items.add(item);
            }
            JsonObject gradesubs = new JsonObject();
            gradesubs.add("pairs", subjects(mine));
            JsonObject answer = new JsonObject();
            answer.add("list", items);
            answer.addProperty("lastId", to < found.size() ? to : 0);
            answer.add("gradesubs", gradesubs);
            return ok(answer);
        });

        // caller: publicclass.presenter.PublicLessonDetailPresenterImp.publicLessonDetail (PublicLessonDetailActivity):
        // cid, uid; the class with its lessons as this user may see them (status from the schedule; the play addresses
        // only of a trial lesson or of a class the user has), the chat room of each lesson, where the user stopped, and
        // the SKU on sale
        server.on("POST", "students-api/api/openapp/getCommodityInfoForApp", call -> {
            JsonObject c = commodity("id", call.param("cid"));
            if (c == null) return fail(FAILED, "课程不存在");
            JsonObject account = sessions.sessionAccount(call);
            String userid = account == null ? null : str(account, "userid");
            boolean bought = hasOrder(userid, str(c, "id"), "bought");
            boolean has = bought || bool(c, "freeClass");
            long now = System.currentTimeMillis();
            JsonArray lessons = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("lessons")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject lesson = new JsonObject();
                for (String key : new String[]{"lessonId", "lessonType", "lessonSubject", "scheduleStartTime", "shareUrl"}) {
                    lesson.add(key, l.get(key));
                }
                long start = l.get("scheduleStartTime").getAsLong();
                long end = l.get("scheduleEndTime").getAsLong();
                lesson.addProperty("status", now < start ? 1 : now < end ? 2 : 3);
                lesson.addProperty("isPurchase", has ? 1 : 0);
                boolean playable = has || "试听课".equals(str(l, "lessonType"));
                lesson.add("vods", playable && l.has("vods") ? l.get("vods") : new JsonArray());
                if (account != null) {
                    JsonObject room = new JsonObject();
                    room.addProperty("chatRoomAdd", chatUrl());
                    room.addProperty("chatId", userid);
                    room.addProperty("chatToken", str(account, "accessToken"));
                    room.addProperty("newChatroomId", "pc-" + str(l, "lessonId"));
                    room.addProperty("httpPullUrl", playable ? str(l, "httpPullUrl") : null);
                    lesson.add("enterChatRoomInfoDto", room);
                }
                lessons.add(lesson);
            }
            JsonObject info = new JsonObject();
            for (String key : new String[]{"id", "commodityName", "pics", "count"}) info.add(key, c.get(key));
            info.addProperty("vip", userid != null && bool(wallet(userid), "vip"));
            info.add("lessons", lessons);
            JsonObject last = userid == null ? null : server.object("publicClassProgress").getAsJsonObject(userid);
            if (last != null && last.has(str(c, "id"))) {
                JsonObject progress = new JsonObject();
                progress.add("last", last.get(str(c, "id")));
                info.add("liveVideoProgressVO", progress);
            }
            JsonObject answer = new JsonObject();
            answer.add("commodityInfoForAppDto", info);
            if (!bool(c, "soldOut")) {
                JsonObject sku = new JsonObject();
                sku.addProperty("skuId", str(c, "skuId"));
                sku.addProperty("freeClass", bool(c, "freeClass"));
                sku.addProperty("hadBought", bought ? 1 : 0);
                sku.addProperty("tpQuaClsDesc", str(c, "tpQuaClsDesc"));
                JsonArray skus = new JsonArray();
                skus.add(sku);
                JsonObject choose = new JsonObject();
                choose.add("skus", skus);
                answer.add("purchaseSkuChooseInfo", choose);
            }
            return ok(answer);
        });

        // caller: publicclass.presenter.PublicLessonDetailPresenterImp.exchangeLesson (PublicLessonDetailActivity sign-up):
        // skuId, opeType 1 = quote (what signing up costs: free for a free class or a VIP, else the first of study cards
        // (expType 3), premium lessons (6), points (7) the price names that the user has enough of), 2 = commit (spends
        // it, the class becomes bought; refused when the balance is short)
        server.on("POST", "students-api/api/openapp/exchangeOpe", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
            JsonObject c = commodity("skuId", call.param("skuId"));
            if (c == null || bool(c, "soldOut")) return fail(FAILED, "课程已下架");
            String userid = str(account, "userid");
            if (hasOrder(userid, str(c, "id"), "bought")) return fail(FAILED, "您已报名该课程");
            JsonObject wallet = wallet(userid);
            String[] kinds = {"studyCards", "premiumLessons", "points"};
            int[] types = {3, 6, 7};
            String kind = "points";
            int type = 7;
            int cost = 0;
            if (!bool(c, "freeClass") && !bool(wallet, "vip")) {
                JsonObject price = c.getAsJsonObject("price");
                for (int i = kinds.length - 1; i >= 0; i--) {
                    if (price.has(kinds[i]) && (cost == 0 || balance(wallet, kinds[i]) >= price.get(kinds[i]).getAsInt())) {
                        kind = kinds[i];
                        type = types[i];
                        cost = price.get(kinds[i]).getAsInt();
                    }
                }
            }
            int balance = balance(wallet, kind);
            if ("2".equals(call.param("opeType"))) {
                if (balance < cost) {
                    return fail(FAILED, (type == 3 ? "学习卡" : type == 6 ? "精品课" : "积分") + "不足，报名失败");
                }
                balance -= cost;
                wallet.addProperty(kind, balance);
                addOrder(userid, str(c, "id"), "bought");
                c.addProperty("count", c.get("count").getAsInt() + 1);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("expType", type);
            answer.addProperty("expVal", cost);
            answer.addProperty("leftVal", balance);
            answer.add("purchaseMsg", null);
            return ok(answer);
        });

        // caller: publicclass.presenter.PublicLessonDetailPresenterImp.freeInsert (PublicLessonDetailActivity: a free,
        // VIP or bought class shown, and after a sign-up): cid = the SKU; the class joins the user's lessons
        server.on("POST", "students-api/api/openapp/addTryCommodity", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
            JsonObject c = commodity("skuId", call.param("cid"));
            if (c == null) return fail(FAILED, "课程不存在");
            if (!hasOrder(str(account, "userid"), str(c, "id"), null)) addOrder(str(account, "userid"), str(c, "id"), "trial");
            return ok(null);
        });

        // caller: apiservices.NetworkWrapperAppLib.recordPlayLesson (PublicLessonDetailActivity, NEVideoFragment's
        // position): a JSON body RecordLessonBean {cid, last {lessonId, duration}, progress}; kept as where this user
        // stopped in that class (liveVideoProgressVO of the detail)
        server.on("POST", "students-api/api/openapp/recordVideoPlayInfo", call -> {
            JsonObject account = sessions.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
            if (call.param("cid") == null || call.param("last") == null) return fail(FAILED, "参数错误");
            JsonObject mine = server.object("publicClassProgress").getAsJsonObject(str(account, "userid"));
            if (mine == null) {
                mine = new JsonObject();
                server.object("publicClassProgress").add(str(account, "userid"), mine);
            }
            mine.add(call.param("cid"), JsonParser.parseString(call.param("last")));
            return ok(null);
        });
    }

    /**
     * The lessons' chat rooms on the socket.io stand-in, started on first use (caller: publicclass.ChatSocketUtil.connect,
     * handshake query openid, token, roomid, commodityid, lessonid, platform). A client whose token is no session's is
     * refused; one let in joins the room roomid and gets "connected" (the history, newest first, and who it is); the
     * others get "join" and, when it goes, "leave". A "chat" {message, timeLine} is kept in the room's history
     * ("publicClassChat": roomid -> messages) and goes to the others of the room as {data, user, createTime, timeLine}.
     */
    private String chatUrl() {
        if (chat == null) {
            chat = new SocketIoServer(server).rooms(c -> c.query("roomid"))
                    .gate(query -> member(query.get("openid"), query.get("token")) == null ? NOT_LOGGED_IN : null)
                    .onConnect(c -> {
                        JsonArray messages = history(c.room().id);
                        JsonArray newestFirst = new JsonArray();
                        for (int i = messages.size() - 1; i >= 0; i--) newestFirst.add(messages.get(i));
                        JsonObject log = new JsonObject();
                        log.add("content", newestFirst);
                        JsonObject connected = new JsonObject();
                        connected.add("chatLog", log);
                        connected.add("me", member(c.query("openid"), c.query("token")));
                        c.send("connected", connected);
                        c.room().send(c, "join", member(c.query("openid"), c.query("token")));
                    })
                    .onDisconnect(c -> {
                        JsonObject who = member(c.query("openid"), c.query("token"));
                        if (c.room() != null && who != null) c.room().send(c, "leave", who);
                    })
                    .on("chat", e -> {
                        JsonElement sent = e.json(0);
                        if (sent == null || !sent.isJsonObject() || !sent.getAsJsonObject().has("message")) return;
                        JsonObject message = new JsonObject();
                        message.add("data", sent.getAsJsonObject().get("message"));
                        message.add("user", member(e.from.query("openid"), e.from.query("token")));
                        message.addProperty("createTime", System.currentTimeMillis());
                        message.addProperty("timeLine", sent.getAsJsonObject().has("timeLine")
                                ? sent.getAsJsonObject().get("timeLine").getAsLong() : 0);
                        history(e.from.room().id).add(message);
                        e.from.room().send(e.from, "chat", message);
                    });
        }
        return chat.start();
    }

    /** The chat member with this user id and session token (ChatBean.MeBean fields), or null. */
    private JsonObject member(String userid, String token) {
        JsonObject account = sessions.find("accessToken", token);
        if (account == null || !str(account, "userid").equals(userid)) return null;
        JsonObject member = new JsonObject();
        member.addProperty("id", userid);
        member.addProperty("uid", str(account, "stuId"));
        member.addProperty("nickname", str(account, "realName"));
        member.addProperty("avatar", str(account, "headImage"));
        member.addProperty("role", "student");
        return member;
    }

    /** The messages of a chat room, oldest first. */
    private JsonArray history(String room) {
        JsonObject rooms = server.object("publicClassChat");
        if (!rooms.has(room)) rooms.add(room, new JsonArray());
        return rooms.getAsJsonArray(room);
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = server.data().get(key);
        if (e != null && e.isJsonArray()) for (JsonElement item : e.getAsJsonArray()) out.add(item.getAsJsonObject());
        return out;
    }

    private JsonObject commodity(String key, String value) {
        for (JsonObject c : list("publicClasses")) if (value != null && value.equals(str(c, key))) return c;
        return null;
    }

    /** Whether the user has an order of that class (of that type, or any type for null). */
    private boolean hasOrder(String userid, String cid, String type) {
        for (JsonObject o : list("publicClassOrders")) {
            if (userid != null && userid.equals(str(o, "userid")) && cid.equals(str(o, "cid"))
                    && (type == null || type.equals(str(o, "type")))) return true;
        }
        return false;
    }

    private void addOrder(String userid, String cid, String type) {
        if (!server.data().has("publicClassOrders")) server.data().add("publicClassOrders", new JsonArray());
        JsonObject order = new JsonObject();
        order.addProperty("userid", userid);
        order.addProperty("cid", cid);
        order.addProperty("type", type);
        server.data().getAsJsonArray("publicClassOrders").add(order);
    }

    private JsonObject wallet(String userid) {
        JsonObject wallets = server.object("publicClassWallets");
        if (!wallets.has(userid)) wallets.add(userid, new JsonObject());
        return wallets.getAsJsonObject(userid);
    }

    private static int balance(JsonObject wallet, String kind) {
        return wallet.has(kind) ? wallet.get(kind).getAsInt() : 0;
    }

    /** The grade asked for when the catalogue ("publicClassGrades") has it, else all grades. */
    private String knownGrade(String grade) {
        for (JsonObject g : list("publicClassGrades")) if (str(g, "grade").equals(grade)) return grade;
        return ALL;
    }

    /** One pair "全部" with "全部" and the subjects of these classes. */
    private static JsonArray subjects(List<JsonObject> classes) {
        Set<String> subs = new LinkedHashSet<>();
        subs.add(ALL);
        for (JsonObject c : classes) subs.add(str(c, "subject"));
        JsonObject pair = new JsonObject();
        pair.addProperty("grade", ALL);
        pair.add("subs", StubServer.GSON.toJsonTree(subs));
        JsonArray pairs = new JsonArray();
        pairs.add(pair);
        return pairs;
    }

    /** The start of the class's next lesson to come (those with none to come last). */
    private static long nextStart(JsonObject c) {
        long now = System.currentTimeMillis();
        for (JsonElement l : c.getAsJsonArray("lessons")) {
            long start = l.getAsJsonObject().get("scheduleStartTime").getAsLong();
            if (start > now) return start;
        }
        return Long.MAX_VALUE;
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || ALL.equals(wanted) || wanted.equals(value);
    }

    private static JsonArray page(List<JsonObject> items, int pageNo, int size) {
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(items.size(), pageNo * size); i++) page.add(items.get(i));
        return page;
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static JsonObject named(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        return o;
    }
}
