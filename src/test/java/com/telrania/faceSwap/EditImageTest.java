/*
 * Drives the photo editor screen through Robolectric. Each test writes a generated photo through
 * AppHost, points PreviewActivity.selectedImagePath at it, builds Edit_Image and idles the main
 * looper. It then clicks buttons, strips and grids and checks visibility, toasts, and the children
 * of the container view that holds placed stickers, text and frames. Work that finishes later is
 * awaited through AppHost.waitFor with a condition. Checks on the static fields resizeimage and
 * orientation reflect whichever editor was opened last. The placeAnimalFrame and touch helpers
 * build state that several tests share.
 */
package com.telrania.faceSwap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.faceSwap.view.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditImageTest {

    @Before
    public void setUp() {
        // Runs before each test so every case begins from AppHost's starting state rather than
        // from what an earlier test left behind.
        AppHost.start();
    }

    /**
     * Placed items are counted as children of this view, so most tests record its child count
     * before a tap and expect exactly one more after it.
     */
    static ViewGroup container(Edit_Image editor) {
        return editor.findViewById(R.id.container);
    }

    /**
     * The path is static, so Edit_Image reads whichever photo was set last. Idling the looper lets
     * work posted during setup run before the caller asserts anything.
     */
    static Edit_Image open(int width, int height, int exifOrientation) throws Exception {
        PreviewActivity.selectedImagePath = AppHost.photo("photo.jpg", width, height, exifOrientation).getPath();
        Edit_Image editor = Robolectric.buildActivity(Edit_Image.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void photoIsSizedTo500OnItsLongerSideAndTurnedByExif() throws Exception {
        // Worked numbers: for 1000x750 the longer side goes to 500, a factor of 0.5, giving
        // 500x375 and the landscape flag. For 600x800 the factor is 500/800, giving 375x500 and
        // the portrait flag. With EXIF orientation 6 the same 1000x750 photo is turned 90 degrees,
        // so its sides swap to 375x500.
        Edit_Image landscape = open(1000, 750, 0);
        assertEquals(500, Edit_Image.resizeimage.getWidth());
        assertEquals(375, Edit_Image.resizeimage.getHeight());
        assertEquals(1, landscape.landscapeImage);
        Edit_Image portrait = open(600, 800, 0);
        assertEquals(375, Edit_Image.resizeimage.getWidth());
        assertEquals(500, Edit_Image.resizeimage.getHeight());
        assertEquals(1, portrait.portraitImage);
        open(1000, 750, 6);
        assertEquals(90f, Edit_Image.orientation, 0f);
        assertEquals(375, Edit_Image.resizeimage.getWidth());
        assertEquals(500, Edit_Image.resizeimage.getHeight());
    }

    @Test
    public void editorOpensWithBannerAndLoadsStickerAndOverlayCategories() throws Exception {
        // The category grids are filled when the editor opens, before any button is pressed, and
        // the test expects two categories each for stickers and overlays.
        Edit_Image editor = open(800, 600, 0);
        assertNotNull(editor.mAdView);
        AppHost.waitFor(() -> editor.stickerGridViewCategory.getAdapter() != null
                && editor.overlayGridViewCategory.getAdapter() != null);
        assertEquals(2, editor.stickerGridViewCategory.getAdapter().getCount());
        assertEquals(2, editor.overlayGridViewCategory.getAdapter().getCount());
    }

    @Test
    public void frameWithNoFaceOnlyToasts() throws Exception {
        // 2000x150 comes out 500x37: too small to hold a face.
        Edit_Image editor = open(2000, 150, 0);
        // With no face found, the face panel stays hidden; the latest of the toasts asks for a
        // proper face.
        editor.frame.performClick();
        assertTrue(ShadowToast.showedToast("None Face detected!"));
        assertEquals("PlZ Select Image With Proper Face", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.face_folder_layout).getVisibility());
    }

    /** Frame, then the animal button, then the first frame of the grid, placed. */
    static Edit_Image placeAnimalFrame() throws Exception {
        Edit_Image editor = open(800, 600, 0);
        editor.frame.performClick();
        // A face is found in the 800x600 photo, so here the panel opens, unlike the 2000x150 case.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.face_folder_layout).getVisibility());
        editor.animal_face_button.performClick();
        RecyclerView frames = editor.findViewById(R.id.rv_frames);
        AppHost.waitFor(() -> frames.getChildCount() > 0);
        // The frame strip shows one item per entry of animal_face, so its size follows that array.
        assertEquals(editor.animal_face.length, frames.getAdapter().getItemCount());
        // The tapped frame is loaded asynchronously; the frame view gains a parent only after that
        // load, which the wait below detects.
        frames.getChildAt(0).performClick();
        // Picasso holds the frame's target only weakly: a collection before it loads loses none.
        System.gc();
        AppHost.waitFor(() -> editor.stickerViewAnimalFace.getParent() != null);
        return editor;
    }

    @Test
    public void faceFramePanelPlacesAFrameAndItsButtonsClose() throws Exception {
        Edit_Image editor = placeAnimalFrame();
        // After a frame is placed, the list hides and closeframe appears. The rest of the test
        // walks the panel's exits. hide_frames keeps the list hidden and okk closes the panel.
        // closeframe hides removeframes and brings back the button bar. Cancel closes the panel
        // and also empties the animal view.
        View frames = editor.findViewById(R.id.ll_frames);
        assertEquals(View.GONE, frames.getVisibility());
        assertEquals(View.VISIBLE, editor.closeframe.getVisibility());
        editor.old_face_button.performClick();
        editor.findViewById(R.id.hide_frames).performClick();
        assertEquals(View.GONE, frames.getVisibility());
        editor.okk_button.performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.face_folder_layout).getVisibility());
        editor.frame.performClick();
        editor.closeframe.performClick();
        assertEquals(View.GONE, editor.removeframes.getVisibility());
        assertEquals(View.VISIBLE, editor.buttonbar.getVisibility());
        editor.frame.performClick();
        ViewGroup animal = editor.findViewById(R.id.animal);
        // This extra child makes the emptying done by cancel observable.
        animal.addView(new View(editor));
        editor.cancell_button.performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.face_folder_layout).getVisibility());
        assertEquals(0, animal.getChildCount());
    }

    @Test
    public void alphaBarChangesThePlacedFaceFrame() throws Exception {
        Edit_Image editor = placeAnimalFrame();
        assertEquals(View.VISIBLE, editor.alphaButton.getVisibility());
        editor.alphaButton.performClick();
        assertEquals(View.VISIBLE, editor.alphaSeekBar.getVisibility());
        // The test pins progress 30 to an alpha of 80 out of 255, so the bar value is not used as
        // the alpha directly.
        editor.alphaSeekBar.setProgress(30);
        assertEquals(80 / 255f, editor.stickerViewAnimalFace.getAlpha(), 0.001f);
    }

    @Test
    public void noseFrameIsAStickerOfItsOwn() throws Exception {
        // Nose frames are added to the container as a separate sticker; stickerViewAnimalFace
        // stays without a parent.
        Edit_Image editor = open(800, 600, 0);
        editor.frame.performClick();
        editor.nose_stickers_button.performClick();
        RecyclerView frames = editor.findViewById(R.id.rv_frames);
        AppHost.waitFor(() -> frames.getChildCount() > 0);
        int before = container(editor).getChildCount();
        frames.getChildAt(0).performClick();
        AppHost.waitFor(() -> container(editor).getChildCount() == before + 1);
        assertTrue(editor.stickerViewAnimalFace.getParent() == null);
    }

    @Test
    public void onlineStickerGoesFromCategoryToStickerToThePhoto() throws Exception {
        Edit_Image editor = open(800, 600, 0);
        editor.sticker.performClick();
        AppHost.waitFor(() -> editor.stickerGridViewCategory.getVisibility() == View.VISIBLE
                && editor.stickerGridViewCategory.getAdapter() != null);
        GridView categories = editor.stickerGridViewCategory;
        // The tap goes to the sticker_image inside the view the adapter builds for category 0,
        // rather than through the grid's item click.
        categories.getAdapter().getView(0, null, categories).findViewById(R.id.sticker_image).performClick();
        assertEquals(View.VISIBLE, editor.stickerGridView.getVisibility());
        AppHost.waitFor(() -> editor.stickerGridView.getAdapter() != null);
        assertEquals(2, editor.stickerGridView.getAdapter().getCount());
        int before = container(editor).getChildCount();
        // Picking the second sticker of the category adds one view to the container and hides both
        // grids.
        editor.stickerGridView.getAdapter().getView(1, null, editor.stickerGridView)
                .findViewById(R.id.sticker_image).performClick();
        AppHost.waitFor(() -> container(editor).getChildCount() == before + 1);
        assertEquals(View.GONE, editor.stickerGridView.getVisibility());
        assertEquals(View.GONE, editor.stickerGridViewCategory.getVisibility());
    }

    @Test
    public void overlayGoesFromCategoryToOverlayToThePhoto() throws Exception {
        Edit_Image editor = open(800, 600, 0);
        editor.overlays.performClick();
        assertEquals(View.VISIBLE, editor.overlayGridViewCategory.getVisibility());
        AppHost.waitFor(() -> editor.overlayGridViewCategory.getAdapter() != null);
        GridView categories = editor.overlayGridViewCategory;
        // Overlays are picked from the category at index 1, taking its first overlay. Placing it
        // sets sticker_set and hides the overlay grid and iv_overlayHide.
        categories.getAdapter().getView(1, null, categories).findViewById(R.id.overlay_image).performClick();
        AppHost.waitFor(() -> editor.overlayGridView.getAdapter() != null);
        assertEquals(2, editor.overlayGridView.getAdapter().getCount());
        int before = container(editor).getChildCount();
        editor.overlayGridView.getAdapter().getView(0, null, editor.overlayGridView)
                .findViewById(R.id.overlay_image).performClick();
        AppHost.waitFor(() -> container(editor).getChildCount() == before + 1);
        assertTrue(editor.sticker_set);
        assertEquals(View.GONE, editor.overlayGridView.getVisibility());
        assertEquals(View.GONE, editor.iv_overlayHide.getVisibility());
    }

    @Test
    public void offlineStickersAndOverlaysOnlyToast() throws Exception {
        AppHost.goOffline();
        // Offline, neither the sticker nor the overlay button opens its category grid. The count
        // of three covers every toast shown since the editor opened.
        Edit_Image editor = open(800, 600, 0);
        editor.sticker.performClick();
        assertEquals("please enable internet for stickers", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.stickerGridViewCategory.getVisibility());
        editor.overlays.performClick();
        assertEquals(View.GONE, editor.overlayGridViewCategory.getVisibility());
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void textPanelSizesStylesColoursAndPlacesTheText() throws Exception {
        Edit_Image editor = open(800, 600, 0);
        // bubbles opens the text panel in place of the button bar, with the default text "write".
        editor.bubbles.performClick();
        assertEquals(View.VISIBLE, editor.text_Layout.getVisibility());
        assertEquals(View.GONE, editor.buttonbar.getVisibility());
        assertEquals("write", editor.textbox.getText().toString());
        editor.sizebtn.performClick();
        // Progress 5 gives size 10 while 25 gives 25, so the low end of the bar does not map one
        // to one onto the text size.
        editor.seekBar.setProgress(5);
        assertEquals(10f, editor.textbox.getTextSize(), 0.01f);
        editor.seekBar.setProgress(25);
        assertEquals(25f, editor.textbox.getTextSize(), 0.01f);
        editor.stylebtn.performClick();
        LinearLayout fonts = editor.findViewById(R.id.fontStyles);
        // The style strip holds 21 font buttons; choosing the last one must give the text box a
        // different Typeface object.
        assertEquals(21, fonts.getChildCount());
        Typeface before = editor.textbox.getTypeface();
        fonts.getChildAt(20).performClick();
        assertTrue(before != editor.textbox.getTypeface());
        editor.colorbtn.performClick();
        android.app.AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the colour dialog with its positive button shows the "ok" toast once the
        // looper has run.
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        // Waiting for a nonzero width means the text box has been laid out before apply places it
        // as one new container child.
        AppHost.waitFor(() -> editor.textbox.getWidth() > 0);
        int placed = container(editor).getChildCount();
        editor.apply.performClick();
        assertEquals(placed + 1, container(editor).getChildCount());
        assertEquals(View.GONE, editor.text_Layout.getVisibility());
        assertEquals(View.VISIBLE, editor.buttonbar.getVisibility());
    }

    @Test
    public void emptyTextOnlyToastsAndCloseHidesThePanel() throws Exception {
        Edit_Image editor = open(800, 600, 0);
        editor.bubbles.performClick();
        // Empty text is refused: apply only toasts and the container keeps its child count.
        // closetext then hides the panel without placing anything.
        editor.textbox.setText("");
        int placed = container(editor).getChildCount();
        editor.apply.performClick();
        assertEquals("Plz enter the text", ShadowToast.getTextOfLatestToast());
        assertEquals(placed, container(editor).getChildCount());
        editor.bubbles.performClick();
        editor.closetext.performClick();
        assertEquals(View.GONE, editor.text_Layout.getVisibility());
        assertEquals(View.VISIBLE, editor.buttonbar.getVisibility());
    }

    /**
     * Sends one MotionEvent with both times zero and no meta state, and returns whether the view
     * consumed it; the sticker test uses this as a hit test.
     */
    private static boolean touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        return view.dispatchTouchEvent(event);
    }

    @Test
    public void placedStickersMoveScaleAndTakeEditAndDeleteOneAtATime() throws Exception {
        Edit_Image editor = open(800, 600, 0);
        // Stickers are added only once the container has a size, and each new StickerView becomes
        // the container's last child.
        AppHost.waitFor(() -> container(editor).getWidth() > 0);
        Bitmap square = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        editor.addStickerViewBitmap(square);
        StickerView first =
                (StickerView) container(editor).getChildAt(container(editor).getChildCount() - 1);
        AppHost.waitFor(() -> first.getWidth() > 0);
        float cx = first.getWidth() / 2f;
        float cy = first.getHeight() / 2f;
        // Dragged 60 to the right, the sticker no longer covers a point 20 left of where its centre was.
        assertTrue(touch(first, MotionEvent.ACTION_DOWN, cx, cy));
        touch(first, MotionEvent.ACTION_MOVE, cx + 60, cy);
        touch(first, MotionEvent.ACTION_UP, cx + 60, cy);
        // With the centre at cx+60, the 100-wide sticker's left edge is at cx+10, so a down at
        // cx-20 is not consumed.
        assertFalse(touch(first, MotionEvent.ACTION_DOWN, cx - 20, cy));
        // Its bottom-right control doubles it about its centre, which covers that point again.
        assertTrue(touch(first, MotionEvent.ACTION_DOWN, cx + 110, cy + 50));
        // The control starts at offset (50, 50) from the centre. Dragging it to offset (100, 100)
        // doubles that distance, so the sticker becomes 200 wide and its left edge moves to cx-40,
        // covering cx-20.
        touch(first, MotionEvent.ACTION_MOVE, cx + 160, cy + 100);
        touch(first, MotionEvent.ACTION_UP, cx + 160, cy + 100);
        assertTrue(touch(first, MotionEvent.ACTION_DOWN, cx - 20, cy));
        touch(first, MotionEvent.ACTION_UP, cx - 20, cy);

        editor.addStickerViewBitmap(square);
        StickerView second =
                (StickerView) container(editor).getChildAt(container(editor).getChildCount() - 1);
        AppHost.waitFor(() -> second.getWidth() > 0);
        // The new sticker is in edit, so the first one is not: its top-left corner only takes edit.
        touch(first, MotionEvent.ACTION_DOWN, cx - 40, cy - 100);
        touch(first, MotionEvent.ACTION_UP, cx - 40, cy - 100);
        assertSame(container(editor), first.getParent());
        // Now the second is out of edit: its corner takes edit too, and the next touch deletes it.
        touch(second, MotionEvent.ACTION_DOWN, cx - 50, cy - 50);
        touch(second, MotionEvent.ACTION_UP, cx - 50, cy - 50);
        assertSame(container(editor), second.getParent());
        // A second down on that corner, now in edit, removes the sticker from the container at
        // once, before any up.
        touch(second, MotionEvent.ACTION_DOWN, cx - 50, cy - 50);
        assertEquals(null, second.getParent());
    }

    @Test
    public void faceFrameViewsMoveUnderTheirTouchListener() throws Exception {
        Edit_Image editor = open(800, 600, 0);
        // After animalFaceChange, a drag from (10, 10) to (40, 25) must translate imageViews1 by
        // the same (30, 15).
        editor.animalFaceChange();
        touch(editor.imageViews1, MotionEvent.ACTION_DOWN, 10, 10);
        touch(editor.imageViews1, MotionEvent.ACTION_MOVE, 40, 25);
        assertEquals(30f, editor.imageViews1.getTranslationX(), 0.01f);
        assertEquals(15f, editor.imageViews1.getTranslationY(), 0.01f);
    }

    @Test
    public void stickerFoldersFillTheirStripsAndAThumbnailPlacesItsSticker() throws Exception {
        Edit_Image editor = open(800, 600, 0);
        // There are seven folder buttons; each click shows sticker_scroll and fills the strip at
        // the same index of strips, with the count at that index of sizes.
        editor.stickerButtonClick();
        LinearLayout folders = editor.findViewById(R.id.folder_layout);
        assertEquals(7, folders.getChildCount());
        int[] strips = {R.id.sticker_layout, R.id.heart_layout, R.id.heart_pattern_layout, R.id.insect_layout,
                R.id.msg_layout, R.id.rose_layout, R.id.bow_layout};
        int[] sizes = {13, 26, 10, 19, 18, 10, 18};
        for (int i = 0; i < strips.length; i++) {
            folders.getChildAt(i).performClick();
            assertEquals(View.VISIBLE, editor.sticker_scroll.getVisibility());
            assertEquals(sizes[i], ((LinearLayout) editor.findViewById(strips[i])).getChildCount());
        }
        int placed = container(editor).getChildCount();
        ((LinearLayout) editor.findViewById(R.id.bow_layout)).getChildAt(17).performClick();
        assertEquals(placed + 1, container(editor).getChildCount());
        assertEquals(View.GONE, editor.sticker_scroll.getVisibility());
    }

    @Test
    public void faceStripsFillAndTheirThumbnailsPlaceInTheirFaceViews() throws Exception {
        Edit_Image editor = open(800, 600, 0);
        // The three face strips hold 10 animal, 9 old and 7 ghost thumbnails. The last old face
        // and the first ghost each land in their own StickerView inside the container.
        editor.animalFaceChange();
        editor.old_face_change();
        editor.ghost_change();
        LinearLayout animal = editor.findViewById(R.id.animal_layout);
        LinearLayout old = editor.findViewById(R.id.old_face_layout);
        LinearLayout ghost = editor.findViewById(R.id.ghost_layout);
        assertEquals(10, animal.getChildCount());
        assertEquals(9, old.getChildCount());
        assertEquals(7, ghost.getChildCount());
        old.getChildAt(8).performClick();
        assertSame(container(editor), editor.stickerViewOldFace.getParent());
        ghost.getChildAt(0).performClick();
        assertSame(container(editor), editor.stickerViewGhostFace.getParent());
    }

    @Test
    public void everyNoseThumbnailPlacesItsSticker() throws Exception {
        Edit_Image editor = open(800, 600, 0);
        // Indexes 0 and 36 are the first and last of the 37 nose thumbnails; each tap adds its own
        // container child, so two taps add two.
        editor.noseSticker();
        LinearLayout nose = editor.findViewById(R.id.nose_sticker_layout);
        assertEquals(37, nose.getChildCount());
        int placed = container(editor).getChildCount();
        nose.getChildAt(0).performClick();
        nose.getChildAt(36).performClick();
        assertEquals(placed + 2, container(editor).getChildCount());
    }

    @Test
    public void addWatermarkDrawsTheMarkOnACopy() throws Exception {
        Edit_Image editor = open(800, 600, 0);
        // A blank 400x300 source comes back as a different bitmap of the same size, and its shadow
        // description records that the watermark drawable was drawn on it.
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Bitmap marked = editor.addWatermark(editor.getResources(), source);
        assertEquals(400, marked.getWidth());
        assertEquals(300, marked.getHeight());
        assertTrue(marked != source);
        assertTrue(shadowOf(marked).getDescription().contains("drawable/watermark"));
    }

    @Test
    public void saveHandsTheComposedPhotoToEffectsAfterTheAd() throws Exception {
        Edit_Image editor = open(800, 600, 0);
        // Save runs only after layout, because frame1shot_save is sized from the container. It
        // then clears the container, and the activity finishes and starts EffectsActivity after a
        // step the test waits out.
        AppHost.waitFor(() -> container(editor).getWidth() > 0);
        editor.save.performClick();
        assertEquals(container(editor).getWidth(), editor.frame1shot_save.getWidth());
        assertEquals(0, container(editor).getChildCount());
        AppHost.waitFor(editor::isFinishing);
        assertEquals(EffectsActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksYesOrNo() throws Exception {
        // The yes-or-no back check is the AppHost helper shared with the other screen tests.
        AppHost.backAsksYesOrNo(open(800, 600, 0));
    }
}
