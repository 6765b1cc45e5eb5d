/*
 * Binds the activity's annotated view fields by looking up each id under a root view, casting it
 * to the declared type and assigning it. unbind clears the fields. The one-argument constructor
 * uses the activity's decor view as that root.
 */
package com.zenvevio.course.am.studyrecord;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.studyrecord.view.seekbar.SeekBarRelativeLayout;

public class AddScoreStep2Activity_ViewBinding  implements Unbinder {
    private AddScoreStep2Activity target;

    @UiThread
    public AddScoreStep2Activity_ViewBinding(AddScoreStep2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddScoreStep2Activity_ViewBinding(AddScoreStep2Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is absent or the view
        // has another type, so the layout must contain every id listed.
        target.seeklayout = Utils.findRequiredViewAsType(source, R.id.seeklayout, "field 'seeklayout'", SeekBarRelativeLayout.class);
        // The toolbar id comes from the library's R class, matching the @BindView on the activity
        // field.
        target.toolbar = Utils.findRequiredViewAsType(source, com.miguelbcr.ui.rx_paparazzo.library.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.idFlowlayoutType = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_type, "field 'idFlowlayoutType'", TagFlowLayout.class);
        target.seekValue = Utils.findRequiredViewAsType(source, R.id.seek_value, "field 'seekValue'", TextView.class);
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
        target.btnSubmit= Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.titleType= Utils.findRequiredViewAsType(source, R.id.title_type, "field 'titleType'", TextView.class);
        target.actualScore= Utils.findRequiredViewAsType(source, R.id.actual_score, "field 'actualScore'", TextView.class);
        target.txtFull= Utils.findRequiredViewAsType(source, R.id.txt_full, "field 'txtFull'", TextView.class);
        target.classScore= Utils.findRequiredViewAsType(source, R.id.class_score, "field 'classScore'", EditText.class);
        target.gradeScore= Utils.findRequiredViewAsType(source, R.id.grade_score, "field 'gradeScore'", EditText.class);
      }

    @Override
    @CallSuper
    public void unbind() {
        AddScoreStep2Activity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of silently
        // passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so the binder itself stops
        // holding the activity.
        this.target = null;

        target.seeklayout= null;
        target.toolbar = null;
        target.idFlowlayoutType= null;
        target.seekValue= null;
        target.seekbar= null;
        target.btnSubmit= null;
        target.titleType= null;
        target.actualScore= null;
        target.txtFull= null;
        target.classScore= null;
        target.gradeScore= null;
    }

}
