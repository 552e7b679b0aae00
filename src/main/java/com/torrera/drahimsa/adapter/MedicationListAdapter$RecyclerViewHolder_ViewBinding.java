/*
 * Fills a medication row holder's four view fields by id, and also its arrow drawable, which is
 * loaded from the row's context instead of being looked up. unbind clears only the four view
 * fields, leaving drawableRight in place, and it throws if called a second time.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

import androidx.core.content.ContextCompat;

public class MedicationListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here means the bindings are already gone.
   */
  private MedicationListAdapter.RecyclerViewHolder target;

  public MedicationListAdapter$RecyclerViewHolder_ViewBinding(MedicationListAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, while the holder is being constructed.
    target.tvMedicine = Utils.findRequiredViewAsType(source, R.id.tvMedicine, "field 'tvMedicine'", TextView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tvInstructions, "field 'tvInstructions'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
    target.rrRemove = Utils.findRequiredViewAsType(source, R.id.rrRemove, "field 'rrRemove'", RelativeLayout.class);
    // Loaded through the view's context, so a drawable is created for each holder that is bound.
    target.drawableRight = ContextCompat.getDrawable(source.getContext(), R.drawable.ic_keyboard_arrow_down_black_24dp);
  }

  @Override
  public void unbind() {
    MedicationListAdapter.RecyclerViewHolder target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are reset; drawableRight is not among them.
    target.tvMedicine = null;
    target.tvInstructions = null;
    target.tvDays = null;
    target.rrRemove = null;
  }
}
