/*
 * Fills ProfileActivity's view fields from a layout by id and sends clicks on seven views to the
 * activity's single onViewClicked method. The constructor looks up each required view and casts it
 * to the field's type. Views that take a click are also kept in fields here, so unbind can remove
 * their listeners later. unbind clears the activity's fields and those listeners, and it can run
 * only once per binding.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a second unbind call detects this and
   * throws.
   */
  private ProfileActivity target;

  /**
   * Each View field below holds a view that was given a click listener, so unbind can reach it
   * again; the branch-location button exists only here, with no matching activity field.
   */
  private View designationView;

  private View birthDateView;

  private View blockNameView;

  private View districtView;

  private View submitView;

  private View branchNameView;

  private View branchLocationView;

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and takes a click: it is looked up once, cast
    // for the field, stored here, then given its listener.
    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has a different type, so the layout must contain every id used below.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", CircleImageView.class);
    target.rrPicture = Utils.findRequiredViewAsType(source, R.id.rrPicture, "field 'rrPicture'", RelativeLayout.class);
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.etFullName, "field 'etFullName'", MaterialEditText.class);
    // The description names both the field and the method, so the error for a missing view points
    // at both bindings.
    view = Utils.findRequiredView(source, R.id.etDesignation, "field 'etDesignation' and method 'onViewClicked'");
    target.etDesignation = Utils.castView(view, R.id.etDesignation, "field 'etDesignation'", MaterialEditText.class);
    designationView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method, so onViewClicked must tell the sources apart
        // by the View it receives.
        target.onViewClicked(v);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.rrDesignation = Utils.findRequiredViewAsType(source, R.id.rrDesignation, "field 'rrDesignation'", RelativeLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", MaterialEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.etBirthDate, "field 'etBirthDate' and method 'onViewClicked'");
    target.etBirthDate = Utils.castView(view, R.id.etBirthDate, "field 'etBirthDate'", MaterialEditText.class);
    birthDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rrBirthDate = Utils.findRequiredViewAsType(source, R.id.rrBirthDate, "field 'rrBirthDate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.etBlockName, "field 'etBlockName' and method 'onViewClicked'");
    target.etBlockName = Utils.castView(view, R.id.etBlockName, "field 'etBlockName'", MaterialEditText.class);
    blockNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etDistrict, "field 'etDistrict' and method 'onViewClicked'");
    target.etDistrict = Utils.castView(view, R.id.etDistrict, "field 'etDistrict'", MaterialEditText.class);
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rrDistrict = Utils.findRequiredViewAsType(source, R.id.rrDistrict, "field 'rrDistrict'", RelativeLayout.class);
    target.etCenterType = Utils.findRequiredViewAsType(source, R.id.etCenterType, "field 'etCenterType'", MaterialEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", MaterialEditText.class);
    target.etConfPassword = Utils.findRequiredViewAsType(source, R.id.etConfPassword, "field 'etConfPassword'", MaterialEditText.class);
    target.etPincode = Utils.findRequiredViewAsType(source, R.id.etPincode, "field 'etPincode'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etBranchName, "field 'etBranchName' and method 'onViewClicked'");
    target.etBranchName = Utils.castView(view, R.id.etBranchName, "field 'etBranchName'", MaterialEditText.class);
    branchNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click is bound here and nothing is assigned on the activity, so unbind clears just
    // this listener.
    view = Utils.findRequiredView(source, R.id.btnSetBranchLocation, "method 'onViewClicked'");
    branchLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // target doubles as the bound flag: a repeated unbind fails here before it touches any state
    // that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; any activity code that runs
    // after unbind sees null in these fields.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.ivPicture = null;
    target.rrPicture = null;
    target.etFullName = null;
    target.etDesignation = null;
    target.ivArrow = null;
    target.rrDesignation = null;
    target.etMobile = null;
    target.etEmail = null;
    target.etBirthDate = null;
    target.rrBirthDate = null;
    target.etBlockName = null;
    target.etDistrict = null;
    target.rrDistrict = null;
    target.etCenterType = null;
    target.etPassword = null;
    target.etConfPassword = null;
    target.etPincode = null;
    target.btnSubmit = null;
    target.etBranchName = null;

    // Each anonymous listener holds the target activity, so detaching them stops the views from
    // keeping the activity reachable.
    designationView.setOnClickListener(null);
    designationView = null;
    birthDateView.setOnClickListener(null);
    birthDateView = null;
    blockNameView.setOnClickListener(null);
    blockNameView = null;
    districtView.setOnClickListener(null);
    districtView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    branchNameView.setOnClickListener(null);
    branchNameView = null;
    branchLocationView.setOnClickListener(null);
    branchLocationView = null;
  }
}
