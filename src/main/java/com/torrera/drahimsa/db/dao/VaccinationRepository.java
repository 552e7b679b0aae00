/*
 * Gives access to vaccination rows through the DAO from AppDatabase, behind one lazily created
 * shared instance. Reads return the DAO's LiveData directly. Inserts run on an AsyncTask, but the
 * caller waits for the result, while delete runs in the background and returns at once.
 */
package com.torrera.drahimsa.db.dao;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.db.AppDatabase;
import com.torrera.drahimsa.model.Vaccination;
import com.torrera.drahimsa.model.VaccinationModel;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class VaccinationRepository {

    VaccinationDao vaccinationDao;
    private AppDatabase database;
    private static final Object lock = new Object();
    /**
     * Volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a partly built repository.
     */
    private static volatile VaccinationRepository instance;

    public VaccinationRepository(Context context) {
        database = AppDatabase.getInstance(context);
        vaccinationDao = database.getVaccinationDao();
        App app = (App) context.getApplicationContext();
    }

    /**
     * Only the context from the first call is used. Later calls return the cached instance and
     * ignore their argument.
     */
    public static VaccinationRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new VaccinationRepository(context);
                }
            }
        }
        return instance;
    }

    public void delete(final VaccinationModel model) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Removes this model's row only (offline rows share treatment id 0). The task
                // is fire-and-forget, so callers get no signal when it has finished.
                vaccinationDao.delete(model);
                return null;
            }
        }.execute();
    }

    /**
     * Passes the treatment id to the DAO's getVaccinationsByOwner query.
     */
    public LiveData<List<VaccinationModel>> getVaccinationsByTreatment(int treatmentId) {
        return database.getVaccinationDao().getVaccinationsByOwner(treatmentId);
    }

    /**
     * Delegates to getOfflineVaccinations, so it returns what that query selects.
     */
    public LiveData<List<VaccinationModel>> getAllVaccinations() {
        return database.getVaccinationDao().getOfflineVaccinations();
    }

    // Runs the insert in the background and blocks until it has finished
    public void insertAll(List<VaccinationModel> models) {
        try {
            // get() blocks the calling thread until the insert ends. Errors are printed and
            // swallowed, so the caller cannot tell whether the insert failed.
            new VaccinationRepository.InsertAllTask(vaccinationDao, models).execute().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * The list comes in through the constructor, so the varargs parameter of doInBackground goes
     * unused.
     */
    private static class InsertAllTask extends AsyncTask<Vaccination, Void, Void> {
        private VaccinationDao vaccinationDao;
        private List<VaccinationModel> models;

        InsertAllTask(VaccinationDao dao, List<VaccinationModel> modelList) {
            vaccinationDao = dao;
            models = modelList;
        }

        @Override
        protected Void doInBackground(final Vaccination... params) {
            vaccinationDao.insertAll(models);
            return null;
        }
    }

    /**
     * Returns the id that the DAO gives for the inserted row. It returns 0L if the wait is
     * interrupted or the insert throws.
     */
    public Long insert(VaccinationModel vaccinationModel) {
        try {
            return new VaccinationRepository.InsertTask(vaccinationDao).execute(vaccinationModel).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    private static class InsertTask extends AsyncTask<VaccinationModel, Void, Long> {
        private VaccinationDao vaccinationDao;

        InsertTask(VaccinationDao dao) {
            vaccinationDao = dao;
        }

        @Override
        protected Long doInBackground(final VaccinationModel... params) {
            // Only the first argument is inserted; insert passes exactly one model.
            return vaccinationDao.insert(params[0]);
        }
    }

}
