/*
 * Declares BranchStraw storage: a batch insert of a list, and observable LiveData of all rows.
 */
package com.torrera.drahimsa.db.branchstraw;

import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.model.BranchStraw;

import java.util.List;

public interface BranchStrawDao {

    void insertAll(List<BranchStraw> editableBranchers);

    LiveData<List<BranchStraw>> findAll();
}
