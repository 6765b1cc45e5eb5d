/*
 * Binds the views of the WorkDetailActivity answering screen into its fields. Clicks on six views
 * (save-and-back, submit, index, add image, previous, next) go to the activity's onViewClicked
 * along with the clicked view. The constructor needs the layout to exist under source and stops at
 * the first missing or mistyped view, leaving the fields before it set. The six clickable views
 * are also kept here so unbind can detach their listeners after clearing the fields; unbind works
 * only once.
 */
package com.zenvevio.course.am.afterwork;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;

public class WorkDetailActivity_ViewBinding implements Unbinder {
  private WorkDetailActivity target;
  /**
   * One reference per clickable view. unbind removes the listeners through these because the
   * matching activity fields are already null by the time it gets there.
   */
  private View view_tv_save_back;
  private View view_tv_submit;
  private View view_tv_index;
  private View view_img_add;
  private View view_tv_pre;
  private View view_tv_next;

  @UiThread
  public WorkDetailActivity_ViewBinding(final WorkDetailActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = Utils.castView(view, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = Utils.castView(view, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    // Save-and-back and submit share onViewClicked with the navigation views, so that method must
    // branch on the view id to decide whether to save, submit or move.
    view = Utils.findRequiredView(source, R.id.tv_save_back, "field 'tvSaveBack' and method 'onViewClicked'");
    target.tvSaveBack = Utils.castView(view, R.id.tv_save_back, "field 'tvSaveBack'", TextView.class);
    view_tv_save_back = view;
    // ButterKnife's debounce flag is static, so it spans all of these listeners. A tap on submit
    // in the same frame as a tap on next is dropped, not just a repeat of the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view_tv_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_index, "field 'tvIndex' and method 'onViewClicked'");
    target.tvIndex = Utils.castView(view, R.id.tv_index, "field 'tvIndex'", TextView.class);
    view_tv_index = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_answer, "field 'tvHasAnswer'");
    target.tvHasAnswer = Utils.castView(view, R.id.tv_has_answer, "field 'tvHasAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = Utils.castView(view, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_select, "field 'rvSelect'");
    target.rvSelect = Utils.castView(view, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = Utils.castView(view, R.id.tv_text, "field 'tvText'", TextView.class);
    // imgAdd is checked against ImageView while the other clickable views are TextViews. Changing
    // its layout element to another class makes castView throw here.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    view_img_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_img, "field 'llImg'");
    target.llImg = Utils.castView(view, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
    target.llAnswer = Utils.castView(view, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_me, "field 'tvMe'");
    target.tvMe = Utils.castView(view, R.id.tv_me, "field 'tvMe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_my_answer, "field 'flMyAnswer'");
    target.flMyAnswer = Utils.castView(view, R.id.fl_my_answer, "field 'flMyAnswer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pre, "field 'tvPre' and method 'onViewClicked'");
    target.tvPre = Utils.castView(view, R.id.tv_pre, "field 'tvPre'", TextView.class);
    view_tv_pre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view_tv_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailActivity target = this.target;
    // One-shot: a second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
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
    // Without this, each view would keep a listener that captures the activity, so the views could
    // keep it reachable and still call onViewClicked after unbind.
    view_tv_save_back.setOnClickListener(null);
    view_tv_save_back = null;
    view_tv_submit.setOnClickListener(null);
    view_tv_submit = null;
    view_tv_index.setOnClickListener(null);
    view_tv_index = null;
    view_img_add.setOnClickListener(null);
    view_img_add = null;
    view_tv_pre.setOnClickListener(null);
    view_tv_pre = null;
    view_tv_next.setOnClickListener(null);
    view_tv_next = null;
  }
}
