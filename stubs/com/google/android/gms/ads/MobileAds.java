/*
 * Stand-in for Google Mobile Ads (an ad service these machines cannot reach): plain, it never
 * fills. Only the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
