/*
 * Base view model that each other view model in this package extends to reuse app, medicineRepo
 * and the medicines LiveData. medicines is bound to the local repository once, at construction.
 * fetchMedicines downloads the branch's medicines and writes them into that same repository; it
 * never reassigns medicines.
 */
package com.torrera.drahimsa.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.db.ad.AdRepository;
import com.torrera.drahimsa.db.medicine.MedicineRepository;
import com.torrera.drahimsa.model.MedicineData;
import com.torrera.drahimsa.model.MedicineDataResponse;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicineViewModel extends AndroidViewModel {

    public LiveData<List<MedicineData>> medicines;
    MedicineRepository medicineRepo;
    App app;

    public MedicineViewModel(@NonNull Application application) {
        super(application);
        medicineRepo = MedicineRepository.getInstance(application);
        // The returned AdRepository instance is not stored.
        AdRepository.getInstance(application);
        // Casts the application context to App, so the process must run with App as its
        // Application class or construction throws ClassCastException.
        this.app = (App) application.getApplicationContext();
        medicines = medicineRepo.getAll();
    }

    public void fetchMedicines() {
        Map<String, String> map = new HashMap<>();
        // getLoggedInUser() and getData() are dereferenced directly, so both must be non-null
        // whenever this runs.
        map.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());
        app.getApiManager().enqueue(app.getApiManager().getApiService().getAllMedicines(map), new ApiClient.ApiCallback() {
            @Override
            public void onError(String message) {
                Log.e("in", "error " + message);
                AppUtils.showToast(app.getBaseContext(), message);
            }

            @Override
            public void onSuccess(Object response) {
                MedicineDataResponse itemList = (MedicineDataResponse) response;
                Log.e("in", "success");
                // Only a 200 code with a non-empty list reaches insert. A null body, another code
                // or an empty list is ignored silently, and only onError shows a toast.
                if (itemList != null && itemList.getResponsecode() == 200 &&
                        itemList.getData() != null && itemList.getData().size() > 0) {
                    medicineRepo.insert(itemList.getData());

                }
            }
        });
    }
}
