/*
 * OTP verification screen for a doctor login. Submit trims the entered code and sends it with the
 * device's ANDROID_ID to the verify-device API; a 200 response carrying data leads to
 * loadDoctorData, which registers the stored push token, writes the doctor's profile to Firebase
 * under Users, saves the user locally and opens MainActivity. Each network step first checks
 * connectivity and shows a progress dialog that its callbacks dismiss; other outcomes end in a
 * toast.
 */
package com.torrera.drahimsa;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.database.FirebaseDatabase;
import com.torrera.drahimsa.model.Data;
import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * Layout and view bindings come from BaseActivity.onCreate, so the bound fields are set before
 * this class's onCreate body runs.
 */
public class VerifyOTPActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.etOtp)
    MaterialEditText etOtp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_otp;
    }

    private void verifyOtp(Map<String, String> otpParams) {
        if (connectivity.isConnected()) {
            MaterialProgressDialog progress = new MaterialProgressDialog(context);
            progress.show();
            // Errors reported by the API manager reach onError and are toasted as given; a
            // delivered body is handled in onSuccess.
            app.getApiManager().enqueue(app.getApiManager().getApiService().verifyDevice(otpParams), new ApiClient.ApiCallback() {
                @Override
                public void onError(String error) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    Log.e("in","error "+error);
                    AppUtils.showToast(context, error);
                }

                @Override
                public void onSuccess(Object response) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    // The cast assumes verifyDevice yields UserData; a null body falls through to
                    // the default error toast.
                    UserData otpData = (UserData) response;
                    Log.e("in","success");
                    if (otpData != null) {
                        // The code is compared as a long; only 200 counts as success, and any
                        // other code shows the server message if there is one and otherwise
                        // nothing.
                        if (otpData.getResponsecode() == 200L) {
                            if (otpData.getData() != null) {
                                loadDoctorData(otpData);
                            } else {
                                // A 200 with no data shows the server message, or a fixed retry
                                // text when that message is null or empty.
                                if (otpData.getMessage() != null && !TextUtils.isEmpty(otpData.getMessage())) {
                                    AppUtils.showToast(context, otpData.getMessage());
                                } else {
                                    AppUtils.showToast(context, "Not able to fetch data from server. Please try again.");
                                }
                            }
                        } else {
                            if (otpData.getMessage() != null && !TextUtils.isEmpty(otpData.getMessage())) {
                                AppUtils.showToast(context, otpData.getMessage());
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

    /**
     * verifyOtp calls this only once data is non-null; getDoctorId is read from that data right
     * away.
     */
    public void loadDoctorData(UserData otpData) {
        Map<String, String> params = new HashMap<>();
        // Concatenating with an empty string turns the id into text, so a null id is sent as the
        // four characters null.
        params.put("doctorid", "" + otpData.getData().getDoctorId());
        // The device id is sent only when the stored push token is non-empty; otherwise the key is
        // left out.
        if (!TextUtils.isEmpty(app.getDatabase().getToken())) {
            params.put("deviceid", app.getDatabase().getToken());
        }
        params.put("ostype", "Android");
        params.put("appversion", "1");
        if (connectivity.isConnected()) {
            MaterialProgressDialog progress = new MaterialProgressDialog(context);
            progress.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().userRegisterPushNotification(params), new ApiClient.ApiCallback() {
                @Override
                public void onError(String error) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    AppUtils.showToast(context, error);
                }

                @Override
                public void onSuccess(Object response) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }

                    // The Firebase write uses otpData from the verify step; the response of this
                    // registration call is not read.
                    if (otpData.getData() != null) {
                        Data doctorData = otpData.getData();
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("doctorId", AppUtils.nullToEmpty(doctorData.getDoctorId()));
                        data.put("designation", AppUtils.nullToEmpty(doctorData.getDesignation()));
                        data.put("fullName", AppUtils.nullToEmpty(doctorData.getFullName()));
                        data.put("email", AppUtils.nullToEmpty(doctorData.getEmail()));
                        data.put("mobile", AppUtils.nullToEmpty(doctorData.getMobile()));
                        data.put("birthDate", AppUtils.nullToEmpty(doctorData.getBirthDate()));
                        data.put("district", AppUtils.nullToEmpty(doctorData.getDistrict()));
                        data.put("blockName", AppUtils.nullToEmpty(doctorData.getBlockName()));
                        data.put("centerName", AppUtils.nullToEmpty(doctorData.getCenterName()));
                        data.put("branchId", AppUtils.nullToEmpty(doctorData.getBranchId()));
                        data.put("address", AppUtils.nullToEmpty(doctorData.getAddress()));
                        data.put("signupDate", AppUtils.nullToEmpty(doctorData.getSignupDate()));
                        // Each user node starts with onlineStatus written as the boolean false,
                        // unlike the text fields.
                        data.put("onlineStatus", false);
                        MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
                        progressDialog.setMessage("Loading...");
                        progressDialog.show();
                        // setValue replaces the whole Users/doctorId node with this map, dropping
                        // any children not listed here.
                        FirebaseDatabase.getInstance().getReference().child("Users").child(doctorData.getDoctorId())
                                .setValue(data)
                                .addOnCompleteListener(task -> {
                                    if (task.getException() != null) {
                                        return;
                                    }
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    // The user is stored and marked as not a farmer before
                                    // MainActivity starts, and finish removes this screen from the
                                    // back stack.
                                    app.getDatabase().saveLoggedInUser(otpData);
                                    app.getDatabase().setFarmer(false);
                                    startActivity(new Intent(context, MainActivity.class));
                                    finish();
                                })
                                .addOnFailureListener(e -> {

                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    app.getDatabase().saveLoggedInUser(otpData);
                                    app.getDatabase().setFarmer(false);
                                    startActivity(new Intent(context, MainActivity.class));
                                    finish();
                                });
                    } else {
                        // Without profile data the screen restarts itself for a fresh OTP entry.
                        startActivity(new Intent(context, VerifyOTPActivity.class));
                        finish();
                    }
                }
            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Verify OTP");
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Surrounding spaces are dropped, so a code of only spaces counts as empty and is
                // rejected with an inline error.
                String otp = etOtp.getText().toString().trim();
                if (TextUtils.isEmpty(otp)) {
                    etOtp.setError("Enter OTP");
                    etOtp.requestFocus();
                } else {
                    Map<String, String> otpParams = new HashMap<>();
                    otpParams.put("otp", otp);
                    // ANDROID_ID identifies this device to the verify-device call under the key
                    // uuid.
                    otpParams.put("uuid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    verifyOtp(otpParams);
                }
                break;
        }
    }
}
