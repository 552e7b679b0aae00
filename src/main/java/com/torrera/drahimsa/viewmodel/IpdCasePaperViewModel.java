/*
 * Backs the IPD case-paper form. getBranches returns the branch LiveData from
 * BranchStrawRepository, and saveIpdCasePaper hands a CasePaperIPDEntity to
 * CasePaperIPDRepository.insert without returning anything. Both repositories come from
 * getInstance with the application, and the medicine list is inherited.
 */
package com.torrera.drahimsa.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.db.branchstraw.BranchStrawRepository;
import com.torrera.drahimsa.db.casepaper.ipd.CasePaperIPDEntity;
import com.torrera.drahimsa.db.casepaper.ipd.CasePaperIPDRepository;
import com.torrera.drahimsa.model.BranchStraw;

import java.util.List;

public class IpdCasePaperViewModel extends MedicineViewModel {
    private BranchStrawRepository branchRepo;

    private CasePaperIPDRepository ipdRepo;

    public IpdCasePaperViewModel(@NonNull Application application) {
        super(application);
        branchRepo = BranchStrawRepository.getInstance(application);
        ipdRepo = CasePaperIPDRepository.getInstance(application);

    }

    public LiveData<List<BranchStraw>> getBranches() {
        return branchRepo.getBranchStraws();
    }


    public void saveIpdCasePaper(CasePaperIPDEntity paper) {
        ipdRepo.insert(paper);
    }
}
