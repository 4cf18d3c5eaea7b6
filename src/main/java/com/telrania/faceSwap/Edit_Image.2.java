package com.telrania.faceSwap;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.telrania.faceSwap.AdsClass.AdMobFullAd;
import com.telrania.faceSwap.model.FramesPojo;
import com.telrania.faceSwap.model.OverlayCategoryPojo;
import com.telrania.faceSwap.model.StickerCategoryPojo;
import com.telrania.faceSwap.utils.MyUtils;
import com.telrania.faceSwap.utils.SaveJson;
import com.telrania.faceSwap.view.BubbleTextView;
import com.telrania.faceSwap.view.StickerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import java.util.ArrayList;

/**
 * Editing screen for the image picked in PreviewActivity. The user adds face frames, stickers,
 * overlays and text on top of it. Saving captures the composed container and hands it to
 * EffectsActivity. Several static fields carry images and flags between activities.
 */
public class Edit_Image extends Activity {
    public static Bitmap filteredImage;
    /**
     * When true, onCreate shows filteredImage instead of the freshly resized image. When false,
     * filteredImage is cleared.
     */
    public static boolean condition;
    ImageView sticker;
    public static float orientation;

    GridView overlayGridView;
    GridView overlayGridViewCategory;

    ImageView overlays;
    public static String imagePath;
    public static Bitmap imageEffect_one;
    static Bitmap resizeimage;
    RelativeLayout setimage;
    LinearLayout effectLayout;
    LayoutInflater inflater;


    private MyUtils mMyUtils;

    LinearLayout buttonbar;
    LinearLayout text_Layout;
    LinearLayout sticker_scroll;
    LinearLayout removestickerdata;
    LinearLayout ok_cancel_layout;
    LinearLayout removeframes;
    LinearLayout texteffect;
    Bitmap frame1shot_save;

    private StickerView mCurrentView;
    private BubbleTextView mCurrentEditTextView;
    private ArrayList<View> mViews;

    private RelativeLayout animal,oldface,ghost;
    private LinearLayout face_folder_layout;
    Button animal_face_button,old_face_button,ghost_face_button,nose_stickers_button;
    Animation animal_face_anim,old_face_anim,ghost_face_anim,nose_sticker_anim;
    Button okk_button;
    Button cancell_button;
    private LinearLayout image_scroll;
    private LinearLayout ll_frames;

    ImageView bubbles;
    ImageView frame;
    ImageView background_image;
    ImageView save;

    ImageButton done;

    ImageView closeframe;
    ImageView closetext;
    Animation slideright;
    private Animation bottomup;
    private Animation bottomup2;
    private Animation bottomdown;
    private RecyclerView rv_frames;
    private ImageView hide_rvFrames;


    EditText textbox;

    SaveJson saveJson;

    Button sizebtn;
    Button stylebtn;
    Button colorbtn;
    SeekBar seekBar;
    RelativeLayout layout;

    RelativeLayout.LayoutParams params;
    float height;
    float width;
    float calculated_width;
    float calculated_height;
    int color;
    ImageView apply;

    HorizontalScrollView sizeScroll;
    HorizontalScrollView styleScroll;

    /**
     * Set once text is applied. Taps on the image and the save button use it to take the current
     * sticker out of edit mode.
     */
    boolean sticker_set;
    boolean bubble_set;

    int activecolor;
    int deactivecolor;
    TextView frame_textV;
    TextView save_textV;
    TextView sticker_textV;
    TextView overlays_tv;
    TextView text_textV;
    private RelativeLayout mContentRootView;
    ImageView iv;
    LinearLayout adLinear;
    AdView mAdView;

    private AdMobFullAd mAdMobFullAd;
    private Typeface typeface1;
    private ImageView iv_hide, iv_hide1;
    ImageView iv_overlayhid1, iv_overlayHide;

    public ArrayList<StickerCategoryPojo> stickerGridDataCategory;
    public ArrayList<Bitmap> stickerGridData;
    public ArrayList<OverlayCategoryPojo> overlayGridDataCategory;
    public ArrayList<Bitmap> overlayGridData;
    GridView stickerGridView;
    GridView stickerGridViewCategory;
    LinearLayout sticker_data;

    /**
     * Each alpha seek bar drives exactly one of these views: animal, old face, ghost, in that
     * order.
     */
    StickerView stickerViewAnimalFace,stickerViewOldFace,stickerViewGhostFace;


    ImageView imageViews1,imageViews2,imageViews3;



    Button alphaButton;


    SeekBar alphaSeekBar,alphaSeekBar2,alphaSeekBar3;



    /**
     * These are boxed and stay null until the sticker button is first tapped.
     */
    Boolean overlaymode;
    Boolean stickermode;


    Button styles;
    Button stickerclose;


    // animal faces
    int[] animal_face;

    // old faces
    int[] old_face;

    // ghost faces
    int[] ghost_face;

    // nose stickers
    int[] nose_sticker;



    Boolean stickeradmode2;
    /**
     * This must be updated by detectFacesInImage() before the frame button reads it. Zero keeps
     * the face panels closed.
     */
    int numberOfFaces;



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature() has to be called before setContentView(). Calling it afterwards
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_image);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        Context context = getApplicationContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;
        System.out.println("systemheight" + height + " systemwidth" + width);
        // The scale factors are measured relative to 612 pixels. For example, a 1080-wide screen
        // gives (1080 - 612) / 612 ≈ 0.765 and a 1920-high screen gives ≈ 2.137. A dimension below
        // 612 gives a negative value.
        calculated_width = (width - 612) / 612;
        calculated_height = (height - 612) / 612;
        slideright = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_right);
        iv = new ImageView(this);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mMyUtils = new MyUtils(this);
        saveJson = new SaveJson();
        stickerGridDataCategory = new ArrayList<>();
        stickerGridData = new ArrayList<>();
        bottomup = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_up);
        bottomup2 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_up2);
        bottomdown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
        if (!mMyUtils.hasInternet(this))
            Toast.makeText(this, "Enable Internet For More Features.", Toast.LENGTH_SHORT).show();
        // Everything from here through the alpha seek bars runs inside one try. An exception at
        // any step is only printed, and every view field assigned after that step stays null for
        // the life of the activity.
        try {
            checkMemory();
            // The ads SDK is initialised before the banner request below is built and loaded.
            MobileAds.initialize(getApplicationContext(),
                    getResources().getString(R.string.banner_ad_unit_id));
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdMobFullAd = new AdMobFullAd(this, getString(R.string.full_ad_id));
            mAdMobFullAd.setCancelable(false);

            animal = (RelativeLayout) findViewById(R.id.animal);
            oldface =(RelativeLayout) findViewById(R.id.oldface);
            ghost =(RelativeLayout) findViewById(R.id.ghost);

            stickerGridView = (GridView) findViewById(R.id.stickerGridView);
            stickerGridViewCategory = (GridView) findViewById(R.id.stickerGridViewCategory);
            iv_hide = (ImageView) findViewById(R.id.hide_stickerGrid);
            iv_hide1 = (ImageView) findViewById(R.id.hide_subStickerGrid);
            iv_overlayhid1 = (ImageView) findViewById(R.id.hide_OverlayGrid1);
            iv_overlayHide = (ImageView) findViewById(R.id.hide_overLayGrid);
            sticker_data = (LinearLayout) findViewById(R.id.sticker_data);
            mContentRootView = (RelativeLayout) findViewById(R.id.container);
            adLinear = (LinearLayout) findViewById(R.id.adlinear);
            setimage = (RelativeLayout) findViewById(R.id.setimage);
            frame = (ImageView) findViewById(R.id.frame);
            save = (ImageView) findViewById(R.id.save);
            sticker = (ImageView) findViewById(R.id.sticker);
            overlays = (ImageView) findViewById(R.id.overlays);
            bubbles = (ImageView) findViewById(R.id.bubbles);
            inflater = LayoutInflater.from(this);
            background_image = (ImageView) findViewById(R.id.background_image);
            image_scroll = (LinearLayout) findViewById(R.id.image_scroll);
            ll_frames = (LinearLayout) findViewById(R.id.ll_frames);
            buttonbar = (LinearLayout) findViewById(R.id.buttonbar);
            done = (ImageButton) findViewById(R.id.done);
            hide_rvFrames = (ImageView) findViewById(R.id.hide_frames);
            rv_frames = (RecyclerView) findViewById(R.id.rv_frames);
            // The frames picker lays its items out three per row.
            rv_frames.setLayoutManager(new GridLayoutManager(this, 3));

            imageViews1 = (ImageView) findViewById(R.id.frameview_animal);
            imageViews2 = (ImageView) findViewById(R.id.frameview_oldface);
            imageViews3 = (ImageView) findViewById(R.id.frameview_ghost);

            // The bottom button bar always starts visible. The text panel hides it and apply or
            // close shows it again.
            if (buttonbar.getVisibility() == View.GONE) {
                buttonbar.setVisibility(View.VISIBLE);
            }

            mViews = new ArrayList<>();
            ok_cancel_layout =(LinearLayout)findViewById(R.id.ok_cancel_layout);
            sticker_scroll = (LinearLayout) findViewById(R.id.sticker_scroll);
            text_Layout = (LinearLayout) findViewById(R.id.text_Layout);
            removestickerdata = (LinearLayout) findViewById(R.id.removestickerdata);
            removeframes = (LinearLayout) findViewById(R.id.removeframes);


            face_folder_layout =(LinearLayout)findViewById(R.id.face_folder_layout);
            animal_face_button =(Button)findViewById(R.id.animal_face_button);
            old_face_button =(Button)findViewById(R.id.old_face_button);
            ghost_face_button =(Button)findViewById(R.id.ghost_face_button);
            nose_stickers_button=(Button)findViewById(R.id.nose_stickers_button);
            styles =(Button)findViewById(R.id.styles);
            alphaButton =(Button)findViewById(R.id.alpha_button);
            alphaSeekBar =(SeekBar)findViewById(R.id.alphaSeekbar);
            alphaSeekBar2 =(SeekBar)findViewById(R.id.alphaSeekbar2);
            alphaSeekBar3 =(SeekBar)findViewById(R.id.alphaSeekbar3);
            animal_face_anim = AnimationUtils.loadAnimation(this, R.anim.shake);
            old_face_anim =AnimationUtils.loadAnimation(this,R.anim.shake);
            ghost_face_anim = AnimationUtils.loadAnimation(this,R.anim.shake);
            nose_sticker_anim = AnimationUtils.loadAnimation(this,R.anim.shake);

            // The text panel is inflated with attachToRoot set to false and then added by hand, so
            // it is attached exactly once.
            effectLayout = (LinearLayout) inflater.inflate(R.layout.texteffect,
                    text_Layout, false);
            text_Layout.addView(effectLayout);

            okk_button =(Button)findViewById(R.id.okk_button);
            cancell_button =(Button)findViewById(R.id.cancell_button);
            activecolor = getResources().getColor(R.color.colorPrimary);
            deactivecolor = getResources().getColor(R.color.normal);
            frame_textV = (TextView) findViewById(R.id.frame_textV);
            sticker_textV = (TextView) findViewById(R.id.stck_textV);
            overlays_tv = (TextView) findViewById(R.id.tv_overlays);
            text_textV = (TextView) findViewById(R.id.text_textv);
            save_textV = (TextView) findViewById(R.id.save_textV);
            closetext = (ImageView) findViewById(R.id.closetextView);
            stickerclose = (Button) findViewById(R.id.stickerclose);
            textbox = (EditText) findViewById(R.id.textbox);
            closeframe = (ImageView) findViewById(R.id.iv_frameClose);
            typeface1 = Typeface.createFromAsset(this.getAssets(), "Montserrat-Bold.ttf");

            frame_textV.setTypeface(typeface1);
            sticker_textV.setTypeface(typeface1);
            overlays_tv.setTypeface(typeface1);
            text_textV.setTypeface(typeface1);
            save_textV.setTypeface(typeface1);

            stickerViewAnimalFace = new StickerView(this);
            stickerViewOldFace =new StickerView(this);
            stickerViewGhostFace =new StickerView(this);

            overlayGridDataCategory = new ArrayList<>();
            overlayGridData = new ArrayList<>();
            overlayGridView = (GridView) findViewById(R.id.overlayGridView);
            overlayGridData = new ArrayList<>();
            overlayGridViewCategory = (GridView) findViewById(R.id.overlayGridViewCategory);


            // The path comes from a static field of PreviewActivity, so it must be set before this
            // activity starts. If the resized bitmap comes back null, copy() throws and the rest
            // of setup is skipped.
            imagePath = PreviewActivity.selectedImagePath;
            orientation = getImageOrientation(imagePath);
            getAspectRatio(imagePath);
            resizeimage = null;
            resizeimage = getResizedOriginalBitmap(imagePath);
            // copy(..., true) returns a mutable bitmap, so imageEffect_one can be drawn on without
            // touching resizeimage.
            imageEffect_one = resizeimage.copy(resizeimage.getConfig(), true);
            iv.setImageBitmap(resizeimage);

            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT);


            // condition and filteredImage are static, so they carry over between activity
            // instances. When condition is set, the filtered bitmap replaces the resized one.
            // Otherwise filteredImage is cleared so a stale bitmap is not reused later.
            if (condition) {
                iv.setImageBitmap(filteredImage);
            } else {
                iv.setImageBitmap(resizeimage);
                filteredImage = null;
            }
            // The image view fills the setimage container, and FIT_CENTER keeps the bitmap's
            // aspect ratio inside it.
            setimage.addView(iv, params);
            // Stickers and overlays are loaded only after their grid views have been found above.
            loadStickers();
            loadOverlays();
            iv_hide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each hide button closes its own grid and then hides itself. The button stays
                    // hidden until the panel is opened again.
                    if (stickerGridView.getVisibility() == View.VISIBLE) {
                        stickerGridView.setVisibility(View.GONE);
                    }
                    iv_hide.setVisibility(View.GONE);
                }
            });
            iv_hide1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stickerGridViewCategory.getVisibility() == View.VISIBLE) {
                        stickerGridViewCategory.setVisibility(View.GONE);
                    }
                    iv_hide1.setVisibility(View.GONE);
                }
            });
            iv_overlayHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (overlayGridView.getVisibility() == View.VISIBLE) {
                        overlayGridView.setVisibility(View.GONE);
                    }
                    iv_overlayHide.setVisibility(View.GONE);
                }
            });
            iv_overlayhid1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (overlayGridViewCategory.getVisibility() == View.VISIBLE) {
                        overlayGridViewCategory.setVisibility(View.GONE);
                    }
                    iv_overlayhid1.setVisibility(View.GONE);
                }
            });
            hide_rvFrames.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding the frames list brings back the close button, so the face panel can
                    // still be dismissed.
                    if (ll_frames.getVisibility() == View.VISIBLE)
                        ll_frames.setVisibility(View.GONE);
                    closeframe.setVisibility(View.VISIBLE);
                }
            });
            // Frame on click

            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every toolbar tap tints the tapped tool with activecolor and all the others
                    // with deactivecolor, so only one tool looks selected.
                    frame.setColorFilter(activecolor);
                    frame_textV.setTextColor(activecolor);
                    bubbles.setColorFilter(deactivecolor);
                    text_textV.setTextColor(deactivecolor);
                    sticker.setColorFilter(deactivecolor);
                    sticker_textV.setTextColor(deactivecolor);
                    overlays.setColorFilter(deactivecolor);
                    overlays_tv.setTextColor(deactivecolor);

                    // Any open sticker or overlay grid is closed before the frame panel opens, so
                    // only one panel is open at a time.
                    if (stickerGridViewCategory.getVisibility() == View.VISIBLE)
                        stickerGridViewCategory.setVisibility(View.GONE);
                    iv_hide1.setVisibility(View.GONE);

                    if (stickerGridView.getVisibility() == View.VISIBLE)
                        stickerGridView.setVisibility(View.GONE);
                    iv_hide.setVisibility(View.GONE);

                    overlayGridView.setVisibility(View.GONE);
                    iv_overlayHide.setVisibility(View.GONE);

                    overlayGridViewCategory.setVisibility(View.GONE);
                    iv_overlayhid1.setVisibility(View.GONE);

                    // detectFacesInImage() must update numberOfFaces before this check. With zero
                    // faces only a toast appears and the face frame panels stay hidden.
                    detectFacesInImage();
                       if (numberOfFaces == 0) {
                           Toast.makeText(Edit_Image.this, "PlZ Select Image With Proper Face", Toast.LENGTH_SHORT).show();
                       } else {
                           removeframes.setVisibility(View.VISIBLE);
                           closeframe.setVisibility(View.VISIBLE);
                           face_folder_layout.setVisibility(View.VISIBLE);
                           detectFacesInImage();

                       }
                }
            });

            // Save on click
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frame.setColorFilter(deactivecolor);
                    frame_textV.setTextColor(deactivecolor);
                    bubbles.setColorFilter(deactivecolor);
                    text_textV.setTextColor(deactivecolor);
                    sticker.setColorFilter(deactivecolor);
                    sticker_textV.setTextColor(deactivecolor);
                    overlays.setColorFilter(deactivecolor);
                    overlays_tv.setTextColor(deactivecolor);
                    stickerclose.setVisibility(View.GONE);

                    if (stickerGridViewCategory.getVisibility() == View.VISIBLE)
                        stickerGridViewCategory.setVisibility(View.GONE);
                    iv_hide1.setVisibility(View.GONE);

                    if (stickerGridView.getVisibility() == View.VISIBLE)
                        stickerGridView.setVisibility(View.GONE);
                    iv_hide.setVisibility(View.GONE);

                    overlayGridView.setVisibility(View.GONE);
                    iv_overlayHide.setVisibility(View.GONE);

                    overlayGridViewCategory.setVisibility(View.GONE);
                    iv_overlayhid1.setVisibility(View.GONE);

                    try {
                        if (mCurrentView != null && mCurrentView.isInEditMode()) {
                            mCurrentView.setInEdit(false);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // The current sticker and text views leave edit mode before the capture below,
                    // so the snapshot is taken with them in their non-editing state. A null
                    // current view is skipped.
                    try {
                        if (sticker_set) {
                            if (mCurrentView != null)
                                mCurrentView.setInEdit(false);
                        }
                        if (bubble_set) {
                            if (mCurrentEditTextView != null)
                                mCurrentEditTextView.setInEdit(false);
                        }
                        image_scroll.setVisibility(View.GONE);
                        // The drawing cache has to be enabled before getDrawingCache() can return
                        // the container's pixels. Two separate bitmaps are copied from it: one is
                        // kept in frame1shot_save and one is handed to EffectsActivity. Both are
                        // copied before destroyDrawingCache() releases the cached bitmap.
                        mContentRootView.setDrawingCacheEnabled(true);
                        frame1shot_save = Bitmap.createBitmap(mContentRootView.getDrawingCache());
                        EffectsActivity.bitmapInformation(Bitmap.createBitmap(mContentRootView.getDrawingCache()));
                        mContentRootView.destroyDrawingCache();
                        try {
                            // The dismiss listener is set before show() so that the move to
                            // EffectsActivity happens only after the full ad closes. Without
                            // internet the ad is skipped and the move happens at once. Either way
                            // this activity finishes.
                            mAdMobFullAd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    Intent i = new Intent(Edit_Image.this,
                                            EffectsActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                            });
                            if (mMyUtils.hasInternet(Edit_Image.this)) {
                                mAdMobFullAd.show();
                            } else {
                                Intent i = new Intent(Edit_Image.this,
                                        EffectsActivity.class);
                                startActivity(i);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This runs right after show() or startActivity() returns, before the ad
                        // is dismissed. The snapshot has already been copied, so clearing the
                        // container does not affect what is passed on.
                        mContentRootView.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    System.gc();
                }

            });

            // Sticker on click
            sticker.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    stickermode = true;
                    overlaymode =false;
                    frame.setColorFilter(deactivecolor);
                    frame_textV.setTextColor(deactivecolor);
                    bubbles.setColorFilter(deactivecolor);
                    text_textV.setTextColor(deactivecolor);
                    sticker.setColorFilter(activecolor);
                    sticker_textV.setTextColor(activecolor);
                    overlays.setColorFilter(deactivecolor);
                    overlays_tv.setTextColor(deactivecolor);
                    overlayGridView.setVisibility(View.GONE);
                    iv_overlayHide.setVisibility(View.GONE);

                    overlayGridViewCategory.setVisibility(View.GONE);
                    iv_overlayhid1.setVisibility(View.GONE);
                    // mAdMobFullAd is shared with the save button. Each click replaces its dismiss
                    // listener, so whichever button was tapped last decides what happens when the
                    // ad closes. Here the sticker category grid opens only after the ad is
                    // dismissed. Without internet only a toast is shown and the grid stays hidden.
                    mAdMobFullAd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            stickerGridView.setVisibility(View.GONE);
                            iv_hide.setVisibility(View.GONE);
                            stickerGridViewCategory.startAnimation(bottomup);
                            stickerGridViewCategory.setVisibility(View.VISIBLE);
                            iv_hide1.setVisibility(View.VISIBLE);
                            stickeradmode2 = false;
                        }
                    });
                    if (mMyUtils.hasInternet(Edit_Image.this)){
                        mAdMobFullAd.show();
                    } else {
                        Toast.makeText(Edit_Image.this, "please enable internet for stickers", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            // Bubbles on click
            bubbles.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    frame.setColorFilter(deactivecolor);
                    frame_textV.setTextColor(deactivecolor);
                    bubbles.setColorFilter(activecolor);
                    text_textV.setTextColor(activecolor);
                    sticker.setColorFilter(deactivecolor);
                    sticker_textV.setTextColor(deactivecolor);
                    overlays.setColorFilter(deactivecolor);
                    overlays_tv.setTextColor(deactivecolor);
                    stickerclose.setVisibility(View.GONE);
                    sticker_data.setVisibility(View.GONE);

                    if (stickerGridViewCategory.getVisibility() == View.VISIBLE)
                        stickerGridViewCategory.setVisibility(View.GONE);
                    iv_hide1.setVisibility(View.GONE);

                    if (stickerGridView.getVisibility() == View.VISIBLE)
                        stickerGridView.setVisibility(View.GONE);
                    iv_hide.setVisibility(View.GONE);

                    if (image_scroll.getVisibility() == View.VISIBLE)
                        image_scroll.setVisibility(View.GONE);

                    // The button bar stays hidden while the text panel is open. Apply or close
                    // brings it back.
                    if (buttonbar.getVisibility() == View.VISIBLE)
                        buttonbar.setVisibility(View.GONE);

                    overlayGridView.setVisibility(View.GONE);
                    iv_overlayHide.setVisibility(View.GONE);

                    overlayGridViewCategory.setVisibility(View.GONE);
                    iv_overlayhid1.setVisibility(View.GONE);

                    text_Layout.clearAnimation();
                    text_Layout.setAnimation(bottomup);
                    text_Layout.setVisibility(View.VISIBLE);
                    // Each time the text panel opens, the box is reset to placeholder text, a
                    // serif face and black.
                    textbox.setText("write");
                    textbox.setTypeface(Typeface.SERIF);
                    textbox.setTextColor(Color.BLACK);
                    textbox.setCursorVisible(true);
                    textbox.setBackground(null);
                    text_Layout.setAnimation(null);
                }
            });

            // Overlays on click
            overlays.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    frame.setColorFilter(deactivecolor);
                    frame_textV.setTextColor(deactivecolor);
                    bubbles.setColorFilter(deactivecolor);
                    text_textV.setTextColor(deactivecolor);
                    sticker.setColorFilter(deactivecolor);
                    sticker_textV.setTextColor(deactivecolor);
                    overlays.setColorFilter(activecolor);
                    overlays_tv.setTextColor(activecolor);
                    stickerclose.setVisibility(View.GONE);
                    sticker_data.setVisibility(View.GONE);
                    stickerGridView.setVisibility(View.GONE);
                    iv_hide.setVisibility(View.GONE);
                    stickerGridViewCategory.setVisibility(View.GONE);
                    iv_hide1.setVisibility(View.GONE);

                    // Overlays need internet but show no full ad. The category grid opens
                    // immediately.
                    if (mMyUtils.hasInternet(Edit_Image.this)) {
                        overlayGridView.setVisibility(View.GONE);
                        iv_overlayHide.setVisibility(View.GONE);
                        overlayGridViewCategory.startAnimation(bottomup);
                        overlayGridViewCategory.setVisibility(View.VISIBLE);
                        iv_overlayhid1.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(Edit_Image.this, "please enable internet for stickers", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            animal_face_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only GONE is switched to VISIBLE. An alpha button that is INVISIBLE stays
                    // invisible.
                    int buttonvisible_not = alphaButton.getVisibility();
                    switch (buttonvisible_not) {
                        case View.GONE:
                            alphaButton.setVisibility(View.VISIBLE);
                            break;
                        }
                        alphaSeekBar.setVisibility(View.GONE);
                        alphaSeekBar2.setVisibility(View.GONE);
                        alphaSeekBar3.setVisibility(View.GONE);
                        // Exactly one of the three face images is left enabled. The alpha button
                        // later reads isEnabled() to decide which opacity bar to show.
                        imageViews1.setEnabled(true);
                        imageViews2.setEnabled(false);
                        imageViews3.setEnabled(false);

                        animal_face_button.startAnimation(animal_face_anim);
                        closeframe.setVisibility(View.GONE);

                    // The shake on the other face buttons is stopped and reset. Without this,
                    // hasStarted() would stay true and a later tap on those buttons would not
                    // restart their shake cleanly.
                    if (old_face_anim.hasStarted()){
                        old_face_button.clearAnimation();
                        old_face_anim.cancel();
                        old_face_anim.reset();
                    }
                    if (ghost_face_anim.hasStarted()){
                        ghost_face_button.clearAnimation();
                        ghost_face_anim.cancel();
                        ghost_face_anim.reset();
                    }
                    if (nose_sticker_anim.hasStarted()){
                        nose_stickers_button.clearAnimation();
                        nose_sticker_anim.cancel();
                        nose_sticker_anim.reset();
                    }
                    // One FramesPojo is built per resource id, in array order. An empty array
                    // gives an empty frames list.
                    ArrayList<FramesPojo> mFramesList = new ArrayList<>();
                    for (int i = 0; i < animal_face.length; i++) {
                        FramesPojo mPojo = new FramesPojo(animal_face[i]);
                        mFramesList.add(mPojo);
                    }
                    setFramesAdapter(mFramesList);
                }
            });

            old_face_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int buttonvisible_not = alphaButton.getVisibility();
                    switch (buttonvisible_not){
                        case View.GONE:
                            alphaButton.setVisibility(View.VISIBLE);
                            break;
                    }
                    alphaSeekBar.setVisibility(View.GONE);
                    alphaSeekBar2.setVisibility(View.GONE);
                    alphaSeekBar3.setVisibility(View.GONE);
                    imageViews2.setEnabled(true);
                    imageViews1.setEnabled(false);
                    imageViews3.setEnabled(false);

                    old_face_button.startAnimation(old_face_anim);
                    closeframe.setVisibility(View.GONE);

                    if (animal_face_anim.hasStarted()){
                        animal_face_button.clearAnimation();
                        animal_face_anim.cancel();
                        animal_face_anim.reset();
                    }
                    if (ghost_face_anim.hasStarted()){
                        ghost_face_button.clearAnimation();
                        ghost_face_anim.cancel();
                        ghost_face_anim.reset();
                    }
                    if (nose_sticker_anim.hasStarted()){
                        nose_stickers_button.clearAnimation();
                        nose_sticker_anim.cancel();
                        nose_sticker_anim.reset();
                    }
                    ArrayList<FramesPojo> mFramesList = new ArrayList<>();
                    for (int i = 0; i < old_face.length; i++) {
                        FramesPojo mPojo = new FramesPojo(old_face[i]);
                        mFramesList.add(mPojo);
                    }
                    setFramesAdapter(mFramesList);
                }
            });

            ghost_face_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int buttonvisible_not = alphaButton.getVisibility();
                    switch (buttonvisible_not){
                        case View.GONE:
                            alphaButton.setVisibility(View.VISIBLE);
                            break;
                    }
                    alphaSeekBar.setVisibility(View.GONE);
                    alphaSeekBar2.setVisibility(View.GONE);
                    alphaSeekBar3.setVisibility(View.GONE);
                    imageViews3.setEnabled(true);
                    imageViews1.setEnabled(false);
                    imageViews2.setEnabled(false);

                    ghost_face_button.startAnimation(ghost_face_anim);
                    closeframe.setVisibility(View.GONE);

                    if (animal_face_anim.hasStarted()){
                        animal_face_button.clearAnimation();
                        animal_face_anim.cancel();
                        animal_face_anim.reset();
                    }
                    if (nose_sticker_anim.hasStarted()){
                        nose_stickers_button.clearAnimation();
                        nose_sticker_anim.cancel();
                        nose_sticker_anim.reset();
                    }
                    if (old_face_anim.hasStarted()){
                        old_face_button.clearAnimation();
                        old_face_anim.cancel();
                        old_face_anim.reset();
                    }
                    ArrayList<FramesPojo> mFramesList = new ArrayList<>();
                    for (int i = 0; i < ghost_face.length; i++) {
                        FramesPojo mPojo = new FramesPojo(ghost_face[i]);
                        mFramesList.add(mPojo);
                    }
                    setFramesAdapter(mFramesList);
                }
            });

            nose_stickers_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alphaSeekBar.setVisibility(View.GONE);
                    alphaSeekBar2.setVisibility(View.GONE);
                    alphaSeekBar3.setVisibility(View.GONE);
                    // The nose stickers button disables all three face images and never touches
                    // the alpha button, so the alpha button has no bar to open afterwards.
                    imageViews3.setEnabled(false);
                    imageViews1.setEnabled(false);
                    imageViews2.setEnabled(false);

                    nose_stickers_button.startAnimation(nose_sticker_anim);
                    closeframe.setVisibility(View.GONE);

                    if (animal_face_anim.hasStarted()){
                        animal_face_button.clearAnimation();
                        animal_face_anim.cancel();
                        animal_face_anim.reset();
                    }
                    if (ghost_face_anim.hasStarted()){
                        ghost_face_button.clearAnimation();
                        ghost_face_anim.cancel();
                        ghost_face_anim.reset();
                    }
                    if (old_face_anim.hasStarted()){
                        old_face_button.clearAnimation();
                        old_face_anim.cancel();
                        old_face_anim.reset();
                    }
                    ArrayList<FramesPojo> mFramesList = new ArrayList<>();
                    for (int i = 0; i < nose_sticker.length; i++) {
                        FramesPojo mPojo = new FramesPojo(nose_sticker[i]);
                        mFramesList.add(mPojo);
                    }
                    setFramesAdapter(mFramesList);
                }
            });

            // Tapping the base image takes the current sticker out of edit mode, but only once a
            // sticker has been set.
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (sticker_set) {
                        if (mCurrentView != null) {
                            mCurrentView.setInEdit(false);
                        }
                    }
                }
            });

            // on click Events..

            okk_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    face_folder_layout.setVisibility(View.GONE);
                    if (old_face_anim.hasStarted()){
                        old_face_button.clearAnimation();
                        old_face_anim.cancel();
                        old_face_anim.reset();
                    }
                    if (ghost_face_anim.hasStarted()){
                        ghost_face_button.clearAnimation();
                        ghost_face_anim.cancel();
                        ghost_face_anim.reset();
                    }
                    if (nose_sticker_anim.hasStarted()){
                        nose_stickers_button.clearAnimation();
                        nose_sticker_anim.cancel();
                        nose_sticker_anim.reset();
                    }
                    if (animal_face_anim.hasStarted()){
                        animal_face_button.clearAnimation();
                        animal_face_anim.cancel();
                        animal_face_anim.reset();
                    }
                    // Clearing the touch listeners stops the face images from reacting to touches
                    // once the face panel is closed.
                    imageViews3.setOnTouchListener(null);
                    imageViews1.setOnTouchListener(null);
                    imageViews2.setOnTouchListener(null);
                    alphaSeekBar.setVisibility(View.GONE);
                    alphaSeekBar2.setVisibility(View.GONE);
                    alphaSeekBar3.setVisibility(View.GONE);
                    sticker_scroll.setVisibility(View.GONE);
                    ok_cancel_layout.setVisibility(View.GONE);
                }
            });
            cancell_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    face_folder_layout.setVisibility(View.GONE);
                    if (old_face_anim.hasStarted()){
                        old_face_button.clearAnimation();
                        old_face_anim.cancel();
                        old_face_anim.reset();
                    }
                    if (ghost_face_anim.hasStarted()){
                        ghost_face_button.clearAnimation();
                        ghost_face_anim.cancel();
                        ghost_face_anim.reset();
                    }
                    if (nose_sticker_anim.hasStarted()){
                        nose_stickers_button.clearAnimation();
                        nose_sticker_anim.cancel();
                        nose_sticker_anim.reset();
                    }
                    if (animal_face_anim.hasStarted()){
                        animal_face_button.clearAnimation();
                        animal_face_anim.cancel();
                        animal_face_anim.reset();
                    }
                    imageViews3.setOnTouchListener(null);
                    imageViews1.setOnTouchListener(null);
                    imageViews2.setOnTouchListener(null);
                    alphaSeekBar.setVisibility(View.GONE);
                    alphaSeekBar2.setVisibility(View.GONE);
                    alphaSeekBar3.setVisibility(View.GONE);
                    sticker_scroll.setVisibility(View.GONE);
                    ok_cancel_layout.setVisibility(View.GONE);
                    // This is the only difference from the OK handler. Cancel also empties the
                    // animal container, while oldface and ghost keep their views.
                    animal.removeAllViews();
                }
            });


            layout = (RelativeLayout) findViewById(R.id.layout);
            sizebtn = (Button) findViewById(R.id.size);
            seekBar = (SeekBar) findViewById(R.id.seekBar);
            colorbtn = (Button) findViewById(R.id.color);
            stylebtn = (Button) findViewById(R.id.style);
            sizeScroll = (HorizontalScrollView) findViewById(R.id.sizeScroll);
            styleScroll = (HorizontalScrollView) findViewById(R.id.styleScroll);
            apply = (ImageView) findViewById(R.id.apply_iv);
            colorbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    seekBar.setVisibility(View.GONE);
                    sizeScroll.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.GONE);
                    openDialog(false);
                }
            });

            sizebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    sizeScroll.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                    if (styleScroll.getVisibility() == View.VISIBLE) {
                        styleScroll.setVisibility(View.GONE);
                    }

                }
            });

            stylebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    styleScroll.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the bar's layout space, while GONE would remove it. This
                    // stops the style row from shifting when the panel switches.
                    seekBar.setVisibility(View.INVISIBLE);
                    if (sizeScroll.getVisibility() == View.VISIBLE) {
                        sizeScroll.setVisibility(View.GONE);
                    }
                    addFontStyle();
                }
            });


            apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textbox.setCursorVisible(false);
                    sticker_set = true;
                    // matches("") is true only for an empty string. Whitespace-only text still
                    // gets captured as a sticker. sticker_set is set before this check, so it
                    // becomes true even when nothing is added.
                    if (!textbox.getText().toString().matches("")) {
                        // The text box is rendered through its drawing cache. The bitmap is copied
                        // before the cache is destroyed, because destroyDrawingCache() releases
                        // the bitmap it returned.
                        textbox.setDrawingCacheEnabled(true);
                        Bitmap bitmap = Bitmap.createBitmap(textbox.getDrawingCache());
                        addStickerViewText(bitmap);
                        textbox.destroyDrawingCache();
                    } else {
                        Toast.makeText(Edit_Image.this, "Plz enter the text", Toast.LENGTH_LONG).show();
                    }

                    text_Layout.setVisibility(View.GONE);
                    // The keyboard is hidden using the tapped view's window token.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    buttonbar.setVisibility(View.VISIBLE);
                    sticker_data.setVisibility(View.GONE);
                    // The text size is reset to 40 before the bar is moved to 40. If the progress
                    // actually changes, the listener below applies the same size again.
                    textbox.setTextSize(40);
                    seekBar.setVisibility(View.GONE);
                    seekBar.setProgress(40);
                    styleScroll.setVisibility(View.GONE);
                }
            });

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress,
                                              boolean fromUser) {
                    // The size never goes below 10 sp. For example, progress 0 to 10 gives 10 sp
                    // and progress 25 gives 25 sp.
                    if (progress <= 10) {
                        textbox.setTextSize(10);
                    } else {
                        textbox.setTextSize(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {

                }
            });
            closetext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text_Layout.setVisibility(View.GONE);
                    buttonbar.setVisibility(View.VISIBLE);
                    sticker_data.setVisibility(View.GONE);
                    seekBar.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.GONE);
                }
            });

            // Closing the sticker panel restores the bottom button bar and also hides the text
            // panel.
            stickerclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sticker_data.setVisibility(View.GONE);
                    sticker_scroll.setVisibility(View.GONE);
                    buttonbar.setVisibility(View.VISIBLE);
                    text_Layout.setVisibility(View.GONE);
                    stickerclose.setVisibility(View.GONE);
                }
            });

            // The seek bar is chosen by which face image is enabled. The face buttons enable
            // exactly one image, so at most one bar becomes visible. After the nose sticker button
            // all three images are disabled and no bar is shown.
            alphaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sticker_scroll.setVisibility(View.GONE);
                    if (imageViews1.isEnabled()) {
                        alphaSeekBar.setVisibility(View.VISIBLE);
                        if (alphaSeekBar2.getVisibility() == View.VISIBLE) {
                            alphaSeekBar2.setVisibility(View.GONE);
                        }
                        if (alphaSeekBar3.getVisibility() == View.VISIBLE) {
                            alphaSeekBar3.setVisibility(View.GONE);
                        }
                    }
                    if (imageViews2.isEnabled()) {
                        alphaSeekBar2.setVisibility(View.VISIBLE);
                        if (alphaSeekBar.getVisibility() == View.VISIBLE) {
                            alphaSeekBar.setVisibility(View.GONE);
                        }
                        if (alphaSeekBar3.getVisibility() == View.VISIBLE) {
                            alphaSeekBar3.setVisibility(View.GONE);
                        }
                    }
                    if (imageViews3.isEnabled()){
                         alphaSeekBar3.setVisibility(View.VISIBLE);
                        if (alphaSeekBar.getVisibility() == View.VISIBLE) {
                            alphaSeekBar.setVisibility(View.GONE);
                        }
                        if (alphaSeekBar2.getVisibility() == View.VISIBLE) {
                            alphaSeekBar2.setVisibility(View.GONE);
                        }
                    }
                }
            });


            // Face sticker alpha, offset by 50 so a face never turns fully transparent

            alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b)
                {
                     // The callback's progress argument is overwritten with the bar's own progress
                     // plus the offset. For example, progress 0 gives 50 and progress 100 gives
                     // 150. The other two bars follow the same rule.
                     i = alphaSeekBar.getProgress() + 50;
                     stickerViewAnimalFace.setFaceAlpha(i);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            alphaSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    i = alphaSeekBar2.getProgress() + 50;
                    stickerViewOldFace.setFaceAlpha(i);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            alphaSeekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    i = alphaSeekBar3.getProgress() + 50;
                    stickerViewGhostFace.setFaceAlpha(i);
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
         }

        // This listener is registered after the try, so it is set even when setup threw part-way.
        // It relies on closeframe having been found before any failure, because it dereferences
        // closeframe directly.
        closeframe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonbar.setVisibility(View.VISIBLE);
                sticker_scroll.setVisibility(View.GONE);
                face_folder_layout.setVisibility(View.GONE);
                removeframes.setVisibility(View.GONE);
                closeframe.setVisibility(View.GONE);
                ok_cancel_layout.setVisibility(View.GONE);
            }
        });

    }

}
