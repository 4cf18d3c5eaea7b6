package com.telrania.faceSwap.model;

/**
 * One overlay of a category's list, which has the sticker lists' shape.
 */
public class SubBannerOverlaypojo extends SubBannerPojo {
}
