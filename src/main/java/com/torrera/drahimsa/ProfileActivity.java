/*
 * Shows and edits the logged-in doctor's profile. onCreate fills the form from the locally stored
 * user Data and loads the remote picture with caching turned off. Tapping the picture opens a
 * source dialog; the chosen camera or gallery picker is kept in a field so onActivityResult can
 * hand its result back, and the chosen image is compressed, Base64-encoded and uploaded. Submit
 * checks the fields in order and posts the profile; on a 200 response it writes a summary to
 * Firebase under "Users", refreshes the stored user and user list, and finishes. A separate
 * one-fix location request sends the branch coordinates on their own.
 */
package com.torrera.drahimsa;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.torrera.drahimsa.model.Data;
import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.network.ApiClient.ApiCallback;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import id.zelory.compressor.Compressor;

import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The fields app, context and connectivity used throughout come from BaseActivity, since none is
 * declared here.
 */
public class ProfileActivity extends BaseActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.etFullName)
    MaterialEditText etFullName;
    @BindView(R.id.etDesignation)
    MaterialEditText etDesignation;
    @BindView(R.id.etEmail)
    MaterialEditText etEmail;
    @BindView(R.id.etMobile)
    MaterialEditText etMobile;
    @BindView(R.id.etBirthDate)
    MaterialEditText etBirthDate;
    @BindView(R.id.etPassword)
    MaterialEditText etPassword;
    @BindView(R.id.etConfPassword)
    MaterialEditText etConfPassword;
    @BindView(R.id.ivPicture)
    CircleImageView ivPicture;
    @BindView(R.id.rrPicture)
    RelativeLayout rrPicture;
    @BindView(R.id.etDistrict)
    MaterialEditText etDistrict;
    @BindView(R.id.etBlockName)
    MaterialEditText etBlockName;
    @BindView(R.id.etBranchName)
    MaterialEditText etBranchName;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.etPincode)
    MaterialEditText etPincode;
    @BindView(R.id.etCenterType)
    MaterialEditText etCenterType;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rrDistrict)
    RelativeLayout rrDistrict;
    @BindView(R.id.rrDesignation)
    RelativeLayout rrDesignation;
    @BindView(R.id.rrBirthDate)
    RelativeLayout rrBirthDate;

    /**
     * Both pickers are held in fields so that onActivityResult can give the returned Intent to the
     * same instance that started the request. Each stays null until the user picks that source,
     * which is why onActivityResult checks for null first.
     */
    private ImagePicker galleryPicker;
    private CameraImagePicker cameraPicker;
    /**
     * Set from the first chosen image; imagePath is the path that is shown in ivPicture and passed
     * to uploadProfilePicture.
     */
    String imagePath;
    String imageFileName;
    /**
     * Holds the birth date in year-month-day form with zero padding for the server, apart from the
     * text shown in etBirthDate. It stays "" until a usable stored date is loaded or a date is
     * picked, so submit then sends an empty birthdate.
     */
    private String birthDate = "";

    @Override
    protected int getLayoutId() {
        // Layout resource whose view ids the @BindView fields above refer to.
        return R.layout.activity_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);

        // The action bar exists because the toolbar was just installed. Its own title is hidden
        // because toolbarTitle shows the screen name instead.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.toolbarTitle.setText("Profile");

        // When the stored user has no Data, the whole block is skipped: the form stays empty, no
        // picture is loaded and tapping the picture does nothing.
        Data data = app.getDatabase().getLoggedInUser().getData();

        if (data != null) {
            etFullName.setText(AppUtils.nullToEmpty(data.getFullName()));
            etDesignation.setText(AppUtils.nullToEmpty(data.getDesignation()));
            etMobile.setText(AppUtils.nullToEmpty(data.getMobile()));
            etEmail.setText(AppUtils.nullToEmpty(data.getEmail()));

            // "0000-00-00" counts as no date. The field stays blank and birthDate stays "" rather
            // than passing the placeholder to formatDate.
            if (!TextUtils.isEmpty(data.getBirthDate()) && !data.getBirthDate().equals("0000-00-00")) {
                birthDate = AppUtils.nullToEmpty(data.getBirthDate());
                etBirthDate.setText(AppUtils.nullToEmpty(AppUtils.formatDate(data.getBirthDate())));
            }
            // Both password fields get the same stored value, so they start out equal.
            etPassword.setText(AppUtils.nullToEmpty(data.getPassword()));
            etConfPassword.setText(AppUtils.nullToEmpty(data.getPassword()));
            etCenterType.setText(AppUtils.nullToEmpty(data.getCentre_type()));

            // The picture click listener is attached only when user data exists, because the
            // upload later reads the doctor id from it.
            rrPicture.setOnClickListener(this::onPictureClick);

            // The picture is fetched by the doctor id with a .jpg suffix. This is the same name
            // that uploadProfilePicture sends as imageName.
            GlideRequestBuilder<Drawable> builder = GlideProvider.getRequestManager(context).load("http://images.example//app/profilepics/" + app.getDatabase().getLoggedInUser().getData().getDoctorId() + ".jpg");
            // Memory and disk caching are both off, so a picture uploaded again under the same
            // name is fetched fresh instead of an older cached copy.
            builder.skipMemoryCache(true);
            builder.diskCacheStrategy(DiskCacheStrategy.NONE);
            builder.into(ivPicture);
        }
    }

    private void onPictureClick(View v) {
        showPhotoSourceDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed returns are ignored, so a picker gets no submit call and no location
        // retry starts.
        if (resultCode == RESULT_OK) {
            // PICK_IMAGE_DEVICE: gallery picker, PICK_IMAGE_CAMERA: camera picker, 20001: retry the location request
            if (requestCode == Picker.PICK_IMAGE_DEVICE && galleryPicker != null) {
                galleryPicker.submit(data);
            }
            if (requestCode == Picker.PICK_IMAGE_CAMERA && cameraPicker != null) {
                cameraPicker.submit(data);
            }
            if (requestCode == 20001) {
                requestLocation();
            }
        }
    }


    /**
     * Clicks on the listed views arrive here. The switch compares view.getId() with R.id
     * constants, and any id without a case falls to default and does nothing.
     */
    @OnClick({2131296512, 2131296388, 2131296532, 2131296535, 2131296516, 2131296518, 2131296386})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.etDesignation:
                MaterialDialog.Builder designationDialog = new MaterialDialog.Builder(this.context);
                designationDialog.title("Select Designation");
                // The chosen item's text is copied into etDesignation by onDesignationSelected.
                // The list position is not kept.
                designationDialog.items("Assistant Commissioner Animal Husbandry", "Livestock Development Officer", "Livestock Development Officer grade B", "Assistant Livestock Development Officer", "Livestock Supervisor");
                designationDialog.itemsCallback(this::onDesignationSelected);
                designationDialog.show();
                break;

            case R.id.etBirthDate:
                final Calendar c = Calendar.getInstance();
                // One calendar set 18 years back serves as both the starting date and the maximum
                // date. No birth date later than the same day 18 years ago can be picked.
                c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 18);
                DatePickerDialog dp = new DatePickerDialog(this.context, this::onDateSet, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dp.getDatePicker().setMaxDate(c.getTimeInMillis());
                dp.show();
                break;
            case R.id.btnSetBranchLocation:
                requestLocation();
                break;
            case R.id.btnSubmit:
                // Each value is trimmed, so text made only of spaces counts as empty. District,
                // block and branch names are not checked and may be sent empty.
                String fullname = this.etFullName.getText().toString().trim();
                String designation = this.etDesignation.getText().toString().trim();
                String email = this.etEmail.getText().toString().trim();
                String mobile = this.etMobile.getText().toString().trim();
                String birthdate = this.etBirthDate.getText().toString().trim();
                String password = this.etPassword.getText().toString().trim();
                String confpassword = this.etConfPassword.getText().toString().trim();
                String district = this.etDistrict.getText().toString().trim();
                String blockname = this.etBlockName.getText().toString().trim();
                String branchname = this.etBranchName.getText().toString().trim();

                EditText focusView = null;
                boolean cancel = false;

                // The checks form one else-if chain: full name, designation, mobile, then email.
                // Only the first failing field gets an error and focus, and the rest are not
                // marked until that one passes.
                if (TextUtils.isEmpty(fullname)) {
                    etFullName.setError("Enter Full Name");
                    focusView = this.etFullName;
                    cancel = true;
                } else if (TextUtils.isEmpty(designation)) {
                    etDesignation.setError("Select Designation");
                    focusView = this.etDesignation;
                    cancel = true;
                } else if (TextUtils.isEmpty(mobile)) {
                    etMobile.setError("Enter Mobile Number");
                    focusView = this.etMobile;
                    cancel = true;
                } else if (mobile.length() < 10) {
                    etMobile.setError("Mobile Number must be 10 digits");
                    focusView = this.etMobile;
                    cancel = true;
                } else if (TextUtils.isEmpty(email)) {
                    etEmail.setError("Enter Email");
                    focusView = this.etEmail;
                    cancel = true;
                } else if (!AppUtils.isValidEmail(email)) {
                    etEmail.setError("Enter Valid Email");
                    focusView = this.etEmail;
                    cancel = true;
                }

                // focusView is never null here, because every branch that sets cancel also sets
                // focusView.
                if (cancel) {
                    // focus the first field with an error
                    focusView.requestFocus();
                } else {
                    Data doctor = app.getDatabase().getLoggedInUser().getData();
                    // This break leaves the switch case, so no request is made when the stored
                    // user data has gone.
                    if (doctor == null) {
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                        break;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("fullname", fullname);
                    params.put("designation", designation);
                    params.put("mobile", mobile);
                    params.put("email", email);
                    params.put("address", "");
                    params.put("district", district);
                    params.put("blockname", blockname);
                    params.put("centername", branchname);
                    // The birthDate field in server form is sent, not the birthdate text read from
                    // the screen.
                    params.put("birthdate", birthDate);
                    params.put("password", password);
                    // The doctor and branch ids come from the stored user, not from the form, so
                    // they cannot be edited here.
                    params.put("doctorid", doctor.getDoctorId());
                    params.put("branchid", doctor.getBranchId());

                    saveDoctorProfile(params);
                }
                break;
            default:
                break;
        }
    }

    private void onDateSet(DatePicker datePicker, int year, int month, int dayofMonth) {
        // DatePicker months are zero-based, hence the +1. Year 1990, month 2, day 5 gives
        // "5/3/1990" on screen and "1990-03-05" in birthDate.
        String date = dayofMonth + "/" + (month + 1) + "/" + year;

        String birthDate = year + "-" + String.format(Locale.US, "%02d", (month + 1)) + "-" + String.format(Locale.US, "%02d", dayofMonth);
        this.birthDate = birthDate;

        this.etBirthDate.setText(date);
    }

    private void onDesignationSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {

        // Only the item text is used. The dialog, view and position are ignored.
        this.etDesignation.setText(text.toString());
    }

    private void requestLocation() {

        LocationGooglePlayServicesProvider request = new LocationGooglePlayServicesProvider();
        // With settings checking on, the provider may ask the user to change location settings.
        // onActivityResult runs this method again on request code 20001.
        request.setCheckLocationSettings(true);

        SmartLocation.Builder builder = new SmartLocation.Builder(this.context);
        // A new SmartLocation builder and provider are made on each call, so a retry starts a
        // fresh request.
        builder.logging(true);

        SmartLocation.LocationControl taskLocation = builder.build().location(request);
        // oneFix delivers a single location and then stops, so each call sends at most one update.
        taskLocation.oneFix();
        taskLocation.start(this::onLocationReceived);
    }

    private void onLocationReceived(Location location) {
        // A null location is ignored: nothing is stored and nothing is sent.
        if (location != null) {
            // The coordinates are saved as strings in the local database and then read back for
            // the request, so the server gets exactly the stored values.
            app.getDatabase().setLat(String.valueOf(location.getLatitude()));
            app.getDatabase().setLng(String.valueOf(location.getLongitude()));

            Map<String, String> params = new HashMap<String, String>();
            params.put("latitude", app.getDatabase().getLat());
            params.put("longitude", app.getDatabase().getLng());
            params.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());
            updateProfile(params);
        }
    }

    private void showPhotoSourceDialog() {
        MaterialDialog.Builder photoDialog = new MaterialDialog.Builder(this.context);
        // Item order matters: position 0 is the camera and position 1 is the gallery, as the
        // switch in onPhotoSourceSelected expects.
        photoDialog.items("Take new photo", "Select from gallery");
        photoDialog.itemsCallback((dialog, itemView, position, text) -> onPhotoSourceSelected(dialog, itemView, position, text));
        photoDialog.show();
    }

    private void onPhotoSourceSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // Each choice makes a new picker that replaces the earlier one in its field, so only the
        // latest picker of that kind receives results. Any other position does nothing.
        switch (position) {
            case 0:
                cameraPicker = new CameraImagePicker(this);
                cameraPicker.setImagePickerCallback(new ImagePickerCallback() {
                    @Override
                    public void onImagesChosen(final List<ChosenImage> list) {
                        // Only the first chosen image is used. It is shown in ivPicture at once,
                        // before the upload starts.
                        imagePath = list.get(0).getOriginalPath();
                        imageFileName = list.get(0).getDisplayName();

                        Glide.with(context).load(imagePath).into(ivPicture);
                        uploadProfilePicture(imagePath);
                    }

                    @Override
                    public void onError(final String string) {
                        // Picker errors are shown as a toast. The old picture and imagePath stay
                        // as they were.
                        AppUtils.showToast(context, string);
                    }
                });
                cameraPicker.pickImage();
                break;

            case 1:
                galleryPicker = new ImagePicker(this);
                galleryPicker.setImagePickerCallback(new ImagePickerCallback() {
                    @Override
                    public void onImagesChosen(List<ChosenImage> list) {
                        imagePath = list.get(0).getOriginalPath();
                        imageFileName = list.get(0).getDisplayName();

                        Glide.with(context).load(imagePath).into(ivPicture);
                        uploadProfilePicture(imagePath);
                    }

                    @Override
                    public void onError(String string) {
                        AppUtils.showToast(context, string);
                    }
                });
                galleryPicker.pickImage();
                break;
        }
    }

    private void updateProfile(Map<String, String> params) {
        // When offline, no dialog is shown and no request is sent; only the no-internet message
        // appears.
        if (connectivity.isConnected()) {
            com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog dialog = new com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog(context);
            dialog.show();
            // The body comes from onLocationReceived and holds latitude, longitude and branch id.
            app.getApiManager().enqueue(app.getApiManager().getApiService().updateBranchLocation(params), new ApiCallback() {
                @Override
                public void onSuccess(Object posts) {
                    // Both callbacks close the progress dialog first, if it is still showing,
                    // before any toast.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The response is cast to UserData. Its message is shown only when it is
                    // non-null and non-empty, and nothing else in the app is updated.
                    UserData loginResponseModel = (UserData) posts;
                    Log.e("in", "success");
                    if (loginResponseModel != null) {
                        if (loginResponseModel.getMessage() != null && !TextUtils.isEmpty(loginResponseModel.getMessage())) {
                            AppUtils.showToast(context, loginResponseModel.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Log.e("in", "error " + message);
                    AppUtils.showToast(context, message);
                }
            });

        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    private void uploadProfilePicture(String imagePath) {

        // imageCode stays "" when the compressor returns no bitmap, so imageData is then sent as
        // an empty string.
        String imageCode = "";
        try {
            Bitmap bitmap = new Compressor(context)
                    .compressToBitmap(new File(imagePath));
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            if (bitmap != null) {
                // The bitmap from Compressor is encoded again as JPEG at quality 40.
                // Base64.DEFAULT output has line breaks in it, and that text is what the server
                // receives.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
                byte[] imageBytes = out.toByteArray();
                imageCode = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            return;
        }

        Map<String, RequestBody> params = new HashMap<>();
        // The image name uses the doctor id, the same name onCreate uses to load the picture. The
        // angle is always "0".
        params.put("imageName", toTextBody("profilepics/" + app.getDatabase().getLoggedInUser().getData().getDoctorId() + ".jpg"));
        params.put("angle", toTextBody("0"));
        params.put("imageData", toTextBody(TextUtils.isEmpty(imageCode) ? "" : imageCode));

        // Compression and encoding have already run when connectivity is checked, so offline taps
        // still do that work before the no-internet message.
        if (connectivity.isConnected()) {
            com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog dialog = new com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog(context);
            dialog.setMessage("Loading...");
            dialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().uploadImage(params), new ApiCallback() {
                @Override
                public void onSuccess(Object posts) {
                    // The dialog is closed in both callbacks. A null response shows the default
                    // error message rather than nothing.
                    dialog.dismiss();
                    UserData loginResponseModel = (UserData) posts;
                    if (loginResponseModel != null) {
                        if (loginResponseModel.getMessage() != null && !TextUtils.isEmpty(loginResponseModel.getMessage())) {
                            AppUtils.showToast(context, loginResponseModel.getMessage());
                        }
                    } else {
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }
                }

                @Override
                public void onError(String message) {
                    dialog.dismiss();
                    AppUtils.showToast(context, message);
                }
            });

        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    private RequestBody toTextBody(String value) {
        // Each value becomes a plain text part of a multipart form, the form that uploadImage
        // takes through its map of RequestBody.
        return RequestBody.create(MultipartBody.FORM, value);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow hides the keyboard and closes the screen, then returns true to mark the
            // item as handled. Other items go to the parent class.
            case android.R.id.home:
                AppUtils.hideKeyboard((Activity) context);
                finish();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void saveDoctorProfile(Map<String, String> params) {
        if (connectivity.isConnected()) {
            com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog dialog = new com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog(context);
            dialog.show();
            // The body is the map built in onViewClicked. Only a response code of 200 with data
            // leads to the Firebase write and closing the screen.
            app.getApiManager().enqueue(app.getApiManager().getApiService().userUpdateProfile(params), new ApiCallback() {
                @Override
                public void onSuccess(Object posts) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    UserData loginResponseModel = (UserData) posts;
                    Log.e("in", "success");
                    if (loginResponseModel != null) {
                        // Any code other than 200 only shows the server message, and the screen
                        // stays open for another try. A 200 response with no data does nothing
                        // further.
                        if (loginResponseModel.getResponsecode() == 200) {
                            if (loginResponseModel.getData() != null) {
                                Data data = loginResponseModel.getData();
                                // This is the record stored in Firebase. nullToEmpty keeps each
                                // field a string, and onlineStatus is always written as false.
                                Map<String, Object> map = new HashMap<>();
                                map.put("doctorId", AppUtils.nullToEmpty(data.getDoctorId()));
                                map.put("designation", AppUtils.nullToEmpty(data.getDesignation()));
                                map.put("fullName", AppUtils.nullToEmpty(data.getFullName()));
                                map.put("email", AppUtils.nullToEmpty(data.getEmail()));
                                map.put("mobile", AppUtils.nullToEmpty(data.getMobile()));
                                map.put("birthDate", AppUtils.nullToEmpty(data.getBirthDate()));
                                map.put("district", AppUtils.nullToEmpty(data.getDistrict()));
                                map.put("blockName", AppUtils.nullToEmpty(data.getBlockName()));
                                map.put("centerName", AppUtils.nullToEmpty(data.getCenterName()));
                                map.put("branchId", AppUtils.nullToEmpty(data.getBranchId()));
                                map.put("address", AppUtils.nullToEmpty(data.getAddress()));
                                map.put("signupDate", AppUtils.nullToEmpty(data.getSignupDate()));
                                map.put("onlineStatus", false);

                                // The request dialog is already closed, so this second dialog
                                // covers the Firebase write.
                                final com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog loadingDialog = new com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog(context);
                                loadingDialog.setMessage("Loading...");
                                loadingDialog.show();

                                DatabaseReference mRef = FirebaseDatabase.getInstance().getReference();

                                // setValue replaces the whole node at Users/<doctorId> with this
                                // map, so any field not in the map is dropped from that node.
                                mRef.child("Users").child(data.getDoctorId())
                                        .setValue(map)
                                        .addOnCompleteListener((task) -> {
                                            // On failure this listener returns at once. The
                                            // failure listener below then closes the dialog and
                                            // finishes, so the screen is not finished twice.
                                            if (!task.isSuccessful()) {
                                                return;
                                            }
                                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                                loadingDialog.dismiss();
                                            }

                                            if (loginResponseModel.getMessage() != null && !TextUtils.isEmpty(loginResponseModel.getMessage())) {
                                                AppUtils.showToast(context, loginResponseModel.getMessage());
                                            }
                                            if (loginResponseModel.getData() != null) {
                                                // The whole response is saved as the logged-in user,
                                                // so the next onCreate shows the updated values.
                                                app.getDatabase().saveLoggedInUser(loginResponseModel);
                                            }

                                            // replace the updated doctor in the stored list
                                            List<Data> doctordata = app.getDatabase().getFireUsers();
                                            // The stored list is searched by doctor id, and the
                                            // first match is replaced with the new data. The list
                                            // is saved only when a match was found; a null or
                                            // empty list is left alone.
                                            if (doctordata != null && doctordata.size() > 0) {
                                                boolean update = false;
                                                for (int i = 0; i < doctordata.size(); i++) {
                                                    Data value = doctordata.get(i);
                                                    if (value.getDoctorId().equals(data.getDoctorId())) {
                                                        doctordata.set(i, data);
                                                        update = true;
                                                        break;
                                                    }
                                                }
                                                if (update) {
                                                    app.getDatabase().saveFireUsers(doctordata);
                                                }
                                            }
                                            // The screen closes only after the stored user and
                                            // list have been updated.
                                            finish();
                                        }).addOnFailureListener((e) -> {

                                    // On a failed Firebase write, the stored user is still saved
                                    // and the screen still closes, but the stored user list is not
                                    // updated.
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }

                                    if (loginResponseModel.getMessage() != null && !TextUtils.isEmpty(loginResponseModel.getMessage())) {
                                        AppUtils.showToast(context, loginResponseModel.getMessage());
                                    }
                                    if (loginResponseModel.getData() != null) {
                                        app.getDatabase().saveLoggedInUser(loginResponseModel);
                                    }
                                    finish();
                                });
                            }
                        } else {
                            if (loginResponseModel.getMessage() != null && !TextUtils.isEmpty(loginResponseModel.getMessage())) {
                                AppUtils.showToast(context, loginResponseModel.getMessage());
                            }
                        }
                    } else {
                        // A null response shows the default error message, and the screen stays
                        // open.
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }
                }

                @Override
                public void onError(String message) {
                    // Network or server errors close the request dialog, log the message and show
                    // it as a toast. The form is left as it was.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Log.e("in", "error " + message);
                    AppUtils.showToast(context, message);
                }
            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }
}
