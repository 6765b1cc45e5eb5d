/*
 * Wires a PublicLessonFragment to its inflated layout. The constructor finds each required view
 * under source by id, casts it to the field's type and stores it on the fragment. It also hooks
 * three views to the fragment's single onViewClicked method. unbind later drops those field
 * references. The constructor needs the layout to exist already and runs on the UI thread, and
 * unbind may run only once per binding.
 */
package com.zenvevio.course.am.publicclass;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.lib.common.customview.viewpage.CircleIndicator;
import com.zenvevio.lib.common.customview.viewpage.LoopViewPager;

public class PublicLessonFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment; it is null once unbound, which is how a second
   * unbind is detected.
   */
  private PublicLessonFragment target;

  @UiThread
  public PublicLessonFragment_ViewBinding(final PublicLessonFragment target, View source) {
    this.target = target;
    View view;
    // Each lookup throws if the id is missing from source, naming the field in the message, so a
    // layout without the matching view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = Utils.castView(view, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.pager_banner, "field 'pagerBanner'");
    target.pagerBanner = Utils.castView(view, R.id.pager_banner, "field 'pagerBanner'", LoopViewPager.class);
    view = Utils.findRequiredView(source, R.id.pageIndicatorView, "field 'circleIndicator'");
    target.circleIndicator = Utils.castView(view, R.id.pageIndicatorView, "field 'circleIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onViewClicked'");
    target.tvGrade = Utils.castView(view, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    // The grade, subject and tv_me_class taps all go to one onViewClicked, which must tell them
    // apart by the view passed in; the debouncing listener ignores a tap that follows too closely
    // on one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onViewClicked'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llc_select, "field 'llcSelect'");
    target.llcSelect = Utils.castView(view, R.id.llc_select, "field 'llcSelect'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.superrecycler_view, "field 'superrecyclerView'");
    target.superrecyclerView = Utils.castView(view, R.id.superrecycler_view, "field 'superrecyclerView'", SuperRecyclerView.class);
    // This view is bound only for its click, so no field is set and unbind has nothing to clear
    // for it.
    view = Utils.findRequiredView(source, R.id.tv_me_class, "method 'onViewClicked'");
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
    PublicLessonFragment target = this.target;
    // A second call fails here instead of quietly nulling fields on a fragment already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.loadLayout = null;
    target.pagerBanner = null;
    target.circleIndicator = null;
    target.tvGrade = null;
    target.tvSubject = null;
    target.llcSelect = null;
    target.superrecyclerView = null;
  }
}
