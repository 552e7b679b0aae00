/*
 * Connects CasePaperActivity to its layout. The constructor takes the activity and a root view. It
 * finds every view the activity uses by resource id, checks each one's class, and stores it
 * straight into the matching non-private field of the activity. It then resolves one colour from
 * the root view's context. Calls must come in order: construct once for a view tree, let the
 * activity use its fields, then call unbind once. unbind clears all those view fields and the link
 * back to the activity, and a second unbind throws.
 */
package com.torrera.drahimsa;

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
 * Implements Unbinder, so an owner that keeps this object only as an Unbinder can release the
 * views without knowing the activity type. One instance pairs one activity with one view tree.
 */
public class CasePaperActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards. That null is the only signal
   * unbind uses to tell a repeated call from the first one.
   */
  private CasePaperActivity target;

  /**
   * source must be an ancestor of every id looked up below. Lookups go by id through the whole
   * subtree, so nesting depth and visibility do not matter, but a view outside source is never
   * found.
   */
  public CasePaperActivity_ViewBinding(CasePaperActivity target, View source) {
    // Set before any lookup runs. If a later lookup throws, the fields already assigned stay set
    // on the activity, but this binding is never returned, so nothing can unbind them.
    this.target = target;

    // Each call finds the view with the given id under source and casts it to the class given. A
    // missing view, or one of another class, makes it throw IllegalStateException. The quoted
    // field text only labels the field in that message. The returned type follows the class
    // argument, so it must be assignable to the field's declared type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The id is ll_toolbar while the field is llToolbar. The mapping rests only on the id
    // argument, not on any naming rule, so renaming the id in the layout means editing this line
    // too.
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    // The error text, its container and the create button are required like every other view. They
    // must exist in the layout at all times, even when the activity does not show them, or binding
    // fails.
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.btnCreateCasePaper = Utils.findRequiredViewAsType(source, R.id.btnCreateCasePaper, "field 'btnCreateCasePaper'", Button.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.llError, "field 'llError'", LinearLayout.class);
    // Summary views are bound as plain TextView and ImageView. The inputs from etVisitDate on are
    // bound as MaterialEditText, and that class argument decides which methods the activity can
    // call on each field without a cast.
    target.tvOwnerDetails = Utils.findRequiredViewAsType(source, R.id.tvOwnerDetails, "field 'tvOwnerDetails'", TextView.class);
    target.llOwner = Utils.findRequiredViewAsType(source, R.id.llOwner, "field 'llOwner'", LinearLayout.class);
    target.tvAnimal = Utils.findRequiredViewAsType(source, R.id.tvAnimal, "field 'tvAnimal'", TextView.class);
    // ivPicture and ivAnimProfile are two distinct lookups with two ids. Swapping the ids in the
    // layout would not fail here, since both have the same class; it would only swap which field
    // points at which image.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    target.ivAnimProfile = Utils.findRequiredViewAsType(source, R.id.ivAnimProfile, "field 'ivAnimProfile'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    // Several inputs come with an iv or rr partner, such as visit type with ivVisitType. Each
    // partner is a separate required lookup, so removing either half from the layout breaks
    // binding.
    target.etVisitDate = Utils.findRequiredViewAsType(source, R.id.etVisitDate, "field 'etVisitDate'", MaterialEditText.class);
    target.etVisitType = Utils.findRequiredViewAsType(source, R.id.etVisitType, "field 'etVisitType'", MaterialEditText.class);
    target.ivVisitType = Utils.findRequiredViewAsType(source, R.id.ivVisitType, "field 'ivVisitType'", ImageView.class);
    target.etSymptoms = Utils.findRequiredViewAsType(source, R.id.etSymptoms, "field 'etSymptoms'", MaterialEditText.class);
    target.etDiagnosis = Utils.findRequiredViewAsType(source, R.id.etDiagnosis, "field 'etDiagnosis'", MaterialEditText.class);
    target.tvMedication = Utils.findRequiredViewAsType(source, R.id.tvMedication, "field 'tvMedication'", TextView.class);
    // etType is the only input looked up as MaterialAutoCompleteTextView; every other et field
    // here is looked up as MaterialEditText. The layout element with this id must therefore be of
    // that class, or the cast check throws.
    target.etType = Utils.findRequiredViewAsType(source, R.id.etType, "field 'etType'", MaterialAutoCompleteTextView.class);
    target.tvMedicine = Utils.findRequiredViewAsType(source, R.id.tvMedicine, "field 'tvMedicine'", TextView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tvInstructions, "field 'tvInstructions'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
    // Only the view is found and stored. This binding sets no adapter or layout manager, so the
    // activity has to supply both before the list can show rows.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // An input and its RelativeLayout wrapper, such as etTypeInoculation and rrTypeInoculation,
    // are bound as two fields. The activity can then act on the wrapper and on the text field
    // independently.
    target.etTypeInoculation = Utils.findRequiredViewAsType(source, R.id.etTypeInoculation, "field 'etTypeInoculation'", MaterialEditText.class);
    target.rrTypeInoculation = Utils.findRequiredViewAsType(source, R.id.rrTypeInoculation, "field 'rrTypeInoculation'", RelativeLayout.class);
    target.etTreatment = Utils.findRequiredViewAsType(source, R.id.etTreatment, "field 'etTreatment'", MaterialEditText.class);
    target.rrTreatment = Utils.findRequiredViewAsType(source, R.id.rrTreatment, "field 'rrTreatment'", RelativeLayout.class);
    // Field names such as etMajachiAwastha and etJainendriyachiAwastha are bound exactly as
    // written. Their ids match the field names character for character, so a spelling change on
    // either side must be mirrored.
    target.etProcedureCastration = Utils.findRequiredViewAsType(source, R.id.etProcedureCastration, "field 'etProcedureCastration'", MaterialEditText.class);
    target.etMajachiAwastha = Utils.findRequiredViewAsType(source, R.id.etMajachiAwastha, "field 'etMajachiAwastha'", MaterialEditText.class);
    target.etJainendriyachiAwastha = Utils.findRequiredViewAsType(source, R.id.etJainendriyachiAwastha, "field 'etJainendriyachiAwastha'", MaterialEditText.class);
    target.etAIScheme = Utils.findRequiredViewAsType(source, R.id.etAIScheme, "field 'etAIScheme'", MaterialEditText.class);
    target.etBullNo = Utils.findRequiredViewAsType(source, R.id.etBullNo, "field 'etBullNo'", MaterialEditText.class);
    // Buttons are only found and stored; no click listener is attached in this class. Any handler
    // for btnSelectBullNo or the other buttons has to be set by the activity itself.
    target.btnSelectBullNo = Utils.findRequiredViewAsType(source, R.id.btnSelectBullNo, "field 'btnSelectBullNo'", Button.class);
    target.etAnimalTagNo = Utils.findRequiredViewAsType(source, R.id.etAnimalTagNo, "field 'etAnimalTagNo'", MaterialEditText.class);
    target.etSurgeryTypes = Utils.findRequiredViewAsType(source, R.id.etSurgeryTypes, "field 'etSurgeryTypes'", MaterialEditText.class);
    target.etCalfDetails = Utils.findRequiredViewAsType(source, R.id.etCalfDetails, "field 'etCalfDetails'", MaterialEditText.class);
    target.etCalfGender = Utils.findRequiredViewAsType(source, R.id.etCalfGender, "field 'etCalfGender'", MaterialEditText.class);
    target.etCalfBDate = Utils.findRequiredViewAsType(source, R.id.etCalfBDate, "field 'etCalfBDate'", MaterialEditText.class);
    target.etTreatmentSuggested = Utils.findRequiredViewAsType(source, R.id.etTreatmentSuggested, "field 'etTreatmentSuggested'", MaterialEditText.class);
    target.etTestReportSexOrgans = Utils.findRequiredViewAsType(source, R.id.etTestReportSexOrgans, "field 'etTestReportSexOrgans'", MaterialEditText.class);
    target.etEffect = Utils.findRequiredViewAsType(source, R.id.etEffect, "field 'etEffect'", MaterialEditText.class);
    // etAIDate is a different view from etAIDateDelivery, which is bound further down. The two are
    // looked up by separate ids and never share a field.
    target.etAIDate = Utils.findRequiredViewAsType(source, R.id.etAIDate, "field 'etAIDate'", MaterialEditText.class);
    target.rrAIDate = Utils.findRequiredViewAsType(source, R.id.rrAIDate, "field 'rrAIDate'", RelativeLayout.class);
    // The pregnancy inputs each have their own id. A layout that reuses one id for two of them
    // would make both fields point at the first match findViewById returns.
    target.etTestReport = Utils.findRequiredViewAsType(source, R.id.etTestReport, "field 'etTestReport'", MaterialEditText.class);
    target.etTypePregnancy = Utils.findRequiredViewAsType(source, R.id.etTypePregnancy, "field 'etTypePregnancy'", MaterialEditText.class);
    target.etIsPregnant = Utils.findRequiredViewAsType(source, R.id.etIsPregnant, "field 'etIsPregnant'", MaterialEditText.class);
    target.etTreatmentView = Utils.findRequiredViewAsType(source, R.id.etTreatmentView, "field 'etTreatmentView'", MaterialEditText.class);
    target.etSystem = Utils.findRequiredViewAsType(source, R.id.etSystem, "field 'etSystem'", MaterialEditText.class);
    target.etTreatmentOther = Utils.findRequiredViewAsType(source, R.id.etTreatmentOther, "field 'etTreatmentOther'", MaterialEditText.class);
    target.etSamplesCollected = Utils.findRequiredViewAsType(source, R.id.etSamplesCollected, "field 'etSamplesCollected'", MaterialEditText.class);
    // etNextVisitDate and its wrapper rrNextVisitDate follow the same input-plus-wrapper pattern
    // as the AI date. Both must be present for binding to succeed.
    target.etNextVisitDate = Utils.findRequiredViewAsType(source, R.id.etNextVisitDate, "field 'etNextVisitDate'", MaterialEditText.class);
    target.rrNextVisitDate = Utils.findRequiredViewAsType(source, R.id.rrNextVisitDate, "field 'rrNextVisitDate'", RelativeLayout.class);
    // etFees sits beside the payment method trio of input, icon and wrapper. Each of the four is
    // required on its own.
    target.etFees = Utils.findRequiredViewAsType(source, R.id.etFees, "field 'etFees'", MaterialEditText.class);
    target.etPaymentMethod = Utils.findRequiredViewAsType(source, R.id.etPaymentMethod, "field 'etPaymentMethod'", MaterialEditText.class);
    target.ivPaymentMethod = Utils.findRequiredViewAsType(source, R.id.ivPaymentMethod, "field 'ivPaymentMethod'", ImageView.class);
    target.rrPaymentMethod = Utils.findRequiredViewAsType(source, R.id.rrPaymentMethod, "field 'rrPaymentMethod'", RelativeLayout.class);
    target.etPresentCondition = Utils.findRequiredViewAsType(source, R.id.etPresentCondition, "field 'etPresentCondition'", MaterialEditText.class);
    target.ivPresentCondition = Utils.findRequiredViewAsType(source, R.id.ivPresentCondition, "field 'ivPresentCondition'", ImageView.class);
    target.rrPresentCondition = Utils.findRequiredViewAsType(source, R.id.rrPresentCondition, "field 'rrPresentCondition'", RelativeLayout.class);
    // llConditionPhoto and ivTempPicture are bound independently. Keeping the image inside the
    // container in the layout is not checked here; only the ids are.
    target.llConditionPhoto = Utils.findRequiredViewAsType(source, R.id.llConditionPhoto, "field 'llConditionPhoto'", LinearLayout.class);
    target.ivTempPicture = Utils.findRequiredViewAsType(source, R.id.ivTempPicture, "field 'ivTempPicture'", ImageView.class);
    // From here on, a title TextView, detail views and an llXxxData container are bound for each
    // section. Each llXxxData field, for example llCastrationData, is a separate view from the
    // llXxx container bound further down, such as llCastration.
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
    target.llAIData = Utils.findRequiredViewAsType(source, R.id.llAIData, "field 'llAIData'", LinearLayout.class);
    target.tvSurgery = Utils.findRequiredViewAsType(source, R.id.tvSurgery, "field 'tvSurgery'", TextView.class);
    target.tvSurgeryTypes = Utils.findRequiredViewAsType(source, R.id.tvSurgeryTypes, "field 'tvSurgeryTypes'", TextView.class);
    target.llSurgeryData = Utils.findRequiredViewAsType(source, R.id.llSurgeryData, "field 'llSurgeryData'", LinearLayout.class);
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tvDelivery, "field 'tvDelivery'", TextView.class);
    target.tvCalfDetails = Utils.findRequiredViewAsType(source, R.id.tvCalfDetails, "field 'tvCalfDetails'", TextView.class);
    target.tvCalfGender = Utils.findRequiredViewAsType(source, R.id.tvCalfGender, "field 'tvCalfGender'", TextView.class);
    target.tvCalfBirthDate = Utils.findRequiredViewAsType(source, R.id.tvCalfBirthDate, "field 'tvCalfBirthDate'", TextView.class);
    // These delivery TextViews are separate from the delivery inputs bound near the end, for
    // example tvAIDateDelivery against etAIDateDelivery. Reading one never reflects the other
    // unless the activity copies the value.
    target.tvAIDateDelivery = Utils.findRequiredViewAsType(source, R.id.tvAIDateDelivery, "field 'tvAIDateDelivery'", TextView.class);
    target.tvAITypeDelivery = Utils.findRequiredViewAsType(source, R.id.tvAITypeDelivery, "field 'tvAITypeDelivery'", TextView.class);
    target.tvSchemeDelivery = Utils.findRequiredViewAsType(source, R.id.tvSchemeDelivery, "field 'tvSchemeDelivery'", TextView.class);
    target.tvStrawNoDelivery = Utils.findRequiredViewAsType(source, R.id.tvStrawNoDelivery, "field 'tvStrawNoDelivery'", TextView.class);
    target.llDeliveryData = Utils.findRequiredViewAsType(source, R.id.llDeliveryData, "field 'llDeliveryData'", LinearLayout.class);
    // The infertility and pregnancy display groups follow the same title, details and container
    // pattern. Their containers are llInfertilityData and llPregnancyData.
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
    // Two MaterialEditText inputs sit among the pregnancy display views. Lookups run top to bottom
    // and the first failure stops the rest. If etMonths and llPregnancyData were both missing, the
    // exception would name etMonths, and llPregnancyData would never be tried.
    target.etMonths = Utils.findRequiredViewAsType(source, R.id.etMonths, "field 'etMonths'", MaterialEditText.class);
    target.etExpDeliveryDate = Utils.findRequiredViewAsType(source, R.id.etExpDeliveryDate, "field 'etExpDeliveryDate'", MaterialEditText.class);
    target.llPregnancyData = Utils.findRequiredViewAsType(source, R.id.llPregnancyData, "field 'llPregnancyData'", LinearLayout.class);
    // The treatment and other display groups close the section list. tvDeliveryDystocia stands
    // alone, with no container of its own bound next to it.
    target.tvProcedure = Utils.findRequiredViewAsType(source, R.id.tvProcedure, "field 'tvProcedure'", TextView.class);
    target.tvTreatmentView = Utils.findRequiredViewAsType(source, R.id.tvTreatmentView, "field 'tvTreatmentView'", TextView.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tvSystem, "field 'tvSystem'", TextView.class);
    target.llTreatmentData = Utils.findRequiredViewAsType(source, R.id.llTreatmentData, "field 'llTreatmentData'", LinearLayout.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tvOther, "field 'tvOther'", TextView.class);
    target.tvTreatmentOther = Utils.findRequiredViewAsType(source, R.id.tvTreatmentOther, "field 'tvTreatmentOther'", TextView.class);
    target.llOtherData = Utils.findRequiredViewAsType(source, R.id.llOtherData, "field 'llOtherData'", LinearLayout.class);
    target.tvDeliveryDystocia = Utils.findRequiredViewAsType(source, R.id.tvDeliveryDystocia, "field 'tvDeliveryDystocia'", TextView.class);
    // The action buttons and llForm are plain lookups. Enabling, hiding or wiring them is left
    // entirely to the activity.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.btnCreateInvoice = Utils.findRequiredViewAsType(source, R.id.btnCreateInvoice, "field 'btnCreateInvoice'", Button.class);
    // llForm is followed by nine section containers, from llCastration to llOther. llVaccination
    // is the only one of them without a matching llXxxData container in this class.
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
    // llAddedTreatments is bound as a LinearLayout, so the activity can only add children to it
    // through that type's methods unless it casts.
    target.llAddedTreatments = Utils.findRequiredViewAsType(source, R.id.llAddedTreatments, "field 'llAddedTreatments'", LinearLayout.class);
    // The id is iv_add, with an underscore, while the field is ivAdd. As with ll_toolbar, the
    // explicit id is all that links them.
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.etSamplesNameCollected = Utils.findRequiredViewAsType(source, R.id.etSamplesNameCollected, "field 'etSamplesNameCollected'", MaterialEditText.class);
    target.rrSamplesNameCollected = Utils.findRequiredViewAsType(source, R.id.rrSamplesNameCollected, "field 'rrSamplesNameCollected'", RelativeLayout.class);
    target.ivSamplesNameCollected = Utils.findRequiredViewAsType(source, R.id.ivSamplesNameCollected, "field 'ivSamplesNameCollected'", ImageView.class);
    // btnAddInoculation, like every other button, is only stored; no listener is set here.
    target.btnAddInoculation = Utils.findRequiredViewAsType(source, R.id.btnAddInoculation, "field 'btnAddInoculation'", Button.class);
    // etAIType and rrAIType follow the input-plus-wrapper pattern. tvAIType is the matching
    // display text, bound as a separate view.
    target.etAIType = Utils.findRequiredViewAsType(source, R.id.etAIType, "field 'etAIType'", MaterialEditText.class);
    target.rrAIType = Utils.findRequiredViewAsType(source, R.id.rrAIType, "field 'rrAIType'", RelativeLayout.class);
    target.tvAIType = Utils.findRequiredViewAsType(source, R.id.tvAIType, "field 'tvAIType'", TextView.class);
    // llApproxMonths and llExpDeliveryDate are containers separate from the etMonths and
    // etExpDeliveryDate inputs bound earlier. The activity can therefore act on a row's container
    // and its input separately.
    target.tvPregnancyType = Utils.findRequiredViewAsType(source, R.id.tvPregnancyType, "field 'tvPregnancyType'", TextView.class);
    target.tvIsPregnant = Utils.findRequiredViewAsType(source, R.id.tvIsPregnant, "field 'tvIsPregnant'", TextView.class);
    target.tvApproxMonths = Utils.findRequiredViewAsType(source, R.id.tvApproxMonths, "field 'tvApproxMonths'", TextView.class);
    target.tvExpDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tvExpDeliveryDate, "field 'tvExpDeliveryDate'", TextView.class);
    target.llApproxMonths = Utils.findRequiredViewAsType(source, R.id.llApproxMonths, "field 'llApproxMonths'", LinearLayout.class);
    target.llExpDeliveryDate = Utils.findRequiredViewAsType(source, R.id.llExpDeliveryDate, "field 'llExpDeliveryDate'", LinearLayout.class);
    target.btnSubmitFeedback = Utils.findRequiredViewAsType(source, R.id.btnSubmitFeedback, "field 'btnSubmitFeedback'", Button.class);
    target.btnAddSymptoms = Utils.findRequiredViewAsType(source, R.id.btnAddSymptoms, "field 'btnAddSymptoms'", Button.class);
    // These four delivery inputs mirror the delivery display TextViews bound earlier. Each pair
    // has two ids and two fields.
    target.etAIDateDelivery = Utils.findRequiredViewAsType(source, R.id.etAIDateDelivery, "field 'etAIDateDelivery'", MaterialEditText.class);
    target.etAITypeDelivery = Utils.findRequiredViewAsType(source, R.id.etAITypeDelivery, "field 'etAITypeDelivery'", MaterialEditText.class);
    target.etAISchemeDelivery = Utils.findRequiredViewAsType(source, R.id.etAISchemeDelivery, "field 'etAISchemeDelivery'", MaterialEditText.class);
    target.etStrawNoDelivery = Utils.findRequiredViewAsType(source, R.id.etStrawNoDelivery, "field 'etStrawNoDelivery'", MaterialEditText.class);
    // The pregnancy AI inputs cover type, scheme and straw number. Unlike the delivery group,
    // there is no separate pregnancy AI date input here.
    target.etAITypePregnancy = Utils.findRequiredViewAsType(source, R.id.etAITypePregnancy, "field 'etAITypePregnancy'", MaterialEditText.class);
    target.etAISchemePregnancy = Utils.findRequiredViewAsType(source, R.id.etAISchemePregnancy, "field 'etAISchemePregnancy'", MaterialEditText.class);
    target.etStrawNoPregnancy = Utils.findRequiredViewAsType(source, R.id.etStrawNoPregnancy, "field 'etStrawNoPregnancy'", MaterialEditText.class);
    // Resolved once, at bind time, from the source view's context, as a packed ARGB int.
    // ContextCompat chooses the theme-aware lookup on newer platforms. A theme change after
    // binding is not reflected. This is the only non-view field set, and an int cannot be nulled,
    // so unbind leaves it as is.
    target.colorPrimary = ContextCompat.getColor(source.getContext(), R.color.colorPrimary);
  }

  /**
   * Call at most once, after the activity is finished with its views. Afterwards every bound field
   * reads null, so any activity code that touches a view later fails with NullPointerException.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared before the views are. The local keeps the
    // activity reachable for the rest of this method.
    CasePaperActivity target = this.target;
    // On a second call the field is already null, so this throws instead of running the clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops holding the activity from this point on, before any view
    // field is touched.
    this.target = null;

    // The 144 assignments here mirror the 144 lookups in the constructor: same fields, same order.
    // A field added to one list must be added to the other, or it keeps its view after unbind.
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
    target.etTypePregnancy = null;
    target.etIsPregnant = null;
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
    // Only the activity's references are dropped. Listeners or state set on the button objects
    // stay on those objects and are not removed here.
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
    // This is the last view field cleared; colorPrimary is not reset here, so it still holds its
    // colour after unbind.
    target.etStrawNoPregnancy = null;
  }
}
