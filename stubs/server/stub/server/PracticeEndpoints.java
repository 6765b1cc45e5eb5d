package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static stub.server.StubServer.fail;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.str;

/**
 * Endpoints of the practice tab (afterwork/, mock/, ai/, scan). Each endpoint names its app caller; the H5 pages
 * the app loads (stubs/data/files/practice/exam.html, practice.html, doc.html) call the ones marked "caller: page".
 * Answers are stored with the data and graded against the keys of the data's questions: a right answer is result
 * 1, a partly right one 3 (only where the data's "corrections" say so), anything else 2; the reports, wrong-question
 * books, chapter and point accuracy and learning recommendations are computed from them.
 * Data keys:
 * "homework" (array: homeworkId, userid, name, subject, teaName, typeName, lessonTime yyyy-MM-dd, expiryDate ms,
 * ila, state 1 to answer / 2 corrections pending / 3 corrected, comment, questions [questionId, type choice|other,
 * quesType, content, options, answer, score, knowledgeId, knowledge], answers {questionId: answer}, corrections
 * {questionId: result}, costTime s, removedWrong [questionId]);
 * "exams" (stage and AI tests: examInfoId, encryptExamInfoId, userid, title, subject, teacherName, examType "1" AI /
 * "2" stage, examTime min, createTime, deadline, paperStatus 1 open / 3 corrected, questions, answers, percent);
 * "practiceBank" (grades [id, name, phaseId, phase, subjects [id, name]], textbooks [id, name, gradeId, subjectId,
 * textbook [id, name]], chapters [id, name, gradeId, subjectId, textbookVersionId, children [id, name]] (grasp: % right),
 * knowledgePoints [knowledgeId, name, phase, subject, difficultyName, type], questions [questionId, chapterId,
 * knowledgeId, content, options, answer]); "practiceAnswers" (userid, questionId, answer, right, time, sourceFlag 1
 * chapter / 2 knowledge point, removed); "punchCards" (what pushPunchCard stored); "questionReports" (problems
 * reported with a question);
 * "simulation" (types [id, name, picUrl], grades/subjects/years/provinces [key, name], papers [id = epId, name,
 * typeId, gradeId, subjectId, subjectText, subjectColor, year, areaId, block, hot, quoteCount, difficulty, purpose,
 * examPaperType, grade, subject, province, content [name, questionAmount, score], questions]; myPapers [id, userid, epId,
 * state 1..5 (mock.vo.ExamPaperState), answers, costTime]);
 * "studyInfo" (phases/subjects [code, text], thematics [thematicId, thematicName, phaseCode, subjectCode], docs
 * [docId, docName, bookName, cover, posterUrl, phaseCode, subjectCode, thematicId, knowledgeIds], bookShelfUrl,
 * bookNotesUrl, recent {userid: [docId]});
 * "aiLesson" ({userid: AIStateBean fields + showAi, hasAiLesson, lessonUid, zmlContent; written: deviceCheck}); the AI
 * lesson is also kept under "classrooms" (see ClassroomEndpoints); "assistRequests" (written: technical support asked
 * for in the AI lesson).
 */
public class PracticeEndpoints {

    private static final String NOT_LOGGED_IN = StartEndpoints.NOT_LOGGED_IN;
    private static final String FAILED = StartEndpoints.FAILED;
    private static final int RIGHT = 1, WRONG = 2, PART = 3;

    private final StubServer server;
    private final StartEndpoints sessions;

    public PracticeEndpoints(StubServer server) {
        this.server = server;
        this.sessions = new StartEndpoints(server);
    }

    public void register() {
        registerHomework();
        registerCorrection();
        registerExams();
        registerWrongBooks();
        registerPractice();
        registerSimulation();
        registerStudyInfo();
        registerAi();
        registerAiClassroom();
    }

    // ---------------------------------------------------------------- practice tab and homework

    private void registerHomework() {
        // caller: afterwork.presenter.DoTopicPresenter.getData (afterwork.fragment.DoSubjectFragment, the practice
        // tab); answers without a session too (the tab shows "未登录")
        server.on("POST", "students-api/api/self/getSelfTest", call -> {
            JsonObject me = sessions.sessionAccount(call);
            JsonObject index = new JsonObject();
            if (me == null) return ok(index);
            List<JsonObject> mine = mine("homework", me);
            int unstart = 0, ended = 0;
            for (JsonObject hw : mine) {
                if (state(hw) == 1) unstart++;
                else ended++;
            }
            int hwWrong = homeworkWrongs(me).size();
            int practiceWrong = practiceWrongs(me).size();
            int unStartExam = 0;
            for (JsonObject exam : mine("exams", me)) if (num(exam, "paperStatus", 1) != 3) unStartExam++;
            index.addProperty("stuName", str(me, "realName"));
            index.addProperty("stuAvatar", str(me, "headImage"));
            index.addProperty("icon", str(me, "medalIcon"));
            index.addProperty("totalNum", mine.size());
            index.addProperty("unstartWorkNum", unstart);
            index.addProperty("endedWorkNum", ended);
            index.addProperty("homeworkWrongNum", hwWrong);
            index.addProperty("doExerciseWrongNum", practiceWrong);
            index.addProperty("wrongWorkNum", hwWrong + practiceWrong);
            index.addProperty("unStartExamNum", unStartExam);
            // 1: no homework, 2: some still to do, 3: all done
            index.addProperty("homeworkState", mine.isEmpty() ? 1 : unstart > 0 ? 2 : 3);
            return ok(index);
        });

        // caller: afterwork.model.HomeWorkModelImp.getData via NetworkWrapperAppLib.homeWorkList (AfterWorkActivity):
        // pageNo, pageSize, status (1 to do, 2 done), subject, year, month
        server.on("GET", "students-api/api/homework/list", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            String status = call.param("status");
            List<JsonObject> all = mine("homework", me);
            Set<String> subjects = new LinkedHashSet<>();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject hw : all) {
                subjects.add(str(hw, "subject"));
                if ("1".equals(status) && state(hw) != 1 || "2".equals(status) && state(hw) == 1) continue;
                if (!matches(call.param("subject"), str(hw, "subject"))) continue;
                if (!inMonth(str(hw, "lessonTime"), call.param("year"), call.param("month"))) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"homeworkId", "name", "subject", "teaName", "typeName"}) row.add(k, hw.get(k));
                row.addProperty("expiryDate", num(hw, "expiryDate", 0L));
                row.addProperty("questionAmount", questions(hw).size());
                row.addProperty("answeredAmount", state(hw) == 1 ? answers(hw).size() : questions(hw).size());
                row.addProperty("stuViewFlag", state(hw) == 3);
                rows.add(row);
            }
            JsonObject page = page(rows, intParam(call, "pageNo", 1), intParam(call, "pageSize", 10), "list");
            page.add("subjects", strings(subjects));
            return ok(page);
        });

        // caller: framework.presenter.FramePresenter.getHomeWorkState (FrameActivity after a scan or a homework
        // link): whether the homework is this user's (checkState 1) and its state (1 answer, 2 sheet, 3 report)
        server.on("GET", "students-api/api/homework/getHomeworkState", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject hw = byId("homework", "homeworkId", call.param("homeworkId"));
            if (hw == null) return fail(FAILED, "作业不存在");
            JsonObject result = new JsonObject();
            result.addProperty("checkState", owns(me, hw) ? 1 : 0);
            result.addProperty("homeworkState", state(hw));
            return ok(result);
        });

        // caller: homepage / LessonEvaluateActivity checkHomeworkJump: subject of the lesson's homework still to do
        server.on("GET", "students-api/api/homework/ifSkip", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject result = new JsonObject();
            for (JsonObject hw : mine("homework", me)) {
                if (state(hw) == 1) {
                    result.addProperty("skip", true);
                    result.addProperty("subject", str(hw, "subject"));
                    result.addProperty("toastTitle", "你有未完成的练习");
                    result.addProperty("toastMessage", "：" + str(hw, "name"));
                    return ok(result);
                }
            }
            result.addProperty("skip", false);
            return ok(result);
        });

        // caller: afterwork.presenter.AnswerOverviewPresenterImpl.getData (WorkAnswerOverviewActivity) and
        // afterwork.fragment.WorkSheetDialogFragment: the answer sheet (SheetResultBean) of homeworkId
        server.on("POST", "students-api/api/homework/homeworkDetail", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject hw = byId("homework", "homeworkId", call.param("homeworkId"));
            if (hw == null || !owns(me, hw)) return fail(FAILED, "作业不存在");
            return ok(sheet(hw));
        });

        // caller: afterwork.model.WorkReportModelImp.getData via NetworkWrapperAppLib.report (WorkReportActivity)
        server.on("POST", "students-api/api/homework/getHomeworkReport", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject hw = byId("homework", "homeworkId", call.param("homeworkId"));
            if (hw == null || !owns(me, hw)) return fail(FAILED, "作业不存在");
            if (state(hw) != 3) return fail(FAILED, "作业还未批改完成");
            return ok(report(hw));
        });

        // caller: page exam.html#/homework/{id} and #/ILAHomework/{id} (WorkAnswerDetailActivity,
        // ILAWorkAnswerDetailActivity), #/homeworkDetail/{id} (WorkCorrectDetailActivity): the questions with the
        // stored answers; keys and results only once corrected
        server.on("GET", "students-api/api/homework/questions", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject hw = byId("homework", "homeworkId", call.param("homeworkId"));
            if (hw == null || !owns(me, hw)) return fail(FAILED, "作业不存在");
            return ok(paper(hw, str(hw, "name"), str(hw, "subject"), state(hw) == 3));
        });

        // caller: page exam.html (homework answering, "save" from the app's back dialog and each answer):
        // homeworkId, answers (JSON object questionId -> answer)
        server.on("POST", "students-api/api/homework/saveAnswer", call -> {
            JsonObject hw = openHomework(call);
            if (hw == null) return lastRefusal;
            mergeAnswers(hw, call.param("answers"));
            return ok(answers(hw).size());
        });

        // caller: page exam.html (homework answering, submit): homeworkId, answers; grades the homework against the
        // keys: state 3 with a report, or 2 where the data asks for a teacher's corrections (pendingCorrection)
        server.on("POST", "students-api/api/homework/submit", call -> {
            JsonObject hw = openHomework(call);
            if (hw == null) return lastRefusal;
            mergeAnswers(hw, call.param("answers"));
            for (JsonObject q : questions(hw)) {
                String id = str(q, "questionId");
                if (!answers(hw).has(id)) answers(hw).addProperty(id, "");
            }
            hw.addProperty("state", bool(hw, "pendingCorrection") ? 2 : 3);
            hw.addProperty("costTime", intParam(call, "costTime", 0));
            hw.addProperty("submitTime", today());
            return ok(report(hw));
        });
    }

    private void registerCorrection() {
        // caller: page exam.html#/correction (afterwork.WorkCorrectionWebActivity, "题目有问题？"): questionId,
        // homeWorkId, content -> stored in "questionReports"
        server.on("POST", "students-api/api/question/correction", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) return fail(FAILED, "请描述题目的问题");
            JsonObject report = new JsonObject();
            report.addProperty("userid", str(me, "userid"));
            for (String k : new String[]{"questionId", "homeWorkId", "content"}) report.addProperty(k, call.param(k));
            report.addProperty("time", today());
            array("questionReports").add(report);
            return ok(array("questionReports").size());
        });
    }

    private StubServer.Reply lastRefusal;

    /** The caller's homework still open for answers, or null with {@link #lastRefusal} set. */
    private JsonObject openHomework(StubServer.Call call) {
        JsonObject me = sessions.sessionAccount(call);
        JsonObject hw = byId("homework", "homeworkId", call.param("homeworkId"));
        lastRefusal = me == null ? loginFirst()
                : hw == null || !owns(me, hw) ? fail(FAILED, "作业不存在")
                : state(hw) != 1 ? fail(FAILED, "作业已提交，不能再修改")
                : num(hw, "expiryDate", Long.MAX_VALUE) < System.currentTimeMillis() ? fail(FAILED, "作业已过截止时间")
                : null;
        return lastRefusal == null ? hw : null;
    }

    // ---------------------------------------------------------------- stage and AI tests

    private void registerExams() {
        // caller: afterwork.presenter.StageTestPresenter.getTestList (StageTestActivity): ExamListRequestBean
        // pageIndex, pageSize, examInfoStatus ("0" all, "1" not submitted, "3" corrected), examSubject, year, month
        server.on("POST", "students-api/api/exam/examList", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            String status = call.param("examInfoStatus");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject exam : mine("exams", me)) {
                if (!examMatches(exam, status, call.param("examSubject"), call.param("year"), call.param("month"))) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"examInfoId", "encryptExamInfoId", "title", "subject", "teacherName",
                        "examType", "examTime", "deadline", "correctTime", "knowledgeLevel"}) {
                    if (exam.has(k)) row.add(k, exam.get(k));
                }
                int paperStatus = num(exam, "paperStatus", 1);
                row.addProperty("paperStatus", paperStatus);
                row.addProperty("questionAmount", questions(exam).size());
                row.addProperty("percent", str(exam, "percent") == null ? "0" : str(exam, "percent"));
                if (paperStatus == 3) {
                    JsonObject report = report(exam);
                    row.addProperty("stuGetScore", num(report, "stuGetScore", 0));
                    // a test graded in the data, not handed in here, has its level from its report as on submit
                    if (!row.has("knowledgeLevel")) row.addProperty("knowledgeLevel",
                            String.valueOf(num(report, "stuGetScore", 0) * 100 / Math.max(1, num(report, "totalScore", 0))));
                }
                rows.add(row);
            }
            int pageIndex = intParam(call, "pageIndex", 1), pageSize = intParam(call, "pageSize", 10);
            JsonObject page = page(rows, pageIndex, pageSize, "list");
            page.addProperty("hasNextPage", pageIndex < num(page, "pageCount", 0));
            return ok(page);
        });

        // caller: afterwork.presenter.StageTestPresenter.getTestListFilter (StageTestActivity): the status codes,
        // subjects and months of the user's tests, each list narrowed by the other filter sent (paperState, subject)
        server.on("POST", "students-api/api/exam/filterCondition", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            Set<String> states = new LinkedHashSet<>(), subjects = new LinkedHashSet<>();
            Map<String, Set<String>> months = new LinkedHashMap<>();
            for (JsonObject exam : mine("exams", me)) {
                if (examMatches(exam, call.param("paperState"), null, null, null)) subjects.add(str(exam, "subject"));
                if (!examMatches(exam, null, call.param("subject"), null, null)) continue;
                states.add(String.valueOf(num(exam, "paperStatus", 1)));
                String day = str(exam, "createTime");
                if (day != null) months.computeIfAbsent(year(day), y -> new LinkedHashSet<>()).add(month(day));
            }
            JsonObject filter = new JsonObject();
            filter.add("paperState", strings(states));
            filter.add("subject", strings(subjects));
            JsonArray time = new JsonArray();
            for (Map.Entry<String, Set<String>> e : months.entrySet()) {
                JsonObject t = new JsonObject();
                t.addProperty("year", e.getKey());
                t.add("monthList", strings(e.getValue()));
                time.add(t);
            }
            filter.add("time", time);
            return ok(filter);
        });

        // caller: page exam.html#/commonTest/{id}, #/aiTest/{id}, #/examDetail/{id} (StageAnswerDetailActivity,
        // AITestWebActivity, StageCorrectDetailActivity): examInfoId
        server.on("GET", "students-api/api/exam/questions", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject exam = byId("exams", "examInfoId", call.param("examInfoId"));
            if (exam == null || !owns(me, exam)) return fail(FAILED, "测评不存在");
            JsonObject paper = paper(exam, str(exam, "title"), str(exam, "subject"), num(exam, "paperStatus", 1) == 3);
            paper.addProperty("allTime", num(exam, "examTime", 0));
            paper.addProperty("examTime", remainingSeconds(exam));
            paper.addProperty("hasSubmitted", num(exam, "paperStatus", 1) != 1);
            return ok(paper);
        });

        // caller: page exam.html (stage / AI test, save and submit): examInfoId, answers, submit ("true" submits)
        server.on("POST", "students-api/api/exam/submit", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject exam = byId("exams", "examInfoId", call.param("examInfoId"));
            if (exam == null || !owns(me, exam)) return fail(FAILED, "测评不存在");
            if (num(exam, "paperStatus", 1) != 1) return fail(FAILED, "测评已提交");
            mergeAnswers(exam, call.param("answers"));
            if (!"true".equals(call.param("submit"))) return ok(answers(exam).size());
            exam.addProperty("paperStatus", 3);
            exam.addProperty("correctTime", today());
            JsonObject report = report(exam);
            int total = Math.max(1, num(report, "totalScore", 0));
            exam.addProperty("knowledgeLevel", String.valueOf(num(report, "stuGetScore", 0) * 100 / total));
            exam.addProperty("percent", String.valueOf(beaten(exam, num(report, "stuGetScore", 0))));
            return ok(report);
        });

        // caller: page exam.html#/aiDetail/{encryptId} (AITestReportWebActivity) and #/examDetail: the graded test
        server.on("GET", "students-api/api/exam/report", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject exam = byId("exams", "encryptExamInfoId", call.param("encryptId"));
            if (exam == null) exam = byId("exams", "examInfoId", call.param("examInfoId"));
            if (exam == null || !owns(me, exam)) return fail(FAILED, "测评不存在");
            if (num(exam, "paperStatus", 1) != 3) return fail(FAILED, "测评还未批改");
            JsonObject report = report(exam);
            report.addProperty("homeworkName", str(exam, "title"));
            return ok(report);
        });
    }

    private boolean examMatches(JsonObject exam, String status, String subject, String year, String month) {
        if (status != null && !status.isEmpty() && !"0".equals(status)
                && !status.equals(String.valueOf(num(exam, "paperStatus", 1)))) return false;
        return matches(subject, str(exam, "subject")) && inMonth(str(exam, "createTime"), year, month);
    }

    /** Seconds left of a stage test's time, counted from its first opening (stored). */
    private int remainingSeconds(JsonObject exam) {
        int all = num(exam, "examTime", 0) * 60;
        if (!exam.has("openedAt")) exam.addProperty("openedAt", System.currentTimeMillis());
        long used = (System.currentTimeMillis() - exam.get("openedAt").getAsLong()) / 1000;
        return (int) Math.max(0, all - used);
    }

    /** Percentage of the other students' corrected tests of the same title with a lower score. */
    private int beaten(JsonObject exam, int score) {
        int others = 0, lower = 0;
        for (JsonElement e : array("exams")) {
            JsonObject o = e.getAsJsonObject();
            if (o == exam || num(o, "paperStatus", 1) != 3 || !String.valueOf(str(o, "title")).equals(str(exam, "title"))) continue;
            others++;
            if (num(report(o), "stuGetScore", 0) < score) lower++;
        }
        return others == 0 ? 100 : lower * 100 / others;
    }

    // ---------------------------------------------------------------- wrong-question books

    private void registerWrongBooks() {
        // caller: afterwork.presenter.WrongPresenterImp.getData (HomeworkWrongFragment in WrongActivity): year,
        // month, quesTypeList (comma-separated); the filter options come from all of the user's wrong questions
        server.on("POST", "students-api/api/wrongQuestionBookHw/wrongIndex", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            List<JsonObject> all = homeworkWrongs(me);
            Map<String, JsonObject> times = new LinkedHashMap<>();
            Set<String> types = new LinkedHashSet<>();
            Set<String> subjects = new LinkedHashSet<>();
            int count = 0;
            for (JsonObject w : all) {
                String day = str(w, "lessonTime");
                JsonObject t = new JsonObject();
                t.addProperty("year", year(day));
                t.addProperty("month", month(day));
                t.addProperty("timeText", year(day) + "年" + month(day) + "月");
                times.putIfAbsent(year(day) + "-" + month(day), t);
                types.add(str(w, "quesType"));
                if (!wrongMatches(w, call)) continue;
                count++;
                subjects.add(str(w, "subject"));
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("allSubjectWrongCount", count);
            bean.add("timeList", StubServer.GSON.toJsonTree(times.values()));
            bean.add("quesTypeList", strings(types));
            JsonArray subjectList = new JsonArray();
            for (String s : subjects) subjectList.add(subjectInfo(s));
            bean.add("subjects", subjectList);
            return ok(bean);
        });

        // caller: afterwork.presenter.WrongPresenterImp.getKnowledges (WrongListFragment, one subject tab):
        // subject, year, month, quesTypeList -> the knowledge points with their wrong-question counts
        server.on("POST", "students-api/api/wrongQuestionBookHw/findKnowledgeList", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            Map<String, JsonObject> points = new LinkedHashMap<>();
            int count = 0;
            for (JsonObject w : homeworkWrongs(me)) {
                if (!wrongMatches(w, call) || !matches(call.param("subject"), str(w, "subject"))) continue;
                count++;
                countPoint(points, str(w, "knowledgeId"), str(w, "knowledge"), null);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("allSubjectWrongCount", count);
            bean.add("list", StubServer.GSON.toJsonTree(points.values()));
            return ok(bean);
        });

        // caller: page exam.html#/homeworkWrongBook (WorkWrongDetailActivity, JS removeWrong): questionId; the
        // question leaves the homework wrong-question book
        server.on("POST", "students-api/api/wrongQuestionBookHw/remove", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            String id = call.param("questionId");
            for (JsonObject hw : mine("homework", me)) {
                for (JsonObject q : questions(hw)) {
                    if (String.valueOf(id).equals(str(q, "questionId"))) {
                        if (!hw.has("removedWrong")) hw.add("removedWrong", new JsonArray());
                        hw.getAsJsonArray("removedWrong").add(id);
                        return ok(homeworkWrongs(me).size());
                    }
                }
            }
            return fail(FAILED, "错题不存在");
        });

        // caller: page exam.html#/homeworkWrongBook (WorkWrongDetailActivity): subject, knowledgeId, year, month,
        // quesTypeList -> the wrong questions with the user's answers and the keys
        server.on("GET", "students-api/api/wrongQuestionBookHw/questions", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonArray list = new JsonArray();
            for (JsonObject w : homeworkWrongs(me)) {
                if (wrongMatches(w, call) && matches(call.param("subject"), str(w, "subject"))
                        && matches(call.param("knowledgeId"), str(w, "knowledgeId"))) list.add(w);
            }
            return ok(list);
        });

        // caller: afterwork.presenter.PracticeWrongPresenterImpl.getData (PracticeWrongFragment in WrongActivity):
        // year, month, phase, sourceFlag -> count, subjects, and the time / phase / source filter options
        server.on("POST", "students-api/api/wrongQuestionBook/getWrongIndexHeaderInfo", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            List<JsonObject> all = practiceWrongs(me);
            Map<String, JsonObject> times = new LinkedHashMap<>();
            Set<String> subjects = new LinkedHashSet<>();
            int count = 0;
            for (JsonObject w : all) {
                String day = str(w, "time");
                JsonObject t = times.get(year(day) + "-" + month(day));
                if (t == null) {
                    t = new JsonObject();
                    t.addProperty("year", year(day));
                    t.addProperty("month", month(day));
                    t.addProperty("text", year(day) + "年" + month(day) + "月");
                    t.addProperty("timeRange", year(day) + "-" + month(day));
                    t.add("phaseIdSourceList", new JsonArray());
                    t.add("sourceFlagList", new JsonArray());
                    times.put(year(day) + "-" + month(day), t);
                }
                JsonObject phase = null;
                for (JsonElement p : t.getAsJsonArray("phaseIdSourceList")) {
                    if (num(p.getAsJsonObject(), "phaseId", 0) == num(w, "phaseId", 0)) phase = p.getAsJsonObject();
                }
                if (phase == null) {
                    phase = new JsonObject();
                    phase.addProperty("phaseId", num(w, "phaseId", 0));
                    phase.addProperty("phaseName", str(w, "phase"));
                    phase.add("sourceFlagList", new JsonArray());
                    t.getAsJsonArray("phaseIdSourceList").add(phase);
                }
                addSource(phase.getAsJsonArray("sourceFlagList"), num(w, "sourceFlag", 1));
                addSource(t.getAsJsonArray("sourceFlagList"), num(w, "sourceFlag", 1));
                if (!practiceWrongMatches(w, call)) continue;
                count++;
                subjects.add(str(w, "subject"));
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("allSubjectWrongCount", count);
            bean.add("timePhaseMapList", StubServer.GSON.toJsonTree(times.values()));
            JsonArray sources = new JsonArray();
            for (JsonObject t : times.values()) {
                for (JsonElement s : t.getAsJsonArray("sourceFlagList")) addSource(sources, num(s.getAsJsonObject(), "key", 1));
            }
            bean.add("sourceFlagList", sources);
            JsonArray subjectList = new JsonArray();
            for (String s : subjects) subjectList.add(subjectInfo(s));
            bean.add("subjectList", subjectList);
            return ok(bean);
        });

        // caller: afterwork.presenter.PracticeKnowledgePresenterImpl.getData (PracticeWrongListFragment): subject,
        // year, month, phase, sourceFlag, pageNo, pageSize -> the knowledge points with wrong-question counts, paged
        server.on("POST", "students-api/api/wrongQuestionBook/queryWrongKnowledgeList", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            Map<String, JsonObject> points = new LinkedHashMap<>();
            int count = 0;
            for (JsonObject w : practiceWrongs(me)) {
                if (!practiceWrongMatches(w, call) || !matches(call.param("subject"), str(w, "subject"))) continue;
                count++;
                countPoint(points, str(w, "knowledgeId"), str(w, "knowledge"), str(w, "type"));
            }
            JsonObject bean = page(new ArrayList<>(points.values()), intParam(call, "pageNo", 1), intParam(call, "pageSize", 10), "list");
            bean.addProperty("allSubjectWrongCount", count);
            return ok(bean);
        });
    }

    private static void addSource(JsonArray list, int key) {
        for (JsonElement e : list) if (e.getAsJsonObject().get("key").getAsInt() == key) return;
        JsonObject s = new JsonObject();
        s.addProperty("key", key);
        s.addProperty("value", key == 1 ? "章节练习" : "知识点练习");
        list.add(s);
    }

    private static JsonObject subjectInfo(String subject) {
        JsonObject s = new JsonObject();
        s.addProperty("subject", subject);
        s.addProperty("subjectText", subject);
        return s;
    }

    private static void countPoint(Map<String, JsonObject> points, String id, String name, String type) {
        JsonObject p = points.get(id);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("knowledgeId", id);
            p.addProperty("id", id);
            p.addProperty("name", name);
            p.addProperty("knowledge", name);
            if (type != null) p.addProperty("type", type);
            p.addProperty("count", 0);
            points.put(id, p);
        }
        p.addProperty("count", p.get("count").getAsInt() + 1);
    }

    private boolean wrongMatches(JsonObject w, StubServer.Call call) {
        String types = call.param("quesTypeList");
        boolean typeOk = types == null || types.isEmpty();
        if (!typeOk) for (String t : types.split(",")) typeOk |= t.equals(str(w, "quesType"));
        return typeOk && inMonth(str(w, "lessonTime"), call.param("year"), call.param("month"));
    }

    private boolean practiceWrongMatches(JsonObject w, StubServer.Call call) {
        int source = intParam(call, "sourceFlag", 0);
        return (source == 0 || source == num(w, "sourceFlag", 1)) && matches(call.param("phase"), str(w, "phase"))
                && inMonth(str(w, "time"), call.param("year"), call.param("month"));
    }

    /** The user's graded homework questions answered wrong or partly right and not removed, with where they came from. */
    private List<JsonObject> homeworkWrongs(JsonObject me) {
        List<JsonObject> wrongs = new ArrayList<>();
        for (JsonObject hw : mine("homework", me)) {
            if (state(hw) != 3) continue;
            Set<String> removed = new LinkedHashSet<>();
            if (hw.has("removedWrong")) for (JsonElement e : hw.getAsJsonArray("removedWrong")) removed.add(e.getAsString());
            for (JsonObject q : questions(hw)) {
                String id = str(q, "questionId");
                if (removed.contains(id) || result(hw, q) == RIGHT) continue;
                JsonObject w = q.deepCopy();
                w.addProperty("homeworkId", str(hw, "homeworkId"));
                w.addProperty("subject", str(hw, "subject"));
                w.addProperty("lessonTime", str(hw, "lessonTime"));
                w.addProperty("myAnswer", answer(hw, id));
                w.addProperty("correctResult", result(hw, q));
                wrongs.add(w);
            }
        }
        return wrongs;
    }

    /** The user's practice questions whose last answer was wrong and that were not removed. */
    private List<JsonObject> practiceWrongs(JsonObject me) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonElement e : array("practiceAnswers")) {
            JsonObject a = e.getAsJsonObject();
            if (owns(me, a)) last.put(str(a, "questionId"), a);
        }
        List<JsonObject> wrongs = new ArrayList<>();
        for (JsonObject a : last.values()) {
            if (bool(a, "right") || bool(a, "removed")) continue;
            JsonObject q = bankQuestion(str(a, "questionId"));
            if (q == null) continue;
            JsonObject point = byIdIn(bank().getAsJsonArray("knowledgePoints"), "knowledgeId", str(q, "knowledgeId"));
            JsonObject w = q.deepCopy();
            w.add("time", a.get("time"));
            w.add("sourceFlag", a.get("sourceFlag"));
            w.addProperty("myAnswer", str(a, "answer"));
            if (point != null) {
                w.add("subject", point.get("subject"));
                w.add("phase", point.get("phase"));
                w.add("knowledge", point.get("name"));
                w.add("type", point.get("type"));
                w.addProperty("phaseId", phaseId(str(point, "phase")));
            }
            wrongs.add(w);
        }
        return wrongs;
    }

    // ---------------------------------------------------------------- chapter and knowledge-point practice

    private void registerPractice() {
        // caller: afterwork.presenter.WorkChapterSummaryPresenter.getChapterGrade (WorkChapterSummaryActivity,
        // WorkChapterSummaryFragment): the grades with their subjects, and the user's grade
        server.on("POST", "students-api/api/doExerciseChapter/getGradeAndSubject", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject bean = new JsonObject();
            bean.addProperty("gradeId", num(me, "grade", 0));
            bean.add("gradeAndSubjectList", bank().getAsJsonArray("grades"));
            return ok(bean);
        });

        // caller: afterwork.presenter.WorkBookFilterPresenter.getChapterBook (FilterBookVersionFragment): phaseId,
        // gradeId, subjectId -> the textbook editions with their volumes
        server.on("POST", "students-api/api/doExerciseChapter/getTextbookEdition", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : bank().getAsJsonArray("textbooks")) {
                JsonObject book = e.getAsJsonObject();
                if (num(book, "gradeId", 0) == intParam(call, "gradeId", 0) && num(book, "subjectId", 0) == intParam(call, "subjectId", 0)) {
                    list.add(book);
                }
            }
            return ok(list);
        });

        // caller: afterwork.presenter.WorkChapterListPresenter.getChapterList (WorkChapterListFragment):
        // gradeId, subjectId, textbookVersionId, pageNum, pageSize -> chapters with the user's grasp, accuracy
        server.on("POST", "students-api/api/doExerciseChapter/getSubjectAccuracyAndChapter", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            return ok(chapterList(me, call, null));
        });

        // caller: afterwork.presenter.WorkChapterListPresenter.getChapterRefresh (WorkChapterListFragment, back from
        // a chapter's practice page): chapterId -> that chapter again
        server.on("POST", "students-api/api/doExerciseChapter/getChapterInfoById", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            return ok(chapterList(me, call, call.param("chapterId")));
        });

        // caller: afterwork.presenter.SubjectSummaryPresenter.getPointsSummary (WorkPointsSummaryActivity,
        // WorkPointsSummaryFragment): the user's phase and each phase's subjects
        server.on("POST", "students-api/api/doExercise/getSubjectListInfo", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            Map<String, Set<String>> phases = new LinkedHashMap<>();
            for (JsonElement e : bank().getAsJsonArray("knowledgePoints")) {
                JsonObject p = e.getAsJsonObject();
                phases.computeIfAbsent(str(p, "phase"), k -> new LinkedHashSet<>()).add(str(p, "subject"));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Set<String>> e : phases.entrySet()) {
                JsonObject p = new JsonObject();
                p.addProperty("phase", e.getKey());
                p.add("subjectList", strings(e.getValue()));
                list.add(p);
            }
            JsonObject bean = new JsonObject();
            JsonObject grade = byIdIn(bank().getAsJsonArray("grades"), "id", str(me, "grade"));
            bean.addProperty("phase", grade == null ? phases.keySet().stream().findFirst().orElse("") : str(grade, "phase"));
            bean.add("phaseAndSubject", list);
            return ok(bean);
        });

        // caller: afterwork.presenter.WorkPointsListPresenter.getPointsList (WorkPointsListFragment): subjectName,
        // phaseName, pageNum, pageSize -> knowledge points with the user's counts, answered count and accuracy
        server.on("POST", "students-api/api/doExercise/getKnowledgeListInfo", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            List<JsonObject> rows = new ArrayList<>();
            int done = 0, right = 0;
            for (JsonElement e : bank().getAsJsonArray("knowledgePoints")) {
                JsonObject p = e.getAsJsonObject();
                if (!matches(call.param("subjectName"), str(p, "subject")) || !matches(call.param("phaseName"), str(p, "phase"))) continue;
                int[] stats = practiceStats(me, q -> String.valueOf(str(p, "knowledgeId")).equals(str(q, "knowledgeId")));
                done += stats[0];
                right += stats[1];
                JsonObject row = p.deepCopy();
                row.addProperty("id", str(p, "knowledgeId"));
                row.addProperty("knowledge", str(p, "name"));
                row.addProperty("count", stats[0]);
                JsonArray ids = new JsonArray();
                ids.add(str(p, "knowledgeId"));
                row.add("knowledgeIds", ids);
                rows.add(row);
            }
            JsonObject bean = page(rows, intParam(call, "pageNum", 1), intParam(call, "pageSize", 10), "knowledgeList");
            bean.addProperty("hasDoneNum", done);
            bean.addProperty("accuracyStr", String.valueOf(done == 0 ? 0 : right * 100 / done)); // the page adds "%"
            return ok(bean);
        });

        // caller: page practice.html (PracticeWebActivity chapter / knowledge-point / error-book pages):
        // chapterId (with its sections) or knowledgeId -> the bank's questions (no keys)
        server.on("GET", "students-api/api/doExercise/questions", call -> {
            Set<String> chapters = new LinkedHashSet<>();
            String chapterId = call.param("chapterId");
            if (chapterId != null && !chapterId.isEmpty()) {
                chapters.add(chapterId);
                JsonObject chapter = byIdIn(bank().getAsJsonArray("chapters"), "id", chapterId);
                if (chapter != null && chapter.has("children")) {
                    for (JsonElement c : chapter.getAsJsonArray("children")) chapters.add(str(c.getAsJsonObject(), "id"));
                }
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : bank().getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                if ((chapters.isEmpty() || chapters.contains(str(q, "chapterId"))) && matches(call.param("knowledgeId"), str(q, "knowledgeId"))) {
                    JsonObject shown = q.deepCopy();
                    shown.remove("answer");
                    list.add(shown);
                }
            }
            return ok(list);
        });

        // caller: page practice.html (one answered question): questionId, answer, sourceFlag -> graded and stored
        server.on("POST", "students-api/api/doExercise/submitAnswer", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject q = bankQuestion(call.param("questionId"));
            if (q == null) return fail(FAILED, "题目不存在");
            JsonObject a = new JsonObject();
            a.addProperty("userid", str(me, "userid"));
            a.addProperty("questionId", str(q, "questionId"));
            a.addProperty("answer", call.param("answer"));
            a.addProperty("right", same(str(q, "answer"), call.param("answer")));
            a.addProperty("time", today());
            a.addProperty("sourceFlag", intParam(call, "sourceFlag", 1));
            array("practiceAnswers").add(a);
            JsonObject result = new JsonObject();
            result.addProperty("right", bool(a, "right"));
            result.addProperty("answer", str(q, "answer"));
            return ok(result);
        });

        // caller: page practice.html#/errorBook (JS remove): questionId leaves the practice wrong-question book
        server.on("POST", "students-api/api/wrongQuestionBook/remove", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            boolean found = false;
            for (JsonElement e : array("practiceAnswers")) {
                JsonObject a = e.getAsJsonObject();
                if (owns(me, a) && String.valueOf(call.param("questionId")).equals(str(a, "questionId"))) {
                    a.addProperty("removed", true);
                    found = true;
                }
            }
            return found ? ok(practiceWrongs(me).size()) : fail(FAILED, "错题不存在");
        });

        // caller: afterwork.PushPunchCardHelp.pushPunchCard (the chapter, point and paper screens on leaving):
        // planScene, startTime, endTime, answered; stored for the learning journey
        server.on("POST", "students-api/api/learningJourney/pushPunchCard", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject card = new JsonObject();
            card.addProperty("userid", str(me, "userid"));
            for (String k : new String[]{"planScene", "startTime", "endTime", "answered"}) card.addProperty(k, call.param(k));
            array("punchCards").add(card);
            return ok(null);
        });
    }

    private JsonObject chapterList(JsonObject me, StubServer.Call call, String onlyChapter) {
        int gradeId = intParam(call, "gradeId", 0), subjectId = intParam(call, "subjectId", 0);
        int book = intParam(call, "textbookVersionId", 0);
        String lastChapter = null;
        List<JsonObject> rows = new ArrayList<>();
        List<String> subjectQuestions = new ArrayList<>();
        for (JsonElement e : bank().getAsJsonArray("chapters")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "gradeId", 0) != gradeId || num(c, "subjectId", 0) != subjectId) continue;
            if (book != 0 && num(c, "textbookVersionId", book) != book) continue;
            JsonObject row = c.deepCopy();
            Set<String> ids = new LinkedHashSet<>();
            ids.add(str(c, "id"));
            JsonArray children = new JsonArray();
            if (c.has("children")) {
                for (JsonElement ch : c.getAsJsonArray("children")) {
                    JsonObject child = ch.getAsJsonObject().deepCopy();
                    child.addProperty("gradeId", gradeId);
                    child.addProperty("subjectId", subjectId);
                    int[] s = practiceStats(me, q -> String.valueOf(str(child, "id")).equals(str(q, "chapterId")));
                    child.addProperty("grasp", s[0] == 0 ? 0 : s[1] * 100 / s[0]);
                    ids.add(str(child, "id"));
                    children.add(child);
                }
            }
            row.add("children", children);
            row.addProperty("expandable", children.size() > 0);
            int[] s = practiceStats(me, q -> ids.contains(str(q, "chapterId")));
            row.addProperty("grasp", s[0] == 0 ? 0 : s[1] * 100 / s[0]);
            if (s[0] > 0) lastChapter = str(c, "id");
            for (JsonElement q : bank().getAsJsonArray("questions")) {
                if (ids.contains(str(q.getAsJsonObject(), "chapterId"))) subjectQuestions.add(str(q.getAsJsonObject(), "questionId"));
            }
            if (onlyChapter == null || ids.contains(onlyChapter)) rows.add(row);
        }
        for (JsonObject row : rows) row.addProperty("lastTime", String.valueOf(str(row, "id")).equals(lastChapter));
        JsonObject bean = page(rows, intParam(call, "pageNum", 1), intParam(call, "pageSize", 20), "chapterList");
        int[] all = practiceStats(me, q -> subjectQuestions.contains(str(q, "questionId")));
        bean.addProperty("questionCount", all[0]);
        bean.addProperty("questionCorrectRate", all[0] == 0 ? 0 : all[1] * 100 / all[0]);
        String weekAgo = day(System.currentTimeMillis() - 7L * 24 * 3600 * 1000);
        Set<String> weekChapters = new LinkedHashSet<>();
        for (JsonElement e : array("practiceAnswers")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject q = bankQuestion(str(a, "questionId"));
            if (owns(me, a) && q != null && subjectQuestions.contains(str(q, "questionId"))
                    && String.valueOf(str(a, "time")).compareTo(weekAgo) >= 0) weekChapters.add(str(q, "chapterId"));
        }
        bean.addProperty("weekChapterCount", weekChapters.size());
        return bean;
    }

    /** {answered, right} of the user's practice answers to bank questions that pass the test. */
    private int[] practiceStats(JsonObject me, Predicate<JsonObject> question) {
        int[] stats = new int[2];
        for (JsonElement e : array("practiceAnswers")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject q = bankQuestion(str(a, "questionId"));
            if (!owns(me, a) || q == null || !question.test(q)) continue;
            stats[0]++;
            if (bool(a, "right")) stats[1]++;
        }
        return stats;
    }

    private JsonObject bank() {
        JsonObject bank = server.object("practiceBank");
        for (String k : new String[]{"grades", "textbooks", "chapters", "knowledgePoints", "questions"}) {
            if (!bank.has(k)) bank.add(k, new JsonArray());
        }
        return bank;
    }

    private JsonObject bankQuestion(String id) {
        return byIdIn(bank().getAsJsonArray("questions"), "questionId", id);
    }

    private int phaseId(String phase) {
        for (JsonElement e : bank().getAsJsonArray("grades")) {
            if (String.valueOf(phase).equals(str(e.getAsJsonObject(), "phase"))) return num(e.getAsJsonObject(), "phaseId", 0);
        }
        return 0;
    }

    // ---------------------------------------------------------------- test papers

    private void registerSimulation() {
        // caller: mock.presenter.WorkSimulationSummaryPresenter (WorkSimulationSummaryNewActivity,
        // WorkSimulationSummaryActivity): the paper types, one tab each
        server.on("POST", "students-api/api/exam/simulation/getExamTypeList", call -> ok(simulation().getAsJsonArray("types")));

        // caller: mock.presenter.SimulationRecommendPresenter.getSimulationHot (WorkSimulationRecommendFragment):
        // the hot papers, most answered first
        server.on("POST", "students-api/api/exam/simulation/getHotPaper", call -> {
            List<JsonObject> papers = new ArrayList<>();
            for (JsonElement e : simulation().getAsJsonArray("papers")) if (bool(e.getAsJsonObject(), "hot")) papers.add(e.getAsJsonObject());
            papers.sort((a, b) -> quoteCount(b) - quoteCount(a));
            JsonArray list = new JsonArray();
            for (JsonObject p : papers) {
                JsonObject hot = new JsonObject();
                hot.addProperty("epId", str(p, "id"));
                hot.addProperty("examTitle", str(p, "name"));
                hot.addProperty("finishCount", String.valueOf(quoteCount(p)));
                hot.addProperty("itemCount", String.valueOf(questions(p).size()));
                list.add(hot);
            }
            return ok(list);
        });

        // caller: mock.presenter.SimulationRecommendPresenter.getSimulationRecommend (WorkSimulationRecommendFragment):
        // the papers grouped by the data's "block", and the types
        server.on("POST", "students-api/api/exam/simulation/getSelectedIndexInfo", call -> {
            Map<String, JsonArray> blocks = new LinkedHashMap<>();
            for (JsonElement e : simulation().getAsJsonArray("papers")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "block") != null) blocks.computeIfAbsent(str(p, "block"), k -> new JsonArray()).add(paperItem(p));
            }
            JsonArray body = new JsonArray();
            for (Map.Entry<String, JsonArray> b : blocks.entrySet()) {
                JsonObject block = new JsonObject();
                block.addProperty("name", b.getKey());
                block.add("examList", b.getValue());
                body.add(block);
            }
            JsonObject bean = new JsonObject();
            bean.add("bodyExamListList", body);
            bean.add("recommendedTypeList", simulation().getAsJsonArray("types"));
            return ok(bean);
        });

        // caller: mock.presenter.SimulationFilterPresenter (FilterSimulationFragment): SimulationFilterRequestBean
        // typeId, gradeId, subjectId, yearId -> the options, with the selection (the user's grade at first)
        server.on("POST", "students-api/api/exam/simulation/getFilter", call -> {
            JsonObject me = sessions.sessionAccount(call);
            JsonObject sim = simulation();
            JsonObject bean = new JsonObject();
            int grade = intParam(call, "gradeId", 0);
            bean.addProperty("gradeId", grade != 0 ? grade : me == null ? 0 : num(me, "grade", 0));
            bean.addProperty("subjectId", intParam(call, "subjectId", 0));
            bean.addProperty("yearId", intParam(call, "yearId", 0));
            bean.add("gradeList", sim.get("grades"));
            bean.add("subjectList", sim.get("subjects"));
            bean.add("yearList", sim.get("years"));
            bean.add("provinceList", sim.get("provinces"));
            return ok(bean);
        });

        // caller: mock.presenter.WorkSimulationListPresenter (WorkSimulationListFragment, one type tab):
        // WorkSimulationListRequestBean typeId, gradeId, subjectId, year, areaId (0 = any), pageNum, pageSize
        server.on("POST", "students-api/api/exam/simulation/getFilterPageList", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : simulation().getAsJsonArray("papers")) {
                JsonObject p = e.getAsJsonObject();
                boolean pass = true;
                for (String[] f : new String[][]{{"typeId", "typeId"}, {"gradeId", "gradeId"}, {"subjectId", "subjectId"},
                        {"year", "year"}, {"areaId", "areaId"}}) {
                    int want = intParam(call, f[0], 0);
                    pass &= want == 0 || want == num(p, f[1], 0);
                }
                if (pass) rows.add(paperItem(p));
            }
            return ok(page(rows, intParam(call, "pageNum", 1), intParam(call, "pageSize", 10), "list"));
        });

        // caller: mock.vm.MyExamPaperFilterVM (MyExamPaperFilterFragment): the grades and subjects of the user's papers
        server.on("GET", "students-api/api/exam/myExam/getMyExamFilter", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            Map<Integer, JsonObject> grades = new LinkedHashMap<>();
            Map<Integer, JsonObject> subjects = new LinkedHashMap<>();
            for (JsonObject mp : mine("myPapers", me)) {
                JsonObject p = paperOf(mp);
                if (p == null) continue;
                JsonObject g = grades.computeIfAbsent(num(p, "gradeId", 0), id -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", id);
                    o.addProperty("name", str(p, "grade"));
                    o.add("subjects", new JsonArray());
                    return o;
                });
                JsonObject s = new JsonObject();
                s.addProperty("id", num(p, "subjectId", 0));
                s.addProperty("name", str(p, "subjectText"));
                s.addProperty("phaseId", 0);
                if (!g.getAsJsonArray("subjects").contains(s)) g.getAsJsonArray("subjects").add(s);
                subjects.putIfAbsent(num(p, "subjectId", 0), s);
            }
            JsonObject bean = new JsonObject();
            bean.add("gradeAndSubjectList", StubServer.GSON.toJsonTree(grades.values()));
            bean.add("subjectList", StubServer.GSON.toJsonTree(subjects.values()));
            return ok(bean);
        });

        // caller: mock.presenter.MyExamPaperListPresenter (MyExamPaperFragment): pageNum, pageSize, paperState
        // (1 unfinished, 2 finished), gradeId, subjectId (0 = any)
        server.on("GET", "students-api/api/exam/myExam/getMyExamPaperList", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            int finished = intParam(call, "paperState", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject mp : mine("myPapers", me)) {
                JsonObject p = paperOf(mp);
                if (p == null || (num(mp, "state", 1) == 5) != (finished == 2)) continue;
                int grade = intParam(call, "gradeId", 0), subject = intParam(call, "subjectId", 0);
                if (grade != 0 && grade != num(p, "gradeId", 0) || subject != 0 && subject != num(p, "subjectId", 0)) continue;
                JsonObject report = paperReport(mp, p);
                JsonObject row = new JsonObject();
                row.addProperty("id", num(mp, "id", 0));
                row.addProperty("epId", num(p, "id", 0));
                row.addProperty("name", str(p, "name"));
                row.addProperty("state", num(mp, "state", 1));
                row.addProperty("subjectText", str(p, "subjectText"));
                row.addProperty("subjectColor", str(p, "subjectColor"));
                row.addProperty("questionAmount", questions(p).size());
                row.addProperty("answeredQuestionAmount", answers(mp).size());
                row.addProperty("score", num(report, "score", 0));
                row.add("getScore", report.get("getScore"));
                row.add("rightQuestionAmount", report.get("rightQuestionAmount"));
                row.add("wrongQuestionAmount", report.get("wrongQuestionAmount"));
                rows.add(row);
            }
            JsonObject bean = page(rows, intParam(call, "pageNum", 1), intParam(call, "pageSize", 10), "list");
            bean.addProperty("pageNum", intParam(call, "pageNum", 1));
            bean.addProperty("gradeId", intParam(call, "gradeId", 0));
            bean.addProperty("subjectId", intParam(call, "subjectId", 0));
            return ok(bean);
        });

        // caller: mock.presenter.WorkSimulationCoverPresenter (ui.WorkSimulationCoverActivity): epId -> the paper
        // and the user's state on it (0 not begun)
        server.on("GET", "students-api/api/exam/myExam/getExamPaperSituation", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject p = byIdIn(simulation().getAsJsonArray("papers"), "id", call.param("epId"));
            if (p == null) return fail(FAILED, "试卷不存在");
            JsonObject bean = p.deepCopy();
            bean.remove("questions");
            bean.addProperty("epId", num(p, "id", 0));
            bean.addProperty("questionAmount", questions(p).size());
            bean.addProperty("score", paperScore(p));
            bean.add("examPaperContent", p.has("content") ? p.get("content") : new JsonArray());
            JsonObject mp = myPaper(me, str(p, "id"));
            bean.addProperty("state", mp == null ? 0 : num(mp, "state", 1));
            bean.addProperty("existRelationId", mp == null ? 0 : num(mp, "id", 0));
            return ok(bean);
        });

        // caller: page exam.html#/exam/newSimulation (ExamPaperH5Activity; the cover's start): epId, answers,
        // submit ("true" hands the paper in, graded at once) -> the user's paper (made on first answer)
        server.on("POST", "students-api/api/exam/myExam/submit", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject p = byIdIn(simulation().getAsJsonArray("papers"), "id", call.param("epId"));
            if (p == null) return fail(FAILED, "试卷不存在");
            JsonObject mp = myPaper(me, str(p, "id"));
            if (mp == null) {
                mp = new JsonObject();
                mp.addProperty("id", 900 + simulation().getAsJsonArray("myPapers").size() + 1);
                mp.addProperty("userid", str(me, "userid"));
                mp.addProperty("epId", num(p, "id", 0));
                mp.add("answers", new JsonObject());
                simulation().getAsJsonArray("myPapers").add(mp);
            }
            if (num(mp, "state", 1) == 5) return fail(FAILED, "试卷已完成");
            mergeAnswers(mp, call.param("answers"));
            mp.addProperty("state", "true".equals(call.param("submit")) ? 5 : 2);
            mp.addProperty("costTime", num(mp, "costTime", 0) + intParam(call, "costTime", 0));
            mp.addProperty("createTime", System.currentTimeMillis());
            return ok(mp);
        });

        // caller: mock.presenter.WorkSimulationReportPresenter (the paper report): saEpId (the user's paper id)
        server.on("GET", "students-api/api/exam/myExam/examReport", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject mp = null;
            for (JsonObject o : mine("myPapers", me)) if (String.valueOf(call.param("saEpId")).equals(str(o, "id"))) mp = o;
            JsonObject p = mp == null ? null : paperOf(mp);
            if (p == null) return fail(FAILED, "试卷不存在");
            if (num(mp, "state", 1) != 5) return fail(FAILED, "试卷还未批改完成");
            return ok(paperReport(mp, p));
        });
    }

    private JsonObject simulation() {
        JsonObject sim = server.object("simulation");
        for (String k : new String[]{"types", "papers", "myPapers", "grades", "subjects", "years", "provinces"}) {
            if (!sim.has(k)) sim.add(k, new JsonArray());
        }
        return sim;
    }

    private JsonObject paperOf(JsonObject myPaper) {
        return byIdIn(simulation().getAsJsonArray("papers"), "id", str(myPaper, "epId"));
    }

    private JsonObject myPaper(JsonObject me, String epId) {
        for (JsonObject mp : mine("myPapers", me)) if (String.valueOf(epId).equals(str(mp, "epId"))) return mp;
        return null;
    }

    private int quoteCount(JsonObject paper) {
        int n = num(paper, "quoteCount", 0);
        for (JsonElement e : simulation().getAsJsonArray("myPapers")) {
            if (String.valueOf(str(paper, "id")).equals(str(e.getAsJsonObject(), "epId"))) n++;
        }
        return n;
    }

    private JsonObject paperItem(JsonObject p) {
        JsonObject item = new JsonObject();
        item.addProperty("id", num(p, "id", 0));
        for (String k : new String[]{"name", "subjectText", "subjectColor"}) item.add(k, p.get(k));
        item.addProperty("questionAmount", questions(p).size());
        item.addProperty("quoteCount", quoteCount(p));
        return item;
    }

    private int paperScore(JsonObject p) {
        int score = 0;
        for (JsonObject q : questions(p)) score += num(q, "score", 0);
        return score;
    }

    private JsonObject paperReport(JsonObject mp, JsonObject p) {
        JsonObject graded = p.deepCopy();
        graded.add("answers", answers(mp));
        JsonObject r = report(graded);
        JsonObject bean = p.deepCopy();
        bean.remove("questions");
        int total = Math.max(1, questions(p).size());
        bean.addProperty("score", num(r, "totalScore", 0));
        bean.addProperty("getScore", mp.has("state") && num(mp, "state", 1) == 5 ? num(r, "stuGetScore", 0) : 0);
        bean.addProperty("questionAmount", questions(p).size());
        bean.addProperty("rightQuestionAmount", Integer.parseInt(str(r, "rightNum")));
        bean.addProperty("wrongQuestionAmount", Integer.parseInt(str(r, "wrongNum")));
        bean.addProperty("partiallyCorrectQuestionAmount", num(r, "partRightNum", 0));
        bean.addProperty("correctnessRate", Integer.parseInt(str(r, "rightNum")) * 1.0 / total);
        bean.addProperty("costTime", num(mp, "costTime", 0));
        bean.addProperty("createTime", num(mp, "createTime", 0));
        JsonArray stats = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("subjectListDetail")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("questionType", 1);
            s.addProperty("state", 1);
            stats.add(s);
        }
        bean.add("questionStatInfoList", stats);
        return bean;
    }

    // ---------------------------------------------------------------- learning data

    private void registerStudyInfo() {
        // caller: mock.presenter.LearnDataPresenter.getRecommendData (LearnDataFragment) and
        // LearnDataRecommendPresenter (LearnDataRecommendActivity): phaseCode (empty = the user's), pageNo, pageSize
        // -> phases, subjects and this week's documents, those on the user's wrong knowledge points first
        server.on("GET", "students-api/api/studyinfo/basicInfo", call -> {
            JsonObject me = sessions.sessionAccount(call);
            JsonObject info = server.object("studyInfo");
            String phase = call.param("phaseCode");
            if (phase == null || phase.isEmpty()) phase = userPhaseCode(me);
            Set<String> weak = new LinkedHashSet<>();
            if (me != null) {
                for (JsonObject w : homeworkWrongs(me)) weak.add(str(w, "knowledgeId"));
                for (JsonObject w : practiceWrongs(me)) weak.add(str(w, "knowledgeId"));
            }
            List<JsonObject> docs = new ArrayList<>();
            for (JsonElement e : arrayIn(info, "docs")) {
                JsonObject d = e.getAsJsonObject();
                if (matches(phase, str(d, "phaseCode"))) docs.add(d);
            }
            docs.sort((a, b) -> weakHits(b, weak) - weakHits(a, weak));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : docs) rows.add(docView(d));
            JsonObject bean = new JsonObject();
            bean.addProperty("selectedCode", phase);
            bean.add("grades", arrayIn(info, "phases"));
            bean.add("subjects", arrayIn(info, "subjects"));
            bean.add("weekRecommends", page(rows, Math.max(1, intParam(call, "pageNo", 1)), intParam(call, "pageSize", 10), "list"));
            return ok(bean);
        });

        // caller: mock.presenter.LearnDataPresenter.getLearnThematic / getLearnData (LearnDataFragment): phaseCode,
        // subjectCode, thematicId, pageNo (0 or 1 = first), pageSize -> the topics and one page of books
        server.on("GET", "students-api/api/studyinfo/page", call -> {
            JsonObject info = server.object("studyInfo");
            JsonArray thematics = new JsonArray();
            for (JsonElement e : arrayIn(info, "thematics")) {
                JsonObject t = e.getAsJsonObject();
                if (matches(call.param("phaseCode"), str(t, "phaseCode")) && matches(call.param("subjectCode"), str(t, "subjectCode"))) thematics.add(t);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arrayIn(info, "docs")) {
                JsonObject d = e.getAsJsonObject();
                if (matches(call.param("phaseCode"), str(d, "phaseCode")) && matches(call.param("subjectCode"), str(d, "subjectCode"))
                        && matches(call.param("thematicId"), str(d, "thematicId"))) rows.add(docView(d));
            }
            JsonObject bean = new JsonObject();
            bean.add("studyInfoVOPage", page(rows, Math.max(1, intParam(call, "pageNo", 1)), intParam(call, "pageSize", 10), "list"));
            bean.add("thematicVOList", thematics);
            return ok(bean);
        });

        // caller: mock.presenter.LearnDataHistoryPresenter (LearnDataHistoryActivity): the documents the user read,
        // latest first
        server.on("GET", "students-api/api/studyinfo/recent", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonArray list = new JsonArray();
            JsonObject recent = server.object("studyInfo").has("recent") ? server.object("studyInfo").getAsJsonObject("recent") : new JsonObject();
            JsonArray ids = recent.has(str(me, "userid")) ? recent.getAsJsonArray(str(me, "userid")) : new JsonArray();
            for (int i = ids.size() - 1; i >= 0; i--) {
                JsonObject d = byIdIn(arrayIn(server.object("studyInfo"), "docs"), "docId", ids.get(i).getAsString());
                if (d != null) list.add(docView(d));
            }
            return ok(list);
        });

        // caller: page doc.html (LearnDataWebActivity showing a document): docId read by the user
        server.on("POST", "students-api/api/studyinfo/read", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject info = server.object("studyInfo");
            if (!info.has("recent")) info.add("recent", new JsonObject());
            JsonObject recent = info.getAsJsonObject("recent");
            if (!recent.has(str(me, "userid"))) recent.add(str(me, "userid"), new JsonArray());
            JsonArray ids = recent.getAsJsonArray(str(me, "userid"));
            ids.remove(new JsonPrimitive(call.param("docId")));
            ids.add(call.param("docId"));
            return ok(ids.size());
        });

        // caller: mock.presenter.LearnDataPresenter.getBookShelf (LearnDataFragment): the bookshelf page URL
        server.on("GET", "students-api/api/studyinfo/book-shelf", call -> {
            if (sessions.sessionAccount(call) == null) return loginFirst();
            return ok(str(server.object("studyInfo"), "bookShelfUrl"));
        });

        // caller: mock.presenter.LearnDataPresenter.getBookNotes (LearnDataFragment): {"bookNotesUrl": URL}
        server.on("GET", "students-api/api/studyinfo/bookNotes", call -> {
            if (sessions.sessionAccount(call) == null) return loginFirst();
            JsonObject bean = new JsonObject();
            bean.addProperty("bookNotesUrl", str(server.object("studyInfo"), "bookNotesUrl"));
            return ok(bean);
        });
    }

    private String userPhaseCode(JsonObject me) {
        JsonObject grade = me == null ? null : byIdIn(bank().getAsJsonArray("grades"), "id", str(me, "grade"));
        return grade == null ? "" : String.valueOf(num(grade, "phaseId", 0));
    }

    private static int weakHits(JsonObject doc, Set<String> weak) {
        int n = 0;
        if (doc.has("knowledgeIds")) for (JsonElement k : doc.getAsJsonArray("knowledgeIds")) if (weak.contains(k.getAsString())) n++;
        return n;
    }

    private static JsonObject docView(JsonObject d) {
        JsonObject v = d.deepCopy();
        String url = "{server}/files/practice/doc.html#/doc/" + str(d, "docId");
        v.addProperty("learnDocUrl", url);
        v.addProperty("bookDetailUrl", url);
        return v;
    }

    // ---------------------------------------------------------------- AI lesson

    private void registerAi() {
        // caller: ai.presenter.AIClassStatePresenter.getState via NetworkWrapperAppLib.getAILessonState (FrameActivity,
        // HomeFragment, CoursesOneFragment, UserCenterFragment, ...): the user's AI test state (2 = passed)
        server.on("POST", "zma-stu-lesson/api/lesson/getAiLessonState", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject ai = aiOf(me);
            JsonObject bean = new JsonObject();
            for (String k : new String[]{"state", "text", "subText", "blackListDevice", "picUrl", "zmlUrl", "lessonState"}) {
                if (ai.has(k)) bean.add(k, ai.get(k));
            }
            return ok(bean);
        });

        // caller: homepage.presenters.HomePresenter.getAIDialogShow (HomeFragment's AI test prompt, ai.AiTestDialog):
        // shown while the user has not passed the AI lesson
        server.on("GET", "zma-stu-lesson/api/lesson/showAi", call -> {
            JsonObject me = sessions.sessionAccount(call);
            JsonObject bean = new JsonObject();
            JsonObject ai = me == null ? new JsonObject() : aiOf(me);
            bean.addProperty("showAi", me != null && bool(ai, "showAi") && num(ai, "state", 0) != 2);
            bean.addProperty("blackListDevice", bool(ai, "blackListDevice"));
            return ok(bean);
        });

        // caller: homepage.presenters.HomePresenter.getAIShowNew (HomeFragment's AI lesson entry)
        server.on("GET", "zma-stu-lesson/api/lesson/showAiNew", call -> {
            JsonObject me = sessions.sessionAccount(call);
            JsonObject ai = me == null ? new JsonObject() : aiOf(me);
            JsonObject bean = new JsonObject();
            bean.addProperty("showAi", me != null && bool(ai, "showAi"));
            bean.addProperty("hasAiLesson", bool(ai, "hasAiLesson"));
            bean.addProperty("blackListDevice", bool(ai, "blackListDevice"));
            bean.addProperty("passAiLesson", num(ai, "state", 0) == 2);
            return ok(bean);
        });
    }

    private void registerAiClassroom() {
        // caller: ai.presenter.ClassRoomPresenter.openClass (ai.AIClassRoomActivity): the user's AI lesson, kept as a
        // classroom of one student under "classrooms" (so the classroom's media token call serves it too)
        server.on("POST", "zma-stu-lesson/api/lesson/openLesson", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject ai = aiOf(me);
            if (str(ai, "lessonUid") == null) ai.addProperty("lessonUid", "ai-" + str(me, "userid"));
            String uid = str(ai, "lessonUid");
            JsonObject rooms = server.object("classrooms");
            if (!rooms.has(uid)) {
                JsonObject room = new JsonObject();
                JsonArray students = new JsonArray();
                students.add(str(me, "userid"));
                room.add("students", students);
                room.addProperty("channel", "agora");
                room.addProperty("state", "started");
                room.addProperty("ai", true);
                rooms.add(uid, room);
            }
            ai.addProperty("lessonState", 1);
            JsonObject bean = new JsonObject();
            bean.addProperty("lessonUid", uid);
            bean.addProperty("lessonId", uid.hashCode() & 0x7fffffff);
            return ok(bean);
        });

        // caller: ai.presenter.ClassRoomPresenter.getSocketUrl (AIClassRoomActivity): body lessonUID -> the URL of the AI
        // lesson's socket server, started on first use
        server.on("POST", "zma-stu-lesson/api/load-balancing/fetch-ai-server", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            if (!String.valueOf(call.param("lessonUID")).equals(str(aiOf(me), "lessonUid"))) return fail(FAILED, "课程不存在");
            if (aiSocket == null) aiSocket = aiSocket();
            return ok(aiSocket.url());
        });

        // caller: ai.presenter.ClassRoomPresenter.updateDeviceState (AIClassRoomActivity after the device checks): body
        // AICheckResult; all of speaker, camera and microphone working passes the AI lesson (state 2)
        server.on("POST", "zma-stu-lesson/api/lesson/updateDeviceState", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject ai = aiOf(me);
            JsonObject check = new JsonObject();
            for (String k : new String[]{"speakerState", "videoState", "voiceState", "socketState", "netTestState", "coursewareState", "lessonUid"}) {
                check.addProperty(k, call.param(k));
            }
            ai.add("deviceCheck", check);
            boolean passed = "1".equals(call.param("speakerState")) && "1".equals(call.param("videoState")) && "1".equals(call.param("voiceState"));
            ai.addProperty("hasAiLesson", true);
            if (passed) ai.addProperty("state", 2);
            return ok(null);
        });

        // caller: ai.presenter.ClassRoomPresenter.postApplyAssist (AIClassRoomActivity help / failed check): body
        // SubmitAssistBean -> queued for technical support; answers the number of requests ahead of this one
        server.on("POST", "zma-stu-lesson/api/lesson/applyAssistForAISimulateLesson", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject request = new JsonObject();
            request.addProperty("userid", str(me, "userid"));
            for (String k : new String[]{"lessonUid", "mobile", "question", "questionDesc"}) request.addProperty(k, call.param(k));
            int ahead = array("assistRequests").size();
            array("assistRequests").add(request);
            return ok(ahead);
        });

        // caller: ai.presenter.CoursewareZmlPresenter.getZml (ai.fragment.AIWhiteBoardFragment): id -> the AI lesson's
        // courseware (the data's zmlContent)
        server.on("POST", "zma-stu-lesson/api/lesson/getAiContent", call -> {
            JsonObject me = sessions.sessionAccount(call);
            if (me == null) return loginFirst();
            JsonObject ai = aiOf(me);
            if (str(ai, "zmlContent") == null) return fail(FAILED, "课件不存在");
            JsonObject zml = new JsonObject();
            zml.addProperty("content", str(ai, "zmlContent"));
            zml.addProperty("name", str(ai, "text"));
            return ok(zml);
        });
    }

    private SocketIoServer aiSocket;

    /**
     * Stands in for the AI lesson's socket server: a student joins the room of its lessonUID with its session token,
     * the lesson starts ("lesson download"), the device report and whiteboard pages are kept in the room state, and the
     * student's "lesson end" ends the lesson for it.
     */
    private SocketIoServer aiSocket() {
        SocketIoServer socket = new SocketIoServer(server)
                .rooms(c -> c.query("lessonUID"))
                .gate(query -> sessions.find("accessToken", query.get("token")) == null ? StartEndpoints.NOT_LOGGED_IN : null)
                .onConnect(c -> c.send("lesson download", c.query("lessonUID")))
                .on("send device", e -> {
                    e.from.room().state.add("device", e.json(0));
                    if (e.wantsAck()) e.ack();
                })
                .on("whiteboard page", e -> {
                    e.from.room().state.addProperty("page", e.text(0));
                    if (e.wantsAck()) e.ack();
                })
                .on("lesson end", e -> {
                    e.from.room().state.addProperty("ended", true);
                    JsonObject lesson = server.object("classrooms").getAsJsonObject(e.from.query("lessonUID"));
                    if (lesson != null) lesson.addProperty("state", "ended");
                    e.from.send("lesson end");
                    if (e.wantsAck()) e.ack();
                })
                .relay("whiteboard data", "chat message");
        socket.start();
        return socket;
    }

    JsonObject aiOf(JsonObject me) {
        JsonObject all = server.object("aiLesson");
        if (!all.has(str(me, "userid"))) all.add(str(me, "userid"), new JsonObject());
        return all.getAsJsonObject(str(me, "userid"));
    }

    // ---------------------------------------------------------------- grading

    /** 1 right, 2 wrong (or blank), 3 partly right where the data's corrections say so. */
    private static int result(JsonObject paper, JsonObject q) {
        String id = str(q, "questionId");
        if (paper.has("corrections") && paper.getAsJsonObject("corrections").has(id)) {
            return paper.getAsJsonObject("corrections").get(id).getAsInt();
        }
        return same(str(q, "answer"), answer(paper, id)) ? RIGHT : WRONG;
    }

    private static boolean same(String key, String answer) {
        return key != null && answer != null && !answer.trim().isEmpty()
                && key.trim().replace(" ", "").equalsIgnoreCase(answer.trim().replace(" ", ""));
    }

    /** The answer sheet (afterwork.bean.SheetResultBean): choice and other questions with their answer states. */
    private static JsonObject sheet(JsonObject paper) {
        boolean graded = state(paper) == 3 || num(paper, "paperStatus", 1) == 3;
        JsonObject choice = new JsonObject(), other = new JsonObject();
        JsonArray choiceSet = new JsonArray(), otherSet = new JsonArray();
        int choiceDone = 0, otherDone = 0, index = 0;
        for (JsonObject q : questions(paper)) {
            String a = answer(paper, str(q, "questionId"));
            boolean answered = a != null && !a.trim().isEmpty();
            int answerState = !answered && !graded ? 0 : graded ? new int[]{0, 2, 3, 4}[result(paper, q)] : 1;
            JsonObject unit = new JsonObject();
            unit.addProperty("index", index++);
            unit.addProperty("answerState", answerState);
            if ("choice".equals(str(q, "type"))) {
                choiceSet.add(unit);
                if (graded ? answerState == 2 : answered) choiceDone++;
            } else {
                otherSet.add(unit);
                if (graded ? answerState == 2 : answered) otherDone++;
            }
        }
        choice.addProperty("finishedCount", choiceDone);
        choice.add("set", choiceSet);
        other.addProperty("finishedCount", otherDone);
        other.add("set", otherSet);
        JsonObject sheet = new JsonObject();
        sheet.addProperty("homeworkName", str(paper, "name") != null ? str(paper, "name") : str(paper, "title"));
        sheet.addProperty("subjectName", str(paper, "subject"));
        sheet.addProperty("state", state(paper));
        sheet.add("choiceSet", choice);
        sheet.add("otherSet", other);
        return sheet;
    }

    /** The report (afterwork.bean.ReportBean) of a graded paper. */
    private static JsonObject report(JsonObject paper) {
        int got = 0, total = 0, right = 0, wrong = 0, part = 0;
        Set<String> knowledges = new LinkedHashSet<>();
        JsonArray details = new JsonArray();
        for (JsonObject q : questions(paper)) {
            int r = result(paper, q);
            int score = num(q, "score", 0);
            total += score;
            if (r == RIGHT) {
                right++;
                got += score;
            } else if (r == PART) {
                part++;
                got += score / 2;
            } else {
                wrong++;
            }
            if (str(q, "knowledge") != null) knowledges.add(str(q, "knowledge"));
            JsonObject d = new JsonObject();
            d.addProperty("questionId", num(q, "questionId", 0));
            d.addProperty("correctResult", r);
            details.add(d);
        }
        JsonObject report = new JsonObject();
        report.addProperty("homeworkName", str(paper, "name") != null ? str(paper, "name") : str(paper, "title"));
        report.addProperty("subjectName", str(paper, "subject"));
        report.addProperty("stuGetScore", got);
        report.addProperty("totalScore", total);
        report.addProperty("totalNum", questions(paper).size());
        report.addProperty("rightNum", String.valueOf(right));
        report.addProperty("wrongNum", String.valueOf(wrong));
        report.addProperty("partRightNum", part);
        int cost = num(paper, "costTime", 0);
        report.addProperty("costTime", cost >= 60 ? cost / 60 + "分" + cost % 60 + "秒" : cost + "秒");
        report.addProperty("comment", str(paper, "comment") == null ? "" : str(paper, "comment"));
        report.add("knowledges", strings(knowledges));
        report.add("subjectListDetail", details);
        report.add("sheetInfo", sheet(paper));
        return report;
    }

    /** The page's view of a paper: its questions (keys and results only once graded) and the stored answers. */
    private static JsonObject paper(JsonObject paper, String name, String subject, boolean graded) {
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonObject q : questions(paper)) {
            JsonObject shown = q.deepCopy();
            shown.addProperty("index", index++);
            shown.addProperty("myAnswer", answer(paper, str(q, "questionId")));
            if (graded) shown.addProperty("correctResult", result(paper, q));
            else shown.remove("answer");
            list.add(shown);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("homeworkName", name);
        bean.addProperty("homeworkSubject", subject);
        bean.add("questions", list);
        return bean;
    }

    private static void mergeAnswers(JsonObject paper, String json) {
        if (json == null || json.isEmpty()) return;
        JsonObject sent = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) answers(paper).add(e.getKey(), e.getValue());
    }

    // ---------------------------------------------------------------- data helpers

    private static List<JsonObject> questions(JsonObject paper) {
        List<JsonObject> list = new ArrayList<>();
        if (paper.has("questions")) for (JsonElement e : paper.getAsJsonArray("questions")) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject answers(JsonObject paper) {
        if (!paper.has("answers") || !paper.get("answers").isJsonObject()) paper.add("answers", new JsonObject());
        return paper.getAsJsonObject("answers");
    }

    private static String answer(JsonObject paper, String questionId) {
        return str(answers(paper), questionId);
    }

    private static int state(JsonObject hw) {
        return num(hw, "state", 1);
    }

    private static boolean owns(JsonObject me, JsonObject item) {
        return String.valueOf(str(me, "userid")).equals(str(item, "userid"));
    }

    private JsonArray array(String key) {
        if (!server.data().has(key) || !server.data().get(key).isJsonArray()) server.data().add(key, new JsonArray());
        return server.data().getAsJsonArray(key);
    }

    private static JsonArray arrayIn(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /** The user's items of a top-level array (or of simulation's myPapers), in data order. */
    private List<JsonObject> mine(String key, JsonObject me) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = "myPapers".equals(key) ? simulation().getAsJsonArray("myPapers") : array(key);
        for (JsonElement e : all) if (owns(me, e.getAsJsonObject())) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject byId(String key, String idField, String id) {
        return byIdIn(array(key), idField, id);
    }

    private static JsonObject byIdIn(JsonArray list, String idField, String id) {
        if (id == null || list == null) return null;
        for (JsonElement e : list) if (id.equals(str(e.getAsJsonObject(), idField))) return e.getAsJsonObject();
        return null;
    }

    private static int num(JsonObject o, String key, int def) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long num(JsonObject o, String key, long def) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? def : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean bool(JsonObject o, String key) {
        return "true".equals(str(o, key));
    }

    private static int intParam(StubServer.Call call, String name, int def) {
        String v = call.param(name);
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** An empty or absent filter matches everything. */
    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    /** Whether a yyyy-MM-dd day falls in the year / month filter (empty = any). */
    private static boolean inMonth(String day, String year, String month) {
        if ((year == null || year.isEmpty()) && (month == null || month.isEmpty())) return true;
        if (day == null) return false;
        return matches(year, year(day)) && (month == null || month.isEmpty() || Integer.parseInt(month) == Integer.parseInt(month(day)));
    }

    private static String year(String day) {
        return day == null || day.length() < 4 ? "" : day.substring(0, 4);
    }

    private static String month(String day) {
        return day == null || day.length() < 7 ? "" : String.valueOf(Integer.parseInt(day.substring(5, 7)));
    }

    private static String today() {
        return day(System.currentTimeMillis());
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    private static JsonArray strings(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) if (v != null) a.add(v);
        return a;
    }

    /** One page of rows under listKey, with pageCount (pages start at 1). */
    private static JsonObject page(List<JsonObject> rows, int pageNo, int pageSize, String listKey) {
        pageSize = Math.max(1, pageSize);
        JsonArray list = new JsonArray();
        for (int i = (Math.max(1, pageNo) - 1) * pageSize; i < Math.min(rows.size(), Math.max(1, pageNo) * pageSize); i++) list.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("pageCount", (rows.size() + pageSize - 1) / pageSize);
        page.add(listKey, list);
        return page;
    }

    private static StubServer.Reply loginFirst() {
        return fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
    }
}
