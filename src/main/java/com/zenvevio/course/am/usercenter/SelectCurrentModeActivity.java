/*
 * Lets the user choose one of three class connection modes with radio buttons and saves the choice
 * as a string preference under CURRENTMODE. onCreate reads the saved string, falling back to the
 * combined value, and checks the matching radio. The save button maps the checked radio's id back
 * to one of the same three strings, shows a toast and closes the screen. Reading and writing must
 * use the same literals: any saved value other than the two single-mode strings checks mAllRadio.
 * onCreate expects the @BindView fields to be bound by the time super.onCreate returns.
 */
package com.zenvevio.course.am.usercenter;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.utils.PreferencesUtils;

public class SelectCurrentModeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.select_group)
    RadioGroup mSelectGroup;
    @BindView(R.id.conservation)
    Button mConservation;
    @BindView(R.id.webrtc_radio)
    RadioButton mWebrtcRadio;
    @BindView(R.id.agora_radio)
    RadioButton mAgoraRadio;
    @BindView(R.id.all_radio)
    RadioButton mAllRadio;
    /**
     * Preference key used by the read in onCreate and by every write in the save handler; any
     * other class reading the mode must use this same constant.
     */
    public static final String CURRENTMODE = "currentMode";

    @Override
    protected int getLayoutResId() {
        return R.layout.select_current_lesson_mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the toolbar title, which reads "choose the class connection mode".
        initToolbarBack(toolbar, "选择上课连接方式");

        // Three stored values are recognised: "zenvevio", "agora" and "agora,zenvevio"; the last is
        // also the default when nothing has been saved yet.
        String currentMode = PreferencesUtils.getString(this, CURRENTMODE, "agora,zenvevio");

        // The match is exact and case-sensitive, so a saved value that differs only in letter case
        // falls through to the else branch and checks mAllRadio.
        if (currentMode.equals("zenvevio")) {
            mWebrtcRadio.setChecked(true);
        } else if (currentMode.equals("agora")) {
            mAgoraRadio.setChecked(true);
        } else {
            mAllRadio.setChecked(true);
        }

        mConservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns -1 if no radio is checked. onCreate always checks one, but a -1 would
                // still reach the else branch and save the combined value.
                int radioButtonId = mSelectGroup.getCheckedRadioButtonId();
                if (radioButtonId == mWebrtcRadio.getId()) {
                    PreferencesUtils.putString(SelectCurrentModeActivity.this, CURRENTMODE, "zenvevio");
                } else if (radioButtonId == mAgoraRadio.getId()) {
                    PreferencesUtils.putString(SelectCurrentModeActivity.this, CURRENTMODE, "agora");
                } else {
                    PreferencesUtils.putString(SelectCurrentModeActivity.this, CURRENTMODE, "agora,zenvevio");
                }
                // The preference is written before the toast and finish, so the new mode is stored
                // before the screen closes.
                ToastDialog.showToast(SelectCurrentModeActivity.this, "保存成功");
                finish();
            }
        });
    }
}
