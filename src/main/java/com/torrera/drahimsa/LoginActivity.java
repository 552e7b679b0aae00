/*
 * Runs the doctor sign-in screen. onCreate sends an already logged-in user straight to
 * MainActivity; otherwise it sets up the notification channel, may dial a number passed in the
 * launching intent, and wires the forgot-password and signup links. The login button checks the
 * two fields, builds the request parameters and calls login. On a 200 response with user data,
 * login calls registerDevice, which posts the push registration, writes the profile to Firebase
 * under Users/<doctorId> and then opens MainActivity; a 200 response without data goes to
 * VerifyOTPActivity instead.
 */
package com.torrera.drahimsa;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.torrera.drahimsa.farmer.LoginFarmerActivity;
import com.torrera.drahimsa.model.Data;
import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at that activity, so an
     * older instance being destroyed after a newer one started leaves the newer reference in
     * place.
     */
    public static LoginActivity instance;

    /**
     * Bound to the etUserName view, not an email-specific one; its trimmed text is sent under the
     * "usrname" key.
     */
    @BindView(R.id.etUserName)
    MaterialEditText etEmail;
    @BindView(R.id.etPassword)
    MaterialEditText etPassword;
    @BindView(R.id.btnSignup)
    Button btnSignup;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Only API 26 and newer have channels, so older devices skip this entirely; calling
     * createNotificationChannel again with the same "id_drahimsa" id updates the existing
     * channel's name and description instead of adding a second channel.
     */
    public void setupNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                /* Create or update. */
            NotificationChannel mChannel = new NotificationChannel("id_drahimsa", "App Updates", importance);
            mChannel.setDescription("Notifications regarding our app");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);

            // getSystemService can return null, in which case the channel is simply not created.
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    /**
     * Expects user.getData() to be non-null, since the doctor id is read before any check; login
     * only calls this after confirming data is present.
     */
    public void registerDevice(UserData user) {
        Map<String, String> params = new HashMap<String, String>();

        // Concatenating with "" always yields a String, so a null id would be sent as the text
        // "null".
        params.put("doctorid", user.getData().getDoctorId() + "");

        // The deviceid key is omitted entirely when no push token has been stored, rather than
        // sent empty.
        if (!TextUtils.isEmpty(app.getDatabase().getToken()))
            params.put("deviceid", app.getDatabase().getToken());


        params.put("ostype", "Android");


        params.put("appversion", "1");

        if (connectivity.isConnected()) {

            // This dialog covers only the registration request and is dismissed in both onSuccess
            // and onError before anything else happens.
            final MaterialProgressDialog materialDialog = new MaterialProgressDialog(context);
            materialDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().userRegisterPushNotification(params), new ApiClient.ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    if (materialDialog.isShowing()) {
                        materialDialog.dismiss();
                    }

                    if (user.getData() != null) {
                        Data data = user.getData();
                        // Built as the child values of the Users/<doctorId> node; onlineStatus is
                        // always written as false at login.
                        HashMap<String, Object> users = new HashMap<>();
                        users.put("doctorId", AppUtils.nullToEmpty(data.getDoctorId()));
                        users.put("designation", AppUtils.nullToEmpty(data.getDesignation()));
                        users.put("fullName", AppUtils.nullToEmpty(data.getFullName()));
                        users.put("email", AppUtils.nullToEmpty(data.getEmail()));
                        users.put("mobile", AppUtils.nullToEmpty(data.getMobile()));
                        users.put("birthDate", AppUtils.nullToEmpty(data.getBirthDate()));
                        users.put("district", AppUtils.nullToEmpty(data.getDistrict()));
                        users.put("blockName", AppUtils.nullToEmpty(data.getBlockName()));
                        users.put("centerName", AppUtils.nullToEmpty(data.getCenterName()));
                        users.put("branchId", AppUtils.nullToEmpty(data.getBranchId()));
                        users.put("address", AppUtils.nullToEmpty(data.getAddress()));
                        users.put("signupDate", AppUtils.nullToEmpty(data.getSignupDate()));
                        users.put("onlineStatus", false);

                        // Store the profile in Firebase; the main screen opens whether the write succeeds or fails.
                        MaterialProgressDialog mpd = new MaterialProgressDialog(LoginActivity.this.context);
                        mpd.setMessage("Loading...");
                        mpd.show();
                        // setValue replaces the whole node. A failed task reaches both listeners,
                        // but onRegisterComplete returns early on an exception, so only
                        // onRegisterFailure dismisses the dialog and navigates, and MainActivity
                        // is started once.
                        FirebaseDatabase.getInstance().getReference().child("Users").child(data.getDoctorId()).setValue(users).
                                addOnCompleteListener(task -> onRegisterComplete(mpd, user, task))
                                .addOnFailureListener(e -> onRegisterFailure(mpd, user, e));
                    } else {
                        startActivity(new Intent(LoginActivity.this.context, VerifyOTPActivity.class));
                        LoginActivity.this.finish();
                    }

                }

                @Override
                public void onError(String error) {
                    if (materialDialog.isShowing()) {
                        materialDialog.dismiss();
                    }
                    AppUtils.showToast(LoginActivity.this.context, error);
                }

                // A failed task is left to onRegisterFailure. Every other outcome stores the user
                // locally, sets the doctor role (farmer flag false) and replaces this screen with MainActivity.
                private void onRegisterComplete(MaterialProgressDialog materialDialog,
                                                UserData user,
                                                Task<Void> task) {
                    // An exception means onRegisterFailure handles this outcome, which keeps the
                    // navigation from running twice.
                    if (task.getException() != null) {
                        return;
                    }
                    if (materialDialog != null && materialDialog.isShowing()) {
                        materialDialog.dismiss();
                    }
                    // Saving the user before leaving makes isLoggedIn true, so the next time
                    // LoginActivity is created it forwards straight to MainActivity.
                    app.getDatabase().saveLoggedInUser(user);
                    app.getDatabase().setFarmer(false);
                    startActivity(new Intent(LoginActivity.this.context, MainActivity.class));
                    LoginActivity.this.finish();
                }

                // Repeats the success steps, so a failed Firebase write still logs the doctor in
                // locally.
                private void onRegisterFailure(MaterialProgressDialog materialDialog, UserData user, Exception exception) {
                    if (materialDialog != null && materialDialog.isShowing()) {
                        materialDialog.dismiss();
                    }
                    app.getDatabase().saveLoggedInUser(user);
                    app.getDatabase().setFarmer(false);
                    startActivity(new Intent(LoginActivity.this.context, MainActivity.class));
                    LoginActivity.this.finish();
                }
            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;


        // Checked before the form is wired, so a returning user never sees it and no click
        // listeners are attached.
        if (app.getDatabase().isLoggedIn()) {
            startActivity(new Intent(context, MainActivity.class));
            finish();
        } else {
            setupNotificationChannel();

            Intent intent = getIntent();
            // Extras "type" and "msg" carry the notification kind and, for calls, the number text.
            String notificationType = intent.getStringExtra("type");
            String mobileNo = intent.getStringExtra("msg");

            // Dials only for a "call" type in any letter case with a msg longer than 10
            // characters, keeping its last 10 characters. For example "+919876543210" (13 chars)
            // becomes "9876543210", which is all digits and is dialled; a msg of exactly 10
            // characters is ignored.
            if (!TextUtils.isEmpty(notificationType) && notificationType.equalsIgnoreCase("call") && !TextUtils.isEmpty(mobileNo) && mobileNo.length() > 10) {
                mobileNo = mobileNo.substring(mobileNo.length() - 10);
                if (mobileNo.matches("\\d+")) {
                    AppUtils.callNumber(mobileNo,context);
                }
            }


            // These two links use method references set here; the login buttons are bound through
            // onViewClicked instead.
            tvForgetPassword.setOnClickListener(this::openForgotPassword);
            btnSignup.setOnClickListener(this::openSignup);
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void openForgotPassword(View view) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        // The login screen is not finished, so pressing back returns here.
        startActivity(intent);
    }

    private void openSignup(View view) {
        Intent intent = new Intent(context, SignupActivity.class);
        startActivity(intent);
    }

    /**
     * Casts the response to UserData. A non-empty message is toasted on both success and failure
     * codes; only code 200 moves on, and a null body shows the default error.
     */
    private void login(Map<String, String> params) {
        if (connectivity.isConnected()) {
            final MaterialProgressDialog materialDialog = new MaterialProgressDialog(context);
            materialDialog.setMessage("Loading...");
            materialDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().userLogin(params), new ApiClient.ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    // Dismissed before any branch, so it never stays up after a reply.
                    materialDialog.dismiss();
                    UserData userData = (UserData) response;

                    if (userData != null) {
                        long responseCode = userData.getResponsecode();
                        String responseMessage = userData.getMessage();

                        if (responseCode == 200) {
                            if (responseMessage != null && !TextUtils.isEmpty(userData.getMessage())) {
                                AppUtils.showToast(context, userData.getMessage());
                            }

                            // Data present means the account is ready and the device is registered
                            // next; no data sends the user to OTP verification and closes this
                            // screen.
                            if (userData.getData() != null) {
                                registerDevice(userData);
                            } else {
                                startActivity(new Intent(LoginActivity.this.context, VerifyOTPActivity.class));
                                LoginActivity.this.finish();
                            }
                        } else {
                            if (responseMessage != null && !TextUtils.isEmpty(userData.getMessage())) {
                                AppUtils.showToast(context, userData.getMessage());
                            }
                        }
                    } else {
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }
                }

                @Override
                public void onError(String error) {
                    // An empty error string closes the dialog without showing a toast.
                    materialDialog.dismiss();
                    if (!TextUtils.isEmpty(error)) {
                        AppUtils.showToast(context, error);
                    }
                }
            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    /**
     * Reached through the debouncing listeners set in LoginActivity_ViewBinding for both buttons.
     */
    @OnClick({R.id.btnLogin, R.id.btnLoginFarmer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                String userName = etEmail.getText().toString().trim();
                String password = etPassword.getText().toString().trim();

                // The user name is checked first, so when both fields are empty only the user name
                // field gets the error and focus.
                if (TextUtils.isEmpty(userName)) {
                    etEmail.setError("Enter Email");
                    etEmail.requestFocus();
                } else if (TextUtils.isEmpty(password)) {
                    etPassword.setError("Enter Password");
                    etPassword.requestFocus();
                } else {
                    Map<String, String> params = new HashMap<>();

                    // Both values are trimmed, so surrounding spaces in a password are not sent.
                    params.put("usrname", userName);
                    params.put("passwrd", password);

                    if (!TextUtils.isEmpty(app.getDatabase().getToken()))
                        params.put("deviceid", app.getDatabase().getToken());

                    params.put("devicetype", "android");
                    // ANDROID_ID is used as the uuid value.
                    params.put("uuid", Settings.Secure.getString(LoginActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));

                    params.put("model", AppUtils.getDeviceModel());

                    params.put("imei", AppUtils.getImei(context));


                    login(params);
                }
                break;
            case R.id.btnLoginFarmer:
                // This screen is not finished, so pressing back from the farmer login returns
                // here.
                startActivity(new Intent(context,LoginFarmerActivity.class));
                break;

        }
    }
}
