package com.zenvevio.course.am.usercenter;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.google.gson.JsonObject;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.testing.Idle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer service: the FAQ from the data, its detail page, the hotline, feedback, and the leave-message page. */
public class CustomerFeedBackActivityTest extends MeTabTest {

    @Override
    protected String data() {
        return student("{}", "{\"service\":{\"servicePhone\":\"400-123-4567\",\"faq\":["
                + "{\"id\":\"7\",\"title\":\"如何预约体验课？\",\"content\":\"<p>在首页预约</p>\"},"
                + "{\"id\":\"8\",\"title\":\"上课前要准备什么？\",\"content\":\"<p>检测设备</p>\"}]},"
                + "\"resource\":{\"leaveMsgURL\":\"{server}/files/user/leave-message.html\"}}");
    }

    @Test
    public void theFaqComesFromTheDataAndOpensItsDetail() {
        CustomerFeedBackActivity service = open();
        assertNotNull(find(service.getWindow().getDecorView(), "如何预约体验课？"));

        tap(service, "上课前要准备什么？");
        Intent detail = shadowOf(service).getNextStartedActivity();
        assertEquals(CustomerProblemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8, detail.getIntExtra(CustomerProblemDetailActivity.EXTRA_ID, 0));
    }

    @Test
    public void theFaqListStaysWhenItsHeaderIsReplaced() {
        CustomerFeedBackActivity service = open();
        RecyclerView list = service.findViewById(R.id.recyclerView);
        BaseRecyclerAdapter<?> adapter = (BaseRecyclerAdapter<?>) list.getAdapter();
        adapter.setHeaderView(new View(service));
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertEquals(3, list.getLayoutManager().getChildCount());

        tap(service, "上课前要准备什么？");
        assertEquals(8, shadowOf(service).getNextStartedActivity().getIntExtra(CustomerProblemDetailActivity.EXTRA_ID, 0));
    }

    @Test
    public void theHotlineDialogShowsTheServiceNumber() {
        CustomerFeedBackActivity service = open();
        service.findViewById(R.id.iv_call).performClick();
        Idle.settle(null);
        DialogFragment call = (DialogFragment) service.getSupportFragmentManager().findFragmentByTag("call");
        assertNotNull(find(call.getDialog().getWindow().getDecorView(), "拨打客服热线"));
        assertNotNull(find(call.getDialog().getWindow().getDecorView(), "400-123-4567?"));
    }

    @Test
    public void feedbackIsSentAndStored() {
        logIn();
        CustomerFeedBackActivity service = open();
        tap(service, "意见反馈");
        Intent next = shadowOf(service).getNextStartedActivity();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("希望增加更多练习题");
        tap(feedback, "提交");

        JsonObject stored = server.data().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("希望增加更多练习题", stored.get("content").getAsString());
        assertEquals("10001", stored.get("userid").getAsString());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void onlineServiceLeadsToTheLeaveMessagePage() {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CustomerFeedBackActivity service = open();
        tap(service, "在线客服");
        Idle.settle(null);
        Intent leave = shadowOf(service).getNextStartedActivity();
        assertEquals(CustomerLeaveMsgActivity.class.getName(), leave.getComponent().getClassName());
        assertEquals(server.url() + "files/user/leave-message.html?clientType=student&userId=10001:0001",
                leave.getStringExtra(CustomerLeaveMsgActivity.URL));

        CustomerLeaveMsgActivity page = Robolectric.buildActivity(CustomerLeaveMsgActivity.class, leave).setup().get();
        assertSame(page.webView, page.contentLayout.getChildAt(0));
        assertEquals(100, ((ProgressBar) page.findViewById(R.id.baseProgressBar)).getMax());
    }

    private CustomerFeedBackActivity open() {
        CustomerFeedBackActivity service = Robolectric.buildActivity(CustomerFeedBackActivity.class,
                new Intent().putExtra("intent_path", "个人中心")).setup().get();
        Idle.settle(null);
        RecyclerView list = service.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return service;
    }
}
