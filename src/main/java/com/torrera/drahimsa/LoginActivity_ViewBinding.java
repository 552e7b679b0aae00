/*
 * Connects LoginActivity's view fields and onViewClicked handler to views in the inflated layout.
 * The constructor looks up each view by id and fails when one is missing, and unbind releases
 * them. Both login buttons get debouncing listeners that forward to onViewClicked, and their views
 * are kept so unbind can remove those listeners.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBtnLogin;

  private View viewBtnLoginFarmer;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // string names the field in that error.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etEmail'", MaterialEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", MaterialEditText.class);
    target.btnSignup = Utils.findRequiredViewAsType(source, R.id.btnSignup, "field 'btnSignup'", Button.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    viewBtnLogin = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoginFarmer, "method 'onViewClicked'");
    viewBtnLoginFarmer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Works only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.btnSignup = null;
    target.tvForgetPassword = null;

    // Removing the listeners drops the buttons' references to the activity through target.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnLoginFarmer.setOnClickListener(null);
    viewBtnLoginFarmer = null;
  }
}
