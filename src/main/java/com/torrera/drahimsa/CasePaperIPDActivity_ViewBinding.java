/*
 * Connects the views of CasePaperIPDActivity's layout to that activity's fields, and later
 * disconnects them. The constructor takes the activity and a root view. For each id it finds the
 * matching view under that root, casts it to the field's declared type and stores it on the
 * activity. It then reads one color through the root view's Context. unbind() reverses the work:
 * it drops its own reference to the activity, then sets the same view fields to null in the same
 * order. The constructor needs a root view that already holds every listed id, and unbind() may
 * succeed only once per instance.
 */
package com.torrera.drahimsa;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Because the class implements Unbinder, the owner can keep it as a plain Unbinder and call
 * unbind() at teardown without knowing the field list. Each instance binds exactly one target,
 * given to the constructor, and cannot be pointed at another.
 */
public class CasePaperIPDActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity from the end of construction until unbind(). Afterwards null marks
     * the binding as released, so unbind() can tell a first call from a repeated one.
     */
    private CasePaperIPDActivity target;

    /**
     * source must be a view whose subtree contains every id below, for example the activity's
     * content after setContentView. Each lookup is required: a missing id, or a view that cannot
     * be cast to the requested class, throws IllegalStateException, and the message includes the
     * quoted field description. The assignments run one after another, so fields bound before a
     * failing lookup stay set on the target while later ones stay unassigned.
     */
    public CasePaperIPDActivity_ViewBinding(CasePaperIPDActivity target, View source) {
        // The target is stored before any lookup so that unbind() can reach the same object later.
        // The lookups themselves read only the parameters, so placing this line after them would
        // not change what gets bound.
        this.target = target;

        // The quoted string is used only in the error message when the lookup fails, so a crash
        // names "field 'toolbarTitle'" instead of just a numeric id. The last argument is the
        // class the found view is cast to before assignment.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Layout ids and field names need not match in spelling: R.id.ll_toolbar feeds llToolbar.
        // If an id is renamed in the layout, only the R.id reference here has to change; the
        // description string is text only and does not affect the lookup.
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
        target.btnCreateCasePaper = Utils.findRequiredViewAsType(source, R.id.btnCreateCasePaper, "field 'btnCreateCasePaper'", Button.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.llError, "field 'llError'", LinearLayout.class);
        target.tvOwnerDetails = Utils.findRequiredViewAsType(source, R.id.tvOwnerDetails, "field 'tvOwnerDetails'", TextView.class);
        target.llOwner = Utils.findRequiredViewAsType(source, R.id.llOwner, "field 'llOwner'", LinearLayout.class);
        target.tvAnimal = Utils.findRequiredViewAsType(source, R.id.tvAnimal, "field 'tvAnimal'", TextView.class);
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
        target.ivAnimProfile = Utils.findRequiredViewAsType(source, R.id.ivAnimProfile, "field 'ivAnimProfile'", ImageView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
        // Asking for MaterialEditText means the view declared under etVisitDate must be that class
        // or a subclass of it. If the layout used a plain EditText for this id, binding would fail
        // here with a cast error rather than later when the field is first used.
        target.etVisitDate = Utils.findRequiredViewAsType(source, R.id.etVisitDate, "field 'etVisitDate'", MaterialEditText.class);
        target.etVisitType = Utils.findRequiredViewAsType(source, R.id.etVisitType, "field 'etVisitType'", MaterialEditText.class);
        target.ivVisitType = Utils.findRequiredViewAsType(source, R.id.ivVisitType, "field 'ivVisitType'", ImageView.class);
        target.etSymptoms = Utils.findRequiredViewAsType(source, R.id.etSymptoms, "field 'etSymptoms'", MaterialEditText.class);
        target.etDiagnosis = Utils.findRequiredViewAsType(source, R.id.etDiagnosis, "field 'etDiagnosis'", MaterialEditText.class);
        target.tvMedication = Utils.findRequiredViewAsType(source, R.id.tvMedication, "field 'tvMedication'", TextView.class);
        // Unlike the neighbouring et fields, etType is requested as MaterialAutoCompleteTextView.
        // The layout element for R.id.etType must therefore be that class or a subclass; a
        // MaterialEditText there would fail the cast.
        target.etType = Utils.findRequiredViewAsType(source, R.id.etType, "field 'etType'", MaterialAutoCompleteTextView.class);
        target.tvMedicine = Utils.findRequiredViewAsType(source, R.id.tvMedicine, "field 'tvMedicine'", TextView.class);
        target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tvInstructions, "field 'tvInstructions'", TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
        // Only the reference is assigned; nothing is configured on the RecyclerView here, so its
        // adapter and layout manager are whatever the layout or later code provides.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etTypeInoculation = Utils.findRequiredViewAsType(source, R.id.etTypeInoculation, "field 'etTypeInoculation'", MaterialEditText.class);
        // Each rr RelativeLayout is looked up by its own id, independently of the et field with
        // the same suffix. Binding does not check how the two sit in the view tree, so changing
        // the nesting in the layout leaves this code unaffected as long as both ids remain.
        target.rrTypeInoculation = Utils.findRequiredViewAsType(source, R.id.rrTypeInoculation, "field 'rrTypeInoculation'", RelativeLayout.class);
        target.etTreatment = Utils.findRequiredViewAsType(source, R.id.etTreatment, "field 'etTreatment'", MaterialEditText.class);
        target.rrTreatment = Utils.findRequiredViewAsType(source, R.id.rrTreatment, "field 'rrTreatment'", RelativeLayout.class);
        target.etProcedureCastration = Utils.findRequiredViewAsType(source, R.id.etProcedureCastration, "field 'etProcedureCastration'", MaterialEditText.class);
        target.etMajachiAwastha = Utils.findRequiredViewAsType(source, R.id.etMajachiAwastha, "field 'etMajachiAwastha'", MaterialEditText.class);
        target.etJainendriyachiAwastha = Utils.findRequiredViewAsType(source, R.id.etJainendriyachiAwastha, "field 'etJainendriyachiAwastha'", MaterialEditText.class);
        target.etAIScheme = Utils.findRequiredViewAsType(source, R.id.etAIScheme, "field 'etAIScheme'", MaterialEditText.class);
        target.etBullNo = Utils.findRequiredViewAsType(source, R.id.etBullNo, "field 'etBullNo'", MaterialEditText.class);
        // Buttons are bound as fields only, and no click listener is registered anywhere in this
        // class. Whatever reacts to btnSelectBullNo, or to any other button here, has to be
        // attached to the field after binding.
        target.btnSelectBullNo = Utils.findRequiredViewAsType(source, R.id.btnSelectBullNo, "field 'btnSelectBullNo'", Button.class);
        target.etAnimalTagNo = Utils.findRequiredViewAsType(source, R.id.etAnimalTagNo, "field 'etAnimalTagNo'", MaterialEditText.class);
        target.etSurgeryTypes = Utils.findRequiredViewAsType(source, R.id.etSurgeryTypes, "field 'etSurgeryTypes'", MaterialEditText.class);
        target.etCalfDetails = Utils.findRequiredViewAsType(source, R.id.etCalfDetails, "field 'etCalfDetails'", MaterialEditText.class);
        target.etCalfGender = Utils.findRequiredViewAsType(source, R.id.etCalfGender, "field 'etCalfGender'", MaterialEditText.class);
        target.etCalfBDate = Utils.findRequiredViewAsType(source, R.id.etCalfBDate, "field 'etCalfBDate'", MaterialEditText.class);
        target.etTreatmentSuggested = Utils.findRequiredViewAsType(source, R.id.etTreatmentSuggested, "field 'etTreatmentSuggested'", MaterialEditText.class);
        target.etTestReportSexOrgans = Utils.findRequiredViewAsType(source, R.id.etTestReportSexOrgans, "field 'etTestReportSexOrgans'", MaterialEditText.class);
        target.etEffect = Utils.findRequiredViewAsType(source, R.id.etEffect, "field 'etEffect'", MaterialEditText.class);
        target.etAIDate = Utils.findRequiredViewAsType(source, R.id.etAIDate, "field 'etAIDate'", MaterialEditText.class);
        target.rrAIDate = Utils.findRequiredViewAsType(source, R.id.rrAIDate, "field 'rrAIDate'", RelativeLayout.class);
        target.etTestReport = Utils.findRequiredViewAsType(source, R.id.etTestReport, "field 'etTestReport'", MaterialEditText.class);
        target.etTreatmentView = Utils.findRequiredViewAsType(source, R.id.etTreatmentView, "field 'etTreatmentView'", MaterialEditText.class);
        target.etSystem = Utils.findRequiredViewAsType(source, R.id.etSystem, "field 'etSystem'", MaterialEditText.class);
        target.etTreatmentOther = Utils.findRequiredViewAsType(source, R.id.etTreatmentOther, "field 'etTreatmentOther'", MaterialEditText.class);
        target.etSamplesCollected = Utils.findRequiredViewAsType(source, R.id.etSamplesCollected, "field 'etSamplesCollected'", MaterialEditText.class);
        target.etNextVisitDate = Utils.findRequiredViewAsType(source, R.id.etNextVisitDate, "field 'etNextVisitDate'", MaterialEditText.class);
        target.rrNextVisitDate = Utils.findRequiredViewAsType(source, R.id.rrNextVisitDate, "field 'rrNextVisitDate'", RelativeLayout.class);
        target.etFees = Utils.findRequiredViewAsType(source, R.id.etFees, "field 'etFees'", MaterialEditText.class);
        target.etPaymentMethod = Utils.findRequiredViewAsType(source, R.id.etPaymentMethod, "field 'etPaymentMethod'", MaterialEditText.class);
        target.ivPaymentMethod = Utils.findRequiredViewAsType(source, R.id.ivPaymentMethod, "field 'ivPaymentMethod'", ImageView.class);
        target.rrPaymentMethod = Utils.findRequiredViewAsType(source, R.id.rrPaymentMethod, "field 'rrPaymentMethod'", RelativeLayout.class);
        target.etPresentCondition = Utils.findRequiredViewAsType(source, R.id.etPresentCondition, "field 'etPresentCondition'", MaterialEditText.class);
        target.ivPresentCondition = Utils.findRequiredViewAsType(source, R.id.ivPresentCondition, "field 'ivPresentCondition'", ImageView.class);
        target.rrPresentCondition = Utils.findRequiredViewAsType(source, R.id.rrPresentCondition, "field 'rrPresentCondition'", RelativeLayout.class);
        // Binding assigns references and changes no view state, so visibility, text and images of
        // sections such as llConditionPhoto start as the layout declares them.
        target.llConditionPhoto = Utils.findRequiredViewAsType(source, R.id.llConditionPhoto, "field 'llConditionPhoto'", LinearLayout.class);
        target.ivTempPicture = Utils.findRequiredViewAsType(source, R.id.ivTempPicture, "field 'ivTempPicture'", ImageView.class);
        target.tvTreatment = Utils.findRequiredViewAsType(source, R.id.tvTreatment, "field 'tvTreatment'", TextView.class);
        target.tvCastration = Utils.findRequiredViewAsType(source, R.id.tvCastration, "field 'tvCastration'", TextView.class);
        target.tvNoOfAnimals = Utils.findRequiredViewAsType(source, R.id.tvNoOfAnimals, "field 'tvNoOfAnimals'", TextView.class);
        target.tvProcedureCastration = Utils.findRequiredViewAsType(source, R.id.tvProcedureCastration, "field 'tvProcedureCastration'", TextView.class);
        target.llCastrationData = Utils.findRequiredViewAsType(source, R.id.llCastrationData, "field 'llCastrationData'", LinearLayout.class);
        target.tvAI = Utils.findRequiredViewAsType(source, R.id.tvAI, "field 'tvAI'", TextView.class);
        target.tvMajachiAwastha = Utils.findRequiredViewAsType(source, R.id.tvMajachiAwastha, "field 'tvMajachiAwastha'", TextView.class);
        target.tvJainendriyachiAwastha = Utils.findRequiredViewAsType(source, R.id.tvJainendriyachiAwastha, "field 'tvJainendriyachiAwastha'", TextView.class);
        target.tvScheme = Utils.findRequiredViewAsType(source, R.id.tvScheme, "field 'tvScheme'", TextView.class);
        target.tvStrawNo = Utils.findRequiredViewAsType(source, R.id.tvStrawNo, "field 'tvStrawNo'", TextView.class);
        // Container layouts like llAIData are found by id the same way as leaf views. If such a
        // container is removed from the layout, every lookup for it fails, even when none of its
        // former children are looked up.
        target.llAIData = Utils.findRequiredViewAsType(source, R.id.llAIData, "field 'llAIData'", LinearLayout.class);
        target.tvSurgery = Utils.findRequiredViewAsType(source, R.id.tvSurgery, "field 'tvSurgery'", TextView.class);
        target.tvSurgeryTypes = Utils.findRequiredViewAsType(source, R.id.tvSurgeryTypes, "field 'tvSurgeryTypes'", TextView.class);
        target.llSurgeryData = Utils.findRequiredViewAsType(source, R.id.llSurgeryData, "field 'llSurgeryData'", LinearLayout.class);
        target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tvDelivery, "field 'tvDelivery'", TextView.class);
        target.tvCalfDetails = Utils.findRequiredViewAsType(source, R.id.tvCalfDetails, "field 'tvCalfDetails'", TextView.class);
        target.tvCalfGender = Utils.findRequiredViewAsType(source, R.id.tvCalfGender, "field 'tvCalfGender'", TextView.class);
        target.tvCalfBirthDate = Utils.findRequiredViewAsType(source, R.id.tvCalfBirthDate, "field 'tvCalfBirthDate'", TextView.class);
        target.tvAIDateDelivery = Utils.findRequiredViewAsType(source, R.id.tvAIDateDelivery, "field 'tvAIDateDelivery'", TextView.class);
        target.tvAITypeDelivery = Utils.findRequiredViewAsType(source, R.id.tvAITypeDelivery, "field 'tvAITypeDelivery'", TextView.class);
        target.tvSchemeDelivery = Utils.findRequiredViewAsType(source, R.id.tvSchemeDelivery, "field 'tvSchemeDelivery'", TextView.class);
        target.tvStrawNoDelivery = Utils.findRequiredViewAsType(source, R.id.tvStrawNoDelivery, "field 'tvStrawNoDelivery'", TextView.class);
        target.llDeliveryData = Utils.findRequiredViewAsType(source, R.id.llDeliveryData, "field 'llDeliveryData'", LinearLayout.class);
        target.tvInfertility = Utils.findRequiredViewAsType(source, R.id.tvInfertility, "field 'tvInfertility'", TextView.class);
        target.tvTreatmentSuggested = Utils.findRequiredViewAsType(source, R.id.tvTreatmentSuggested, "field 'tvTreatmentSuggested'", TextView.class);
        target.tvTestReportSexOrgans = Utils.findRequiredViewAsType(source, R.id.tvTestReportSexOrgans, "field 'tvTestReportSexOrgans'", TextView.class);
        target.tvEffect = Utils.findRequiredViewAsType(source, R.id.tvEffect, "field 'tvEffect'", TextView.class);
        target.llInfertilityData = Utils.findRequiredViewAsType(source, R.id.llInfertilityData, "field 'llInfertilityData'", LinearLayout.class);
        target.tvPregnancy = Utils.findRequiredViewAsType(source, R.id.tvPregnancy, "field 'tvPregnancy'", TextView.class);
        target.tvAIDate = Utils.findRequiredViewAsType(source, R.id.tvAIDate, "field 'tvAIDate'", TextView.class);
        target.tvTestReport = Utils.findRequiredViewAsType(source, R.id.tvTestReport, "field 'tvTestReport'", TextView.class);
        target.tvAITypePregnancy = Utils.findRequiredViewAsType(source, R.id.tvAITypePregnancy, "field 'tvAITypePregnancy'", TextView.class);
        target.tvSchemePregnancy = Utils.findRequiredViewAsType(source, R.id.tvSchemePregnancy, "field 'tvSchemePregnancy'", TextView.class);
        target.tvStrawNoPregnancy = Utils.findRequiredViewAsType(source, R.id.tvStrawNoPregnancy, "field 'tvStrawNoPregnancy'", TextView.class);
        // Lookups search the source subtree by id. If the layout repeated an id, findViewById
        // would return the first match it reaches, so only that copy would be bound and the others
        // would have no field.
        target.etTypePregnancy = Utils.findRequiredViewAsType(source, R.id.etTypePregnancy, "field 'etTypePregnancy'", MaterialEditText.class);
        target.etIsPregnant = Utils.findRequiredViewAsType(source, R.id.etIsPregnant, "field 'etIsPregnant'", MaterialEditText.class);
        target.etMonths = Utils.findRequiredViewAsType(source, R.id.etMonths, "field 'etMonths'", MaterialEditText.class);
        target.etExpDeliveryDate = Utils.findRequiredViewAsType(source, R.id.etExpDeliveryDate, "field 'etExpDeliveryDate'", MaterialEditText.class);
        target.llPregnancyData = Utils.findRequiredViewAsType(source, R.id.llPregnancyData, "field 'llPregnancyData'", LinearLayout.class);
        target.tvProcedure = Utils.findRequiredViewAsType(source, R.id.tvProcedure, "field 'tvProcedure'", TextView.class);
        target.tvTreatmentView = Utils.findRequiredViewAsType(source, R.id.tvTreatmentView, "field 'tvTreatmentView'", TextView.class);
        target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tvSystem, "field 'tvSystem'", TextView.class);
        target.llTreatmentData = Utils.findRequiredViewAsType(source, R.id.llTreatmentData, "field 'llTreatmentData'", LinearLayout.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tvOther, "field 'tvOther'", TextView.class);
        target.tvTreatmentOther = Utils.findRequiredViewAsType(source, R.id.tvTreatmentOther, "field 'tvTreatmentOther'", TextView.class);
        target.llOtherData = Utils.findRequiredViewAsType(source, R.id.llOtherData, "field 'llOtherData'", LinearLayout.class);
        target.tvDeliveryDystocia = Utils.findRequiredViewAsType(source, R.id.tvDeliveryDystocia, "field 'tvDeliveryDystocia'", TextView.class);
        // The three action buttons (save, invoice, feedback) are required like every other view. A
        // layout variant that leaves one of them out cannot be bound by this class.
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
        target.btnCreateInvoice = Utils.findRequiredViewAsType(source, R.id.btnCreateInvoice, "field 'btnCreateInvoice'", Button.class);
        target.llForm = Utils.findRequiredViewAsType(source, R.id.llForm, "field 'llForm'", LinearLayout.class);
        target.llCastration = Utils.findRequiredViewAsType(source, R.id.llCastration, "field 'llCastration'", LinearLayout.class);
        target.llAI = Utils.findRequiredViewAsType(source, R.id.llAI, "field 'llAI'", LinearLayout.class);
        target.llSurgery = Utils.findRequiredViewAsType(source, R.id.llSurgery, "field 'llSurgery'", LinearLayout.class);
        target.llDelivery = Utils.findRequiredViewAsType(source, R.id.llDelivery, "field 'llDelivery'", LinearLayout.class);
        target.llInfertility = Utils.findRequiredViewAsType(source, R.id.llInfertility, "field 'llInfertility'", LinearLayout.class);
        target.llPregnancy = Utils.findRequiredViewAsType(source, R.id.llPregnancy, "field 'llPregnancy'", LinearLayout.class);
        target.llTreatment = Utils.findRequiredViewAsType(source, R.id.llTreatment, "field 'llTreatment'", LinearLayout.class);
        target.llVaccination = Utils.findRequiredViewAsType(source, R.id.llVaccination, "field 'llVaccination'", LinearLayout.class);
        target.llOther = Utils.findRequiredViewAsType(source, R.id.llOther, "field 'llOther'", LinearLayout.class);
        target.llAddedTreatments = Utils.findRequiredViewAsType(source, R.id.llAddedTreatments, "field 'llAddedTreatments'", LinearLayout.class);
        // The underscore id iv_add feeds the camel-case field ivAdd, the same pattern as
        // ll_toolbar above.
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.etSamplesNameCollected = Utils.findRequiredViewAsType(source, R.id.etSamplesNameCollected, "field 'etSamplesNameCollected'", MaterialEditText.class);
        target.rrSamplesNameCollected = Utils.findRequiredViewAsType(source, R.id.rrSamplesNameCollected, "field 'rrSamplesNameCollected'", RelativeLayout.class);
        target.ivSamplesNameCollected = Utils.findRequiredViewAsType(source, R.id.ivSamplesNameCollected, "field 'ivSamplesNameCollected'", ImageView.class);
        target.btnAddInoculation = Utils.findRequiredViewAsType(source, R.id.btnAddInoculation, "field 'btnAddInoculation'", Button.class);
        target.etAIType = Utils.findRequiredViewAsType(source, R.id.etAIType, "field 'etAIType'", MaterialEditText.class);
        target.rrAIType = Utils.findRequiredViewAsType(source, R.id.rrAIType, "field 'rrAIType'", RelativeLayout.class);
        target.tvAIType = Utils.findRequiredViewAsType(source, R.id.tvAIType, "field 'tvAIType'", TextView.class);
        target.tvPregnancyType = Utils.findRequiredViewAsType(source, R.id.tvPregnancyType, "field 'tvPregnancyType'", TextView.class);
        target.tvIsPregnant = Utils.findRequiredViewAsType(source, R.id.tvIsPregnant, "field 'tvIsPregnant'", TextView.class);
        target.tvApproxMonths = Utils.findRequiredViewAsType(source, R.id.tvApproxMonths, "field 'tvApproxMonths'", TextView.class);
        target.tvExpDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tvExpDeliveryDate, "field 'tvExpDeliveryDate'", TextView.class);
        target.llApproxMonths = Utils.findRequiredViewAsType(source, R.id.llApproxMonths, "field 'llApproxMonths'", LinearLayout.class);
        target.llExpDeliveryDate = Utils.findRequiredViewAsType(source, R.id.llExpDeliveryDate, "field 'llExpDeliveryDate'", LinearLayout.class);
        // Order among lookups matters only for error reporting. The first missing or mistyped id
        // in this sequence is the one named in the exception, and later problems surface only once
        // it is resolved.
        target.btnSubmitFeedback = Utils.findRequiredViewAsType(source, R.id.btnSubmitFeedback, "field 'btnSubmitFeedback'", Button.class);
        target.btnAddSymptoms = Utils.findRequiredViewAsType(source, R.id.btnAddSymptoms, "field 'btnAddSymptoms'", Button.class);
        target.etAIDateDelivery = Utils.findRequiredViewAsType(source, R.id.etAIDateDelivery, "field 'etAIDateDelivery'", MaterialEditText.class);
        target.etAITypeDelivery = Utils.findRequiredViewAsType(source, R.id.etAITypeDelivery, "field 'etAITypeDelivery'", MaterialEditText.class);
        target.etAISchemeDelivery = Utils.findRequiredViewAsType(source, R.id.etAISchemeDelivery, "field 'etAISchemeDelivery'", MaterialEditText.class);
        target.etStrawNoDelivery = Utils.findRequiredViewAsType(source, R.id.etStrawNoDelivery, "field 'etStrawNoDelivery'", MaterialEditText.class);
        target.etAITypePregnancy = Utils.findRequiredViewAsType(source, R.id.etAITypePregnancy, "field 'etAITypePregnancy'", MaterialEditText.class);
        target.etAISchemePregnancy = Utils.findRequiredViewAsType(source, R.id.etAISchemePregnancy, "field 'etAISchemePregnancy'", MaterialEditText.class);
        // This is the last view lookup. Any new view field needs both a lookup in this list and a
        // matching null reset in unbind(); without the reset, the activity keeps that view
        // referenced after unbinding.
        target.etStrawNoPregnancy = Utils.findRequiredViewAsType(source, R.id.etStrawNoPregnancy, "field 'etStrawNoPregnancy'", MaterialEditText.class);

        // The Context comes from the root view, not the target, so no cast of the activity is
        // needed. Because this runs after every lookup, a missing view fails before any resource
        // is read.
        Context context = source.getContext();
        // The color is resolved once, at binding time, into an int stored on the target. Later
        // theme or configuration changes are reflected only if a new binding is made. unbind()
        // leaves this int in place, because a primitive holds no object reference.
        target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    /**
     * unbind() is the only method that releases what the constructor assigned. It runs
     * synchronously on the caller's thread, and after it returns, every view field listed below
     * reads null on the activity.
     */
    @Override
    public void unbind() {
        // Copying into a local variable lets the method clear this.target right away and still
        // reach the activity to reset its fields.
        CasePaperIPDActivity target = this.target;
        // The first successful call leaves this.target null, so a second call throws here. Callers
        // must invoke unbind() at most once per binding instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the binder's reference first means the binder itself no longer keeps the
        // activity reachable. It also makes any later call fail at the check above.
        this.target = null;

        // Each reset removes the activity's reference to one view, so the view tree is not kept
        // reachable through the activity after teardown. Any code that reads these fields after
        // unbind() gets null, so accesses after that point need a null check or must not happen.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.llToolbar = null;
        target.tvError = null;
        target.btnCreateCasePaper = null;
        target.llError = null;
        target.tvOwnerDetails = null;
        target.llOwner = null;
        target.tvAnimal = null;
        target.ivPicture = null;
        target.ivAnimProfile = null;
        target.tvAge = null;
        target.tvWeight = null;
        target.tvGender = null;
        target.etVisitDate = null;
        target.etVisitType = null;
        target.ivVisitType = null;
        target.etSymptoms = null;
        target.etDiagnosis = null;
        target.tvMedication = null;
        target.etType = null;
        target.tvMedicine = null;
        target.tvInstructions = null;
        target.tvDays = null;
        // Setting the field to null leaves the RecyclerView itself untouched; its adapter and
        // layout manager stay attached to the view, and only the activity's handle to it is
        // removed.
        target.recyclerView = null;
        target.etTypeInoculation = null;
        target.rrTypeInoculation = null;
        target.etTreatment = null;
        target.rrTreatment = null;
        target.etProcedureCastration = null;
        target.etMajachiAwastha = null;
        target.etJainendriyachiAwastha = null;
        target.etAIScheme = null;
        target.etBullNo = null;
        target.btnSelectBullNo = null;
        target.etAnimalTagNo = null;
        target.etSurgeryTypes = null;
        target.etCalfDetails = null;
        target.etCalfGender = null;
        target.etCalfBDate = null;
        target.etTreatmentSuggested = null;
        target.etTestReportSexOrgans = null;
        target.etEffect = null;
        target.etAIDate = null;
        target.rrAIDate = null;
        target.etTestReport = null;
        target.etTreatmentView = null;
        target.etSystem = null;
        target.etTreatmentOther = null;
        target.etSamplesCollected = null;
        target.etNextVisitDate = null;
        target.rrNextVisitDate = null;
        target.etFees = null;
        target.etPaymentMethod = null;
        target.ivPaymentMethod = null;
        target.rrPaymentMethod = null;
        target.etPresentCondition = null;
        target.ivPresentCondition = null;
        target.rrPresentCondition = null;
        target.llConditionPhoto = null;
        target.ivTempPicture = null;
        target.tvTreatment = null;
        target.tvCastration = null;
        target.tvNoOfAnimals = null;
        target.tvProcedureCastration = null;
        target.llCastrationData = null;
        target.tvAI = null;
        target.tvMajachiAwastha = null;
        target.tvJainendriyachiAwastha = null;
        target.tvScheme = null;
        target.tvStrawNo = null;
        target.llAIData = null;
        target.tvSurgery = null;
        target.tvSurgeryTypes = null;
        target.llSurgeryData = null;
        target.tvDelivery = null;
        target.tvCalfDetails = null;
        target.tvCalfGender = null;
        target.tvCalfBirthDate = null;
        target.tvAIDateDelivery = null;
        target.tvAITypeDelivery = null;
        target.tvSchemeDelivery = null;
        target.tvStrawNoDelivery = null;
        target.llDeliveryData = null;
        target.tvInfertility = null;
        target.tvTreatmentSuggested = null;
        target.tvTestReportSexOrgans = null;
        target.tvEffect = null;
        target.llInfertilityData = null;
        target.tvPregnancy = null;
        target.tvAIDate = null;
        target.tvTestReport = null;
        target.tvAITypePregnancy = null;
        target.tvSchemePregnancy = null;
        target.tvStrawNoPregnancy = null;
        target.etTypePregnancy = null;
        target.etIsPregnant = null;
        target.etMonths = null;
        target.etExpDeliveryDate = null;
        target.llPregnancyData = null;
        target.tvProcedure = null;
        target.tvTreatmentView = null;
        target.tvSystem = null;
        target.llTreatmentData = null;
        target.tvOther = null;
        target.tvTreatmentOther = null;
        target.llOtherData = null;
        target.tvDeliveryDystocia = null;
        // Button fields are cleared like the others. Any listeners set on these buttons stay
        // registered on the views, because this method nulls only the fields.
        target.btnSave = null;
        target.btnCreateInvoice = null;
        target.llForm = null;
        target.llCastration = null;
        target.llAI = null;
        target.llSurgery = null;
        target.llDelivery = null;
        target.llInfertility = null;
        target.llPregnancy = null;
        target.llTreatment = null;
        target.llVaccination = null;
        target.llOther = null;
        target.llAddedTreatments = null;
        target.ivAdd = null;
        target.etSamplesNameCollected = null;
        target.rrSamplesNameCollected = null;
        target.ivSamplesNameCollected = null;
        target.btnAddInoculation = null;
        target.etAIType = null;
        target.rrAIType = null;
        target.tvAIType = null;
        target.tvPregnancyType = null;
        target.tvIsPregnant = null;
        target.tvApproxMonths = null;
        target.tvExpDeliveryDate = null;
        target.llApproxMonths = null;
        target.llExpDeliveryDate = null;
        target.btnSubmitFeedback = null;
        target.btnAddSymptoms = null;
        target.etAIDateDelivery = null;
        target.etAITypeDelivery = null;
        target.etAISchemeDelivery = null;
        target.etStrawNoDelivery = null;
        target.etAITypePregnancy = null;
        target.etAISchemePregnancy = null;
        // This is the last reset, mirroring the last lookup in the constructor. The view fields
        // are cleared in the same order they were bound, which makes a missing counterpart easy to
        // spot when the two lists are compared.
        target.etStrawNoPregnancy = null;
    }
}
