/*
 * Entry-screen view model that adds vaccination saving to the inherited medicine data;
 * insertVaccination passes the record to the VaccinationRepository instance and returns its Long
 * result unchanged.
 */
package com.torrera.drahimsa.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torrera.drahimsa.db.dao.VaccinationRepository;
import com.torrera.drahimsa.model.VaccinationModel;

public class VaccinationEntryViewModel extends MedicineViewModel {

    VaccinationRepository vaccinationRepo;

    public VaccinationEntryViewModel(@NonNull Application application) {
        super(application);
        vaccinationRepo = VaccinationRepository.getInstance(application);
    }

    public Long insertVaccination(VaccinationModel data) {
        return vaccinationRepo.insert(data);
    }
}
