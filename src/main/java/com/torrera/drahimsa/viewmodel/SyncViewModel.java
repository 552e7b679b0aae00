/*
 * Downloads the logged-in branch's patients, vaccinations, dewormings and branches into local
 * repositories, and records when all four have finished. The constructor starts every download,
 * plus fetchMedicines, and each load method only enqueues its request. Each callback sets its own
 * flag, and onSyncStepDone stores the current time and refreshes lastSyncLabel once all four flags
 * are true. Patients are paged: each non-empty page advances patientOffset and requests the next
 * one until a page comes back empty.
 */
package com.torrera.drahimsa.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.torrera.drahimsa.db.branchstraw.BranchStrawRepository;
import com.torrera.drahimsa.db.deworming.DewormingRepository;
import com.torrera.drahimsa.db.dao.VaccinationRepository;
import com.torrera.drahimsa.db.patient.PatientRepository;
import com.torrera.drahimsa.model.BranchStrawResponse;
import com.torrera.drahimsa.model.DewormingResponse;
import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.model.PatientListResponse;
import com.torrera.drahimsa.model.VaccinationResponse;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.util2.NetworkChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SyncViewModel extends MedicineViewModel {

    private final PatientRepository patientRepo;
    NetworkChecker networkChecker;
    private final VaccinationRepository vaccinationRepo;
    private final DewormingRepository dewormingRepo;
    /**
     * Holds only the most recent patient page call. Each page replaces it, and onCleared cancels
     * whichever one is current.
     */
    private Call<PatientListResponse> patientsCall;
    private ArrayList<Patient> patients = new ArrayList<>();
    /**
     * Each load method clears its own flag when it starts and sets it only on the paths shown, and
     * onSyncStepDone needs all four flags to be true.
     */
    private boolean patientsSynced = false, vaccinationsSynced = false, dewormingsSynced = false, branchesSynced = false;
    public MutableLiveData<String> lastSyncLabel = new MutableLiveData<>();
    /**
     * Count of patients received so far, sent as offset. It is never reset here, so a second
     * loadPatients call resumes after the rows already counted.
     */
    public int patientOffset = 0;
    private BranchStrawRepository branchRepo;

    public SyncViewModel(@androidx.annotation.NonNull Application application) {
        super(application);
        networkChecker = new NetworkChecker(application.getApplicationContext());
        patientRepo = PatientRepository.getInstance(application);
        branchRepo = BranchStrawRepository.getInstance(application);
        vaccinationRepo = VaccinationRepository.getInstance(application);
        dewormingRepo = DewormingRepository.getInstance(application);
        // fetchMedicines sets no flag, so the medicine download does not affect whether a download
        // time is stored.
        updateLastSyncLabel();
        loadPatients();
        loadVaccinations();
        loadDewormings();
        loadBranches();
        // The medicines the pickers and the vaccination/deworming lists read from Room
        fetchMedicines();

    }

    private void updateLastSyncLabel() {
        SimpleDateFormat sdf;
        // The pattern gives weekday, day, month, two-digit year and 12-hour time with AM/PM, using
        // the default locale.
        sdf = new SimpleDateFormat("EEE dd MMM yy hh:mm a");
        // A stored value of 0 or less leaves lastSyncLabel without a value. setValue requires the
        // main thread.
        if (app.getDatabase().getLastDownloaded() > 0)
            lastSyncLabel.setValue(sdf.format(new Date(app.getDatabase().getLastDownloaded())));
    }

    // records the sync time once all four downloads have finished
    private void onSyncStepDone() {
        // If any step failed or never ran, its flag stays false and no time is stored. For
        // example, when offline, patientsSynced never becomes true.
        if (patientsSynced && vaccinationsSynced && dewormingsSynced && branchesSynced) {
            app.getDatabase().setLastDownloaded(System.currentTimeMillis());
            updateLastSyncLabel();
        }
    }

    @Override
    protected void onCleared() {
        // Only patientsCall is tracked. The vaccination, deworming, branch and medicine requests
        // are not cancelled here.
        if (patientsCall != null && !patientsCall.isCanceled()) {
            patientsCall.cancel();
        }
        super.onCleared();
    }

    public void loadDewormings() {
        dewormingsSynced = false;
        Map<String, String> map = new HashMap<>();
        map.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());
        app.getApiManager().enqueue(app.getApiManager().getApiService().listDewormingEntry(map), new ApiClient.ApiCallback() {
            @Override
            public void onError(String message) {
                Log.e("in", "error " + message);
                AppUtils.showToast(app.getBaseContext(), message);
            }

            @Override
            public void onSuccess(Object response) {
                DewormingResponse itemList = (DewormingResponse) response;
                Log.e("in", "success");
                if (itemList != null && itemList.getResponsecode() == 200 &&
                        itemList.getData() != null && itemList.getData().size() > 0) {
                    dewormingRepo.insertAll(itemList.getData());

                }
                // Set even when the server returns a non-200 code or no rows, so an empty branch
                // still counts as synced. onError leaves the flag false.
                dewormingsSynced = true;
                onSyncStepDone();
            }
        });
    }

    public void loadPatients() {
        patientsSynced = false;
        Map<String, String> map = new HashMap<>();
        map.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());
        map.put("offset", String.valueOf(patientOffset));
        // When offline, nothing is requested and patientsSynced stays false. This instance cannot
        // then store a download time until loadPatients runs again while connected.
        if (networkChecker.isConnected()) {
            patientsCall = app.getApiManager().getApiService().getAllPatients(map);
            app.getApiManager().enqueue(patientsCall, new ApiClient.ApiCallback() {
                @Override
                public void onError(String message) {
                    // An error on any page stops paging and leaves patientsSynced false, and
                    // patientOffset keeps the count already reached.
                    Log.e("in", "error " + message);
                    AppUtils.showToast(app.getBaseContext(), message);
                }

                @Override
                public void onSuccess(Object response) {
                    PatientListResponse itemList = (PatientListResponse) response;
                    Log.e("in", "success");
                    if (itemList != null && itemList.getResponsecode() == 200 &&
                            itemList.getData() != null && itemList.getData().size() > 0) {
                        // patients keeps every page, and the whole list is inserted each time.
                        // With pages of 50, the inserts pass 50, then 100, then 150 patients,
                        // while the offset goes 0, 50, 100.
                        patients.addAll(itemList.getData());
                        patientRepo.insertPatients(patients);
                        // request the next page until the server returns no more patients
                        patientOffset += itemList.getData().size();
                        loadPatients();
                    } else {
                        // Paging ends at the first page with no rows, a null body or a non-200
                        // code, and only then does the patient step count as done.
                        patientsSynced = true;
                        onSyncStepDone();
                    }
                }
            });
        }
    }

    @SuppressLint("LongLogTag")
    public void loadVaccinations() {
        vaccinationsSynced = false;
        Map<String, String> map = new HashMap<>();

        map.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());
        app.getApiManager().enqueue(app.getApiManager().getApiService().listVaccineEntry(map), new ApiClient.ApiCallback() {
            @Override
            public void onError(String message) {
                Log.e("in", "error " + message);
                AppUtils.showToast(app.getBaseContext(), message);
            }

            @Override
            public void onSuccess(Object response) {
                VaccinationResponse itemList = (VaccinationResponse) response;
                Log.e("in", "success");
                if (itemList != null && itemList.getResponsecode() == 200 &&
                        itemList.getData() != null && itemList.getData().size() > 0) {
                    vaccinationRepo.insertAll(itemList.getData());

                }
                vaccinationsSynced = true;
                onSyncStepDone();
            }
        });

    }
    public void loadBranches() {
        branchesSynced = false;
        Map<String, String> map = new HashMap<>();

        map.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());
        app.getApiManager().enqueue(app.getApiManager().getApiService().getAllBranchStraw(map), new ApiClient.ApiCallback() {
            @SuppressLint("LongLogTag")
            @Override
            public void onError(String message) {
                // An error marks the branch step done without calling onSyncStepDone. The time is
                // then stored only if another step completes after it.
                branchesSynced = true;
            }

            @Override
            public void onSuccess(Object response) {
                BranchStrawResponse itemList = (BranchStrawResponse) response;
                if (itemList != null && itemList.getResponsecode() == 200 &&
                        itemList.getData() != null && itemList.getData().size() > 0) {
                    branchRepo.insertBranchStraws(itemList.getData());

                }
                branchesSynced = true;
                onSyncStepDone();
            }
        });
    }
}
