/*
 * Shows category names as selectable chips, with at most one selected at a time. selectedPosition
 * starts at -1, meaning nothing is selected. A click stores the clicked position, asks the hosting
 * ProductListActivity to filter by that index, and then rebinds every row so only the chosen chip
 * uses the filled background and white text. The context must be a ProductListActivity for the
 * click cast to succeed.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.ProductListActivity;
import com.torrera.drahimsa.R;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.RecyclerViewHolder> {

    /**
     * Index of the highlighted category, or -1 when none is; package-private, so other classes in
     * this package can read or set it.
     */
    int selectedPosition = -1;
    private List<String> categories;
    private Context context;
    /**
     * Screen density cached once, for the dp-to-pixel conversion of the first row's inset.
     */
    private final float density;

    public CategoryListAdapter(Context context, List<String> categories) {
        this.context = context;
        this.categories = categories;
        density = context.getResources().getDisplayMetrics().density;
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llRoot)
        LinearLayout llRoot;
        @BindView(R.id.tvCategory)
        TextView tvCategory;
        @BindColor(R.color.font_black_0) int font_black_0;
        @BindDrawable(R.drawable.rect_round_outline) Drawable rect_round_outline;
        @BindDrawable(R.drawable.rect_round_colorprimary) Drawable rect_round_colorprimary;

        RecyclerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.tvCategory.setText(categories.get(position));

        // View.setBackground exists from API 16; on older devices the layout's own background
        // stays and only the text color marks the selection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.tvCategory.setBackground(selectedPosition == position ? holder.rect_round_colorprimary : holder.rect_round_outline);
        }

        // Selected rows get white text to contrast with the primary-colored background; the others
        // use font_black_0.
        holder.tvCategory.setTextColor(selectedPosition == position ? Color.WHITE : holder.font_black_0);

        holder.itemView.setOnClickListener(view -> onCategoryClick(holder, view));

        // Only the first item gets a 16dp left inset
        LinearLayout llRoot = holder.llRoot;
        // The else branch resets padding because a recycled holder that once showed position 0
        // would otherwise keep the inset. For example, density 2.0 gives (int)(16 * 2.0 + 0.5) =
        // 32 px and density 1.5 gives (int)24.5 = 24 px; the 0.5 rounds to the nearest pixel.
        if (position == 0)
            llRoot.setPadding((int) (16 * density + 0.5f), 0, 0, 0);
        else
            llRoot.setPadding(0, 0, 0, 0);
    }

    private void onCategoryClick(RecyclerViewHolder holder, View view) {
        // Reads the holder's current position, not the position it was bound with.
        selectedPosition = holder.getAdapterPosition();

        ((ProductListActivity) context).filterByCategory(selectedPosition);
        // Rebinds all rows so the previously selected chip also loses its highlight; a single-item
        // notify would leave it filled.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
