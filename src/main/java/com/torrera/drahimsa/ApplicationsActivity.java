/*
 * Lists the applications received by the logged-in user's branch and lets them be accepted.
 * onCreate sets up the toolbar and the list, then calls loadApplications when online. That method
 * requests all applications for the branch and switches between the list and the error text
 * depending on the reply. acceptApplication sends a status change for one application and, on a
 * 200 response, calls loadApplications again so the list reflects the change. Both requests are
 * enqueued through the shared ApiClient and recorded in activeTasks, which comes from BaseActivity
 * along with app, context and connectivity.
 */
package com.torrera.drahimsa;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torrera.drahimsa.adapter.ApplicationListAdapter;
import com.torrera.drahimsa.model.ApplicationModel;
import com.torrera.drahimsa.model.ApplicationResponse;
import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;

import java.util.HashMap;
import java.util.Map;
import retrofit2.Call;

public class ApplicationsActivity extends BaseActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;

    @BindView(R.id.rrTop)
    LinearLayout rrTop;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.tvError)
    TextView tvError;

    /**
     * Layout id handed to BaseActivity; activity_collection must contain every id bound by
     * ApplicationsActivity_ViewBinding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    /**
     * Requires a stored logged-in user, since the branch id is read through
     * getLoggedInUser().getData() with no null checks. When offline, nothing is enqueued and only
     * the no-internet message is shown.
     */
    public void loadApplications() {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());

        if (connectivity.isConnected()) {

            progressBar.setVisibility(View.VISIBLE);

            ApiClient apiClient = app.getApiManager();
            Call<ApplicationResponse> call = app.getApiManager().getApiService().getAllApplications(queryMap);
            apiClient.enqueue(call,
                    new ApiClient.ApiCallback() {
                        @Override
                        public void onSuccess(Object result) {

                            // The null check covers a reply that arrives after unbind has cleared
                            // the bound views.
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }

                            ApplicationResponse applicationResponse = (ApplicationResponse) result;

                            Log.e("in", "success");

                            // The list is shown only for a non-null reply with responsecode 200
                            // and at least one item. For example, a 200 reply with an empty data
                            // list, or a reply with any other code, shows tvError instead.
                            if (applicationResponse != null && applicationResponse.getResponsecode() == 200 && applicationResponse.getData() != null && applicationResponse.getData().size() > 0) {
                                ApplicationListAdapter adapter = new ApplicationListAdapter(context, applicationResponse.getData());
                                recyclerView.setAdapter(adapter);

                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                tvError.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onError(String errorMessage) {

                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }

                            Log.e("in", "error " + errorMessage);

                            // TextUtils.isEmpty also treats null as empty, so a missing message
                            // produces no toast and the spinner simply disappears.
                            if (!TextUtils.isEmpty(errorMessage))
                                AppUtils.showToast(context, errorMessage);
                        }
                    }
            );
            // Recorded right after enqueueing so the in-flight call is tracked in BaseActivity's
            // activeTasks.
            activeTasks.add(call);

        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    /**
     * Sends only the application id to changeStatusOfApplication; the reply is read as UserData
     * for its responsecode and message.
     */
    public void acceptApplication(ApplicationModel application) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("applicationid", application.getApplicationId());

        if (connectivity.isConnected()) {

            // A separate progress dialog is shown while the change is in flight; both callbacks
            // dismiss it if it is still showing.
            final MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();

            ApiClient apiClient = app.getApiManager();
            Call<UserData> call = app.getApiManager().getApiService().changeStatusOfApplication(queryMap);
            apiClient.enqueue(call,
                    new ApiClient.ApiCallback() {
                        @Override
                        public void onSuccess(Object result) {

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            UserData userData = (UserData) result;

                            Log.e("in", "success");

                            // A null body skips both branches below and shows the generic
                            // DEFAULT_ERROR_MESSAGE toast.
                            if (userData != null) {
                                long responsecode = userData.getResponsecode();

                                String message = userData.getMessage();

                                // Only code 200 triggers a reload. Both branches show the server
                                // message when it is non-empty, so a rejected change leaves the
                                // list as it was.
                                if (responsecode == 200) {

                                    if (message != null && !TextUtils.isEmpty(userData.getMessage()))
                                        AppUtils.showToast(context, userData.getMessage());

                                    loadApplications();
                                } else {
                                    if (message != null && !TextUtils.isEmpty(userData.getMessage()))
                                        AppUtils.showToast(context, userData.getMessage());
                                }
                            } else AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                        }

                        @Override
                        public void onError(String errorMessage) {

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            Log.e("in", "error " + errorMessage);

                            if (!TextUtils.isEmpty(errorMessage))
                                AppUtils.showToast(context, errorMessage);
                        }
                    }
            );
            activeTasks.add(call);

        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Applications Received");

        // A vertical LinearLayoutManager is set before any adapter is attached, since a
        // RecyclerView lays out no rows without one.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // When offline at start, this shows NO_NETWORK_MESSAGE through showToast.
        // loadApplications itself would use showNoInternetMessage instead.
        if (connectivity.isConnected()) {
            loadApplications();
        } else AppUtils.showToast(context, AppUtils.NO_NETWORK_MESSAGE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home, the up arrow enabled in onCreate, hides the keyboard and closes the screen; all
        // other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                AppUtils.hideKeyboard((Activity) context);
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
