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
            app.getApiManager().enqueue(app.getApiManager().getService().verifyOtp(otpParams), new ApiClient.ApiCallback() {
                @Override
                public void onError(String error) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    Log.e("in","error "+error);
                    AppUtils.showMessage(context, error);
                }

                @Override
                public void onSuccess(Object response) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    UserData otpData = (UserData) response;
                    Log.e("in","success");
                    if (otpData != null) {
                        if (otpData.getResponsecode() == 200L) {
                            if (otpData.getData() != null) {
                                loadDoctorData(otpData);
                            } else {
                                if (otpData.getMessage() != null && !TextUtils.isEmpty(otpData.getMessage())) {
                                    AppUtils.showMessage(context, otpData.getMessage());
                                } else {
                                    AppUtils.showMessage(context, "Not able to fetch data from server. Please try again.");
                                }
                            }
                        } else {
                            if (otpData.getMessage() != null && !TextUtils.isEmpty(otpData.getMessage())) {
                                AppUtils.showMessage(context, otpData.getMessage());
                            }
                        }
                    } else {
                        AppUtils.showMessage(context, AppUtils.GENERIC_ERROR);
                    }
                }
            });
        } else {
            AppUtils.showNoNetwork(context);
        }
    }

    public void loadDoctorData(UserData otpData) {
        Map<String, String> params = new HashMap<>();
        params.put("doctorid", "" + otpData.getData().getDoctorId());
        if (!TextUtils.isEmpty(app.getDatabase().getDeviceId())) {
            params.put("deviceid", app.getDatabase().getDeviceId());
        }
        params.put("ostype", "Android");
        params.put("appversion", "1");
        if (connectivity.isConnected()) {
            MaterialProgressDialog progress = new MaterialProgressDialog(context);
            progress.show();
            app.getApiManager().enqueue(app.getApiManager().getService().getDoctorDetails(params), new ApiClient.ApiCallback() {
                @Override
                public void onError(String error) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    AppUtils.showMessage(context, error);
                }

                @Override
                public void onSuccess(Object response) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }

                    if (otpData.getData() != null) {
                        Data doctorData = otpData.getData();
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("doctorId", AppUtils.orEmpty(doctorData.getDoctorId()));
                        data.put("designation", AppUtils.orEmpty(doctorData.getDesignation()));
                        data.put("fullName", AppUtils.orEmpty(doctorData.getFullName()));
                        data.put("email", AppUtils.orEmpty(doctorData.getEmail()));
                        data.put("mobile", AppUtils.orEmpty(doctorData.getMobile()));
                        data.put("birthDate", AppUtils.orEmpty(doctorData.getBirthDate()));
                        data.put("district", AppUtils.orEmpty(doctorData.getDistrict()));
                        data.put("blockName", AppUtils.orEmpty(doctorData.getBlockName()));
                        data.put("centerName", AppUtils.orEmpty(doctorData.getCenterName()));
                        data.put("branchId", AppUtils.orEmpty(doctorData.getBranchId()));
                        data.put("address", AppUtils.orEmpty(doctorData.getAddress()));
                        data.put("signupDate", AppUtils.orEmpty(doctorData.getSignupDate()));
                        data.put("password", AppUtils.orEmpty(doctorData.getPassword()));
                        data.put("onlineStatus", false);
                        MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
                        progressDialog.setMessage("Loading...");
                        progressDialog.show();
                        FirebaseDatabase.getInstance().getReference().child("Users").child(doctorData.getDoctorId())
                                .setValue(data)
                                .addOnCompleteListener(task -> {

                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    app.getDatabase().saveUser(otpData);
                                    app.getDatabase().setLoggedIn(false);
                                    startActivity(new Intent(context, MainActivity.class));
                                    finish();
                                })
                                .addOnFailureListener(e -> {

                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    app.getDatabase().saveUser(otpData);
                                    app.getDatabase().setLoggedIn(false);
                                    startActivity(new Intent(context, MainActivity.class));
                                    finish();
                                });
                    } else {
                        startActivity(new Intent(context, VerifyOTPActivity.class));
                        finish();
                    }
                }
            });
        } else {
            AppUtils.showNoNetwork(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        y().s(false);
        y().t(false);
        toolbarTitle.setText("Verify OTP");
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                String otp = etOtp.getText().toString().trim();
                if (TextUtils.isEmpty(otp)) {
                    etOtp.setError("Enter OTP");
                    etOtp.requestFocus();
                } else {
                    Map<String, String> otpParams = new HashMap<>();
                    otpParams.put("otp", otp);
                    otpParams.put("uuid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    verifyOtp(otpParams);
                }
                break;
        }
    }
}
