/*
 * Declares batch insertion of medicine records and an observable list of all stored medicine
 * records.
 */
package com.torrera.drahimsa.db.medicine;

import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.model.MedicineData;

import java.util.List;

public interface MedicineDao {

    void insertAll(List<MedicineData> medicineDatas);

    LiveData<List<MedicineData>> getAll();


}
