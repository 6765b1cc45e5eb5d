package com.zenvevio.course.am.homepage;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.framework.FrameTesting;
import com.zenvevio.course.am.homepage.adapter.multi.MultiAdapter;
import com.zenvevio.course.am.homepage.bean.AfterQuestionsBean;
import com.zenvevio.course.am.homepage.bean.BannerBean;
import com.zenvevio.course.am.homepage.bean.BottomLogo;
import com.zenvevio.course.am.homepage.bean.ClassExperience;
import com.zenvevio.course.am.homepage.bean.FeatureTestPaper;
import com.zenvevio.course.am.homepage.bean.FeatureTestRecommendBean;
import com.zenvevio.course.am.homepage.bean.FeatureTopic;
import com.zenvevio.course.am.homepage.bean.HomeLesson;
import com.zenvevio.course.am.homepage.bean.KingKong;
import com.zenvevio.course.am.homepage.bean.LearnDataLesson;
import com.zenvevio.course.am.homepage.bean.MasterLesson;
import com.zenvevio.course.am.homepage.bean.MicroLesson;
import com.zenvevio.course.am.homepage.bean.PlanBBottom;
import com.zenvevio.course.am.homepage.bean.PurchaseCourseBean;
import com.zenvevio.course.am.homepage.bean.TopPlaceHolderBean;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.HomeEndpoints;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab's feed from the data: every card kind, paper paging, pull to refresh, an empty feed, a failed request. */
public class HomeFeedTest extends StandInServerTest {

    static final String CARDS = "\"home\":{\"banners\":[{\"picUrl\":\"{server}/files/home/banner.png\",\"jumpType\":\"function\","
            + "\"linkUrl\":\"task_center\"}],\"kingKong\":[{\"type\":1,\"name\":\"作业\"},{\"type\":5,\"name\":\"课表\"}],"
            + "\"cards\":{\"userStrategy\":2,\"purchaseModule\":{\"cyvozoUrl\":\"u\"},\"afterQuestionsBean\":{\"show\":true,\"num\":1},"
            + "\"lessonExperience\":{\"show\":true,\"list\":[{\"sort\":1,\"title\":\"课前准备\",\"videoURL\":\"{server}/files/v.mp4\"}]},"
            + "\"doExerciseChapterIndexVO\":{\"phase\":\"初中\",\"subjectList\":[{\"id\":2,\"name\":\"数学\"}]},"
            + "\"studyInfoWeek\":[{\"docId\":31,\"docName\":\"公式\"}],"
            + "\"selectedMicroCourseDTO\":{\"show\":true,\"detailList\":[{\"name\":\"微课\"}]},\"pkgAppListResDTOS\":[{\"pkgName\":\"主修课\"}]},"
            + "\"papers\":{\"2\":{\"subjectName\":\"数学\",\"list\":[{\"id\":1,\"name\":\"卷一\"},{\"id\":2,\"name\":\"卷二\"},"
            + "{\"id\":3,\"name\":\"卷三\"},{\"id\":4,\"name\":\"卷四\"}]}},"
            + "\"lessons\":[{\"userid\":\"10001\",\"lessonUID\":\"L-1\",\"subjectText\":\"数学\",\"lessonTitle\":\"方程\",\"startsInMinutes\":10}]},"
            + "\"aiLesson\":{\"10001\":{\"showAi\":true,\"hasAiLesson\":true}},"
            + "\"homework\":[{\"homeworkId\":\"hw-1\",\"userid\":\"10001\"}],"
            + "\"messageTypes\":[{\"titleType\":1,\"name\":\"学习提醒\"}],"
            + "\"messages\":[{\"id\":\"m-1\",\"userid\":\"10001\",\"titleType\":\"1\"},{\"id\":\"m-2\",\"titleType\":\"1\"}]";

    @Override
    protected String data() {
        return FrameTesting.with(oneStudent(), CARDS);
    }

    @After
    public void logOut() {
        FrameTesting.logOut();
        new HomeEndpoints(server).register();
    }

    @Test
    public void feedShowsEveryCardKindOfTheDataWithTheBadgeAndPagesPapers() {
        FrameTesting.logIn();
        FrameActivity frame = start();

        assertEquals(Arrays.asList(BannerBean.class, HomeLesson.class, PurchaseCourseBean.class, KingKong.class,
                AfterQuestionsBean.class, ClassExperience.class, FeatureTopic.class, LearnDataLesson.class,
                FeatureTestPaper.class, MicroLesson.class, MasterLesson.class, PlanBBottom.class, BottomLogo.class), kinds(frame));
        KingKong tiles = (KingKong) cards(frame).get(3);
        assertTrue(tiles.getList().get(0).isNeedShowRedTips());
        assertEquals("2", ((TextView) frame.findViewById(R.id.top_title).findViewById(R.id.tv_message_count)).getText().toString());
        assertEquals(View.VISIBLE, frame.findViewById(R.id.cl_ai_class_enter).getVisibility());
        assertEquals("重新调试", ((TextView) frame.findViewById(R.id.tv_ai_class_enter)).getText().toString());

        int papers = kinds(frame).indexOf(FeatureTestPaper.class);
        View card = show(frame, papers);
        card.findViewById(R.id.tv_change_data).performClick();
        Idle.settle(null);
        FeatureTestPaper.SubjectPaperInfo maths = ((FeatureTestPaper) cards(frame).get(papers)).getSelectedPapersDetail().get(0);
        assertEquals(2, maths.getPageIndex());
        assertEquals("卷四", maths.getExamDetailDTOList().get(0).getName());
    }

    @Test
    public void recommendationsReplaceThePapersAndChangeByBatch() {
        server.data().getAsJsonObject("home").add("recommendPapers", StubServer.GSON.toJsonTree(Arrays.asList(
                paper("甲"), paper("乙"), paper("丙"), paper("丁"))));
        FrameTesting.logIn();
        FrameActivity frame = start();

        int index = kinds(frame).indexOf(FeatureTestRecommendBean.class);
        assertEquals(-1, kinds(frame).indexOf(FeatureTestPaper.class));
        assertEquals("甲", ((FeatureTestRecommendBean) cards(frame).get(index)).getRecContents().get(0).getName());
        show(frame, index).findViewById(R.id.tv_change_data).performClick();
        Idle.settle(null);
        assertEquals("丁", ((FeatureTestRecommendBean) cards(frame).get(index)).getRecContents().get(0).getName());
    }

    @Test
    public void aProvinceChosenForAnInaccurateRecommendationIsSent() {
        com.google.gson.JsonObject home = server.data().getAsJsonObject("home");
        home.add("recommendPapers", StubServer.GSON.toJsonTree(Arrays.asList(paper("甲"), paper("乙"))));
        home.add("recommendConditions", com.google.gson.JsonParser.parseString("{\"stuProvinceId\":1,\"stuProvinceName\":\"北京\","
                + "\"provinceList\":[{\"id\":1,\"name\":\"北京\"},{\"id\":2,\"name\":\"上海\"}]}"));
        FrameTesting.logIn();
        FrameActivity frame = start();
        int index = kinds(frame).indexOf(FeatureTestRecommendBean.class);
        for (int i = 0; i < 3; i++) {
            show(frame, index).findViewById(R.id.tv_change_data).performClick();
            Idle.settle(null);
        }
        show(frame, index).findViewById(R.id.tv_recommend_inaccurate).performClick();
        Idle.settle(null);
        DialogFragment dialog = (DialogFragment) ((com.zenvevio.course.am.framework.view.CustomCommonTabLayout) frame.findViewById(R.id.frame_tab))
                .getCurrentFragment().getChildFragmentManager().findFragmentByTag("testRecommend");

        // the selector opens on the student's province; the wheel is turned one row down to the next one
        dialog.getView().findViewById(R.id.gradeSelectRL).performClick();
        Idle.settle(null);
        DialogFragment picker = (DialogFragment) dialog.getChildFragmentManager().findFragmentByTag("SelectGradeDialog");
        RecyclerView wheel = picker.getView().findViewById(R.id.gradeRV);
        wheel.smoothScrollBy(0, wheel.getChildAt(0).getHeight());
        Idle.waitFor(1000, null);
        picker.getView().findViewById(R.id.confirmTV).performClick();
        Idle.settle(null);
        assertEquals("上海", ((TextView) dialog.getView().findViewById(R.id.gradeSelectTV)).getText().toString());
        dialog.getView().findViewById(R.id.bt_submit).performClick();
        Idle.settle(null);

        assertEquals("2", home.getAsJsonArray("recommendFeedback").get(0).getAsJsonObject().get("addressId").getAsString());
    }

    @Test
    public void newStudentSeesTheDiscountPackageWhileItLastsThenTheAudition() {
        com.google.gson.JsonObject home = server.data().getAsJsonObject("home");
        home.remove("lessons");
        home.add("smallPackage", com.google.gson.JsonParser.parseString("{\"smallPkgType\":1,\"minutes\":30,\"smallPkgAmount\":99}"));
        home.add("auditionInfo", com.google.gson.JsonParser.parseString("{\"jumpType\":\"url\",\"linkUrl\":\"https://example.org/a\"}"));
        FrameTesting.logIn();
        FrameActivity frame = start();
        assertTrue(kinds(frame).contains(com.zenvevio.course.am.homepage.bean.DiscountLessonPackage.class));

        home.getAsJsonObject("smallPackageSeen").addProperty("10001", System.currentTimeMillis() - 31 * 60_000L);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) frame.findViewById(R.id.smart_layout)).autoRefresh(0);
        Idle.waitFor(1000, null);
        assertTrue(kinds(frame).contains(HomeLesson.AuditionInfoBean.class));
        assertTrue(!kinds(frame).contains(com.zenvevio.course.am.homepage.bean.DiscountLessonPackage.class));
    }

    @Test
    public void pullToRefreshShowsTheChangedData() {
        FrameActivity frame = start();
        assertTrue(kinds(frame).contains(PurchaseCourseBean.class));

        server.data().getAsJsonObject("home").add("cards", new com.google.gson.JsonObject());
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) frame.findViewById(R.id.smart_layout)).autoRefresh(0);
        Idle.waitFor(1000, null);
        assertTrue(!kinds(frame).contains(PurchaseCourseBean.class));
    }

    @Test
    public void emptyFeedShowsOnlyThePlaceAndTheEnd() {
        server.load(oneStudent());
        FrameActivity frame = start();
        assertEquals(Arrays.asList(TopPlaceHolderBean.class, BottomLogo.class), kinds(frame));
        assertEquals(2, ((LoadingLayout) frame.findViewById(R.id.load_layout)).getStatus());
    }

    @Test
    public void failedFeedShowsTheRetryViewThatLoadsAgain() {
        server.on("GET", "students-api/api/index/indexInfo", call -> StubServer.fail("0", "服务器繁忙"));
        FrameActivity frame = start();
        LoadingLayout load = frame.findViewById(R.id.load_layout);
        assertEquals(-1, load.getStatus());

        new HomeEndpoints(server).register();
        View retry = load.getChildAt(load.getChildCount() - 1);
        retry.performClick();
        Idle.settle(null);
        assertEquals(2, load.getStatus());
        assertTrue(kinds(frame).contains(KingKong.class));
    }

    private static FrameActivity start() {
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        return frame;
    }

    static List<Object> cards(FrameActivity frame) {
        return ((MultiAdapter) ((RecyclerView) frame.findViewById(R.id.home_recycler)).getAdapter()).getmDatas();
    }

    static List<Class<?>> kinds(FrameActivity frame) {
        List<Class<?>> kinds = new ArrayList<>();
        for (Object card : cards(frame)) kinds.add(card.getClass());
        return kinds;
    }

    /** Scrolls the feed to the card at index and answers its view. */
    static View show(FrameActivity frame, int index) {
        RecyclerView feed = frame.findViewById(R.id.home_recycler);
        feed.scrollToPosition(index);
        Idle.settle(null);
        return feed.findViewHolderForAdapterPosition(index).itemView;
    }

    private static java.util.Map<String, Object> paper(String name) {
        java.util.Map<String, Object> paper = new java.util.HashMap<>();
        paper.put("name", name);
        return paper;
    }
}
