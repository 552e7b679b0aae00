package com.torrera.drahimsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torrera.drahimsa.TestBench.form;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torrera.drahimsa.db.AppDatabase;
import com.torrera.drahimsa.db.dao.VaccinationRepository;
import com.torrera.drahimsa.db.deworming.DewormingRepository;
import com.torrera.drahimsa.model.Deworming;
import com.torrera.drahimsa.model.VaccinationModel;
import com.torrera.drahimsa.network.ApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.MultipartBody;
import stubs.backend.BackendStandIn;

/** An owner's vaccination and deworming visits, from All Patients, online and offline. */
@RunWith(RobolectricTestRunner.class)
public class VaccinationDewormingTest {

    /**
     * Seeded from the clock so names and mobile numbers differ between runs on the shared backend;
     * e.g. seq 123456 gives the ten-digit mobile 9100123456.
     */
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() % 1_000_000L);
    private BackendStandIn backend;
    private ApiService api;
    /**
     * name is unique per test and is how the owner is found on the backend and in All Patients;
     * ownerId is read back from the backend.
     */
    private String name, ownerId;
    /**
     * Newest first, because open adds at index 0, so tearDown closes the latest screens before the
     * ones that launched them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Saved by online(false) and re-added by online(true); online(true) relies on an earlier
     * online(false) having filled them.
     */
    private static Network[] networks;
    private static NetworkInfo[] infos;

    @Before
    public void setUp() throws IOException {
        // Must come first: it also resets the device id and the library statics that a previous
        // test's App would have left behind.
        backend = TestBench.backend();
        // The session's doctor id 7 is the doctorId the add screens send, regardless of the id
        // used when seeding entries.
        TestBench.logIn("{\"doctorId\":\"7\",\"branchId\":\"3\",\"fullName\":\"Dr. Test\"}", false);
        api = TestBench.app().getApiManager().getApiService();
        name = "visits" + SEQ.incrementAndGet();
        api.addAnimalOwner(form("firstname", name, "lastname", "Patil", "mobile", "9" + (100000000L + SEQ.get()),
                "address", "Ward 4", "branchid", "3")).execute();
        // get() fails the test if the owner row with this unique first name was not stored.
        ownerId = String.valueOf(backend.rows("owners").stream().filter(o -> name.equals(o.get("firstName"))).findFirst().get().get("ownerId"));
        api.addAnimal(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("animalname", "Gauri")
                .addFormDataPart("ownerid", ownerId).addFormDataPart("specie", "Bovine").addFormDataPart("breed", "Gir").addFormDataPart("gender", "Female")
                .build()).execute();
    }

    /**
     * Idling after the click lets the handlers and any dialogs it posts run before the next step.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails fast if another screen was started; with no started screen the intent is null and the
     * lookup throws.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = TestBench.nextScreen(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, resume and makes the activity visible, as a launch would.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, screen);
        return screen.get();
    }

    /** Closes the screens, so that they stop observing the database the next tests write. */
    @After
    public void tearDown() {
        opened.forEach(ActivityController::close);
    }

    private <T extends Activity> T edit(Activity list, Class<T> type, View row) {
        click(row.findViewById(R.id.llEdit));
        return next(list, type);
    }

    /**
     * The first texts call measures and lays out the whole list, so its children exist before each
     * row is searched; the error shows what was visible.
     */
    private static View row(RecyclerView list, String text) {
        TestBench.texts(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (TestBench.texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) return list.getChildAt(i);
        throw new AssertionError(text + " not in " + TestBench.texts(list));
    }

    /** Launcher -> home grid "All Patients" -> the tab -> this owner's row -> the owner's visits. */
    private <T extends Activity> T openVisits(String tab, Class<T> type) {
        // Opened without an intent, the login screen finds the stored session and moves straight
        // on to MainActivity.
        MainActivity main = next(open(LoginActivity.class, null), MainActivity.class);
        TestBench.waitFor(() -> main.rvMenu.getAdapter() != null);
        click(row(main.rvMenu, "All Patients"));
        AllPatientsActivity all = next(main, AllPatientsActivity.class);
        // Waits until the owner registered in setUp is among the loaded patients.
        TestBench.waitFor(() -> all.patients != null && all.patients.stream().anyMatch(p -> name.equals(p.getFirstName())));
        // Selects the tab whose title equals the requested text; nothing is selected if no title
        // matches.
        for (int i = 0; i < all.tabs.getTabCount(); i++) if (tab.equals(all.tabs.getTabAt(i).getText())) all.tabs.getTabAt(i).select();
        // each page of patients that reaches Room redraws the tab unfiltered: search again until the search holds
        for (int i = 0; i < 20 && (i == 0 || all.recyclerView.getAdapter().getItemCount() != 1); i++) {
            all.etSearch.setText(name);
            TestBench.waitFor(() -> all.recyclerView.getAdapter().getItemCount() == 1);
        }
        // The row's create button opens the visits list for the selected tab, whose class is
        // checked by next.
        click(row(all.recyclerView, name).findViewById(R.id.btnCreate));
        return next(all, type);
    }

    /** The backend's (first) entry for this owner. */
    private Map<String, Object> saved(String table) {
        // The first row of that table belonging to this owner; get() fails if the backend has
        // none.
        return backend.rows(table).stream().filter(r -> ownerId.equals(r.get("ownerId"))).findFirst().get();
    }

    private static List<String> dates(RecyclerView list) {
        // Keeps only dd-MM-yyyy texts, sorted as strings, so the day decides the order before
        // month and year; in the deworming test, day 02 of a later month sorts ahead of day 11.
        return TestBench.texts(list).stream().filter(t -> t.matches("\\d\\d-\\d\\d-\\d{4}")).sorted().collect(Collectors.toList());
    }

    /**
     * Returns the first column of the first row, or null when the query finds no row; the cursor
     * is closed either way.
     */
    private static String one(String sql, String... args) {
        try (Cursor c = AppDatabase.getInstance(TestBench.app()).getOpenHelper().getReadableDatabase().query(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Takes the device's networks away, or gives them back. */
    private static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) TestBench.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Restoring re-adds each saved network together with the info captured for it at the same
        // index.
        if (on) for (int i = 0; i < networks.length; i++) shadowOf(cm).addNetwork(networks[i], infos[i]);
        else {
            // The current networks and their infos are captured before clearing, so online(true)
            // can put back exactly these.
            networks = cm.getAllNetworks();
            infos = new NetworkInfo[networks.length];
            for (int i = 0; i < networks.length; i++) infos[i] = cm.getNetworkInfo(networks[i]);
            shadowOf(cm).clearAllNetworks();
        }
    }

    /**
     * DatePicker months count from zero, so month 5 is saved as 06 and month 0 as 01.
     */
    private static void pickDate(View field, int year, int month, int day) {
        click(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Deletes a row and confirms, once the list has stopped redrawing: it is rebuilt on each answer
     * that reaches Room, and a confirmation for a row that was redrawn meanwhile finds no row.
     */
    private static void delete(RecyclerView list, String date) {
        // Waits until the adapter object stays the same for a whole settle period of about half a
        // second, 50 parks of 10 ms each idling the looper.
        for (RecyclerView.Adapter<?> seen = null; seen != list.getAdapter(); ) {
            seen = list.getAdapter();
            for (int i = 0; i < 50; i++) {
                LockSupport.parkNanos(10_000_000L);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        click(row(list, date).findViewById(R.id.llDelete));
        // The deletion happens only after the confirmation dialog's positive button is clicked.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    private static void pickMedicine(AutoCompleteTextView field, String typed) {
        // The search holds when the field's filtered adapter offers exactly one medicine.
        BooleanSupplier found = () -> field.getAdapter() != null && field.getAdapter().getCount() == 1;
        // a medicines update from Room brings an unfiltered list: type again until the search holds
        for (int i = 0; i < 20 && (i == 0 || !found.getAsBoolean()); i++) {
            field.setText(typed);
            TestBench.waitFor(found);
        }
        // A detached ListView carrying the field's adapter lets the item listener be called for
        // position 0, the only match, without showing the dropdown.
        ListView popup = new ListView(field.getContext());
        popup.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(popup, null, 0, 0);
    }

    // ---- vaccination ----

    @Test
    public void ownersVaccinationsComeFromTheServerIntoRoomWithMedicineNames() throws IOException {
        // Seeded with doctor 9 and medicine ids 4 then 1; the list must show both names in that
        // order, joined by a comma.
        api.vaccineEntry(form("ownerid", ownerId, "branchid", "3", "doctorid", "9", "animalid", "", "visitdate", "2024-05-02",
                "medicineids", "4,1", "batchnumber", "B-17", "vaccineexpirydate", "2026-01-31", "totalanimals", "3",
                "wastagequantity", "1", "fees", "120")).execute();
        VaccinationListActivity list = openVisits("Vaccination", VaccinationListActivity.class);
        // Entries reach the list only after the server answer is stored in Room, so the test waits
        // for the medicine names.
        TestBench.waitFor(() -> TestBench.texts(list.recyclerView).contains("FMD Vaccine, Oxytetracycline"));
        List<String> seen = TestBench.texts(list.recyclerView);
        // Dates are shown day first and fees with a rupee sign, unlike the stored year-first
        // values.
        assertTrue(seen.toString(), seen.containsAll(List.of("FMD Vaccine, Oxytetracycline", "02-05-2024", "31-01-2026", "\u20B9 120")));
        // The server entry is kept in Room as an online row with its batch number.
        assertEquals("B-17", one("SELECT batch FROM VaccinationModel WHERE ownerId=? AND isOffline=0", ownerId));

        shadowOf(list).clickMenuItem(R.id.action_add);
        AddVaccinationActivity add = next(list, AddVaccinationActivity.class);
        // The add screen is opened for the same owner whose list it came from.
        assertEquals(ownerId, add.patient.getOwnerId());
    }

    @Test
    public void addingAVisitChecksEachFieldInOrderAndSendsTheTotalAsFees() {
        VaccinationListActivity list = openVisits("Vaccination", VaccinationListActivity.class);
        shadowOf(list).clickMenuItem(R.id.action_add);
        AddVaccinationActivity add = next(list, AddVaccinationActivity.class);
        // Fees are cleared so the empty-fees check is reached later; they are refilled from the
        // animal total.
        add.etFees.setText("");
        click(add.btnSave);
        // Each save stops at the first empty field, in this order: visit date, batch, expiry,
        // wastage, then fees.
        assertEquals("Select Visit Date", String.valueOf(add.etVisitDate.getError()));
        pickDate(add.etVisitDate, 2024, 5, 9);
        click(add.btnSave);
        assertEquals("Enter Batch Number", String.valueOf(add.etBatchNumber.getError()));
        add.etBatchNumber.setText("B-21");
        click(add.btnSave);
        assertEquals("Select Vaccine Expiry Date", String.valueOf(add.etVaccineExpiryDate.getError()));
        pickDate(add.etVaccineExpiryDate, 2030, 0, 31);
        click(add.btnSave);
        assertEquals("Enter Wastage Quantity", String.valueOf(add.etWastageQuantity.getError()));
        add.etWastageQuantity.setText("2");
        click(add.btnSave);
        assertEquals("Enter Fees", String.valueOf(add.etFees.getError()));
        // The animal count fields accept digits only.
        assertEquals(InputType.TYPE_CLASS_NUMBER, add.etGoat.getInputType());
        add.etGoat.setText("3");
        add.etCow.setText("2");
        assertEquals("Total Animals: 5", add.tvTotalAnimals.getText().toString());
        // Goat 3 plus cow 2 gives a total of 5, and fees follow the total as 5.
        assertEquals("5", add.etFees.getText().toString());
        // Selecting FMD sends medicine id 4, as the expected values below show.
        pickMedicine(add.etType, "FMD");
        click(add.btnSave);
        TestBench.waitFor(add::isFinishing);
        Map<String, Object> sent = saved("vaccinations");
        // doctorId 7 comes from the session; the visit date is June because month 5 was picked.
        assertEquals(List.of("2024-06-09", "B-21", "2030-01-31", "5", "5", "3", "4", "7"), List.of(sent.get("visitDate"), sent.get("batch"),
                sent.get("vaccineExpiryDate"), sent.get("totalAnimals"), sent.get("fees"), sent.get("goat"), sent.get("medicineIds"), sent.get("doctorId")));
    }

    @Test
    public void aServerVisitIsEditedOnlineOnlyAndAnOfflineVisitStaysInRoom() throws IOException {
        api.vaccineEntry(form("ownerid", ownerId, "branchid", "3", "doctorid", "7", "animalid", "", "visitdate", "2024-05-02", "medicineids", "",
                "batchnumber", "B-17", "vaccineexpirydate", "2026-01-31", "wastagequantity", "1", "fees", "1", "cow", "1")).execute();
        VaccinationListActivity list = openVisits("Vaccination", VaccinationListActivity.class);
        TestBench.waitFor(() -> list.recyclerView.getAdapter() != null);
        AddVaccinationActivity edit = edit(list, AddVaccinationActivity.class, row(list.recyclerView, "02-05-2024"));
        // On edit the visit date field cannot take focus, so it cannot be changed.
        assertFalse(edit.etVisitDate.isFocusable());
        edit.etCow.setText("4");
        click(edit.btnSave);
        TestBench.waitFor(edit::isFinishing);
        // Only cow was set on the server entry, so changing cow to 4 makes the total 4.
        assertEquals("4", saved("vaccinations").get("totalAnimals"));

        online(false);
        edit = edit(list, AddVaccinationActivity.class, row(list.recyclerView, "02-05-2024"));
        edit.etCow.setText("9");
        click(edit.btnSave);
        // Entries that exist on the server refuse offline edits, and the screen stays open.
        assertEquals("An entry saved on the server cannot be edited without internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        shadowOf(list).clickMenuItem(R.id.action_add);
        AddVaccinationActivity add = next(list, AddVaccinationActivity.class);
        // Month 6 gives a July visit date, which the Room query below looks for.
        pickDate(add.etVisitDate, 2024, 6, 1);
        add.etBatchNumber.setText("B-30");
        pickDate(add.etVaccineExpiryDate, 2030, 0, 1);
        add.etWastageQuantity.setText("0");
        add.etSheep.setText("6");
        click(add.btnSave);
        // An offline save finishes the screen at once, with no server round trip.
        assertTrue(add.isFinishing());
        String where = " FROM VaccinationModel WHERE ownerId=? AND visitDate='2024-07-01'";
        // Stored in Room with isOffline 1 and a total of 6 sheep.
        assertEquals("1|6", one("SELECT isOffline || '|' || totalAnimals" + where, ownerId));
        TestBench.waitFor(() -> TestBench.texts(list.recyclerView).contains("01-07-2024"));

        online(true);
        edit = edit(list, AddVaccinationActivity.class, row(list.recyclerView, "01-07-2024"));
        edit.etSheep.setText("8");
        click(edit.btnSave);
        // Even online, an entry created offline is updated only in Room and stays flagged offline.
        assertEquals("1|8", one("SELECT isOffline || '|' || totalAnimals" + where, ownerId));
        // Nothing from the offline entry reached the backend.
        assertTrue(backend.rows("vaccinations").stream().noneMatch(r -> "2024-07-01".equals(r.get("visitDate"))));
    }

    @Test
    public void deletingRemovesAnOfflineVisitFromRoomAndAServerVisitThroughTheServer() throws IOException {
        api.vaccineEntry(form("ownerid", ownerId, "branchid", "3", "doctorid", "7", "animalid", "", "visitdate", "2024-05-02",
                "medicineids", "", "fees", "1")).execute();
        for (String date : new String[]{"2024-07-01", "2024-07-02"}) {
            VaccinationModel offline = new VaccinationModel();
            offline.setOwnerId(ownerId);
            offline.setVisitDate(date);
            offline.setOffline(true);
            // Written straight into Room as offline entries, bypassing the server.
            VaccinationRepository.getInstance(TestBench.app()).insert(offline);
        }
        VaccinationListActivity list = openVisits("Vaccination", VaccinationListActivity.class);
        TestBench.waitFor(() -> TestBench.texts(list.recyclerView).containsAll(List.of("02-05-2024", "01-07-2024", "02-07-2024")));
        delete(list.recyclerView, "01-07-2024");
        // The offline entry disappears from the list without a server call.
        TestBench.waitFor(() -> !TestBench.texts(list.recyclerView).contains("01-07-2024"));
        assertEquals(List.of("02-05-2024", "02-07-2024"), dates(list.recyclerView));

        delete(list.recyclerView, "02-05-2024");
        TestBench.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Vaccination entry deleted successfully", ShadowToast.getTextOfLatestToast());
        // The backend keeps the server entry and marks it deleted with "1".
        assertEquals("1", saved("vaccinations").get("isDeleted"));
        TestBench.waitFor(() -> !TestBench.texts(list.recyclerView).contains("02-05-2024"));
        assertEquals(List.of("02-07-2024"), dates(list.recyclerView));
        // Room keeps no row for the deleted server entry.
        assertNull(one("SELECT treatmentId FROM VaccinationModel WHERE ownerId=? AND visitDate='2024-05-02'", ownerId));
    }

    // ---- deworming ----

    @Test
    public void ownersDewormingsComeFromTheServerIntoRoomWithTypeAndMedicineNames() throws IOException {
        // Medicine id 3 is expected to appear in the list by name.
        api.userDewormingEntry(form("ownerid", ownerId, "branchid", "3", "doctorid", "9", "animalid", "", "visitdate", "2024-04-11",
                "medicineids", "3", "dewormingtype", "Endoparasite", "totalanimals", "4", "fees", "40")).execute();
        DewormingListActivity list = openVisits("Deworming", DewormingListActivity.class);
        TestBench.waitFor(() -> TestBench.texts(list.recyclerView).contains("Albendazole"));
        List<String> seen = TestBench.texts(list.recyclerView);
        // The list shows the total animals of 4 as plain text next to the type and fees.
        assertTrue(seen.toString(), seen.containsAll(List.of("11-04-2024", "Endoparasite", "Albendazole", "4", "\u20B9 40")));
        assertEquals("Endoparasite", one("SELECT type FROM Deworming WHERE ownerId=? AND isOffline=0", ownerId));

        shadowOf(list).clickMenuItem(R.id.action_add);
        assertEquals(ownerId, next(list, AddDewormingActivity.class).patient.getOwnerId());
    }

    @Test
    public void addingADewormingChecksDateThenFeesAndSendsTypeAndTotal() {
        DewormingListActivity list = openVisits("Deworming", DewormingListActivity.class);
        shadowOf(list).clickMenuItem(R.id.action_add);
        AddDewormingActivity add = next(list, AddDewormingActivity.class);
        // Deworming checks only the visit date and then fees, unlike the five vaccination checks.
        add.etFees.setText("");
        click(add.btnSave);
        assertEquals("Select Visit Date", String.valueOf(add.etVisitDate.getError()));
        pickDate(add.etVisitDate, 2024, 3, 20);
        click(add.btnSave);
        assertEquals("Enter Fees", String.valueOf(add.etFees.getError()));
        add.etBuffalo.setText("2");
        add.etCalf.setText("5");
        // Buffalo 2 plus calf 5 gives a total of 7, which is also sent as fees.
        assertEquals("Total Animals: 7", add.tvTotalAnimals.getText().toString());
        // Choosing both sends the two types joined with a plus sign.
        click(add.rbBoth);
        pickMedicine(add.etType, "Albendazole");
        click(add.btnSave);
        TestBench.waitFor(add::isFinishing);
        Map<String, Object> sent = saved("dewormings");
        // The deworming table stores its total under the lower-case key totalanimals, unlike
        // vaccination's totalAnimals.
        assertEquals(List.of("2024-04-20", "Endoparasite+Ectoparasite", "7", "7", "2", "3", "7"), List.of(sent.get("visitDate"), sent.get("type"),
                sent.get("totalanimals"), sent.get("fees"), sent.get("buffalo"), sent.get("medicineIds"), sent.get("doctorId")));
    }

    @Test
    public void aServerDewormingIsEditedOnlineOnlyAndOfflineVisitsGoToRoom() throws IOException {
        api.userDewormingEntry(form("ownerid", ownerId, "branchid", "3", "doctorid", "7", "animalid", "", "visitdate", "2024-04-11",
                "medicineids", "", "dewormingtype", "Ectoparasite", "fees", "1", "goat", "1")).execute();
        DewormingListActivity list = openVisits("Deworming", DewormingListActivity.class);
        TestBench.waitFor(() -> list.recyclerView.getAdapter() != null);
        AddDewormingActivity edit = edit(list, AddDewormingActivity.class, row(list.recyclerView, "11-04-2024"));
        // The edit screen preselects the type already saved on the server.
        assertTrue(edit.rbEctoparasite.isChecked());
        click(edit.rbEndoparasite);
        click(edit.btnSave);
        TestBench.waitFor(edit::isFinishing);
        assertEquals("Endoparasite", saved("dewormings").get("type"));

        online(false);
        edit = edit(list, AddDewormingActivity.class, row(list.recyclerView, "11-04-2024"));
        // Saving unchanged is refused offline as well, since the entry exists on the server.
        click(edit.btnSave);
        assertEquals("An entry saved on the server cannot be edited without internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        shadowOf(list).clickMenuItem(R.id.action_add);
        AddDewormingActivity add = next(list, AddDewormingActivity.class);
        pickDate(add.etVisitDate, 2024, 6, 3);
        add.etPoultry.setText("12");
        click(add.rbEctoparasite);
        click(add.btnSave);
        assertTrue(add.isFinishing());
        // The offline entry is stored in Room with 12 poultry and the chosen type.
        assertEquals("1|12|Ectoparasite", one("SELECT isOffline || '|' || totalanimals || '|' || type FROM Deworming WHERE ownerId=? AND visitDate='2024-07-03'", ownerId));
        TestBench.waitFor(() -> TestBench.texts(list.recyclerView).contains("03-07-2024"));
        // The offline deworming was not sent to the backend.
        assertTrue(backend.rows("dewormings").stream().noneMatch(r -> "2024-07-03".equals(r.get("visitDate"))));
    }

    @Test
    public void deletingRemovesAnOfflineDewormingFromRoomAndAServerOneThroughTheServer() throws IOException {
        api.userDewormingEntry(form("ownerid", ownerId, "branchid", "3", "doctorid", "7", "animalid", "", "visitdate", "2024-04-11",
                "medicineids", "", "fees", "1")).execute();
        for (String date : new String[]{"2024-07-01", "2024-07-02"}) {
            Deworming offline = new Deworming();
            offline.setOwnerId(ownerId);
            offline.setVisitDate(date);
            offline.setOffline(true);
            DewormingRepository.getInstance(TestBench.app()).insert(offline);
        }
        DewormingListActivity list = openVisits("Deworming", DewormingListActivity.class);
        // Waits until both offline entries and the server entry are listed.
        TestBench.waitFor(() -> dates(list.recyclerView).size() == 3);
        delete(list.recyclerView, "01-07-2024");
        TestBench.waitFor(() -> dates(list.recyclerView).size() == 2);
        // The string sort puts day 02 of the later month ahead of day 11.
        assertEquals(List.of("02-07-2024", "11-04-2024"), dates(list.recyclerView));

        delete(list.recyclerView, "11-04-2024");
        TestBench.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Deworming entry deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("1", saved("dewormings").get("isDeleted"));
        TestBench.waitFor(() -> dates(list.recyclerView).size() == 1);
        assertEquals(List.of("02-07-2024"), dates(list.recyclerView));
        // Room holds no row for the server entry once it has been deleted.
        assertNull(one("SELECT treatmentId FROM Deworming WHERE ownerId=? AND visitDate='2024-04-11'", ownerId));
    }
}
