/*
 * Shows a list of deworming visits in a RecyclerView, one row per record, each with edit and
 * delete actions that are carried out by the hosting activity. onCreateViewHolder inflates and
 * binds a row, and onBindViewHolder writes the record's values into it and attaches the click
 * listeners. The listeners keep the holder, not the bound index, so the record they act on is
 * looked up again when the user clicks or confirms. What edit and delete actually do depends on
 * the concrete type of the context given to the constructor, and the adapter itself never changes
 * the list or calls any notify method.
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

import com.torrera.drahimsa.AddDewormingActivity;
import com.torrera.drahimsa.DewormingListActivity;
import com.torrera.drahimsa.OfflineDataActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Deworming;
import com.torrera.drahimsa.util2.AppUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class DewormingListAdapter extends RecyclerView.Adapter<DewormingListAdapter.RecyclerViewHolder> {

    /**
     * Held by reference and only read here, so whoever changes this list must also tell the
     * adapter.
     */
    private List<Deworming> dewormings;
    private Context context;
    /**
     * Pixels per dp, read once in the constructor and used to turn the last row's 56dp bottom
     * padding into pixels.
     */
    private final float density;


    public DewormingListAdapter(Context context, List<Deworming> dewormings) {
        this.context = context;
        this.dewormings = dewormings;

        density = this.context.getResources().getDisplayMetrics().density;
    }


    /**
     * Dismisses the dialog before acting. Offline records go to the host's delete or mark-synced
     * call. Other records reach deleteDewormingOnServer only under DewormingListActivity. Any other context
     * does nothing.
     */
    private void deleteDeworming(RecyclerViewHolder holder, MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        // The index is read when the user confirms, not when the row was bound, so it follows the
        // row if the list shifted in the meantime.
        Deworming deworming = dewormings.get(holder.getAdapterPosition());
        if (deworming.isOffline()) {
            if (context instanceof DewormingListActivity) {
                ((DewormingListActivity) context).deleteDeworming(deworming);
            } else if (context instanceof OfflineDataActivity) {
                ((OfflineDataActivity) context).markDewormingSynced(deworming);
            }
        } else {
            if (context instanceof DewormingListActivity) {
                ((DewormingListActivity) context).deleteDewormingOnServer(deworming);
            }
        }

    }

    private void openEditDeworming(RecyclerViewHolder holder, View v) {
        // The selected record is passed to the edit screen under the key "deworming".
        Intent intent = new Intent(context, AddDewormingActivity.class).putExtra("deworming", dewormings.get(holder.getAdapterPosition()));
        if (context instanceof DewormingListActivity) {
            // The patient is added only when the host is DewormingListActivity, read from that
            // activity's patient field.
            intent.putExtra("patient", ((DewormingListActivity) context).patient);
        }

        context.startActivity(intent);
    }

    private void confirmDelete(RecyclerViewHolder holder, View v) {
        // The dialog's button callback runs deleteDeworming, which closes the dialog first.
        AppUtils.showConfirmDialog(context, "Are you sure want to delete?", true, (dialog, which) -> deleteDeworming(holder, dialog, which));
    }

    @Override
    public int getItemCount() {
        return dewormings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Deworming item = dewormings.get(position);

        // Only the last row gets 56dp of bottom space; at density 2.0 that is (int)(56 * 2.0 +
        // 0.5) = 112 px, where the added 0.5 rounds to the nearest pixel. Every other row is set
        // back to 0 because holders are recycled, and a holder that was once last would otherwise
        // keep the padding.
        if (position == (dewormings.size() - 1))
            holder.rrRoot.setPadding(0, 0, 0, (int) (56 * density + 0.5f));
        else
            holder.rrRoot.setPadding(0, 0, 0, 0);

        // Joining with an empty string turns whatever getMedicineNames returns into text for
        // setText.
        holder.tvMedicines.setText("" + item.getMedicineNames());
        // The fee is shown after a currency sign and a space.
        holder.tvFees.setText("\u20b9 " + item.getFees());
        holder.tvVisitDate.setText(AppUtils.formatDate(item.getVisitDate()));
        holder.tvTotalAnimals.setText(AppUtils.textOrDash(item.getTotalanimals()));
        holder.tvDewormingType.setText(AppUtils.textOrDash(item.getType()));
        // Listeners are set again on every bind, so a recycled holder always acts on the record at
        // its current position.
        holder.llEdit.setOnClickListener(v -> openEditDeworming(holder, v));
        holder.llDelete.setOnClickListener(v -> confirmDelete(holder, v));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // parameters, while RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_deworming, parent, false);
        return new RecyclerViewHolder(view);
    }

    /**
     * Its fields are package-private so the binding class in this package can assign them.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMedicines)
        TextView tvMedicines;
        @BindView(R.id.tvVisitDate)
        TextView tvVisitDate;
        @BindView(R.id.tvTotalAnimals)
        TextView tvTotalAnimals;
        @BindView(R.id.tvDewormingType)
        TextView tvDewormingType;
        @BindView(R.id.tvFees)
        TextView tvFees;
        @BindView(R.id.llEdit)
        LinearLayout llEdit;
        @BindView(R.id.llDelete)
        LinearLayout llDelete;
        @BindView(R.id.llOptions)
        LinearLayout llOptions;
        @BindView(R.id.rrRoot)
        RelativeLayout rrRoot;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; this must finish before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }

}
