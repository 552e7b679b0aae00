/*
 * Lists case paper IPD entities kept offline, and hands one to OfflineDataActivity once the user
 * confirms its deletion. Each row shows the entity's animal, owner and visit date, with the mobile
 * number underlined and tappable to dial. The delete icon opens a confirm dialog whose callback
 * passes the entity at the row's current position to markIpdSynced. The adapter never edits its
 * own list, and context must be an OfflineDataActivity for the confirm step's cast.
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
import com.torrera.drahimsa.db.casepaper.ipd.CasePaperIPDEntity;
import com.torrera.drahimsa.util2.AppUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class CasePaperIPDOfflineAdapter extends RecyclerView.Adapter<CasePaperIPDOfflineAdapter.RecyclerViewHolder> {
	private Context context;
	private App app;
	/**
	 * The caller's list, held by reference and read for counts, binding and deletion lookups.
	 */
	private List<CasePaperIPDEntity> entities;

	public CasePaperIPDOfflineAdapter(Context context, List<CasePaperIPDEntity> entities) {
		this.context = context;
		this.entities = entities;
		app = (App) context.getApplicationContext();
		// The doctor id is discarded. The chain still requires a logged-in user with data when the
		// adapter is built.
		app.getDatabase().getLoggedInUser().getData().getDoctorId();
	}

	@Override
	public int getItemCount() {
		return entities.size();
	}

	/**
	 * Text fields pass through AppUtils.textOrDash, except the animal id, which is set as
	 * returned.
	 */
	@Override
	public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
		final CasePaperIPDEntity model = entities.get(position);

		holder.tvID.setText(model.getAnimalId());
		holder.tvAnimal.setText(AppUtils.textOrDash(model.getAnimalName()));
		holder.tvOwnerDetails.setText(AppUtils.textOrDash(model.getOwnerName()));
		holder.tvMobile.setText(AppUtils.textOrDash(model.getOwnerMobile()));
		// OR-ing adds underlining while keeping the view's other paint flags.
		holder.tvMobile.setPaintFlags(holder.tvMobile.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		holder.tvMobile.setOnClickListener(view -> callOwner(model, view));
		holder.tvAddress.setText(AppUtils.textOrDash(model.getOwnerAddress()));

		holder.tvVisitDate.setText(AppUtils.textOrDash(model.getVisitDate()));

		// The holder is captured instead of the position, so the entity is chosen when the
		// deletion is confirmed.
		holder.ivDelete.setOnClickListener(view -> confirmDelete(holder, view));
	}

	private void confirmDelete(RecyclerViewHolder holder, View view) {
		// The message and the true flag go to AppUtils.showConfirmDialog; the lambda receives the
		// dialog and the chosen action.
		AppUtils.showConfirmDialog(context, "Are you sure want to delete?", true, (dialog, which) -> onDeleteConfirmed(holder, dialog, which));
	}

	//after confirmation to delete
	private void onDeleteConfirmed(RecyclerViewHolder holder, MaterialDialog dialog, DialogAction which) {
		// The dialog is dismissed before the activity is handed the entity, looked up by the
		// holder's position at that moment.
		dialog.dismiss();
		((OfflineDataActivity)context).markIpdSynced(entities.get(holder.getAdapterPosition()));
	}

	//call patient owner
	private void callOwner(CasePaperIPDEntity model, View view) {
		// Dials the raw stored number, not the text shown through textOrDash.
		AppUtils.callNumber(model.getOwnerMobile(), context);
	}

	@Override
	public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row; parent only supplies layout
		// params.
		View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_case_paper_offline, parent, false);
		return new RecyclerViewHolder(listItem);
	}

	class RecyclerViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tvID) TextView tvID;
		@BindView(R.id.ivDelete) ImageView ivDelete;
		@BindView(R.id.tvAnimal) TextView tvAnimal;
		@BindView(R.id.tvVisitDate) TextView tvVisitDate;
		@BindView(R.id.tvOwnerDetails) TextView tvOwnerDetails;
		@BindView(R.id.tvMobile) TextView tvMobile;
		@BindView(R.id.tvAddress) TextView tvAddress;

		RecyclerViewHolder(View view) {
			super(view);
			// Fills the annotated fields through the matching RecyclerViewHolder_ViewBinding, so
			// every id must exist in row_case_paper_offline.
			ButterKnife.bind(this, view);
		}
	}

}
