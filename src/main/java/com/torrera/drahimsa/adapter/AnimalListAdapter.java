/*
 * Lists animals in a RecyclerView, one row_animal row each, with a text filter and an edit area
 * per row that opens the registration screen. The constructor keeps the given list as the shown
 * list and copies it into allAnimals, which every filter pass searches, so narrowing never loses
 * rows. publishResults swaps the filtered list in and refreshes. The edit action reads owner data
 * from the hosting AnimalListActivity, so the context must be that activity.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.AnimalListActivity;
import com.torrera.drahimsa.AnimalRegActivity;
import com.torrera.drahimsa.App;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Animal;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AnimalListAdapter extends RecyclerView.Adapter<AnimalListAdapter.RecyclerViewHolder> {

    private Context context;
    private App app;
    private List<Animal> animals;
    /**
     * Holds its own copy of the initial elements; items added later to the caller's list are not
     * searched by the filter.
     */
    List<Animal> allAnimals = new ArrayList();

    public AnimalListAdapter(Context context, List<Animal> animals) {
        this.context = context;
        this.animals = animals;
        allAnimals.addAll(animals);
        app = (App) context.getApplicationContext();
        app.getDatabase().getLoggedInUser().getData().getDoctorId();
    }

    @Override
    public int getItemCount() {
        return animals.size();
    }

    public Filter createFilter() {

        Filter customerFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<Animal> tempList = new ArrayList();

                if (constraint != null) {
                    if (allAnimals != null && allAnimals.size() > 0) {
                        for (Animal animal : allAnimals) {
                            // The animal's id, name and breed are lowercased but the constraint is
                            // not, so callers should pass a lowercase query: "lab" matches breed
                            // "Labrador", "Lab" matches nothing. An empty query matches every
                            // animal, since contains("") is true.
                            if (animal.getAnimalId().toLowerCase().contains(constraint.toString())
                                    || animal.getAnimalName().toLowerCase().contains(constraint.toString())
                                    || animal.getBreed().toLowerCase().contains(constraint.toString()))
                                tempList.add(animal);
                        }
                    }
                    filterResults.values = tempList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only the shown list is replaced; allAnimals stays whole so the next query starts
                // again from the full set.
                animals = (List<Animal>) results.values;
                notifyDataSetChanged();
            }
        };
        return customerFilter;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Animal animal = animals.get(position);

        holder.tvID.setText(animal.getAnimalId());
        holder.tvAnimal.setText(animal.getAnimalName());
        holder.tvBreedSpecie.setText(animal.getBreed());

        holder.tvAge.setText(AppUtils.formatDate(animal.getDateOfBirth()));
        // Adds underline to the existing paint flags rather than replacing them.
        holder.tvAge.setPaintFlags(holder.tvAge.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // The listener keeps the holder, not the bound position, so the position is read only when
        // the row is tapped.
        holder.llEdit.setOnClickListener(view -> {
                    openAnimalRegistration(holder, view);
                }

        );
    }

    private void openAnimalRegistration(RecyclerViewHolder holder, View view) {
        // NO_POSITION means the holder has no current place in the data (for example mid-update),
        // so the tap is ignored.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // The animal comes from the currently shown, possibly filtered, list at the tapped
        // position.
        context.startActivity(new Intent(context, AnimalRegActivity.class)
                .putExtra("animalOwnerData", ((AnimalListActivity) context).animalOwnerData)
                .putExtra("animal", animals.get(position)));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while still
        // applying the parent's layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_animal, parent, false);
        return new RecyclerViewHolder(v);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvID)
        TextView tvID;
        @BindView(R.id.llEdit)
        LinearLayout llEdit;
        @BindView(R.id.tvAnimal)
        TextView tvAnimal;
        @BindView(R.id.tvAge)
        TextView tvAge;
        @BindView(R.id.tvBreedSpecie)
        TextView tvBreedSpecie;

        RecyclerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
