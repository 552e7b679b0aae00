/*
 * Backs the OPD case-paper form. getBranches returns the branch LiveData from
 * BranchStrawRepository, and saveOpdCasePaper hands a CasePaperOPDEntity to
 * CasePaperOPDRepository.insert without returning anything. Both repositories come from
 * getInstance with the application, and the medicine list is inherited.
 */
package com.torrera.drahimsa.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.db.branchstraw.BranchStrawRepository;
import com.torrera.drahimsa.db.casepaper.opd.CasePaperOPDEntity;
import com.torrera.drahimsa.db.casepaper.opd.CasePaperOPDRepository;
import com.torrera.drahimsa.model.BranchStraw;

import java.util.List;

public class OpdCasePaperViewModel extends MedicineViewModel {

    private BranchStrawRepository branchRepo;

    private CasePaperOPDRepository opdRepo;

    public OpdCasePaperViewModel(@NonNull Application application) {
        super(application);
        branchRepo = BranchStrawRepository.getInstance(application);
        opdRepo = CasePaperOPDRepository.getInstance(application);
    }

    public LiveData<List<BranchStraw>> getBranches() {
        return branchRepo.getBranchStraws();
    }

    public void saveOpdCasePaper(CasePaperOPDEntity paper) {
        opdRepo.insert(paper);
    }
}
