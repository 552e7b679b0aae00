/*
 * Entry-screen view model that adds deworming saving to the inherited medicine data;
 * insertDeworming passes the record to the DewormingRepository instance and returns its Long
 * result unchanged.
 */
package com.torrera.drahimsa.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torrera.drahimsa.db.deworming.DewormingRepository;
import com.torrera.drahimsa.model.Deworming;

public class DewormingEntryViewModel extends MedicineViewModel {

    DewormingRepository dewormingRepo;

    public DewormingEntryViewModel(@NonNull Application application) {
        super(application);
        dewormingRepo = DewormingRepository.getInstance(application);
    }

    public Long insertDeworming(Deworming deworming) {
        return dewormingRepo.insert(deworming);
    }
}
