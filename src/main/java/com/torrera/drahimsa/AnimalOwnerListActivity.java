package com.torrera.drahimsa;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torrera.drahimsa.adapter.AnimalOwnerListAdapter;
import com.torrera.drahimsa.model.AnimalOwnerResponse;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Lists the animal owners of the doctor's branch from the server, with a search that filters the
 * loaded list as the user types. It uses the same layout as AllPatientsActivity.
 */
public class AnimalOwnerListActivity extends BaseActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.rrTop)
    RelativeLayout rrTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvError)
    TextView tvError;

    /**
     * The adapter of the last loaded list. The search box always filters this one.
     */
    private AnimalOwnerListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patients;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitle.setText("Animal Owners");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        etSearch.setHint("Search Animal Owner");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The adapter lowercases the owner fields but not the query.
                if (adapter != null) {
                    adapter.createFilter().filter(charSequence.toString().toLowerCase());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ivClear.setOnClickListener(this::clearSearch);
    }

    /**
     * The list is loaded again each time the screen comes back, so an owner edited or added, or
     * an animal added, shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadOwners();
    }

    private void clearSearch(View v) {
        etSearch.setText("");
        AppUtils.hideKeyboard(AnimalOwnerListActivity.this);
    }

    /**
     * Fetches the owners of the logged-in doctor's branch. With none, the error text is shown and
     * the search bar and list are hidden.
     */
    private void loadOwners() {
        Map<String, String> params = new HashMap<>();
        params.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());
        if (connectivity.isConnected()) {
            progressBar.setVisibility(View.VISIBLE);
            Call<AnimalOwnerResponse> call = app.getApiManager().getApiService().getAllOwners(params);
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
                    AnimalOwnerResponse owners = (AnimalOwnerResponse) response;
                    Log.e("in", "success");
                    if (owners != null && owners.getResponsecode() == 200 && owners.getData() != null && owners.getData().size() > 0) {
                        adapter = new AnimalOwnerListAdapter(context, owners.getData());
                        recyclerView.setAdapter(adapter);
                        // A search typed before the reload is applied to the new list.
                        String query = etSearch.getText().toString();
                        if (!TextUtils.isEmpty(query)) {
                            adapter.createFilter().filter(query.toLowerCase());
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        rrTop.setVisibility(View.VISIBLE);
                        tvError.setVisibility(View.GONE);
                    } else {
                        tvError.setVisibility(View.VISIBLE);
                        rrTop.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            });
            activeTasks.add(call);
        } else {
            AppUtils.showNoInternetMessage(context);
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
