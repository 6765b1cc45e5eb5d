package com.zenvevio.course.am.afterwork;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class WorkDetailActivity$$ViewBinder<T extends WorkDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
        target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
        view = finder.findRequiredView(source, R.id.tv_save_back, "field 'tvSaveBack' and method 'onViewClicked'");
        target.tvSaveBack = finder.castView(view, R.id.tv_save_back, "field 'tvSaveBack'");
        // Clicks on the six @OnClick views are routed through DebouncingOnClickListener, so a fast
        // repeat tap does not trigger onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex' and method 'onViewClicked'");
        target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_has_answer, "field 'tvHasAnswer'");
        target.tvHasAnswer = finder.castView(view, R.id.tv_has_answer, "field 'tvHasAnswer'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
        target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
        view = finder.findRequiredView(source, R.id.rv_select, "field 'rvSelect'");
        target.rvSelect = finder.castView(view, R.id.rv_select, "field 'rvSelect'");
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
        target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
        view = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
        target.imgAdd = finder.castView(view, R.id.img_add, "field 'imgAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_img, "field 'llImg'");
        target.llImg = finder.castView(view, R.id.ll_img, "field 'llImg'");
        view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
        target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
        view = finder.findRequiredView(source, R.id.tv_me, "field 'tvMe'");
        target.tvMe = finder.castView(view, R.id.tv_me, "field 'tvMe'");
        view = finder.findRequiredView(source, R.id.fl_my_answer, "field 'flMyAnswer'");
        target.flMyAnswer = finder.castView(view, R.id.fl_my_answer, "field 'flMyAnswer'");
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
        view = finder.findRequiredView(source, R.id.tv_pre, "field 'tvPre' and method 'onViewClicked'");
        target.tvPre = finder.castView(view, R.id.tv_pre, "field 'tvPre'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.scrollView = null;
        target.loadLayout = null;
        target.tvSaveBack = null;
        target.tvName = null;
        target.tvSubmit = null;
        target.tvType = null;
        target.tvIndex = null;
        target.tvHasAnswer = null;
        target.flContent = null;
        target.rvSelect = null;
        target.tvText = null;
        target.imgAdd = null;
        target.llImg = null;
        target.llAnswer = null;
        target.tvMe = null;
        target.flMyAnswer = null;
        target.tvTips = null;
        target.tvPre = null;
        target.tvNext = null;
    }
}
