/*
 * Stand-in for the Facebook SDK (a sign-in service these machines cannot reach): plain. With no
 * signed-in user nothing is posted. Only the members the app calls.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {

    Bitmap bitmap;
    String caption;

    public static class Builder {

        private SharePhoto mPhoto = new SharePhoto();

        public Builder setBitmap(Bitmap bitmap) {
            mPhoto.bitmap = bitmap;
            return this;
        }

        public Builder setCaption(String caption) {
            mPhoto.caption = caption;
            return this;
        }

        public SharePhoto build() {
            return mPhoto;
        }
    }
}
