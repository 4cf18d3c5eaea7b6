package com.telrania.faceSwap.AdsClass;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Full-screen ad. show() puts up a progress dialog, loads an interstitial and shows it; the dialog
 * dismisses itself when the ad closes or fails to load, so the caller's OnDismissListener always
 * runs next.
 */
public class AdMobFullAd extends Dialog {

    private Activity mActivity;
    private String mAdUnitId;

    public AdMobFullAd(Activity activity, String adUnitId) {
        super(activity);
        this.mActivity = activity;
        this.mAdUnitId = adUnitId;
        setContentView(new ProgressBar(activity));
    }

    @Override
    public void show() {
        super.show();
        final InterstitialAd interstitialAd = new InterstitialAd(mActivity);
        interstitialAd.setAdUnitId(mAdUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                dismiss();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                dismiss();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
