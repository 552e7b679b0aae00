/*
 * Binds the views of the comment screen's layout to CommentListActivity's fields and sends clicks
 * on the send button to its onViewClicked method. The constructor throws, naming the field, if any
 * view id is missing or the view has the wrong type. unbind nulls every bound field and removes
 * the button's listener, and may only be called once.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  /**
   * Kept only so unbind can detach the send button's listener.
   */
  private View viewIbSendMessage;

  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rvComments, "field 'rvComments'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    // One lookup serves both the ibSendMessage field and the click handler, as the description
    // string says.
    view = Utils.findRequiredView(source, R.id.ib_sendMessage, "field 'ibSendMessage' and method 'onViewClicked'");
    target.ibSendMessage = Utils.castView(view, R.id.ib_sendMessage, "field 'ibSendMessage'", Button.class);
    viewIbSendMessage = view;
    // The debouncing listener ignores a second click while the first is being handled, so one
    // double tap sends one comment; onViewClicked takes no view, unlike the date-field handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    CommentListActivity target = this.target;
    // Guards against a second unbind: the target is cleared here, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.tvError = null;
    target.rvComments = null;
    target.progressBar = null;
    target.etMessage = null;
    target.ibSendMessage = null;
    target.cardView = null;

    // The listener refers to the activity, so it is removed along with the fields to stop the
    // button holding it.
    viewIbSendMessage.setOnClickListener(null);
    viewIbSendMessage = null;
  }
}
