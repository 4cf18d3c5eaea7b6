package com.telrania.faceSwap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Fills the sticker panels (insects, messages and roses) with thumbnails and wires each
 * thumbnail to add a sticker to the image.
 */
public class Edit_Image extends Activity {
    /**
     * All four views are dereferenced inside the click listeners. They must be assigned before any
     * thumbnail is clicked, or the click throws a NullPointerException.
     */
    LinearLayout buttonbar, sticker_data, sticker_scroll;
    Button stickerclose;
    boolean sticker_set;
    /**
     * Each array holds drawable resource ids, in the order their thumbnails appear. An array must
     * be assigned before its method runs, because reading length on null throws.
     */
    int[] insectsArray, msgArray, roseArray;

    /**
     * Builds one 100 by 100 thumbnail per entry in insectsArray inside insect_layout. Clicking a
     * thumbnail adds that entry as a sticker, shows buttonbar and hides the sticker panels.
     */
    public void insectchange() {
        // The flag is set before any thumbnail is built. It stays true even if insectsArray is
        // empty or the loop throws.
        sticker_set = true;
        LinearLayout insects = findViewById(R.id.insect_layout);
        for (int i = 0; i < insectsArray.length; i++) {
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The full resource is decoded and then scaled to exactly 100 by 100 pixels, so the
            // aspect ratio is not kept. For example, a 200 by 100 source becomes 100 by 100, with
            // its width halved and its height unchanged. If decodeResource returns null for an id,
            // createScaledBitmap throws, and because this method has no catch, the exception
            // reaches the caller.
            view.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), insectsArray[i]), 100, 100, true));
            view.setBackground(getResources().getDrawable(R.drawable.colorframe));
            // addView appends to whatever the layout already holds. Nothing clears it first, so a
            // second call adds another full set of thumbnails after the first.
            insects.addView(view);

            // The anonymous listener can only capture an effectively final local, and i keeps
            // changing. This copy pins each listener to its own index.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This runs before the switch, so it happens for every index, including
                    // indices that no case matches.
                    stickerclose.setVisibility(View.GONE);
                    // Only indices 0 to 18 have a case, and every case runs the same four steps.
                    // For a thumbnail at index 19 or above, no case matches, so a click only hides
                    // stickerclose.
                    switch (finalI) {
                        case 0:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 1:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 2:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 10:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 11:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 12:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 13:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 14:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 15:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 16:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 17:
                            addStickerView(insectsArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 18:
                            addStickerView(insectsArray[finalI]);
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
     * Same as insectchange but for msgArray and msg_layout. Unlike the other two methods, setup
     * failures are caught and printed rather than thrown.
     */
    public void msgchange() {
        sticker_set = true;
        LinearLayout msg = findViewById(R.id.msg_layout);
        // The try covers only building the strip. If a decode fails partway, the thumbnails added
        // so far stay in the layout and keep their listeners, and the rest are skipped. Exceptions
        // thrown later inside onClick are not caught here, because they run after this method has
        // returned.
        try {
            for (int i = 0; i < msgArray.length; i++) {
                ImageView view = new ImageView(this);
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // A null decode throws a NullPointerException in createScaledBitmap. The catch
                // below handles it.
                view.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), msgArray[i]), 100, 100, true));
                view.setBackground(getResources().getDrawable(R.drawable.colorframe));
                msg.addView(view);

                // System.gc only asks the runtime to collect. Nothing here depends on a collection
                // actually happening before the next decode.
                System.gc();

                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stickerclose.setVisibility(View.GONE);

                        // Only indices 0 to 17 have a case here, one fewer than the insect switch.
                        // A thumbnail at index 18 or above matches nothing, so a click on it only
                        // hides stickerclose.
                        switch (finalI) {
                            case 0:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                // This is a hint only. The sticker has already been added and the
                                // panels hidden before it runs.
                                System.gc();
                                break;
                            case 1:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                System.gc();
                                break;
                            case 2:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                System.gc();
                                break;
                            case 3:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                System.gc();
                                break;
                            case 4:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                System.gc();
                                break;
                            case 5:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                System.gc();
                                break;
                            case 6:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                System.gc();
                                break;
                            case 7:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                System.gc();
                                break;
                            case 8:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                System.gc();
                                break;
                            case 9:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                System.gc();
                                break;
                            case 10:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                System.gc();
                                break;
                            case 11:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                System.gc();
                                break;
                            case 12:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                System.gc();
                                break;
                            case 13:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                System.gc();
                                break;
                            case 14:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                System.gc();
                                break;
                            case 15:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                System.gc();
                                break;
                            case 16:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                System.gc();
                                break;
                            case 17:
                                addStickerView(msgArray[finalI]);
                                buttonbar.setVisibility(View.VISIBLE);
                                sticker_data.setVisibility(View.GONE);
                                sticker_scroll.setVisibility(View.GONE);
                                System.gc();
                                break;
                        }
                    }
                });
            }
        } catch (Exception e) {
            // After the trace is printed, the method returns normally. The caller cannot tell that
            // the strip is incomplete.
            e.printStackTrace();
        }
    }

    /**
     * Same as insectchange but for roseArray and rose_layout. It has no catch, so a failed decode
     * reaches the caller.
     */
    public void rosechange() {
        sticker_set = true;
        LinearLayout rose = findViewById(R.id.rose_layout);
        for (int i = 0; i < roseArray.length; i++) {
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), roseArray[i]), 100, 100, true));
            view.setBackground(getResources().getDrawable(R.drawable.colorframe));
            rose.addView(view);

            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stickerclose.setVisibility(View.GONE);
                    // Only indices 0 to 9 have a case here. Rose thumbnails past index 9 only hide
                    // stickerclose when clicked.
                    switch (finalI) {
                        case 0:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 1:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 2:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:
                            addStickerView(roseArray[finalI]);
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
