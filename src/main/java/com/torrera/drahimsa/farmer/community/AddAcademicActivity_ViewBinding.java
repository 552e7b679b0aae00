/*
 * Looks up each view field of an AddAcademicActivity in the given root view by ID and type, and
 * routes clicks on the add button to onViewClicked. unbind nulls every view field and removes that
 * click listener, and each binding can be unbound only once.
 */
package com.torrera.drahimsa.farmer.community;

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
import com.torrera.drahimsa.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class AddAcademicActivity_ViewBinding implements Unbinder {
  private AddAcademicActivity target;

  /**
   * Keeps the add button apart from the activity field so unbind can still remove its listener
   * after that field is cleared.
   */
  private View fabAddView;

  public AddAcademicActivity_ViewBinding(AddAcademicActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", MaterialEditText.class);
    target.etModality = Utils.findRequiredViewAsType(source, R.id.etModality, "field 'etModality'", MaterialEditText.class);
    target.etDetails = Utils.findRequiredViewAsType(source, R.id.etDetails, "field 'etDetails'", MaterialEditText.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabs'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // The button is found as a plain view first, because the click listener and the typed field
    // both need it.
    View view = Utils.findRequiredView(source, R.id.fab_add, "field 'fabAdd' and method 'onViewClicked'");
    target.fabAdd = Utils.castView(view, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
    fabAddView = view;
    // The debouncing listener filters out rapid repeated taps, so quick double presses do not
    // start two image picks.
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
    // A second unbind finds the target already nulled and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.etTitle = null;
    target.etModality = null;
    target.etDetails = null;
    target.tabs = null;
    target.recyclerView = null;
    target.tvError = null;
    target.fabAdd = null;
    target.etConclusion = null;
    target.ivModality = null;

    // The listener is removed so the button no longer calls into the activity after unbinding.
    fabAddView.setOnClickListener(null);
    fabAddView = null;
  }
}
