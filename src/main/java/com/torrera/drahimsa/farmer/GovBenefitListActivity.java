/*
 * Fetches the full list of government benefits from the server and shows it as a vertical list, or
 * shows an error text when the fetch returns nothing usable. onCreate sets up the toolbar and the
 * list, hides the layout's add button, and starts loadBenefits at once. applyForBenefit sends one
 * benefit id together with the logged-in owner's id. It reports the server's message only as a
 * toast and does not reload the list. Both requests are added to the inherited activeTasks
 * collection.
 */
package com.torrera.drahimsa.farmer;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrera.drahimsa.BaseActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.farmer.adapter.GovBenefitListAdapter;
import com.torrera.drahimsa.model.Benefit;
import com.torrera.drahimsa.model.BenefitResponse;
import com.torrera.drahimsa.model.ResponseData;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class GovBenefitListActivity extends BaseActivity {


    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;

    @Override
    protected int getLayoutId() {
        // Uses the general collection layout, which carries a floating add button that onCreate
        // hides. The layout must contain every id bound above, or binding fails.
        return R.layout.activity_collection;
    }

    /**
     * When offline it only shows a toast. The progress bar is shown only when a request is sent,
     * and both callback paths hide it.
     */
    public void loadBenefits() {
        if (connectivity.isConnected()) {
            progressBar.setVisibility(View.VISIBLE);
            Call<BenefitResponse> call = app.getApiManager().getApiService().getAllGovtBenefits();
            app.getApiManager().enqueue(call, new ApiClient.ApiCallback() {
                @Override
                public void onError(String message) {
                    progressBar.setVisibility(View.GONE);
                    Log.e("in", "error " + message);
                    AppUtils.showToast(context, message);
                }

                @Override
                public void onSuccess(Object result) {
                    progressBar.setVisibility(View.GONE);
                    BenefitResponse response = (BenefitResponse) result;
                    // The list is shown only when all four checks pass: a non-null response, code
                    // 200, non-null data, and at least one item. A 200 with an empty list, or any
                    // other code, shows the error text instead.
                    if (response != null && response.getResponsecode() == 200 && response.getData() != null && response.getData().size() > 0) {
                        // A new adapter is built on every successful load; no existing adapter is
                        // updated.
                        recyclerView.setAdapter(new GovBenefitListAdapter(context, response.getData()));
                        recyclerView.setVisibility(View.VISIBLE);
                        tvError.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The call is added to the base activity's activeTasks after enqueue returns.
            activeTasks.add(call);
        }else {
            AppUtils.showToast(context, AppUtils.NO_NETWORK_MESSAGE);
        }
    }
    /**
     * The parameters are built before the connectivity check, so the logged-in user is looked up
     * even when offline. The request posts benefitid and ownerid, and its result appears only as a
     * toast.
     */
    public void applyForBenefit(Benefit item) {
        Map<String, String> params = new HashMap<>();
        params.put("benefitid", item.getBenefitId());
        params.put("ownerid", app.getDatabase().getLoggedInUser().getData().getOwnerId());
        if (connectivity.isConnected()) {
            // A fresh progress dialog is created for each call. It is dismissed only if it is
            // still showing, so a dialog that is already closed is not dismissed again.
            final MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            Call<ResponseData> call = app.getApiManager().getApiService().applyForBenefit(params);
            app.getApiManager().enqueue(call, new ApiClient.ApiCallback() {
                @Override
                public void onError(String message) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("in", "error " + message);
                    AppUtils.showToast(context, message);
                }

                @Override
                public void onSuccess(Object result) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ResponseData response = (ResponseData) result;
                    Log.e("in", "success");
                    if (response != null) {
                        // Code 200 and other codes are handled the same way: a non-empty server
                        // message is toasted, and an empty one shows nothing. Only a null response
                        // gets the default error toast.
                        if (response.getResponsecode() == 200) {
                            if (response.getMessage() != null && !TextUtils.isEmpty(response.getMessage())) {
                                AppUtils.showToast(context, response.getMessage());
                            }
                        } else {
                            if (response.getMessage() != null && !TextUtils.isEmpty(response.getMessage())) {
                                AppUtils.showToast(context,  response.getMessage());
                            }
                        }
                    }else{
                        AppUtils.showToast(context,  AppUtils.DEFAULT_ERROR_MESSAGE);
                    }
                }
            });
            activeTasks.add(call);
        }else {
            AppUtils.showToast(context, AppUtils.NO_NETWORK_MESSAGE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just been given the
        // toolbar. The built-in title is hidden so that toolbarTitle's fixed text shows instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("सेवा व सुविधा");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        fabAdd.setVisibility(View.GONE);
        // Loading starts after the layout manager is set, so the adapter assigned on success has a
        // manager to lay it out.
        loadBenefits();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home. It hides the keyboard and closes
        // the screen, and returning true marks the event as consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                AppUtils.hideKeyboard((Activity) context);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
