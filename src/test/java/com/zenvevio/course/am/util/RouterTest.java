/*
 * Checks two lookups through ARouter once the Application has set it up. A landscape-lesson jump
 * from PageJumpManager must start CurrentLessonActivity. The SerializationService found by its
 * interface must be the app's JsonServiceImpl and must write JSON.
 */
package com.zenvevio.course.am.util;

import android.content.Intent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvozo.portrait.classroom.control.PageJumpManager;
import com.zenvevio.course.am.currentlesson.CurrentLessonActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ARouter, set up by the Application, resolves the app's routes and its JSON service. */
public class RouterTest extends StandInServerTest {

    @Test
    public void lessonRouteOpensTheLandscapeClassroom() {
        PageJumpManager.jumpToLandscapeCurrentPage(RuntimeEnvironment.getApplication());
        // Settling first lets any work the jump posted run, so its activity start is in
        // Robolectric's queue before it is read.
        Idle.settle(null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CurrentLessonActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void jsonServiceIsFoundByItsInterface() {
        SerializationService json = ARouter.getInstance().navigation(SerializationService.class);
        assertTrue(json instanceof JsonServiceImpl);
        // A one-entry map gives one fixed output: the key a with the integer 1, and no spaces.
        assertEquals("{\"a\":1}", json.object2Json(Collections.singletonMap("a", 1)));
    }
}
