/*
 * Binds an ImgViewHolder's image and title fields to views found by id inside the row view, and
 * clears both fields on unbind so the holder no longer points at those views.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddAcademicActivity$ImgViewHolder_ViewBinding implements Unbinder {
    private AddAcademicActivity.ImgViewHolder target;

    public AddAcademicActivity$ImgViewHolder_ViewBinding(AddAcademicActivity.ImgViewHolder target, View source) {
        this.target = target;

        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
        target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AddAcademicActivity.ImgViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProduct = null;
        target.tvProductTitle = null;
    }
}
