package com.telrania.faceSwap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Activity that fills the sticker strips with tappable thumbnails. Tapping a thumbnail places that
 * sticker and swaps the sticker picker for the button bar.
 */
public class Edit_Image extends Activity {
    Button stickerclose;
    LinearLayout buttonbar, sticker_data, sticker_scroll;
    boolean sticker_set;
    /**
     * Resource ids, read by position. Each array must be set before its builder method runs, or
     * its length check throws a NullPointerException.
     */
    int[] heartArray, heart_paternArray;

    /**
     * Appends one thumbnail per entry of heartArray to heart_pattern_layout. Nothing is cleared
     * first, so calling this again adds a second copy of every thumbnail.
     */
    public void heartchange() {
        // This flag is set even when heartArray is empty and no thumbnail is added.
        sticker_set = true;
        // The layout must be present in the current content view. If it is missing, addView below
        // throws.
        LinearLayout heart_pattern_layout = (LinearLayout) findViewById(R.id.heart_pattern_layout);
        for (int i = 0; i < heartArray.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Each resource is decoded at full size and then scaled to exactly 100 by 100 without
            // keeping its aspect ratio. A 400 by 200 source becomes 100 by 100, so it is squeezed
            // horizontally. CENTER_INSIDE then fits that square into the view.
            imageView.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), heartArray[i]), 100, 100, true));
            imageView.setBackground(getResources().getDrawable(R.drawable.colorframe));
            heart_pattern_layout.addView(imageView);
            // The anonymous listener can only capture an effectively final local, so the loop
            // index is copied for each thumbnail.
            int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This runs for every thumbnail, including positions that have no case below.
                    stickerclose.setVisibility(View.GONE);
                    // Only positions 0 through 9 place a sticker. A tap on any later position only
                    // hides stickerclose. If heartArray grows, this range decides which entries
                    // respond.
                    switch (finalI) {
                        case 0:
                            // The sticker is added before the picker views are hidden. Every case
                            // runs the same four steps and differs only in the index it reads.
                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 1:
                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 2:
                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:
                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:
                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:
                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:
                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:
                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:
                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:
                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                    }
                }
            });
        }
    }
    /**
     * Appends one thumbnail per entry of heart_paternArray to heart_layout, which is the opposite
     * pairing of arrays and layouts from heartchange. As in heartchange, calling it again
     * duplicates the thumbnails.
     */
    public void heart_paternchange() {
        // This is set to true here too, so either builder marks stickers as set.
        sticker_set = true;
        LinearLayout heart_layout = (LinearLayout) findViewById(R.id.heart_layout);
        // An empty array adds nothing, but the flag above has already changed.
        for (int i = 0; i < heart_paternArray.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Same decode-then-scale step as heartchange: every thumbnail is a fixed 100 by 100
            // bitmap.
            imageView.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), heart_paternArray[i]), 100, 100, true));
            imageView.setBackground(getResources().getDrawable(R.drawable.colorframe));
            heart_layout.addView(imageView);
            // This is a per-iteration copy, so each listener keeps its own position rather than
            // the final loop value.
            int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stickerclose.setVisibility(View.GONE);
                    // Cases cover positions 0 through 25. A heart_paternArray longer than 26
                    // leaves the extra thumbnails doing nothing beyond hiding stickerclose.
                    switch (finalI) {
                        case 0:
                            // The index read here is the thumbnail's own position, so the order of
                            // heart_paternArray is the order shown in heart_layout.
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 1:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 2:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 10:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 11:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 12:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 13:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 14:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 15:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 16:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 17:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 18:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 19:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 20:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 21:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 22:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 23:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 24:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 25:
                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                    }
                }
            });
        }
    }
}
