package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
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
 * whiteboard events the lesson recorded, and its courseware "fileUrl"/"courseDoc"); "screenType" 2 for a portrait
 * classroom; "evaluated" true once the student evaluated it; "report" its report (what its report page shows; a
 * regular lesson's getLessonReport gives that page's address, a test lesson's steps show a report card);</li>
 * <li>"subjects": subject code -> {"text", "color"} (its name, which the lists send as the subject, and the colour of
 * its label); "invite": InviteBean of the booking dialog; "grades": grade of the accounts -> its name among the
 * invite's grades;</li>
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
            JsonObject stored = storedLesson(str(lesson, "lessonUID"));
            before.addProperty("currentScreenType", stored.has("screenType") ? stored.get("screenType").getAsInt() : 1);
            before.addProperty("finishClassTime", (int) ((endTime(lesson) - startTime(lesson)) / 60_000L));
            before.addProperty("classTip", true);
            return ok(before);
        }));

        // caller: currentlesson.presenters.LessonEvaluatePresenter.evaluateLesson (FrameActivity on leaving the classroom,
        // CourseCalendarActivity, EvaluateTeacherView): lessonUid, lessonType; whether the evaluation form is due: the
        // lesson has begun and the student has not evaluated it ("evaluated")
        server.on("POST", "students-api/api/lesson_evaluate/canShowFrm", call -> withUser(call, user -> {
            JsonObject lesson = lesson(user, call.param("lessonUid"));
            if (lesson == null) return fail(StartEndpoints.FAILED, "未找到该课程");
            return ok(System.currentTimeMillis() >= startTime(lesson) && !(lesson.has("evaluated") && lesson.get("evaluated").getAsBoolean()));
        }));

        // caller: currentlesson.LessonEvaluateActivity (the resource's commentNow + "feedback/" or "evaluated/" + lessonUid):
        // the evaluation page of a lesson, with its subject, topic and teacher
        server.on("GET", "courses/evaluate/*/*", call -> {
            String[] path = call.path.split("/");
            JsonObject stored = storedLesson(path[3]);
            if (stored == null) return StubServer.page("text/html; charset=utf-8", "<html><body>课程不存在</body></html>");
            JsonObject lesson = view(stored);
            String teacher = lesson.has("teacher") ? str(lesson.getAsJsonObject("teacher"), "name") : "";
            return StubServer.page("text/html; charset=utf-8", "<html><body><h1>" + ("feedback".equals(path[2]) ? "课堂评价" : "我的评价")
                    + "</h1><p>" + str(lesson, "subjectText") + " " + str(lesson, "knowledgeName") + "</p><p>" + teacher + "</p></body></html>");
        });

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
        // booking dialog offers, with the user's grade by its name
        server.on("POST", "students-api/api/index/inviteFrm", call -> withUser(call, user -> {
            JsonObject invite = courses().has("invite") ? courses().getAsJsonObject("invite").deepCopy() : new JsonObject();
            JsonObject grades = courses().has("grades") ? courses().getAsJsonObject("grades") : new JsonObject();
            String grade = str(user, "grade");
            if (!invite.has("grade")) invite.addProperty("grade", grade != null && grades.has(grade) ? str(grades, grade) : grade);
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
        // caller: mycourses.viewholder.AlreadyCourseViewHolder.getFileUrl and reviewlesson.presenter.ImagePagePresenter
        // (ImagePagerActivity), via NetworkWrapperAppLib.getLessonFileUrl: lessonId, lessonUid; the lesson's media files
        // and its courseware, each slide an image this server serves
        server.on("POST", "zma-stu-lesson/api/lesson/getFileUrl", call -> withUser(call, user -> {
            JsonObject lesson = lesson(user, call.param("lessonUid"));
            if (lesson == null) return fail(StartEndpoints.FAILED, "未找到该课程");
            JsonObject ware = new JsonObject();
            ware.addProperty("fileType", lesson.has("fileType") ? lesson.get("fileType").getAsInt() : 1);
            ware.add("fileUrl", mediaUrls(lesson));
            ware.add("courseDoc", courseDocs(lesson));
            return ok(ware);
        }));

        // caller: download.ThawPresenter.lessonThaw (downloads, the playback cache): lessonUid; a lesson's files come
        // out of cold storage: its recorded whiteboard events and media, once it has ended and has a recording.
        // Also homepage.presenters.HomePresenter.getTestLessonReplayUrl (home card "回放"): the home card's lessons
        // (home.lessons) answer with their replayFiles.
        server.on("GET", "zma-stu-lesson/api/lesson/getLessonFileUrl", call -> withUser(call, user -> {
            JsonObject lesson = lesson(user, call.param("lessonUid"));
            if (lesson == null) return homeReplay(user, String.valueOf(call.param("lessonUid")));
            JsonObject stored = storedLesson(call.param("lessonUid"));
            JsonObject thaw = new JsonObject();
            thaw.addProperty("lessonUid", str(lesson, "lessonUID"));
            thaw.addProperty("fileType", lesson.has("fileType") ? lesson.get("fileType").getAsInt() : 1);
            thaw.addProperty("frequency", 1);
            thaw.addProperty("waitTime", 5);
            boolean ready = stored.has("events") && "3".equals(str(lesson, "clientState"));
            thaw.addProperty("state", ready ? 1 : 0);
            if (ready) {
                thaw.addProperty("whiteBoardUrl", "{server}/" + str(lesson, "lessonUID") + "/events.json");
                thaw.add("fileUrl", mediaUrls(lesson));
            }
            return ok(thaw);
        }));

        // caller: download.utils.LessonStateChecker.checkState via NetworkWrapperAppLib.getLessonState (batch and single
        // downloads): a JSON array of lesson ids; each lesson's playback state and file type
        server.on("POST", "students-api/api/lesson/getLessonStateByIds", call -> withUser(call, user -> {
            JsonArray ids = JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonArray();
            JsonArray states = new JsonArray();
            for (JsonObject lesson : lessons(user, l -> contains(ids, String.valueOf(l.get("id"))))) {
                JsonObject state = new JsonObject();
                state.add("id", lesson.get("id"));
                state.addProperty("lessonUid", str(lesson, "lessonUID"));
                state.addProperty("fileType", lesson.has("fileType") ? lesson.get("fileType").getAsInt() : 1);
                state.addProperty("clientState", str(lesson, "clientState"));
                states.add(state);
            }
            return ok(states);
        }));

        // caller: coursereview.WhiteBoardReviewFragment.getLessonZml() (playback of a zml courseware): id, lessonUid;
        // the zml document of the lesson's courseware with that id
        server.on("POST", "zma-stu-lesson/api/lesson/getContentForStu", call -> withUser(call, user -> {
            JsonObject lesson = lesson(user, call.param("lessonUid"));
            if (lesson == null) return fail(StartEndpoints.FAILED, "未找到该课程");
            for (JsonElement e : courseDocs(lesson)) {
                JsonObject doc = e.getAsJsonObject();
                if (String.valueOf(call.param("id")).equals(str(doc, "coursewareId")) && doc.has("zmlDocContent")) {
                    JsonObject zml = new JsonObject();
                    zml.add("content", doc.get("zmlDocContent"));
                    zml.add("name", doc.get("name"));
                    zml.addProperty("docType", 2);
                    return ok(zml);
                }
            }
            return fail(StartEndpoints.FAILED, "课件不存在");
        }));

        // caller: coursereview.presenter.ReviewLessonPresenter.seenTestLesson (ReviewLessonActivity, after ten minutes of
        // playback): courseMode, lessonUid; the lesson counts as seen (TestLessonBean.seen)
        server.on("POST", "zma-stu-lesson/api/lesson/seenTestLesson", call -> withUser(call, user -> {
            JsonObject lesson = lesson(user, call.param("lessonUid"));
            if (lesson == null) return fail(StartEndpoints.FAILED, "未找到该课程");
            storedLesson(call.param("lessonUid")).addProperty("seen", true);
            return ok(null);
        }));

        // caller: download.loader.CustomFileDownloader (a lesson download, DownloadTaskBean.createDownloadJson, and the
        // playback cache, the thaw's whiteBoardUrl): the lesson's recorded whiteboard events; 404 for a lesson without
        // a recording. "filesDown": true in the lesson makes this file server fail (500) until it is cleared.
        server.on("GET", "*/events.json", call -> {
            JsonObject stored = storedLesson(call.path.substring(0, call.path.indexOf('/')));
            if (stored != null && stored.has("filesDown") && stored.get("filesDown").getAsBoolean()) {
                return StubServer.bytes(500, "text/plain", "file server down".getBytes(StandardCharsets.UTF_8));
            }
            if (stored == null || !stored.has("events")) return StubServer.bytes(404, "text/plain", new byte[0]);
            return StubServer.bytes(200, "application/json", StubServer.GSON.toJson(stored.get("events")).getBytes(StandardCharsets.UTF_8));
        });

        // caller: download.loader.CustomFileDownloader (the media of the playback cache and of a download,
        // LessonInfoBean.createDownloadVideoTask): the lesson's recorded media, stand-in bytes (no codec here)
        server.on("GET", "*/media", call -> {
            JsonObject stored = storedLesson(call.path.substring(0, call.path.indexOf('/')));
            if (stored == null || !stored.has("events")) return StubServer.bytes(404, "text/plain", new byte[0]);
            return StubServer.bytes(200, "application/octet-stream",
                    ("recorded media of lesson " + str(stored, "lessonUID")).getBytes(StandardCharsets.UTF_8));
        });

        // caller: the slides of a lesson's courseware: download.utils.DownloadUtil.createImageUrl (downloads, playback)
        // and the courseDoc pages of getFileUrl (ImagePagerActivity): page p of courseware uid, an image of that page;
        // 404 for a page the courseware lacks
        server.on("GET", "*/slide-*.png", call -> {
            Matcher m = SLIDE.matcher(call.path);
            JsonObject ware = m.matches() && courseware().has(m.group(1)) ? courseware().getAsJsonObject(m.group(1)) : null;
            int page = m.matches() ? Integer.parseInt(m.group(2)) : -1;
            if (ware == null || page < 0 || page >= ware.get("pages").getAsInt()) return StubServer.bytes(404, "text/plain", new byte[0]);
            return StubServer.bytes(200, "image/png", slideImage(page));
        });

        // caller: download.adapter.DownloadedListAdapter.loadImage (offline centre): a downloaded lesson's thumbnail,
        // the first slide of its courseware (slideHash)
        server.on("GET", "*/thumbnail.jpg", call -> {
            String ware = call.path.substring(0, call.path.indexOf('/'));
            if (!courseware().has(ware)) return StubServer.bytes(404, "text/plain", new byte[0]);
            return StubServer.bytes(200, "image/png", slideImage(0));
        });

        // caller: studyrecord.presenter.AuditionReportPresenter.getLessonAssessmentRecords (AuditionReportActivity): the
        // reports of the user's ended test lessons, by subject, latest first
        server.on("POST", "students-api/api/lesson/getLessonAssessmentRecords", call -> withUser(call, user -> {
            long now = System.currentTimeMillis();
            List<JsonObject> tests = lessons(user, l -> isTest(l) && endTime(l) <= now && l.has("testLessonReport"));
            tests.sort(Comparator.comparingLong(CoursesEndpoints::startTime).reversed());
            Map<String, JsonArray> bySubject = new LinkedHashMap<>();
            for (JsonObject lesson : tests) {
                JsonObject report = storedLesson(str(lesson, "lessonUID")).getAsJsonObject("report").deepCopy();
                report.addProperty("id", String.valueOf(lesson.get("id")));
                report.addProperty("lessonId", str(lesson, "lessonId"));
                report.addProperty("lessonUid", str(lesson, "lessonUID"));
                report.addProperty("subject", str(lesson, "subjectText"));
                report.addProperty("teacherName", lesson.has("teacher") ? str(lesson.getAsJsonObject("teacher"), "name") : null);
                report.addProperty("lesStartTime", format(startTime(lesson), "yyyy-MM-dd HH:mm"));
                report.addProperty("isNew", true);
                report.addProperty("enableReport", true);
                report.addProperty("lessonReportUrl", reportUrl(lesson));
                report.addProperty("lessonReportShareUrl", reportUrl(lesson) + "&share=1");
                JsonArray list = bySubject.computeIfAbsent(str(lesson, "subjectText"), k -> new JsonArray());
                report.addProperty("index", list.size());
                list.add(report);
            }
            JsonObject records = new JsonObject();
            records.addProperty("hasLessons", lessons(user, l -> true).isEmpty() ? 0 : 1);
            records.addProperty("emptyMsg", "暂无测评报告");
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, JsonArray> e : bySubject.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("lesSubject", e.getKey());
                group.add("assessments", e.getValue());
                groups.add(group);
            }
            records.add("assessmentsList", groups);
            return ok(records);
        }));

        // caller: the report page of a test lesson (lessonReportUrl: NewTestReportActivity, AlreadyCourseViewHolder): the
        // report of the lesson, from its data
        server.on("GET", "courses/report", call -> {
            JsonObject stored = null;
            for (JsonElement e : array(courses(), "lessons")) {
                if (String.valueOf(call.param("lessonId")).equals(str(e.getAsJsonObject(), "lessonId"))
                        || String.valueOf(call.param("lessonId")).equals(String.valueOf(e.getAsJsonObject().get("id")))) {
                    stored = e.getAsJsonObject();
                }
            }
            if (stored == null || !stored.has("report")) return StubServer.page("text/html; charset=utf-8", "<html><body>报告不存在</body></html>");
            JsonObject report = stored.getAsJsonObject("report");
            StringBuilder html = new StringBuilder("<html><body><h1>").append(str(stored, "knowledgeName")).append("</h1>");
            for (Map.Entry<String, JsonElement> e : report.entrySet()) {
                html.append("<p>").append(e.getKey()).append(": ").append(e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue()).append("</p>");
            }
            return StubServer.page("text/html; charset=utf-8", html.append("</body></html>").toString());
        });

        // caller: mycourses.presenter.GetReportAccessPresenter.getReportUrl (webview.FormalCoursesReportWebActivity: a
        // regular lesson's report from the ended list, the home tab's report tips): lessonId (the lesson's id or lesson
        // id), lessonType; FormalCoursesReportBean, the address of the lesson's report page (none while it has no report)
        server.on("GET", "zma-stu-lesson/api/lesson/getLessonReport", call -> withUser(call, user -> {
            String id = String.valueOf(call.param("lessonId"));
            List<JsonObject> found = lessons(user, l -> id.equals(String.valueOf(l.get("id"))) || id.equals(str(l, "lessonId")));
            if (found.isEmpty()) return fail(StartEndpoints.FAILED, "未找到该课程");
            JsonObject bean = new JsonObject();
            bean.add("url", found.get(0).get("lessonReportUrl"));
            return ok(bean);
        }));

        // caller: studyrecord.presenter.AuditionReportPresenter.indexTestReport (AuditionReportActivity, opening a
        // report): lessonId; the report counts as read
        server.on("POST", "students-api/api/index/readLessonReport", call -> withUser(call, user -> {
            JsonObject report = report(user, call.param("lessonId"));
            if (report == null) return fail(StartEndpoints.FAILED, "报告不存在");
            report.addProperty("isViewed", true);
            return ok(null);
        }));

        // caller: studyrecord.NewTestReportActivity (its share listener, after a share): lessonId; the study plan of the
        // report becomes visible to the family
        server.on("POST", "students-api/api/lessonReport/updateStudyPlanToVisible", call -> withUser(call, user -> {
            JsonObject report = report(user, call.param("lessonId"));
            if (report == null) return fail(StartEndpoints.FAILED, "报告不存在");
            report.addProperty("studyPlanVisible", true);
            return ok(null);
        }));

        // caller: studyrecord.presenter.LearningAbilityPresenter.getDiagnosisInit (LearningAbilityActivity,
        // LearningAbilityResultActivity): the questions of the learning-ability test, or the user's result once saved
        server.on("POST", "students-api/api/learning-ability-diagnosis/init", call -> withUser(call, user -> {
            JsonObject test = courses().has("abilityTest") ? courses().getAsJsonObject("abilityTest") : new JsonObject();
            JsonObject bean = new JsonObject();
            bean.add("introduct", test.get("introduct"));
            JsonArray questions = test.has("questions") ? test.getAsJsonArray("questions") : new JsonArray();
            bean.add("list", questions);
            bean.addProperty("current", 1);
            bean.addProperty("total", questions.size());
            JsonObject result = courses().has("abilityResults") ? courses().getAsJsonObject("abilityResults").getAsJsonObject(str(user, "userid")) : null;
            if (result != null) {
                bean.addProperty("status", "diagnosis-score");
                for (String key : new String[]{"starVal", "summary", "suggest"}) bean.add(key, result.get(key));
            } else {
                bean.addProperty("status", "diagnosis");
            }
            return ok(bean);
        }));

        // caller: studyrecord.presenter.LearningAbilityPresenter.getDiagnosissave (LearningAbilityResultActivity): score,
        // the chosen answers' scores ("2,4,1"); the result (stars out of 5 by the share of the best answers' total, and
        // the summary and advice of that level) is stored for the user
        server.on("POST", "students-api/api/learning-ability-diagnosis/save", call -> withUser(call, user -> {
            JsonObject test = courses().has("abilityTest") ? courses().getAsJsonObject("abilityTest") : new JsonObject();
            JsonArray questions = test.has("questions") ? test.getAsJsonArray("questions") : new JsonArray();
            String[] scores = call.param("score") == null ? new String[0] : call.param("score").split(",");
            if (questions.size() == 0 || scores.length != questions.size()) return fail(StartEndpoints.FAILED, "请完成全部题目");
            int sum = 0;
            int best = 0;
            for (int i = 0; i < questions.size(); i++) {
                try {
                    sum += Integer.parseInt(scores[i].trim());
                } catch (NumberFormatException e) {
                    return fail(StartEndpoints.FAILED, "答案无效");
                }
                int max = 0;
                for (JsonElement a : questions.get(i).getAsJsonObject().getAsJsonArray("answers")) {
                    max = Math.max(max, a.getAsJsonObject().get("score").getAsInt());
                }
                best += max;
            }
            float stars = best == 0 ? 0 : Math.round(10f * sum / best) / 2f;
            JsonObject level = new JsonObject();
            for (JsonElement e : test.has("levels") ? test.getAsJsonArray("levels") : new JsonArray()) {
                if (stars >= e.getAsJsonObject().get("minStars").getAsFloat()) level = e.getAsJsonObject();
            }
            JsonObject result = new JsonObject();
            result.addProperty("starVal", stars);
            result.add("summary", level.get("summary"));
            result.add("suggest", level.get("suggest"));
            result.addProperty("score", call.param("score"));
            server.object("courses");
            if (!courses().has("abilityResults")) courses().add("abilityResults", new JsonObject());
            courses().getAsJsonObject("abilityResults").add(str(user, "userid"), result);
            return ok(null);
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
        if (subject != null) lesson.addProperty("subject", str(subject, "text"));
        if (!lesson.has("isRegularLesson")) lesson.addProperty("isRegularLesson", !isTest(lesson));
        // the courseware whose first slide is the lesson's thumbnail
        if (stored.has("courseware")) lesson.add("slideHash", stored.getAsJsonArray("courseware").get(0));
        // client state: "0" to come, "1" running, "2" ended, "3" ended with its playback ready (recorded events)
        if (!lesson.has("clientState")) {
            lesson.addProperty("clientState", now < start ? "0" : now < end ? "1" : stored.has("events") ? "3" : "2");
        }
        // a lesson with a report: its report page, and for a test lesson the report card of its steps
        if (stored.has("report")) {
            lesson.addProperty("enableReport", true);
            lesson.addProperty("isNew", true);
            lesson.addProperty("lessonReportUrl", reportUrl(lesson));
            lesson.addProperty("lessonReportShareUrl", reportUrl(lesson) + "&share=1");
            JsonObject card = new JsonObject();
            card.addProperty("enable", true);
            card.addProperty("viewed", stored.getAsJsonObject("report").has("isViewed"));
            card.addProperty("lessonId", str(lesson, "lessonId"));
            card.addProperty("lessonUID", uid);
            card.add("lessonReportUrl", lesson.get("lessonReportUrl"));
            card.add("lessonReportShareUrl", lesson.get("lessonReportShareUrl"));
            lesson.add("testLessonReport", card);
        }
        for (String serverOnly : new String[]{"userid", "start", "minutes", "events", "screenType", "report", "filesDown"}) {
            lesson.remove(serverOnly);
        }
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

    // ---- files ----

    /** A home card lesson's replay files (home.lessons), as HomePresenter reads them. */
    private StubServer.Reply homeReplay(JsonObject user, String lessonUid) {
        for (JsonElement e : array(server.object("home"), "lessons")) {
            JsonObject lesson = e.getAsJsonObject();
            if (lessonUid.equals(str(lesson, "lessonUID")) && lesson.has("replayFiles")
                    && String.valueOf(str(user, "userid")).equals(str(lesson, "userid"))) {
                JsonObject thaw = new JsonObject();
                thaw.addProperty("lessonUid", lessonUid);
                thaw.addProperty("state", 1);
                thaw.addProperty("fileType", 1);
                thaw.add("fileUrl", lesson.get("replayFiles"));
                return ok(thaw);
            }
        }
        return fail(StartEndpoints.FAILED, "未找到该课程");
    }

    private static final Pattern SLIDE = Pattern.compile("([^/]+)/slide-(\\d+)\\.png");

    private JsonObject courseware() {
        return courses().has("courseware") ? courses().getAsJsonObject("courseware") : new JsonObject();
    }

    /** The lesson's media files (one while it has a recording). */
    private static JsonArray mediaUrls(JsonObject lesson) {
        JsonArray urls = new JsonArray();
        if ("3".equals(str(lesson, "clientState"))) urls.add("{server}/" + str(lesson, "lessonUID") + "/media");
        return urls;
    }

    /** The lesson's courseware (CourseDoc): for each of its "courseware" ids, the name and the page images. */
    private JsonArray courseDocs(JsonObject lesson) {
        JsonArray docs = new JsonArray();
        for (JsonElement id : lesson.has("courseware") ? lesson.getAsJsonArray("courseware") : new JsonArray()) {
            JsonObject ware = courseware().has(id.getAsString()) ? courseware().getAsJsonObject(id.getAsString()) : null;
            if (ware == null) continue;
            JsonObject doc = new JsonObject();
            doc.addProperty("coursewareId", id.getAsString());
            doc.add("name", ware.get("name"));
            // type 1: picture pages, 2: a zml document
            if (ware.has("zmlDocContent")) {
                doc.addProperty("type", 2);
                doc.add("zmlDocContent", ware.get("zmlDocContent"));
            } else {
                doc.addProperty("type", 1);
                JsonArray pages = new JsonArray();
                for (int p = 0; p < ware.get("pages").getAsInt(); p++) pages.add("{server}/" + id.getAsString() + "/slide-" + p + ".png");
                doc.add("pptDocContents", pages);
            }
            docs.add(doc);
        }
        return docs;
    }

    /** A slide page as a PNG: a plain page with its number, in a colour of its own. */
    private static byte[] slideImage(int page) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 180, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((page * 0.13f) % 1f, 0.3f, 1f));
        g.fillRect(0, 0, 320, 180);
        g.setColor(java.awt.Color.DARK_GRAY);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 48));
        g.drawString(String.valueOf(page + 1), 140, 110);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    /** The address of the report page of a test lesson. */
    private static String reportUrl(JsonObject lesson) {
        return "{server}/courses/report?lessonId=" + str(lesson, "lessonId");
    }

    /** The stored report of the user's lesson with that lesson id, or null. */
    private JsonObject report(JsonObject user, String lessonId) {
        for (JsonElement e : array(courses(), "lessons")) {
            JsonObject stored = e.getAsJsonObject();
            JsonObject lesson = view(stored);
            if (str(user, "userid").equals(str(stored, "userid")) && lessonId != null && lessonId.equals(str(lesson, "lessonId"))) {
                return stored.has("report") ? stored.getAsJsonObject("report") : null;
            }
        }
        return null;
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
