/*
 * Exercises the home screen: the pulse and permission request on opening, and the more-apps grid
 * with its cache keyed by a stored tag. It also covers the cycling promo icon, the full-screen ad
 * that precedes PreviewActivity, the exit dialog, and saving a jpg to private storage. Background
 * loads are awaited through AppHost.waitFor, and timed work posted to the main looper is advanced
 * with idleFor. loadedHome serves the tests that need both more-apps entries laid out.
 */
package com.telrania.faceSwap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.faceSwap.AdsClass.AdMobFullAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The store page prefix that more-apps taps are expected to open; the package id is appended
     * to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Before
    public void setUp() {
        AppHost.start();
    }

    private MainActivity loadedHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_moreapps);
        // Requires two apps both in the adapter and as laid-out children, so getChildAt(0) and
        // getChildAt(1) exist.
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);
        return activity;
    }

    @Test
    public void homeOpensPulsesAndAsksForPermissions() throws InterruptedException {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = home.get();
        assertEquals("Start", ((Button) activity.findViewById(R.id.start)).getText().toString());
        // Opening starts an animation on slide_left and requests permissions that include CAMERA.
        assertNotNull(activity.findViewById(R.id.slide_left).getAnimation());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        // The pulse comes from a timer thread every 2 s; it stops while the screen is paused.
        AppHost.waitFor(() -> activity.startPulseAnimation != null);
        home.pause();
        shadowOf(Looper.getMainLooper()).idle();
        // The field is cleared after the pause, then a 2.5 s sleep outlasts one 2 s timer period.
        // A null afterwards shows no pulse ran while paused, and a non-null value after resume
        // must come from a new pulse.
        activity.startPulseAnimation = null;
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.startPulseAnimation);
        home.resume();
        AppHost.waitFor(() -> activity.startPulseAnimation != null);
    }

    @Test
    public void moreAppsGridLeavesOutFaceoverAndOpensTheTappedApp() {
        MainActivity activity = loadedHome();
        RecyclerView grid = activity.findViewById(R.id.rv_moreapps);
        // Two entries remain, the first being Photo Frames. Tapping the second opens its store
        // page with ACTION_VIEW.
        assertEquals("Photo Frames", ((TextView) grid.getChildAt(0).findViewById(R.id.apptext)).getText().toString());
        assertEquals("Collage Maker", ((TextView) grid.getChildAt(1).findViewById(R.id.apptext)).getText().toString());
        grid.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(STORE + "com.telrania.collage", opened.getData().toString());
    }

    @Test
    public void moreAppsComeFromStorageWhileTheTagIsUnchangedAndFromTheServerWhenItChanges() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A cache saved under tag "1" with one app named Cached is used as it is when the tag is
        // unchanged. Saved under "0", the list comes from the server, whose first app is Photo
        // Frames, and checkJsonChangeTag then answers true for "1".
        JSONObject cached = new JSONObject("{\"iconUrl\":\"x/\",\"appUrl\":\"y/\",\"promoAds\":[{\"name\":\"Cached\",\"icon\":\"c.png\",\"appId\":\"c\"}]}");
        new com.telrania.faceSwap.utils.SaveJson().saveJsonToInternalStorage("moreapps", "1", cached, context);
        MainActivity sameTag = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.waitFor(() -> sameTag.mAlMoreApps.size() == 1);
        assertEquals("Cached", sameTag.mAlMoreApps.get(0).getAppName());

        new com.telrania.faceSwap.utils.SaveJson().saveJsonToInternalStorage("moreapps", "0", cached, context);
        MainActivity newTag = loadedHome();
        assertEquals("Photo Frames", newTag.mAlMoreApps.get(0).getAppName());
        assertTrue(new com.telrania.faceSwap.utils.SaveJson().checkJsonChangeTag("moreapps", "1", context));
    }

    @Test
    public void promoIconCyclesEveryThreeSecondsAndWraps() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Loaded before the cycle's first run, 3 s after onCreate on the looper's clock.
        AppHost.waitFor(() -> activity.mAlSize == 2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, activity.mALPos);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, activity.mALPos);
        assertEquals(0, activity.mCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, activity.mALPos);
        AppHost.waitFor(() -> activity.iv_promo.getDrawable() != null);
    }

    @Test
    public void promoListLoadedAfterTheFirstRunStillCyclesUntilDestroyed() {
        // Offline at the start, so the cycle's first run finds no promo list; it loads later.
        AppHost.goOffline();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = home.get();
        // The first run at 3 s finds no list, and loadPromoButtons then loads it. The next run
        // raises mCount to 1; after destroy a further 3 s leaves it at 1, so the cycle ends with
        // the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.loadPromoButtons();
        AppHost.waitFor(() -> activity.mAlSize == 2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, activity.mCount);
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, activity.mCount);
    }

    @Test
    public void startShowsTheFullAdAndItsDismissalOpensPreview() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Online, start shows an AdMobFullAd dialog, and PreviewActivity starts once that dialog
        // is no longer showing.
        activity.findViewById(R.id.start).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdMobFullAd);
        AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(PreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineHomeToastsAndStartOpensPreviewAtOnce() {
        AppHost.goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Offline, opening shows a toast about more apps, and start goes straight to
        // PreviewActivity while the apps list stays empty.
        assertEquals("Enable Ineternt For More Apps", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.start).performClick();
        assertEquals(PreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, activity.mAlMoreApps.size());
    }

    @Test
    public void backWithMoreAppsShowsTheExitGrid() {
        MainActivity activity = loadedHome();
        // Back with a loaded list shows the exit dialog listing both apps. Tapping one opens its
        // store page, cancel closes the dialog without finishing, and ok on a second back finishes
        // the activity.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        RecyclerView apps = exit.findViewById(R.id.rv_exit);
        AppHost.waitFor(() -> apps.getChildCount() == 2);
        apps.getChildAt(0).performClick();
        assertEquals(STORE + "com.telrania.photoframes", shadowOf(activity).getNextStartedActivity().getData().toString());
        exit.findViewById(R.id.bt_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        exit.findViewById(R.id.bt_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOfflineAsksYesOrNo() {
        AppHost.goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Offline, back is checked with the same yes-or-no helper as the other screens.
        AppHost.backAsksYesOrNo(activity);
    }

    @Test
    public void saveToInternalStorageJpgWritesNameDotJpgAndReturnsItsFolder() {
        Context context = RuntimeEnvironment.getApplication();
        // The file is written as face.jpg in the private imageDir folder, and the returned string
        // is that folder's absolute path, not the file's.
        String folder = MainActivity.saveToInternalStorageJpg(context, "face", android.graphics.Bitmap.createBitmap(20, 10,
                android.graphics.Bitmap.Config.ARGB_8888));
        assertEquals(context.getDir("imageDir", Context.MODE_PRIVATE).getAbsolutePath(), folder);
        assertTrue(new java.io.File(folder, "face.jpg").length() > 0);
    }
}
