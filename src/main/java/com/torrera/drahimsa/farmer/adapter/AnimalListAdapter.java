/*
 * Shows a list of animals in a RecyclerView, narrows it by a text query, and offers per-row edit
 * and history actions. Two lists are kept: animals is a copy taken at construction and is the
 * source every search runs over, while displayedAnimals is what rows are drawn from and is
 * replaced by each filter result. Tapping a row's llEdit opens a three-item dialog. The chosen
 * item looks up the animal by the holder's current adapter position in displayedAnimals, then
 * starts either the registration screen or a read-only case paper screen.
 */
package com.torrera.drahimsa.farmer.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.CasePaperActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.farmer.animal.AnimalRegActivity;
import com.torrera.drahimsa.model.Animal;
import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.util2.AppUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class AnimalListAdapter extends RecyclerView.Adapter<AnimalListAdapter.RecyclerViewHolder> {
    private App app;
    private Context context;
    /**
     * Element copy made in the constructor; animals added to the caller's list later are not
     * searched.
     */
    List<Animal> animals = new ArrayList<>();
    /**
     * Starts as the caller's own list, not a copy, until the first filter result replaces it.
     */
    private List<Animal> displayedAnimals;

    public AnimalListAdapter(Context context, List<Animal> animals) {
        this.context = context;
        this.displayedAnimals = animals;
        this.animals.addAll(displayedAnimals);
        // The application context must be an App, or this cast throws ClassCastException.
        app = ((App) context.getApplicationContext());
        String userId = app.getDatabase().getLoggedInUser().getData().getOwnerId();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_animal, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts only the shown rows, so after a search the count drops to the number of matches.
        return displayedAnimals.size();
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread, so displayedAnimals is only reassigned on the UI thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                List<Animal> searchedAnimals = new ArrayList<>();
                // Any string contains the empty string, so an empty query matches every animal.
                if (charSequence != null) {
                    String query = charSequence.toString().toLowerCase();
                    if (animals != null && animals.size() > 0) {
                        for (Animal animal : animals) {
                            // Case-insensitive substring match on id, name or breed, e.g. query
                            // "GIR" becomes "gir" and matches breed "Gir". An animal matching
                            // several fields is still added once, because the || stops at the
                            // first match.
                            if (animal.getAnimalId().toLowerCase().contains(query) ||
                                    animal.getAnimalName().toLowerCase().contains(query) ||
                                    animal.getBreed().toLowerCase().contains(query)) {
                                searchedAnimals.add(animal);
                            }
                        }
                    }
                    results.values = searchedAnimals;
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Only the shown list is replaced; animals keeps the full set, so a broader query
                // later can bring rows back.
                displayedAnimals = (List<Animal>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Position indexes the filtered list, not the full one.
        Animal animal = displayedAnimals.get(position);
        holder.tvID.setText(animal.getAnimalId());
        holder.tvAnimal.setText(animal.getAnimalName());
        holder.tvBreedSpecie.setText(animal.getBreed());
        holder.tvAge.setText(AppUtils.calculateAge(animal.getDateOfBirth()));
        // OR-ing keeps the view's existing paint flags and only adds the underline.
        holder.tvAge.setPaintFlags(holder.tvAge.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Both icons are set on every bind, because recycled holders would otherwise keep whatever
        // state an earlier row left.
        holder.ivEdit.setVisibility(View.GONE);
        holder.ivMore.setVisibility(View.VISIBLE);

        // The listener captures the holder rather than the position, so the animal is looked up
        // when the option is chosen.
        holder.llEdit.setOnClickListener(v -> showOptionsDialog(holder, v));
    }

    private void showOptionsDialog(RecyclerViewHolder holder, View view) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
        // The order of these items fixes the which values handled in onOptionSelected.
        dialogBuilder.items("Edit", "View History", "Cancel");

        dialogBuilder.itemsCallback((dialog, itemView, which, text) -> onOptionSelected(holder, dialog, itemView, which, text));

        dialogBuilder.show();
    }

    private void onOptionSelected(RecyclerViewHolder holder, MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Re-read at selection time because the row may have moved or gone since binding;
        // NO_POSITION means the holder no longer maps to a row, so nothing happens.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Animal animal = displayedAnimals.get(position);

        // Option indices: 0 = edit, 1 = view history, 2 = cancel
        switch (which) {
            case 0:
                context.startActivity(new Intent(context, AnimalRegActivity.class).putExtra("animal", animal));
                break;
            case 1:
                // Copies the animal's fields into a Patient and adds the logged-in user's full
                // name; isEditable false opens the case paper in view-only mode.
                Patient patient = new Patient();
                patient.setAnimalId(animal.getAnimalId());
                patient.setOwnerId(animal.getOwnerId());
                patient.setAnimalName(animal.getAnimalName());
                patient.setSpecie(animal.getSpecie());
                patient.setBreed(animal.getBreed());
                patient.setGender(animal.getGender());
                patient.setDateOfBirth(animal.getDateOfBirth());
                patient.setWeight(animal.getWeight());
                patient.setRemarks(animal.getRemarks());
                patient.setFirstVisitDate(animal.getFirstVisitDate());
                patient.setLastVisitDate(animal.getLastVisitDate());
                patient.setNextVisitDate(animal.getNextVisitDate());
                patient.setIsActive(animal.getIsActive());
                patient.setFullName(app.getDatabase().getLoggedInUser().getData().getFullName());

                context.startActivity(new Intent(context, CasePaperActivity.class).putExtra("patient", patient)
                        .putExtra("isEditable", false));
                break;
            case 2:
                // Cancel only closes the dialog; the other two items leave that to the dialog
                // itself.
                dialog.dismiss();
                break;
        }
    }

    /**
     * ButterKnife.bind fills these annotated fields through the generated binding class for this
     * holder.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvID)
        TextView tvID;
        @BindView(R.id.llEdit)
        LinearLayout llEdit;
        @BindView(R.id.tvAnimal)
        TextView tvAnimal;
        @BindView(R.id.tvBreedSpecie)
        TextView tvBreedSpecie;
        @BindView(R.id.tvAge)
        TextView tvAge;
        @BindView(R.id.ivEdit)
        ImageView ivEdit;
        @BindView(R.id.ivMore)
        ImageView ivMore;

        RecyclerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
