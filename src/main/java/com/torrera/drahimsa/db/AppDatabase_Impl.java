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
import g.o.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile so that a thread reading it outside the lock sees a fully
   * constructed object, never a partly built one.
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
  protected g.p.a.c e(g.o.a configuration) {
    // The callback below creates, drops, opens and validates the tables. The two strings after it
    // are fixed literals.
    final h_2 _openCallback = new h_2(configuration, new h_2.a(1) {
      // Creates all tables and stores the schema identity hash.
      @Override
      public void a(g.p.a.b _db) {
        _db.k("CREATE TABLE IF NOT EXISTS `Patient` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appointmentId` TEXT, `appointmentDate` TEXT, `animalId` TEXT, `ownerId` TEXT, `animalName` TEXT, `gender` TEXT, `specie` TEXT, `breed` TEXT, `weight` TEXT, `dateOfBirth` TEXT, `remarks` TEXT, `firstVisitDate` TEXT, `lastVisitDate` TEXT, `nextVisitDate` TEXT, `isActive` TEXT, `firstName` TEXT, `lastName` TEXT, `profession` TEXT, `mobile` TEXT, `city` TEXT, `state` TEXT, `country` TEXT, `address` TEXT, `landmark` TEXT, `accCreationDate` TEXT, `fullName` TEXT)");
        // Unlike the table statements, this has no IF NOT EXISTS, so it fails if the index already
        // exists. SQLite does not treat NULL values as equal in a unique index, so any number of
        // rows may have a NULL animalId, but two rows with the same non-null animalId violate it.
        _db.k("CREATE UNIQUE INDEX `index_Patient_animalId` ON `Patient` (`animalId`)");
        _db.k("CREATE TABLE IF NOT EXISTS `MedicineData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `animalId` TEXT, `medicineId` TEXT, `dosage` TEXT, `instruction` TEXT, `days` TEXT, `visitDate` TEXT, `type` TEXT, `tradeName` TEXT, `unit` TEXT)");
        // Same rules as the Patient index: medicineId is nullable, so NULLs may repeat, but a
        // second row with an existing non-null medicineId breaks the index.
        _db.k("CREATE UNIQUE INDEX `index_MedicineData_medicineId` ON `MedicineData` (`medicineId`)");
        _db.k("CREATE TABLE IF NOT EXISTS `Ad` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adId` TEXT, `title` TEXT, `photoUrl` TEXT, `websitelink` TEXT, `typeOfAd` TEXT)");
        // The key is (ownerId, visitDate), so one owner can have only one row per exact visitDate
        // string. Both key columns are declared NOT NULL because SQLite otherwise accepts NULL in
        // a non-INTEGER primary key.
        _db.k("CREATE TABLE IF NOT EXISTS `VaccinationModel` (`treatmentId` INTEGER NOT NULL, `animalid` TEXT, `medicineIds` TEXT, `visitDate` TEXT NOT NULL, `batch` TEXT, `vaccineExpiryDate` TEXT, `ownerId` TEXT NOT NULL, `totalAnimals` TEXT, `totalAnimalsDeworming` TEXT, `wastageQuantity` TEXT, `fees` TEXT, `doctorId` TEXT, `branchId` TEXT, `cow` TEXT, `bull` TEXT, `calf` TEXT, `buffalo` TEXT, `redka` TEXT, `goat` TEXT, `sheep` TEXT, `poultry` TEXT, `entryDateTime` TEXT, `isDeleted` TEXT, `type` TEXT, `medicineNames` TEXT, `isOffline` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `visitDate`))");
        // The key here lists visitDate first and ownerId second, the reverse of VaccinationModel.
        // The validation below records these positions as 1 and 2, so the order must stay as
        // written.
        _db.k("CREATE TABLE IF NOT EXISTS `Deworming` (`treatmentId` INTEGER NOT NULL, `medicineIds` TEXT, `visitDate` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `animalid` TEXT, `totalanimals` TEXT, `type` TEXT, `fees` TEXT, `doctorId` TEXT, `branchId` TEXT, `cow` TEXT, `bull` TEXT, `calf` TEXT, `buffalo` TEXT, `redka` TEXT, `goat` TEXT, `sheep` TEXT, `poultry` TEXT, `entryDateTime` TEXT, `isDeleted` TEXT, `medicineNames` TEXT, `isOffline` INTEGER NOT NULL, PRIMARY KEY(`visitDate`, `ownerId`))");
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. A new row always gets a
        // larger id than any id the table has held before.
        _db.k("CREATE TABLE IF NOT EXISTS `BranchStraw` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `strawId` TEXT, `straw_number` TEXT, `branchId` TEXT)");
        // strawId is unique under the same rules: NULLs may repeat, but a non-null value may not.
        _db.k("CREATE UNIQUE INDEX `index_BranchStraw_strawId` ON `BranchStraw` (`strawId`)");
        // One case paper per animal per visitDate string; a second OPD entry with the same pair
        // collides on the key. CasePaperIPDEntity below has the identical layout but is a separate
        // table, so OPD and IPD rows never collide with each other.
        _db.k("CREATE TABLE IF NOT EXISTS `CasePaperOPDEntity` (`animalId` TEXT NOT NULL, `animalName` TEXT, `ownerName` TEXT, `ownerMobile` TEXT, `ownerAddress` TEXT, `symptoms` TEXT, `diagnosis` TEXT, `treatment` TEXT, `typeOfInoculation` TEXT, `noOfSample` TEXT, `samples` TEXT, `visitDate` TEXT NOT NULL, `visitType` TEXT, `presentCondition` TEXT, `feesAmount` TEXT, `typeOfPayment` TEXT, `medicineIds` TEXT, `dosages` TEXT, `instructions` TEXT, `days` TEXT, `nextvisitdate` TEXT, `isOffline` INTEGER NOT NULL, PRIMARY KEY(`visitDate`, `animalId`))");
        _db.k("CREATE TABLE IF NOT EXISTS `CasePaperIPDEntity` (`animalId` TEXT NOT NULL, `animalName` TEXT, `ownerName` TEXT, `ownerMobile` TEXT, `ownerAddress` TEXT, `symptoms` TEXT, `diagnosis` TEXT, `treatment` TEXT, `typeOfInoculation` TEXT, `noOfSample` TEXT, `samples` TEXT, `visitDate` TEXT NOT NULL, `visitType` TEXT, `presentCondition` TEXT, `feesAmount` TEXT, `typeOfPayment` TEXT, `medicineIds` TEXT, `dosages` TEXT, `instructions` TEXT, `days` TEXT, `nextvisitdate` TEXT, `isOffline` INTEGER NOT NULL, PRIMARY KEY(`visitDate`, `animalId`))");
        _db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with this id, overwriting any earlier hash. The
        // same literal is passed as the first hash argument after the callback, and the two are
        // kept identical.
        _db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"cddd9952a8f8db840fe7f00393b41fdd\")");
      }

      // Drops all tables.
      @Override
      public void b(g.p.a.b _db) {
        // No table declares a foreign key, so the drop order does not matter. room_master_table is
        // not dropped here, and its row is replaced when the tables are recreated.
        _db.k("DROP TABLE IF EXISTS `Patient`");
        _db.k("DROP TABLE IF EXISTS `MedicineData`");
        _db.k("DROP TABLE IF EXISTS `Ad`");
        _db.k("DROP TABLE IF EXISTS `VaccinationModel`");
        _db.k("DROP TABLE IF EXISTS `Deworming`");
        _db.k("DROP TABLE IF EXISTS `BranchStraw`");
        _db.k("DROP TABLE IF EXISTS `CasePaperOPDEntity`");
        _db.k("DROP TABLE IF EXISTS `CasePaperIPDEntity`");
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      protected void c(g.p.a.b _db) {
        if (AppDatabase_Impl.this.g_4 != null) {
          // The size is read once, so an entry appended during the loop is not called in this
          // pass. A null list means nothing is notified.
          int _size = AppDatabase_Impl.this.g_4.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.g_4.get(_i).a(_db);
          }
        }
      }

      // Keeps the opened database, starts change tracking and notifies the registered callbacks.
      @Override
      public void d(g.p.a.b _db) {
        // The opened database is stored before m runs and before any callback is called. Anything
        // that reads the field during those calls sees this database.
        AppDatabase_Impl.this.a_3 = _db;
        AppDatabase_Impl.this.m(_db);
        if (AppDatabase_Impl.this.g_4 != null) {
          int _size = AppDatabase_Impl.this.g_4.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.g_4.get(_i).b(_db);
          }
        }
      }

      // Checks that every table in the database matches its entity.
      @Override
      protected void e(g.p.a.b _db) {
        // The capacity equals the column count of the Patient table: 27 columns. This map and the
        // CREATE statement above describe the same table. Changing one without the other makes the
        // check below throw on every open.
        final HashMap<String, g.o.l.a.a_2> _columnsPatient = new HashMap<String, g.o.l.a.a_2>(27);
        // The third argument is true exactly where the column is NOT NULL or part of the key. The
        // fourth is the column's position in the PRIMARY KEY, and 0 for any column outside the
        // key. Here id is the only key column, so it is 1.
        _columnsPatient.put("id", new g.o.l.a.a_2("id", "INTEGER", true, 1));
        _columnsPatient.put("appointmentId", new g.o.l.a.a_2("appointmentId", "TEXT", false, 0));
        _columnsPatient.put("appointmentDate", new g.o.l.a.a_2("appointmentDate", "TEXT", false, 0));
        _columnsPatient.put("animalId", new g.o.l.a.a_2("animalId", "TEXT", false, 0));
        _columnsPatient.put("ownerId", new g.o.l.a.a_2("ownerId", "TEXT", false, 0));
        _columnsPatient.put("animalName", new g.o.l.a.a_2("animalName", "TEXT", false, 0));
        _columnsPatient.put("gender", new g.o.l.a.a_2("gender", "TEXT", false, 0));
        _columnsPatient.put("specie", new g.o.l.a.a_2("specie", "TEXT", false, 0));
        _columnsPatient.put("breed", new g.o.l.a.a_2("breed", "TEXT", false, 0));
        _columnsPatient.put("weight", new g.o.l.a.a_2("weight", "TEXT", false, 0));
        _columnsPatient.put("dateOfBirth", new g.o.l.a.a_2("dateOfBirth", "TEXT", false, 0));
        _columnsPatient.put("remarks", new g.o.l.a.a_2("remarks", "TEXT", false, 0));
        _columnsPatient.put("firstVisitDate", new g.o.l.a.a_2("firstVisitDate", "TEXT", false, 0));
        _columnsPatient.put("lastVisitDate", new g.o.l.a.a_2("lastVisitDate", "TEXT", false, 0));
        _columnsPatient.put("nextVisitDate", new g.o.l.a.a_2("nextVisitDate", "TEXT", false, 0));
        _columnsPatient.put("isActive", new g.o.l.a.a_2("isActive", "TEXT", false, 0));
        _columnsPatient.put("firstName", new g.o.l.a.a_2("firstName", "TEXT", false, 0));
        _columnsPatient.put("lastName", new g.o.l.a.a_2("lastName", "TEXT", false, 0));
        _columnsPatient.put("profession", new g.o.l.a.a_2("profession", "TEXT", false, 0));
        _columnsPatient.put("mobile", new g.o.l.a.a_2("mobile", "TEXT", false, 0));
        _columnsPatient.put("city", new g.o.l.a.a_2("city", "TEXT", false, 0));
        _columnsPatient.put("state", new g.o.l.a.a_2("state", "TEXT", false, 0));
        _columnsPatient.put("country", new g.o.l.a.a_2("country", "TEXT", false, 0));
        _columnsPatient.put("address", new g.o.l.a.a_2("address", "TEXT", false, 0));
        _columnsPatient.put("landmark", new g.o.l.a.a_2("landmark", "TEXT", false, 0));
        _columnsPatient.put("accCreationDate", new g.o.l.a.a_2("accCreationDate", "TEXT", false, 0));
        _columnsPatient.put("fullName", new g.o.l.a.a_2("fullName", "TEXT", false, 0));
        // The capacity is 0 because no table in this schema declares a foreign key. Each table's
        // foreign key set is left empty.
        final HashSet<g.o.l.a.b> _foreignKeysPatient = new HashSet<g.o.l.a.b>(0);
        final HashSet<g.o.l.a.d> _indicesPatient = new HashSet<g.o.l.a.d>(1);
        // The index name, the unique flag and the column list must match the CREATE UNIQUE INDEX
        // statement. A missing or renamed index fails the comparison just as a column change does.
        _indicesPatient.add(new g.o.l.a.d("index_Patient_animalId", true, Arrays.asList("animalId")));
        final g.o.l.a _infoPatient = new g.o.l.a("Patient", _columnsPatient, _foreignKeysPatient, _indicesPatient);
        final g.o.l.a _existingPatient = g.o.l.a.a(_db, "Patient");
        // Tables are checked one at a time in this order. The first mismatch throws, so the tables
        // after it are not examined in that pass.
        if (! _infoPatient.equals(_existingPatient)) {
          throw new IllegalStateException("Migration didn't properly handle Patient(com.torrera.drahimsa.model.Patient).\n"
                  + " Expected:\n" + _infoPatient + "\n"
                  + " Found:\n" + _existingPatient);
        }
        // The capacity matches the 10 columns of MedicineData. As with Patient, only id is a key
        // column, at position 1.
        final HashMap<String, g.o.l.a.a_2> _columnsMedicineData = new HashMap<String, g.o.l.a.a_2>(10);
        _columnsMedicineData.put("id", new g.o.l.a.a_2("id", "INTEGER", true, 1));
        _columnsMedicineData.put("animalId", new g.o.l.a.a_2("animalId", "TEXT", false, 0));
        _columnsMedicineData.put("medicineId", new g.o.l.a.a_2("medicineId", "TEXT", false, 0));
        _columnsMedicineData.put("dosage", new g.o.l.a.a_2("dosage", "TEXT", false, 0));
        _columnsMedicineData.put("instruction", new g.o.l.a.a_2("instruction", "TEXT", false, 0));
        _columnsMedicineData.put("days", new g.o.l.a.a_2("days", "TEXT", false, 0));
        _columnsMedicineData.put("visitDate", new g.o.l.a.a_2("visitDate", "TEXT", false, 0));
        _columnsMedicineData.put("type", new g.o.l.a.a_2("type", "TEXT", false, 0));
        _columnsMedicineData.put("tradeName", new g.o.l.a.a_2("tradeName", "TEXT", false, 0));
        _columnsMedicineData.put("unit", new g.o.l.a.a_2("unit", "TEXT", false, 0));
        final HashSet<g.o.l.a.b> _foreignKeysMedicineData = new HashSet<g.o.l.a.b>(0);
        final HashSet<g.o.l.a.d> _indicesMedicineData = new HashSet<g.o.l.a.d>(1);
        _indicesMedicineData.add(new g.o.l.a.d("index_MedicineData_medicineId", true, Arrays.asList("medicineId")));
        final g.o.l.a _infoMedicineData = new g.o.l.a("MedicineData", _columnsMedicineData, _foreignKeysMedicineData, _indicesMedicineData);
        final g.o.l.a _existingMedicineData = g.o.l.a.a(_db, "MedicineData");
        if (! _infoMedicineData.equals(_existingMedicineData)) {
          throw new IllegalStateException("Migration didn't properly handle MedicineData(com.torrera.drahimsa.model.MedicineData).\n"
                  + " Expected:\n" + _infoMedicineData + "\n"
                  + " Found:\n" + _existingMedicineData);
        }
        // Six columns with no unique index. adId is a plain nullable TEXT column, so duplicate ad
        // ids are not rejected by the schema.
        final HashMap<String, g.o.l.a.a_2> _columnsAd = new HashMap<String, g.o.l.a.a_2>(6);
        _columnsAd.put("id", new g.o.l.a.a_2("id", "INTEGER", true, 1));
        _columnsAd.put("adId", new g.o.l.a.a_2("adId", "TEXT", false, 0));
        _columnsAd.put("title", new g.o.l.a.a_2("title", "TEXT", false, 0));
        _columnsAd.put("photoUrl", new g.o.l.a.a_2("photoUrl", "TEXT", false, 0));
        _columnsAd.put("websitelink", new g.o.l.a.a_2("websitelink", "TEXT", false, 0));
        _columnsAd.put("typeOfAd", new g.o.l.a.a_2("typeOfAd", "TEXT", false, 0));
        final HashSet<g.o.l.a.b> _foreignKeysAd = new HashSet<g.o.l.a.b>(0);
        // Ad has no index, so the set stays empty. An index added to the table without being added
        // here would fail the comparison.
        final HashSet<g.o.l.a.d> _indicesAd = new HashSet<g.o.l.a.d>(0);
        final g.o.l.a _infoAd = new g.o.l.a("Ad", _columnsAd, _foreignKeysAd, _indicesAd);
        final g.o.l.a _existingAd = g.o.l.a.a(_db, "Ad");
        if (! _infoAd.equals(_existingAd)) {
          throw new IllegalStateException("Migration didn't properly handle Ad(com.torrera.drahimsa.model.Ad).\n"
                  + " Expected:\n" + _infoAd + "\n"
                  + " Found:\n" + _existingAd);
        }
        // The capacity matches the 26 columns of VaccinationModel.
        final HashMap<String, g.o.l.a.a_2> _columnsVaccinationModel = new HashMap<String, g.o.l.a.a_2>(26);
        // treatmentId is NOT NULL but not part of the key, so the flag is true and the position is
        // 0.
        _columnsVaccinationModel.put("treatmentId", new g.o.l.a.a_2("treatmentId", "INTEGER", true, 0));
        _columnsVaccinationModel.put("animalid", new g.o.l.a.a_2("animalid", "TEXT", false, 0));
        _columnsVaccinationModel.put("medicineIds", new g.o.l.a.a_2("medicineIds", "TEXT", false, 0));
        // visitDate is the second column of PRIMARY KEY(ownerId, visitDate), so it has position 2,
        // and ownerId below has position 1.
        _columnsVaccinationModel.put("visitDate", new g.o.l.a.a_2("visitDate", "TEXT", true, 2));
        _columnsVaccinationModel.put("batch", new g.o.l.a.a_2("batch", "TEXT", false, 0));
        _columnsVaccinationModel.put("vaccineExpiryDate", new g.o.l.a.a_2("vaccineExpiryDate", "TEXT", false, 0));
        _columnsVaccinationModel.put("ownerId", new g.o.l.a.a_2("ownerId", "TEXT", true, 1));
        _columnsVaccinationModel.put("totalAnimals", new g.o.l.a.a_2("totalAnimals", "TEXT", false, 0));
        _columnsVaccinationModel.put("totalAnimalsDeworming", new g.o.l.a.a_2("totalAnimalsDeworming", "TEXT", false, 0));
        _columnsVaccinationModel.put("wastageQuantity", new g.o.l.a.a_2("wastageQuantity", "TEXT", false, 0));
        _columnsVaccinationModel.put("fees", new g.o.l.a.a_2("fees", "TEXT", false, 0));
        _columnsVaccinationModel.put("doctorId", new g.o.l.a.a_2("doctorId", "TEXT", false, 0));
        _columnsVaccinationModel.put("branchId", new g.o.l.a.a_2("branchId", "TEXT", false, 0));
        _columnsVaccinationModel.put("cow", new g.o.l.a.a_2("cow", "TEXT", false, 0));
        _columnsVaccinationModel.put("bull", new g.o.l.a.a_2("bull", "TEXT", false, 0));
        _columnsVaccinationModel.put("calf", new g.o.l.a.a_2("calf", "TEXT", false, 0));
        _columnsVaccinationModel.put("buffalo", new g.o.l.a.a_2("buffalo", "TEXT", false, 0));
        _columnsVaccinationModel.put("redka", new g.o.l.a.a_2("redka", "TEXT", false, 0));
        _columnsVaccinationModel.put("goat", new g.o.l.a.a_2("goat", "TEXT", false, 0));
        _columnsVaccinationModel.put("sheep", new g.o.l.a.a_2("sheep", "TEXT", false, 0));
        _columnsVaccinationModel.put("poultry", new g.o.l.a.a_2("poultry", "TEXT", false, 0));
        _columnsVaccinationModel.put("entryDateTime", new g.o.l.a.a_2("entryDateTime", "TEXT", false, 0));
        _columnsVaccinationModel.put("isDeleted", new g.o.l.a.a_2("isDeleted", "TEXT", false, 0));
        _columnsVaccinationModel.put("type", new g.o.l.a.a_2("type", "TEXT", false, 0));
        _columnsVaccinationModel.put("medicineNames", new g.o.l.a.a_2("medicineNames", "TEXT", false, 0));
        // isOffline is the only INTEGER column besides the key ids, and it is NOT NULL. The flag
        // is therefore true with position 0. The same holds in Deworming and both case paper
        // tables.
        _columnsVaccinationModel.put("isOffline", new g.o.l.a.a_2("isOffline", "INTEGER", true, 0));
        final HashSet<g.o.l.a.b> _foreignKeysVaccinationModel = new HashSet<g.o.l.a.b>(0);
        final HashSet<g.o.l.a.d> _indicesVaccinationModel = new HashSet<g.o.l.a.d>(0);
        final g.o.l.a _infoVaccinationModel = new g.o.l.a("VaccinationModel", _columnsVaccinationModel, _foreignKeysVaccinationModel, _indicesVaccinationModel);
        final g.o.l.a _existingVaccinationModel = g.o.l.a.a(_db, "VaccinationModel");
        if (! _infoVaccinationModel.equals(_existingVaccinationModel)) {
          throw new IllegalStateException("Migration didn't properly handle VaccinationModel(com.torrera.drahimsa.model.VaccinationModel).\n"
                  + " Expected:\n" + _infoVaccinationModel + "\n"
                  + " Found:\n" + _existingVaccinationModel);
        }
        // The capacity matches the 22 columns of Deworming.
        final HashMap<String, g.o.l.a.a_2> _columnsDeworming = new HashMap<String, g.o.l.a.a_2>(22);
        _columnsDeworming.put("treatmentId", new g.o.l.a.a_2("treatmentId", "INTEGER", true, 0));
        _columnsDeworming.put("medicineIds", new g.o.l.a.a_2("medicineIds", "TEXT", false, 0));
        // Deworming lists visitDate first in its key, so here visitDate is 1 and ownerId is 2, the
        // reverse of VaccinationModel.
        _columnsDeworming.put("visitDate", new g.o.l.a.a_2("visitDate", "TEXT", true, 1));
        _columnsDeworming.put("ownerId", new g.o.l.a.a_2("ownerId", "TEXT", true, 2));
        _columnsDeworming.put("animalid", new g.o.l.a.a_2("animalid", "TEXT", false, 0));
        _columnsDeworming.put("totalanimals", new g.o.l.a.a_2("totalanimals", "TEXT", false, 0));
        _columnsDeworming.put("type", new g.o.l.a.a_2("type", "TEXT", false, 0));
        _columnsDeworming.put("fees", new g.o.l.a.a_2("fees", "TEXT", false, 0));
        _columnsDeworming.put("doctorId", new g.o.l.a.a_2("doctorId", "TEXT", false, 0));
        _columnsDeworming.put("branchId", new g.o.l.a.a_2("branchId", "TEXT", false, 0));
        _columnsDeworming.put("cow", new g.o.l.a.a_2("cow", "TEXT", false, 0));
        _columnsDeworming.put("bull", new g.o.l.a.a_2("bull", "TEXT", false, 0));
        _columnsDeworming.put("calf", new g.o.l.a.a_2("calf", "TEXT", false, 0));
        _columnsDeworming.put("buffalo", new g.o.l.a.a_2("buffalo", "TEXT", false, 0));
        _columnsDeworming.put("redka", new g.o.l.a.a_2("redka", "TEXT", false, 0));
        _columnsDeworming.put("goat", new g.o.l.a.a_2("goat", "TEXT", false, 0));
        _columnsDeworming.put("sheep", new g.o.l.a.a_2("sheep", "TEXT", false, 0));
        _columnsDeworming.put("poultry", new g.o.l.a.a_2("poultry", "TEXT", false, 0));
        _columnsDeworming.put("entryDateTime", new g.o.l.a.a_2("entryDateTime", "TEXT", false, 0));
        _columnsDeworming.put("isDeleted", new g.o.l.a.a_2("isDeleted", "TEXT", false, 0));
        _columnsDeworming.put("medicineNames", new g.o.l.a.a_2("medicineNames", "TEXT", false, 0));
        _columnsDeworming.put("isOffline", new g.o.l.a.a_2("isOffline", "INTEGER", true, 0));
        final HashSet<g.o.l.a.b> _foreignKeysDeworming = new HashSet<g.o.l.a.b>(0);
        final HashSet<g.o.l.a.d> _indicesDeworming = new HashSet<g.o.l.a.d>(0);
        final g.o.l.a _infoDeworming = new g.o.l.a("Deworming", _columnsDeworming, _foreignKeysDeworming, _indicesDeworming);
        final g.o.l.a _existingDeworming = g.o.l.a.a(_db, "Deworming");
        if (! _infoDeworming.equals(_existingDeworming)) {
          throw new IllegalStateException("Migration didn't properly handle Deworming(com.torrera.drahimsa.model.Deworming).\n"
                  + " Expected:\n" + _infoDeworming + "\n"
                  + " Found:\n" + _existingDeworming);
        }
        // The capacity matches the 4 columns of BranchStraw.
        final HashMap<String, g.o.l.a.a_2> _columnsBranchStraw = new HashMap<String, g.o.l.a.a_2>(4);
        _columnsBranchStraw.put("id", new g.o.l.a.a_2("id", "INTEGER", true, 1));
        _columnsBranchStraw.put("strawId", new g.o.l.a.a_2("strawId", "TEXT", false, 0));
        _columnsBranchStraw.put("straw_number", new g.o.l.a.a_2("straw_number", "TEXT", false, 0));
        _columnsBranchStraw.put("branchId", new g.o.l.a.a_2("branchId", "TEXT", false, 0));
        final HashSet<g.o.l.a.b> _foreignKeysBranchStraw = new HashSet<g.o.l.a.b>(0);
        final HashSet<g.o.l.a.d> _indicesBranchStraw = new HashSet<g.o.l.a.d>(1);
        _indicesBranchStraw.add(new g.o.l.a.d("index_BranchStraw_strawId", true, Arrays.asList("strawId")));
        final g.o.l.a _infoBranchStraw = new g.o.l.a("BranchStraw", _columnsBranchStraw, _foreignKeysBranchStraw, _indicesBranchStraw);
        final g.o.l.a _existingBranchStraw = g.o.l.a.a(_db, "BranchStraw");
        if (! _infoBranchStraw.equals(_existingBranchStraw)) {
          throw new IllegalStateException("Migration didn't properly handle BranchStraw(com.torrera.drahimsa.model.BranchStraw).\n"
                  + " Expected:\n" + _infoBranchStraw + "\n"
                  + " Found:\n" + _existingBranchStraw);
        }
        // The capacity matches the 22 columns of CasePaperOPDEntity. The IPD map below has the
        // same entries.
        final HashMap<String, g.o.l.a.a_2> _columnsCasePaperOPDEntity = new HashMap<String, g.o.l.a.a_2>(22);
        // In PRIMARY KEY(visitDate, animalId), animalId is second, so it has position 2 and
        // visitDate has 1. The IPD table below uses the same numbers.
        _columnsCasePaperOPDEntity.put("animalId", new g.o.l.a.a_2("animalId", "TEXT", true, 2));
        _columnsCasePaperOPDEntity.put("animalName", new g.o.l.a.a_2("animalName", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("ownerName", new g.o.l.a.a_2("ownerName", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("ownerMobile", new g.o.l.a.a_2("ownerMobile", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("ownerAddress", new g.o.l.a.a_2("ownerAddress", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("symptoms", new g.o.l.a.a_2("symptoms", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("diagnosis", new g.o.l.a.a_2("diagnosis", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("treatment", new g.o.l.a.a_2("treatment", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("typeOfInoculation", new g.o.l.a.a_2("typeOfInoculation", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("noOfSample", new g.o.l.a.a_2("noOfSample", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("samples", new g.o.l.a.a_2("samples", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("visitDate", new g.o.l.a.a_2("visitDate", "TEXT", true, 1));
        _columnsCasePaperOPDEntity.put("visitType", new g.o.l.a.a_2("visitType", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("presentCondition", new g.o.l.a.a_2("presentCondition", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("feesAmount", new g.o.l.a.a_2("feesAmount", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("typeOfPayment", new g.o.l.a.a_2("typeOfPayment", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("medicineIds", new g.o.l.a.a_2("medicineIds", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("dosages", new g.o.l.a.a_2("dosages", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("instructions", new g.o.l.a.a_2("instructions", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("days", new g.o.l.a.a_2("days", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("nextvisitdate", new g.o.l.a.a_2("nextvisitdate", "TEXT", false, 0));
        _columnsCasePaperOPDEntity.put("isOffline", new g.o.l.a.a_2("isOffline", "INTEGER", true, 0));
        final HashSet<g.o.l.a.b> _foreignKeysCasePaperOPDEntity = new HashSet<g.o.l.a.b>(0);
        final HashSet<g.o.l.a.d> _indicesCasePaperOPDEntity = new HashSet<g.o.l.a.d>(0);
        final g.o.l.a _infoCasePaperOPDEntity = new g.o.l.a("CasePaperOPDEntity", _columnsCasePaperOPDEntity, _foreignKeysCasePaperOPDEntity, _indicesCasePaperOPDEntity);
        final g.o.l.a _existingCasePaperOPDEntity = g.o.l.a.a(_db, "CasePaperOPDEntity");
        if (! _infoCasePaperOPDEntity.equals(_existingCasePaperOPDEntity)) {
          throw new IllegalStateException("Migration didn't properly handle CasePaperOPDEntity(com.torrera.drahimsa.db.casepaper.opd.CasePaperOPDEntity).\n"
                  + " Expected:\n" + _infoCasePaperOPDEntity + "\n"
                  + " Found:\n" + _existingCasePaperOPDEntity);
        }
        final HashMap<String, g.o.l.a.a_2> _columnsCasePaperIPDEntity = new HashMap<String, g.o.l.a.a_2>(22);
        _columnsCasePaperIPDEntity.put("animalId", new g.o.l.a.a_2("animalId", "TEXT", true, 2));
        _columnsCasePaperIPDEntity.put("animalName", new g.o.l.a.a_2("animalName", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("ownerName", new g.o.l.a.a_2("ownerName", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("ownerMobile", new g.o.l.a.a_2("ownerMobile", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("ownerAddress", new g.o.l.a.a_2("ownerAddress", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("symptoms", new g.o.l.a.a_2("symptoms", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("diagnosis", new g.o.l.a.a_2("diagnosis", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("treatment", new g.o.l.a.a_2("treatment", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("typeOfInoculation", new g.o.l.a.a_2("typeOfInoculation", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("noOfSample", new g.o.l.a.a_2("noOfSample", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("samples", new g.o.l.a.a_2("samples", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("visitDate", new g.o.l.a.a_2("visitDate", "TEXT", true, 1));
        _columnsCasePaperIPDEntity.put("visitType", new g.o.l.a.a_2("visitType", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("presentCondition", new g.o.l.a.a_2("presentCondition", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("feesAmount", new g.o.l.a.a_2("feesAmount", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("typeOfPayment", new g.o.l.a.a_2("typeOfPayment", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("medicineIds", new g.o.l.a.a_2("medicineIds", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("dosages", new g.o.l.a.a_2("dosages", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("instructions", new g.o.l.a.a_2("instructions", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("days", new g.o.l.a.a_2("days", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("nextvisitdate", new g.o.l.a.a_2("nextvisitdate", "TEXT", false, 0));
        _columnsCasePaperIPDEntity.put("isOffline", new g.o.l.a.a_2("isOffline", "INTEGER", true, 0));
        final HashSet<g.o.l.a.b> _foreignKeysCasePaperIPDEntity = new HashSet<g.o.l.a.b>(0);
        final HashSet<g.o.l.a.d> _indicesCasePaperIPDEntity = new HashSet<g.o.l.a.d>(0);
        final g.o.l.a _infoCasePaperIPDEntity = new g.o.l.a("CasePaperIPDEntity", _columnsCasePaperIPDEntity, _foreignKeysCasePaperIPDEntity, _indicesCasePaperIPDEntity);
        final g.o.l.a _existingCasePaperIPDEntity = g.o.l.a.a(_db, "CasePaperIPDEntity");
        if (! _infoCasePaperIPDEntity.equals(_existingCasePaperIPDEntity)) {
          throw new IllegalStateException("Migration didn't properly handle CasePaperIPDEntity(com.torrera.drahimsa.db.casepaper.ipd.CasePaperIPDEntity).\n"
                  + " Expected:\n" + _infoCasePaperIPDEntity + "\n"
                  + " Found:\n" + _existingCasePaperIPDEntity);
        }
      }
    }, "cddd9952a8f8db840fe7f00393b41fdd", "fc371b69ac0d8016b177c1f71ce17288");
    final g.p.a.c.b.a _sqliteConfig = g.p.a.c.b.a(configuration.b);
    _sqliteConfig.c(configuration.c);
    _sqliteConfig.b(_openCallback);
    final g.p.a.c _helper = configuration.a.a(_sqliteConfig.a());
    return _helper;
  }

  // Tracks changes to all entity tables.
  @Override
  protected g.o.d d() {
    // These names must match the eight tables created above. A table left out of this list is not
    // tracked for changes.
    return new g.o.d(this, "Patient","MedicineData","Ad","VaccinationModel","Deworming","BranchStraw","CasePaperOPDEntity","CasePaperIPDEntity");
  }

  /**
   * This getter and the ones below use double-checked locking. The unlocked read returns quickly
   * once the DAO exists. The second null check inside the lock ensures only one instance is built,
   * even when two threads find the field null at the same moment.
   */
  @Override
  public PatientDao getPatientDao() {
    if (patientDao != null) {
      return patientDao;
    } else {
      synchronized(this) {
        // A second thread that waited on the lock finds the field already set here and returns the
        // instance the first thread built.
        if(patientDao == null) {
          patientDao = new PatientDaoImpl(this);
        }
        return patientDao;
      }
    }
  }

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
