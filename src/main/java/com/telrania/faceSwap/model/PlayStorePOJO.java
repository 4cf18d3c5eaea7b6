package com.telrania.faceSwap.model;

/**
 * One promo button read from the promo JSON: its name, full icon URL, full store URL and bare
 * package id.
 */
public class PlayStorePOJO {

    String name;
    String icon;
    String appId;
    String packageAp;

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPackageAp(String packageAp) {
        this.packageAp = packageAp;
    }
}
