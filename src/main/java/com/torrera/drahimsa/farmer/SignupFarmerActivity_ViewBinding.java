/*
 * Wires SignupFarmerActivity's layout to its fields and click handling. The constructor looks up
 * each view by id inside source and stores it in the matching activity field. It also attaches a
 * click listener to the district, block, branch, centre type, submit and scan views, and each
 * listener forwards to the single target.onViewClicked, which has to tell these views apart by id.
 * The private view fields keep those six clickable views so that unbind, which may run only once,
 * can detach their listeners and clear every field it set.
 */
package com.torrera.drahimsa.farmer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class SignupFarmerActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks that the bindings are already gone.
     */
    private SignupFarmerActivity target;

    /**
     * Kept only so unbind can remove the listener. These hold the same objects as the matching
     * activity fields, except viewBtnScan, which has no activity field.
     */
    private View viewEtDistrict;
    private View viewEtBlock;
    private View viewEtBranch;
    private View viewEtCenterType;
    private View viewBtnSubmit;
    private View viewBtnScan;

    public SignupFarmerActivity_ViewBinding(final SignupFarmerActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", MaterialEditText.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", MaterialEditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", MaterialEditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", MaterialEditText.class);
        // Clickable views are found once as a plain View so the same object can be cast into the
        // field and also given a listener.
        View view = Utils.findRequiredView(source, R.id.etDistrict, "field 'etDistrict' and method 'onViewClicked'");
        target.etDistrict = Utils.castView(view, R.id.etDistrict, "field 'etDistrict'", MaterialEditText.class);
        viewEtDistrict = view;
        // The debouncing wrapper drops a repeat tap that comes before the first one has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.etBlock, "field 'etBlock' and method 'onViewClicked'");
        target.etBlock = Utils.castView(view, R.id.etBlock, "field 'etBlock'", MaterialEditText.class);
        viewEtBlock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.etBranch, "field 'etBranch' and method 'onViewClicked'");
        target.etBranch = Utils.castView(view, R.id.etBranch, "field 'etBranch'", MaterialEditText.class);
        viewEtBranch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.etCenterType, "field 'etCenterType' and method 'onViewClicked'");
        target.etCenterType = Utils.castView(view, R.id.etCenterType, "field 'etCenterType'", MaterialEditText.class);
        viewEtCenterType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The scan button is bound for clicks only, because the activity has no field for it, so
        // unbind has nothing to clear on the activity for it.
        view = Utils.findRequiredView(source, R.id.btnScan, "method 'onViewClicked'");
        viewBtnScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SignupFarmerActivity target = this.target;
        // A second unbind call fails here instead of reaching view fields that were already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer references the views, and any use of these fields
        // after unbind throws NullPointerException.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.llToolbar = null;
        target.etFirstName = null;
        target.etLastName = null;
        target.etMobile = null;
        target.etEmail = null;
        target.etDistrict = null;
        target.etBlock = null;
        target.etBranch = null;
        target.etCenterType = null;
        target.etAddress = null;
        target.btnSubmit = null;

        // Listeners are removed because each one holds the activity as target; otherwise a view
        // that outlives the activity would still call into it.
        viewEtDistrict.setOnClickListener(null);
        viewEtDistrict = null;
        viewEtBlock.setOnClickListener(null);
        viewEtBlock = null;
        viewEtBranch.setOnClickListener(null);
        viewEtBranch = null;
        viewEtCenterType.setOnClickListener(null);
        viewEtCenterType = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewBtnScan.setOnClickListener(null);
        viewBtnScan = null;
    }
}
