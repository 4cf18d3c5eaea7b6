/*
 * Stand-in for the Play services vision face detector: the real detector runs inside Google Play
 * services, which these machines lack. Plain: it answers from the frame bitmap size with one face
 * box in the middle of the image, and no face for a bitmap too small to hold one.
 */
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class FaceDetector {

    /** The smallest side, in pixels, that can hold a face. */
    static final int MIN_FACE_IMAGE_SIZE = 100;

    public SparseArray<Face> detect(Frame frame) {
        SparseArray<Face> faces = new SparseArray<>();
        Bitmap bitmap = frame.getBitmap();
        if (bitmap.getWidth() >= MIN_FACE_IMAGE_SIZE && bitmap.getHeight() >= MIN_FACE_IMAGE_SIZE) {
            float width = bitmap.getWidth() / 2f;
            float height = bitmap.getHeight() / 2f;
            faces.put(0, new Face(new PointF(width / 2, height / 2), width, height));
        }
        return faces;
    }

    public void release() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
