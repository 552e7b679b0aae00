/*
 * Collects an owner's five fields in a form, checks them in a fixed order, and posts them to
 * either the add or the update endpoint, depending on whether an owner came in with the intent.
 * onCreate reads the extra and prefills the form. onViewClicked either validates the input and
 * builds the request map, or opens a category picker fed from the database's stored category
 * string. saveOwner sends the map and closes the screen on success. The add-or-update choice is
 * made twice, once in the map's keys and once in the endpoint, and both times it depends only on
 * animalOwnerData being non-null.
 */
package com.torrera.drahimsa;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.torrera.drahimsa.model.AnimalOwner;
import com.torrera.drahimsa.model.AnimalOwnerData;
import com.torrera.drahimsa.model.AnimalOwnerRegResponse;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeSet;

import retrofit2.Call;

/**
 * Adds an animal owner to the doctor's branch, or edits the owner passed in the "animalOwnerData"
 * extra.
 */
public class AnimalOwnerRegActivity extends BaseActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etFirstName)
    MaterialEditText etFirstName;
    @BindView(R.id.etLastName)
    MaterialEditText etLastName;
    @BindView(R.id.etMobile)
    MaterialEditText etMobile;
    @BindView(R.id.etCategory)
    MaterialEditText etCategory;
    @BindView(R.id.etAddress)
    MaterialEditText etAddress;

    /**
     * Null when adding. When set, the form is prefilled from its owner and saving updates that
     * owner.
     */
    AnimalOwnerData animalOwnerData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_animal_owner_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves this null, which selects add mode in every later step. It is read
        // before the views are filled so the prefill below can use it.
        animalOwnerData = getIntent().getParcelableExtra("animalOwnerData");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitle.setText("Animal Owner Registration");

        // The prefill needs the inner owner too; without it the form stays blank.
        if (animalOwnerData != null && animalOwnerData.getAnimalOwner() != null) {
            AnimalOwner owner = animalOwnerData.getAnimalOwner();
            etFirstName.setText(AppUtils.nullToEmpty(owner.getFirstName()));
            etLastName.setText(AppUtils.nullToEmpty(owner.getLastName()));
            etMobile.setText(AppUtils.nullToEmpty(owner.getMobile()));
            etCategory.setText(AppUtils.nullToEmpty(owner.getCategory()));
            etAddress.setText(AppUtils.nullToEmpty(owner.getAddress()));
        }
    }

    @OnClick({R.id.btnSubmit, R.id.etCategory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // All five values are trimmed, so a field holding only spaces counts as empty in
                // the checks below.
                String firstName = etFirstName.getText().toString().trim();
                String lastName = etLastName.getText().toString().trim();
                String mobile = etMobile.getText().toString().trim();
                String category = etCategory.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                EditText focusView = null;

                // Only the first failing check sets an error and takes focus.
                if (TextUtils.isEmpty(firstName)) {
                    etFirstName.setError("Enter First Name");
                    focusView = etFirstName;
                } else if (TextUtils.isEmpty(lastName)) {
                    etLastName.setError("Enter Last Name");
                    focusView = etLastName;
                } else if (TextUtils.isEmpty(mobile)) {
                    etMobile.setError("Enter Mobile Number");
                    focusView = etMobile;
                } else if (mobile.length() < 10) {
                    etMobile.setError("Mobile Number must be 10 digits");
                    focusView = etMobile;
                } else if (TextUtils.isEmpty(address)) {
                    etAddress.setError("Enter Address");
                    focusView = etAddress;
                } else {
                    // Category is never validated, so an empty category is sent as an empty
                    // string.
                    Map<String, String> params = new HashMap<>();
                    params.put("firstname", firstName);
                    params.put("lastname", lastName);
                    params.put("mobile", mobile);
                    params.put("address", address);
                    params.put("category", category);
                    // An edit names the owner; a new owner joins the doctor's branch.
                    if (animalOwnerData != null) {
                        params.put("ownerid", animalOwnerData.getAnimalOwner().getOwnerId());
                    } else {
                        params.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());
                    }
                    saveOwner(params);
                }
                // Focus moves only when a check failed. On the success path focusView stays null
                // and the request is already enqueued.
                if (focusView != null) {
                    focusView.requestFocus();
                }
                break;
            // Clicking the category field opens the picker, and the chosen item then replaces the
            // field's text.
            case R.id.etCategory:
                showCategoryDialog();
                break;
        }
    }

    private void showCategoryDialog() {
        // The stored categories are one ';'-separated string, sorted and de-duplicated here.
        TreeSet<String> categories = new TreeSet<>();
        // With an empty stored value the dialog lists no items. For example, "Dog;Cat;Dog" gives
        // Cat then Dog. StringTokenizer skips empty tokens, so ";;Cat" gives only Cat.
        if (!TextUtils.isEmpty(app.getDatabase().getOwnerCategory())) {
            StringTokenizer t = new StringTokenizer(app.getDatabase().getOwnerCategory(), ";");
            while (t.hasMoreTokens()) {
                categories.add(t.nextToken());
            }
        }
        List<String> select = new ArrayList<>(categories);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title("Select Category");
        builder.items(select);
        // The index is ignored; text is the item as shown, so the field receives exactly the
        // picked name.
        builder.itemsCallback((dialog, itemView, which, text) -> etCategory.setText(text.toString()));
        builder.show();
    }

    /**
     * Only code 200 closes the screen; any other code shows the server message and keeps the form.
     */
    private void saveOwner(Map<String, String> params) {
        if (connectivity.isConnected()) {
            // A new dialog is made for each save. The callback captures it and dismisses it on
            // either outcome.
            MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            Call<AnimalOwnerRegResponse> call;
            // This is the same test as in onViewClicked, so the endpoint matches the ownerid or
            // branchid key already placed in params.
            if (animalOwnerData != null) {
                call = app.getApiManager().getApiService().updateAnimalOwner(params);
            } else {
                call = app.getApiManager().getApiService().addAnimalOwner(params);
            }
            app.getApiManager().enqueue(call, new ApiClient.ApiCallback() {
                @Override
                public void onError(String error) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("in", "error " + error);
                    if (!TextUtils.isEmpty(error)) {
                        AppUtils.showToast(context, error);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AnimalOwnerRegResponse response = (AnimalOwnerRegResponse) result;
                    // Any server message is shown whatever the code. A null body shows the default
                    // error text instead.
                    if (response != null) {
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            AppUtils.showToast(context, response.getMessage());
                        }
                        if (response.getResponsecode() == 200) {
                            finish();
                        }
                    } else {
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }
                }
            });
            activeTasks.add(call);
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the form without saving, so any unsaved input is dropped.
            AppUtils.hideKeyboard((Activity) context);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
