/*
 * Covers the final screen. Opening it with a 400x300 bitmap given through
 * FinalActivity.bitmapInformation saves a watermarked jpg into a FaceOver folder on external
 * storage, hands its path to the media scanner and keeps the watermarked copy in sShareBitmap.
 * Other tests cover the first-visit rating dialog and its database, the more-apps grid and store
 * links, sharing through a chooser or to a named package with a content URI, and the toasts shown
 * with no saved file or no internet.
 */
package com.telrania.faceSwap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.faceSwap.dialog.RatingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FinalActivityTest {

    private Bitmap photo;

    @Before
    public void setUp() {
        AppHost.start();
        photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        FinalActivity.bitmapInformation(photo);
    }

    /**
     * Saving and the rating dialog both happen during this setup, so opening alone is enough to
     * trigger them.
     */
    private FinalActivity open() {
        return Robolectric.buildActivity(FinalActivity.class).setup().get();
    }

    @Test
    public void photoIsWatermarkedSavedAndScanned() {
        open();
        // One open leaves exactly one non-empty jpg, and the scanner received its path.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "FaceOver").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertTrue(saved[0].length() > 0);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].toString()));
        assertEquals(400, FinalActivity.sShareBitmap.getWidth());
        // The shared bitmap keeps the source width but is a distinct copy carrying the watermark
        // drawable.
        assertTrue(FinalActivity.sShareBitmap != photo);
        assertTrue(shadowOf(FinalActivity.sShareBitmap).getDescription().contains("drawable/watermark"));
    }

    @Test
    public void ratingIsAskedOnTheFirstVisitOnlyAndRecorded() {
        open();
        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4);
        rating.findViewById(R.id.bt_rate_submit).performClick();
        assertFalse(rating.isShowing());
        DatabaseHandlerForRating ratings = new DatabaseHandlerForRating(rating.getContext());
        assertEquals(1, ratings.getContactsCount());
        assertEquals("4.0", ratings.getAllContacts().get(0).getName());
        int shown = ShadowDialog.getShownDialogs().size();
        open();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void moreAppsNativeAdPlayStoreAndBack() {
        FinalActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.rv_moreapps_final);
        // The wait requires two adapter items and two laid-out children, so the first child exists
        // to be clicked.
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);
        grid.getChildAt(0).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.telrania.photoframes",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        assertNotNull(activity.mNativeAdContainer);
        // mNativeAdContainer must be set, and ll_playStore opens a developer store page with
        // ACTION_VIEW.
        AppHost.tap(activity.findViewById(R.id.ll_playStore));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/developer"));
        AppHost.backAsksYesOrNo(activity);
    }

    /**
     * Registers a package with one activity accepting ACTION_SEND of image/jpeg in the default
     * category, so share intents aimed at that package resolve in Robolectric's package manager.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName share = new ComponentName(packageName, packageName + ".Share");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // addDataType declares a checked exception; for this literal type a failure would only
            // surface as an assertion error.
            filter.addDataType("image/jpeg");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(share, filter);
    }

    @Test
    public void shareOpensAChooserAndTheInstalledAppsGetTheSavedFile() {
        install("com.instagram.android");
        install("com.facebook.katana");
        FinalActivity activity = open();
        // The general share wraps an intent whose EXTRA_STREAM is a content URI under the app's
        // provider authority. The per-app buttons target each package by name, and the second one
        // reuses the same URI.
        AppHost.tap(activity.findViewById(R.id.ll_Share_final));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals("com.telrania.faceSwap.provider", shared.getAuthority());
        AppHost.tap(activity.findViewById(R.id.ll_insta_final));
        assertEquals("com.instagram.android", shadowOf(activity).getNextStartedActivity().getPackage());
        AppHost.tap(activity.findViewById(R.id.ll_fb_final));
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(shared, facebook.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareWithoutASavedFileToasts() throws Exception {
        // A file where the FaceOver folder should be: the folder cannot be made, nothing is saved.
        new File(Environment.getExternalStorageDirectory(), "FaceOver").createNewFile();
        FinalActivity activity = open();
        // Without a saved file, the share button only toasts and starts nothing.
        AppHost.tap(activity.findViewById(R.id.ll_Share_final));
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineShareButtonsToast() {
        // Offline, the share-to-app and store buttons each toast instead of starting an activity;
        // the two toast texts differ in case.
        AppHost.goOffline();
        FinalActivity activity = open();
        AppHost.tap(activity.findViewById(R.id.ll_insta_final));
        assertEquals("Please enable Internet", ShadowToast.getTextOfLatestToast());
        AppHost.tap(activity.findViewById(R.id.ll_playStore));
        assertEquals("Please Enable Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
