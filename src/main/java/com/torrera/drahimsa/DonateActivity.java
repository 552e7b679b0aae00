package com.torrera.drahimsa;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrera.drahimsa.model.Data;
import com.torrera.drahimsa.util2.AppUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * "Contribute": takes an amount and pays it through the payment gateway (WebViewActivity), then
 * shows the status the gateway returns.
 */
public class DonateActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.etAmount)
    MaterialEditText etAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_donate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Contribute");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClicked(View view) {
        String amount = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            etAmount.setError("Enter Amount");
            etAmount.requestFocus();
        } else {
            startPayment(amount);
        }
    }

    /**
     * Same gateway extras as the cart payment. WebViewActivity encodes every one of them, so none
     * may be null.
     */
    private void startPayment(String amount) {
        Data data = app.getDatabase().getLoggedInUser().getData();
        String name = AppUtils.nullToEmpty(data.getFullName());
        String address = AppUtils.nullToEmpty(data.getAddress());
        String mobile = AppUtils.nullToEmpty(data.getMobile());

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("access_code", "YOUR_ACCESS_CODE");
        intent.putExtra("merchant_id", "YOUR_MERCHANT_ID");
        intent.putExtra("order_id", String.valueOf(System.currentTimeMillis()));
        intent.putExtra("currency", "INR");
        intent.putExtra("amount", amount);
        intent.putExtra("redirect_url", "https://payments.example/paymentgateway/ccavResponseHandler.php");
        intent.putExtra("cancel_url", "https://payments.example/paymentgateway/ccavResponseHandler.php");
        intent.putExtra("rsa_key_url", "https://payments.example/paymentgateway/GetRSA.php");
        intent.putExtra("billing_country", "India");
        intent.putExtra("billing_state", "Maharashtra");
        intent.putExtra("billing_city", "Sampletown");
        intent.putExtra("billing_zip", "000000");
        intent.putExtra("billing_name", name);
        intent.putExtra("billing_address", address);
        intent.putExtra("billing_tel", mobile);
        intent.putExtra("billing_email", AppUtils.nullToEmpty(data.getEmail()));
        intent.putExtra("delivery_name", name);
        intent.putExtra("delivery_address", address);
        intent.putExtra("delivery_city", "Sampletown");
        intent.putExtra("delivery_state", "Maharashtra");
        intent.putExtra("delivery_zip", "000000");
        intent.putExtra("delivery_country", "India");
        intent.putExtra("delivery_tel", mobile);
        intent.putExtra("billing_notes", "Contribution");
        startActivityForResult(intent, 121);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 121 && resultCode == RESULT_OK && data != null) {
            AppUtils.showToast(context, data.getStringExtra("status"));
        }
    }
}
