package com.telrania.faceSwap.model;

/**
 * One category of the sticker category JSON. id is the refCode of the AppXML row that holds the
 * category's own list.
 */
public class StickerCategoryPojo {

    String name;
    String version;
    String image;
    String packageId;
    String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
