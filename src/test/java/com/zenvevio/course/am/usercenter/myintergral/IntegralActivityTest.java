/*
 * Checks that the points history screen shows each record in the student's data as its description
 * and a signed amount. The student logs in before the activity is built. Pending work settles
 * before the list is laid out and searched.
 */
package com.zenvevio.course.am.usercenter.myintergral;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.usercenter.MeTabTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

/** The points history (opened after an exchange): the student's points records from the data, newest first. */
public class IntegralActivityTest extends MeTabTest {

    @Override
    protected String data() {
        // Two records: type 1.0 with 20 points, expected on screen as +20, and type 2.0 with 100
        // points, expected as -100.
        return student("{\"pointsHistory\":[{\"type\":\"1.0\",\"points\":20,\"description\":\"完成作业\",\"inTime\":1700000000000},"
                + "{\"type\":\"2.0\",\"points\":100,\"description\":\"兑换学习卡\",\"inTime\":1700000100000}]}", null);
    }

    @Test
    public void theHistoryShowsWhatWasEarnedAndSpent() {
        logIn();
        IntegralActivity history = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        Idle.settle(null);
        RecyclerView rows = ((SuperRecyclerView) history.findViewById(R.id.superrecycler_view)).getRecyclerView();
        // A RecyclerView creates and binds its row views only during layout, so without this pass
        // find would see no rows. 720 by 2560 leaves room for both rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 2560);
        assertNotNull(find(rows, "完成作业"));
        assertNotNull(find(rows, "+20"));
        assertNotNull(find(rows, "兑换学习卡"));
        assertNotNull(find(rows, "-100"));
    }
}
