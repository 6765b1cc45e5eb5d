package com.zenvevio.course.am.webview;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

public class ActiveWebActivity$$ViewBinder<T extends ActiveWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.bar_line, "field 'barLine'");
        target.barLine = view;
        view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
        target.pb = finder.castView(view, R.id.pb, "field 'pb'");
        view = finder.findRequiredView(source, R.id.web_active, "field 'webActive'");
        target.webActive = finder.castView(view, R.id.web_active, "field 'webActive'");
        view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
        target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.barLine = null;
        target.pb = null;
        target.webActive = null;
        target.loadLayout = null;
    }
}
