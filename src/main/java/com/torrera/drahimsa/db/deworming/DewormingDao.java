package com.torrera.drahimsa.db.deworming;

import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.model.Deworming;

import java.util.List;

/**
 * findAll and findByNumber return LiveData, so callers get results by observing them rather than
 * from a direct return value.
 */
public interface DewormingDao {

    void insertAll(List<Deworming> deworming);

    long insertOne(Deworming deworming);

    LiveData<List<Deworming>> findAll();

    LiveData<List<Deworming>> findByNumber(int tagnumber);

    void deleteById(int id);
}
