/*
 * Drives PreviewActivity under Robolectric through its gallery and camera buttons and through a
 * cancelled pick. Each test clicks a button, checks the intent the activity launched, plays the
 * other app's part by supplying image bytes, then delivers the result with receiveResult. The
 * shared check then expects the editor to start with a readable 640x480 file at the static
 * selectedImagePath.
 */
package com.telrania.faceSwap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    private PreviewActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        AppHost.start();
        // The path is static, so it outlives each activity; clearing it stops an earlier test's
        // file from breaking the null check in cancelledPickStaysHere.
        PreviewActivity.selectedImagePath = null;
        activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    private void assertEditorOpensWithA640x480Photo() {
        assertEquals(Edit_Image.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so the size is checked without loading the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(PreviewActivity.selectedImagePath, options);
        assertEquals(640, options.outWidth);
        assertEquals(480, options.outHeight);
    }

    @Test
    public void galleryPickOpensTheEditorWithAReadableFile() throws Exception {
        activity.findViewById(R.id.bt_gallery).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Bytes are registered for the picked URI before the result is delivered, so the activity
        // can open it while handling the result.
        shadowOf(activity.getContentResolver()).registerInputStream(picked,
                new FileInputStream(AppHost.photo("gallery.jpg", 640, 480, 0)));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEditorOpensWithA640x480Photo();
    }

    @Test
    public void cameraWritesThroughTheFileProviderAndOpensTheEditor() throws Exception {
        activity.findViewById(R.id.bt_camera).performClick();
        Intent capture = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.telrania.faceSwap.provider", output.getAuthority());
        File target = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera.jpg");
        // The photo is written to camera.jpg under the pictures directory before the result
        // arrives, because the result carries no data and the activity reads the file behind the
        // provider URI.
        Files.copy(AppHost.photo("shot.jpg", 640, 480, 0).toPath(), target.toPath());
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        assertEditorOpensWithA640x480Photo();
    }

    @Test
    public void cancelledPickStaysHere() {
        activity.findViewById(R.id.bt_gallery).performClick();
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        assertNull(PreviewActivity.selectedImagePath);
        assertFalse(activity.isFinishing());
    }
}
