package com.zenvevio.course.am.message;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.message_leave_word, "field 'messageSendButton'");
    target.messageSendButton = finder.castView(view, R.id.message_leave_word, "field 'messageSendButton'");
    view = finder.findRequiredView(source, R.id.message_edit, "field 'editText'");
    target.editText = finder.castView(view, R.id.message_edit, "field 'editText'");
    view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    view = finder.findRequiredView(source, R.id.send_message_layout, "field 'mSendLayout'");
    target.mSendLayout = finder.castView(view, R.id.send_message_layout, "field 'mSendLayout'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.messageSendButton = null;
    target.editText = null;
    target.mSuperRecyclerView = null;
    target.mSendLayout = null;
  }
}
