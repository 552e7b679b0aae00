/*
 * Base for the app's screens: onCreate inflates the layout a subclass names through getLayoutId,
 * binds its views, caches the App, a NetworkChecker and the activity context, and asks for runtime
 * permissions on Android 6.0 and later. Subclasses add Retrofit calls to activeTasks and Firebase
 * listeners to the two maps; onDestroy unbinds the views, cancels those calls and detaches those
 * listeners.
 */
package com.torrera.drahimsa;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.torrera.drahimsa.util2.NetworkChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import retrofit2.Call;

public abstract class BaseActivity extends AppCompatActivity {

    public App app;
    public NetworkChecker connectivity;
    public Context context;
    /**
     * Calls in this list that have already been executed are cancelled in onDestroy.
     */
    public List<Call> activeTasks = new ArrayList<>();
    /**
     * Keyed by reference, so a second listener put for the same reference replaces the first, and
     * only the one left in the map is removed on destroy.
     */
    HashMap<DatabaseReference, ChildEventListener> childListeners;
    HashMap<DatabaseReference, ValueEventListener> valueListeners;
    private Unbinder unbinder;

    public void requestPermissions() {
        // Request code 1 identifies this batch in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.SEND_SMS,
                android.Manifest.permission.READ_PHONE_STATE
        }, 1);

    }

    protected abstract int getLayoutId();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context for ViewPump before any view exists, so inflation in onCreate
        // goes through it.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, since binding looks up views in the inflated layout.
        unbinder = ButterKnife.bind(this);
        app = (App) getApplication();
        context = this;
        connectivity = new NetworkChecker(this);
        // The maps exist only after this super call, so subclasses register listeners after
        // calling super.onCreate.
        valueListeners = new HashMap<>();
        childListeners = new HashMap<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, so they read as null from here on.
        unbinder.unbind();
        if (activeTasks.size() > 0) {
            for (Call task : activeTasks) {
                // Only calls already handed to execute or enqueue are cancelled; null entries are
                // skipped.
                if (task != null && task.isExecuted()) {
                    task.cancel();
                }
            }
        }

        if (valueListeners != null && valueListeners.size() > 0) {
            for (Map.Entry<DatabaseReference, ValueEventListener> entry : valueListeners.entrySet()) {
                // A DatabaseReference is a Query, so the key can detach the listener it was
                // registered with.
                Query ref = entry.getKey();
                ValueEventListener listener = entry.getValue();
                if (listener != null && ref != null) {
                    ref.removeEventListener(listener);
                }
            }
        }

        if (childListeners != null && childListeners.size() > 0) {
            for (Map.Entry<DatabaseReference, ChildEventListener> entry : childListeners.entrySet()) {
                Query ref = entry.getKey();
                ChildEventListener listener = entry.getValue();
                if (listener != null && ref != null) {
                    ref.removeEventListener(listener);
                }
            }
        }
    }
}
