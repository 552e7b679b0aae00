/*
 * Shows a list of SymptomItems as a multi-choice MaterialDialog and reports what the user
 * confirms. The setters must be called before the dialog is shown, because onCreateDialog reads
 * them once to build the list and the initially checked rows. Each check change passes through
 * onItemChecked, which enforces the maximum. "Done" goes to onDone, which enforces the minimum,
 * orders the choices and calls the listener. "Cancel" goes to onCancelClicked, and back or a tap
 * outside goes to onCancel; both report onCancel to the listener.
 */
package com.torrera.drahimsa.widget.multiselect;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A dialog fragment listing SymptomItems with a check box each. "Done" reports the ids and names
 * of the checked items, in list order, to the listener; "Cancel", back or a tap outside reports
 * onCancel. Items whose ids are in the selected-items list start checked.
 */
public class MultiSelectDialog extends DialogFragment {

    public interface MultiSelectListener {
        /**
         * dataString is the selected names joined with ", ".
         */
        void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString);

        void onCancel();
    }

    private String title = "";
    private float titleSize;
    private String positiveButtonText = "Done";
    private String negativeButtonText = "Cancel";
    /**
     * Defaults to 0, so "Done" accepts an empty selection unless a minimum is set.
     */
    private int minSelection;
    private int maxSelection;
    private List<Integer> selectedItems = new ArrayList<>();
    private List<SymptomItem> items = new ArrayList<>();
    private MultiSelectListener listener;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Title text size in sp; 0 keeps the dialog's own size.
     */
    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    /**
     * Fewest checked items "Done" accepts.
     */
    public void setMinSelection(int minSelection) {
        this.minSelection = minSelection;
    }

    /**
     * Most items that can be checked at once; 0 means no limit.
     */
    public void setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
    }

    /**
     * Ids (SymptomItem.getId) of the items to show checked.
     */
    public void setSelectedItems(List<Integer> selectedItems) {
        this.selectedItems = selectedItems != null ? selectedItems : new ArrayList<>();
    }

    public void setItems(List<SymptomItem> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    public void setListener(MultiSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<String> names = new ArrayList<>();
        List<Integer> checked = new ArrayList<>();
        // Each item's list position becomes its dialog index. An item is pre-checked when its id
        // appears in selectedItems; contains compares boxed Integers with equals, so ids that were
        // never selected are simply left unchecked.
        for (int i = 0; i < items.size(); i++) {
            names.add(items.get(i).getName());
            if (selectedItems.contains(items.get(i).getId())) {
                checked.add(i);
            }
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(requireActivity());
        if (title != null && !title.isEmpty()) {
            builder.title(title);
        }
        builder.items(names);
        // The dialog reports checks by row index, not by id. onDone maps those indices back
        // through items, so items must not change while the dialog is open.
        builder.itemsCallbackMultiChoice(checked.toArray(new Integer[0]), (dialog, which, text) -> onItemChecked(which));
        // Makes the callback run on every single check change, not only on confirm, so a check
        // that would pass the maximum is refused as soon as it is made.
        builder.alwaysCallMultiChoiceCallback();
        builder.positiveText(positiveButtonText);
        builder.negativeText(negativeButtonText);
        // With auto-dismiss off, a "Done" that fails the minimum check keeps the dialog open.
        // onDone and onCancelClicked therefore have to call dismiss themselves.
        builder.autoDismiss(false);
        builder.onPositive((dialog, which) -> onDone(dialog));
        builder.onNegative((dialog, which) -> onCancelClicked());
        MaterialDialog dialog = builder.build();
        // The size can only be applied after build, once the title view exists. It is skipped when
        // no title was set and the view is missing.
        if (titleSize > 0 && dialog.getTitleView() != null) {
            dialog.getTitleView().setTextSize(titleSize);
        }
        return dialog;
    }

    /**
     * A check that would go past the maximum is refused.
     */
    private boolean onItemChecked(Integer[] which) {
        // which holds every index that would be checked after this change. For example, with a
        // maximum of 2 and two rows already checked, a third check gives length 3. A toast is
        // shown and false is returned, which keeps the previous selection.
        if (maxSelection > 0 && which.length > maxSelection) {
            Toast.makeText(requireActivity(), "You can select up to " + maxSelection + " items", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void onDone(MaterialDialog dialog) {
        Integer[] which = dialog.getSelectedIndices();
        // A null result is treated as no selection, so the minimum check below still works and the
        // loop never runs on null.
        if (which == null) {
            which = new Integer[0];
        }
        // The dialog stays open here because auto-dismiss is off, which lets the user add more
        // checks and press "Done" again.
        if (which.length < minSelection) {
            Toast.makeText(requireActivity(), "Select at least " + minSelection + " items", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Integer> selectedIds = new ArrayList<>();
        ArrayList<String> selectedNames = new ArrayList<>();
        // Indices can arrive in the order they were checked. Sorting restores list order: checking
        // row 2 and then row 0 of [A, B, C] gives [2, 0], which becomes [0, 2], so the listener
        // gets A then C and the string "A, C".
        Arrays.sort(which);
        for (Integer index : which) {
            selectedIds.add(items.get(index).getId());
            selectedNames.add(items.get(index).getName());
        }
        StringBuilder dataString = new StringBuilder();
        for (int i = 0; i < selectedNames.size(); i++) {
            if (i > 0) {
                dataString.append(", ");
            }
            dataString.append(selectedNames.get(i));
        }
        // Dismissing through the fragment does not count as a cancel, so onCancel below does not
        // also fire and the listener hears only onSelected.
        dismiss();
        if (listener != null) {
            listener.onSelected(selectedIds, selectedNames, dataString.toString());
        }
    }

    private void onCancelClicked() {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * This is reached by back or a tap outside, not by the "Cancel" button, which calls
     * onCancelClicked instead. Between them, every way of leaving without "Done" reports onCancel
     * once.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }
}
