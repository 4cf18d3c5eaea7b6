package com.telrania.faceSwap.model;

/**
 * One category of the overlay category JSON, which has the sticker categories' shape.
 */
public class OverlayCategoryPojo extends StickerCategoryPojo {
}
