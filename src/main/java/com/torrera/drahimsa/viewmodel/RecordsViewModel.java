/*
 * Gathers locally stored records for one screen. The constructor takes the repository instances
 * and binds four public LiveData fields once: offline dewormings, all vaccinations, and offline
 * OPD and IPD case papers. The other methods pass a single record straight to the matching
 * repository to delete or insert it, and return insert results unchanged. None of them reassigns
 * the LiveData fields.
 */
package com.torrera.drahimsa.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.db.casepaper.ipd.CasePaperIPDEntity;
import com.torrera.drahimsa.db.casepaper.ipd.CasePaperIPDRepository;
import com.torrera.drahimsa.db.casepaper.opd.CasePaperOPDEntity;
import com.torrera.drahimsa.db.casepaper.opd.CasePaperOPDRepository;
import com.torrera.drahimsa.db.dao.VaccinationRepository;
import com.torrera.drahimsa.db.deworming.DewormingRepository;
import com.torrera.drahimsa.db.patient.PatientRepository;
import com.torrera.drahimsa.model.Deworming;
import com.torrera.drahimsa.model.VaccinationModel;

import java.util.List;

public class RecordsViewModel extends MedicineViewModel {
    public LiveData<List<Deworming>> dewormings;
    public LiveData<List<VaccinationModel>> vaccinations;
    public LiveData<List<CasePaperOPDEntity>> opdPapers;
    public LiveData<List<CasePaperIPDEntity>> ipdPapers;
    private final DewormingRepository dewormingRepo;
    private final VaccinationRepository vaccinationRepo;
    private CasePaperOPDRepository opdRepo;
    private CasePaperIPDRepository ipdRepo;

    public RecordsViewModel(@androidx.annotation.NonNull Application application) {
        super(application);
        dewormingRepo = DewormingRepository.getInstance(application);
        vaccinationRepo = VaccinationRepository.getInstance(application);
        // The PatientRepository instance is obtained but not kept in a field.
        PatientRepository.getInstance(application);
        opdRepo = CasePaperOPDRepository.getInstance(application);
        ipdRepo = CasePaperIPDRepository.getInstance(application);

        // These fields are assigned only here, so observers can attach any time after construction
        // and keep the same objects.
        dewormings = dewormingRepo.getOfflineDewormings();
        vaccinations = vaccinationRepo.getAllVaccinations();
        opdPapers = opdRepo.getOfflineEntries();
        ipdPapers = ipdRepo.getOfflineEntries();

    }

    /**
     * OPD papers are removed through deleteAsync, while the IPD, deworming and vaccination deletes
     * call each repository's delete.
     */
    public void deleteOpdCasePaper(CasePaperOPDEntity paper) {
        opdRepo.deleteAsync(paper);
    }

    public void deleteIpdCasePaper(CasePaperIPDEntity paper) {
        ipdRepo.delete(paper);
    }

    public void deleteDeworming(Deworming deworming) {

        dewormingRepo.delete(deworming);

    }

    public void deleteVaccination(VaccinationModel vaccination) {
        vaccinationRepo.delete(vaccination);
    }

    /**
     * Both insert methods return the repository's Long result as is.
     */
    public Long insertDeworming(Deworming data) {
        return dewormingRepo.insert(data);
    }

    public Long insertVaccination(VaccinationModel data) {
        return vaccinationRepo.insert(data);
    }
}
