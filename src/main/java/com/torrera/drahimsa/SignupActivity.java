/*
 * Runs the registration screen. On creation it fetches the branch list, and the district, block
 * and branch fields then open pick lists built from that one response, each narrowed by the fields
 * chosen before it. Picking a district clears block and branch, and picking a block clears branch,
 * so the three fields stay a consistent chain. Submitting checks the fields in a fixed order and
 * stops at the first failure, focusing that field; otherwise it builds a parameter map, adds the
 * branch id looked up from the chosen triple and posts it, and a 200 reply closes the screen.
 */
package com.torrera.drahimsa;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrera.drahimsa.model.Branch;
import com.torrera.drahimsa.model.BranchResponse;
import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.network.ApiClient.ApiCallback;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

public class SignupActivity extends BaseActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etFirstName)
    MaterialEditText etFirstName;
    @BindView(R.id.etLastName)
    MaterialEditText etLastName;
    @BindView(R.id.etDesignation)
    MaterialEditText etDesignation;
    @BindView(R.id.etMobile)
    MaterialEditText etMobile;
    @BindView(R.id.etEmail)
    MaterialEditText etEmail;
    @BindView(R.id.etBirthDate)
    MaterialEditText etBirthDate;
    @BindView(R.id.rrBirthDate)
    RelativeLayout rrBirthDate;
    @BindView(R.id.etPassword)
    MaterialEditText etPassword;
    @BindView(R.id.etConfPassword)
    MaterialEditText etConfPassword;
    @BindView(R.id.etAddress)
    MaterialEditText etAddress;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.etDistrict)
    MaterialEditText etDistrict;
    @BindView(R.id.etBlock)
    MaterialEditText etBlock;
    @BindView(R.id.etBranch)
    MaterialEditText etBranch;

    /**
     * Birth date in year-month-day form with a zero-padded month and day, as set by
     * onBirthDateSet. It stays empty until a date is picked and is sent as is even when empty.
     */
    private String birthDate = "";
    /**
     * Last branch list response, kept so the three pick lists can be built from it. It is null
     * until the request succeeds, and while it is null the picker clicks do nothing.
     */
    private BranchResponse branchResponse;
    // Maps "district:block:branch" to the branch id
    HashMap<String, String> branchIds = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    /**
     * Requests the branch list when online and shows a progress dialog until either callback runs.
     * On a 200 reply it fills branchIds with one entry per branch; a later branch with the same
     * district, block and branch names overwrites the earlier id.
     */
    public void loadBranches() {
        if (connectivity.isConnected()) {
            final MaterialProgressDialog dialog = new MaterialProgressDialog(context);
            dialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().userGetAllBranchData(), new ApiCallback() {
                @Override
                public void onError(String result) {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    Log.e("in", "error " + result);
                    AppUtils.showToast(context, result);
                }

                @Override
                public void onSuccess(Object result) {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    // Stored before the response code is checked, so a non-200 response is kept
                    // too; each picker checks the code again before using it.
                    branchResponse = (BranchResponse) result;
                    Log.e("in", "success");
                    if (branchResponse != null && branchResponse.getResponsecode() == 200L) {
                        if (branchResponse.getData() != null && branchResponse.getData().size() > 0) {
                            for (int i = 0; i < branchResponse.getData().size(); i++) {
                                Branch branch = branchResponse.getData().get(i);
                                // A branch in district A, block B, named C gives the key A:B:C,
                                // the same shape that submit rebuilds to find the id.
                                branchIds.put(branch.getDistrictName() + ":" + branch.getBlockName() + ":" + branch.getBranchName(), branch.getBranchId());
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Register");
        // Started at creation so the pick lists have data as early as possible.
        loadBranches();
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

    /**
     * One handler serves all five clickable views and dispatches on the view id.
     */
    @OnClick({R.id.etBirthDate, R.id.btnSubmit, R.id.etDistrict, R.id.etBlock, R.id.etBranch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.etBirthDate:
                Calendar now = Calendar.getInstance();
                // The picker opens at, and is capped at, today's date moved back 18 years, so no
                // birth date younger than 18 can be chosen; if today is day D of year Y, the
                // latest selectable day is day D of year Y-18.
                now.set(Calendar.YEAR, now.get(Calendar.YEAR) - 18);
                DatePickerDialog dpd = new DatePickerDialog(
                        context,
                        (view1, year, monthOfYear, dayOfMonth) -> {
                            onBirthDateSet(view1, year, monthOfYear, dayOfMonth);
                        },
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.getDatePicker().setMaxDate(now.getTimeInMillis());
                dpd.show();
                break;
            case R.id.btnSubmit:
                String firstName = etFirstName.getText().toString().trim();
                String lastName = etLastName.getText().toString().trim();
                String designation = etDesignation.getText().toString().trim();
                String mobileNumber = etMobile.getText().toString().trim();
                String email = etEmail.getText().toString().trim();
                etBirthDate.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String confPassword = etConfPassword.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                String district = etDistrict.getText().toString().trim();
                String block = etBlock.getText().toString().trim();
                String branch = etBranch.getText().toString().trim();

                // Holds the field that failed, if any, so focus can move to it after the chain
                // below.
                EditText editText = null;
                // Checks run in this order and only the first failure is reported; later fields
                // are not checked until the earlier ones pass.
                if (TextUtils.isEmpty(firstName)) {
                    etFirstName.setError("Enter First Name");
                    editText = etFirstName;
                } else if (TextUtils.isEmpty(lastName)) {
                    etLastName.setError("Enter Last Name");
                    editText = etLastName;
                } else if (TextUtils.isEmpty(designation)) {
                    etDesignation.setError("Enter Designation");
                    editText = etDesignation;
                } else if (TextUtils.isEmpty(mobileNumber)) {
                    etMobile.setError("Enter Mobile Number");
                    editText = etMobile;
                } else if (mobileNumber.length() < 10) {
                    etMobile.setError("Mobile Number must be 10 digits");
                    editText = etMobile;
                } else if (TextUtils.isEmpty(email)) {
                    etEmail.setError("Enter Email");
                    editText = etEmail;
                } else if (!AppUtils.isValidEmail(email)) {
                    etEmail.setError("Enter Valid Email");
                    editText = etEmail;
                } else if (TextUtils.isEmpty(district)) {
                    etDistrict.setError("Select District");
                    editText = etDistrict;
                } else if (TextUtils.isEmpty(block)) {
                    etBlock.setError("Select Block");
                    editText = etBlock;
                } else if (TextUtils.isEmpty(branch)) {
                    etBranch.setError("Select Branch");
                    editText = etBranch;
                } else if (TextUtils.isEmpty(password)) {
                    etPassword.setError("Enter password");
                    editText = etPassword;
                } else if (password.length() < 5) {
                    etPassword.setError("Password must be at least 5 characters of length");
                    editText = etPassword;
                } else if (TextUtils.isEmpty(confPassword)) {
                    etConfPassword.setError("Enter password again");
                    editText = etConfPassword;
                } else if (!password.equals(confPassword)) {
                    etPassword.setError("Password does not matches with confirm password");
                    editText = etPassword;
                } else if (TextUtils.isEmpty(address)) {
                    etAddress.setError("Enter Address");
                    editText = etAddress;
                } else {
                    // Reached only when every check above has passed.
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("firstname", firstName);
                    paramsMap.put("lastname", lastName);
                    paramsMap.put("designation", designation);
                    paramsMap.put("mobile", mobileNumber);
                    paramsMap.put("email", email);
                    paramsMap.put("address", address);
                    paramsMap.put("district", district);
                    paramsMap.put("blockname", block);
                    paramsMap.put("centername", branch);

                    // Rebuilds the key used in loadBranches. If the list never loaded or the names
                    // do not match exactly, branchid is left out of the request instead of
                    // failing.
                    String branchId = branchIds.get(district + ":" + block + ":" + branch);
                    if (branchId != null) {
                        paramsMap.put("branchid", branchId);
                    }

                    // Taken from the field set by the date picker, not from etBirthDate's text, so
                    // it is an empty string when no date was chosen.
                    paramsMap.put("birthdate", birthDate);
                    paramsMap.put("password", password);

                    submitSignup(paramsMap);
                }
                // Focus moves only on a failed check; after a submit, editText is still null.
                if (editText != null) {
                    editText.requestFocus();
                }
                break;

            case R.id.etDistrict:
                // The district list is built only from a 200 response with at least one branch;
                // otherwise the click does nothing.
                if (branchResponse != null && branchResponse.getResponsecode() == 200L && branchResponse.getData() != null && branchResponse.getData().size() > 0) {
                    // A TreeSet drops duplicate names and sorts them, so each district appears
                    // once, in natural string order.
                    TreeSet<String> districtNames = new TreeSet<>();
                    for (int i = 0; i < branchResponse.getData().size(); i++) {
                        Branch branch1 = branchResponse.getData().get(i);
                        if (!TextUtils.isEmpty(branch1.getDistrictName())) {
                            districtNames.add(branch1.getDistrictName());
                        }
                    }
                    MaterialDialog.Builder districtBuilder = new MaterialDialog.Builder(context);
                    districtBuilder.title("Select District");
                    districtBuilder.items(districtNames);
                    districtBuilder.itemsCallback((dialog, itemView, position, text)
                            -> onDistrictSelected(dialog, itemView, position, text));
                    districtBuilder.show();
                }
                break;

            case R.id.etBlock:
                String district1 = etDistrict.getText().toString().trim();
                // A district must already be chosen. Blocks are matched to it ignoring case, and
                // blank block names are skipped.
                if (branchResponse != null && branchResponse.getResponsecode() == 200L && branchResponse.getData() != null && branchResponse.getData().size() > 0 & !TextUtils.isEmpty(district1)) {
                    TreeSet<String> blockNames = new TreeSet<>();
                    for (int i = 0; i < branchResponse.getData().size(); i++) {
                        Branch branch1 = branchResponse.getData().get(i);
                        if (district1.equalsIgnoreCase(branch1.getDistrictName())) {
                            if (!TextUtils.isEmpty(branch1.getBlockName())) {
                                blockNames.add(branch1.getBlockName());
                            }
                        }
                    }
                    MaterialDialog.Builder blockBuilder = new MaterialDialog.Builder(context);
                    blockBuilder.title("Select Block");
                    blockBuilder.items(blockNames);
                    blockBuilder.itemsCallback((dialog, itemView, position, text)
                            -> onBlockSelected(dialog, itemView, position, text));

                    blockBuilder.show();
                }
                break;

            case R.id.etBranch:
                String districtName = etDistrict.getText().toString().trim();
                String blockName = etBlock.getText().toString().trim();
                // Both district and block must be chosen, and a branch is listed only when both
                // names match, ignoring case.
                if (branchResponse != null && branchResponse.getResponsecode() == 200L && branchResponse.getData() != null && branchResponse.getData().size() > 0 & !TextUtils.isEmpty(districtName) & !TextUtils.isEmpty(blockName)) {
                    TreeSet<String> branchNames = new TreeSet<>();
                    for (int i = 0; i < branchResponse.getData().size(); i++) {
                        Branch branch1 = branchResponse.getData().get(i);
                        if (districtName.equalsIgnoreCase(branch1.getDistrictName())) {
                            if (blockName.equalsIgnoreCase(branch1.getBlockName())) {
                                if (!TextUtils.isEmpty(branch1.getBranchName())) {
                                    branchNames.add(branch1.getBranchName());
                                }
                            }
                        }
                    }
                    MaterialDialog.Builder branchBuilder = new MaterialDialog.Builder(context);
                    branchBuilder.title("Select Branch");
                    branchBuilder.items(branchNames);
                    branchBuilder.itemsCallback((dialog, itemView, position, text)
                            -> onBranchSelected(dialog, itemView, position, text));
                    branchBuilder.show();
                }
                break;
        }
    }

    /**
     * Block and branch are cleared because they belonged to the previous district; keeping them
     * could leave a triple with no matching branch id.
     */
    private void onDistrictSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        etDistrict.setText(text.toString());
        etBlock.setText("");
        etBranch.setText("");
    }

    /**
     * Branch is cleared for the same reason: it belonged to the previously chosen block.
     */
    private void onBlockSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        etBlock.setText(text.toString());
        etBranch.setText("");
    }

    private void onBranchSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        etBranch.setText(text.toString());
    }

    /**
     * The picker's month counts from 0, hence the +1. The field shows day/month/year without
     * padding, while birthDate keeps the padded form; year 2000, monthOfYear 2 and dayOfMonth 7
     * show 7/3/2000 and store 2000-03-07.
     */
    private void onBirthDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        int month = monthOfYear + 1;
        String date = dayOfMonth + "/" + month + "/" + year;
        // Formats with Locale.US so the padded digits are ASCII whatever the device locale.
        birthDate = year + "-" + String.format(Locale.US, "%02d", month) + "-" + String.format(Locale.US, "%02d", dayOfMonth);
        etBirthDate.setText(date);
    }

    /**
     * Posts the registration when online. A 200 response code shows the server message, if any,
     * and closes the screen. Any other code shows the message and keeps the form open for
     * correction, and a null result shows the default error.
     */
    private void submitSignup(Map<String, String> paramsMap) {
        if (connectivity.isConnected()) {
            final MaterialProgressDialog dialog = new MaterialProgressDialog(context);
            dialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().userRegister(paramsMap), new ApiCallback() {
                @Override
                public void onError(String result) {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    Log.e("in", "error " + result);
                    AppUtils.showToast(context, result);
                }

                @Override
                public void onSuccess(Object result) {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    UserData userData = (UserData) result;
                    Log.e("in", "success");
                    if (userData != null) {
                        long responsecode = userData.getResponsecode();
                        String message = userData.getMessage();
                        if (responsecode == 200L) {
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

}
