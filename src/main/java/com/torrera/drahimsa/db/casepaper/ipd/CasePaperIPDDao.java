/*
 * Declares the offline-entry query, delete and insert that CasePaperIPDDaoImpl implements.
 */
package com.torrera.drahimsa.db.casepaper.ipd;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface CasePaperIPDDao {

    LiveData<List<CasePaperIPDEntity>> getOfflineEntries();

    void delete(CasePaperIPDEntity entity);

    long insert(CasePaperIPDEntity entity);
}
