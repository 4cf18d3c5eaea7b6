/*
 * Holds three plain strings (an app name, an icon image and an app id), each read and written
 * through its own getter and setter with no checks, so null passes through unchanged.
 */
package com.telrania.faceSwap.model;

import com.parse.ParseClassName;

/**
 * The annotation attaches the Parse class name AppSettings to this type.
 */
@ParseClassName("AppSettings")
public class MoreAppPOJO {

    String appName;
    String appiconImage;
    String appId;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppiconImage() {
        return appiconImage;
    }

    public void setAppiconImage(String appiconImage) {
        this.appiconImage = appiconImage;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
