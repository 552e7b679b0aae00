/*
 * Robolectric tests that drive the real animal-owner and animal screens, for a doctor and for a
 * farmer, against the TestBench backend. Each test signs in through doctor() or farmer(), seeds
 * owners and animals with direct ApiService calls, then moves through the screens using the
 * helpers below. The helpers follow each tap to the next started activity and check its class
 * before building it. Screens are built from intents with Robolectric, so the next screen only
 * opens if the previous one actually started it. Results are checked against the rows the backend
 * holds, the toasts and errors shown, and the extras passed between screens.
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
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torrera.drahimsa.model.AnimalOwnerData;
import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.network.ApiService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MultipartBody;

/** A doctor's animal owners and their animals, and a farmer's own animals. */
@RunWith(RobolectricTestRunner.class)
public class AnimalsTest {

    /**
     * Branch id shared by the doctor's and the farmer's sessions and by every seeded owner, so the
     * lists under test show the seeded rows.
     */
    private static final String BRANCH = "3";

    @Before
    public void setUp() {
        TestBench.backend();
    }

    @Test
    public void ownersListFromTheHomeGridSearchesCallsAndOpens() throws IOException {
        doctor();
        String bhimrao = addOwner("Bhimrao", "Gavali", "9810000101");
        addOwner("Tukaram", "Gavali", "9810000102");
        addAnimal(bhimrao, "Gauri", "Gir", "2020-01-15");
        AnimalOwnerListActivity list = open(AnimalOwnerListActivity.class, home("Animal Owner"));
        TestBench.waitFor(() -> list.recyclerView.getAdapter() != null);
        // The unfiltered count is recorded first, so clearing the search can be checked to bring
        // back the full list.
        int all = list.recyclerView.getAdapter().getItemCount();
        search(list.etSearch, list.recyclerView, "Gavali", 2);
        // bhimrao holds the owner id returned by addOwner, so this also checks that each row shows
        // its owner id and that the animal counts match what was seeded.
        assertTrue(TestBench.texts(list.recyclerView).containsAll(List.of(bhimrao, "Bhimrao Gavali", "Total Animals: 1", "Tukaram Gavali", "Total Animals: 0")));
        // Upper-case input still matches one owner, so the search ignores case.
        search(list.etSearch, list.recyclerView, "BHIMRAO", 1);
        list.ivClear.performClick();
        TestBench.waitFor(() -> list.recyclerView.getAdapter().getItemCount() == all);
        search(list.etSearch, list.recyclerView, "9810000101", 1);

        row(list.recyclerView, "9810000101", R.id.tvMobile).performClick();
        // Tapping the mobile number starts a dial intent whose data is a tel: URI of that number.
        assertEquals(Uri.parse("tel:9810000101"), shadowOf(list).getNextStartedActivity().getData());
        row(list.recyclerView, bhimrao, R.id.btnTotalAnimals).performClick();
        // The total-animals button passes the owner as a parcelable extra with the owner's animals
        // attached, including the one seeded above.
        AnimalOwnerData shownOwner = nextScreen(list).getParcelableExtra("animalOwnerData");
        assertEquals("Gauri", shownOwner.getAnimals().get(0).getAnimalName());
        row(list.recyclerView, bhimrao, R.id.llEdit).performClick();
        assertEquals(AnimalOwnerRegActivity.class.getName(), nextScreen(list).getComponent().getClassName());
    }

    @Test
    public void ownerAddedFromAllPatientsJoinsTheBranchWithItsCategory() {
        doctor();
        TestBench.app().getDatabase().setOwnerCategory("General;SC;ST;OBC;SC");
        AllPatientsActivity patients = Robolectric.buildActivity(AllPatientsActivity.class).setup().get();
        shadowOf(patients).clickMenuItem(R.id.action_add);
        AnimalOwnerRegActivity reg = open(AnimalOwnerRegActivity.class, nextScreen(patients));
        reg.etFirstName.setText("Ganesh");
        reg.etLastName.setText("More");
        // A five-digit mobile number is accepted at this step, so that submitting fails on the
        // mobile-length check first.
        reg.etMobile.setText("98100");
        reg.etAddress.setText("Ward 2, Hilltown");
        click(reg, R.id.btnSubmit);
        assertEquals("Mobile Number must be 10 digits", reg.etMobile.getError().toString());

        reg.etMobile.setText("9810000201");
        click(reg, R.id.etCategory);
        assertEquals(List.of("General", "OBC", "SC", "ST"), ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().stream().map(Object::toString).toList());
        pick("SC");
        click(reg, R.id.btnSubmit);
        TestBench.waitFor(reg::isFinishing);
        assertEquals("Animal owner added successfully", ShadowToast.getTextOfLatestToast());
        Map<String, Object> owner = ownerRow("9810000201");
        // branchId comes from the doctor's session, not from the form, so the new owner joins
        // BRANCH.
        assertEquals(List.of("Ganesh", "SC", BRANCH), List.of(owner.get("firstName"), owner.get("category"), owner.get("branchId")));
    }

    @Test
    public void editingAnOwnerFromTheListKeepsItsCategory() throws IOException {
        doctor();
        addOwner("Eknath", "Gavhane", "9810000301");
        AnimalOwnerRegActivity reg = open(AnimalOwnerRegActivity.class, fromOwnerList("Eknath", R.id.llEdit));
        assertEquals(List.of("Eknath", "9810000301", "SC"), List.of(reg.etFirstName.getText().toString(),
                reg.etMobile.getText().toString(), reg.etCategory.getText().toString()));
        reg.etAddress.setText("Ward 9, Hilltown");
        click(reg, R.id.btnSubmit);
        TestBench.waitFor(reg::isFinishing);
        Map<String, Object> owner = ownerRow("9810000301");
        assertEquals(List.of("Ward 9, Hilltown", "SC"), List.of(owner.get("address"), owner.get("category")));
        // Only one row with this first name may exist, which shows that saving an edit updates the
        // owner instead of adding a new one.
        assertEquals(1, TestBench.backend().rows("owners").stream().filter(o -> "Eknath".equals(o.get("firstName"))).count());
    }

    @Test
    public void ownersAnimalsAreSearchedAndOpenedForEditOrAdd() throws IOException {
        doctor();
        String ownerId = addOwner("Namdev", "Shimpi", "9810000401");
        addAnimal(ownerId, "Gauri", "Gir", "2020-01-15");
        addAnimal(ownerId, "Kapila", "Sahiwal", "2021-03-01");
        AnimalListActivity animals = open(AnimalListActivity.class, fromOwnerList("Namdev", R.id.btnTotalAnimals));
        // The seeded birth date 2020-01-15 is shown as 15-01-2020, which checks the display format
        // of the list.
        assertTrue(TestBench.texts(animals.recyclerView).containsAll(List.of("Gauri", "Gir", "15-01-2020", "Kapila", "Sahiwal")));
        // "sahi" matches only the breed Sahiwal, so the search covers breeds in any case.
        search(animals.etSearch, animals.recyclerView, "sahi", 1);

        row(animals.recyclerView, "Kapila", R.id.llEdit).performClick();
        Intent edit = nextScreen(animals);
        assertEquals(AnimalRegActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Kapila", ((com.torrera.drahimsa.model.Animal) edit.getParcelableExtra("animal")).getAnimalName());
        shadowOf(animals).clickMenuItem(R.id.action_add);
        Intent add = nextScreen(animals);
        // The add intent carries no animal, only the owner data, so the form opens empty for that
        // owner.
        assertNull(add.getParcelableExtra("animal"));
        assertEquals(ownerId, ((AnimalOwnerData) add.getParcelableExtra("animalOwnerData")).getAnimalOwner().getOwnerId());
    }

    @Test
    public void newAnimalIsSavedWithItsPhotoAndOpensItsFirstCasePaper() throws IOException {
        doctor();
        shadowOf(TestBench.app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String ownerId = addOwner("Savata", "Mali", "9810000501");
        AnimalListActivity animals = open(AnimalListActivity.class, fromOwnerList("Savata", R.id.btnTotalAnimals));
        assertTrue(animals.tvError.isShown());
        shadowOf(animals).clickMenuItem(R.id.action_add);
        AnimalRegActivity reg = open(AnimalRegActivity.class, nextScreen(animals));
        // The breedable check box stays hidden until a female gender is chosen. The milk-capacity
        // row stays hidden until the box is checked.
        assertFalse(reg.cbMarkAsBreedable.isShown());
        fillAnimal(reg, "Laxmi", "Buffaloe", "Murrah", "Female");
        assertTrue(reg.cbMarkAsBreedable.isShown());
        assertFalse(reg.rrMilkCapacity.isShown());
        reg.cbMarkAsBreedable.performClick();
        reg.etMilkCapacity.setText("9");
        age(reg, "2", "Years");
        click(reg, R.id.rrPicture);
        pick("Select from gallery");
        Intent gallery;
        // Permission requests show up as started-for-result intents too, so they are skipped until
        // the gallery intent is reached.
        do {
            gallery = shadowOf(reg).getNextStartedActivityForResult().intent;
        } while ("android.content.pm.action.REQUEST_PERMISSIONS".equals(gallery.getAction()));
        shadowOf(reg).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // Picking a photo sets imagePath asynchronously, so saving waits for it first.
        TestBench.waitFor(() -> reg.imagePath != null);
        click(reg, R.id.btnSave);
        TestBench.waitFor(reg::isFinishing);

        Map<String, Object> laxmi = TestBench.backend().rows("animals").stream().filter(a -> ownerId.equals(a.get("ownerId"))).findFirst().get();
        // Expected values: isbreedable is "1" because the box was checked, weight is "0" because
        // the field was left empty, and the birth date lies two years back from the "2 Years" age
        // entered.
        assertEquals(List.of("Laxmi", "Buffaloe", "Murrah", "Female", "1", "9", "0", daysAgo(Calendar.YEAR, 2)), List.of(laxmi.get("animalName"),
                laxmi.get("specie"), laxmi.get("breed"), laxmi.get("gender"), laxmi.get("isbreedable"), laxmi.get("milk"), laxmi.get("weight"), laxmi.get("dateOfBirth")));
        String photoName = "animalphotos/" + laxmi.get("animalId") + ".jpg";
        // The photo is stored under the new animal's id, which is only known after the animal row
        // is created.
        TestBench.waitFor(() -> TestBench.backend().upload(photoName) != null);
        assertNotNull(TestBench.backend().upload(photoName));
        Intent casePaper = nextScreen(reg);
        assertEquals(CasePaperActivity.class.getName(), casePaper.getComponent().getClassName());
        assertTrue(casePaper.getBooleanExtra("isEditable", false));
        assertEquals(laxmi.get("animalId"), ((Patient) casePaper.getParcelableExtra("patient")).getAnimalId());
        // The owner's list, which showed its empty-state error before, now shows the saved animal.
        assertTrue(TestBench.texts(animals.recyclerView).contains("Laxmi"));
    }

    @Test
    public void animalFormChecksEachFieldInOrderAndSendsNothingUntilAllPass() throws IOException {
        doctor();
        String ownerId = addOwner("Gora", "Kumbhar", "9810000601");
        AnimalListActivity animals = open(AnimalListActivity.class, fromOwnerList("Gora", R.id.btnTotalAnimals));
        shadowOf(animals).clickMenuItem(R.id.action_add);
        AnimalRegActivity reg = open(AnimalRegActivity.class, nextScreen(animals));
        click(reg, R.id.etBreed);
        // Opening breeds before a species is chosen only shows a toast.
        assertEquals("Select Species", ShadowToast.getTextOfLatestToast());
        // Each saveError call taps save and reads one field's error. Fields are filled one at a
        // time, so every step shows the next check in order.
        assertEquals("Enter Animal Name", saveError(reg, R.id.etFirstName));
        reg.etFirstName.setText("Chandri");
        assertEquals("Enter Species", saveError(reg, R.id.etSpecie));
        click(reg, R.id.etSpecie);
        pick("Bovine");
        assertEquals("Enter Breed", saveError(reg, R.id.etBreed));
        click(reg, R.id.etBreed);
        pick("Gir");
        assertEquals("Select Gender", saveError(reg, R.id.etGender));
        click(reg, R.id.etGender);
        pick("Female");
        reg.cbMarkAsBreedable.performClick();
        assertEquals("Enter Production Capacity", saveError(reg, R.id.etMilkCapacity));
        click(reg, R.id.etGender);
        pick("Male");
        // Switching to Male hides the breedable box and milk row and also unchecks the box.
        assertFalse(reg.cbMarkAsBreedable.isShown() || reg.cbMarkAsBreedable.isChecked() || reg.rrMilkCapacity.isShown());
        // None of the failed saves created an animal row for this owner.
        assertTrue(TestBench.backend().rows("animals").stream().noneMatch(a -> ownerId.equals(a.get("ownerId"))));
    }

    @Test
    public void ageIsShownFromTheBirthDateAndEitherAgeFieldSetsItAgain() throws IOException {
        doctor();
        String ownerId = addOwner("Chokha", "Mela", "9810000701");
        String animalId = addAnimal(ownerId, "Sundari", "Gir", daysAgo(Calendar.MONTH, 3));
        AnimalListActivity animals = open(AnimalListActivity.class, fromOwnerList("Chokha", R.id.btnTotalAnimals));
        AnimalRegActivity reg = open(AnimalRegActivity.class, edit(animals, animalId));
        // A birth date three months ago is shown as age 3 in Months.
        assertEquals(List.of("3", "Months"), List.of(reg.etBirthVal.getText().toString(), reg.etBirthDayType.getText().toString()));

        click(reg, R.id.etBirthDayType);
        // Changing only the unit keeps the value 3, so the saved birth date moves to three years
        // ago.
        pick("Years");
        assertEquals(daysAgo(Calendar.YEAR, 3), savedBirthDate(reg, animalId));
        // The first form finished when saved, so the animal is opened again from the list.
        reg = open(AnimalRegActivity.class, edit(animals, animalId));
        age(reg, "10", "Days");
        assertEquals(daysAgo(Calendar.DATE, 10), savedBirthDate(reg, animalId));
    }

    @Test
    public void farmersLivestockFromTheHomeGridSearchesAndShowsHistoryOrEdit() throws IOException {
        String ownerId = farmer("9810000801");
        addAnimal(ownerId, "Ganga", "Murrah", "2019-06-01");
        addAnimal(ownerId, "Yamuna", "Pandharpuri", "2020-06-01");
        // The farmer's home grid names its livestock item with this label, and the farmer's own
        // AnimalListActivity handles it.
        com.torrera.drahimsa.farmer.animal.AnimalListActivity animals = open(com.torrera.drahimsa.farmer.animal.AnimalListActivity.class, home("माझे पशुधन"));
        RecyclerView rows = animals.findViewById(R.id.recyclerView);
        TestBench.waitFor(() -> rows.getAdapter() != null);
        assertTrue(TestBench.texts(rows).containsAll(List.of("Ganga", "Yamuna", "Pandharpuri")));
        search(animals.findViewById(R.id.etSearch), rows, "yam", 1);

        row(rows, "Yamuna", R.id.llEdit).performClick();
        // For a farmer, the row's edit view opens a choice dialog with "View History" and "Edit"
        // instead of going straight to the form.
        pick("View History");
        Intent history = nextScreen(animals);
        assertEquals(CasePaperActivity.class.getName(), history.getComponent().getClassName());
        assertFalse(history.getBooleanExtra("isEditable", true));
        assertEquals("Yamuna", ((Patient) history.getParcelableExtra("patient")).getAnimalName());
        row(rows, "Yamuna", R.id.llEdit).performClick();
        pick("Edit");
        Intent edit = nextScreen(animals);
        assertEquals(com.torrera.drahimsa.farmer.animal.AnimalRegActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Pandharpuri", ((com.torrera.drahimsa.model.Animal) edit.getParcelableExtra("animal")).getBreed());
    }

    @Test
    public void farmerMustGiveTheWeightAndTheNewAnimalJoinsTheList() throws IOException {
        String ownerId = farmer("9810000901");
        com.torrera.drahimsa.farmer.animal.AnimalListActivity animals = open(com.torrera.drahimsa.farmer.animal.AnimalListActivity.class,
                new Intent(TestBench.app(), com.torrera.drahimsa.farmer.animal.AnimalListActivity.class));
        // The empty-state error shows once loading finds no animals for this farmer.
        TestBench.waitFor(() -> animals.findViewById(R.id.tvError).isShown());
        shadowOf(animals).clickMenuItem(R.id.action_add);
        com.torrera.drahimsa.farmer.animal.AnimalRegActivity reg = open(com.torrera.drahimsa.farmer.animal.AnimalRegActivity.class, nextScreen(animals));
        fillAnimal(reg, "Kamdhenu", "Bovine", "Gir", "Male");
        assertEquals("Enter Weight", saveError(reg, R.id.etWeight));
        ((EditText) reg.findViewById(R.id.etWeight)).setText("320");
        click(reg, R.id.btnSave);
        TestBench.waitFor(reg::isFinishing);
        RecyclerView rows = animals.findViewById(R.id.recyclerView);
        TestBench.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertTrue(TestBench.texts(rows).contains("Kamdhenu"));
        assertEquals("320", TestBench.backend().rows("animals").stream().filter(a -> ownerId.equals(a.get("ownerId"))).findFirst().get().get("weight"));
    }

    // --- the app's own steps, as a user takes them ---

    private static void doctor() {
        // Signs in as a doctor. The session's branchId is BRANCH, which the owner forms and lists
        // use.
        TestBench.logIn("{\"doctorId\":\"31\",\"branchId\":\"" + BRANCH + "\",\"fullName\":\"Dr. Herd\"}", false);
    }

    /** A farmer registered as an animal owner, signed in. */
    private static String farmer(String mobile) throws IOException {
        // The owner is created before signing in, because the farmer's session needs its ownerId.
        String ownerId = addOwner("Shetkari", "Patil", mobile);
        TestBench.logIn("{\"ownerId\":\"" + ownerId + "\",\"branchId\":\"" + BRANCH + "\",\"fullName\":\"Shetkari Patil\"}", true);
        return ownerId;
    }

    /** From the launcher to the home grid, then a tap on this item: the screen it opens. */
    private static Intent home(String item) {
        // Signed in already, the login screen goes on to MainActivity. open checks that this is
        // the started screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainActivity main = open(MainActivity.class, nextScreen(login));
        TestBench.waitFor(() -> main.rvMenu.getAdapter() != null);
        TestBench.texts(main.rvMenu);
        // The grid cell holding the label is found and tapped as a whole row.
        parentRow(main.rvMenu, find(main.rvMenu, item)).performClick();
        return nextScreen(main);
    }

    /** Opens the owners list, searches this owner and taps a view of the row: the screen it opens. */
    private static Intent fromOwnerList(String firstName, int viewId) {
        AnimalOwnerListActivity list = open(AnimalOwnerListActivity.class, new Intent(TestBench.app(), AnimalOwnerListActivity.class));
        TestBench.waitFor(() -> list.recyclerView.getAdapter() != null);
        search(list.etSearch, list.recyclerView, firstName, 1);
        TestBench.texts(list.recyclerView);
        // The search has narrowed the list to one row, so child 0 is that owner's row.
        list.recyclerView.getChildAt(0).findViewById(viewId).performClick();
        return nextScreen(list);
    }

    private static void search(EditText box, RecyclerView rows, String text, int expectedRows) {
        box.setText(text);
        // Filtering may finish after setText returns, so the row count is waited for before it is
        // asserted.
        TestBench.waitFor(() -> rows.getAdapter().getItemCount() == expectedRows);
        assertEquals(expectedRows, rows.getAdapter().getItemCount());
    }

    private static Intent edit(AnimalListActivity animals, String animalId) {
        TestBench.texts(animals.recyclerView);
        row(animals.recyclerView, animalId, R.id.llEdit).performClick();
        return nextScreen(animals);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails fast when the tap started a different screen than the test expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void fillAnimal(Activity reg, String name, String specie, String breed, String gender) {
        ((EditText) reg.findViewById(R.id.etFirstName)).setText(name);
        click(reg, R.id.etSpecie);
        pick(specie);
        click(reg, R.id.etBreed);
        pick(breed);
        click(reg, R.id.etGender);
        pick(gender);
    }

    /**
     * The age value comes from an input dialog confirmed with its positive button. The unit is
     * picked separately from a list.
     */
    private static void age(Activity reg, String value, String unit) {
        click(reg, R.id.etBirthVal);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(value);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        click(reg, R.id.etBirthDayType);
        pick(unit);
    }

    private static String savedBirthDate(AnimalRegActivity reg, String animalId) {
        click(reg, R.id.btnSave);
        TestBench.waitFor(reg::isFinishing);
        return (String) TestBench.backend().rows("animals").stream().filter(a -> animalId.equals(a.get("animalId"))).findFirst().get().get("dateOfBirth");
    }

    /** Taps save; the error this field shows. */
    private static String saveError(Activity reg, int field) {
        click(reg, R.id.btnSave);
        // String.valueOf turns a missing error into "null", so a field with no error fails the
        // comparison with a readable message.
        return String.valueOf(((TextView) reg.findViewById(field)).getError());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted to the main looper, such as opening a dialog, before the
        // next step looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item of the dialog on top: a MaterialDialog list or the searchable spinner. */
    private static void pick(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        TestBench.texts(root);
        View text = find(root, item);
        View row = text;
        // Climbs from the matched text to the row that sits directly in a list. MaterialDialog
        // lists are RecyclerViews, and the searchable spinner uses an AbsListView.
        while (!(row.getParent() instanceof RecyclerView) && !(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) row.getParent();
            int position = list.getPositionForView(row);
            // An AbsListView reports taps through its item-click listener, not the row's own
            // click, so the click is sent through the list with the row's position and id.
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View root, String text) {
        // Depth-first search for the first visible TextView whose text matches exactly. Hidden
        // views with the same text are skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View parentRow(RecyclerView list, View inside) {
        View row = inside;
        // inside must be a descendant of list, or the climb runs past the root.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The view with this id in the list row that shows this text. */
    private static View row(RecyclerView list, String text, int id) {
        TestBench.texts(list);
        View found = find(list, text);
        assertNotNull(text + " in " + TestBench.texts(list), found);
        return parentRow(list, found).findViewById(id);
    }

    /** The next screen, past the permission requests BaseActivity makes. */
    private static Intent nextScreen(Activity activity) {
        // Intents without a component, such as the permission requests, are skipped. Null means no
        // screen was started.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null) {
                return started;
            }
        }
        return null;
    }

    // --- what the branch already holds ---

    private static ApiService api() {
        return TestBench.app().getApiManager().getApiService();
    }

    private static String addOwner(String firstName, String lastName, String mobile) throws IOException {
        // The form keys are lower-case names the API expects. Every seeded owner gets category SC,
        // which the edit test checks is kept.
        api().addAnimalOwner(Map.of("firstname", firstName, "lastname", lastName, "mobile", mobile, "address", "Ward 4, Hilltown",
                "category", "SC", "branchid", BRANCH)).execute();
        // The new id is read back from the backend by mobile number, so each test uses a mobile
        // number no other owner has.
        return (String) ownerRow(mobile).get("ownerId");
    }

    private static Map<String, Object> ownerRow(String mobile) {
        return TestBench.backend().rows("owners").stream().filter(o -> mobile.equals(o.get("mobile"))).findFirst().get();
    }

    private static String addAnimal(String ownerId, String name, String breed, String birthDate) throws IOException {
        // Seeded animals are always Bovine and Female. Only the name, breed and birth date vary.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("ownerid", ownerId)
                .addFormDataPart("animalname", name).addFormDataPart("specie", "Bovine").addFormDataPart("breed", breed)
                .addFormDataPart("gender", "Female").addFormDataPart("birthdate", birthDate).build();
        return Objects.requireNonNull(api().addAnimal(body).execute().body()).getNewAnimal().getAnimalId();
    }

    /**
     * Counts back from today by the given Calendar field and formats as yyyy-MM-dd, the form
     * stored in dateOfBirth. For example, YEAR and 2 give the date two years before today.
     */
    private static String daysAgo(int field, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.add(field, -amount);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    private static File photo() throws IOException {
        File file = new File(TestBench.app().getCacheDir(), "cow.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40x30 bitmap is written as a JPEG at quality 90, giving the gallery result a
            // real image file to load.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
