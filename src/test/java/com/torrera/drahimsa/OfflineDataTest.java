/*
 * Robolectric tests that save offline OPD and IPD case papers, vaccinations and dewormings into
 * Room through the view models, then open OfflineDataActivity to check its four tabs, its Sync
 * menu item and its delete icons against the backend that TestBench serves. setUp logs in a doctor
 * of branch 14, empties Room, and registers one owner and one animal on that backend; the offline
 * helpers put those ids on the records they save. clearRoom runs again after each test. Room is
 * read through `now`, which waits for a LiveData's first value. Screen checks wait with
 * TestBench.waitFor, because the lists and the uploads change only after the test's own call has
 * returned.
 */
package com.torrera.drahimsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torrera.drahimsa.db.AppDatabase;
import com.torrera.drahimsa.db.casepaper.ipd.CasePaperIPDEntity;
import com.torrera.drahimsa.db.casepaper.opd.CasePaperOPDEntity;
import com.torrera.drahimsa.model.Deworming;
import com.torrera.drahimsa.model.VaccinationModel;
import com.torrera.drahimsa.network.ApiService;
import com.torrera.drahimsa.viewmodel.DewormingEntryViewModel;
import com.torrera.drahimsa.viewmodel.IpdCasePaperViewModel;
import com.torrera.drahimsa.viewmodel.OpdCasePaperViewModel;
import com.torrera.drahimsa.viewmodel.RecordsViewModel;
import com.torrera.drahimsa.viewmodel.VaccinationEntryViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MultipartBody;

/** The offline records the case-paper and vaccination/deworming screens keep, reviewed, uploaded or discarded. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDataTest {

    /**
     * Static, so it keeps counting across tests in one run and each setUp registers a fresh mobile
     * number; the first test gets 1, padded by %05d to "00001", giving "9614000001".
     */
    private static int serial;
    /**
     * The ids the backend assigned in setUp; the helpers and the assertions use them to tell this
     * test's rows from any others.
     */
    private String ownerId;
    private String animalId;

    @Before
    public void setUp() throws Exception {
        // The same backend later answers the API calls below and holds the rows (owners,
        // casepapers, vaccinations, dewormings) that the tests inspect.
        TestBench.backend();
        // a branch of its own, so that no other test's home screen downloads these animals
        TestBench.logIn("{\"doctorId\":\"14\",\"branchId\":\"14\",\"fullName\":\"Dr. Offline\"}", false);
        clearRoom();
        // an owner with one animal, known to the server
        ApiService api = TestBench.app().getApiManager().getApiService();
        String mobile = "96140" + String.format("%05d", ++serial);
        api.addAnimalOwner(form("firstname", "Offline", "lastname", "Owner", "mobile", mobile, "address", "Ward 14",
                "branchid", "14")).execute();
        // The reply to addAnimalOwner is not read; the new owner is found instead by its unique
        // mobile in the backend's owners table.
        for (Map<String, Object> row : TestBench.backend().rows("owners")) {
            if (mobile.equals(row.get("mobile"))) {
                ownerId = (String) row.get("ownerId");
            }
        }
        // execute() runs the call on the test thread, and the animal id is taken from the reply's
        // new animal, so it is the server's id and not a local one.
        animalId = api.addAnimal(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("animalname", "Gauri")
                .addFormDataPart("ownerid", ownerId).addFormDataPart("specie", "Bovine").build()).execute().body()
                .getNewAnimal().getAnimalId();
    }

    /** Room outlives a test in one run: start from no offline records, and leave none behind. */
    @After
    public void clearRoom() throws InterruptedException {
        // Room's clearAllTables must not run on the main thread, so it runs on its own thread;
        // join makes the caller wait until the tables are empty.
        Thread clear = new Thread(() -> AppDatabase.getInstance(TestBench.app()).clearAllTables());
        clear.start();
        clear.join();
    }

    /**
     * Pairs are key then value, so form("a", "1", "b", "2") gives {a=1, b=2}; a repeated key keeps
     * its last value, and an odd count fails on pairs[i + 1].
     */
    private static Map<String, String> form(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    // ---- offline saves, as CasePaperActivity, CasePaperIPDActivity, AddVaccinationActivity and AddDewormingActivity make them

    private void offlineOpd(String animal, String visitDate) {
        // The animal id is a parameter so that a test can save a paper for an animal the server
        // does not know; every other field is a fixed value, and only the id and the visit date
        // vary.
        new OpdCasePaperViewModel(TestBench.app()).saveOpdCasePaper(new CasePaperOPDEntity(animal, "Gauri", "Offline Owner",
                "9614000000", "Ward 14", "Fever", "FMD", "[]", "", "0", "", visitDate, "HQ", "Stable", "200", "Cash",
                "1", "5 ml", "After food", "3", ""));
    }

    private void offlineIpd(String visitDate) {
        // Always uses setUp's animal; the later checks find its uploaded copy through the IPD flag
        // in the backend row.
        new IpdCasePaperViewModel(TestBench.app()).saveIpdCasePaper(new CasePaperIPDEntity(animalId, "Gauri", "Offline Owner",
                "9614000000", "Ward 14", "Cough", "HS", "[]", "", "0", "", visitDate, "HQ", "Admitted", "300", "Cash",
                "2", "10 ml", "", "2", ""));
    }

    private void offlineVaccination(String visitDate) {
        // The species counts add up to the total (two cows, total 2). The fee of 50 appears on the
        // vaccination tab as "₹ 50".
        VaccinationModel record = new VaccinationModel();
        record.setVisitDate(visitDate);
        record.setVaccineExpiryDate("2027-12-31");
        record.setBatch("B-7");
        record.setTotalAnimals("2");
        record.setWastageQuantity("1");
        record.setFees("50");
        record.setGoat("0");
        record.setCow("2");
        record.setBull("0");
        record.setCalf("0");
        record.setBuffalo("0");
        record.setRedka("0");
        record.setSheep("0");
        record.setPoultry("0");
        record.setBranchId("14");
        record.setOwnerId(ownerId);
        record.setAnimalid(animalId);
        record.setDoctorId("14");
        record.setMedicineIds("1");
        record.setMedicineNames("Oxytetracycline");
        // Marked offline here; after a Sync the test expects the copy that Room keeps to be the
        // server's entry, with this flag false.
        record.setOffline(true);
        new VaccinationEntryViewModel(TestBench.app()).insertVaccination(record);
    }

    private void offlineDeworming(String visitDate) {
        // Three goats make up the total of 3. The medicine name and the "Oral" type are what the
        // deworming tab is checked for.
        Deworming offline = new Deworming();
        offline.setType("Oral");
        offline.setTotalanimals("3");
        offline.setFees("30");
        offline.setGoat("3");
        offline.setCow("0");
        offline.setBull("0");
        offline.setCalf("0");
        offline.setBuffalo("0");
        offline.setRedka("0");
        offline.setSheep("0");
        offline.setPoultry("0");
        offline.setBranchId("14");
        offline.setOwnerId(ownerId);
        offline.setAnimalid(animalId);
        offline.setDoctorId("14");
        offline.setVisitDate(visitDate);
        offline.setMedicineIds("2");
        offline.setMedicineNames("Meloxicam");
        offline.setOffline(true);
        new DewormingEntryViewModel(TestBench.app()).insertDeworming(offline);
    }

    // ---- the screen

    /** The offline screen as the home screen's sync menu item opens it (no extras). */
    private static OfflineDataActivity open(Intent intent) {
        // setup() takes the activity to resumed, but the list receives its adapter later, so
        // callers wait for it before reading any tab.
        OfflineDataActivity offline = Robolectric.buildActivity(OfflineDataActivity.class, intent).setup().get();
        TestBench.waitFor(() -> offline.recyclerView.getAdapter() != null);
        return offline;
    }

    private static OfflineDataActivity open() {
        return open(new Intent(TestBench.app(), OfflineDataActivity.class));
    }

    /** What one tab lists ("No data found" when empty). */
    private static List<String> tab(OfflineDataActivity offline, int position) {
        // Selecting the tab switches what the shared recyclerView shows, and the rows are read
        // only after the following wait returns.
        offline.tabs.getTabAt(position).select();
        TestBench.waitFor(() -> true);
        // Whichever view is visible is read, so an empty tab yields the error text instead of an
        // empty list.
        return TestBench.texts(offline.recyclerView.getVisibility() == View.VISIBLE ? offline.recyclerView : offline.tvError);
    }

    private static <T> List<T> now(LiveData<List<T>> live) {
        // The observer is never removed, and later emissions keep overwriting the reference; only
        // the first non-null list is returned.
        AtomicReference<List<T>> value = new AtomicReference<>();
        live.observeForever(value::set);
        TestBench.waitFor(() -> value.get() != null);
        return value.get();
    }

    private static void sync(OfflineDataActivity offline) {
        // The same menu id opens this screen from MainActivity; here it starts the upload.
        shadowOf(offline).clickMenuItem(R.id.action_sync);
    }

    @Test
    public void fourTabsListTheOfflineRecords() {
        // One record for each tab, each with its own visit date, so that every tab's check can
        // find its record.
        offlineOpd(animalId, "2026-03-01");
        offlineIpd("2026-03-02");
        offlineVaccination("2026-03-03");
        offlineDeworming("2026-03-04");
        // The home screen is built only to reach the offline screen through its menu, as a user
        // would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home screen's own download ends before Room is cleared after the test
        TestBench.waitFor(() -> TestBench.app().getDatabase().getLastDownloaded() > 0);

        // Started intents come out in order; those without a component are skipped, and the first
        // explicit one must be the offline screen.
        shadowOf(main).clickMenuItem(R.id.action_sync);
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next.getComponent() == null);
        assertEquals(OfflineDataActivity.class.getName(), next.getComponent().getClassName());
        OfflineDataActivity offline = open(next);

        // Tab 0 is OPD, and its row shows the animal id, the animal and owner names, the mobile
        // number and the visit date.
        assertTrue(tab(offline, 0).containsAll(List.of(animalId, "Gauri", "Offline Owner", "9614000000", "2026-03-01")));
        assertTrue(tab(offline, 1).contains("2026-03-02"));
        List<String> vaccinations = tab(offline, 2);
        // The list is passed as the message, so a failure prints what the tab actually held.
        assertTrue(vaccinations.toString(), vaccinations.containsAll(List.of("Oxytetracycline", "\u20B9 50")));
        assertTrue(tab(offline, 3).containsAll(List.of("Meloxicam", "Oral")));
        // There has been no Sync yet, so the last-upload label is still blank.
        assertEquals("", offline.tvLastUploaded.getText().toString());
    }

    @Test
    public void syncUploadsEveryRecordInOrderAndKeepsTheServersCopies() {
        offlineOpd(animalId, "2026-04-01");
        offlineIpd("2026-04-02");
        offlineVaccination("2026-04-03");
        offlineDeworming("2026-04-04");
        OfflineDataActivity offline = open();

        sync(offline);
        // The label is filled only once the whole upload finishes; the refused-upload test shows
        // that it stays blank when the chain stops.
        TestBench.waitFor(() -> offline.tvLastUploaded.length() > 0);

        assertTrue(offline.tvLastUploaded.getText().toString().startsWith("(last data uploaded "));
        // OPD first, then IPD, each with the logged-in doctor
        List<Object> papers = new ArrayList<>();
        // Backend rows are in the order they arrived. _ipd and _doctorId are the backend's own
        // columns for the kind of paper and the doctor who sent it, and doctor 14 is the logged-in
        // doctor.
        for (Map<String, Object> paper : TestBench.backend().rows("casepapers")) {
            if (animalId.equals(paper.get("animalId"))) {
                papers.add(paper.get("visitDate") + " ipd=" + paper.get("_ipd") + " by " + paper.get("_doctorId"));
            }
        }
        assertEquals(List.of("2026-04-01 ipd=false by 14", "2026-04-02 ipd=true by 14"), papers);
        // the local rows are gone; the vaccination and deworming come back as the server's entries
        RecordsViewModel records = new RecordsViewModel(TestBench.app());
        // RecordsViewModel's four lists hold the offline rows, so all four must be empty after the
        // upload.
        assertTrue(now(records.opdPapers).isEmpty() && now(records.ipdPapers).isEmpty());
        assertTrue(now(records.vaccinations).isEmpty() && now(records.dewormings).isEmpty());
        AppDatabase db = AppDatabase.getInstance(TestBench.app());
        // The owner query still finds one vaccination, now online and carrying a server treatment
        // id above 0. parseInt requires the server's owner id to be numeric.
        List<VaccinationModel> kept = now(db.getVaccinationDao().getVaccinationsByOwner(Integer.parseInt(ownerId)));
        assertEquals(1, kept.size());
        assertFalse(kept.get(0).isOffline());
        assertTrue(kept.get(0).getTreatmentId() > 0);
        assertEquals(1, now(db.getDewormingDao().getDewormingsByOwner(Integer.parseInt(ownerId))).size());
        assertTrue(tab(offline, 0).contains("No data found"));

        // a second Sync, with no IPD paper: the OPD paper, the vaccination and the deworming all go up at once
        offlineOpd(animalId, "2026-04-05");
        offlineVaccination("2026-04-06");
        offlineDeworming("2026-04-07");
        // The open screen must pick up the three new Room rows without being reopened: 0 IPD + 1
        // OPD + 1 vaccination + 1 deworming = 3.
        TestBench.waitFor(() -> offline.opdCases.size() + offline.vaccinationCases.size() + offline.dewormingCases.size() == 3);
        sync(offline);
        // The test waits on the deworming list being emptied, then counts the backend rows.
        TestBench.waitFor(() -> offline.dewormingCases.isEmpty());
        // Two papers from the first Sync plus one from this Sync make 3; vaccinations and
        // dewormings each go from 1 to 2.
        assertEquals(3, TestBench.backend().rows("casepapers").stream().filter(row -> animalId.equals(row.get("animalId"))).count());
        for (String table : List.of("vaccinations", "dewormings")) {
            assertEquals(table, 2, TestBench.backend().rows(table).stream().filter(row -> ownerId.equals(row.get("ownerId"))).count());
        }
        for (int position = 0; position < 4; position++) {
            assertTrue(tab(offline, position).contains("No data found"));
        }
    }

    @Test
    public void aRefusedUploadStopsTheChainAndKeepsTheRest() {
        // The second OPD paper names an animal the backend does not have, so its upload is
        // refused.
        offlineOpd(animalId, "2026-05-01");
        offlineOpd("A-unknown", "2026-05-01");
        offlineIpd("2026-05-02");
        offlineVaccination("2026-05-03");
        OfflineDataActivity offline = open();

        sync(offline);
        TestBench.waitFor(() -> "Animal not found".equals(ShadowToast.getTextOfLatestToast()));
        // Only the refused paper remains, so the first paper was sent; the IPD paper and the
        // vaccination, which would follow, are still local.
        TestBench.waitFor(() -> offline.opdCases.size() == 1);

        assertEquals("Animal not found", ShadowToast.getTextOfLatestToast());
        assertEquals("A-unknown", offline.opdCases.get(0).getAnimalId());
        assertEquals(1, offline.ipdCases.size());
        assertEquals(1, offline.vaccinationCases.size());
        int uploaded = 0;
        for (Map<String, Object> paper : TestBench.backend().rows("casepapers")) {
            if (animalId.equals(paper.get("animalId"))) uploaded++;
        }
        // Exactly one paper for the known animal reached the backend.
        assertEquals(1, uploaded);
        assertEquals("", offline.tvLastUploaded.getText().toString());
        // A stopped chain records no upload time, neither on screen nor in the stored value, which
        // stays 0.
        assertEquals(0L, TestBench.app().getDatabase().getLastUploaded());
    }

    /** Taps the delete icon of a tab's first row and confirms. */
    private static void deleteFirst(OfflineDataActivity offline, int tab, int icon) {
        // The tab is selected first so that row 0 of the recyclerView belongs to that tab. The
        // icon id differs by tab: llDelete on the vaccination and deworming rows, ivDelete on the
        // OPD row.
        tab(offline, tab);
        offline.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(icon).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to delete?", confirm.getContentView().getText().toString());
        // The positive button confirms; the test then checks the lists, not the dialog.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void theDeleteIconDiscardsOneRecordWithoutUpload() {
        // Two records each on the vaccination and deworming tabs, so deleting the first leaves the
        // second to show that only one record goes.
        offlineVaccination("2026-06-01");
        offlineVaccination("2026-06-02");
        offlineDeworming("2026-06-03");
        offlineDeworming("2026-06-04");
        offlineOpd(animalId, "2026-06-05");
        OfflineDataActivity offline = open();

        deleteFirst(offline, 2, R.id.llDelete);
        deleteFirst(offline, 3, R.id.llDelete);
        deleteFirst(offline, 0, R.id.ivDelete);
        // The OPD delete is the last of the three, so the test waits on it before checking all
        // lists.
        TestBench.waitFor(() -> offline.opdCases.isEmpty());

        // The first row deleted was the record saved first; the record saved second is what
        // remains.
        assertEquals(List.of("2026-06-02"), visitDates(offline.vaccinationCases));
        assertEquals(List.of("2026-06-04"), visitDates(offline.dewormingCases));
        // Tab 0 is still selected and now empty, so the error view shows.
        assertTrue(offline.tvError.isShown());
        // Deleting sends nothing: the backend holds no vaccination for this owner and no paper for
        // this animal.
        assertTrue(TestBench.backend().rows("vaccinations").stream().noneMatch(row -> ownerId.equals(row.get("ownerId"))));
        assertTrue(TestBench.backend().rows("casepapers").stream().noneMatch(row -> animalId.equals(row.get("animalId"))));
    }

    /**
     * The list may hold Deworming or VaccinationModel records; any other type would fail the cast.
     */
    private static List<String> visitDates(List<?> records) {
        List<String> dates = new ArrayList<>();
        for (Object record : records) {
            dates.add(record instanceof Deworming ? ((Deworming) record).getVisitDate() : ((VaccinationModel) record).getVisitDate());
        }
        return dates;
    }
}
