/*
 * Shows reminders as rows with animal, owner and due-date details, and tapping the mobile number
 * places a call. Each bind copies the reminder's fields into the row's text views. It shortens
 * gender to its first letter, underlines the mobile number and picks singular or plural wording
 * for the days remaining. The constructor casts the application context to App, so the adapter
 * must be created from an application of that type.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Reminder;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ReminderListAdapter extends RecyclerView.Adapter<ReminderListAdapter.RecyclerViewHolder> {

    private Context context;

    /**
     * The list is held as passed. getItemCount and every bind read it directly.
     */
    private List<Reminder> reminders;

    private App app;

    /**
     * Filled once in the constructor with the reminders present at that time. Later changes to
     * reminders are not mirrored here.
     */
    List<Reminder> reminderCopy = new ArrayList<>();


    public ReminderListAdapter(Context context, List<Reminder> reminders) {
        this.context = context;
        this.reminders = reminders;

        reminderCopy.addAll(reminders);

        this.app = (App) context.getApplicationContext();
        String DoctorId = app.getDatabase().getLoggedInUser().getData().getDoctorId();
    }

    /**
     * Passes the reminder's mobile number and the context to AppUtils.callNumber. The view
     * argument only fits the listener signature.
     */
    private void onMobileClick(Reminder reminder, View view) {
        AppUtils.callNumber(reminder.getMobile(), context);
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        Reminder reminder = reminders.get(position);

        holder.tvID.setText(reminder.getAnimalId());
        holder.tvReminderType.setText(reminder.getReminderType());
        holder.tvAnimal.setText(reminder.getAnimalName());
        // Specie and breed are joined with a slash, so X and Y show as "X/Y".
        holder.tvSpecieBreed.setText(reminder.getSpecie() + "/" + reminder.getBreed());

        // TextUtils.isEmpty covers both null and "", so substring runs only on a string of at
        // least one character. "Female" shows as "F".
        if(!TextUtils.isEmpty(reminder.getGender()))
            holder.tvGender.setText(reminder.getGender().substring(0,1));
        else
            holder.tvGender.setText("");

        holder.tvOwnerDetails.setText(reminder.getFirstName() + " " + reminder.getLastName());

        holder.tvMobile.setText(reminder.getMobile());
        // Adds underline to the existing paint flags.
        holder.tvMobile.setPaintFlags(holder.tvMobile.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The listener captures this bind's reminder and is replaced on each bind, so a recycled
        // row calls the number it now shows.
        holder.tvMobile.setOnClickListener(view -> onMobileClick(reminder, view));

        holder.tvAddress.setText(reminder.getAddress());

        // Only values above 1 take the plural: 3 gives "3 Days to go". 1, 0 and negative values
        // take the singular, such as "0 Day to go".
        holder.tvDaysToGo.setText(reminder.getDaysToGo() > 1 ?
                reminder.getDaysToGo() + " Days to go" : reminder.getDaysToGo() + " Day to go");
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_reminder, parent, false);

        return new RecyclerViewHolder(view);
    }

    /**
     * ButterKnife fills these nine fields in the constructor, before any bind reads them.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvReminderType) TextView tvReminderType;

        @BindView(R.id.tvID) TextView tvID;
        @BindView(R.id.tvAnimal) TextView tvAnimal;
        @BindView(R.id.tvSpecieBreed) TextView tvSpecieBreed;
        @BindView(R.id.tvGender) TextView tvGender;

        @BindView(R.id.tvOwnerDetails) TextView tvOwnerDetails;

        @BindView(R.id.tvMobile) TextView tvMobile;
        @BindView(R.id.tvAddress) TextView tvAddress;

        @BindView(R.id.tvDaysToGo) TextView tvDaysToGo;

        RecyclerViewHolder(View item) {

            super(item);
            ButterKnife.bind(this, item);
        }
    }

}
