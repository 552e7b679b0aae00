/*
 * Implements DewormingDao on a Room database. It writes Deworming rows through statement adapters
 * and returns reads as LiveData lists that re-query whenever the deworming table changes. The
 * constructor builds the adapters and the shared statement once, and they are reused for the life
 * of this object. Each write method wraps its adapter call in a transaction. Each read method
 * acquires a pooled query, fills a fresh list of Deworming objects from the cursor on the database
 * query executor, and releases the query when the LiveData's computable object is finalized.
 */
package com.torrera.drahimsa.db.deworming;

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

import com.torrera.drahimsa.model.Deworming;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * All state is final and set in the constructor, so one instance can serve every caller of the DAO
 * that the database hands out.
 */
public final class DewormingDaoImpl implements DewormingDao {
  /**
   * The database that owns the connection, transactions and invalidation tracker that every method
   * here goes through.
   */
  private final RoomDatabase __db;

  /**
   * Builds the 22-column INSERT OR REPLACE statement and binds a Deworming to it; used by both
   * insert and insertAll.
   */
  private final EntityInsertionAdapter<Deworming> __insertionAdapterOfDeworming;

  /**
   * Reusable compiled DELETE-by-treatmentId statement that deleteVisit acquires and releases
   * around each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteVisit;

  /**
   * Deletes rows matched on visitDate and ownerId; used by delete.
   */
  private final EntityDeletionOrUpdateAdapter<Deworming> __deletionAdapterOfDeworming;

  public DewormingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeworming = new EntityInsertionAdapter<Deworming>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing row on a primary key or unique
        // constraint removes the old row and takes its place instead of failing, so writing the
        // same record twice overwrites it. The column order here fixes the bind indexes 1 to 22 in
        // bind below, so the two must change together.
        return "INSERT OR REPLACE INTO `Deworming`(`treatmentId`,`medicineIds`,`visitDate`,`ownerId`,`animalid`,`totalanimals`,`type`,`fees`,`doctorId`,`branchId`,`cow`,`bull`,`calf`,`buffalo`,`redka`,`goat`,`sheep`,`poultry`,`entryDateTime`,`isDeleted`,`medicineNames`,`isOffline`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Deworming value) {
        // treatmentId is bound with no null branch, so the field is taken as a primitive and
        // always has a value.
        statement.bindLong(1, value.treatmentId);
        // Each String field binds SQL NULL when it is null, because the Android bindString rejects
        // a null argument. The same pattern repeats for every text column through index 21.
        if (value.medicineIds == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.medicineIds);
        }
        if (value.visitDate == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.visitDate);
        }
        if (value.ownerId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.ownerId);
        }
        if (value.animalid == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.animalid);
        }
        if (value.totalanimals == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.totalanimals);
        }
        if (value.type == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.type);
        }
        if (value.fees == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.fees);
        }
        if (value.doctorId == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.doctorId);
        }
        if (value.branchId == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.branchId);
        }
        if (value.cow == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.cow);
        }
        if (value.bull == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.bull);
        }
        if (value.calf == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.calf);
        }
        if (value.buffalo == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.buffalo);
        }
        if (value.redka == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.redka);
        }
        if (value.goat == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.goat);
        }
        if (value.sheep == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.sheep);
        }
        if (value.poultry == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.poultry);
        }
        if (value.entryDateTime == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.entryDateTime);
        }
        if (value.isDeleted == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.isDeleted);
        }
        if (value.medicineNames == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.medicineNames);
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The "isOffline = 1" filter
        // in getOfflineDewormings and the non-zero test when reading rows both depend on this
        // encoding.
        final int _tmp = value.isOffline() ? 1 : 0;
        statement.bindLong(22, _tmp);
      }
    };
    // The deletion adapter serves delete; the update adapter is built but never kept or used.
    this.__deletionAdapterOfDeworming = new EntityDeletionOrUpdateAdapter<Deworming>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on visitDate and ownerId, not on treatmentId, so every row sharing both
        // values is removed. If either field is null it binds NULL, and "= NULL" is never true in
        // SQL, so nothing is deleted.
        return "DELETE FROM `Deworming` WHERE `visitDate` = ? AND `ownerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Deworming value) {
        if (value.visitDate == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.visitDate);
        }
        if (value.ownerId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.ownerId);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Deworming>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint clash fail the statement rather than replace a row.
        // The last two placeholders select the target row by visitDate and ownerId.
        return "UPDATE OR ABORT `Deworming` SET `treatmentId` = ?,`medicineIds` = ?,`visitDate` = ?,`ownerId` = ?,`animalid` = ?,`totalanimals` = ?,`type` = ?,`fees` = ?,`doctorId` = ?,`branchId` = ?,`cow` = ?,`bull` = ?,`calf` = ?,`buffalo` = ?,`redka` = ?,`goat` = ?,`sheep` = ?,`poultry` = ?,`entryDateTime` = ?,`isDeleted` = ?,`medicineNames` = ?,`isOffline` = ? WHERE `visitDate` = ? AND `ownerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Deworming value) {
        statement.bindLong(1, value.treatmentId);
        if (value.medicineIds == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.medicineIds);
        }
        if (value.visitDate == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.visitDate);
        }
        if (value.ownerId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.ownerId);
        }
        if (value.animalid == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.animalid);
        }
        if (value.totalanimals == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.totalanimals);
        }
        if (value.type == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.type);
        }
        if (value.fees == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.fees);
        }
        if (value.doctorId == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.doctorId);
        }
        if (value.branchId == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.branchId);
        }
        if (value.cow == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.cow);
        }
        if (value.bull == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.bull);
        }
        if (value.calf == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.calf);
        }
        if (value.buffalo == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.buffalo);
        }
        if (value.redka == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.redka);
        }
        if (value.goat == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.goat);
        }
        if (value.sheep == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.sheep);
        }
        if (value.poultry == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.poultry);
        }
        if (value.entryDateTime == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.entryDateTime);
        }
        if (value.isDeleted == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.isDeleted);
        }
        if (value.medicineNames == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.medicineNames);
        }
        final int _tmp = value.isOffline() ? 1 : 0;
        statement.bindLong(22, _tmp);
        // The WHERE values come from the same object as the SET values, so a changed visitDate or
        // ownerId would look for a row under the new values rather than the old ones.
        if (value.visitDate == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.visitDate);
        }
        if (value.ownerId == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.ownerId);
        }
      }
    };
    // A SharedSQLiteStatement compiles its SQL once and hands out the same statement while it is
    // not in use. deleteVisit must release it after use so the next caller can acquire it again.
    this.__preparedStmtOfDeleteVisit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is filled with the treatment id in deleteVisit.
        final String _query = "DELETE FROM deworming WHERE treatmentId =?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM deworming";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Deworming> dewormingList) {
    // The whole list goes in one transaction. If any element throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally block rolls back every row from this call. An
    // empty list simply commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeworming.insert(dewormingList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Deworming deworming) {
    __db.beginTransaction();
    try {
      // insertAndReturnId gives back the SQLite row id of the inserted row. When OR REPLACE
      // displaced an old row, this is the id of the new row.
      final long _result = __insertionAdapterOfDeworming.insertAndReturnId(deworming);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Deworming deworming) {
    __db.beginTransaction();
    try {
      // handle returns the count of rows deleted, which is dropped here, so a call that matched no
      // rows looks the same to the caller as one that did.
      __deletionAdapterOfDeworming.handle(deworming);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVisit(final int treatmentId) {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, inside the finally block, so it goes back to the pool even when binding or
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVisit.acquire();
    __db.beginTransaction();
    try {
      // The int id is widened to long because SupportSQLiteStatement binds integers only as long.
      final long _tmp = treatmentId;
      _stmt.bindLong(1, _tmp);
      // executeUpdateDelete returns the number of deleted rows, which is ignored; an id with no
      // matching row is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVisit.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Deworming>> getOfflineDewormings() {
    final String _sql = "SELECT * FROM deworming WHERE isOffline = 1";
    // The zero tells Room the query has no arguments. The pooled RoomSQLiteQuery is held until
    // finalize, so it lives as long as the returned LiveData does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the query executor when the LiveData becomes active and again after each
    // invalidate, so the database is never read on the calling thread.
    return new ComputableLiveData<List<Deworming>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Deworming> compute() {
        // The observer is created on the first compute only and kept in a field. It is added as a
        // weak observer, so the tracker alone does not keep this LiveData alive, while the field
        // stops the observer being collected before the LiveData is.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("deworming") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to the deworming table marks the result stale, which triggers a full
              // re-query and a new list rather than a partial update.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor reflects committed data at the time of this compute. Writes made later arrive
        // through the observer above.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query, not once per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a column, so
          // the entity and the schema must stay in step.
          final int _cursorIndexOfTreatmentId = _cursor.getColumnIndexOrThrow("treatmentId");
          final int _cursorIndexOfMedicineIds = _cursor.getColumnIndexOrThrow("medicineIds");
          final int _cursorIndexOfVisitDate = _cursor.getColumnIndexOrThrow("visitDate");
          final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
          final int _cursorIndexOfAnimalid = _cursor.getColumnIndexOrThrow("animalid");
          final int _cursorIndexOfTotalanimals = _cursor.getColumnIndexOrThrow("totalanimals");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfFees = _cursor.getColumnIndexOrThrow("fees");
          final int _cursorIndexOfDoctorId = _cursor.getColumnIndexOrThrow("doctorId");
          final int _cursorIndexOfBranchId = _cursor.getColumnIndexOrThrow("branchId");
          final int _cursorIndexOfCow = _cursor.getColumnIndexOrThrow("cow");
          final int _cursorIndexOfBull = _cursor.getColumnIndexOrThrow("bull");
          final int _cursorIndexOfCalf = _cursor.getColumnIndexOrThrow("calf");
          final int _cursorIndexOfBuffalo = _cursor.getColumnIndexOrThrow("buffalo");
          final int _cursorIndexOfRedka = _cursor.getColumnIndexOrThrow("redka");
          final int _cursorIndexOfGoat = _cursor.getColumnIndexOrThrow("goat");
          final int _cursorIndexOfSheep = _cursor.getColumnIndexOrThrow("sheep");
          final int _cursorIndexOfPoultry = _cursor.getColumnIndexOrThrow("poultry");
          final int _cursorIndexOfEntryDateTime = _cursor.getColumnIndexOrThrow("entryDateTime");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
          final int _cursorIndexOfMedicineNames = _cursor.getColumnIndexOrThrow("medicineNames");
          final int _cursorIndexOfIsOffline = _cursor.getColumnIndexOrThrow("isOffline");
          // The list is sized to the row count. An empty result yields an empty list, never null.
          final List<Deworming> _result = new ArrayList<Deworming>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Deworming _item;
            _item = new Deworming();
            // Each row becomes a new Deworming. getString returns null for a NULL column, so null
            // fields written by insert read back as null.
            _item.treatmentId = _cursor.getInt(_cursorIndexOfTreatmentId);
            _item.medicineIds = _cursor.getString(_cursorIndexOfMedicineIds);
            _item.visitDate = _cursor.getString(_cursorIndexOfVisitDate);
            _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            _item.animalid = _cursor.getString(_cursorIndexOfAnimalid);
            _item.totalanimals = _cursor.getString(_cursorIndexOfTotalanimals);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.fees = _cursor.getString(_cursorIndexOfFees);
            _item.doctorId = _cursor.getString(_cursorIndexOfDoctorId);
            _item.branchId = _cursor.getString(_cursorIndexOfBranchId);
            _item.cow = _cursor.getString(_cursorIndexOfCow);
            _item.bull = _cursor.getString(_cursorIndexOfBull);
            _item.calf = _cursor.getString(_cursorIndexOfCalf);
            _item.buffalo = _cursor.getString(_cursorIndexOfBuffalo);
            _item.redka = _cursor.getString(_cursorIndexOfRedka);
            _item.goat = _cursor.getString(_cursorIndexOfGoat);
            _item.sheep = _cursor.getString(_cursorIndexOfSheep);
            _item.poultry = _cursor.getString(_cursorIndexOfPoultry);
            _item.entryDateTime = _cursor.getString(_cursorIndexOfEntryDateTime);
            _item.isDeleted = _cursor.getString(_cursorIndexOfIsDeleted);
            _item.medicineNames = _cursor.getString(_cursorIndexOfMedicineNames);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOffline);
            // Any non-zero stored value counts as offline, matching the 1/0 encoding used by bind.
            _item.setOffline(_tmp != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is freed even if mapping a row throws.
          _cursor.close();
        }
      }

      // Returns the pooled query when the computable object is garbage collected, because there is
      // no other point at which its lifetime ends.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Deworming>> getDewormingsByOwner(final int ownerId) {
    final String _sql = "SELECT * FROM deworming WHERE ownerId=?";
    // One argument slot is reserved. The owner id is bound once here, so every recompute of this
    // LiveData reuses the same filter value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for bindLong.
    _statement.bindLong(_argIndex, ownerId);
    return new ComputableLiveData<List<Deworming>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Deworming> compute() {
        if (_observer == null) {
          // This is the same lazy weak-observer registration as in getOfflineDewormings, scoped to
          // this LiveData only.
          _observer = new InvalidationTracker.Observer("deworming") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column lookup and row mapping follow the same steps as getOfflineDewormings, so a new
          // column has to be added in both places and in both bind methods.
          final int _cursorIndexOfTreatmentId = _cursor.getColumnIndexOrThrow("treatmentId");
          final int _cursorIndexOfMedicineIds = _cursor.getColumnIndexOrThrow("medicineIds");
          final int _cursorIndexOfVisitDate = _cursor.getColumnIndexOrThrow("visitDate");
          final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
          final int _cursorIndexOfAnimalid = _cursor.getColumnIndexOrThrow("animalid");
          final int _cursorIndexOfTotalanimals = _cursor.getColumnIndexOrThrow("totalanimals");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfFees = _cursor.getColumnIndexOrThrow("fees");
          final int _cursorIndexOfDoctorId = _cursor.getColumnIndexOrThrow("doctorId");
          final int _cursorIndexOfBranchId = _cursor.getColumnIndexOrThrow("branchId");
          final int _cursorIndexOfCow = _cursor.getColumnIndexOrThrow("cow");
          final int _cursorIndexOfBull = _cursor.getColumnIndexOrThrow("bull");
          final int _cursorIndexOfCalf = _cursor.getColumnIndexOrThrow("calf");
          final int _cursorIndexOfBuffalo = _cursor.getColumnIndexOrThrow("buffalo");
          final int _cursorIndexOfRedka = _cursor.getColumnIndexOrThrow("redka");
          final int _cursorIndexOfGoat = _cursor.getColumnIndexOrThrow("goat");
          final int _cursorIndexOfSheep = _cursor.getColumnIndexOrThrow("sheep");
          final int _cursorIndexOfPoultry = _cursor.getColumnIndexOrThrow("poultry");
          final int _cursorIndexOfEntryDateTime = _cursor.getColumnIndexOrThrow("entryDateTime");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
          final int _cursorIndexOfMedicineNames = _cursor.getColumnIndexOrThrow("medicineNames");
          final int _cursorIndexOfIsOffline = _cursor.getColumnIndexOrThrow("isOffline");
          final List<Deworming> _result = new ArrayList<Deworming>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Deworming _item;
            _item = new Deworming();
            _item.treatmentId = _cursor.getInt(_cursorIndexOfTreatmentId);
            _item.medicineIds = _cursor.getString(_cursorIndexOfMedicineIds);
            _item.visitDate = _cursor.getString(_cursorIndexOfVisitDate);
            _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            _item.animalid = _cursor.getString(_cursorIndexOfAnimalid);
            _item.totalanimals = _cursor.getString(_cursorIndexOfTotalanimals);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.fees = _cursor.getString(_cursorIndexOfFees);
            _item.doctorId = _cursor.getString(_cursorIndexOfDoctorId);
            _item.branchId = _cursor.getString(_cursorIndexOfBranchId);
            _item.cow = _cursor.getString(_cursorIndexOfCow);
            _item.bull = _cursor.getString(_cursorIndexOfBull);
            _item.calf = _cursor.getString(_cursorIndexOfCalf);
            _item.buffalo = _cursor.getString(_cursorIndexOfBuffalo);
            _item.redka = _cursor.getString(_cursorIndexOfRedka);
            _item.goat = _cursor.getString(_cursorIndexOfGoat);
            _item.sheep = _cursor.getString(_cursorIndexOfSheep);
            _item.poultry = _cursor.getString(_cursorIndexOfPoultry);
            _item.entryDateTime = _cursor.getString(_cursorIndexOfEntryDateTime);
            _item.isDeleted = _cursor.getString(_cursorIndexOfIsDeleted);
            _item.medicineNames = _cursor.getString(_cursorIndexOfMedicineNames);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOffline);
            // A stored 0 maps to false and anything else to true.
            _item.setOffline(_tmp != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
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
