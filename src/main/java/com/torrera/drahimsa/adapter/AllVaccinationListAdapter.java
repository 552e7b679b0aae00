/*
 * Shows one row per patient with owner name, mobile and address, letting the user call the owner
 * or open the patient's vaccination list. Searches run over a snapshot copied in the constructor,
 * while rows are drawn from patients, which the filter replaces with each result before asking the
 * RecyclerView to rebind. Apart from the target activity it mirrors the deworming adapter and
 * inflates the same row layout.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.VaccinationListActivity;
import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class  AllVaccinationListAdapter extends RecyclerView.Adapter<AllVaccinationListAdapter.RecyclerViewHolder> {


	/**
	 * Filled once from the constructor argument; the filter reads only this copy, so rows added to
	 * the caller's list later are not searchable.
	 */
	List<Patient> allPatients = new ArrayList<Patient>();
	/**
	 * Initially the same list object the caller passed, so getItemCount reflects changes to it
	 * until the first search replaces it.
	 */
	private List<Patient> patients;
	private Context context;
	private App app;

	public AllVaccinationListAdapter(Context context, List<Patient> patients) {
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
	 * Each field is lowercased before the substring test, but the query is used as passed, so
	 * callers lowercase it. An empty query matches every patient and
	 * brings back the full list. Owner ID, first name, last name, mobile and address must all be
	 * non-null.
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
							// Each patient is tested against the five owner fields in turn and
							// added at most once, because the OR stops at the first match.
							if (patient.getOwnerId().toLowerCase().contains(constraint.toString()) ||
									patient.getFirstName().toLowerCase().contains(constraint.toString()) ||
									patient.getLastName().toLowerCase().contains(constraint.toString()) ||
									patient.getMobile().toLowerCase().contains(constraint.toString()) ||
									patient.getAddress().toLowerCase().contains(constraint.toString()))
								patientList.add(patient);
						}
					}
					results.values = patientList;
				}
				return results;
			}
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Called on the UI thread with the list built above; binding then reads positions
				// from this filtered list.
				patients = (List<Patient>) results.values;
				notifyDataSetChanged();
			}
		};
	}

	@Override
	public void onBindViewHolder (final RecyclerViewHolder holder, int position){

		// position indexes the currently shown list, filtered or not, never allPatients.
		final Patient patient = patients.get(position);


		holder.tvOwnerDetails.setText(patient.getFirstName() + " " + patient.getLastName());
		holder.tvMobile.setText(patient.getMobile());
		// Adding the flag with OR keeps whatever flags the recycled view already had.
		holder.tvMobile.setPaintFlags(holder.tvMobile.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		holder.tvMobile.setOnClickListener(view -> callOwner(patient, view));
		holder.tvAddress.setText(patient.getAddress());

		holder.rrView.setVisibility(View.VISIBLE);
		// Each bind swaps in a listener for this row's patient, so a recycled row opens the right
		// list.
		holder.btnCreate.setOnClickListener(view -> openVaccinationList(patient, view));

	}

	private void callOwner(Patient patient, View view) {
		AppUtils.callNumber(patient.getMobile(), context);
	}


	private void openVaccinationList(Patient patient, View view) {
		context.startActivity(new Intent(context, VaccinationListActivity.class).putExtra("patient", patient));
	}

	@Override
	public RecyclerViewHolder onCreateViewHolder (ViewGroup parent,int viewType){
		// attachToRoot is false because RecyclerView adds the row itself, while parent still
		// supplies layout params.
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_all_vaccination, parent, false);
		return new RecyclerViewHolder(itemView);
	}



	class RecyclerViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tvOwnerDetails)
		TextView tvOwnerDetails;
		@BindView(R.id.tvMobile)
		TextView tvMobile;
		@BindView(R.id.llMobile)
		LinearLayout llMobile;
		@BindView(R.id.btnCreate)
		Button btnCreate;
		@BindView(R.id.rrView)
		RelativeLayout rrView;
		@BindView(R.id.tvAddress)
		TextView tvAddress;

		RecyclerViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
