/*
 * Shows and records OPD case papers for one animal. onCreate reads the patient and an isEditable
 * flag from the intent, prepares the header, the medicine list and the pickers, and then
 * loadCasePapers fetches the animal's earlier papers. In view mode the loaded visit dates fill a
 * chooser, and picking one fills a read-only form through showSelectedVisit. In edit mode a paper
 * dated today, if there is one, is loaded into the form, and the latest paper with AI details
 * becomes the source for prefilling the delivery and pregnancy sections. onTreatmentSelected and
 * clearTreatmentField switch and clear the eight treatment sections, which are addressed by
 * positions 0 to 7. saveCasePaper checks the form, turns the sections into treatment JSON through
 * buildTreatmentData, and either posts it or stores it locally when offline.
 */
package com.torrera.drahimsa;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.torrera.drahimsa.adapter.MedicationListAdapter;
import com.torrera.drahimsa.adapter.MedicineSearchAdapter;
import com.torrera.drahimsa.adapter.TreatmentDialogAdapter;
import com.torrera.drahimsa.db.casepaper.opd.CasePaperOPDEntity;
import com.torrera.drahimsa.model.AddMedicineData;
import com.torrera.drahimsa.model.ArtificialInsemination;
import com.torrera.drahimsa.model.BranchStraw;
import com.torrera.drahimsa.model.CasePaper;
import com.torrera.drahimsa.model.CasePaperResponse;
import com.torrera.drahimsa.model.CasePaperSaveResponse;
import com.torrera.drahimsa.model.Castration;
import com.torrera.drahimsa.model.Delivery;
import com.torrera.drahimsa.model.Infertility;
import com.torrera.drahimsa.model.Medication;
import com.torrera.drahimsa.model.MedicineData;
import com.torrera.drahimsa.model.Other;
import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.model.Pregnancy;
import com.torrera.drahimsa.model.Surgery;
import com.torrera.drahimsa.model.Treatment;
import com.torrera.drahimsa.model.TreatmentCheck;
import com.torrera.drahimsa.model.TreatmentData;
import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.viewmodel.OpdCasePaperViewModel;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;
import com.torrera.drahimsa.widget.multiselect.MultiSelectDialog;
import com.torrera.drahimsa.widget.multiselect.SymptomItem;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.CameraImagePicker;
import id.zelory.compressor.Compressor;
import retrofit2.Call;
import com.afollestad.materialdialogs.DialogAction;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

/**
 * Fields marked with BindView and BindColor are filled from the layout that getLayoutId names.
 * context, app, connectivity and activeTasks are used here without being declared in this class,
 * so they come from BaseActivity.
 */
public class CasePaperActivity extends BaseActivity {

    /**
     * Static handle to the live screen. onCreate stores this object in it, and onDestroy clears it
     * only while it still points here, so a newer screen's handle survives the destruction of an
     * older one.
     */
    public static CasePaperActivity instance;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.btnCreateCasePaper)
    Button btnCreateCasePaper;
    /**
     * Panel that loadCasePapers shows in view mode when the animal has no papers. Its create
     * button leads to startCreatingCasePaper, which hides the panel again.
     */
    @BindView(R.id.llError)
    LinearLayout llError;
    @BindView(R.id.tvOwnerDetails)
    TextView tvOwnerDetails;
    @BindView(R.id.tvAnimal)
    TextView tvAnimal;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvNoOfAnimals)
    TextView tvNoOfAnimals;
    @BindView(R.id.tvProcedureCastration)
    TextView tvProcedureCastration;
    @BindView(R.id.llCastrationData)
    LinearLayout llCastrationData;
    @BindView(R.id.llCastration)
    LinearLayout llCastration;
    @BindView(R.id.etProcedureCastration)
    MaterialEditText etProcedureCastration;
    @BindView(R.id.tvAIType)
    TextView tvAIType;
    @BindView(R.id.tvMajachiAwastha)
    TextView tvMajachiAwastha;
    @BindView(R.id.tvJainendriyachiAwastha)
    TextView tvJainendriyachiAwastha;
    @BindView(R.id.tvScheme)
    TextView tvScheme;
    @BindView(R.id.tvStrawNo)
    TextView tvStrawNo;
    @BindView(R.id.llAIData)
    LinearLayout llAIData;
    @BindView(R.id.llAI)
    LinearLayout llAI;
    @BindView(R.id.etAIType)
    MaterialEditText etAIType;
    @BindView(R.id.etMajachiAwastha)
    MaterialEditText etMajachiAwastha;
    @BindView(R.id.etJainendriyachiAwastha)
    MaterialEditText etJainendriyachiAwastha;
    @BindView(R.id.etAIScheme)
    MaterialEditText etAIScheme;
    /**
     * Bull (straw) number of the AI section, filled from showBullNumbers or from a loaded visit.
     * Any non-empty value switches buildTreatmentData to the strict AI rule, where type, scheme
     * and tag number are all required.
     */
    @BindView(R.id.etBullNo)
    MaterialEditText etBullNo;
    @BindView(R.id.tvSurgeryTypes)
    TextView tvSurgeryTypes;
    @BindView(R.id.llSurgeryData)
    LinearLayout llSurgeryData;
    @BindView(R.id.llSurgery)
    LinearLayout llSurgery;
    @BindView(R.id.etSurgeryTypes)
    MaterialEditText etSurgeryTypes;
    @BindView(R.id.tvCalfDetails)
    TextView tvCalfDetails;
    @BindView(R.id.tvCalfGender)
    TextView tvCalfGender;
    @BindView(R.id.tvCalfBirthDate)
    TextView tvCalfBirthDate;
    @BindView(R.id.tvAIDateDelivery)
    TextView tvAIDateDelivery;
    @BindView(R.id.tvAITypeDelivery)
    TextView tvAITypeDelivery;
    @BindView(R.id.tvSchemeDelivery)
    TextView tvSchemeDelivery;
    @BindView(R.id.tvStrawNoDelivery)
    TextView tvStrawNoDelivery;
    @BindView(R.id.llDeliveryData)
    LinearLayout llDeliveryData;
    @BindView(R.id.llDelivery)
    LinearLayout llDelivery;
    @BindView(R.id.etCalfDetails)
    MaterialEditText etCalfDetails;
    @BindView(R.id.etCalfGender)
    MaterialEditText etCalfGender;
    @BindView(R.id.etCalfBDate)
    MaterialEditText etCalfBDate;
    @BindView(R.id.etAIDateDelivery)
    MaterialEditText etAIDateDelivery;
    @BindView(R.id.etAITypeDelivery)
    MaterialEditText etAITypeDelivery;
    @BindView(R.id.etAISchemeDelivery)
    MaterialEditText etAISchemeDelivery;
    @BindView(R.id.etStrawNoDelivery)
    MaterialEditText etStrawNoDelivery;
    @BindView(R.id.tvTestReportSexOrgans)
    TextView tvTestReportSexOrgans;
    @BindView(R.id.tvEffect)
    TextView tvEffect;
    @BindView(R.id.llInfertilityData)
    LinearLayout llInfertilityData;
    @BindView(R.id.llInfertility)
    LinearLayout llInfertility;
    @BindView(R.id.etTestReportSexOrgans)
    MaterialEditText etTestReportSexOrgans;
    @BindView(R.id.etEffect)
    MaterialEditText etEffect;
    @BindView(R.id.tvTreatmentSuggested)
    TextView tvTreatmentSuggested;
    @BindView(R.id.etTreatmentSuggested)
    MaterialEditText etTreatmentSuggested;
    @BindView(R.id.tvTestReport)
    TextView tvTestReport;
    @BindView(R.id.tvPregnancyType)
    TextView tvPregnancyType;
    @BindView(R.id.tvIsPregnant)
    TextView tvIsPregnant;
    @BindView(R.id.tvApproxMonths)
    TextView tvApproxMonths;
    @BindView(R.id.tvExpDeliveryDate)
    TextView tvExpDeliveryDate;
    @BindView(R.id.llApproxMonths)
    LinearLayout llApproxMonths;
    @BindView(R.id.llExpDeliveryDate)
    LinearLayout llExpDeliveryDate;
    @BindView(R.id.tvAITypePregnancy)
    TextView tvAITypePregnancy;
    @BindView(R.id.tvSchemePregnancy)
    TextView tvSchemePregnancy;
    @BindView(R.id.tvStrawNoPregnancy)
    TextView tvStrawNoPregnancy;
    @BindView(R.id.llPregnancyData)
    LinearLayout llPregnancyData;
    @BindView(R.id.llPregnancy)
    LinearLayout llPregnancy;
    @BindView(R.id.etTestReport)
    MaterialEditText etTestReport;
    @BindView(R.id.etTypePregnancy)
    MaterialEditText etTypePregnancy;
    @BindView(R.id.etIsPregnant)
    MaterialEditText etIsPregnant;
    @BindView(R.id.etMonths)
    MaterialEditText etMonths;
    @BindView(R.id.etExpDeliveryDate)
    MaterialEditText etExpDeliveryDate;
    @BindView(R.id.etAITypePregnancy)
    MaterialEditText etAITypePregnancy;
    @BindView(R.id.etAISchemePregnancy)
    MaterialEditText etAISchemePregnancy;
    @BindView(R.id.etStrawNoPregnancy)
    MaterialEditText etStrawNoPregnancy;
    @BindView(R.id.tvTreatmentView)
    TextView tvTreatmentView;
    @BindView(R.id.tvSystem)
    TextView tvSystem;
    @BindView(R.id.llTreatmentData)
    LinearLayout llTreatmentData;
    @BindView(R.id.llTreatment)
    LinearLayout llTreatment;
    @BindView(R.id.etTreatmentView)
    MaterialEditText etTreatmentView;
    @BindView(R.id.etSystem)
    MaterialEditText etSystem;
    @BindView(R.id.tvTreatmentOther)
    TextView tvTreatmentOther;
    @BindView(R.id.llOtherData)
    LinearLayout llOtherData;
    @BindView(R.id.llOther)
    LinearLayout llOther;
    @BindView(R.id.etTreatmentOther)
    MaterialEditText etTreatmentOther;
    @BindView(R.id.etVisitDate)
    MaterialEditText etVisitDate;
    @BindView(R.id.etVisitType)
    MaterialEditText etVisitType;
    @BindView(R.id.etSymptoms)
    MaterialEditText etSymptoms;
    @BindView(R.id.btnAddSymptoms)
    Button btnAddSymptoms;
    @BindView(R.id.etDiagnosis)
    MaterialEditText etDiagnosis;
    /**
     * Medicine search box rather than a type field. setMedicines gives it a MedicineSearchAdapter,
     * and picking a suggestion appends that medicine to the visit's list.
     */
    @BindView(R.id.etType)
    MaterialAutoCompleteTextView etType;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etTypeInoculation)
    MaterialEditText etTypeInoculation;
    @BindView(R.id.btnAddInoculation)
    Button btnAddInoculation;
    @BindView(R.id.etSamplesCollected)
    MaterialEditText etSamplesCollected;
    @BindView(R.id.etSamplesNameCollected)
    MaterialEditText etSamplesNameCollected;
    @BindView(R.id.ivSamplesNameCollected)
    ImageView ivSamplesNameCollected;
    @BindView(R.id.rrSamplesNameCollected)
    RelativeLayout rrSamplesNameCollected;
    @BindView(R.id.etNextVisitDate)
    MaterialEditText etNextVisitDate;
    @BindView(R.id.ivPicture)
    ImageView ivPicture;

    @BindView(R.id.rrNextVisitDate)
    RelativeLayout rrNextVisitDate;
    @BindView(R.id.tvInstructions)
    TextView tvInstructions;
    @BindView(R.id.tvMedicine)
    TextView tvMedicine;
    @BindView(R.id.tvDays)
    TextView tvDays;
    @BindView(R.id.btnSave)
    Button btnSave;
    /**
     * Must not be empty before anything is sent. Edit mode starts it at "1", and a loaded visit
     * with fee data replaces that value.
     */
    @BindView(R.id.etFees)
    MaterialEditText etFees;
    @BindView(R.id.rrPaymentMethod)
    RelativeLayout rrPaymentMethod;
    @BindView(R.id.ivVisitType)
    ImageView ivVisitType;
    @BindView(R.id.etPresentCondition)
    MaterialEditText etPresentCondition;
    /**
     * Tag number checked by the AI rules in buildTreatmentData, where fewer than 12 characters
     * fails. It is also sent separately as the "tagno" parameter.
     */
    @BindView(R.id.etAnimalTagNo)
    MaterialEditText etAnimalTagNo;
    @BindView(R.id.rrPresentCondition)
    RelativeLayout rrPresentCondition;
    @BindView(R.id.etPaymentMethod)
    MaterialEditText etPaymentMethod;
    @BindView(R.id.ivPaymentMethod)
    ImageView ivPaymentMethod;
    @BindView(R.id.ivPresentCondition)
    ImageView ivPresentCondition;
    @BindView(R.id.tvAIDate)
    TextView tvAIDate;
    @BindView(R.id.rrAIType)
    RelativeLayout rrAIType;
    @BindView(R.id.rrAIDate)
    RelativeLayout rrAIDate;
    /**
     * Displayed AI date of the pregnancy section. The value actually saved is the aiDate string,
     * and loadCasePapers keeps a last AI entry only while this field is empty.
     */
    @BindView(R.id.etAIDate)
    MaterialEditText etAIDate;
    @BindView(R.id.btnSubmitFeedback)
    Button btnSubmitFeedback;
    @BindView(R.id.ivAnimProfile)
    ImageView ivAnimProfile;
    @BindView(R.id.rrTreatment)
    RelativeLayout rrTreatment;
    /**
     * Holds the title last chosen in the treatment picker. Tapping it opens that picker, and its
     * text is passed to the invoice screen.
     */
    @BindView(R.id.etTreatment)
    MaterialEditText etTreatment;
    @BindView(R.id.btnSelectBullNo)
    Button btnSelectBullNo;
    @BindView(R.id.rrTypeInoculation)
    RelativeLayout rrTypeInoculation;
    @BindView(R.id.llOwner)
    LinearLayout llOwner;
    @BindView(R.id.llVaccination)
    LinearLayout llVaccination;
    @BindView(R.id.ivTempPicture)
    ImageView ivTempPicture;
    @BindView(R.id.llConditionPhoto)
    LinearLayout llConditionPhoto;
    /**
     * The whole case paper form. Edit mode shows it at once, while view mode shows it only after a
     * visit date is chosen or the create button is pressed.
     */
    @BindView(R.id.llForm)
    LinearLayout llForm;

    @BindView(R.id.tvDeliveryDystocia)
    TextView tvDeliveryDystocia;

    @BindView(R.id.tvDelivery)
    TextView tvDelivery;

    @BindView(R.id.tvInfertility)
    TextView tvInfertility;

    @BindView(R.id.tvPregnancy)
    TextView tvPregnancy;

    @BindView(R.id.tvOther)
    TextView tvOther;

    @BindView(R.id.tvCastration)
    TextView tvCastration;

    @BindView(R.id.tvProcedure)
    TextView tvProcedure;
    @BindView(R.id.tvTreatment)
    TextView tvTreatment;
    /**
     * Read-only block of saved treatment sections, filled by showTreatmentData. It is hidden
     * together with tvTreatment when no section has data.
     */
    @BindView(R.id.llAddedTreatments)
    LinearLayout llAddedTreatments;

    @BindView(R.id.tvSurgery)
    TextView tvSurgery;

    @BindView(R.id.tvAI)
    TextView tvAI;

    @BindView(R.id.btnCreateInvoice)
    Button btnCreateInvoice;

    /**
     * Theme colour applied to the checkboxes and the neutral button of the samples dialog.
     */
    @BindColor(R.color.colorPrimary)
    int colorPrimary;

    @BindView(R.id.tvMedication)
    TextView tvMedication;

    /**
     * These six strings hold yyyy-MM-dd values for sending, while their text fields show d/M/yyyy.
     * A picker callback with month index 2 and day 5 in year Y stores "Y-03-05" and shows "5/3/Y".
     * The month is shifted by one because DatePicker months start at 0.
     */
    String nextVisitDate = "";
    String visitDate = "";
    String aiDate = "";
    String deliveryAiDate = "";
    String calfBirthDate = "";
    String expDeliveryDate = "";

    /**
     * Parcelable taken from the intent in onCreate. loadCasePapers and saveCasePaper read its
     * animal id directly, so the screen expects to be started with a patient extra.
     */
    Patient patient;
    /**
     * Full medicine catalogue from the view model. setMedicines replaces it and derives the type
     * and unit choice sets from it.
     */
    List<MedicineData> medicines = new ArrayList<>();
    /**
     * Medicines on this visit, the list handed to medicationAdapter. Code changes it in place with
     * clear and add, never by reassignment, and then notifies the adapter.
     */
    ArrayList<MedicineData> selectedMedicines = new ArrayList<>();
    /**
     * Papers returned by the last usable load, or null before that. onVisitDateSelected searches
     * it by visit date.
     */
    List<CasePaper> visits = null;
    /**
     * Distinct visit dates for the view-mode chooser, sorted with DateStringComparator. It is only
     * built in view mode.
     */
    ArrayList<String> visitDates = null;

    /**
     * Paper currently shown. It is set when a date is chosen in view mode, or in edit mode when a
     * loaded paper is dated today.
     */
    CasePaper selectedVisit = null;
    MedicationListAdapter medicationAdapter;
    ImagePicker imagePicker;
    /**
     * Mode switch read from the intent. True allows entering a new paper and false shows past
     * papers read-only. startCreatingCasePaper can turn it on later.
     */
    boolean isEditable = false;
    CameraImagePicker cameraPicker;
    /**
     * Local path and display name of the picked condition photo. When photoPath is non-empty after
     * a successful online save, uploadPhoto sends that file under the new paper's id.
     */
    String photoPath, photoName;
    /**
     * Distinct non-empty types and units from the catalogue, offered as choices in the add
     * medicine dialog. Because they are HashSets, the dialogs list them in no sorted order.
     */
    Set<String> medicineTypes = new HashSet<>();
    Set<String> medicineUnits = new HashSet<>();
    /**
     * Sample rows ticked last time, fed back as preselection when the samples dialog reopens. It
     * is null before the first choice.
     */
    private Integer[] selectedSampleIndices;
    /**
     * Filter menu entry, inflated only in view mode, so it stays null in edit mode. loadCasePapers
     * hides it when the animal has no papers.
     */
    private MenuItem filterItem;
    /**
     * Positions of the chosen symptoms in the sorted symptom list. They are fed back as
     * preselection the next time the dialog opens.
     */
    private ArrayList<Integer> selectedSymptomIndices = new ArrayList<>();
    /**
     * Straws of the branch from the view model. They are observed only in edit mode or after
     * startCreatingCasePaper, and showBullNumbers lists their numbers.
     */
    private List<BranchStraw> branchStraws;
    private OpdCasePaperViewModel viewModel;
    Gson gson = new Gson();
    /**
     * Latest paper with any AI field filled, held as its visit date mapped to its treatment JSON.
     * loadCasePapers picks it in edit mode, and it is used to prefill the delivery and pregnancy
     * sections.
     */
    Map.Entry<String, String> lastTreatmentEntry;
    /**
     * One-shot guards: each prefill runs at most once per screen, so opening the same section
     * again does not overwrite what the user typed.
     */
    boolean aiSchemeDefaulted = false;
    boolean deliveryPrefilled = false;
    boolean pregnancyPrefilled = false;
    boolean pregnancyTypeDefaulted = false;
    /**
     * Treatment parsed from the shown visit; buildTreatmentData uses its sections when the form
     * leaves them blank and they were not cleared in the picker.
     */
    private TreatmentData treatmentData = null;
    /**
     * Row positions of sections cleared in the treatment picker; these never fall back to the
     * shown visit.
     */
    private final Set<Integer> clearedTreatments = new HashSet<>();

    private void onGenderSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        etCalfGender.setText(text.toString());
    }

    /**
     * Offers three fixed visit types. Edit mode already starts the field at "HQ" in onCreate.
     */
    private void showVisitTypeDialog(View view) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        final CharSequence[] items = new CharSequence[]{"HQ", "Tour", "Camp"};
        builder.items(items);
        builder.itemsCallback((dialog, view1, which, text) -> onVisitTypeSelected(dialog, view1, which, text));
        builder.show();
    }

    /**
     * Opens the stored case photo full screen. The file name is the medication id plus ".jpg", the
     * same name showSelectedVisit loads into ivPicture.
     */
    private void openMedicationPhoto(Medication medication, View view) {
        String photoUrl = "http://vetclinic.example//clinic/casephotos/" + medication.getMedicationId() + ".jpg";
        openFullScreenImage(photoUrl);
    }

    /**
     * Same conversion as the other date callbacks: the shown text has no zero padding, and the
     * stored delivery AI date is zero-padded.
     */
    private void onAiDeliveryDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        monthOfYear = monthOfYear + 1;
        String date1 = dayOfMonth + "/" + monthOfYear + "/" + year;
        deliveryAiDate = year + "-" + String.format(Locale.US, "%02d", monthOfYear) + "-" + String.format(Locale.US, "%02d", dayOfMonth);
        etAIDateDelivery.setText(date1);
    }

    /**
     * Builds the choices from the stored ";"-separated symptom list. The TreeSet sorts and drops
     * repeats, and StringTokenizer skips empty pieces, so "Fever;;Cough;Fever" gives Cough, Fever.
     * Items get ids counting from 1.
     */
    private void showSymptomsDialog(View view) {
        Set<String> set = new TreeSet<>();
        if (!TextUtils.isEmpty(app.getDatabase().getSymptoms())) {
            String strSymptoms = app.getDatabase().getSymptoms();
            StringTokenizer st2 = new StringTokenizer(strSymptoms, ";");
            while (st2.hasMoreTokens()) {
                set.add(st2.nextToken());
            }
        }
        List<String> symptoms = new ArrayList<>(set);
        List<SymptomItem> items = new ArrayList<>();
        for (int i = 0; i < symptoms.size(); i++) {
            items.add(new SymptomItem(i + 1, symptoms.get(i)));
        }
        MultiSelectDialog multiSelectDialog = new MultiSelectDialog();
        multiSelectDialog.setTitle("Select Symptoms");
        multiSelectDialog.setTitleSize(18);
        multiSelectDialog.setPositiveButtonText("Done");
        multiSelectDialog.setNegativeButtonText("Cancel");
        multiSelectDialog.setMinSelection(0);
        // Minimum 0 and maximum equal to the list size, so any number of symptoms may be chosen,
        // including none.
        multiSelectDialog.setMaxSelection(symptoms.size());
        multiSelectDialog.setSelectedItems(selectedSymptomIndices);
        multiSelectDialog.setItems(items);
        multiSelectDialog.setListener(new MultiSelectDialog.MultiSelectListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelected(ArrayList<Integer> selectedItemsIndex, ArrayList<String> selectedStrings, String dataString) {
                // Keeps the chosen positions for the next opening and writes the names without
                // brackets, so [Cough, Fever] becomes "Cough, Fever".
                selectedSymptomIndices = selectedItemsIndex;
                etSymptoms.setText(selectedStrings.toString().replace("[", "").replace("]", "").trim());
            }
        });
        multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialog");
    }

    /**
     * The listed dates come from visits itself, so a match is expected. When several papers share
     * a date, the loop stops at the first of them, and that paper fills the form.
     */
    private void onVisitDateSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        llForm.setVisibility(View.VISIBLE);
        for (int i = 0; i < visits.size(); i++) {
            String visitDate = visits.get(i).getMedicationData().getVisitDate();
            if (text.toString().equals(visitDate)) {
                selectedVisit = visits.get(i);
                break;
            }
        }
        if (selectedVisit != null) {
            showSelectedVisit();
        }
    }

    private void onAiTypeDeliverySelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        etAITypeDelivery.setText(text.toString());
    }

    /**
     * Same pattern as the symptoms: the stored ";"-separated inoculation list is sorted and
     * de-duplicated, and one choice replaces the field text.
     */
    private void showInoculationDialog(View view) {
        Set<String> set = new TreeSet<>();
        if (!TextUtils.isEmpty(app.getDatabase().getInoculationType())) {
            String strInoculations = app.getDatabase().getInoculationType();
            StringTokenizer st2 = new StringTokenizer(strInoculations, ";");
            while (st2.hasMoreTokens()) {
                set.add(st2.nextToken());
            }
        }
        List<String> inoculationList = new ArrayList<>(set);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items(inoculationList);
        builder.itemsCallback((dialog, view1, which, text) -> onInoculationSelected(dialog, view1, which, text));
        builder.show();
    }

    /**
     * Hides all nine section containers and then shows the given one, so only one treatment
     * section is on screen at a time. Text in hidden sections stays in place and is still read by
     * buildTreatmentData.
     */
    private void showSection(View view) {
        llCastration.setVisibility(View.GONE);
        llAI.setVisibility(View.GONE);
        llSurgery.setVisibility(View.GONE);
        llDelivery.setVisibility(View.GONE);
        llInfertility.setVisibility(View.GONE);
        llPregnancy.setVisibility(View.GONE);
        llTreatment.setVisibility(View.GONE);
        llOther.setVisibility(View.GONE);
        llVaccination.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Choosing a row passes its position to onPhotoSourceSelected, so reordering these two labels
     * changes which picker each one opens.
     */
    private void showPhotoSourceDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        final CharSequence[] items = new CharSequence[]{"Take new photo", "Select from gallery"};
        builder.items(items);
        builder.itemsCallback((dialog, view, which, text) -> onPhotoSourceSelected(dialog, view, which, text));
        builder.show();
    }

    private void onAiSchemeDeliverySelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        etAISchemeDelivery.setText(text.toString());
    }

    /**
     * Multi-choice list of sample kinds, preselected from selectedSampleIndices. The choice
     * reaches the names field only through onSamplesSelected, and the sample count field is left
     * as typed.
     */
    private void showSamplesDialog(View view) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items("No Samples",
                "Blood with anticoagnulant",
                "Blood smears",
                "Blood fluids(saliva, pus, exudates, urine nasal discharge, ocular discharge semen, fecal semen, on ice)",
                "Serum",
                "Ly.node Biopsy",
                "In case if animal is dead:- Heart blood on ice",
                "Pieces of vital organ on ice",
                "impression smears",
                "Pieces of vital organ on formalin",
                "Intestinal contents with 2 drops of chloroform",
                "Lymph nodes");
        builder.widgetColor(colorPrimary);
        builder.neutralColor(colorPrimary);
        builder.itemsCallbackMultiChoice(selectedSampleIndices, (dialog, which, text) -> onSamplesSelected(dialog, which, text));
        builder.positiveText("Choose");
        builder.show();
    }

    /**
     * Puts the first scheme from the stored ";"-separated list into an empty scheme field, once
     * per screen. The guard is set before the checks, so if the list or a filled field blocks it
     * the first time, later openings do not retry. A scheme set here with no other AI value makes
     * buildTreatmentData ask for Type of AI on save.
     */
    private void prefillAiScheme() {
        if (aiSchemeDefaulted) {
            return;
        }
        aiSchemeDefaulted = true;
        if (!TextUtils.isEmpty(app.getDatabase().getAiType()) && TextUtils.isEmpty(etAIScheme.getText().toString())) {
            List<String> schemes = Arrays.asList(app.getDatabase().getAiType().split(";"));
            if (schemes != null && schemes.size() > 0) {
                etAIScheme.setText(schemes.get(0));
            }
        }
    }

    /**
     * Wires the pickers for all tappable fields, and is called last in onCreate. The payment modes
     * are read and split once here, so the payment dialog keeps that list for the life of the
     * screen.
     */
    private void setupClickListeners() {
        etVisitType.setOnClickListener(view -> showVisitTypeDialog(view));
        btnAddSymptoms.setOnClickListener(view -> showSymptomsDialog(view));
        btnAddInoculation.setOnClickListener(view -> showInoculationDialog(view));
        etSamplesNameCollected.setOnClickListener(view -> showSamplesDialog(view));
        etTreatment.setOnClickListener(view -> showTreatmentDialog(view));
        etNextVisitDate.setOnClickListener(view -> showNextVisitDatePicker(view));
        // A threshold of 1 lets medicine suggestions appear after the first typed character.
        etType.setThreshold(1);

        etType.setOnItemClickListener((parent, view, position, id) -> onMedicineSelected(parent, view, position, id));

        final List<String> paymentMethods = Arrays.asList(app.getDatabase().getPaymentModes().split(";"));
        etPaymentMethod.setOnClickListener(view -> showPaymentMethods(paymentMethods, view));

        etPresentCondition.setOnClickListener(view -> showPresentConditionDialog(view));

        etProcedureCastration.setOnClickListener(view -> showProcedureDialog(view));
        etCalfBDate.setOnClickListener(view -> showCalfBirthDatePicker(view));
        etCalfGender.setOnClickListener(view -> showGenderDialog(view));
        etAIDateDelivery.setOnClickListener(view -> showAiDateDeliveryPicker(view));

        etAITypeDelivery.setOnClickListener(view -> showAiTypeDeliveryDialog(view));

        etAISchemeDelivery.setOnClickListener(view -> showAiSchemeDeliveryDialog(view));

        etMajachiAwastha.setOnClickListener(view -> showAiStageDialog(view));
        etAIType.setOnClickListener(view -> showAiTypeDialog(view));
        etAIScheme.setOnClickListener(view -> showAiSchemeDialog(view));

        etSurgeryTypes.setOnClickListener(view -> showSurgeryTypes(view));

        etAIDate.setOnClickListener(view -> showAiDatePicker(view));

        etTypePregnancy.setOnClickListener(view -> showPregnancyTypeDialog(view));

        etIsPregnant.setOnClickListener(view -> showIsPregnantDialog(view));

        etExpDeliveryDate.setOnClickListener(view -> showExpDeliveryDatePicker(view));

        etAITypePregnancy.setOnClickListener(view -> showAiTypePregnancyDialog(view));
        etAISchemePregnancy.setOnClickListener(view -> showAiSchemePregnancyDialog(view));
    }

    private void onMajachiAwasthaSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        etMajachiAwastha.setText(text);
    }

    /**
     * Shows the treatment chooser as a plain Dialog holding a list. buildTreatmentChecks runs on
     * each opening, so each row's checked state follows the current field contents. The adapter
     * also receives this dialog.
     */
    private void showTreatmentDialog(View view) {
        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dialog_main, null);
        ListView lv = convertView.findViewById(R.id.custom_list);
        List<TreatmentCheck> treatmentList = buildTreatmentChecks();
        TreatmentDialogAdapter adapter = new TreatmentDialogAdapter(context, treatmentList, dialog);
        lv.setAdapter(adapter);
        dialog.setContentView(convertView);
        dialog.show();
    }

    /**
     * Starts the full screen viewer with the given address as the clicked photo, an empty user
     * photo, the "Preview" title and the boolean extra set to false.
     */
    private void openFullScreenImage(String url) {
        Intent intent = new Intent(context, FullScreenImageActivity.class);
        intent.putExtra("nameUser", "Preview");
        intent.putExtra("urlPhotoUser", "");
        intent.putExtra("isFirebase", false);
        intent.putExtra("urlPhotoClick", "" + url);
        context.startActivity(intent);
    }

    /**
     * Fills the form from selectedVisit. Shared steps set the plain fields, the fees, the
     * medicines, the photo and treatmentData. View mode then shows the treatment read-only through
     * showTreatmentData, while edit mode copies each present section into its editable fields.
     * Nothing happens when no visit is selected.
     */
    private void showSelectedVisit() {
        if (selectedVisit == null) {
            return;
        }
        Medication m = selectedVisit.getMedicationData();
        // The feedback button is rebound for each visit shown, so it refers to the visit last put
        // on screen.
        btnSubmitFeedback.setOnClickListener(view -> openFeedback(m, view));
        etVisitDate.setText(AppUtils.formatDate(m.getVisitDate()));
        etVisitType.setText(m.getVisitType());
        etSymptoms.setText(m.getSymptoms());
        etDiagnosis.setText(m.getDiagnosis());
        etTypeInoculation.setText(m.getTypeOfInoculation());
        etSamplesCollected.setText(m.getNoOfSample());
        etSamplesNameCollected.setText(m.getSamples());
        // The next visit date comes from the patient record, not from the paper, so each visit
        // shows the same date. The raw value is kept for sending.
        etNextVisitDate.setText(AppUtils.formatDate(patient.getNextVisitDate()));
        nextVisitDate = patient.getNextVisitDate();
        if (selectedVisit.getFeesData() != null) {
            etFees.setText(AppUtils.nullToEmpty(selectedVisit.getFeesData().getFeesAmount()));
            etPaymentMethod.setText(AppUtils.nullToEmpty(selectedVisit.getFeesData().getTypeOfPayment()));
            // The invoice extras read the treatment, fee and payment fields when the button is
            // tapped, not when it is wired, so edits made after loading are passed on.
            btnCreateInvoice.setOnClickListener(view -> startActivity(new Intent(context, CreateInvoiceActivity.class).putExtra("patient", patient)
                    .putExtra("newCasePaperId", m.getMedicationId()).putExtra("newPaymentReceiptId", selectedVisit.getFeesData().getFeesId())
                    .putExtra("treatment", etTreatment.getText().toString()).putExtra("visitDate", m.getVisitDate()).putExtra("feestype", etPaymentMethod.getText().toString()).putExtra("fees", etFees.getText().toString())));
        } else if (!isEditable) {
            // In view mode an earlier paper's fees and invoice go; edit mode keeps its defaults.
            etFees.setText("");
            etPaymentMethod.setText("");
            btnCreateInvoice.setOnClickListener(null);
        }
        // A null condition becomes an empty field through nullToEmpty.
        etPresentCondition.setText(AppUtils.nullToEmpty(selectedVisit.getMedicationData().getPresentCondition()));
        // The visit's medicines replace the list; a visit without medicines empties it.
        List<MedicineData> medicationDataList = selectedVisit.getMedicineDate();
        selectedMedicines.clear();
        if (medicationDataList != null && medicationDataList.size() > 0) {
            selectedMedicines.addAll(medicationDataList);
        }
        // The list was refilled in place above, so one notify is enough for the adapter to redraw.
        medicationAdapter.notifyDataSetChanged();

        // A paper with an id gets its case photo. A paper without one leaves ivPicture as it was,
        // including any photo picked earlier.
        if (!TextUtils.isEmpty(m.getMedicationId())) {
            final String url = "http://vetclinic.example//clinic/casephotos/" + m.getMedicationId() + ".jpg";
            GlideRequestBuilder<Drawable> requestBuilder = GlideProvider.getRequestManager(context).load(url);
            // Skipping the memory cache and disabling the disk cache makes Glide fetch the photo
            // anew each time, so an image replaced under the same name is not shown from a cache.
            // The placeholder shows while loading, and no_image shows on failure.
            requestBuilder.skipMemoryCache(true);
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
            requestBuilder.placeholder(R.drawable.maxresdefault);
            requestBuilder.error(R.drawable.no_image);
            requestBuilder.into(ivPicture);
            ivPicture.setVisibility(View.VISIBLE);
            ivPicture.setOnClickListener(view -> openMedicationPhoto(m, view));
        }

        // The parsed treatment is kept in treatmentData for buildTreatmentData's fallbacks. Gson
        // throws JsonSyntaxException or IllegalStateException on malformed text. The error is only
        // logged, and the field then keeps whatever an earlier visit put there.
        if (!TextUtils.isEmpty(m.getTreatment())) {
            try {
                treatmentData = new Gson().fromJson(m.getTreatment(), TreatmentData.class);
            } catch (IllegalStateException | JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // View mode parses again into a local copy and displays it. Reaching the return skips the
        // hiding below, so the heading and block are hidden only when the treatment is empty or
        // cannot be parsed.
        if (!isEditable) {
            if (!TextUtils.isEmpty(m.getTreatment())) {
                try {
                    TreatmentData treatmentData1 = new Gson().fromJson(m.getTreatment(), TreatmentData.class);
                    if (treatmentData1 != null) {
                        showTreatmentData(treatmentData1);
                    }
                    return;
                } catch (IllegalStateException | JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tvTreatment.setVisibility(View.GONE);
            llAddedTreatments.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(m.getTreatment())) {
            if (treatmentData != null) {
                if (treatmentData.getCastration() != null) {
                    etProcedureCastration.setText(treatmentData.getCastration().getProcedure());
                }
                if (treatmentData.getArtificialInsemination() != null) {
                    ArtificialInsemination aData = treatmentData.getArtificialInsemination();
                    etAIType.setText(aData.getaIType());
                    etMajachiAwastha.setText(aData.getMajachiAwastha());
                    etJainendriyachiAwastha.setText(aData.getJainendriyachiAwastha());
                    // The scheme is overwritten only by a non-empty value, so a scheme prefilled
                    // by prefillAiScheme survives a paper that stored none.
                    if (!TextUtils.isEmpty(aData.getScheme())) {
                        etAIScheme.setText(aData.getScheme());
                    }
                    etBullNo.setText(aData.getBullNo());
                    // The tag number field is filled from the patient's animal name, capitalised
                    // word by word. buildTreatmentData then expects at least 12 characters in it
                    // when AI data is present.
                    if (patient != null) {
                        etAnimalTagNo.setText(AppUtils.capitalizeWords(patient.getAnimalName()));
                    }
                }
                if (treatmentData.getSurgery() != null) {
                    etSurgeryTypes.setText(treatmentData.getSurgery().getSurgeryTypes());
                }
                if (treatmentData.getDelivery() != null) {
                    etCalfDetails.setText(treatmentData.getDelivery().getCalfDetails());
                    // The raw yyyy-MM-dd dates are copied into calfBirthDate and deliveryAiDate
                    // because buildTreatmentData saves those strings, not the formatted text.
                    calfBirthDate = treatmentData.getDelivery().getCalfBDate();
                    etCalfBDate.setText(AppUtils.formatDate(treatmentData.getDelivery().getCalfBDate()));
                    etCalfGender.setText(treatmentData.getDelivery().getCalfGender());
                    deliveryAiDate = treatmentData.getDelivery().getAiDate();
                    etAIDateDelivery.setText(AppUtils.formatDate(treatmentData.getDelivery().getAiDate()));
                    etAITypeDelivery.setText(treatmentData.getDelivery().getAiType());
                    etAISchemeDelivery.setText(treatmentData.getDelivery().getScheme());
                    etStrawNoDelivery.setText(treatmentData.getDelivery().getStrawNo());
                }
                if (treatmentData.getInfertility() != null) {
                    etTestReportSexOrgans.setText(treatmentData.getInfertility().getTestReportSexOrgans());
                    etEffect.setText(treatmentData.getInfertility().getEffect());
                    etTreatmentSuggested.setText(treatmentData.getInfertility().getTreatmentSuggested());
                }
                if (treatmentData.getPregnancy() != null) {
                    etTestReport.setText(treatmentData.getPregnancy().getTestReport());
                    aiDate = treatmentData.getPregnancy().getaIDate();
                    etAIDate.setText(AppUtils.formatDate(treatmentData.getPregnancy().getaIDate()));
                    etTypePregnancy.setText(treatmentData.getPregnancy().getPregnancyType());
                    etAITypePregnancy.setText(treatmentData.getPregnancy().getAiType());
                    etAISchemePregnancy.setText(treatmentData.getPregnancy().getScheme());

                    // Stored values map back to the picker labels: "Yes" in any letter case
                    // becomes "Is Pregnant", and any other non-empty value becomes "Not Pregnant".
                    // buildTreatmentData reverses this on save.
                    if (!TextUtils.isEmpty(treatmentData.getPregnancy().getIsPregnant())) {
                        if (treatmentData.getPregnancy().getIsPregnant().equalsIgnoreCase("Yes")) {
                            etIsPregnant.setText("Is Pregnant");
                        } else {
                            etIsPregnant.setText("Not Pregnant");
                        }
                    }

                    etStrawNoPregnancy.setText(treatmentData.getPregnancy().getStrawNo());
                    // Months and the expected delivery date are made visible and filled only for a
                    // "Yes" paper, matching what onIsPregnantSelected shows.
                    if (!TextUtils.isEmpty(treatmentData.getPregnancy().getIsPregnant())
                            && treatmentData.getPregnancy().getIsPregnant().equalsIgnoreCase("Yes")) {
                        etMonths.setVisibility(View.VISIBLE);
                        expDeliveryDate = treatmentData.getPregnancy().getExpDeliveryDate();
                        etExpDeliveryDate.setVisibility(View.VISIBLE);
                        etMonths.setText(treatmentData.getPregnancy().getApproxMonths());
                        etExpDeliveryDate.setText(AppUtils.formatDate(treatmentData.getPregnancy().getExpDeliveryDate()));
                    }
                }
                // The picker's "Procedure" row is stored under the treatment section, with its
                // text and system.
                if (treatmentData.getTreatment() != null) {
                    etTreatmentView.setText(treatmentData.getTreatment().getTreatment());
                    etSystem.setText(treatmentData.getTreatment().getSystem());
                }
                if (treatmentData.getOther() != null) {
                    etTreatmentOther.setText(treatmentData.getOther().getTreatment());
                }
            }
        }
    }

    private void onAiTypeSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        etAIType.setText(text.toString());
    }

    /**
     * The picker opens on tomorrow, and its minimum is tomorrow at the current time of day, so
     * today and earlier days cannot be picked.
     */
    private void showNextVisitDatePicker(View view) {
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                (view1, year, monthOfYear, dayOfMonth) -> onNextVisitDateSet(view1, year, monthOfYear, dayOfMonth), c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        //disable past  dates
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());

        datePickerDialog.show();
    }

    /**
     * Sends the picked photo for a saved paper. The file is scaled by Compressor, re-encoded as
     * JPEG at quality 40 and turned into Base64 text. It is posted as three plain form parts: the
     * target name casephotos/<id>.jpg, an angle of "0", and the data. If the file cannot be read,
     * the data part is empty and the request is still sent.
     */
    private void uploadPhoto(String photoPath, String casePaperId) {
        String photoStr = "";

        try {
            Bitmap scaledBitmap = new Compressor(context).compressToBitmap(new File(photoPath));
            if (scaledBitmap != null) {
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 40, bao);
                byte[] byteArray = bao.toByteArray();
                photoStr = Base64.encodeToString(byteArray, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("imageName", textBody("casephotos/" + casePaperId + ".jpg"));
        bodyMap.put("angle", textBody("0"));
        photoStr = TextUtils.isEmpty(photoStr) ? "" : photoStr;
        bodyMap.put("imageData", textBody(photoStr));


        // Success and error both end this screen and return to the patient list. Offline, only a
        // message is shown and the screen stays open.
        if (connectivity.isConnected()) {
            final MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            final Call<UserData> call = app.getApiManager().getApiService().uploadImage(bodyMap);
            app.getApiManager().enqueue(call, new ApiClient.ApiCallback() {
                @Override
                public void onError(String errorMessage) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AppUtils.showToast(context, errorMessage);
                    // Any existing patient list screen is finished first, and a new one is started
                    // with CLEAR_TOP before this screen closes.
                    if (AllPatientsActivity.instance != null && !AllPatientsActivity.instance.isFinishing()) {
                        AllPatientsActivity.instance.finish();
                    }
                    context.startActivity(new Intent(context, AllPatientsActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }

                @Override
                public void onSuccess(Object result) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    UserData userData = (UserData) result;
                    if (userData != null) {
                        if (userData.getMessage() != null && !TextUtils.isEmpty(userData.getMessage())) {
                            AppUtils.showToast(context, userData.getMessage());
                        }
                    } else AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);

                    if (AllPatientsActivity.instance != null && !AllPatientsActivity.instance.isFinishing()) {
                        AllPatientsActivity.instance.finish();
                    }
                    context.startActivity(new Intent(context, AllPatientsActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    /**
     * Stores the chosen date for the "visitdate" parameter. onCreate starts this value at today.
     */
    private void onVisitDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        monthOfYear = monthOfYear + 1;
        String date1 = dayOfMonth + "/" + monthOfYear + "/" + year;
        visitDate = year + "-" + String.format(Locale.US, "%02d", monthOfYear) + "-" + String.format(Locale.US, "%02d", dayOfMonth);
        etVisitDate.setText(date1);
    }

    /**
     * Appends the picked catalogue entry to the visit's list, so picking the same medicine twice
     * adds two rows. Clearing the text afterwards readies the box for the next search.
     */
    private void onMedicineSelected(AdapterView parent, View view, int position, long id) {
        MedicineData m = (MedicineData) parent.getItemAtPosition(position);
        selectedMedicines.add(m);
        medicationAdapter.notifyDataSetChanged();
        etType.setText("");
    }

    /**
     * Opens the date chooser only when dates were loaded. Both loadCasePapers and the filter menu
     * call it.
     */
    private void showVisitDateList() {
        if (visitDates != null && visitDates.size() > 0) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title("Select Visit Date");
            builder.items(visitDates);
            builder.cancelable(true);
            builder.itemsCallback((dialog, view, which, text) -> onVisitDateSelected(dialog, view, which, text));
            builder.show();
        }
    }

    private void onAiSchemeSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        etAIScheme.setText(text.toString());
    }

    /**
     * The list given here is the raw List of split payment modes captured in setupClickListeners.
     */
    private void showPaymentMethods(List paymentMethods, View view) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items(paymentMethods);
        builder.itemsCallback((dialog, view1, which, text) -> onPaymentMethodSelected(dialog, view1, which, text));
        builder.show();
    }

    private void onSurgeryTypeSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        etSurgeryTypes.setText(text.toString());
    }

    /**
     * Four fixed choices. onPresentConditionSelected adds a sample hint for the three named ones.
     */
    private void showPresentConditionDialog(View view) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items("--", "Ailing", "Dead", "Recovered");
        builder.itemsCallback((dialog, view1, which, text) -> onPresentConditionSelected(dialog, view1, which, text));
        builder.show();
    }

    /**
     * Builds the add medicine dialog from a custom layout. autoDismiss is off, so the dialog stays
     * open when submitMedicine rejects the input. submitMedicine dismisses it itself once all
     * three values are present. The type and unit pickers are attached only if the catalogue sets
     * are non-empty when the dialog is built.
     */
    private void showAddMedicineDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title("Add Medicine");
        builder.autoDismiss(false);
        builder.positiveText("Submit");
        builder.customView(R.layout.custom_add_medicine_input, false);
        MaterialDialog dialog = builder.build();
        View v = dialog.getCustomView();
        if (v != null) {
            final EditText etMedicineName = v.findViewById(R.id.etMedicineName);
            final EditText etType = v.findViewById(R.id.etType);
            final EditText etUnit = v.findViewById(R.id.etUnit);
            if (medicineTypes.size() > 0) {
                etType.setOnClickListener(view -> showMedicineTypes(etType, view));
            }
            if (medicineUnits.size() > 0) {
                etUnit.setOnClickListener(view -> showMedicineUnits(etUnit, view));
            }
            // The positive handler is added after build() so that it can capture the three fields
            // found in the custom view.
            dialog.getBuilder().onPositive((dialog1, action) -> submitMedicine(etMedicineName, etType, etUnit, dialog1, action));
        }
        dialog.show();
    }

    /**
     * Fetches all papers of the patient's animal, from the farmer or the staff endpoint depending
     * on the stored role. Without a connection nothing is requested and no message is shown. On a
     * usable result it picks today's paper in edit mode or collects visit dates in view mode, then
     * looks for the last AI entry and adjusts the screen. Errors only log and show a toast.
     */
    private void loadCasePapers() {
        Map<String, String> params = new HashMap<>();
        params.put("animalid", patient.getAnimalId());
        if (connectivity.isConnected()) {
            final MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            final Call<CasePaperResponse> call;
            if (app.getDatabase().isFarmer()) {
                call = app.getApiManager().getApiService().farmerGetAllCasePapers(params);
            } else {
                call = app.getApiManager().getApiService().userGetAllCasePapers(params);
            }

            app.getApiManager().enqueue(call, new ApiClient.ApiCallback() {
                @Override
                public void onError(String errorMessage) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("in", "error " + errorMessage);
                    AppUtils.showToast(context, errorMessage);
                }

                @Override
                public void onSuccess(Object result) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CasePaperResponse response = (CasePaperResponse) result;
                    Log.e("in", "success");
                    // A usable result needs code 200 and at least one paper. Anything else goes to
                    // the empty branch below.
                    if (response != null && response.getResponsecode() == 200 && response.getData() != null
                            && response.getData().size() > 0) {
                        // visits is replaced only on a usable result, so an empty or failed load
                        // keeps the earlier list.
                        visits = response.getData();
                        Set<String> dates = new HashSet<>();
                        for (int i = 0; i < visits.size(); i++) {
                            // In edit mode the loop searches for today's paper. In view mode it
                            // only gathers dates.
                            boolean hasSelectedPreviousVisit = isEditable;
                            String date = visits.get(i).getMedicationData().getVisitDate();
                            if (hasSelectedPreviousVisit) {
                                if (!TextUtils.isEmpty(date)) {
                                    // Expects visit dates as yyyy-MM-dd. The parts are set on a
                                    // calendar and compared with today by year, month and day, so
                                    // "Y-03-05" matches only on day 5 of month index 2 in year Y.
                                    String[] dateStrs = date.split("-");
                                    Calendar c = Calendar.getInstance();
                                    Calendar c2 = Calendar.getInstance();
                                    c2.set(Calendar.YEAR, Integer.parseInt(dateStrs[0]));
                                    c2.set(Calendar.MONTH, Integer.parseInt(dateStrs[1]) - 1);
                                    c2.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateStrs[2]));
                                    int currentYear = c.get(Calendar.YEAR);
                                    int currentMonth = c.get(Calendar.MONTH);
                                    int currentDay = c.get(Calendar.DAY_OF_MONTH);
                                    int year = c2.get(Calendar.YEAR);
                                    int month = c2.get(Calendar.MONTH);
                                    int day = c2.get(Calendar.DAY_OF_MONTH);
                                    if (currentYear == year && currentMonth == month && currentDay == day) {
                                        selectedVisit = visits.get(i);
                                        showSelectedVisit();
                                        // The break stops the loop at the first paper dated today.
                                        // In edit mode no dates are collected at all.
                                        break;
                                    }
                                }
                            } else {
                                // The HashSet keeps one entry per date string, so several papers
                                // on one day appear once in the chooser.
                                dates.add(date);
                            }
                        }
                        // Edit mode also scans every paper for the most recent AI details, whether
                        // or not a paper for today was found.
                        if (isEditable) {
                            TreatmentData treatmentData;
                            ArtificialInsemination aiData;
                            // Keyed by the visit date string, so lastEntry gives the greatest key.
                            // For zero-padded yyyy-MM-dd keys, text order equals date order. A
                            // later paper with the same date replaces the earlier one.
                            TreeMap<String, String> treatmentsByDate = new TreeMap<>();
                            for (int i = 0; i < visits.size(); i++) {
                                CasePaper casePaper = visits.get(i);
                                if (casePaper != null && casePaper.getMedicationData() != null && !TextUtils.isEmpty(casePaper.getMedicationData().getTreatment())) {
                                    // Parse errors are caught per paper, so one unparsable
                                    // treatment only drops that paper from the search.
                                    try {
                                        treatmentData = gson.fromJson(casePaper.getMedicationData().getTreatment(), TreatmentData.class);
                                        if (treatmentData.getArtificialInsemination() != null) {
                                            aiData = treatmentData.getArtificialInsemination();
                                            // A paper counts as an AI entry when any of its five
                                            // AI fields is non-empty.
                                            if (!TextUtils.isEmpty(aiData.getaIType()) ||
                                                    !TextUtils.isEmpty(aiData.getMajachiAwastha()) ||
                                                    !TextUtils.isEmpty(aiData.getJainendriyachiAwastha()) ||
                                                    !TextUtils.isEmpty(aiData.getScheme()) ||
                                                    !TextUtils.isEmpty(aiData.getBullNo())) {
                                                treatmentsByDate.put(casePaper.getMedicationData().getVisitDate(), casePaper.getMedicationData().getTreatment());
                                            }
                                        }
                                    } catch (IllegalStateException | JsonSyntaxException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The last AI entry is kept only while the pregnancy AI date field is
                            // empty. If today's paper filled that field, neither the delivery
                            // prefill nor the pregnancy prefill has a source.
                            if (treatmentsByDate.size() > 0 && treatmentsByDate.lastEntry() != null
                                    && TextUtils.isEmpty(etAIDate.getText().toString())) {
                                Log.e("Last Entry", "" + treatmentsByDate.lastEntry().toString());
                                lastTreatmentEntry = treatmentsByDate.lastEntry();
                            }
                        }
                        // View mode offers the sorted dates at once. Edit mode shows the form for
                        // a new entry.
                        if (!isEditable) {
                            visitDates = new ArrayList<>(dates);
                            Collections.sort(visitDates, new DateStringComparator());
                            showVisitDateList();
                        } else {
                            llForm.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!isEditable) {
                            llError.setVisibility(View.VISIBLE);
                            // The create button is hidden for farmers, so they see only the
                            // message.
                            btnCreateCasePaper.setVisibility(app.getDatabase().isFarmer() ? View.GONE : View.VISIBLE);
                            if (filterItem != null) {
                                filterItem.setVisible(false);
                            }
                            // Returning here skips prefillFromLastEntries, and the error panel is
                            // all that is offered.
                            return;
                        } else {
                            llForm.setVisibility(View.VISIBLE);
                        }
                    }
                    // Runs after both mode branches, but it changes the screen only in view mode.
                    prefillFromLastEntries();
                }
            });
        }
    }

    /**
     * Stores the pregnancy AI date. buildTreatmentData saves this string and buildTreatmentChecks
     * reads it.
     */
    private void onAiDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        monthOfYear = monthOfYear + 1;
        String date1 = dayOfMonth + "/" + monthOfYear + "/" + year;
        aiDate = year + "-" + String.format(Locale.US, "%02d", monthOfYear) + "-" + String.format(Locale.US, "%02d", dayOfMonth);
        etAIDate.setText(date1);
    }

    /**
     * Two fixed castration procedures. The chosen text alone marks the castration section as
     * filled.
     */
    private void showProcedureDialog(View view) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items("Closed", "Open");
        builder.itemsCallback((dialog, view1, which, text) -> onProcedureSelected(dialog, view1, which, text));

        builder.show();
    }

    /**
     * Wraps a string as a multipart form-data body for the upload map.
     */
    private RequestBody textBody(String data) {
        return RequestBody.create(MultipartBody.FORM, data);
    }

    private void onPregnancyTypeSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        etTypePregnancy.setText(text.toString());
    }

    /**
     * Calf birth date picker that opens on today with no limits. The result goes to calfBirthDate.
     */
    private void showCalfBirthDatePicker(View view) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                (view1, year, monthOfYear, dayOfMonth) -> onCalfBirthDateSet(view1, year, monthOfYear, dayOfMonth), c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Checks and sends the form. Visit type is checked first, then fees, then the section rules in
     * buildTreatmentData, and the first failure stops the save with a field error or a toast.
     * Online, the map goes to createCasePaper, and a success moves on to the photo upload or the
     * patient list. Offline, the same values are stored through the view model and the screen
     * closes.
     */
    private void saveCasePaper() {
        final String type = etVisitType.getText().toString().trim(),
                symptoms = etSymptoms.getText().toString().trim(),
                diagnosis = etDiagnosis.getText().toString().trim(),
                treatment = etTreatment.getText().toString().trim(),
                inoculation = etTypeInoculation.getText().toString().trim(),
                samples = etSamplesCollected.getText().toString().trim(),
                samplesName = etSamplesNameCollected.getText().toString().trim(),
                nextVisitDateStr = etNextVisitDate.getText().toString().trim(),
                fees = etFees.getText().toString().trim(),
                feesType = etPaymentMethod.getText().toString().trim(),
                presentCondition = etPresentCondition.getText().toString().trim(),
                animalTagNo = etAnimalTagNo.getText().toString().trim();
        if (type.isEmpty()) {
            etVisitType.setError("Select Visit Type");
            etVisitType.requestFocus();
        } else {
            // An empty next visit field sends today's date. Otherwise the string set by the picker
            // or by showSelectedVisit is sent, not the field text.
            if (nextVisitDateStr.isEmpty()) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                nextVisitDate = year + "-" + String.format(Locale.US, "%02d", (month + 1)) + "-" + String.format(Locale.US, "%02d", day);
            }
            if (!fees.isEmpty()) {
                Map<String, String> map = new HashMap<>();
                map.put("visittype", type);
                String symptomsString = symptoms;
                map.put("symptoms", symptomsString);
                map.put("diagnosis", diagnosis);
                // A null result means buildTreatmentData has already shown its toast.
                TreatmentData treatmentData = buildTreatmentData();
                if (treatmentData == null) {
                    return;
                }
                // Gson leaves out null fields by default, so fields missing from a fallback
                // section do not appear in the JSON.
                Gson gson = new Gson();
                String treatmentString = gson.toJson(treatmentData);
                Log.e("json", treatmentString);
                map.put("treatment", treatmentString);
                String inoculationStr = inoculation;
                map.put("inoculation", inoculationStr);
                // An empty sample count is sent as "0".
                String samplesStr = samples.isEmpty() ? "0" : samples;
                map.put("totalsamples", samplesStr);
                String samplesNameStr = samplesName;
                map.put("samplenames", samplesNameStr);
                String nextVisitDateStr2 = nextVisitDate;
                map.put("nextvisitdate", nextVisitDateStr2);
                String feesStr = fees;
                map.put("fees", feesStr);
                map.put("feestype", feesType);
                map.put("presentcondition", presentCondition);
                // visitDate is today's date from onCreate unless the visit date picker changed it.
                map.put("visitdate", visitDate);
                map.put("animalid", patient.getAnimalId());
                // The doctor id comes from the stored login.
                map.put("doctorid", app.getDatabase().getLoggedInUser().getData().getDoctorId());
                String medicineids = "";
                String dosages = "";
                String instructions = "";
                String days = "";
                // The four lists are parallel: index i in each belongs to the same medicine, and
                // nullToEmpty keeps empty slots so positions stay aligned. Each list is sent
                // comma-joined, e.g. ids [12, 7] give "12,7", and an instruction "after food"
                // keeps its space.
                if (medicationAdapter.medicines.size() > 0) {
                    // The medicine lists are read from the adapter's own list.
                    ArrayList<MedicineData> medicines = medicationAdapter.medicines;
                    List<String> medicationList = new ArrayList<>();
                    List<String> dosageList = new ArrayList<>();
                    List<String> instructionList = new ArrayList<>();
                    List<String> daysList = new ArrayList<>();
                    for (int i = 0; i < medicines.size(); i++) {
                        medicationList.add(AppUtils.nullToEmpty(medicines.get(i).getMedicineId()));
                        dosageList.add(AppUtils.nullToEmpty(medicines.get(i).getDosage()));
                        instructionList.add(AppUtils.nullToEmpty(medicines.get(i).getInstruction()));
                        daysList.add(AppUtils.nullToEmpty(medicines.get(i).getDays()));
                    }
                    // TextUtils.join puts commas only between entries, so one medicine gives no
                    // comma and no medicines leave all four strings empty.
                    medicineids = TextUtils.join(",", medicationList);
                    dosages = TextUtils.join(",", dosageList);
                    instructions = TextUtils.join(",", instructionList);
                    days = TextUtils.join(",", daysList);
                }
                map.put("medicineids", medicineids);
                map.put("dosages", dosages);
                map.put("instructions", instructions);
                map.put("days", days);
                // Location comes from the values kept in the local database, not from a fresh
                // reading.
                map.put("latitude", app.getDatabase().getLat());
                map.put("longitude", app.getDatabase().getLng());
                map.put("tagno", animalTagNo);
                if (connectivity.isConnected()) {
                    MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
                    progressDialog.show();
                    final Call<CasePaperSaveResponse> call = app.getApiManager().getApiService().createCasePaper(map);
                    app.getApiManager().enqueue(call, new ApiClient.ApiCallback() {
                        @Override
                        public void onError(String errorMessage) {
                            if (progressDialog != null) progressDialog.dismiss();
                            Log.e("in", "error " + errorMessage);
                            AppUtils.showToast(context, errorMessage);
                        }

                        @Override
                        public void onSuccess(Object result) {
                            if (progressDialog != null) progressDialog.dismiss();
                            CasePaperSaveResponse response = (CasePaperSaveResponse) result;
                            if (response != null && response.getResponsecode() == 200) {
                                AppUtils.showToast(context, response.getMessage());
                                String newCasePaperId = response.getNewCasePaperId();
                                // The photo is uploaded only after the paper exists, using the id
                                // returned for it. uploadPhoto then handles leaving the screen.
                                if (!TextUtils.isEmpty(photoPath)) {
                                    uploadPhoto(photoPath, newCasePaperId);
                                } else {
                                    if (AllPatientsActivity.instance != null && !AllPatientsActivity.instance.isFinishing()) {
                                        AllPatientsActivity.instance.finish();
                                    }
                                    context.startActivity(new Intent(context, AllPatientsActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    finish();
                                }
                            } else if (response != null) {
                                AppUtils.showToast(context, response.getMessage());
                            }
                        }
                    });
                    // The call is added to the inherited activeTasks list.
                    activeTasks.add(call);
                } else {
                    // Offline, the values go into a local record with the owner's full name,
                    // mobile and address taken from the patient. The photo is not uploaded on this
                    // path.
                    CasePaperOPDEntity casePaperOPDEntity = new CasePaperOPDEntity(patient.getAnimalId(),
                            patient.getAnimalName(),
                            patient.getFirstName() + " " + patient.getLastName(),
                            patient.getMobile(),
                            patient.getAddress(),
                            symptomsString,
                            diagnosis,
                            treatmentString,
                            inoculationStr,
                            (samples.isEmpty() ? "0" : samples),
                            samplesNameStr,
                            visitDate,
                            type,
                            presentCondition,
                            feesStr,
                            feesType,
                            medicineids, dosages, instructions, days, nextVisitDateStr2);
                    viewModel.saveOpdCasePaper(casePaperOPDEntity);
                    AppUtils.showToast(context, "Case Paper created successfully");
                    // Offline saving closes this screen directly instead of opening the patient
                    // list.
                    finish();
                }
            } else {
                // Without fees nothing is sent, and focus moves to the fee field.
                etFees.setError("Enter Fees");
                etFees.requestFocus();
            }
        }
    }

    /**
     * Copies the last AI entry into the delivery section, once. Its date key is parsed as
     * yyyy-MM-dd and shown as dd-MM-yyyy, so "Y-03-05" shows as "05-03-Y", unlike the d/M/yyyy
     * text the pickers write. The raw key becomes deliveryAiDate only when none is set. The
     * entry's non-empty AI type, scheme and bull number overwrite the delivery fields.
     */
    private void prefillDeliveryFromLastEntry() {
        if (deliveryPrefilled || lastTreatmentEntry == null) {
            return;
        }
        try {
            // The guard is set before parsing, so a key that cannot be parsed is not tried again
            // on the next opening.
            deliveryPrefilled = true;
            // Convert String to Date
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(lastTreatmentEntry.getKey());
            // Convert Date to String
            String output = new SimpleDateFormat("dd-MM-yyyy").format(date);
            if (TextUtils.isEmpty(deliveryAiDate) && !TextUtils.isEmpty(lastTreatmentEntry.getKey())) {
                deliveryAiDate = lastTreatmentEntry.getKey();
            }
            if (TextUtils.isEmpty(etAIDateDelivery.getText().toString())) {
                if (!TextUtils.isEmpty(output)) {
                    etAIDateDelivery.setText(output);
                }
            }

            try {
                // JSON errors are caught separately, so a bad treatment still leaves the date
                // prefill in place.
                if (!TextUtils.isEmpty(lastTreatmentEntry.getValue())) {
                    TreatmentData treatmentData = gson.fromJson(lastTreatmentEntry.getValue(), TreatmentData.class);
                    if (treatmentData.getArtificialInsemination() != null) {
                        ArtificialInsemination aiData = treatmentData.getArtificialInsemination();
                        if (!TextUtils.isEmpty(aiData.getaIType())) {
                            etAITypeDelivery.setText(aiData.getaIType());
                        }
                        if (!TextUtils.isEmpty(aiData.getScheme())) {
                            etAISchemeDelivery.setText(aiData.getScheme());
                        }
                        if (!TextUtils.isEmpty(aiData.getBullNo())) {
                            etStrawNoDelivery.setText(aiData.getBullNo());
                        }
                    }
                }
            } catch (IllegalStateException | JsonSyntaxException e) {
                e.printStackTrace();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both choices clear the months and the expected delivery date, so switching status does not
     * keep old values. The two fields are shown only for "Is Pregnant".
     */
    private void onIsPregnantSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        if (text.toString().equalsIgnoreCase("Is Pregnant")) {
            etMonths.setText("");
            etExpDeliveryDate.setText("");
            expDeliveryDate = "";
            etMonths.setVisibility(View.VISIBLE);
            etExpDeliveryDate.setVisibility(View.VISIBLE);
        } else {
            etMonths.setText("");
            etExpDeliveryDate.setText("");
            expDeliveryDate = "";
            etMonths.setVisibility(View.GONE);
            etExpDeliveryDate.setVisibility(View.GONE);
        }
        etIsPregnant.setText(text.toString());
    }

    private void showGenderDialog(View view) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title("Select Gender");
        builder.items("Male", "Female");
        builder.itemsCallback((dialog, view1, which, text) -> onGenderSelected(dialog, view1, which, text));
        builder.show();
    }

    /**
     * Pregnancy counterpart of the delivery prefill. It fills the AI date, type, scheme and straw
     * number from the last AI entry once, and separately sets the type to "AIPD" once when the
     * field is empty. With only that default filled, buildTreatmentData asks for Type of AI on
     * save.
     */
    private void prefillPregnancyFromLastEntry() {
        if (!pregnancyPrefilled && lastTreatmentEntry != null) {
            try {
                pregnancyPrefilled = true;
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(lastTreatmentEntry.getKey());
                String output = new SimpleDateFormat("dd-MM-yyyy").format(date);
                if (TextUtils.isEmpty(aiDate)) {
                    aiDate = lastTreatmentEntry.getKey();
                }
                if (TextUtils.isEmpty(etAIDate.getText().toString())) {
                    etAIDate.setText(output);
                }
                try {
                    if (!TextUtils.isEmpty(lastTreatmentEntry.getValue())) {
                        TreatmentData treatmentData = gson.fromJson(lastTreatmentEntry.getValue(), TreatmentData.class);
                        if (treatmentData.getArtificialInsemination() != null) {
                            ArtificialInsemination aiData = treatmentData.getArtificialInsemination();
                            if (!TextUtils.isEmpty(aiData.getaIType())) {
                                etAITypePregnancy.setText(aiData.getaIType());
                            }
                            if (!TextUtils.isEmpty(aiData.getScheme())) {
                                etAISchemePregnancy.setText(aiData.getScheme());
                            }
                            if (!TextUtils.isEmpty(aiData.getBullNo())) {
                                etStrawNoPregnancy.setText(aiData.getBullNo());
                            }
                        }
                    }
                } catch (IllegalStateException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // This default does not need a last AI entry and also runs when the prefill above was
        // skipped.
        if (!pregnancyTypeDefaulted && TextUtils.isEmpty(etTypePregnancy.getText().toString())) {
            pregnancyTypeDefaulted = true;
            etTypePregnancy.setText("AIPD");
        }
    }

    /**
     * Read-only display of a parsed treatment. Every block is hidden first, and each section with
     * any non-empty field is then filled and shown. It reads all eight sections directly, so it
     * expects JSON as buildTreatmentData writes it, with each section present. It also sets
     * deliveryAiDate and aiDate from the data shown.
     */
    private void showTreatmentData(TreatmentData treatmentData) {
        llCastrationData.setVisibility(View.GONE);
        llAIData.setVisibility(View.GONE);
        llDeliveryData.setVisibility(View.GONE);
        llInfertilityData.setVisibility(View.GONE);
        llPregnancyData.setVisibility(View.GONE);
        llSurgeryData.setVisibility(View.GONE);
        llTreatmentData.setVisibility(View.GONE);
        llOtherData.setVisibility(View.GONE);
        tvTreatment.setVisibility(View.GONE);
        llAddedTreatments.setVisibility(View.GONE);

        // Set by any shown section, and it decides whether the heading and the whole block appear.
        // Castration is shown only for a non-empty procedure, so a stored count alone shows
        // nothing.
        boolean hasData = false;

        //Castration
        if (!TextUtils.isEmpty(treatmentData.getCastration().getProcedure())) {
            hasData = true;
            llCastrationData.setVisibility(View.VISIBLE);
            tvNoOfAnimals.setText(treatmentData.getCastration().getNoOfAnimals());
            tvProcedureCastration.setText(treatmentData.getCastration().getProcedure());
        }

        //AI
        ArtificialInsemination aiData = treatmentData.getArtificialInsemination();
        // The AI block appears when any of its five fields has text.
        if (!TextUtils.isEmpty(aiData.getaIType()) || !TextUtils.isEmpty(aiData.getMajachiAwastha())
                || !TextUtils.isEmpty(aiData.getJainendriyachiAwastha()) || !TextUtils.isEmpty(aiData.getScheme())
                || !TextUtils.isEmpty(aiData.getBullNo())) {
            hasData = true;
            llAIData.setVisibility(View.VISIBLE);
            tvAIType.setText(aiData.getaIType());
            tvMajachiAwastha.setText(aiData.getMajachiAwastha());
            tvJainendriyachiAwastha.setText(aiData.getJainendriyachiAwastha());
            tvScheme.setText(aiData.getScheme());
            tvStrawNo.setText(aiData.getBullNo());
        }

        //Delivery
        Delivery deliveryData = treatmentData.getDelivery();
        // The delivery block appears when any of its seven fields has text.
        if (!TextUtils.isEmpty(deliveryData.getCalfDetails()) || !TextUtils.isEmpty(deliveryData.getCalfGender()) ||
                !TextUtils.isEmpty(deliveryData.getCalfBDate()) || !TextUtils.isEmpty(deliveryData.getAiDate()) ||
                !TextUtils.isEmpty(deliveryData.getAiType()) || !TextUtils.isEmpty(deliveryData.getScheme()) ||
                !TextUtils.isEmpty(deliveryData.getStrawNo())) {
            hasData = true;
            llDeliveryData.setVisibility(View.VISIBLE);
            tvCalfDetails.setText(deliveryData.getCalfDetails());
            tvCalfGender.setText(deliveryData.getCalfGender());
            tvCalfBirthDate.setText(AppUtils.formatDate(deliveryData.getCalfBDate()));
            // This also updates deliveryAiDate, the value a later save would send.
            deliveryAiDate = deliveryData.getAiDate();
            tvAIDateDelivery.setText(AppUtils.formatDate(deliveryData.getAiDate()));
            tvAITypeDelivery.setText(deliveryData.getAiType());
            tvSchemeDelivery.setText(deliveryData.getScheme());
            tvStrawNoDelivery.setText(deliveryData.getStrawNo());
        }

        //Infertility
        Infertility infertilityData = treatmentData.getInfertility();
        if (!TextUtils.isEmpty(infertilityData.getTestReportSexOrgans()) || !TextUtils.isEmpty(infertilityData.getEffect()) ||
                !TextUtils.isEmpty(infertilityData.getTreatmentSuggested())) {
            hasData = true;
            llInfertilityData.setVisibility(View.VISIBLE);
            tvTestReportSexOrgans.setText(infertilityData.getTestReportSexOrgans());
            tvEffect.setText(infertilityData.getEffect());
            tvTreatmentSuggested.setText(infertilityData.getTreatmentSuggested());
        }

        //Pregnancy
        Pregnancy pregnancyData = treatmentData.getPregnancy();
        // Pregnancy shows if any of its nine fields has text. Months and the expected date are
        // shown only for "Yes", in any letter case.
        if (!TextUtils.isEmpty(pregnancyData.getaIDate()) || !TextUtils.isEmpty(pregnancyData.getTestReport()) ||
                !TextUtils.isEmpty(pregnancyData.getPregnancyType()) || !TextUtils.isEmpty(pregnancyData.getIsPregnant()) ||
                !TextUtils.isEmpty(pregnancyData.getApproxMonths()) || !TextUtils.isEmpty(pregnancyData.getExpDeliveryDate()) ||
                !TextUtils.isEmpty(pregnancyData.getAiType()) || !TextUtils.isEmpty(pregnancyData.getScheme()) ||
                !TextUtils.isEmpty(pregnancyData.getStrawNo())) {
            hasData = true;
            llPregnancyData.setVisibility(View.VISIBLE);
            aiDate = pregnancyData.getaIDate();
            tvAIDate.setText(AppUtils.formatDate(pregnancyData.getaIDate()));
            tvTestReport.setText(pregnancyData.getTestReport());
            tvPregnancyType.setText(pregnancyData.getPregnancyType());
            tvIsPregnant.setText(pregnancyData.getIsPregnant());
            if (!TextUtils.isEmpty(pregnancyData.getIsPregnant()) && pregnancyData.getIsPregnant().equalsIgnoreCase("Yes")) {
                llApproxMonths.setVisibility(View.VISIBLE);
                llExpDeliveryDate.setVisibility(View.VISIBLE);
                tvApproxMonths.setText(pregnancyData.getApproxMonths());
                tvExpDeliveryDate.setText(AppUtils.formatDate(pregnancyData.getExpDeliveryDate()));
            } else {
                llApproxMonths.setVisibility(View.GONE);
                llExpDeliveryDate.setVisibility(View.GONE);
            }
            tvAITypePregnancy.setText(pregnancyData.getAiType());
            tvSchemePregnancy.setText(pregnancyData.getScheme());
            tvStrawNoPregnancy.setText(pregnancyData.getStrawNo());
        }

        //Surgery
        Surgery surgeryData = treatmentData.getSurgery();
        // Surgery depends only on its types text.
        if (!TextUtils.isEmpty(surgeryData.getSurgeryTypes())) {
            hasData = true;
            llSurgeryData.setVisibility(View.VISIBLE);
            tvSurgeryTypes.setText(surgeryData.getSurgeryTypes());
        }

        //Treatment
        Treatment treatment = treatmentData.getTreatment();
        // The procedure block depends on the treatment text only, so a stored system alone is not
        // shown.
        if (!TextUtils.isEmpty(treatment.getTreatment())) {
            hasData = true;
            llTreatmentData.setVisibility(View.VISIBLE);
            tvTreatmentView.setText(treatment.getTreatment());
            tvSystem.setText(treatment.getSystem());
        }

        //Other
        Other other = treatmentData.getOther();
        // Other depends only on its treatment text.
        if (!TextUtils.isEmpty(other.getTreatment())) {
            hasData = true;
            llOtherData.setVisibility(View.VISIBLE);
            tvTreatmentOther.setText(other.getTreatment());
        }

        // With nothing shown, the heading and block stay hidden, the same as for an empty
        // treatment.
        if (hasData) {
            tvTreatment.setVisibility(View.VISIBLE);
            llAddedTreatments.setVisibility(View.VISIBLE);
        } else {
            tvTreatment.setVisibility(View.GONE);
            llAddedTreatments.setVisibility(View.GONE);
        }

    }

    /**
     * Stores the expected delivery date. onIsPregnantSelected clears it whenever the status
     * changes.
     */
    private void onExpDeliveryDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        monthOfYear = monthOfYear + 1;
        String date1 = dayOfMonth + "/" + monthOfYear + "/" + year;
        expDeliveryDate = year + "-" + String.format(Locale.US, "%02d", monthOfYear) + "-" + String.format(Locale.US, "%02d", dayOfMonth);
        etExpDeliveryDate.setText(date1);
    }

    /**
     * Delivery AI date picker that opens on today with no limits.
     */
    private void showAiDateDeliveryPicker(View view) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                (view1, year, monthOfYear, dayOfMonth) -> onAiDeliveryDateSet(view1, year, monthOfYear, dayOfMonth), c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Builds the picker rows in a fixed order: Castration, AI, Surgery, Delivery, Infertility,
     * Pregnancy Diagnosis, Procedure, Other. These positions 0 to 7 are the ones
     * clearTreatmentField and clearedTreatments use, and the titles must match the cases in
     * onTreatmentSelected. A row is checked when any field of its section has text.
     */
    private List<TreatmentCheck> buildTreatmentChecks() {
        List<TreatmentCheck> treatmentList = new ArrayList<>();

        String procedure = etProcedureCastration.getText().toString().trim();
        if (!TextUtils.isEmpty(procedure)) {
            treatmentList.add(new TreatmentCheck("Castration", true));
        } else {
            treatmentList.add(new TreatmentCheck("Castration", false));
        }

        String aiType = etAIType.getText().toString().trim();
        String majachiAwastha = etMajachiAwastha.getText().toString().trim();
        String jainendriyachiAwastha = etJainendriyachiAwastha.getText().toString().trim();
        String aiScheme = etAIScheme.getText().toString().trim();
        String bullNo = etBullNo.getText().toString().trim();
        if (!TextUtils.isEmpty(aiType) || !TextUtils.isEmpty(majachiAwastha) || !TextUtils.isEmpty(jainendriyachiAwastha)
                || !TextUtils.isEmpty(aiScheme)
                || !TextUtils.isEmpty(bullNo)) {
            treatmentList.add(new TreatmentCheck("Artificial Insemination(AI)", true));
        } else {
            treatmentList.add(new TreatmentCheck("Artificial Insemination(AI)", false));
        }

        String surgeryTypes = etSurgeryTypes.getText().toString().trim();
        if (!TextUtils.isEmpty(surgeryTypes)) {
            treatmentList.add(new TreatmentCheck("Operation/Surgery", true));
        } else {
            treatmentList.add(new TreatmentCheck("Operation/Surgery", false));
        }

        String calfDetails = etCalfDetails.getText().toString().trim();
        String calfGender = etCalfGender.getText().toString().trim();
        String calfBDate = etCalfBDate.getText().toString().trim();
        String aiDateDelivery = etAIDateDelivery.getText().toString().trim();
        String aiTypeDelivery = etAITypeDelivery.getText().toString().trim();
        String aiSchemeDelivery = etAISchemeDelivery.getText().toString().trim();
        String strawNoDelivery = etStrawNoDelivery.getText().toString().trim();


        if (!TextUtils.isEmpty(calfDetails) || !TextUtils.isEmpty(calfGender) || !TextUtils.isEmpty(calfBDate)
                || !TextUtils.isEmpty(aiDateDelivery) || !TextUtils.isEmpty(aiTypeDelivery)
                || !TextUtils.isEmpty(aiSchemeDelivery)
                || !TextUtils.isEmpty(strawNoDelivery)) {
            treatmentList.add(new TreatmentCheck("Delivery", true));
        } else {
            treatmentList.add(new TreatmentCheck("Delivery", false));
        }

        String testReportSexOrgans = etTestReportSexOrgans.getText().toString().trim();
        String effect = etEffect.getText().toString().trim();
        String treatmentSuggested = etTreatmentSuggested.getText().toString().trim();
        if (!TextUtils.isEmpty(testReportSexOrgans) || !TextUtils.isEmpty(effect) || !TextUtils.isEmpty(treatmentSuggested)) {
            treatmentList.add(new TreatmentCheck("Infertility", true));
        } else {
            treatmentList.add(new TreatmentCheck("Infertility", false));
        }

        String testReport = etTestReport.getText().toString().trim();
        String pregnancyType = etTypePregnancy.getText().toString().trim();
        String isPregnant = etIsPregnant.getText().toString().trim();
        String months = etMonths.getText().toString().trim();
        String aiTypePregnancy = etAITypePregnancy.getText().toString().trim();
        String aiSchemePregnancy = etAISchemePregnancy.getText().toString().trim();
        String strawNoPregnancy = etStrawNoPregnancy.getText().toString().trim();
        // For pregnancy, the saved aiDate string is checked instead of the field text, and the
        // expected delivery date is not checked.
        if (!TextUtils.isEmpty(testReport) || !TextUtils.isEmpty(aiDate) || !TextUtils.isEmpty(pregnancyType)
                || !TextUtils.isEmpty(isPregnant)
                || !TextUtils.isEmpty(months)
                || !TextUtils.isEmpty(aiTypePregnancy)
                || !TextUtils.isEmpty(aiSchemePregnancy)
                || !TextUtils.isEmpty(strawNoPregnancy)) {
            treatmentList.add(new TreatmentCheck("Pregnancy Diagnosis", true));
        } else {
            treatmentList.add(new TreatmentCheck("Pregnancy Diagnosis", false));
        }

        String treatmentView = etTreatmentView.getText().toString().trim();
        String system = etSystem.getText().toString().trim();
        if (!TextUtils.isEmpty(treatmentView) || !TextUtils.isEmpty(system)) {
            treatmentList.add(new TreatmentCheck("Procedure", true));
        } else {
            treatmentList.add(new TreatmentCheck("Procedure", false));
        }

        String otherTreatment = etTreatmentOther.getText().toString().trim();
        if (!TextUtils.isEmpty(otherTreatment)) {
            treatmentList.add(new TreatmentCheck("Other", true));
        } else {
            treatmentList.add(new TreatmentCheck("Other", false));
        }

        return treatmentList;
    }

    /**
     * Collects every treatment section into one TreatmentData for the treatment JSON. Returns null
     * after showing a toast when a rule fails, and saveCasePaper then stops without sending. A
     * section left blank in the form, and not cleared in the picker, falls back to the same
     * section parsed from the shown visit,
     * so saving over a loaded visit keeps sections that were not touched. Every section object in
     * the result is non-null, even when all its fields are empty.
     */
    private TreatmentData buildTreatmentData() {
        // Collected section names; the list does not go into the returned object.
        List<String> selectedTreatments = new ArrayList<>();

        //Castration
        String procedure = etProcedureCastration.getText().toString().trim();
        // Castration carries a fixed first value of "1" together with the procedure.
        Castration castration = new Castration("1", procedure);
        if (!TextUtils.isEmpty(procedure)) {
            selectedTreatments.add("Castration");
        } else if (!clearedTreatments.contains(0) && treatmentData != null && treatmentData.getCastration() != null) {
            // Fallback: an empty form section takes the loaded visit's section unless row 0 was
            // cleared. The same pattern repeats for rows 1 to 7.
            castration = treatmentData.getCastration();
            selectedTreatments.add("Castration");
        }

        //AI
        String aiType = etAIType.getText().toString().trim();
        String majachiAwastha = etMajachiAwastha.getText().toString().trim();
        String jainendriyachiAwastha = etJainendriyachiAwastha.getText().toString().trim();
        String aiScheme = etAIScheme.getText().toString().trim();
        String bullNo = etBullNo.getText().toString().trim();
        String animalTagNo = etAnimalTagNo.getText().toString().trim();

        // Lenient AI rule when stage, organ state and bull number are all empty: type, scheme and
        // tag number must come together. Type "Fresh" with no scheme gives "Select AI Scheme",
        // while all three empty passes.
        if (TextUtils.isEmpty(majachiAwastha) && TextUtils.isEmpty(jainendriyachiAwastha)
                && TextUtils.isEmpty(bullNo)) {
            if ((!TextUtils.isEmpty(aiType) || !TextUtils.isEmpty(animalTagNo)) && TextUtils.isEmpty(aiScheme)) {
                AppUtils.showToast(context, "Select AI Scheme");
                return null;
            }
            if ((!TextUtils.isEmpty(aiScheme) || !TextUtils.isEmpty(animalTagNo)) && TextUtils.isEmpty(aiType)) {
                AppUtils.showToast(context, "Select Type of AI");
                return null;
            }
            if ((!TextUtils.isEmpty(aiScheme) || !TextUtils.isEmpty(aiType)) && TextUtils.isEmpty(animalTagNo)) {
                AppUtils.showToast(context, "Enter Animal Tag Number");
                return null;
            }
            // Length is counted in characters, so an 11-character tag fails and 12 or more passes.
            if (!TextUtils.isEmpty(animalTagNo) && animalTagNo.length() < 12) {
                AppUtils.showToast(context, "Animal Tag Number must be 12 digit");
                return null;
            }
        } else {
            // Strict rule once stage, organ state or bull number is given: type, then scheme, then
            // a tag number of at least 12 characters. They are checked in that order, and the
            // first missing one is reported.
            if (TextUtils.isEmpty(aiType)) {
                AppUtils.showToast(context, "Select Type of AI");
                return null;
            } else if (TextUtils.isEmpty(aiScheme)) {
                AppUtils.showToast(context, "Select AI Scheme");
                return null;
            } else if (TextUtils.isEmpty(animalTagNo)) {
                AppUtils.showToast(context, "Enter Animal Tag Number");
                return null;
            } else if (animalTagNo.length() < 12) {
                AppUtils.showToast(context, "Animal Tag Number must be 12 digit");
                return null;
            }
        }

        // Constructor order is stage, organ state, type, scheme, bull number. The tag number is
        // validated but not stored in this section.
        ArtificialInsemination aiData = new ArtificialInsemination(majachiAwastha, jainendriyachiAwastha, aiType, aiScheme, bullNo);
        if (!TextUtils.isEmpty(aiType) || !TextUtils.isEmpty(majachiAwastha) || !TextUtils.isEmpty(jainendriyachiAwastha)
                || !TextUtils.isEmpty(bullNo)
                || !TextUtils.isEmpty(aiScheme)) {
            selectedTreatments.add("Artificial Insemination");
        } else if (!clearedTreatments.contains(1) && treatmentData != null && treatmentData.getArtificialInsemination() != null) {
            aiData = treatmentData.getArtificialInsemination();
            selectedTreatments.add("Artificial Insemination");
        }

        //Surgery
        String surgeryTypes = etSurgeryTypes.getText().toString().trim();
        Surgery surgeryData = new Surgery(surgeryTypes);
        if (!TextUtils.isEmpty(surgeryTypes)) {
            selectedTreatments.add("Surgery");
        } else if (!clearedTreatments.contains(2) && treatmentData != null && treatmentData.getSurgery() != null) {
            surgeryData = treatmentData.getSurgery();
            selectedTreatments.add("Surgery");
        }

        //Delivery
        String calfDetails = etCalfDetails.getText().toString().trim();
        // Delivery rule: calf details or any AI value requires a calf gender and then a birth
        // date. Otherwise gender and birth date must be given together or not at all. The birth
        // date is checked through calfBirthDate, the stored string, not the field text.
        String calfGender = etCalfGender.getText().toString().trim();
        String aiTypeDelivery = etAITypeDelivery.getText().toString().trim();
        String aiSchemeDelivery = etAISchemeDelivery.getText().toString().trim();
        String strawNoDelivery = etStrawNoDelivery.getText().toString().trim();
        if (!TextUtils.isEmpty(calfDetails) || !TextUtils.isEmpty(aiTypeDelivery) || !TextUtils.isEmpty(aiSchemeDelivery)
                || !TextUtils.isEmpty(strawNoDelivery)) {
            if (TextUtils.isEmpty(calfGender)) {
                AppUtils.showToast(context, "Select Calf Gender");
                return null;
            } else if (TextUtils.isEmpty(calfBirthDate)) {
                AppUtils.showToast(context, "Select Calf Birth Date");
                return null;
            }
        } else if (!TextUtils.isEmpty(calfGender) && TextUtils.isEmpty(calfBirthDate)) {
            AppUtils.showToast(context, "Select Calf Birth Date");
            return null;
        } else if (!TextUtils.isEmpty(calfBirthDate) && TextUtils.isEmpty(calfGender)) {
            AppUtils.showToast(context, "Select Calf Gender");
            return null;
        }
        Delivery deliveryData = new Delivery(calfDetails, calfGender, calfBirthDate, deliveryAiDate, aiTypeDelivery, aiSchemeDelivery, strawNoDelivery);
        // Delivery input counts as present when any of details, gender, AI date, type, scheme or
        // straw number has text.
        if (!TextUtils.isEmpty(calfDetails) || !TextUtils.isEmpty(calfGender) || !TextUtils.isEmpty(deliveryAiDate)
                || !TextUtils.isEmpty(aiTypeDelivery)
                || !TextUtils.isEmpty(aiSchemeDelivery)
                || !TextUtils.isEmpty(strawNoDelivery)) {
            selectedTreatments.add("Delivery");
        } else if (!clearedTreatments.contains(3) && treatmentData != null && treatmentData.getDelivery() != null) {
            deliveryData = treatmentData.getDelivery();
            selectedTreatments.add("Delivery");
        }

        //Infertility
        String testReportSexOrgans = etTestReportSexOrgans.getText().toString().trim();
        String effect = etEffect.getText().toString().trim();
        String treatmentSuggested = etTreatmentSuggested.getText().toString().trim();
        Infertility infertilityData = new Infertility(testReportSexOrgans, effect, treatmentSuggested);
        if (!TextUtils.isEmpty(testReportSexOrgans) || !TextUtils.isEmpty(effect) || !TextUtils.isEmpty(treatmentSuggested)) {
            selectedTreatments.add("Infertility");
        } else if (!clearedTreatments.contains(4) && treatmentData != null && treatmentData.getInfertility() != null) {
            infertilityData = treatmentData.getInfertility();
            selectedTreatments.add("Infertility");
        }

        //Pregnancy
        String testReport = etTestReport.getText().toString().trim();
        // Pregnancy rule: a test report, status, months, scheme or straw number requires a
        // pregnancy type and then an AI type. Otherwise the type and AI type must come together.
        // The AI date and the expected delivery date do not trigger this rule.
        String pregnancyType = etTypePregnancy.getText().toString().trim();
        String isPregnant = etIsPregnant.getText().toString().trim();
        String months = etMonths.getText().toString().trim();
        String aiTypePregnancy = etAITypePregnancy.getText().toString().trim();
        String aiSchemePregnancy = etAISchemePregnancy.getText().toString().trim();
        String strawNoPregnancy = etStrawNoPregnancy.getText().toString().trim();
        if (!TextUtils.isEmpty(testReport) || !TextUtils.isEmpty(isPregnant) || !TextUtils.isEmpty(months)
                || !TextUtils.isEmpty(aiSchemePregnancy)
                || !TextUtils.isEmpty(strawNoPregnancy)) {
            if (TextUtils.isEmpty(pregnancyType)) {
                AppUtils.showToast(context, "Select Pregnancy Type");
                return null;
            } else if (TextUtils.isEmpty(aiTypePregnancy)) {
                AppUtils.showToast(context, "Select Type of AI");
                return null;
            }
        } else if (!TextUtils.isEmpty(pregnancyType) && TextUtils.isEmpty(aiTypePregnancy)) {
            AppUtils.showToast(context, "Select Type of AI");
            return null;
        } else if (!TextUtils.isEmpty(aiTypePregnancy) && TextUtils.isEmpty(pregnancyType)) {
            AppUtils.showToast(context, "Select Pregnancy Type");
            return null;
        }

        // Picker labels become stored values: "Is Pregnant" in any letter case gives "Yes", any
        // other non-empty text gives "No", and empty stays empty.
        if (!TextUtils.isEmpty(isPregnant)) {
            if (isPregnant.equalsIgnoreCase("Is Pregnant")) {
                isPregnant = "Yes";
            } else {
                isPregnant = "No";
            }
        }

        Pregnancy pregnancyData = new Pregnancy(aiDate, testReport, pregnancyType, isPregnant, months, expDeliveryDate, aiTypePregnancy, aiSchemePregnancy, strawNoPregnancy);
        if (!TextUtils.isEmpty(aiDate) || !TextUtils.isEmpty(testReport) || !TextUtils.isEmpty(pregnancyType) ||
                !TextUtils.isEmpty(isPregnant) || !TextUtils.isEmpty(months) || !TextUtils.isEmpty(expDeliveryDate) ||
                !TextUtils.isEmpty(aiTypePregnancy)
                || !TextUtils.isEmpty(aiSchemePregnancy)
                || !TextUtils.isEmpty(strawNoPregnancy)) {
            selectedTreatments.add("Pregnancy");
        } else if (!clearedTreatments.contains(5) && treatmentData != null && treatmentData.getPregnancy() != null) {
            pregnancyData = treatmentData.getPregnancy();
            selectedTreatments.add("Pregnancy");
        }

        //Treatment
        String treatmentView = etTreatmentView.getText().toString().trim();
        String system = etSystem.getText().toString().trim();
        // A system without procedure text is rejected, while procedure text alone is accepted.
        if (!TextUtils.isEmpty(system) && TextUtils.isEmpty(treatmentView)) {
            AppUtils.showToast(context, "Enter Procedure Details");
            return null;
        }
        Treatment treatmentData1 = new Treatment(treatmentView, system);
        if (!TextUtils.isEmpty(treatmentView) || !TextUtils.isEmpty(system)) {
            selectedTreatments.add("Treatment");
        } else if (!clearedTreatments.contains(6) && treatmentData != null && treatmentData.getTreatment() != null) {
            treatmentData1 = treatmentData.getTreatment();
            selectedTreatments.add("Treatment");
        }

        //Other
        String otherTreatment = etTreatmentOther.getText().toString().trim();
        // Other is a single text field, so any text selects it.
        Other otherData = new Other(otherTreatment);
        if (!TextUtils.isEmpty(otherTreatment)) {
            selectedTreatments.add("Other");
        } else if (!clearedTreatments.contains(7) && treatmentData != null && treatmentData.getOther() != null) {
            otherData = treatmentData.getOther();
            selectedTreatments.add("Other");
        }

        if (selectedTreatments.size() > 0) {
            selectedTreatments.toString().replace("[", "").replace("]", "");
        }

        // All eight sections are passed, each taken either from the form or from the loaded visit.
        return new TreatmentData(castration, aiData, surgeryData, deliveryData, infertilityData, pregnancyData, treatmentData1, otherData);
    }

    private void onAiTypePregnancySelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        etAITypePregnancy.setText(text.toString());
    }

    /**
     * Same three AI kinds as the AI section, used here for the delivery's AI type.
     */
    private void showAiTypeDeliveryDialog(View view) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items("Fresh", "Repeat 1", "Repeat 2");
        builder.itemsCallback((dialog, view1, which, text) -> onAiTypeDeliverySelected(dialog, view1, which, text));
        builder.show();
    }

    /**
     * In view mode, makes the form read-only. Text fields lose focus and long press, the picker
     * arrows, the medicine search, the add buttons, the treatment row and the save button are
     * hidden, and the picker fields show plain hints. Edit mode only logs. It runs after a usable
     * load and from startCreatingCasePaper.
     */
    private void prefillFromLastEntries() {
        if (!isEditable) {
            etVisitType.setHint("Visit Type");
            ivVisitType.setVisibility(View.GONE);
            etSymptoms.setFocusable(false);
            etSymptoms.setLongClickable(false);
            etDiagnosis.setFocusable(false);
            etDiagnosis.setLongClickable(false);
            etType.setVisibility(View.GONE);
            etTypeInoculation.setHint("Type of Inoculation");
            etTypeInoculation.setFocusable(false);
            etTypeInoculation.setClickable(false);
            etTypeInoculation.setLongClickable(false);
            btnAddInoculation.setVisibility(View.GONE);
            rrTreatment.setVisibility(View.GONE);
            etSamplesCollected.setFocusable(false);
            etSamplesCollected.setLongClickable(false);
            ivSamplesNameCollected.setVisibility(View.GONE);
            etSamplesNameCollected.setFocusable(false);
            etSamplesNameCollected.setLongClickable(false);
            etFees.setFocusable(false);
            etFees.setLongClickable(false);
            etPaymentMethod.setHint("Payment Method");
            ivPaymentMethod.setVisibility(View.GONE);
            etPresentCondition.setHint("Present Condition");
            ivPresentCondition.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            btnAddSymptoms.setVisibility(View.GONE);
        } else {
            Log.e("casepaper", "new");
        }
    }

    /**
     * Offers the catalogue's medicine types. The choice is written into the dialog's own type
     * field.
     */
    private void showMedicineTypes(EditText etMedicineType, View view) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items(medicineTypes);
        builder.itemsCallback((dialog, view1, which, text) -> etMedicineType.setText(text));
        builder.show();
    }

    private void onAiSchemePregnancySelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        etAISchemePregnancy.setText(text.toString());
    }

    /**
     * Shows nothing when no AI scheme list is stored.
     */
    private void showAiSchemeDeliveryDialog(View view) {
        if (!TextUtils.isEmpty(app.getDatabase().getAiType())) {
            List<String> aiSchemes = Arrays.asList(app.getDatabase().getAiType().split(";"));
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.items(aiSchemes);
            builder.itemsCallback((dialog, view1, which, text) -> onAiSchemeDeliverySelected(dialog, view1, which, text));
            builder.show();
        }
    }

    /**
     * Offers the catalogue's units and writes the choice into the dialog's unit field.
     */
    private void showMedicineUnits(EditText etUnit, View view) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items(medicineUnits);
        builder.itemsCallback((dialog, view1, which, text) -> etUnit.setText(text));
        builder.show();
    }

    private void onBullNoSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        etBullNo.setText(text.toString());
    }

    /**
     * Three fixed stages for the stage field of the AI section.
     */
    private void showAiStageDialog(View view) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items("Early", "Middle", "Late Stage");
        builder.itemsCallback((dialog, view1, which, text) -> onMajachiAwasthaSelected(dialog, view1, which, text));
        builder.show();
    }

    /**
     * Checks name, type and unit in that order, and stops at the first empty one with a toast
     * while the dialog stays open. Valid input closes the dialog and posts the branch id, trade
     * name, type and unit. A 200 reply adds the returned medicine to this visit's list, and other
     * replies only show their message. Offline, the dialog is already closed and the input is not
     * kept.
     */
    private void submitMedicine(EditText etMedicineName, EditText etType, EditText etUnit, MaterialDialog
            dialog, DialogAction action) {
        String medicineName = etMedicineName.getText().toString().trim();
        String type = etType.getText().toString().trim();
        String unit = etUnit.getText().toString().trim();
        if (TextUtils.isEmpty(medicineName)) {
            AppUtils.showToast(context, "Enter Medicine Name");
        } else if (TextUtils.isEmpty(type)) {
            AppUtils.showToast(context, "Select Type");
        } else if (TextUtils.isEmpty(unit)) {
            AppUtils.showToast(context, "Select Unit");
        } else {
            dialog.dismiss();
            Map<String, String> medList = new HashMap<>();
            medList.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());
            medList.put("tradename", medicineName);
            medList.put("type", type);
            medList.put("unit", unit);
            Log.e("map", medList.toString());
            if (connectivity.isConnected()) {
                final MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
                progressDialog.show();
                final Call<AddMedicineData> call = app.getApiManager().getApiService().addMedicine(medList);
                app.getApiManager().enqueue(call, new ApiClient.ApiCallback() {
                    @Override
                    public void onError(String errorMessage) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        AppUtils.showToast(context, errorMessage);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        AddMedicineData data = (AddMedicineData) result;
                        if (data != null) {
                            final long responseCode = data.getResponsecode();
                            final String message = data.getMessage();
                            if (responseCode == 200) {
                                if (message != null && !TextUtils.isEmpty(data.getMessage())) {
                                    AppUtils.showToast(context, data.getMessage());
                                }
                                if (data.getData() != null) {
                                    selectedMedicines.add(data.getData());
                                    medicationAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (message != null && !TextUtils.isEmpty(data.getMessage())) {
                                    AppUtils.showToast(context, data.getMessage());
                                }
                            }
                        } else AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);

                    }
                });
            } else {
                AppUtils.showNoInternetMessage(context);
            }
        }
    }

    private void onSaveClicked(View view) {
        saveCasePaper();
    }

    private void showAiTypeDialog(View view) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items("Fresh", "Repeat 1", "Repeat 2");
        builder.itemsCallback((dialog, view1, which, text) -> onAiTypeSelected(dialog, view1, which, text));
        builder.show();
    }

    /**
     * Takes a new catalogue from the view model. The type and unit sets are rebuilt from its
     * non-empty values, and the search box gets a new adapter over it.
     */
    private void setMedicines(List<MedicineData> medicineDataList) {
        medicines = medicineDataList;
        medicineTypes.clear();
        medicineUnits.clear();
        for (MedicineData m : medicines) {
            if (!TextUtils.isEmpty(m.getUnit())) {
                medicineUnits.add(m.getUnit());
            }
            if (!TextUtils.isEmpty(m.getType())) {
                medicineTypes.add(m.getType());
            }
        }
        MedicineSearchAdapter adapter = new MedicineSearchAdapter(context, medicines);
        etType.setAdapter(adapter);
    }

    /**
     * Scheme choices come from the stored ";"-separated list. Nothing is shown when that list is
     * empty.
     */
    private void showAiSchemeDialog(View view) {
        if (!TextUtils.isEmpty(app.getDatabase().getAiType())) {
            List<String> aiSchemes = Arrays.asList(app.getDatabase().getAiType().split(";"));
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.items(aiSchemes);
            builder.itemsCallback((dialog, view1, which, text) -> onAiSchemeSelected(dialog, view1, which, text));
            builder.show();
        }
    }

    private void onVisitTypeSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        etVisitType.setText(text.toString());
    }

    /**
     * Lists the straw numbers of the loaded branch straws. The straws are observed only in edit
     * mode, so in view mode this button shows "No Bull Numbers found".
     */
    private void showBullNumbers(View view) {
        if (branchStraws != null && branchStraws.size() > 0) {
            List<CharSequence> stringList = new ArrayList<>();
            for (int i = 0; i < branchStraws.size(); i++) {
                stringList.add(branchStraws.get(i).getStraw_number());
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.items(stringList);
            builder.itemsCallback((dialog, view1, which, text) -> onBullNoSelected(dialog, view1, which, text));
            builder.show();
        } else {
            AppUtils.showToast(context, "No Bull Numbers found");
        }
    }

    /**
     * Surgery types from the stored ";"-separated list, sorted and de-duplicated. One choice
     * replaces the field.
     */
    private void showSurgeryTypes(View v) {
        Set<String> set = new TreeSet<>();
        if (!TextUtils.isEmpty(app.getDatabase().getSurgeryTypes())) {
            String strSurgery = app.getDatabase().getSurgeryTypes();
            StringTokenizer st2 = new StringTokenizer(strSurgery, ";");
            while (st2.hasMoreTokens()) {
                set.add(st2.nextToken());
            }
        }
        List<String> surgeryTypes = new ArrayList<>(set);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items(surgeryTypes);
        builder.itemsCallback((dialog, view1, which, text) -> onSurgeryTypeSelected(dialog, view1, which, text));
        builder.show();
    }

    private void onInoculationSelected(MaterialDialog dialog, View view, int which, CharSequence
            text) {
        etTypeInoculation.setText(text);
    }

    /**
     * Reached only from the error panel, which appears when no visits were loaded. On that path
     * the view-mode read-only setup was never applied; the medicine list becomes editable and the
     * add medicine, visit date and bull number pickers are wired as in edit mode.
     */
    private void startCreatingCasePaper(View view) {
        llForm.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        isEditable = true;
        // A new adapter is needed because the one made in onCreate was built with editing off.
        medicationAdapter = new MedicationListAdapter(context, selectedMedicines, isEditable);
        recyclerView.setAdapter(medicationAdapter);
        ivAdd.setVisibility(View.VISIBLE);
        ivAdd.setOnClickListener(this::onAddMedicineClicked);
        etVisitDate.setOnClickListener(this::showVisitDatePicker);
        // Branch straws were not observed in view mode, so the bull number list is loaded now.
        viewModel.getBranches().observe(this, this::setBranchStraws);
        // With isEditable now true, this only logs and leaves the form editable.
        prefillFromLastEntries();
    }

    /**
     * Pregnancy AI date picker that opens on today with no limits.
     */
    private void showAiDatePicker(View view) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                (view1, year, monthOfYear, dayOfMonth) -> onAiDateSet(view1, year, monthOfYear, dayOfMonth), c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Returning true accepts the choice. The indices are kept for preselection, and the labels are
     * joined without brackets, so [Serum, Lymph nodes] gives "Serum, Lymph nodes".
     */
    private boolean onSamplesSelected(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
        selectedSampleIndices = which;
        List<String> samples = new ArrayList<>();
        for (int i = 0; i < text.length; i++) {
            samples.add("" + text[i]);
        }
        etSamplesNameCollected.setText(samples.toString().replace("[", "").replace("]", ""));
        return true;
    }

    /**
     * Two fixed pregnancy diagnosis types. prefillPregnancyFromLastEntry may already have set
     * "AIPD".
     */
    private void showPregnancyTypeDialog(View view) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title("Select Type");
        builder.items("NSPD", "AIPD");
        builder.itemsCallback((dialog, view1, which, text) -> onPregnancyTypeSelected(dialog, view1, which, text));
        builder.show();
    }

    /**
     * Stores the chosen next visit date, which saveCasePaper sends unless the field is empty.
     */
    private void onNextVisitDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        monthOfYear = monthOfYear + 1;
        String date1 = dayOfMonth + "/" + monthOfYear + "/" + year;
        nextVisitDate = year + "-" + String.format(Locale.US, "%02d", monthOfYear) + "-" + String.format(Locale.US, "%02d", dayOfMonth);
        etNextVisitDate.setText(date1);
    }

    private void onAddMedicineClicked(View view) {
        showAddMedicineDialog();
    }

    private void showIsPregnantDialog(View view) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items("Is Pregnant", "Not Pregnant");
        builder.itemsCallback((dialog, view1, which, text) -> onIsPregnantSelected(dialog, view1, which, text));
        builder.show();
    }

    private void onPaymentMethodSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        etPaymentMethod.setText(text);
    }

    /**
     * Unlike the next visit picker, this one has no lower limit, so past visit dates may be
     * entered.
     */
    private void showVisitDatePicker(View view) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                (view1, year, monthOfYear, dayOfMonth) -> onVisitDateSet(view1, year, monthOfYear, dayOfMonth), c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void showExpDeliveryDatePicker(View view) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                (view1, year, monthOfYear, dayOfMonth) -> onExpDeliveryDateSet(view1, year, monthOfYear, dayOfMonth), c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * A hint toast lists the samples to collect for "Ailing", "Dead" or "Recovered". "--" sets the
     * field without a hint.
     */
    private void onPresentConditionSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        if (text.toString().equalsIgnoreCase("Ailing")) {
            AppUtils.showToast(context, "Collect Blood, Serum, Body Fluids, Biospy, Smears");
        } else if (text.toString().equalsIgnoreCase("Dead")) {
            AppUtils.showToast(context, "Collect Heart Blood, Impression Smears, Pieces of Vital Organs on Ice and Formalin, Intestinal Content, Lymph Nodes, Urine");
        } else if (text.toString().equalsIgnoreCase("Recovered")) {
            AppUtils.showToast(context, "Collect Blood, Serum, Smears");
        }
        etPresentCondition.setText(text);
    }

    private void setBranchStraws(List<BranchStraw> branchStraws) {
        this.branchStraws = branchStraws;
    }

    private void showAiTypePregnancyDialog(View view) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items("Fresh", "Repeat 1", "Repeat 2");
        builder.itemsCallback((dialog, view1, which, text) -> onAiTypePregnancySelected(dialog, view1, which, text));
        builder.show();
    }

    private void onProcedureSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        etProcedureCastration.setText(text);
    }

    /**
     * Opens the animal's profile photo, named by its animal id, full screen.
     */
    private void openAnimalPhoto(View view) {
        openFullScreenImage("http://vetclinic.example//clinic/animalphotos/" + patient.getAnimalId() + ".jpg");
    }

    /**
     * Pregnancy scheme choices come from the same stored AI list as the other two scheme pickers.
     */
    private void showAiSchemePregnancyDialog(View view) {
        if (!TextUtils.isEmpty(app.getDatabase().getAiType())) {
            List<String> aiSchemes = Arrays.asList(app.getDatabase().getAiType().split(";"));
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.items(aiSchemes);
            builder.itemsCallback((dialog, view1, which, text) -> onAiSchemePregnancySelected(dialog, view1, which, text));
            builder.show();
        }
    }

    private void onCalfBirthDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        monthOfYear = monthOfYear + 1;
        String date1 = dayOfMonth + "/" + monthOfYear + "/" + year;
        calfBirthDate = year + "-" + String.format(Locale.US, "%02d", monthOfYear) + "-" + String.format(Locale.US, "%02d", dayOfMonth);
        etCalfBDate.setText(date1);
    }

    // 0 = camera, 1 = gallery
    private void onPhotoSourceSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        // Positions other than 0 and 1 do nothing. Each branch creates a new picker and keeps it
        // in its field, because onActivityResult hands the returned data to that same picker.
        if (which != 0) {
            if (which == 1) {
                imagePicker = new ImagePicker(this);
                imagePicker.setImagePickerCallback(new ImagePickerCallback() {
                    // Opens the local file of the picked photo. The photo is sent only after the
                    // paper is saved.
                    private void openPickedPhoto(View view) {
                        openFullScreenImage(photoPath);
                    }

                    @Override
                    public void onImagesChosen(List<ChosenImage> list) {
                        // Only the first chosen image is used. Its path replaces any earlier pick
                        // and is what a later online save uploads.
                        photoPath = list.get(0).getOriginalPath();
                        photoName = list.get(0).getDisplayName();
                        GlideRequestBuilder<Drawable> requestBuilder = GlideProvider.getRequestManager(context).load(photoPath);
                        requestBuilder.placeholder(R.drawable.maxresdefault);
                        requestBuilder.error(R.drawable.no_image);
                        requestBuilder.into(ivPicture);
                        ivPicture.setVisibility(View.VISIBLE);
                        ivPicture.setOnClickListener(view1 -> openPickedPhoto(view1));
                    }

                    @Override
                    public void onError(String message) {
                        AppUtils.showToast(context, message);
                    }
                });
                imagePicker.pickImage();
            }
        } else {
            // Camera branch, handled the same way as the gallery with a newly taken photo.
            cameraPicker = new CameraImagePicker(this);
            cameraPicker.setImagePickerCallback(new ImagePickerCallback() {
                private void openPickedPhoto(View view) {
                    openFullScreenImage(photoPath);
                }

                @Override
                public void onImagesChosen(List<ChosenImage> list) {
                    photoPath = list.get(0).getOriginalPath();
                    photoName = list.get(0).getDisplayName();
                    GlideRequestBuilder<Drawable> requestBuilder = GlideProvider.getRequestManager(context).load(photoPath);
                    requestBuilder.placeholder(R.drawable.maxresdefault);
                    requestBuilder.error(R.drawable.no_image);
                    requestBuilder.into(ivPicture);
                    ivPicture.setVisibility(View.VISIBLE);
                    ivPicture.setOnClickListener(view1 -> openPickedPhoto(view1));
                }

                @Override
                public void onError(String message) {
                    AppUtils.showToast(context, message);
                }
            });
            cameraPicker.pickImage();
        }
    }

    /**
     * Opens the feedback screen with the shown visit's medication id. The button is visible only
     * to farmers.
     */
    private void openFeedback(Medication medication, View view) {
        startActivity(new Intent(context, FeedbackActivity.class).putExtra("medicationid", medication.getMedicationId()));
    }

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_paper;
    }

    /**
     * Called with a picker row. The title becomes the treatment field text, and its section is
     * shown. Choosing AI, Delivery or Pregnancy Diagnosis also runs that section's one-shot
     * prefill. A title that matches no case changes only the text.
     */
    public void onTreatmentSelected(List<TreatmentCheck> treatmentCheckList, int position) {
        String title = treatmentCheckList.get(position).getTitle();
        etTreatment.setText(title);
        switch (title) {
            case "Castration":
                showSection(llCastration);
                break;
            case "Artificial Insemination(AI)":
                showSection(llAI);
                prefillAiScheme();
                break;
            case "Operation/Surgery":
                showSection(llSurgery);
                break;
            case "Delivery":
                showSection(llDelivery);
                prefillDeliveryFromLastEntry();
                break;
            case "Infertility":
                showSection(llInfertility);
                break;
            case "Pregnancy Diagnosis":
                showSection(llPregnancy);
                prefillPregnancyFromLastEntry();
                break;
            case "Procedure":
                showSection(llTreatment);
                break;
            case "Other":
                showSection(llOther);
                break;
        }
    }

    /**
     * Empties one section's fields, and the date strings behind them, by picker position 0 to 7.
     * It records the position so that buildTreatmentData stops falling back to the loaded visit
     * for that section. The record lasts for the life of the screen. Text typed later still
     * counts, because typed input wins over the fallback.
     */
    public void clearTreatmentField(int position) {
        clearedTreatments.add(position);
        switch (position) {
            case 0:
                etProcedureCastration.setText("");
                break;
            case 1:
                etAIType.setText("");
                etMajachiAwastha.setText("");
                etJainendriyachiAwastha.setText("");
                etAIScheme.setText("");
                etBullNo.setText("");
                break;
            case 2:
                etSurgeryTypes.setText("");
                break;
            case 3:
                etCalfDetails.setText("");
                etCalfGender.setText("");
                etCalfBDate.setText("");
                calfBirthDate = "";
                deliveryAiDate = "";
                etAIDateDelivery.setText("");
                etAITypeDelivery.setText("");
                etAISchemeDelivery.setText("");
                etStrawNoDelivery.setText("");
                break;
            case 4:
                etTestReportSexOrgans.setText("");
                etEffect.setText("");
                etTreatmentSuggested.setText("");
                break;
            case 5:
                etTestReport.setText("");
                aiDate = "";
                etAIDate.setText("");
                expDeliveryDate = "";
                etExpDeliveryDate.setText("");
                etMonths.setText("");
                etTypePregnancy.setText("");
                etIsPregnant.setText("");
                etAITypePregnancy.setText("");
                etAISchemePregnancy.setText("");
                etStrawNoPregnancy.setText("");
                break;
            case 6:
                etTreatmentView.setText("");
                etSystem.setText("");
                break;
            case 7:
                etTreatmentOther.setText("");
                break;
        }
    }

    /**
     * Passes image results to the picker that started them. A cancelled or failed result is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == Picker.PICK_IMAGE_DEVICE && imagePicker != null) {
                imagePicker.submit(data);
            }
            if (requestCode == Picker.PICK_IMAGE_CAMERA && cameraPicker != null) {
                cameraPicker.submit(data);
            }
        }
    }

    /**
     * Sets up the screen in order: view model and static handle, intent extras, toolbar, medicine
     * list, today's visit date, header, permission, listeners, and then the start of the paper
     * load. The load answers after onCreate has set the edit-mode defaults below, so a loaded
     * paper dated today can replace them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(OpdCasePaperViewModel.class);
        instance = this;
        patient = getIntent().getParcelableExtra("patient");
        // A missing extra means view mode.
        isEditable = getIntent().getBooleanExtra("isEditable", false);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("OPD Case Paper");

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        tvMedication.setPaintFlags(tvMedication.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvMedicine.setPaintFlags(tvMedicine.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvInstructions.setPaintFlags(tvInstructions.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvDays.setPaintFlags(tvDays.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Today in yyyy-MM-dd for sending and in d/M/yyyy for display. The month is 0-based, hence
        // the +1.
        visitDate = year + "-" + String.format(Locale.US, "%02d", (month + 1)) + "-" + String.format(Locale.US, "%02d", day);
        String date = day + "/" + (month + 1) + "/" + year;
        etVisitDate.setText(date);
        etVisitDate.setHint("Visit Date");

        // The adapter receives isEditable now; startCreatingCasePaper gives it a new one.
        medicationAdapter = new MedicationListAdapter(context, selectedMedicines, isEditable);
        recyclerView.setAdapter(medicationAdapter);

        // Farmers do not see the owner block.
        if (app.getDatabase().isFarmer()) {
            llOwner.setVisibility(View.GONE);
        }

        if (patient != null) {
            tvOwnerDetails.setText(patient.getFullName());
            tvAnimal.setText(patient.getAnimalName());
            if (!TextUtils.isEmpty(patient.getGender())) {
                // Only the first letter is shown, so "Female" appears as "F".
                tvGender.setText(patient.getGender().substring(0, 1));
            }
            tvAge.setText(AppUtils.calculateAge(patient.getDateOfBirth()));
            tvWeight.setText(patient.getWeight());
        }

        // Asks for SMS permission with request code 101 when it is not yet granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 101);
        }

        btnSave.setOnClickListener(view -> onSaveClicked(view));
        // Each new catalogue from the view model rebuilds the search adapter and the choice sets.
        viewModel.medicines.observe(this, medicineData -> setMedicines(medicineData));
        // Needs patient to be set, since the request uses its animal id.
        loadCasePapers();
        btnCreateCasePaper.setOnClickListener(view -> startCreatingCasePaper(view));
        llConditionPhoto.setOnClickListener(view -> showPhotoSourceDialog());
        if (isEditable) {
            llForm.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            ivAdd.setOnClickListener(view -> onAddMedicineClicked(view));
            // Edit defaults are fee "1", "Cash" and "HQ". showSelectedVisit replaces the fee and
            // payment method if today's paper has fee data.
            etFees.setText("1");
            etVisitDate.setOnClickListener(view -> showVisitDatePicker(view));
            etPaymentMethod.setText("Cash");
            etVisitType.setText("HQ");
            viewModel.getBranches().observe(this, branchStraws -> setBranchStraws(branchStraws));
        }

        // Profile photo loaded with both Glide caches bypassed, the same way as the case photos.
        if (patient != null && !TextUtils.isEmpty(patient.getAnimalId())) {
            final String url = "http://vetclinic.example//clinic/animalphotos/" + patient.getAnimalId() + ".jpg";
            GlideRequestBuilder<Drawable> requestBuilder = GlideProvider.getRequestManager(context).load(url);
            requestBuilder.skipMemoryCache(true);
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
            requestBuilder.into(ivAnimProfile);
            ivAnimProfile.setOnClickListener(view -> openAnimalPhoto(view));
        }

        // Feedback is offered only to farmers.
        btnSubmitFeedback.setVisibility(app.getDatabase().isFarmer() ? View.VISIBLE : View.GONE);
        // Wired in both modes, but only edit mode has straws to list.
        btnSelectBullNo.setOnClickListener(view -> showBullNumbers(view));

        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only if it still points here.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * The filter menu exists only in view mode, where it reopens the visit date list.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!isEditable) {
            getMenuInflater().inflate(R.menu.menu_filer, menu);
            filterItem = menu.findItem(R.id.action_filter);
        }
        return true;
    }

    /**
     * Home hides the keyboard before closing. The filter action acts only in view mode.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            AppUtils.hideKeyboard((Activity) context);
            finish();
            return true;
        } else if (id == R.id.action_filter) {
            if (!isEditable) {
                showVisitDateList();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
