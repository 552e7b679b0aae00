/*
 * Connects a FarmerProfileActivity to views inside a given root view, and later disconnects them.
 * The constructor looks up seventeen views by id and stores each in the matching activity field.
 * It wires six of them, the submit button and five text fields, to one activity method,
 * onViewClicked, which receives the tapped view. Those six views are also kept here so unbind can
 * remove their listeners. unbind may be called only once, and after it the activity's view fields
 * are null.
 */
package com.torrera.drahimsa.farmer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class FarmerProfileActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and uses that null to detect a second call.
   */
  private FarmerProfileActivity target;

  /**
   * Plain view references kept only so unbind can clear their click listeners. Each is set once,
   * in the constructor.
   */
  private View btnSubmitView;

  private View etDistrictView;

  private View etBlockView;

  private View etBranchView;

  private View etCenterTypeView;

  private View etGenderView;

  /**
   * Every lookup is required. A missing id, or a view of the wrong class, makes the lookup throw
   * with the field named in the message string, so the layout passed as source must contain all
   * seventeen ids.
   */
  public FarmerProfileActivity_ViewBinding(final FarmerProfileActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into its typed field, and then
    // kept for listener removal.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", CircleImageView.class);
    target.rrPicture = Utils.findRequiredViewAsType(source, R.id.rrPicture, "field 'rrPicture'", RelativeLayout.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", MaterialEditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", MaterialEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", MaterialEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", MaterialEditText.class);
    target.etCategory = Utils.findRequiredViewAsType(source, R.id.etCategory, "field 'etCategory'", MaterialEditText.class);
    target.etAadharID = Utils.findRequiredViewAsType(source, R.id.etAadharID, "field 'etAadharID'", MaterialEditText.class);
    // The view is fetched untyped first so the same object can get both the typed field and the
    // listener. The message names both the field and the method if the lookup fails.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // All six listeners call the same onViewClicked, so the activity must tell them apart by the
    // clicked view, for example by its id. The debouncing base class filters out rapid repeat taps
    // before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pattern as the submit button: the district field is typed as MaterialEditText but is
    // also handled as a click target.
    view = Utils.findRequiredView(source, R.id.etDistrict, "field 'etDistrict' and method 'onViewClicked'");
    target.etDistrict = Utils.castView(view, R.id.etDistrict, "field 'etDistrict'", MaterialEditText.class);
    etDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etBlock, "field 'etBlock' and method 'onViewClicked'");
    target.etBlock = Utils.castView(view, R.id.etBlock, "field 'etBlock'", MaterialEditText.class);
    etBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etBranch, "field 'etBranch' and method 'onViewClicked'");
    target.etBranch = Utils.castView(view, R.id.etBranch, "field 'etBranch'", MaterialEditText.class);
    etBranchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etCenterType, "field 'etCenterType' and method 'onViewClicked'");
    target.etCenterType = Utils.castView(view, R.id.etCenterType, "field 'etCenterType'", MaterialEditText.class);
    etCenterTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etGender, "field 'etGender' and method 'onViewClicked'");
    target.etGender = Utils.castView(view, R.id.etGender, "field 'etGender'", MaterialEditText.class);
    etGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Calling unbind twice throws IllegalStateException, because the first call sets target to null.
   */
  @Override
  public void unbind() {
    FarmerProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that touches these views gets a
    // NullPointerException.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.ivPicture = null;
    target.rrPicture = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etMobile = null;
    target.etAddress = null;
    target.etCategory = null;
    target.etAadharID = null;
    target.btnSubmit = null;
    target.etDistrict = null;
    target.etBlock = null;
    target.etBranch = null;
    target.etCenterType = null;
    target.etGender = null;

    // The listeners must be removed because each anonymous listener holds the activity. A view
    // that outlives unbind would otherwise keep the activity reachable.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    etDistrictView.setOnClickListener(null);
    etDistrictView = null;
    etBlockView.setOnClickListener(null);
    etBlockView = null;
    etBranchView.setOnClickListener(null);
    etBranchView = null;
    etCenterTypeView.setOnClickListener(null);
    etCenterTypeView = null;
    etGenderView.setOnClickListener(null);
    etGenderView = null;
  }
}
