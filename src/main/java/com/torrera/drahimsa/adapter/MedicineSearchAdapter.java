/*
 * Backs an autocomplete list of medicines. The constructor keeps a full copy of the items, and the
 * filter searches that copy for trade names containing the typed text. Publishing a result
 * replaces the shown list and asks the view to redraw. getCount, getItem and getView all read the
 * shown list, so they always reflect the last published filter result.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.MedicineData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MedicineSearchAdapter extends BaseAdapter implements Filterable {

    /**
     * Fixed copy that every filter pass searches; the shown list may be replaced, but this one
     * keeps the items given to the constructor.
     */
    List<MedicineData> allItems = new ArrayList<MedicineData>();
    private Context context;
    private List<MedicineData> displayedItems;

    public MedicineSearchAdapter(Context context, List<MedicineData> items) {
        this.context = context;
        // Starts as the caller's own list, so until the first filter result is published, changes
        // the caller makes to that list show up here.
        this.displayedItems = items;
        allItems.addAll(items);
        App app = (App) context.getApplicationContext();

    }

    @Override
    public int getCount() {
        // A null shown list counts as empty, so the view gets no rows.
        if (displayedItems != null && displayedItems.size() > 0) {
            return displayedItems.size();
        } else return 0;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                final FilterResults results = new FilterResults();
                List<MedicineData> foundItems = new ArrayList<MedicineData>();

                // With null text the results carry no values, so publishing sets the shown list to
                // null and getCount then reports 0.
                if (charSequence != null) {
                    if (allItems != null && allItems.size() > 0) {
                        for (final MedicineData item : allItems) {
                            // Case-insensitive substring match in the default locale: typing
                            // "para" keeps a trade name "Paracetamol 500". Empty text matches
                            // every item.
                            if (item.getTradeName().toLowerCase(Locale.getDefault()).contains(charSequence.toString().toLowerCase(Locale.getDefault()))) {
                                foundItems.add(item);
                            }
                        }
                    }
                    // set the Filtered result to return
                    results.values = foundItems;
                    results.count = foundItems.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                displayedItems = (List<MedicineData>) filterResults.values;
                notifyDataSetChanged();
            }
        };

        return filter;
    }

    @Override
    public Object getItem(int i) {
        return displayedItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an id identifies a row only within the current filter
        // result.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // A recycled row is reused as it is; its texts are overwritten below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.row_search_autocomplete, parent, false);
        } else
            v = convertView;

        // The tv_item view gets the trade name, and tv_type gets the type and unit joined by three
        // spaces, such as "Tablet   10 mg".
        TextView tvMedicineType = v.findViewById(R.id.tv_item);
        TextView tvMedicineItem = v.findViewById(R.id.tv_type);
        MedicineData medicine = (MedicineData) getItem(position);

        tvMedicineType.setText(medicine.getTradeName());
        tvMedicineItem.setText(medicine.getType() + "   " + medicine.getUnit());
        return v;
    }

}
