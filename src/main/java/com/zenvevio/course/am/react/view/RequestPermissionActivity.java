/*
 * Requests permissions on behalf of a caller that starts this activity for a result. getIntent
 * packs the permission array and a tip text into extras. onCreate returns RESULT_OK straight away
 * when there is nothing to ask; otherwise it shows the system request. onRequestPermissionsResult
 * sets RESULT_OK only if every result is granted, shows the tips otherwise, and finishes in both
 * cases.
 */
package com.zenvevio.course.am.react.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;

/**
 * Asks for the given permissions and answers its caller: RESULT_OK once all are granted, else
 * RESULT_CANCELED after showing the tips.
 */
public class RequestPermissionActivity extends AppCompatActivity {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_TIPS = "tips";
    /**
     * The request code passed to requestPermissions. The result callback does not compare against
     * it.
     */
    private static final int REQUEST_CODE = 1;

    private String tips;

    /**
     * tips may be null or empty, in which case a refusal finishes silently.
     */
    public static Intent getIntent(Context context, String[] permissions, String tips) {
        Intent intent = new Intent(context, RequestPermissionActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        intent.putExtra(KEY_TIPS, tips);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        tips = getIntent().getStringExtra(KEY_TIPS);
        // A missing permissions extra counts as success. So does a list where every permission is
        // already held, and in that case no dialog appears.
        if (permissions == null || allGranted(permissions)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts false for an empty grantResults, as when the request is interrupted, so that case
        // ends with RESULT_CANCELED. Example: [GRANTED, DENIED] gives true, then true, then false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // The tips toast appears only on refusal and only if the text is non-empty.
        if (!granted && !StringUtils.isEmpty(tips)) {
            ToastUtil.showShortToast(tips);
        }
        // finish() always follows, so the activity never stays open after answering.
        setResult(granted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
