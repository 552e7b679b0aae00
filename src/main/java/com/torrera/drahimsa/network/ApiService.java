/*
 * Declares the backend's HTTP endpoints as Retrofit methods, which Retrofit implements in
 * ApiClient.createService. Each method only returns a Call, so nothing is sent until it is
 * enqueued or executed. Many endpoints exist in a user and a farmer form under the /ahimsa/user/
 * and /ahimsa/farmer/ prefixes. Most take a string map: POST methods send it as form fields, and
 * GET methods append it as query parameters. Gson parses each reply into the model class named in
 * its Call.
 */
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

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * Each path starts with '/', so it resolves from the host root and replaces any path in the
     * base URL rather than appending to it. The field map is sent as an
     * application/x-www-form-urlencoded body, one field per entry, and Retrofit rejects a null key
     * or value with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("/ahimsa/user/login.php")
    Call<UserData> userLogin(@FieldMap Map<String, String> fieldsValue);

    /**
     * Returns the same UserData type as login, so one model covers both replies.
     */
    @FormUrlEncoded
    @POST("/ahimsa/user/userregister.php")
    Call<UserData> userRegister(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/updateprofile.php")
    Call<UserData> userUpdateProfile(@FieldMap Map<String, String> fieldsValue);

    /**
     * Has a farmer counterpart, farmerVerifyDevice, with the same form and reply type.
     */
    @FormUrlEncoded
    @POST("/ahimsa/user/verifydevice.php")
    Call<UserData> verifyDevice(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/registerpushnotification.php")
    Call<UserData> userRegisterPushNotification(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/createorder.php")
    Call<UserData> createOrder(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/allreminders.php")
    Call<ReminderResponse> getAllReminders(@FieldMap Map<String, String> fieldsValue);

    /**
     * Takes no parameters, so the GET carries no query string; the reply is read into UserData
     * like the login endpoints.
     */
    @GET("/ahimsa/user/alllistvalues.php")
    Call<UserData> getAllListValues();

    @FormUrlEncoded
    @POST("/ahimsa/user/allappointments.php")
    Call<PatientResponse> getAllAppointments(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/alladvertisements.php")
    Call<AdResponse> userGetAllAdvertisements(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/allacademics.php")
    Call<AcademicResponse> userGetAllAcademics(@FieldMap Map<String, String> fieldsValue);

    /**
     * The user and farmer branch lists both return BranchResponse from parameterless GETs under
     * their own prefixes.
     */
    @GET("/ahimsa/user/allbranchdata.php")
    Call<BranchResponse> userGetAllBranchData();

    @FormUrlEncoded
    @POST("/ahimsa/user/allcasepapers.php")
    Call<CasePaperResponse> userGetAllCasePapers(@FieldMap Map<String, String> fieldsValue);

    /**
     * Farmer variant of the case paper list, parsed into the same CasePaperResponse as the user
     * variant.
     */
    @FormUrlEncoded
    @POST("/ahimsa/farmer/allcasepapers.php")
    Call<CasePaperResponse> farmerGetAllCasePapers(@FieldMap Map<String, String> fieldsValue);

    /**
     * Delete, like, comment removal and bookmark endpoints return the generic ResponseData rather
     * than a model of the changed item.
     */
    @FormUrlEncoded
    @POST("/ahimsa/user/deleteacademiccase.php")
    Call<ResponseData> userDeleteAcademicCase(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/farmer/addacademiclike.php")
    Call<ResponseData> farmerAddAcademicLike(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/farmer/removeacademiccomment.php")
    Call<ResponseData> farmerRemoveAcademicComment(@FieldMap Map<String, String> fieldsValue);


    @FormUrlEncoded
    @POST("/ahimsa/farmer/academicbookmark.php")
    Call<ResponseData> farmerAcademicBookmark(@FieldMap Map<String, String> fieldsValue);

    /**
     * The list is read into ApplicationResponse, but the status change below replies with
     * UserData.
     */
    @FormUrlEncoded
    @POST("/ahimsa/user/allapplications.php")
    Call<ApplicationResponse> getAllApplications(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/changestatusofapplication.php")
    Call<UserData> changeStatusOfApplication(@FieldMap Map<String, String> fieldsValue);

    @GET("/ahimsa/user/allproducts.php")
    Call<ProductData> getAllProducts();

    /**
     * Adding and updating an academic entry, for users and farmers alike, all reply with
     * AddAcademicData.
     */
    @FormUrlEncoded
    @POST("/ahimsa/user/addacademic.php")
    Call<AddAcademicData> userAddAcademic(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/farmer/addacademic.php")
    Call<AddAcademicData> farmerAddAcademic(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/farmer/userregister.php")
    Call<UserData> farmerUserRegister(@FieldMap Map<String, String> fieldsValue);

    /**
     * A GET with a query map, so every entry is URL-encoded into the query string rather than sent
     * in a body.
     */
    @GET("/ahimsa/user/forgetpassword.php")
    Call<UserData> forgetPassword(@QueryMap Map<String, String> fieldsValue);

    /**
     * Payments use a query-map GET and reply with TransactionResponse, whose Data list is null
     * when the key is absent.
     */
    @GET("/ahimsa/user/allpayments.php")
    Call<TransactionResponse> getAllPayments(@QueryMap Map<String, String> fieldsValue);

    @GET("/ahimsa/user/allpatients.php")
    Call<PatientListResponse> getAllPatients(@QueryMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/updateacademic.php")
    Call<AddAcademicData> userUpdateAcademic(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/farmer/updateacademic.php")
    Call<AddAcademicData> farmerUpdateAcademic(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/deletedewormingentry.php")
    Call<ResponseData> deleteDewormingEntry(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/farmer/deleteacademiccase.php")
    Call<ResponseData> farmerDeleteAcademicCase(@FieldMap Map<String, String> fieldsValue);

    /**
     * Multipart POST: each map entry becomes a form part named by its key, and each RequestBody
     * keeps its own content type, so file bodies and plain text values can be mixed in one upload.
     */
    @POST("/ahimsa/uploadimage.php")
    @Multipart
    Call<UserData> uploadImage(@PartMap Map<String, RequestBody> fieldsValue);

    /**
     * Creating and updating an animal owner share AnimalOwnerRegResponse, while the owner list
     * uses AnimalOwnerResponse.
     */
    @FormUrlEncoded
    @POST("/ahimsa/user/addanimalowner.php")
    Call<AnimalOwnerRegResponse> addAnimalOwner(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/updateanimalowner.php")
    Call<AnimalOwnerRegResponse> updateAnimalOwner(@FieldMap Map<String, String> fieldsValue);

    @GET("/ahimsa/user/allowners.php")
    Call<AnimalOwnerResponse> getAllOwners(@QueryMap Map<String, String> fieldsValue);

    /**
     * Creating, editing and listing vaccine entries all reply with VaccinationResponse, whose Data
     * holds VaccinationModel items; only deletion replies with ResponseData.
     */
    @FormUrlEncoded
    @POST("/ahimsa/user/vaccineentry.php")
    Call<VaccinationResponse> vaccineEntry(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/editvaccineentry.php")
    Call<VaccinationResponse> editVaccineEntry(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/listvaccineentry.php")
    Call<VaccinationResponse> listVaccineEntry(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/deletevaccineentry.php")
    Call<ResponseData> deleteVaccineEntry(@FieldMap Map<String, String> fieldsValue);

    /**
     * Adding a medicine is a form POST, while the medicine list is a query-map GET with a
     * different reply type.
     */
    @FormUrlEncoded
    @POST("/ahimsa/user/addmedicine.php")
    Call<AddMedicineData> addMedicine(@FieldMap Map<String, String> fieldsValue);

    @GET("/ahimsa/user/allmedicines.php")
    Call<MedicineDataResponse> getAllMedicines(@QueryMap Map<String, String> fieldsValue);

    /**
     * Deworming create, edit and list mirror the vaccine endpoints and share DewormingResponse.
     */
    @FormUrlEncoded
    @POST("/ahimsa/user/dewormingentry.php")
    Call<DewormingResponse> userDewormingEntry(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/editdewormingentry.php")
    Call<DewormingResponse> editDewormingEntry(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/listdewormingentry.php")
    Call<DewormingResponse> listDewormingEntry(@FieldMap Map<String, String> fieldsValue);

    /**
     * Farmer login and device verification take the same form-field shape as the user endpoints
     * and reply with UserData.
     */
    @FormUrlEncoded
    @POST("/ahimsa/farmer/login.php")
    Call<UserData> farmerLogin(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/farmer/verifydevice.php")
    Call<UserData> farmerVerifyDevice(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/farmer/registerpushnotification.php")
    Call<UserData> farmerRegisterPushNotification(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/farmer/updateprofile.php")
    Call<UserData> farmerUpdateProfile(@FieldMap Map<String, String> fieldsValue);

    /**
     * Parameterless GET, so no query string is sent.
     */
    @GET("/ahimsa/farmer/allbranchdata.php")
    Call<BranchResponse> farmerGetAllBranchData();

    @FormUrlEncoded
    @POST("/ahimsa/farmer/allacademics.php")
    Call<AcademicResponse> farmerGetAllAcademics(@FieldMap Map<String, String> fieldsValue);

    /**
     * Applying for a benefit returns ResponseData; the benefit and scheme lists below are
     * parameterless GETs parsed into BenefitResponse and SchemeResponse.
     */
    @FormUrlEncoded
    @POST("/ahimsa/farmer/applyforbenefit.php")
    Call<ResponseData> applyForBenefit(@FieldMap Map<String, String> fieldsValue);

    @GET("/ahimsa/farmer/allgovtbenefits.php")
    Call<BenefitResponse> getAllGovtBenefits();

    @GET("/ahimsa/farmer/allgovtschemes.php")
    Call<SchemeResponse> getAllGovtSchemes();

    @FormUrlEncoded
    @POST("/ahimsa/farmer/alladvertisements.php")
    Call<AdResponse> farmerGetAllAdvertisements(@FieldMap Map<String, String> fieldsValue);

    /**
     * Adding a comment replies with CommentData, while removing one replies with ResponseData.
     */
    @FormUrlEncoded
    @POST("/ahimsa/farmer/addacademiccomment.php")
    Call<CommentData> farmerAddAcademicComment(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/farmer/savefeedback.php")
    Call<UserData> saveFeedback(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/farmer/sendpushnotificationcustomer.php")
    Call<ResponseData> sendPushNotificationCustomer(@FieldMap Map<String, String> fieldsValue);

    @POST("/ahimsa/user/addanimal.php")
    Call<AnimalDataRes> addAnimal(@Body RequestBody fieldsValue);

    @POST("/ahimsa/farmer/addanimal.php")
    Call<AnimalDataRes> farmerAddAnimal(@Body RequestBody fieldsValue);

    @POST("/ahimsa/farmer/updateanimal.php")
    Call<AnimalDataRes> farmerUpdateAnimal(@Body RequestBody fieldsValue);

    /**
     * Unlike animal add and update, the animal list is a form POST, yet it replies with the same
     * AnimalDataRes type.
     */
    @FormUrlEncoded
    @POST("/ahimsa/farmer/allanimals.php")
    Call<AnimalDataRes> getAllAnimals(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/removeacademiccomment.php")
    Call<ResponseData> userRemoveAcademicComment(@FieldMap Map<String, String> fieldsValue);


    @FormUrlEncoded
    @POST("/ahimsa/user/academicbookmark.php")
    Call<ResponseData> userAcademicBookmark(@FieldMap Map<String, String> fieldsValue);


    @FormUrlEncoded
    @POST("/ahimsa/user/addacademiclike.php")
    Call<ResponseData> userAddAcademicLike(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/addacademiccomment.php")
    Call<CommentData> userAddAcademicComment(@FieldMap Map<String, String> fieldsValue);

    /**
     * User-side animal update, sending a prebuilt RequestBody like the other animal add and update
     * calls.
     */
    @POST("/ahimsa/user/updateanimal.php")
    Call<AnimalDataRes> userUpdateAnimal(@Body RequestBody fieldsValue);

    /**
     * Both case paper creation endpoints, plain and IPD, reply with CasePaperSaveResponse, while
     * their list endpoints reply with CasePaperResponse.
     */
    @FormUrlEncoded
    @POST("/ahimsa/user/createcasepaperipd.php")
    Call<CasePaperSaveResponse> createCasePaperIpd(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/createcasepaper.php")
    Call<CasePaperSaveResponse> createCasePaper(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/allcasepapersipd.php")
    Call<CasePaperResponse> getAllCasePapersIpd(@FieldMap Map<String, String> fieldsValue);

    /**
     * Setting an appointment replies with UserData, while the appointment list replies with
     * PatientResponse.
     */
    @FormUrlEncoded
    @POST("/ahimsa/user/setappointment.php")
    Call<UserData> setAppointment(@FieldMap Map<String, String> fieldsValue);

    @FormUrlEncoded
    @POST("/ahimsa/user/updatebranchlocation.php")
    Call<UserData> updateBranchLocation(@FieldMap Map<String, String> fieldsValue);

    /**
     * Fetched with a form POST and parsed into BranchStrawResponse.
     */
    @FormUrlEncoded
    @POST("/ahimsa/user/getall_branchstraw.php")
    Call<BranchStrawResponse> getAllBranchStraw(@FieldMap Map<String, String> fieldsValue);

}
