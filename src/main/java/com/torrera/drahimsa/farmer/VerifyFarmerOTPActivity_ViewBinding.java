/*
 * Binds VerifyFarmerOTPActivity's OTP field, toolbar and title from source, and routes submit
 * clicks through a debouncing listener to target.onViewClicked. unbind may run only once; it
 * clears those fields and detaches the listener.
 */
package com.torrera.drahimsa.farmer;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class VerifyFarmerOTPActivity_ViewBinding implements Unbinder {
    private VerifyFarmerOTPActivity target;

    /**
     * Holds the submit button only so unbind can detach its listener, because the activity keeps
     * no field for it.
     */
    private View viewBtnSubmit;

    public VerifyFarmerOTPActivity_ViewBinding(final VerifyFarmerOTPActivity target, View source) {
        this.target = target;

        target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", MaterialEditText.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyFarmerOTPActivity target = this.target;
        // target is null only after an earlier unbind, so a repeat call throws instead of touching
        // fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOtp = null;
        target.toolbarTitle = null;
        target.toolbar = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
