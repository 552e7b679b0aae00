/*
 * Shows the stored cart with its total, turns it into an order, and then hands that order to a
 * payment screen. onCreate records the order time once. It then shows either the list with a total
 * bar or the empty-cart message. Tapping pay builds comma-joined item, vendor, quantity and
 * per-line total lists and posts them with createOrder. A 200 reply carrying a transaction id
 * opens WebViewActivity under request code 121. The returned status string picks a result dialog:
 * Retry repeats the order call, and every other choice empties the stored cart and goes back to
 * MainActivity.
 */
package com.torrera.drahimsa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrera.drahimsa.adapter.CartListAdapter;
import com.torrera.drahimsa.model.Data;
import com.torrera.drahimsa.model.Product;
import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartActivity extends BaseActivity {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.btnProceedToPay)
    Button btnProceedToPay;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.cvBottom)
    CardView cvBottom;
    /**
     * Set from the createOrder response and sent as the payment order_id. A retry overwrites it
     * with the id from the new response.
     */
    private String transactionId = "";
    /**
     * Sum of quantity × price over the cart, rebuilt by each proceedToPay call and sent both as
     * the order total and as the payment amount.
     */
    double totalAmount = 0;
    /**
     * Product ids in cart order, joined by ", " (for example "12, 7"). vendorIds and quantities
     * are built the same way and line up with it position by position. All three also go into the
     * payment notes, and they keep their earlier values when proceedToPay runs on an empty cart.
     */
    String itemIds = "";
    String vendorIds = "";
    String quantities = "";
    String orderDateTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart;
    }

    /**
     * Sums quantity × parsed price over the stored cart and shows it in Double's default format.
     * For example, 2 × "150.5" plus 1 × "99" shows 400.0. A price that is not a number throws
     * NumberFormatException here. An empty cart instead hides the list and pay bar and shows the
     * error text.
     */
    public void updateTotal() {
        List<Product> productList = app.getDatabase().getCartData();
        if (productList.size() > 0) {
            double total = 0;
            for (int i = 0; i < productList.size(); i++) {
                Product product = productList.get(i);
                double qty = product.getQuantity();
                double price = Double.parseDouble(product.getPrice());

                double productTotal = qty * price;
                total = productTotal + total;
            }
            tvTotal.setText(total + "");
        } else {
            recyclerView.setVisibility(View.GONE);
            cvBottom.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached through the view binding, which wraps the click in a debouncing listener.
     */
    @OnClick(R.id.btnProceedToPay)
    public void onViewClicked() {
        proceedToPay();
    }

    // Sends the cart as comma-separated lists; on success the payment page is opened.
    private void proceedToPay() {
        // individualTotals is local and starts empty. totalAmount is reset to zero so a retry does
        // not add onto the previous sum.
        String individualTotals = "";
        totalAmount = 0;
        // With an empty cart nothing is rebuilt, so the item, vendor and quantity strings keep
        // whatever an earlier call or their initial empty values left, and the total stays 0.
        if (app.getDatabase().getCartData().size() > 0) {
            List<Product> productList = app.getDatabase().getCartData();
            List<String> itemList = new ArrayList<>();
            List<String> vendorList = new ArrayList<>();
            List<String> qtyList = new ArrayList<>();
            List<String> totalList = new ArrayList<>();
            for (int i = 0; i < productList.size(); i++) {
                Product product = productList.get(i);
                itemList.add(product.getProductId());
                vendorList.add(product.getVendorId());
                qtyList.add(product.getQuantity() + "");
                // Per-line total, e.g. quantity 3 at "20" gives 60.0; it goes into totalList and
                // the running totalAmount.
                double total = product.getQuantity() * Double.parseDouble(product.getPrice());
                totalList.add("" + total);
                totalAmount = total + totalAmount;
            }

            // Stripping the brackets from List.toString leaves elements separated by comma and
            // space, e.g. [5, 9] becomes "5, 9". A bracket inside an id would also be removed.
            // These size checks always pass here because the loop added one entry per product of a
            // non-empty cart.
            if (itemList.size() > 0) {
                itemIds = itemList.toString().replace("[", "").replace("]", "");
            }

            if (vendorList.size() > 0) {
                vendorIds = vendorList.toString().replace("[", "").replace("]", "");
            }

            if (qtyList.size() > 0) {
                quantities = qtyList.toString().replace("[", "").replace("]", "");
            }

            if (totalList.size() > 0) {
                individualTotals = totalList.toString().replace("[", "").replace("]", "");
            }
        }

        // These key names are what createOrder receives. "purchasetype" is always sent empty.
        Map<String, String> params = new HashMap<>();
        // Needs a logged-in user with data; the doctor id is sent as the order's user id.
        params.put("userid", app.getDatabase().getLoggedInUser().getData().getDoctorId());
        params.put("items", itemIds + "");
        params.put("quantity", quantities + "");
        params.put("vendorids", vendorIds + "");
        params.put("individualtotals", individualTotals + "");
        params.put("purchasetype", "");
        params.put("userorderdatetime", orderDateTime);
        params.put("total", totalAmount + "");

        Log.e("map", params.toString());

        // The button is made unclickable only when the request is actually sent. Offline, only the
        // no-internet message is shown.
        if (connectivity.isConnected()) {
            btnProceedToPay.setClickable(false);
            // The dialog is captured by both callbacks and dismissed in each before anything else
            // happens.
            MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().createOrder(params), new ApiClient.ApiCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    UserData response = (UserData) result;
                    Log.e("in", "success");
                    if (response != null) {
                        if (response.getResponsecode() == 200) {
                            // A 200 reply counts as an order only if it carries a non-empty
                            // transaction id. The id is stored before startPayment so it becomes
                            // the order_id extra. Every path that does not start payment makes the
                            // button clickable again.
                            if (response.getTransactionId() != null && !TextUtils.isEmpty(response.getTransactionId())) {
                                transactionId = response.getTransactionId();
                                startPayment();
                            } else {
                                btnProceedToPay.setClickable(true);
                                AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                            }
                        } else {
                            //error
                            btnProceedToPay.setClickable(true);
                            // A non-200 reply shows the server message only if there is one;
                            // otherwise the user just gets the button back.
                            if (response.getMessage() != null && !TextUtils.isEmpty(response.getMessage())) {
                                AppUtils.showToast(context, response.getMessage());
                            }
                        }

                    } else {
                        btnProceedToPay.setClickable(true);
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }
                }

                @Override
                public void onError(String error) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    btnProceedToPay.setClickable(true);
                    Log.e("in", "error " + error);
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
     * Returns the full name, or an empty string when it is null or empty, so the billing and
     * delivery name extras are never null.
     */
    private String getBillingName(Data data) {
        String name = "";
        if (!TextUtils.isEmpty(data.getFullName())) {
            name = data.getFullName();
        }
        return name;
    }

    /**
     * Builds the payment request for WebViewActivity: merchant extras, the createOrder transaction
     * id as order_id, INR, and the same totalAmount sent to createOrder. Return and key URLs are
     * fixed. The result comes back in onActivityResult under request code 121.
     */
    public void startPayment() {
        Intent intent = new Intent(context, WebViewActivity.class);

        intent.putExtra("access_code", "YOUR_ACCESS_CODE");
        intent.putExtra("merchant_id", "YOUR_MERCHANT_ID");
        intent.putExtra("order_id", transactionId);
        intent.putExtra("currency", "INR");
        // Uses Double's string form, so 400 is sent as "400.0", not with two fixed decimals.
        intent.putExtra("amount", totalAmount + "");

        intent.putExtra("redirect_url", "https://payments.example/paymentgateway/ccavResponseHandler.php");
        intent.putExtra("cancel_url", "https://payments.example/paymentgateway/ccavResponseHandler.php");
        intent.putExtra("rsa_key_url", "https://payments.example/paymentgateway/GetRSA.php");    //Its a https url

        // Without user data the payment still starts, just with no billing or delivery extras.
        // With data, country, state, city and zip are fixed values. Address, phone and email
        // extras are added only when non-null.
        if (app.getDatabase().getLoggedInUser().getData() != null) {
            Data data = app.getDatabase().getLoggedInUser().getData();
            intent.putExtra("billing_country", "India");
            intent.putExtra("billing_state", "Maharashtra");
            intent.putExtra("billing_city", "Sampletown");
            intent.putExtra("billing_zip", "000000");

            intent.putExtra("billing_name", getBillingName(data));

            if (data.getAddress() != null) {
                intent.putExtra("billing_address", data.getAddress());
            }
            if (data.getMobile() != null) {
                intent.putExtra("billing_tel", data.getMobile());
            }
            if (data.getEmail() != null) {
                intent.putExtra("billing_email", data.getEmail());
            }
            intent.putExtra("delivery_name", getBillingName(data));
            if (data.getAddress() != null) {
                intent.putExtra("delivery_address", data.getAddress());
            }
            intent.putExtra("delivery_city", "Sampletown");
            intent.putExtra("delivery_state", "Maharashtra");
            intent.putExtra("delivery_zip", "000000");
            intent.putExtra("delivery_country", "India");
            if (data.getMobile() != null) {
                intent.putExtra("delivery_tel", data.getMobile());
            }
        }

        // Packs items, vendors, quantities and order time into one note, separated by " and ",
        // e.g. "5, 9 and 2, 2 and 1, 3 and " followed by the order time.
        String notes = itemIds + " and " + vendorIds + " and " + quantities;
        notes = notes + " and " + orderDateTime;
        intent.putExtra("billing_notes", notes);
        // 121 is the code onActivityResult matches to recognise this result.
        startActivityForResult(intent, 121);

    }

    /**
     * Only request 121 with RESULT_OK opens a dialog; any other result just makes the pay button
     * clickable again. The status extra is matched case-insensitively against three fixed texts,
     * with a catch-all dialog for anything else. Every dialog is non-cancelable with autoDismiss
     * off, so each handler dismisses it itself. A null Intent or status ends in the catch, which
     * only prints the trace, so no dialog appears.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 121 && resultCode == RESULT_OK) {
                String status = data.getStringExtra("status");
                MaterialDialog.Builder dialogBuilder;
                if (status.equalsIgnoreCase("Transaction Declined!")) {
                    dialogBuilder = new MaterialDialog.Builder(context);
                    dialogBuilder.content(status);
                    dialogBuilder.cancelable(false);
                    dialogBuilder.positiveText("Retry");
                    dialogBuilder.negativeText("Cancel");
                    dialogBuilder.autoDismiss(false);
                    // Declined is the only outcome offering Retry; its Cancel empties the cart
                    // like the other outcomes.
                    dialogBuilder.onPositive((dialog, which) -> retryPayment(dialog, which));
                    dialogBuilder.onNegative((dialog, which) -> onDeclinedDismissed(dialog, which));
                } else if (status.equalsIgnoreCase("Transaction Successful!")) {
                    dialogBuilder = new MaterialDialog.Builder(context);
                    dialogBuilder.content(status);
                    dialogBuilder.cancelable(false);
                    dialogBuilder.positiveText("Ok");
                    dialogBuilder.autoDismiss(false);
                    dialogBuilder.onPositive((dialog, which) -> onSuccessDismissed(dialog, which));
                } else if (status.equalsIgnoreCase("Transaction Cancelled!")) {
                    dialogBuilder = new MaterialDialog.Builder(context);
                    dialogBuilder.content(status);
                    dialogBuilder.positiveText("Ok");
                    dialogBuilder.cancelable(false);
                    dialogBuilder.autoDismiss(false);
                    dialogBuilder.onPositive((dialog, which) -> onCancelledDismissed(dialog, which));
                } else {
                    dialogBuilder = new MaterialDialog.Builder(context);
                    dialogBuilder.content(status);
                    dialogBuilder.positiveText("Ok");
                    dialogBuilder.autoDismiss(false);
                    dialogBuilder.cancelable(false);
                    dialogBuilder.onPositive((dialog, which) -> onOtherDismissed(dialog, which));
                }
                dialogBuilder.show();
            } else {
                btnProceedToPay.setClickable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the button clickable and reruns proceedToPay. That rebuilds the lists and total from
     * the unchanged cart and reuses the orderDateTime captured in onCreate.
     */
    private void retryPayment(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        btnProceedToPay.setClickable(true);
        proceedToPay();
    }

    /**
     * Saving an empty list clears the stored cart. MainActivity is then started with
     * FLAG_ACTIVITY_CLEAR_TOP, so if it is already in the task, the activities above it, including
     * this one, are finished.
     */
    private void onDeclinedDismissed(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        app.getDatabase().saveCartData(new ArrayList<Product>());
        startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Same cart clearing and return to MainActivity, after a successful payment.
     */
    private void onSuccessDismissed(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        app.getDatabase().saveCartData(new ArrayList<Product>());
        startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Same cart clearing and return to MainActivity, after a cancelled payment.
     */
    private void onCancelledDismissed(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        app.getDatabase().saveCartData(new ArrayList<Product>());
        startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Same cart clearing and return to MainActivity, for any status text not matched above.
     */
    private void onOtherDismissed(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        app.getDatabase().saveCartData(new ArrayList<Product>());
        startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * The toolbar shows the back arrow and the custom title view instead of the default title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Cart");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        // Built without zero padding, so March 2 at 09:05:07 ends in "-3-2 9:5:7". Captured when
        // the screen opens, not when pay is tapped, and reused on every retry.
        orderDateTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH) + " " + hour + ":" + minute + ":" + second;

        // The adapter gets this list; updateTotal reads the cart from the database again.
        List<Product> productList = app.getDatabase().getCartData();
        if (productList.size() > 0) {
            recyclerView.setAdapter(new CartListAdapter(context, productList));
            cvBottom.setVisibility(View.VISIBLE);
            updateTotal();
        } else {
            recyclerView.setVisibility(View.GONE);
            cvBottom.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The home arrow hides the keyboard and finishes; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AppUtils.hideKeyboard((Activity) context);
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
