/*
 * Builds the native class-hours page for a profile with one subject's hours, lays out its list,
 * and checks that the subject name and the general and gift hours are shown.
 */
package com.zenvevio.course.am.usercenter;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.testing.Idle;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

/** The native class-hours page (classHourType 1): the hours of each subject from the data. */
public class SurplusSubjectTimeDetailActivityTest extends MeTabTest {

    @Override
    protected String data() {
        // One hours entry: a total of 20 with 16 general and 4 gift; the total is not asserted.
        return student("{\"hours\":[{\"allHoursTypeName\":\"数学\",\"allHoursValue\":\"20课时\",\"generalHoursTypeName\":\"普通课时\","
                + "\"generalHoursValue\":\"16课时\",\"giftHoursTypeName\":\"赠送课时\",\"giftHoursValue\":\"4课时\"}]}", null);
    }

    @Test
    public void theHoursOfEachSubjectAreShown() {
        logIn();
        SurplusSubjectTimeDetailActivity hours = Robolectric.buildActivity(SurplusSubjectTimeDetailActivity.class).setup().get();
        Idle.settle(null);
        RecyclerView list = hours.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // Measuring and laying out the list makes the RecyclerView bind its rows, without which
        // find() would see nothing.
        list.layout(0, 0, 720, 1280);
        assertNotNull(find(list, "数学"));
        assertNotNull(find(list, "16课时"));
        assertNotNull(find(list, "4课时"));
    }
}
