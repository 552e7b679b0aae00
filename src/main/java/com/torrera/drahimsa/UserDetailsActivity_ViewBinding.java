/*
 * Binds UserDetailsActivity's view fields to views in an inflated layout, Butter Knife style. The
 * constructor looks up each id in source and assigns it to the field with the matching name.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, and the quoted
 * field name appears in that error. unbind nulls every field and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserDetailsActivity_ViewBinding implements Unbinder {
  private UserDetailsActivity target;

  public UserDetailsActivity_ViewBinding(UserDetailsActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.llData, "field 'llData'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    UserDetailsActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields so the binder keeps no
    // reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.ivUser = null;
    target.tvEmail = null;
    target.tvMobile = null;
    target.tvCity = null;
    target.tvAddress = null;
    target.llData = null;
    target.tvError = null;
  }
}
