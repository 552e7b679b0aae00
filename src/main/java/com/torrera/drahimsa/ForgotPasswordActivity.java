package com.torrera.drahimsa;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * Password reset: sends the entered email to the server, which mails the account's password.
 * Only response code 200 closes the screen; any other code shows the server message.
 */
public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.et_email)
    MaterialEditText etEmail;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Forgot Password");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String email = etEmail.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    etEmail.setError("Enter Email");
                    etEmail.requestFocus();
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("email", email);
                    forgetPassword(params);
                }
                break;
        }
    }

    private void forgetPassword(Map<String, String> params) {
        if (connectivity.isConnected()) {
            final MaterialProgressDialog dialog = new MaterialProgressDialog(context);
            dialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().forgetPassword(params), new ApiClient.ApiCallback() {
                @Override
                public void onError(String error) {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    Log.e("in", "error " + error);
                    if (!TextUtils.isEmpty(error))
                        AppUtils.showToast(context, error);
                }

                @Override
                public void onSuccess(Object result) {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    UserData userData = (UserData) result;
                    if (userData != null) {
                        if (!TextUtils.isEmpty(userData.getMessage()))
                            AppUtils.showToast(context, userData.getMessage());
                        if (userData.getResponsecode() == 200L)
                            finish();
                    } else {
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }
                }
            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }
}
