/*
 * Pages patient records from the server into the local database and exposes the stored table as
 * LiveData. loadPatients sends the logged-in user's branch id with the current offset. Each
 * successful non-empty page is appended, inserted and counted, then loadPatients calls itself for
 * the next page. Paging stops on an empty page, a non-200 code, an error or no network. onCleared
 * cancels the most recent request.
 */
package com.torrera.drahimsa.db.patient;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.model.PatientListResponse;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.util2.NetworkChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class PatientViewModel extends AndroidViewModel {

    private Call<PatientListResponse> apiCall;
    private ArrayList<Patient> patients = new ArrayList<>();
    /**
     * Number of rows received so far, sent as the next page's starting point: pages of 20 give
     * offsets 0, 20, 40.
     */
    int offset=0;

    //this is the data that we will fetch asynchronously
    LiveData<List<Patient>> patientsLiveData;
    PatientRepository repository;

    NetworkChecker networkChecker;

    App app;

    public PatientViewModel(Application application) {
        super(application);

        networkChecker = new NetworkChecker(application.getApplicationContext());
        repository = PatientRepository.getInstance(application);
        app = (App) application.getApplicationContext();
    }

    @Override
    protected void onCleared() {

        // Only the most recently started request is held, so only that one is cancelled when the
        // ViewModel is destroyed.
        if(apiCall!=null && !apiCall.isCanceled()) {
            apiCall.cancel();
        }
        super.onCleared();
    }


    // Fetches patients page by page from the server and stores them locally
    public void loadPatients() {

        Map<String, String> map = new HashMap<>();
        map.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());
        map.put("offset",String.valueOf(offset));


        // With no connection nothing is sent and no callback runs, so paging simply stops at the
        // current offset.
        if(networkChecker.isConnected()) {
            ApiClient apiManager = app.getApiManager();
            Call<PatientListResponse> apiCall = app.getApiManager().getApiService().getAllPatients(map);
            apiManager.enqueue(apiCall, new ApiClient.ApiCallback() {
                @Override
                public void onSuccess(Object o) {
                    PatientListResponse response = (PatientListResponse) o;
                    Log.e("in","success");
                    //if response is correct
                    if (response != null && response.getResponsecode() == 200L ) {
                        if (response.getData()!=null && response.getData().size() > 0) {
                            patients.addAll(response.getData());
                            // patients holds every page received so far, so each call passes the
                            // whole accumulated list rather than just the new page. insertPatients
                            // blocks this callback until the rows are stored.
                            repository.insertPatients(patients);
                            // Advances by the page length actually returned: offset 40 plus a page
                            // of 15 gives 55.
                            offset = offset + response.getData().size();
                            // Requests the next page; the chain ends once the server returns no
                            // data.
                            loadPatients();
                        }

                    }
                }

                @Override
                public void onError(String error) {
                    Log.e("in","error "+error);
                    // An error shows a toast and ends paging, keeping the offset already reached.
                    AppUtils.showToast(app.getBaseContext(),error);
                }
            });
            // Saved in the field so onCleared can cancel it; each new page replaces the previous
            // reference.
            this.apiCall = apiCall;
        }


    }



    public LiveData<List<Patient>> getPatients() {
        // Created once and then reused, so repeated calls return the same LiveData instead of
        // starting new queries.
        if(patientsLiveData == null) {
            patientsLiveData = repository.getAllPatients();
        }
        return patientsLiveData;
    }
}
