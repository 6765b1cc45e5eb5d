/*
 * Hosts the device-check steps in the fragment_content container. It adds the first voice step on
 * a fresh start and leaves later steps to replace one another there. Two public flags are shared
 * with the step fragments: firstLessonCheck comes from the launch intent, and reAcquirePermission
 * is set when the permission dialog sends the user to the settings page.
 */
package com.zenvevio.course.am.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.cyvozo.lib.basic.utils.PermissionSettingPage;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.device.fragment.VoiceCheckStepOneFragment;

/**
 * 设备检测: hosts the check steps (microphone, speaker, camera, network), each a fragment in
 * fragment_content that replaces itself with the next one.
 */
public class DeviceCheckActivity extends BaseActivity {
    /**
     * Intent extra key read in onCreate; a missing extra means false.
     */
    public static final String FIRST_LESSON_CHECK = "firstLessonCheck";

    /** Checked before the first lesson: the last step's button enters the classroom. */
    public boolean firstLessonCheck;
    /** Set when the user went to the settings page for a permission; the step asks again on return. */
    public boolean reAcquirePermission;

    public static void enter(Context context) {
        enter(context, false);
    }

    public static void enter(Context context, boolean firstLessonCheck) {
        Intent intent = new Intent(context, DeviceCheckActivity.class);
        intent.putExtra(FIRST_LESSON_CHECK, firstLessonCheck);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK or Android refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "设备检测");
        firstLessonCheck = getIntent().getBooleanExtra(FIRST_LESSON_CHECK, false);
        // After recreation the FragmentManager restores whichever step was showing, so adding the
        // first step again would stack a second fragment in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_content, new VoiceCheckStepOneFragment())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_check;
    }

    /**
     * Tells the user a permission is missing and offers the app's settings page.
     */
    public void showPermissionDialog(String message) {
        // Showing a dialog on a finishing or destroyed activity fails with a window error, so the
        // request is dropped instead.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    // Set before the settings page opens, so the flag is already true when the
                    // activity resumes.
                    reAcquirePermission = true;
                    PermissionSettingPage.start(this);
                })
                .show();
    }
}
