/*
 * Displays a list of transactions as read-only rows, with no click handling. Each bind copies one
 * Transaction's owner id, fee, animal, breed, birth date, owner name and place into the row views,
 * showing a dash for some missing text fields through AppUtils.textOrDash.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Transaction;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.ArrayList;

public class CollectionListAdapter extends RecyclerView.Adapter<CollectionListAdapter.RecyclerViewHolder> {

    /**
     * Held by reference; items are read at bind time, so callers must notify the adapter after
     * changing the list.
     */
    private ArrayList<Transaction> transactions;

    public CollectionListAdapter(Context context, ArrayList<Transaction> transactions) {
        this.transactions = transactions;
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvID)
        TextView tvID;
        @BindView(R.id.tvFees)
        TextView tvFees;
        @BindView(R.id.tvAnimal)
        TextView tvAnimal;
        @BindView(R.id.tvBreed)
        TextView tvBreed;
        @BindView(R.id.tvAge)
        TextView tvAge;
        @BindView(R.id.tvOwner)
        TextView tvOwner;
        @BindView(R.id.llPlace)
        LinearLayout llPlace;
        @BindView(R.id.tvPlace)
        TextView tvPlace;

        RecyclerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transaction, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        final Transaction transaction = transactions.get(position);
        // Concatenating with an empty string turns the id into text whatever its type, so setText
        // receives a CharSequence.
        holder.tvID.setText("" + transaction.getOwnerId());
        // The fee follows the rupee sign and a space exactly as the transaction returns it; an
        // amount of 250 shows as "₹ 250".
        holder.tvFees.setText("\u20B9 " + transaction.getFeesAmount());
        holder.tvAnimal.setText(AppUtils.textOrDash(transaction.getAnimalName()));
        holder.tvBreed.setText(AppUtils.textOrDash(transaction.getBreed()));
        // The age column shows the date of birth as formatted by AppUtils.formatDate, not a
        // computed age.
        holder.tvAge.setText(AppUtils.formatDate(transaction.getDateOfBirth()));
        // First and last names are joined with a single space and, unlike the neighboring fields,
        // get no dash fallback.
        holder.tvOwner.setText(transaction.getFirstName() + " " + transaction.getLastName());
        holder.tvPlace.setText(AppUtils.textOrDash(transaction.getAddress()));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }
}
