package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stub.server.StubServer.fail;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.str;

/**
 * Endpoints of the 1-to-1 courses tab (mycourses/, agendacalendar/, reviewlesson/, coursereview/, studyrecord/,
 * download/). Each endpoint names its app caller. Data: the top-level key "courses":
 * <ul>
 * <li>"page": CourseHasBean fields of the tab (grade, subject, guideUrl, lessonUrlNew, lessonUrlNew1, picUrl, ...);
 * lessonPage, hasLessons and appointment are worked out from the lessons and bookings;</li>
 * <li>"lessons": the lessons, LessonInfoBean/TestLessonBean fields as the lists send them, plus "userid" (whose
 * lesson), "start" (a time "yyyy-MM-dd HH:mm", or relative to now: "+1d 18:00", "-2d 19:00", "+15m") and "minutes"
 * (length). Before its end a lesson is upcoming, after it ended (with the playback of its "events", the
 * whiteboard events the lesson recorded, and its courseware "fileUrl"/"courseDoc");</li>
 * <li>"subjects": subject code -> {"text", "color"} (its name and the colour of its label); "invite": InviteBean of the
 * booking dialog;</li>
 * <li>"bookings": bookings made (userid, grade, subject, weekTime, dayTime), written by the booking call.</li>
 * </ul>
 */
public class CoursesEndpoints {

    /** A lesson may be entered from this many minutes before its start until its end. */
    static final int OPEN_MINUTES_BEFORE = 20;

    private static final String ALL = "全部";

    private final StubServer server;
    private final StartEndpoints sessions;

    public CoursesEndpoints(StubServer server) {
        this.server = server;
        this.sessions = new StartEndpoints(server);
    }

    public void register() {
        // caller: mycourses.presenter.CourseOnePresenter.loadData() (CoursesOneFragment): which page the tab shows
        server.on("POST", "zma-stu-lesson/api/lesson/lessonPage", call -> withUser(call, this::coursePage));
        // caller: mycourses.presenter.CourseCalendarPresenter.checkUserNew() (CourseCalendarActivity)
        server.on("POST", "zma-stu-lesson/api/lesson/hasLessons", call -> withUser(call, this::coursePage));

        // caller: mycourses.presenter.CourseOnePresenter.getSubjectAmount(lessonPage): one tab per subject, "全部"
        // first; lessonPage 1 counts regular lessons, 2 the test lessons
        server.on("POST", "zma-stu-lesson/api/lesson/subjectAmount", call -> withUser(call, user -> {
            boolean tests = "2".equals(call.param("lessonPage"));
            Map<String, String> subjects = new LinkedHashMap<>();
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject lesson : lessons(user, l -> isTest(l) == tests)) {
                String subject = str(lesson, "subject");
                subjects.put(subject, str(lesson, "subjectText") == null ? subject : str(lesson, "subjectText"));
                counts.merge(subject, 1, Integer::sum);
            }
            JsonArray list = new JsonArray();
            if (!subjects.isEmpty() && !tests) list.add(subjectAmount(ALL, ALL, counts.values().stream().mapToInt(i -> i).sum()));
            for (Map.Entry<String, String> e : subjects.entrySet()) list.add(subjectAmount(e.getKey(), e.getValue(), counts.get(e.getKey())));
            return ok(list);
        }));

        // caller: mycourses.presenter.CourseSubjectPagePresenter.getUnStartLesson(map) (CourseSubjectPageFragment):
        // pageNo, pageSize, subject; the upcoming lessons, soonest first, with the teacher of the first
        server.on("POST", "zma-stu-lesson/api/lesson/unstartlessons", call -> withUser(call, user -> {
            String subject = call.param("subject");
            long now = System.currentTimeMillis();
            List<JsonObject> upcoming = lessons(user, l -> endTime(l) > now && inSubject(l, subject));
            upcoming.sort(Comparator.comparingLong(CoursesEndpoints::startTime));
            JsonObject page = page(upcoming, call, "lessonList");
            page.addProperty("text", "待上课程");
            page.addProperty("showPadFrm", false);
            if (!upcoming.isEmpty() && upcoming.get(0).has("teacher")) page.add("teacherDTO", upcoming.get(0).get("teacher"));
            return ok(page);
        }));

        // caller: mycourses.presenter.CourseSubjectPagePresenter.getReview(request) (CourseSubjectPageFragment), and
        // download.activity.BatchDownloadActivity via NetworkWrapperAppLib.batchDownList: JSON body pageNo, pageSize,
        // subject, year, month; the ended lessons, latest first, with the subjects and months there are to filter by
        server.on("POST", "zma-stu-lesson/api/lesson/ended-list", call -> withUser(call, user -> {
            String subject = call.param("subject");
            String year = call.param("year");
            String month = call.param("month");
            long now = System.currentTimeMillis();
            List<JsonObject> all = lessons(user, l -> endTime(l) <= now);
            all.sort(Comparator.comparingLong(CoursesEndpoints::startTime).reversed());
            List<JsonObject> ended = new ArrayList<>();
            JsonArray subjects = new JsonArray();
            Map<String, TreeSet<String>> months = new LinkedHashMap<>();
            for (JsonObject lesson : all) {
                if (!contains(subjects, str(lesson, "subjectText"))) subjects.add(str(lesson, "subjectText"));
                months.computeIfAbsent(str(lesson, "year"), y -> new TreeSet<>()).add(str(lesson, "month"));
                boolean inMonth = (blank(year) || year.equals(str(lesson, "year"))) && (blank(month) || month.equals(str(lesson, "month")));
                if (inMonth && (inSubject(lesson, subject) || subject.equals(str(lesson, "subjectText")))) ended.add(lesson);
            }
            JsonObject page = page(ended, call, "list");
            page.add("subjects", subjects);
            JsonArray timeList = new JsonArray();
            for (Map.Entry<String, TreeSet<String>> e : months.entrySet()) {
                JsonObject ym = new JsonObject();
                ym.addProperty("year", e.getKey());
                JsonArray monthList = new JsonArray();
                e.getValue().descendingSet().forEach(monthList::add);
                ym.add("monthList", monthList);
                timeList.add(ym);
            }
            page.add("timeList", timeList);
            return ok(page);
        }));

        // caller: mycourses.presenter.EvaluateCoursePresenter.getTestLesson(subject) (EvaluateCoursePageFragment): the
        // test lessons of a subject, latest first, as TestLessonBean step cards
        server.on("POST", "zma-stu-lesson/api/lesson/testLesson", call -> withUser(call, user -> {
            String subject = call.param("subject");
            List<JsonObject> tests = lessons(user, l -> isTest(l) && inSubject(l, subject));
            tests.sort(Comparator.comparingLong(CoursesEndpoints::startTime).reversed());
            JsonArray list = new JsonArray();
            tests.forEach(list::add);
            return ok(list);
        }));

        // caller: mycourses.CheckClassReady.beforeStart() (course list, calendar, home, me tab): lessonUID; refuses a
        // lesson that is not open yet or has ended (canNotLearn with the reason in learnMsg)
        server.on("POST", "zma-stu-lesson/api/lesson/checkUserLessonPermissions", call -> withUser(call, user -> {
            JsonObject lesson = lesson(user, call.param("lessonUID"));
            if (lesson == null) return fail(StartEndpoints.FAILED, "未找到该课程");
            long now = System.currentTimeMillis();
            JsonObject before = new JsonObject();
            long opens = startTime(lesson) - OPEN_MINUTES_BEFORE * 60_000L;
            if (now < opens) {
                before.addProperty("canNotLearn", true);
                before.addProperty("learnMsg", "课程将于" + format(startTime(lesson), "MM月dd日 HH:mm")
                        + "开始，开课前" + OPEN_MINUTES_BEFORE + "分钟可进入教室");
            } else if (now >= endTime(lesson)) {
                before.addProperty("canNotLearn", true);
                before.addProperty("learnMsg", "课程已结束，可在已上课程中查看回放");
            } else {
                before.addProperty("canNotLearn", false);
            }
            before.addProperty("currentScreenType", lesson.has("screenType") ? lesson.get("screenType").getAsInt() : 1);
            before.addProperty("finishClassTime", (int) ((endTime(lesson) - startTime(lesson)) / 60_000L));
            before.addProperty("classTip", true);
            return ok(before);
        }));

        // caller: agendacalendar.CourseCalendarActivity via CourseCalendarPresenter.getCourseCalMonth(map): year, month
        // ("03"); the days of that month that have lessons (each day's midnight in ms)
        server.on("POST", "zma-stu-lesson/api/lesson/courseCalListForApp", call -> withUser(call, user -> {
            String year = call.param("year");
            String month = call.param("month");
            TreeSet<Long> days = new TreeSet<>();
            for (JsonObject lesson : lessons(user, l -> true)) {
                if (str(lesson, "year").equals(year) && str(lesson, "month").equals(month)) days.add(dayStart(startTime(lesson)));
            }
            JsonArray list = new JsonArray();
            days.forEach(list::add);
            return ok(list);
        }));

        // caller: agendacalendar.CourseCalendarActivity via CourseCalendarPresenter.getCourseCalDay(CourseDayJson): JSON
        // body year, month, day; that day's lessons in order (an empty list on a day without lessons)
        server.on("POST", "zma-stu-lesson/api/lesson/courseCalDayForApp", call -> withUser(call, user -> {
            String day = call.param("year") + "-" + call.param("month") + "-" + call.param("day");
            List<JsonObject> list = lessons(user, l -> day.equals(format(startTime(l), "yyyy-MM-dd")));
            list.sort(Comparator.comparingLong(CoursesEndpoints::startTime));
            JsonObject page = new JsonObject();
            JsonArray lessonList = new JsonArray();
            list.forEach(lessonList::add);
            page.addProperty("total", list.size());
            page.addProperty("pageCount", 1);
            page.add("lessonList", lessonList);
            return ok(page);
        }));

        // caller: mycourses.presenter.CourseAppointmentPresenter.alterAppoint(): the grades, subjects and times the
        // booking dialog offers, with the user's grade
        server.on("POST", "students-api/api/index/inviteFrm", call -> withUser(call, user -> {
            JsonObject invite = courses().has("invite") ? courses().getAsJsonObject("invite").deepCopy() : new JsonObject();
            if (!invite.has("grade")) invite.addProperty("grade", str(user, "grade"));
            return ok(invite);
        }));

        // caller: mycourses.presenter.CourseAppointmentPresenter.makeAppointment(map): grade, subject, weekTime, dayTime,
        // teacherStyle; books a test lesson of that subject on the next such weekday at the chosen time, which the
        // course lists and the calendar then show
        server.on("POST", "zma-stu-login/api/user/appoint", call -> withUser(call, user -> {
            String subject = call.param("subject");
            if (blank(subject) || blank(call.param("grade"))) return fail(StartEndpoints.FAILED, "请选择年级和科目");
            JsonObject booking = new JsonObject();
            booking.addProperty("userid", str(user, "userid"));
            for (String key : new String[]{"grade", "subject", "weekTime", "dayTime", "teacherStyle"}) {
                booking.addProperty(key, call.param(key));
            }
            array(courses(), "bookings").add(booking);
            array(courses(), "lessons").add(bookedLesson(user, subject, call.param("weekTime"), call.param("dayTime")));
            return ok(new JsonObject());
        }));
    }

    // ---- pages ----

    /** CourseHasBean: the page fields of the data, with what the user's lessons and bookings decide. */
    private StubServer.Reply coursePage(JsonObject user) {
        JsonObject page = courses().has("page") ? courses().getAsJsonObject("page").deepCopy() : new JsonObject();
        List<JsonObject> all = lessons(user, l -> true);
        boolean regular = all.stream().anyMatch(l -> !isTest(l));
        page.addProperty("lessonPage", regular ? 1 : all.isEmpty() ? 0 : 2);
        page.addProperty("hasLessons", regular ? 1 : all.isEmpty() ? 0 : 2);
        boolean booked = false;
        for (JsonElement b : array(courses(), "bookings")) {
            booked |= str(user, "userid").equals(str(b.getAsJsonObject(), "userid"));
        }
        page.addProperty("appointment", booked ? 1 : 0);
        if (!page.has("grade")) page.addProperty("grade", str(user, "grade"));
        return ok(page);
    }

    private static JsonObject subjectAmount(String subject, String text, int amount) {
        JsonObject o = new JsonObject();
        o.addProperty("subject", subject);
        o.addProperty("text", text);
        o.addProperty("amount", String.valueOf(amount));
        return o;
    }

    /** One page (pageNo from 1, pageSize) of list under listKey, with total and pageCount. */
    private static JsonObject page(List<JsonObject> list, StubServer.Call call, String listKey) {
        int pageNo = Math.max(1, intParam(call, "pageNo", 1));
        int pageSize = Math.max(1, intParam(call, "pageSize", 10));
        JsonArray items = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(list.size(), pageNo * pageSize); i++) items.add(list.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("total", list.size());
        page.addProperty("pageCount", (list.size() + pageSize - 1) / pageSize);
        page.add(listKey, items);
        return page;
    }

    // ---- lessons ----

    /** The user's lessons that pass the filter, each as the app reads it (see {@link #view}). */
    List<JsonObject> lessons(JsonObject user, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(courses(), "lessons")) {
            JsonObject stored = e.getAsJsonObject();
            if (!str(user, "userid").equals(str(stored, "userid"))) continue;
            JsonObject lesson = view(stored);
            if (filter.test(lesson)) list.add(lesson);
        }
        return list;
    }

    /** The user's lesson with that lesson uid, as the app reads it, or null. */
    JsonObject lesson(JsonObject user, String uid) {
        for (JsonObject lesson : lessons(user, l -> true)) {
            if (uid != null && uid.equals(str(lesson, "lessonUID"))) return lesson;
        }
        return null;
    }

    /** The stored lesson with that uid (any user), or null. */
    JsonObject storedLesson(String uid) {
        for (JsonElement e : array(courses(), "lessons")) {
            JsonObject stored = e.getAsJsonObject();
            if (uid != null && (uid.equals(str(stored, "lessonUID")) || uid.equals(str(stored, "uid")))) return stored;
        }
        return null;
    }

    /**
     * A stored lesson as the lists send it: its times in ms from "start"/"minutes", uid = lessonUID, the year and month
     * of its day, whether it may be entered now (canStart), its subject colour; the server-only members left out.
     */
    JsonObject view(JsonObject stored) {
        JsonObject lesson = stored.deepCopy();
        long start = startTime(stored);
        long end = stored.has("endTime") ? stored.get("endTime").getAsLong()
                : start + (stored.has("minutes") ? stored.get("minutes").getAsLong() : 60) * 60_000L;
        String uid = str(stored, "lessonUID") != null ? str(stored, "lessonUID") : str(stored, "uid");
        lesson.addProperty("lessonUID", uid);
        lesson.addProperty("uid", uid);
        if (!lesson.has("lessonId")) lesson.addProperty("lessonId", String.valueOf(stored.get("id")));
        lesson.addProperty("startTime", start);
        lesson.addProperty("endTime", end);
        lesson.addProperty("lastMin", (int) ((end - start) / 60_000L));
        lesson.addProperty("year", format(start, "yyyy"));
        lesson.addProperty("month", format(start, "MM"));
        long now = System.currentTimeMillis();
        lesson.addProperty("currentTime", now);
        lesson.addProperty("canStart", now >= start - OPEN_MINUTES_BEFORE * 60_000L && now < end);
        JsonObject subject = subjects().has(str(stored, "subject")) ? subjects().getAsJsonObject(str(stored, "subject")) : null;
        if (!lesson.has("subjectText") && subject != null) lesson.addProperty("subjectText", str(subject, "text"));
        if (!lesson.has("subjectColor") && subject != null) lesson.addProperty("subjectColor", str(subject, "color"));
        if (!lesson.has("isRegularLesson")) lesson.addProperty("isRegularLesson", !isTest(lesson));
        // client state: "0" to come, "1" running, "2" ended, "3" ended with its playback ready (recorded events)
        if (!lesson.has("clientState")) {
            lesson.addProperty("clientState", now < start ? "0" : now < end ? "1" : stored.has("events") ? "3" : "2");
        }
        for (String serverOnly : new String[]{"userid", "start", "minutes", "events", "screenType"}) lesson.remove(serverOnly);
        return lesson;
    }

    static boolean isTest(JsonObject lesson) {
        String type = str(lesson, "type");
        return type != null && (type.contains("测评") || type.contains("test-lesson"));
    }

    private static boolean inSubject(JsonObject lesson, String subject) {
        return blank(subject) || ALL.equals(subject) || subject.equals(str(lesson, "subject"));
    }

    static long startTime(JsonObject lesson) {
        if (lesson.has("startTime")) return lesson.get("startTime").getAsLong();
        return parseTime(str(lesson, "start"));
    }

    static long endTime(JsonObject lesson) {
        return lesson.get("endTime").getAsLong();
    }

    private static final Pattern RELATIVE_DAY = Pattern.compile("([+-]\\d+)d\\s+(\\d{1,2}):(\\d{2})");
    private static final Pattern RELATIVE_MINUTES = Pattern.compile("([+-]\\d+)m");

    /** "yyyy-MM-dd HH:mm", "+Nd HH:mm" (N days from today at that time) or "+Nm" (N minutes from now). */
    static long parseTime(String text) {
        if (text == null) return 0;
        Matcher days = RELATIVE_DAY.matcher(text.trim());
        if (days.matches()) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(days.group(1)));
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(days.group(2)));
            c.set(Calendar.MINUTE, Integer.parseInt(days.group(3)));
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis();
        }
        Matcher minutes = RELATIVE_MINUTES.matcher(text.trim());
        if (minutes.matches()) {
            return (System.currentTimeMillis() / 60_000L + Integer.parseInt(minutes.group(1))) * 60_000L;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text.trim()).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("lesson start time: " + text);
        }
    }

    static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time);
    }

    private static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final Pattern CLOCK = Pattern.compile("(\\d{1,2}):(\\d{2})");

    /** The test lesson a booking makes: on the next chosen weekday (tomorrow if none), at the chosen time (19:00). */
    private JsonObject bookedLesson(JsonObject user, String subjectText, String weekTime, String dayTime) {
        Calendar c = Calendar.getInstance();
        int days = 1;
        for (int i = 1; i <= 7 && weekTime != null; i++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, i);
            if (weekTime.contains(WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1])) {
                days = i;
                break;
            }
        }
        c.add(Calendar.DAY_OF_MONTH, days);
        Matcher clock = CLOCK.matcher(dayTime == null ? "" : dayTime);
        boolean timed = clock.find();
        c.set(Calendar.HOUR_OF_DAY, timed ? Integer.parseInt(clock.group(1)) : 19);
        c.set(Calendar.MINUTE, timed ? Integer.parseInt(clock.group(2)) : 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        String subject = subjectText;
        for (Map.Entry<String, JsonElement> e : subjects().entrySet()) {
            if (subjectText.equals(str(e.getValue().getAsJsonObject(), "text"))) subject = e.getKey();
        }
        long id = 1;
        for (JsonElement e : array(courses(), "lessons")) {
            JsonObject l = e.getAsJsonObject();
            if (l.has("id")) id = Math.max(id, l.get("id").getAsLong() + 1);
        }
        JsonObject lesson = new JsonObject();
        lesson.addProperty("userid", str(user, "userid"));
        lesson.addProperty("id", id);
        lesson.addProperty("lessonUID", "test-" + UUID.randomUUID());
        lesson.addProperty("type", "测评课");
        lesson.addProperty("subject", subject);
        lesson.addProperty("subjectText", subjectText);
        lesson.addProperty("knowledgeName", subjectText + "测评课");
        lesson.addProperty("startTime", c.getTimeInMillis());
        lesson.addProperty("minutes", 60);
        return lesson;
    }

    // ---- helpers ----

    /** Runs the endpoint for the user of the call's session; refuses a call without a valid session. */
    StubServer.Reply withUser(StubServer.Call call, java.util.function.Function<JsonObject, StubServer.Reply> endpoint) {
        JsonObject user = sessions.sessionAccount(call);
        if (user == null) return fail(StartEndpoints.NOT_LOGGED_IN, "登录已失效，请重新登录");
        return endpoint.apply(user);
    }

    JsonObject courses() {
        return server.object("courses");
    }

    private JsonObject subjects() {
        return courses().has("subjects") ? courses().getAsJsonObject("subjects") : new JsonObject();
    }

    static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int intParam(StubServer.Call call, String name, int otherwise) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
