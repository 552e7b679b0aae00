package com.torrera.drahimsa.db.casepaper.opd;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import g.o.b;
import g.o.c;
import g.o.d;
import g.o.f;
import g.o.i_2;
import g.o.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Maps CasePaperOPDEntity to the CasePaperOPDEntity table. Every statement numbers its parameters
 * from 1 in the order of its column list, so the index passed with each value must match that
 * list.
 */
public final class CasePaperOPDDaoImpl implements CasePaperOPDDao {
  private final f __db;

  private final c __insertionAdapterOfCasePaperOPDEntity;

  private final b __deletionAdapterOfCasePaperOPDEntity;

  public CasePaperOPDDaoImpl(f __db) {
    this.__db = __db;
    this.__insertionAdapterOfCasePaperOPDEntity = new c<CasePaperOPDEntity>(__db) {
      @Override
      public String d() {
        // OR REPLACE means an insert that collides with an existing row's unique key overwrites
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `CasePaperOPDEntity`(`animalId`,`animalName`,`ownerName`,`ownerMobile`,`ownerAddress`,`symptoms`,`diagnosis`,`treatment`,`typeOfInoculation`,`noOfSample`,`samples`,`visitDate`,`visitType`,`presentCondition`,`feesAmount`,`typeOfPayment`,`medicineIds`,`dosages`,`instructions`,`days`,`nextvisitdate`,`isOffline`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(g.p.a.f stmt, CasePaperOPDEntity value) {
        // Parameters 1 to 21 follow the column order in d(). Each getter is checked for null
        // first, so a null field never reaches the l branch.
        if (value.getAnimalId() == null) {
          stmt.u(1);
        } else {
          stmt.l(1, value.getAnimalId());
        }
        if (value.getAnimalName() == null) {
          stmt.u(2);
        } else {
          stmt.l(2, value.getAnimalName());
        }
        if (value.getOwnerName() == null) {
          stmt.u(3);
        } else {
          stmt.l(3, value.getOwnerName());
        }
        if (value.getOwnerMobile() == null) {
          stmt.u(4);
        } else {
          stmt.l(4, value.getOwnerMobile());
        }
        if (value.getOwnerAddress() == null) {
          stmt.u(5);
        } else {
          stmt.l(5, value.getOwnerAddress());
        }
        if (value.getSymptoms() == null) {
          stmt.u(6);
        } else {
          stmt.l(6, value.getSymptoms());
        }
        if (value.getDiagnosis() == null) {
          stmt.u(7);
        } else {
          stmt.l(7, value.getDiagnosis());
        }
        if (value.getTreatment() == null) {
          stmt.u(8);
        } else {
          stmt.l(8, value.getTreatment());
        }
        if (value.getTypeOfInoculation() == null) {
          stmt.u(9);
        } else {
          stmt.l(9, value.getTypeOfInoculation());
        }
        if (value.getNoOfSample() == null) {
          stmt.u(10);
        } else {
          stmt.l(10, value.getNoOfSample());
        }
        if (value.getSamples() == null) {
          stmt.u(11);
        } else {
          stmt.l(11, value.getSamples());
        }
        if (value.getVisitDate() == null) {
          stmt.u(12);
        } else {
          stmt.l(12, value.getVisitDate());
        }
        if (value.getVisitType() == null) {
          stmt.u(13);
        } else {
          stmt.l(13, value.getVisitType());
        }
        if (value.getPresentCondition() == null) {
          stmt.u(14);
        } else {
          stmt.l(14, value.getPresentCondition());
        }
        if (value.getFeesAmount() == null) {
          stmt.u(15);
        } else {
          stmt.l(15, value.getFeesAmount());
        }
        if (value.getTypeOfPayment() == null) {
          stmt.u(16);
        } else {
          stmt.l(16, value.getTypeOfPayment());
        }
        if (value.getMedicineIds() == null) {
          stmt.u(17);
        } else {
          stmt.l(17, value.getMedicineIds());
        }
        if (value.getDosages() == null) {
          stmt.u(18);
        } else {
          stmt.l(18, value.getDosages());
        }
        if (value.getInstructions() == null) {
          stmt.u(19);
        } else {
          stmt.l(19, value.getInstructions());
        }
        if (value.getDays() == null) {
          stmt.u(20);
        } else {
          stmt.l(20, value.getDays());
        }
        if (value.getNextVisitDate() == null) {
          stmt.u(21);
        } else {
          stmt.l(21, value.getNextVisitDate());
        }
        final int _tmp;
        // The boolean is stored as the integer 1 or 0. The query in getOfflineEntries matches
        // isOffline = 1, so any other encoding would hide offline rows.
        _tmp = value.isOffline() ? 1 : 0;
        stmt.F(22, _tmp);
      }
    };
    this.__deletionAdapterOfCasePaperOPDEntity = new b<CasePaperOPDEntity>(__db) {
      @Override
      public String d() {
        // A row is identified by visitDate and animalId together. Only those two fields of the
        // passed entity decide which row goes.
        return "DELETE FROM `CasePaperOPDEntity` WHERE `visitDate` = ? AND `animalId` = ?";
      }

      @Override
      public void g(g.p.a.f stmt, CasePaperOPDEntity value) {
        // Binding order follows the WHERE clause, visitDate first, which is the reverse of the
        // column order the insert uses.
        if (value.getVisitDate() == null) {
          stmt.u(1);
        } else {
          stmt.l(1, value.getVisitDate());
        }
        if (value.getAnimalId() == null) {
          stmt.u(2);
        } else {
          stmt.l(2, value.getAnimalId());
        }
      }
    };
    new b<CasePaperOPDEntity>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `CasePaperOPDEntity` SET `animalId` = ?,`animalName` = ?,`ownerName` = ?,`ownerMobile` = ?,`ownerAddress` = ?,`symptoms` = ?,`diagnosis` = ?,`treatment` = ?,`typeOfInoculation` = ?,`noOfSample` = ?,`samples` = ?,`visitDate` = ?,`visitType` = ?,`presentCondition` = ?,`feesAmount` = ?,`typeOfPayment` = ?,`medicineIds` = ?,`dosages` = ?,`instructions` = ?,`days` = ?,`nextvisitdate` = ?,`isOffline` = ? WHERE `visitDate` = ? AND `animalId` = ?";
      }

      @Override
      public void g(g.p.a.f stmt, CasePaperOPDEntity value) {
        if (value.getAnimalId() == null) {
          stmt.u(1);
        } else {
          stmt.l(1, value.getAnimalId());
        }
        if (value.getAnimalName() == null) {
          stmt.u(2);
        } else {
          stmt.l(2, value.getAnimalName());
        }
        if (value.getOwnerName() == null) {
          stmt.u(3);
        } else {
          stmt.l(3, value.getOwnerName());
        }
        if (value.getOwnerMobile() == null) {
          stmt.u(4);
        } else {
          stmt.l(4, value.getOwnerMobile());
        }
        if (value.getOwnerAddress() == null) {
          stmt.u(5);
        } else {
          stmt.l(5, value.getOwnerAddress());
        }
        if (value.getSymptoms() == null) {
          stmt.u(6);
        } else {
          stmt.l(6, value.getSymptoms());
        }
        if (value.getDiagnosis() == null) {
          stmt.u(7);
        } else {
          stmt.l(7, value.getDiagnosis());
        }
        if (value.getTreatment() == null) {
          stmt.u(8);
        } else {
          stmt.l(8, value.getTreatment());
        }
        if (value.getTypeOfInoculation() == null) {
          stmt.u(9);
        } else {
          stmt.l(9, value.getTypeOfInoculation());
        }
        if (value.getNoOfSample() == null) {
          stmt.u(10);
        } else {
          stmt.l(10, value.getNoOfSample());
        }
        if (value.getSamples() == null) {
          stmt.u(11);
        } else {
          stmt.l(11, value.getSamples());
        }
        if (value.getVisitDate() == null) {
          stmt.u(12);
        } else {
          stmt.l(12, value.getVisitDate());
        }
        if (value.getVisitType() == null) {
          stmt.u(13);
        } else {
          stmt.l(13, value.getVisitType());
        }
        if (value.getPresentCondition() == null) {
          stmt.u(14);
        } else {
          stmt.l(14, value.getPresentCondition());
        }
        if (value.getFeesAmount() == null) {
          stmt.u(15);
        } else {
          stmt.l(15, value.getFeesAmount());
        }
        if (value.getTypeOfPayment() == null) {
          stmt.u(16);
        } else {
          stmt.l(16, value.getTypeOfPayment());
        }
        if (value.getMedicineIds() == null) {
          stmt.u(17);
        } else {
          stmt.l(17, value.getMedicineIds());
        }
        if (value.getDosages() == null) {
          stmt.u(18);
        } else {
          stmt.l(18, value.getDosages());
        }
        if (value.getInstructions() == null) {
          stmt.u(19);
        } else {
          stmt.l(19, value.getInstructions());
        }
        if (value.getDays() == null) {
          stmt.u(20);
        } else {
          stmt.l(20, value.getDays());
        }
        if (value.getNextVisitDate() == null) {
          stmt.u(21);
        } else {
          stmt.l(21, value.getNextVisitDate());
        }
        final int _tmp;
        _tmp = value.isOffline() ? 1 : 0;
        stmt.F(22, _tmp);
        if (value.getVisitDate() == null) {
          stmt.u(23);
        } else {
          stmt.l(23, value.getVisitDate());
        }
        if (value.getAnimalId() == null) {
          stmt.u(24);
        } else {
          stmt.l(24, value.getAnimalId());
        }
      }
    };
    new j_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM CasePaperOPDEntity WHERE animalId =? AND visitDate=?";
      }
    };
    new j_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM CasePaperOPDEntity";
      }
    };
  }

  @Override
  public long insert(CasePaperOPDEntity opdEntity) {
    // The finally block always runs f(), even when the insert throws. r() is reached only after
    // the insert has returned.
    __db.b();
    try {
      long _result = __insertionAdapterOfCasePaperOPDEntity.i(opdEntity);
      __db.r();
      return _result;
    } finally {
      __db.f();
    }
  }

  @Override
  public void delete(CasePaperOPDEntity opdEntity) {
    __db.b();
    try {
      // Same pattern as insert: r() runs only when the delete completed without throwing, and f()
      // runs in every case.
      __deletionAdapterOfCasePaperOPDEntity.h(opdEntity);
      __db.r();
    } finally {
      __db.f();
    }
  }

  @Override
  public LiveData<List<CasePaperOPDEntity>> getOfflineEntries() {
    // Only rows stored with isOffline 1 are returned; the statement takes no arguments.
    final i_2 _statement = i_2.t("SELECT * FROM CasePaperOPDEntity WHERE isOffline = 1", 0);
    return new androidx.lifecycle.c<List<CasePaperOPDEntity>>(__db.j()) {
      private d.c _observer;

      @Override
      protected List<com.torrera.drahimsa.db.casepaper.opd.CasePaperOPDEntity> a() {
        // The table observer is created and registered once, on the first load. After that it
        // calls c() on any change to CasePaperOPDEntity.
        if (_observer == null) {
          _observer = new d.c("CasePaperOPDEntity") {
            @Override
            public void a(Set<String> tables) {
              c();
            }
          };
          __db.h().b(_observer);
        }
        final Cursor _cursor = __db.p(_statement);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter. A
          // renamed or dropped column makes getColumnIndexOrThrow throw IllegalArgumentException.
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
          // Sized to the row count up front. An empty result gives an empty list, never null.
          final List<CasePaperOPDEntity> _result = new ArrayList<CasePaperOPDEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CasePaperOPDEntity _item;
            _item = new CasePaperOPDEntity();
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
            _tmp = _cursor.getInt(_cursorIndexOfIsOffline);
            // Any nonzero stored value reads back as offline.
            _tmpIsOffline = _tmp != 0;
            _item.setOffline(_tmpIsOffline);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when reading a row throws.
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
