/*
 * Declares the case-paper storage operations: insert returning a row ID, delete, and observable
 * offline entries.
 */
package com.torrera.drahimsa.db.casepaper.opd;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface CasePaperOPDDao {

    long insert(CasePaperOPDEntity opdEntity);

    LiveData<List<CasePaperOPDEntity>> getOfflineEntries();

    void delete(CasePaperOPDEntity opdEntity);

}
