/*
 * Copies view references out of a view tree into the fields of a UserInfoActivity. The constructor
 * looks up fifteen ids and stores each result in the matching field, and unbind clears those same
 * fields. Between the two calls the instance keeps the activity in its single field, which is what
 * makes unbind a one-time operation.
 */
package com.zenvevio.course.am.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class UserInfoActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null here is what marks the bindings as
     * already released.
     */
    private UserInfoActivity target;

    /**
     * Searches from the window's decor view, so the activity's layout must already be attached
     * (for example after setContentView); otherwise the required lookups throw.
     */
    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call searches source for the id, casts the view to the given
     * class and throws if the view is missing or of another class. The quoted string names the
     * field in that error.
     */
    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        // The toolbar id is read from com.dorlario.zml.R, while every other id below comes from
        // com.zenvevio.course.am.R.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mGradeName = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.grade_name, "field 'mGradeName'", TextView.class);
        target.mUserInfoBcg = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.user_info_bcg, "field 'mUserInfoBcg'", LinearLayout.class);
        target.mLocation = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.location, "field 'mLocation'", TextView.class);
        target.mEmail = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.email, "field 'mEmail'", TextView.class);
        target.mSex = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.sex, "field 'mSex'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.name, "field 'mName'", TextView.class);
        target.mUserImg = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.user_img, "field 'mUserImg'", ImageView.class);
        target.mNameLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.name_layout, "field 'mNameLayout'", LinearLayout.class);
        target.mEmailLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.email_layout, "field 'mEmailLayout'", LinearLayout.class);
        target.mSexLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.sex_layout, "field 'mSexLayout'", LinearLayout.class);
        target.mLocationLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.location_layout, "field 'mLocationLayout'", LinearLayout.class);
        target.mHeadLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.head_layout, "field 'mHeadLayout'", LinearLayout.class);
        target.mAddressLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.my_address, "field 'mAddressLayout'", LinearLayout.class);
        target.myGradeLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.my_grade_layout, "field 'myGradeLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means any later unbind is rejected and this instance no
        // longer holds the activity.
        this.target = null;

        // Exactly the fields filled by the constructor are nulled, so the activity keeps no views
        // after unbind.
        target.toolbar = null;
        target.mGradeName = null;
        target.mUserInfoBcg = null;
        target.mLocation = null;
        target.mEmail = null;
        target.mSex = null;
        target.mName = null;
        target.mUserImg = null;
        target.mNameLayout = null;
        target.mEmailLayout = null;
        target.mSexLayout = null;
        target.mLocationLayout = null;
        target.mHeadLayout = null;
        target.mAddressLayout = null;
        target.myGradeLayout = null;
    }
}
