/*
 * Lists service applications in a RecyclerView, one row_application row each, with a Done button
 * per row. A tap on Done opens a confirmation dialog through AppUtils.showConfirmDialog; its
 * callback dismisses the dialog and passes the row's application to the hosting
 * ApplicationsActivity's acceptApplication. The context must therefore be that activity.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.ApplicationsActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.ApplicationModel;
import com.torrera.drahimsa.util2.AppUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

public class ApplicationListAdapter extends RecyclerView.Adapter<ApplicationListAdapter.RecyclerViewHolder> {

    private Context context;
    /**
     * Held by reference; the adapter reads but never changes it, so the caller must notify the
     * adapter after changing the list.
     */
    private ArrayList<ApplicationModel> applications;

    public ApplicationListAdapter(Context context, ArrayList<ApplicationModel> applications) {
        this.context = context;
        this.applications = applications;
    }

    @Override
    public int getItemCount() {
        return applications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ApplicationModel application = applications.get(position);

        // Text fields go through AppUtils.textOrDash, but the owner name is concatenated directly,
        // so a null part shows as "null".
        holder.tvServiceName.setText(AppUtils.textOrDash(application.getEnglishName()));
        holder.tvOwnerName.setText(application.getFirstName() + " " + application.getLastName());
        holder.tvMobile.setText(AppUtils.textOrDash(application.getMobile()));
        holder.tvAddress.setText(AppUtils.textOrDash(application.getAddress()));

        // The listener keeps the holder so the position is looked up later, when the user
        // confirms.
        holder.btnDone.setOnClickListener(view -> {
                    onDoneClicked(holder, view);
                }

        );
    }

    private void onDoneClicked(RecyclerViewHolder holder, View view) {
        // The lambda is the dialog callback that carries the holder through to onDoneConfirmed.
        AppUtils.showConfirmDialog(context, "Caution, marking complete cannot be reverted. Click Yes to proceed", true, (dialog, which) -> onDoneConfirmed(holder, dialog, which));
    }

    private void onDoneConfirmed(RecyclerViewHolder holder, MaterialDialog dialog, DialogAction which) {
        // The application is taken at the holder's position at confirm time, not the position it
        // had when bound.
        dialog.dismiss();

        ((ApplicationsActivity) context).acceptApplication(applications.get(holder.getAdapterPosition()));
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_application, parent, false);
        return new RecyclerViewHolder(v);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvServiceName)
        TextView tvServiceName;
        @BindView(R.id.tvOwnerName)
        TextView tvOwnerName;
        @BindView(R.id.tvMobile)
        TextView tvMobile;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.btnDone)
        Button btnDone;

        RecyclerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
