/*
 * Logs a farmer in by mobile number, then sends them to the main screen or to OTP verification. A
 * login click checks the field and builds a parameter map with device details, which requestLogin
 * posts. A 200 reply without user data leads to OTP verification; with user data it calls
 * registerFarmerData. That method posts the owner id and push token, writes the profile under
 * Farmers/<ownerId> in Firebase Realtime Database, saves the user locally, marks the session as a
 * farmer and opens MainActivity. Each network step first checks connectivity and shows a progress
 * dialog that its callback dismisses.
 */
package com.torrera.drahimsa.farmer;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

import java.util.HashMap;
import java.util.Map;

public class LoginFarmerActivity extends BaseActivity {

    /**
     * Holds the mobile number, which is sent as the usrname login parameter.
     */
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.btnLogin)
    Button btnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_farmer;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * One handler serves both buttons and branches on view id; the binding class sends clicks from
     * btnLogin and btnSignup here.
     */
    @OnClick({R.id.btnLogin, R.id.btnSignup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                String userName = etUserName.getText().toString().trim();

                // Only emptiness is checked after trimming; no format or length rule is applied to
                // the number here.
                if (TextUtils.isEmpty(userName)) {
                    etUserName.setError("Enter Mobile Number");
                    etUserName.requestFocus();
                    return;
                }

                final Map<String, String> loginParams = new HashMap<>();
                loginParams.put("usrname", userName);
                // The push token is added only when one is stored, so a request may omit deviceid
                // entirely.
                if (!TextUtils.isEmpty(app.getDatabase().getToken())) {
                    loginParams.put("deviceid", app.getDatabase().getToken());
                }
                loginParams.put("devicetype", "android");
                // uuid, model and imei describe the device alongside the token; uuid is the
                // ANDROID_ID read from the secure settings provider.
                loginParams.put("uuid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                loginParams.put("model", AppUtils.getDeviceModel());
                loginParams.put("imei", AppUtils.getImei(context));

                requestLogin(loginParams);
                break;
            case R.id.btnSignup:
                startActivity(new Intent(context, SignupFarmerActivity.class));
                break;
        }

    }

    /**
     * Posts the login map only when online; otherwise it shows the no-internet message and makes
     * no call. The dialog is a local captured by the callback, so each request has its own.
     */
    private void requestLogin(Map<String, String> loginParams) {

        if (connectivity.isConnected()) {
            MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().farmerLogin(loginParams), new ApiClient.ApiCallback() {

                @Override public void onError(String message) {
                    progressDialog.dismiss();
                    if (!TextUtils.isEmpty(message)) {
                        AppUtils.showToast(context, message);
                    }
                }

                @Override public void onSuccess(Object response) {
                    progressDialog.dismiss();
                    // The reply is cast to UserData; a null reply falls through to the default
                    // error toast.
                    UserData userData = (UserData) response;
                    if (userData != null) {
                        long responseCode = userData.getResponsecode();
                        String message = userData.getMessage();
                        // Only code 200 counts as success; any other code shows the server
                        // message, if there is one, and leaves the user on this screen.
                        if (responseCode == 200) {
                            if (message != null && !TextUtils.isEmpty(userData.getMessage()))
                                AppUtils.showToast(context, userData.getMessage());
                            // Known farmer: register the device; otherwise verify via OTP
                            if (userData.getData() != null) {
                                registerFarmerData(userData);
                            } else {
                                // finish takes the login screen off the back stack, so Back from
                                // OTP verification does not return here.
                                startActivity(new Intent(context, VerifyFarmerOTPActivity.class));
                                finish();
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
     * Registers the device for push with the owner id, then mirrors the profile into Firebase.
     * data.getData() must be non-null, because ownerid is read before any check; the login
     * callback calls this only in that case.
     */
    public void registerFarmerData(UserData data) {

        final Map<String, String> params = new HashMap<>();
        params.put("ownerid", data.getData().getOwnerId() + "");
        if (!TextUtils.isEmpty(app.getDatabase().getToken())) {
            params.put("deviceid", app.getDatabase().getToken());
        }
        params.put("ostype", "Android");
        // appversion is sent as the fixed text 1, not read from the installed package.
        params.put("appversion", "1");

        if (connectivity.isConnected()) {
            MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().farmerRegisterPushNotification(params), new ApiClient.ApiCallback() {

                @Override public void onError(String message) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AppUtils.showToast(context, message);
                }

                // The push-registration reply is not inspected; any success callback goes on to
                // the Firebase write.
                @Override public void onSuccess(Object response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }


                    // If there is no profile payload, the flow goes to OTP verification, as on the
                    // login path.
                    if (data.getData() != null) {

                        Data childData = data.getData();

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("ownerId", AppUtils.nullToEmpty(childData.getOwnerId()));
                        map.put("profession", AppUtils.nullToEmpty(childData.getProfession()));
                        map.put("firstName", AppUtils.nullToEmpty(childData.getFirstName()));
                        map.put("lastName", AppUtils.nullToEmpty(childData.getLastName()));
                        map.put("email", AppUtils.nullToEmpty(childData.getEmail()));
                        map.put("mobile", AppUtils.nullToEmpty(childData.getMobile()));
                        map.put("districtName", AppUtils.nullToEmpty(childData.getDistrictName()));
                        map.put("blockName", AppUtils.nullToEmpty(childData.getBlockName()));
                        map.put("branchName", AppUtils.nullToEmpty(childData.getBranchName()));
                        map.put("centre_type", AppUtils.nullToEmpty(childData.getCentre_type()));
                        map.put("branchId", AppUtils.nullToEmpty(childData.getBranchId()));
                        map.put("address", AppUtils.nullToEmpty(childData.getAddress()));
                        map.put("gender", AppUtils.nullToEmpty(childData.getSex()));
                        // onlineStatus is stored as a boolean, not text, and is reset to false on
                        // every login.
                        map.put("onlineStatus", false);

                        // A second dialog covers the Firebase write, separate from the one
                        // dismissed above.
                        MaterialProgressDialog mProgress1 = new MaterialProgressDialog(context);
                        mProgress1.setMessage("Loading...");
                        mProgress1.show();

                        // setValue replaces the whole Farmers/<ownerId> node with this map, so any
                        // child not listed here is removed from it.
                        FirebaseDatabase.getInstance().getReference().child("Farmers")
                                .child(childData.getOwnerId()).setValue(map).addOnCompleteListener(
                                task -> {
                                    // A failed write is left to the failure listener
                                    if (task.getException() != null) {
                                        return;
                                    }
                                    if (mProgress1 != null && mProgress1.isShowing()) {
                                        mProgress1.dismiss();
                                    }
                                    // Local session state is stored before navigation starts.
                                    app.getDatabase().saveLoggedInUser(data);
                                    app.getDatabase().setFarmer(true);
                                    // LoginActivity.instance is a static reference; it is finished
                                    // while still alive so it is not left on the back stack
                                    // beneath MainActivity.
                                    if (LoginActivity.instance != null &&
                                            !LoginActivity.instance.isFinishing()) {
                                        LoginActivity.instance.finish();
                                    }
                                    startActivity(new Intent(context, MainActivity.class));
                                    finish();


                                }).addOnFailureListener(e -> {
                            // The failure path runs the same steps as a successful completion, so
                            // a failed Firebase write still logs the user in locally and opens
                            // MainActivity.
                            if (mProgress1 != null && mProgress1.isShowing()) {
                                mProgress1.dismiss();
                            }
                            app.getDatabase().saveLoggedInUser(data);
                            app.getDatabase().setFarmer(true);
                            if (LoginActivity.instance != null &&
                                    !LoginActivity.instance.isFinishing()) {
                                LoginActivity.instance.finish();
                            }
                            startActivity(new Intent(context, MainActivity.class));
                            finish();


                        });


                    } else {
                        startActivity(new Intent(context, VerifyFarmerOTPActivity.class));
                        finish();
                    }
                }
            });

        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

}
