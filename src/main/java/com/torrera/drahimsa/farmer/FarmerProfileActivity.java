/*
 * Shows the logged-in farmer's stored profile in editable fields, checks the edits and posts them
 * to the profile-update endpoint. On success, the returned data is also written to Firebase under
 * Farmers/<ownerId> and saved locally, and then the screen closes. The branch list is fetched when
 * the screen is created and feeds the center-type picker, which sets the branch id sent with the
 * update. A new picture from the camera or the gallery comes back through onActivityResult and is
 * then compressed, Base64-encoded and uploaded at once. Each network call first checks
 * connectivity and shows a progress dialog until its callback runs.
 */
package com.torrera.drahimsa.farmer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.torrera.drahimsa.BaseActivity;
import com.torrera.drahimsa.GlideProvider;
import com.torrera.drahimsa.GlideRequestBuilder;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Branch;
import com.torrera.drahimsa.model.BranchResponse;
import com.torrera.drahimsa.model.Data;
import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeSet;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FarmerProfileActivity extends BaseActivity {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.ivPicture)
    CircleImageView ivPicture;
    @BindView(R.id.rrPicture)
    RelativeLayout rrPicture;
    @BindView(R.id.etFirstName)
    MaterialEditText etFirstName;
    @BindView(R.id.etLastName)
    MaterialEditText etLastName;
    @BindView(R.id.etMobile)
    MaterialEditText etMobile;
    @BindView(R.id.etCategory)
    MaterialEditText etCategory;
    @BindView(R.id.etDistrict)
    MaterialEditText etDistrict;
    @BindView(R.id.etBlock)
    MaterialEditText etBlock;
    @BindView(R.id.etBranch)
    MaterialEditText etBranch;
    @BindView(R.id.etAadharID)
    MaterialEditText etAadharID;
    @BindView(R.id.etCenterType)
    MaterialEditText etCenterType;
    @BindView(R.id.etGender)
    MaterialEditText etGender;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Stays null until loadBranches succeeds; while it is null, tapping center type does nothing.
     */
    private BranchResponse branchResponse;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_farmer_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitle.setText("Profile");
        // The fields are filled, and the picture tap is wired, only when the stored user has Data.
        // Otherwise the form starts empty.
        Data data = app.getDatabase().getLoggedInUser().getData();
        if (data != null) {

            etFirstName.setText(AppUtils.nullToEmpty(data.getFirstName()));
            etLastName.setText(AppUtils.nullToEmpty(data.getLastName()));
            etMobile.setText(AppUtils.nullToEmpty(data.getMobile()));
            etCategory.setText(AppUtils.nullToEmpty(data.getCategory()));
            etAadharID.setText(AppUtils.nullToEmpty(data.getAdharId()));
            etDistrict.setText(AppUtils.nullToEmpty(data.getDistrictName()));
            etBlock.setText(AppUtils.nullToEmpty(data.getBlockName()));
            etBranch.setText(AppUtils.nullToEmpty(data.getBranchName()));
            etCenterType.setText(AppUtils.nullToEmpty(data.getCentre_type()));
            etAddress.setText(AppUtils.nullToEmpty(data.getAddress()));
            etGender.setText(AppUtils.nullToEmpty(data.getSex()));

            rrPicture.setOnClickListener(this::onPictureClicked);
            GlideRequestBuilder<Drawable> pictureRequest = GlideProvider.getRequestManager(context)
                    .load("http://farmerportal.example//ahimsa/farmerprofilepics/" + app.getDatabase().getLoggedInUser().getData().getOwnerId() + ".jpg");
            // Memory and disk caching are both turned off because the picture URL is built from
            // the owner id alone and is the same after every upload. A cached copy would keep
            // showing the old picture.
            pictureRequest.skipMemoryCache(true);
            pictureRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
            pictureRequest.into(ivPicture);
        }
        // Registered outside the data check, so the category picker works even when the form
        // starts empty.
        etCategory.setOnClickListener(this::showCategoryDialog);
        // Starts the branch fetch at once so that branchResponse is usually ready before the user
        // opens the center-type picker.
        loadBranches();


    }

    private void onPictureClicked(View view) {
        showPictureSourceDialog();
    }

    private void showPictureSourceDialog() {
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items("Take new photo", "Select from gallery");
        builder.itemsCallback((dialog, itemView, which, text) -> onPictureSourceSelected(dialog, itemView, which, text));
        builder.show();
    }

    /**
     * Wraps a plain string as a form-data part for the multipart image upload.
     */
    private RequestBody toTextBody(final String text) {
        return RequestBody.create(MultipartBody.FORM, text);
    }

    /**
     * Sends the edited fields. Only a 200 response that carries data goes on to the Firebase write
     * and finish(). A 200 response without data dismisses the progress dialog and leaves the
     * screen open without a message.
     */
    private void updateProfile(final Map<String, String> params) {
        if (connectivity.isConnected()) {
            final MaterialProgressDialog progress = new MaterialProgressDialog(context);
            progress.show();

            app.getApiManager().enqueue(app.getApiManager().getApiService().farmerUpdateProfile(params), new ApiClient.ApiCallback() {
                @Override
                public void onError(final String error) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    Log.e("in", "error " + error);
                    AppUtils.showToast(context, error);
                }

                @Override
                public void onSuccess(final Object response) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    final UserData success = (UserData) response;
                    Log.e("in", "success");
                    if (success != null) {
                        if (success.getResponsecode() == 200) {
                            if (success.getData() != null) {
                                Data data = success.getData();
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("ownerId", AppUtils.nullToEmpty(data.getOwnerId()));
                                map.put("profession", AppUtils.nullToEmpty(data.getProfession()));
                                map.put("firstName", AppUtils.nullToEmpty(data.getFirstName()));
                                map.put("lastName", AppUtils.nullToEmpty(data.getLastName()));
                                map.put("email", AppUtils.nullToEmpty(data.getEmail()));
                                map.put("mobile", AppUtils.nullToEmpty(data.getMobile()));
                                map.put("districtName", AppUtils.nullToEmpty(data.getDistrictName()));
                                map.put("blockName", AppUtils.nullToEmpty(data.getBlockName()));
                                map.put("branchName", AppUtils.nullToEmpty(data.getBranchName()));
                                map.put("centre_type", AppUtils.nullToEmpty(data.getCentre_type()));
                                map.put("branchId", AppUtils.nullToEmpty(data.getBranchId()));
                                map.put("address", AppUtils.nullToEmpty(data.getAddress()));
                                map.put("gender", AppUtils.nullToEmpty(data.getSex()));
                                // The map holds Object values because this flag is a boolean while
                                // the other fields are strings.
                                map.put("onlineStatus", false);
                                final MaterialProgressDialog dialog = new MaterialProgressDialog(context);
                                dialog.setMessage("Loading...");
                                dialog.show();
                                // setValue replaces the whole node at Farmers/<ownerId> with this
                                // map, so any key left out of the map is removed there.
                                FirebaseDatabase.getInstance().getReference().child("Farmers").child(data.getOwnerId()).setValue(map)
                                        .addOnCompleteListener(task -> {
                                            dialog.dismiss();
                                            if (task.isSuccessful()) {
                                                onSaveSuccess(success, task);
                                            }
                                        })
                                        .addOnFailureListener(e -> onSaveFailure(success, e));
                            }
                        } else {
                            if (success.getMessage() != null && !TextUtils.isEmpty(success.getMessage())) {
                                AppUtils.showToast(context, success.getMessage());
                            }
                        }
                    } else {
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }
                }

                // onSaveSuccess and onSaveFailure do the same work, so a failed Firebase write
                // still saves the server's response locally and closes the screen.
                private void onSaveSuccess(final UserData response, final Task<Void> task) {
                    if (response.getMessage() != null && !TextUtils.isEmpty(response.getMessage())) {
                        AppUtils.showToast(context, response.getMessage());
                    }
                    if (response.getData() != null) {
                        app.getDatabase().saveLoggedInUser(response);
                    }
                    finish();
                }

                private void onSaveFailure(final UserData response, final Exception exception) {
                    if (response.getMessage() != null && !TextUtils.isEmpty(response.getMessage())) {
                        AppUtils.showToast(context, response.getMessage());
                    }
                    if (response.getData() != null) {
                        app.getDatabase().saveLoggedInUser(response);
                    }
                    finish();
                }


            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    @BindView(R.id.etAddress)
    MaterialEditText etAddress;
    String imagePath, imageName;
    /**
     * Maps each center type to its branch id and is refilled each time the center-type picker
     * opens. When two branches share a center type, the branch put last wins.
     */
    HashMap<String, Integer> branchIds = new HashMap<>();
    /**
     * Stays empty until a center type is picked, and is sent as "branchid" on submit.
     */
    private String selectedBranchId = "";

    /**
     * One handler serves submit and the gender and center-type pickers, chosen by the id of the
     * clicked view.
     */
    @OnClick({2131296388, 2131296535, 2131296515, 2131296517, 2131296528, 2131296547})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btnSubmit:
                String firstName, lastName, mobile, category, aadharId, address, districtName, blockName,
                        branchName, centerType,gender;
                firstName = etFirstName.getText().toString().trim();
                lastName = etLastName.getText().toString().trim();
                mobile = etMobile.getText().toString().trim();
                category = etCategory.getText().toString().trim();
                aadharId = etAadharID.getText().toString().trim();
                address = etAddress.getText().toString().trim();
                districtName = etDistrict.getText().toString().trim();
                blockName = etBlock.getText().toString().trim();
                branchName = etBranch.getText().toString().trim();
                centerType = etCenterType.getText().toString().trim();
                gender = etGender.getText().toString().trim();
                EditText focusView = null;

                // Checks run in order and stop at the first failure, so only one field gets an
                // error and the focus. For example, an empty last name together with a 9-digit
                // mobile number flags only the last name.
                if (TextUtils.isEmpty(firstName)) {
                    etFirstName.setError("Enter First Name");
                    focusView = etFirstName;
                }
                else if (TextUtils.isEmpty(lastName)) {
                    etLastName.setError("Enter Last Name");
                    focusView = etLastName;
                }
                else if (TextUtils.isEmpty(mobile)) {
                    etMobile.setError("Enter Mobile Number");
                    focusView = etMobile;
                }
                else if (mobile.length() < 10) {
                    etMobile.setError("Mobile Number must be 10 digits");
                    focusView = etMobile;
                }
                else if (TextUtils.isEmpty(gender)) {
                    etGender.setError("Select Gender");
                    focusView = etGender;
                }
                else if (!TextUtils.isEmpty(aadharId) && aadharId.length() < 12) {
                    etAadharID.setError("Aadhar ID must be 12 digits");
                    focusView = etAadharID;
                }
                else if (TextUtils.isEmpty(centerType)) {
                    etCenterType.setError("Select Center Type");
                    focusView = etCenterType;
                }
                else if (TextUtils.isEmpty(address)) {
                    etAddress.setError("Enter Address");
                    focusView = etAddress;
                } else {
                    // Re-reads the stored user; if it has no Data, break leaves the switch without
                    // sending anything.
                    final Data owner = app.getDatabase().getLoggedInUser().getData();
                    if (owner == null) {
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                        break;
                    }
                    final Map<String, String> params = new HashMap<>();
                    // The owner id is sent both as "ownerid" and as "userid".
                    params.put("ownerid", owner.getOwnerId());
                    params.put("firstname", firstName);
                    params.put("lastname", lastName);
                    params.put("profession", "");
                    params.put("mobile", mobile);
                    // The district is sent as "city", and state, profession and landmark are fixed
                    // values. The block and branch names are read above but not sent.
                    params.put("city", districtName);
                    params.put("state", "maha");
                    params.put("address", address);
                    params.put("landmark", "");
                    params.put("userid", owner.getOwnerId());
                    params.put("category", category);
                    params.put("gender", gender);
                    params.put("adharid", aadharId);
                    params.put("branchid", selectedBranchId);

                    updateProfile(params);
                }
                if (focusView != null) {
                    focusView.requestFocus();
                }
                break;
            case R.id.etGender:
                MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                builder.title("Select Gender");
                builder.items("Male","Female");
                builder.itemsCallback(this::onGenderSelected);
                builder.show();
                break;
            case R.id.etCenterType:
                // Opens the picker only after a 200 branch response with at least one branch;
                // otherwise the tap does nothing.
                if (branchResponse != null && branchResponse.getResponsecode() == 200) {
                    if (branchResponse.getData() != null && branchResponse.getData().size() > 0) {
                        for (Branch branch:branchResponse.getData()) {
                            // Integer.valueOf needs a numeric branch id string, or it throws
                            // NumberFormatException.
                            branchIds.put(branch.getCentreType(), Integer.valueOf(branch.getBranchId()));
                        }
                        // The list follows HashMap key order, so the center types appear unsorted.
                        final ArrayList<String> categories = new ArrayList<>(branchIds.keySet());
                        SpinnerDialog dialog = new SpinnerDialog(FarmerProfileActivity.this, categories, "Select or Search Center Type", R.style.DialogAnimations_SmileWindow, "Close");
                        dialog.bindOnSpinerListener((name, position) -> {
                            onCenterTypeSelected(name,position);
                        });
                        dialog.showSpinerDialog();
                    }
                }
                break;
        }
    }

    private void onGenderSelected(final MaterialDialog dialog, final View itemView, final int position, final CharSequence text) {
        etGender.setText(text.toString());
    }

    private void onCenterTypeSelected(final String name,int id) {
        // The selected name is mapped back through branchIds, so the list position is not needed.
        selectedBranchId = String.valueOf(branchIds.get(name));
        etCenterType.setText(name);
    }
    private void showCategoryDialog(View view) {
        // A TreeSet removes duplicates and sorts the entries. For example, a stored value of
        // "B;A;B" gives the items A and B. A missing or empty value gives an empty dialog.
        final TreeSet<String> categories = new TreeSet<String>();
        if (!TextUtils.isEmpty(app.getDatabase().getOwnerCategory())) {
            final String categoriesLiteral = app.getDatabase().getOwnerCategory();
            final StringTokenizer t = new StringTokenizer(categoriesLiteral, ";");
            while (t.hasMoreTokens()) {
                categories.add(t.nextToken());
            }
        }
        final List<String> select = new ArrayList<>(categories);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items(select);

        builder.itemsCallback((dialog, itemView, which, text) -> onCategorySelected(dialog, itemView, which, text));

        builder.show();
    }

    private void onCategorySelected(final MaterialDialog dialog, final View view, final int which,
                                    final CharSequence categoryName) {

        etCategory.setText(categoryName.toString());
    }

    private void onPictureSourceSelected(final MaterialDialog dialog, final View itemView, final int which, final CharSequence text) {

        // 0 and 1 follow the order of the items in showPictureSourceDialog.
        switch (which) {
            case 0:
                // The picker is kept in a field because onActivityResult must pass the camera
                // result back to this same object.
                cameraPicker = new CameraImagePicker(this);
                cameraPicker.setImagePickerCallback(new ImagePickerCallback() {
                    @Override
                    public void onImagesChosen(List<ChosenImage> list) {

                        // Only the first chosen image is used. The preview is shown from the local
                        // path before the upload starts.
                        imagePath = list.get(0).getOriginalPath();
                        imageName = list.get(0).getDisplayName();
                        Glide.with(context)
                                .load(imagePath)
                                .into(ivPicture);

                        uploadProfilePicture(imagePath);

                    }

                    @Override
                    public void onError(String message) {
                        AppUtils.showToast(context, message);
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
                        imageName = list.get(0).getDisplayName();
                        Glide.with(context)
                                .load(imagePath)
                                .into(ivPicture);

                        uploadProfilePicture(imagePath);

                    }

                    @Override
                    public void onError(String message) {

                        AppUtils.showToast(context, message);
                    }

                });
                galleryPicker.pickImage();
                break;
        }
    }

    /**
     * These hold the active picker between the pick and its result, and stay null until a picture
     * source is chosen.
     */
    private CameraImagePicker cameraPicker;
    private ImagePicker galleryPicker;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results that are not RESULT_OK are ignored. submit hands the data to the picker, which
        // then calls the ImagePickerCallback set above.
        if (resultCode == Activity.RESULT_OK) {
            // PICK_IMAGE_DEVICE: gallery pick, PICK_IMAGE_CAMERA: camera capture
            if (requestCode == Picker.PICK_IMAGE_DEVICE && galleryPicker != null) {
                galleryPicker.submit(data);

            }
            if (requestCode == Picker.PICK_IMAGE_CAMERA && cameraPicker != null) {
                cameraPicker.submit(data);
            }

        }
    }

    /**
     * The file is first reduced by Compressor, then re-encoded as JPEG at quality 40 and
     * Base64-encoded. An IOException shows an error and stops before any request is made.
     */
    private void uploadProfilePicture(String filepath) {
        final Map<String, RequestBody> body = new HashMap<>();
        Bitmap mBitmap;
        String filePath = filepath, fileToStr = "";
        try {
            mBitmap = new Compressor(context).compressToBitmap(new File(filePath));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (mBitmap != null) {
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                byte[] byteFormat = stream.toByteArray();
                fileToStr = Base64.encodeToString(byteFormat, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
            return;
        }
        // The image name uses the same owner-id file name that onCreate loads the picture from.
        body.put("imageName", toTextBody("farmerprofilepics/" + app.getDatabase().getLoggedInUser().getData().getOwnerId() + ".jpg"));
        body.put("angle", toTextBody("0"));
        // If the bitmap was null, an empty imageData string is still sent.
        body.put("imageData", toTextBody(!TextUtils.isEmpty(fileToStr) ? fileToStr : ""));

        if (connectivity.isConnected()) {
            final MaterialProgressDialog dismissesDialog = new MaterialProgressDialog(context);
            dismissesDialog.setMessage("Loading...");
            dismissesDialog.show();

            app.getApiManager().enqueue(app.getApiManager().getApiService().uploadImage(body), new ApiClient.ApiCallback() {
                @Override
                public void onError(final String error) {
                    dismissesDialog.dismiss();
                    AppUtils.showToast(context, error);
                }

                @Override
                public void onSuccess(final Object response) {
                    dismissesDialog.dismiss();
                    // Only the server's message is shown, since the preview was already set when
                    // the image was chosen.
                    final UserData success = (UserData) response;
                    if (success != null) {
                        if (success.getMessage() != null && !TextUtils.isEmpty(success.getMessage())) {
                            AppUtils.showToast(context, success.getMessage());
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

    /**
     * Stores the branch list for the center-type picker. When offline or on error, branchResponse
     * stays null and nothing retries the fetch.
     */
    public void loadBranches() {
        if (connectivity.isConnected()) {
            MaterialProgressDialog dialog = new MaterialProgressDialog(context);
            dialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().farmerGetAllBranchData(), new ApiClient.ApiCallback() {
                @Override
                public void onError(String error) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Log.e("in", "error " + error);
                    AppUtils.showToast(context, error);
                }

                @Override
                public void onSuccess(Object response) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The response is stored without checking its code; the center-type handler
                    // checks the code before using it.
                    branchResponse = (BranchResponse) response;
                }
            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Hides the keyboard before finishing so that it does not stay open over the
                // previous screen.
                AppUtils.hideKeyboard((Activity) context);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
