/*
 * Lists offline OPD case paper entries, one row per CasePaperOPDEntity. onCreateViewHolder
 * inflates a row and its holder binds the views through ButterKnife. onBindViewHolder fills the
 * texts and attaches two click handlers: one passes the owner's mobile number to
 * AppUtils.callNumber, and one opens a confirmation dialog. On confirmation, the entity at the
 * holder's current position is handed to the hosting OfflineDataActivity's markOpdSynced; the
 * adapter never removes anything from its list itself. The context must therefore be an
 * OfflineDataActivity, and its application an App.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.OfflineDataActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.db.casepaper.opd.CasePaperOPDEntity;
import com.torrera.drahimsa.util2.AppUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class CasePaperOfflineAdapter extends RecyclerView.Adapter<CasePaperOfflineAdapter.RecyclerViewHolder> {

    /**
     * Kept by reference, not copied, so the caller's later changes show up only after it notifies
     * the adapter.
     */
    private List<CasePaperOPDEntity> entities;
    private Context context;
    private App app;

    public CasePaperOfflineAdapter(Context context, List<CasePaperOPDEntity> entities) {
        this.context = context;
        this.entities = entities;
        // The cast requires the application object to be an App; any other application class
        // throws ClassCastException here.
        app = (App) context.getApplicationContext();
        String currentUserId = app.getDatabase().getLoggedInUser().getData().getDoctorId();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvID)
        TextView tvID;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.tvAnimal)
        TextView tvAnimal;
        @BindView(R.id.tvVisitDate)
        TextView tvVisitDate;
        @BindView(R.id.tvOwnerDetails)
        TextView tvOwnerDetails;
        @BindView(R.id.tvMobile)
        TextView tvMobile;
        @BindView(R.id.tvAddress)
        TextView tvAddress;

        RecyclerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_case_paper_offline, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        // Final so the mobile click lambda captures the entity that was bound at this moment.
        final CasePaperOPDEntity entity = entities.get(position);

        holder.tvID.setText(entity.getAnimalId());
        holder.tvAnimal.setText(AppUtils.textOrDash(entity.getAnimalName()));
        holder.tvOwnerDetails.setText(AppUtils.textOrDash(entity.getOwnerName()));
        holder.tvMobile.setText(AppUtils.textOrDash(entity.getOwnerMobile()));
        // Adds underline to the existing flags, so the other paint flags on this view are kept
        // after each bind.
        holder.tvMobile.setPaintFlags(holder.tvMobile.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The listener dials the number of the entity bound here; the next bind on a recycled
        // holder replaces it.
        holder.tvMobile.setOnClickListener(view -> onMobileClick(entity, view));
        holder.tvAddress.setText(AppUtils.textOrDash(entity.getOwnerAddress()));
        holder.tvVisitDate.setText(AppUtils.textOrDash(entity.getVisitDate()));

        // Captures the holder instead of the entity, so the row to delete is resolved from the
        // holder's position only after the user confirms.
        holder.ivDelete.setOnClickListener(view -> onDeleteClick(holder, view));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Hands the owner's raw mobile value and the adapter's context to AppUtils.callNumber, which
     * does the dialing.
     */
    private void onMobileClick(CasePaperOPDEntity entity, View v) {
        AppUtils.callNumber(entity.getOwnerMobile(), context);
    }

    private void onDeleteClick(RecyclerViewHolder holder, View view) {
        // onDeleteConfirmed runs from the dialog callback; the holder passes through so its
        // position is read at that later time.
        AppUtils.showConfirmDialog(context, "Are you sure want to delete?", true, (dialog, which) -> onDeleteConfirmed(holder, dialog, which));
    }

    /**
     * The dialog is dismissed first; the entity is then chosen by getAdapterPosition, so a list
     * that shifted after binding still yields the row currently shown in this holder.
     */
    private void onDeleteConfirmed(RecyclerViewHolder holder, MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        ((OfflineDataActivity) context).markOpdSynced(entities.get(holder.getAdapterPosition()));
    }
}
