package com.torrera.drahimsa;

import android.app.Application;

import androidx.appcompat.app.g_2;

import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.prefs.AppPreferences;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import l.a.a.a.f;

public class App extends Application {

    private AppPreferences database;

    private ApiClient apiManager;

    /**
     * Called once from onCreate, after the font setup. These are the only places where both fields
     * are assigned.
     */
    private void initServices() {
        database = new AppPreferences(this);

        apiManager = ApiClient.getInstance(this);
    }

    /**
     * The getters are synchronized, but the fields are written only during onCreate.
     */
    public synchronized ApiClient getApiManager() {
        return apiManager;
    }

    public synchronized AppPreferences getDatabase() {
        return database;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        f.a pumpBuilder = f.c();
        // Inflated views use this default font unless the layout sets the fontPath attribute.
        pumpBuilder.a(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/SourceSansPro-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        f.e(pumpBuilder.b());

        h.e.a.a.a(this);

        initServices();

        g_2.z(true);
    }
}
