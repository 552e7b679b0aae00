package com.torrera.drahimsa;

import android.content.Context;

import h.c.a.e;

public final class GlideProvider {

    public static GlideRequestManager getRequestManager(Context context) {
        return (GlideRequestManager) e.u(context);
    }
}
