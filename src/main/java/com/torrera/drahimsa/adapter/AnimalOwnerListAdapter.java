/*
 * Lists animal owners in a RecyclerView, one row_animal_owner row each, showing id, full name,
 * mobile, address and an animal count. A filter searches allOwners, a copy of the initial list
 * taken in the constructor, and publishResults swaps the matches into the shown list and
 * refreshes. Each row has three actions: tapping the mobile dials it through AppUtils.callNumber,
 * the count button opens AnimalListActivity and the edit area opens AnimalOwnerRegActivity, both
 * carrying the row's AnimalOwnerData under "animalOwnerData".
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.AnimalListActivity;
import com.torrera.drahimsa.AnimalOwnerRegActivity;
import com.torrera.drahimsa.App;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.AnimalOwner;
import com.torrera.drahimsa.model.AnimalOwnerData;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AnimalOwnerListAdapter extends RecyclerView.Adapter<AnimalOwnerListAdapter.RecyclerViewHolder> {

    private Context context;
    private App app;
    private List<AnimalOwnerData> owners;

    /**
     * Copy of the initial owners; items later added to the caller's list are not searched.
     */
    List<AnimalOwnerData> allOwners = new ArrayList();

    public AnimalOwnerListAdapter(Context context, List<AnimalOwnerData> owners) {
        this.context = context;
        this.owners = owners;
        allOwners.addAll(owners);
        app = (App) context.getApplicationContext();
        if (app.getDatabase().getLoggedInUser().getData() != null)
            app.getDatabase().getLoggedInUser().getData().getDoctorId();
    }

    @Override
    public int getItemCount() {
        return owners.size();
    }

    public Filter createFilter() {

        Filter customerFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<AnimalOwnerData> tempList = new ArrayList();

                if (constraint != null) {
                    if (allOwners != null && allOwners.size() > 0) {
                        for (AnimalOwnerData owner : allOwners) {
                            AnimalOwner owner1 = owner.getAnimalOwner();
                            // Each owner must have an AnimalOwner with non-null id, names, mobile
                            // and address, as all five are lowercased unguarded. The constraint is
                            // not lowercased, so "98" matches any mobile containing 98 but "Smith"
                            // matches no last name.
                            if (owner1.getOwnerId().toLowerCase().contains(constraint.toString())
                                    || owner1.getFirstName().toLowerCase().contains(constraint.toString())
                                    || owner1.getLastName().toLowerCase().contains(constraint.toString())
                                    || owner1.getMobile().toLowerCase().contains(constraint.toString())
                                    || owner1.getAddress().toLowerCase().contains(constraint.toString()))
                                tempList.add(owner);
                        }
                    }
                    filterResults.values = tempList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // allOwners is untouched, so each new query filters the full set again.
                owners = (List<AnimalOwnerData>) results.values;
                notifyDataSetChanged();
            }
        };
        return customerFilter;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        AnimalOwnerData owner = owners.get(position);
        AnimalOwner animalOwner = owner.getAnimalOwner();

        holder.tvID.setText(animalOwner.getOwnerId());
        String totalAnimals = "0";
        // Both null and empty animal lists show 0; three animals give "Total Animals: 3".
        if (owner.getAnimals() != null && owner.getAnimals().size() > 0)
            totalAnimals = "" + owner.getAnimals().size();

        holder.btnTotalAnimals.setText("Total Animals: " + totalAnimals);
        // First and last name are joined with one space.
        holder.tvAnimalOwner.setText(animalOwner.getFirstName() + " " + animalOwner.getLastName());

        holder.tvMobile.setText(animalOwner.getMobile());
        // Underline is added to the current paint flags so the number reads as tappable.
        holder.tvMobile.setPaintFlags(holder.tvMobile.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.tvMobile.setOnClickListener(v -> {
            callOwner(animalOwner, v);
        });


        holder.tvAddress.setText(animalOwner.getAddress());

        // The lambdas capture this bind's owner, and rebinding the recycled row sets new
        // listeners, so a tap always acts on the row's current item.
        holder.btnTotalAnimals.setOnClickListener(v -> {
            openAnimalList(owner, v);
        });

        holder.llEdit.setOnClickListener(view -> openOwnerRegistration(owner, view));
    }

    private void callOwner(AnimalOwner owner, View v) {
        AppUtils.callNumber(owner.getMobile(), context);
    }

    private void openOwnerRegistration(AnimalOwnerData owner, View view) {

        context.startActivity(new Intent(context, AnimalOwnerRegActivity.class)
                .putExtra("animalOwnerData", owner));
    }

    /**
     * The extra key matches the one AnimalListAdapter forwards from
     * AnimalListActivity.animalOwnerData to animal registration.
     */
    private void openAnimalList(AnimalOwnerData owner, View view) {

        context.startActivity(new Intent(context, AnimalListActivity.class)
                .putExtra("animalOwnerData", owner));
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_animal_owner, parent, false);
        return new RecyclerViewHolder(v);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvID)
        TextView tvID;
        @BindView(R.id.llEdit)
        LinearLayout llEdit;
        @BindView(R.id.tvAnimalOwner)
        TextView tvAnimalOwner;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvMobile)
        TextView tvMobile;
        @BindView(R.id.btnTotalAnimals)
        Button btnTotalAnimals;

        RecyclerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
