/*
 * Connects the twelve view fields of HomeTopicAdapter.TopicViewHolder to views in a topic card and
 * releases them again. The constructor resolves each id with findRequiredViewAsType, which throws
 * if a view is absent or of the wrong type, so the card layout must contain all twelve. unbind
 * first nulls its target reference, so a second call throws IllegalStateException. It then sets
 * every field back to null so the holder no longer points at the views.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.exposure.ExposureView;
import com.zenvevio.course.am.R;

public class HomeTopicAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  private HomeTopicAdapter.TopicViewHolder target;

  @UiThread
  public HomeTopicAdapter$TopicViewHolder_ViewBinding(HomeTopicAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when the lookup fails.
    target.subjectNameView = Utils.findRequiredViewAsType(source, R.id.topic_subject_name, "field 'subjectNameView'", TextView.class);
    target.topicItemCountView = Utils.findRequiredViewAsType(source, R.id.topic_item_count, "field 'topicItemCountView'", TextView.class);
    target.finishNumView = Utils.findRequiredViewAsType(source, R.id.topic_finish_count, "field 'finishNumView'", TextView.class);
    target.chapterNum1View = Utils.findRequiredViewAsType(source, R.id.topic_chapter_num_1, "field 'chapterNum1View'", TextView.class);
    target.chapterName1View = Utils.findRequiredViewAsType(source, R.id.topic_chapter_name_1, "field 'chapterName1View'", TextView.class);
    target.chapterNum2View = Utils.findRequiredViewAsType(source, R.id.topic_chapter_num_2, "field 'chapterNum2View'", TextView.class);
    target.chapterName2View = Utils.findRequiredViewAsType(source, R.id.topic_chapter_name_2, "field 'chapterName2View'", TextView.class);
    target.chapterNum3View = Utils.findRequiredViewAsType(source, R.id.topic_chapter_num_3, "field 'chapterNum3View'", TextView.class);
    target.chapterName3View = Utils.findRequiredViewAsType(source, R.id.topic_chapter_name_3, "field 'chapterName3View'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.topic_top_img, "field 'imageView'", ImageView.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_Layout, "field 'totalLayout'", FrameLayout.class);
    target.mEvExposure = Utils.findRequiredViewAsType(source, R.id.ev_exposure, "field 'mEvExposure'", ExposureView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopicAdapter.TopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated unbind hits the null check above.
    this.target = null;

    target.subjectNameView = null;
    target.topicItemCountView = null;
    target.finishNumView = null;
    target.chapterNum1View = null;
    target.chapterName1View = null;
    target.chapterNum2View = null;
    target.chapterName2View = null;
    target.chapterNum3View = null;
    target.chapterName3View = null;
    target.imageView = null;
    target.totalLayout = null;
    target.mEvExposure = null;
  }
}
