/*
 * Wraps the medicine DAO in one shared repository per process. Reads pass the DAO's LiveData
 * straight through. Writes run insertAll on an AsyncTask, and the caller waits for the task to
 * finish before insert returns.
 */
package com.torrera.drahimsa.db.medicine;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.db.AppDatabase;
import com.torrera.drahimsa.model.MedicineData;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class MedicineRepository {


    /**
     * volatile makes the double-checked lock in getInstance publish a fully built repository to
     * other threads.
     */
    private static volatile MedicineRepository instance;
    private AppDatabase database;
    private static final Object LOCK = new Object();
    MedicineDao dao;

    /**
     * Being static, the task holds no reference to the repository. The list comes through the
     * constructor, and the varargs parameter of doInBackground is ignored.
     */
    private static class InsertTask extends AsyncTask<MedicineData, Void, Void> {

        private MedicineDao dao;
        private List<MedicineData> medicines;

        InsertTask(MedicineDao dao, List<MedicineData> medicines) {
            this.dao = dao;
            this.medicines = medicines;

        }

        @Override
        protected Void doInBackground(MedicineData... doseDataList) {
            dao.insertAll(medicines);
            return null;
        }
    }

    public MedicineRepository(Context context) {
        this.database = AppDatabase.getInstance(context);
        dao = database.getMedicineDao();
        final App app = (App) context.getApplicationContext();

    }


    /**
     * The outer check skips the lock once an instance exists. The inner check stops two threads
     * that both saw null from each building one. Only the first caller's context is used.
     */
    public static MedicineRepository getInstance(final Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new MedicineRepository(context);
                }
            }
        }

        return instance;
    }

    public LiveData<List<MedicineData>> getAll() {

        return database.getMedicineDao().getAll();
    }

    public void insert(List<MedicineData> medicineDataList) {

        try {
            // execute() starts insertAll off the calling thread, and get() blocks until it ends,
            // so the rows are committed when insert returns. On interruption or task failure, the
            // trace is printed and insert still returns normally.
            new InsertTask(dao,
                    medicineDataList).execute().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }


}
