package com.telrania.faceSwap.Listener;

/**
 * Told when a native ad has been placed in its container.
 */
public interface NativeListener {
    void onNativeAdLoaded();
}
