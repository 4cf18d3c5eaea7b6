/*
 * Each button starts another app through startPicker, and the photo comes back in
 * onActivityResult. That method turns either result into a file and passes its path on through
 * openEditor. The camera path needs mCameraFile, which is set on the camera tap, to still hold the
 * file when the result arrives.
 */
package com.telrania.faceSwap;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes the photo to edit from the gallery or the camera, keeps it as a file whose path goes in
 * selectedImagePath, and opens Edit_Image. A cancelled pick leaves the user here.
 */
public class PreviewActivity extends Activity {

    private static final int RESULT_LOAD_IMG = 1;
    private static final int CAMERA_PIC_REQUEST = 2;
    /**
     * Content URI of mCameraFile that the camera app is given to write to.
     */
    protected static Uri outputFileUri;
    public static String selectedImagePath;
    private File mCameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        Button gallery = findViewById(R.id.bt_gallery);
        Button camera = findViewById(R.id.bt_camera);
        gallery.setOnClickListener(v -> {
            startPicker(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMG);
        });
        camera.setOnClickListener(v -> {
            // The camera app writes the photo straight into this file through the FileProvider.
            mCameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera.jpg");
            // The authority must match a FileProvider declared for the app, and the file must lie
            // in one of that provider's configured folders, or getUriForFile throws.
            outputFileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mCameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startPicker(intent, CAMERA_PIC_REQUEST);
        });
    }

    /**
     * A device with no app for the intent gets a toast instead of a crash.
     */
    private void startPicker(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app can take the photo", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result, from either request, does nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == RESULT_LOAD_IMG && data != null && data.getData() != null) {
            // The picked content is copied into a file, since Edit_Image reads the photo by path.
            File picked = new File(getCacheDir(), "picked.jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(picked)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | NullPointerException e) {
                // A null stream from the resolver fails on the first read and ends up here along
                // with the I/O errors, so the editor is not opened.
                e.printStackTrace();
                Toast.makeText(this, "Could not read the photo", Toast.LENGTH_SHORT).show();
                return;
            }
            openEditor(picked);
        } else if (requestCode == CAMERA_PIC_REQUEST && mCameraFile != null && mCameraFile.length() > 0) {
            openEditor(mCameraFile);
        }
    }

    private void openEditor(File photo) {
        // Static and overwritten for every photo, so only the latest choice is seen.
        selectedImagePath = photo.getAbsolutePath();
        startActivity(new Intent(this, Edit_Image.class));
    }
}
