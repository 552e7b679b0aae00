/*
 * Lists cart products, lets the user change each quantity, and keeps the stored cart and the
 * screen's total in step. A tap on add or remove finds the product by the holder's current
 * position and changes its quantity. It writes the product back with updateCartItem, redraws every
 * row, and calls CartActivity.updateTotal. Removing the last unit asks for confirmation first,
 * then deletes the item from the database and from the list. context must be a CartActivity,
 * because every change casts to it.
 */
package com.torrera.drahimsa.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.CartActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Product;

import com.bumptech.glide.Glide;

import java.util.List;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.RecyclerViewHolder> {
	private Context context;
	App app;
	/**
	 * The caller's list, changed in place by quantity edits and removals.
	 */
	List<Product> products;

	public CartListAdapter(Context context, List<Product> products) {
		this.context = context;
		this.products = products;
		app = (App) context.getApplicationContext();
	}

	@Override
	public int getItemCount() {
		return products.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
		final Product model = products.get(position);

		holder.tvProductTitle.setText(model.getTitle());
		// The image address is a fixed shop path plus the product id and .jpg, loaded into the row
		// by Glide.
		Glide.with(context).load("http://clinic-store.example/shop/productimages/"+model.getProductId()+".jpg").into(holder.ivProduct);
		holder.tvVendorName.setText(model.getVendorName());
		// Shows the line total as quantity times the price string parsed as a double. For example,
		// quantity 3 and price 12.5 show "3 X 12.5 = 37.5". A price that is not numeric throws
		// NumberFormatException during bind.
		holder.tvProductQuantity.setText(model.getQuantity()+" X "+model.getPrice()+" = "+model.getQuantity()*Double.parseDouble(model.getPrice()));

		holder.ivAdd.setOnClickListener(view -> increaseQuantity(holder, view));
		holder.ivRemove.setOnClickListener(view -> decreaseQuantity(holder, view));
	}

	private void increaseQuantity(RecyclerViewHolder holder, View view) {
		int position = holder.getAdapterPosition();
		// NO_POSITION means the row is no longer tied to an item, so the tap is ignored rather
		// than calling get(-1).
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		Product product = products.get(position);
		product.setQuantity(product.getQuantity()+1);
		app.getDatabase().updateCartItem(product);
		// A full refresh rebuilds the line-total text of the changed row.
		notifyDataSetChanged();
		((CartActivity) context).updateTotal();
	}

	private void decreaseQuantity(RecyclerViewHolder holder, View view) {
		int position = holder.getAdapterPosition();
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		Product product = products.get(position);
		int quantity = product.getQuantity();

		// Only quantities above 1 are lowered directly. Exactly 1 goes to the confirm dialog, and
		// 0 or below does nothing.
		if (quantity>1) {
			product.setQuantity(quantity-1);
			app.getDatabase().updateCartItem(product);
			notifyDataSetChanged();
			((CartActivity) context).updateTotal();
		} else if (quantity == 1) {
			// ask before removing the last unit from the cart
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("Are you sure you want to remove this product from cart?");
			// Not cancelable, so the user must answer Yes or Cancel.
			builder.setCancelable(false);

			builder.setPositiveButton("Yes", (dialog, which) -> removeProduct(product, holder, dialog, which));
			builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());

			builder.show();
		}
	}

	/**
	 * Runs only after Yes. The holder's position is read at that point, after the database
	 * removal, and that index is taken out of the list before the redraw and total update.
	 */
	private void removeProduct(Product product, RecyclerViewHolder holder, DialogInterface dialog, int which) {
		dialog.dismiss();
		app.getDatabase().removeCartItem(product);
		products.remove(holder.getAdapterPosition());
		notifyDataSetChanged();
		((CartActivity) context).updateTotal();
	}

	@Override
	public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cart, parent, false);
		return new RecyclerViewHolder(listItem);
	}

	public class RecyclerViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.ivProduct) ImageView ivProduct;
		@BindView(R.id.tvProductTitle) TextView tvProductTitle;
		@BindView(R.id.tvProductQuantity) TextView tvProductQuantity;
		@BindView(R.id.tvVendorName) TextView tvVendorName;
		@BindView(R.id.iv_add) ImageView ivAdd;
		@BindView(R.id.tv_qty) TextView tvQty;
		@BindView(R.id.iv_remove) ImageView ivRemove;
		@BindView(R.id.ll_quantity) LinearLayout llQuantity;

		public RecyclerViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

}
