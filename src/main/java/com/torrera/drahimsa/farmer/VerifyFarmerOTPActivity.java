/*
 * Confirms a farmer's device with a one-time code, then registers it for push messages and records
 * the farmer's profile before opening the main screen. A submit click checks the code and sends it
 * with the device's ANDROID_ID through verifyOtp. A response code of 200 with data hands the
 * returned UserData to registerFarmer, which posts the push token and writes the profile under
 * Farmers/<ownerId> in Firebase Realtime Database. Whether that write succeeds or fails, it then
 * stores the user locally, closes an open LoginActivity and starts MainActivity. With no
 * connection a step shows a message and sends nothing, and an API error or a code other than 200
 * leaves the user here with a toast.
 */
package com.torrera.drahimsa.farmer;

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
import com.torrera.drahimsa.BaseActivity;
import com.torrera.drahimsa.LoginActivity;
import com.torrera.drahimsa.MainActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Data;
import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

public class VerifyFarmerOTPActivity extends BaseActivity {
    /**
     * Filled by VerifyFarmerOTPActivity_ViewBinding and set to null again by its unbind.
     */
    @BindView(R.id.etOtp)
    MaterialEditText etOtp;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Shared click handler; only btnSubmit is routed here, and any other id does nothing.
     */
    @OnClick({R.id.btnSubmit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnSubmit) {
            // Spaces are trimmed, so an OTP made only of spaces counts as empty and gets a field
            // error instead of a request.
            String otp = etOtp.getText().toString().trim();

            if (TextUtils.isEmpty(otp)) {
                etOtp.setError("Enter OTP");
                etOtp.requestFocus();
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("otp", otp);
                // The server receives this device's Settings.Secure.ANDROID_ID as uuid together
                // with the code.
                map.put("uuid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

                verifyOtp(map);
            }
        }
    }

        /**
         * Sends the code to farmerVerifyDevice through the app's API manager. The progress dialog
         * appears only when a connection exists, and both callbacks close it before doing anything
         * else.
         */
        private void verifyOtp(Map<String, String> map) {
        if (connectivity.isConnected()) {
            final MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();

            app.getApiManager().enqueue(app.getApiManager().getApiService().farmerVerifyDevice(map), new ApiClient.ApiCallback() {
                @Override
                public void onError(String errorMessage) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.e("in", "error " + errorMessage);
                    AppUtils.showToast(context, errorMessage);
                }

                @Override
                public void onSuccess(Object response) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    // The callback passes an untyped Object, so this cast assumes
                    // farmerVerifyDevice yields UserData; a null body falls back to the default
                    // error toast.
                    UserData userData = (UserData) response;
                    Log.e("in", "success");
                    if (userData != null) {
                        long responsecode = userData.getResponsecode();
                        String message = userData.getMessage();

                        // Only code 200 counts as verified. Any other code shows the server's
                        // message, if there is one, and stays here; for example, code 400 with a
                        // message just shows that message.
                        if (responsecode == 200) {
                            if (message != null && !TextUtils.isEmpty(userData.getMessage()))
                                AppUtils.showToast(context, userData.getMessage());

                            // registerFarmer reads getData() for the owner id, so it is called
                            // only when data is present.
                            if (userData.getData() != null) {
                                registerFarmer(userData);
                            } else {
                                AppUtils.showToast(context, "Not able to fetch data from server. Please try again.");
                            }
                        } else {
                            if (message != null && !TextUtils.isEmpty(userData.getMessage()))
                                AppUtils.showToast(context, userData.getMessage());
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
         * Overrides BaseActivity's layout hook with the OTP screen's layout.
         */
        @Override
        protected int getLayoutId() {
            return R.layout.activity_verify_otp;
        }

        /**
         * Posts the push registration for the verified owner. It then builds the Firebase profile
         * from the UserData passed in by verifyOtp, not from this call's response.
         */
        public void registerFarmer(UserData userData) {
        Map<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns the owner id into a String whatever its
        // declared type.
        map.put("ownerid", "" + userData.getData().getOwnerId());
        // deviceid is left out of the request when the stored token is empty, instead of being
        // sent blank.
        if (!TextUtils.isEmpty(app.getDatabase().getToken()))
            map.put("deviceid", app.getDatabase().getToken());
        map.put("ostype", "Android");
        map.put("appversion", "1");

        if (connectivity.isConnected()) {
            final MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();

            app.getApiManager().enqueue(app.getApiManager().getApiService().farmerRegisterPushNotification(map), new ApiClient.ApiCallback() {
                @Override
                public void onError(String errorMessage) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    AppUtils.showToast(context, errorMessage);
                }

                @Override
                public void onSuccess(Object response) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    // The response object is never read, so only the earlier userData drives what
                    // follows. Without data, the dialog closes and nothing else happens.
                    if (userData.getData() != null) {
                        Data data = userData.getData();

                        HashMap<String, Object> postMap = new HashMap<>();
                        // Each value passes through AppUtils.nullToEmpty before it is stored, and
                        // onlineStatus is written as false on this path.
                        postMap.put("ownerId", AppUtils.nullToEmpty(data.getOwnerId()));
                        postMap.put("profession", AppUtils.nullToEmpty(data.getProfession()));
                        postMap.put("firstName", AppUtils.nullToEmpty(data.getFirstName()));
                        postMap.put("lastName", AppUtils.nullToEmpty(data.getLastName()));
                        postMap.put("email", AppUtils.nullToEmpty(data.getEmail()));
                        postMap.put("mobile", AppUtils.nullToEmpty(data.getMobile()));
                        postMap.put("districtName", AppUtils.nullToEmpty(data.getDistrictName()));
                        postMap.put("blockName", AppUtils.nullToEmpty(data.getBlockName()));
                        postMap.put("branchName", AppUtils.nullToEmpty(data.getBranchName()));
                        postMap.put("centre_type", AppUtils.nullToEmpty(data.getCentre_type()));
                        postMap.put("branchId", AppUtils.nullToEmpty(data.getBranchId()));
                        postMap.put("address", AppUtils.nullToEmpty(data.getAddress()));
                        postMap.put("gender", AppUtils.nullToEmpty(data.getSex()));
                        postMap.put("onlineStatus", false);

                        // A second dialog covers the Firebase write, because the first one was
                        // closed when the API call returned.
                        MaterialProgressDialog dialog = new MaterialProgressDialog(context);
                        dialog.setMessage("Loading...");
                        dialog.show();

                        // The user is logged in whether or not the Firebase write succeeds
                        FirebaseDatabase.getInstance().getReference()
                                .child("Farmers")
                                .child(data.getOwnerId())
                                .setValue(postMap)
                                .addOnSuccessListener(unused -> {
                                    if (dialog != null && dialog.isShowing())
                                        dialog.dismiss();

                                    // The user data and the farmer role flag are stored before
                                    // MainActivity starts.
                                    app.getDatabase()
                                            .saveLoggedInUser(userData);
                                    app.getDatabase()
                                            .setFarmer(true);
                                    // LoginActivity is closed through its static instance so it is
                                    // not left under MainActivity, and the finishing check skips
                                    // one that is already closing.
                                    if (LoginActivity.instance != null && !LoginActivity.instance.isFinishing()) {
                                        LoginActivity.instance.finish();
                                    }
                                    startActivity(new Intent(context, MainActivity.class));
                                    finish();
                                })
                                .addOnFailureListener(e -> {
                                    // The failure path repeats the success path step for step, so
                                    // any change to one listener must also be made in the other.
                                    if (dialog != null && dialog.isShowing())
                                        dialog.dismiss();

                                    app.getDatabase()
                                            .saveLoggedInUser(userData);
                                    app.getDatabase()
                                            .setFarmer(true);
                                    if (LoginActivity.instance != null && !LoginActivity.instance.isFinishing()) {
                                        LoginActivity.instance.finish();
                                    }
                                    startActivity(new Intent(context, MainActivity.class));
                                    finish();
                                });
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
        // The toolbar is used right after super.onCreate, so the views must already be bound by
        // then. Its default title is hidden so that toolbarTitle shows the screen name.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Verify OTP");
    }
}
