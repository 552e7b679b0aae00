/*
 * Declares the Room operations on vaccination rows: bulk and single insert-or-replace, two
 * LiveData reads that refresh when the table changes, and deletes either by treatmentId or by the
 * entity's key.
 */
package com.torrera.drahimsa.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torrera.drahimsa.model.VaccinationModel;

import java.util.List;

@Dao
public interface VaccinationDao {
    /**
     * A row whose key already exists is replaced rather than rejected, so saving the same list
     * twice leaves one copy of each row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(java.util.List<com.torrera.drahimsa.model.VaccinationModel> items);

    @Query("SELECT * FROM vaccinationmodel WHERE isOffline = 1")
    LiveData<List<com.torrera.drahimsa.model.VaccinationModel>> getOfflineVaccinations();

    @Query("SELECT * FROM vaccinationmodel WHERE ownerId=:ownerId")
    LiveData<List<com.torrera.drahimsa.model.VaccinationModel>> getVaccinationsByOwner(int ownerId);

    /**
     * Removes every row whose treatmentId equals the argument; no match leaves the table
     * unchanged.
     */
    @Query("DELETE FROM vaccinationModel WHERE treatmentId =:treatmentId")
    void deleteByTreatmentId(int treatmentId);

    /**
     * Returns the SQLite row id of the row just written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(VaccinationModel item);

    /**
     * Removes this item's row only, matched on its key (ownerId, visitDate).
     */
    @Delete
    void delete(VaccinationModel item);
}
