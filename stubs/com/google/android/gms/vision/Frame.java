/*
 * Stand-in for the Play services vision face detector: the real detector runs inside Google Play
 * services, which these machines lack. Plain: it answers from the frame bitmap size with one face
 * box in the middle of the image, and no face for a bitmap too small to hold one.
 */
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {

    private Bitmap mBitmap;

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public static class Builder {

        private Frame mFrame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            mFrame.mBitmap = bitmap;
            return this;
        }

        public Frame build() {
            return mFrame;
        }
    }
}
