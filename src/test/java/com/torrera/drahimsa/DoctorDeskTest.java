/*
 * Exercises a branch-3 doctor's desk screens against the test backend: the tests first enter
 * owners, animals, appointments, case papers and benefit applications through the app's own
 * ApiService. They then log a doctor in, open a screen and read its RecyclerView by laying out
 * every child and collecting each row's texts. Taps climb from the matching text to the nearest
 * view with a click listener. Each test uses its own doctor id and animal names, so its rows can
 * be told apart from anything else the backend holds.
 */
package com.torrera.drahimsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.network.ApiService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import static com.torrera.drahimsa.TestBench.form;

/** Appointments, follow-up reminders, fee collection and applications received (branch 3). */
@RunWith(RobolectricTestRunner.class)
public class DoctorDeskTest {

    /**
     * Counter behind the generated mobile numbers; it is static, so it keeps counting across the
     * tests run in this class.
     */
    private static int serial;

    @Before
    public void setUp() {
        // The returned backend is dropped; only the call's effect matters before each test.
        TestBench.backend();
    }

    // ---- what the backend already holds, entered through the app's own ApiService

    static ApiService api() {
        // Looked up afresh from the app's ApiManager on every call.
        return TestBench.app().getApiManager().getApiService();
    }

    /** A new owner of branch 3 with one animal; returns {ownerId, animalId}. */
    static String[] ownerWithAnimal(String animalName) throws IOException {
        // Five fixed digits plus the zero-padded serial make a ten-digit number, e.g. serial 1
        // gives 9708000001.
        String mobile = "97080" + String.format("%05d", ++serial);
        api().addAnimalOwner(form("firstname", "Owner", "lastname", animalName, "mobile", mobile,
                "address", "Ward " + serial, "branchid", "3")).execute();
        // The owner's id is found by scanning the owners table for the new mobile; if several rows
        // match, the last one wins.
        String ownerId = null;
        for (Map<String, Object> row : TestBench.backend().rows("owners")) {
            if (mobile.equals(row.get("mobile"))) {
                ownerId = (String) row.get("ownerId");
            }
        }
        // The animal id comes from the add-animal response itself; an unsuccessful response leaves
        // body() null and this chain throws.
        String animalId = api().addAnimal(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("animalname", animalName).addFormDataPart("ownerid", ownerId)
                .addFormDataPart("specie", "Bovine").addFormDataPart("breed", "Gir").addFormDataPart("gender", "Female")
                .build()).execute().body().getNewAnimal().getAnimalId();
        // Order matters to callers: index 0 is the owner id, index 1 the animal id.
        return new String[]{ownerId, animalId};
    }

    /**
     * Every paper is an HQ visit paid in Cash; fees may be an empty string, and treatment is the
     * JSON the reminders read. The response is ignored.
     */
    static void casePaper(String animalId, String doctorId, LocalDate visit, String fees, String treatment) throws IOException {
        api().createCasePaper(form("animalid", animalId, "doctorid", doctorId, "visitdate", visit.toString(),
                "visittype", "HQ", "fees", fees, "feestype", "Cash", "treatment", treatment)).execute();
    }

    // ---- what the user sees and taps

    /** Each row's texts, with every row of the list laid out. */
    static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        // A hidden list yields no rows, so a screen that has swapped its list for an error view
        // reads as empty.
        if (list.getVisibility() != View.VISIBLE) {
            return rows;
        }
        // A fixed 1080 by 60000 pixel frame lets the RecyclerView lay out every row at once
        // instead of only those fitting a small window; rows come back in child order, which the
        // sorting assertions rely on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60000);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(TestBench.texts(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * The first row holding a text exactly equal to the given one, or null when no laid-out row
     * has it.
     */
    static List<String> row(RecyclerView list, String text) {
        for (List<String> row : rows(list)) {
            if (row.contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** Taps the text as a user would: the nearest view around it that listens to clicks. */
    static void tap(View root, String text) {
        TestBench.texts(root);
        View view = find(root, text);
        assertNotNull("no " + text, view);
        // Climbs from the matched text to the first ancestor with a click listener; with none up
        // to the root, the cast of the root's parent throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, returning the first TextView whose whole text equals the given one; hidden
     * views are searched too.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Logs in as the given doctor in branch 3, starts the screen with an empty Intent and waits
     * until its list has an adapter, i.e. the first load has set it up.
     */
    private static <T extends Activity> T open(Class<T> screen, String doctorId) {
        TestBench.logIn("{\"doctorId\":\"" + doctorId + "\",\"branchId\":\"3\",\"fullName\":\"Dr. Desk\"}", false);
        T activity = Robolectric.buildActivity(screen, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestBench.waitFor(() -> list.getAdapter() != null);
        return activity;
    }

    /**
     * Unpadded day-month-year, matching the date fields; the fifth of March gives 5-3- followed by
     * the year.
     */
    private static String day(LocalDate date) {
        return date.getDayOfMonth() + "-" + date.getMonthValue() + "-" + date.getYear();
    }

    // ---- appointments

    private static void pickDay(AppointmentsActivity screen, LocalDate day) {
        // The date menu item opens a DatePickerDialog. Its month is zero-based, hence the minus
        // one, and the positive button applies the choice.
        shadowOf(screen).clickMenuItem(R.id.action_date);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void appointmentsOfTodayAndOfAPickedDateOpenAnEditableCasePaper() throws IOException {
        String[] today = ownerWithAnimal("Gauri36");
        String[] later = ownerWithAnimal("Kapila36");
        // Two appointments, one today and one nine days ahead, so each list view can be checked
        // for showing exactly one of them.
        LocalDate picked = LocalDate.now().plusDays(9);
        api().setAppointment(form("animalid", today[1], "visitdate", LocalDate.now().toString())).execute();
        api().setAppointment(form("animalid", later[1], "visitdate", picked.toString())).execute();

        AppointmentsActivity screen = open(AppointmentsActivity.class, "3601");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Opening the screen lists today's appointments only.
        assertNotNull(row(list, "Gauri36"));
        assertNull(row(list, "Kapila36"));

        pickDay(screen, picked);
        // The list reloads asynchronously after a pick, so the test waits for the new row.
        TestBench.waitFor(() -> row(list, "Kapila36") != null);
        assertNull(row(list, "Gauri36"));

        tap(list, "Kapila36");
        Intent casePaper = TestBench.nextScreen(screen);
        assertEquals(CasePaperActivity.class.getName(), casePaper.getComponent().getClassName());
        // The tapped row hands its patient to the case paper as a parcelable extra, with editing
        // enabled.
        assertEquals(later[1], casePaper.<Patient>getParcelableExtra("patient").getAnimalId());
        assertTrue(casePaper.getBooleanExtra("isEditable", false));

        // a day without appointments
        pickDay(screen, picked.plusDays(1));
        // A day with no appointments hides the list and shows the error view instead.
        TestBench.waitFor(() -> !list.isShown());
        assertTrue(screen.findViewById(R.id.tvError).isShown());
    }

    // ---- follow-up reminders

    private static final String AI = "{\"ArtificialInsemination\":{\"AI-TYPE\":\"Fresh\"}}";
    /**
     * Treatment JSON whose top-level key gives the reminder type.
     */
    private static final String PREGNANCY = "{\"Pregnancy\":{\"PregnancyType\":\"Test\"}}";

    /**
     * The follow-up field opens a MaterialDialog input; the value is typed and the positive action
     * pressed.
     */
    private static void followUp(RemindersActivity screen, String value) {
        screen.findViewById(R.id.etFollowUpValue).performClick();
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        prompt.getInputEditText().setText(value);
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void remindersCountDaysFromTheFollowUpSortAndFilterByType() throws IOException {
        // With the screen's default follow-up of 60 days, the AI paper of 10 days ago is 60 - 10 =
        // 50 days to go and the pregnancy paper of 40 days ago is 60 - 40 = 20.
        casePaper(ownerWithAnimal("Tara37")[1], "3701", LocalDate.now().minusDays(10), "100", AI);
        casePaper(ownerWithAnimal("Sita37")[1], "3701", LocalDate.now().minusDays(40), "100", PREGNANCY);

        RemindersActivity screen = open(RemindersActivity.class, "3701");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(row(list, "Tara37").containsAll(List.of("Artificial Insemination", "50 Days to go")));
        assertTrue(row(list, "Sita37").contains("20 Days to go"));
        String texts = rows(list).toString();
        // Rows with more days to go come first, so 50 comes before 20.
        assertTrue(texts, texts.indexOf("Tara37") < texts.indexOf("Sita37"));

        screen.findViewById(R.id.etReminderType).performClick();
        // The type field opens a dialog; choosing Pregnancy filters the list to pregnancy
        // reminders only.
        tap(((Dialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView(), "Pregnancy");
        assertEquals("Pregnancy", ((TextView) screen.findViewById(R.id.etReminderType)).getText().toString());
        assertNotNull(row(list, "Sita37"));
        assertNull(row(list, "Tara37"));
        for (List<String> shown : rows(list)) {
            assertTrue(shown.toString(), shown.contains("Pregnancy"));
        }

        // an empty follow-up value, or one beyond int range, is refused, keeps the prompt open and
        // changes nothing
        ShadowToast.reset();
        // Each refused value shows a toast and leaves the prompt open, so two refusals give two
        // toasts while the field stays at 60.
        followUp(screen, "");
        assertEquals("Enter follow up Value", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Eleven digits lie beyond the int maximum of 2147483647.
        followUp(screen, "99999999999");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("60", ((TextView) screen.findViewById(R.id.etFollowUpValue)).getText().toString());
        assertTrue(row(list, "Sita37").contains("20 Days to go"));
    }

    @Test
    public void daysToGoAreTheVisitPlusTheEnteredFollowUpLessToday() throws IOException {
        // Three AI papers at 31, 32 and 30 days ago: the default 60 gives 60 - 31 = 29 for the
        // first.
        LocalDate visit = LocalDate.now().minusDays(31);
        casePaper(ownerWithAnimal("Due37")[1], "3702", visit, "100", AI);
        casePaper(ownerWithAnimal("Late37")[1], "3702", visit.minusDays(1), "100", AI);
        casePaper(ownerWithAnimal("Next37")[1], "3702", visit.plusDays(1), "100", AI);

        RemindersActivity screen = open(RemindersActivity.class, "3702");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(row(list, "Due37").contains("29 Days to go"));

        // A follow-up of 31 gives 31 - 31 = 0, 31 - 32 = -1 and 31 - 30 = 1, with Day in the
        // singular for these three.
        followUp(screen, "31");
        assertEquals("31", ((TextView) screen.findViewById(R.id.etFollowUpValue)).getText().toString());
        assertTrue(row(list, "Due37").contains("0 Day to go"));
        assertTrue(row(list, "Late37").contains("-1 Day to go"));
        assertTrue(row(list, "Next37").contains("1 Day to go"));
        String texts = rows(list).toString();
        // Sorted from most days to go to least: Next37, Due37, Late37.
        assertTrue(texts, texts.indexOf("Next37") < texts.indexOf("Due37") && texts.indexOf("Due37") < texts.indexOf("Late37"));
    }

    // ---- fee collection

    private static CollectionActivity collectionOf(String doctorId) throws IOException {
        // Today 500 + 250 = 750; three days ago 300 and an empty fee; ten days ago 1000.
        String[] first = ownerWithAnimal("Fee" + doctorId);
        String[] second = ownerWithAnimal("Fee" + doctorId + "b");
        LocalDate today = LocalDate.now();
        casePaper(first[1], doctorId, today, "500", "{}");
        casePaper(second[1], doctorId, today, "250", "{}");
        casePaper(first[1], doctorId, today.minusDays(3), "300", "{}");
        casePaper(second[1], doctorId, today.minusDays(3), "", "{}");
        casePaper(first[1], doctorId, today.minusDays(10), "1000", "{}");
        return open(CollectionActivity.class, doctorId);
    }

    private static void pickRange(CollectionActivity screen, LocalDate from, LocalDate to) {
        // The from-date field opens an AlertDialog holding two DatePickers, the first for the
        // start and the second for the end, in view-tree order.
        TestBench.click(screen, R.id.etFromDate);
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        List<DatePicker> pickers = new ArrayList<>();
        collectPickers(picker.getWindow().getDecorView(), pickers);
        pickers.get(0).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        pickers.get(1).updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first collection of DatePickers that does not descend into a picker's own children.
     */
    private static void collectPickers(View view, List<DatePicker> pickers) {
        if (view instanceof DatePicker) {
            pickers.add((DatePicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPickers(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    @Test
    public void collectionOpensOnTodaysPaymentsAndTotal() throws IOException {
        CollectionActivity screen = collectionOf("3801");
        TextView total = screen.findViewById(R.id.tvTotalCollection);
        // Only today's two payments count: 500 + 250.
        assertEquals("Total Collection ₹ 750", total.getText().toString());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(2, rows(list).size());
        assertTrue(row(list, "Fee3801").contains("₹ 500"));
        assertEquals(day(LocalDate.now()), ((TextView) screen.findViewById(R.id.etFromDate)).getText().toString());
    }

    @Test
    public void aPickedRangeRefiltersAndRetotalsWithBothEndsIncluded() throws IOException {
        CollectionActivity screen = collectionOf("3802");
        TextView total = screen.findViewById(R.id.tvTotalCollection);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        LocalDate today = LocalDate.now();

        // Both ends included: 1000 + 300 + the empty fee = 1300 over three rows, so the empty fee
        // adds a row but nothing to the total.
        pickRange(screen, today.minusDays(10), today.minusDays(3));
        assertEquals("Total Collection ₹ 1300", total.getText().toString());
        assertEquals(3, rows(list).size());
        assertEquals(day(today.minusDays(10)), ((TextView) screen.findViewById(R.id.etFromDate)).getText().toString());
        assertEquals(day(today.minusDays(3)), ((TextView) screen.findViewById(R.id.etToDate)).getText().toString());

        // 300 + 500 + 250 = 1050.
        pickRange(screen, today.minusDays(3), today);
        assertEquals("Total Collection ₹ 1050", total.getText().toString());
        // newest visits first
        assertTrue(rows(list).get(0).contains("₹ 500") || rows(list).get(0).contains("₹ 250"));

        // A range with no papers hides the total and shows the error view.
        pickRange(screen, today.minusDays(9), today.minusDays(4));
        assertFalse(total.isShown());
        assertTrue(screen.findViewById(R.id.tvError).isShown());
    }

    // ---- applications received

    @Test
    public void doneMarksAnApplicationAndTheListReloadsWithoutIt() throws IOException {
        String[] farmer = ownerWithAnimal("Apply39");
        // The owner applies for benefit 2; the list shows its name, and the row shows the owner's
        // first and last name, here Owner and the animal name.
        api().applyForBenefit(form("benefitid", "2", "ownerid", farmer[0])).execute();

        ApplicationsActivity screen = open(ApplicationsActivity.class, "3901");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> shown = row(list, "Owner Apply39");
        assertTrue(String.valueOf(shown), shown.contains("Goat unit distribution"));

        // The tap stays within that row's own view, so the Done of another application is not
        // pressed; the index from rows matches the child order.
        tap(list.getChildAt(rows(list).indexOf(shown)), "Done");
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // The list reloads after the status change, so the test waits for the row to leave.
        TestBench.waitFor(() -> row(list, "Owner Apply39") == null);
        assertEquals("Application status changed successfully", ShadowToast.getTextOfLatestToast());
        assertNull(row(list, "Owner Apply39"));
        // The backend's application row for this owner carries the new status.
        for (Map<String, Object> application : TestBench.backend().rows("applications")) {
            if (farmer[0].equals(application.get("_ownerId"))) {
                assertEquals("done", application.get("_status"));
            }
        }
    }
}
