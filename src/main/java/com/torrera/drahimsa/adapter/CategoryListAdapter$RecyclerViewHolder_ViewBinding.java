/*
 * Finds a category row's root layout and text view, and loads one color and two rounded
 * backgrounds from the source view's context into the holder. The adapter swaps these resources to
 * mark the selected category.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

import androidx.core.content.ContextCompat;

public class CategoryListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private CategoryListAdapter.RecyclerViewHolder holder;

  public CategoryListAdapter$RecyclerViewHolder_ViewBinding(CategoryListAdapter.RecyclerViewHolder holder,
      View source) {
    this.holder = holder;

    holder.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    holder.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    // Resources come from the source view's context, so they follow that context's theme and
    // configuration.
    Context context = source.getContext();
    holder.font_black_0 = ContextCompat.getColor(context, R.color.font_black_0);
    holder.rect_round_outline = ContextCompat.getDrawable(context, R.drawable.rect_round_outline);
    holder.rect_round_colorprimary = ContextCompat.getDrawable(context, R.drawable.rect_round_colorprimary);
  }

  /**
   * Nulls only the two views; the color and drawable fields keep their values after unbinding.
   */
  @Override
  public void unbind() {
    CategoryListAdapter.RecyclerViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.llRoot = null;
    holder.tvCategory = null;
  }
}
