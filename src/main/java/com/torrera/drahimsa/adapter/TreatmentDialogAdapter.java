/*
 * Lists treatments inside a dialog and passes each tap back to the case paper screen that hosts
 * it. A row tap hands the whole list and the position to onTreatmentSelected. The clear label
 * resets that treatment through clearTreatmentField or clearTreatmentSection, depending on which
 * activity is the host. Either way the dialog is then dismissed.
 */
package com.torrera.drahimsa.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torrera.drahimsa.CasePaperActivity;
import com.torrera.drahimsa.CasePaperIPDActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.TreatmentCheck;

import java.util.List;

public class TreatmentDialogAdapter extends ArrayAdapter<TreatmentCheck> {
    /**
     * Must be an Activity, since getView casts it to inflate rows; the case paper callbacks run
     * only when it is one of the two case paper activities.
     */
    private final Context context;
    Dialog dialog;
    private List<TreatmentCheck> treatments;

    public TreatmentDialogAdapter(Context context, List<TreatmentCheck> treatments, Dialog dialog) {
        super(context, R.layout.dialog_main, treatments);

        this.context = context;
        this.dialog = dialog;
        this.treatments = treatments;
    }

    private void onClearClicked(int position, ViewHolder holder, View view) {
        Log.e("pos",position +"");
        // Marking the model keeps the clear label hidden when the row is bound again, since
        // getView reads showClear each time.
        treatments.get(position).setShowClear(false);
        holder.clearButton.setVisibility(View.GONE);
        // If the host is neither activity, the tap only hides the label and closes the dialog.
        if(context instanceof CasePaperActivity){
            ((CasePaperActivity)context).clearTreatmentField(position);
        }
        if(context instanceof CasePaperIPDActivity){
            ((CasePaperIPDActivity)context).clearTreatmentSection(position);
        }

        dialog.dismiss();
    }

    private void onItemClicked(int position, View view) {
        if(context instanceof CasePaperActivity){
            ((CasePaperActivity)context).onTreatmentSelected(treatments,position);
        }
        if(context instanceof CasePaperIPDActivity){
            ((CasePaperIPDActivity)context).onTreatmentSelected(treatments,position);
        }

        dialog.dismiss();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A row is built only when none is recycled, and its child views are cached in a
            // ViewHolder tag, so reused rows skip findViewById.
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.row_treatment_dialog, null);
            ViewHolder newHolder = new ViewHolder();
            newHolder.title = view.findViewById(R.id.tvTreatment);
            newHolder.clearButton = view.findViewById(R.id.tvClearData);
            view.setTag(newHolder);
        }
        ViewHolder holderView = (ViewHolder) view.getTag();
        TreatmentCheck treatmentCheck = treatments.get(position);
        holderView.title.setText(treatmentCheck.getTitle());
        holderView.clearButton.setVisibility(treatmentCheck.showClear() ? View.VISIBLE : View.GONE);
        // Listeners are set on every bind because a recycled row may now stand for a different
        // position.
        holderView.clearButton.setOnClickListener((v)->onClearClicked(position,holderView,v));
        view.setOnClickListener((v)->onItemClicked(position,v));
        return view;
    }

    static class ViewHolder {
        protected TextView title;
        protected TextView clearButton;
    }
}
