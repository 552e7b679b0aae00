/*
 * Helpers that set up Vet Net and community test scenes and drive their screens under Robolectric.
 * logIn stores a session through TestBench and writes the matching Firebase user record. post
 * creates a post through the app's own ApiService and returns its id. home, open and started chain
 * screens: each takes the next intent an activity started and builds the activity it names. tap,
 * row, click, yes and swipeOpen act on views and then idle the main looper, so posted work,
 * dialogs and started screens exist before the test checks them. store, stored and photo move a
 * small generated JPEG in and out of Firebase Storage.
 */
package com.torrera.drahimsa;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;
import com.torrera.drahimsa.model.AddAcademicData;
import com.torrera.drahimsa.network.ApiService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** What the Vet Net and farmers' community tests share: posters, posts, the home grid, rows and dialogs. */
final class FeedBench {

    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private FeedBench() {
    }

    /** Signs the user in and stores the Firebase record the login screens write for them. */
    static void logIn(boolean farmer, String id, String name) {
        // The session JSON differs by role: a farmer carries ownerId and firstName, a doctor
        // doctorId and fullName. Both get branch 1 and a mobile made by appending the id, so id
        // "12" gives 982200012.
        TestBench.logIn(farmer ? "{\"ownerId\":\"" + id + "\",\"branchId\":\"1\",\"firstName\":\"" + name + "\",\"mobile\":\"9822000" + id + "\"}"
                : "{\"doctorId\":\"" + id + "\",\"branchId\":\"1\",\"fullName\":\"" + name + "\",\"mobile\":\"9822000" + id + "\"}", farmer);
        // Writing the Firebase record in the same call keeps it in step with the session on id,
        // name and mobile.
        user(farmer, id, name);
    }

    /** A doctor's Users/<id> or a farmer's Farmers/<id> record, as their login writes it. */
    static void user(boolean farmer, String id, String name) {
        // A HashMap copy is needed because Map.of is immutable and putAll adds the role's fields
        // below. The mobile matches the one logIn puts in the session.
        Map<String, Object> record = new HashMap<>(Map.of("mobile", "9822000" + id, "email", "u" + id + "@example.org"));
        if (farmer) {
            record.putAll(Map.of("ownerId", id, "firstName", name, "districtName", "Satara"));
        } else {
            record.putAll(Map.of("doctorId", id, "fullName", name, "district", "pune", "address", "Vet Clinic"));
        }
        // setValue replaces any earlier record under the same id rather than merging into it.
        FirebaseDatabase.getInstance().getReference(farmer ? "Farmers" : "Users").child(id).setValue(record);
    }

    /**
     * Creates a post through the farmer or doctor endpoint of the app's ApiService and returns the
     * post id the response carries. The call runs synchronously with execute(), so the post exists
     * when this returns.
     */
    static String post(boolean farmer, String userId, String title) throws IOException {
        ApiService api = TestBench.app().getApiManager().getApiService();
        // The form is fixed apart from the user and title: posttype is always Experience, and the
        // description is the title plus " details".
        Map<String, String> form = Map.of("userid", userId, "title", title, "description", title + " details",
                "posttype", "Experience", "conclusion", "Keep it clean");
        AddAcademicData added = (farmer ? api.farmerAddAcademic(form) : api.userAddAcademic(form)).execute().body();
        return added.getCaseData().getPostId();
    }

    /** Launcher, then the home grid once the users are read from Firebase. */
    static MainActivity home() {
        // LoginActivity is built first so a stored session makes it forward to MainActivity. The
        // intent it started is then reused to build the home screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(login)).setup().get();
        // Returns only after the Firebase users have been read into the app database, since the
        // grid tests rely on them.
        TestBench.waitFor(() -> TestBench.app().getDatabase().getFireUsers().size() > 0);
        return main;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails with a clear message when the previous screen started nothing.
        assertNotNull("nothing was started", intent);
        // setClass overwrites the intent's target with screen, so extras set by another screen
        // reach the class the test names.
        return Robolectric.buildActivity(screen, intent.setClass(TestBench.app(), screen)).setup().get();
    }

    /** The next screen the activity started (BaseActivity's permission requests left out). */
    static Intent started(Activity activity) {
        // Idling the main looper first runs the posted work that starts the next screen; without
        // it the intent might not be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
        return TestBench.nextIntent(activity);
    }

    static MaterialDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if the newest dialog is not a MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void yes() {
        // Presses the positive button of the newest dialog; the idle afterwards lets the action's
        // effects land.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing this text under root, or the row of a list that holds it. */
    static void tap(View root, String text) {
        TestBench.texts(root);
        View view = find(root, text);
        assertNotNull(text + " not shown", view);
        // Climbs from the matching TextView to the first clickable ancestor, so tapping a label
        // inside a row clicks the row. It stops below a RecyclerView so the list itself is never
        // clicked. If no clickable ancestor is found, the click goes to the topmost view reached.
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The search starts at the dialog window's decor view, because dialog content is not under
        // any activity's views.
        tap(dialog.getWindow().getDecorView(), text);
    }

    static View find(View root, String text) {
        // Depth-first search that returns the first shown TextView whose text equals text exactly.
        // Hidden views are skipped, so text on a gone view never matches.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row whose title is this. */
    static View row(RecyclerView list, String title) {
        TestBench.texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a tvTitle view are passed over instead of failing the lookup.
            TextView tvTitle = list.getChildAt(i).findViewById(R.id.tvTitle);
            if (tvTitle != null && title.equals(tvTitle.getText().toString())) return list.getChildAt(i);
        }
        // The failure message lists every text the list shows, to make a wrong title easy to spot.
        throw new AssertionError(title + " not listed in " + TestBench.texts(list));
    }

    static void click(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the row's surface to the left as a finger would; true when it stays open. */
    static boolean swipeOpen(View row) {
        ViewGroup swipe = row.findViewById(R.id.swipeLayout);
        // The surface is taken to be the last child, the one drawn on top of the row's other
        // children.
        View surface = swipe.getChildAt(swipe.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        float y = swipe.getHeight() / 2f;
        // The finger lands 20 pixels inside the right edge, then moves left 60 pixels every 50 ms
        // for ten steps, ending 600 pixels further left at t+500. The UP at t+600 is at width-620,
        // the same point as the last move.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, swipe.getWidth() - 20, y, 0));
        for (int step = 1; step <= 10; step++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 50, MotionEvent.ACTION_MOVE, swipe.getWidth() - 20 - step * 60, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, swipe.getWidth() - 620, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // A negative left edge means the surface is still shifted left after the finger lifted,
        // that is, the row stayed open.
        return surface.getLeft() < 0;
    }

    static boolean stored(String path) {
        // Long.MAX_VALUE sets no size limit. isSuccessful is read without waiting, so this is true
        // only if the download task has already finished and succeeded.
        return FirebaseStorage.getInstance().getReference().child(path).getBytes(Long.MAX_VALUE).isSuccessful();
    }

    /** Puts a picture into Firebase Storage, as an earlier upload did. */
    static void store(String path) throws IOException {
        UploadTask upload = FirebaseStorage.getInstance().getReference().child(path).putFile(Uri.fromFile(photo("stored.jpg")));
        // putFile runs as a task, so the helper waits until it completes, whether it succeeded or
        // not.
        TestBench.waitFor(upload::isComplete);
    }

    /** A picture on the device, as the gallery hands it over. */
    static File photo(String name) throws IOException {
        // The file goes into the app cache directory and is overwritten when the same name is
        // reused.
        File file = new File(TestBench.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 bitmap compressed as JPEG at quality 90 gives a small but real
            // image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
