package com.zenvevio.course.am.studyrecord;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.bean.study.LearningAbilityTestBean;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.mycourses.CourseTests;
import com.zenvevio.course.am.studyrecord.presenter.LearningAbilityPresenter;
import com.zenvevio.course.am.studyrecord.view.LearningAbilityView;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the practice tab: the test-lesson reports and the learning-ability test. */
public class StudyReportsTest extends StandInServerTest {

    @Override
    protected String data() {
        return oneStudent().replaceFirst("}$", ",\"courses\":{\"lessons\":["
                + "{\"userid\":\"10001\",\"id\":5,\"lessonId\":\"5\",\"lessonUID\":\"T-5\",\"type\":\"测评课\",\"subject\":\"english\","
                + "\"subjectText\":\"英语\",\"knowledgeName\":\"英语测评\",\"start\":\"-3d 10:00\",\"minutes\":45,"
                + "\"teacher\":{\"id\":\"T-1\",\"name\":\"王老师\"},\"report\":{\"score\":\"85\",\"fullMark\":\"100\"}}],"
                + "\"abilityTest\":{\"introduct\":\"测一测你的学习能力\",\"questions\":["
                + "{\"id\":\"q1\",\"question\":\"上课时你会主动举手吗？\",\"answers\":[{\"option\":\"经常\",\"score\":3},{\"option\":\"很少\",\"score\":1}]},"
                + "{\"id\":\"q2\",\"question\":\"作业能按时完成吗？\",\"answers\":[{\"option\":\"总是\",\"score\":3},{\"option\":\"有时\",\"score\":2}]}],"
                + "\"levels\":[{\"minStars\":0,\"summary\":\"还需努力\",\"suggest\":\"每天制定学习计划\"},"
                + "{\"minStars\":4,\"summary\":\"学习能力很强\",\"suggest\":\"保持好习惯\"}]}}}");
    }

    private FrameActivity practiceTab() {
        CourseTests.logIn();
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        CourseTests.tap(frame.getWindow().getDecorView(), "习题");
        Idle.settle(null);
        return frame;
    }

    @After
    public void logOut() {
        CourseTests.logOut();
    }

    @Test
    public void aReportOpensItsPage() {
        FrameActivity frame = practiceTab();
        frame.findViewById(R.id.view_grow_test_report).performClick();
        Intent open = shadowOf(frame).getNextStartedActivity();
        assertEquals(AuditionReportActivity.class.getName(), open.getComponent().getClassName());

        AuditionReportActivity reports = Robolectric.buildActivity(AuditionReportActivity.class, open).setup().get();
        Idle.settle(null);
        RecyclerView list = reports.findViewById(R.id.super_recyclerview);
        List<String> texts = CourseTests.texts(list);
        assertTrue(texts.toString(), texts.contains("英语"));
        CourseTests.tap(list, "王老师");
        Idle.settle(null);
        assertTrue(server.log().contains("POST students-api/api/index/readLessonReport -> 1"));

        Intent page = shadowOf(reports).getNextStartedActivity();
        assertEquals(NewTestReportActivity.class.getName(), page.getComponent().getClassName());
        NewTestReportActivity report = Robolectric.buildActivity(NewTestReportActivity.class, page).setup().get();
        WebView web = findWebView(report.findViewById(R.id.web_content));
        assertNotNull(web);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("courses/report?lessonId=5"));

        // the report is shared through the share panel
        report.findViewById(R.id.img_share).performClick();
        Idle.waitFor(300, null);
        assertNotNull(report.getSupportFragmentManager().findFragmentByTag("SharePublicClassDialog"));
    }

    @Test
    public void theAbilityTestIsAnsweredAndScored() {
        FrameActivity frame = practiceTab();
        frame.findViewById(R.id.view_grow_evaluation).performClick();
        Intent open = shadowOf(frame).getNextStartedActivity();
        LearningAbilityActivity start = Robolectric.buildActivity(LearningAbilityActivity.class, open).setup().get();
        Idle.settle(null);
        assertTrue(CourseTests.texts(start.getWindow().getDecorView()).contains("测一测你的学习能力"));
        start.findViewById(R.id.btn_begin).performClick();

        LearningAbilityTestActivity test = Robolectric.buildActivity(LearningAbilityTestActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        Idle.settle(null);
        CourseTests.tap(test.getWindow().getDecorView(), "经常");
        Idle.settle(null);
        CourseTests.tap(test.getWindow().getDecorView(), "总是");
        Intent result = shadowOf(test).getNextStartedActivity();
        assertEquals("3,3", result.getStringExtra("score"));

        LearningAbilityResultActivity scored = Robolectric.buildActivity(LearningAbilityResultActivity.class, result).setup().get();
        Idle.settle(null);
        assertTrue(server.log().contains("POST students-api/api/learning-ability-diagnosis/save -> 1"));
        List<String> texts = CourseTests.texts(scored.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("学习能力很强"));
    }

    @Test
    public void theScoreOfASavedTestIsFetched() {
        server.data().getAsJsonObject("courses").add("abilityResults", com.google.gson.JsonParser.parseString(
                "{\"10001\":{\"starVal\":4.5,\"summary\":\"学习能力很强\",\"suggest\":\"保持好习惯\"}}"));
        CourseTests.logIn();
        List<LearningAbilityTestBean> fetched = new java.util.ArrayList<>();
        new LearningAbilityPresenter(new LearningAbilityView() {
            @Override public void loadDiagnosisInitSuccess(LearningAbilityTestBean data) { fetched.add(data); }
            @Override public void loadInitDiagnoseMsg(String message) { }
            @Override public void loadDiagnosissaveSuccess() { }
            @Override public void loadDiagnosissaveMsg(String message) { }
        }).getDiagnosisscore("3,3");
        Idle.settle(null);

        assertEquals(1, fetched.size());
        assertEquals("学习能力很强", fetched.get(0).getSummary());
    }

    @Test
    public void theAbilityTestKeepsItsAnswersWhenTheScreenIsTurned() {
        FrameActivity frame = practiceTab();
        frame.findViewById(R.id.view_grow_evaluation).performClick();
        LearningAbilityActivity start = Robolectric.buildActivity(LearningAbilityActivity.class,
                shadowOf(frame).getNextStartedActivity()).setup().get();
        Idle.settle(null);
        start.findViewById(R.id.btn_begin).performClick();

        ActivityController<LearningAbilityTestActivity> controller = Robolectric.buildActivity(LearningAbilityTestActivity.class,
                shadowOf(start).getNextStartedActivity()).setup();
        Idle.settle(null);
        CourseTests.tap(controller.get().getWindow().getDecorView(), "经常");
        Idle.settle(null);
        controller.recreate();
        Idle.settle(null);
        LearningAbilityTestActivity test = controller.get();
        assertEquals("2/2", ((TextView) test.findViewById(R.id.tv_page)).getText().toString());
        CourseTests.tap(test.getWindow().getDecorView(), "总是");

        assertEquals("3,3", shadowOf(test).getNextStartedActivity().getStringExtra("score"));
    }

    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
