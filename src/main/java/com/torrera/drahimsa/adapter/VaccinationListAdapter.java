/*
 * Lists vaccination records in a RecyclerView, one row per VaccinationModel, showing medicines,
 * fees, dates, animal count and wastage, with edit and delete actions. Edit opens
 * AddVaccinationActivity with the record, and adds the patient when the host is
 * VaccinationListActivity. Delete asks for confirmation and then hands the record to the host
 * activity. Depending on the host, offline records are either deleted locally or marked synced,
 * while online records are deleted on the server. The adapter only reads its list; the host
 * activities make any changes to it.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.AddVaccinationActivity;
import com.torrera.drahimsa.OfflineDataActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.VaccinationListActivity;
import com.torrera.drahimsa.model.VaccinationModel;
import com.torrera.drahimsa.util2.AppUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class VaccinationListAdapter extends RecyclerView.Adapter<VaccinationListAdapter.RecyclerViewHolder> {
    /**
     * Screen density is read once and used to turn the last row's dp padding into pixels.
     */
    private final float density;
    private Context context;
    private List<VaccinationModel> vaccinations;

    public VaccinationListAdapter(Context context, List<VaccinationModel> vaccinations) {
        this.context = context;
        this.vaccinations = vaccinations;
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_vaccination, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        VaccinationModel vaccination = vaccinations.get(position);

        // The last row gets 56dp of bottom space
        if (position == vaccinations.size() - 1) {
            // Rounds to the nearest pixel: at density 2.0 the value is 56*2.0+0.5=112.5, cast to
            // 112; at 1.5 it is 84.5, cast to 84. Both branches set padding because rows are
            // recycled, and without the reset a former last row would keep its extra space.
            holder.rrRoot.setPadding(0, 0, 0, (int) (56 * density + 0.5f));
        } else {
            holder.rrRoot.setPadding(0, 0, 0, 0);
        }

        // Concatenating with an empty string turns whatever getMedicineNames returns into text,
        // null included.
        holder.tvMedicines.setText("" + vaccination.getMedicineNames());
        holder.tvFees.setText("\u20B9 " + vaccination.getFees());
        holder.tvVisitDate.setText(AppUtils.formatDate(vaccination.getVisitDate()));
        holder.tvExpiryDate.setText(AppUtils.formatDate(vaccination.getVaccineExpiryDate()));
        holder.tvTotalAnimals.setText(AppUtils.textOrDash(vaccination.getTotalAnimals()));
        holder.tvWastageQuantity.setText(AppUtils.textOrDash(vaccination.getWastageQuantity()));

        // The listeners capture the holder rather than the position, so each click reads the row's
        // current adapter position when tapped.
        holder.llEdit.setOnClickListener(v -> onEditClicked(holder, v));
        holder.llDelete.setOnClickListener(v -> onDeleteClicked(holder, v));
    }

    private void onEditClicked(RecyclerViewHolder holder, View view) {
        Intent intent = new Intent(context, AddVaccinationActivity.class)
                .putExtra("vaccination", vaccinations.get(holder.getAdapterPosition()));
        // Only VaccinationListActivity provides a patient; from any other host the edit screen
        // receives only the record.
        if (context instanceof VaccinationListActivity) {
            intent.putExtra("patient", ((VaccinationListActivity) context).patient);
        }
        context.startActivity(intent);
    }

    private void onDeleteClicked(RecyclerViewHolder holder, View view) {
        AppUtils.showConfirmDialog(context, "Are you sure want to delete?", true, (materialDialog, dialogAction) -> onDeleteConfirmed(holder, materialDialog, dialogAction));
    }

    private void onDeleteConfirmed(RecyclerViewHolder holder, MaterialDialog materialDialog, DialogAction dialogAction) {
        // The dialog is closed first, before the record is handled.
        materialDialog.dismiss();

        // The position is read again after the dialog, so it reflects the row's place in the list
        // at confirmation time.
        VaccinationModel vaccinationModel = vaccinations.get(holder.getAdapterPosition());
        // Offline records never reach the server from here. In OfflineDataActivity they are passed
        // to markVaccinationSynced rather than deleted. Online records are deleted only when the
        // host is VaccinationListActivity.
        if (vaccinationModel.isOffline()) {
            if (context instanceof VaccinationListActivity) {
                ((VaccinationListActivity) context).deleteVaccinationRecord(vaccinationModel);
            } else if (context instanceof OfflineDataActivity) {
                ((OfflineDataActivity) context).markVaccinationSynced(vaccinationModel);
            }
        } else {
            if (context instanceof VaccinationListActivity) {
                ((VaccinationListActivity) context).deleteVaccinationOnServer(vaccinationModel);
            }
        }
    }

    @Override
    public int getItemCount() {
        return vaccinations.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMedicines)
        TextView tvMedicines;
        @BindView(R.id.tvVisitDate)
        TextView tvVisitDate;
        @BindView(R.id.tvExpiryDate)
        TextView tvExpiryDate;
        @BindView(R.id.tvTotalAnimals)
        TextView tvTotalAnimals;
        @BindView(R.id.tvWastageQuantity)
        TextView tvWastageQuantity;
        @BindView(R.id.tvFees)
        TextView tvFees;
        @BindView(R.id.llEdit)
        LinearLayout llEdit;
        @BindView(R.id.llDelete)
        LinearLayout llDelete;
        @BindView(R.id.rrRoot)
        RelativeLayout rrRoot;

        RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
