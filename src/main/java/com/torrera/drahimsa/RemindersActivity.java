/*
 * Shows the reminders for the logged-in user's branch as a list, with a filter by reminder type
 * and a follow-up day count that recomputes each reminder's days to go. onCreate calls
 * loadReminders, which sends the branch id. On success, loadReminders collects the type names,
 * sets days to go from each visit date plus 60 days, sorts the list and attaches an adapter. The
 * response and adapter fields are shared with the type filter dialog and the follow-up dialog. The
 * type filter is bound only after a successful load or a follow-up submit. A follow-up value
 * recomputes and re-sorts the same list in place and then refreshes the adapter.
 */
package com.torrera.drahimsa;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torrera.drahimsa.adapter.ReminderListAdapter;
import com.torrera.drahimsa.model.Reminder;
import com.torrera.drahimsa.model.ReminderResponse;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.afollestad.materialdialogs.MaterialDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import retrofit2.Call;

public class RemindersActivity extends BaseActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.etReminderType)
    MaterialEditText etReminderType;
    @BindView(R.id.rrTop)
    LinearLayout rrTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.etFollowUpValue)
    MaterialEditText etFollowUpValue;
    /**
     * Sorted set of type names for the filter dialog: duplicates from the response collapse into
     * one entry, and "All" is placed by plain string order. The set is not cleared between loads.
     */
    TreeSet<String> reminderTypes = new TreeSet<>();

    private ReminderListAdapter adapter;
    /**
     * The last successful response; its data list is sorted in place and read again by both
     * dialogs.
     */
    private ReminderResponse response;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reminders;
    }

    /*Function for load remiders*/
    public void loadReminders() {
        Map<String, String> parameters = new HashMap<String, String>();

        // Needs a logged-in user in the local database; the request is limited to that user's
        // branch id.
        parameters.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());


        if (connectivity.isConnected()) {

            progressBar.setVisibility(View.VISIBLE);
            ApiClient apiClient = app.getApiManager();
            Call<ReminderResponse> call = app.getApiManager().getApiService().getAllReminders(parameters);
            apiClient.enqueue(call, new ApiClient.ApiCallback() {
                @Override
                public void onSuccess(Object data) {

                    // The callback runs after the request ends, and by then the bound views may
                    // have been set to null by unbinding, hence this check.
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);

                    response = (ReminderResponse) data;
                    Log.e("in", "success");

                    // Success requires response code 200 and at least one reminder; in any other
                    // case the error text shows, the list hides and the type filter stays unbound.
                    if (response != null && response.getResponsecode() == 200L && response.getData() != null && response.getData().size() > 0) {
                        rrTop.setVisibility(View.VISIBLE);
                        reminderTypes.add("All");
                        for (int i = 0; i < response.getData().size(); i++) {
                            // TreeSet rejects null, so each reminder must carry a type.
                            reminderTypes.add(response.getData().get(i).getReminderType());
                            // 60 matches the default follow-up value written into etFollowUpValue
                            // in onCreate.
                            long difference = computeDaysToGo(response.getData().get(i).getVisitDate(), 60);
                            response.getData().get(i).setDaysToGo(difference);
                        }

                        // Reverses Reminder's own ordering, which presumably compares days to go,
                        // so this sort must come after the loop that sets them.
                        Collections.sort(response.getData(), Collections.<Reminder>reverseOrder());
                        // The filter is bound only now, so tapping the type field before data
                        // arrives does nothing.
                        bindReminderTypeClick();
                        adapter = new ReminderListAdapter(context, response.getData());
                        recyclerView.setAdapter(adapter);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        tvError.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String error) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);

                    Log.e("in", "error " + error);
                    if (!TextUtils.isEmpty(error)) {
                        AppUtils.showToast(context, error);
                    }

                }
            });
            activeTasks.add(call);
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

        toolbarTitle.setText("Reminders");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // loadReminders repeats this check. Here a toast is shown instead of showNoInternetMessage.
        if (connectivity.isConnected()) {
            loadReminders();
        } else {
            AppUtils.showToast(context, AppUtils.NO_NETWORK_MESSAGE);
        }
        // This default mirrors the 60 used in loadReminders; nothing links the two, so a change to
        // one needs the same change to the other.
        etFollowUpValue.setText("60");
        etFollowUpValue.setOnClickListener(this::showFollowUpDialog);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Hides the keyboard before the activity closes so it does not stay on screen.
                AppUtils.hideKeyboard((Activity) context);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /*function for calculate difference of two dates*/
    private long computeDaysToGo(String startDate, int daysToAdd) {
        // Adds daysToAdd to the visit date and returns AppUtils.getDaysDifference of the resulting
        // yyyy-MM-dd date. For example, with 60 days and a visit ten days ago, the target lies 50
        // days from today. If the date fails to parse, the calendar keeps the current time, so the
        // result is measured from today plus daysToAdd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.DATE adds whole days and carries over into the following months and years.
        calendar.add(Calendar.DATE, daysToAdd);


        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Formatting back to yyyy-MM-dd drops the time of day, so only the calendar date reaches
        // getDaysDifference.
        String resultingDate = dateFormat.format(calendar.getTime());
        Log.e("output", startDate + "||" + resultingDate);
        long difference = AppUtils.getDaysDifference(resultingDate);
        Log.e("diffBetTwoDates", "" + difference);
        return difference;
    }

    /*function for show filter option*/
    private void showReminderTypeDialog(View view) {
        // Items appear in the set's sorted order; the callback filters by the chosen text, not by
        // its index.
        MaterialDialog.Builder listBuilder = new MaterialDialog.Builder(context);
        listBuilder.items(reminderTypes);
        listBuilder.itemsCallback((dialog, view1, which, text) -> filterByReminderType(dialog, view1, which, text));
        listBuilder.show();
    }

    /*function to filter reminders by type*/
    private void filterByReminderType(MaterialDialog dialog, View view, int which, CharSequence text) {
        // Filtering always starts from the full loaded list, so choosing a new type replaces the
        // previous filter instead of narrowing it.
        ArrayList<Reminder> list = response.getData();
        String selected = text.toString();
        etReminderType.setText(selected);
        // The "All" entry shows every reminder, wherever it sorts among the types.
        if ("All".equals(selected)) {
            // A new adapter is created for every choice, and the field is replaced along with it.
            adapter = new ReminderListAdapter(context, list);
            recyclerView.setAdapter(adapter);
        } else {
            ArrayList<Reminder> filteredReminders = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // The match ignores case, so types that differ only in case are separate dialog
                // entries, yet each of them selects both.
                if (list.get(i).getReminderType().equalsIgnoreCase(selected)) {
                    filteredReminders.add(list.get(i));
                }
            }
            adapter = new ReminderListAdapter(context, filteredReminders);
            recyclerView.setAdapter(adapter);
        }
    }

    /*function to bind filter reminder type option click on etReminderType*/
    private void bindReminderTypeClick() {
        etReminderType.setOnClickListener(this::showReminderTypeDialog);
    }

    /*function to show dialog for enter follow up value*/
    private void showFollowUpDialog(View v) {
        MaterialDialog.Builder promptBuilder = new MaterialDialog.Builder(context);
        // The number keyboard limits what can be typed, but the text is still parsed with a guard
        // below.
        promptBuilder.inputType(InputType.TYPE_CLASS_NUMBER);
        promptBuilder.title("Enter follow up value");
        // With autoDismiss off, Submit leaves the dialog open, so an empty or invalid value can be
        // entered again; applyFollowUpValue closes it only after accepting a value.
        promptBuilder.autoDismiss(false);
        promptBuilder.positiveText("Submit");
        promptBuilder.input("", "", (dialog, input) -> applyFollowUpValue(dialog, input));
        promptBuilder.show();
    }

    /*function for apply follow up value on reminders*/
    private void applyFollowUpValue(MaterialDialog dialog, CharSequence input) {
        String follow = input.toString();
        if (TextUtils.isEmpty(follow)) {
            AppUtils.showToast(context, "Enter follow up Value");
        } else {
            int followDays;
            try {
                // A value too large for int, such as 3000000000, throws here, shows the toast and
                // keeps the dialog open.
                followDays = Integer.parseInt(follow);
            } catch (NumberFormatException e) {
                AppUtils.showToast(context, "Enter follow up Value");
                return;
            }
            // The field is updated only after the value has parsed.
            etFollowUpValue.setText(follow);
            // Reminders may not have been loaded (no network or failed request)
            if (response != null && response.getData() != null && adapter != null) {
                for (int i = 0; i < response.getData().size(); i++) {
                    // followDays was parsed above, within int range.
                    long difference = computeDaysToGo(response.getData().get(i).getVisitDate(), followDays);
                    response.getData().get(i).setDaysToGo(difference);
                }
                // Days to go have just changed, so the list must be sorted again to keep the same
                // order rule as after loading.
                Collections.sort(response.getData(), Collections.<Reminder>reverseOrder());
                // Redraws the existing adapter's rows with the new values instead of building a
                // new adapter.
                adapter.notifyDataSetChanged();
            }
            // Runs even when nothing was loaded; the dialog then has no items to show.
            bindReminderTypeClick();
            dialog.dismiss();
        }
    }
}
