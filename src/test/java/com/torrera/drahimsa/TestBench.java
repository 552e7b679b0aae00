package com.torrera.drahimsa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torrera.drahimsa.model.UserData;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
        return backend;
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
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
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
}
