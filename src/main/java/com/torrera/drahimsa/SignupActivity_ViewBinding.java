/*
 * Connects SignupActivity to its layout. The constructor finds each view by id, checks its type
 * and stores it in the activity's field, and the five clickable views also get a click listener
 * that forwards to onViewClicked. unbind() reverses this: it nulls every field, removes the
 * listeners and drops its own references, so it can run only once. Every lookup is required, so
 * construction fails if any of these views is missing from the layout.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

public class SignupActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null and uses that to detect a second call.
   */
  private SignupActivity target;

  /**
   * Click targets are kept so that unbind() can remove their listeners later.
   */
  private View viewSubmit;

  private View viewBirthDate;

  private View viewDistrict;

  private View viewBlock;

  private View viewBranch;

  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    // Reused for each view that carries both a field and a click listener.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", MaterialEditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", MaterialEditText.class);
    target.etDesignation = Utils.findRequiredViewAsType(source, R.id.etDesignation, "field 'etDesignation'", MaterialEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", MaterialEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", MaterialEditText.class);
    // Found as a plain View first so the same object can be cast into the field and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.etBirthDate, "field 'etBirthDate' and method 'onViewClicked'");
    target.etBirthDate = Utils.castView(view, R.id.etBirthDate, "field 'etBirthDate'", MaterialEditText.class);
    viewBirthDate = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rrBirthDate = Utils.findRequiredViewAsType(source, R.id.rrBirthDate, "field 'rrBirthDate'", RelativeLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", MaterialEditText.class);
    target.etConfPassword = Utils.findRequiredViewAsType(source, R.id.etConfPassword, "field 'etConfPassword'", MaterialEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etDistrict, "field 'etDistrict' and method 'onViewClicked'");
    target.etDistrict = Utils.castView(view, R.id.etDistrict, "field 'etDistrict'", MaterialEditText.class);
    viewDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etBlock, "field 'etBlock' and method 'onViewClicked'");
    target.etBlock = Utils.castView(view, R.id.etBlock, "field 'etBlock'", MaterialEditText.class);
    viewBlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etBranch, "field 'etBranch' and method 'onViewClicked'");
    target.etBranch = Utils.castView(view, R.id.etBranch, "field 'etBranch'", MaterialEditText.class);
    viewBranch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    // A second call throws, since the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity no longer holds the layout after
    // unbinding.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etDesignation = null;
    target.etMobile = null;
    target.etEmail = null;
    target.etBirthDate = null;
    target.rrBirthDate = null;
    target.etPassword = null;
    target.etConfPassword = null;
    target.etAddress = null;
    target.btnSubmit = null;
    target.etDistrict = null;
    target.etBlock = null;
    target.etBranch = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // a reference back to it.
    viewBirthDate.setOnClickListener(null);
    viewBirthDate = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewDistrict.setOnClickListener(null);
    viewDistrict = null;
    viewBlock.setOnClickListener(null);
    viewBlock = null;
    viewBranch.setOnClickListener(null);
    viewBranch = null;
  }
}
