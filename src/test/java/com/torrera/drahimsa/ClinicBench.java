package com.torrera.drahimsa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.torrera.drahimsa.db.branchstraw.BranchStrawRepository;
import com.torrera.drahimsa.db.medicine.MedicineRepository;
import com.torrera.drahimsa.model.ArtificialInsemination;
import com.torrera.drahimsa.model.BranchStraw;
import com.torrera.drahimsa.model.Castration;
import com.torrera.drahimsa.model.Delivery;
import com.torrera.drahimsa.model.Infertility;
import com.torrera.drahimsa.model.Other;
import com.torrera.drahimsa.model.Pregnancy;
import com.torrera.drahimsa.model.Surgery;
import com.torrera.drahimsa.model.Treatment;
import com.torrera.drahimsa.model.TreatmentData;
import com.torrera.drahimsa.model.CasePaperSaveResponse;
import com.torrera.drahimsa.model.MedicineData;
import com.torrera.drahimsa.prefs.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.network.ApiService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/** Patients for the case-paper tests: an owner and an animal stored with the backend, as the owner screens leave them. */
final class ClinicBench {

    private static int next = (int) (System.nanoTime() % 100000);

    private ClinicBench() {
    }

    /** A doctor session of branch 1 (the stand-in's first branch). */
    static void doctor() {
        TestBench.logIn("{\"doctorId\":\"7\",\"branchId\":\"1\",\"fullName\":\"Dr. Test\"}", false);
    }

    /** A new owner in branch 1 with these animals, the first as the server's patient list returns it. */
    static Patient patient(String... animalNames) {
        ApiService api = TestBench.app().getApiManager().getApiService();
        String mobile = "97" + String.format("%08d", next++);
        try {
            api.addAnimalOwner(TestBench.form("firstname", "Ravi", "lastname", "Patil", "mobile", mobile, "address", "Sampletown",
                    "branchid", "1")).execute();
            String ownerId = (String) TestBench.backend().rows("owners").stream()
                    .filter(o -> mobile.equals(o.get("mobile"))).findFirst().get().get("ownerId");
            for (String name : animalNames) {
                api.addAnimal(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("animalname", name)
                        .addFormDataPart("specie", "Bovine").addFormDataPart("breed", "Gir").addFormDataPart("weight", "250")
                        .addFormDataPart("ownerid", ownerId).addFormDataPart("gender", "Female")
                        .addFormDataPart("birthdate", "2020-01-01").addFormDataPart("remarks", "").build()).execute();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<String, Object> owner = TestBench.backend().rows("owners").stream().filter(o -> mobile.equals(o.get("mobile"))).findFirst().get();
        Map<String, Object> animal = TestBench.backend().rows("animals").stream().filter(a -> animalNames[0].equals(a.get("animalName"))
                && owner.get("ownerId").equals(a.get("ownerId"))).findFirst().get();
        Patient patient = new Gson().fromJson(new Gson().toJson(animal), Patient.class);
        patient.setFirstName("Ravi");
        patient.setLastName("Patil");
        patient.setMobile(mobile);
        patient.setAddress("Sampletown");
        return patient;
    }

    /** All Patients, searched by the owner's mobile once the patient has reached the list. */
    static AllPatientsActivity row(Patient patient) {
        AllPatientsActivity list = Robolectric.buildActivity(AllPatientsActivity.class).setup().get();
        search(list, patient.getMobile(), patient.getAnimalName());
        return list;
    }

    /** Types the owner's mobile until the list shows only that owner's rows, this text among them. */
    static void search(AllPatientsActivity list, String mobile, String shown) {
        TestBench.waitFor(() -> {
            list.etSearch.setText(mobile);
            shadowOf(Looper.getMainLooper()).idle();
            List<String> texts = TestBench.texts(list.recyclerView);
            return texts.contains(shown) && Collections.frequency(texts, mobile) == list.recyclerView.getAdapter().getItemCount();
        });
    }

    /** Taps a view of the first row of the list. */
    static void tapRow(AllPatientsActivity list, int id) {
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The values the home screen stores from the server's list values, as the case papers read them. */
    static void listValues() {
        AppPreferences prefs = TestBench.app().getDatabase();
        prefs.setSymptoms("Fever;Anorexia;Mastitis");
        prefs.setInoculationType("FMD;HS");
        prefs.setSurgeryTypes("Hernia;Rumenotomy");
        prefs.setAiType("NAIP;RGM");
        prefs.setPaymentModes("Cash;Online");
    }

    /** Picks a photo from the gallery through the screen's photo button, as the user does. */
    static void photo(Activity screen, View button) {
        File file = new File(TestBench.app().getCacheDir(), "photo" + next++ + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        shadowOf(TestBench.app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(button, "Select from gallery");
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_GET_CONTENT.equals(started.getAction())) {
                shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                return;
            }
        }
        throw new AssertionError("no gallery was opened");
    }

    /** What the home screen's sync leaves in Room for branch 1: the branch's straws and the medicines. */
    static void catalogue() {
        Gson gson = new Gson();
        MedicineRepository.getInstance(TestBench.app()).insert(Arrays.asList(gson.fromJson(
                "[{medicineId:'1',tradeName:'Oxytetracycline',type:'Injection',unit:'ml'},"
                        + "{medicineId:'2',tradeName:'Meloxicam',type:'Injection',unit:'ml'}]", MedicineData[].class)));
        BranchStrawRepository.getInstance(TestBench.app()).insertBranchStraws(Arrays.asList(gson.fromJson(
                "[{strawId:'1',straw_number:'HF-1021',branchId:'1'},{strawId:'2',straw_number:'GIR-2204',branchId:'1'}]",
                BranchStraw[].class)));
    }

    /** The treatment JSON a case paper sends with only an open castration filled in. */
    static final String CASTRATION = new Gson().toJson(new TreatmentData(new Castration("1", "Open"),
            new ArtificialInsemination("", "", "", "", ""), new Surgery(""), new Delivery("", "", "", "", "", "", ""),
            new Infertility("", "", ""), new Pregnancy("", "", "", "", "", "", "", "", ""), new Treatment("", ""), new Other("")));

    /** A case paper of yesterday with only a hernia surgery and no medicines. */
    static void olderPaper(Patient patient, boolean ipd) {
        String surgery = new Gson().toJson(new TreatmentData(new Castration("", ""), new ArtificialInsemination("", "", "", "", ""),
                new Surgery("Hernia"), new Delivery("", "", "", "", "", "", ""), new Infertility("", "", ""),
                new Pregnancy("", "", "", "", "", "", "", "", ""), new Treatment("", ""), new Other("")));
        created(ipd, TestBench.form("animalid", patient.getAnimalId(), "visitdate", LocalDate.now().minusDays(1).toString(),
                "visittype", "HQ", "diagnosis", "Hernia", "treatment", surgery, "fees", "80", "feestype", "Cash", "doctorid", "7"));
    }

    /** A case paper the doctor saved earlier today for this patient. */
    static CasePaperSaveResponse savedPaper(Patient patient, boolean ipd, String treatment) {
        return created(ipd, TestBench.form("animalid", patient.getAnimalId(), "visitdate", LocalDate.now().toString(),
                "visittype", "HQ", "diagnosis", "Mastitis", "treatment", treatment, "fees", "150", "feestype", "Cash",
                "doctorid", "7", "medicineids", "1", "dosages", "", "instructions", "After food", "days", "3"));
    }

    private static CasePaperSaveResponse created(boolean ipd, Map<String, String> form) {
        ApiService api = TestBench.app().getApiManager().getApiService();
        try {
            return (ipd ? api.createCasePaperIpd(form) : api.createCasePaper(form)).execute().body();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Prescribes the first medicine that the paper's search offers for "oxy", with this remark. */
    static void prescribe(AutoCompleteTextView search, RecyclerView prescription, String remark) {
        search.requestFocus();
        search.setText("oxy");
        shadowOf(Looper.getMainLooper()).idle();
        search.showDropDown();
        ListView suggestions = ((ListPopupWindow) ReflectionHelpers.getField(search, "mPopup")).getListView();
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        TestBench.texts(prescription);
        prescription.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvInstructions).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.etInstruction)).setText(remark);
        click(dialog, "Submit");
    }

    /** The value Room's LiveData settles on. */
    static <T> T room(LiveData<T> data) {
        data.observeForever(value -> { });
        TestBench.waitFor(() -> data.getValue() != null);
        return data.getValue();
    }

    /** No network any more (the screens check it before each request). */
    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) TestBench.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).clearAllNetworks();
    }

    /** Taps the trigger, then the item of the dialog it opened. */
    static void pick(View trigger, String item) {
        trigger.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    /** Clicks the first shown view under root whose text is this (a dialog's item, a button). */
    static void click(View root, String text) {
        TestBench.texts(root);
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text + " in " + TestBench.texts(root));
        }
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isClickable() || !(view.getParent() instanceof View) ? view : (View) view.getParent();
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

}
