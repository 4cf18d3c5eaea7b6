package com.telrania.faceSwap.model;

/**
 * One overlay of a category's list.
 */
public class SubBannerOverlaypojo {

    String name;
    String changeTag;
    String image;
    String productId;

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
