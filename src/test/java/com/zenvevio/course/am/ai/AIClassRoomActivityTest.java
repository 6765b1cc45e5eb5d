package com.zenvevio.course.am.ai;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.PracticeTesting;
import com.zenvevio.course.am.ai.bean.AIStateBean;
import com.zenvevio.course.am.ai.fragment.AICheckResultFragment;
import com.zenvevio.course.am.ai.fragment.AIMediaFragment;
import com.zenvevio.course.am.ai.fragment.AIWhiteBoardFragment;
import com.zenvevio.course.am.ai.presenter.AIClassStatePresenter;
import com.zenvevio.course.am.ai_classroom.fragment.AIDeviceCheckFragment;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;

import stub.server.SocketIoServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The AI simulated classroom opens the student's AI lesson, joins its lesson socket and media channel and checks the
 * devices; the check reported to the server decides the AI lesson state the other screens read.
 */
public class AIClassRoomActivityTest extends StandInServerTest {

    @Override
    protected String data() {
        return PracticeTesting.data("\"aiLesson\":{\"10001\":{\"state\":1,\"text\":\"AI 模拟课\",\"showAi\":true,\"lessonUid\":\"ai-10001\"}}");
    }

    @Before
    public void logIn() {
        PracticeTesting.logIn();
    }

    @After
    public void logOut() {
        // the screens close their lesson sockets, as leaving the lesson does
        for (org.robolectric.android.controller.ActivityController<AIClassRoomActivity> c : opened) c.pause().stop().destroy();
        PracticeTesting.logOut();
    }

    private final java.util.List<org.robolectric.android.controller.ActivityController<AIClassRoomActivity>> opened = new java.util.ArrayList<>();

    private AIClassRoomActivity open() {
        opened.add(Robolectric.buildActivity(AIClassRoomActivity.class).setup());
        return opened.get(opened.size() - 1).get();
    }

    @Test
    public void theLessonOpensOnItsSocketAndMediaAndStartsTheDeviceCheck() throws Exception {
        AIClassRoomActivity activity = open();
        Idle.waitFor(2000, null);

        JsonObject lesson = server.data().getAsJsonObject("classrooms").getAsJsonObject("ai-10001");
        assertEquals("10001", lesson.getAsJsonArray("students").get(0).getAsString());
        assertTrue(server.log().toString(), server.log().contains("POST zma-stu-lesson/api/load-balancing/fetch-ai-server -> 1"));
        assertTrue(server.log().contains("POST zma-stu-lesson/api/lesson/getLessonToken -> 1"));
        // the lesson socket the app was given (the same server answers again) has the student in the lesson's room
        String url = PracticeTesting.pageRequests(server.url(), "POST", "zma-stu-lesson/api/load-balancing/fetch-ai-server",
                "lessonUID", "ai-10001").get("data").getAsString();
        SocketIoServer socket = SocketIoServer.at(url);
        // the socket connects as it is built (its manager's ready() registers the lesson's events and connects)
        for (int i = 0; i < 40 && socket.room("ai-10001").clients().isEmpty(); i++) Idle.waitFor(100, null);
        assertEquals(1, socket.room("ai-10001").clients().size());

        Fragment check = activity.getSupportFragmentManager().findFragmentById(R.id.fl_check);
        assertTrue(check instanceof AIDeviceCheckFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_media) instanceof AIMediaFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_check).getVisibility());
        // the media joined: the speaker check plays and then offers its two answers
        TextView canHear = check.requireView().findViewById(R.id.can_hear);
        for (int i = 0; i < 60 && !canHear.isShown(); i++) Idle.waitFor(100, null);
        assertTrue(canHear.isShown());
        assertEquals("听得到", canHear.getText().toString());
        assertTrue(((TextView) check.requireView().findViewById(R.id.can_not_hear)).isShown());
    }

    @Test
    public void aPassedDeviceCheckPassesTheAiLesson() {
        AIStateBean[] seen = new AIStateBean[1];
        AIClassStatePresenter.IStateListener listener = bean -> seen[0] = bean;
        AIClassStatePresenter.getPresenter().registerStateListener(listener);
        try {
            AIClassStatePresenter.getPresenter().getState();
            Idle.settle(null);
            assertEquals(1, seen[0].getState());
            assertFalse(AIClassStatePresenter.getPresenter().isAITestSuccess());

            AIClassRoomActivity activity = open();
            Idle.settle(null);
            activity.setHearState(true);
            activity.setMediaState(true);
            activity.setVoiceState(true);
            activity.setCheckProgress(AIClassRoomActivity.STEP_RESULT);
            Idle.settle(null);
            assertTrue(activity.isAllCheckOk);

            AIClassStatePresenter.getPresenter().getState();
            Idle.settle(null);
            assertEquals(2, seen[0].getState());
            assertTrue(AIClassStatePresenter.getPresenter().isAITestSuccess());
        } finally {
            AIClassStatePresenter.getPresenter().unRegisterStateListener(listener);
        }
    }

    @Test
    public void aFailedCheckStepShowsTheResultWithItsErrors() {
        AIClassRoomActivity activity = open();
        Idle.settle(null);
        activity.setHearState(true);
        activity.setMediaState(false);
        activity.setVoiceState(true);
        activity.setCheckProgress(AIClassRoomActivity.STEP_RESULT);
        Idle.settle(null);

        Fragment result = activity.getSupportFragmentManager().findFragmentById(R.id.fl_check);
        assertTrue(result instanceof AICheckResultFragment);
        RecyclerView errors = result.requireView().findViewById(R.id.rvError);
        assertEquals(1, errors.getChildCount());
        assertEquals("摄像头：", ((TextView) errors.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertTrue(((TextView) result.requireView().findViewById(R.id.tvAgain)).isShown());
    }

    @Test
    public void aStudentWhoseCameraAndMicrophoneWorkPassesTheCheckToTheBoard() {
        // the device has a front camera and a microphone, which hears a tone
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] pcm, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) pcm[offset + i] = (short) (i % 20 < 10 ? 6000 : -6000);
                return size;
            }
        });
        try {
            AIClassRoomActivity activity = open();
            Fragment check = activity.getSupportFragmentManager().findFragmentById(R.id.fl_check);
            answer(check, R.id.can_hear, "听得到");
            // the answer that agrees with what the engine detected comes first
            answer(check, R.id.check_yes, "看得见");
            answer(check, R.id.check_yes, "有波动");
            Idle.waitFor(1000, null);

            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_white) instanceof AIWhiteBoardFragment);
            assertEquals(View.GONE, activity.findViewById(R.id.fl_check).getVisibility());
        } finally {
            ShadowCamera.clearCameraInfo();
            ShadowAudioRecord.clearSource();
        }
    }

    @Test
    public void theSpeakerClipIsReleasedWhenTheAnswerPlaysTheNextClip() {
        AIClassRoomActivity activity = open();
        AIDeviceCheckFragment check = (AIDeviceCheckFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_check);
        TextView canHear = check.requireView().findViewById(R.id.can_hear);
        for (int i = 0; i < 60 && !canHear.isShown(); i++) Idle.waitFor(100, null);
        android.media.MediaPlayer speakerClip = check.getAiMediaPlayer().getMediaPlayer();

        answer(check, R.id.can_hear, "听得到");

        // the answer plays its reply on a new player: the speaker clip's player is released
        assertTrue(check.getAiMediaPlayer().getMediaPlayer() != speakerClip);
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(speakerClip).getState());
    }

    private static void answer(Fragment check, int id, String text) {
        TextView button = check.requireView().findViewById(id);
        for (int i = 0; i < 80 && !(button.isShown() && text.contentEquals(button.getText())); i++) Idle.waitFor(100, null);
        assertEquals(text, button.getText().toString());
        button.performClick();
    }
}
