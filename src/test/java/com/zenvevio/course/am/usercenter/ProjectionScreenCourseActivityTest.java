/*
 * Opens the casting page with screenOpen and a casting course URL in the data, waits, and checks
 * that the casting popup shows the string for no device found.
 */
package com.zenvevio.course.am.usercenter;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.testing.Idle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TV casting: the course page opens the casting panel, which searches for receivers (none on this network). */
public class ProjectionScreenCourseActivityTest extends MeTabTest {

    @Override
    protected String data() {
        // screenOpen true and screenCourseUrl are the resource members the page reads for casting.
        return student("{}", "{\"resource\":{\"screenOpen\":true,\"screenCourseUrl\":\"{server}/files/user/cast-course.html\"}}");
    }

    @Test
    public void theCastingPanelSearchesAndReportsNoReceiver() {
        logIn();
        ProjectionScreenCourseActivity cast = Robolectric.buildActivity(ProjectionScreenCourseActivity.class).setup().get();
        // A fixed 1500 ms wait rather than a plain settle, giving the receiver search time to
        // finish before its state text is read.
        Idle.waitFor(1500, null);

        // The panel is a PopupWindow, not a dialog, so it is found through the application
        // shadow's latest popup.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        TextView state = panel.getContentView().findViewById(R.id.projection_searching);
        assertEquals(cast.getString(R.string.projection_search_no_device), state.getText().toString());
    }
}
