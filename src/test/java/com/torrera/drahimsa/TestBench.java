package com.torrera.drahimsa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.torrera.drahimsa.model.Data;
import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.network.ApiService;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import stubs.backend.BackendStandIn;

/** What the tests share: the backend stand-in, the device id, sessions, and reading a screen. */
public final class TestBench {

    private static BackendStandIn backend;

    private TestBench() {
    }

    /** One backend for the whole run, on the port that the pom's drahimsa.api.url names. */
    public static synchronized BackendStandIn backend() {
        if (backend == null) {
            backend = BackendStandIn.start(Integer.parseInt(System.getProperty("backend.port")));
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
        // Robolectric makes a new App for each test, but two library statics would outlive it: the factory of
        // AndroidViewModels (it keeps the first App) and ButterKnife's click debouncing flag
        resetStatic(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        resetStatic(DebouncingOnClickListener.class, "enabled", true);
        return backend;
    }

    private static void resetStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Stores a session as the login screens do: the profile JSON and the role flag. */
    public static void logIn(String dataJson, boolean farmer) {
        UserData user = new Gson().fromJson("{\"Responsecode\":200,\"Data\":" + dataJson + "}", UserData.class);
        app().getDatabase().saveLoggedInUser(user);
        app().getDatabase().setFarmer(farmer);
    }

    /** Runs the main looper until the condition holds (answers from the stand-in come on it). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a user sees on a laid-out view tree, in order. */
    public static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Clicks a view as the user does and lets the click settle (ButterKnife ignores a click until then). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen this activity started, past BaseActivity's permission requests; null when none. */
    public static Intent nextScreen(Activity activity) {
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null) {
                return started;
            }
        }
        return null;
    }

    /** The next screen or app (a view, mail or dial intent) the activity opened, past BaseActivity's permission requests. */
    public static Intent nextIntent(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /** The value at a Firebase path (Map, String, Boolean..., or null). */
    public static Object firebase(String path) {
        AtomicReference<Object> value = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value.get();
    }

    /**
     * A doctor (login = email, password "secret1") or a farmer (login = mobile) registered with the
     * backend and with this device verified by OTP, as after an earlier sign-in. Returns the profile.
     */
    public static Data knownUser(boolean farmer, String login) {
        ApiService api = app().getApiManager().getApiService();
        String device = Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            if (farmer) {
                api.farmerUserRegister(form("mobile", login, "firstname", "Test", "lastname", "Farmer", "branchid", "1")).execute();
                api.farmerLogin(form("usrname", login, "uuid", device)).execute();
                return api.farmerVerifyDevice(form("otp", backend().lastOtp(login), "uuid", device)).execute().body().getData();
            }
            api.userRegister(form("email", login, "password", "secret1", "firstname", "Test", "lastname", "Doctor",
                    "branchid", "1")).execute();
            api.userLogin(form("usrname", login, "passwrd", "secret1", "uuid", device)).execute();
            return api.verifyDevice(form("otp", backend().lastOtp(login), "uuid", device)).execute().body().getData();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Map<String, String> form(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
