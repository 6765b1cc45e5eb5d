/*
 * ButterKnife binding for MessageListActivity. Each of the five views is found by id, failing if
 * missing, then cast to its field's type, failing if the class differs. The view is then stored in
 * the activity, and unbind clears the same fields. The field name in each message identifies the
 * failing field. Note that the id message_leave_word is bound to messageSendButton.
 */
package com.zenvevio.course.am.message;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;
    // A single scratch variable, reused for each lookup before its cast.
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.message_leave_word, "field 'messageSendButton'");
    target.messageSendButton = Utils.castView(view, R.id.message_leave_word, "field 'messageSendButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.message_edit, "field 'editText'");
    target.editText = Utils.castView(view, R.id.message_edit, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = Utils.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.send_message_layout, "field 'mSendLayout'");
    target.mSendLayout = Utils.castView(view, R.id.send_message_layout, "field 'mSendLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clearing these drops the activity's references to its views after unbind.
    target.toolbar = null;
    target.messageSendButton = null;
    target.editText = null;
    target.mSuperRecyclerView = null;
    target.mSendLayout = null;
  }
}
