/*
 * Implements the case-paper DAO on a RoomDatabase, turning CasePaperOPDEntity objects into SQL
 * parameters and cursor rows back into entities. The constructor builds reusable insert and delete
 * adapters once. The insert and delete methods each wrap their adapter call in a transaction that
 * commits only if the call returns normally. getOfflineEntries returns a LiveData whose compute
 * step runs on Room's query executor and selects the rows flagged offline. A table observer
 * registered on the first compute re-runs that query after any change to the table. The column
 * order in each SQL string must match the parameter indices used when binding.
 */
package com.torrera.drahimsa.db.casepaper.opd;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Writes go through the two adapter fields and reads through a LiveData built anew on each
 * getOfflineEntries call, and all of them share the one database held in __db.
 */
public final class CasePaperOPDDaoImpl implements CasePaperOPDDao {
  /**
   * Supplies the transactions used by insert and delete, the executor that runs the offline query,
   * and the invalidation tracker that tells the offline LiveData when the table changed.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and used by insert(); it pairs the INSERT text with the bind
   * step that fills its 22 placeholders from one entity.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCasePaperOPDEntity;

  /**
   * Built once in the constructor and used by delete(); it removes rows by matching both visitDate
   * and animalId, so an entity only needs those two fields set to be deleted.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCasePaperOPDEntity;

  /**
   * Creating the adapters here means each insert or delete only rebinds parameters on a prepared
   * statement instead of rebuilding the SQL each time.
   */
  public CasePaperOPDDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Room calls createQuery for the SQL text and bind once per entity, then executes the
    // statement.
    this.__insertionAdapterOfCasePaperOPDEntity = new EntityInsertionAdapter<CasePaperOPDEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that breaks a uniqueness constraint of the table makes SQLite
        // drop the conflicting row and store the new one, so saving the same record twice
        // overwrites it instead of throwing. There are 22 columns and 22 placeholders, so indices
        // 1 to 22 in bind must follow this list exactly; the column is spelled nextvisitdate while
        // the getter is getNextVisitDate.
        return "INSERT OR REPLACE INTO `CasePaperOPDEntity`(`animalId`,`animalName`,`ownerName`,`ownerMobile`,`ownerAddress`,`symptoms`,`diagnosis`,`treatment`,`typeOfInoculation`,`noOfSample`,`samples`,`visitDate`,`visitType`,`presentCondition`,`feesAmount`,`typeOfPayment`,`medicineIds`,`dosages`,`instructions`,`days`,`nextvisitdate`,`isOffline`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CasePaperOPDEntity value) {
        // Parameters 1 to 21 follow the column order in createQuery(). Each getter is checked for null
        // first, so a null field never reaches the bindString branch.
        if (value.getAnimalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAnimalId());
        }
        if (value.getAnimalName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnimalName());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwnerName());
        }
        if (value.getOwnerMobile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOwnerMobile());
        }
        if (value.getOwnerAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOwnerAddress());
        }
        if (value.getSymptoms() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSymptoms());
        }
        if (value.getDiagnosis() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDiagnosis());
        }
        if (value.getTreatment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTreatment());
        }
        if (value.getTypeOfInoculation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTypeOfInoculation());
        }
        if (value.getNoOfSample() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNoOfSample());
        }
        if (value.getSamples() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSamples());
        }
        if (value.getVisitDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVisitDate());
        }
        if (value.getVisitType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVisitType());
        }
        if (value.getPresentCondition() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPresentCondition());
        }
        if (value.getFeesAmount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFeesAmount());
        }
        if (value.getTypeOfPayment() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTypeOfPayment());
        }
        if (value.getMedicineIds() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMedicineIds());
        }
        if (value.getDosages() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDosages());
        }
        if (value.getInstructions() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getInstructions());
        }
        if (value.getDays() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDays());
        }
        if (value.getNextVisitDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNextVisitDate());
        }
        // SQLite has no boolean type, so the flag is stored as the integer 1 or 0; for example, a
        // freshly built entity has isOffline true and is written as 1, which is the value
        // getOfflineEntries filters on.
        final int _tmp;
        _tmp = value.isOffline() ? 1 : 0;
        stmt.bindLong(22, _tmp);
      }
    };
    // The deletion adapter binds only the two key columns, so the other 20 fields of the entity
    // passed in play no part in which rows go.
    this.__deletionAdapterOfCasePaperOPDEntity = new EntityDeletionOrUpdateAdapter<CasePaperOPDEntity>(__db) {
      @Override
      public String createQuery() {
        // Every row with both the same visitDate and the same animalId is removed. If either value
        // is null it is bound as NULL, and in SQL `= NULL` is never true, so such an entity
        // deletes nothing.
        return "DELETE FROM `CasePaperOPDEntity` WHERE `visitDate` = ? AND `animalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CasePaperOPDEntity value) {
        // Binding order here is visitDate then animalId, the reverse of the insert column order,
        // because it must follow the WHERE clause above.
        if (value.getVisitDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVisitDate());
        }
        if (value.getAnimalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnimalId());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<CasePaperOPDEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CasePaperOPDEntity` SET `animalId` = ?,`animalName` = ?,`ownerName` = ?,`ownerMobile` = ?,`ownerAddress` = ?,`symptoms` = ?,`diagnosis` = ?,`treatment` = ?,`typeOfInoculation` = ?,`noOfSample` = ?,`samples` = ?,`visitDate` = ?,`visitType` = ?,`presentCondition` = ?,`feesAmount` = ?,`typeOfPayment` = ?,`medicineIds` = ?,`dosages` = ?,`instructions` = ?,`days` = ?,`nextvisitdate` = ?,`isOffline` = ? WHERE `visitDate` = ? AND `animalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CasePaperOPDEntity value) {
        if (value.getAnimalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAnimalId());
        }
        if (value.getAnimalName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnimalName());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwnerName());
        }
        if (value.getOwnerMobile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOwnerMobile());
        }
        if (value.getOwnerAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOwnerAddress());
        }
        if (value.getSymptoms() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSymptoms());
        }
        if (value.getDiagnosis() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDiagnosis());
        }
        if (value.getTreatment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTreatment());
        }
        if (value.getTypeOfInoculation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTypeOfInoculation());
        }
        if (value.getNoOfSample() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNoOfSample());
        }
        if (value.getSamples() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSamples());
        }
        if (value.getVisitDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVisitDate());
        }
        if (value.getVisitType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVisitType());
        }
        if (value.getPresentCondition() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPresentCondition());
        }
        if (value.getFeesAmount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFeesAmount());
        }
        if (value.getTypeOfPayment() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTypeOfPayment());
        }
        if (value.getMedicineIds() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMedicineIds());
        }
        if (value.getDosages() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDosages());
        }
        if (value.getInstructions() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getInstructions());
        }
        if (value.getDays() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDays());
        }
        if (value.getNextVisitDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNextVisitDate());
        }
        final int _tmp;
        _tmp = value.isOffline() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        if (value.getVisitDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getVisitDate());
        }
        if (value.getAnimalId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAnimalId());
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM CasePaperOPDEntity WHERE animalId =? AND visitDate=?";
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM CasePaperOPDEntity";
      }
    };
  }

  /**
   * Returns the row ID SQLite reports for the newly written row, which the repository passes back
   * to its caller.
   */
  @Override
  public long insert(CasePaperOPDEntity opdEntity) {
    // The finally block always runs endTransaction(), even when the insert throws. setTransactionSuccessful() is reached only after
    // the insert has returned.
    __db.beginTransaction();
    try {
      // insertAndReturnId takes the prepared statement, runs bind for this entity, executes it and
      // gives the statement back for reuse.
      long _result = __insertionAdapterOfCasePaperOPDEntity.insertAndReturnId(opdEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The number of rows removed is not passed back, so callers cannot tell a match from no match.
   */
  @Override
  public void delete(CasePaperOPDEntity opdEntity) {
    __db.beginTransaction();
    try {
      // Same pattern as insert: setTransactionSuccessful() runs only when the delete completed without throwing, and endTransaction()
      // runs in every case.
      __deletionAdapterOfCasePaperOPDEntity.handle(opdEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each call builds a new query and a new LiveData, and nothing runs until the LiveData becomes
   * active with an observer.
   */
  @Override
  public LiveData<List<CasePaperOPDEntity>> getOfflineEntries() {
    // The second argument is 0 because the SQL has no placeholders. The statement stays held for
    // the whole life of the LiveData and is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CasePaperOPDEntity WHERE isOffline = 1", 0);
    // compute() runs on the database's query executor rather than the caller's thread, and
    // getLiveData() at the end hands back the observable side that callers subscribe to.
    return new ComputableLiveData<List<CasePaperOPDEntity>>(__db.getQueryExecutor()) {
      // Kept as a field so that something holds the observer strongly. The tracker only holds it
      // weakly, so without this reference it could be collected and the list would stop
      // refreshing.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<com.torrera.drahimsa.db.casepaper.opd.CasePaperOPDEntity> compute() {
        // The table observer is created and registered once, on the first load. After that it
        // calls invalidate() on any change to CasePaperOPDEntity.
        if (_observer == null) {
          // The observer is tied to the single table CasePaperOPDEntity, so changes to other
          // tables do not trigger a reload.
          _observer = new InvalidationTracker.Observer("CasePaperOPDEntity") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate() schedules compute() again, so after an insert or delete active
              // observers receive a freshly queried list instead of the stale one.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query runs inside compute(), that is on the executor thread, and each run reads the
        // whole filtered table again.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run rather than assumed from SELECT *,
          // so reordering columns in the table does not break the mapping; a missing column makes
          // getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfAnimalId = _cursor.getColumnIndexOrThrow("animalId");
          final int _cursorIndexOfAnimalName = _cursor.getColumnIndexOrThrow("animalName");
          final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("ownerName");
          final int _cursorIndexOfOwnerMobile = _cursor.getColumnIndexOrThrow("ownerMobile");
          final int _cursorIndexOfOwnerAddress = _cursor.getColumnIndexOrThrow("ownerAddress");
          final int _cursorIndexOfSymptoms = _cursor.getColumnIndexOrThrow("symptoms");
          final int _cursorIndexOfDiagnosis = _cursor.getColumnIndexOrThrow("diagnosis");
          final int _cursorIndexOfTreatment = _cursor.getColumnIndexOrThrow("treatment");
          final int _cursorIndexOfTypeOfInoculation = _cursor.getColumnIndexOrThrow("typeOfInoculation");
          final int _cursorIndexOfNoOfSample = _cursor.getColumnIndexOrThrow("noOfSample");
          final int _cursorIndexOfSamples = _cursor.getColumnIndexOrThrow("samples");
          final int _cursorIndexOfVisitDate = _cursor.getColumnIndexOrThrow("visitDate");
          final int _cursorIndexOfVisitType = _cursor.getColumnIndexOrThrow("visitType");
          final int _cursorIndexOfPresentCondition = _cursor.getColumnIndexOrThrow("presentCondition");
          final int _cursorIndexOfFeesAmount = _cursor.getColumnIndexOrThrow("feesAmount");
          final int _cursorIndexOfTypeOfPayment = _cursor.getColumnIndexOrThrow("typeOfPayment");
          final int _cursorIndexOfMedicineIds = _cursor.getColumnIndexOrThrow("medicineIds");
          final int _cursorIndexOfDosages = _cursor.getColumnIndexOrThrow("dosages");
          final int _cursorIndexOfInstructions = _cursor.getColumnIndexOrThrow("instructions");
          final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
          final int _cursorIndexOfNextVisitDate = _cursor.getColumnIndexOrThrow("nextvisitdate");
          final int _cursorIndexOfIsOffline = _cursor.getColumnIndexOrThrow("isOffline");
          // Sized from the row count up front. An empty result gives an empty list, never null.
          final List<CasePaperOPDEntity> _result = new ArrayList<CasePaperOPDEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop
          // when no rows are left.
          while(_cursor.moveToNext()) {
            final CasePaperOPDEntity _item;
            // The no-arg constructor leaves entity defaults in place, but every field is then
            // overwritten from the row, so no default survives into the result.
            _item = new CasePaperOPDEntity();
            // getString returns null for a NULL column, so a field stored as null by bind comes
            // back as null.
            _item.setAnimalId(_cursor.getString(_cursorIndexOfAnimalId));
            _item.setAnimalName(_cursor.getString(_cursorIndexOfAnimalName));
            _item.setOwnerName(_cursor.getString(_cursorIndexOfOwnerName));
            _item.setOwnerMobile(_cursor.getString(_cursorIndexOfOwnerMobile));
            _item.setOwnerAddress(_cursor.getString(_cursorIndexOfOwnerAddress));
            _item.setSymptoms(_cursor.getString(_cursorIndexOfSymptoms));
            _item.setDiagnosis(_cursor.getString(_cursorIndexOfDiagnosis));
            _item.setTreatment(_cursor.getString(_cursorIndexOfTreatment));
            _item.setTypeOfInoculation(_cursor.getString(_cursorIndexOfTypeOfInoculation));
            _item.setNoOfSample(_cursor.getString(_cursorIndexOfNoOfSample));
            _item.setSamples(_cursor.getString(_cursorIndexOfSamples));
            _item.setVisitDate(_cursor.getString(_cursorIndexOfVisitDate));
            _item.setVisitType(_cursor.getString(_cursorIndexOfVisitType));
            _item.setPresentCondition(_cursor.getString(_cursorIndexOfPresentCondition));
            _item.setFeesAmount(_cursor.getString(_cursorIndexOfFeesAmount));
            _item.setTypeOfPayment(_cursor.getString(_cursorIndexOfTypeOfPayment));
            _item.setMedicineIds(_cursor.getString(_cursorIndexOfMedicineIds));
            _item.setDosages(_cursor.getString(_cursorIndexOfDosages));
            _item.setInstructions(_cursor.getString(_cursorIndexOfInstructions));
            _item.setDays(_cursor.getString(_cursorIndexOfDays));
            _item.setNextVisitDate(_cursor.getString(_cursorIndexOfNextVisitDate));
            final boolean _tmpIsOffline;
            final int _tmp;
            // The stored integer becomes a boolean with any nonzero value meaning true. Since the
            // WHERE clause only selects isOffline = 1, each entity built here ends up with
            // isOffline true.
            _tmp = _cursor.getInt(_cursorIndexOfIsOffline);
            _tmpIsOffline = _tmp != 0;
            _item.setOffline(_tmpIsOffline);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a setter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
