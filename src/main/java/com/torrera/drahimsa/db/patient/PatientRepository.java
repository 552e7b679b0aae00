/*
 * Gives the rest of the app one shared way into the patient table. getInstance lazily creates a
 * single repository tied to the app database's PatientDao. getAllPatients passes the DAO's
 * LiveData straight through. insertPatients hands a batch to a background AsyncTask and blocks
 * until it finishes.
 */
package com.torrera.drahimsa.db.patient;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.db.AppDatabase;
import com.torrera.drahimsa.model.Patient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class PatientRepository {
    private static volatile PatientRepository instance;
    private static final Object lock = new Object();
    PatientDao patientDao;
    private AppDatabase database;


    public PatientRepository(Context context) {
        this.database = AppDatabase.getInstance(context);
        patientDao = database.getPatientDao();
        App app = (App) context.getApplicationContext();
    }

    public static PatientRepository getInstance(Context context) {



        // Double-checked locking on the volatile field: the unlocked check keeps later calls
        // cheap, and the locked check stops two threads that both saw null from building two
        // repositories. Only the context of the first caller is ever used.
        if(instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PatientRepository(context);
                }
            }
        }

        return instance;
    }

    public LiveData<List<Patient>> getAllPatients() {
        // Asks the DAO afresh on each call, so every call returns a new LiveData with its own
        // query and observer.
        return database.getPatientDao().getAll();
    }

    public void insertPatients(ArrayList<Patient> patients) {
        try {
            // get() blocks the calling thread until doInBackground finishes, so the rows are
            // stored before this method returns. Interruption and task failure are only printed,
            // not passed to the caller; an interruption is kept on the thread.
            new InsertTask(patientDao, patients).execute().get();
        }catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }catch (ExecutionException e) {
            e.printStackTrace();
        }

    }

    /**
     * The varargs passed to execute are ignored; the batch comes from the constructor instead.
     */
    private static class InsertTask extends AsyncTask<Patient, Void, Void> {
        private PatientDao dao;
        private ArrayList<Patient> patients;

        InsertTask(PatientDao dao, ArrayList<Patient> patients) {
            this.dao = dao;
            this.patients = patients;
        }


        @Override
        protected Void doInBackground(Patient... params) {

            dao.insertAll(patients);
            return null;
        }
    }

}
