/*
 * Shows the logged-in doctor's payment collections. onCreate requests all payments for the doctor
 * id. A 200 reply with data fills the list, shows the sum of fee amounts, and prepares a
 * date-range picker. Preparing the picker right away narrows the list to today's visits, replacing
 * the full list shown a moment before. Each range picked later re-filters the same downloaded list
 * through filterByDate and recomputes the total. Empty or failed replies hide the list and top bar
 * and show the error text.
 */
package com.torrera.drahimsa;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.torrera.drahimsa.adapter.CollectionListAdapter;
import com.torrera.drahimsa.model.Transaction;
import com.torrera.drahimsa.model.TransactionResponse;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import retrofit2.Call;

public class CollectionActivity extends BaseActivity {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.etFromDate)
    EditText etFromDate;
    @BindView(R.id.etToDate)
    EditText etToDate;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Replaced with a new adapter each time the list is loaded or filtered.
     */
    private CollectionListAdapter adapter;
    @BindView(R.id.tvTotalCollection)
    TextView tvTotalCollection;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.rrTop)
    LinearLayout rrTop;
    /**
     * Null until a reply with data arrives, so taps on the date fields do nothing before then.
     */
    private DatePickerDialog datePicker;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    /**
     * Offline, this shows the no-internet message and sends nothing.
     */
    public void loadCollections() {
        Map<String, String> params = new HashMap<>();
        params.put("doctorid", app.getDatabase().getLoggedInUser().getData().getDoctorId());
        if (connectivity.isConnected()) {
            progressBar.setVisibility(View.VISIBLE);
            Call<TransactionResponse> call = app.getApiManager().getApiService().getAllPayments(params);
            app.getApiManager().enqueue(call, new ApiClient.ApiCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    TransactionResponse response = (TransactionResponse) result;
                    Log.e("in", "success");
                    if (response != null) {
                        if (response.getResponsecode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                adapter = new CollectionListAdapter(context, response.getData());
                                recyclerView.setAdapter(adapter);
                                // Fees are summed as ints, skipping empty ones, e.g. "500", "",
                                // "250" gives 750. A value such as "500.00" throws
                                // NumberFormatException inside this callback.
                                int total = 0;

                                for (Transaction transaction : response.getData()) {
                                    if (!TextUtils.isEmpty(transaction.getFeesAmount())) {
                                        total += Integer.parseInt(transaction.getFeesAmount());
                                    }
                                }
                                tvTotalCollection.setText("Total Collection ₹ " + total);
                                // Also switches the list to today's transactions, so the full list
                                // set just above is shown only briefly.
                                setupDatePicker(response);
                                rrTop.setVisibility(View.VISIBLE);
                            } else {
                                tvError.setVisibility(View.VISIBLE);
                                rrTop.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            //error
                            tvError.setVisibility(View.VISIBLE);
                            rrTop.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    } else {
                        tvError.setVisibility(View.VISIBLE);
                        rrTop.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String error) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    Log.e("in", "error " + error);
                    if (!TextUtils.isEmpty(error)) {
                        AppUtils.showToast(context, error);
                    }
                }
            });
            // Tracks the pending call in the inherited activeTasks list.
            activeTasks.add(call);
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    /**
     * Both fields open the same range picker; which one was tapped makes no difference.
     */
    @OnClick({R.id.etFromDate, R.id.etToDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.etFromDate:
            case R.id.etToDate:
                if (datePicker != null) {
                    datePicker.show(getFragmentManager(), "DatePickerDialog");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Payment Collection");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Offline at start, this shows the NO_NETWORK_MESSAGE toast instead of loadCollections'
        // own message.
        if (connectivity.isConnected()) {
            loadCollections();
        } else {
            AppUtils.showToast(context, AppUtils.NO_NETWORK_MESSAGE);
        }
    }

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

    /**
     * The picker's initial start and end both come from Calendar.getInstance(), so it opens on
     * today at both ends. Parsing the first and last visit dates only prints a trace when they
     * don't match yyyy-MM-dd. Any exception here is caught and printed, leaving datePicker as it
     * was.
     */
    private void setupDatePicker(TransactionResponse transactionResponse) {
        try {
            if (transactionResponse != null && transactionResponse.getData() != null && transactionResponse.getData().size() > 0) {
                String date = transactionResponse.getData().get(0).getVisitDate();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    dateFormat.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar minCal = Calendar.getInstance();

                date = transactionResponse.getData().get(transactionResponse.getData().size() - 1).getVisitDate();
                try {
                    dateFormat.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar maxCal = Calendar.getInstance();

                // Picking a range shows only the transactions visited within it.
                datePicker = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth, yearEnd, monthOfYearEnd, dayOfMonthEnd) -> {
                    // The picker's months are zero-based, so ++ turns them into 1-12; the
                    // increments also change the values the field texts use below. The filter
                    // bounds are year-month-day while the fields show day-month-year, e.g. a pick
                    // of 5 March shows "5-3-" followed by the year.
                    final String dateStart = year + "-" + (++monthOfYear) + "-" + dayOfMonth;
                    final String dateEnd = yearEnd + "- " + (++monthOfYearEnd) + "-" + dayOfMonthEnd;
                    etFromDate.setText(dayOfMonth + "-" + (monthOfYear) + "-" + year);
                    etToDate.setText(dayOfMonthEnd + "-" + (monthOfYearEnd) + "-" + yearEnd);
                    ArrayList<Transaction> list = filterByDate(transactionResponse.getData(), dateStart, dateEnd);
                    if (list != null && list.size() > 0) {
                        // Collections.reverseOrder reverses Transaction's own natural ordering.
                        Collections.sort(list, Collections.reverseOrder());
                        adapter = new CollectionListAdapter(context, list);
                        recyclerView.setAdapter(adapter);
                        int total = 0;

                        for (Transaction transaction : list) {
                            if (!TextUtils.isEmpty(transaction.getFeesAmount())) {
                                total += Integer.parseInt(transaction.getFeesAmount());
                            }
                        }

                        tvTotalCollection.setText("Total Collection ₹ " + total);
                        tvTotalCollection.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvTotalCollection.setVisibility(View.GONE);
                    }

                    if (list != null && list.size() > 0) {
                        tvError.setVisibility(View.GONE);
                    } else {
                        tvError.setVisibility(View.VISIBLE);
                    }
                }, maxCal.get(Calendar.YEAR), maxCal.get(Calendar.MONTH), maxCal.get(Calendar.DAY_OF_MONTH), minCal.get(Calendar.YEAR), minCal.get(Calendar.MONTH), minCal.get(Calendar.DAY_OF_MONTH));
                // Turns off the picker's vibration.
                datePicker.vibrate(false);

                // Runs once the picker exists, so the first view after loading is today's
                // collection.
                showTodayCollection(transactionResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters the downloaded list to today by passing the same zero-padded yyyy-MM-dd string as
     * both bounds. filterByDate parses everything to midnight and compares inclusively, so only
     * visit dates on today's date match. The field texts are not zero-padded, e.g. 5-3- followed
     * by the year.
     */
    private void showTodayCollection(TransactionResponse transactionResponse) {
        Calendar cal = Calendar.getInstance();
        final String dateStart = cal.get(Calendar.YEAR) + "-" + String.format(Locale.US, "%02d", (cal.get(Calendar.MONTH) + 1)) + "-" + String.format(Locale.US, "%02d", cal.get(Calendar.DAY_OF_MONTH));
        final String dateEnd = cal.get(Calendar.YEAR) + "-" + String.format(Locale.US, "%02d", (cal.get(Calendar.MONTH) + 1)) + "-" + String.format(Locale.US, "%02d", cal.get(Calendar.DAY_OF_MONTH));

        etFromDate.setText(cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR));
        etToDate.setText(cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR));
        ArrayList<Transaction> list = filterByDate(transactionResponse.getData(), dateStart, dateEnd);
        if (list != null && list.size() > 0) {
            Collections.sort(list, Collections.reverseOrder());
            adapter = new CollectionListAdapter(context, list);
            recyclerView.setAdapter(adapter);
            int total = 0;

            for (Transaction transaction : list) {
                if (!TextUtils.isEmpty(transaction.getFeesAmount())) {
                    total += Integer.parseInt(transaction.getFeesAmount());
                }
            }

            tvTotalCollection.setText("Total Collection ₹ " + total);
            tvTotalCollection.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            tvTotalCollection.setText("Total Collection ₹ 0");
            recyclerView.setVisibility(View.GONE);
            tvTotalCollection.setVisibility(View.GONE);
        }

        if (list != null && list.size() > 0) {
            tvError.setVisibility(View.GONE);
        } else {
            tvError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the transactions whose visit date lies between from and to, inclusive, keeping input
     * order. DateFormat.parse reads only the leading yyyy-MM-dd part, so any trailing time is
     * ignored and all comparisons are at midnight. If a string fails to parse, the loop stops and
     * the matches found so far are returned. The result is never null.
     */
    private ArrayList<Transaction> filterByDate(List<Transaction> transactionList, String from, String to) {
        ArrayList<Transaction> list = new ArrayList<>();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = formatter.parse(from);
            d2 = formatter.parse(to);

            for (int i = 0; i < transactionList.size(); i++) {
                Date visitDate = formatter.parse(transactionList.get(i).getVisitDate());
                if (visitDate.compareTo(d1) >= 0 && visitDate.compareTo(d2) <= 0) {
                    list.add(transactionList.get(i));
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return list;
    }
}
