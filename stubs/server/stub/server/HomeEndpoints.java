/*
 * Answers the app's main-frame, home-feed, message and task-center requests from the server's
 * shared JSON data, once register() has installed the handlers. Each request finds its user
 * through the StartEndpoints session (null means a guest), and many handlers write back into that
 * data: click counts, recommendation feedback and cursors, booked test lessons, read marks,
 * sign-ons, points and growth value. So a later request sees the effect of an earlier one. Any
 * handler that passes its path to completeTasks marks done every task item whose completedBy
 * equals that path. Dates are compared with today as yyyy-MM-dd strings.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static stub.server.StubServer.fail;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.str;

/**
 * Endpoints of the main frame and the home tab (framework/, homepage/, message/, taskcenter/, update). Each endpoint
 * names its app caller. Data keys:
 * "frame" (holidaySkin with startDate/endDate, bottomPosters page -> WeakPopBean with audience guest|student,
 * giftPosters [GiftPosterBean fields; feature home_gift is for a first open]),
 * "home" (banners [BannerInfoBean + startDate/endDate], kingKong [DiamondKongInfo], cards {the HomeBean sections shown
 * as stored}, papers {subjectId: {subjectName, list [PaperDetailInfo]}}, recommendPapers [RecContentsBean],
 * recommendConditions (RecommendReasonBean), auditionInfo (AuditionInfoBean: the free audition, a booked test lesson),
 * smallPackage (DiscountLessonPackage fields + minutes the offer lasts from a new student's first sight),
 * lessons [LessonBean + userid, test, replayFiles, report], paidUsers [userid]),
 * "messageTypes" [{titleType, name}], "messages" [{id, titleType, title, content, createTime, jumpTo, userid (absent:
 * everyone), readBy [userid]}],
 * "taskCenter" {tasks [{type, taskItemList [TaskItem + completedBy: the path whose call completes it]}],
 * signPoints [points of the 1st, 2nd ... day in a row], signs {userid: [dates]}, points {userid: n},
 * done {userid: [taskCode]}}; a sign-on's points also go to the user part's "profiles" growthValue.
 * Also read: the practice part's "homework" (the homework tile's dot). The update check (UserEndpoints, "appVersion"),
 * the homework state and the AI state/prompts (PracticeEndpoints) that the frame and the feed ask for are answered there.
 */
public class HomeEndpoints {

    private static final int PAPERS_A_PAGE = 3;

    private final StubServer server;
    private final StartEndpoints sessions;

    public HomeEndpoints(StubServer server) {
        this.server = server;
        this.sessions = new StartEndpoints(server);
    }

    public void register() {
        registerFrame();
        registerFeed();
        registerMessages();
        registerTasks();
    }

    // ---- main frame ----

    private void registerFrame() {
        // caller: framework.presenter.FramePresenter.getHolidaySkin() (FrameActivity): the skin, shown within its dates
        server.on("GET", "students-api/api/skin/app/load", call -> {
            JsonObject skin = child(server.object("frame"), "holidaySkin");
            if (skin == null) return ok(null);
            JsonObject answer = skin.deepCopy();
            answer.addProperty("showSkin", withinDates(skin));
            return ok(answer);
        });

        // caller: framework.presenter.FramePresenter.getWeakPop() (FrameActivity): the tab tips for this kind of user
        server.on("GET", "students-api/api/config/bottomPoster", call -> {
            boolean student = user(call) != null;
            JsonObject answer = new JsonObject();
            JsonObject posters = child(server.object("frame"), "bottomPosters");
            if (posters != null) {
                for (String page : posters.keySet()) {
                    JsonObject poster = posters.getAsJsonObject(page);
                    String audience = str(poster, "audience");
                    if (audience == null || audience.equals(student ? "student" : "guest")) answer.add(page, poster);
                }
            }
            return ok(answer);
        });

        // caller: framework.presenter.FramePresenter.getGiftAndPoster(firstOpen) (FrameActivity, dialog queue 33):
        // the new-comer gift on a first open without a user, else the poster of today
        server.on("POST", "students-api/api/activityConfig/query", call -> {
            String feature = "1".equals(call.param("firstOpen")) ? "home_gift" : "home_poster";
            for (JsonElement e : array(server.object("frame"), "giftPosters")) {
                JsonObject poster = e.getAsJsonObject();
                if (feature.equals(str(poster, "feature")) && withinDates(poster)) return ok(poster);
            }
            return ok(null);
        });

        // caller: framework.presenter.FramePresenter.notificationClick(link params) (FrameActivity, a pushed
        // cyvozo:// link): counts the clicks per module
        server.on("POST", "students-api/api/msg/statisticsMsg", call -> {
            JsonObject clicks = server.object("pushClicks");
            String module = call.param("modulePath") != null ? call.param("modulePath") : "other";
            clicks.addProperty(module, toInt(str(clicks, module), 0) + 1);
            return ok(null);
        });
    }

    // ---- home feed ----

    private void registerFeed() {
        // caller: homepage.presenters.HomePresenter.loadIndex() (HomeFragment): the feed's cards from the data
        server.on("GET", "students-api/api/index/indexInfo", call -> {
            String me = user(call);
            JsonObject home = server.object("home");
            JsonObject feed = child(home, "cards") == null ? new JsonObject() : child(home, "cards").deepCopy();
            boolean paid = me != null && contains(array(home, "paidUsers"), me);
            feed.addProperty("type", paid ? 1 : 0);

            JsonArray banners = new JsonArray();
            for (JsonElement e : array(home, "banners")) {
                if (withinDates(e.getAsJsonObject())) banners.add(e);
            }
            if (banners.size() > 0) {
                JsonObject bannerVO = new JsonObject();
                bannerVO.add("banners", banners);
                feed.add("bannerVO", bannerVO);
            }
            JsonArray tiles = array(home, "kingKong");
            if (tiles.size() > 0) {
                JsonObject kingKong = new JsonObject();
                kingKong.addProperty("show", true);
                JsonArray list = tiles.deepCopy();
                for (JsonElement tile : list) {
                    if (toInt(str(tile.getAsJsonObject(), "type"), 0) == 1) {
                        tile.getAsJsonObject().addProperty("needShowRedTips", openHomework(me) > 0);
                    }
                }
                kingKong.add("list", list);
                feed.add("diamondKong", kingKong);
            }
            if (feed.has("purchaseModule")) feed.getAsJsonObject("purchaseModule").addProperty("hasPaid", paid);

            JsonObject papers = child(home, "papers");
            if (papers != null && papers.size() > 0) {
                JsonArray subjects = new JsonArray();
                for (String subjectId : papers.keySet()) {
                    subjects.add(paperPage(subjectId, papers.getAsJsonObject(subjectId), 1));
                }
                JsonObject selected = new JsonObject();
                selected.add("selectedPapersDetail", subjects);
                feed.add("selectedPagers", selected);
            }
            JsonArray recommended = array(home, "recommendPapers");
            if (me != null && recommended.size() > 0) {
                JsonObject recommendData = new JsonObject();
                recommendData.addProperty("show", true);
                recommendData.add("recommendData", recommendBatch(me, false));
                feed.add("recommendData", recommendData);
            }
            return ok(feed);
        });

        // caller: homepage.presenters.HomePresenter.loadIndex() and indexLesson() (HomeFragment): the lesson card from
        // the user's next regular lesson and test lesson
        server.on("POST", "students-api/api/index/indexLesson", call -> ok(homeLesson(user(call))));

        // caller: homepage.presenters.HomePresenter.checkKingKong() (HomeFragment shown again): the homework tile's dot
        server.on("GET", "students-api/diamondKong/showHomeWorkTip", call -> {
            JsonObject tile = new JsonObject();
            tile.addProperty("type", 1);
            tile.addProperty("needShowRedTips", openHomework(user(call)) > 0);
            return ok(tile);
        });

        // caller: homepage.presenters.HomePresenter.testPaperChange(subjectId, subjectName, pageNo) (paper card "换一换")
        server.on("GET", "students-api/api/index/changeSelectedExams", call -> {
            JsonObject papers = child(server.object("home"), "papers");
            String subjectId = call.param("subjectId");
            if (papers == null || subjectId == null || !papers.has(subjectId)) return fail(StartEndpoints.FAILED, "没有该学科的试卷");
            JsonObject selected = new JsonObject();
            JsonArray one = new JsonArray();
            one.add(paperPage(subjectId, papers.getAsJsonObject(subjectId), toInt(call.param("pageNo"), 1)));
            selected.add("selectedPapersDetail", one);
            return ok(selected);
        });

        // caller: homepage.presenters.HomePresenter.testPaperRecommendChange() (recommendation card "换一批", module 2):
        // the next batch for this user, leaving out the papers given as inaccurate
        server.on("POST", "students-api/api/recommend/data", call -> {
            String me = user(call);
            if (me == null) return fail(StartEndpoints.NOT_LOGGED_IN, "请先登录");
            return ok(recommendBatch(me, true));
        });

        // caller: homepage.presenters.RecommendInaccuratePresent.getRecommendDate() (TestRecommendInaccurateDialog)
        server.on("GET", "students-api/api/recommend/queryConditions",
                call -> ok(child(server.object("home"), "recommendConditions")));

        // caller: homepage.presenters.RecommendInaccuratePresent.submitRecommendInaccurateReason(...) (JSON body):
        // keeps the feedback; the papers of that recommendation are not recommended again to this user
        server.on("POST", "students-api/api/recommend/feedback", call -> {
            String me = user(call);
            if (me == null) return fail(StartEndpoints.NOT_LOGGED_IN, "请先登录");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userid", me);
            for (String key : new String[]{"recId", "reasonList", "gradeCodeList", "subjectList", "addressId"}) {
                feedback.addProperty(key, call.param(key));
            }
            JsonObject home = server.object("home");
            if (!home.has("recommendFeedback")) home.add("recommendFeedback", new JsonArray());
            home.getAsJsonArray("recommendFeedback").add(feedback);
            return ok(true);
        });

        // caller: homepage.presenters.HomePresenter.sendCourseClickEvent() (purchase card): books a test lesson, which
        // the lesson card then shows as being booked
        server.on("POST", "zma-stu-login/api/user/autoAppointment", call -> {
            String me = user(call);
            if (me == null) return fail(StartEndpoints.NOT_LOGGED_IN, "请先登录");
            for (JsonObject lesson : lessonsOf(me)) {
                if (bool(lesson, "test")) return fail(StartEndpoints.FAILED, "已预约过测评课");
            }
            JsonObject booking = new JsonObject();
            booking.addProperty("userid", me);
            booking.addProperty("test", true);
            booking.addProperty("booking", true);
            booking.addProperty("lessonUID", "booking-" + me);
            booking.addProperty("subjectText", "测评课");
            JsonObject home = server.object("home");
            if (!home.has("lessons")) home.add("lessons", new JsonArray());
            home.getAsJsonArray("lessons").add(booking);
            completeTasks(me, call.path);
            return ok(null);
        });
    }

    /**
     * HomeLesson: the next regular lesson (state 1 waiting, 2 in class, 7 none booked though paid) and the test lesson;
     * for a new student the discount package while its offer lasts, else the free audition (testState 4); null for a
     * guest or a user with none of them.
     */
    private JsonObject homeLesson(String me) {
        long now = System.currentTimeMillis();
        JsonObject card = new JsonObject();
        if (me == null) return null;
        JsonObject next = null;
        JsonObject test = null;
        for (JsonObject lesson : lessonsOf(me)) {
            if (bool(lesson, "test")) {
                test = lesson;
            } else if (toLong(str(lesson, "endTime")) > now
                    && (next == null || toLong(str(lesson, "startTime")) < toLong(str(next, "startTime")))) {
                next = lesson;
            }
        }
        JsonObject home = server.object("home");
        boolean paid = contains(array(home, "paidUsers"), me);
        if (next != null) {
            card.add("lesson", lessonView(next, now));
            card.addProperty("state", toLong(str(next, "startTime")) <= now ? 2 : 1);
        } else if (paid) {
            card.addProperty("state", 7);
        } else if (test == null) {
            // a new student: the discount package while its offer lasts (from the first sight on), else the free audition
            JsonObject offer = child(home, "smallPackage");
            if (offer != null) {
                if (!home.has("smallPackageSeen")) home.add("smallPackageSeen", new JsonObject());
                JsonObject seen = home.getAsJsonObject("smallPackageSeen");
                if (!seen.has(me)) seen.addProperty(me, now);
                long left = seen.get(me).getAsLong() + toInt(str(offer, "minutes"), 0) * 60_000L - now;
                if (left > 0) {
                    JsonObject info = offer.deepCopy();
                    info.remove("minutes");
                    info.addProperty("time", left);
                    card.addProperty("smallPkgType", toInt(str(offer, "smallPkgType"), 1));
                    card.add("smallPkgInfo", info);
                    return card;
                }
            }
            if (child(home, "auditionInfo") != null) {
                card.addProperty("testState", 4);
                card.add("auditionInfo", child(home, "auditionInfo"));
            }
        }
        if (test != null) {
            int testState;
            if (bool(test, "booking")) {
                testState = 5;
                card.add("auditionInfo", child(home, "auditionInfo"));
            } else if (toLong(str(test, "startTime")) > now) {
                testState = 1;
            } else if (toLong(str(test, "endTime")) > now) {
                testState = 2;
            } else {
                testState = 3;
                if (test.has("report")) card.add("testLessonReport", test.get("report"));
            }
            card.addProperty("testState", testState);
            card.add("testLesson", lessonView(test, now));
        }
        return card.size() == 0 ? null : card;
    }

    private static JsonObject lessonView(JsonObject lesson, long now) {
        JsonObject view = lesson.deepCopy();
        for (String key : new String[]{"userid", "test", "booking", "replayFiles", "report", "startsInMinutes"}) view.remove(key);
        view.addProperty("currentTime", now);
        return view;
    }

    /** One subject's papers, PAPERS_A_PAGE a page; a page past the end starts again at the first. */
    private static JsonObject paperPage(String subjectId, JsonObject subject, int pageNo) {
        JsonArray list = array(subject, "list");
        int pages = Math.max(1, (list.size() + PAPERS_A_PAGE - 1) / PAPERS_A_PAGE);
        int page = pageNo < 1 || pageNo > pages ? 1 : pageNo;
        JsonArray shown = new JsonArray();
        for (int i = (page - 1) * PAPERS_A_PAGE; i < Math.min(list.size(), page * PAPERS_A_PAGE); i++) shown.add(list.get(i));
        JsonObject info = new JsonObject();
        info.addProperty("id", subjectId);
        info.addProperty("subjectId", subjectId);
        info.addProperty("subjectName", str(subject, "subjectName"));
        info.addProperty("pageIndex", page);
        info.add("examDetailDTOList", shown);
        return info;
    }

    /**
     * FeatureTestRecommendBean: the next PAPERS_A_PAGE recommended papers for the user (a cursor per user when next),
     * without the batches the user called inaccurate (recId = userid-batch).
     */
    private JsonObject recommendBatch(String me, boolean next) {
        JsonObject home = server.object("home");
        List<String> refused = new ArrayList<>();
        for (JsonElement e : array(home, "recommendFeedback")) {
            if (me.equals(str(e.getAsJsonObject(), "userid"))) refused.add(str(e.getAsJsonObject(), "recId"));
        }
        JsonArray all = array(home, "recommendPapers");
        List<Integer> batches = new ArrayList<>();
        for (int b = 0; b * PAPERS_A_PAGE < all.size(); b++) {
            if (!refused.contains(me + "-" + b)) batches.add(b);
        }
        if (!home.has("recommendCursor")) home.add("recommendCursor", new JsonObject());
        JsonObject cursors = home.getAsJsonObject("recommendCursor");
        int cursor = toInt(str(cursors, me), 0) + (next ? 1 : 0);
        cursors.addProperty(me, cursor);
        JsonObject bean = new JsonObject();
        JsonArray contents = new JsonArray();
        if (!batches.isEmpty()) {
            int batch = batches.get(cursor % batches.size());
            for (int i = batch * PAPERS_A_PAGE; i < Math.min(all.size(), (batch + 1) * PAPERS_A_PAGE); i++) contents.add(all.get(i));
            bean.addProperty("recId", me + "-" + batch);
        }
        bean.add("recContents", contents);
        return bean;
    }

    /** The user's homework still to answer (state 1, the default) in the practice part's "homework". */
    private int openHomework(String me) {
        int open = 0;
        if (me == null) return 0;
        for (JsonElement e : array(server.data(), "homework")) {
            JsonObject homework = e.getAsJsonObject();
            if (me.equals(str(homework, "userid")) && toInt(str(homework, "state"), 1) == 1) open++;
        }
        return open;
    }

    /**
     * The user's lessons. A lesson given as "startsInMinutes" (and lastMin) gets its startTime/endTime from the first
     * read on, so that a data file keeps a lesson ahead of its run.
     */
    private List<JsonObject> lessonsOf(String me) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : array(server.object("home"), "lessons")) {
            JsonObject lesson = e.getAsJsonObject();
            if (lesson.has("startsInMinutes") && !lesson.has("startTime")) {
                long start = System.currentTimeMillis() + toInt(str(lesson, "startsInMinutes"), 0) * 60_000L;
                lesson.addProperty("startTime", start);
                lesson.addProperty("endTime", start + toInt(str(lesson, "lastMin"), 60) * 60_000L);
            }
            if (me.equals(str(lesson, "userid"))) mine.add(lesson);
        }
        return mine;
    }

    // ---- messages ----

    private void registerMessages() {
        // caller: homepage.presenters.HomePresenter.msgCount() (home title badge) and
        // message.presenter.MyMessagePresenter.loadData() (MyMessageActivity): the types with the user's unread counts
        server.on("POST", "students-api/api/msg/getCount", call -> {
            String me = user(call);
            JsonObject answer = new JsonObject();
            JsonArray types = new JsonArray();
            int all = 0;
            for (JsonElement e : array(server.data(), "messageTypes")) {
                JsonObject type = e.getAsJsonObject();
                int titleType = toInt(str(type, "titleType"), 0);
                if (me == null && titleType != 4) continue;
                int unread = 0;
                for (JsonObject message : messagesOf(me, String.valueOf(titleType))) {
                    if (me != null && !contains(array(message, "readBy"), me)) unread++;
                }
                JsonObject item = new JsonObject();
                item.addProperty("name", str(type, "name"));
                item.addProperty("titleType", titleType);
                item.addProperty("titleTypeStr", String.valueOf(titleType));
                item.addProperty("unreadCount", unread);
                types.add(item);
                all += unread;
            }
            answer.addProperty("allCount", all);
            answer.add("messages", types);
            return ok(answer);
        });

        // caller: message.presenter.MessageListPresenter.loadData(titleType, refresh) (MyMessageListActivity): a page
        // (pageNo, pageSize) of one type, newest first; guests read only type 4
        server.on("POST", "students-api/api/msg/getMsg", call -> {
            String me = user(call);
            String titleType = call.param("titleType");
            if (me == null && !"4".equals(titleType)) return fail(StartEndpoints.NOT_LOGGED_IN, "请先登录");
            List<JsonObject> messages = messagesOf(me, titleType);
            messages.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
            int pageNo = Math.max(1, toInt(call.param("pageNo"), 1));
            int pageSize = Math.max(1, toInt(call.param("pageSize"), 20));
            JsonArray page = new JsonArray();
            int unread = 0;
            for (int i = 0; i < messages.size(); i++) {
                JsonObject message = messages.get(i);
                boolean read = me != null && contains(array(message, "readBy"), me);
                if (!read && me != null) unread++;
                if (i >= (pageNo - 1) * pageSize && i < pageNo * pageSize) {
                    JsonObject item = message.deepCopy();
                    item.remove("readBy");
                    item.remove("userid");
                    item.addProperty("titleType", str(message, "titleType"));
                    item.addProperty("readed", read);
                    page.add(item);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("allUnreadCount", unread);
            answer.addProperty("size", page.size());
            answer.add("list", page);
            return ok(answer);
        });

        // caller: message.presenter.MyMessagePresenter.markReadAll() (titleType 0: every type) and
        // MessageListPresenter.markReadAll(titleType) (MyMessageListActivity "全部已读")
        server.on("POST", "students-api/api/msg/readAll", call -> {
            String me = user(call);
            if (me == null) return fail(StartEndpoints.NOT_LOGGED_IN, "请先登录");
            String titleType = call.param("titleType");
            for (JsonObject message : messagesOf(me, "0".equals(titleType) ? null : titleType)) markRead(message, me);
            completeTasks(me, call.path);
            return ok(null);
        });

        // caller: message.presenter.MessageListPresenter.markReadById(item) (a message tapped) and
        // framework.presenter.FramePresenter.msgRead(id) (a push opened)
        server.on("POST", "students-api/api/msg/readMsg", call -> {
            String me = user(call);
            if (me == null) return fail(StartEndpoints.NOT_LOGGED_IN, "请先登录");
            for (JsonObject message : messagesOf(me, null)) {
                if (String.valueOf(call.param("id")).equals(str(message, "id"))) {
                    markRead(message, me);
                    completeTasks(me, call.path);
                    return ok(null);
                }
            }
            return fail(StartEndpoints.FAILED, "消息不存在");
        });
    }

    /** The messages the user (null: a guest) may see, of one titleType (null: all). */
    private List<JsonObject> messagesOf(String me, String titleType) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : array(server.data(), "messages")) {
            JsonObject message = e.getAsJsonObject();
            String to = str(message, "userid");
            if (to != null && !to.equals(me)) continue;
            if (me == null && !"4".equals(str(message, "titleType"))) continue;
            if (titleType == null || titleType.equals(str(message, "titleType"))) mine.add(message);
        }
        return mine;
    }

    private static void markRead(JsonObject message, String me) {
        if (!message.has("readBy")) message.add("readBy", new JsonArray());
        if (!contains(message.getAsJsonArray("readBy"), me)) message.getAsJsonArray("readBy").add(me);
    }

    // ---- task center ----

    private void registerTasks() {
        // caller: taskcenter.presenter.TaskCenterPresenter.loadTaskData() (TaskCenterActivity.onResume): the groups with
        // the user's done tasks marked
        server.on("POST", "students-api/api/studentTask/list", call -> {
            String me = user(call);
            JsonArray done = me == null ? new JsonArray() : array(taskArea().getAsJsonObject("done"), me);
            JsonArray groups = new JsonArray();
            for (JsonElement e : array(taskArea(), "tasks")) {
                JsonObject group = e.getAsJsonObject().deepCopy();
                for (JsonElement item : array(group, "taskItemList")) {
                    JsonObject task = item.getAsJsonObject();
                    task.addProperty("complete", contains(done, str(task, "taskCode")));
                    task.remove("completedBy");
                }
                groups.add(group);
            }
            JsonObject answer = new JsonObject();
            answer.add("tasks", groups);
            return ok(answer);
        });

        // caller: taskcenter.presenter.TaskCenterPresenter.loadSignData() (TaskCenterActivity): this week, Monday first
        server.on("POST", "students-api/api/sign/showSignInfo", call -> {
            String me = user(call);
            JsonArray signed = me == null ? new JsonArray() : array(taskArea().getAsJsonObject("signs"), me);
            LocalDate today = LocalDate.now();
            LocalDate monday = today.with(DayOfWeek.MONDAY);
            JsonArray week = new JsonArray();
            for (int i = 0; i < 7; i++) {
                LocalDate day = monday.plusDays(i);
                JsonObject item = new JsonObject();
                item.addProperty("time", day.toString());
                item.addProperty("signStatus", contains(signed, day.toString()));
                item.addProperty("growthNum", pointsOfDay(signed, day));
                item.addProperty("today", day.equals(today));
                week.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("checkDays", daysInARow(signed, contains(signed, today.toString()) ? today : today.minusDays(1)));
            answer.add("list", week);
            return ok(answer);
        });

        // caller: taskcenter.presenter.TaskCenterPresenter.signIn() (TaskCenterActivity start and sign button): marks
        // today and adds its points (also to the profile's growth value, as the me tab shows it); a second sign-on the
        // same day is refused ("今日已签到")
        server.on("POST", "students-api/api/sign/signOn", call -> {
            String me = user(call);
            if (me == null) return fail(StartEndpoints.NOT_LOGGED_IN, "请先登录");
            JsonObject signs = taskArea().getAsJsonObject("signs");
            if (!signs.has(me)) signs.add(me, new JsonArray());
            JsonArray signed = signs.getAsJsonArray(me);
            LocalDate today = LocalDate.now();
            if (contains(signed, today.toString())) return fail(StartEndpoints.FAILED, "今日已签到");
            signed.add(today.toString());
            int todayPoints = pointsForRow(daysInARow(signed, today));
            JsonObject points = taskArea().getAsJsonObject("points");
            int total = toInt(str(points, me), 0) + todayPoints;
            points.addProperty(me, total);
            JsonObject profile = new UserEndpoints(server).profile(sessions.sessionAccount(call));
            long growth = profile.has("growthValue") ? Long.parseLong(profile.get("growthValue").getAsString()) : 0;
            profile.addProperty("growthValue", String.valueOf(growth + todayPoints));
            completeTasks(me, call.path);

            JsonObject answer = new JsonObject();
            answer.addProperty("userId", me);
            answer.addProperty("signStatus", true);
            answer.addProperty("show", true);
            answer.addProperty("totalScore", String.valueOf(total));
            answer.addProperty("todayScore", String.valueOf(todayPoints));
            answer.addProperty("tomorrowScore", String.valueOf(pointsForRow(daysInARow(signed, today) + 1)));
            answer.addProperty("checkDays", String.valueOf(daysInARow(signed, today)));
            answer.addProperty("checkTimeLast", System.currentTimeMillis());
            return ok(answer);
        });
    }

    private JsonObject taskArea() {
        JsonObject area = server.object("taskCenter");
        for (String key : new String[]{"signs", "points", "done"}) {
            if (!area.has(key)) area.add(key, new JsonObject());
        }
        return area;
    }

    /** Marks done every task of the user that the call of path completes. */
    private void completeTasks(String me, String path) {
        JsonObject done = taskArea().getAsJsonObject("done");
        for (JsonElement e : array(taskArea(), "tasks")) {
            for (JsonElement item : array(e.getAsJsonObject(), "taskItemList")) {
                JsonObject task = item.getAsJsonObject();
                if (path.equals(str(task, "completedBy"))) {
                    if (!done.has(me)) done.add(me, new JsonArray());
                    if (!contains(done.getAsJsonArray(me), str(task, "taskCode"))) {
                        done.getAsJsonArray(me).add(str(task, "taskCode"));
                    }
                }
            }
        }
    }

    /** Days signed in a row up to and including day. */
    private static int daysInARow(JsonArray signed, LocalDate day) {
        int n = 0;
        while (contains(signed, day.minusDays(n).toString())) n++;
        return n;
    }

    /** The points of a day: what its sign-on gave, or would give, by its place in the row of days. */
    private int pointsOfDay(JsonArray signed, LocalDate day) {
        return contains(signed, day.toString()) ? pointsForRow(daysInARow(signed, day))
                : pointsForRow(daysInARow(signed, day.minusDays(1)) + 1);
    }

    private int pointsForRow(int dayInRow) {
        JsonArray table = array(taskArea(), "signPoints");
        if (table.size() == 0) return 0;
        return table.get(Math.min(dayInRow, table.size()) - 1).getAsInt();
    }

    // ---- helpers ----

    /** The user id of the call's session, or null (a guest, or a session no longer valid). */
    private String user(StubServer.Call call) {
        JsonObject account = sessions.sessionAccount(call);
        return account == null ? null : str(account, "userid");
    }

    /** Whether today lies within the object's optional startDate/endDate (yyyy-MM-dd). */
    private static boolean withinDates(JsonObject o) {
        String today = LocalDate.now().toString();
        String start = str(o, "startDate");
        String end = str(o, "endDate");
        return (start == null || start.compareTo(today) <= 0) && (end == null || end.compareTo(today) >= 0);
    }

    private static JsonObject child(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static boolean contains(JsonArray array, String value) {
        return value != null && array.contains(new JsonPrimitive(value));
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static int toInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long toLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
