/*
 * Binds the farmer login screen. It assigns the mobile-number field and the login button to the
 * activity, and sends clicks on both the login and signup buttons to onViewClicked through
 * debouncing listeners that drop rapid repeat taps. The clicked views are kept so unbind can
 * detach their listeners; unbind may run only once.
 */
package com.torrera.drahimsa.farmer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class LoginFarmerActivity_ViewBinding implements Unbinder {
  private LoginFarmerActivity target;

  private View loginButtonView;

  private View signupButtonView;

  public LoginFarmerActivity_ViewBinding(final LoginFarmerActivity target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The signup button has no field on the activity, so only its view is kept, for removing the
    // listener later.
    view = Utils.findRequiredView(source, R.id.btnSignup, "method 'onViewClicked'");
    signupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFarmerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.btnLogin = null;

    // Listeners are removed before the view references are dropped, so the detached views no
    // longer call into the activity.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    signupButtonView.setOnClickListener(null);
    signupButtonView = null;
  }
}
