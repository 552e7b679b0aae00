/*
 * Shows the logged-in owner's animals in a searchable list. onCreate sets up the toolbar and the
 * list layout, then calls loadAnimals. loadAnimals posts the owner id to the API. On a 200
 * response with data, it puts an AnimalListAdapter in the RecyclerView and wires the search box
 * and the clear icon to that adapter's filter. The static instance field exposes the live screen
 * to other code, and onDestroy clears it only when it still points to this object. The add menu
 * item opens AnimalRegActivity, and the home item hides the keyboard and closes the screen.
 */
package com.torrera.drahimsa.farmer.animal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torrera.drahimsa.BaseActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.farmer.adapter.AnimalListAdapter;
import com.torrera.drahimsa.model.AnimalDataRes;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.HashMap;

import retrofit2.Call;

public class AnimalListActivity extends BaseActivity {
    /**
     * Set to the newest instance in onCreate and cleared in onDestroy if it still points here.
     */
    public static AnimalListActivity instance;
    /**
     * Listener currently attached to etSearch; it is kept so the next successful load can remove
     * it before adding one bound to the new adapter's filter.
     */
    private TextWatcher searchWatcher;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rrTop)
    RelativeLayout rrTop;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.tvError)
    TextView tvError;

    @Override
    protected int getLayoutId() {
        // Layout resource handed to BaseActivity; it has to contain every id bound by the fields
        // above, because each lookup for them is required.
        return R.layout.activity_patients;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        //actionBar
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here only because setSupportActionBar was called
        // just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("माझे पशुधन");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadAnimals();
    }

    @Override
    protected void onDestroy() {
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                AppUtils.hideKeyboard((Activity) context);
                finish();
                return true;
            case R.id.action_add:
                startActivity(new Intent(context, AnimalRegActivity.class));
                // Uses break, not return, so the add case falls through to
                // super.onOptionsItemSelected and returns whatever that reports.
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadAnimals() {
        // The request carries one parameter, the logged-in user's owner id read from the local
        // database; it is read before the connectivity check, so it runs even when offline.
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("ownerid", app.getDatabase().getLoggedInUser().getData().getOwnerId());
        if (connectivity.isConnected()) {
            progressBar.setVisibility(View.VISIBLE);
            ApiClient apiClient = app.getApiManager();
            Call<AnimalDataRes> call = app.getApiManager().getApiService().getAllAnimals(mParams);
            apiClient.enqueue(
                    call, new ApiClient.ApiCallback() {
                        @Override
                        public void onError(String errormsg) {
                            // The null check covers callbacks that arrive after the view fields
                            // have been cleared by unbind.
                            if (progressBar != null)
                                progressBar.setVisibility(View.GONE);
                            Log.e("in", "error " + errormsg);
                            // A null or empty message is only logged, not shown.
                            if (!TextUtils.isEmpty(errormsg))
                                AppUtils.showToast(context, errormsg);
                        }

                        @Override
                        public void onSuccess(Object response) {
                            if (progressBar != null)
                                progressBar.setVisibility(View.GONE);
                            AnimalDataRes mRoot = (AnimalDataRes) response;
                            Log.e("in", "success");
                            // A null body or any response code other than 200 takes the same path
                            // as an empty list: the error text is shown, and the list and search
                            // bar are hidden.
                            if (mRoot != null && mRoot.getResponsecode() == 200) {
                                if(mRoot.getData()!=null&&mRoot.getData().size()>0) {
                                    final AnimalListAdapter adapter = new AnimalListAdapter(context, mRoot.getData());
                                    recyclerView.setAdapter(adapter);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    rrTop.setVisibility(View.GONE);
                                    tvError.setVisibility(View.GONE);
                                    final Filter filter = adapter.getFilter();
                                    // Removing the previous watcher first keeps a single listener
                                    // on etSearch; otherwise each reload would add another one
                                    // that filters an old adapter. On the first load searchWatcher
                                    // is still null, so nothing is removed.
                                    etSearch.removeTextChangedListener(searchWatcher);
                                    etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            // Filters on every change with the full current text;
                                            // for example, typing a and then b filters with "a"
                                            // and then with "ab".
                                            filter.filter(s.toString());
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                        }
                                    });
                                    etSearch.setHint("Search Animal");
                                    // Clearing both the text and the filter brings back the full
                                    // list.
                                    ivClear.setOnClickListener(view -> {
                                        etSearch.setText("");
                                        filter.filter("");
                                        AppUtils.hideKeyboard((Activity) context);
                                    });
                                    recyclerView.setVisibility(View.VISIBLE);
                                    // These three settings decide the final state for a non-empty
                                    // list: list and search bar visible, error hidden.
                                    rrTop.setVisibility(View.VISIBLE);
                                    tvError.setVisibility(View.GONE);
                                }else{
                                    tvError.setVisibility(View.VISIBLE);
                                    rrTop.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }else{
                                tvError.setVisibility(View.VISIBLE);
                                rrTop.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    });
            // Only reached when online, so only calls that were actually enqueued are tracked in
            // activeTasks.
            activeTasks.add(call);
        } else
            AppUtils.showNoInternetMessage(context);
    }
}
