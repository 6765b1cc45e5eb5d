/*
 * Looks up the title, image and read-count views of a news row under the given root view and
 * stores them in the holder's fields; unbind releases the holder and nulls all three fields.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.lib.common.customview.CustomTextView;
import com.zenvevio.lib.play.R;

public class HomeNewsAdapter$NewsHolder_ViewBinding implements Unbinder {
  private HomeNewsAdapter.NewsHolder target;

  @UiThread
  public HomeNewsAdapter$NewsHolder_ViewBinding(HomeNewsAdapter.NewsHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the layout lacks the id or the view has another type, an
    // exception is thrown while the row is being created.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgNews = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.img_news, "field 'imgNews'", ImageView.class);
    target.tvLookCount = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_look_count, "field 'tvLookCount'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewsAdapter.NewsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgNews = null;
    target.tvLookCount = null;
  }
}
