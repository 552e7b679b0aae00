/*
 * Reports whether any network the device knows of is in the CONNECTED state, using the per-Network
 * API on Lollipop and later and the older NetworkInfo array on earlier versions.
 */
package com.torrera.drahimsa.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkChecker {

    private Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // On both paths the loop returns true at the first connected network, and the method falls
        // through to false when none is connected or none is listed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = connectivityManager.getAllNetworks();
            for (Network network : networks) {
                NetworkInfo info = connectivityManager.getNetworkInfo(network);
                if (info != null && info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        } else {
            // Only this older branch guards against a missing ConnectivityManager or a null
            // network array before looping.
            if (connectivityManager != null) {
                NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
                if (networks != null) {
                    for (NetworkInfo networkInfo : networks) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
