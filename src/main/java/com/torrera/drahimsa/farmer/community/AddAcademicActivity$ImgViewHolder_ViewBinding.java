/*
 * Finds the image and title views of a media grid row by ID and stores them in an ImgViewHolder,
 * then clears those fields again on unbind.
 */
package com.torrera.drahimsa.farmer.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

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
    // Unbind works once per binding; a second call finds the target already nulled and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.tvProductTitle = null;
  }
}
