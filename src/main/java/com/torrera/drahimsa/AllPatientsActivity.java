/*
 * Lists patients under three tabs, Treatments, Vaccination and Deworming, all backed by one
 * patient list loaded through PatientViewModel. onCreate sets up the tabs and observes the view
 * model; each delivery stores the list in patients and redraws the current tab through showTab.
 * showTab builds that tab's adapter and rebinds the search field and clear button to the adapter's
 * filter. tabPosition and searchWatcher carry state between redraws, so a reload keeps the chosen
 * tab and only one search listener stays attached. addVaccinationVisit posts an animal's visit
 * date to the API and reports the reply as a toast.
 */
package com.torrera.drahimsa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.torrera.drahimsa.adapter.AllDewormingListAdapter;
import com.torrera.drahimsa.adapter.AllPatientListAdapter;
import com.torrera.drahimsa.adapter.AllVaccinationListAdapter;
import com.torrera.drahimsa.db.patient.PatientViewModel;
import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import retrofit2.Call;

public class AllPatientsActivity extends BaseActivity {
    
    /**
     * Points at the live activity between onCreate and onDestroy so other code can reach methods
     * such as addVaccinationVisit. Because it is static, only the latest instance is held.
     */
    public static AllPatientsActivity instance;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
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
    @BindView(R.id.tabLayout)
    TabLayout tabs;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    private PatientViewModel viewModel;
    /**
     * Index of the selected tab: 0 for Treatments, 1 for Vaccination, 2 for Deworming. It starts
     * at 0, matching the tab selected in onCreate.
     */
    private int tabPosition;
    /**
     * Latest list from the view model. It stays null until the first delivery, and showTab draws
     * nothing while it is null.
     */
    List<Patient> patients = null;
    /**
     * The single TextWatcher currently on etSearch, kept so showTab can remove it before attaching
     * a watcher for the new adapter's filter.
     */
    private TextWatcher searchWatcher;
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so destroying an older activity does not wipe out
        // a newer one that was set in its own onCreate.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_patients;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        viewModel = ViewModelProviders.of(this).get(PatientViewModel.class);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        
        toolbarTitle.setText("Patients");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        
        // The first tab is added already selected. The listener is added afterwards, so this
        // selection does not call showTab, and the initial list is drawn when the observer fires.
        tabs
            .addTab(tabs.newTab().setText("Treatments"), true);
        tabs
            .addTab(tabs.newTab().setText("Vaccination"));
        tabs
            .addTab(tabs.newTab().setText("Deworming"));
        tabs
            .setTabGravity(TabLayout.GRAVITY_FILL);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                showTab(tab.getPosition());
            }
            
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            
            }
            
            // Reselecting a tab also redraws it, rebuilding its adapter from the current patients
            // list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                showTab(tab.getPosition());
            }
        });
        // The progress bar shown here is hidden again by showPatients when the observed list
        // arrives.
        viewModel.loadPatients();
        progressBar.setVisibility(View.VISIBLE);
        viewModel.getPatients().observe(this, patients -> showPatients(patients));
    }
    
    /**
     * Called on every change of the observed list; it keeps the list for later tab switches and
     * redraws whichever tab is selected.
     */
    private void showPatients(List<Patient> patients) {
        progressBar.setVisibility(View.GONE);
        this.patients = patients;
        tabs.setVisibility(View.VISIBLE);
        showTab(tabPosition);
    }
    
    /**
     * Does nothing when patients is null or empty, leaving whatever adapter and visibility were
     * set before. Otherwise each case replaces the adapter, so any filtering done on the old one
     * is lost.
     */
    private void showTab(int position) {
        switch (position) {
            case 0:
                if (patients != null && patients.size() > 0) {
                    AllPatientListAdapter adapter = new AllPatientListAdapter(context, patients);
                    recyclerView.setAdapter(adapter);
                    Filter filter = adapter.getFilter();
                    // On the first call searchWatcher is still null. Later calls remove the
                    // previous tab's watcher, so typing filters only the adapter now shown.
                    etSearch.removeTextChangedListener(searchWatcher);
                    etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        
                        }
                        
                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            filter.filter(charSequence.toString().toLowerCase());
                        }
                        
                        @Override
                        public void afterTextChanged(Editable editable) {
                        
                        }
                    });
                    etSearch.setHint("Search Animal, Owner, Mahavetnet Id, Species, Breed, Mobile, Address");
                    // The clear button is rebound as well, because the lambda captures this tab's
                    // filter.
                    ivClear.setOnClickListener(v -> clearAnimalSearch(filter, v));
                    recyclerView.setVisibility(View.VISIBLE);
                    rrTop.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (patients != null && patients.size() > 0) {
                    // Copies patients without repeats, as judged by Patient.equals. contains scans
                    // the growing copy, so 100 distinct patients cost 0+1+...+99 = 4950
                    // comparisons.
                    List<Patient> vaccinations = new ArrayList<>();
                    for (Patient patient : patients) {
                        if (!vaccinations.contains(patient)) {
                            vaccinations.add(patient);
                        }
                        
                    }
                    AllVaccinationListAdapter adapter = new
                        AllVaccinationListAdapter(context, vaccinations);
                    recyclerView.setAdapter(adapter);
                    Filter filter = adapter.getFilter();
                    etSearch.removeTextChangedListener(searchWatcher);
                    etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        
                        }
                        
                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            filter.filter(charSequence.toString().toLowerCase());
                        }
                        
                        @Override
                        public void afterTextChanged(Editable editable) {
                        
                        }
                    });
                    etSearch.setHint("Search Owner, Mobile, Address");
                    ivClear.setOnClickListener(v -> clearVaccinationSearch(filter, v));
                    recyclerView.setVisibility(View.VISIBLE);
                    rrTop.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (patients != null && patients.size() > 0) {
                    // Same de-duplicating copy as the Vaccination tab, here feeding the deworming
                    // adapter.
                    List<Patient> dewormings = new ArrayList<>();
                    for (Patient patient : patients) {
                        if (!dewormings.contains(patient)) {
                            dewormings.add(patient);
                        }
                    
                    }
                    AllDewormingListAdapter adapter = new
                        AllDewormingListAdapter(context, dewormings);
                    recyclerView.setAdapter(adapter);
                    Filter filter = adapter.getFilter();
                    etSearch.removeTextChangedListener(searchWatcher);
                    etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        
                        }
                    
                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            filter.filter(charSequence.toString().toLowerCase());
                        }
                    
                        @Override
                        public void afterTextChanged(Editable editable) {
                        
                        }
                    });
                    etSearch.setHint("Search Owner, Mobile, Address");
                    ivClear.setOnClickListener(v -> clearDewormingSearch(filter, v));
                    recyclerView.setVisibility(View.VISIBLE);
                    rrTop.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.GONE);
                }
            
        }
    }
    
    /**
     * Emptying etSearch also fires the attached watcher; the filter is then reset to the full list
     * and the keyboard hidden. The cast requires context to be an Activity.
     */
    private void clearAnimalSearch(Filter filter, View v) {
        etSearch.setText("");
        filter.filter("");
        AppUtils.hideKeyboard((Activity) context);
    }
    
    private void clearVaccinationSearch(Filter filter, View v) {
        etSearch.setText("");
        filter.filter("");
        AppUtils.hideKeyboard((Activity) context);
    }
    
    private void clearDewormingSearch(Filter filter, View v) {
        etSearch.setText("");
        filter.filter("");
        AppUtils.hideKeyboard((Activity) context);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_animal_owner, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        
        switch (id) {
            // Up navigation hides the keyboard before closing this screen and consumes the event.
            case android.R.id.home:
                AppUtils.hideKeyboard((Activity) context);
                finish();
                return true;
            // Opens owner registration, then falls through to the superclass handler instead of
            // returning true.
            case R.id.action_add:
                startActivity(new Intent(context, AnimalOwnerRegActivity.class));
                break;
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Only when connectivity reports a connection, sends animalId and visitDate through
     * setAppointment under the keys animalid and visitdate; otherwise it just shows the
     * no-internet message. The call is also added to activeTasks.
     */
    public void addVaccinationVisit(String animalId, String visitDate) {
        if (connectivity.isConnected()) {
            Map<String, String> data = new HashMap<>();
            data.put("animalid", animalId);
            data.put("visitdate", visitDate);
            progressBar.setVisibility(View.VISIBLE);
            ApiClient apiClient = app.getApiManager();
            Call<UserData> call = app.getApiManager().getApiService().setAppointment(data);
            apiClient.enqueue(call,
                    new ApiClient.ApiCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            // progressBar can be null here if the binding was cleared before the
                            // reply arrived, since unbind nulls that field.
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            UserData data = (UserData)
                                object;
                            // The second operand makes the condition true for any non-null reply,
                            // so the server's message is shown whatever its response code.
                            if (data != null && (data.getResponsecode() == 200)
                                || (data != null)) {
                                AppUtils.showToast(context, data.getMessage());
                            }
                        }
                        
                        @Override
                        public void onError(String message) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            // Errors are logged under the tag "in" and also shown to the user as a
                            // toast.
                            Log.e("in", "error " + message);
                            AppUtils.showToast(context, message);
                        }
                    });
            activeTasks.add(call);
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }
}
