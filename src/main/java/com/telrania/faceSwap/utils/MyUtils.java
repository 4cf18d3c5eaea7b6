/*
 * A static permission check, plus network checks that go through either the context passed in or
 * the one kept at construction.
 */
package com.telrania.faceSwap.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

/**
 * Permission and network checks shared by the screens.
 */
public class MyUtils {

    private Context mContext;

    public MyUtils(Context context) {
        this.mContext = context;
    }

    /**
     * True only when every permission in the list is granted.
     */
    public static boolean hasPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first denied permission, so an empty array returns true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean hasInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public boolean isNetworkAvailable() {
        // Uses the context passed to the constructor.
        return hasInternet(mContext);
    }
}
