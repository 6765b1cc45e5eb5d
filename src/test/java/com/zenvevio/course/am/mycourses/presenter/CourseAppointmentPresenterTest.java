package com.zenvevio.course.am.mycourses.presenter;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.mycourses.CourseTests;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Booking a trial lesson from the empty 1对1 tab: the booked test lesson is then on the tab. */
public class CourseAppointmentPresenterTest extends StandInServerTest {

    @Override
    protected String data() {
        return oneStudent().replaceFirst("}$", ",\"courses\":{\"subjects\":{\"math\":{\"text\":\"数学\"}},"
                + "\"grades\":{\"5\":\"五年级\"},\"invite\":{\"gradeSubject\":[{\"grade\":\"五年级\",\"subject\":[\"数学\",\"英语\"]}],"
                + "\"weekTime\":[\"周六\"],\"dayTime\":[\"18:00-19:00\"]}}}");
    }

    @After
    public void logOut() {
        CourseTests.logOut();
    }

    private static FrameActivity openCoursesTabAsStudent() {
        CourseTests.logIn();
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        CourseTests.openCoursesTab(frame);
        return frame;
    }

    /** Taps the tab's trial booking and returns the booking dialog it opens. */
    private static DialogFragment openBooking(FrameActivity frame) {
        CourseTests.tap(frame.getWindow().getDecorView(), frame.getString(R.string.courses_book_trial));
        Idle.settle(null);
        return (DialogFragment) frame.getSupportFragmentManager().findFragmentByTag("invite");
    }

    @Test
    public void bookingATrialPutsATestLessonOnTheTab() {
        FrameActivity frame = openCoursesTabAsStudent();
        DialogFragment booking = openBooking(frame);
        View form = booking.getView();
        // the student's grade among the choices, with that grade's subjects
        assertTrue(CourseTests.texts(form).toString(), CourseTests.texts(form).containsAll(java.util.Arrays.asList("五年级", "数学", "英语")));
        form.findViewById(R.id.bookIB).performClick();
        Idle.waitFor(1000, null);

        assertTrue(server.log().contains("POST zma-stu-login/api/user/appoint -> 1"));
        assertEquals(1, server.data().getAsJsonObject("courses").getAsJsonArray("bookings").size());
        // no time or teacher style was chosen: neither is sent
        com.google.gson.JsonObject booked = server.data().getAsJsonObject("courses").getAsJsonArray("bookings").get(0).getAsJsonObject();
        assertTrue(booked.toString(), booked.get("dayTime").isJsonNull() && booked.get("teacherStyle").isJsonNull());
        // the tab reloads (AppointmentSuccess) and shows the booked lesson's steps
        List<String> texts = CourseTests.texts(frame.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("上课流程"));
        // the booked lesson's card names its subject
        assertEquals("数学", ((android.widget.TextView) frame.findViewById(R.id.lessonSubjectTv)).getText().toString());
    }

    @Test
    public void aGradeWithoutSubjectsHidesTheSubjectRow() {
        server.data().getAsJsonObject("courses").getAsJsonObject("invite").getAsJsonArray("gradeSubject")
                .get(0).getAsJsonObject().add("subject", new com.google.gson.JsonArray());
        FrameActivity frame = openCoursesTabAsStudent();
        DialogFragment booking = openBooking(frame);
        assertEquals(View.GONE, booking.getView().findViewById(R.id.subject_tag_layout).getVisibility());
    }
}
