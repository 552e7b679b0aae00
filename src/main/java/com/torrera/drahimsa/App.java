/*
 * Application subclass that configures app-wide libraries once at process start and holds the
 * preferences store and API client that screens reach through getDatabase and getApiManager.
 */
package com.torrera.drahimsa;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.prefs.AppPreferences;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import com.jakewharton.threetenabp.AndroidThreeTen;

import io.github.inflationx.viewpump.ViewPump;

public class App extends Application {

    private AppPreferences database;

    private ApiClient apiManager;

    /**
     * Called only from onCreate, so both getters return null until onCreate has run.
     */
    private void initServices() {
        database = new AppPreferences(this);

        apiManager = ApiClient.getInstance(this);
    }

    public synchronized ApiClient getApiManager() {
        return apiManager;
    }

    public synchronized AppPreferences getDatabase() {
        return database;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // ViewPump has to be initialised before any activity inflates views, so that the
        // Calligraphy interceptor can apply the default font to text views that set no fontPath
        // attribute.
        ViewPump.Builder pumpBuilder = ViewPump.builder();
        pumpBuilder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/SourceSansPro-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        ViewPump.init(pumpBuilder.build());

        // Loads the time-zone data for the ThreeTen backport before any code uses its date types.
        AndroidThreeTen.init(this);

        initServices();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
