/*
 * Stand-in for the Facebook SDK (a sign-in service these machines cannot reach): plain. With no
 * signed-in user nothing is posted. Only the members the app calls.
 */
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class SharePhotoContent {

    List<SharePhoto> photos = new ArrayList<>();

    public static class Builder {

        private SharePhotoContent mContent = new SharePhotoContent();

        public Builder addPhoto(SharePhoto photo) {
            mContent.photos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return mContent;
        }
    }
}
