/*
 * Lists and deletes dewormings for one owner, on top of the inherited medicine data.
 * loadDewormings first points the public dewormings field at the repository query for that owner.
 * It then asks the server for the owner's entries in the logged-in user's branch. On a 200
 * response with rows it passes them to dewormingRepo.insertAll, and the callback never assigns
 * dewormings itself.
 */
package com.torrera.drahimsa.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torrera.drahimsa.db.deworming.DewormingRepository;
import com.torrera.drahimsa.model.Deworming;
import com.torrera.drahimsa.model.DewormingResponse;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DewormingListViewModel extends MedicineViewModel {
    /**
     * Starts as an empty MutableLiveData and is replaced by loadDewormings. Observers attached before that
     * call stay on the old object.
     */
    public LiveData<List<Deworming>> dewormings = new MutableLiveData<>();

    private final DewormingRepository dewormingRepo;

    public DewormingListViewModel(@NonNull Application application) {
        super(application);
        dewormingRepo = DewormingRepository.getInstance(application);

    }

    public void deleteDeworming(Deworming deworming) {
        dewormingRepo.delete(deworming);

    }

    public void loadDewormings(String ownerId) {
        // An empty or null ownerId leaves dewormings as it was but still sends the request with
        // that value as ownerid. Any other value must parse as an int, or parseInt throws before
        // any request is made.
        if (!TextUtils.isEmpty(ownerId)) {
            dewormings = dewormingRepo.getDewormingsByOwner(Integer.parseInt(ownerId));
        }
        Map<String, String> map = new HashMap<>();
        // getLoggedInUser() and getData() are dereferenced directly, so both must be non-null
        // here.
        map.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());
        map.put("ownerid", ownerId);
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
                // A null body, a non-200 code or an empty list writes nothing and shows no
                // message; only onError shows a toast.
                if (itemList != null && itemList.getResponsecode() == 200 &&
                        itemList.getData() != null && itemList.getData().size() > 0) {
                    dewormingRepo.insertAll(itemList.getData());

                }
            }
        });
    }
}
