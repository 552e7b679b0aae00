/*
 * Robolectric tests of AllPatientsActivity: patients set up through ClinicBench are listed, the
 * search text filters them under three tabs, and a row's menu opens a date picker that can only
 * start from today and that books an appointment on the backend.
 */
package com.torrera.drahimsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.torrera.drahimsa.model.Patient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

/** All patients from Room and the server, their three searchable tabs, and an appointment from a patient's menu. */
@RunWith(RobolectricTestRunner.class)
public class PatientsTest {

    @Before
    public void setUp() {
        TestBench.backend();
        ClinicBench.doctor();
    }

    @Test
    public void serverPagesAreKeptInRoomAndShownAtOnceUnderThreeSearchableTabs() {
        // Two names are passed for one patient; searching by its mobile must leave exactly two
        // rows.
        Patient ganga = ClinicBench.patient("Ganga", "Yamuna");
        ClinicBench.row(ganga);
        ClinicBench.offline();
        AllPatientsActivity list = Robolectric.buildActivity(AllPatientsActivity.class).setup().get();
        ClinicBench.search(list, ganga.getMobile(), "Yamuna");
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        // the name as the row shows it, capital letter and all, finds the row
        list.etSearch.setText("Yamuna");
        TestBench.waitFor(() -> !TestBench.texts(list.recyclerView).contains("Ganga"));
        assertTrue(TestBench.texts(list.recyclerView).contains("Yamuna"));

        list.tabs.getTabAt(1).select();
        ClinicBench.search(list, ganga.getMobile(), "Ravi Patil");
        // Tab 1 searches owner fields, as its hint says, and the same mobile search leaves one row
        // there and one on tab 2.
        assertEquals("Search Owner, Mobile, Address", list.etSearch.getHint().toString());
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        list.tabs.getTabAt(2).select();
        ClinicBench.search(list, ganga.getMobile(), "Ravi Patil");
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void appointmentFromThePatientsMenuOnlyFromToday() {
        Patient patient = ClinicBench.patient("Kamdhenu");
        AllPatientsActivity list = ClinicBench.row(patient);
        ClinicBench.tapRow(list, R.id.rrView);
        ClinicBench.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Set Appointment");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        long now = System.currentTimeMillis();
        // The minimum date is the moment the picker was built: not later than now and less than
        // 60000 ms earlier, so no earlier day can be chosen.
        assertTrue(picker.getDatePicker().getMinDate() <= now && picker.getDatePicker().getMinDate() > now - 60_000);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // DatePicker months start at 0, hence getMonthValue() - 1.
        picker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBench.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Appointment set successfully", ShadowToast.getTextOfLatestToast());
        // The appointment id is taken from the first backend row for this animal, so the whole-row
        // match really checks that this row holds exactly the animal id and tomorrow's date as an
        // ISO string.
        assertTrue(TestBench.backend().rows("appointments").contains(Map.of("appointmentId",
                TestBench.backend().rows("appointments").stream().filter(a -> patient.getAnimalId().equals(a.get("animalId")))
                        .findFirst().get().get("appointmentId"), "animalId", patient.getAnimalId(), "appointmentDate", tomorrow.toString())));
    }
}
