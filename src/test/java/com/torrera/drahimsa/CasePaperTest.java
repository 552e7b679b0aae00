/*
 * Exercises the out-patient case paper under Robolectric, from a patient's row through saving,
 * offline keeping, validation, prescriptions, history with feedback, and the SMS invoice. setUp
 * prepares the test backend, the doctor, list values and the medicine catalogue before every test,
 * and openFromRow is the usual way into an editable CasePaperActivity. Results are read back from
 * the backend's rows (serverPaper keeps only papers whose _ipd flag is false), from Room's offline
 * entries, or from toasts, field errors and shown texts. pickDate and refused wrap the dialog and
 * toast steps that several tests repeat.
 */
package com.torrera.drahimsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.telephony.SmsManager;

import com.torrera.drahimsa.db.AppDatabase;
import com.torrera.drahimsa.db.casepaper.opd.CasePaperOPDEntity;
import com.torrera.drahimsa.db.medicine.MedicineRepository;
import com.torrera.drahimsa.model.CasePaperSaveResponse;
import com.torrera.drahimsa.model.MedicineData;
import com.torrera.drahimsa.model.Patient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** The OPD case paper, from a patient's row to the saved paper, its history, feedback and invoice. */
@RunWith(RobolectricTestRunner.class)
public class CasePaperTest {

    @Before
    public void setUp() {
        TestBench.backend();
        ClinicBench.doctor();
        ClinicBench.listValues();
        // The catalogue is loaded here, so every test can prescribe or search medicines.
        ClinicBench.catalogue();
    }

    /** The patient's row button opens an editable OPD case paper. */
    private static CasePaperActivity openFromRow(Patient patient) {
        AllPatientsActivity list = ClinicBench.row(patient);
        ClinicBench.tapRow(list, R.id.btnCreateCasePaper);
        CasePaperActivity paper = Robolectric.buildActivity(CasePaperActivity.class, TestBench.nextScreen(list)).setup().get();
        // Unlike the IPD helper, this also accepts a screen that never showed a dialog, so it
        // works whether or not the patient has papers to load.
        TestBench.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return paper;
    }

    /**
     * Needs both the patient's animal id and an _ipd flag of false, so IPD papers for the same
     * animal are never returned; null means nothing reached the backend.
     */
    private static Map<String, Object> serverPaper(Patient patient) {
        return TestBench.backend().rows("casepapers").stream()
                .filter(p -> patient.getAnimalId().equals(p.get("animalId")) && Boolean.FALSE.equals(p.get("_ipd")))
                .findFirst().orElse(null);
    }

    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at zero, so a month argument of 0 means January.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the picker posts work to the main looper, and idling runs it before the
        // caller reads the field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paperFromTheRowIsSavedOnlineWithItsPhotoUploadedAfter() {
        Patient patient = ClinicBench.patient("Gauri");
        // The coordinates are stored before the screen opens, and the saved paper later carries
        // them as _latitude and _longitude.
        TestBench.app().getDatabase().setLat("18.52");
        TestBench.app().getDatabase().setLng("73.85");
        CasePaperActivity paper = openFromRow(patient);
        // A new paper starts filled with default visit type, fee-related and payment values, which
        // the test checks before changing them.
        assertTrue(TestBench.texts(paper.llForm).containsAll(List.of("HQ", "1", "Cash")));
        ClinicBench.pick(paper.etVisitType, "Camp");
        paper.btnAddSymptoms.performClick();
        // The symptoms dialog is built on the main looper, so it is idled before the dialog's
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        View symptoms = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ClinicBench.click(symptoms, "Fever");
        ClinicBench.click(symptoms, "Mastitis");
        ClinicBench.click(symptoms, "Done");
        ClinicBench.pick(paper.btnAddInoculation, "HS");
        ClinicBench.pick(paper.etPresentCondition, "Ailing");
        // Choosing the ailing condition shows a reminder toast about collecting samples.
        assertEquals("Collect Blood, Serum, Body Fluids, Biospy, Smears", ShadowToast.getTextOfLatestToast());
        ClinicBench.pick(paper.etPaymentMethod, "Online");
        ClinicBench.pick(paper.etTreatment, "Artificial Insemination(AI)");
        // Choosing the AI treatment fills the scheme by itself.
        assertEquals("NAIP", paper.etAIScheme.getText().toString());
        ClinicBench.pick(paper.etAIType, "Fresh");
        ClinicBench.pick(paper.btnSelectBullNo, "GIR-2204");
        paper.etAnimalTagNo.setText("102030405060");
        // Each further treatment choice adds its own section and keeps the earlier ones, so the
        // saved JSON below holds all of them.
        ClinicBench.pick(paper.etTreatment, "Operation/Surgery");
        ClinicBench.pick(paper.etSurgeryTypes, "Rumenotomy");
        ClinicBench.pick(paper.etTreatment, "Delivery");
        paper.etCalfDetails.setText("Heifer calf");
        ClinicBench.pick(paper.etCalfGender, "Female");
        // Month index 0 is saved as month 01 in the delivery section's calf birth date.
        pickDate(paper.etCalfBDate, 2026, 0, 5);
        ClinicBench.pick(paper.etTreatment, "Infertility");
        paper.etEffect.setText("Anoestrus");
        ClinicBench.pick(paper.etTreatment, "Other");
        paper.etTreatmentOther.setText("Deworming advised");
        ClinicBench.prescribe(paper.etType, paper.recyclerView, "after food");
        assertTrue(TestBench.texts(paper.recyclerView).containsAll(List.of("Oxytetracycline", "after food")));
        ClinicBench.photo(paper, paper.llConditionPhoto);
        TestBench.waitFor(() -> paper.photoPath != null);

        paper.btnSave.performClick();
        TestBench.waitFor(paper::isFinishing);
        // The upload toast is the last one shown, which means the photo was sent after the paper
        // itself was saved.
        assertEquals("Image uploaded successfully", ShadowToast.getTextOfLatestToast());
        // After saving, the screen returns to the patient list.
        assertEquals(AllPatientsActivity.class.getName(), TestBench.nextScreen(paper).getComponent().getClassName());
        Map<String, Object> saved = serverPaper(patient);
        assertEquals("Camp", saved.get("visitType"));
        // Symptoms are joined with a comma and a space, in the order they were ticked.
        assertEquals("Fever, Mastitis", saved.get("symptoms"));
        assertEquals("HS", saved.get("typeOfInoculation"));
        assertEquals("Ailing", saved.get("presentCondition"));
        assertEquals("Online", saved.get("_typeOfPayment"));
        assertEquals("102030405060", saved.get("_tagNo"));
        String treatment = (String) saved.get("treatment");
        assertTrue(treatment, treatment.contains("\"AI-TYPE\":\"Fresh\",\"Scheme\":\"NAIP\",\"BullNo\":\"GIR-2204\""));
        assertTrue(treatment, treatment.contains("\"SurgeryTypes\":\"Rumenotomy\""));
        assertTrue(treatment, treatment.contains("\"Delivery\":{\"CalfDetails\":\"Heifer calf\",\"CalfGender\":\"Female\",\"CalfBDate\":\"2026-01-05\""));
        assertTrue(treatment, treatment.contains("\"Probable Cause\":\"Anoestrus\"") && treatment.contains("\"Other\":{\"Treatment\":\"Deworming advised\"}"));
        assertEquals(List.of("18.52", "73.85"), List.of(saved.get("_latitude"), saved.get("_longitude")));
        Map<String, Object> medicine = ((List<Map<String, Object>>) saved.get("_medicines")).get(0);
        assertEquals(List.of("1", "after food"), List.of(medicine.get("medicineId"), medicine.get("instruction")));
        // The photo is stored under casephotos and named by the medicationId the backend returned.
        assertTrue(TestBench.backend().upload("casephotos/" + saved.get("medicationId") + ".jpg").length > 0);
    }

    @Test
    public void homeSyncBringsTheBranchMedicinesToTheSearch() throws Exception {
        // The medicine is added to branch 1 through the API only, so it can reach the search only
        // through the sync below.
        TestBench.app().getApiManager().getApiService().addMedicine(TestBench.form("branchid", "1", "tradename", "Ivermectin Pour-on",
                "type", "Pour-on", "unit", "ml")).execute();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Starting the home screen runs the sync, and the test waits until the medicine is present
        // in Room.
        TestBench.waitFor(() -> ClinicBench.room(MedicineRepository.getInstance(TestBench.app()).getAll()).stream()
                .anyMatch(m -> "Ivermectin Pour-on".equals(m.getTradeName())));
        CasePaperActivity paper = openFromRow(ClinicBench.patient("Surabhi"));
        paper.etType.setText("iverm");
        shadowOf(Looper.getMainLooper()).idle();
        // Lower-case text finds the capitalised trade name. Exactly one suggestion shows that no
        // catalogue medicine matches the text.
        assertEquals(1, paper.etType.getAdapter().getCount());
        assertEquals("Ivermectin Pour-on", ((MedicineData) paper.etType.getAdapter().getItem(0)).getTradeName());
    }

    private static void refused(CasePaperActivity paper, String message) {
        // The toast is reset first, so a message left over from an earlier step cannot pass the
        // check.
        ShadowToast.reset();
        paper.btnSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachFailingRuleIsRefusedWithItsMessage() {
        Patient patient = ClinicBench.patient("Radha");
        CasePaperActivity paper = openFromRow(patient);
        // Visit type and fees are refused through field errors, while every later rule is refused
        // through a toast.
        paper.etVisitType.setText("");
        paper.btnSave.performClick();
        assertEquals("Select Visit Type", paper.etVisitType.getError().toString());
        paper.etVisitType.setText("HQ");
        paper.etFees.setText("");
        paper.btnSave.performClick();
        assertEquals("Enter Fees", paper.etFees.getError().toString());
        paper.etFees.setText("100");

        paper.etAIType.setText("Fresh");
        // An AI type alone is enough to bring in the whole AI section's rules, so the scheme is
        // asked for first.
        refused(paper, "Select AI Scheme");
        paper.etAIScheme.setText("RGM");
        refused(paper, "Enter Animal Tag Number");
        paper.etAnimalTagNo.setText("12345");
        // A five-digit tag is refused because the tag must have 12 digits.
        refused(paper, "Animal Tag Number must be 12 digit");
        // Clearing section 1 empties the AI fields; the tag is then emptied separately before the
        // next case.
        paper.clearTreatmentField(1);
        paper.etAnimalTagNo.setText("");
        paper.etBullNo.setText("HF-1021");
        // A bull number alone also brings in the AI section, so the missing AI type is reported.
        refused(paper, "Select Type of AI");
        paper.clearTreatmentField(1);

        paper.etCalfDetails.setText("Healthy heifer");
        refused(paper, "Select Calf Gender");
        ClinicBench.pick(paper.etCalfGender, "Female");
        refused(paper, "Select Calf Birth Date");
        paper.clearTreatmentField(3);
        pickDate(paper.etCalfBDate, 2024, 0, 5);
        // With only a birth date set, the gender is still asked for, so any field of the delivery
        // section starts its checks.
        refused(paper, "Select Calf Gender");
        paper.clearTreatmentField(3);

        paper.etTestReport.setText("Positive");
        // A test report starts the pregnancy section's checks. AIPD then also requires an AI type,
        // and an AI type alone brings the pregnancy type back.
        refused(paper, "Select Pregnancy Type");
        ClinicBench.pick(paper.etTypePregnancy, "AIPD");
        refused(paper, "Select Type of AI");
        paper.clearTreatmentField(5);
        ClinicBench.pick(paper.etAITypePregnancy, "Repeat 1");
        refused(paper, "Select Pregnancy Type");
        paper.clearTreatmentField(5);

        paper.etSystem.setText("Digestive");
        refused(paper, "Enter Procedure Details");
        // None of the refused attempts reached the backend.
        assertNull(serverPaper(patient));
    }

    @Test
    public void withoutNetworkTheValidPaperIsKeptInRoom() {
        Patient patient = ClinicBench.patient("Lakshmi");
        // The row is listed while still online; the network is cut only afterwards.
        ClinicBench.row(patient);
        ClinicBench.offline();
        CasePaperActivity paper = openFromRow(patient);
        ClinicBench.pick(paper.etTreatment, "Procedure");
        paper.etTreatmentView.setText("Wound dressing");
        paper.etSystem.setText("Skin");
        paper.etDiagnosis.setText("Cut on the leg");
        paper.btnSave.performClick();

        assertEquals("Case Paper created successfully", ShadowToast.getTextOfLatestToast());
        // The screen also finishes when the paper is kept offline, just as it does after an online
        // save.
        assertTrue(paper.isFinishing());
        CasePaperOPDEntity kept = ClinicBench.room(AppDatabase.getInstance(TestBench.app()).getOpdCasePaperDao().getOfflineEntries())
                .stream().filter(e -> patient.getAnimalId().equals(e.getAnimalId())).findFirst().get();
        assertTrue(kept.isOffline());
        assertEquals("Cut on the leg", kept.getDiagnosis());
        // The procedure's text and system are nested under a Treatment key in the stored JSON.
        assertTrue(kept.getTreatment(), kept.getTreatment().contains("\"Treatment\":{\"Treatment\":\"Wound dressing\",\"System\":\"Skin\"}"));
        assertNull(serverPaper(patient));
    }

    @Test
    public void medicineAddedFromTheDialogJoinsThePrescription() {
        Patient patient = ClinicBench.patient("Nandini");
        CasePaperActivity paper = openFromRow(patient);
        paper.ivAdd.performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ClinicBench.click(dialog, "Submit");
        // An empty dialog is refused on the name first, and the unit is only checked once a name
        // and type are given.
        assertEquals("Enter Medicine Name", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.etMedicineName)).setText("Calcium Borogluconate");
        ClinicBench.pick(dialog.findViewById(R.id.etType), "Injection");
        ClinicBench.click(dialog, "Submit");
        assertEquals("Select Unit", ShadowToast.getTextOfLatestToast());
        ClinicBench.pick(dialog.findViewById(R.id.etUnit), "ml");
        ClinicBench.click(dialog, "Submit");
        // Adding the medicine is asynchronous, so the test waits for the success toast before
        // checking the prescription.
        TestBench.waitFor(() -> "Medicine added successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestBench.texts(paper.recyclerView).contains("Calcium Borogluconate"));
        // The new medicine is sent to the backend with the branch id 1 as well as its type and
        // unit.
        assertTrue(TestBench.backend().rows("medicines").stream().anyMatch(m -> "Calcium Borogluconate".equals(m.get("tradeName"))
                && "Injection".equals(m.get("type")) && "ml".equals(m.get("unit")) && "1".equals(m.get("_branchId"))));
    }

    @Test
    public void farmerReadsTheHistoryAndRatesTheTreatment() {
        Patient patient = ClinicBench.patient("Kapila");
        String id = ClinicBench.savedPaper(patient, false, ClinicBench.CASTRATION).getNewCasePaperId();
        ClinicBench.olderPaper(patient, false);
        // Logging in with an owner id makes this session the farmer's, not the doctor's.
        TestBench.logIn("{\"ownerId\":\"" + patient.getOwnerId() + "\",\"branchId\":\"1\",\"fullName\":\"Ravi Patil\"}", true);
        CasePaperActivity paper = Robolectric.buildActivity(CasePaperActivity.class,
                new Intent(TestBench.app(), CasePaperActivity.class).putExtra("patient", patient).putExtra("isEditable", false)).setup().get();
        TestBench.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Picking today's date loads the paper saved above, with its fees, payment, sections and
        // medicine.
        ClinicBench.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), LocalDate.now().toString());
        List<String> shown = TestBench.texts(paper.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Mastitis", "150", "Cash", "Open", "Oxytetracycline")));
        // The owner block and both editing buttons are hidden for the farmer.
        assertFalse(paper.llOwner.isShown() || paper.btnSave.isShown() || paper.btnCreateCasePaper.isShown());

        paper.btnSubmitFeedback.performClick();
        Intent rate = TestBench.nextScreen(paper);
        // The feedback screen receives the id of the paper that is being viewed.
        assertEquals(id, rate.getStringExtra("medicationid"));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, rate).setup().get();
        // Text made only of spaces is refused like empty feedback.
        feedback.etFeedback.setText("   ");
        feedback.btnSubmit.performClick();
        assertEquals("Please Write your feedback", feedback.etFeedback.getError().toString());
        feedback.crbHospital.setRating(4);
        feedback.crbRate.setRating(5);
        feedback.etFeedback.setText("Cow is eating again");
        shadowOf(Looper.getMainLooper()).idle();
        feedback.btnSubmit.performClick();
        TestBench.waitFor(feedback::isFinishing);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = TestBench.backend().rows("feedback").stream().filter(f -> id.equals(f.get("medicationId"))).findFirst().get();
        // Ratings are sent as decimal strings, and the bar left untouched is sent as 0.0.
        assertEquals(List.of(patient.getOwnerId(), "4.0", "0.0", "5.0", "Cow is eating again"),
                List.of(row.get("ownerId"), row.get("rate1"), row.get("rate2"), row.get("rate4"), row.get("feedback")));

        // an older visit without medicines empties the prescription
        shadowOf(paper).clickMenuItem(R.id.action_filter);
        ClinicBench.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), LocalDate.now().minusDays(1).toString());
        shown = TestBench.texts(paper.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Hernia", "80")) && !shown.contains("Oxytetracycline"));
    }

    @Test
    public void doctorWithoutVisitsGetsCreateCasePaper() {
        Patient patient = ClinicBench.patient("Sundari");
        AllPatientsActivity list = ClinicBench.row(patient);
        // The view button is tapped through the list's view holder directly instead of through
        // ClinicBench.tapRow.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rrView).performClick();
        ClinicBench.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "View OPD Case Papers");
        CasePaperActivity paper = Robolectric.buildActivity(CasePaperActivity.class, TestBench.nextScreen(list)).setup().get();
        // A doctor whose patient has no papers gets the error block with a create button.
        TestBench.waitFor(() -> paper.llError.isShown());
        paper.btnCreateCasePaper.performClick();
        assertTrue(paper.llForm.isShown() && paper.btnSave.isShown() && paper.ivAdd.isShown());
        paper.etVisitDate.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    @Test
    public void aSectionClearedInThePickerIsNotSavedAgainFromTodaysPaper() {
        Patient patient = ClinicBench.patient("Kapila");
        ClinicBench.savedPaper(patient, false, ClinicBench.CASTRATION);
        CasePaperActivity paper = openFromRow(patient);
        // Today's saved paper is loaded into the editable form, and a fee of 150 shows that
        // loading has finished.
        TestBench.waitFor(() -> "150".equals(paper.etFees.getText().toString()));
        // Choosing Clear removes the loaded sections, so the old surgery text must not reappear in
        // the saved treatment.
        ClinicBench.pick(paper.etTreatment, "Clear");
        ClinicBench.pick(paper.etTreatment, "Other");
        paper.etTreatmentOther.setText("Rest advised");
        paper.etAnimalTagNo.setText("");
        paper.btnSave.performClick();
        TestBench.waitFor(paper::isFinishing);
        String treatment = (String) serverPaper(patient).get("treatment");
        assertTrue(treatment, treatment.contains("Rest advised") && !treatment.contains("Open"));
    }

    @Test
    @Config(shadows = ShadowSmsService.class)
    public void invoiceOfTodaysPaperIsTextedToTheOwner() {
        Patient patient = ClinicBench.patient("Tulsi");
        CasePaperSaveResponse saved = ClinicBench.savedPaper(patient, false, ClinicBench.CASTRATION);
        CasePaperActivity paper = openFromRow(patient);
        TestBench.waitFor(() -> "150".equals(paper.etFees.getText().toString()));
        // Choosing the castration treatment again on today's paper makes it the treatment named on
        // the invoice.
        ClinicBench.pick(paper.etTreatment, "Castration");
        paper.btnCreateInvoice.performClick();
        CreateInvoiceActivity invoice = Robolectric.buildActivity(CreateInvoiceActivity.class, TestBench.nextScreen(paper)).setup().get();
        assertTrue(TestBench.texts(invoice.getWindow().getDecorView()).containsAll(List.of(saved.getNewCasePaperId(),
                saved.getNewPaymentReceiptId(), "Ravi Patil", "Castration", "150", "Cash")));
        // The SMS permission is granted before Yes is chosen, because choosing Yes is the step
        // that sends the message.
        shadowOf(TestBench.app()).grantPermissions(android.Manifest.permission.SEND_SMS);
        ClinicBench.pick(invoice.btnSendSMS, "Yes");

        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals(patient.getMobile(), sms.getDestinationAddress());
        // The invoice goes out as a multipart message, so the parts are joined before their
        // content is checked.
        String text = String.join("", sms.getParts());
        assertTrue(text, text.contains("Case Paper ID: " + saved.getNewCasePaperId())
                && text.contains("Treatment: Castration") && text.endsWith("- Dr. Test"));
        // After sending, both the invoice and the case paper close.
        assertTrue(paper.isFinishing() && invoice.isFinishing());
    }
}
