package com.torrera.drahimsa.db.deworming;

import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.model.Deworming;

import java.util.List;

/**
 * getOfflineDewormings and getDewormingsByOwner return LiveData, so callers get results by
 * observing them rather than from a direct return value.
 */
public interface DewormingDao {

    void insertAll(List<Deworming> deworming);

    long insert(Deworming deworming);

    LiveData<List<Deworming>> getOfflineDewormings();

    LiveData<List<Deworming>> getDewormingsByOwner(int ownerId);

    void deleteVisit(int treatmentId);

    /**
     * Removes this visit's row only, matched on its key (visitDate, ownerId).
     */
    void delete(Deworming deworming);
}
