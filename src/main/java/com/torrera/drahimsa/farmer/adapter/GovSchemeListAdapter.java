/*
 * Lists government schemes by name and opens a details screen for the tapped scheme. The whole row
 * is clickable, and the scheme is looked up by the holder's position when the row is tapped, then
 * passed as an intent extra.
 */
package com.torrera.drahimsa.farmer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.R;
import com.torrera.drahimsa.farmer.GovSchemeDetailsActivity;
import com.torrera.drahimsa.model.Scheme;

import java.util.ArrayList;

public class GovSchemeListAdapter extends RecyclerView.Adapter<GovSchemeListAdapter.RecyclerViewHolder> {
    private Context context;
    private ArrayList<Scheme> schemes;

    public GovSchemeListAdapter(Context context, ArrayList<Scheme> schemes) {
        this.context = context;
        this.schemes = schemes;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gov_scheme, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return schemes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Scheme scheme = schemes.get(position);
        // Concatenating "" shows a null name as the text "null" rather than passing null.
        holder.tvScheme.setText(scheme.getName() + "");

        // The listener captures the holder, so the scheme is picked at click time, after any
        // shifts in position.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    private void onItemClicked(RecyclerViewHolder holder, View v) {
        // The extra key "scheme" is what the details screen must read to get the object.
        context.startActivity(new Intent(context, GovSchemeDetailsActivity.class)
                .putExtra("scheme", schemes.get(holder.getAdapterPosition())));
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvScheme)
        TextView tvScheme;

        RecyclerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }
}
