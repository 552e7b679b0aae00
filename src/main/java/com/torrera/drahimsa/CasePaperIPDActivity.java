/*
 * Shows and edits in-patient case papers for the one animal passed in the launching intent. In
 * view mode it lists earlier papers by visit date; in edit mode it opens today's paper for saving.
 * onCreate wires the form and calls fetchCasePapers, whose result either fills the form through
 * populateCasePaper or offers dates through showAdmissionDates. The treatment part has eight
 * sections reached through a list dialog: buildTreatmentChecks, onTreatmentSelected,
 * clearTreatmentSection and buildTreatmentData share one row order, and buildTreatmentData turns
 * the sections into a TreatmentData that saveCasePaper sends as JSON. Each date is kept twice, as
 * d/M/yyyy text in its field and as a zero-padded year-month-day string that the save reads;
 * saving goes to the server, then uploads any picked photo, or is kept locally through the view
 * model when offline.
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
import android.view.Menu;
import android.view.MenuInflater;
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
import com.torrera.drahimsa.db.casepaper.ipd.CasePaperIPDEntity;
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
import com.torrera.drahimsa.viewmodel.IpdCasePaperViewModel;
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
import retrofit2.Call;
import id.zelory.compressor.Compressor;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.afollestad.materialdialogs.DialogAction;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

/**
 * context, app, connectivity and activeTasks are not declared in this class, so they are inherited
 * from BaseActivity; the Butter Knife annotations below bind each field to the view with that id
 * in the layout from getLayoutId.
 */
public class CasePaperIPDActivity extends BaseActivity {

    @BindView(R.id.llOwner)
    LinearLayout llOwner;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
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

    @BindView(R.id.etAnimalTagNo)
    MaterialEditText etAnimalTagNo;
    @BindView(R.id.ivAnimProfile)
    ImageView ivAnimProfile;
    @BindView(R.id.llForm)
    LinearLayout llForm;
    @BindView(R.id.llError)
    LinearLayout llError;
    @BindView(R.id.tvError)
    TextView tvError;

    @BindView(R.id.etType)
    MaterialAutoCompleteTextView etType;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etFees)
    MaterialEditText etFees;
    @BindView(R.id.etPaymentMethod)
    MaterialEditText etPaymentMethod;
    @BindView(R.id.etPresentCondition)
    MaterialEditText etPresentCondition;

    @BindView(R.id.ivPaymentMethod)
    ImageView ivPaymentMethod;
    @BindView(R.id.ivPresentCondition)
    ImageView ivPresentCondition;
    @BindView(R.id.ivSamplesNameCollected)
    ImageView ivSamplesNameCollected;
    @BindView(R.id.ivVisitType)
    ImageView ivVisitType;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.btnCreateCasePaper)
    Button btnCreateCasePaper;
    @BindView(R.id.etAIScheme)
    MaterialEditText etAIScheme;
    @BindView(R.id.etMajachiAwastha)
    MaterialEditText etMajachiAwastha;
    @BindView(R.id.etJainendriyachiAwastha)
    MaterialEditText etJainendriyachiAwastha;
    @BindView(R.id.etBullNo)
    MaterialEditText etBullNo;
    @BindView(R.id.etCalfDetails)
    MaterialEditText etCalfDetails;
    @BindView(R.id.etAIDate)
    MaterialEditText etAIDate;
    @BindView(R.id.etExpDeliveryDate)
    MaterialEditText etExpDeliveryDate;
    @BindView(R.id.rrAIDate)
    RelativeLayout rrAIDate;
    @BindView(R.id.rrAIType)
    RelativeLayout rrAIType;
    @BindView(R.id.rrTypeInoculation)
    RelativeLayout rrTypeInoculation;
    @BindView(R.id.rrTreatment)
    RelativeLayout rrTreatment;
    @BindView(R.id.rrSamplesNameCollected)
    RelativeLayout rrSamplesNameCollected;
    @BindView(R.id.rrPaymentMethod)
    RelativeLayout rrPaymentMethod;
    @BindView(R.id.rrPresentCondition)
    RelativeLayout rrPresentCondition;
    @BindView(R.id.etSamplesNameCollected)
    MaterialEditText etSamplesNameCollected;
    @BindView(R.id.btnAddSymptoms)
    Button btnAddSymptoms;
    @BindView(R.id.btnAddInoculation)
    Button btnAddInoculation;
    @BindView(R.id.llConditionPhoto)
    LinearLayout llConditionPhoto;
    @BindView(R.id.btnSelectBullNo)
    Button btnSelectBullNo;
    @BindView(R.id.etAIType)
    MaterialEditText etAIType;
    @BindView(R.id.etDiagnosis)
    MaterialEditText etDiagnosis;
    @BindView(R.id.etSymptoms)
    MaterialEditText etSymptoms;
    @BindView(R.id.rrNextVisitDate)
    RelativeLayout rrNextVisitDate;
    @BindView(R.id.etTreatmentOther)
    MaterialEditText etTreatmentOther;
    @BindView(R.id.ivTempPicture)
    ImageView ivTempPicture;
    @BindView(R.id.etNextVisitDate)
    MaterialEditText etNextVisitDate;
    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.etTreatment)
    MaterialEditText etTreatment;
    @BindView(R.id.etTreatmentSuggested)
    MaterialEditText etTreatmentSuggested;
    @BindView(R.id.etEffect)
    MaterialEditText etEffect;
    @BindView(R.id.etTestReportSexOrgans)
    MaterialEditText etTestReportSexOrgans;
    @BindView(R.id.etAITypeDelivery)
    MaterialEditText etAITypeDelivery;
    @BindView(R.id.etAISchemeDelivery)
    MaterialEditText etAISchemeDelivery;
    @BindView(R.id.etStrawNoDelivery)
    MaterialEditText etStrawNoDelivery;
    @BindView(R.id.etCalfBDate)
    MaterialEditText etCalfBDate;

    @BindView(R.id.etSystem)
    MaterialEditText etSystem;
    @BindView(R.id.etCalfGender)
    MaterialEditText etCalfGender;
    @BindView(R.id.etAIDateDelivery)
    MaterialEditText etAIDateDelivery;

    @BindView(R.id.etTestReport)
    MaterialEditText etTestReport;
    @BindView(R.id.etTypePregnancy)
    MaterialEditText etTypePregnancy;
    @BindView(R.id.etIsPregnant)
    MaterialEditText etIsPregnant;
    @BindView(R.id.etMonths)
    MaterialEditText etMonths;
    @BindView(R.id.etAITypePregnancy)
    MaterialEditText etAITypePregnancy;
    @BindView(R.id.etAISchemePregnancy)
    MaterialEditText etAISchemePregnancy;
    @BindView(R.id.etStrawNoPregnancy)
    MaterialEditText etStrawNoPregnancy;
    @BindView(R.id.etVisitType)
    MaterialEditText etVisitType;
    @BindView(R.id.etVisitDate)
    MaterialEditText etVisitDate;

    @BindView(R.id.etSurgeryTypes)
    MaterialEditText etSurgeryTypes;
    @BindView(R.id.etTypeInoculation)
    MaterialEditText etTypeInoculation;
    @BindView(R.id.etTreatmentView)
    MaterialEditText etTreatmentView;
    @BindView(R.id.etSamplesCollected)
    MaterialEditText etSamplesCollected;

    @BindView(R.id.etProcedureCastration)
    MaterialEditText etProcedureCastration;

    @BindView(R.id.llCastration)
    LinearLayout llCastration;
    @BindView(R.id.llOther)
    LinearLayout llOther;
    @BindView(R.id.llTreatment)
    LinearLayout llTreatment;
    @BindView(R.id.llAI)
    LinearLayout llAI;
    @BindView(R.id.llSurgery)
    LinearLayout llSurgery;
    @BindView(R.id.llDelivery)
    LinearLayout llDelivery;
    @BindView(R.id.llInfertility)
    LinearLayout llInfertility;
    @BindView(R.id.llPregnancy)
    LinearLayout llPregnancy;

    @BindView(R.id.llAddedTreatments)
    LinearLayout llAddedTreatments;
    @BindView(R.id.llCastrationData)
    LinearLayout llCastrationData;
    @BindView(R.id.llTreatmentData)
    LinearLayout llTreatmentData;
    @BindView(R.id.llSurgeryData)
    LinearLayout llSurgeryData;
    @BindView(R.id.llInfertilityData)
    LinearLayout llInfertilityData;
    @BindView(R.id.llOtherData)
    LinearLayout llOtherData;

    @BindView(R.id.llAIData)
    LinearLayout llAIData;
    @BindView(R.id.llDeliveryData)
    LinearLayout llDeliveryData;
    @BindView(R.id.llPregnancyData)
    LinearLayout llPregnancyData;
    @BindView(R.id.llVaccination)
    LinearLayout llVaccination;

    @BindView(R.id.tvNoOfAnimals)
    TextView tvNoOfAnimals;
    @BindView(R.id.tvProcedureCastration)
    TextView tvProcedureCastration;
    @BindView(R.id.tvProcedure)
    TextView tvProcedure;

    @BindView(R.id.tvAIType)
    TextView tvAIType;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;

    @BindView(R.id.llExpDeliveryDate)
    LinearLayout llExpDeliveryDate;
    @BindView(R.id.llApproxMonths)
    LinearLayout llApproxMonths;

    @BindView(R.id.tvStrawNo)
    TextView tvStrawNo;

    @BindView(R.id.tvEffect)
    TextView tvEffect;
    @BindView(R.id.tvScheme)
    TextView tvScheme;
    @BindView(R.id.tvMajachiAwastha)
    TextView tvMajachiAwastha;
    @BindView(R.id.tvJainendriyachiAwastha)
    TextView tvJainendriyachiAwastha;
    @BindView(R.id.tvCalfDetails)
    TextView tvCalfDetails;
    @BindView(R.id.tvCalfGender)
    TextView tvCalfGender;
    @BindView(R.id.tvAIDate)
    TextView tvAIDate;
    @BindView(R.id.tvExpDeliveryDate)
    TextView tvExpDeliveryDate;
    @BindView(R.id.tvApproxMonths)
    TextView tvApproxMonths;

    @BindView(R.id.tvCastration)
    TextView tvCastration;
    @BindView(R.id.tvSurgery)
    TextView tvSurgery;
    @BindView(R.id.tvSurgeryTypes)
    TextView tvSurgeryTypes;
    @BindView(R.id.tvTreatment)
    TextView tvTreatment;
    @BindView(R.id.tvOther)
    TextView tvOther;
    @BindView(R.id.tvInfertility)
    TextView tvInfertility;
    @BindView(R.id.tvPregnancy)
    TextView tvPregnancy;
    @BindView(R.id.tvDelivery)
    TextView tvDelivery;
    @BindView(R.id.tvAI)
    TextView tvAI;
    @BindView(R.id.tvStrawNoPregnancy)
    TextView tvStrawNoPregnancy;
    @BindView(R.id.tvSchemePregnancy)
    TextView tvSchemePregnancy;
    @BindView(R.id.tvAITypePregnancy)
    TextView tvAITypePregnancy;
    @BindView(R.id.tvDeliveryDystocia)
    TextView tvDeliveryDystocia;
    @BindView(R.id.tvMedication)
    TextView tvMedication;
    @BindView(R.id.tvInstructions)
    TextView tvInstructions;
    @BindView(R.id.tvMedicine)
    TextView tvMedicine;
    @BindView(R.id.tvDays)
    TextView tvDays;

    @BindView(R.id.tvAITypeDelivery)
    TextView tvAITypeDelivery;
    @BindView(R.id.tvStrawNoDelivery)
    TextView tvStrawNoDelivery;
    @BindView(R.id.tvSchemeDelivery)
    TextView tvSchemeDelivery;
    @BindView(R.id.tvTestReportSexOrgans)
    TextView tvTestReportSexOrgans;
    @BindView(R.id.tvTreatmentSuggested)
    TextView tvTreatmentSuggested;
    @BindView(R.id.tvTreatmentOther)
    TextView tvTreatmentOther;

    @BindView(R.id.tvSystem)
    TextView tvSystem;
    @BindView(R.id.tvTreatmentView)
    TextView tvTreatmentView;
    @BindView(R.id.tvAIDateDelivery)
    TextView tvAIDateDelivery;
    @BindView(R.id.tvTestReport)
    TextView tvTestReport;
    @BindView(R.id.tvIsPregnant)
    TextView tvIsPregnant;
    @BindView(R.id.tvPregnancyType)
    TextView tvPregnancyType;

    @BindView(R.id.tvCalfBirthDate)
    TextView tvCalfBirthDate;
    @BindView(R.id.btnCreateInvoice)
    Button btnCreateInvoice;
    @BindView(R.id.btnSubmitFeedback)
    Button btnSubmitFeedback;
    /**
     * Read from the "patient" extra in onCreate; its animal id keys every fetch, save and photo
     * path, and its name and owner fill the header.
     */
    Patient patient;
    /**
     * Rebuilt in onCreateCasePaperClick so the medicine rows switch to editing; saveCasePaper
     * reads its medicines list when building the request.
     */
    MedicationListAdapter medicationAdapter;
    /**
     * Both pickers are kept as fields because the picked image arrives later through
     * onActivityResult, which passes the result to whichever picker of that kind was created last.
     */
    ImagePicker galleryPicker;
    CameraImagePicker cameraPicker;
    /**
     * Path of the photo picked in this session; saveCasePaper uploads it under the new paper id
     * only when it is non-empty and the online save succeeded.
     */
    String photoPath, photoName;
    /**
     * These date fields hold zero-padded year-month-day strings for the server while the matching
     * text fields show d/M/yyyy; buildTreatmentData and saveCasePaper read these fields, not the
     * displayed text, so both must be set together.
     */
    String nextVisitDate = "";
    /**
     * Set to today in onCreate, so a paper saved without touching the visit date picker carries
     * today's date.
     */
    String visitDate = "";
    String aiDate = "";
    String aiDateDelivery = "";
    String calfBirthDate = "";
    String expDeliveryDate = "";

    List<MedicineData> medicineList = new ArrayList<>();
    /**
     * Backing list of medicationAdapter; adding to or clearing this list and then calling
     * notifyDataSetChanged is how the medicine rows are updated.
     */
    ArrayList<MedicineData> selectedMedicines = new ArrayList<>();
    /**
     * Papers from the last successful fetch; null until a fetch returns at least one paper.
     */
    List<CasePaper> casePapers = null;
    /**
     * Distinct visit dates of the fetched papers, filled only in view mode and shown by
     * showAdmissionDates.
     */
    ArrayList<String> admissionDates = null;
    CasePaper selectedPaper = null;
    /**
     * False opens the screen to browse earlier papers and true to fill today's paper; it starts
     * from the "isEditable" extra and becomes true when a new paper is created from the empty
     * view.
     */
    boolean isEditable = false;
    /**
     * Distinct non-empty types and units taken from the medicine catalogue and offered in the
     * add-medicine dialog; HashSet order is unspecified, so the choices appear unsorted.
     */
    Set<String> medicineTypes = new HashSet<>();
    Set<String> medicineUnits = new HashSet<>();
    private MenuItem filterItem;
    /**
     * Indexes chosen last in the samples dialog, passed back so the dialog reopens with them
     * checked; null before the first choice.
     */
    private Integer[] selectedSampleIndexes;
    /**
     * Indexes chosen last in the symptoms dialog, restored the same way when it reopens.
     */
    private ArrayList<Integer> selectedSymptomIndexes = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Each of these flags makes its default filling happen at most once per screen, so a later
     * pick of the same section keeps what the user changed.
     */
    boolean aiSchemeDefaultSet = false;
    boolean deliveryDefaultSet = false;
    boolean pregnancyDefaultSet = false;
    /**
     * Visit date and treatment JSON of the most recent fetched paper holding AI data; the delivery
     * and pregnancy sections prefill their AI fields from it, and it stays null when no such paper
     * exists.
     */
    Map.Entry<String, String> lastAiEntry;
    /**
     * Straw list from the view model's branch data; it is observed only in edit mode, so in view
     * mode it stays null.
     */
    private List<BranchStraw> branchStraws;
    boolean pregnancyTypeDefaultSet = false;
    private IpdCasePaperViewModel viewModel;
    /**
     * Treatment parsed from the loaded paper. buildTreatmentData falls back to its sections for
     * any section left empty in the form and not cleared in the picker.
     */
    private TreatmentData treatmentData = null;
    /**
     * Row positions of sections cleared in the treatment picker; these never fall back to the
     * loaded paper.
     */
    private final Set<Integer> clearedTreatments = new HashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_paper_ipd;
    }


    /**
     * Receives the label picked in showGenderDialog; the text is stored as shown, "Male" or
     * "Female".
     */
    private void onCalfGenderSelected(
            MaterialDialog dialog,
            View itemView,
            int position,
            CharSequence text) {

        etCalfGender.setText(text.toString());
    }

    /**
     * Stores the picked label as is; saveCasePaper requires this field to be non-empty before
     * anything else.
     */
    private void onVisitTypeSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        etVisitType.setText(text.toString());
    }

    /**
     * Visit type choices are fixed; the chosen label is sent unchanged as "visittype".
     */
    private void showVisitTypeDialog(View view) {
        MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
        cs.items("HQ", "Tour", "Camp");
        cs.itemsCallback((dialog, itemView, position, text) -> onVisitTypeSelected(dialog, itemView, position, text));
        cs.show();
    }


    /**
     * Appends the picked catalogue entry; choosing the same medicine twice adds two rows. Clearing
     * the search text afterwards lets the next search start from empty.
     */
    private void onMedicineSelected(AdapterView<?> adapterView, View view, int i, long l) {
        MedicineData medicineData = (MedicineData) adapterView.getItemAtPosition(i);
        selectedMedicines.add(medicineData);
        medicationAdapter.notifyDataSetChanged();
        etType.setText("");
    }

    /**
     * The date listener passes year, zero-based month and day, so the month gets one added. For
     * month index 0 and day 7 the field shows 7/1/<year> and aiDateDelivery becomes <year>-01-07;
     * Locale.US keeps the padded digits ASCII.
     */
    private void onAiDateDeliverySet(DatePicker datePicker, int i, int i1, int i2) {
        i1 = i1 + 1;
        String aiDateStr = i2 + "/" + i1 + "/" + i;
        aiDateDelivery = i + "-" + String.format(Locale.US, "%02d", i1) + "-" + String.format(Locale.US, "%02d", i2);
        etAIDateDelivery.setText(aiDateStr);
    }

    /**
     * Fills the delivery AI type; fillDeliveryFromLastEntry may overwrite it with the last AI
     * paper's type on the first visit to the section.
     */
    private void onAiTypeDeliverySelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        etAITypeDelivery.setText(text.toString());
    }

    /**
     * Shows the form and loads the first fetched paper whose raw visit date equals the picked
     * text; the listed dates were taken from those same raw values, so a pick finds the paper it
     * came from, the first one when two share a date.
     */
    private void onAdmissionDateSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {

        llForm.setVisibility(View.VISIBLE);

        for (int i = 0; i < casePapers.size(); i++) {
            if (text.toString().equals(casePapers.get(i).getMedicationData().getVisitDate())) {
                selectedPaper = casePapers.get(i);
                break;
            }
        }

        if (selectedPaper != null) {
            populateCasePaper();
        }
    }

    /**
     * The chosen inoculation goes into the field that saveCasePaper sends as "inoculation".
     */
    private void onInoculationSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        etTypeInoculation.setText(text);
    }

    /**
     * Builds the inoculation choices from the stored semicolon list; the TreeSet drops repeats and
     * sorts them, and a missing list gives an empty choice list.
     */
    private void showFertilityOptions(View view) {
        TreeSet<String> vaccinationTypes = new TreeSet<>();
        if (!TextUtils.isEmpty(app.getDatabase().getInoculationType())) {
            String iValue = app.getDatabase().getInoculationType();
            StringTokenizer st = new StringTokenizer(iValue, ";");
            while (st.hasMoreTokens()) {
                vaccinationTypes.add(st.nextToken());
            }
        }
        List<String> list = new ArrayList<>(vaccinationTypes);
        MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
        cs.items(list);
        cs.itemsCallback((dialog, itemView, position, text) -> onInoculationSelected(dialog, itemView, position, text));

        cs.show();
    }

    /**
     * Stores the picked surgery type; a non-empty value is what marks the surgery row as filled in
     * buildTreatmentChecks and buildTreatmentData.
     */
    private void onSurgeryTypeSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        etSurgeryTypes.setText(text.toString());
    }


    /**
     * Fills the screen from selectedPaper. Fields shared by both modes are set first; then in view
     * mode the treatment is shown as read-only summaries through showTreatmentData, and in edit
     * mode each stored section is copied back into its inputs so buildTreatmentData can save it
     * again.
     */
    private void populateCasePaper() {

        CasePaper casePaper = selectedPaper;
        if (casePaper != null) {
            Medication medicationData = casePaper.getMedicationData();

            // Feedback is wired per paper so it always sends the medication id of the paper
            // currently shown.
            btnSubmitFeedback.setOnClickListener(v -> openFeedback(medicationData, v));
            etVisitDate.setText(AppUtils.formatDate(medicationData.getVisitDate()));
            etVisitType.setText(medicationData.getVisitType());
            etSymptoms.setText(medicationData.getSymptoms());
            etDiagnosis.setText(medicationData.getDiagnosis());
            etTypeInoculation.setText(medicationData.getTypeOfInoculation());
            etSamplesCollected.setText(medicationData.getNoOfSample());
            etSamplesNameCollected.setText(medicationData.getSamples());
            // The next visit date comes from the patient rather than the paper, so every paper of
            // this animal shows the same value, and the stored field is set alongside the text.
            etNextVisitDate.setText(AppUtils.formatDate(patient.getNextVisitDate()));
            nextVisitDate = patient.getNextVisitDate();

            if (selectedPaper.getFeesData() != null) {
                etFees.setText(AppUtils.nullToEmpty(selectedPaper.getFeesData().getFeesAmount()));
                etPaymentMethod.setText(AppUtils.nullToEmpty(selectedPaper.getFeesData().getTypeOfPayment()));
                // The invoice reads the fee and payment texts at click time, so edits made after
                // loading are carried over.
                btnCreateInvoice.setOnClickListener(v -> startActivity(new Intent(context, CreateInvoiceActivity.class).putExtra("patient", patient)
                        .putExtra("newCasePaperId", medicationData.getMedicationId()).putExtra("newPaymentReceiptId", selectedPaper.getFeesData().getFeesId())
                        .putExtra("treatment", etTreatment.getText().toString()).putExtra("visitDate", medicationData.getVisitDate()).putExtra("feestype", etPaymentMethod.getText().toString()).putExtra("fees", etFees.getText().toString())));
            } else if (!isEditable) {
                // In view mode an earlier paper's fees and invoice go; edit mode keeps its defaults.
                etFees.setText("");
                etPaymentMethod.setText("");
                btnCreateInvoice.setOnClickListener(null);
            }

            etPresentCondition.setText(AppUtils.nullToEmpty(medicationData.getPresentCondition()));

            // A paper with no medicines empties the list, so an earlier paper's medicines go.
            List<MedicineData> list = selectedPaper.getMedicineDate();
            selectedMedicines.clear();
            if (list != null && list.size() > 0) {
                selectedMedicines.addAll(list);
            }
            medicationAdapter.notifyDataSetChanged();

            // Papers with an id show their stored photo with both caches turned off, so the
            // current file under that name is fetched each time; the name matches the one
            // uploadImage writes for a new paper.
            if (!TextUtils.isEmpty(medicationData.getMedicationId())) {
                GlideRequestBuilder<Drawable> builder = GlideProvider.getRequestManager(context)
                        .load("http://vet-server.example//clinic/ipdcasephotos/" + medicationData.getMedicationId() + ".jpg");
                builder.skipMemoryCache(true);
                builder.diskCacheStrategy(DiskCacheStrategy.NONE);
                builder.placeholder(R.drawable.maxresdefault);
                builder.error(R.drawable.no_image);
                builder.into(ivPicture);
                ivPicture.setVisibility(View.VISIBLE);
                ivPicture.setOnClickListener(v -> showCasePhoto(medicationData, v));
            }

            // The parsed treatment is kept in the treatmentData field so buildTreatmentData can
            // fall back to its sections; a parse failure only logs and leaves whatever the field
            // held before.
            if (!TextUtils.isEmpty(medicationData.getTreatment())) {
                try {
                    treatmentData = new Gson().fromJson(medicationData.getTreatment(), TreatmentData.class);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // In view mode a parsed treatment returns here right after showing its summaries,
            // skipping the hiding below; only an empty or unparsable treatment hides the treatment
            // header and list.
            if (!isEditable) {
                if (!TextUtils.isEmpty(medicationData.getTreatment())) {
                    try {
                        TreatmentData mTreatmentData = new Gson().fromJson(medicationData.getTreatment(), TreatmentData.class);
                        if (mTreatmentData != null) {
                            showTreatmentData(mTreatmentData);
                        }
                        return;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                tvTreatment.setVisibility(View.GONE);
                llAddedTreatments.setVisibility(View.GONE);
            } else {

                // In edit mode inputs are filled only when the JSON parsed, section by section,
                // skipping sections absent from it.
                if (!TextUtils.isEmpty(medicationData.getTreatment()) && treatmentData != null) {


                    Log.e("getTreatment", medicationData.getTreatment());
                    if (treatmentData.getCastration() != null) {
                        etProcedureCastration.setText(treatmentData.getCastration().getProcedure());
                    }

                    if (treatmentData.getArtificialInsemination() != null) {
                        ArtificialInsemination artificialInsemination = treatmentData.getArtificialInsemination();
                        etAIType.setText(artificialInsemination.getaIType());
                        etMajachiAwastha.setText(artificialInsemination.getMajachiAwastha());
                        etJainendriyachiAwastha.setText(artificialInsemination.getJainendriyachiAwastha());
                        // An empty stored scheme leaves the field holding whatever it already had.
                        if (!TextUtils.isEmpty(artificialInsemination.getScheme())) {
                            etAIScheme.setText(artificialInsemination.getScheme());

                        }

                        etBullNo.setText(artificialInsemination.getBullNo());

                        // When the paper has AI data, the tag number field is filled from the
                        // patient's animal name, and buildTreatmentData then treats that text as
                        // the tag number in its AI checks.
                        if (patient != null) {
                            etAnimalTagNo.setText(AppUtils.capitalizeWords(patient.getAnimalName()));
                        }
                    }

                    if (treatmentData.getSurgery() != null) {
                        etSurgeryTypes.setText(treatmentData.getSurgery().getSurgeryTypes());
                    }

                    if (treatmentData.getDelivery() != null) {
                        etCalfDetails.setText(treatmentData.getDelivery().getCalfDetails());
                        // The stored year-month-day value goes into the field read on save and the
                        // formatted value into the text, keeping the pair in step.
                        calfBirthDate = treatmentData.getDelivery().getCalfBDate();
                        etCalfBDate.setText(AppUtils.formatDate(treatmentData.getDelivery().getCalfBDate()));
                        etCalfGender.setText(treatmentData.getDelivery().getCalfGender());
                        aiDateDelivery = treatmentData.getDelivery().getAiDate();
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

                        // A stored "Yes" is shown as "Is Pregnant" and any other value as "Not
                        // Pregnant", the reverse of buildTreatmentData's mapping, so saving
                        // unchanged keeps "Yes" as "Yes" and "No" as "No".
                        if (!TextUtils.isEmpty(treatmentData.getPregnancy().getIsPregnant())) {
                            if (treatmentData.getPregnancy().getIsPregnant().equalsIgnoreCase("Yes")) {
                                etIsPregnant.setText("Is Pregnant");
                            } else {
                                etIsPregnant.setText("Not Pregnant");

                            }
                        }

                        etStrawNoPregnancy.setText(treatmentData.getPregnancy().getStrawNo());

                        // Months and expected delivery are shown only for a pregnant result,
                        // matching the choice behaviour in onPregnancyStatusSelected.
                        if (!TextUtils.isEmpty(treatmentData.getPregnancy().getIsPregnant()) && treatmentData.getPregnancy().getIsPregnant().equalsIgnoreCase("Yes")) {
                            etMonths.setVisibility(View.VISIBLE);
                            expDeliveryDate = treatmentData.getPregnancy().getExpDeliveryDate();
                            etExpDeliveryDate.setVisibility(View.VISIBLE);
                            etMonths.setText(treatmentData.getPregnancy().getApproxMonths());
                            etExpDeliveryDate.setText(AppUtils.formatDate(treatmentData.getPregnancy().getExpDeliveryDate()));
                        }


                    }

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
    }

    /**
     * Shows one summary block for each section that has at least one non-empty field and hides the
     * others, which an earlier paper may have shown. The header appears only when at least one
     * block was shown. Expects every section object to be present, as buildTreatmentData always
     * writes them.
     */
    private void showTreatmentData(TreatmentData data) {
        llCastrationData.setVisibility(View.GONE);
        llAIData.setVisibility(View.GONE);
        llDeliveryData.setVisibility(View.GONE);
        llInfertilityData.setVisibility(View.GONE);
        llPregnancyData.setVisibility(View.GONE);
        llSurgeryData.setVisibility(View.GONE);
        llTreatmentData.setVisibility(View.GONE);
        llOtherData.setVisibility(View.GONE);
        boolean hasTreatment = false;

        //Castration
        if (!TextUtils.isEmpty(data.getCastration().getProcedure())) {
            llCastrationData.setVisibility(View.VISIBLE);
            tvNoOfAnimals.setText(data.getCastration().getNoOfAnimals());
            tvProcedureCastration.setText(data.getCastration().getProcedure());
            hasTreatment = true;
        }

        //AI
        ArtificialInsemination artificialInsemination = data.getArtificialInsemination();
        if (!TextUtils.isEmpty(artificialInsemination.getaIType())
                || !TextUtils.isEmpty(artificialInsemination.getMajachiAwastha())
                || !TextUtils.isEmpty(artificialInsemination.getJainendriyachiAwastha())
                || !TextUtils.isEmpty(artificialInsemination.getScheme())
                || !TextUtils.isEmpty(artificialInsemination.getBullNo())) {
            llAIData.setVisibility(View.VISIBLE);
            tvAIType.setText(artificialInsemination.getaIType());
            tvMajachiAwastha.setText(artificialInsemination.getMajachiAwastha());
            tvJainendriyachiAwastha.setText(artificialInsemination.getJainendriyachiAwastha());
            tvScheme.setText(artificialInsemination.getScheme());
            // The bull number is shown in the straw number view.
            tvStrawNo.setText(artificialInsemination.getBullNo());
            hasTreatment = true;
        }

        //Delivery
        Delivery delivery = data.getDelivery();
        if (!TextUtils.isEmpty(delivery.getCalfDetails()) || !TextUtils.isEmpty(delivery.getCalfGender())
                || !TextUtils.isEmpty(delivery.getCalfBDate()) || !TextUtils.isEmpty(delivery.getAiDate())
                || !TextUtils.isEmpty(delivery.getAiType()) || !TextUtils.isEmpty(delivery.getScheme())
                || !TextUtils.isEmpty(delivery.getStrawNo())) {
            llDeliveryData.setVisibility(View.VISIBLE);
            tvCalfDetails.setText(delivery.getCalfDetails());
            tvCalfGender.setText(delivery.getCalfGender());
            tvCalfBirthDate.setText(AppUtils.formatDate(delivery.getCalfBDate()));
            // Also overwrites aiDateDelivery with the shown paper's value, the field
            // buildTreatmentData reads.
            aiDateDelivery = delivery.getAiDate();
            tvAIDateDelivery.setText(AppUtils.formatDate(delivery.getAiDate()));
            tvAITypeDelivery.setText(delivery.getAiType());
            tvSchemeDelivery.setText(delivery.getScheme());
            tvStrawNoDelivery.setText(delivery.getStrawNo());
            hasTreatment = true;
        }

        //Infertility
        Infertility infertility = data.getInfertility();
        if (!TextUtils.isEmpty(infertility.getTestReportSexOrgans()) || !TextUtils.isEmpty(infertility.getEffect())
                || !TextUtils.isEmpty(infertility.getTreatmentSuggested())) {
            llInfertilityData.setVisibility(View.VISIBLE);
            tvTestReportSexOrgans.setText(infertility.getTestReportSexOrgans());
            tvEffect.setText(infertility.getEffect());
            tvTreatmentSuggested.setText(infertility.getTreatmentSuggested());
            hasTreatment = true;
        }

        //Pregnancy Diagnosis
        Pregnancy pregnancy = data.getPregnancy();
        if (!TextUtils.isEmpty(pregnancy.getaIDate()) || !TextUtils.isEmpty(pregnancy.getTestReport())
                || !TextUtils.isEmpty(pregnancy.getPregnancyType()) || !TextUtils.isEmpty(pregnancy.getIsPregnant())
                || !TextUtils.isEmpty(pregnancy.getApproxMonths()) || !TextUtils.isEmpty(pregnancy.getExpDeliveryDate())
                || !TextUtils.isEmpty(pregnancy.getAiType()) || !TextUtils.isEmpty(pregnancy.getScheme())
                || !TextUtils.isEmpty(pregnancy.getStrawNo())) {
            llPregnancyData.setVisibility(View.VISIBLE);
            // Likewise overwrites the aiDate field, which buildTreatmentChecks and
            // buildTreatmentData read.
            aiDate = pregnancy.getaIDate();
            tvAIDate.setText(AppUtils.formatDate(pregnancy.getaIDate()));
            tvTestReport.setText(pregnancy.getTestReport());
            tvPregnancyType.setText(pregnancy.getPregnancyType());
            tvIsPregnant.setText(pregnancy.getIsPregnant());
            // Months and expected delivery rows show only for "Yes" and are hidden otherwise, so
            // rows from an earlier pregnant paper don't linger.
            if (!TextUtils.isEmpty(pregnancy.getIsPregnant()) && pregnancy.getIsPregnant().equalsIgnoreCase("Yes")) {
                llApproxMonths.setVisibility(View.VISIBLE);
                llExpDeliveryDate.setVisibility(View.VISIBLE);
                tvApproxMonths.setText(pregnancy.getApproxMonths());
                tvExpDeliveryDate.setText(AppUtils.formatDate(pregnancy.getExpDeliveryDate()));
            } else {
                llApproxMonths.setVisibility(View.GONE);
                llExpDeliveryDate.setVisibility(View.GONE);
            }
            tvAITypePregnancy.setText(pregnancy.getAiType());
            tvSchemePregnancy.setText(pregnancy.getScheme());
            tvStrawNoPregnancy.setText(pregnancy.getStrawNo());
            hasTreatment = true;
        }

        //Surgery
        Surgery surgery = data.getSurgery();
        if (!TextUtils.isEmpty(surgery.getSurgeryTypes())) {
            llSurgeryData.setVisibility(View.VISIBLE);
            tvSurgeryTypes.setText(surgery.getSurgeryTypes());
            hasTreatment = true;
        }

        //Procedure
        Treatment treatment = data.getTreatment();
        // Procedure is treated as present by its treatment text only; the system is shown
        // alongside it.
        if (!TextUtils.isEmpty(treatment.getTreatment())) {
            llTreatmentData.setVisibility(View.VISIBLE);
            tvTreatmentView.setText(treatment.getTreatment());
            tvSystem.setText(treatment.getSystem());
            hasTreatment = true;
        }

        //Other
        Other other = data.getOther();
        if (!TextUtils.isEmpty(other.getTreatment())) {
            llOtherData.setVisibility(View.VISIBLE);
            tvTreatmentOther.setText(other.getTreatment());
            hasTreatment = true;
        }

        if (hasTreatment) {
            tvTreatment.setVisibility(View.VISIBLE);
            llAddedTreatments.setVisibility(View.VISIBLE);
        } else {
            tvTreatment.setVisibility(View.GONE);
            llAddedTreatments.setVisibility(View.GONE);
        }
    }

    /**
     * Surgery choices come from the stored semicolon list, de-duplicated and sorted by the
     * TreeSet.
     */
    private void showSurgeryTypes(View view) {
        TreeSet<String> surgeryTypes = new TreeSet<>();
        if (!TextUtils.isEmpty(app.getDatabase().getSurgeryTypes())) {
            String iValue = app.getDatabase().getSurgeryTypes();
            StringTokenizer st = new StringTokenizer(iValue, ";");
            while (st.hasMoreTokens()) {
                surgeryTypes.add(st.nextToken());
            }
        }
        List<String> list = new ArrayList<>(surgeryTypes);
        MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
        cs.items(list);
        cs.itemsCallback((dialog, itemView, position, text) -> onSurgeryTypeSelected(dialog, itemView, position, text));

        cs.show();
    }

    /**
     * The picker opens one day ahead and uses that as its minimum, so only dates after today can
     * be chosen.
     */
    private void showNextVisitDatePicker(final View view) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);

        DatePickerDialog dialog = new DatePickerDialog(context,
                (datePicker, i, i1, i2) -> onNextVisitDateSet(datePicker, i, i1, i2), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(c.getTimeInMillis());
        dialog.show();
    }

    /**
     * Same conversion as onAiDateDeliverySet; the stored nextVisitDate is what saveCasePaper sends
     * as "nextvisitdate".
     */
    private void onNextVisitDateSet(DatePicker datePicker, int i, int i1, int i2) {
        i1 = i1 + 1;
        String aiDateStr = i2 + "/" + i1 + "/" + i;
        nextVisitDate = i + "-" + String.format(Locale.US, "%02d", i1) + "-" + String.format(Locale.US, "%02d", i2);
        etNextVisitDate.setText(aiDateStr);
    }

    /**
     * Offers the same three AI types as the delivery and pregnancy dialogs.
     */
    private void showAiTypeDialog(View view) {
        MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
        cs.items("Fresh", "Repeat 1", "Repeat 2");
        cs.itemsCallback((dialog, itemView, position, text) -> onAiTypeSelected(dialog, itemView, position, text));
        cs.show();
    }

    /**
     * A non-empty AI type marks the AI row as filled and, in buildTreatmentData, demands a scheme
     * and tag number.
     */
    private void onAiTypeSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        etAIType.setText(text.toString());
    }

    /**
     * Opens the full-screen viewer with the image location in "urlPhotoClick"; the same extras
     * serve server photos and the locally picked file path.
     */
    private void showFullScreenImage(String url) {
        Intent intent = new Intent(this.context, FullScreenImageActivity.class);
        intent.putExtra("nameUser", "Preview");
        intent.putExtra("urlPhotoUser", "");
        intent.putExtra("isFirebase", false);
        intent.putExtra("urlPhotoClick", "" + url);
        context.startActivity(intent);
    }

    /**
     * Builds the same photo location that populateCasePaper loads for this paper.
     */
    private void showCasePhoto(Medication medicationData, View v) {
        showFullScreenImage("http://vet-server.example//clinic/ipdcasephotos/" + medicationData.getMedicationId() + ".jpg");
    }

    /**
     * Scheme choices come from the stored semicolon list in stored order with repeats kept;
     * without a stored list no dialog opens.
     */
    private void showAiSchemeDialog(View view) {
        if (!TextUtils.isEmpty(app.getDatabase().getAiType())) {
            String iValue = app.getDatabase().getAiType();
            List<String> list = Arrays.asList(iValue.split(";"));
            MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
            cs.items(list);
            cs.itemsCallback((dialog, itemView, position, text) -> onAiSchemeSelected(dialog, itemView, position, text));
            cs.show();
        }
    }

    /**
     * Stores the picked scheme, which buildTreatmentData requires once any AI type, stage field,
     * bull number or tag number is given.
     */
    private void onAiSchemeSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        etAIScheme.setText(text.toString());
    }

    /**
     * Loads every paper of this animal and routes the result by mode. Without a connection nothing
     * is requested and no message is shown.
     */
    private void fetchCasePapers() {
        Map<String, String> map = new HashMap<>();
        map.put("animalid", patient.getAnimalId());

        if (connectivity.isConnected()) {
            MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            Call<CasePaperResponse> call;

            // Farmer accounts use a separate endpoint; both calls return a CasePaperResponse
            // handled the same way.
            if (app.getDatabase().isFarmer()) {
                call = app.getApiManager().getApiService().farmerGetAllCasePapers(map);
            } else {
                call = app.getApiManager().getApiService().getAllCasePapersIpd(map);
            }

            app.getApiManager().enqueue(call, new ApiClient.ApiCallback() {
                @Override
                public void onSuccess(Object result) {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    CasePaperResponse response = (CasePaperResponse) result;

                    Log.e("in", "success");

                    // Only a 200 with at least one paper counts as data; anything else goes to the
                    // empty branch further down.
                    if (response != null && response.getResponsecode() == 200 && response.getData() != null && response.getData().size() > 0) {
                        casePapers = response.getData();

                        Set<String> dateList = new HashSet<>();
                        for (int i = 0; i < casePapers.size(); i++) {

                            // In edit mode each paper's visit date, expected as year-month-day, is
                            // compared with today; the first paper from today is loaded into the
                            // form and the scan stops. In view mode every visit date is collected
                            // instead.
                            boolean today = isEditable;
                            String visitDate = casePapers.get(i).getMedicationData().getVisitDate();
                            if (today) {
                                //fetch case paper for current date and open
                                if (!TextUtils.isEmpty(visitDate)) {
                                    String[] data = visitDate.split("-");

                                    Calendar cal1 = Calendar.getInstance();
                                    Calendar cal2 = Calendar.getInstance();

                                    //Year, Month, Day of Month.
                                    cal2.set(Calendar.YEAR, Integer.parseInt(data[0]));
                                    // Calendar months are zero-based, so the parsed month is
                                    // reduced by one; only year, month and day are compared, so
                                    // the time of day that getInstance leaves in cal2 doesn't
                                    // matter.
                                    cal2.set(Calendar.MONTH, Integer.parseInt(data[1]) - 1);
                                    cal2.set(Calendar.DAY_OF_MONTH, Integer.parseInt(data[2]));


                                    int c1year = cal1.get(Calendar.YEAR);
                                    int c1month = cal1.get(Calendar.MONTH);
                                    int c1date = cal1.get(Calendar.DAY_OF_MONTH);
                                    int c2year = cal2.get(Calendar.YEAR);
                                    int c2month = cal2.get(Calendar.MONTH);
                                    int c2date = cal2.get(Calendar.DAY_OF_MONTH);

                                    if (c1year == c2year && c1month == c2month && c1date == c2date) {
                                        selectedPaper = casePapers.get(i);
                                        populateCasePaper();
                                        break;
                                    }
                                }

                            } else {
                                dateList.add(visitDate);
                            }

                        }

                        if (isEditable) {
                            // Maps visit date to treatment JSON for papers with any AI field
                            // filled; the TreeMap sorts the keys as text, which for zero-padded
                            // year-month-day dates is date order, so lastEntry is the most recent.
                            // A later paper with the same date replaces an earlier one.
                            TreeMap<String, String> map = new TreeMap<>();
                            for (int i = 0; i < casePapers.size(); i++) {

                                CasePaper data = casePapers.get(i);
                                if (data != null && data.getMedicationData() != null && !TextUtils.isEmpty(data.getMedicationData().getTreatment())) {
                                    try {
                                        TreatmentData treatmentData = gson.fromJson(data.getMedicationData().getTreatment(), TreatmentData.class);
                                        if (treatmentData.getArtificialInsemination() != null) {
                                            ArtificialInsemination artificialInsemination = treatmentData.getArtificialInsemination();
                                            if (!TextUtils.isEmpty(artificialInsemination.getaIType())
                                                    || !TextUtils.isEmpty(artificialInsemination.getMajachiAwastha())
                                                    || !TextUtils.isEmpty(artificialInsemination.getJainendriyachiAwastha())
                                                    || !TextUtils.isEmpty(artificialInsemination.getScheme())
                                                    || !TextUtils.isEmpty(artificialInsemination.getBullNo())) {
                                                map.put(data.getMedicationData().getVisitDate(), data.getMedicationData().getTreatment());
                                            }
                                        }

                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();

                                    }
                                }

                            }


                            if (map.size() > 0) {
                                // The last AI entry is kept only while the pregnancy AI date text
                                // is empty, so when today's paper loaded above already has one, no
                                // prefill source is stored.
                                if (map.lastEntry() != null && TextUtils.isEmpty(etAIDate.getText().toString())) {
                                    Log.e("Last Entry", map.lastEntry().toString());
                                    lastAiEntry = map.lastEntry();
                                }
                            }
                        }

                        // View mode lists the distinct dates for picking; the HashSet has merged
                        // repeats, and DateStringComparator orders the list before the dialog
                        // opens.
                        if (!isEditable) {
                            admissionDates = new ArrayList<>(dateList);
                            Collections.sort(admissionDates, new DateStringComparator());
                            showAdmissionDates();
                        } else {
                            // Edit mode just reveals the form, whether or not a paper from today
                            // was found and loaded.
                            llForm.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // No papers in view mode shows the error view and, for non-farmers, the
                        // create button, hides the filter, and returns before lockForViewing so
                        // the form stays unlocked for a paper created from here.
                        if (!isEditable) {
                            llError.setVisibility(View.VISIBLE);
                            btnCreateCasePaper.setVisibility(app.getDatabase().isFarmer() ? View.GONE : View.VISIBLE);
                            if (filterItem != null) {
                                filterItem.setVisible(false);
                            }
                            return;
                        } else {
                            // With no papers, edit mode still opens the blank form with the
                            // defaults set in onCreate.
                            llForm.setVisibility(View.VISIBLE);

                        }


                    }

                    // Runs after every successful fetch except the empty view-mode case, and does
                    // nothing in edit mode.
                    lockForViewing();
                }

                @Override
                public void onError(String message) {


                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("in", "error " + message);
                    // A failed request only dismisses the progress and reports the message.
                    AppUtils.showToast(context, message);
                }

            });
        }
    }

    // Compresses the photo to a base64 string and uploads it for the given case paper
    private void uploadImage(String photoPath, String casePaperId) {
        String image = "";
        try {
            // Compressor scales the file down first, then the bitmap is written as JPEG at quality
            // 40 and Base64 encoded; if reading fails the string stays empty and an empty
            // imageData is still sent.
            Bitmap bitmap = new Compressor(context).compressToBitmap(new File(photoPath));
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, outputStream);
                byte[] data = outputStream.toByteArray();
                image = Base64.encodeToString(data, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Map<String, RequestBody> map = new HashMap<>();
        // The image name places it under the same folder and id-based file name that
        // populateCasePaper and showCasePhoto later load.
        map.put("imageName", toRequestBody("ipdcasephotos/" + casePaperId + ".jpg"));
        map.put("angle", toRequestBody("0"));
        map.put("imageData", toRequestBody(!TextUtils.isEmpty(image) ? image : ""));

        // Without a connection the upload is dropped with a message and the screen stays open,
        // while the paper itself was already saved.
        if (connectivity.isConnected()) {

            MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().uploadImage(map), new ApiClient.ApiCallback() {
                @Override
                public void onSuccess(Object result) {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    UserData response = ((UserData) result);
                    if (response != null) {
                        if (response.getMessage() != null && !TextUtils.isEmpty(response.getMessage())) {
                            AppUtils.showToast(context, response.getMessage());
                        }

                    } else {
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }
                    // Success and failure end the same way, since the paper was saved before this
                    // upload: any open patients list is finished, a fresh one is started with
                    // CLEAR_TOP, and this screen closes.
                    if (AllPatientsActivity.instance != null && !AllPatientsActivity.instance.isFinishing()) {
                        AllPatientsActivity.instance.finish();
                    }
                    context.startActivity(new Intent(context, AllPatientsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }

                @Override
                public void onError(String message) {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AppUtils.showToast(context, message);

                    if (AllPatientsActivity.instance != null && !AllPatientsActivity.instance.isFinishing()) {
                        AllPatientsActivity.instance.finish();
                    }
                    context.startActivity(new Intent(context, AllPatientsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }

            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    /**
     * Wraps a plain string as a RequestBody for the upload map.
     */
    private RequestBody toRequestBody(String s) {
        return RequestBody.create(MultipartBody.FORM, s);
    }

    /**
     * Does nothing when no dates were collected, as in edit mode where admissionDates stays null.
     */
    private void showAdmissionDates() {

        if (admissionDates != null && admissionDates.size() > 0) {
            MaterialDialog.Builder cs = new MaterialDialog.Builder(this);
            cs.title("Select Admission Date");
            cs.items(admissionDates);
            cs.cancelable(true);
            cs.itemsCallback((dialog, itemView, position, text) -> onAdmissionDateSelected(dialog, itemView, position, text));
            cs.show();
        }
    }

    /**
     * Switches to edit mode for a new paper: the medicine list becomes editable and the add
     * medicine, visit date and bull number pickers are wired as when the screen opens in edit
     * mode. lockForViewing then leaves every field unlocked.
     */
    private void onCreateCasePaperClick(View view) {
        llForm.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        isEditable = true;
        medicationAdapter = new MedicationListAdapter(context, selectedMedicines, isEditable);
        recyclerView.setAdapter(medicationAdapter);
        ivAdd.setVisibility(View.VISIBLE);
        ivAdd.setOnClickListener(this::onAddMedicineClick);
        etVisitDate.setOnClickListener(this::showVisitDatePicker);
        // Straws are observed here because onCreate observes them only in edit mode; without this
        // the bull number picker would find no straws.
        viewModel.getBranches().observe(this, this::setBranchStraws);
        lockForViewing();
    }

    /**
     * The condition photo area opens the camera or gallery choice.
     */
    private void onConditionPhotoClick(View view) {
        showPhotoOptions();

    }

    /**
     * The row positions 0 and 1 decide the picker in onPhotoPicked, so the order of these two
     * labels matters.
     */
    private void showPhotoOptions() {
        MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
        cs.items("Take new photo", "Select from gallery");
        cs.itemsCallback((dialog, itemView, position, text) -> onPhotoPicked(dialog, itemView, position, text));
        cs.show();
    }

    /**
     * Row 0 takes a camera photo and row 1 picks from the gallery; each builds a fresh picker kept
     * in its field so onActivityResult can hand it the result. Both callbacks keep only the first
     * chosen image, show it in ivPicture and make a tap open it full screen.
     */
    private void onPhotoPicked(MaterialDialog dialog, View view, int position, CharSequence text) {
        if (position == 0) {
            cameraPicker = new CameraImagePicker(this);
            cameraPicker.setImagePickerCallback(new ImagePickerCallback() {
                @Override
                public void onImagesChosen(List<ChosenImage> list) {
                    // The original path is what saveCasePaper checks and uploadImage compresses; a
                    // later pick replaces it.
                    photoPath = list.get(0).getOriginalPath();
                    photoName = list.get(0).getDisplayName();
                    GlideRequestBuilder<Drawable> builder = GlideProvider.getRequestManager(context).load(photoPath);
                    builder.placeholder(R.drawable.maxresdefault);
                    builder.error(R.drawable.no_image);
                    builder.into(ivPicture);
                    ivPicture.setVisibility(View.VISIBLE);
                    ivPicture.setOnClickListener(v -> openPhoto(v));
                }

                @Override
                public void onError(String message) {
                    AppUtils.showToast(context, message);
                }
            });
            cameraPicker.pickImage();
        } else if (position == 1) {
            galleryPicker = new ImagePicker(this);
            galleryPicker.setImagePickerCallback(new ImagePickerCallback() {
                @Override
                public void onImagesChosen(List<ChosenImage> list) {
                    photoPath = list.get(0).getOriginalPath();
                    photoName = list.get(0).getDisplayName();
                    GlideRequestBuilder<Drawable> builder = GlideProvider.getRequestManager(context).load(photoPath);
                    builder.placeholder(R.drawable.maxresdefault);
                    builder.error(R.drawable.no_image);
                    builder.into(ivPicture);
                    ivPicture.setVisibility(View.VISIBLE);
                    ivPicture.setOnClickListener(v -> openPhoto(v));
                }

                @Override
                public void onError(String message) {
                    AppUtils.showToast(context, message);
                }
            });
            galleryPicker.pickImage();
        }
    }

    /**
     * Opens the locally picked file rather than any server copy.
     */
    private void openPhoto(View v) {

        showFullScreenImage(photoPath);
    }

    /**
     * Medicines added here are created in the catalogue first and then appended to the paper's
     * list.
     */
    private void onAddMedicineClick(View view) {
        showAddMedicineDialog();
    }

    /**
     * autoDismiss(false) keeps the dialog open when Submit is pressed, so submitMedicine can
     * report a missing field and leave the inputs in place; it dismisses the dialog itself once
     * all three are filled.
     */
    private void showAddMedicineDialog() {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title("Add Medicine");
        builder.autoDismiss(false);
        builder.positiveText("Submit");
        builder.customView(R.layout.custom_add_medicine_input, false);
        MaterialDialog dialog = builder.build();
        View view = dialog.getCustomView();
        if (view != null) {
            EditText medicineName = view.findViewById(R.id.etMedicineName);
            EditText medicineType = view.findViewById(R.id.etType);
            EditText medicineUnit = view.findViewById(R.id.etUnit);
            // Type and unit pickers are wired only when the loaded catalogue supplied choices;
            // otherwise tapping those fields opens nothing.
            if (medicineTypes.size() > 0) {
                medicineType.setOnClickListener(v -> showMedicineTypeDialog(medicineType, v));
            }
            if (medicineUnits.size() > 0) {
                medicineUnit.setOnClickListener(v -> showMedicineUnitDialog(medicineUnit, v));
            }

            dialog.getBuilder().onPositive((cs, which) ->
                    submitMedicine(medicineName, medicineType, medicineUnit, cs, which));
        }
        dialog.show();
    }

    /**
     * The picked unit goes into the unit input inside the add-medicine dialog, not into a screen
     * field.
     */
    private void showMedicineUnitDialog(EditText medicineUnit, View view) {
        MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
        cs.items(medicineUnits);
        cs.itemsCallback((dialog, itemView, position, text) -> medicineUnit.setText(text));
        cs.show();
    }

    private void showMedicineTypeDialog(EditText medicineType, View view) {
        MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
        cs.items(medicineTypes);
        cs.itemsCallback((dialog, itemView, position, text) -> medicineType.setText(text));
        cs.show();
    }

    /**
     * Checks name, then type, then unit, reporting only the first one missing. A valid entry is
     * sent with the logged-in user's branch id; on a 200 the returned medicine, when present,
     * joins selectedMedicines. With no connection the dialog has already closed and only a message
     * appears.
     */
    private void submitMedicine(
            EditText medicineName,
            EditText medicineType,
            EditText medicineUnit,
            MaterialDialog cs,
            DialogAction which) {
        String name = medicineName.getText().toString().trim();
        String type = medicineType.getText().toString().trim();
        String unit = medicineUnit.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            AppUtils.showToast(context, "Enter Medicine Name");
        } else if (TextUtils.isEmpty(type)) {
            AppUtils.showToast(context, "Select Type");
        } else if (TextUtils.isEmpty(unit)) {
            AppUtils.showToast(context, "Select Unit");
        } else {
            cs.dismiss();
            //add medicine
            Map<String, String> map = new HashMap<>();
            map.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());
            map.put("tradename", name);
            map.put("type", type);
            map.put("unit", unit);

            Log.e("map", map.toString());
            if (connectivity.isConnected()) {
                MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
                progressDialog.show();
                app.getApiManager().enqueue(app.getApiManager().getApiService().addMedicine(map), new ApiClient.ApiCallback() {
                    @Override
                    public void onError(String message) {

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        AppUtils.showToast(context, message);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        AddMedicineData response = (AddMedicineData) result;

                        if (response != null) {

                            long responseCode = response.getResponsecode();
                            String message = response.getMessage();

                            if (responseCode == 200) {

                                if (message != null && !TextUtils.isEmpty(response.getMessage())) {
                                    AppUtils.showToast(context, response.getMessage());
                                }

                                if (response.getData() != null) {
                                    selectedMedicines.add(response.getData());
                                    medicationAdapter.notifyDataSetChanged();
                                }


                            } else {
                                if (message != null && !TextUtils.isEmpty(response.getMessage())) {
                                    AppUtils.showToast(context, response.getMessage());
                                }

                            }
                        } else {
                            AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);

                        }

                    }
                });
            } else {
                AppUtils.showNoInternetMessage(context);
            }
        }
    }

    /**
     * Save runs the whole validate-and-send path in saveCasePaper.
     */
    private void onSaveClick(View view) {
        saveCasePaper();

    }

    /**
     * Validates, builds the request map and saves online or offline. The order is visit type, then
     * fees, then buildTreatmentData, so only the first problem is reported; buildTreatmentData
     * shows its own toast and returns null to stop the save.
     */
    private void saveCasePaper() {


        String strVisitType = etVisitType.getText().toString().trim();
        String strSymptoms = etSymptoms.getText().toString().trim();
        String strDiagnosis = etDiagnosis.getText().toString().trim();
        String strTreatment = etTreatment.getText().toString().trim();
        String strVaccination = etTypeInoculation.getText().toString().trim();
        String strNoOfSample = etSamplesCollected.getText().toString().trim();
        String strSampleNames = etSamplesNameCollected.getText().toString().trim();
        String strNextVisitDate = etNextVisitDate.getText().toString().trim();
        String strFees = etFees.getText().toString().trim();
        String strPaymentType = etPaymentMethod.getText().toString().trim();
        String strPresentCondition = etPresentCondition.getText().toString().trim();
        String strTagNo = etAnimalTagNo.getText().toString().trim();
        if (strVisitType.isEmpty()) {
            etVisitType.setError("Select Visit Type");
            etVisitType.requestFocus();
        }


        else {

            // An untouched next visit date defaults to today; only empty display text triggers
            // this, so a date loaded from the patient or picked keeps its stored value.
            if (strNextVisitDate.isEmpty()) {
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                int day = c.get(Calendar.DAY_OF_MONTH);
                nextVisitDate = year + "-" + String.format(Locale.US, "%02d", month) + "-" + String.format(Locale.US, "%02d", day);

            }

            if (strFees.isEmpty()) {
                etFees.setError("Enter Fees");
                etFees.requestFocus();

            } else {

                Map<String, String> map = new HashMap<>();
                map.put("visittype", strVisitType);
                map.put("symptoms", strSymptoms);
                map.put("diagnosis", strDiagnosis);

                TreatmentData treatmentData = buildTreatmentData();
                // A null result means a toast was already shown for a treatment field, so nothing
                // is sent or stored.
                if (treatmentData == null) {
                    return;
                }
                String json = new Gson().toJson(treatmentData);
                Log.e("json", json);

                map.put("treatment", json);

                map.put("inoculation", strVaccination);
                // An empty sample count is sent as "0".
                map.put("totalsamples", strNoOfSample.isEmpty() ? "0" : strNoOfSample);
                map.put("samplenames", strSampleNames);
                map.put("nextvisitdate", nextVisitDate);
                map.put("fees", strFees);
                map.put("feestype", strPaymentType);
                map.put("presentcondition", strPresentCondition);
                // visitDate is today unless changed with the visit date picker, which is wired
                // only in edit mode.
                map.put("visitdate", visitDate);
                map.put("animalid", patient.getAnimalId());
                map.put("doctorid", app.getDatabase().getLoggedInUser().getData().getDoctorId());

                String strMedicineIds = "", strDays = "", strInstructions = "", strDosage = "";
                // All four strings stay empty when there are no medicines; an empty value still
                // takes its slot, so an instruction "after food" followed by an empty one joins to
                // "after food,".
                if (medicationAdapter.medicines.size() > 0) {
                    List<MedicineData> list = medicationAdapter.medicines;
                    List<String> mIds = new ArrayList<>();
                    List<String> dosage = new ArrayList<>();
                    List<String> instructions = new ArrayList<>();
                    List<String> vDays = new ArrayList<>();

                    for (int i = 0; i < list.size(); i++) {
                        mIds.add(AppUtils.nullToEmpty(list.get(i).getMedicineId()));
                        dosage.add(AppUtils.nullToEmpty(list.get(i).getDosage()));
                        instructions.add(AppUtils.nullToEmpty(list.get(i).getInstruction()));
                        vDays.add(AppUtils.nullToEmpty(list.get(i).getDays()));
                    }

                    // Each list is joined as "a,b", keeping spaces inside a value such as "after
                    // food". Each medicine adds exactly one entry to every list, so the four
                    // strings stay aligned by position.
                    strMedicineIds = TextUtils.join(",", mIds);
                    strDosage = TextUtils.join(",", dosage);
                    strInstructions = TextUtils.join(",", instructions);
                    strDays = TextUtils.join(",", vDays);

                }

                map.put("medicineids", strMedicineIds);
                map.put("dosages", strDosage);
                map.put("instructions", strInstructions);
                map.put("days", strDays);
                // The tag number is sent on its own key and is not part of the AI object inside
                // the treatment JSON.
                map.put("tagno", strTagNo);

                if (connectivity.isConnected()) {
                    MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
                    progressDialog.show();
                    Call<CasePaperSaveResponse> call = app.getApiManager().getApiService().createCasePaperIpd(map);

                    app.getApiManager().enqueue(call, new ApiClient.ApiCallback() {
                        @Override
                        public void onSuccess(Object result) {

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            CasePaperSaveResponse response = ((CasePaperSaveResponse) result);

                            // Only a 200 counts as saved; with a photo picked, uploadImage runs
                            // with the new paper id and handles closing the screen, otherwise the
                            // patients list is restarted here.
                            if (response != null && response.getResponsecode() == 200) {

                                AppUtils.showToast(context, response.getMessage());

                                String newCasePaperId = response.getNewCasePaperId();
                                if (!TextUtils.isEmpty(photoPath)) {
                                    uploadImage(photoPath, newCasePaperId);
                                } else {
                                    if (AllPatientsActivity.instance != null && !AllPatientsActivity.instance.isFinishing()) {
                                        AllPatientsActivity.instance.finish();
                                    }
                                    context.startActivity(new Intent(context, AllPatientsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    finish();

                                }

                            } else {
                                // Any other response shows its message and leaves the form open
                                // for another try; a null response shows nothing.
                                if (response != null) {
                                    AppUtils.showToast(context, response.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(String message) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            Log.e("in", "error " + message);
                            AppUtils.showToast(context, message);
                        }

                    });

                    activeTasks.add(call);
                } else {
                    // offline: keep the case paper locally
                    CasePaperIPDEntity entity = new CasePaperIPDEntity(
                            patient.getAnimalId(),
                            patient.getAnimalName(),
                            patient.getFirstName() + " " + patient.getLastName(),
                            patient.getMobile(),
                            patient.getAddress(),
                            strSymptoms,
                            strDiagnosis,
                            json,
                            strVaccination,
                            strNoOfSample.isEmpty() ? "0" : strNoOfSample,
                            strSampleNames,
                            visitDate,
                            strVisitType,
                            strPresentCondition,
                            strFees,
                            strPaymentType,
                            strMedicineIds,
                            strDosage,
                            strInstructions,
                            strDays,
                            nextVisitDate);

                    // Stored through the view model with the same treatment JSON and joined
                    // medicine strings as the online request, then the screen closes at once with
                    // a success message.
                    viewModel.saveIpdCasePaper(entity);

                    AppUtils.showToast(context, "Case Paper created successfully");
                    finish();
                }
            }
        }
    }


    /**
     * Runs each time the view model's medicine list changes; the type and unit sets are rebuilt
     * from scratch so they match the latest list, skipping empty values, and a fresh search
     * adapter replaces the old one.
     */
    private void setMedicines(List<MedicineData> medicineData) {
        medicineList = medicineData;
        medicineTypes.clear();
        medicineUnits.clear();
        for (MedicineData data : medicineList) {
            if (!TextUtils.isEmpty(data.getUnit())) {
                medicineUnits.add(data.getUnit());
            }
            if (!TextUtils.isEmpty(data.getType())) {
                medicineTypes.add(data.getType());
            }
        }
        MedicineSearchAdapter adapter = new MedicineSearchAdapter(context, medicineList);
        etType.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, leaving any earlier photo in place.
        if (resultCode == Activity.RESULT_OK) {
            // request codes of the gallery and camera pickers
            if (requestCode == Picker.PICK_IMAGE_DEVICE && galleryPicker != null) {
                galleryPicker.submit(data);
            }
            if (requestCode == Picker.PICK_IMAGE_CAMERA && cameraPicker != null) {
                cameraPicker.submit(data);
            }
        }
    }

    /**
     * The payment list is split once in setupClickListeners and passed in on each tap.
     */
    private void showPaymentMethods(List<String> paymentMethods, View view) {
        MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
        cs.items(paymentMethods);
        cs.itemsCallback((dialog, itemView, position, text) -> onPaymentMethodSelected(dialog, itemView, position, text));
        cs.show();
    }

    /**
     * The picked payment mode replaces the "Cash" default set in edit mode.
     */
    private void onPaymentMethodSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        etPaymentMethod.setText(text);
    }


    /**
     * Each condition except "--" first shows a reminder of the samples to collect; "--" is stored
     * as the text "--" with no reminder.
     */
    private void onPresentConditionSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        if (text.toString().equalsIgnoreCase("Ailing")) {
            AppUtils.showToast(context, "Collect Blood, Serum, Body Fluids, Biospy, Smears");
        } else if (text.toString().equalsIgnoreCase("Dead")) {
            AppUtils.showToast(context, "Collect Heart Blood, Impression Smears, Pieces of Vital Organs on Ice and Formalin, Intestinal Content, Lymph Nodes, Urine");
        } else if (text.toString().equalsIgnoreCase("Recovered")) {
            AppUtils.showToast(context, "Collect Blood, Serum, Smears");
        }

        etPresentCondition.setText(text);

    }


    /**
     * The filter menu exists only in view mode; filterItem stays null otherwise, which
     * fetchCasePapers checks before hiding it.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        if (!isEditable) {
            final MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.menu_filer, menu);
            filterItem = menu.findItem(R.id.action_filter);
        }
        return true;
    }

    /**
     * Filter reopens the visit date list in view mode; home restarts the app through AppUtils
     * before closing this screen.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                if (!isEditable) {
                    showAdmissionDates();
                }
                return true;

            case android.R.id.home:
                AppUtils.restartApp((Activity) context);
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(IpdCasePaperViewModel.class);

        patient = getIntent().getParcelableExtra("patient");
        // A missing extra means view mode.
        isEditable = getIntent().getBooleanExtra("isEditable", false);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("IPD Case Paper");

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        tvMedication.setPaintFlags(tvMedication.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvMedicine.setPaintFlags(tvMedicine.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvInstructions.setPaintFlags(tvInstructions.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvDays.setPaintFlags(tvDays.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Today is stored zero-padded and shown unpadded, so month 3, day 5 gives visitDate
        // <year>-03-05 and the text 5/3/<year>.
        visitDate = year + "-" + String.format(Locale.US, "%02d", month) + "-" + String.format(Locale.US, "%02d", day);
        etVisitDate.setText(day + "/" + month + "/" + year);

        // Built over selectedMedicines with the starting mode; onCreateCasePaperClick replaces it
        // when the mode changes to editing.
        medicationAdapter = new MedicationListAdapter(context, selectedMedicines, isEditable);
        recyclerView.setAdapter(medicationAdapter);

        tvOwnerDetails.setText(patient.getFullName());
        if (app.getDatabase().isFarmer()) {
            llOwner.setVisibility(View.GONE);
        }

        tvAnimal.setText(patient.getAnimalName());

        if (!TextUtils.isEmpty(patient.getGender())) {
            // Only the first letter of the gender is shown; an empty gender leaves the layout's
            // text.
            tvGender.setText(patient.getGender().substring(0, 1));
        }
        tvAge.setText(AppUtils.calculateAge(patient.getDateOfBirth()));
        tvWeight.setText(patient.getWeight());

        // SEND_SMS is requested with request code 101 only when not yet granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 101);
        }
        btnSave.setOnClickListener(this::onSaveClick);

        // Catalogue updates feed setMedicines for the search box and the add-medicine choices.
        viewModel.medicines.observe(this, this::setMedicines);
        fetchCasePapers();

        btnCreateCasePaper.setOnClickListener(this::onCreateCasePaperClick);

        llConditionPhoto.setOnClickListener(this::onConditionPhotoClick);

        // Edit mode gets defaults of fee 1, Cash and HQ, the add-medicine button, the visit date
        // picker and straw data; a loaded paper with fees replaces the fee and payment defaults.
        if (isEditable) {
            llForm.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            ivAdd.setOnClickListener(this::onAddMedicineClick);
            etFees.setText("1");
            etVisitDate.setOnClickListener(this::showVisitDatePicker);
            etPaymentMethod.setText("Cash");
            etVisitType.setText("HQ");

            viewModel.getBranches().observe(this, this::setBranchStraws);


        }

        if (patient != null && !TextUtils.isEmpty(patient.getAnimalId())) {
            // The animal photo is loaded with both caches off, so the current file stored under
            // the animal id is shown.
            GlideRequestBuilder<Drawable> builder = GlideProvider.getRequestManager(context).load("http://vet-server.example//clinic/animalphotos/" + patient.getAnimalId() + ".jpg");
            builder.skipMemoryCache(true);
            builder.diskCacheStrategy(DiskCacheStrategy.NONE);
            builder.into(ivAnimProfile);
            ivAnimProfile.setOnClickListener(v -> showAnimalPhoto(v));
        }

        // Feedback is offered to farmer accounts only.
        btnSubmitFeedback.setVisibility(app.getDatabase().isFarmer() ? View.VISIBLE : View.GONE);

        btnSelectBullNo.setOnClickListener(v -> showBullNumbers(v));

        setupClickListeners();

    }

    /**
     * Receives the branch straws each time the observed data changes; showBullNumbers reads the
     * latest list.
     */
    private void setBranchStraws(List<BranchStraw> strawList) {
        branchStraws = strawList;
    }

    /**
     * Lists each straw's number in list order; picking one fills the bull number, which
     * buildTreatmentData saves in the AI section. With no straws loaded, as in view mode, only a
     * toast appears.
     */
    private void showBullNumbers(View v) {
        if (branchStraws != null && branchStraws.size() > 0) {
            List<String> strawNos = new ArrayList<>();
            for (int i = 0; i < branchStraws.size(); i++) {
                strawNos.add(branchStraws.get(i).getStraw_number());
            }


            MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
            cs.items(strawNos);
            cs.itemsCallback((dialog, itemView, position, text) -> onBullNoSelected(dialog, itemView, position, text));
            cs.show();
        } else {
            AppUtils.showToast(context, "No Bull Numbers found");

        }
    }

    /**
     * A non-empty bull number is one of the fields that makes type, scheme and tag number
     * mandatory in buildTreatmentData.
     */
    private void onBullNoSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        etBullNo.setText(text.toString());

    }

    /**
     * Either choice clears months, the expected delivery text and its stored date, so switching
     * never leaves a stale estimate; only "Is Pregnant" shows those two fields.
     */
    private void onPregnancyStatusSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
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

        MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
        cs.title("Select Gender");
        cs.items("Male", "Female");
        cs.itemsCallback((dialog, itemView, position, text) -> onCalfGenderSelected(dialog, itemView, position, text));
        cs.show();

    }

    private void onBodyConditionSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        etMajachiAwastha.setText(text);
    }

    /**
     * The chosen stage goes into etMajachiAwastha, one of the fields that makes the full AI data
     * mandatory in buildTreatmentData.
     */
    private void showBodyConditionDialog(View view) {
        MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
        cs.items("Early", "Middle", "Late Stage");
        cs.itemsCallback((dialog, itemView, position, text) -> onBodyConditionSelected(dialog, itemView, position, text));
        cs.show();
    }

    /**
     * No minimum date is set, unlike the next visit picker, so a past visit can be recorded.
     */
    private void showVisitDatePicker(View view) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context,
                (datePicker, i, i1, i2) -> onMonthSetVisitDate(datePicker, i, i1, i2), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Same conversion as the other pickers; visitDate is what saveCasePaper sends as "visitdate".
     */
    private void onMonthSetVisitDate(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        monthOfYear = monthOfYear + 1;
        String aiDateStr = dayOfMonth + "/" + monthOfYear + "/" + year;
        visitDate = year + "-" + String.format(Locale.US, "%02d", monthOfYear) + "-" + String.format(Locale.US, "%02d", dayOfMonth);
        etVisitDate.setText(aiDateStr);
    }

    /**
     * A non-empty pregnancy type requires an AI type in buildTreatmentData, and the reverse holds
     * too.
     */
    private void onPregnancyTypeSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        etTypePregnancy.setText(text.toString());

    }

    /**
     * fillPregnancyFromLastEntry may already have set "AIPD" here; picking replaces it.
     */
    private void showPregnancyTypeDialog(View view) {

        MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
        cs.title("Select Type");
        cs.items("NSPD", "AIPD");
        cs.itemsCallback((dialog, itemView, position, text) -> onPregnancyTypeSelected(dialog, itemView, position, text));
        cs.show();
    }

    private void showPregnancyStatusDialog(View view) {

        MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
        cs.items("Is Pregnant", "Not Pregnant");
        cs.itemsCallback((dialog, itemView, position, text) -> onPregnancyStatusSelected(dialog, itemView, position, text));
        cs.show();
    }

    /**
     * No minimum date, so any birth date up to the picker's range can be chosen.
     */
    private void showCalfBirthDatePicker(View view) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                (datePicker, i, i1, i2) -> onCalfBirthDateSet(datePicker, i, i1, i2), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * calfBirthDate, not the text, is what buildTreatmentData checks and saves.
     */
    private void onCalfBirthDateSet(DatePicker datePicker, int i, int i1, int i2) {
        i1 = i1 + 1;
        String calfBDate = i2 + "/" + i1 + "/" + i;
        calfBirthDate = i + "-" + String.format(Locale.US, "%02d", i1) + "-" + String.format(Locale.US, "%02d", i2);
        etCalfBDate.setText(calfBDate);
    }

    /**
     * Fills the pregnancy AI type, which fillPregnancyFromLastEntry may also prefill from the last
     * AI paper.
     */
    private void showAiTypePregnancyDialog(View view) {

        MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
        cs.items("Fresh", "Repeat 1", "Repeat 2");
        cs.itemsCallback((dialog, itemView, position, text) -> onAiTypePregnancySelected(dialog, itemView, position, text));
        cs.show();
    }

    private void onAiTypePregnancySelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        etAITypePregnancy.setText(text.toString());

    }

    /**
     * Same stored scheme list as the AI section, for the pregnancy section.
     */
    private void showAiSchemePregnancyDialog(View view) {
        if (!TextUtils.isEmpty(app.getDatabase().getAiType())) {
            String iValue = app.getDatabase().getAiType();
            List<String> list = Arrays.asList(iValue.split(";"));
            MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
            cs.items(list);
            cs.itemsCallback((dialog, itemView, position, text) -> onAiSchemePregnancySelected(dialog, itemView, position, text));
            cs.show();
        }
    }

    private void onAiSchemePregnancySelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        etAISchemePregnancy.setText(text.toString());
    }

    /**
     * No minimum date is set for the AI date.
     */
    private void showAiDatePicker(View view) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                (datePicker, i, i1, i2) -> onAiDateSet(datePicker, i, i1, i2), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * The local aiDate holds the display text and this.aiDate the stored value;
     * buildTreatmentChecks and buildTreatmentData read the field.
     */
    private void onAiDateSet(DatePicker datePicker, int i, int i1, int i2) {
        i1 = i1 + 1;
        String aiDate = i2 + "/" + i1 + "/" + i;
        this.aiDate = i + "-" + String.format(Locale.US, "%02d", i1) + "-" + String.format(Locale.US, "%02d", i2);
        etAIDate.setText(aiDate);
    }

    private void showExpDeliveryDatePicker(View view) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                (datePicker, i, i1, i2) -> onExpDeliveryDateSet(datePicker, i, i1, i2), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * The local variable is the display text and this.expDeliveryDate the stored value saved with
     * the pregnancy section.
     */
    private void onExpDeliveryDateSet(DatePicker datePicker, int i, int i1, int i2) {
        i1 = i1 + 1;
        String expDeliveryDate = i2 + "/" + i1 + "/" + i;
        this.expDeliveryDate = i + "-" + String.format(Locale.US, "%02d", i1) + "-" + String.format(Locale.US, "%02d", i2);
        etExpDeliveryDate.setText(expDeliveryDate);

    }

    /**
     * Item ids are 1-based positions in the sorted list, and selectedSymptomIndexes reopens the
     * dialog with the last choice checked. The result is joined by stripping the brackets from
     * List.toString, so values a and b become "a, b"; Cancel keeps the previous text.
     */
    private void showSymptomsDialog(View view) {

        TreeSet<String> symptoms = new TreeSet<>();
        if (!TextUtils.isEmpty(app.getDatabase().getSymptoms())) {
            String iValue = app.getDatabase().getSymptoms();
            StringTokenizer st = new StringTokenizer(iValue, ";");
            while (st.hasMoreTokens()) {
                symptoms.add(st.nextToken());
            }
        }

        List<String> list = new ArrayList<>(symptoms);
        ArrayList<SymptomItem> items = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            SymptomItem item = new SymptomItem(i + 1, list.get(i));
            items.add(item);
        }

        MultiSelectDialog multiSelectDialog = new MultiSelectDialog();
        multiSelectDialog.setTitle("Select Symptoms"); //setting title for dialog
        multiSelectDialog.setTitleSize(18.0F);
        multiSelectDialog.setPositiveButtonText("Done");
        multiSelectDialog.setNegativeButtonText("Cancel");
        multiSelectDialog.setMinSelection(0);
        // Any number of symptoms from none to all may be chosen.
        multiSelectDialog.setMaxSelection(list.size());
        multiSelectDialog.setSelectedItems(selectedSymptomIndexes);
        multiSelectDialog.setItems(items); //a list of symptoms to select from
        multiSelectDialog.setListener(new MultiSelectDialog.MultiSelectListener() {
            @Override
            public void onSelected(ArrayList<Integer> selectedIndexes, ArrayList<String> selectedValues, String dataString) {
                selectedSymptomIndexes = selectedIndexes;
                etSymptoms.setText(selectedValues.toString().replace("[", "").replace("]", "").trim());
            }

            @Override
            public void onCancel() {

            }
        });

        multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialog");

    }

    /**
     * Offers the same three AI types as the AI and pregnancy sections.
     */
    private void showAiTypeDeliveryDialog(View view) {
        MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
        cs.items("Fresh", "Repeat 1", "Repeat 2");
        cs.itemsCallback((dialog, itemView, position, text) -> onAiTypeDeliverySelected(dialog, itemView, position, text));
        cs.show();
    }


    /**
     * Same stored scheme list, for the delivery section; without a stored list no dialog opens.
     */
    private void showAiSchemeDeliveryDialog(View view) {
        if (!TextUtils.isEmpty(app.getDatabase().getAiType())) {
            String iValue = app.getDatabase().getAiType();
            List<String> list = Arrays.asList(iValue.split(";"));
            MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
            cs.items(list);
            cs.itemsCallback((dialog, itemView, position, text) -> onAiSchemeDeliverySelected(dialog, itemView, position, text));
            cs.show();
        }
    }

    private void onAiSchemeDeliverySelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        etAISchemeDelivery.setText(text.toString());
    }

    /**
     * The fixed sample names are offered with the previous choice pre-checked; the picks are only
     * collected when "Choose" is pressed.
     */
    private void showSamplesDialog(View view) {

        MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
        cs.items("No Samples", "Blood with anticoagnulant", "Blood smears", "Blood fluids(saliva, pus, exudates, urine nasal discharge, ocular discharge semen, fecal semen, on ice)", "Serum", "Ly.node Biopsy", "In case if animal is dead:- Heart blood on ice", "Pieces of vital organ on ice", "impression smears", "Pieces of vital organ on formalin", "Intestinal contents with 2 drops of chloroform", "Lymph nodes");
        cs.widgetColor(colorPrimary);
        cs.neutralColor(colorPrimary);
        cs.itemsCallbackMultiChoice(selectedSampleIndexes, (dialog, indexes, texts) -> onSamplesSelected(dialog, indexes, texts));
        cs.positiveText("Choose");
        cs.show();

    }

    /**
     * Returning true accepts the selection; the indexes are kept for the next opening and the
     * texts joined with ", " into the samples field.
     */
    private boolean onSamplesSelected(MaterialDialog dialog, Integer[] indexes, CharSequence[] texts) {

        selectedSampleIndexes = indexes;
        List<String> list = new ArrayList<>();
        for (CharSequence sample : texts) {
            list.add("" + sample);
        }

        etSamplesNameCollected.setText(list.toString().replace("[", "").replace("]", ""));
        return true;
    }

    /**
     * The adapter gets the dialog and the eight rows, each marked by whether its section already
     * holds data.
     */
    private void showTreatmentDialog(View view) {

        Dialog dialog = new Dialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_main, null);
        ListView listView = dialogView.findViewById(R.id.custom_list);
        List<TreatmentCheck> mList = buildTreatmentChecks();

        TreatmentDialogAdapter adapter = new TreatmentDialogAdapter(context, mList, dialog);
        listView.setAdapter(adapter);
        dialog.setContentView(dialogView);
        dialog.show();

    }

    /**
     * Row order is a contract: positions 0 to 7 here are the case numbers in clearTreatmentSection
     * and the entries in clearedTreatments, and the titles are matched by onTreatmentSelected's
     * switch. A row is checked when any of its inputs is non-empty.
     */
    private List<TreatmentCheck> buildTreatmentChecks() {
        List<TreatmentCheck> mList = new ArrayList<>();

        //Castration
        if (!TextUtils.isEmpty(etProcedureCastration.getText().toString().trim())) {
            mList.add(new TreatmentCheck("Castration", true));
        } else {
            mList.add(new TreatmentCheck("Castration", false));
        }

        //AI
        String aIType = etAIType.getText().toString().trim();
        String majachiAwastha = etMajachiAwastha.getText().toString().trim();
        String jainendriyachiAwastha = etJainendriyachiAwastha.getText().toString().trim();
        String scheme = etAIScheme.getText().toString().trim();
        String bullNo = etBullNo.getText().toString().trim();

        if (!TextUtils.isEmpty(aIType) || !TextUtils.isEmpty(majachiAwastha) || !TextUtils.isEmpty(jainendriyachiAwastha) || !TextUtils.isEmpty(scheme) || !TextUtils.isEmpty(bullNo)) {
            mList.add(new TreatmentCheck("Artificial Insemination(AI)", true));

        } else {
            mList.add(new TreatmentCheck("Artificial Insemination(AI)", false));

        }

        //Surgery
        if (!TextUtils.isEmpty(etSurgeryTypes.getText().toString().trim())) {
            mList.add(new TreatmentCheck("Operation/Surgery", true));
        } else {
            mList.add(new TreatmentCheck("Operation/Surgery", false));

        }

        //Delivery
        String calfDetails = etCalfDetails.getText().toString().trim();
        String calfGender = etCalfGender.getText().toString().trim();
        String calfBDate = etCalfBDate.getText().toString().trim();
        String aiDateDelivery = etAIDateDelivery.getText().toString().trim();
        String aiTypeDelivery = etAITypeDelivery.getText().toString().trim();
        String aiSchemeDelivery = etAISchemeDelivery.getText().toString().trim();
        String strawNoDelivery = etStrawNoDelivery.getText().toString().trim();

        if (!TextUtils.isEmpty(calfDetails) || !TextUtils.isEmpty(calfGender) || !TextUtils.isEmpty(calfBDate) || !TextUtils.isEmpty(aiDateDelivery) || !TextUtils.isEmpty(aiTypeDelivery) || !TextUtils.isEmpty(aiSchemeDelivery) || !TextUtils.isEmpty(strawNoDelivery)) {
            mList.add(new TreatmentCheck("Delivery", true));

        } else {
            mList.add(new TreatmentCheck("Delivery", false));

        }

        //Infertility
        String testReportSexOrgans = etTestReportSexOrgans.getText().toString().trim();
        String effect = etEffect.getText().toString().trim();
        String treatmentSuggested = etTreatmentSuggested.getText().toString().trim();

        if (!TextUtils.isEmpty(testReportSexOrgans) || !TextUtils.isEmpty(effect) || !TextUtils.isEmpty(treatmentSuggested)) {
            mList.add(new TreatmentCheck("Infertility", true));

        } else {
            mList.add(new TreatmentCheck("Infertility", false));

        }

        //Pregnancy Diagnosis
        String testReportPregnancy = etTestReport.getText().toString().trim();
        String pregnancyTypePregnancy = etTypePregnancy.getText().toString().trim();
        String isPregnant = etIsPregnant.getText().toString().trim();
        String monthsPregnancy = etMonths.getText().toString().trim();
        String aiTypePregnancy = etAITypePregnancy.getText().toString().trim();
        String aiSchemePregnancy = etAISchemePregnancy.getText().toString().trim();
        String strawNoPregnancy = etStrawNoPregnancy.getText().toString().trim();

        // The stored aiDate is tested instead of the AI date text, so a date prefilled by
        // fillPregnancyFromLastEntry also checks this row.
        if (!TextUtils.isEmpty(testReportPregnancy) || !TextUtils.isEmpty(aiDate) || !TextUtils.isEmpty(pregnancyTypePregnancy) || !TextUtils.isEmpty(isPregnant) || !TextUtils.isEmpty(monthsPregnancy) || !TextUtils.isEmpty(aiTypePregnancy) || !TextUtils.isEmpty(aiSchemePregnancy) || !TextUtils.isEmpty(strawNoPregnancy)) {
            mList.add(new TreatmentCheck("Pregnancy Diagnosis", true));

        } else {
            mList.add(new TreatmentCheck("Pregnancy Diagnosis", false));

        }

        //Procedure
        String treatment = etTreatmentView.getText().toString().trim();
        String system = etSystem.getText().toString().trim();

        if (!TextUtils.isEmpty(treatment) || !TextUtils.isEmpty(system)) {
            mList.add(new TreatmentCheck("Procedure", true));

        } else {
            mList.add(new TreatmentCheck("Procedure", false));

        }

        //Other
        if (!TextUtils.isEmpty(etTreatmentOther.getText().toString().trim())) {
            mList.add(new TreatmentCheck("Other", true));
        } else {
            mList.add(new TreatmentCheck("Other", false));

        }

        return mList;

    }

    /**
     * Puts the row title in etTreatment and shows only that row's section; AI, delivery and
     * pregnancy also run their one-time defaults. A title not matched here changes only the text.
     */
    public void onTreatmentSelected(List<TreatmentCheck> mList, int position) {

        String value = mList.get(position).getTitle();

        etTreatment.setText(value);

        switch (value) {
            case "Castration":
                showOnlySection(llCastration);
                break;
            case "Artificial Insemination(AI)":
                showOnlySection(llAI);
                setDefaultAiScheme();
                break;
            case "Operation/Surgery":
                showOnlySection(llSurgery);
                break;
            case "Delivery":
                showOnlySection(llDelivery);
                fillDeliveryFromLastEntry();
                break;
            case "Infertility":
                showOnlySection(llInfertility);
                break;
            case "Pregnancy Diagnosis":
                showOnlySection(llPregnancy);
                fillPregnancyFromLastEntry();
                break;
            case "Procedure":
                showOnlySection(llTreatment);
                break;
            case "Other":
                showOnlySection(llOther);
                break;
        }
    }

    // Clears the fields of the treatment at the given position of the treatment list
    public void clearTreatmentSection(int position) {
        // Recording the position keeps buildTreatmentData from refilling the emptied section from
        // the loaded paper; nothing in this class removes a recorded position, so a cleared
        // section can only be saved again from new input.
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
                // Stored dates are reset along with their text, since buildTreatmentData reads the
                // stored values.
                calfBirthDate = "";
                aiDateDelivery = "";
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
                // Months and expected delivery are cleared but keep their current visibility.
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
            default:
                break;
        }
    }

    /**
     * Runs once per screen: the flag is set before the checks, so if the first attempt finds no
     * stored schemes or a filled field, later picks don't retry. It writes the first stored scheme
     * only into an empty field.
     */
    private void setDefaultAiScheme() {


        if (!aiSchemeDefaultSet) {

            aiSchemeDefaultSet = true;
            if (!TextUtils.isEmpty(app.getDatabase().getAiType()) && TextUtils.isEmpty(etAIScheme.getText().toString())) {
                String iValue = app.getDatabase().getAiType();
                List<String> list = Arrays.asList(iValue.split(";"));
                if (list != null && list.size() > 0) {
                    etAIScheme.setText(list.get(0));
                }
            }


        }
    }

    /**
     * Runs once per screen when a last AI paper exists; the flag is set before parsing, so a key
     * that fails to parse is not tried again.
     */
    private void fillDeliveryFromLastEntry() {


        if (!deliveryDefaultSet && lastAiEntry != null) {
            try {
                deliveryDefaultSet = true;
                // The key is the AI paper's year-month-day visit date, shown as day-month-year, so
                // a key ending -03-05 appears as 05-03-<year>. The stored value and the text are
                // each set only when empty, so a date picked or loaded earlier stays.
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(lastAiEntry.getKey());
                String dto = new SimpleDateFormat("dd-MM-yyyy").format(date);

                if (TextUtils.isEmpty(aiDateDelivery)) {
                    aiDateDelivery = lastAiEntry.getKey();
                }

                if (TextUtils.isEmpty(etAIDateDelivery.getText().toString())) {
                    etAIDateDelivery.setText(dto);
                }


                // AI type, scheme and bull number from that paper replace the delivery AI type,
                // scheme and straw number whenever they are non-empty, even over text the user
                // entered.
                if (!TextUtils.isEmpty(lastAiEntry.getValue())) {
                    try {
                        TreatmentData mTreatmentData = gson.fromJson(lastAiEntry.getValue(), TreatmentData.class);
                        if (mTreatmentData.getArtificialInsemination() != null) {
                            ArtificialInsemination artificialInsemination = mTreatmentData.getArtificialInsemination();
                            if (!TextUtils.isEmpty(artificialInsemination.getaIType())) {
                                etAITypeDelivery.setText(artificialInsemination.getaIType());
                            }


                            if (!TextUtils.isEmpty(artificialInsemination.getScheme())) {
                                etAISchemeDelivery.setText(artificialInsemination.getScheme());

                            }

                            if (!TextUtils.isEmpty(artificialInsemination.getBullNo())) {
                                etStrawNoDelivery.setText(artificialInsemination.getBullNo());
                            }


                        }

                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();

                    }
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Same steps as fillDeliveryFromLastEntry, writing the pregnancy AI date, type, scheme and
     * straw number instead.
     */
    private void fillPregnancyFromLastEntry() {

        if (!pregnancyDefaultSet && lastAiEntry != null) {
            try {
                pregnancyDefaultSet = true;
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(lastAiEntry.getKey());
                String dto = new SimpleDateFormat("dd-MM-yyyy").format(date);

                if (TextUtils.isEmpty(aiDate)) {
                    aiDate = lastAiEntry.getKey();
                }

                if (TextUtils.isEmpty(etAIDate.getText().toString())) {
                    etAIDate.setText(dto);
                }


                if (!TextUtils.isEmpty(lastAiEntry.getValue())) {
                    try {
                        TreatmentData mTreatmentData = gson.fromJson(lastAiEntry.getValue(), TreatmentData.class);
                        if (mTreatmentData.getArtificialInsemination() != null) {
                            ArtificialInsemination artificialInsemination = mTreatmentData.getArtificialInsemination();
                            if (!TextUtils.isEmpty(artificialInsemination.getaIType())) {
                                etAITypePregnancy.setText(artificialInsemination.getaIType());
                            }


                            if (!TextUtils.isEmpty(artificialInsemination.getScheme())) {
                                etAISchemePregnancy.setText(artificialInsemination.getScheme());

                            }

                            if (!TextUtils.isEmpty(artificialInsemination.getBullNo())) {
                                etStrawNoPregnancy.setText(artificialInsemination.getBullNo());
                            }


                        }

                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();

                    }
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // Pregnancy type defaults to "AIPD" whether or not a last AI paper exists; the flag is set
        // only when the default is written, so a field found filled now can still receive it on a
        // later pick.
        if (!pregnancyTypeDefaultSet) {
            if (TextUtils.isEmpty(etTypePregnancy.getText().toString())) {
                pregnancyTypeDefaultSet = true;
                etTypePregnancy.setText("AIPD");
            }
        }

    }

    /**
     * Hides all eight treatment sections and the vaccination block, then shows the one given;
     * hidden sections keep their inputs, and buildTreatmentData reads every one of them.
     */
    private void showOnlySection(View availableSection) {
        llCastration.setVisibility(View.GONE);
        llAI.setVisibility(View.GONE);
        llSurgery.setVisibility(View.GONE);
        llDelivery.setVisibility(View.GONE);
        llInfertility.setVisibility(View.GONE);
        llPregnancy.setVisibility(View.GONE);
        llTreatment.setVisibility(View.GONE);
        llOther.setVisibility(View.GONE);
        llVaccination.setVisibility(View.GONE);

        availableSection.setVisibility(View.VISIBLE);
    }


    /**
     * Wires the pickers for every field in both modes; in view mode lockForViewing later hides
     * several of the triggers.
     */
    private void setupClickListeners() {

        etVisitType.setOnClickListener(this::showVisitTypeDialog);

        btnAddSymptoms.setOnClickListener(this::showSymptomsDialog);

        btnAddInoculation.setOnClickListener(this::showFertilityOptions);

        etSamplesNameCollected.setOnClickListener(this::showSamplesDialog);

        etTreatment.setOnClickListener(this::showTreatmentDialog);

        etNextVisitDate.setOnClickListener(this::showNextVisitDatePicker);

        // Suggestions appear after one typed character.
        etType.setThreshold(1);
        etType.setOnItemClickListener(this::onMedicineSelected);
        // Payment modes are split from the stored semicolon list here, once, and reused on each
        // tap.
        final List<String> paymentMethods = Arrays.asList(app.getDatabase().getPaymentModes().split(";"));
        etPaymentMethod.setOnClickListener(v -> showPaymentMethods(paymentMethods, v));

        etPresentCondition.setOnClickListener(this::showPresentConditionDialog);

        etProcedureCastration.setOnClickListener(this::showProcedureDialog);

        etCalfBDate.setOnClickListener(this::showCalfBirthDatePicker);

        etCalfGender.setOnClickListener(this::showGenderDialog);

        etAIDateDelivery.setOnClickListener(this::showAiDateDeliveryPicker);

        etAITypeDelivery.setOnClickListener(this::showAiTypeDeliveryDialog);

        etAISchemeDelivery.setOnClickListener(this::showAiSchemeDeliveryDialog);

        etMajachiAwastha.setOnClickListener(this::showBodyConditionDialog);

        etAIType.setOnClickListener(this::showAiTypeDialog);

        etAIScheme.setOnClickListener(this::showAiSchemeDialog);

        etSurgeryTypes.setOnClickListener(this::showSurgeryTypes);

        etAIDate.setOnClickListener(this::showAiDatePicker);

        etTypePregnancy.setOnClickListener(this::showPregnancyTypeDialog);

        etIsPregnant.setOnClickListener(this::showPregnancyStatusDialog);

        etExpDeliveryDate.setOnClickListener(this::showExpDeliveryDatePicker);

        etAITypePregnancy.setOnClickListener(this::showAiTypePregnancyDialog);

        etAISchemePregnancy.setOnClickListener(this::showAiSchemePregnancyDialog);


    }

    /**
     * "--" comes first and stores no reminder; the other three each trigger a sample reminder when
     * chosen.
     */
    private void showPresentConditionDialog(View view) {
        MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
        cs.items("--", "Ailing", "Dead", "Recovered");
        cs.itemsCallback((dialog, itemView, position, text) -> onPresentConditionSelected(dialog, itemView, position, text));
        cs.show();
    }

    /**
     * The chosen procedure alone decides whether castration counts as filled.
     */
    private void showProcedureDialog(View view) {
        MaterialDialog.Builder cs = new MaterialDialog.Builder(context);
        cs.items("Closed", "Open");
        cs.itemsCallback((dialog, itemView, position, text) -> onProcedureCastrationSelected(dialog, itemView, position, text));
        cs.show();
    }

    private void onProcedureCastrationSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        etProcedureCastration.setText(text);
    }

    /**
     * No minimum date is set for the delivery AI date.
     */
    private void showAiDateDeliveryPicker(View view) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                (datePicker, i, i1, i2) -> onAiDateDeliverySet(datePicker, i, i1, i2), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Opens the animal photo from the same location loaded into ivAnimProfile in onCreate.
     */
    private void showAnimalPhoto(View view) {
        showFullScreenImage("http://vet-server.example//clinic/animalphotos/" + patient.getAnimalId() + ".jpg");
    }


    /**
     * Locks only in view mode: text fields lose focus and long-click so they can't be typed into
     * or pasted, picker arrows and add buttons are hidden, and Save goes; in edit mode everything
     * stays as onCreate set it.
     */
    private void lockForViewing() {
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
        }
    }


    /**
     * Reads the eight sections in order, validates each, and returns null after a toast on the
     * first failure, which stops saveCasePaper. Every section in the result is non-null: a fresh
     * object from the inputs or, when the inputs are empty and the row wasn't cleared, the section
     * from the loaded paper.
     */
    private TreatmentData buildTreatmentData() {

        List<String> status = new ArrayList<>();

        //Castration
        String procedure = etProcedureCastration.getText().toString().trim();
        // The animal count is always "1"; castration counts as filled only by its procedure.
        Castration castration = new Castration("1", procedure);
        if (TextUtils.isEmpty(procedure)) {
            if (!clearedTreatments.contains(0) && treatmentData != null && treatmentData.getCastration() != null) {
                castration = treatmentData.getCastration();
                status.add("Castration");
            }
        } else {
            status.add("Castration");

        }

        //Artificial Insemination
        String aIType = etAIType.getText().toString().trim();
        String majachiAwastha = etMajachiAwastha.getText().toString().trim();
        String jainendriyachiAwastha = etJainendriyachiAwastha.getText().toString().trim();
        String scheme = etAIScheme.getText().toString().trim();
        String serialNo = etBullNo.getText().toString().trim();
        String tagNumber = etAnimalTagNo.getText().toString().trim();

        //mandatory Check
        if (TextUtils.isEmpty(majachiAwastha) && TextUtils.isEmpty(jainendriyachiAwastha) && TextUtils.isEmpty(serialNo)) {

            //once type, scheme or tag number is given, the other two are needed
            if ((!TextUtils.isEmpty(aIType) || !TextUtils.isEmpty(tagNumber)) && TextUtils.isEmpty(scheme)) {
                AppUtils.showToast(context, "Select AI Scheme");
                return null;
            }

            if ((!TextUtils.isEmpty(scheme) || !TextUtils.isEmpty(tagNumber)) && TextUtils.isEmpty(aIType)) {
                AppUtils.showToast(context, "Select Type of AI");
                return null;
            }

            if ((!TextUtils.isEmpty(scheme) || !TextUtils.isEmpty(aIType)) && TextUtils.isEmpty(tagNumber)) {
                AppUtils.showToast(context, "Enter Animal Tag Number");
                return null;
            }

            //tag number check if available
            if (!TextUtils.isEmpty(tagNumber) && tagNumber.length() < 12) {
                AppUtils.showToast(context, "Animal Tag Number must be 12 digit");
                return null;
            }

        } else {

            //show error message if mandatory missing
            if (TextUtils.isEmpty(aIType)) {
                AppUtils.showToast(context, "Select Type of AI");
                return null;
            }

            if (TextUtils.isEmpty(scheme)) {
                AppUtils.showToast(context, "Select AI Scheme");
                return null;
            }

            if (TextUtils.isEmpty(tagNumber)) {
                AppUtils.showToast(context, "Enter Animal Tag Number");
                return null;
            }

            if (tagNumber.length() < 12) {
                AppUtils.showToast(context, "Animal Tag Number must be 12 digit");
                return null;
            }

        }

        ArtificialInsemination artificialInsemination = new ArtificialInsemination(majachiAwastha, jainendriyachiAwastha, aIType, scheme, serialNo);

        // The tag number is not stored in the AI object and not part of this emptiness test; it
        // only takes part in the checks above.
        if (TextUtils.isEmpty(aIType) && TextUtils.isEmpty(majachiAwastha) && TextUtils.isEmpty(jainendriyachiAwastha) && TextUtils.isEmpty(serialNo) && TextUtils.isEmpty(scheme)) {
            if (!clearedTreatments.contains(1) && treatmentData != null && treatmentData.getArtificialInsemination() != null) {
                artificialInsemination = treatmentData.getArtificialInsemination();
                status.add("Artificial Insemination");
            }
        } else {
            status.add("Artificial Insemination");

        }

        //Surgery
        String surgeryTypes = etSurgeryTypes.getText().toString().trim();
        Surgery surgery = new Surgery(surgeryTypes);
        if (!TextUtils.isEmpty(surgeryTypes)) {
            status.add("Surgery");

        } else {
            if (!clearedTreatments.contains(2) && treatmentData != null && treatmentData.getSurgery() != null) {
                surgery = treatmentData.getSurgery();
                status.add("Surgery");
            }
        }

        //Delivery
        String calfDetails = etCalfDetails.getText().toString().trim();
        String calfGender = etCalfGender.getText().toString().trim();
        // The stored calfBirthDate is used, not the text, so the checks see exactly what a picker,
        // loaded paper or clear left there.
        String calfBDate = calfBirthDate;
        String aiTypeDelivery = etAITypeDelivery.getText().toString().trim();
        String aiSchemeDelivery = etAISchemeDelivery.getText().toString().trim();
        String strawNoDelivery = etStrawNoDelivery.getText().toString().trim();

        // If any of calf details, AI type, scheme or straw number is given, calf gender and birth
        // date are both required; otherwise the two must come together, so gender alone gives
        // "Select Calf Birth Date".
        if (!TextUtils.isEmpty(calfDetails) || !TextUtils.isEmpty(aiTypeDelivery) || !TextUtils.isEmpty(aiSchemeDelivery) || !TextUtils.isEmpty(strawNoDelivery)) {

            if (TextUtils.isEmpty(calfGender)) {
                //show error msg
                AppUtils.showToast(context, "Select Calf Gender");

                return null;
            }

            if (TextUtils.isEmpty(calfBDate)) {
                //show error msg
                AppUtils.showToast(context, "Select Calf Birth Date");

                return null;
            }


        } else {

            if (!TextUtils.isEmpty(calfGender) && TextUtils.isEmpty(calfBDate)) {

                //show error mgs
                AppUtils.showToast(context, "Select Calf Birth Date");

                return null;
            }

            if (!TextUtils.isEmpty(calfBDate) && TextUtils.isEmpty(calfGender)) {
                //show error msg
                AppUtils.showToast(context, "Select Calf Gender");

                return null;

            }

        }

        Delivery delivery = new Delivery(calfDetails, calfGender, calfBDate, aiDateDelivery, aiTypeDelivery, aiSchemeDelivery, strawNoDelivery);
        // The birth date is not in this emptiness test while aiDateDelivery is, so an AI date
        // prefilled by fillDeliveryFromLastEntry alone makes this a new delivery section rather
        // than the loaded one.
        if (TextUtils.isEmpty(calfDetails) && TextUtils.isEmpty(calfGender) && TextUtils.isEmpty(aiDateDelivery) && TextUtils.isEmpty(aiTypeDelivery) && TextUtils.isEmpty(aiSchemeDelivery) && TextUtils.isEmpty(strawNoDelivery)) {
            if (!clearedTreatments.contains(3) && treatmentData != null && treatmentData.getDelivery() != null) {
                delivery = treatmentData.getDelivery();
                status.add("Delivery");

            }
        } else {
            status.add("Delivery");

        }

        //Infertility
        String testReportSexOrgans = etTestReportSexOrgans.getText().toString().trim();
        String effect = etEffect.getText().toString().trim();
        String treatmentSuggested = etTreatmentSuggested.getText().toString().trim();
        Infertility infertility = new Infertility(testReportSexOrgans, effect, treatmentSuggested);
        if (TextUtils.isEmpty(testReportSexOrgans) && TextUtils.isEmpty(effect) && TextUtils.isEmpty(treatmentSuggested)) {
            if (!clearedTreatments.contains(4) && treatmentData != null && treatmentData.getInfertility() != null) {
                infertility = treatmentData.getInfertility();
                status.add("Infertility");
            }
        } else {
            status.add("Infertility");

        }


        //Pregnancy Diagnosis
        String aiDatePregnancy = aiDate;
        String testReportPregnancy = etTestReport.getText().toString().trim();
        String pregnancyTypePregnancy = etTypePregnancy.getText().toString().trim();
        String isPregnant = etIsPregnant.getText().toString().trim();
        String monthsPregnancy = etMonths.getText().toString().trim();
        String expDeliveryDatePregnancy = expDeliveryDate;
        String aiTypePregnancy = etAITypePregnancy.getText().toString().trim();
        String aiSchemePregnancy = etAISchemePregnancy.getText().toString().trim();
        String strawNoPregnancy = etStrawNoPregnancy.getText().toString().trim();

        // With none of test report, status, months, scheme and straw number given, pregnancy type
        // and AI type must come together; once any is given, both are required. The AI date and
        // expected delivery date take no part in these checks.
        if (TextUtils.isEmpty(testReportPregnancy) && TextUtils.isEmpty(isPregnant) && TextUtils.isEmpty(monthsPregnancy) && TextUtils.isEmpty(aiSchemePregnancy) && TextUtils.isEmpty(strawNoPregnancy)) {

            if (!TextUtils.isEmpty(pregnancyTypePregnancy) && TextUtils.isEmpty(aiTypePregnancy)) {
                //show error msg
                AppUtils.showToast(context, "Select Type of AI");

                return null;
            }

            if (!TextUtils.isEmpty(aiTypePregnancy) && TextUtils.isEmpty(pregnancyTypePregnancy)) {
                //show error msg
                AppUtils.showToast(context, "Select Pregnancy Type");
                return null;
            }

        } else{

            if (TextUtils.isEmpty(pregnancyTypePregnancy)) {
                //show error msg
                AppUtils.showToast(context, "Select Pregnancy Type");
                return null;
            }

            if (TextUtils.isEmpty(aiTypePregnancy)) {
                //show error msg
                AppUtils.showToast(context, "Select Type of AI");
                return null;
            }


        }

        // Any non-empty status other than "Is Pregnant" is saved as "No"; populateCasePaper maps
        // both values back to their labels.
        if (!TextUtils.isEmpty(isPregnant)) {
            if (isPregnant.equalsIgnoreCase("Is Pregnant")) {
                isPregnant = "Yes";

            } else {
                isPregnant = "No";

            }
        }

        Pregnancy pregnancy = new Pregnancy(aiDatePregnancy, testReportPregnancy, pregnancyTypePregnancy, isPregnant, monthsPregnancy, expDeliveryDatePregnancy, aiTypePregnancy, aiSchemePregnancy, strawNoPregnancy);
        // Here the stored aiDate and expDeliveryDate count as well, so a prefilled AI date alone
        // yields a new pregnancy section.
        if (TextUtils.isEmpty(aiDate) && TextUtils.isEmpty(testReportPregnancy) && TextUtils.isEmpty(pregnancyTypePregnancy) && TextUtils.isEmpty(isPregnant) && TextUtils.isEmpty(monthsPregnancy) && TextUtils.isEmpty(expDeliveryDatePregnancy) && TextUtils.isEmpty(aiTypePregnancy) && TextUtils.isEmpty(aiSchemePregnancy) && TextUtils.isEmpty(strawNoPregnancy)) {
            if (!clearedTreatments.contains(5) && treatmentData != null && treatmentData.getPregnancy() != null) {
                pregnancy = treatmentData.getPregnancy();
                status.add("Pregnancy");

            }
        } else {
            status.add("Pregnancy");

        }

        //Procedure
        String treatment = etTreatmentView.getText().toString().trim();
        String system = etSystem.getText().toString().trim();
        // A system without procedure text is refused; procedure text alone is accepted.
        if (!TextUtils.isEmpty(system) && TextUtils.isEmpty(treatment)) {
            //show error msg
            AppUtils.showToast(context, "Enter Procedure Details");
            return null;
        }
        Treatment treatmentObj = new Treatment(treatment, system);
        if (TextUtils.isEmpty(treatment) && TextUtils.isEmpty(system)) {
            if (!clearedTreatments.contains(6) && treatmentData != null && treatmentData.getTreatment() != null) {
                treatmentObj = treatmentData.getTreatment();
                status.add("Treatment");
            }
        } else {
            status.add("Treatment");

        }

        //Other
        String treatmentOther = etTreatmentOther.getText().toString().trim();
        Other other = new Other(treatmentOther);
        if (!TextUtils.isEmpty(treatmentOther)) {
            status.add("Other");
        } else {

            if (!clearedTreatments.contains(7) && treatmentData != null && treatmentData.getOther() != null) {
                other = treatmentData.getOther();
                status.add("Other");
            }
        }

        if (status.size() > 0) {

            status.toString().replace("[", "").replace("]", "");

        }

        // The constructor takes the sections in the same order as the picker rows: castration, AI,
        // surgery, delivery, infertility, pregnancy, procedure, other.
        return new TreatmentData(castration, artificialInsemination, surgery, delivery, infertility, pregnancy, treatmentObj, other);

    }

    /**
     * Passes the shown paper's medication id; populateCasePaper wires this for each loaded paper.
     */
    private void openFeedback(Medication medicationData, View v) {
        startActivity(new Intent(context, FeedbackActivity.class).putExtra("medicationid", medicationData.getMedicationId()));
    }

}
