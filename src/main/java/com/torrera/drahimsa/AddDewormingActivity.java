/*
 * onCreate reads an optional patient and an optional existing deworming record from the intent,
 * prefills the form from that record, ties eight animal-count fields to a running total, and feeds
 * the medicine search box from the view model's medicines LiveData. Picked medicines collect in
 * selectedMedicines, which the list adapter displays. On save, onViewClicked checks the form and
 * builds one string map of its values. It then either stores a Deworming object locally through
 * the view model or passes the map to submitDeworming for a create or edit request. Whether a
 * record was passed in decides both whether the date picker opens and which endpoint is called.
 */
package com.torrera.drahimsa;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrera.drahimsa.adapter.MedicineSearchAdapter;
import com.torrera.drahimsa.adapter.VaccinationMedicationListAdapter;
import com.torrera.drahimsa.model.Deworming;
import com.torrera.drahimsa.model.DewormingResponse;
import com.torrera.drahimsa.model.MedicineData;
import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.network.ApiClient.ApiCallback;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.viewmodel.DewormingEntryViewModel;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * Adds or edits a deworming entry. Entries are sent to the server when online,
 * otherwise they are stored locally through the view model.
 */
public class AddDewormingActivity extends BaseActivity {

    @BindView(R.id.toolbarTitle) TextView toolbarTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.ll_toolbar) LinearLayout llToolbar;
    @BindView(R.id.btnSave) Button btnSave;
    @BindView(R.id.rbEctoparasite) RadioButton rbEctoparasite;
    @BindView(R.id.rbEndoparasite) RadioButton rbEndoparasite;
    @BindView(R.id.rbBoth) RadioButton rbBoth;
    @BindView(R.id.etFees) MaterialEditText etFees;
    @BindView(R.id.etGoat) MaterialEditText etGoat;
    @BindView(R.id.etCow) MaterialEditText etCow;
    @BindView(R.id.etBull) MaterialEditText etBull;
    @BindView(R.id.etCalf) MaterialEditText etCalf;
    @BindView(R.id.etBuffalo) MaterialEditText etBuffalo;
    @BindView(R.id.etRedka) MaterialEditText etRedka;
    @BindView(R.id.etSheep) MaterialEditText etSheep;
    @BindView(R.id.etPoultry) MaterialEditText etPoultry;
    @BindView(R.id.tvTotalAnimals) TextView tvTotalAnimals;
    @BindView(R.id.etType) MaterialAutoCompleteTextView etType;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.etVisitDate) MaterialEditText etVisitDate;
    @BindView(R.id.tvMedicine) TextView tvMedicine;


/**
 * The record being edited, or null when adding. Its presence selects the edit endpoint and blocks
 * the date picker, and when offline it is the object that gets stored.
 */
Deworming deworming;
Patient patient;
List<MedicineData> medicines = new ArrayList<>();
Set<String> types = new HashSet<>();
Set<String> units = new HashSet<>();
/**
 * The list adapter holds this same list, so adding a medicine only needs notifyDataSetChanged to
 * show it.
 */
ArrayList<MedicineData> selectedMedicines = new ArrayList<>();
VaccinationMedicationListAdapter adapter;
/**
 * visitDate keeps the year-month-day value that is saved, apart from the text shown in
 * etVisitDate. animalId comes from the record when editing, otherwise from the patient. Both stay
 * empty if neither source sets them.
 */
private String visitDate = "", animalId = "";

    private DewormingEntryViewModel viewModel;

    @Override
    protected int getLayoutId() { return R.layout.activity_add_deworming; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this activity, the view model supplies the medicines LiveData and the local
        // insert used for offline saves.
        viewModel = ViewModelProviders.of(this).get(DewormingEntryViewModel.class);

        patient = getIntent().getParcelableExtra("patient");
        deworming = getIntent().getParcelableExtra("deworming");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Add Deworming");

        // Prefill
        if (deworming != null) {
            // When editing, the stored date and animal id are kept so a save sends them back
            // unchanged. The date field is made non-focusable and the picker is skipped for edits,
            // so the date cannot change.
            visitDate = deworming.getVisitDate();
            animalId = deworming.getAnimalid();

            etVisitDate.setText(AppUtils.formatDate(deworming.getVisitDate()));
           etVisitDate.setFocusable(false);

            etFees.setText(AppUtils.nullToEmpty(deworming.getFees()));
            etGoat.setText(AppUtils.nullToEmpty(deworming.getGoat()));
            etCow.setText(AppUtils.nullToEmpty(deworming.getCow()));
            etBull.setText(AppUtils.nullToEmpty(deworming.getBull()));
            etCalf.setText(AppUtils.nullToEmpty(deworming.getCalf()));
            etBuffalo.setText(AppUtils.nullToEmpty(deworming.getBuffalo()));
            etRedka.setText(AppUtils.nullToEmpty(deworming.getRedka()));
            etSheep.setText(AppUtils.nullToEmpty(deworming.getSheep()));
            etPoultry.setText(AppUtils.nullToEmpty(deworming.getPoultry()));

            // The type is matched to one radio button ignoring case. The same three strings are
            // written back on save, and any other value leaves all three buttons unchecked.
            if (!TextUtils.isEmpty(deworming.getType())) {
                if (deworming.getType().equalsIgnoreCase("Endoparasite"))
                    rbEndoparasite.setChecked(true);
                else if (deworming.getType().equalsIgnoreCase("Ectoparasite"))
                    rbEctoparasite.setChecked(true);
                else if (deworming.getType().equalsIgnoreCase("Endoparasite+Ectoparasite"))
                    rbBoth.setChecked(true);
            }

            // Medicines already on the record seed the list, so they show and are sent again with
            // the rest.
            selectedMedicines.addAll(deworming.getMedicineDataList());
        } else {
            if (patient != null) animalId = patient.getAnimalId();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter shares selectedMedicines and receives true when an existing record is being
        // edited.
        adapter = new VaccinationMedicationListAdapter(context, selectedMedicines, deworming != null);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Suggestions start after one typed character.
        etType.setThreshold(1);

        etType.setOnItemClickListener((parent, view, position, id) -> onMedicineSelected(parent, view, position, id));
        // Each count field recomputes the total on every change.
        watchAnimalCount(etGoat);
        watchAnimalCount(etCow);
        watchAnimalCount(etBull);
        watchAnimalCount(etCalf);
        watchAnimalCount(etBuffalo);
        watchAnimalCount(etRedka);
        watchAnimalCount(etSheep);
        watchAnimalCount(etPoultry);

        // Needed once here because the prefilled counts were set before the watchers were
        // attached, so those setText calls triggered no update.
        updateTotalAnimals();

        // Each list the view model publishes replaces the search adapter. Observing with this
        // activity ties updates to its lifecycle.
        viewModel.medicines.observe(this, this::onMedicinesLoaded);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The keyboard is hidden before finishing so it does not stay open over the previous
            // screen.
            AppUtils.hideKeyboard((Activity) context);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.btnSave, R.id.etVisitDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.etVisitDate:
                // Only new entries open the picker, which starts at today's date and passes the
                // result to onDateSet.
                if (deworming == null) {
                    Calendar c = Calendar.getInstance();
                    new DatePickerDialog(context, (datePicker, y, m, d) -> onDateSet(datePicker, y, m, d),
                            c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                }
                break;
            case R.id.btnSave:
                // remarks holds the visit date text as displayed, and that text is what the empty
                // check tests. The value actually sent is visitDate.
                String remarks = etVisitDate.getText().toString().trim();
                String fees = etFees.getText().toString().trim();
                String goat = etGoat.getText().toString().trim();
                String cow = etCow.getText().toString().trim();
                String bull = etBull.getText().toString().trim();
                String calf = etCalf.getText().toString().trim();
                String buffalo = etBuffalo.getText().toString().trim();
                String redka = etRedka.getText().toString().trim();
                String sheep = etSheep.getText().toString().trim();
                String poultry = etPoultry.getText().toString().trim();

                // Only the date and fees are required. Each failed check marks its field, focuses
                // it and stops the save before anything is sent.
                if (TextUtils.isEmpty(remarks)) {
                    etVisitDate.setError("Select Visit Date");
                    etVisitDate.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(fees)) {
                    etFees.setError("Enter Fees");
                    etFees.requestFocus();
                    return;
                }

                Map<String,String> map = new HashMap<>();
                String medicinesIds = "", medicinesNames = "";
                // The ids are joined by taking the list's string form and stripping brackets and
                // spaces, so ids 12 and 7 give "[12, 7]" and then "12,7". Names are joined the
                // same way but go only into the local record.
                if (selectedMedicines != null && selectedMedicines.size() > 0) {
                    List<String> medIds = new ArrayList<>();
                    List<String> medNames = new ArrayList<>();
                    for (int i = 0; i < selectedMedicines.size(); i++) {
                        medIds.add(selectedMedicines.get(i).getMedicineId());
                        medNames.add(selectedMedicines.get(i).getTradeName());
                    }
                    medicinesIds = medIds.toString();
                    medicinesIds = medicinesIds.replace("[", "").replace("]", "");
                    medicinesIds = medicinesIds.replaceAll(" ", "");

                    medicinesNames = medNames.toString();
                    medicinesNames = medicinesNames.replace("[", "").replace("]", "");
                    medicinesNames = medicinesNames.replaceAll(" ", "");

                    map.put("medicineids", medicinesIds);
                } else map.put("medicineids", "");

                map.put("visitdate", visitDate);


                // The checked radio button picks the type. With none checked, an empty type is
                // sent.
                String dewormingType = "";
                if (rbEctoparasite.isChecked()) {
                    dewormingType = "Ectoparasite";
                } else if (rbEndoparasite.isChecked()) {
                    dewormingType = "Endoparasite";
                } else if (rbBoth.isChecked()) {
                    dewormingType = "Endoparasite+Ectoparasite";
                }

                // Empty counts become 0 so the sum and the saved values never hold empty strings.
                // For example, goat "3" with the other counts empty gives a total of 3.
                fees = TextUtils.isEmpty(fees) ? "0" : fees;
                goat = TextUtils.isEmpty(goat) ? "0" : goat;
                cow = TextUtils.isEmpty(cow) ? "0" : cow;
                bull = TextUtils.isEmpty(bull) ? "0" : bull;
                calf = TextUtils.isEmpty(calf) ? "0" : calf;
                buffalo = TextUtils.isEmpty(buffalo) ? "0" : buffalo;
                redka = TextUtils.isEmpty(redka) ? "0" : redka;
                sheep = TextUtils.isEmpty(sheep) ? "0" : sheep;
                poultry = TextUtils.isEmpty(poultry) ? "0" : poultry;

                int totalAnimals = Integer.parseInt(goat) + Integer.parseInt(cow) + Integer.parseInt(bull)
                        + Integer.parseInt(calf) + Integer.parseInt(buffalo) + Integer.parseInt(redka)
                        + Integer.parseInt(sheep) + Integer.parseInt(poultry);

                map.put("dewormingtype", dewormingType);
                map.put("totalanimals", "" + totalAnimals);
                map.put("fees", fees);
                map.put("goat", goat);
                map.put("cow", cow);
                map.put("bull", bull);
                map.put("calf", calf);
                map.put("buffalo", buffalo);
                map.put("redka", redka);
                map.put("sheep", sheep);
                map.put("poultry", poultry);
                // Branch and doctor ids come from the logged-in user stored in the app database.
                map.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());

                // The owner id is sent only when a patient was passed. The treatment id is added
                // only when editing, and it ties the request to the existing record.
                if (patient != null)
                    map.put("ownerid", patient.getOwnerId());
                map.put("animalid", animalId);
                map.put("doctorid", app.getDatabase().getLoggedInUser().getData().getDoctorId());
                if (deworming != null)
                    map.put("treatmentid", String.valueOf(deworming.getTreatmentId()));

                // The entry is saved locally when the record being edited is itself offline, or
                // whenever there is no connection. A server-stored record edited without a
                // connection reaches the inner check and is refused.
                if ((deworming != null && deworming.isOffline()) || !connectivity.isConnected()) {
                    // An entry already stored on the server cannot be edited while offline
                    if (deworming != null && !deworming.isOffline()) {
                        AppUtils.showEditNotAllowed(context);
                        return;
                    }
                    // Editing an offline record reuses that same object and overwrites its fields
                    // below. A new entry starts from an empty Deworming.
                    Deworming offline = deworming != null ? deworming : new Deworming();
                    offline.setType(dewormingType);
                    offline.setTotalanimals(String.valueOf(totalAnimals));
                    offline.setFees(fees);
                    offline.setGoat(goat);
                    offline.setCow(cow);
                    offline.setBull(bull);
                    offline.setCalf(calf);
                    offline.setBuffalo(buffalo);
                    offline.setRedka(redka);
                    offline.setSheep(sheep);
                    offline.setPoultry(poultry);
                    offline.setBranchId(app.getDatabase().getLoggedInUser().getData().getBranchId());
                    if (patient != null)
                        offline.setOwnerId(patient.getOwnerId());
                    // When no animal id is known, this leaves the record's own animal id as it
                    // was.
                    if (!TextUtils.isEmpty(animalId))
                        offline.setAnimalid(animalId);
                    offline.setDoctorId(app.getDatabase().getLoggedInUser().getData().getDoctorId());
                    offline.setVisitDate(visitDate);
                    offline.setMedicineIds(medicinesIds);
                    offline.setMedicineNames(medicinesNames);
                    // The offline flag routes any later edit of this record back into this local
                    // branch.
                    offline.setOffline(true);

                    // The activity closes only when the insert result is not -1. Otherwise it
                    // stays open with the form intact.
                    Long result = viewModel.insertDeworming(offline);

                    if (result.longValue() != -1L) finish();
                } else submitDeworming(map);
                break;
        }
    }

    private void submitDeworming(Map<String, String> map) {
        // Connectivity is checked again here. Without it, a no-internet message is shown and
        // nothing is sent.
        if (connectivity.isConnected()) {
            final MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            // The same map goes to the edit endpoint when a record was passed in, and to the
            // create endpoint otherwise.
            Call<DewormingResponse> apiCall = (deworming != null)
                    ? app.getApiManager().getApiService().editDewormingEntry(map)
                    : app.getApiManager().getApiService().userDewormingEntry(map);

            // Both callbacks dismiss the progress dialog first, so it closes however the request
            // ends.
            app.getApiManager().enqueue(apiCall, new ApiCallback() {
                @Override
                public void onError(String s) {
                    progressDialog.dismiss();
                    AppUtils.showToast(context, s);
                }

                @Override
                public void onSuccess(Object o) {
                    progressDialog.dismiss();
                    DewormingResponse response = (DewormingResponse) o;
                    if (response != null) {
                        long rc = response.getResponsecode();
                        String msg = response.getMessage();
                        // Code 200 means success: any message is shown as a toast and the activity
                        // closes. Any other code keeps the form open and shows the message in a
                        // dialog if there is one. A null response shows the default error toast.
                        if (rc == 200) {
                            if (msg != null && !TextUtils.isEmpty(response.getMessage()))
                                AppUtils.showToast(context, response.getMessage());
                            finish();
                        } else if (msg != null && !TextUtils.isEmpty(response.getMessage()))
                            AppUtils.showMessageDialog(context, response.getMessage(), false, (dialog1, which) -> dialog1.dismiss());
                    } else AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                }
            });
        } else AppUtils.showNoInternetMessage(context);
    }

    /**
     * Sums the eight count fields, treating empty ones as 0, and shows the result in
     * tvTotalAnimals. For example, goat 2 and cow 3 with the rest empty give 5.
     */
    private void updateTotalAnimals() {
        String goat = etGoat.getText().toString().trim();
        String cow = etCow.getText().toString().trim();
        String bull = etBull.getText().toString().trim();
        String calf = etCalf.getText().toString().trim();
        String buffalo = etBuffalo.getText().toString().trim();
        String redka = etRedka.getText().toString().trim();
        String sheep = etSheep.getText().toString().trim();
        String poultry = etPoultry.getText().toString().trim();

        int total = (TextUtils.isEmpty(goat) ? 0 : Integer.parseInt(goat)) +
                (TextUtils.isEmpty(cow) ? 0 : Integer.parseInt(cow)) +
                (TextUtils.isEmpty(bull) ? 0 : Integer.parseInt(bull)) +
                (TextUtils.isEmpty(calf) ? 0 : Integer.parseInt(calf)) +
                (TextUtils.isEmpty(buffalo) ? 0 : Integer.parseInt(buffalo)) +
                (TextUtils.isEmpty(redka) ? 0 : Integer.parseInt(redka)) +
                (TextUtils.isEmpty(sheep) ? 0 : Integer.parseInt(sheep)) +
                (TextUtils.isEmpty(poultry) ? 0 : Integer.parseInt(poultry));

        etFees.setText(total + "");
        tvTotalAnimals.setText("Total Animals: " + total);
    }

    private void onMedicineSelected(AdapterView parent, View view, int position, long id) {
        // The position refers to the search adapter's current suggestions. The box is cleared
        // afterward so the next search starts empty.
        MedicineData medication = (MedicineData) parent.getItemAtPosition(position);
        selectedMedicines.add(medication);
        adapter.notifyDataSetChanged();
        etType.setText("");
    }

    /**
     * Replaces the medicine list and rebuilds the type and unit sets from it. The sets are cleared
     * first so repeated loads do not accumulate, and blank types and units are skipped.
     */
    private void onMedicinesLoaded(List list) {
        medicines = list;
        types.clear();
        units.clear();
        for (MedicineData medicineEntry : medicines) {
            if (!TextUtils.isEmpty(medicineEntry.getUnit()))
                units.add(medicineEntry.getUnit());
            if (!TextUtils.isEmpty(medicineEntry.getType()))
                types.add(medicineEntry.getType());
        }
        // This local adapter shadows the field of the same name, which stays the
        // selected-medicines list adapter.
        MedicineSearchAdapter adapter = new MedicineSearchAdapter(context, medicines);
        etType.setAdapter(adapter);
    }

    private void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker gives months from 0, so 1 is added. Day 5 with month index 2 shows as "5/3/"
        // plus the year, and visitDate becomes the year followed by "-03-05".
        month = month + 1;
        String date = day + "/" + month + "/" + year;
        visitDate = year + "-" + String.format(Locale.US, "%02d", month) + "-" + String.format(Locale.US, "%02d", day);
        etVisitDate.setText(date);
    }

    private void watchAnimalCount(final MaterialEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s = charSequence.toString();
                // A value starting with a dot is cleared. That setText fires this watcher again
                // with empty text, which then recomputes the total.
                if (s.length() > 0 && s.startsWith(".")) {
                    editText.setText("");
                } else updateTotalAnimals();
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }
}
