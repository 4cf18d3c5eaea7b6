/*
 * Plain holder for four strings of one list entry. Only name and image can be read back here;
 * changeTag and productId are set but have no getters.
 */
package com.telrania.faceSwap.model;

/**
 * One sticker of a category's list.
 */
public class SubBannerPojo {

    String name;
    String changeTag;
    String image;
    String productId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChangeTag(String changeTag) {
        this.changeTag = changeTag;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
