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
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.torrera.drahimsa.model.Data;
import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.util.AppUtils;
import com.torrera.drahimsa.network.ApiClient.ApiCallback;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import h.a.a.f;
import h.c.a.e;
import h.c.a.p.o.i_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.e0;
import o.z;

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

    private h.f.a.a.b galleryPicker;
    private h.f.a.a.a cameraPicker;
    String imagePath;
    String imageFileName;
    private String birthDate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.toolbarTitle.setText("Profile");

        Data data = app.getPreferences().getUserData().getData();

        if (data != null) {
            etFullName.setText(AppUtils.nullSafe(data.getFullName()));
            etDesignation.setText(AppUtils.nullSafe(data.getDesignation()));
            etMobile.setText(AppUtils.nullSafe(data.getMobile()));
            etEmail.setText(AppUtils.nullSafe(data.getEmail()));

            if (!TextUtils.isEmpty(data.getBirthDate()) && !data.getBirthDate().equals("0000-00-00")) {
                birthDate = AppUtils.nullSafe(data.getBirthDate());
                etBirthDate.setText(AppUtils.nullSafe(AppUtils.formatDate(data.getBirthDate())));
            }
            etPassword.setText(AppUtils.nullSafe(data.getPassword()));
            etConfPassword.setText(AppUtils.nullSafe(data.getPassword()));
            etCenterType.setText(AppUtils.nullSafe(data.getCentre_type()));

            rrPicture.setOnClickListener(this::onPictureClick);

            GlideRequest<Drawable> builder = GlideApp.with(context).load("http://images.example//app/profilepics/" + app.getPreferences().getUserData().getData().getDoctorId() + ".jpg");
            builder.skipMemoryCache(true);
            builder.diskCacheStrategy(i_2.b);
            builder.into(ivPicture);
        }
    }

    private void onPictureClick(View v) {
        showPhotoSourceDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 3111: gallery picker, 4222: camera picker, 20001: retry the location request
            if (requestCode == 3111) {
                galleryPicker.p(data);
            }
            if (requestCode == 4222) {
                cameraPicker.p(data);
            }
            if (requestCode == 20001) {
                requestLocation();
            }
        }
    }


    @OnClick({2131296512, 2131296388, 2131296532, 2131296535, 2131296516, 2131296518, 2131296386})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.etDesignation:
                f.d designationDialog = new f.d(this.context);
                designationDialog.w("Select Designation");
                designationDialog.m("Assistant Commissioner Animal Husbandry", "Livestock Development Officer", "Livestock Development Officer grade B", "Assistant Livestock Development Officer", "Livestock Supervisor");
                designationDialog.n(this::onDesignationSelected);
                designationDialog.v();
                break;

            case R.id.etBirthDate:
                final Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 18);
                DatePickerDialog dp = new DatePickerDialog(this.context, this::onDateSet, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dp.getDatePicker().setMaxDate(c.getTimeInMillis());
                dp.show();
                break;
            case R.id.btnSetBranchLocation:
                requestLocation();
                break;
            case R.id.btnSubmit:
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

                if (cancel) {
                    // focus the first field with an error
                    focusView.requestFocus();
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("fullname", fullname);
                    params.put("designation", designation);
                    params.put("mobile", mobile);
                    params.put("email", email);
                    params.put("address", "");
                    params.put("district", district);
                    params.put("blockname", blockname);
                    params.put("centername", branchname);
                    params.put("birthdate", birthDate);
                    params.put("password", password);
                    params.put("doctorid", app.getPreferences().getUserData().getData().getDoctorId());
                    params.put("branchid", app.getPreferences().getUserData().getData().getBranchId());

                    saveDoctorProfile(params);
                }
                break;
            default:
                break;
        }
    }

    private void onDateSet(DatePicker datePicker, int year, int month, int dayofMonth) {
        String date = dayofMonth + "/" + (month + 1) + "/" + year;

        String birthDate = year + "-" + String.format("%02d", (month + 1)) + "-" + String.format("%02d", dayofMonth);
        this.birthDate = birthDate;

        this.etBirthDate.setText(date);
    }

    private void onDesignationSelected(f dialog, View itemView, int position, CharSequence text) {

        this.etDesignation.setText(text.toString());
    }

    private void requestLocation() {

        l.b.a.h.d.a request = new l.b.a.h.d.a();
        request.k(true);

        l.b.a.e.b builder = new l.b.a.e.b(this.context);
        builder.b(true);

        l.b.a.e.c taskLocation = builder.a().d(request);
        taskLocation.a();
        taskLocation.b(this::onLocationReceived);
    }

    private void onLocationReceived(Location location) {
        if (location != null) {
            app.getPreferences().setLatitude(String.valueOf(location.getLatitude()));
            app.getPreferences().setLongitude(String.valueOf(location.getLongitude()));

            Map<String, String> params = new HashMap<String, String>();
            params.put("latitude", app.getPreferences().getLatitude());
            params.put("longitude", app.getPreferences().getLongitude());
            params.put("branchid", app.getPreferences().getUserData().getData().getBranchId());
            updateProfile(params);
        }
    }

    private void showPhotoSourceDialog() {
        f.d photoDialog = new f.d(this.context);
        photoDialog.m("Take new photo", "Select from gallery");
        photoDialog.n((dialog, itemView, position, text) -> onPhotoSourceSelected(dialog, itemView, position, text));
        photoDialog.v();
    }

    private void onPhotoSourceSelected(f dialog, View itemView, int position, CharSequence text) {
        switch (position) {
            case 0:
                cameraPicker = new h.f.a.a.a(this);
                cameraPicker.o(new h.f.a.a.d.b() {
                    @Override
                    public void c(final List<ChosenImage> list) {
                        imagePath = list.get(0).h();
                        imageFileName = list.get(0).b();

                        e.u(context).p(imagePath).n(ivPicture);
                        uploadProfilePicture(imagePath);
                    }

                    @Override
                    public void onError(final String string) {
                        AppUtils.showToast(context, string);
                    }
                });
                cameraPicker.r();
                break;

            case 1:
                galleryPicker = new h.f.a.a.b(this);
                galleryPicker.o(new h.f.a.a.d.b() {
                    @Override
                    public void c(List<ChosenImage> list) {
                        imagePath = list.get(0).h();
                        imageFileName = list.get(0).b();

                        e.u(context).p(imagePath).n(ivPicture);
                        uploadProfilePicture(imagePath);
                    }

                    @Override
                    public void onError(String string) {
                        AppUtils.showToast(context, string);
                    }
                });
                galleryPicker.r();
                break;
        }
    }

    private void updateProfile(Map<String, String> params) {
        if (NetworkUtils.isConnected()) {
            com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog dialog = new com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog(context);
            dialog.show();
            app.getApiClient().enqueue(app.getApiClient().getService().updateBranchLocation(params), new ApiCallback() {
                @Override
                public void onSuccess(Object posts) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    UserData loginResponseModel = (UserData) posts;
                    Log.e("in", "success");
                    if (loginResponseModel != null) {
                        if (loginResponseModel.getMessage() != null && !TextUtils.isEmpty(loginResponseModel.getMessage())) {
                            AppUtils.showToast(context, loginResponseModel.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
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

        String imageCode = "";
        try {
            Bitmap bitmap = new j.a.a.a(context)
                    .a(new File(imagePath));
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
                byte[] imageBytes = out.toByteArray();
                imageCode = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        Map<String, e0> params = new HashMap<>();
        params.put("imageName", toTextBody("profilepics/" + app.getPreferences().getUserData().getData().getDoctorId() + ".jpg"));
        params.put("angle", toTextBody("0"));
        params.put("imageData", toTextBody(TextUtils.isEmpty(imageCode) ? "" : imageCode));

        if (NetworkUtils.isConnected()) {
            com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog dialog = new com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog(context);
            dialog.setMessage("Loading...");
            dialog.show();
            app.getApiClient().enqueue(app.getApiClient().getService().uploadProfileImage(params), new ApiCallback() {
                @Override
                public void onSuccess(Object posts) {
                    dialog.dismiss();
                    UserData loginResponseModel = (UserData) posts;
                    if (loginResponseModel != null) {
                        if (loginResponseModel.getMessage() != null && !TextUtils.isEmpty(loginResponseModel.getMessage())) {
                            AppUtils.showToast(context, loginResponseModel.getMessage());
                        }
                    } else {
                        AppUtils.showToast(context, AppUtils.ERROR_MESSAGE);
                    }
                }

                @Override
                public void onFailure(String message) {
                    dialog.dismiss();
                    AppUtils.showToast(context, message);
                }
            });

        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    private e0 toTextBody(String value) {
        return e0.c(z.h, value);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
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
        if (NetworkUtils.isConnected()) {
            com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog dialog = new com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog(context);
            dialog.show();
            app.getApiClient().enqueue(app.getApiClient().getService().updateProfile(params), new ApiCallback() {
                @Override
                public void onSuccess(Object posts) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    UserData loginResponseModel = (UserData) posts;
                    Log.e("in", "success");
                    if (loginResponseModel != null) {
                        if (loginResponseModel.getResponsecode() == 200) {
                            if (loginResponseModel.getData() != null) {
                                Data data = loginResponseModel.getData();
                                Map<String, Object> map = new HashMap<>();
                                map.put("doctorId", AppUtils.nullSafe(data.getDoctorId()));
                                map.put("designation", AppUtils.nullSafe(data.getDesignation()));
                                map.put("fullName", AppUtils.nullSafe(data.getFullName()));
                                map.put("email", AppUtils.nullSafe(data.getEmail()));
                                map.put("mobile", AppUtils.nullSafe(data.getMobile()));
                                map.put("birthDate", AppUtils.nullSafe(data.getBirthDate()));
                                map.put("district", AppUtils.nullSafe(data.getDistrict()));
                                map.put("blockName", AppUtils.nullSafe(data.getBlockName()));
                                map.put("centerName", AppUtils.nullSafe(data.getCenterName()));
                                map.put("branchId", AppUtils.nullSafe(data.getBranchId()));
                                map.put("address", AppUtils.nullSafe(data.getAddress()));
                                map.put("signupDate", AppUtils.nullSafe(data.getSignupDate()));
                                map.put("password", AppUtils.nullSafe(data.getPassword()));
                                map.put("onlineStatus", false);

                                final com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog loadingDialog = new com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog(context);
                                loadingDialog.setMessage("Loading...");
                                loadingDialog.show();

                                DatabaseReference mRef = FirebaseDatabase.getInstance().getReference();

                                mRef.child("Users").child(data.getDoctorId())
                                        .setValue(map)
                                        .addOnCompleteListener((task) -> {
                                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                                loadingDialog.dismiss();
                                            }

                                            if (loginResponseModel.getMessage() != null && !TextUtils.isEmpty(loginResponseModel.getMessage())) {
                                                AppUtils.showToast(context, loginResponseModel.getMessage());
                                            }
                                            if (loginResponseModel.getData() != null) {
                                                app.getPreferences().setUserData(loginResponseModel);
                                            }

                                            // replace the updated doctor in the stored list
                                            List<Data> doctordata = app.getPreferences().getDoctorList();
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
                                                    app.getPreferences().setDoctorList(doctordata);
                                                }
                                            }
                                            finish();
                                        }).addOnFailureListener((e) -> {

                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }

                                    if (loginResponseModel.getMessage() != null && !TextUtils.isEmpty(loginResponseModel.getMessage())) {
                                        AppUtils.showToast(context, loginResponseModel.getMessage());
                                    }
                                    if (loginResponseModel.getData() != null) {
                                        app.getPreferences().setUserData(loginResponseModel);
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
                        AppUtils.showToast(context, AppUtils.ERROR_MESSAGE);
                    }
                }

                @Override
                public void onFailure(String message) {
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
