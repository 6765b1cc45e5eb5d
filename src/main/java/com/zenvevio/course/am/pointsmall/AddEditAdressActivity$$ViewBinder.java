package com.zenvevio.course.am.pointsmall;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

/**
 * ButterKnife binder. Each findRequiredView fails if its id is missing from the layout.
 */
public class AddEditAdressActivity$$ViewBinder<T extends AddEditAdressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_shoujianren, "field 'etShoujianren'");
        target.etShoujianren = finder.castView(view, R.id.et_shoujianren, "field 'etShoujianren'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
        target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
        target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
        view = finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation'");
        target.rlLocation = finder.castView(view, R.id.rl_location, "field 'rlLocation'");
        view = finder.findRequiredView(source, R.id.tv_street, "field 'tvStreet'");
        target.tvStreet = finder.castView(view, R.id.tv_street, "field 'tvStreet'");
        view = finder.findRequiredView(source, R.id.rl_street, "field 'rlStreet'");
        target.rlStreet = finder.castView(view, R.id.rl_street, "field 'rlStreet'");
        view = finder.findRequiredView(source, R.id.et_detail, "field 'etDetail'");
        target.etDetail = finder.castView(view, R.id.et_detail, "field 'etDetail'");
    }

    @Override
    public void unbind(T target) {
        // Clears the view references so the activity no longer holds its views after unbind.
        target.etShoujianren = null;
        target.etMobile = null;
        target.tvLocation = null;
        target.rlLocation = null;
        target.tvStreet = null;
        target.rlStreet = null;
        target.etDetail = null;
    }
}
