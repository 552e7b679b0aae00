/*
 * Shows a patient's deworming records in a list fed by two LiveData streams from
 * DewormingListViewModel: medicines and dewormings. onCreate subscribes to both and starts a load
 * by the patient's owner id. Each medicine update stores the list and calls the load again; each
 * record update hides the spinner. Both paths end in refreshList, which turns medicine ids into
 * names and rebuilds the adapter. Deleting a stored record goes through the server first and then
 * through the view model, and a menu action opens AddDewormingActivity for the same patient.
 */
package com.torrera.drahimsa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torrera.drahimsa.adapter.DewormingListAdapter;
import com.torrera.drahimsa.model.Deworming;
import com.torrera.drahimsa.model.MedicineData;
import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.model.ResponseData;
import com.torrera.drahimsa.network.ApiClient.ApiCallback;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.viewmodel.DewormingListViewModel;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the deworming visits of the patient's owner, the counterpart of VaccinationListActivity.
 * Each record's medicine ids are shown as trade names from the view model's medicine list.
 */
public class DewormingListActivity extends BaseActivity {

    /**
     * The latest list delivered by the dewormings LiveData. refreshList edits its elements in
     * place before handing the list to the adapter.
     */
    private List<Deworming> dewormings;
    private DewormingListAdapter adapter;
    public DewormingListViewModel viewModel;

    // Patient
    public Patient patient;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvError)
    TextView tvError;
    /**
     * Starts empty so refreshList can run before the first medicines update; in that case records
     * get an empty names string and an empty medicine list.
     */
    List<MedicineData> medicines = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    /**
     * Removes the visit's row from local storage through the view model; for an offline record
     * that is the whole delete.
     */
    public void deleteDeworming(Deworming deworming) {
        viewModel.deleteDeworming(deworming);
    }

    /**
     * Record stored on the server: sends the treatment id, visit date, animal id and the logged-in
     * branch id to the delete endpoint. Offline, only the no-connection message is shown. On code
     * 200 the visit's Room row is removed as well, so the observed list drops it.
     */
    public void deleteDewormingOnServer(Deworming deworming) {

        Map<String, String> map = new HashMap<>();
        map.put("treatmentid", String.valueOf(deworming.getTreatmentId()));
        map.put("visitdate", deworming.getVisitDate());
        map.put("animalid", deworming.getAnimalid());
        map.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());

        if (connectivity.isConnected()) {
            final MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService()
                    .deleteDewormingEntry(map), new ApiCallback() {
                @Override
                public void onError(String errorMessage) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("in", "error " + errorMessage);
                    AppUtils.showToast(context, errorMessage);
                }

                @Override
                public void onSuccess(Object obj) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ResponseData response = (ResponseData) obj;
                    Log.e("in", "success");
                    if (response != null) {
                        // The local row is removed only on code 200. The server's message, if any,
                        // is shown for every code.
                        if (response.getResponsecode() == 200) {
                            deleteDeworming(deworming);
                        }
                        if (response.getMessage() != null && !TextUtils.isEmpty(response.getMessage())) {
                            AppUtils.showToast(context, response.getMessage());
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

        // The view model outlives configuration changes, so a recreated activity observes the same
        // LiveData again.
        viewModel = ViewModelProviders.of(this).get(DewormingListViewModel.class);

        // The "patient" extra is required; getOwnerId is called on it below.
        patient = this.getIntent().getParcelableExtra("patient");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Deworming");

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Medicines are observed first. Each medicine update calls loadDewormings again, so the
        // names are rebuilt against the newest medicine list.
        viewModel.medicines.observe(this, this::onMedicinesChanged);

        viewModel.loadDewormings(patient.getOwnerId());
        // The spinner stays up until the first dewormings delivery reaches onDewormingsChanged.
        progressBar.setVisibility(View.VISIBLE);
        viewModel.dewormings.observe(DewormingListActivity.this, this::onDewormingsChanged);
    }

    private void onMedicinesChanged(List medicines) {
        this.medicines = medicines;
        // refreshList also runs right away, against whatever records are already held; before the
        // first delivery those are null and tvError shows.
        viewModel.loadDewormings(patient.getOwnerId());
        refreshList();
    }

    private void onDewormingsChanged(List list) {
        // The spinner hides on every delivery, including a null or empty list, which refreshList
        // then shows as tvError.
        progressBar.setVisibility(View.GONE);
        dewormings = list;
        refreshList();
    }

    /**
     * Rebuilds each record's medicine names and list from its comma-separated ids, as
     * VaccinationListActivity does.
     */
    private void refreshList() {
        if (dewormings != null && dewormings.size() > 0) {
            for (int i = 0; i < dewormings.size(); i++) {
                // Records with empty ids keep whatever names and medicine list they already had.
                if (!TextUtils.isEmpty(dewormings.get(i).getMedicineIds())) {
                    // For example, ids "3,7" with medicines 3 named A and 7 named B give "A, B":
                    // the list prints as "[A, B]" and the brackets are stripped. split does not
                    // trim, so an id after ", " keeps its leading space and matches nothing.
                    String[] ids = dewormings.get(i).getMedicineIds().split(",");
                    List<String> strings = new ArrayList<>();
                    List<MedicineData> list = new ArrayList<>();
                    for (String id : ids) {
                        // Names follow the order of the ids, not of medicines. An id with no
                        // matching medicine is skipped, and a repeated id adds its name twice.
                        for (int j = 0; j < medicines.size(); j++) {
                            if (medicines.get(j).getMedicineId().equals(id)) {
                                strings.add(medicines.get(j).getTradeName());
                                // Only the id and trade name are copied, into a new MedicineData
                                // rather than the view model's object.
                                MedicineData data = new MedicineData();
                                data.setMedicineId(medicines.get(j).getMedicineId());
                                data.setTradeName(medicines.get(j).getTradeName());
                                list.add(data);
                            }
                        }
                    }
                    // The replace also removes any [ or ] inside trade names.
                    dewormings.get(i).setMedicineNames(strings.toString()
                            .replace("[", "")
                            .replace("]", ""));
                    dewormings.get(i).setMedicineDataList(list);
                }
            }

            recyclerView.setAdapter(null);
            // A new adapter is built over the same list object on every refresh.
            adapter = new DewormingListAdapter(context, dewormings);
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
        // menu_add supplies the action_add item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_add, menu);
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
                // Passes the same patient parcelable on, so the new visit is added for this
                // patient.
                startActivity(new Intent(context, AddDewormingActivity.class)
                        .putExtra("patient", patient));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
