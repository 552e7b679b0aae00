// Stand-in for SpinnerDialog (in.galaxyofandroid.spinerdialog, served only by JitPack): a searchable list
// dialog. Typing filters the list; tapping an item hands it and its position in the full list to the
// bound OnSpinerItemClick and closes the dialog.
package in.galaxyofandroid.spinerdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The library's SpinnerDialog also has closeSpinerDialog(), setCancellable() and
 * setShowKeyboard(), which this one lacks. Each showSpinerDialog() builds a new dialog and keeps
 * no reference to it, so an open dialog closes only on an item tap or the close button.
 */
public class SpinnerDialog {

    private final Activity context;
    private final ArrayList<String> items;
    private final String dialogTitle;
    private final int style;
    private final String closeTitle;
    private OnSpinerItemClick onSpinerItemClick;

    /** style is the window animation style of the dialog. */
    public SpinnerDialog(Activity activity, ArrayList<String> items, String dialogTitle, int style, String closeTitle) {
        this.context = activity;
        this.items = items;
        this.dialogTitle = dialogTitle;
        this.style = style;
        this.closeTitle = closeTitle;
    }

    public void bindOnSpinerListener(OnSpinerItemClick onSpinerItemClick) {
        this.onSpinerItemClick = onSpinerItemClick;
    }

    public void showSpinerDialog() {
        EditText searchBox = new EditText(context);
        searchBox.setHint("Search");
        searchBox.setSingleLine(true);
        ListView listView = new ListView(context);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>(items));
        listView.setAdapter(adapter);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(searchBox);
        layout.addView(listView);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(dialogTitle)
                .setView(layout)
                .setNegativeButton(closeTitle, (d, which) -> d.dismiss())
                .create();
        dialog.getWindow().getAttributes().windowAnimations = style;

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.getFilter().filter(s);
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String item = adapter.getItem(position);
            if (onSpinerItemClick != null) onSpinerItemClick.onClick(item, items.indexOf(item));
            dialog.dismiss();
        });
        dialog.show();
    }
}
