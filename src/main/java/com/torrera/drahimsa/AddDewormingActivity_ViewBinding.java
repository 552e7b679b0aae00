/*
 * Connects the deworming screen's widget fields to views in the inflated layout, and routes clicks
 * on the visit-date field and the save button to the screen's one onViewClicked handler. The
 * constructor looks up each view by id, stores it in the matching field of the target, and keeps
 * the two clickable views so unbind can detach their listeners later. unbind must be called once,
 * after binding; it clears every field the constructor set and both listeners, and a second call
 * throws.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class AddDewormingActivity_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled in; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private AddDewormingActivity target;

  /**
   * Kept only so unbind can remove the click listener from the visit-date field; saveButtonView
   * plays the same role for the save button.
   */
  private View visitDateView;

  private View saveButtonView;

  public AddDewormingActivity_ViewBinding(final AddDewormingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.etType = Utils.findRequiredViewAsType(source, R.id.etType, "field 'etType'", MaterialAutoCompleteTextView.class);
    target.tvMedicine = Utils.findRequiredViewAsType(source, R.id.tvMedicine, "field 'tvMedicine'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Looked up as a plain View first because the same view both fills a field and gets a
    // listener; the description string goes into the library's error message if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.etVisitDate, "field 'etVisitDate' and method 'onViewClicked'");
    target.etVisitDate = Utils.castView(view, R.id.etVisitDate, "field 'etVisitDate'", MaterialEditText.class);
    visitDateView = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a fast double tap
    // does not reach the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbEndoparasite = Utils.findRequiredViewAsType(source, R.id.rbEndoparasite, "field 'rbEndoparasite'", RadioButton.class);
    target.rbEctoparasite = Utils.findRequiredViewAsType(source, R.id.rbEctoparasite, "field 'rbEctoparasite'", RadioButton.class);
    target.rbBoth = Utils.findRequiredViewAsType(source, R.id.rbBoth, "field 'rbBoth'", RadioButton.class);
    target.etFees = Utils.findRequiredViewAsType(source, R.id.etFees, "field 'etFees'", MaterialEditText.class);
    target.etGoat = Utils.findRequiredViewAsType(source, R.id.etGoat, "field 'etGoat'", MaterialEditText.class);
    target.etCow = Utils.findRequiredViewAsType(source, R.id.etCow, "field 'etCow'", MaterialEditText.class);
    target.etBull = Utils.findRequiredViewAsType(source, R.id.etBull, "field 'etBull'", MaterialEditText.class);
    target.etCalf = Utils.findRequiredViewAsType(source, R.id.etCalf, "field 'etCalf'", MaterialEditText.class);
    target.etBuffalo = Utils.findRequiredViewAsType(source, R.id.etBuffalo, "field 'etBuffalo'", MaterialEditText.class);
    target.etRedka = Utils.findRequiredViewAsType(source, R.id.etRedka, "field 'etRedka'", MaterialEditText.class);
    target.etSheep = Utils.findRequiredViewAsType(source, R.id.etSheep, "field 'etSheep'", MaterialEditText.class);
    target.etPoultry = Utils.findRequiredViewAsType(source, R.id.etPoultry, "field 'etPoultry'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    saveButtonView = view;
    // Both listeners call the same handler, which tells the clicked view apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalAnimals = Utils.findRequiredViewAsType(source, R.id.tvTotalAnimals, "field 'tvTotalAnimals'", TextView.class);
  }

  @Override
  public void unbind() {
    AddDewormingActivity target = this.target;
    // Checked before anything is cleared, so a second unbind fails loudly instead of writing into
    // a screen that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.etType = null;
    target.tvMedicine = null;
    target.recyclerView = null;
    target.etVisitDate = null;
    target.rbEndoparasite = null;
    target.rbEctoparasite = null;
    target.rbBoth = null;
    target.etFees = null;
    target.etGoat = null;
    target.etCow = null;
    target.etBull = null;
    target.etCalf = null;
    target.etBuffalo = null;
    target.etRedka = null;
    target.etSheep = null;
    target.etPoultry = null;
    target.btnSave = null;
    target.tvTotalAnimals = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the anonymous listeners, which capture target.
    visitDateView.setOnClickListener(null);
    visitDateView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
