/*
 * Checks that the home page's AI prompt waits for the poster of the day and then leads into the AI
 * classroom. data() seeds an unpassed AI lesson in state 1 and one home poster. logIn() also
 * grants the camera, audio, storage and phone permissions and sets up Wi-Fi before the frame is
 * built. The test closes the poster, finds the prompt among HomeFragment's child fragments and
 * taps its entry.
 */
package com.zenvevio.course.am.ai;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.dialog.NewcomerPackageDialog;
import com.zenvevio.course.am.afterwork.PracticeTesting;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.framework.FrameTesting;
import com.zenvevio.course.am.homepage.HomeFragment;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page prompts a student who has not passed the AI lesson (after the poster of the day), and the prompt leads into it. */
public class AiTestDialogTest extends StandInServerTest {

    @Override
    protected String data() {
        // The AI lesson has showAi true in state 1, and the one gift poster has the feature
        // home_poster.
        return PracticeTesting.data("\"aiLesson\":{\"10001\":{\"state\":1,\"showAi\":true,\"lessonUid\":\"ai-10001\"}},"
                + "\"frame\":{\"giftPosters\":[{\"id\":\"p1\",\"feature\":\"home_poster\",\"displayRule\":0,\"label\":\"寒假学习计划\"}]}");
    }

    @Before
    public void logIn() {
        PracticeTesting.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        FrameTesting.onWifi();
    }

    @After
    public void logOut() {
        PracticeTesting.logOut();
    }

    @Test
    public void theAiPromptLeadsIntoTheAiLesson() {
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // Three seconds let the frame's start requests answer and the poster dialog appear.
        Idle.waitFor(3000, null);
        // the start dialogs come one at a time: the prompt waits for the poster of the day to be closed
        NewcomerPackageDialog poster = (NewcomerPackageDialog) frame.getSupportFragmentManager().findFragmentByTag("NewcomerPackageDialog");
        // While the poster is open no showAi request has been logged; the trailing space matches
        // only that exact path.
        assertFalse(server.log().toString(), server.log().toString().contains("lesson/showAi "));
        PracticeTesting.tap(poster.getView().findViewById(R.id.img_close));
        Idle.waitFor(1000, null);
        AiTestDialog prompt = null;
        // The prompt belongs to HomeFragment's child fragment manager, so each HomeFragment is
        // searched.
        for (Fragment f : frame.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) prompt = (AiTestDialog) f.getChildFragmentManager().findFragmentByTag("AiTestDialog");
        }
        // The server log is the failure message, showing which requests were made.
        assertTrue(server.log().toString(), prompt != null && prompt.isAdded());

        PracticeTesting.tap(prompt.getView().findViewById(R.id.tvEnter));
        Idle.waitFor(1000, null);
        // Tapping tvEnter starts the AI classroom.
        assertEquals(AIClassRoomActivity.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
    }
}
