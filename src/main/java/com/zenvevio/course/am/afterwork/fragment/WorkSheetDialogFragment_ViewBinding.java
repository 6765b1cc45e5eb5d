/*
 * Wires WorkSheetDialogFragment to its layout in one pass in the constructor and undoes it in
 * unbind. The layout repeats one pattern for four groups (choose, subjective, other and
 * testscore): a wrapper view, a RecyclerView, a plain view, a count TextView and a line, plus a
 * title and the submit button. Both clickable views share onViewClicked, which has to tell them
 * apart by id.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

/**
 * Binder of the answer-sheet dialog: its sections, counts and lists; iv_back and tv_submit route to onViewClicked.
 */
public class WorkSheetDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null here means the bindings are already
   * gone.
   */
  private WorkSheetDialogFragment target;

  /**
   * The clickable views are kept separately so unbind can detach their listeners; iv_back has no
   * field on the target at all.
   */
  private View viewIvBack;

  private View viewTvSubmit;

  @UiThread
  public WorkSheetDialogFragment_ViewBinding(final WorkSheetDialogFragment target, View source) {
    this.target = target;

    View view;
    // Fields typed as a plain View take findRequiredView's result directly; findRequiredViewAsType
    // also casts to the given class. Both fail with the quoted description when the id is not in
    // source.
    target.llChooseWrap = Utils.findRequiredView(source, R.id.ll_choose_wrap, "field 'llChooseWrap'");
    target.rvChooseList = Utils.findRequiredViewAsType(source, R.id.rv_choose_list, "field 'rvChooseList'", RecyclerView.class);
    target.llSubjectiveWrap = Utils.findRequiredView(source, R.id.ll_subjective_wrap, "field 'llSubjectiveWrap'");
    target.rvSubjectiveList = Utils.findRequiredViewAsType(source, R.id.rv_subjective_list, "field 'rvSubjectiveList'", RecyclerView.class);
    target.llOtherWrap = Utils.findRequiredView(source, R.id.ll_other_wrap, "field 'llOtherWrap'");
    target.rvOtherList = Utils.findRequiredViewAsType(source, R.id.rv_other_list, "field 'rvOtherList'", RecyclerView.class);
    target.tvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_subject_title, "field 'tvSubjectTitle'", TextView.class);
    target.llTestscoreWrap = Utils.findRequiredView(source, R.id.ll_testscore_wrap, "field 'llTestscoreWrap'");
    target.rvTestscoreList = Utils.findRequiredViewAsType(source, R.id.rv_testscore_list, "field 'rvTestscoreList'", RecyclerView.class);
    target.viewChoose = Utils.findRequiredView(source, R.id.view_choose, "field 'viewChoose'");
    target.tvChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'tvChooseNum'", TextView.class);
    target.viewSubjective = Utils.findRequiredView(source, R.id.view_subjective, "field 'viewSubjective'");
    target.tvSubjectiveNum = Utils.findRequiredViewAsType(source, R.id.tv_subjective_num, "field 'tvSubjectiveNum'", TextView.class);
    target.viewOther = Utils.findRequiredView(source, R.id.view_other, "field 'viewOther'");
    target.tvOtherNum = Utils.findRequiredViewAsType(source, R.id.tv_other_num, "field 'tvOtherNum'", TextView.class);
    target.viewTestscore = Utils.findRequiredView(source, R.id.view_testscore, "field 'viewTestscore'");
    target.tvTestscoreNum = Utils.findRequiredViewAsType(source, R.id.tv_testscore_num, "field 'tvTestscoreNum'", TextView.class);
    target.lineChoose = Utils.findRequiredView(source, R.id.line_choose, "field 'lineChoose'");
    target.lineSubjective = Utils.findRequiredView(source, R.id.line_subjective, "field 'lineSubjective'");
    target.lineTestscore = Utils.findRequiredView(source, R.id.line_testscore, "field 'lineTestscore'");
    target.lineOther = Utils.findRequiredView(source, R.id.line_other, "field 'lineOther'");
    // tv_submit is both a field and a click target, so it is looked up once, cast for the field
    // with castView, and the same view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // The debouncing listener ignores a click that follows right after another, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both listeners pass the tapped view itself, so onViewClicked can branch on its id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    WorkSheetDialogFragment target = this.target;
    // A second unbind throws here instead of failing later on the listener views, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding its views after unbind; any later use of
    // these fields sees null.
    target.tvSubmit = null;
    target.llChooseWrap = null;
    target.rvChooseList = null;
    target.llSubjectiveWrap = null;
    target.rvSubjectiveList = null;
    target.llOtherWrap = null;
    target.rvOtherList = null;
    target.tvSubjectTitle = null;
    target.llTestscoreWrap = null;
    target.rvTestscoreList = null;
    target.viewChoose = null;
    target.tvChooseNum = null;
    target.viewSubjective = null;
    target.tvSubjectiveNum = null;
    target.viewOther = null;
    target.tvOtherNum = null;
    target.viewTestscore = null;
    target.tvTestscoreNum = null;
    target.lineChoose = null;
    target.lineSubjective = null;
    target.lineTestscore = null;
    target.lineOther = null;

    // Removing the listeners stops the views from holding anonymous listeners that still reference
    // the fragment.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
