/*
 * Stores and reads case paper records in the CasePaperIPDEntity table through the RoomDatabase
 * passed to the constructor. The constructor builds an insertion adapter that writes all 22
 * columns with INSERT OR REPLACE, and a deletion adapter that matches on visitDate and animalId.
 * insert() and delete() each run one of these adapters inside a transaction on that shared
 * database. getOfflineEntries() returns LiveData whose compute() runs the isOffline = 1 query on
 * the database's query executor and maps each cursor row onto a new entity through its setters. It
 * reruns whenever the invalidation tracker reports a change to the table.
 */
package com.torrera.drahimsa.db.casepaper.ipd;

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
 * Each instance keeps one database handle and two adapters, built once in the constructor and
 * reused by every insert() and delete() call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CasePaperIPDDaoImpl implements CasePaperIPDDao {

  // Shared by the adapters, the transactions and the queries; it also supplies the query executor
  // and the invalidation tracker that getOfflineEntries() uses.
  private final RoomDatabase __db;

  // Raw-typed adapter whose bind() writes an entity's 22 values; insert() calls its
  // insertAndReturnId().
  private final EntityInsertionAdapter __insertionAdapterOfCasePaperIPDEntity;

  // Raw-typed adapter used by delete(); its handle() binds the entity's visitDate and animalId
  // into the DELETE statement.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCasePaperIPDEntity;

  // Each adapter and statement below is created against this same __db instance.
  public CasePaperIPDDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, SQLite deletes any existing row that would break a uniqueness
    // constraint and then inserts the new one. Saving an entity whose key already exists therefore
    // overwrites that row instead of throwing.
    this.__insertionAdapterOfCasePaperIPDEntity = new EntityInsertionAdapter<CasePaperIPDEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 22 placeholders fix the bind indexes: animalId is 1, visitDate
        // is 12, nextvisitdate is 21 and isOffline is 22. Adding a column means adding a
        // placeholder and a bind step at the matching index.
        return "INSERT OR REPLACE INTO `CasePaperIPDEntity`(`animalId`,`animalName`,`ownerName`,`ownerMobile`,`ownerAddress`,`symptoms`,`diagnosis`,`treatment`,`typeOfInoculation`,`noOfSample`,`samples`,`visitDate`,`visitType`,`presentCondition`,`feesAmount`,`typeOfPayment`,`medicineIds`,`dosages`,`instructions`,`days`,`nextvisitdate`,`isOffline`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CasePaperIPDEntity value) {
        // Each getter is checked before binding. A null result takes the bindNull branch with only the
        // index, and a non-null result passes the value with bindString. The index numbering starts at 1
        // and must follow the column list returned by createQuery().
        if (value.getAnimalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getAnimalId());
        }
        if (value.getAnimalName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAnimalName());
        }
        if (value.getOwnerName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getOwnerName());
        }
        if (value.getOwnerMobile() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getOwnerMobile());
        }
        if (value.getOwnerAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getOwnerAddress());
        }
        if (value.getSymptoms() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSymptoms());
        }
        if (value.getDiagnosis() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDiagnosis());
        }
        if (value.getTreatment() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getTreatment());
        }
        if (value.getTypeOfInoculation() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getTypeOfInoculation());
        }
        if (value.getNoOfSample() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getNoOfSample());
        }
        if (value.getSamples() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getSamples());
        }
        if (value.getVisitDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getVisitDate());
        }
        if (value.getVisitType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getVisitType());
        }
        if (value.getPresentCondition() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getPresentCondition());
        }
        if (value.getFeesAmount() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getFeesAmount());
        }
        if (value.getTypeOfPayment() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getTypeOfPayment());
        }
        if (value.getMedicineIds() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getMedicineIds());
        }
        if (value.getDosages() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getDosages());
        }
        if (value.getInstructions() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getInstructions());
        }
        if (value.getDays() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getDays());
        }
        if (value.getNextVisitDate() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getNextVisitDate());
        }
        // isOffline is stored as an integer: true binds 1 and false binds 0, which is the value
        // the isOffline = 1 filter in getOfflineEntries() selects on.
        final int _tmp;
        _tmp = value.isOffline() ? 1 : 0;
        statement.bindLong(22, _tmp);
      }
    };
    // Deletes by visitDate and animalId together. SQL treats a comparison with NULL using = as
    // unknown, so an entity whose visitDate or animalId is null matches no row and deletes
    // nothing.
    this.__deletionAdapterOfCasePaperIPDEntity = new EntityDeletionOrUpdateAdapter<CasePaperIPDEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CasePaperIPDEntity` WHERE `visitDate` = ? AND `animalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CasePaperIPDEntity value) {
        // Index 1 is visitDate and index 2 is animalId, in the order the WHERE clause names them;
        // swapping them would compare each value against the other column.
        if (value.getVisitDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getVisitDate());
        }
        if (value.getAnimalId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAnimalId());
        }
      }
    };
    // UPDATE OR ABORT writes all 22 columns of the row matched by visitDate and animalId. If the
    // new values break a constraint, the statement stops and its changes are undone rather than
    // replacing another row.
    new EntityDeletionOrUpdateAdapter<CasePaperIPDEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CasePaperIPDEntity` SET `animalId` = ?,`animalName` = ?,`ownerName` = ?,`ownerMobile` = ?,`ownerAddress` = ?,`symptoms` = ?,`diagnosis` = ?,`treatment` = ?,`typeOfInoculation` = ?,`noOfSample` = ?,`samples` = ?,`visitDate` = ?,`visitType` = ?,`presentCondition` = ?,`feesAmount` = ?,`typeOfPayment` = ?,`medicineIds` = ?,`dosages` = ?,`instructions` = ?,`days` = ?,`nextvisitdate` = ?,`isOffline` = ? WHERE `visitDate` = ? AND `animalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CasePaperIPDEntity value) {
        // Indexes 1 to 22 follow the SET list, in the same order as the insertion adapter's
        // bind().
        if (value.getAnimalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getAnimalId());
        }
        if (value.getAnimalName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAnimalName());
        }
        if (value.getOwnerName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getOwnerName());
        }
        if (value.getOwnerMobile() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getOwnerMobile());
        }
        if (value.getOwnerAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getOwnerAddress());
        }
        if (value.getSymptoms() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSymptoms());
        }
        if (value.getDiagnosis() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDiagnosis());
        }
        if (value.getTreatment() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getTreatment());
        }
        if (value.getTypeOfInoculation() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getTypeOfInoculation());
        }
        if (value.getNoOfSample() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getNoOfSample());
        }
        if (value.getSamples() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getSamples());
        }
        if (value.getVisitDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getVisitDate());
        }
        if (value.getVisitType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getVisitType());
        }
        if (value.getPresentCondition() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getPresentCondition());
        }
        if (value.getFeesAmount() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getFeesAmount());
        }
        if (value.getTypeOfPayment() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getTypeOfPayment());
        }
        if (value.getMedicineIds() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getMedicineIds());
        }
        if (value.getDosages() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getDosages());
        }
        if (value.getInstructions() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getInstructions());
        }
        if (value.getDays() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getDays());
        }
        if (value.getNextVisitDate() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getNextVisitDate());
        }
        final int _tmp;
        _tmp = value.isOffline() ? 1 : 0;
        statement.bindLong(22, _tmp);
        // Indexes 23 and 24 fill the WHERE clause from the same entity. The SET list also writes
        // these same values at indexes 12 and 1, so this statement rewrites a row under its
        // existing key and never moves it to a new one.
        if (value.getVisitDate() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getVisitDate());
        }
        if (value.getAnimalId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getAnimalId());
        }
      }
    };
    // Shared statement that removes every row for one animalId, bound at its single placeholder.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CasePaperIPDEntity WHERE animalId =?";
        return _query;
      }
    };
    // Shared statement with no placeholder that removes every row of the table.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CasePaperIPDEntity";
        return _query;
      }
    };
  }

  @Override
  public long insert(CasePaperIPDEntity entity) {
    // setTransactionSuccessful() is reached only when insertAndReturnId(entity) returns without throwing, and endTransaction() runs in finally on both
    // paths. Moving setTransactionSuccessful() after the return or out of the try changes that pairing.
    __db.beginTransaction();
    try {
      // The finally block's endTransaction() runs before this value reaches the caller, so any
      // caller holding the returned ID knows the transaction has already ended.
      final long _result = __insertionAdapterOfCasePaperIPDEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the deletion adapter in its own transaction. The count of removed rows is not passed
  // back, so a call that matched nothing looks the same to the caller as one that removed a row.
  @Override
  public void delete(CasePaperIPDEntity entity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCasePaperIPDEntity.handle(entity);
      // Marked successful only after handle() returns; if handle() throws, endTransaction() in
      // finally ends the transaction without committing the delete.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each call builds a new query and a new LiveData, so two calls give two independent objects
  // that each query and observe the table.
  @Override
  public LiveData<List<CasePaperIPDEntity>> getOfflineEntries() {
    final String _sql = "SELECT * FROM CasePaperIPDEntity WHERE isOffline = 1";
    // Takes a query object with zero bind arguments from Room's pool; it is kept for the life of
    // the returned LiveData and given back in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute() runs on the database's query executor rather than on the caller's thread, and
    // getLiveData() hands out the LiveData that receives each computed list.
    return new ComputableLiveData<List<CasePaperIPDEntity>>(__db.getQueryExecutor()) {
      // The tracker holds observers only weakly, so this field keeps the observer reachable for as
      // long as this object lives. Without it, the observer could be collected and table changes
      // would stop reaching the LiveData.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CasePaperIPDEntity> compute() {
        // The observer is created and registered only on the first call to compute() for this returned
        // object. Later calls reuse it, so registration happens only once.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("CasePaperIPDEntity") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change set reported for CasePaperIPDEntity triggers invalidate(), whichever rows
              // changed.
              invalidate();
            }
          };
          // Registered before the first query runs, so a table change made while that query is in
          // progress still triggers a recompute.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the same acquired query on every recompute; with no bind arguments, each run
        // returns the rows that currently have isOffline = 1.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per compute. If any listed column, such as
          // the lowercase nextvisitdate, is missing from the result, getColumnIndexOrThrow throws
          // IllegalArgumentException and no list is produced.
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
          // Sized to the row count up front; an empty result gives an empty list, never null.
          final List<CasePaperIPDEntity> _result = new ArrayList<CasePaperIPDEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CasePaperIPDEntity _item;
            // Built with the no-arg constructor, so animalId starts as an empty string and
            // isOffline as true until the setters below overwrite them with the row's values.
            _item = new CasePaperIPDEntity();
            final String _tmpAnimalId;
            // getString returns null for a NULL column, mirroring the bindNull branch on write, so
            // a value stored as null comes back as null rather than an empty string.
            _tmpAnimalId = _cursor.getString(_cursorIndexOfAnimalId);
            _item.setAnimalId(_tmpAnimalId);
            final String _tmpAnimalName;
            _tmpAnimalName = _cursor.getString(_cursorIndexOfAnimalName);
            _item.setAnimalName(_tmpAnimalName);
            final String _tmpOwnerName;
            _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            _item.setOwnerName(_tmpOwnerName);
            final String _tmpOwnerMobile;
            _tmpOwnerMobile = _cursor.getString(_cursorIndexOfOwnerMobile);
            _item.setOwnerMobile(_tmpOwnerMobile);
            final String _tmpOwnerAddress;
            _tmpOwnerAddress = _cursor.getString(_cursorIndexOfOwnerAddress);
            _item.setOwnerAddress(_tmpOwnerAddress);
            final String _tmpSymptoms;
            _tmpSymptoms = _cursor.getString(_cursorIndexOfSymptoms);
            _item.setSymptoms(_tmpSymptoms);
            final String _tmpDiagnosis;
            _tmpDiagnosis = _cursor.getString(_cursorIndexOfDiagnosis);
            _item.setDiagnosis(_tmpDiagnosis);
            final String _tmpTreatment;
            _tmpTreatment = _cursor.getString(_cursorIndexOfTreatment);
            _item.setTreatment(_tmpTreatment);
            final String _tmpTypeOfInoculation;
            _tmpTypeOfInoculation = _cursor.getString(_cursorIndexOfTypeOfInoculation);
            _item.setTypeOfInoculation(_tmpTypeOfInoculation);
            final String _tmpNoOfSample;
            _tmpNoOfSample = _cursor.getString(_cursorIndexOfNoOfSample);
            _item.setNoOfSample(_tmpNoOfSample);
            final String _tmpSamples;
            _tmpSamples = _cursor.getString(_cursorIndexOfSamples);
            _item.setSamples(_tmpSamples);
            final String _tmpVisitDate;
            _tmpVisitDate = _cursor.getString(_cursorIndexOfVisitDate);
            _item.setVisitDate(_tmpVisitDate);
            final String _tmpVisitType;
            _tmpVisitType = _cursor.getString(_cursorIndexOfVisitType);
            _item.setVisitType(_tmpVisitType);
            final String _tmpPresentCondition;
            _tmpPresentCondition = _cursor.getString(_cursorIndexOfPresentCondition);
            _item.setPresentCondition(_tmpPresentCondition);
            final String _tmpFeesAmount;
            _tmpFeesAmount = _cursor.getString(_cursorIndexOfFeesAmount);
            _item.setFeesAmount(_tmpFeesAmount);
            final String _tmpTypeOfPayment;
            _tmpTypeOfPayment = _cursor.getString(_cursorIndexOfTypeOfPayment);
            _item.setTypeOfPayment(_tmpTypeOfPayment);
            final String _tmpMedicineIds;
            _tmpMedicineIds = _cursor.getString(_cursorIndexOfMedicineIds);
            _item.setMedicineIds(_tmpMedicineIds);
            final String _tmpDosages;
            _tmpDosages = _cursor.getString(_cursorIndexOfDosages);
            _item.setDosages(_tmpDosages);
            final String _tmpInstructions;
            _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
            _item.setInstructions(_tmpInstructions);
            final String _tmpDays;
            _tmpDays = _cursor.getString(_cursorIndexOfDays);
            _item.setDays(_tmpDays);
            final String _tmpNextVisitDate;
            _tmpNextVisitDate = _cursor.getString(_cursorIndexOfNextVisitDate);
            _item.setNextVisitDate(_tmpNextVisitDate);
            final boolean _tmpIsOffline;
            final int _tmp;
            // Any nonzero integer reads as true: the 1 written for true comes back true, and a
            // stored 0 would come back false.
            _tmp = _cursor.getInt(_cursorIndexOfIsOffline);
            _tmpIsOffline = _tmp != 0;
            _item.setOffline(_tmpIsOffline);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup throws partway
          // through.
          _cursor.close();
        }
      }

      // Returns the pooled query only when the garbage collector finalizes this object, because
      // every recompute reuses _statement until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
