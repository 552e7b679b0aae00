/*
 * Stores and reads MedicineData rows through a Room database. insertAll writes a whole list with
 * one insert-or-replace statement inside a single transaction. getAll returns a LiveData whose
 * value comes from a full-table select run on the database's query executor. On its first
 * computation, that LiveData registers a weak invalidation observer on the medicinedata table, so
 * any later write, including one made through insertAll, triggers a fresh select and a new list.
 * Each row is mapped column by column onto a new MedicineData through its setters.
 */
package com.torrera.drahimsa.db.medicine;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.model.MedicineData;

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

public final class MedicineDaoImpl implements MedicineDao {
    /**
     * Database handle shared by the insertion adapter and the live query; it supplies
     * transactions, cursors, the query executor and the invalidation tracker.
     */
    private final RoomDatabase __db;

    /**
     * Compiles the insert statement once and binds one MedicineData per execution; insertAll is
     * the only method here that uses it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMedicineData_;

    /**
     * The insertion adapter is built here, so a DAO instance is ready for insertAll as soon as
     * construction returns.
     */
    public MedicineDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMedicineData_ = new EntityInsertionAdapter<MedicineData>(__db) {
            @Override
            public String createQuery() {
                // Placeholders follow the column list in order, 1 for id through 10 for unit.
                // nullif(?, 0) sends NULL instead of an id of 0, so a record whose id is still 0
                // is not stored under key 0. OR REPLACE makes a row whose id already exists
                // overwrite the stored row instead of failing, so id 7 replaces the current row 7.
                return "INSERT OR REPLACE INTO `MedicineData`(`id`,`animalId`,`medicineId`,`dosage`,`instruction`,`days`,`visitDate`,`type`,`tradeName`,`unit`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MedicineData value) {
                // The int id is widened to long for bindLong and always bound. An id of 0 is
                // turned into NULL by the nullif in the query, not here.
                stmt.bindLong(1, value.getId());
                // Each string field is checked separately so that a null value is stored as SQL
                // NULL through bindNull and is never passed to bindString. The same pattern
                // repeats for placeholders 2 to 10.
                if (value.getAnimalId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAnimalId());
                }
                if (value.getMedicineId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMedicineId());
                }
                if (value.getDosage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDosage());
                }
                if (value.getInstruction() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getInstruction());
                }
                if (value.getDays() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDays());
                }
                if (value.getVisitDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getVisitDate());
                }
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                if (value.getTradeName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTradeName());
                }
                if (value.getUnit() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUnit());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<MedicineData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MedicineData` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MedicineData value) {
                stmt.bindLong(1, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<MedicineData>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `MedicineData` SET `id` = ?,`animalId` = ?,`medicineId` = ?,`dosage` = ?,`instruction` = ?,`days` = ?,`visitDate` = ?,`type` = ?,`tradeName` = ?,`unit` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MedicineData value) {
                stmt.bindLong(1, value.getId());
                if (value.getAnimalId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAnimalId());
                }
                if (value.getMedicineId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMedicineId());
                }
                if (value.getDosage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDosage());
                }
                if (value.getInstruction() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getInstruction());
                }
                if (value.getDays() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDays());
                }
                if (value.getVisitDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getVisitDate());
                }
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                if (value.getTradeName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTradeName());
                }
                if (value.getUnit() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUnit());
                }
                stmt.bindLong(11, value.getId());
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM medicineData WHERE id =?";
                return _query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM medicinedata";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(List<MedicineData> medicineDatas) {
        // The whole list commits together or not at all. If insert throws before
        // setTransactionSuccessful, endTransaction in the finally block rolls everything back.
        __db.beginTransaction();
        try {
            // Executes the compiled statement once for each element in list order. With duplicate
            // ids, the later element replaces the earlier one. An empty list opens and commits an
            // empty transaction.
            __insertionAdapterOfMedicineData_.insert(medicineDatas);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<MedicineData>> getAll() {
        // The lowercase table name still matches `MedicineData`, because SQLite compares table
        // names without regard to case.
        final String _sql = "SELECT * FROM medicinedata";
        // The query has no arguments, hence 0. The pooled statement is kept for the life of the
        // returned LiveData and is only given back in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // compute runs on the query executor while the LiveData is active, and runs again after
        // each invalidate(). Each new list is posted as the LiveData value.
        return new ComputableLiveData<List<MedicineData>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<MedicineData> compute() {
                // The observer is created on the first compute and kept in this field, so it is
                // registered only once. The tracker holds it weakly, so registration does not by
                // itself keep this LiveData alive.
                if (_observer == null) {
                    // Only changes to the medicinedata table trigger invalidation. Writes to other
                    // tables do not rerun this query.
                    _observer = new InvalidationTracker.Observer("medicinedata") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // table changed: recompute the live data
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The select runs on the executor thread, so the main thread never waits for the
                // cursor.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are resolved once, before the row loop.
                    // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a
                    // column, so a schema mismatch fails here rather than producing partly filled
                    // objects.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfAnimalId = _cursor.getColumnIndexOrThrow("animalId");
                    final int _cursorIndexOfMedicineId = _cursor.getColumnIndexOrThrow("medicineId");
                    final int _cursorIndexOfDosage = _cursor.getColumnIndexOrThrow("dosage");
                    final int _cursorIndexOfInstruction = _cursor.getColumnIndexOrThrow("instruction");
                    final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
                    final int _cursorIndexOfVisitDate = _cursor.getColumnIndexOrThrow("visitDate");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfTradeName = _cursor.getColumnIndexOrThrow("tradeName");
                    final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
                    // The list is presized to the row count. An empty table yields an empty list,
                    // never null.
                    final List<MedicineData> _result = new ArrayList<MedicineData>(_cursor.getCount());
                    // Each row becomes a new MedicineData, and the result keeps the cursor's row
                    // order.
                    while(_cursor.moveToNext()) {
                        final MedicineData _item;
                        _item = new MedicineData();
                        final int _tmpId;
                        // id is read with getInt. The string columns use getString, which returns
                        // null for SQL NULL, so stored nulls come back as null fields.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpAnimalId;
                        _tmpAnimalId = _cursor.getString(_cursorIndexOfAnimalId);
                        _item.setAnimalId(_tmpAnimalId);
                        final String _tmpMedicineId;
                        _tmpMedicineId = _cursor.getString(_cursorIndexOfMedicineId);
                        _item.setMedicineId(_tmpMedicineId);
                        final String _tmpDosage;
                        _tmpDosage = _cursor.getString(_cursorIndexOfDosage);
                        _item.setDosage(_tmpDosage);
                        final String _tmpInstruction;
                        _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
                        _item.setInstruction(_tmpInstruction);
                        final String _tmpDays;
                        _tmpDays = _cursor.getString(_cursorIndexOfDays);
                        _item.setDays(_tmpDays);
                        final String _tmpVisitDate;
                        _tmpVisitDate = _cursor.getString(_cursorIndexOfVisitDate);
                        _item.setVisitDate(_tmpVisitDate);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final String _tmpTradeName;
                        _tmpTradeName = _cursor.getString(_cursorIndexOfTradeName);
                        _item.setTradeName(_tmpTradeName);
                        final String _tmpUnit;
                        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                        _item.setUnit(_tmpUnit);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or the mapping
                    // throws.
                    _cursor.close();
                }
            }

            // When the computable object is garbage-collected, its pooled query is released so the
            // pool can hand it out again.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }
}
