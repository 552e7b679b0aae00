package com.torrera.drahimsa.db.branchstraw;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.model.BranchStraw;

import g.o.b;
import g.o.c;
import g.o.d;
import g.o.f;
import g.o.i_2;
import g.o.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class BranchStrawDaoImpl implements BranchStrawDao {
  private final f __db;

  private final c __insertionAdapterOfBranchStraw;

  public BranchStrawDaoImpl(f __db) {
    this.__db = __db;
    this.__insertionAdapterOfBranchStraw = new c<BranchStraw>(__db) {
      @Override
      public String d() {
        // nullif binds an id of 0 as NULL instead of 0. OR REPLACE deletes any row that conflicts
        // with the new one instead of aborting the statement.
        return "INSERT OR REPLACE INTO `BranchStraw`(`id`,`strawId`,`straw_number`,`branchId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void g(g.p.a.f stmt, BranchStraw value) {
        stmt.F(1, value.getId());
        // Placeholders 2-4 follow the column order in the INSERT text. A null field takes the
        // other call, so no null string is bound by position.
        if (value.strawId == null) {
          stmt.u(2);
        } else {
          stmt.l(2, value.strawId);
        }
        if (value.straw_number == null) {
          stmt.u(3);
        } else {
          stmt.l(3, value.straw_number);
        }
        if (value.branchId == null) {
          stmt.u(4);
        } else {
          stmt.l(4, value.branchId);
        }
      }
    };
    new b<BranchStraw>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `BranchStraw` WHERE `id` = ?";
      }

      @Override
      public void g(g.p.a.f stmt, BranchStraw value) {
        stmt.F(1, value.getId());
      }
    };
    new b<BranchStraw>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `BranchStraw` SET `id` = ?,`strawId` = ?,`straw_number` = ?,`branchId` = ? WHERE `id` = ?";
      }

      @Override
      public void g(g.p.a.f stmt, BranchStraw value) {
        stmt.F(1, value.getId());
        if (value.strawId == null) {
          stmt.u(2);
        } else {
          stmt.l(2, value.strawId);
        }
        if (value.straw_number == null) {
          stmt.u(3);
        } else {
          stmt.l(3, value.straw_number);
        }
        if (value.branchId == null) {
          stmt.u(4);
        } else {
          stmt.l(4, value.branchId);
        }
        stmt.F(5, value.getId());
      }
    };
    new j_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM branchstraw WHERE strawId =?";
        return _query;
      }
    };
    new j_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM branchstraw";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<BranchStraw> editableBranchers) {
    // __db.r() is reached only when every row was inserted without throwing. __db.f() runs on both
    // paths.
    __db.b();
    try {
      __insertionAdapterOfBranchStraw.h(editableBranchers);
      __db.r();
    } finally {
      __db.f();
    }
  }

  @Override
  public LiveData<List<BranchStraw>> findAll() {
    final String _sql = "SELECT * FROM branchstraw";
    final i_2 _statement = i_2.t(_sql, 0);
    return new androidx.lifecycle.c<List<BranchStraw>>(__db.j()) {
      private d.c _observer;

      @Override
      protected List<BranchStraw> a() {
        // a() can run many times. The null check registers the observer only on the first run, so
        // repeated runs don't add listeners.
        if (_observer == null) {
          // re-run the query whenever the branchstraw table changes
          _observer = new d.c("branchstraw") {
            @Override
            public void a(Set<String> tables) {
              c();
            }
          };
          __db.h().b(_observer);
        }
        // The finally block closes the cursor even if a column lookup throws, for example an
        // IllegalArgumentException when a column is missing.
        final Cursor _cursor = __db.p(_statement);
        try {
          // Columns are looked up by name, so the column order that SELECT * returns does not
          // matter.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfStrawId = _cursor.getColumnIndexOrThrow("strawId");
          final int _cursorIndexOfStrawNumber = _cursor.getColumnIndexOrThrow("straw_number");
          final int _cursorIndexOfBranchId = _cursor.getColumnIndexOrThrow("branchId");
          // An empty table yields an empty list, never null.
          final List<BranchStraw> _result = new ArrayList<BranchStraw>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BranchStraw _item;
            _item = new BranchStraw();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpStrawId;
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
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.U();
      }
    }.b();
  }
}
