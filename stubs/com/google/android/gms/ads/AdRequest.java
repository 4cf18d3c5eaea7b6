/*
 * Stand-in for Google Mobile Ads (an ad service these machines cannot reach): plain, it never
 * fills. Only the members the app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
