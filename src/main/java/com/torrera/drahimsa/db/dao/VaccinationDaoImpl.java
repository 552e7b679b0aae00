/*
 * Implements the vaccination DAO over one RoomDatabase, building every adapter and shared
 * statement once in the constructor and reusing them on each call. Writes bind all 26
 * VaccinationModel columns into an INSERT OR REPLACE statement. Deletes go either through a
 * key-based deletion adapter matching ownerId and visitDate, or through a reusable statement keyed
 * on treatmentId. Each write runs inside its own beginTransaction, setTransactionSuccessful and
 * endTransaction block, so an exception rolls that write back. The two reads wrap a prepared query
 * in ComputableLiveData, whose compute() maps each cursor row into a new VaccinationModel on the
 * query executor. They recompute whenever the invalidation tracker reports a change to the
 * vaccinationmodel table.
 */
package com.torrera.drahimsa.db.dao;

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

import com.torrera.drahimsa.model.VaccinationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VaccinationDaoImpl implements VaccinationDao {
  // Database shared by every adapter and statement below; it opens and closes each transaction and
  // runs the read queries.
  private final RoomDatabase __db;

  // Shared by insert and insertAll, so both replace an existing row with the same key instead of
  // failing on the conflict.
  private final EntityInsertionAdapter<VaccinationModel> __insertionAdapterOfVaccinationModel;

  // Holds the treatmentId delete so that deleteByTreatmentId can acquire and release one compiled
  // statement on each call instead of building a new one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAnimal;

  // Removes a row by its key only, so of the item passed in, just ownerId and visitDate decide
  // which row goes.
  private final EntityDeletionOrUpdateAdapter<VaccinationModel> __deletionAdapterOfVaccinationModel;

  // Everything is built here against the given database and kept in final fields; later calls only
  // bind values and run the statements.
  public VaccinationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVaccinationModel = new EntityInsertionAdapter<VaccinationModel>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the placeholder positions that bind() fills: position 1 is
        // treatmentId, 7 is ownerId and 26 is isOffline. Adding or moving a column needs the same
        // change in bind() and in both read mappings.
        return "INSERT OR REPLACE INTO `VaccinationModel`(`treatmentId`,`animalid`,`medicineIds`,`visitDate`,`batch`,`vaccineExpiryDate`,`ownerId`,`totalAnimals`,`totalAnimalsDeworming`,`wastageQuantity`,`fees`,`doctorId`,`branchId`,`cow`,`bull`,`calf`,`buffalo`,`redka`,`goat`,`sheep`,`poultry`,`entryDateTime`,`isDeleted`,`type`,`medicineNames`,`isOffline`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VaccinationModel value) {
        // treatmentId is a primitive int and is bound directly. Each String field below is bound
        // with bindNull when it is null, so a null field is stored as SQL NULL.
        stmt.bindLong(1, value.treatmentId);
        if (value.animalid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.animalid);
        }
        if (value.medicineIds == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.medicineIds);
        }
        if (value.visitDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.visitDate);
        }
        if (value.batch == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.batch);
        }
        if (value.vaccineExpiryDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.vaccineExpiryDate);
        }
        if (value.ownerId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ownerId);
        }
        if (value.totalAnimals == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.totalAnimals);
        }
        if (value.totalAnimalsDeworming == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.totalAnimalsDeworming);
        }
        if (value.wastageQuantity == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.wastageQuantity);
        }
        if (value.fees == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.fees);
        }
        if (value.doctorId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.doctorId);
        }
        if (value.branchId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.branchId);
        }
        if (value.cow == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.cow);
        }
        if (value.bull == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.bull);
        }
        if (value.calf == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.calf);
        }
        if (value.buffalo == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.buffalo);
        }
        if (value.redka == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.redka);
        }
        if (value.goat == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.goat);
        }
        if (value.sheep == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.sheep);
        }
        if (value.poultry == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.poultry);
        }
        if (value.entryDateTime == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.entryDateTime);
        }
        if (value.isDeleted == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.isDeleted);
        }
        if (value.type == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.type);
        }
        if (value.medicineNames == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.medicineNames);
        }
        final int _tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false; the read path turns any
        // non-zero value back into true.
        _tmp = value.isOffline() ? 1 : 0;
        stmt.bindLong(26, _tmp);
      }
    };
    this.__deletionAdapterOfVaccinationModel = new EntityDeletionOrUpdateAdapter<VaccinationModel>(__db) {
      @Override
      public String createQuery() {
        // The other 24 fields of the item play no part in choosing the row; only these two columns
        // are compared.
        return "DELETE FROM `VaccinationModel` WHERE `ownerId` = ? AND `visitDate` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VaccinationModel value) {
        // A null ownerId or visitDate is bound as NULL, and in SQL "= NULL" is never true, so such
        // an item deletes nothing.
        if (value.ownerId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ownerId);
        }
        if (value.visitDate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.visitDate);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<VaccinationModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `VaccinationModel` SET `treatmentId` = ?,`animalid` = ?,`medicineIds` = ?,`visitDate` = ?,`batch` = ?,`vaccineExpiryDate` = ?,`ownerId` = ?,`totalAnimals` = ?,`totalAnimalsDeworming` = ?,`wastageQuantity` = ?,`fees` = ?,`doctorId` = ?,`branchId` = ?,`cow` = ?,`bull` = ?,`calf` = ?,`buffalo` = ?,`redka` = ?,`goat` = ?,`sheep` = ?,`poultry` = ?,`entryDateTime` = ?,`isDeleted` = ?,`type` = ?,`medicineNames` = ?,`isOffline` = ? WHERE `ownerId` = ? AND `visitDate` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VaccinationModel value) {
        stmt.bindLong(1, value.treatmentId);
        if (value.animalid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.animalid);
        }
        if (value.medicineIds == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.medicineIds);
        }
        if (value.visitDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.visitDate);
        }
        if (value.batch == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.batch);
        }
        if (value.vaccineExpiryDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.vaccineExpiryDate);
        }
        if (value.ownerId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ownerId);
        }
        if (value.totalAnimals == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.totalAnimals);
        }
        if (value.totalAnimalsDeworming == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.totalAnimalsDeworming);
        }
        if (value.wastageQuantity == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.wastageQuantity);
        }
        if (value.fees == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.fees);
        }
        if (value.doctorId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.doctorId);
        }
        if (value.branchId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.branchId);
        }
        if (value.cow == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.cow);
        }
        if (value.bull == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.bull);
        }
        if (value.calf == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.calf);
        }
        if (value.buffalo == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.buffalo);
        }
        if (value.redka == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.redka);
        }
        if (value.goat == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.goat);
        }
        if (value.sheep == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.sheep);
        }
        if (value.poultry == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.poultry);
        }
        if (value.entryDateTime == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.entryDateTime);
        }
        if (value.isDeleted == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.isDeleted);
        }
        if (value.type == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.type);
        }
        if (value.medicineNames == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.medicineNames);
        }
        final int _tmp;
        _tmp = value.isOffline() ? 1 : 0;
        stmt.bindLong(26, _tmp);
        if (value.ownerId == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.ownerId);
        }
        if (value.visitDate == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.visitDate);
        }
      }
    };
    this.__preparedStmtOfDeleteAnimal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The text matches the @Query on deleteByTreatmentId; the one placeholder is bound in that
        // method each time the statement is acquired.
        final String _query = "DELETE FROM vaccinationModel WHERE treatmentId =?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vaccinationmodel";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final java.util.List<com.torrera.drahimsa.model.VaccinationModel> items) {
    // One transaction around the whole list makes it all-or-nothing. If any row throws,
    // endTransaction runs without setTransactionSuccessful and every row already inserted is
    // rolled back. An empty list commits with nothing written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVaccinationModel.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<com.torrera.drahimsa.model.VaccinationModel>> getOfflineVaccinations() {
    final String _sql = "SELECT * FROM vaccinationmodel WHERE isOffline = 1";
    // The query takes no bind arguments. The acquired statement is kept for the life of the
    // LiveData and handed back in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute() on the query executor when the LiveData becomes active and
    // again after each invalidate(). It then posts the new list to observers, so callers never
    // block on the database.
    return new ComputableLiveData<List<com.torrera.drahimsa.model.VaccinationModel>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<com.torrera.drahimsa.model.VaccinationModel> compute() {
        // The observer is created on the first compute, and the null check keeps it from being
        // registered twice. It is added as a weak observer, so the tracker does not keep this
        // LiveData alive by itself.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("vaccinationmodel") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any committed write to vaccinationmodel, from this DAO or elsewhere, marks the
              // cached list stale, so compute() runs again and observers receive a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in finally, so an exception while mapping rows still frees it.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per query instead of once per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column,
          // which stops compute() before any row is mapped.
          final int _cursorIndexOfTreatmentId = _cursor.getColumnIndexOrThrow("treatmentId");
          final int _cursorIndexOfAnimalid = _cursor.getColumnIndexOrThrow("animalid");
          final int _cursorIndexOfMedicineIds = _cursor.getColumnIndexOrThrow("medicineIds");
          final int _cursorIndexOfVisitDate = _cursor.getColumnIndexOrThrow("visitDate");
          final int _cursorIndexOfBatch = _cursor.getColumnIndexOrThrow("batch");
          final int _cursorIndexOfVaccineExpiryDate = _cursor.getColumnIndexOrThrow("vaccineExpiryDate");
          final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
          final int _cursorIndexOfTotalAnimals = _cursor.getColumnIndexOrThrow("totalAnimals");
          final int _cursorIndexOfTotalAnimalsDeworming = _cursor.getColumnIndexOrThrow("totalAnimalsDeworming");
          final int _cursorIndexOfWastageQuantity = _cursor.getColumnIndexOrThrow("wastageQuantity");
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
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfMedicineNames = _cursor.getColumnIndexOrThrow("medicineNames");
          final int _cursorIndexOfIsOffline = _cursor.getColumnIndexOrThrow("isOffline");
          // The list is presized to the row count. A query with no matching rows yields an empty
          // list, never null.
          final List<com.torrera.drahimsa.model.VaccinationModel> _result = new ArrayList<com.torrera.drahimsa.model.VaccinationModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.torrera.drahimsa.model.VaccinationModel _item;
            _item = new com.torrera.drahimsa.model.VaccinationModel();
            final int _tmpTreatmentId;
            _tmpTreatmentId = _cursor.getInt(_cursorIndexOfTreatmentId);
            _item.treatmentId = _tmpTreatmentId;
            final String _tmpAnimalid;
            // getString returns null for a SQL NULL, so a field that bind() stored as NULL reads
            // back as null.
            _tmpAnimalid = _cursor.getString(_cursorIndexOfAnimalid);
            _item.animalid = _tmpAnimalid;
            final String _tmpMedicineIds;
            _tmpMedicineIds = _cursor.getString(_cursorIndexOfMedicineIds);
            _item.medicineIds = _tmpMedicineIds;
            final String _tmpVisitDate;
            _tmpVisitDate = _cursor.getString(_cursorIndexOfVisitDate);
            _item.visitDate = _tmpVisitDate;
            final String _tmpBatch;
            _tmpBatch = _cursor.getString(_cursorIndexOfBatch);
            _item.batch = _tmpBatch;
            final String _tmpVaccineExpiryDate;
            _tmpVaccineExpiryDate = _cursor.getString(_cursorIndexOfVaccineExpiryDate);
            _item.vaccineExpiryDate = _tmpVaccineExpiryDate;
            final String _tmpOwnerId;
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            _item.ownerId = _tmpOwnerId;
            final String _tmpTotalAnimals;
            _tmpTotalAnimals = _cursor.getString(_cursorIndexOfTotalAnimals);
            _item.totalAnimals = _tmpTotalAnimals;
            final String _tmpTotalAnimalsDeworming;
            _tmpTotalAnimalsDeworming = _cursor.getString(_cursorIndexOfTotalAnimalsDeworming);
            _item.totalAnimalsDeworming = _tmpTotalAnimalsDeworming;
            final String _tmpWastageQuantity;
            _tmpWastageQuantity = _cursor.getString(_cursorIndexOfWastageQuantity);
            _item.wastageQuantity = _tmpWastageQuantity;
            final String _tmpFees;
            _tmpFees = _cursor.getString(_cursorIndexOfFees);
            _item.fees = _tmpFees;
            final String _tmpDoctorId;
            _tmpDoctorId = _cursor.getString(_cursorIndexOfDoctorId);
            _item.doctorId = _tmpDoctorId;
            final String _tmpBranchId;
            _tmpBranchId = _cursor.getString(_cursorIndexOfBranchId);
            _item.branchId = _tmpBranchId;
            final String _tmpCow;
            _tmpCow = _cursor.getString(_cursorIndexOfCow);
            _item.cow = _tmpCow;
            final String _tmpBull;
            _tmpBull = _cursor.getString(_cursorIndexOfBull);
            _item.bull = _tmpBull;
            final String _tmpCalf;
            _tmpCalf = _cursor.getString(_cursorIndexOfCalf);
            _item.calf = _tmpCalf;
            final String _tmpBuffalo;
            _tmpBuffalo = _cursor.getString(_cursorIndexOfBuffalo);
            _item.buffalo = _tmpBuffalo;
            final String _tmpRedka;
            _tmpRedka = _cursor.getString(_cursorIndexOfRedka);
            _item.redka = _tmpRedka;
            final String _tmpGoat;
            _tmpGoat = _cursor.getString(_cursorIndexOfGoat);
            _item.goat = _tmpGoat;
            final String _tmpSheep;
            _tmpSheep = _cursor.getString(_cursorIndexOfSheep);
            _item.sheep = _tmpSheep;
            final String _tmpPoultry;
            _tmpPoultry = _cursor.getString(_cursorIndexOfPoultry);
            _item.poultry = _tmpPoultry;
            final String _tmpEntryDateTime;
            _tmpEntryDateTime = _cursor.getString(_cursorIndexOfEntryDateTime);
            _item.entryDateTime = _tmpEntryDateTime;
            final String _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getString(_cursorIndexOfIsDeleted);
            _item.isDeleted = _tmpIsDeleted;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.type = _tmpType;
            final String _tmpMedicineNames;
            _tmpMedicineNames = _cursor.getString(_cursorIndexOfMedicineNames);
            _item.medicineNames = _tmpMedicineNames;
            final boolean _tmpIsOffline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOffline);
            // Any non-zero stored value reads back as true; for example, a stored 1 becomes
            // setOffline(true), and 0 becomes false.
            _tmpIsOffline = _tmp != 0;
            _item.setOffline(_tmpIsOffline);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when this object is finalized, which returns it to
      // RoomSQLiteQuery's shared pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<com.torrera.drahimsa.model.VaccinationModel>> getVaccinationsByOwner(
      final int ownerId) {
    final String _sql = "SELECT * FROM vaccinationmodel WHERE ownerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // ownerId is bound once here, so every recompute of this LiveData queries the same owner;
    // watching a different owner needs a new call.
    int _argIndex = 1;
    // The int is bound as a long into the single placeholder at index 1.
    _statement.bindLong(_argIndex, ownerId);
    // This computes the same way as getOfflineVaccinations, with the lazy observer and the row
    // mapping, but only over rows whose ownerId matches the bound value.
    return new ComputableLiveData<List<com.torrera.drahimsa.model.VaccinationModel>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<com.torrera.drahimsa.model.VaccinationModel> compute() {
        // As in the offline query, the observer is registered once, on the first compute, and kept
        // in a field so the weak reference stays valid.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("vaccinationmodel") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // A change to vaccinationmodel reruns the owner query, including changes that touch
              // other owners' rows.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Room runs the prepared query; the cursor it returns is closed in finally below.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTreatmentId = _cursor.getColumnIndexOrThrow("treatmentId");
          final int _cursorIndexOfAnimalid = _cursor.getColumnIndexOrThrow("animalid");
          final int _cursorIndexOfMedicineIds = _cursor.getColumnIndexOrThrow("medicineIds");
          final int _cursorIndexOfVisitDate = _cursor.getColumnIndexOrThrow("visitDate");
          final int _cursorIndexOfBatch = _cursor.getColumnIndexOrThrow("batch");
          final int _cursorIndexOfVaccineExpiryDate = _cursor.getColumnIndexOrThrow("vaccineExpiryDate");
          final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
          final int _cursorIndexOfTotalAnimals = _cursor.getColumnIndexOrThrow("totalAnimals");
          final int _cursorIndexOfTotalAnimalsDeworming = _cursor.getColumnIndexOrThrow("totalAnimalsDeworming");
          final int _cursorIndexOfWastageQuantity = _cursor.getColumnIndexOrThrow("wastageQuantity");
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
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfMedicineNames = _cursor.getColumnIndexOrThrow("medicineNames");
          final int _cursorIndexOfIsOffline = _cursor.getColumnIndexOrThrow("isOffline");
          // An owner with no rows yields an empty list.
          final List<com.torrera.drahimsa.model.VaccinationModel> _result = new ArrayList<com.torrera.drahimsa.model.VaccinationModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final com.torrera.drahimsa.model.VaccinationModel _item;
            _item = new com.torrera.drahimsa.model.VaccinationModel();
            final int _tmpTreatmentId;
            _tmpTreatmentId = _cursor.getInt(_cursorIndexOfTreatmentId);
            _item.treatmentId = _tmpTreatmentId;
            final String _tmpAnimalid;
            _tmpAnimalid = _cursor.getString(_cursorIndexOfAnimalid);
            _item.animalid = _tmpAnimalid;
            final String _tmpMedicineIds;
            _tmpMedicineIds = _cursor.getString(_cursorIndexOfMedicineIds);
            _item.medicineIds = _tmpMedicineIds;
            final String _tmpVisitDate;
            _tmpVisitDate = _cursor.getString(_cursorIndexOfVisitDate);
            _item.visitDate = _tmpVisitDate;
            final String _tmpBatch;
            _tmpBatch = _cursor.getString(_cursorIndexOfBatch);
            _item.batch = _tmpBatch;
            final String _tmpVaccineExpiryDate;
            _tmpVaccineExpiryDate = _cursor.getString(_cursorIndexOfVaccineExpiryDate);
            _item.vaccineExpiryDate = _tmpVaccineExpiryDate;
            final String _tmpOwnerId;
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            _item.ownerId = _tmpOwnerId;
            final String _tmpTotalAnimals;
            _tmpTotalAnimals = _cursor.getString(_cursorIndexOfTotalAnimals);
            _item.totalAnimals = _tmpTotalAnimals;
            final String _tmpTotalAnimalsDeworming;
            _tmpTotalAnimalsDeworming = _cursor.getString(_cursorIndexOfTotalAnimalsDeworming);
            _item.totalAnimalsDeworming = _tmpTotalAnimalsDeworming;
            final String _tmpWastageQuantity;
            _tmpWastageQuantity = _cursor.getString(_cursorIndexOfWastageQuantity);
            _item.wastageQuantity = _tmpWastageQuantity;
            final String _tmpFees;
            _tmpFees = _cursor.getString(_cursorIndexOfFees);
            _item.fees = _tmpFees;
            final String _tmpDoctorId;
            _tmpDoctorId = _cursor.getString(_cursorIndexOfDoctorId);
            _item.doctorId = _tmpDoctorId;
            final String _tmpBranchId;
            _tmpBranchId = _cursor.getString(_cursorIndexOfBranchId);
            _item.branchId = _tmpBranchId;
            final String _tmpCow;
            _tmpCow = _cursor.getString(_cursorIndexOfCow);
            _item.cow = _tmpCow;
            final String _tmpBull;
            _tmpBull = _cursor.getString(_cursorIndexOfBull);
            _item.bull = _tmpBull;
            final String _tmpCalf;
            _tmpCalf = _cursor.getString(_cursorIndexOfCalf);
            _item.calf = _tmpCalf;
            final String _tmpBuffalo;
            _tmpBuffalo = _cursor.getString(_cursorIndexOfBuffalo);
            _item.buffalo = _tmpBuffalo;
            final String _tmpRedka;
            _tmpRedka = _cursor.getString(_cursorIndexOfRedka);
            _item.redka = _tmpRedka;
            final String _tmpGoat;
            _tmpGoat = _cursor.getString(_cursorIndexOfGoat);
            _item.goat = _tmpGoat;
            final String _tmpSheep;
            _tmpSheep = _cursor.getString(_cursorIndexOfSheep);
            _item.sheep = _tmpSheep;
            final String _tmpPoultry;
            _tmpPoultry = _cursor.getString(_cursorIndexOfPoultry);
            _item.poultry = _tmpPoultry;
            final String _tmpEntryDateTime;
            _tmpEntryDateTime = _cursor.getString(_cursorIndexOfEntryDateTime);
            _item.entryDateTime = _tmpEntryDateTime;
            final String _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getString(_cursorIndexOfIsDeleted);
            _item.isDeleted = _tmpIsDeleted;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.type = _tmpType;
            final String _tmpMedicineNames;
            _tmpMedicineNames = _cursor.getString(_cursorIndexOfMedicineNames);
            _item.medicineNames = _tmpMedicineNames;
            final boolean _tmpIsOffline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOffline);
            _tmpIsOffline = _tmp != 0;
            // The isOffline column is mapped through setOffline, the same way as in the offline
            // query: zero gives false and anything else gives true.
            _item.setOffline(_tmpIsOffline);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement holding the bound ownerId to the shared pool once this LiveData's
        // computer is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void delete(final VaccinationModel item) {
    __db.beginTransaction();
    try {
      // handle() binds ownerId and visitDate and runs the delete. The surrounding transaction
      // commits it, and the invalidation tracker then sees the change to the table.
      __deletionAdapterOfVaccinationModel.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByTreatmentId(final int treatmentId) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnimal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, treatmentId);
    __db.beginTransaction();
    try {
      // Deletes every row whose treatmentId matches, which may be none or several; the affected
      // count is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAnimal.release(_stmt);
    }
  }

  @Override
  public long insert(final VaccinationModel item) {
    __db.beginTransaction();
    try {
      // With REPLACE, a clash on the key deletes the old row and inserts a new one. The returned
      // row id is that of the new row.
      long _result = __insertionAdapterOfVaccinationModel.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs after the return value is computed, so if the commit fails the
      // exception propagates instead of the id being returned.
      __db.endTransaction();
    }
  }
}
