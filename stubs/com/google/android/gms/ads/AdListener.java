/*
 * Stand-in for Google Mobile Ads (an ad service these machines cannot reach): plain, it never
 * fills. Only the members the app calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
