package com.telrania.faceSwap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.telrania.faceSwap.model.FramesPojo;
import com.telrania.faceSwap.view.StickerView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import java.util.ArrayList;

// Editing activity: face detection on the loaded image, adding sticker views of several
// kinds to the editing canvas, and building the clickable face-sticker rows.
public class Edit_Image extends Activity {

    private RecyclerView rv_frames;
    LinearLayout sticker_scroll;
    AdView mAdView;

    Boolean stickeradmode2, overlayadmode2;
    private LinearLayout ll_frames;
    private Animation bottomup;

    /**
     * Both flags are boxed Booleans and stay null until this or other code assigns them.
     */
    public void setadfalse() {
        overlayadmode2 = false;
        stickeradmode2 = false;
    }

    private FramesAdapter mFramesAdapter;

    private void setFramesAdapter(ArrayList<FramesPojo> mFramesList) {
        // The animation is attached before the layout is made visible, so it plays as the frames
        // list appears.
        ll_frames.setAnimation(bottomup);
        ll_frames.setVisibility(View.VISIBLE);
        mFramesAdapter = new FramesAdapter(mFramesList);
        rv_frames.setAdapter(mFramesAdapter);
    }

    public void animalFaceChange() {
        sticker_set = true;
        final LinearLayout animal_layout = (LinearLayout) findViewById(R.id.animal_layout);

        for (int k = 0; k < animal_face.length; k++) {
            // The loop index is copied into a final local because the anonymous click listener can
            // only capture effectively final variables.
            final int finalI = k;
            final ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.CENTER);
            // Each tile is decoded at full size and then scaled to 120x120 with filtering.
            img.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), animal_face[k]), 120, 120, true));
            img.setBackground(getResources().getDrawable(R.drawable.colorframe));
            animal_layout.addView(img);
            // Only imageViews1 keeps a touch listener. The other image views and iv are cleared so
            // drags reach just this one.
            MultiTouchListener imageViewtouch1 = new MultiTouchListener();
            imageViews1.setOnTouchListener(imageViewtouch1);
            imageViews2.setOnTouchListener(null);
            imageViews3.setOnTouchListener(null);
            iv.setOnTouchListener(null);
            params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

            // The margins come from the last detectFacesInImage run, so detection must happen
            // before this for the values to mean a face position.
            params1.leftMargin = (int) x_cordinate;
            params1.topMargin = (int) y_cordinate;
            params1.rightMargin = (int) face_width;
            params1.bottomMargin = (int) face_hieght;

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only indices 0 to 9 add a sticker and hide the strip. A tile at a later
                    // index still reaches the seekbar call below without adding anything.
                    switch (finalI) {
                        case 0:
                            addStickerViewAnimalFace(animal_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 1:
                            addStickerViewAnimalFace(animal_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 2:
                            addStickerViewAnimalFace(animal_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:
                            addStickerViewAnimalFace(animal_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:
                            addStickerViewAnimalFace(animal_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:
                            addStickerViewAnimalFace(animal_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:
                            addStickerViewAnimalFace(animal_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:
                            addStickerViewAnimalFace(animal_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:
                            addStickerViewAnimalFace(animal_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:

                            addStickerViewAnimalFace(animal_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;

                    }

                    launchanimalseekbar();

                }
            });

        }
    }

    public void old_face_change() {
        sticker_set = true;
        final LinearLayout old_face_layout = (LinearLayout) findViewById(R.id.old_face_layout);
        for (int k = 0; k < old_face.length; k++) {
            final int finalI = k;
            final ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.CENTER);
            img.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), old_face[k]), 120, 120, true));
            img.setBackground(getResources().getDrawable(R.drawable.colorframe));
            old_face_layout.addView(img);
            // Only imageViews2 keeps a touch listener while old faces are being chosen.
            MultiTouchListener imageViewTouch2 = new MultiTouchListener();
            imageViews2.setOnTouchListener(imageViewTouch2);
            imageViews1.setOnTouchListener(null);
            imageViews3.setOnTouchListener(null);
            iv.setOnTouchListener(null);


            params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

            params1.leftMargin = (int) x_cordinate;
            params1.topMargin = (int) y_cordinate;

            img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    // Only indices 0 to 8 add a sticker here. Any later tile only reaches the
                    // seekbar call.
                    switch (finalI) {
                        case 0:
                            addStickerViewOldFace(old_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 1:
                            addStickerViewOldFace(old_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 2:
                            addStickerViewOldFace(old_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:
                            addStickerViewOldFace(old_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:
                            addStickerViewOldFace(old_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:
                            addStickerViewOldFace(old_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:
                            addStickerViewOldFace(old_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:
                            addStickerViewOldFace(old_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:

                            addStickerViewOldFace(old_face[finalI]);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                    }
                    launcholdfaceseekbar();


                }
            });


        }
    }

    /**
     * Static, so it is shared by every instance of this activity and outlives any single one.
     */
    static Bitmap resizeimage;

    Bitmap frame1shot_save;

    LinearLayout animal_layout, old_face_layout;
    StickerView stickerViewAnimalFace, stickerViewOldFace, stickerViewGhostFace;
    ImageView iv, imageViews1, imageViews3, imageViews2;
    /**
     * Set by detectFacesInImage. The last two are edge coordinates, not a width and a height.
     */
    float x_cordinate, y_cordinate, face_width, face_hieght;
    private RelativeLayout mContentRootView;
    private StickerView mCurrentView;
    private ArrayList<View> mViews;

    boolean sticker_set;
    FrameLayout.LayoutParams params1;

    int numberOfFaces;
    /**
     * Drawable resource ids. Their lengths set how many tiles each strip builds.
     */
    int[] animal_face, old_face;

    @Override
    protected void onDestroy() {
        // Recycling frees the pixel memory at once. Setting the field to null afterwards lets
        // later null checks see that it is gone.
        if (null != frame1shot_save && !frame1shot_save.isRecycled()) {
            frame1shot_save.recycle();
            frame1shot_save = null;
        }

        // The ad view is destroyed before super.onDestroy(), while the activity is still alive.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    public void detectFacesInImage() {
        Paint myRectPaint = new Paint();
        myRectPaint.setStrokeWidth(5);
        myRectPaint.setColor(Color.RED);
        myRectPaint.setStyle(Paint.Style.STROKE);

        // resizeimage is static and must be set before this runs. RGB_565 has no alpha and uses 2
        // bytes per pixel, so a 1000x800 image takes 1,600,000 bytes.
        Bitmap tempBitmap = Bitmap.createBitmap(resizeimage.getWidth(), resizeimage.getHeight(), Bitmap.Config.RGB_565);
        Canvas tempCanvas = new Canvas(tempBitmap);
        tempCanvas.drawBitmap(resizeimage, 0, 0, null);

        // Tracking is off because a single still image is analysed, with no sequence of frames to
        // follow.
        FaceDetector faceDetector = new FaceDetector.Builder(getApplicationContext())
                .setTrackingEnabled(false)
                .build();
        // Detection runs on resizeimage itself, so the rectangles drawn onto tempBitmap never feed
        // back into detection.
        Frame frame = new Frame.Builder().setBitmap(resizeimage).build();

        SparseArray<Face> faces = faceDetector.detect(frame);
        // numberOfFaces is stored before the empty check, so it reads 0 when nothing is found.
        numberOfFaces = faces.size();
        if (faces.size() == 0) {
            Toast.makeText(this, "None Face detected!", Toast.LENGTH_SHORT).show();
        } else {
            for (int i = 0; i < faces.size(); ++i) {
                Face face = faces.valueAt(i);

                // Only the last face in the loop survives in these fields; earlier faces are drawn
                // as rectangles but their coordinates are overwritten.
                x_cordinate = face.getPosition().x;
                y_cordinate = face.getPosition().y;
                // face_width and face_hieght hold the right and bottom edges, not sizes. A face at
                // (40, 60) that is 100 wide and 120 high gives 140 and 180.
                face_width = x_cordinate + face.getWidth();
                face_hieght = y_cordinate + face.getHeight();

                // The rectangle uses the edges computed above: left and top from the position,
                // right and bottom from the sums.
                RectF rf = new RectF(x_cordinate, y_cordinate, face_width, face_hieght);

                tempCanvas.drawRoundRect(rf, 2, 2, myRectPaint);
            }
            Toast.makeText(this, "Face detected", Toast.LENGTH_LONG).show();
        }

    }

    private void sample() {

        if (frame1shot_save != null) {
            // The reference is dropped without recycle(), so its memory is reclaimed only by the
            // collector. System.gc() is only a request to the collector.
            frame1shot_save = null;
            mContentRootView.clearDisappearingChildren();
            mContentRootView.destroyDrawingCache();
            System.gc();

        }
    }

    /**
     * Each call creates a new StickerView, so repeated calls stack separate stickers. This differs
     * from the face methods, which reuse one instance.
     */
    private void addStickerView(int drawable) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(drawable);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // The sticker is removed from both the list and the layout, so the two stay in
                // step.
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // mCurrentView is dereferenced here, so it must be non-null before any sticker
                // reports an edit.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // The sticker must already be in mViews. If it is not, indexOf returns -1 and
                // remove(-1) throws.
                int position = mViews.indexOf(stickerView);
                // Already last means already on top, so there is nothing to move.
                if (position == mViews.size() - 1) {
                    return;
                }
                // Moving the sticker to the end of mViews marks it as topmost. Only the list is
                // reordered; the child order in mContentRootView is left unchanged.
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        // Each sticker fills the whole content root rather than being sized to its image.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        mContentRootView.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    final void addStickerViewBitmap(Bitmap drawable) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(drawable);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        mContentRootView.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    private void addStickerViewAnimalFace(int drawable) {
        // Every animal face reuses this one field instance, so choosing a new face changes the
        // image of the sticker already on screen rather than adding another.
        final StickerView stickerView = stickerViewAnimalFace;

        stickerViewAnimalFace.setImageResource(drawable);

        stickerViewAnimalFace.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerViewAnimalFace);
                mContentRootView.removeView(stickerViewAnimalFace);
            }

            @Override
            public void onEdit(StickerView stickerViewAnimalFace) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerViewAnimalFace;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerViewAnimalFace) {
                int position = mViews.indexOf(stickerViewAnimalFace);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Re-attach the shared animal-face sticker so it is not added twice
        mContentRootView.removeView(stickerViewAnimalFace);
        mContentRootView.addView(stickerView, lp);
        // The shared instance is appended to mViews on every call, just as it is re-added to the
        // layout.
        mViews.add(stickerViewAnimalFace);

        setCurrentEdit(stickerView);
    }

    private void addStickerViewOldFace(int drawable) {
        final StickerView stickerView = stickerViewOldFace;

        stickerViewOldFace.setImageResource(drawable);

        stickerViewOldFace.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerViewOldFace);
                mContentRootView.removeView(stickerViewOldFace);
            }

            @Override
            public void onEdit(StickerView stickerViewOldFace) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerViewOldFace;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerViewOldFace) {
                int position = mViews.indexOf(stickerViewOldFace);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Adding a view that still has a parent throws IllegalStateException, so this shared
        // instance is detached before being attached again.
        mContentRootView.removeView(stickerViewOldFace);
        mContentRootView.addView(stickerView, lp);
        mViews.add(stickerViewOldFace);
        setCurrentEdit(stickerView);
    }

    private void addStickerViewGhostFace(int drawable) {
        final StickerView stickerView = stickerViewGhostFace;

        stickerViewGhostFace.setImageResource(drawable);

        stickerViewGhostFace.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerViewGhostFace);
                mContentRootView.removeView(stickerViewGhostFace);
            }

            @Override
            public void onEdit(StickerView stickerViewGhostFace) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerViewGhostFace;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerViewGhostFace) {
                int position = mViews.indexOf(stickerViewGhostFace);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Same detach-then-add as the other shared stickers. This single instance is reused for
        // every ghost face chosen.
        mContentRootView.removeView(stickerViewGhostFace);
        mContentRootView.addView(stickerView, lp);
        mViews.add(stickerViewGhostFace);


        setCurrentEdit(stickerView);
    }

    private void addStickerViewText(Bitmap drawable) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageBitmap(drawable);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        mContentRootView.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }
}
