/*
 * Wires an AddVaccinationActivity to its layout. The constructor looks up each required view in
 * the source hierarchy and stores it in the matching field of the target. It also attaches
 * debounced click listeners that forward clicks on the save button and the two date fields to
 * target.onViewClicked. unbind reverses this by nulling every field and detaching the three
 * listeners, and it may be called only once per binding.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class AddVaccinationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind sets it to null to mark the binding as cleared and checks it to
   * reject a second call.
   */
  private AddVaccinationActivity target;

  /**
   * The three views that got click listeners are kept here so unbind can still detach those
   * listeners after the target's fields have been nulled.
   */
  private View btnSaveView;
  private View etVisitDateView;
  private View etVaccineExpiryDateView;

  public AddVaccinationActivity_ViewBinding(final AddVaccinationActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an IllegalStateException naming the field if the id
    // is missing from source or the view is not of the given class, so the layout must contain
    // every id bound here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    // Views that need click handling are first looked up as plain View and kept in view, so the
    // listener can be attached to the same object after the cast to the field's type.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // first one, so a quick double tap triggers one handler run. All three listeners pass the
    // clicked view to the same onViewClicked, which must tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etType = Utils.findRequiredViewAsType(source, R.id.etType, "field 'etType'", MaterialAutoCompleteTextView.class);
    target.tvMedicine = Utils.findRequiredViewAsType(source, R.id.tvMedicine, "field 'tvMedicine'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The visit date and expiry date fields are clickable as well, and they share the save
    // button's handler.
    view = Utils.findRequiredView(source, R.id.etVisitDate, "field 'etVisitDate' and method 'onViewClicked'");
    target.etVisitDate = Utils.castView(view, R.id.etVisitDate, "field 'etVisitDate'", MaterialEditText.class);
    etVisitDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etVaccineExpiryDate, "field 'etVaccineExpiryDate' and method 'onViewClicked'");
    target.etVaccineExpiryDate = Utils.castView(view, R.id.etVaccineExpiryDate, "field 'etVaccineExpiryDate'", MaterialEditText.class);
    etVaccineExpiryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFees = Utils.findRequiredViewAsType(source, R.id.etFees, "field 'etFees'", MaterialEditText.class);
    target.etWastageQuantity = Utils.findRequiredViewAsType(source, R.id.etWastageQuantity, "field 'etWastageQuantity'", MaterialEditText.class);
    target.etBatchNumber = Utils.findRequiredViewAsType(source, R.id.etBatchNumber, "field 'etBatchNumber'", MaterialEditText.class);
    target.etGoat = Utils.findRequiredViewAsType(source, R.id.etGoat, "field 'etGoat'", MaterialEditText.class);
    target.etCow = Utils.findRequiredViewAsType(source, R.id.etCow, "field 'etCow'", MaterialEditText.class);
    target.etBull = Utils.findRequiredViewAsType(source, R.id.etBull, "field 'etBull'", MaterialEditText.class);
    target.etCalf = Utils.findRequiredViewAsType(source, R.id.etCalf, "field 'etCalf'", MaterialEditText.class);
    target.etBuffalo = Utils.findRequiredViewAsType(source, R.id.etBuffalo, "field 'etBuffalo'", MaterialEditText.class);
    target.etRedka = Utils.findRequiredViewAsType(source, R.id.etRedka, "field 'etRedka'", MaterialEditText.class);
    target.etSheep = Utils.findRequiredViewAsType(source, R.id.etSheep, "field 'etSheep'", MaterialEditText.class);
    target.etPoultry = Utils.findRequiredViewAsType(source, R.id.etPoultry, "field 'etPoultry'", MaterialEditText.class);
    target.tvTotalAnimals = Utils.findRequiredViewAsType(source, R.id.tvTotalAnimals, "field 'tvTotalAnimals'", TextView.class);
  }

  @Override
  public void unbind() {
    AddVaccinationActivity target = this.target;
    // A second unbind finds target already null and fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.btnSave = null;
    target.etType = null;
    target.tvMedicine = null;
    target.recyclerView = null;
    target.etVisitDate = null;
    target.etVaccineExpiryDate = null;
    target.etFees = null;
    target.etWastageQuantity = null;
    target.etBatchNumber = null;
    target.etGoat = null;
    target.etCow = null;
    target.etBull = null;
    target.etCalf = null;
    target.etBuffalo = null;
    target.etRedka = null;
    target.etSheep = null;
    target.etPoultry = null;
    target.tvTotalAnimals = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    etVisitDateView.setOnClickListener(null);
    etVisitDateView = null;
    etVaccineExpiryDateView.setOnClickListener(null);
    etVaccineExpiryDateView = null;
  }
}
