/*
 * Starts one native ad load as soon as it is constructed. The ad arrives later on the loader's
 * callback. That callback replaces whatever the container holds with a single headline view and
 * only then notifies the listener. The loaded ad is kept so destroyAds can release it.
 */
package com.telrania.faceSwap.AdsClass;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads one native ad into the given container and tells the listener once it is placed.
 */
public class AdmobNativeAds {

    /**
     * The same listener as com.telrania.faceSwap.Listener.NativeListener, under this class's name.
     */
    public interface NativeListener extends com.telrania.faceSwap.Listener.NativeListener {
    }

    /**
     * Null until the callback runs, so calling destroyAds before a load finishes does nothing.
     */
    private UnifiedNativeAd mNativeAd;

    public AdmobNativeAds(Activity activity, LinearLayout container, String adUnitId,
                          com.telrania.faceSwap.Listener.NativeListener listener) {
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(nativeAd -> {
                    mNativeAd = nativeAd;
                    TextView headline = new TextView(activity);
                    headline.setText(nativeAd.getHeadline());
                    container.removeAllViews();
                    container.addView(headline);
                    // Called after the view is added, so the listener sees the container already
                    // filled.
                    listener.onNativeAdLoaded();
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void destroyAds() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }
}
