/*
 * Binds the views of the invoice layout to CreateInvoiceActivity's fields by id and clears them
 * again in unbind. It sets no listeners, since the activity attaches the send button's handler
 * itself. A missing view or one of the wrong type makes the constructor throw with the field
 * named.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreateInvoiceActivity_ViewBinding implements Unbinder {
  private CreateInvoiceActivity target;

  /**
   * Each lookup searches under source, so source must be the root of the invoice layout; the
   * target is kept for unbind.
   */
  public CreateInvoiceActivity_ViewBinding(CreateInvoiceActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tvCaseDetails = Utils.findRequiredViewAsType(source, R.id.tvCaseDetails, "field 'tvCaseDetails'", TextView.class);
    target.tvCasePaperID = Utils.findRequiredViewAsType(source, R.id.tvCasePaperID, "field 'tvCasePaperID'", TextView.class);
    target.tvCasePaperDate = Utils.findRequiredViewAsType(source, R.id.tvCasePaperDate, "field 'tvCasePaperDate'", TextView.class);
    target.tvOwnerDetails = Utils.findRequiredViewAsType(source, R.id.tvOwnerDetails, "field 'tvOwnerDetails'", TextView.class);
    target.tvTreatment = Utils.findRequiredViewAsType(source, R.id.tvTreatment, "field 'tvTreatment'", TextView.class);
    target.tvFees = Utils.findRequiredViewAsType(source, R.id.tvFees, "field 'tvFees'", TextView.class);
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tvPaymentMethod, "field 'tvPaymentMethod'", TextView.class);
    target.tvReceiptNo = Utils.findRequiredViewAsType(source, R.id.tvReceiptNo, "field 'tvReceiptNo'", TextView.class);
    // The button is only bound here; its click handler is set in the activity's onCreate, so
    // unbind has no listener to remove.
    target.btnSendSMS = Utils.findRequiredViewAsType(source, R.id.btnSendSMS, "field 'btnSendSMS'", Button.class);
  }

  @Override
  public void unbind() {
    CreateInvoiceActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the binding is
    // released.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.tvCaseDetails = null;
    target.tvCasePaperID = null;
    target.tvCasePaperDate = null;
    target.tvOwnerDetails = null;
    target.tvTreatment = null;
    target.tvFees = null;
    target.tvPaymentMethod = null;
    target.tvReceiptNo = null;
    target.btnSendSMS = null;
  }
}
