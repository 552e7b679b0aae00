/*
 * Gives the app one shared access point to BranchStraw storage. getInstance lazily builds a single
 * repository around the app database's BranchStraw DAO. Reads hand back the DAO's LiveData, while
 * insertBranchStraws runs the batch insert on an AsyncTask and blocks its caller until the insert
 * ends.
 */
package com.torrera.drahimsa.db.branchstraw;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.db.AppDatabase;
import com.torrera.drahimsa.model.BranchStraw;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class BranchStrawRepository {

    /**
     * volatile makes a thread that sees a non-null instance also see a fully built repository.
     */
    private static volatile BranchStrawRepository instance;
    private static final Object lock = new Object();
    private AppDatabase database;

    BranchStrawDao dao;

    public BranchStrawRepository(Context context){
        this.database = AppDatabase.getInstance(context);
        this.dao = database.getBranchStrawDao();
        App app = (App) context.getApplicationContext();
    }
    public static BranchStrawRepository getInstance(Context context){
        if(instance == null){
            synchronized (lock) {
                // Checked again under the lock, so two threads that both saw null still build one
                // repository; contexts passed later are ignored.
                if (instance == null) {
                    instance = new BranchStrawRepository(context);
                }
            }
        }
        return instance;
    }

    public LiveData<List<BranchStraw>> getBranchStraws(){
        return database.getBranchStrawDao().findAll();
    }

    public void insertBranchStraws(List<BranchStraw> straws){
        try {
            // get() waits for doInBackground, so the rows are committed or rolled back before this
            // returns. A failure inside the insert surfaces as ExecutionException and is only
            // printed.
            new InsertBranchStrawsTask(dao, straws).execute(new BranchStraw[0]).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that catching InterruptedException cleared.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    private static class InsertBranchStrawsTask extends AsyncTask<BranchStraw, Void, Void>
    {
        private BranchStrawDao dao;
        private List<BranchStraw> straws;

        InsertBranchStrawsTask(BranchStrawDao dao, List<BranchStraw> straws)
        {
            this.dao = dao;
            this.straws = straws;
        }

        @Override
        protected Void doInBackground(BranchStraw... params)
        {
            dao.insertAll(straws);
            return null;
        }
    }
}
