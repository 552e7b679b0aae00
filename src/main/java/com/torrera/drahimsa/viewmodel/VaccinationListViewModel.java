/*
 * Lists and deletes vaccinations for one owner, on top of the inherited medicine data.
 * loadVaccinations first points the public vaccinations field at the repository query for the
 * parsed owner id. It then asks the server for that owner's entries in the logged-in branch. On a
 * 200 response with rows it passes them to vaccinationRepo.insertAll without touching
 * vaccinations.
 */
package com.torrera.drahimsa.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torrera.drahimsa.db.dao.VaccinationRepository;
import com.torrera.drahimsa.model.VaccinationModel;
import com.torrera.drahimsa.model.VaccinationResponse;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VaccinationListViewModel extends MedicineViewModel {

    /**
     * Observers attached before loadVaccinations stay on this initial empty object, because that
     * call replaces the field.
     */
    public LiveData<List<VaccinationModel>> vaccinations = new MutableLiveData<>();
    private final VaccinationRepository vaccinationRepo;
    public VaccinationListViewModel(@NonNull Application application) {
        super(application);
        vaccinationRepo = VaccinationRepository.getInstance(application);

    }

    public void deleteVaccination(VaccinationModel vaccination) {
        vaccinationRepo.delete(vaccination);

    }
    public void loadVaccinations(String ownerId) {
        // There is no empty check, so a null, empty or non-numeric ownerId throws
        // NumberFormatException here before any request is made.
        vaccinations = vaccinationRepo.getVaccinationsByTreatment(Integer.parseInt(ownerId));
        Map<String, String> map = new HashMap<>();
        map.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());
        map.put("ownerid", ownerId);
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
                // A null body, a non-200 code or an empty list writes nothing and shows no
                // message; only onError shows a toast.
                if (itemList != null && itemList.getResponsecode() == 200 &&
                        itemList.getData() != null && itemList.getData().size() > 0) {
                    vaccinationRepo.insertAll(itemList.getData());

                }
            }
        });
    }
}
