/*
 * Gives callers one shared access point to the case paper DAO taken from AppDatabase.
 * getInstance() creates the instance once under a lock, checking the volatile field before and
 * after locking. insert() and delete() move the database work onto AsyncTask background threads,
 * and getOfflineEntries() passes the DAO's LiveData through unchanged.
 */
package com.torrera.drahimsa.db.casepaper.ipd;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.db.AppDatabase;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class CasePaperIPDRepository {

    CasePaperIPDDao dao;
    private AppDatabase database;
    private static volatile CasePaperIPDRepository instance;
    private static final Object LOCK = new Object();

    public static CasePaperIPDRepository getInstance(Context context) {

        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new CasePaperIPDRepository(context);
                }
            }
        }
        return instance;
    }


    public CasePaperIPDRepository(Context context) {
        database = AppDatabase.getInstance(context);
        dao = database.getIpdCasePaperDao();
        App application = (App) context.getApplicationContext();

    }

    /**
     * Blocks the calling thread on get() until the background insert finishes. If the wait is
     * interrupted or the insert throws, the stack trace is printed and 0 is returned.
     */
    public Long insert(CasePaperIPDEntity entities) {

        long rowId = 0;
        try {
            rowId = new InsertTask(dao).execute(entities).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return rowId;
    }


    /**
     * Starts the delete and returns at once; the caller is not told when or whether it completes.
     */
    public void delete(CasePaperIPDEntity entities) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                dao.delete(entities);
                return null;
            }
        }.execute();

    }

    public LiveData<List<CasePaperIPDEntity>> getOfflineEntries() {
        return dao.getOfflineEntries();
    }

    private static class InsertTask extends AsyncTask<CasePaperIPDEntity, Void, Long> {
        private CasePaperIPDDao dao;

        InsertTask(CasePaperIPDDao dao) {
            this.dao = dao;
        }

        @Override
        protected Long doInBackground(CasePaperIPDEntity... entities) {
            return dao.insert(entities[0]);
        }
    }
}
