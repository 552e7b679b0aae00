/*
 * Room database for the app's tables, reached through one shared instance that getInstance builds
 * on first use under a lock, with an abstract getter for each DAO.
 */
package com.torrera.drahimsa.db;

import android.content.Context;

import com.torrera.drahimsa.db.ad.AdDao;
import com.torrera.drahimsa.db.branchstraw.BranchStrawDao;
import com.torrera.drahimsa.db.casepaper.ipd.CasePaperIPDDao;
import com.torrera.drahimsa.db.casepaper.opd.CasePaperOPDDao;
import com.torrera.drahimsa.db.dao.VaccinationDao;
import com.torrera.drahimsa.db.deworming.DewormingDao;
import com.torrera.drahimsa.db.medicine.MedicineDao;
import com.torrera.drahimsa.db.patient.PatientDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    private static final Object lock = new Object();

    /**
     * volatile so that a thread which finds the field set without taking the lock also sees the
     * fully built database.
     */
    private static volatile AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // The application context is passed so the database does not keep an Activity
                    // alive; "drahimsadb" is the database file name.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "drahimsadb").build();
                }
            }
        }
        return instance;
    }

    public abstract PatientDao getPatientDao();

    public abstract VaccinationDao getVaccinationDao();

    public abstract BranchStrawDao getBranchStrawDao();

    public abstract DewormingDao getDewormingDao();

    public abstract MedicineDao getMedicineDao();

    public abstract CasePaperOPDDao getOpdCasePaperDao();

    public abstract CasePaperIPDDao getIpdCasePaperDao();

    public abstract AdDao getAdDao();
}
