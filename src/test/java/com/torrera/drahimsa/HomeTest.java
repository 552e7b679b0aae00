/*
 * Robolectric tests for the home screen of both roles. They cover the download that fills the
 * local database, the banner and the two notice texts, the menu grid, the navigation drawer, the
 * options menu, logout, the forced update prompt and the contribution flow. Each test seeds the
 * backend through form posts (post) and Firebase, stores a session with TestBench.logIn, then
 * builds MainActivity and waits for its asynchronous work. id finds server-assigned ids in the
 * backend's tables, await blocks on the database's LiveData, and opened names the screen an
 * activity started next.
 */
package com.torrera.drahimsa;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.google.firebase.database.FirebaseDatabase;
import com.torrera.drahimsa.db.AppDatabase;
import com.torrera.drahimsa.farmer.FarmerProfileActivity;
import com.torrera.drahimsa.farmer.GovBenefitListActivity;
import com.torrera.drahimsa.farmer.GovSchemeListActivity;
import com.torrera.drahimsa.model.Patient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/** The home screen of each role, its downloads, its grid, drawer and menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        TestBench.backend();
    }

    /** What staff or other devices put on the server before the screen opens (form post to the stand-in). */
    static void post(String path, String... pairs) throws IOException {
        // Builds a URL-encoded form body from alternating key and value arguments. Only the values
        // are encoded; keys are written as given. ("a", "x y", "b", "1") gives a=x+y&b=1. An odd
        // number of arguments throws at pairs[i + 1].
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(TestBench.backend().url() + path).openConnection();
        // With output enabled, HttpURLConnection sends the body below as a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(UTF_8));
        }
        // Reading the whole response waits until the server has handled the form, so the data
        // exists before the test goes on. An error status makes getInputStream throw IOException,
        // which fails the test.
        connection.getInputStream().readAllBytes();
    }

    /** The id of the stand-in's row whose key has this value. */
    static String id(String table, String key, String value, String idKey) {
        // Linear scan that returns the first matching row's id as a string, or null when nothing
        // matches. Values are compared with String.equals, so a key stored as a number never
        // matches.
        for (Map<String, Object> row : TestBench.backend().rows(table)) {
            if (value.equals(row.get(key))) {
                return String.valueOf(row.get(idKey));
            }
        }
        return null;
    }

    static <T> T await(LiveData<T> liveData) {
        AtomicReference<T> value = new AtomicReference<>();
        liveData.observeForever(value::set);
        // A null emission counts as not yet loaded, so waitFor keeps polling until a non-null
        // value has been set.
        TestBench.waitFor(() -> value.get() != null);
        return value.get();
    }

    static String opened(Activity activity) {
        Intent intent = TestBench.nextScreen(activity);
        // Null when the activity started no screen, otherwise the target class name.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static Set<String> patientNames() {
        Set<String> names = new HashSet<>();
        // Names go into a set, so animals sharing a name count once.
        for (Patient patient : await(AppDatabase.getInstance(TestBench.app()).getPatientDao().getAll())) {
            names.add(patient.getAnimalName());
        }
        return names;
    }

    /**
     * Unlike FeedBench.home, this builds MainActivity directly. It waits until a download has
     * finished and its label is on screen, so a session must already be stored.
     */
    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBench.waitFor(() -> TestBench.app().getDatabase().getLastDownloaded() > 0 && main.tvLastDownloaded.isShown());
        return main;
    }

    @Test
    public void doctorsHomeStoresListsShowsAdsAndDownloadsTheBranchPageByPage() throws IOException {
        // One owner in branch 2 with 51 animals, all of which must arrive through the page-by-page
        // download checked below.
        post("ahimsa/user/addanimalowner.php", "firstname", "Ravi", "lastname", "Home", "mobile", "9700000601", "branchid", "2");
        // The owner id is read back from the backend's owners table by the mobile used above.
        String ownerId = id("owners", "mobile", "9700000601", "ownerId");
        for (int i = 0; i < 51; i++) {
            post("ahimsa/user/addanimal.php", "ownerid", ownerId, "animalname", "Home cow " + i, "specie", "Bovine");
        }
        post("ahimsa/user/vaccineentry.php", "visitdate", "2024-05-01", "ownerid", ownerId, "branchid", "2", "cow", "3");
        post("ahimsa/user/dewormingentry.php", "visitdate", "2024-05-02", "ownerid", ownerId, "branchid", "2", "cow", "3");
        // The Firebase user and the session share doctor id 601 and branch 2, the branch the owner
        // and the entries were posted to.
        FirebaseDatabase.getInstance().getReference().child("Users").child("601").setValue(Map.of("doctorId", "601", "fullName", "Dr. Home"));
        TestBench.logIn("{\"doctorId\":\"601\",\"branchId\":\"2\",\"fullName\":\"Dr. Home\"}", false);

        MainActivity main = home();

        assertTrue(main.tvLastDownloaded.getText().toString().startsWith("(last data downloaded "));
        assertTrue(TestBench.app().getDatabase().getOwnerCategory().contains("OBC"));
        assertTrue(TestBench.app().getDatabase().getFireUsers().stream().anyMatch(user -> "Dr. Home".equals(user.getFullName())));
        assertEquals(View.VISIBLE, main.rrBanner.getVisibility());
        TestBench.texts(main.viewpager);
        // The texts call before it fills the banner pager, so its image can be found. Tapping the
        // image starts a view intent with the ad's link.
        main.viewpager.findViewById(R.id.iv_banner).performClick();
        assertEquals("https://www.example.com/camp", TestBench.nextIntent(main).getDataString());
        assertTrue(main.tvFirst.getText().toString().contains("Mineral mixture now at every dispensary"));
        assertTrue(main.tvSecond.getText().toString().contains("Call your dispensary for AI services"));

        // Every one of the 51 animals must be in the local database, not just those of a first
        // page.
        Set<String> names = patientNames();
        for (int i = 0; i < 51; i++) {
            assertTrue("Home cow " + i, names.contains("Home cow " + i));
        }
        AppDatabase db = AppDatabase.getInstance(TestBench.app());
        int owner = Integer.parseInt(ownerId);
        // Vaccination and deworming entries are looked up by the owner's numeric id, and each must
        // hold the visit posted for it.
        assertTrue(await(db.getVaccinationDao().getVaccinationsByOwner(owner)).stream().anyMatch(v -> "2024-05-01".equals(v.visitDate)));
        assertTrue(await(db.getDewormingDao().getDewormingsByOwner(owner)).stream().anyMatch(d -> "2024-05-02".equals(d.visitDate)));
        // The branch straw list must contain a straw number the backend serves.
        assertTrue(await(db.getBranchStrawDao().findAll()).stream().anyMatch(straw -> "MUR-3310".equals(straw.straw_number)));
    }

    @Test
    public void answer600ReplacesTheHomeScreenWithTheUpdatePrompt() {
        TestBench.logIn("{\"doctorId\":\"602\",\"branchId\":\"1\",\"fullName\":\"Dr. Old\"}", false);
        // Raising the backend's minimum version code before MainActivity starts makes the screen
        // hide its grid, which is the signal waited for below.
        TestBench.backend().setMinVersionCode(23);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestBench.waitFor(() -> main.rvMenu.getVisibility() == View.GONE);
            MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("Please update your application", prompt.getContentView().getText().toString());
            assertEquals(View.GONE, main.navigationView.getVisibility());
            // Besides hiding the navigation view, the screen locks the drawer closed.
            assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, main.drawer.getDrawerLockMode(GravityCompat.START));
            prompt.getActionButton(DialogAction.POSITIVE).performClick();
            // The positive button opens the app's store page through a market URI.
            assertEquals("market://details?id=com.torrera.drahimsa", TestBench.nextIntent(main).getDataString());
        } finally {
            // finally puts 22 back even when an assertion fails, so the raised minimum does not
            // outlive this test.
            TestBench.backend().setMinVersionCode(22);
        }
    }

    @Test
    public void refreshDownloadsFromTheFirstPageAgainAndUpdatesTheLabel() throws IOException {
        post("ahimsa/user/addanimalowner.php", "firstname", "Sita", "lastname", "Refresh", "mobile", "9700000603", "branchid", "3");
        post("ahimsa/user/addanimal.php", "ownerid", id("owners", "mobile", "9700000603", "ownerId"), "animalname", "Refresh calf", "specie", "Bovine");
        TestBench.logIn("{\"doctorId\":\"603\",\"branchId\":\"3\",\"fullName\":\"Dr. Refresh\"}", false);
        MainActivity main = home();
        long first = TestBench.app().getDatabase().getLastDownloaded();

        // The animal is renamed on the server after the first download, so only a fresh download
        // can bring the new name into the local database.
        post("ahimsa/user/updateanimal.php", "animalid", id("animals", "animalName", "Refresh calf", "animalId"), "animalname", "Refresh heifer");
        main.btnRefresh.performClick();
        assertEquals("Started refreshing", ShadowToast.getTextOfLatestToast());
        // Refresh disables its button while it runs and enables it again when done; the wait below
        // keys on that.
        assertFalse(main.btnRefresh.isEnabled());
        TestBench.waitFor(() -> main.btnRefresh.isEnabled());

        assertTrue(patientNames().contains("Refresh heifer"));
        long again = TestBench.app().getDatabase().getLastDownloaded();
        // A later timestamp shows that refresh ran a whole new download.
        assertTrue(again > first);
        // The label formats the stored time in the default locale and time zone as weekday, day,
        // month, two-digit year and 12-hour time with AM or PM.
        assertEquals("(last data downloaded " + new SimpleDateFormat("EEE dd MMM yy hh:mm a").format(new Date(again)) + ")",
                main.tvLastDownloaded.getText().toString());
    }

    @Test
    public void doctorsGridDrawerAndMenuOpenTheirScreens() {
        TestBench.logIn("{\"doctorId\":\"604\",\"branchId\":\"1\",\"fullName\":\"Dr. Grid\"}", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of("All Patients", "Dashboard", "Animal Owner", "Vet Net", "E-Shop", "Applications Received"), TestBench.texts(main.rvMenu));
        // Null entries are the rows that open no screen directly: Dashboard, and Vet Net, which
        // shows a warning dialog instead.
        String[] screens = {AllPatientsActivity.class.getName(), null, AnimalOwnerListActivity.class.getName(), null,
                ProductListActivity.class.getName(), ApplicationsActivity.class.getName()};
        for (int i = 0; i < screens.length; i++) {
            // Rows are clicked in adapter order, the order asserted above, and each started screen
            // is checked before the next click.
            main.rvMenu.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals("row " + i, screens[i], opened(main));
        }
        // Vet Net warns first; its Ok opens the posts
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(AcademicPostListActivity.class.getName(), opened(main));

        // items and opens are parallel arrays. Each drawer item must be visible for a doctor and
        // open the screen at the same index.
        int[] items = {R.id.nav_profile, R.id.nav_appointments, R.id.nav_reminders, R.id.nav_collection};
        Class<?>[] opens = {ProfileActivity.class, AppointmentsActivity.class, RemindersActivity.class, CollectionActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(main.navigationView.getMenu().findItem(items[i]).isVisible());
            main.navigationView.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(opens[i].getName(), opened(main));
        }
        shadowOf(main).clickMenuItem(R.id.action_sync);
        assertEquals(OfflineDataActivity.class.getName(), opened(main));
    }

    @Test
    public void farmersHomeLoadsTheirUsersAndGridWithoutStaffDrawerItems() {
        FirebaseDatabase.getInstance().getReference().child("Farmers").child("605").setValue(Map.of("ownerId", "605", "firstName", "Gopal"));
        TestBench.logIn("{\"ownerId\":\"605\",\"branchId\":\"1\",\"fullName\":\"Gopal Grid\"}", true);
        MainActivity main = home();
        // The farmer's Firebase record is matched by first name, the field a farmer record
        // carries.
        assertTrue(TestBench.app().getDatabase().getFireUsers().stream().anyMatch(user -> "Gopal".equals(user.getFirstName())));
        assertEquals(View.VISIBLE, main.rrBanner.getVisibility());
        assertEquals(List.of("पशुपालक कट्टा", "माझे पशुधन", "योजनांची माहिती", "सेवा व सुविधा"), TestBench.texts(main.rvMenu));
        Class<?>[] screens = {com.torrera.drahimsa.farmer.community.AcademicPostListActivity.class,
                com.torrera.drahimsa.farmer.animal.AnimalListActivity.class, GovSchemeListActivity.class, GovBenefitListActivity.class};
        for (int i = 0; i < screens.length; i++) {
            main.rvMenu.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(screens[i].getName(), opened(main));
        }
        // These staff items are hidden rather than removed, which is why findItem still returns
        // them for the visibility check.
        for (int item : new int[]{R.id.nav_appointments, R.id.nav_reminders, R.id.nav_collection, R.id.nav_requestDataReg, R.id.nav_help}) {
            assertFalse(main.navigationView.getMenu().findItem(item).isVisible());
        }
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        // For a farmer the profile item opens the farmer profile screen, not ProfileActivity.
        assertEquals(FarmerProfileActivity.class.getName(), opened(main));
    }

    @Test
    public void requestDataRegisterWritesAMailToSupport() {
        TestBench.logIn("{\"doctorId\":\"606\",\"branchId\":\"1\",\"fullName\":\"Dr. Mail\"}", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_requestDataReg, 0);
        // The mail intent arrives wrapped in the started intent's EXTRA_INTENT, so the test
        // unwraps it.
        Intent mail = TestBench.nextIntent(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The scheme-specific part of the data URI is the recipient address.
        assertEquals("support@company.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Request for data register", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() {
        TestBench.logIn("{\"doctorId\":\"607\",\"branchId\":\"1\",\"fullName\":\"Dr. Out\"}", false);
        MainActivity main = home();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Logout starts the login screen and finishes MainActivity; it also clears the logged-in
        // flag and resets the download time to 0.
        assertEquals(LoginActivity.class.getName(), opened(main));
        assertTrue(main.isFinishing());
        assertFalse(TestBench.app().getDatabase().isLoggedIn());
        assertEquals(0, TestBench.app().getDatabase().getLastDownloaded());
    }

    @Test
    @Config(shadows = ShadowBrowser.class)
    public void contributionGoesThroughThePaymentGatewayWhichLeavesItUnpaid() {
        TestBench.logIn("{\"doctorId\":\"608\",\"branchId\":\"1\",\"fullName\":\"Dr. Giver\",\"mobile\":\"9700000608\"}", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.llContribution.performClick();
        Intent open = TestBench.nextScreen(main);
        assertEquals(DonateActivity.class.getName(), open.getComponent().getClassName());

        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class, open).setup().get();
        TestBench.click(donate, R.id.btnSubmit);
        // An empty amount sets an error on the field and starts no screen.
        assertEquals("Enter Amount", donate.etAmount.getError().toString());
        assertNull(TestBench.nextScreen(donate));
        donate.etAmount.setText("500");
        TestBench.click(donate, R.id.btnSubmit);
        Intent pay = TestBench.nextScreen(donate);
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets the name from the stored session as billing_name.
        assertEquals("Dr. Giver", pay.getStringExtra("billing_name"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, pay).setup().get();
        // WebViewActivity finishes on its own once the gateway has answered. Robolectric does not
        // pass results between separately built activities, so the result is handed to
        // DonateActivity by hand.
        TestBench.waitFor(web::isFinishing);
        shadowOf(donate).receiveResult(pay, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());

        List<Map<String, Object>> payments = TestBench.backend().rows("payments");
        // The latest payments row holds the request the gateway received. The declined toast is
        // what DonateActivity shows for the returned result.
        assertEquals("amount=500&currency=INR", payments.get(payments.size() - 1).get("encRequest"));
        assertEquals("Transaction Declined!", ShadowToast.getTextOfLatestToast());
    }
}
