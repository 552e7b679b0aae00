/*
 * Returns Glide's request manager for the context, cast to the app's GlideRequestManager type.
 */
package com.torrera.drahimsa;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideProvider {

    public static GlideRequestManager getRequestManager(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }
}
