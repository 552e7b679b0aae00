/*
 * Connects a GovSchemeDetailsActivity to nine views found by id in a root view, the toolbar, its
 * title and seven detail text views. unbind releases them by setting each field to null. There are
 * no click handlers, so binding consists only of lookups.
 */
package com.torrera.drahimsa.farmer;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class GovSchemeDetailsActivity_ViewBinding implements Unbinder {
  private GovSchemeDetailsActivity target;

  /**
   * Every lookup is required. A missing id, or a view that is not the expected class, throws with
   * the field name from the message string, so the scheme details layout must define all nine ids.
   */
  public GovSchemeDetailsActivity_ViewBinding(GovSchemeDetailsActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSchemeName = Utils.findRequiredViewAsType(source, R.id.tvSchemeName, "field 'tvSchemeName'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.tvSchemeGrant = Utils.findRequiredViewAsType(source, R.id.tvSchemeGrant, "field 'tvSchemeGrant'", TextView.class);
    target.tvOfficer = Utils.findRequiredViewAsType(source, R.id.tvOfficer, "field 'tvOfficer'", TextView.class);
    target.tvSelection = Utils.findRequiredViewAsType(source, R.id.tvSelection, "field 'tvSelection'", TextView.class);
    target.tvSelectionCriteria = Utils.findRequiredViewAsType(source, R.id.tvSelectionCriteria, "field 'tvSelectionCriteria'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the member first. A second call then sees null and
    // throws IllegalStateException instead of clearing again.
    GovSchemeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvSchemeName = null;
    target.tvDetails = null;
    target.tvCost = null;
    target.tvSchemeGrant = null;
    target.tvOfficer = null;
    target.tvSelection = null;
    target.tvSelectionCriteria = null;
  }
}
