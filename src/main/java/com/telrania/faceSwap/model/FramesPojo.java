package com.telrania.faceSwap.model;

/**
 * One face frame of the frames grid: a drawable resource id.
 */
public class FramesPojo {

    int image;

    public FramesPojo(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
