/*
 * Hosts UploadImgDialogFragment on an otherwise empty screen. openUploadPicActivity passes the
 * lesson id and uid as extras, onCreate gives them to a new dialog, and a fragment lifecycle
 * callback finishes the activity once that dialog is destroyed.
 */
package com.zenvevio.course.am.uploadpic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenvevio.course.am.currentlesson.dialog.UploadImgDialogFragment;

/**
 * Uploads pictures for a lesson (opened by currentlesson.LessonBottomFragment): shows the lesson's
 * upload dialog, UploadImgDialogFragment, and closes with it.
 */
public class UploadPicActivity extends AppCompatActivity {
    private static final String LESSON_ID = "lessonId";
    private static final String LESSON_UID = "lessonUid";

    public static void openUploadPicActivity(Context context, String lessonId, String lessonUid) {
        Intent intent = new Intent(context, UploadPicActivity.class);
        intent.putExtra(LESSON_ID, lessonId);
        intent.putExtra(LESSON_UID, lessonUid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the dialog is shown so its destruction is always seen. The false
        // argument limits the callback to this manager's own fragments, not their child fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // A configuration change such as rotation destroys and recreates the dialog, and
                // isChangingConfigurations keeps the activity open through it.
                if (f instanceof UploadImgDialogFragment && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
        // On recreation the fragment manager restores the dialog itself, so showing a new one here
        // would stack a second dialog.
        if (savedInstanceState == null) {
            UploadImgDialogFragment dialog = new UploadImgDialogFragment();
            dialog.setLessonId(getIntent().getStringExtra(LESSON_ID));
            dialog.setLessonUid(getIntent().getStringExtra(LESSON_UID));
            dialog.show(getSupportFragmentManager(), UploadImgDialogFragment.TAG);
        }
    }
}
