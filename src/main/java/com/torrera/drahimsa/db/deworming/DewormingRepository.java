/*
 * Gives one shared access point to Deworming storage over the Room database. Inserts run on an
 * AsyncTask and block the caller with get() until they finish. Delete runs in the background and
 * returns at once, while reads return the DAO's LiveData unchanged.
 */
package com.torrera.drahimsa.db.deworming;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.db.AppDatabase;
import com.torrera.drahimsa.model.Deworming;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class DewormingRepository {
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully built
     * instance to other threads.
     */
    private static volatile DewormingRepository instance;
    private static final Object lock = new Object();

    private AppDatabase database;
    DewormingDao dao;

    /**
     * Only the context from the first call is used to build the instance; contexts passed on later
     * calls are ignored.
     */
    public static DewormingRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DewormingRepository(context);
                }
            }
        }
        return instance;
    }

    public DewormingRepository(Context context) {
        database = AppDatabase.getInstance(context);
        this.dao = database.getDewormingDao();
        App app = (App) context.getApplicationContext();
    }

    public void insertAll(List<Deworming> list) {
        try {
            // get() blocks the calling thread until insertAll has committed. Interrupt and failure
            // are only printed, so the caller cannot tell that the rows were not written.
            new InsertAllTask(dao,list) .execute().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    public Long insert(Deworming deworming) {
        try {
            // Returns the new row id from the DAO. On interrupt or failure the exception is
            // printed and the method falls through to return 0.
            return new InsertTask(dao).execute(deworming).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return (long) 0;
    }

    private static class InsertTask extends AsyncTask<Deworming, Void, Long> {
        private DewormingDao dao;

        InsertTask(DewormingDao dao) {
            this.dao = dao;
        }

        @Override
        protected Long doInBackground(Deworming... deworming) {
            // Only the first argument is used; insert always passes exactly one.
            return dao.insert(deworming[0]);
        }
    }

    private static class InsertAllTask extends AsyncTask<Deworming, Void, Void> {
        private DewormingDao dao;
        private List<Deworming> dewormings;


        InsertAllTask(DewormingDao dao,List<Deworming> list) {
            this.dao = dao;
            this.dewormings=list;

        }

        @Override
        protected Void doInBackground(Deworming... deworming) {
            dao.insertAll(dewormings);
            return null;
        }
    }

    public LiveData<List<Deworming>> getDewormingsByOwner(int ownerId) {
        return database.getDewormingDao().getDewormingsByOwner(ownerId);
    }

    public LiveData<List<Deworming>> getOfflineDewormings() {
        return database.getDewormingDao().getOfflineDewormings();
    }

    @SuppressLint("StaticFieldLeak")
    public void delete(Deworming deworming) {
        // The delete is queued and the method returns before the row is gone, with no result or
        // error reported back.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                dao.delete(deworming);
                return null;
            }
        }.execute();
    }
}
