package com.telrania.faceSwap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Activity that fills two horizontal strips with sticker thumbnails and, on a tap, places the
 * chosen sticker and swaps the sticker picker panels for the button bar.
 */
public class Edit_Image extends Activity {

    /**
     * Set to true by each strip builder before any thumbnail exists, so it stays true even when
     * the array is empty and no thumbnail is added.
     */
    boolean sticker_set;
    /**
     * Drawable resource ids, since each entry is passed to BitmapFactory.decodeResource; it must
     * be non-null before bowchange runs. A tap reads the entry again, so the array must still hold
     * that index then.
     */
    int[] bowArray;
    /**
     * Drawable resource ids for the nose strip, with the same rules as bowArray.
     */
    int[] nose_sticker;
    Button stickerclose;
    /**
     * All of these except nose_sticker_layout must be assigned before the first thumbnail tap,
     * since every handled tap calls setVisibility on them.
     */
    LinearLayout buttonbar, sticker_data, nose_sticker_layout,sticker_scroll;

    /**
     * Appends one 100 by 100 thumbnail per bowArray entry to the bow strip. Views from an earlier
     * call are not removed, so calling this twice shows every sticker twice.
     */
    public void bowchange() {
        sticker_set = true;
        // Null if the current content view has no bow_layout, which fails at the first addView;
        // with an empty array it is never used.
        LinearLayout bow_layout = (LinearLayout)findViewById(R.id.bow_layout);

        // Thumbnail order matches array order, and a thumbnail's position is the index its tap
        // uses.
        for(int i=0;i<bowArray.length;i++){
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // createScaledBitmap scales each axis on its own, so aspect is not kept: a 300 by 150
            // drawable is scaled by 1/3 across and 2/3 down to fill 100 by 100. CENTER_INSIDE then
            // only shrinks the bitmap if the view is smaller, never enlarges it.
            imageView.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),  bowArray[i]), 100, 100,true));
            // Each thumbnail gets the colorframe drawable as its background behind the scaled
            // sticker.
            imageView.setBackground(getResources().getDrawable( R.drawable.colorframe ));
            bow_layout.addView(imageView);
            // The loop variable changes, and the anonymous listener can only capture an
            // effectively final value. This copy gives each listener its own index.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only bow taps hide the close button; nose taps leave it as it is. A tap at
                    // an index with no case still hides it.
                    stickerclose.setVisibility(View.GONE);
                    // Every case from 0 to 17 does the same thing. An index of 18 or more matches
                    // no case, so that thumbnail is shown but its tap only hides the close button.
                    switch (finalI)
                    {
                        case 0:
                            // Order matters: the sticker is added first, then the button bar is
                            // shown and both picker panels are hidden. Each tap adds another
                            // sticker, so tapping the same thumbnail twice places it twice.
                            addStickerView(bowArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);

                            break;
                        case 1:
                            addStickerView(bowArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 2:
                            addStickerView(bowArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:
                            addStickerView(bowArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:
                            addStickerView(bowArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:
                            addStickerView(bowArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:
                            addStickerView(bowArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:
                            addStickerView(bowArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:
                            addStickerView(bowArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:
                            addStickerView(bowArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 10:
                            addStickerView(bowArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 11:
                            addStickerView(bowArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 12:
                            addStickerView(bowArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 13:
                            addStickerView(bowArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 14:
                            addStickerView(bowArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 15:
                            addStickerView(bowArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 16:
                            addStickerView(bowArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 17:
                            addStickerView(bowArray[finalI]);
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
     * Appends one 100 by 100 thumbnail per nose_sticker entry to the nose strip, with the same
     * duplication on repeat calls as bowchange.
     */
    public void noseSticker() {
        sticker_set = true;
        // This local has the same name as the field, so the field nose_sticker_layout is not
        // assigned by this method. Null here, when the view has no nose_sticker_layout, fails at
        // the first addView.
        LinearLayout nose_sticker_layout = (LinearLayout)findViewById(R.id.nose_sticker_layout);

        // Index j becomes the tap index, so the array order decides which thumbnail does what.
        for(int j=0;j<nose_sticker.length;j++){


            ImageView imageView = new ImageView(this);
            // CENTER does no scaling, unlike CENTER_INSIDE in the bow strip: the 100 by 100 bitmap
            // is centred as is and cropped if the view is smaller.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            // Same per-axis stretch to 100 by 100 as the bow strip, so a non-square drawable is
            // distorted in the thumbnail.
            imageView.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                    nose_sticker[j]), 100, 100, true));
            imageView.setBackground(getResources().getDrawable( R.drawable.colorframe ));

            nose_sticker_layout.addView(imageView);
            // Copied for the same reason as in bowchange: each listener needs its own fixed index.
            final int finalI = j;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Nothing runs before the switch, so an unmatched index leaves every view
                    // unchanged.
                    switch (finalI)
                    {
                        // Index 0 has an empty case: tapping the first nose thumbnail places
                        // nothing and leaves the panels as they are, though its thumbnail is still
                        // built and shown.
                        case 0:
                            break;
                        // Cases 1 to 36 all add the sticker and then switch to the button bar, in
                        // the same order as the bow taps. An index of 37 or more matches no case,
                        // so a longer array gives thumbnails that do nothing when tapped.
                        case 1:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 2:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 10:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 11:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 12:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 13:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 14:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 15:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 16:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 17:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 18:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 19:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 20:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 21:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 22:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 23:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 24:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 25:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 26:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 27:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 28:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 29:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 30:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 31:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 32:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 33:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 34:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 35:
                            addStickerView(nose_sticker[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 36:
                            addStickerView(nose_sticker[finalI]);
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
