/*
 * Finds the eight views of a downloaded-lesson row and assigns them to the holder's fields:
 * thumbnail, total, subject tag, title, time, choice mark, and the courseware and video click
 * areas. unbind() nulls them again. A missing id, or a view of a different class, makes
 * findRequiredViewAsType fail while the holder is being constructed. The title id is taken from
 * another module's R class rather than this module's.
 */
package com.zenvevio.course.am.download.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;

public class DownloadedListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private DownloadedListAdapter.ItemViewHolder target;

    @UiThread
    public DownloadedListAdapter$ItemViewHolder_ViewBinding(DownloadedListAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.ivLesson = Utils.findRequiredViewAsType(source, R.id.iv_lesson, "field 'ivLesson'", ImageView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", CustomTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
        target.rlKj = Utils.findRequiredViewAsType(source, R.id.rl_kj, "field 'rlKj'", RelativeLayout.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadedListAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first means a repeated unbind() throws the already-cleared exception
        // instead of running twice.
        this.target = null;

        target.ivLesson = null;
        target.tvTotal = null;
        target.tvFlag = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.ivChoose = null;
        target.rlKj = null;
        target.rlVideo = null;
    }
}
