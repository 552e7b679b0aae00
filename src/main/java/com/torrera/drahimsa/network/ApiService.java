package com.torrera.drahimsa.network;

import com.torrera.drahimsa.model.AddAcademicData;
import com.torrera.drahimsa.model.AddMedicineData;
import com.torrera.drahimsa.model.AnimalDataRes;
import com.torrera.drahimsa.model.AnimalOwnerRegResponse;
import com.torrera.drahimsa.model.CommentData;
import com.torrera.drahimsa.model.ProductData;
import com.torrera.drahimsa.model.ResponseData;
import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.model.BranchResponse;
import com.torrera.drahimsa.model.BranchStrawResponse;
import com.torrera.drahimsa.model.CasePaperResponse;
import com.torrera.drahimsa.model.CasePaperSaveResponse;
import com.torrera.drahimsa.model.DewormingResponse;
import com.torrera.drahimsa.model.MedicineDataResponse;
import com.torrera.drahimsa.model.PatientListResponse;
import com.torrera.drahimsa.model.SchemeResponse;
import com.torrera.drahimsa.model.TransactionResponse;
import com.torrera.drahimsa.model.VaccinationResponse;
import com.torrera.drahimsa.model.BenefitResponse;
import com.torrera.drahimsa.model.AdResponse;
import com.torrera.drahimsa.model.AcademicResponse;
import com.torrera.drahimsa.model.AnimalOwnerResponse;
import com.torrera.drahimsa.model.ApplicationResponse;
import com.torrera.drahimsa.model.PatientResponse;
import com.torrera.drahimsa.model.ReminderResponse;

import java.util.Map;

import o.e0;

import r.w.a;
import r.w.d;
import r.w.e;
import r.w.f;
import r.w.l_2;
import r.w.o_2;
import r.w.r_2;
import r.w.u;

/**
 * Each method pairs a path under "/ahimsa/" with a response model. Paths start with "/" and must
 * match the server exactly. Many operations exist twice, under "user" and "farmer", with the same
 * parameter and response types. Changing one side usually needs the matching change on the other.
 */
public interface ApiService {

    /**
     * Login, registration, profile, device and push-registration calls all return UserData.
     * Callers tell the outcome apart from its contents, not from the type.
     */
    @e
    @o_2("/ahimsa/user/login.php")
    r.b<UserData> userLogin(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/userregister.php")
    r.b<UserData> userRegister(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/updateprofile.php")
    r.b<UserData> userUpdateProfile(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/verifydevice.php")
    r.b<UserData> verifyDevice(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/registerpushnotification.php")
    r.b<UserData> userRegisterPushNotification(@d Map<String, String> fieldsValue);

    /**
     * createOrder also returns UserData, not an order-specific model.
     */
    @e
    @o_2("/ahimsa/user/createorder.php")
    r.b<UserData> createOrder(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/allreminders.php")
    r.b<ReminderResponse> getAllReminders(@d Map<String, String> fieldsValue);

    /**
     * This method, userGetAllBranchData, getAllProducts, farmerGetAllBranchData,
     * getAllGovtBenefits and getAllGovtSchemes are the only ones without an argument.
     */
    @f("/ahimsa/user/alllistvalues.php")
    r.b<UserData> getAllListValues();

    @e
    @o_2("/ahimsa/user/allappointments.php")
    r.b<PatientResponse> getAllAppointments(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/alladvertisements.php")
    r.b<AdResponse> userGetAllAdvertisements(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/allacademics.php")
    r.b<AcademicResponse> userGetAllAcademics(@d Map<String, String> fieldsValue);

    @f("/ahimsa/user/allbranchdata.php")
    r.b<BranchResponse> userGetAllBranchData();

    /**
     * The user, farmer and IPD case-paper lists all share CasePaperResponse, so that model must
     * fit all three payloads.
     */
    @e
    @o_2("/ahimsa/user/allcasepapers.php")
    r.b<CasePaperResponse> userGetAllCasePapers(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/farmer/allcasepapers.php")
    r.b<CasePaperResponse> farmerGetAllCasePapers(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/deleteacademiccase.php")
    r.b<ResponseData> userDeleteAcademicCase(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/farmer/addacademiclike.php")
    r.b<ResponseData> farmerAddAcademicLike(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/farmer/removeacademiccomment.php")
    r.b<ResponseData> farmerRemoveAcademicComment(@d Map<String, String> fieldsValue);


    @e
    @o_2("/ahimsa/farmer/academicbookmark.php")
    r.b<ResponseData> farmerAcademicBookmark(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/allapplications.php")
    r.b<ApplicationResponse> getAllApplications(@d Map<String, String> fieldsValue);

    /**
     * Changing an application's status returns UserData, not ApplicationResponse.
     */
    @e
    @o_2("/ahimsa/user/changestatusofapplication.php")
    r.b<UserData> changeStatusOfApplication(@d Map<String, String> fieldsValue);

    @f("/ahimsa/user/allproducts.php")
    r.b<ProductData> getAllProducts();

    @e
    @o_2("/ahimsa/user/addacademic.php")
    r.b<AddAcademicData> userAddAcademic(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/farmer/addacademic.php")
    r.b<AddAcademicData> farmerAddAcademic(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/farmer/userregister.php")
    r.b<UserData> farmerUserRegister(@d Map<String, String> fieldsValue);

    @f("/ahimsa/user/forgetpassword.php")
    r.b<UserData> forgetPassword(@u Map<String, String> fieldsValue);

    /**
     * The Data list in TransactionResponse is null when the server omits it.
     */
    @f("/ahimsa/user/allpayments.php")
    r.b<TransactionResponse> getAllPayments(@u Map<String, String> fieldsValue);

    @f("/ahimsa/user/allpatients.php")
    r.b<PatientListResponse> getAllPatients(@u Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/updateacademic.php")
    r.b<AddAcademicData> userUpdateAcademic(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/farmer/updateacademic.php")
    r.b<AddAcademicData> farmerUpdateAcademic(@d Map<String, String> fieldsValue);

    /**
     * Deleting a deworming or vaccine entry returns ResponseData, not the entry model.
     */
    @e
    @o_2("/ahimsa/user/deletedewormingentry.php")
    r.b<ResponseData> deleteDewormingEntry(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/farmer/deleteacademiccase.php")
    r.b<ResponseData> farmerDeleteAcademicCase(@d Map<String, String> fieldsValue);

    @o_2("/ahimsa/uploadimage.php")
    @l_2
    r.b<UserData> uploadImage(@r_2 Map<String, e0> fieldsValue);

    @e
    @o_2("/ahimsa/user/addanimalowner.php")
    r.b<AnimalOwnerRegResponse> addAnimalOwner(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/updateanimalowner.php")
    r.b<AnimalOwnerRegResponse> updateAnimalOwner(@d Map<String, String> fieldsValue);

    @f("/ahimsa/user/allowners.php")
    r.b<AnimalOwnerResponse> getAllOwners(@u Map<String, String> fieldsValue);

    /**
     * Entry, edit and list calls for vaccines share VaccinationResponse.
     */
    @e
    @o_2("/ahimsa/user/vaccineentry.php")
    r.b<VaccinationResponse> vaccineEntry(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/editvaccineentry.php")
    r.b<VaccinationResponse> editVaccineEntry(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/listvaccineentry.php")
    r.b<VaccinationResponse> listVaccineEntry(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/deletevaccineentry.php")
    r.b<ResponseData> deleteVaccineEntry(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/addmedicine.php")
    r.b<AddMedicineData> addMedicine(@d Map<String, String> fieldsValue);

    @f("/ahimsa/user/allmedicines.php")
    r.b<MedicineDataResponse> getAllMedicines(@u Map<String, String> fieldsValue);

    /**
     * Entry, edit and list calls for deworming share DewormingResponse.
     */
    @e
    @o_2("/ahimsa/user/dewormingentry.php")
    r.b<DewormingResponse> userDewormingEntry(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/editdewormingentry.php")
    r.b<DewormingResponse> editDewormingEntry(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/listdewormingentry.php")
    r.b<DewormingResponse> listDewormingEntry(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/farmer/login.php")
    r.b<UserData> farmerLogin(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/farmer/verifydevice.php")
    r.b<UserData> farmerVerifyDevice(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/farmer/registerpushnotification.php")
    r.b<UserData> farmerRegisterPushNotification(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/farmer/updateprofile.php")
    r.b<UserData> farmerUpdateProfile(@d Map<String, String> fieldsValue);

    @f("/ahimsa/farmer/allbranchdata.php")
    r.b<BranchResponse> farmerGetAllBranchData();

    @e
    @o_2("/ahimsa/farmer/allacademics.php")
    r.b<AcademicResponse> farmerGetAllAcademics(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/farmer/applyforbenefit.php")
    r.b<ResponseData> applyForBenefit(@d Map<String, String> fieldsValue);

    @f("/ahimsa/farmer/allgovtbenefits.php")
    r.b<BenefitResponse> getAllGovtBenefits();

    @f("/ahimsa/farmer/allgovtschemes.php")
    r.b<SchemeResponse> getAllGovtSchemes();

    @e
    @o_2("/ahimsa/farmer/alladvertisements.php")
    r.b<AdResponse> farmerGetAllAdvertisements(@d Map<String, String> fieldsValue);

    /**
     * Adding a comment returns CommentData. Removing one returns ResponseData.
     */
    @e
    @o_2("/ahimsa/farmer/addacademiccomment.php")
    r.b<CommentData> farmerAddAcademicComment(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/farmer/savefeedback.php")
    r.b<UserData> saveFeedback(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/farmer/sendpushnotificationcustomer.php")
    r.b<ResponseData> sendPushNotificationCustomer(@d Map<String, String> fieldsValue);

    @o_2("/ahimsa/user/addanimal.php")
    r.b<AnimalDataRes> addAnimal(@a e0 fieldsValue);

    @o_2("/ahimsa/farmer/addanimal.php")
    r.b<AnimalDataRes> farmerAddAnimal(@a e0 fieldsValue);

    @o_2("/ahimsa/farmer/updateanimal.php")
    r.b<AnimalDataRes> farmerUpdateAnimal(@a e0 fieldsValue);

    @e
    @o_2("/ahimsa/farmer/allanimals.php")
    r.b<AnimalDataRes> getAllAnimals(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/removeacademiccomment.php")
    r.b<ResponseData> userRemoveAcademicComment(@d Map<String, String> fieldsValue);


    @e
    @o_2("/ahimsa/user/academicbookmark.php")
    r.b<ResponseData> userAcademicBookmark(@d Map<String, String> fieldsValue);


    @e
    @o_2("/ahimsa/user/addacademiclike.php")
    r.b<ResponseData> userAddAcademicLike(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/addacademiccomment.php")
    r.b<CommentData> userAddAcademicComment(@d Map<String, String> fieldsValue);

    @o_2("/ahimsa/user/updateanimal.php")
    r.b<AnimalDataRes> userUpdateAnimal(@a e0 fieldsValue);

    /**
     * Both case-paper creation calls decode into CasePaperSaveResponse.
     */
    @e
    @o_2("/ahimsa/user/createcasepaperipd.php")
    r.b<CasePaperSaveResponse> createCasePaperIpd(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/createcasepaper.php")
    r.b<CasePaperSaveResponse> createCasePaper(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/allcasepapersipd.php")
    r.b<CasePaperResponse> getAllCasePapersIpd(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/setappointment.php")
    r.b<UserData> setAppointment(@d Map<String, String> fieldsValue);

    @e
    @o_2("/ahimsa/user/updatebranchlocation.php")
    r.b<UserData> updateBranchLocation(@d Map<String, String> fieldsValue);

    /**
     * This path has an underscore, unlike the others. It must be kept exactly as the server spells
     * it.
     */
    @e
    @o_2("/ahimsa/user/getall_branchstraw.php")
    r.b<BranchStrawResponse> getAllBranchStraw(@d Map<String, String> fieldsValue);

}
