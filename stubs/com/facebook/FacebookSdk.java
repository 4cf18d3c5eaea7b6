/*
 * Stand-in for the Facebook SDK (a sign-in service these machines cannot reach): plain. With no
 * signed-in user nothing is posted. Only the members the app calls.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
