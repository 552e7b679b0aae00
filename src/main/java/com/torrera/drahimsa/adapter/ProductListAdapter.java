/*
 * Lists products as rows with a title and a remotely loaded image, and opens a details screen for
 * the tapped product. Each bind sets the title, asks Glide to load an image whose URL is built
 * from the product id, and sets a click listener. The listener resolves the holder's current
 * adapter position and sends that product, plus the hosting screen's productData, to the details
 * screen.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.ProductDetailsActivity;
import com.torrera.drahimsa.ProductListActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Product;

import com.bumptech.glide.Glide;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.RecyclerViewHolder> {

    private Context context;

    /**
     * The list is held as passed. getItemCount and the click handler read it directly.
     */
    List<Product> products;

    public ProductListAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivProduct) ImageView ivProduct;
        @BindView(R.id.tvProductTitle) TextView tvProductTitle;

        public RecyclerViewHolder(View item) {

            super(item);
            ButterKnife.bind(this, item);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        Product product = products.get(position);

        holder.tvProductTitle.setText(product.getTitle());

        // The URL is the fixed prefix, then the product id, then ".jpg", so id 42 gives
        // ".../productimages/42.jpg".
        Glide.with(context).load("http://images.example/productimages/" + product.getProductId() + ".jpg").into(holder.ivProduct);

        holder.itemView.setOnClickListener(view -> openProductDetails(holder, view));
    }

    private void openProductDetails(RecyclerViewHolder holder, View view) {

        // The position is read at tap time instead of bind time, so it follows moved items.
        // NO_POSITION means the holder was removed or a layout is pending, and the tap is ignored.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // The cast requires the adapter's context to be a ProductListActivity. The product sent is
        // the one at the position just resolved.
        context.startActivity(new Intent(context, ProductDetailsActivity.class)
                .putExtra("product", products.get(position))
                .putExtra("productData", ((ProductListActivity) context).productData));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_product, parent, false);

        return new RecyclerViewHolder(view);
    }
}
