/*
 * Robolectric test of the Room database singleton: patients replace older rows by animalId, and
 * offline vaccinations replace by owner and visit date. offMain runs each DAO write on a separate
 * thread, waits for it, and rethrows any failure on the test thread. await observes a LiveData and
 * pumps the main looper until a value arrives, so reads go through the DAO's LiveData queries.
 */
package com.torrera.drahimsa.db;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.model.VaccinationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /** Room refuses queries on the main thread, as the app's repositories know: run them on another. */
    static void offMain(Runnable work) throws Exception {
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // The worker catches every Throwable into failure. An uncaught throw would end only that
        // thread and leave the test passing.
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        thread.start();
        // join makes offMain synchronous, so the next step sees the write.
        thread.join();
        if (failure.get() != null) {
            throw new Exception(failure.get());
        }
    }

    static <T> T await(LiveData<T> liveData) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        // observeForever needs no lifecycle owner, and each emission overwrites value.
        liveData.observeForever(value::set);
        // Polls for up to 200 rounds of 10 ms, about two seconds, idling the main looper so
        // LiveData can deliver. Returns null if nothing arrives in time.
        for (int i = 0; i < 200 && value.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value.get();
    }

    private static Patient patient(String animalId, String name) {
        Patient patient = new Patient();
        patient.setAnimalId(animalId);
        patient.setAnimalName(name);
        // the fields the patient screens list and search, as the server sends them
        patient.setOwnerId("O" + animalId);
        patient.setFirstName("");
        patient.setLastName("");
        patient.setMobile("");
        patient.setSpecie("");
        patient.setBreed("");
        patient.setAddress("");
        return patient;
    }

    @Test
    public void patientsAndOfflineVaccinationsAreStoredAndFound() throws Exception {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        ArrayList<Patient> patients = new ArrayList<>();
        patients.add(patient("A1", "Gauri"));
        patients.add(patient("A2", "Kapila"));
        offMain(() -> db.getPatientDao().insertAll(patients));
        // the unique index on animalId: INSERT OR REPLACE swaps the older row for the newer one
        ArrayList<Patient> again = new ArrayList<>();
        again.add(patient("A1", "Gauri II"));
        offMain(() -> db.getPatientDao().insertAll(again));

        List<Patient> stored = await(db.getPatientDao().getAll());
        // other tests sync the stand-in's patients into the same database: count only these two
        assertEquals(2, stored.stream().filter(p -> p.getAnimalId().matches("A[12]")).count());
        // Only A1 is checked for the newer name. A2 was inserted once.
        for (Patient p : stored) {
            if ("A1".equals(p.getAnimalId())) {
                assertEquals("Gauri II", p.getAnimalName());
            }
        }

        VaccinationModel offline = new VaccinationModel();
        // The two visits differ in treatmentId and fees but share owner and date, and both are
        // flagged offline so getOfflineVaccinations returns them.
        offline.treatmentId = 7;
        offline.ownerId = "90015";
        offline.visitDate = "2026-12-01";
        offline.fees = "100";
        offline.setOffline(true);
        VaccinationModel sameKey = new VaccinationModel();
        sameKey.treatmentId = 8;
        sameKey.ownerId = "90015";
        sameKey.visitDate = "2026-12-01";
        sameKey.fees = "250";
        sameKey.setOffline(true);
        offMain(() -> {
            db.getVaccinationDao().insert(offline);
            // (ownerId, visitDate) is the primary key: the second visit replaces the first
            db.getVaccinationDao().insert(sameKey);
        });
        List<VaccinationModel> offlineRows = await(db.getVaccinationDao().getOfflineVaccinations());
        // Rows for other owners may already be in the shared database, so only this owner's rows
        // are counted.
        offlineRows.removeIf(row -> !"90015".equals(row.ownerId));
        assertEquals(1, offlineRows.size());
        // A fee of "250" shows that the later insert won.
        assertEquals("250", offlineRows.get(0).fees);
        // The by-owner query takes the owner id as an int, and 90015 matches the string ownerId
        // "90015".
        assertEquals(1, await(db.getVaccinationDao().getVaccinationsByOwner(90015)).size());
    }
}
