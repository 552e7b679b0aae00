package com.torrera.drahimsa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torrera.drahimsa.adapter.VendorListAdapter;
import com.torrera.drahimsa.model.Mapping;
import com.torrera.drahimsa.model.Product;
import com.torrera.drahimsa.model.ProductData;
import com.torrera.drahimsa.model.Vendor;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the vendors that sell one product, each at its own price, from the "product" and
 * "productData" extras. VendorListAdapter adds the chosen vendor's offer to the cart; the cart is
 * opened from the toolbar.
 */
public class ProductDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_error)
    TextView tvError;

    /**
     * The product shown. VendorListAdapter copies the chosen vendor's id, name and price into it
     * before adding it to the cart.
     */
    public Product product;
    private ProductData productData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product = getIntent().getParcelableExtra("product");
        productData = getIntent().getParcelableExtra("productData");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitle.setText(product.getTitle());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    /**
     * The vendors are listed again each time the screen comes back, so offers removed in the cart
     * show as not added.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setupVendors();
    }

    /**
     * Lists every vendor mapped to this product with the mapped price. A vendor whose offer for
     * this product is already in the cart is marked as added. Called again by VendorListAdapter
     * after an add.
     */
    public void setupVendors() {
        List<Vendor> vendors = new ArrayList<>();
        List<Product> cartProducts = app.getDatabase().getCartData();
        for (Mapping mapping : productData.getMappings()) {
            if (!product.getProductId().equals(mapping.getProductId())) {
                continue;
            }
            for (Vendor vendor : productData.getVendors()) {
                if (vendor.getVendorId().equals(mapping.getVendorId())) {
                    vendor.setPrice(mapping.getPrice());
                    vendor.setAddedToCart(false);
                    for (Product cartProduct : cartProducts) {
                        if (product.getProductId().equals(cartProduct.getProductId()) && vendor.getVendorId().equals(cartProduct.getVendorId())) {
                            vendor.setAddedToCart(true);
                        }
                    }
                    vendors.add(vendor);
                }
            }
        }

        recyclerView.setAdapter(new VendorListAdapter(context, vendors));
        if (vendors.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AppUtils.hideKeyboard((Activity) context);
                finish();
                return true;
            case R.id.action_cart:
                startActivity(new Intent(context, CartActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
