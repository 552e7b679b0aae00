/*
 * Lists patient animals with ID, name, species and breed, gender initial, age, weight and owner
 * contact, and offers actions per row. The filter searches a fixed snapshot and swaps the
 * displayed list, as the other list adapters do; the two row buttons open CasePaperActivity or
 * CasePaperIPDActivity in editable mode, while tapping the row opens a four-item menu. That menu
 * schedules a visit through the static AllPatientsActivity instance or, when online, opens
 * read-only case papers, which requires the adapter's context to be an AllPatientsActivity.
 */
package com.torrera.drahimsa.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.AllPatientsActivity;
import com.torrera.drahimsa.App;
import com.torrera.drahimsa.CasePaperActivity;
import com.torrera.drahimsa.CasePaperIPDActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.util2.AppUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class  AllPatientListAdapter extends RecyclerView.Adapter<AllPatientListAdapter.RecyclerViewHolder> {


	/**
	 * Snapshot of the constructor's items that the filter searches; later changes to the caller's
	 * list are not seen here.
	 */
	List<Patient> allPatients = new ArrayList<Patient>();
	private List<Patient> patients;
	private Context context;
	private App app;

	public AllPatientListAdapter(Context context, List<Patient> patients) {
		this.context = context;
		this.patients = patients;
		allPatients.addAll(patients);
		this.app = ((App) context.getApplicationContext());
		app.getDatabase().getLoggedInUser().getData().getDoctorId();


	}

	@Override
	public int getItemCount() {
		return patients.size();
	}


	/**
	 * Nine fields are lowercased before the substring test, but the query is used as passed, so
	 * callers lowercase it. An empty query matches every patient.
	 * None of the nine fields may be null.
	 */
	public Filter getFilter() {
		return new Filter() {
			//Automatic on background thread
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults results = new FilterResults();

				List<Patient> patientList = new ArrayList<>();
				if (constraint != null) {
					if (allPatients != null && allPatients.size() > 0) {
						for (final Patient patient : allPatients) {
							// Any one of the nine fields matching adds the patient, and only once,
							// since the OR stops at the first hit.
							if (patient.getAnimalName().toLowerCase().contains(constraint.toString()) ||
									patient.getAnimalId().toLowerCase().contains(constraint.toString()) ||
									patient.getOwnerId().toLowerCase().contains(constraint.toString()) ||
									patient.getFirstName().toLowerCase().contains(constraint.toString()) ||
									patient.getLastName().toLowerCase().contains(constraint.toString()) ||
									patient.getMobile().toLowerCase().contains(constraint.toString()) ||
									patient.getSpecie().toLowerCase().contains(constraint.toString()) ||
									patient.getAddress().toLowerCase().contains(constraint.toString()) ||
									patient.getBreed().toLowerCase().contains(constraint.toString()))
								patientList.add(patient);
						}
					}
					results.values = patientList;
				}
				return results;
			}
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Runs on the UI thread; replacing the reference means openCasePaper and
				// openIpdCasePaper then index the filtered list.
				patients = (List<Patient>) results.values;
				notifyDataSetChanged();
			}
		};
	}

	@Override
	public void onBindViewHolder (final RecyclerViewHolder holder, int position){

		final Patient patient = patients.get(position);

		holder.tvID.setText(patient.getAnimalId());
		holder.tvAnimal.setText(patient.getAnimalName());

		holder.tvSpecieBreed.setText(patient.getSpecie() + "/" + patient.getBreed());

		// Only the first letter is shown, so "Male" gives "M". An empty or null gender
		// clears the field instead, because substring(0, 1) would throw on it.
		if (!TextUtils.isEmpty(patient.getGender())) {
			holder.tvGender.setText(patient.getGender().substring(0, 1));
		} else {
			holder.tvGender.setText("");
		}

		holder.tvAge.setText(AppUtils.calculateAge(patient.getDateOfBirth()));

		holder.tvWeight.setText(patient.getWeight());

		holder.tvOwnerDetails.setText(patient.getFirstName() + " " + patient.getLastName());
		holder.tvMobile.setText(patient.getMobile());
		holder.tvMobile.setPaintFlags(holder.tvMobile.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// Captures the patient bound now; the listener is replaced on every bind, so recycled rows
		// dial the right number.
		holder.tvMobile.setOnClickListener(view -> callOwner(patient, view));
		holder.tvAddress.setText(patient.getAddress());

		holder.llButtons.setVisibility(View.VISIBLE);
		// These pass the holder, not the patient, so the item is looked up by its current position
		// only when the button is tapped.
		holder.btnCreateCasePaper.setOnClickListener(view -> openCasePaper(holder, view));
		holder.btnCreateIPDCasePaper.setOnClickListener(view -> openIpdCasePaper(holder, view));


		holder.rrView.setVisibility(View.VISIBLE);
		holder.rrView.setOnClickListener(v -> showOptionsDialog(patient, v));

	}

	private void callOwner(Patient patient, View view) {

		AppUtils.callNumber(patient.getMobile(), context);
	}

	private void openCasePaper(RecyclerViewHolder holder, View view) {
		// NO_POSITION means the row is being removed or the data changed and layout has not caught
		// up; the tap is then ignored rather than indexing patients with -1.
		int position = holder.getAdapterPosition();
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		context.startActivity(new Intent(context, CasePaperActivity.class).putExtra("patient", patients.get(position)).putExtra("isEditable", true));
	}

	private void openIpdCasePaper(RecyclerViewHolder holder, View view) {
		int position = holder.getAdapterPosition();
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		context.startActivity(new Intent(context, CasePaperIPDActivity.class).putExtra("patient", patients.get(position)).putExtra("isEditable", true));
	}

	@Override
	public RecyclerViewHolder onCreateViewHolder (ViewGroup parent,int viewType){
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_appointment, parent, false);
		return new RecyclerViewHolder(itemView);
	}


	private void showOptionsDialog(Patient patient, View view) {

		MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
		// The order of these labels is the contract with onOptionSelected: index 0 schedules, 1
		// opens IPD papers, 2 opens OPD papers, 3 cancels.
		dialogBuilder.items("Set Appointment", "View IPD Case Papers", "View OPD Case Papers", "Cancel");
		dialogBuilder.itemsCallback((dialog, itemView, which, text) -> onOptionSelected(patient, dialog, itemView, which, text));
		dialogBuilder.show();
	}

	private void onOptionSelected(Patient patient, MaterialDialog dialog, View itemView, int which, CharSequence text) {
		switch (which) {
			case 0:

				// Holds the current moment; it seeds the picker with today and sets the earliest
				// selectable day.
				Calendar calendar = Calendar.getInstance();
				DatePickerDialog dpd = new DatePickerDialog(context, (view1, year, month, day) -> {
					// The picker's month is zero-based, so index 2 becomes 3; with day 5 the visit
					// date ends in "-03-05" after two-digit padding.
					month = month + 1;

					String selectedDate = day + "/" + month + "/" + year;
					// Locale.US keeps the padded parts in ASCII digits, so the result is
					// year-MM-dd whatever the device locale.
					String visitDate = year + "-" + String.format(Locale.US, "%02d", month) + "-" + String.format(Locale.US, "%02d", day);

					// Goes through the activity's static instance rather than context, so that
					// field must be set when a date is chosen.
					AllPatientsActivity.instance.addVaccinationVisit(patient.getAnimalId(), visitDate);

				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				// Days before today cannot be picked.
				dpd.getDatePicker().setMinDate(calendar.getTimeInMillis());
				dpd.show();
				break;


			case 1:

				// Needs context to be an AllPatientsActivity; when it reports no connection,
				// nothing opens.
				if (((AllPatientsActivity) context).connectivity.isConnected()) {
					// isEditable false opens the case papers read-only, unlike the row buttons,
					// which pass true.
					context.startActivity(new Intent(context, CasePaperIPDActivity.class).putExtra("patient", patient).putExtra("isEditable", false));
				}

				break;


			case 2:

				if (((AllPatientsActivity) context).connectivity.isConnected()) {
					context.startActivity(new Intent(context, CasePaperActivity.class).putExtra("patient", patient).putExtra("isEditable", false));
				}
				break;


			case 3:
				dialog.dismiss();
				break;
		}
	}


	class RecyclerViewHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.tvID)
		TextView tvID;
		@BindView(R.id.ivCheck)
		ImageView ivCheck;
		@BindView(R.id.rrView)
		RelativeLayout rrView;
		@BindView(R.id.tvAnimal)
		TextView tvAnimal;
		@BindView(R.id.tvSpecieBreed)
		TextView tvSpecieBreed;
		@BindView(R.id.tvAge)
		TextView tvAge;
		@BindView(R.id.tvWeight)
		TextView tvWeight;
		@BindView(R.id.tvGender)
		TextView tvGender;
		@BindView(R.id.tvOwnerDetails)
		TextView tvOwnerDetails;
		@BindView(R.id.tvMobile)
		TextView tvMobile;
		@BindView(R.id.tvAddress)
		TextView tvAddress;
		@BindView(R.id.btnCreateCasePaper)
		Button btnCreateCasePaper;
		@BindView(R.id.btnCreateIPDCasePaper)
		Button btnCreateIPDCasePaper;
		@BindView(R.id.llButtons)
		LinearLayout llButtons;

		RecyclerViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
