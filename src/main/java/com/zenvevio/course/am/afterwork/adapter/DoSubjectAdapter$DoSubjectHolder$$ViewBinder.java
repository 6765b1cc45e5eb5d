package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

/**
 * Binder for the holder's four views. findRequiredView fails at bind time if any of these ids is
 * missing from do_subject_item.
 */
public class DoSubjectAdapter$DoSubjectHolder$$ViewBinder<T extends DoSubjectAdapter.DoSubjectHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view,R.id.tv_title, "field 'tvTitle'");

        view = (View) finder.findRequiredView(source, R.id.tv_wrong, "field 'tvWrong'");
        target.tvWrong = (TextView) finder.castView(view,R.id.tv_wrong, "field 'tvWrong'");

        view = (View) finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
        target.tvDetail = (TextView) finder.castView(view,R.id.tv_detail, "field 'tvDetail'");

        view = (View) finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivBg = (ImageView) finder.castView(view,R.id.iv_bg, "field 'ivBg'");

    }



    /**
     * Clears the view references so the holder stops pointing at views once they are unbound.
     */
    @Override
    public void unbind(final T target) {
        target.tvTitle = null;
        target.tvWrong = null;
        target.tvDetail = null;
        target.ivBg = null;

    }

}
