/*
 * Defines the eight-table SQLite schema behind AppDatabase and supplies the hooks Room's open
 * helper calls to create, drop, open and check those tables. createOpenHelper hands a
 * RoomOpenHelper delegate to the configured open-helper factory. On a new file the delegate
 * creates the tables and stores a schema hash. On each open it stores the handle and starts the
 * invalidation tracker, which is built over the same eight table names. The DAO getters each
 * lazily build one implementation bound to this instance, all behind the object's own monitor, and
 * clearAllTables empties every table in one transaction before compacting the file.
 */
package com.torrera.drahimsa.db;

import com.torrera.drahimsa.db.ad.AdDao;
import com.torrera.drahimsa.db.ad.AdDaoImpl;
import com.torrera.drahimsa.db.branchstraw.BranchStrawDao;
import com.torrera.drahimsa.db.branchstraw.BranchStrawDaoImpl;
import com.torrera.drahimsa.db.casepaper.ipd.CasePaperIPDDao;
import com.torrera.drahimsa.db.casepaper.ipd.CasePaperIPDDaoImpl;
import com.torrera.drahimsa.db.casepaper.opd.CasePaperOPDDao;
import com.torrera.drahimsa.db.casepaper.opd.CasePaperOPDDaoImpl;
import com.torrera.drahimsa.db.dao.VaccinationDao;
import com.torrera.drahimsa.db.dao.VaccinationDaoImpl;
import com.torrera.drahimsa.db.deworming.DewormingDao;
import com.torrera.drahimsa.db.deworming.DewormingDaoImpl;
import com.torrera.drahimsa.db.medicine.MedicineDao;
import com.torrera.drahimsa.db.medicine.MedicineDaoImpl;
import com.torrera.drahimsa.db.patient.PatientDao;
import com.torrera.drahimsa.db.patient.PatientDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete AppDatabase whose abstract members Room's base class relies on: createOpenHelper and
 * createInvalidationTracker are used while the database is set up, and the getters hand out DAOs
 * bound to this instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is assigned once, by its getter, on first request. volatile
   * lets a thread that reads the field outside the lock see a fully constructed object rather than
   * a partly built one.
   */
  private volatile PatientDao patientDao;

  private volatile MedicineDao medicineDataDao;

  private volatile AdDao adDao;

  private volatile DewormingDao dewormingDao;

  private volatile VaccinationDao vaccinationDao;

  private volatile BranchStrawDao branchStrawDao;

  private volatile CasePaperOPDDao casePaperOpdDao;

  private volatile CasePaperIPDDao casePaperIpdDao;

  // Builds the open helper that creates, opens and validates the schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate reports schema version 1. When the file is opened, the helper compares the hash
    // stored in room_master_table with the first string passed after the delegate, and a mismatch
    // stops the open. The string written in createAllTables and that constructor argument must
    // therefore stay identical whenever the schema changes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Creates all tables and stores the schema identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT makes SQLite hand out increasing row ids that are not reused after
        // deletes. Every other column, including weight and the date fields, is nullable TEXT, so
        // SQLite applies no numeric or date checks to them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Patient` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appointmentId` TEXT, `appointmentDate` TEXT, `animalId` TEXT, `ownerId` TEXT, `animalName` TEXT, `gender` TEXT, `specie` TEXT, `breed` TEXT, `weight` TEXT, `dateOfBirth` TEXT, `remarks` TEXT, `firstVisitDate` TEXT, `lastVisitDate` TEXT, `nextVisitDate` TEXT, `isActive` TEXT, `firstName` TEXT, `lastName` TEXT, `profession` TEXT, `mobile` TEXT, `city` TEXT, `state` TEXT, `country` TEXT, `address` TEXT, `landmark` TEXT, `accCreationDate` TEXT, `fullName` TEXT)");
        // The unique index rejects a second row with the same non-null animalId, unless the DAO's
        // conflict strategy replaces it. SQLite treats NULLs as distinct, so any number of
        // patients with a null animalId can coexist.
        _db.execSQL("CREATE UNIQUE INDEX `index_Patient_animalId` ON `Patient` (`animalId`)");
        // animalId and visitDate are plain columns here. Uniqueness comes only from the medicineId
        // index created next.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MedicineData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `animalId` TEXT, `medicineId` TEXT, `dosage` TEXT, `instruction` TEXT, `days` TEXT, `visitDate` TEXT, `type` TEXT, `tradeName` TEXT, `unit` TEXT)");
        // Because the index covers medicineId alone, two rows with the same medicineId conflict
        // even when their animalId or visitDate differ.
        _db.execSQL("CREATE UNIQUE INDEX `index_MedicineData_medicineId` ON `MedicineData` (`medicineId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Ad` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adId` TEXT, `title` TEXT, `photoUrl` TEXT, `websitelink` TEXT, `typeOfAd` TEXT)");
        // The composite key (ownerId, visitDate) allows one row per owner per visit date. Saving a
        // second record for the same owner on the same visitDate conflicts, whatever its
        // treatmentId. treatmentId is NOT NULL but is neither a key nor auto-assigned, so the
        // caller must supply it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VaccinationModel` (`treatmentId` INTEGER NOT NULL, `animalid` TEXT, `medicineIds` TEXT, `visitDate` TEXT NOT NULL, `batch` TEXT, `vaccineExpiryDate` TEXT, `ownerId` TEXT NOT NULL, `totalAnimals` TEXT, `totalAnimalsDeworming` TEXT, `wastageQuantity` TEXT, `fees` TEXT, `doctorId` TEXT, `branchId` TEXT, `cow` TEXT, `bull` TEXT, `calf` TEXT, `buffalo` TEXT, `redka` TEXT, `goat` TEXT, `sheep` TEXT, `poultry` TEXT, `entryDateTime` TEXT, `isDeleted` TEXT, `type` TEXT, `medicineNames` TEXT, `isOffline` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `visitDate`))");
        // This table is keyed on the same two columns as VaccinationModel but in the opposite
        // order, visitDate first. validateMigration checks that order through the key positions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Deworming` (`treatmentId` INTEGER NOT NULL, `medicineIds` TEXT, `visitDate` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `animalid` TEXT, `totalanimals` TEXT, `type` TEXT, `fees` TEXT, `doctorId` TEXT, `branchId` TEXT, `cow` TEXT, `bull` TEXT, `calf` TEXT, `buffalo` TEXT, `redka` TEXT, `goat` TEXT, `sheep` TEXT, `poultry` TEXT, `entryDateTime` TEXT, `isDeleted` TEXT, `medicineNames` TEXT, `isOffline` INTEGER NOT NULL, PRIMARY KEY(`visitDate`, `ownerId`))");
        // The id is auto-assigned, while strawId is made unique by the index on the next line.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BranchStraw` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `strawId` TEXT, `straw_number` TEXT, `branchId` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_BranchStraw_strawId` ON `BranchStraw` (`strawId`)");
        // The key (visitDate, animalId) allows one OPD case paper per animal per visit date.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CasePaperOPDEntity` (`animalId` TEXT NOT NULL, `animalName` TEXT, `ownerName` TEXT, `ownerMobile` TEXT, `ownerAddress` TEXT, `symptoms` TEXT, `diagnosis` TEXT, `treatment` TEXT, `typeOfInoculation` TEXT, `noOfSample` TEXT, `samples` TEXT, `visitDate` TEXT NOT NULL, `visitType` TEXT, `presentCondition` TEXT, `feesAmount` TEXT, `typeOfPayment` TEXT, `medicineIds` TEXT, `dosages` TEXT, `instructions` TEXT, `days` TEXT, `nextvisitdate` TEXT, `isOffline` INTEGER NOT NULL, PRIMARY KEY(`visitDate`, `animalId`))");
        // This table has the same columns and key as the OPD table but is a separate table. The
        // same animal and date can therefore hold one row in each, and edits to one definition
        // must be mirrored in the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CasePaperIPDEntity` (`animalId` TEXT NOT NULL, `animalName` TEXT, `ownerName` TEXT, `ownerMobile` TEXT, `ownerAddress` TEXT, `symptoms` TEXT, `diagnosis` TEXT, `treatment` TEXT, `typeOfInoculation` TEXT, `noOfSample` TEXT, `samples` TEXT, `visitDate` TEXT NOT NULL, `visitType` TEXT, `presentCondition` TEXT, `feesAmount` TEXT, `typeOfPayment` TEXT, `medicineIds` TEXT, `dosages` TEXT, `instructions` TEXT, `days` TEXT, `nextvisitdate` TEXT, `isOffline` INTEGER NOT NULL, PRIMARY KEY(`visitDate`, `animalId`))");
        // The metadata table holds the schema hash that the helper reads back on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id keeps a single hash row even if createAllTables
        // runs again on a file that already has one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"cddd9952a8f8db840fe7f00393b41fdd\")");
      }

      // Drops all tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity tables are dropped. room_master_table stays, and its row is overwritten
        // when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `Patient`");
        _db.execSQL("DROP TABLE IF EXISTS `MedicineData`");
        _db.execSQL("DROP TABLE IF EXISTS `Ad`");
        _db.execSQL("DROP TABLE IF EXISTS `VaccinationModel`");
        _db.execSQL("DROP TABLE IF EXISTS `Deworming`");
        _db.execSQL("DROP TABLE IF EXISTS `BranchStraw`");
        _db.execSQL("DROP TABLE IF EXISTS `CasePaperOPDEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CasePaperIPDEntity`");
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was registered. The size is read once, and the list
        // is walked by index in registration order.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Keeps the opened database, starts change tracking and notifies the registered callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored before internalInitInvalidationTracker runs and before any callback is called. Anything
        // that reads the field during those calls sees this database.
        AppDatabase_Impl.this.mDatabase = _db;
        // The tracker is initialised with the same handle just stored, before user callbacks run,
        // so a callback that touches the tables already has change tracking in place.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks that every table in the database matches its entity.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each block that follows builds the expected TableInfo for one table and compares it with
        // TableInfo.read on the real file. A Column takes the name, type affinity, not-null flag
        // and position in the primary key, with 0 meaning it is not part of the key. The map's
        // capacity of 27 matches Patient's column count: id plus 26 others.
        final HashMap<String, TableInfo.Column> _columnsPatient = new HashMap<String, TableInfo.Column>(27);
        // id is not-null and is key column 1, matching INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL
        // in the CREATE statement.
        _columnsPatient.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPatient.put("appointmentId", new TableInfo.Column("appointmentId", "TEXT", false, 0));
        _columnsPatient.put("appointmentDate", new TableInfo.Column("appointmentDate", "TEXT", false, 0));
        _columnsPatient.put("animalId", new TableInfo.Column("animalId", "TEXT", false, 0));
        _columnsPatient.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0));
        _columnsPatient.put("animalName", new TableInfo.Column("animalName", "TEXT", false, 0));
        _columnsPatient.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsPatient.put("specie", new TableInfo.Column("specie", "TEXT", false, 0));
        _columnsPatient.put("breed", new TableInfo.Column("breed", "TEXT", false, 0));
        _columnsPatient.put("weight", new TableInfo.Column("weight", "TEXT", false, 0));
        _columnsPatient.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", false, 0));
        _columnsPatient.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0));
        _columnsPatient.put("firstVisitDate", new TableInfo.Column("firstVisitDate", "TEXT", false, 0));
        _columnsPatient.put("lastVisitDate", new TableInfo.Column("lastVisitDate", "TEXT", false, 0));
        _columnsPatient.put("nextVisitDate", new TableInfo.Column("nextVisitDate", "TEXT", false, 0));
        _columnsPatient.put("isActive", new TableInfo.Column("isActive", "TEXT", false, 0));
        _columnsPatient.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsPatient.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsPatient.put("profession", new TableInfo.Column("profession", "TEXT", false, 0));
        _columnsPatient.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsPatient.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsPatient.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsPatient.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsPatient.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsPatient.put("landmark", new TableInfo.Column("landmark", "TEXT", false, 0));
        _columnsPatient.put("accCreationDate", new TableInfo.Column("accCreationDate", "TEXT", false, 0));
        _columnsPatient.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0));
        // The empty set declares that the table has no foreign keys. A foreign key found in the
        // file would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPatient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPatient = new HashSet<TableInfo.Index>(1);
        // The index name, its unique flag and its column list must match the CREATE UNIQUE INDEX
        // statement exactly, or validation fails.
        _indicesPatient.add(new TableInfo.Index("index_Patient_animalId", true, Arrays.asList("animalId")));
        final TableInfo _infoPatient = new TableInfo("Patient", _columnsPatient, _foreignKeysPatient, _indicesPatient);
        final TableInfo _existingPatient = TableInfo.read(_db, "Patient");
        // The method throws on the first table that differs, so tables after it are not checked in
        // that run. The message prints the expected and found layouts side by side.
        if (! _infoPatient.equals(_existingPatient)) {
          throw new IllegalStateException("Migration didn't properly handle Patient(com.torrera.drahimsa.model.Patient).\n"
                  + " Expected:\n" + _infoPatient + "\n"
                  + " Found:\n" + _existingPatient);
        }
        // MedicineData has 10 columns, with id as the single key column and medicineId carrying
        // the one unique index.
        final HashMap<String, TableInfo.Column> _columnsMedicineData = new HashMap<String, TableInfo.Column>(10);
        _columnsMedicineData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMedicineData.put("animalId", new TableInfo.Column("animalId", "TEXT", false, 0));
        _columnsMedicineData.put("medicineId", new TableInfo.Column("medicineId", "TEXT", false, 0));
        _columnsMedicineData.put("dosage", new TableInfo.Column("dosage", "TEXT", false, 0));
        _columnsMedicineData.put("instruction", new TableInfo.Column("instruction", "TEXT", false, 0));
        _columnsMedicineData.put("days", new TableInfo.Column("days", "TEXT", false, 0));
        _columnsMedicineData.put("visitDate", new TableInfo.Column("visitDate", "TEXT", false, 0));
        _columnsMedicineData.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsMedicineData.put("tradeName", new TableInfo.Column("tradeName", "TEXT", false, 0));
        _columnsMedicineData.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedicineData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMedicineData = new HashSet<TableInfo.Index>(1);
        _indicesMedicineData.add(new TableInfo.Index("index_MedicineData_medicineId", true, Arrays.asList("medicineId")));
        final TableInfo _infoMedicineData = new TableInfo("MedicineData", _columnsMedicineData, _foreignKeysMedicineData, _indicesMedicineData);
        final TableInfo _existingMedicineData = TableInfo.read(_db, "MedicineData");
        if (! _infoMedicineData.equals(_existingMedicineData)) {
          throw new IllegalStateException("Migration didn't properly handle MedicineData(com.torrera.drahimsa.model.MedicineData).\n"
                  + " Expected:\n" + _infoMedicineData + "\n"
                  + " Found:\n" + _existingMedicineData);
        }
        // Ad declares no indexes, so any index present on this table in the file fails the check.
        final HashMap<String, TableInfo.Column> _columnsAd = new HashMap<String, TableInfo.Column>(6);
        _columnsAd.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAd.put("adId", new TableInfo.Column("adId", "TEXT", false, 0));
        _columnsAd.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsAd.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0));
        _columnsAd.put("websitelink", new TableInfo.Column("websitelink", "TEXT", false, 0));
        _columnsAd.put("typeOfAd", new TableInfo.Column("typeOfAd", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAd = new HashSet<TableInfo.ForeignKey>(0);
        // The zero-capacity set still takes part in the comparison: an empty set means no index
        // may exist.
        final HashSet<TableInfo.Index> _indicesAd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAd = new TableInfo("Ad", _columnsAd, _foreignKeysAd, _indicesAd);
        final TableInfo _existingAd = TableInfo.read(_db, "Ad");
        if (! _infoAd.equals(_existingAd)) {
          throw new IllegalStateException("Migration didn't properly handle Ad(com.torrera.drahimsa.model.Ad).\n"
                  + " Expected:\n" + _infoAd + "\n"
                  + " Found:\n" + _existingAd);
        }
        // VaccinationModel has 26 columns, and two of them form the composite key.
        final HashMap<String, TableInfo.Column> _columnsVaccinationModel = new HashMap<String, TableInfo.Column>(26);
        // treatmentId is not-null with key position 0, reflecting INTEGER NOT NULL outside the
        // primary key.
        _columnsVaccinationModel.put("treatmentId", new TableInfo.Column("treatmentId", "INTEGER", true, 0));
        _columnsVaccinationModel.put("animalid", new TableInfo.Column("animalid", "TEXT", false, 0));
        _columnsVaccinationModel.put("medicineIds", new TableInfo.Column("medicineIds", "TEXT", false, 0));
        // visitDate at position 2 and ownerId at position 1 mirror PRIMARY KEY(`ownerId`,
        // `visitDate`). Swapping the positions would no longer match the created table.
        _columnsVaccinationModel.put("visitDate", new TableInfo.Column("visitDate", "TEXT", true, 2));
        _columnsVaccinationModel.put("batch", new TableInfo.Column("batch", "TEXT", false, 0));
        _columnsVaccinationModel.put("vaccineExpiryDate", new TableInfo.Column("vaccineExpiryDate", "TEXT", false, 0));
        _columnsVaccinationModel.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 1));
        _columnsVaccinationModel.put("totalAnimals", new TableInfo.Column("totalAnimals", "TEXT", false, 0));
        _columnsVaccinationModel.put("totalAnimalsDeworming", new TableInfo.Column("totalAnimalsDeworming", "TEXT", false, 0));
        _columnsVaccinationModel.put("wastageQuantity", new TableInfo.Column("wastageQuantity", "TEXT", false, 0));
        _columnsVaccinationModel.put("fees", new TableInfo.Column("fees", "TEXT", false, 0));
        _columnsVaccinationModel.put("doctorId", new TableInfo.Column("doctorId", "TEXT", false, 0));
        _columnsVaccinationModel.put("branchId", new TableInfo.Column("branchId", "TEXT", false, 0));
        _columnsVaccinationModel.put("cow", new TableInfo.Column("cow", "TEXT", false, 0));
        _columnsVaccinationModel.put("bull", new TableInfo.Column("bull", "TEXT", false, 0));
        _columnsVaccinationModel.put("calf", new TableInfo.Column("calf", "TEXT", false, 0));
        _columnsVaccinationModel.put("buffalo", new TableInfo.Column("buffalo", "TEXT", false, 0));
        _columnsVaccinationModel.put("redka", new TableInfo.Column("redka", "TEXT", false, 0));
        _columnsVaccinationModel.put("goat", new TableInfo.Column("goat", "TEXT", false, 0));
        _columnsVaccinationModel.put("sheep", new TableInfo.Column("sheep", "TEXT", false, 0));
        _columnsVaccinationModel.put("poultry", new TableInfo.Column("poultry", "TEXT", false, 0));
        _columnsVaccinationModel.put("entryDateTime", new TableInfo.Column("entryDateTime", "TEXT", false, 0));
        _columnsVaccinationModel.put("isDeleted", new TableInfo.Column("isDeleted", "TEXT", false, 0));
        _columnsVaccinationModel.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsVaccinationModel.put("medicineNames", new TableInfo.Column("medicineNames", "TEXT", false, 0));
        // isOffline is the only INTEGER column besides treatmentId and is not-null, so each row
        // must carry a value.
        _columnsVaccinationModel.put("isOffline", new TableInfo.Column("isOffline", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVaccinationModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVaccinationModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVaccinationModel = new TableInfo("VaccinationModel", _columnsVaccinationModel, _foreignKeysVaccinationModel, _indicesVaccinationModel);
        final TableInfo _existingVaccinationModel = TableInfo.read(_db, "VaccinationModel");
        if (! _infoVaccinationModel.equals(_existingVaccinationModel)) {
          throw new IllegalStateException("Migration didn't properly handle VaccinationModel(com.torrera.drahimsa.model.VaccinationModel).\n"
                  + " Expected:\n" + _infoVaccinationModel + "\n"
                  + " Found:\n" + _existingVaccinationModel);
        }
        // Deworming has 22 columns and a two-column key, in the reverse order of
        // VaccinationModel's key.
        final HashMap<String, TableInfo.Column> _columnsDeworming = new HashMap<String, TableInfo.Column>(22);
        _columnsDeworming.put("treatmentId", new TableInfo.Column("treatmentId", "INTEGER", true, 0));
        _columnsDeworming.put("medicineIds", new TableInfo.Column("medicineIds", "TEXT", false, 0));
        // visitDate is key position 1 and ownerId is position 2, matching PRIMARY KEY(`visitDate`,
        // `ownerId`).
        _columnsDeworming.put("visitDate", new TableInfo.Column("visitDate", "TEXT", true, 1));
        _columnsDeworming.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 2));
        _columnsDeworming.put("animalid", new TableInfo.Column("animalid", "TEXT", false, 0));
        _columnsDeworming.put("totalanimals", new TableInfo.Column("totalanimals", "TEXT", false, 0));
        _columnsDeworming.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsDeworming.put("fees", new TableInfo.Column("fees", "TEXT", false, 0));
        _columnsDeworming.put("doctorId", new TableInfo.Column("doctorId", "TEXT", false, 0));
        _columnsDeworming.put("branchId", new TableInfo.Column("branchId", "TEXT", false, 0));
        _columnsDeworming.put("cow", new TableInfo.Column("cow", "TEXT", false, 0));
        _columnsDeworming.put("bull", new TableInfo.Column("bull", "TEXT", false, 0));
        _columnsDeworming.put("calf", new TableInfo.Column("calf", "TEXT", false, 0));
        _columnsDeworming.put("buffalo", new TableInfo.Column("buffalo", "TEXT", false, 0));
        _columnsDeworming.put("redka", new TableInfo.Column("redka", "TEXT", false, 0));
        _columnsDeworming.put("goat", new TableInfo.Column("goat", "TEXT", false, 0));
        _columnsDeworming.put("sheep", new TableInfo.Column("sheep", "TEXT", false, 0));
        _columnsDeworming.put("poultry", new TableInfo.Column("poultry", "TEXT", false, 0));
        _columnsDeworming.put("entryDateTime", new TableInfo.Column("entryDateTime", "TEXT", false, 0));
        _columnsDeworming.put("isDeleted", new TableInfo.Column("isDeleted", "TEXT", false, 0));
        _columnsDeworming.put("medicineNames", new TableInfo.Column("medicineNames", "TEXT", false, 0));
        _columnsDeworming.put("isOffline", new TableInfo.Column("isOffline", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeworming = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeworming = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeworming = new TableInfo("Deworming", _columnsDeworming, _foreignKeysDeworming, _indicesDeworming);
        final TableInfo _existingDeworming = TableInfo.read(_db, "Deworming");
        if (! _infoDeworming.equals(_existingDeworming)) {
          throw new IllegalStateException("Migration didn't properly handle Deworming(com.torrera.drahimsa.model.Deworming).\n"
                  + " Expected:\n" + _infoDeworming + "\n"
                  + " Found:\n" + _existingDeworming);
        }
        // BranchStraw has four columns, and strawId carries the unique index checked below.
        final HashMap<String, TableInfo.Column> _columnsBranchStraw = new HashMap<String, TableInfo.Column>(4);
        _columnsBranchStraw.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBranchStraw.put("strawId", new TableInfo.Column("strawId", "TEXT", false, 0));
        _columnsBranchStraw.put("straw_number", new TableInfo.Column("straw_number", "TEXT", false, 0));
        _columnsBranchStraw.put("branchId", new TableInfo.Column("branchId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBranchStraw = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBranchStraw = new HashSet<TableInfo.Index>(1);
        _indicesBranchStraw.add(new TableInfo.Index("index_BranchStraw_strawId", true, Arrays.asList("strawId")));
        final TableInfo _infoBranchStraw = new TableInfo("BranchStraw", _columnsBranchStraw, _foreignKeysBranchStraw, _indicesBranchStraw);
        final TableInfo _existingBranchStraw = TableInfo.read(_db, "BranchStraw");
        if (! _infoBranchStraw.equals(_existingBranchStraw)) {
          throw new IllegalStateException("Migration didn't properly handle BranchStraw(com.torrera.drahimsa.model.BranchStraw).\n"
                  + " Expected:\n" + _infoBranchStraw + "\n"
                  + " Found:\n" + _existingBranchStraw);
        }
        // The OPD case paper has 22 columns. Its key positions are visitDate 1 and animalId 2,
        // following PRIMARY KEY(`visitDate`, `animalId`).
        final HashMap<String, TableInfo.Column> _columnsCasePaperOPDEntity = new HashMap<String, TableInfo.Column>(22);
        // animalId is declared before visitDate but holds key position 2, because the position
        // follows the PRIMARY KEY clause rather than column order.
        _columnsCasePaperOPDEntity.put("animalId", new TableInfo.Column("animalId", "TEXT", true, 2));
        _columnsCasePaperOPDEntity.put("animalName", new TableInfo.Column("animalName", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("ownerMobile", new TableInfo.Column("ownerMobile", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("ownerAddress", new TableInfo.Column("ownerAddress", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("symptoms", new TableInfo.Column("symptoms", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("diagnosis", new TableInfo.Column("diagnosis", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("treatment", new TableInfo.Column("treatment", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("typeOfInoculation", new TableInfo.Column("typeOfInoculation", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("noOfSample", new TableInfo.Column("noOfSample", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("samples", new TableInfo.Column("samples", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("visitDate", new TableInfo.Column("visitDate", "TEXT", true, 1));
        _columnsCasePaperOPDEntity.put("visitType", new TableInfo.Column("visitType", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("presentCondition", new TableInfo.Column("presentCondition", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("feesAmount", new TableInfo.Column("feesAmount", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("typeOfPayment", new TableInfo.Column("typeOfPayment", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("medicineIds", new TableInfo.Column("medicineIds", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("dosages", new TableInfo.Column("dosages", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("instructions", new TableInfo.Column("instructions", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("days", new TableInfo.Column("days", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("nextvisitdate", new TableInfo.Column("nextvisitdate", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("isOffline", new TableInfo.Column("isOffline", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCasePaperOPDEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCasePaperOPDEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCasePaperOPDEntity = new TableInfo("CasePaperOPDEntity", _columnsCasePaperOPDEntity, _foreignKeysCasePaperOPDEntity, _indicesCasePaperOPDEntity);
        final TableInfo _existingCasePaperOPDEntity = TableInfo.read(_db, "CasePaperOPDEntity");
        if (! _infoCasePaperOPDEntity.equals(_existingCasePaperOPDEntity)) {
          throw new IllegalStateException("Migration didn't properly handle CasePaperOPDEntity(com.torrera.drahimsa.db.casepaper.opd.CasePaperOPDEntity).\n"
                  + " Expected:\n" + _infoCasePaperOPDEntity + "\n"
                  + " Found:\n" + _existingCasePaperOPDEntity);
        }
        // The IPD layout is identical to the OPD one above, so a column change to either entity
        // needs matching edits in both the CREATE statement and this block.
        final HashMap<String, TableInfo.Column> _columnsCasePaperIPDEntity = new HashMap<String, TableInfo.Column>(22);
        _columnsCasePaperIPDEntity.put("animalId", new TableInfo.Column("animalId", "TEXT", true, 2));
        _columnsCasePaperIPDEntity.put("animalName", new TableInfo.Column("animalName", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("ownerMobile", new TableInfo.Column("ownerMobile", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("ownerAddress", new TableInfo.Column("ownerAddress", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("symptoms", new TableInfo.Column("symptoms", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("diagnosis", new TableInfo.Column("diagnosis", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("treatment", new TableInfo.Column("treatment", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("typeOfInoculation", new TableInfo.Column("typeOfInoculation", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("noOfSample", new TableInfo.Column("noOfSample", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("samples", new TableInfo.Column("samples", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("visitDate", new TableInfo.Column("visitDate", "TEXT", true, 1));
        _columnsCasePaperIPDEntity.put("visitType", new TableInfo.Column("visitType", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("presentCondition", new TableInfo.Column("presentCondition", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("feesAmount", new TableInfo.Column("feesAmount", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("typeOfPayment", new TableInfo.Column("typeOfPayment", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("medicineIds", new TableInfo.Column("medicineIds", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("dosages", new TableInfo.Column("dosages", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("instructions", new TableInfo.Column("instructions", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("days", new TableInfo.Column("days", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("nextvisitdate", new TableInfo.Column("nextvisitdate", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("isOffline", new TableInfo.Column("isOffline", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCasePaperIPDEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCasePaperIPDEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCasePaperIPDEntity = new TableInfo("CasePaperIPDEntity", _columnsCasePaperIPDEntity, _foreignKeysCasePaperIPDEntity, _indicesCasePaperIPDEntity);
        final TableInfo _existingCasePaperIPDEntity = TableInfo.read(_db, "CasePaperIPDEntity");
        if (! _infoCasePaperIPDEntity.equals(_existingCasePaperIPDEntity)) {
          throw new IllegalStateException("Migration didn't properly handle CasePaperIPDEntity(com.torrera.drahimsa.db.casepaper.ipd.CasePaperIPDEntity).\n"
                  + " Expected:\n" + _infoCasePaperIPDEntity + "\n"
                  + " Found:\n" + _existingCasePaperIPDEntity);
        }
      }
    }, "cddd9952a8f8db840fe7f00393b41fdd", "fc371b69ac0d8016b177c1f71ce17288");
    // The builder takes its context and file name from the Room configuration. A null name gives
    // an in-memory database under SupportSQLiteOpenHelper.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfig.name(configuration.name);
    // Passing _openCallback is what routes create, open and version checks through the delegate
    // defined above.
    _sqliteConfig.callback(_openCallback);
    // The factory comes from the configuration, so the SQLite implementation in use is whatever
    // the builder of that configuration chose.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
    return _helper;
  }

  // Tracks changes to all entity tables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The names passed here must match the created table names exactly, because the tracker
    // records changes per table name.
    return new InvalidationTracker(this, "Patient","MedicineData","Ad","VaccinationModel","Deworming","BranchStraw","CasePaperOPDEntity","CasePaperIPDEntity");
  }

  // Empties the eight entity tables in one transaction.
  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, unless the configuration allows main-thread
    // queries.
    super.assertNotMainThread();
    // Fetching the writable database opens or creates the file if needed, which may run the
    // delegate's createAllTables or validateMigration first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // No table declares a foreign key, so the order of the deletes below does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Patient`");
      _db.execSQL("DELETE FROM `MedicineData`");
      _db.execSQL("DELETE FROM `Ad`");
      _db.execSQL("DELETE FROM `VaccinationModel`");
      _db.execSQL("DELETE FROM `Deworming`");
      _db.execSQL("DELETE FROM `BranchStraw`");
      _db.execSQL("DELETE FROM `CasePaperOPDEntity`");
      _db.execSQL("DELETE FROM `CasePaperIPDEntity`");
      // This is reached only if every delete succeeded. If any throws, endTransaction rolls the
      // batch back and all eight tables keep their rows.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint copies pending write-ahead-log frames into the main file before
      // compaction. The returned cursor is not needed and is closed straight away.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had opened an outer transaction,
      // endTransaction above closed only the inner level, inTransaction stays true, and compaction
      // is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * This uses double-checked locking. The unlocked read serves every call after the first. If two
   * threads both see null, only one builds the DAO inside the lock, and the other then finds it
   * set and returns the same object. The lock is this instance, shared with the other getters.
   */
  @Override
  public PatientDao getPatientDao() {
    if (patientDao != null) {
      return patientDao;
    } else {
      synchronized(this) {
        if(patientDao == null) {
          patientDao = new PatientDaoImpl(this);
        }
        return patientDao;
      }
    }
  }

  /**
   * This follows the same lazy pattern as getPatientDao. The result is stored in medicineDataDao,
   * whose name differs from the getter's.
   */
  @Override
  public MedicineDao getMedicineDao() {
    if (medicineDataDao != null) {
      return medicineDataDao;
    } else {
      synchronized(this) {
        if(medicineDataDao == null) {
          medicineDataDao = new MedicineDaoImpl(this);
        }
        return medicineDataDao;
      }
    }
  }

  /**
   * This returns the single AdDao for this instance, created on first call under the shared lock.
   */
  @Override
  public AdDao getAdDao() {
    if (adDao != null) {
      return adDao;
    } else {
      synchronized(this) {
        if(adDao == null) {
          adDao = new AdDaoImpl(this);
        }
        return adDao;
      }
    }
  }

  /**
   * The DewormingDao is built once, with this database passed in so its queries run on this
   * instance's connection.
   */
  @Override
  public DewormingDao getDewormingDao() {
    if (dewormingDao != null) {
      return dewormingDao;
    } else {
      synchronized(this) {
        if(dewormingDao == null) {
          dewormingDao = new DewormingDaoImpl(this);
        }
        return dewormingDao;
      }
    }
  }

  /**
   * The VaccinationDao is created lazily. A second check inside the lock stops two threads from
   * each building one.
   */
  @Override
  public VaccinationDao getVaccinationDao() {
    if (vaccinationDao != null) {
      return vaccinationDao;
    } else {
      synchronized(this) {
        if(vaccinationDao == null) {
          vaccinationDao = new VaccinationDaoImpl(this);
        }
        return vaccinationDao;
      }
    }
  }

  /**
   * This returns the cached BranchStrawDao, building it under the shared monitor on the first
   * call.
   */
  @Override
  public BranchStrawDao getBranchStrawDao() {
    if (branchStrawDao != null) {
      return branchStrawDao;
    } else {
      synchronized(this) {
        if(branchStrawDao == null) {
          branchStrawDao = new BranchStrawDaoImpl(this);
        }
        return branchStrawDao;
      }
    }
  }

  /**
   * The OPD case-paper DAO is stored in casePaperOpdDao. The getter name uses a different word
   * order from the type name.
   */
  @Override
  public CasePaperOPDDao getOpdCasePaperDao() {
    if (casePaperOpdDao != null) {
      return casePaperOpdDao;
    } else {
      synchronized(this) {
        if(casePaperOpdDao == null) {
          casePaperOpdDao = new CasePaperOPDDaoImpl(this);
        }
        return casePaperOpdDao;
      }
    }
  }

  /**
   * The IPD DAO is created the same way as the OPD one and works on the separate
   * CasePaperIPDEntity table.
   */
  @Override
  public CasePaperIPDDao getIpdCasePaperDao() {
    if (casePaperIpdDao != null) {
      return casePaperIpdDao;
    } else {
      synchronized(this) {
        if(casePaperIpdDao == null) {
          casePaperIpdDao = new CasePaperIPDDaoImpl(this);
        }
        return casePaperIpdDao;
      }
    }
  }
}
