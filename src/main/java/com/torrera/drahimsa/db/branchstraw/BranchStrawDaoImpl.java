/*
 * Stores BranchStraw rows in the branchstraw table of a Room database and reads them back.
 * insertAll writes a whole list inside one transaction with INSERT OR REPLACE, reusing the
 * insertion adapter built once in the constructor. findAll wraps a SELECT with no parameters in a
 * ComputableLiveData that runs on the database's query executor. The query runs again after the
 * invalidation tracker reports a change to branchstraw, so a committed insertAll reaches findAll
 * observers.
 */
package com.torrera.drahimsa.db.branchstraw;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.model.BranchStraw;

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

public final class BranchStrawDaoImpl implements BranchStrawDao {
  /**
   * Every insert and query in this class runs against this database, and the insertion adapter is
   * bound to it too.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBranchStraw;

  public BranchStrawDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBranchStraw = new EntityInsertionAdapter<BranchStraw>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL instead of 0, while an id such as 7 binds as 7;
        // OR REPLACE makes a row that collides with an existing one on a unique key replace it
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `BranchStraw`(`id`,`strawId`,`straw_number`,`branchId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BranchStraw value) {
        // Parameter 1 feeds the nullif, so an item whose getId() is 0 reaches the table with a
        // NULL id.
        stmt.bindLong(1, value.getId());
        // Positions 2 to 4 follow the column order of the INSERT, and each nullable String is
        // bound with bindNull when it is null.
        if (value.strawId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.strawId);
        }
        if (value.straw_number == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.straw_number);
        }
        if (value.branchId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.branchId);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<BranchStraw>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BranchStraw` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BranchStraw value) {
        stmt.bindLong(1, value.getId());
      }
    };
    new EntityDeletionOrUpdateAdapter<BranchStraw>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BranchStraw` SET `id` = ?,`strawId` = ?,`straw_number` = ?,`branchId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BranchStraw value) {
        stmt.bindLong(1, value.getId());
        if (value.strawId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.strawId);
        }
        if (value.straw_number == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.straw_number);
        }
        if (value.branchId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.branchId);
        }
        stmt.bindLong(5, value.getId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM branchstraw WHERE strawId =?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM branchstraw";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<BranchStraw> editableBranchers) {
    // __db.setTransactionSuccessful() is reached only when every row was inserted without throwing. __db.endTransaction() runs on both
    // paths.
    __db.beginTransaction();
    try {
      // The statement runs once per list element, so an empty list writes nothing and commits an
      // empty transaction. If any row throws, the transaction is never marked successful and
      // endTransaction undoes the rows already written.
      __insertionAdapterOfBranchStraw.insert(editableBranchers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<BranchStraw>> findAll() {
    final String _sql = "SELECT * FROM branchstraw";
    // No arguments are declared because the SQL has no placeholders. This one statement is reused
    // by every run of compute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<BranchStraw>>(__db.getQueryExecutor()) {
      // Holding the observer in a field keeps it reachable for as long as this ComputableLiveData
      // lives, because the tracker only keeps a weak reference to it.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<BranchStraw> compute() {
        // compute() can run many times. The null check registers the observer only on the first run, so
        // repeated runs don't add listeners.
        if (_observer == null) {
          // re-run the query whenever the branchstraw table changes
          _observer = new InvalidationTracker.Observer("branchstraw") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate() marks the current list as stale and schedules compute again, so
              // observers receive a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run, not once per row;
          // getColumnIndexOrThrow throws if a column is absent.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfStrawId = _cursor.getColumnIndexOrThrow("strawId");
          final int _cursorIndexOfStrawNumber = _cursor.getColumnIndexOrThrow("straw_number");
          final int _cursorIndexOfBranchId = _cursor.getColumnIndexOrThrow("branchId");
          // Presized to the row count; an empty table gives an empty list, not null.
          final List<BranchStraw> _result = new ArrayList<BranchStraw>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BranchStraw _item;
            _item = new BranchStraw();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpStrawId;
            // getString returns null for a NULL column, so fields that insertAll bound with
            // bindNull come back as null.
            _tmpStrawId = _cursor.getString(_cursorIndexOfStrawId);
            _item.strawId = _tmpStrawId;
            final String _tmpStraw_number;
            _tmpStraw_number = _cursor.getString(_cursorIndexOfStrawNumber);
            _item.straw_number = _tmpStraw_number;
            final String _tmpBranchId;
            _tmpBranchId = _cursor.getString(_cursorIndexOfBranchId);
            _item.branchId = _tmpBranchId;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a failed column lookup or read still frees the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement taken by acquire to RoomSQLiteQuery's shared pool once this object
        // is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
