package com.zenvevio.course.am.afterwork;

import android.content.Context;
import android.content.Intent;

/**
 * Homework report of a test lesson with the teacher's newer review (total comment): the homework report
 * screen for the homework, opened for the given user.
 */
public class NewWorkReportActivity extends WorkReportActivity {

    public static void enter(Context context, String homeworkId, String userId) {
        Intent intent = new Intent(context, NewWorkReportActivity.class);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }
}
