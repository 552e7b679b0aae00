/*
 * Lists government benefits with a name and a remotely loaded image, opens the image full screen
 * when tapped, and forwards Apply taps to the hosting activity. The image URL is built from the
 * benefit id in two places, once for the thumbnail and once for the full-screen intent, so both
 * must change together to show the same picture.
 */
package com.torrera.drahimsa.farmer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.FullScreenImageActivity;
import com.torrera.drahimsa.GlideProvider;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.farmer.GovBenefitListActivity;
import com.torrera.drahimsa.model.Benefit;

import java.util.ArrayList;

public class GovBenefitListAdapter extends RecyclerView.Adapter<GovBenefitListAdapter.RecyclerViewHolder> {
    private Context context;
    private ArrayList<Benefit> benefits;

    public GovBenefitListAdapter(Context context, ArrayList<Benefit> benefits) {
        this.context = context;
        this.benefits = benefits;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gov_benefit, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return benefits.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Benefit benefit = benefits.get(position);
        // Concatenating "" turns a null name into the text "null" rather than passing null to
        // setText.
        holder.tvBenefit.setText(benefit.getMarathiName() + "");

        // Glide shows the placeholder while loading and the error drawable if the load fails;
        // benefit id 7 gives a URL ending in "/7.jpg".
        GlideProvider.getRequestManager(context)
                .load("http://api.example/farmer/govt/benefits/" + benefit.getBenefitId() + ".jpg")
                .placeholder(R.drawable.maxresdefault)
                .error(R.drawable.no_image)
                .into(holder.ivBenefit);

        holder.ivBenefit.setOnClickListener(v -> openFullScreenImage(holder, v));
        holder.btnApply.setOnClickListener(v -> onApplyClicked(holder, v));
    }

    private void openFullScreenImage(RecyclerViewHolder holder, View v) {
        // The benefit is looked up at click time from the holder's current position.
        Benefit benefit = benefits.get(holder.getAdapterPosition());
        // Passes the Marathi name as the title, an empty user photo URL, isFirebase false, and the
        // same URL as the thumbnail for the full-size picture.
        context.startActivity(new Intent(context, FullScreenImageActivity.class)
                .putExtra("nameUser", benefit.getMarathiName())
                .putExtra("urlPhotoUser", "")
                .putExtra("isFirebase", false)
                .putExtra("urlPhotoClick", "http://api.example/farmer/govt/benefits/" + benefit.getBenefitId() + ".jpg"));

    }

    /**
     * The context must be a GovBenefitListActivity or this cast throws ClassCastException.
     */
    private void onApplyClicked(RecyclerViewHolder holder, View v) {
        ((GovBenefitListActivity) context).applyForBenefit(benefits.get(holder.getAdapterPosition()));
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivBenefit)
        ImageView ivBenefit;
        @BindView(R.id.tvBenefit)
        TextView tvBenefit;
        @BindView(R.id.btnApply)
        Button btnApply;

        RecyclerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }
}
