/*
 * Tests the filter screen on a 16x16 gradient in which pixel (x, y) is rgb(16x, 16y, 128), with
 * values from 0 to 240, so different filters give outputs that can be told apart. setUp hands the
 * bitmap to EffectsActivity.bitmapInformation before building the activity, then waits for the
 * effects strip to lay out more than two items. Expected pixels come from running the same source
 * through a fresh GPUImage with the filter that GPUImageFilterTools builds for a type. These are
 * compared with the output of the activity's own mGPUImage.
 */
package com.telrania.faceSwap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.cyberagent.android.gpuimage.GPUImage;

@RunWith(RobolectricTestRunner.class)
public class EffectsActivityTest {

    private Bitmap source;
    private EffectsActivity activity;
    private RecyclerView strip;

    @Before
    public void setUp() {
        AppHost.start();
        source = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                source.setPixel(x, y, Color.rgb(x * 16, y * 16, 128));
            }
        }
        EffectsActivity.bitmapInformation(source);
        activity = Robolectric.buildActivity(EffectsActivity.class).setup().get();
        strip = activity.findViewById(R.id.effectsrecycler);
        // Items 0 to 2 must exist as views for tap and for the label colour checks.
        AppHost.waitFor(() -> strip.getChildCount() > 2);
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /**
     * Gives the reference pixels for one filter type, independent of the activity's GPUImage
     * state.
     */
    private int[] through(GPUImageFilterTools.FilterType type) {
        GPUImage image = new GPUImage(activity);
        image.setImage(source);
        image.setFilter(GPUImageFilterTools.createFilterForType(activity, type));
        return pixels(image.getBitmapWithFilterApplied());
    }

    private void tap(int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only the visible items can be tapped. Idling afterwards lets the click's posted work
        // finish.
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.itemeffect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void effectItemUsesTheFilterTypeBeforeItAndTurnsBlue() {
        // Of the 24 items, position 2 must match ACV_DANHUANG. ACV_DANLAN is shown to give a
        // different result on this source, so the match pins one type. The chosen label turns
        // blue, the others stay white, and position 0 restores the unfiltered pixels.
        assertEquals(24, strip.getAdapter().getItemCount());
        tap(2);
        assertArrayEquals(through(GPUImageFilterTools.FilterType.ACV_DANHUANG), pixels(activity.mGPUImage.getBitmapWithFilterApplied()));
        assertFalse(java.util.Arrays.equals(through(GPUImageFilterTools.FilterType.ACV_DANLAN),
                through(GPUImageFilterTools.FilterType.ACV_DANHUANG)));
        TextView chosen = strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.teffect);
        TextView other = strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.teffect);
        assertEquals(activity.getResources().getColor(R.color.blue), chosen.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.white), other.getCurrentTextColor());
        tap(0);
        assertArrayEquals(pixels(source), pixels(activity.mGPUImage.getBitmapWithFilterApplied()));
    }

    @Test
    public void doneHandsTheFilteredPhotoToFinalAfterTheAd() {
        // Position 1 is ACV_AIMEI. Done passes the filtered image, which differs from the source,
        // to FinalActivity.sShareBitmap and starts FinalActivity.
        tap(1);
        activity.done.performClick();
        AppHost.waitFor(activity::isFinishing);
        assertEquals(FinalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertArrayEquals(through(GPUImageFilterTools.FilterType.ACV_AIMEI), pixels(FinalActivity.sShareBitmap));
        assertFalse(java.util.Arrays.equals(pixels(source), pixels(FinalActivity.sShareBitmap)));
    }

    @Test
    public void offlineDoneHandsOverAtOnce() {
        AppHost.goOffline();
        // Offline, done finishes and starts FinalActivity within the click itself, with no wait.
        activity.done.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(FinalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksYesOrNo() {
        AppHost.backAsksYesOrNo(activity);
    }
}
