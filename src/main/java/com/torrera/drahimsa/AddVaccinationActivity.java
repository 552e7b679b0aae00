/*
 * Records a vaccination visit, either as a new entry, optionally tied to a patient passed in the
 * intent, or as an edit of a vaccination passed in the intent. onCreate fills the form in edit
 * mode, wires the medicine autocomplete and the per-species count watchers, and observes the view
 * model's medicine list. Picking a date writes a day/month/year display string into the field and
 * a zero-padded year-month-day string into visitDate or expiryDate, and the second form is what
 * gets saved. Save validates the form and builds one set of values, then either stores them
 * locally through the view model or sends them to the server, and finishes the screen on success.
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrera.drahimsa.adapter.VaccinationMedicationListAdapter;
import com.torrera.drahimsa.adapter.MedicineSearchAdapter;
import com.torrera.drahimsa.model.MedicineData;
import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.model.VaccinationModel;
import com.torrera.drahimsa.model.VaccinationResponse;
import com.torrera.drahimsa.network.ApiClient.ApiCallback;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.viewmodel.VaccinationEntryViewModel;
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

public class AddVaccinationActivity extends BaseActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.etType)
    MaterialAutoCompleteTextView etType;
    @BindView(R.id.tvMedicine)
    TextView tvMedicine;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etVisitDate)
    MaterialEditText etVisitDate;
    @BindView(R.id.etBatchNumber)
    MaterialEditText etBatchNumber;
    @BindView(R.id.etVaccineExpiryDate)
    MaterialEditText etVaccineExpiryDate;
    @BindView(R.id.etWastageQuantity)
    MaterialEditText etWastageQuantity;
    @BindView(R.id.etFees)
    MaterialEditText etFees;
    @BindView(R.id.etGoat)
    MaterialEditText etGoat;
    @BindView(R.id.etCow)
    MaterialEditText etCow;
    @BindView(R.id.etBull)
    MaterialEditText etBull;
    @BindView(R.id.etCalf)
    MaterialEditText etCalf;
    @BindView(R.id.etBuffalo)
    MaterialEditText etBuffalo;
    @BindView(R.id.etRedka)
    MaterialEditText etRedka;
    @BindView(R.id.etSheep)
    MaterialEditText etSheep;
    @BindView(R.id.etPoultry)
    MaterialEditText etPoultry;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.tvTotalAnimals)
    TextView tvTotalAnimals;
    /**
     * Supplies the observable medicine list for the autocomplete and performs the local insert
     * used by offline saves.
     */
    private VaccinationEntryViewModel viewModel;

    /**
     * Replaced by setMedicineList each time the observed list changes; medicineTypes and
     * medicineUnits are rebuilt from it at the same moment.
     */
    List<MedicineData> medicineList = new ArrayList();
    Set<String> medicineTypes = new HashSet<>();

    Set<String> medicineUnits = new HashSet<>();

    VaccinationMedicationListAdapter medicineAdapter;
    /**
     * Medicines chosen for this entry, shared by reference with medicineAdapter, so adding to it
     * and notifying the adapter updates the list on screen.
     */
    ArrayList<MedicineData> selectedMedicines = new ArrayList();
    /**
     * visitDate and expiryDate hold the padded year-month-day form sent to the server, not the
     * text shown in the fields; they start empty and are set from the pickers or from the edited
     * record.
     */
    private String visitDate = "", expiryDate = "", animalId = "";
    Patient patient;
    /**
     * Non-null means edit mode; this flag decides the locked visit date, the edit endpoint, the
     * treatmentid parameter and whether the local store is used.
     */
    VaccinationModel vaccination;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_vaccination;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(VaccinationEntryViewModel.class);
        patient = getIntent().getParcelableExtra("patient");
        vaccination = getIntent().getParcelableExtra("vaccination");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Add Vaccine");
        // In edit mode the stored values go straight into the fields; the visit date is made
        // non-focusable and onViewClicked also ignores taps on it, so it cannot change.
        if (vaccination != null) {
            visitDate = vaccination.getVisitDate();
            animalId = vaccination.getAnimalid();
            etVisitDate.setText(AppUtils.formatDate(vaccination.getVisitDate()));
            etVisitDate.setFocusable(false);
            etBatchNumber.setText(AppUtils.nullToEmpty(vaccination.getBatch()));
            expiryDate = vaccination.getVaccineExpiryDate();
            etVaccineExpiryDate.setText(AppUtils.formatDate(vaccination.getVaccineExpiryDate()));
            tvTotalAnimals.setText("Total Animals: " + AppUtils.nullToEmpty(vaccination.getTotalAnimals()));
            etWastageQuantity.setText(AppUtils.nullToEmpty(vaccination.getWastageQuantity()));
            etFees.setText(AppUtils.nullToEmpty(vaccination.getFees()));
            etGoat.setText(AppUtils.nullToEmpty(vaccination.getGoat()));
            etCow.setText(AppUtils.nullToEmpty(vaccination.getCow()));
            etBull.setText(AppUtils.nullToEmpty(vaccination.getBull()));
            etCalf.setText(AppUtils.nullToEmpty(vaccination.getCalf()));
            etBuffalo.setText(AppUtils.nullToEmpty(vaccination.getBuffalo()));
            etRedka.setText(AppUtils.nullToEmpty(vaccination.getRedka()));
            etSheep.setText(AppUtils.nullToEmpty(vaccination.getSheep()));
            etPoultry.setText(AppUtils.nullToEmpty(vaccination.getPoultry()));
            // The adapter is built afterwards from this same list, so the medicines already on the
            // record appear at once.
            selectedMedicines.addAll(vaccination.getMedicineDataList());
        } else {
            if (patient != null) {
                animalId = patient.getAnimalId();
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The third argument tells the adapter whether it is showing an existing record.
        medicineAdapter = new VaccinationMedicationListAdapter(context, selectedMedicines, vaccination != null);
        recyclerView.setAdapter(medicineAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // A threshold of 1 shows suggestions after the first typed character.
        etType.setThreshold(1);
        etType.setOnItemClickListener((parent, view, position, id) -> {
            onMedicineSelected(parent, view, position, id);
        });
        // Watchers are attached only after the edit-mode text has been set, so filling the form
        // does not fire them; the single updateTotalAnimals call below brings the total up to date
        // once.
        watchAnimalCount(etGoat);
        watchAnimalCount(etCow);
        watchAnimalCount(etBull);
        watchAnimalCount(etCalf);
        watchAnimalCount(etBuffalo);
        watchAnimalCount(etRedka);
        watchAnimalCount(etSheep);
        watchAnimalCount(etPoultry);
        // Writes the sum of the counts into tvTotalAnimals and also into etFees, so in edit mode
        // the loaded fees text is replaced by the animal total.
        updateTotalAnimals();
        viewModel.medicines.observe(this, medicines -> {
            setMedicineList(medicines);
        });
    }


    /**
     * Opens a date picker for the visit or expiry date, or validates the form and saves the vaccination.
     *
     * @param v clicked view
     */
    @OnClick({R.id.btnSave, R.id.etVisitDate, R.id.etVaccineExpiryDate})
    public void onViewClicked(View v) {
        // Picks the action by the id of the clicked view; ids not listed in the switch do nothing.
        switch (v.getId()) {
            case R.id.etVaccineExpiryDate: {
                final Calendar c = Calendar.getInstance();
                final DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> onExpiryDateSet(view, year, monthOfYear, dayOfMonth),
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // The minimum is the current moment, so the expiry picker cannot go back before
                // today.
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                datePickerDialog.show();
                break;
            }
            case R.id.etVisitDate: {
                // The visit date is fixed once a record is being edited.
                if (vaccination != null) return;
                final Calendar c = Calendar.getInstance();
                final DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> onVisitDateSet(view, year, monthOfYear, dayOfMonth),
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            }
            case R.id.btnSave: {
                String visitDateStr = etVisitDate.getText().toString().trim();
                String batchNumber = etBatchNumber.getText().toString().trim();
                String expiryDateStr = etVaccineExpiryDate.getText().toString().trim();
                String wastageQuantity = etWastageQuantity.getText().toString().trim();
                String fees = etFees.getText().toString().trim();
                String goat = etGoat.getText().toString().trim();
                String cow = etCow.getText().toString().trim();
                String bull = etBull.getText().toString().trim();
                String calf = etCalf.getText().toString().trim();
                String buffalo = etBuffalo.getText().toString().trim();
                String redka = etRedka.getText().toString().trim();
                String sheep = etSheep.getText().toString().trim();
                String poultry = etPoultry.getText().toString().trim();

                // Checks run in form order and stop at the first empty field, which gets the error
                // and the focus; species counts are optional.
                if (TextUtils.isEmpty(visitDateStr)) {
                    etVisitDate.setError("Select Visit Date");
                    etVisitDate.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(batchNumber)) {
                    etBatchNumber.setError("Enter Batch Number");
                    etBatchNumber.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(expiryDateStr)) {
                    etVaccineExpiryDate.setError("Select Vaccine Expiry Date");
                    etVaccineExpiryDate.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(wastageQuantity)) {
                    etWastageQuantity.setError("Enter Wastage Quantity");
                    etWastageQuantity.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(fees)) {
                    etFees.setError("Enter Fees");
                    etFees.requestFocus();
                    return;
                } else {
                    Map<String, String> params = new HashMap<>();
                    String medicineNames = "";
                    String medicineIds = "";
                    // Joins ids and trade names by printing the list and stripping brackets and
                    // spaces, so ids "3" and "7" become "3,7"; spaces inside a trade name are
                    // removed as well, so "Foo Bar" is stored as "FooBar".
                    if (selectedMedicines != null && selectedMedicines.size() > 0) {
                        List<String> medicineIdsList = new ArrayList<>();
                        List<String> medicineList = new ArrayList<>();
                        for (int z = 0; z < selectedMedicines.size(); z++) {
                            medicineIdsList.add(selectedMedicines.get(z).getMedicineId());
                            medicineList.add(selectedMedicines.get(z).getTradeName());
                        }
                        medicineIds = medicineIdsList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                        medicineNames = medicineList.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                        params.put("medicineids", medicineIds);
                    } else {
                        params.put("medicineids", "");
                    }
                    // Empty counts become "0" so parseInt succeeds; text that is not a whole
                    // number, such as "2.5", still makes parseInt throw NumberFormatException.
                    if (TextUtils.isEmpty(fees)) fees = "0";
                    if (TextUtils.isEmpty(goat)) goat = "0";
                    if (TextUtils.isEmpty(cow)) cow = "0";
                    if (TextUtils.isEmpty(bull)) bull = "0";
                    if (TextUtils.isEmpty(calf)) calf = "0";
                    if (TextUtils.isEmpty(buffalo)) buffalo = "0";
                    if (TextUtils.isEmpty(redka)) redka = "0";
                    if (TextUtils.isEmpty(sheep)) sheep = "0";
                    if (TextUtils.isEmpty(poultry)) poultry = "0";
                    int goatCount = Integer.parseInt(goat);
                    int cowCount = Integer.parseInt(cow);
                    int bullCount = Integer.parseInt(bull);
                    int calfCount = Integer.parseInt(calf);
                    int buffaloCount = Integer.parseInt(buffalo);
                    int redkaCount = Integer.parseInt(redka);
                    int sheepCount = Integer.parseInt(sheep);
                    int poultryCount = Integer.parseInt(poultry);
                    // Recomputed here from the field text instead of read from tvTotalAnimals;
                    // counts of 2 goats and 3 cows with the rest empty give 5.
                    int totalAnimals = goatCount + cowCount + bullCount + calfCount + buffaloCount + redkaCount + sheepCount + poultryCount;
                    // Uses the stored year-month-day strings, not the day/month/year text shown in
                    // the date fields.
                    params.put("visitdate", visitDate);
                    params.put("vaccineexpirydate", expiryDate);
                    params.put("batchnumber", batchNumber);
                    params.put("totalanimals", totalAnimals + "");
                    params.put("wastagequantity", wastageQuantity);
                    params.put("fees", fees);
                    params.put("goat", goat);
                    params.put("cow", cow);
                    params.put("bull", bull);
                    params.put("calf", calf);
                    params.put("buffalo", buffalo);
                    params.put("redka", redka);
                    params.put("sheep", sheep);
                    params.put("poultry", poultry);
                    params.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());
                    // ownerid is sent only when a patient was passed in, and treatmentid only in
                    // edit mode; animalId falls back to the patient's id for new entries.
                    if (patient != null)
                        params.put("ownerid", patient.getOwnerId());
                    params.put("animalid", animalId);
                    params.put("doctorid", app.getDatabase().getLoggedInUser().getData().getDoctorId());
                    if (vaccination != null)
                        params.put("treatmentid", String.valueOf(vaccination.getTreatmentId()));
                    // Offline records and saves without a connection are stored locally
                    if ((vaccination != null && vaccination.isOffline()) || !connectivity.isConnected()) {
                        if (vaccination != null) {
                            // An edit of a record that exists on the server cannot be done
                            // offline, so the user is told and nothing is saved.
                            if (!vaccination.isOffline()) {
                                AppUtils.showEditNotAllowed(context);
                                return;
                            }
                        }
                        // Editing a local record updates the same object; otherwise a new model is
                        // filled with the same values that the request map holds.
                        VaccinationModel record = vaccination != null ? vaccination : new VaccinationModel();
                        record.setVisitDate(visitDate);
                        record.setVaccineExpiryDate(expiryDate);
                        record.setBatch(batchNumber);
                        record.setTotalAnimals(String.valueOf(totalAnimals));
                        record.setWastageQuantity(wastageQuantity);
                        record.setFees(fees);
                        record.setGoat(goat);
                        record.setCow(cow);
                        record.setBull(bull);
                        record.setCalf(calf);
                        record.setBuffalo(buffalo);
                        record.setRedka(redka);
                        record.setSheep(sheep);
                        record.setPoultry(poultry);
                        record.setBranchId(app.getDatabase().getLoggedInUser().getData().getBranchId());
                        if (patient != null)
                            record.setOwnerId(patient.getOwnerId());
                        if (!TextUtils.isEmpty(animalId))
                            record.setAnimalid(animalId);
                        record.setDoctorId(app.getDatabase().getLoggedInUser().getData().getDoctorId());
                        record.setVisitDate(visitDate);
                        record.setMedicineIds(medicineIds);
                        record.setMedicineNames(medicineNames);
                        // Marks the record as local, so a later edit of it also goes through this
                        // branch.
                        record.setOffline(true);
                        Long inserted = viewModel.insertVaccination(record);
                        // The screen closes only when the insert returns something other than -1;
                        // otherwise it stays open with the form intact.
                        if (inserted != -1) {
                            finish();
                        }
                    } else {
                        saveVaccination(params);
                    }
                }
                break;
            }
        }
    }

    /**
     * Sends the map built by onViewClicked, using the edit endpoint in edit mode and the create
     * endpoint otherwise.
     */
    private void saveVaccination(Map<String, String> params) {
        // Connectivity is checked again here; with no connection only a message is shown and no
        // request is made.
        if (connectivity.isConnected()) {
            final MaterialProgressDialog dialog = new MaterialProgressDialog(context);
            dialog.setMessage("Loading...");
            dialog.show();
            Call<VaccinationResponse> call = vaccination != null ?
                    app.getApiManager().getApiService().editVaccineEntry(params) : app.getApiManager().getApiService().vaccineEntry(params);
            app.getApiManager().enqueue(call, new ApiCallback() {
                @Override
                public void onError(String error) {
                    // The progress dialog is dismissed first in both callbacks, so it never
                    // outlives the request.
                    dialog.dismiss();
                    AppUtils.showToast(context, error);
                }

                @Override
                public void onSuccess(Object result) {
                    dialog.dismiss();
                    VaccinationResponse response = (VaccinationResponse) result;
                    if (response != null) {
                        long responseCode = response.getResponsecode();
                        String message = response.getMessage();
                        // Only code 200 closes the screen, with the server message as a toast; any
                        // other code shows the message in a dialog and keeps the form open, and a
                        // missing message shows nothing.
                        if (responseCode == 200) {
                            if (null != message && !TextUtils.isEmpty(response.getMessage()))
                                AppUtils.showToast(context, response.getMessage());
                            finish();
                        } else {
                            if (null != message && !TextUtils.isEmpty(response.getMessage()))
                                AppUtils.showMessageDialog(context, response.getMessage(), false, (dialog1, which) -> dialog1.dismiss());
                        }
                    } else {
                        // A null body is treated as failure and shows the default error text.
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }
                }
            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    /**
     * Called by every count watcher and once from onCreate; each empty field counts as 0, so goat
     * "2", cow "3" and the rest empty give 5, shown as "Total Animals: 5".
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
        int goatCount = TextUtils.isEmpty(goat) ? 0 : Integer.parseInt(goat);
        int cowCount = TextUtils.isEmpty(cow) ? 0 : Integer.parseInt(cow);
        int bullCount = TextUtils.isEmpty(bull) ? 0 : Integer.parseInt(bull);
        int calfCount = TextUtils.isEmpty(calf) ? 0 : Integer.parseInt(calf);
        int buffaloCount = TextUtils.isEmpty(buffalo) ? 0 : Integer.parseInt(buffalo);
        int redkaCount = TextUtils.isEmpty(redka) ? 0 : Integer.parseInt(redka);
        int sheepCount = TextUtils.isEmpty(sheep) ? 0 : Integer.parseInt(sheep);
        int poultryCount = TextUtils.isEmpty(poultry) ? 0 : Integer.parseInt(poultry);
        int total = goatCount + cowCount + bullCount + calfCount + buffaloCount + redkaCount + sheepCount + poultryCount;
        // The same total is written into the fees field, replacing whatever was typed there.
        etFees.setText(total + "");
        tvTotalAnimals.setText("Total Animals: " + total);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The keyboard is hidden before finishing so it does not stay over the screen
            // underneath.
            AppUtils.hideKeyboard((Activity) context);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends the tapped suggestion without checking for duplicates, so picking the same medicine
     * twice lists it twice; the text is cleared for the next search.
     */
    private void onMedicineSelected(AdapterView parent, View view, int position, long id) {
        MedicineData selectedMed = (MedicineData) parent.getItemAtPosition(position);
        selectedMedicines.add(selectedMed);
        medicineAdapter.notifyDataSetChanged();
        etType.setText("");
    }

    /**
     * Takes a raw List that must hold MedicineData items, since the loop casts each element; a
     * fresh search adapter is set every time the list changes.
     */
    private void setMedicineList(List medicines) {
        medicineList = medicines;
        medicineTypes.clear();
        medicineUnits.clear();
        for (MedicineData medicineData : medicineList) {
            if (!TextUtils.isEmpty(medicineData.getUnit())) {
                medicineUnits.add(medicineData.getUnit());
            }
            if (!TextUtils.isEmpty(medicineData.getType())) {
                medicineTypes.add(medicineData.getType());
            }
        }
        MedicineSearchAdapter medicineSearchAdapter = new MedicineSearchAdapter(context, medicineList);
        etType.setAdapter(medicineSearchAdapter);
    }

    private void onVisitDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months run from 0, so one is added; month index 0 with day 5 gives the
        // display text "5/1/…" and the stored text "…-01-05".
        month = month + 1;
        String date = day + "/" + month + "/" + year;
        visitDate = year + "-" + String.format(Locale.US, "%02d", month) + "-" + String.format(Locale.US, "%02d", day);
        etVisitDate.setText(date);
    }

    private void onExpiryDateSet(DatePicker view, int year, int month, int day) {
        // Same conversion as onVisitDateSet, writing to expiryDate and the expiry field.
        month = month + 1;
        String date = day + "/" + month + "/" + year;
        expiryDate = year + "-" + String.format(Locale.US, "%02d", month) + "-" + String.format(Locale.US, "%02d", day);
        etVaccineExpiryDate.setText(date);
    }

    /**
     * Keeps the total in step with each keystroke in the given count field.
     */
    private void watchAnimalCount(MaterialEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Text beginning with "." is cleared; setText("") triggers this method again with
                // empty text, which then takes the else branch and recomputes the total with this
                // field as 0.
                if (text.length() > 0 && text.startsWith(".")) {
                    editText.setText("");
                } else {
                    updateTotalAnimals();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
