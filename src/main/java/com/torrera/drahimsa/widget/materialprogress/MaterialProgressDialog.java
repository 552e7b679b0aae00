package com.torrera.drahimsa.widget.materialprogress;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * A small blocking "please wait" dialog: an indeterminate circular progress bar with a message.
 * It cannot be cancelled by the user; the screen dismisses it when its request ends.
 */
public class MaterialProgressDialog extends MaterialDialog {

    public MaterialProgressDialog(Context context) {
        super(new MaterialDialog.Builder(context)
                .content("Loading...")
                .progress(true, 0)
                .cancelable(false)
                .canceledOnTouchOutside(false));
    }

    public void setMessage(CharSequence message) {
        setContent(message);
    }
}
