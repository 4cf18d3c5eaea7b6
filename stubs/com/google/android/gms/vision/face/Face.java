/*
 * Stand-in for the Play services vision face detector: the real detector runs inside Google Play
 * services, which these machines lack. Plain: it answers from the frame bitmap size with one face
 * box in the middle of the image, and no face for a bitmap too small to hold one.
 */
package com.google.android.gms.vision.face;

import android.graphics.PointF;

public class Face {

    private PointF mPosition;
    private float mWidth;
    private float mHeight;

    Face(PointF position, float width, float height) {
        this.mPosition = position;
        this.mWidth = width;
        this.mHeight = height;
    }

    public PointF getPosition() {
        return mPosition;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }
}
