/*
 * Drives the in-patient case paper screen end to end under Robolectric, against the test backend
 * and Room database that TestBench and ClinicBench prepare before every test. Each test starts
 * from a patient's row in AllPatientsActivity and follows the intent the list starts into
 * CasePaperIPDActivity. It then checks one of three places: the backend's casepapers rows, Room's
 * offline entries or the texts shown on screen. open leads to a new paper and history leads to the
 * patient's earlier papers, while serverPaper finds the one saved IPD row for an animal.
 */
package com.torrera.drahimsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.view.View;

import com.torrera.drahimsa.db.AppDatabase;
import com.torrera.drahimsa.db.casepaper.ipd.CasePaperIPDEntity;
import com.torrera.drahimsa.model.Patient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** The IPD case paper, saved online or kept in Room, and the IPD history. */
@RunWith(RobolectricTestRunner.class)
public class CasePaperIpdTest {

    @Before
    public void setUp() {
        TestBench.backend();
        ClinicBench.doctor();
        ClinicBench.listValues();
    }

    /**
     * Taps the row button and builds the screen from the intent the list started. It then waits
     * until the latest dialog has closed, so the caller never fills fields while a dialog still
     * covers the form.
     */
    private static CasePaperIPDActivity open(AllPatientsActivity list, int button) {
        ClinicBench.tapRow(list, button);
        CasePaperIPDActivity paper = Robolectric.buildActivity(CasePaperIPDActivity.class, TestBench.nextScreen(list)).setup().get();
        TestBench.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return paper;
    }

    /** The patient's IPD history, opened from the row's menu. */
    private static CasePaperIPDActivity history(Patient patient) {
        AllPatientsActivity list = ClinicBench.row(patient);
        ClinicBench.tapRow(list, R.id.rrView);
        // Choosing this entry in the row's menu dialog opens the screen on the patient's earlier
        // IPD papers instead of a blank one.
        ClinicBench.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "View IPD Case Papers");
        return Robolectric.buildActivity(CasePaperIPDActivity.class, TestBench.nextScreen(list)).setup().get();
    }

    private static Map<String, Object> serverPaper(Patient patient) {
        // Needs both the patient's animal id and an _ipd flag of true, so an OPD paper for the
        // same animal is never returned; null means nothing was saved, which the offline test
        // asserts.
        return TestBench.backend().rows("casepapers").stream()
                .filter(p -> patient.getAnimalId().equals(p.get("animalId")) && Boolean.TRUE.equals(p.get("_ipd")))
                .findFirst().orElse(null);
    }

    private static void fillPregnancy(CasePaperIPDActivity paper) {
        ClinicBench.pick(paper.etTreatment, "Pregnancy Diagnosis");
        // Picking the pregnancy diagnosis treatment fills the pregnancy type by itself, so the
        // helper checks that value rather than choosing it.
        assertEquals("AIPD", paper.etTypePregnancy.getText().toString());
        ClinicBench.pick(paper.etAITypePregnancy, "Fresh");
        ClinicBench.pick(paper.etIsPregnant, "Is Pregnant");
        paper.etMonths.setText("3");
    }

    @Test
    public void ipdPaperIsSavedOnlineWithItsPhotoUploadedAfter() {
        ClinicBench.catalogue();
        Patient patient = ClinicBench.patient("Bhavani");
        CasePaperIPDActivity paper = open(ClinicBench.row(patient), R.id.btnCreateIPDCasePaper);
        fillPregnancy(paper);
        ClinicBench.prescribe(paper.etType, paper.recyclerView, "after food");
        ClinicBench.photo(paper, paper.llConditionPhoto);
        // Saving before the photo path is set would leave nothing to upload, and the final upload
        // check would fail.
        TestBench.waitFor(() -> paper.photoPath != null);
        paper.btnSave.performClick();
        // Saving works in the background, and the screen only finishes once that work is over, so
        // the backend is read after this point.
        TestBench.waitFor(paper::isFinishing);

        Map<String, Object> saved = serverPaper(patient);
        String treatment = (String) saved.get("treatment");
        // The treatment sections travel as one JSON string, and this checks the exact key order
        // the pregnancy section is written in.
        assertTrue(treatment, treatment.contains("\"PregnancyType\":\"AIPD\",\"IsPregnant\":\"Yes\",\"ApproxMonths\":\"3\""));
        assertEquals("7", saved.get("_doctorId"));
        assertEquals("after food", ((List<Map<String, Object>>) saved.get("_medicines")).get(0).get("instruction"));
        // The photo is stored under ipdcasephotos and named by the medicationId the backend
        // returned for the saved paper.
        assertTrue(TestBench.backend().upload("ipdcasephotos/" + saved.get("medicationId") + ".jpg").length > 0);
    }

    @Test
    public void withoutNetworkTheIpdPaperIsKeptInRoom() {
        Patient patient = ClinicBench.patient("Girija");
        AllPatientsActivity list = ClinicBench.row(patient);
        // The network is cut only after the row is listed, so the patient list itself loads
        // online.
        ClinicBench.offline();
        ClinicBench.tapRow(list, R.id.btnCreateIPDCasePaper);
        CasePaperIPDActivity paper = Robolectric.buildActivity(CasePaperIPDActivity.class, TestBench.nextScreen(list)).setup().get();
        fillPregnancy(paper);
        paper.btnSave.performClick();

        // The same success toast appears whether the paper goes online or stays in Room.
        assertEquals("Case Paper created successfully", ShadowToast.getTextOfLatestToast());
        CasePaperIPDEntity kept = ClinicBench.room(AppDatabase.getInstance(TestBench.app()).getIpdCasePaperDao().getOfflineEntries())
                .stream().filter(e -> patient.getAnimalId().equals(e.getAnimalId())).findFirst().get();
        assertTrue(kept.isOffline());
        assertTrue(kept.getTreatment(), kept.getTreatment().contains("\"IsPregnant\":\"Yes\""));
        // No server row proves the paper exists only in the offline Room entries.
        assertNull(serverPaper(patient));
    }

    @Test
    public void ipdHistoryIsShownReadOnly() {
        Patient patient = ClinicBench.patient("Kaveri");
        // Today's paper uses the castration sections and the older paper is dated earlier, so the
        // admission date dialog offers two dates.
        ClinicBench.savedPaper(patient, true, ClinicBench.CASTRATION);
        ClinicBench.olderPaper(patient, true);
        CasePaperIPDActivity paper = history(patient);
        // History mode first asks for an admission date in a dialog, and nothing is shown until
        // one is chosen.
        TestBench.waitFor(() -> ShadowDialog.getLatestDialog() != null && TestBench.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Select Admission Date"));
        ClinicBench.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), LocalDate.now().toString());

        List<String> shown = TestBench.texts(paper.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Mastitis", "150", "Open", "Oxytetracycline")));
        // Both action buttons are hidden, so history is read-only even for the doctor.
        assertFalse(paper.btnSave.isShown() || paper.btnSubmitFeedback.isShown());
        assertEquals(View.VISIBLE, paper.llOwner.getVisibility());

        // the older paper replaces today's sections and medicines
        shadowOf(paper).clickMenuItem(R.id.action_filter);
        // The filter menu reopens the date list, and picking yesterday loads the older paper.
        ClinicBench.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), LocalDate.now().minusDays(1).toString());
        shown = TestBench.texts(paper.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Hernia", "80")) && !shown.contains("Open") && !shown.contains("Oxytetracycline"));
    }

    @Test
    public void ipdViewWithoutPapersOpensAFullNewPaper() {
        CasePaperIPDActivity paper = history(ClinicBench.patient("Ganga"));
        // With no earlier papers, the screen shows its error block and a create button instead of
        // a date dialog.
        TestBench.waitFor(() -> paper.llError.isShown());
        paper.btnCreateCasePaper.performClick();
        assertTrue(paper.llForm.isShown() && paper.btnSave.isShown() && paper.ivAdd.isShown());
        // Once the form is opened this way, the visit date field opens a date picker, so the new
        // paper's date is editable.
        paper.etVisitDate.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }
}
