/*
 * Lists the branch's appointments for one visit date, which defaults to today and can be changed
 * through a date picker in the toolbar menu. visitDate holds the selected day as year-month-day,
 * with the month and day zero-padded. onCreate sets it to today and onDateSet replaces it; each
 * then calls loadAppointments, which sends the date with the branch id and shows either the list
 * or the error text. A static field exposes the live instance to other code.
 */
package com.torrera.drahimsa;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torrera.drahimsa.adapter.AppointmentAdapter;
import com.torrera.drahimsa.model.PatientResponse;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import retrofit2.Call;

public class AppointmentsActivity extends BaseActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;

    @BindView(R.id.ivSearch)
    ImageView ivSearch;

    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.ivClear)
    ImageView ivClear;

    @BindView(R.id.rrTop)
    RelativeLayout rrTop;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.tvError)
    TextView tvError;

    /**
     * Sent as the visitdate query value; onCreate and onDateSet assign it before they call
     * loadAppointments.
     */
    private String visitDate;

    /**
     * Set to the most recently created instance in onCreate. Cleared in onDestroy.
     */
    public static AppointmentsActivity current;

    /**
     * DatePicker months are zero-based, so one is added before formatting. Picking monthOfYear 2
     * and dayOfMonth 5 gives a visitDate ending in -03-05. Locale.US keeps the digits ASCII
     * whatever the device locale is.
     */
    private void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {

        monthOfYear = monthOfYear + 1;

        String requestedDate = dayOfMonth + "/" + monthOfYear + "/" + year;

        visitDate = year + "-" + String.format(Locale.US, "%02d", monthOfYear) + "-" + String.format(Locale.US, "%02d", dayOfMonth);

        loadAppointments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patients;
    }

    /**
     * Sends visitdate and branchid. Like ApplicationsActivity, it needs a stored logged-in user,
     * and when offline it shows only the no-internet message.
     */
    public void loadAppointments() {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("visitdate", visitDate);
        queryMap.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());

        if (connectivity.isConnected()) {

            progressBar.setVisibility(View.VISIBLE);

            ApiClient apiClient = app.getApiManager();
            Call<PatientResponse> call = app.getApiManager().getApiService().getAllAppointments(queryMap);
            apiClient.enqueue(call,
                    new ApiClient.ApiCallback() {
                        @Override
                        public void onSuccess(Object result) {

                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }

                            PatientResponse patientResponse = (PatientResponse) result;

                            Log.e("in", "success");

                            // rrTop is hidden in both outcomes. The list appears only for
                            // responsecode 200 with at least one appointment; any other reply
                            // shows tvError.
                            if (patientResponse != null && patientResponse.getResponsecode() == 200 && patientResponse.getData() != null && patientResponse.getData().size() > 0) {
                                AppointmentAdapter adapter = new AppointmentAdapter(context, patientResponse.getData());
                                recyclerView.setAdapter(adapter);

                                recyclerView.setVisibility(View.VISIBLE);
                                rrTop.setVisibility(View.GONE);
                                tvError.setVisibility(View.GONE);
                            } else {
                                tvError.setVisibility(View.VISIBLE);
                                rrTop.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onError(String errorMessage) {

                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }

                            Log.e("in", "error " + errorMessage);

                            // Unlike ApplicationsActivity, an empty error message is still passed
                            // to showToast.
                            AppUtils.showToast(context, errorMessage);
                        }
                    }
            );
            activeTasks.add(call);

        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Published as soon as the activity is created.
        current = this;

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Today's Appointment");

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        final Calendar currentDate = Calendar.getInstance();
        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH);
        int day = currentDate.get(Calendar.DAY_OF_MONTH);

        // Uses the same format as onDateSet and adds one to Calendar's zero-based month, so
        // today's load and a picked date produce matching strings.
        visitDate = year + "-" + String.format(Locale.US, "%02d", (month + 1)) + "-" + String.format(Locale.US, "%02d", day);

        // There is no connectivity check here because loadAppointments handles the offline case
        // itself.
        loadAppointments();
    }

    @Override
    protected void onDestroy() {
        // current is cleared only while it still points at this instance, so a newer activity
        // created before this one is destroyed stays published.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_date, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The picker opens on today's date, not on the last chosen visitDate, and a confirmed
            // choice goes to onDateSet, which reloads. The break then falls through to return the
            // superclass's result for this item.
            case R.id.action_date:
                Calendar currentDate = Calendar.getInstance();
                int year = currentDate.get(Calendar.YEAR);
                int month = currentDate.get(Calendar.MONTH);
                int day = currentDate.get(Calendar.DAY_OF_MONTH);

                new DatePickerDialog(context, (view, year1, monthOfYear, dayOfMonth) -> {
                    onDateSet(view, year1, monthOfYear, dayOfMonth);
                }, year, month, day).show();

                break;

            // The up arrow hides the keyboard, closes the screen and consumes the event.
            case android.R.id.home:
                AppUtils.hideKeyboard((Activity) context);
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
