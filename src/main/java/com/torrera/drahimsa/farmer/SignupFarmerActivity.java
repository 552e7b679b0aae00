/*
 * Registers a new farmer. On creation it fetches the branch list and keeps the reply. Tapping the
 * centre-type field builds a centre-type-to-branch-id map from that reply and opens a searchable
 * picker, and the choice sets the branch id. Submitting checks the name, address and centre-type
 * fields, builds a parameter map and posts it, closing the screen on a 200 reply. A QR scan runs
 * after a camera permission check, parses the scanned XML and fills the name fields.
 */
package com.torrera.drahimsa.farmer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.torrera.drahimsa.BaseActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Branch;
import com.torrera.drahimsa.model.BranchResponse;
import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;
import fr.arnaudguyon.xmltojsonlib.XmlToJson;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupFarmerActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.etFirstName)
    MaterialEditText etFirstName;
    @BindView(R.id.etLastName)
    MaterialEditText etLastName;
    @BindView(R.id.etMobile)
    MaterialEditText etMobile;
    @BindView(R.id.etEmail)
    MaterialEditText etEmail;
    @BindView(R.id.etAddress)
    MaterialEditText etAddress;
    @BindView(R.id.etDistrict)
    MaterialEditText etDistrict;
    @BindView(R.id.etBlock)
    MaterialEditText etBlock;
    @BindView(R.id.etCenterType)
    MaterialEditText etCenterType;
    @BindView(R.id.etBranch)
    MaterialEditText etBranch;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;


    /**
     * Maps each centre type to its branch id. It is refilled each time the picker opens, and a
     * later branch with the same centre type overwrites an earlier one.
     */
    HashMap<String, Integer> centreTypeBranchIds = new HashMap<>();

    /**
     * Stays null until fetchBranches succeeds; the picker opens only when this holds a 200 reply
     * with at least one branch.
     */
    private BranchResponse branchResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup_farmer;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Register as Farmer");
        // Branches are requested up front so the centre-type picker has data; if this fails or the
        // device is offline, tapping the field does nothing.
        fetchBranches();


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sent as branchid; it stays empty until a centre type is picked from the dialog.
     */
    private String branchId = "";

    private void selectCentreType(String item, int position) {
        // Looks up the picked label's branch id and turns it into text; for example, a label
        // mapped to 7 gives "7".
        branchId = centreTypeBranchIds.get(item) + "";
        etCenterType.setText(item);
    }

    /**
     * Submit, scan and the centre-type field share this handler, which branches on view id.
     */
    @OnClick({R.id.btnSubmit, R.id.btnScan, R.id.etCenterType, 2131296515, 2131296517, 2131296528})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnScan:
                scanAadhaarCardQr();
                break;
            case R.id.btnSubmit:
                String firstName = etFirstName.getText().toString().trim();
                String lastName = etLastName.getText().toString().trim();
                String email = etEmail.getText().toString().trim();
                String number = etMobile.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                String district = etDistrict.getText().toString().trim();
                String block = etBlock.getText().toString().trim();
                etBranch.getText().toString().trim();
                String centretype = etCenterType.getText().toString().trim();


                // Checks run in field order, stop at the first empty field and focus it. Mobile,
                // email, district and block are sent as entered, even when empty.
                if (TextUtils.isEmpty(firstName)) {
                    etFirstName.setError("Enter First Name");
                    etFirstName.requestFocus();
                    return;
                }

                if (TextUtils.isEmpty(lastName)) {
                    etLastName.setError("Enter Last Name");
                    etLastName.requestFocus();
                    return;
                }


                if (TextUtils.isEmpty(address)) {
                    etAddress.setError("Enter Address");
                    etAddress.requestFocus();
                    return;
                }

                if (TextUtils.isEmpty(centretype)) {
                    etCenterType.setError("Select Center Type");
                    etCenterType.requestFocus();
                    return;
                }
                final Map<String, String> params = new HashMap<>();

                params.put("firstname", firstName);
                params.put("lastname", lastName);
                params.put("mobile", number);
                // gender is always sent empty from this form.
                params.put("gender", "");
                params.put("email", email);
                params.put("address", address);
                params.put("district", district);
                params.put("blockname", block);
                params.put("centername", centretype);
                params.put("branchid", branchId);

                submitRegistration(params);
                break;

            case R.id.etCenterType:
                // The picker opens only when the fetched branch data is usable; otherwise the tap
                // does nothing.
                if (branchResponse != null &&
                        branchResponse.getResponsecode() == 200 &&
                        branchResponse.getData() != null &&
                        branchResponse.getData().size() > 0) {

                    for (Branch branch : branchResponse.getData()) {
                        // Integer.valueOf parses the branch id, so a non-numeric id throws
                        // NumberFormatException here.
                        centreTypeBranchIds.put(branch.getCentreType(), Integer.valueOf(branch.getBranchId()));
                    }

                    // Picker entries come from the map keys, so each centre type appears once, in
                    // hash order rather than server order.
                    ArrayList<String> list = new ArrayList<String>(centreTypeBranchIds.keySet());

                    SpinnerDialog centreTypeListDialog = new SpinnerDialog(this, list,
                            "Select or Search Center Type", R.style.DialogAnimations_SmileWindow,
                            "Close");
                    // The chosen label and its position come back through selectCentreType.
                    centreTypeListDialog.bindOnSpinerListener(this::selectCentreType);
                    centreTypeListDialog.showSpinerDialog();

                }

                break;

        }

    }

    /**
     * Posts the registration map. On a 200 reply it shows any message and closes the screen;
     * otherwise it shows the server message and stays open so the user can edit and submit again.
     */
    private void submitRegistration(Map<String, String> params) {

        if (connectivity.isConnected()) {
            MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().farmerUserRegister(params), new ApiClient.ApiCallback() {

                @Override public void onError(String message) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("in", "error " + message);
                    AppUtils.showToast(context, message);
                }

                @Override public void onSuccess(Object response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    UserData userData = (UserData) response;
                    Log.e("in", "success");

                    if (userData != null) {
                        long responseCode = userData.getResponsecode();
                        String message = userData.getMessage();
                        if (responseCode == 200) {
                            if (message != null && !TextUtils.isEmpty(userData.getMessage()))

                                AppUtils.showToast(context, userData.getMessage());

                            finish();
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
     * Loads all branches into branchResponse; on an error it shows the message and leaves the
     * field as it was, so the picker stays shut.
     */
    public void fetchBranches() {
        if (connectivity.isConnected()) {
            MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().farmerGetAllBranchData(), new ApiClient.ApiCallback() {

                @Override public void onError(String message) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("in", "error " + message);
                    AppUtils.showToast(context, message);
                }

                @Override public void onSuccess(Object response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // The reply is stored as it is; its code and contents are checked only when
                    // the picker is opened.
                    branchResponse = (BranchResponse) response;

                }
            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    /**
     * Fields parsed from the scanned QR payload; only name feeds the form, and the rest stay on
     * the activity.
     */
    String uid;
    String name;
    String yob;
    String careOf;
    String village;
    String postOffice;
    String district;
    String state;
    String pinCode;

    protected void fillFromAadhaarQr(String data) {
        // Converts the scanned XML payload to JSON
        JSONObject object = new XmlToJson.Builder(data).build().toJson();
        try {
            // The payload must contain a PrintLetterBarcodeData object; anything else, including a
            // null conversion result, gives the failure toast.
            if (object != null && object.opt("PrintLetterBarcodeData") instanceof JSONObject) {
                JSONObject printObject = (JSONObject) object.opt("PrintLetterBarcodeData");
                // get throws JSONException when a key is missing, so one absent attribute stops
                // the whole fill and shows the failure toast, leaving the fields read before it
                // set.
                uid = printObject.get("uid").toString();
                name = printObject.get("name").toString();
                yob = printObject.get("yob").toString();
                careOf = printObject.get("co").toString();
                village = printObject.get("vtc").toString();
                postOffice = printObject.get("po").toString();
                district = printObject.get("dist").toString();
                state = printObject.get("state").toString();
                pinCode = printObject.get("pc").toString();
                // Three or more words take the first and third, so "A  B" with a double space
                // splits to A, empty, B and gives first A and last B. Two words map directly. A
                // name with only a trailing space splits to one word, which fills the first name
                // alone.
                if (name.contains(" ")) {
                    String fName[] = name.split(" ");
                    if (fName.length > 2) {

                        etFirstName.setText(fName[0]);
                        etLastName.setText(fName[2]);
                    } else if (fName.length == 2) {
                        etFirstName.setText(fName[0]);
                        etLastName.setText(fName[1]);
                    } else if (fName.length == 1) {
                        etFirstName.setText(fName[0]);
                    }

                } else {
                    etFirstName.setText(name);
                }
                Log.d("scanned data", "QR data parsed");
            } else {
                AppUtils.showToast(context, "Failed to scan data.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showToast(context, "Failed to scan data.");
        }
    }

    /**
     * When the camera permission is denied, it only requests it under request code 100 and returns
     * without scanning.
     */
    public void scanAadhaarCardQr() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            {
                ActivityCompat.requestPermissions(this,
                        new String[] { Manifest.permission.CAMERA },
                        100);
                return;
            }
        } else {
            // Limits the scanner to QR codes, uses camera 0 and asks it to show the result for 500
            // ms before returning.
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.setDesiredBarcodeFormats(com.google.zxing.integration.android.IntentIntegrator.QR_CODE);
            integrator.setPrompt("Scan a Aadharcard QR Code");
            integrator.addExtra("RESULT_DISPLAY_DURATION_MS", 500L);
            integrator.setCameraId(0);
            integrator.initiateScan();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that did not come from the scanner, which
        // leads to the no-data toast.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            String contents = result.getContents();
            String format = result.getFormatName();
            // Null or empty contents, as when the user backs out of the scanner, count as a
            // cancelled scan.
            if (contents != null && !contents.isEmpty()) {
                fillFromAadhaarQr(contents);
            } else {
                Toast.makeText(getApplicationContext(), "Scan Cancelled",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "No scan data received!", Toast.LENGTH_SHORT).show();
        }
    }
}
