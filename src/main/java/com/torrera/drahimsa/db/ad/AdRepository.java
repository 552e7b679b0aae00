/*
 * Shared entry point for ad data, built on the shared AppDatabase; getInstance creates one
 * instance on the first call, under a lock.
 */
package com.torrera.drahimsa.db.ad;

import android.content.Context;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.db.AppDatabase;

public class AdRepository {
    private static final Object lock = new Object();
    /**
     * volatile for the same unlocked first check used in AppDatabase.
     */
    private static volatile AdRepository instance;
    private AppDatabase database;

    public AdRepository(Context context) {
        database = AppDatabase.getInstance(context);
        database.getAdDao();
        App app = (App) context.getApplicationContext();
    }

    public static AdRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AdRepository(context);
                }
            }
        }
        return instance;
    }
}
