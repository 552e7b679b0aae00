/*
 * Connects CommentListActivity's view fields to views found by id in the given source view, and
 * routes the send button's clicks to onViewClicked. The constructor must run before the activity
 * uses these fields. unbind clears every field and removes the click listener, and can succeed
 * only once.
 */
package com.torrera.drahimsa.farmer.community;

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

import com.torrera.drahimsa.R;

public class CommentListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CommentListActivity target;

  /**
   * Kept only so unbind can remove the click listener from the button.
   */
  private View sendMessageView;

  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from the source view or the view has another type;
    // the quoted text names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rvComments, "field 'rvComments'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    // The send button is found once, then cast into the field and kept as the click source. Its
    // description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.ib_sendMessage, "field 'ibSendMessage' and method 'onViewClicked'");
    target.ibSendMessage = Utils.castView(view, R.id.ib_sendMessage, "field 'ibSendMessage'", Button.class);
    sendMessageView = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken because the field is cleared on the next line.
    CommentListActivity target = this.target;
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

    // Removing the listener leaves the button without its reference back to the activity.
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
  }
}
