/*
 * Lists the vaccination visits of the patient passed in the "patient" extra, using LiveData from
 * VaccinationListViewModel. Two observers feed one rebuild. Medicine changes store the medicine
 * list and reload visits by owner id. Visit changes store the visits. Both then call refreshList,
 * which turns each visit's comma-separated medicine ids into trade names from the current medicine
 * list and recreates the adapter. deleteVaccinationOnServer sends a delete request, and on
 * response code 200 hands the record to the view model. The add menu item opens
 * AddVaccinationActivity for the same patient.
 */
package com.torrera.drahimsa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrera.drahimsa.adapter.VaccinationListAdapter;
import com.torrera.drahimsa.model.MedicineData;
import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.model.ResponseData;
import com.torrera.drahimsa.model.VaccinationModel;
import com.torrera.drahimsa.network.ApiClient.ApiCallback;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.viewmodel.VaccinationListViewModel;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;

public class VaccinationListActivity extends BaseActivity {

    /**
     * Null until the first LiveData emission; refreshList treats null like an empty list.
     */
    private List<VaccinationModel> vaccinations;
    private DatePickerDialog datePicker;
    
    private VaccinationListAdapter adapter;
    public VaccinationListViewModel viewModel;

    // Patient
    public Patient patient;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.etFromDate)
    EditText etFromDate;
    @BindView(R.id.etToDate)
    EditText etToDate;
    @BindView(R.id.rrTop)
    LinearLayout rrTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.tvTotalCollection)
    TextView tvTotalCollection;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;
    /**
     * Starts empty, so a refresh before medicines arrive leaves every visit without names.
     */
    List<MedicineData> medicines = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    /**
     * Only hands the record to the view model's deleteVaccination; no server call is made here.
     */
    public void deleteVaccinationRecord(VaccinationModel vaccination) {
        viewModel.deleteVaccination(vaccination);
    }

    /**
     * Sends the treatment id, visit date, animal id and the logged-in branch id. Offline, only the
     * no-connection message is shown. On code 200 the visit's Room row is removed as well, so the
     * observed list drops it.
     */
    public void deleteVaccinationOnServer(VaccinationModel vaccination) {

        // All four values are strings; treatmentid is converted with String.valueOf.
        Map<String, String> map = new HashMap<>();
        map.put("treatmentid", String.valueOf(vaccination.getTreatmentId()));
        map.put("visitdate", vaccination.getVisitDate());
        map.put("animalid", vaccination.getAnimalid());
        map.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());

        // The progress dialog exists only when connected; each callback dismisses it if it is
        // still showing, before doing anything else.
        if (connectivity.isConnected()) {
            final MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService()
                    .deleteVaccineEntry(map), new ApiCallback() {
                @Override
                public void onError(String errorMessage) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("in", "error " + errorMessage );
                    AppUtils.showToast(context, errorMessage);
                }

                @Override
                public void onSuccess(Object obj) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The success payload is expected to be ResponseData; a null payload falls to
                    // the default error toast.
                    ResponseData response = (ResponseData) obj;
                    Log.e("in", "success" );
                    if (response != null) {
                        long code = response.getResponsecode();
                        String errorMsg = response.getMessage();
                        if (code == 200) {
                            deleteVaccinationRecord(vaccination);
                            // The server message is toasted only when non-empty, and the same rule
                            // holds for non-200 codes below.
                            if (errorMsg != null && !TextUtils.isEmpty(response.getMessage())) {
                                AppUtils.showToast(context, response.getMessage());
                            }
                        } else {
                            if (errorMsg != null &&
                                    !TextUtils.isEmpty(response.getMessage())) {
                                AppUtils.showToast(context, response.getMessage());
                            }
                        }
                    } else {
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }
                }
            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProviders.of(this) scopes the view model to this activity, so it survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(VaccinationListViewModel.class);

        // Precondition: a patient must be supplied, because its owner id is read right below and
        // in every medicine update.
        patient = this.getIntent().getParcelableExtra("patient");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Vaccination");

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Registered before the visit load so medicine names can be resolved once both lists
        // exist.
        viewModel.medicines.observe(this, this::onMedicinesChanged);

        viewModel.loadVaccinations(patient.getOwnerId());
        // The spinner stays visible until the first visit emission, which hides it even when the
        // list is empty.
        progressBar.setVisibility(View.VISIBLE);
        viewModel.vaccinations.observe(VaccinationListActivity.this, this::onVaccinationsChanged);
    }

    private void onMedicinesChanged(List medicines) {
        this.medicines = medicines;
        Log.e("in", "observe medicines");

        // now we have medicine data
        // we need vaccination list here by farmer
        viewModel.loadVaccinations(patient.getOwnerId());
        // Load data
        refreshList();
    }

    private void onVaccinationsChanged(List list) {
        progressBar.setVisibility(View.GONE);
        vaccinations = list;
        refreshList();
    }

    /**
     * For each visit with non-empty ids, splits on commas and scans medicines for an exact id
     * match. "3,7" with 3→Alpha and 7→Beta becomes "Alpha, Beta", because List.toString gives
     * "[Alpha, Beta]" and the brackets are stripped. Unknown ids are dropped. Ids are not trimmed,
     * so "3, 7" matches only 3.
     */
    private void refreshList() {
        if (vaccinations != null && vaccinations.size() > 0) {
            for (int i = 0; i < vaccinations.size(); i++) {
                if (!TextUtils.isEmpty(vaccinations.get(i).getMedicineIds())) {
                    String[] ids = vaccinations.get(i).getMedicineIds().split(",");
                    List<String> strings = new ArrayList<>();
                    List<MedicineData> list = new ArrayList<>();
                    for (String id : ids) {
                        for (int j = 0; j < medicines.size(); j++) {
                            if (medicines.get(j).getMedicineId().equals(id)) {
                                strings.add(medicines.get(j).getTradeName());
                                // Stores a copy holding only id and trade name rather than the
                                // shared medicine object.
                                MedicineData data = new MedicineData();
                                data.setMedicineId(medicines.get(j).getMedicineId());
                                data.setTradeName(medicines.get(j).getTradeName());
                                list.add(data);
                            }
                        }
                    }
                    vaccinations.get(i).setMedicineNames("");
                    vaccinations.get(i).setMedicineNames(strings.toString()
                            .replace("[", "")
                            .replace("]", ""));
                    vaccinations.get(i).setMedicineDataList(list);
                }
            }

            // A new adapter is built on every refresh instead of notifying the old one, so the
            // list always reflects the latest merged data.
            recyclerView.setAdapter(null);
            adapter = new VaccinationListAdapter(context, vaccinations);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
        } else {
            tvError.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // menu_add supplies the action_add item handled below.
        inflater.inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AppUtils.hideKeyboard((Activity) context);
                this.finish();
                return true;
            case R.id.action_add:
                // The patient parcel is forwarded so the add screen works on the same patient.
                startActivity(new Intent(context, AddVaccinationActivity.class)
                        .putExtra("patient", patient));
                // falls through to the default handling
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Both date fields share one handler; the picker opens only when datePicker holds an instance.
     */
    @OnClick({R.id.etFromDate, R.id.etToDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.etFromDate:
            case R.id.etToDate:
                if (datePicker != null)
                    datePicker.show(getFragmentManager(), "DatePickerDialog");
                break;
        }
    }
}
