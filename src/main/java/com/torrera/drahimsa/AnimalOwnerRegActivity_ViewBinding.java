/*
 * Looks up seven views under the given root and stores them in the activity's fields. It also
 * keeps the two clickable views in its own fields so that unbind() can detach their listeners.
 * Both listeners pass on the clicked view itself, so onViewClicked tells them apart by its id.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Binds AnimalOwnerRegActivity's views to its fields. The category field and the submit button
 * also send clicks to onViewClicked, and unbind() undoes both the fields and the listeners.
 */
public class AnimalOwnerRegActivity_ViewBinding implements Unbinder {
  private AnimalOwnerRegActivity target;

  /**
   * Held only so unbind() can remove the listener; the activity's etCategory field is cleared
   * separately.
   */
  private View categoryView;

  private View submitView;

  public AnimalOwnerRegActivity_ViewBinding(final AnimalOwnerRegActivity target, View source) {
    this.target = target;

    // Reused for the two views that need both a lookup and a listener.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", MaterialEditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", MaterialEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", MaterialEditText.class);
    // The lookup and the cast are split so the untyped View can take the listener. The message
    // names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.etCategory, "field 'etCategory' and method 'onViewClicked'");
    target.etCategory = Utils.castView(view, R.id.etCategory, "field 'etCategory'", MaterialEditText.class);
    categoryView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been posted back. This keeps a fast double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", MaterialEditText.class);
    // The submit button has no field in the activity; its only binding is this listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AnimalOwnerRegActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etMobile = null;
    target.etCategory = null;
    target.etAddress = null;

    // Listeners are removed before the view references are dropped, so later clicks no longer
    // reach the cleared activity.
    categoryView.setOnClickListener(null);
    categoryView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
