/*
 * Stand-in for the Facebook SDK (a sign-in service these machines cannot reach): plain. With no
 * signed-in user nothing is posted. Only the members the app calls.
 */
package com.facebook.share;

import com.facebook.share.model.SharePhotoContent;

public class ShareApi {

    /** No user is signed in, so the content is not posted. */
    public static void share(SharePhotoContent content, Object callback) {
    }
}
