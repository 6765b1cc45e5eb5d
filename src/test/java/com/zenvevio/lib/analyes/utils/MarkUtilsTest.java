package com.zenvevio.lib.analyes.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The whiteboard's point marks: numbered per page, a page's numbering going on when the class turns back to it. */
@RunWith(RobolectricTestRunner.class)
public class MarkUtilsTest {

    @Test
    public void aPageKeepsItsNumberingAfterAnotherCoursewareWasLoaded() {
        MarkUtils marks = new MarkUtils();
        // as the history manager calls it: a new courseware loads, then its first page is shown
        marks.saveMarkIndexById(0, "slides-1");
        marks.setMarkIndexCachById("slides-2");
        marks.saveMarkIndex(0);
        // three points on page 0, then to page 1 and back
        assertEquals(Arrays.asList(0, 1, 2), marks.setMarkInfo(new float[]{1, 1, 2, 2, 3, 3}));
        marks.saveMarkIndex(0);
        marks.saveMarkIndex(1);
        marks.updateMarkIndex(0);
        // the next point on page 0 goes on after the three
        assertEquals(Arrays.asList(3), marks.setMarkInfo(new float[]{4, 4}));
    }
}
