/*
 * Shows a list of medicines, one row each, with its trade name, instruction and days. When the
 * adapter is editable, each row can be removed, and its instruction and days can be changed
 * through dialogs that write into the shared list and into the row's text at once. The dialogs are
 * built so that they do not close on their own: each save method keeps its dialog open and shows a
 * toast when the input is empty, and it dismisses the dialog only after a value is stored. Every
 * action reads the holder's adapter position when it runs, not the position it was bound at.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.MedicineData;
import com.torrera.drahimsa.util2.AppUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

public class MedicationListAdapter extends RecyclerView.Adapter<MedicationListAdapter.RecyclerViewHolder> {

    /**
     * Public and held by reference, so removals and edits made here change the caller's list, and
     * the caller can read the edited values from it.
     */
    public ArrayList<MedicineData> medicines;
    private Context context;
    /**
     * Checked at every bind to decide whether the remove and edit controls are shown, so changing
     * it only takes effect for rows that are bound again.
     */
    boolean editable;

    public MedicationListAdapter(Context context, ArrayList<MedicineData> medicines, boolean editable) {
        this.context = context;
        this.medicines = medicines;
        this.editable = editable;
    }


    private void removeMedicine(RecyclerViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        // NO_POSITION is returned when the holder no longer matches a list item, for example while
        // it is being removed; returning here avoids calling remove with that value.
        if (position == RecyclerView.NO_POSITION)
            return;
        medicines.remove(position);
        // Rebinding every row keeps each row's displayed values in line with the list after the
        // items shift up.
        notifyDataSetChanged();
    }

    private void showDaysDialog(RecyclerViewHolder holder, View v) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title("Enter Days");
        // Brings up a numeric keyboard; the text is still stored as a String.
        builder.inputType(InputType.TYPE_CLASS_NUMBER);
        // Without auto-dismiss the dialog stays open after Submit, so saveDays can reject empty
        // input and keep it showing.
        builder.autoDismiss(false);
        builder.positiveText("Submit");
        // The callback receives the entered text each time Submit is pressed.
        builder.input("", "", (dialog, input) -> saveDays(holder, dialog, input));
        builder.show();
    }

    private void showInstructionDialog(RecyclerViewHolder holder, View v) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title("Enter Remarks/Time");
        builder.autoDismiss(false);
        builder.positiveText("Submit");
        // Uses the layout holding etInstruction; false means it is not wrapped in a scroll view.
        builder.customView(R.layout.custom_instruction_input, false);
        // Built rather than shown so the custom view exists and the submit handler can be attached
        // before the dialog appears.
        final MaterialDialog dialog = builder.build();
        View dialogView = dialog.getCustomView();

        // The submit handler is attached only when the custom view was created.
        if (dialogView != null) {
            EditText etInstruction = dialogView.findViewById(R.id.etInstruction);
            // Places the cursor after any text the layout already holds.
            etInstruction.setSelection(etInstruction.getText().toString().length());
            dialog.getBuilder().onPositive((dialog1, which) ->
                    saveInstruction(etInstruction, holder, dialog1, which));
        }

        dialog.show();
    }

    private void saveDays(RecyclerViewHolder holder, MaterialDialog dialog, CharSequence input) {
        // Not trimmed, unlike the instruction, so only a truly empty entry is rejected.
        String days = input.toString();
        if (TextUtils.isEmpty(days))
            AppUtils.showToast(context, "Enter Days");
        else {
            // Writes the model and this row's text directly, with no notify call, so only this row
            // changes on screen.
            medicines.get(holder.getAdapterPosition()).setDays(days);
            holder.tvDays.setText(days);
            dialog.dismiss();
        }
    }

    private void saveInstruction(EditText etInstruction, RecyclerViewHolder holder, MaterialDialog dialog, DialogAction which) {
        // Trimmed first, so an entry of only spaces, such as "   ", becomes "" and is rejected
        // with the dialog left open.
        String instruction = etInstruction.getText().toString().trim();
        if (TextUtils.isEmpty(instruction))
            AppUtils.showToast(context, "Enter Remarks/Time");
        else {
            medicines.get(holder.getAdapterPosition()).setInstruction(instruction);
            holder.tvInstructions.setText(instruction);
            dialog.dismiss();
        }
    }

    @Override
    public int getItemCount() {
        return medicines.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        MedicineData mdata = medicines.get(position);
        holder.tvMedicine.setText(AppUtils.textOrDash(mdata.getTradeName()));
        holder.tvInstructions.setText(AppUtils.textOrDash(mdata.getInstruction()));
        holder.tvDays.setText(AppUtils.textOrDash(mdata.getDays()));

        // Editable rows get the remove button, tap-to-edit fields and arrow markers.
        if (editable) {
            holder.rrRemove.setVisibility(View.VISIBLE);
            holder.rrRemove.setOnClickListener(view -> removeMedicine(holder, view));
            holder.tvInstructions.setOnClickListener(view -> showInstructionDialog(holder, view));
            holder.tvDays.setOnClickListener(view -> showDaysDialog(holder, view));

            // The arrow on the right marks the instruction and days fields as tappable.
            holder.tvInstructions.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.drawableRight, null);
            holder.tvDays.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.drawableRight, null);
        } else {
            // INVISIBLE keeps the button's space in the layout, so read-only rows line up with
            // editable ones.
            holder.rrRemove.setVisibility(View.INVISIBLE);
            // The arrows are cleared explicitly because a recycled holder may still show them from
            // an earlier editable bind.
            holder.tvInstructions.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tvDays.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // parameters, while RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_medication, parent, false);
        return new RecyclerViewHolder(view);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMedicine)
        TextView tvMedicine;
        @BindView(R.id.tvInstructions)
        TextView tvInstructions;
        @BindView(R.id.tvDays)
        TextView tvDays;
        @BindView(R.id.rrRemove)
        RelativeLayout rrRemove;
        /**
         * Filled by the binding from the row's context rather than from a view.
         */
        @BindDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp)
        Drawable drawableRight;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
