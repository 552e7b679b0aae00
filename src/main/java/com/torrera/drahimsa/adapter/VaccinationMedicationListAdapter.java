/*
 * Shows the medicines chosen for a vaccination as removable rows, each with its trade name
 * capitalized by AppUtils. Removing a row edits the public medicines list in place, so any code
 * holding that list sees the change.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.MedicineData;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.ArrayList;

public class VaccinationMedicationListAdapter extends RecyclerView.Adapter<VaccinationMedicationListAdapter.RecyclerViewHolder> {
    /**
     * Public, so the host can read the current selection after removals.
     */
    public ArrayList<MedicineData> medicines;

    public VaccinationMedicationListAdapter(Context context, ArrayList<MedicineData> medicines, boolean isEditing) {
        this.medicines = medicines;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_medication_vaccine, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        MedicineData medicineData = medicines.get(position);

        holder.tvMedicine.setText(AppUtils.capitalizeWords(medicineData.getTradeName()));

        // The remove control is shown on every row, whatever the constructor arguments.
        holder.rrRemove.setVisibility(View.VISIBLE);
        holder.rrRemove.setOnClickListener(v -> onRemoveClicked(holder, v));
    }

    private void onRemoveClicked(RecyclerViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        // A holder whose row has just been removed and not yet laid out again reports NO_POSITION.
        // Ignoring that tap avoids calling remove with index -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        medicines.remove(position);
        // A full refresh rebinds every row, so the remaining rows show the shifted positions
        // correctly.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return medicines.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rrRemove)
        RelativeLayout rrRemove;
        @BindView(R.id.tvMedicine)
        TextView tvMedicine;

        RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
