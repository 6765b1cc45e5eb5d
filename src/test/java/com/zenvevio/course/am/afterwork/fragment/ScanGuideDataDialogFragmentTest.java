package com.zenvevio.course.am.afterwork.fragment;

import androidx.fragment.app.FragmentActivity;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The homework scan guide: it opens over its screen and lays its steps out in its own root layout. */
public class ScanGuideDataDialogFragmentTest extends StandInServerTest {

    @Test
    public void theGuideOpensOnTheRootLayoutItsLayoutDeclares() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScanGuideDataDialogFragment guide = new ScanGuideDataDialogFragment();
        guide.show(activity.getSupportFragmentManager(), "scan_guide");
        Idle.settle(null);

        assertTrue(guide.getDialog().isShowing());
        assertSame(guide.getView().findViewById(R.id.rootLayout), guide.rootLayout);
    }
}
