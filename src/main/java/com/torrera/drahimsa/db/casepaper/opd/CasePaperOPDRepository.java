/*
 * Gives the app one shared access point to the case-paper DAO and runs database writes off the
 * calling thread with AsyncTask. getInstance lazily builds a single repository from the
 * application database. deleteAsync returns at once without a result, while insert blocks until
 * its background task finishes and returns the row ID. getOfflineEntries returns the DAO's
 * LiveData, which does its own querying on Room's executor.
 */
package com.torrera.drahimsa.db.casepaper.opd;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.db.AppDatabase;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class CasePaperOPDRepository {

    /**
     * volatile lets the double-checked locking in getInstance see only a fully constructed
     * repository.
     */
    private static volatile CasePaperOPDRepository instance;
    private static final Object lock = new Object();

    private AppDatabase database;

    CasePaperOPDDao dao;

    public CasePaperOPDRepository(Context context) {
        database = AppDatabase.getInstance(context);
        dao = database.getOpdCasePaperDao();
        App app = (App) context.getApplicationContext();
    }

    /**
     * Only the context from the first call is used to build the instance; contexts passed later
     * are ignored.
     */
    public static CasePaperOPDRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CasePaperOPDRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns immediately, and the caller gets no signal when the delete has finished or whether
     * any row matched.
     */
    public void deleteAsync(CasePaperOPDEntity entity) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                dao.delete(entity);
                return null;
            }
        }.execute();
    }

    public LiveData<List<CasePaperOPDEntity>> getOfflineEntries() {
        return database.getOpdCasePaperDao().getOfflineEntries();
    }

    // Blocks until the background insert finishes; returns 0 if it was interrupted or failed.
    public Long insert(CasePaperOPDEntity entity) {
        try {
            return new InsertTask(dao).execute(entity).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    private static class InsertTask extends AsyncTask<CasePaperOPDEntity, Void, Long> {

        private CasePaperOPDDao dao;

        InsertTask(CasePaperOPDDao dao) {
            this.dao = dao;
        }

        @Override
        protected Long doInBackground(CasePaperOPDEntity... entities) {
            // Only the first entity passed is inserted; any others are ignored.
            return dao.insert(entities[0]);
        }
    }
}
