/*
 * Lists the vendors that sell a product and lets the user add the product to the cart from one of
 * them. Each row shows the vendor's details and either an active add-to-cart button or an inert
 * "Added" label. A tap copies the vendor's id, name and price into the product held by
 * ProductDetailsActivity and stores it through the App database. On success it asks the activity
 * to rebuild the vendor list, which is how the button changes to "Added".
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.ProductDetailsActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Product;
import com.torrera.drahimsa.model.Vendor;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.ColoredRatingBar;

import java.util.List;

public class VendorListAdapter extends RecyclerView.Adapter<VendorListAdapter.RecyclerViewHolder> {
    App app;
    List<Vendor> vendors;
    private Context context;

    public VendorListAdapter(Context context, List<Vendor> vendors) {
        this.context = context;
        this.vendors = vendors;

        // The application object gives access to the database used when adding to the cart.
        app = (App) context.getApplicationContext();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_vendor
                        , parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Vendor vendor = vendors.get(position);

        holder.tvVendorName.setText(vendor.getName());
        holder.tvPrice.setText("\u20B9 " + vendor.getPrice());
        holder.tvMobile.setText(vendor.getMobile());
        holder.tvAddress.setText(vendor.getAddress());

        if (vendor.isAddedToCart()) {
            holder.btnAddToCart.setText("Added");
            // The listener is cleared because holders are recycled; otherwise an "Added" row could
            // keep the handler it had for an earlier vendor.
            holder.btnAddToCart.setOnClickListener(null);
        } else {
            holder.btnAddToCart.setText("Add to cart");
            holder.btnAddToCart.setOnClickListener(v -> onAddToCartClicked(holder, v));
        }
    }

    private void onAddToCartClicked(RecyclerViewHolder holder, View view) {
        Vendor vendor = vendors.get(holder.getAdapterPosition());
        // Requires the adapter's context to be a ProductDetailsActivity. The shared product is
        // changed in place, so it keeps the details of the last vendor tapped.
        Product product = ((ProductDetailsActivity) context).product;
        product.setVendorId(vendor.getVendorId());
        product.setVendorName(vendor.getName());
        product.setPrice(vendor.getPrice());

        // A false result from addCartItem is reported as the product already being in the cart.
        boolean success = app.getDatabase().addCartItem(product);
        if (success) {
            AppUtils.showToast(context, "Product added to cart");
            ((ProductDetailsActivity) context).setupVendors();
        } else
            AppUtils.showToast(context, "Product already added to cart");
    }

    @Override
    public int getItemCount() {
        return vendors.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvVendorName)
        TextView tvVendorName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvMobile)
        TextView tvMobile;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.btnAddToCart)
        Button btnAddToCart;
        @BindView(R.id.colorRatingBar)
        ColoredRatingBar colorRatingBar;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
