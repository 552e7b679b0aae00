package com.torrera.drahimsa;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torrera.drahimsa.adapter.CategoryListAdapter;
import com.torrera.drahimsa.adapter.ProductListAdapter;
import com.torrera.drahimsa.model.Product;
import com.torrera.drahimsa.model.ProductData;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import retrofit2.Call;

/**
 * E-shop catalogue: the products from the server with a row of category chips above them.
 * Picking a chip shows only that category's products.
 */
public class ProductListActivity extends BaseActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_error)
    TextView tvError;

    /**
     * The whole catalogue as last loaded. ProductListAdapter passes it on to the details screen,
     * which finds each product's vendors in it.
     */
    public ProductData productData;
    /**
     * Chip labels, in the order CategoryListAdapter shows them.
     */
    private List<String> categories = new ArrayList<>();
    /**
     * The products shown. ProductListAdapter holds this list by reference.
     */
    private List<Product> shownProducts = new ArrayList<>();
    private ProductListAdapter productAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitle.setText("E-Shop");
        rvCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        productAdapter = new ProductListAdapter(context, shownProducts);
        recyclerView.setAdapter(productAdapter);
        loadProducts();
    }

    private void loadProducts() {
        if (connectivity.isConnected()) {
            progressBar.setVisibility(View.VISIBLE);
            Call<ProductData> call = app.getApiManager().getApiService().getAllProducts();
            app.getApiManager().enqueue(call, new ApiClient.ApiCallback() {
                @Override
                public void onError(String error) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                    Log.e("in", "error " + error);
                    if (!TextUtils.isEmpty(error))
                        AppUtils.showToast(context, error);
                }

                @Override
                public void onSuccess(Object response) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                    ProductData data = (ProductData) response;
                    Log.e("in", "success");
                    if (data != null && data.getResponsecode() == 200) {
                        productData = data;
                        // One chip per distinct category, sorted.
                        TreeSet<String> categorySet = new TreeSet<>();
                        for (Product product : productData.getProducts()) {
                            if (!TextUtils.isEmpty(product.getCategory())) {
                                categorySet.add(product.getCategory());
                            }
                        }
                        categories = new ArrayList<>(categorySet);
                        rvCategory.setAdapter(new CategoryListAdapter(context, categories));
                        // Until a chip is picked every product is shown.
                        shownProducts.clear();
                        shownProducts.addAll(productData.getProducts());
                        showProducts();
                    } else {
                        if (data != null && !TextUtils.isEmpty(data.getMessage())) {
                            AppUtils.showToast(context, data.getMessage());
                        }
                        showProducts();
                    }
                }
            });
            activeTasks.add(call);
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    /**
     * Called by CategoryListAdapter with the position of the picked chip. Shows only the products
     * whose category equals that chip's label.
     */
    public void filterByCategory(int position) {
        if (productData == null || position < 0 || position >= categories.size()) {
            return;
        }
        String category = categories.get(position);
        shownProducts.clear();
        for (Product product : productData.getProducts()) {
            if (category.equals(product.getCategory())) {
                shownProducts.add(product);
            }
        }
        showProducts();
    }

    private void showProducts() {
        productAdapter.notifyDataSetChanged();
        if (shownProducts.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard((Activity) context);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
