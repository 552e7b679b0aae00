/*
 * Binds the views of AddAcademicActivity's layout into that activity's fields by id, using the
 * given source view as the root. Every lookup is required, so a missing id or a view of the wrong
 * type fails at construction. The floating action button also gets a click listener that calls the
 * activity's onViewClicked. unbind clears the fields and the listener, and it can run only once
 * per binding.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public class AddAcademicActivity_ViewBinding implements Unbinder {
  private AddAcademicActivity target;

  /**
   * Kept apart from target.fabAdd so unbind can still remove the click listener after the target's
   * fields have been set to null.
   */
  private View fabAddView;

  public AddAcademicActivity_ViewBinding(final AddAcademicActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", MaterialEditText.class);
    target.etDetails = Utils.findRequiredViewAsType(source, R.id.etDetails, "field 'etDetails'", MaterialEditText.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabs'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // The description names both the field and the click method, so a lookup failure reports both
    // uses of this one view.
    View view = Utils.findRequiredView(source, R.id.fab_add, "field 'fabAdd' and method 'onViewClicked'");
    target.fabAdd = Utils.castView(view, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
    fabAddView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etConclusion = Utils.findRequiredViewAsType(source, R.id.etConclusion, "field 'etConclusion'", MaterialEditText.class);
    target.ivModality = Utils.findRequiredViewAsType(source, R.id.ivModality, "field 'ivModality'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddAcademicActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.etTitle = null;
    target.etDetails = null;
    target.tabs = null;
    target.recyclerView = null;
    target.tvError = null;
    target.fabAdd = null;
    target.etConclusion = null;
    target.ivModality = null;

    // Removing the listener stops the button from calling back into an activity whose views are
    // gone.
    fabAddView.setOnClickListener(null);
    fabAddView = null;
  }
}
