/*
 * Implements PatientDao on top of Room for the Patient table. The constructor builds the SQL
 * statement adapters against the shared RoomDatabase. insertAll writes a batch through the
 * insertion adapter inside one transaction. getAll returns LiveData that runs a SELECT on the
 * database's query executor and runs it again whenever Room reports the patient table as changed,
 * so rows written by insertAll reach observers without an explicit refresh.
 */
package com.torrera.drahimsa.db.patient;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.model.Patient;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.InvalidationTracker;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The insertion adapter field has a raw type, so passing the typed list to its insert method is an
 * unchecked call; this annotation silences that warning for the class.
 */
@SuppressWarnings("unchecked")
public final class PatientDaoImpl implements PatientDao {
  /**
   * Shared database handle: every statement and query here runs on it, and getAll also takes its
   * query executor and invalidation tracker from it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement that insertAll uses; it is built once here and reused
   * for every row of every batch.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPatient;

  public PatientDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPatient = new EntityInsertionAdapter<Patient>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id bound as 0 into NULL, so a new Patient with id 0 is stored with a
        // NULL key, which SQLite fills in for an integer primary key; OR REPLACE makes a Patient
        // with id 7 overwrite the existing row 7 instead of failing on the key conflict.
        return "INSERT OR REPLACE INTO `Patient`(`id`,`appointmentId`,`appointmentDate`,`animalId`,`ownerId`,`animalName`,`gender`,`specie`,`breed`,`weight`,`dateOfBirth`,`remarks`,`firstVisitDate`,`lastVisitDate`,`nextVisitDate`,`isActive`,`firstName`,`lastName`,`profession`,`mobile`,`city`,`state`,`country`,`address`,`landmark`,`accCreationDate`,`fullName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Patient entity) {
        // Placeholder 1 always gets the raw id, including 0, because the nullif in the SQL does
        // the 0-to-NULL conversion.
        statement.bindLong(1, entity.getId());
        // Each text column follows the same rule: a null getter result binds SQL NULL, anything
        // else binds as a string. Placeholders 2 to 27 must follow the column order of the INSERT
        // list, so reordering either one stores values in the wrong columns.
        if (entity.getAppointmentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppointmentId());
        }
        if (entity.getAppointmentDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAppointmentDate());
        }
        if (entity.getAnimalId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAnimalId());
        }
        if (entity.getOwnerId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getOwnerId());
        }
        if (entity.getAnimalName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAnimalName());
        }
        if (entity.getGender() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getGender());
        }
        if (entity.getSpecie() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSpecie());
        }
        if (entity.getBreed() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBreed());
        }
        // weight, and further down isActive, are bound as text like every other field, so the
        // table holds them as strings rather than numbers or booleans.
        if (entity.getWeight() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getWeight());
        }
        if (entity.getDateOfBirth() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDateOfBirth());
        }
        if (entity.getRemarks() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getRemarks());
        }
        if (entity.getFirstVisitDate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getFirstVisitDate());
        }
        if (entity.getLastVisitDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLastVisitDate());
        }
        if (entity.getNextVisitDate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getNextVisitDate());
        }
        if (entity.getIsActive() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getIsActive());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getLastName());
        }
        if (entity.getProfession() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getProfession());
        }
        if (entity.getMobile() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getMobile());
        }
        if (entity.getCity() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCity());
        }
        if (entity.getState() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getState());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCountry());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getAddress());
        }
        if (entity.getLandmark() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getLandmark());
        }
        if (entity.getAccCreationDate() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getAccCreationDate());
        }
        if (entity.getFullName() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getFullName());
        }
      }
    };
    // Delete adapter: removes the single row whose id matches the entity's id, and binds nothing
    // else from the entity.
    new EntityDeletionOrUpdateAdapter<Patient>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Patient` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Patient entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    new EntityDeletionOrUpdateAdapter<Patient>(__db) {
      @Override
      public String createQuery() {
        // 28 placeholders: 1 to 27 set every column in the same order as the INSERT, and 28 is the
        // WHERE id. OR ABORT makes a constraint violation fail the statement rather than replace
        // another row.
        return "UPDATE OR ABORT `Patient` SET `id` = ?,`appointmentId` = ?,`appointmentDate` = ?,`animalId` = ?,`ownerId` = ?,`animalName` = ?,`gender` = ?,`specie` = ?,`breed` = ?,`weight` = ?,`dateOfBirth` = ?,`remarks` = ?,`firstVisitDate` = ?,`lastVisitDate` = ?,`nextVisitDate` = ?,`isActive` = ?,`firstName` = ?,`lastName` = ?,`profession` = ?,`mobile` = ?,`city` = ?,`state` = ?,`country` = ?,`address` = ?,`landmark` = ?,`accCreationDate` = ?,`fullName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Patient entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getAppointmentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAppointmentId());
        }
        if (entity.getAppointmentDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAppointmentDate());
        }
        if (entity.getAnimalId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAnimalId());
        }
        if (entity.getOwnerId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getOwnerId());
        }
        if (entity.getAnimalName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAnimalName());
        }
        if (entity.getGender() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getGender());
        }
        if (entity.getSpecie() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSpecie());
        }
        if (entity.getBreed() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBreed());
        }
        if (entity.getWeight() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getWeight());
        }
        if (entity.getDateOfBirth() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDateOfBirth());
        }
        if (entity.getRemarks() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getRemarks());
        }
        if (entity.getFirstVisitDate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getFirstVisitDate());
        }
        if (entity.getLastVisitDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLastVisitDate());
        }
        if (entity.getNextVisitDate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getNextVisitDate());
        }
        if (entity.getIsActive() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getIsActive());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getLastName());
        }
        if (entity.getProfession() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getProfession());
        }
        if (entity.getMobile() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getMobile());
        }
        if (entity.getCity() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCity());
        }
        if (entity.getState() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getState());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCountry());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getAddress());
        }
        if (entity.getLandmark() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getLandmark());
        }
        if (entity.getAccCreationDate() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getAccCreationDate());
        }
        if (entity.getFullName() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getFullName());
        }
        // The WHERE slot gets the same id as slot 1, so an update rewrites the row in place and
        // keeps its key.
        statement.bindLong(28, entity.getId());
      }
    };
    // Reusable statement that deletes one patient by id; Room hands out one compiled copy at a
    // time.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM patient WHERE id =?";
        return _query;
      }
    };
    // Reusable statement that empties the whole patient table.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM patient";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final ArrayList<Patient> patients) {
    // Wrapping the batch in one transaction means either every row in the list is stored or, if
    // any insert throws, none are.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPatient.insert(patients);
      // Reached only when insert(patients) returns normally. If any row throws, this call is skipped.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached. Otherwise it rolls
      // the batch back, and the exception keeps propagating to the caller.
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Patient>> getAll() {
    final String _sql = "SELECT * FROM patient";
    // The query takes no arguments, hence 0 bind slots. The same acquired statement is reused on
    // every recompute until it is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the query executor, off the main thread, when the
    // LiveData becomes active and again after each invalidate.
    return new ComputableLiveData<List<Patient>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Patient> compute() {
        // The observer is created and registered only on the first compute, so later recomputes
        // don't stack extra observers. Registering it as a weak observer lets the tracker drop it
        // once this LiveData is no longer referenced.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("patient") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // A change to the patient table, for example a commit from insertAll, marks this
              // LiveData stale so compute runs again and observers get the fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are resolved by name once per compute instead of per row.
          // getColumnIndexOrThrow throws if the table lacks a column, such as after a schema
          // change without a matching entity.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAppointmentId = _cursor.getColumnIndexOrThrow("appointmentId");
          final int _cursorIndexOfAppointmentDate = _cursor.getColumnIndexOrThrow("appointmentDate");
          final int _cursorIndexOfAnimalId = _cursor.getColumnIndexOrThrow("animalId");
          final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
          final int _cursorIndexOfAnimalName = _cursor.getColumnIndexOrThrow("animalName");
          final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
          final int _cursorIndexOfSpecie = _cursor.getColumnIndexOrThrow("specie");
          final int _cursorIndexOfBreed = _cursor.getColumnIndexOrThrow("breed");
          final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
          final int _cursorIndexOfDateOfBirth = _cursor.getColumnIndexOrThrow("dateOfBirth");
          final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
          final int _cursorIndexOfFirstVisitDate = _cursor.getColumnIndexOrThrow("firstVisitDate");
          final int _cursorIndexOfLastVisitDate = _cursor.getColumnIndexOrThrow("lastVisitDate");
          final int _cursorIndexOfNextVisitDate = _cursor.getColumnIndexOrThrow("nextVisitDate");
          final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfProfession = _cursor.getColumnIndexOrThrow("profession");
          final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfLandmark = _cursor.getColumnIndexOrThrow("landmark");
          final int _cursorIndexOfAccCreationDate = _cursor.getColumnIndexOrThrow("accCreationDate");
          final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
          // Presized to the row count so adding rows never grows the list; an empty table yields
          // an empty list, not null.
          final List<Patient> _result = new ArrayList<Patient>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Patient _item;
            _item = new Patient();
            // id is the only column read as a number; every other column comes back through
            // getString, matching how bind stored it.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setAppointmentId(_cursor.getString(_cursorIndexOfAppointmentId));
            _item.setAppointmentDate(_cursor.getString(_cursorIndexOfAppointmentDate));
            _item.setAnimalId(_cursor.getString(_cursorIndexOfAnimalId));
            _item.setOwnerId(_cursor.getString(_cursorIndexOfOwnerId));
            _item.setAnimalName(_cursor.getString(_cursorIndexOfAnimalName));
            _item.setGender(_cursor.getString(_cursorIndexOfGender));
            _item.setSpecie(_cursor.getString(_cursorIndexOfSpecie));
            _item.setBreed(_cursor.getString(_cursorIndexOfBreed));
            _item.setWeight(_cursor.getString(_cursorIndexOfWeight));
            _item.setDateOfBirth(_cursor.getString(_cursorIndexOfDateOfBirth));
            _item.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
            _item.setFirstVisitDate(_cursor.getString(_cursorIndexOfFirstVisitDate));
            _item.setLastVisitDate(_cursor.getString(_cursorIndexOfLastVisitDate));
            _item.setNextVisitDate(_cursor.getString(_cursorIndexOfNextVisitDate));
            _item.setIsActive(_cursor.getString(_cursorIndexOfIsActive));
            _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
            _item.setProfession(_cursor.getString(_cursorIndexOfProfession));
            _item.setMobile(_cursor.getString(_cursorIndexOfMobile));
            _item.setCity(_cursor.getString(_cursorIndexOfCity));
            _item.setState(_cursor.getString(_cursorIndexOfState));
            _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
            _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _item.setLandmark(_cursor.getString(_cursorIndexOfLandmark));
            _item.setAccCreationDate(_cursor.getString(_cursorIndexOfAccCreationDate));
            _item.setFullName(_cursor.getString(_cursorIndexOfFullName));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a column lookup or row mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query statement goes back to Room only when this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
