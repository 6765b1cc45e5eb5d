/*
 * Started through enter with grade and subject as intent extras. onCreate sets the toolbar title,
 * reads the two extras back and joins them into one info line. It then wires the confirm button to
 * finish, so the page closes back to whatever started it.
 */
package com.zenvevio.course.am.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;

/**
 * 预约成功：shown after a trial lesson was booked (CourseAppointmentPresenter), with the grade and subject
 * of the booking; "知道了" closes it.
 */
public class BookingSuccessActivity extends BaseActivity {

    private static final String EXTRA_GRADE = "grade";
    private static final String EXTRA_SUBJECT = "subject";

    /**
     * Either value may be null or empty; onCreate then simply leaves it out of the line.
     */
    public static void enter(Context context, String grade, String subject) {
        Intent intent = new Intent(context, BookingSuccessActivity.class);
        intent.putExtra(EXTRA_GRADE, grade);
        intent.putExtra(EXTRA_SUBJECT, subject);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_booking_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbarBack(toolbar, getString(R.string.booking_success));
        String grade = getIntent().getStringExtra(EXTRA_GRADE);
        String subject = getIntent().getStringExtra(EXTRA_SUBJECT);
        TextView info = findViewById(R.id.tv_booking_info);
        // Worked example: grade "Grade 3" and subject "Math" give "Grade 3 Math"; only one present
        // gives that one alone; neither gives an empty line.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(grade)) {
            text.append(grade);
        }
        if (!TextUtils.isEmpty(subject)) {
            // The separating space is added only when grade text precedes it, so the line never
            // starts with a space.
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(subject);
        }
        info.setText(text);
        findViewById(R.id.tv_booking_ok).setOnClickListener(v -> finish());
    }
}
