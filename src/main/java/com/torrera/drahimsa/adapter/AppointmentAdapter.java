/*
 * Shows patients as appointment rows in a RecyclerView and opens a patient's case paper when a row
 * is tapped. onCreateViewHolder inflates row_appointment, and the holder fills its widget fields
 * through ButterKnife. onBindViewHolder copies one Patient from patientList into the row, wires
 * the mobile number to a phone call and the row to CasePaperActivity, and sets each icon's
 * visibility. The check icon shows only when the next visit date parses as yyyy-MM-dd and falls
 * after the current moment.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.CasePaperActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.util2.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.RecyclerViewHolder> {
	private Context context;
	private App app;
	/**
	 * The caller's list, held by reference; item count, binding and tap lookups all read it.
	 */
	private List<Patient> patientList;
	/**
	 * Separate copy taken at construction, so later changes to patientList do not reach it.
	 */
	List<Patient> patients = new ArrayList<>();
	/**
	 * Local date at construction time, built as year-MM-dd; it stays fixed for the adapter's
	 * lifetime.
	 */
	private final String todayDate;

	public AppointmentAdapter(Context context, List<Patient> patientList) {
		this.context = context;
		this.patientList = patientList;
		patients.addAll(patientList);
		app = (App) context.getApplicationContext();
		// The doctor id is not kept. The call chain still dereferences the logged-in user and its
		// data, so both must be present when the adapter is built.
		app.getDatabase().getLoggedInUser().getData().getDoctorId();

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from zero, hence month + 1. With %02d, a month value of 0 and day
		// 5 become the parts 01 and 05.
		todayDate = year + "-" + String.format("%02d", month + 1) + "-" + String.format("%02d", day);

	}

	@Override
	public int getItemCount() {
		return patientList.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
		final Patient model = patientList.get(position);

		holder.tvID.setText(model.getAnimalId());
		holder.tvAnimal.setText(model.getAnimalName());
		holder.tvSpecieBreed.setText(model.getSpecie() + "/" + model.getBreed());
		// Only the first character is shown; for example, a gender beginning with M shows M.
		// TextUtils.isEmpty also treats null as empty, and clearing the text stops a recycled row
		// from keeping an old letter.
		if (!TextUtils.isEmpty(model.getGender()))
				holder.tvGender.setText(model.getGender().substring(0, 1));
		else
				holder.tvGender.setText("");
		holder.tvAge.setText(AppUtils.calculateAge(model.getDateOfBirth()));
		holder.tvWeight.setText(model.getWeight());

		holder.tvOwnerDetails.setText(model.getFirstName() + " " + model.getLastName());
		holder.tvMobile.setText(model.getMobile());
		// OR-ing keeps the view's existing paint flags and adds underlining.
		holder.tvMobile.setPaintFlags(holder.tvMobile.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		holder.tvMobile.setOnClickListener(view -> callPatient(model, view));
		holder.tvAddress.setText(model.getAddress());

		if (!TextUtils.isEmpty(model.getNextVisitDate())) {
			Log.e("dates",todayDate+"||"+model.getNextVisitDate());
			try {
				new SimpleDateFormat("yyyy-MM-dd").parse(this.todayDate);
				Date nextVisitDate = new SimpleDateFormat("yyyy-MM-dd").parse(model.getNextVisitDate());
				// The comparison is against the current instant, not today's midnight. A next
				// visit dated today parses to midnight of today, which has already passed, so the
				// icon hides; only a date from tomorrow on shows it.
				if(new Date().compareTo(nextVisitDate) < 0){
					holder.ivCheck.setVisibility(View.VISIBLE);
				} else {
					holder.ivCheck.setVisibility(View.GONE);
				}
			} catch (ParseException e) {
				// After a parse failure ivCheck keeps whatever visibility an earlier binding of
				// this recycled row left.
				e.printStackTrace();
			}
		} else {
			holder.ivCheck.setVisibility(View.GONE);
		}


		// These visibilities are set on every bind, so a recycled row always returns to this
		// layout: row shown, history and more hidden, Rx logo shown.
		holder.rrView.setVisibility(View.VISIBLE);
		holder.rrView.setOnClickListener(view -> openCasePaper(holder, view));

		holder.tvViewHistory.setVisibility(View.GONE);
		holder.ivMore.setVisibility(View.GONE);
		holder.ivRxlogo.setVisibility(View.VISIBLE);
	}

	/**
	 * The patient is looked up by the holder's position at tap time, not the model captured at
	 * bind time. It is sent with isEditable set to true.
	 */
	private void openCasePaper(RecyclerViewHolder holder, View view) {
		context.startActivity(new Intent(context, CasePaperActivity.class)
				.putExtra("patient", patientList.get(holder.getAdapterPosition()))
				.putExtra("isEditable", true));
	}

	//call patient owner
	private void callPatient(Patient model, View view) {
		// Uses the raw mobile string from the model, exactly as the row displays it.
		AppUtils.callNumber(model.getMobile(), context);
	}

	@Override
	public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row itself; parent still supplies
		// the layout params.
		View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_appointment, parent, false);
		return new RecyclerViewHolder(listItem);
	}

	class RecyclerViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tvID) TextView tvID;
		@BindView(R.id.ivCheck) ImageView ivCheck;
		@BindView(R.id.rrView) RelativeLayout rrView;
		@BindView(R.id.tvAnimal) TextView tvAnimal;
		@BindView(R.id.tvSpecieBreed) TextView tvSpecieBreed;
		@BindView(R.id.tvAge) TextView tvAge;
		@BindView(R.id.tvWeight) TextView tvWeight;
		@BindView(R.id.tvGender) TextView tvGender;
		@BindView(R.id.tvOwnerDetails) TextView tvOwnerDetails;
		@BindView(R.id.tvMobile) TextView tvMobile;
		@BindView(R.id.tvAddress) TextView tvAddress;
		@BindView(R.id.btnSetAppointment) Button btnSetAppointment;
		@BindView(R.id.tvViewHistory) TextView tvViewHistory;
		@BindView(R.id.ivMore) ImageView ivMore;
		@BindView(R.id.ivRxlogo) ImageView ivRxlogo;

		RecyclerViewHolder(View view) {
			super(view);
			// ButterKnife.bind locates the matching RecyclerViewHolder_ViewBinding for this class
			// and fills the annotated fields from view.
			ButterKnife.bind(this, view);
		}
	}

}
