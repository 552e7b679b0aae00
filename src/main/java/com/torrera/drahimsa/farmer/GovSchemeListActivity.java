/*
 * Lists government schemes split into two tabs by jurisdiction. The first tab shows schemes whose
 * jurisdiction equals "ZP" and the second those equal to "State", ignoring case in both.
 * loadSchemes fetches the whole list once, in onCreate, and keeps it in schemes. Selecting a tab
 * then refilters that stored list through showFilteredSchemes without another request. selectedTab
 * is the shared state that both the response callback and the tab listener read to pick the
 * jurisdiction.
 */
package com.torrera.drahimsa.farmer;

import android.app.Activity;
import android.os.Bundle;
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
import com.google.android.material.tabs.TabLayout;
import com.torrera.drahimsa.BaseActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.farmer.adapter.GovSchemeListAdapter;
import com.torrera.drahimsa.model.Scheme;
import com.torrera.drahimsa.model.SchemeResponse;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class GovSchemeListActivity extends BaseActivity {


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
    @BindView(R.id.tabLayout)
    TabLayout tabs;
    /**
     * Tab index: 0 for the first tab and 1 for the second. Any non-zero value selects the "State"
     * filter, and only the tab listener writes it.
     */
    public  int selectedTab=0;

    /**
     * The last full list from the server. It is null until a load succeeds with data, and it stays
     * unfiltered so each tab can be rebuilt from it.
     */
    ArrayList<Scheme> schemes;
    @Override
    protected int getLayoutId() {
        // This layout must provide the tab bar as well as the list, progress bar, error text and
        // add button bound above.
        return R.layout.activity_gov_scheme_list;
    }

    public void loadSchemes() {
        // When offline only a toast is shown and schemes stays null, so later tab switches show
        // the error text because there is nothing to filter.
        if (connectivity.isConnected()) {
            progressBar.setVisibility(View.VISIBLE);
            Call<SchemeResponse> call = app.getApiManager().getApiService().getAllGovtSchemes();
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
                    SchemeResponse response = (SchemeResponse) result;
                    // A usable result needs a non-null response, code 200, non-null data and at
                    // least one item. Otherwise the list is hidden and schemes keeps its previous
                    // value.
                    if (response != null && response.getResponsecode() == 200 && response.getData() != null && response.getData().size() > 0) {
                        // The full list is kept so switching tabs can refilter without a new
                        // request. This first pass filters on the jurisdiction of the tab
                        // selected when the response arrives. Every jurisdiction must be non-null, or
                        // equalsIgnoreCase throws.
                        schemes= response.getData();
                        ArrayList<Scheme> shownSchemes = new ArrayList<>();
                        for (Scheme scheme :schemes) {

                            if (scheme.getJurisdiction().equalsIgnoreCase(selectedTab == 0 ? "ZP" : "State")) {
                                shownSchemes.add(scheme);
                            }
                        }
                          // Unlike showFilteredSchemes, this path shows the list even when
                          // shownSchemes is empty. A tab with no match therefore shows an empty
                          // list here rather than the error text.
                          recyclerView.setAdapter(new GovSchemeListAdapter(context, shownSchemes));
                         recyclerView.setVisibility(View.VISIBLE);
                         tvError.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                                          }
                }
            });
            activeTasks.add(call);
        } else {
            AppUtils.showToast(context, AppUtils.NO_NETWORK_MESSAGE);
        }
    }

    /**
     * Rebuilds the adapter for the current tab from the stored list. If nothing has loaded yet the
     * adapter is left unchanged, but the error text is shown because shownSchemes stays empty.
     */
    private void showFilteredSchemes() {
        ArrayList<Scheme> shownSchemes = new ArrayList<>();
        // Example: stored jurisdictions "ZP", "State" and "zp" give two rows on tab 0 and one row
        // on tab 1, because matching ignores case.
        if (selectedTab==0) {

            if(schemes!=null&&schemes.size()>0) {

                for (Scheme scheme : schemes) {
                    if (scheme.getJurisdiction().equalsIgnoreCase("ZP")) {
                        shownSchemes.add(scheme);
                    }
                }
                recyclerView.setAdapter(new GovSchemeListAdapter(context, shownSchemes));
            }
        } else {
            if(schemes!=null&&schemes.size()>0) {


                for (Scheme scheme : schemes) {
                    if (scheme.getJurisdiction().equalsIgnoreCase("State")) {
                        shownSchemes.add(scheme);
                    }
                }
                recyclerView.setAdapter(new GovSchemeListAdapter(context, shownSchemes));
            }

        }
        // Visibility follows the filtered count, so a tab with no matching scheme replaces the
        // list with the error text.
        if(shownSchemes.size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
        } else {
          recyclerView.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("योजनांची माहिती");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        fabAdd.setVisibility(View.GONE);
        // The load starts before the tabs exist. Its callback reads selectedTab, which stays 0
        // until the user picks a tab.
        loadSchemes();


        // The first tab is added as selected before the listener is attached, so this does not
        // call showFilteredSchemes. selectedTab keeps its initial value of 0, which matches this
        // tab.
        tabs.addTab(tabs.newTab().setText("जिल्हास्तरीय"), true);
        tabs.addTab(tabs.newTab().setText("राज्यस्तरीय"));
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab= tab.getPosition();
                showFilteredSchemes();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab also reruns the filter and rebuilds the adapter from the
            // stored list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                selectedTab= tab.getPosition();
                showFilteredSchemes();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home. It hides the keyboard, closes the
        // screen and returns true to consume the event.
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
