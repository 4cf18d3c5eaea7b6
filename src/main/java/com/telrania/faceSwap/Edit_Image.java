/*
 * Photo editing screen: onCreate reads the path in PreviewActivity.selectedImagePath, scales and
 * rotates that image into resizeimage, shows it, and wires tabs for frames, stickers, overlays,
 * text and save. Stickers come from drawable arrays, from text drawn into a bitmap, or from lists
 * fetched through Parse queries and Volley JSON requests. Each placed item is a StickerView added
 * to mContentRootView and listed in mViews, with mCurrentView the one in edit mode. Whichever of
 * imageViews1 to imageViews3 is enabled picks the face sticker and alpha bar that a tapped frame
 * goes to. Save snapshots mContentRootView for EffectsActivity and then opens that screen.
 */
package com.telrania.faceSwap;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.telrania.faceSwap.AdsClass.AdMobFullAd;
import com.telrania.faceSwap.model.FramesPojo;
import com.telrania.faceSwap.model.OverlayCategoryPojo;
import com.telrania.faceSwap.model.StickerCategoryPojo;
import com.telrania.faceSwap.model.SubBannerOverlaypojo;
import com.telrania.faceSwap.model.SubBannerPojo;
import com.telrania.faceSwap.utils.MyApplication;
import com.telrania.faceSwap.utils.MyUtils;
import com.telrania.faceSwap.utils.SaveJson;
import com.telrania.faceSwap.view.BubbleTextView;
import com.telrania.faceSwap.view.StickerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Edit_Image extends Activity {


    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Mutable copy of the resized image, made in onCreate right after resizeimage is built. Being
     * static, it stays reachable after this activity finishes, until something assigns it again.
     */
    public static Bitmap imageEffect_one;
    /**
     * filteredImage is shown instead of resizeimage when the static condition flag is true at
     * onCreate; otherwise onCreate sets it to null.
     */
    public static Bitmap filteredImage, blank;
    /**
     * EXIF rotation of the source file in degrees (0, 90, 180 or 270). onCreate writes it before
     * calling getResizedOriginalBitmap, which reads this field to rotate the decoded pixels, so
     * the two calls must stay in that order.
     */
    public static float orientation;
    private GPUImage mGPUImage;
    GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    SeekBar seekBar;
    TextView text_textV, sticker_textV, save_textV, frame_textV;
    LayoutInflater inflater;
    RelativeLayout layout;
    ImageView iv, background_image, apply, bubbles, sticker, save, frame, overlays, closeframe, closetext;
    private ImageView iv_hide, iv_hide1;
    TextView overlays_tv;
    ImageView iv_overlayHide, iv_overlayhid1;
    float x_cordinate, y_cordinate;
    RelativeLayout.LayoutParams params;
    FrameLayout.LayoutParams params1;
    File isfile;
    ImageView imageViews1, imageViews2, imageViews3;
    EditText textbox;
    String shareImageFileName;
    String jsonchangetagoverlay;
    String jsonchangetagsticker;
    //Hats
    /**
     * All four views are dereferenced inside the click listeners. They must be assigned before any
     * thumbnail is clicked, or the click throws a NullPointerException.
     *
     * All of these except nose_sticker_layout must be assigned before the first thumbnail tap,
     * since every handled tap calls setVisibility on them.
     */
    LinearLayout hatsLayout, heartsPattern, animal_layout, bowLayout, effectLayout, msgLayout, folderLayout, heartLayout
            , insectLayout, roseLayout, nose_sticker_layout, effect_layout, buttonbar;
    LinearLayout ghost_layout, old_face_layout, ok_cancel_layout, sticker_data, text_Layout, cancel_layout, ok_layout, texteffect, sticker_scroll;
    LinearLayout removeframes, removestickerdata, atview;
    HorizontalScrollView sizeScroll, styleScroll;
    Button alphaButton;
    SeekBar alphaSeekBar;
    Button okk_button, nose_stickers_button, cancell_button, stickerclose, frameclose, filterbutton, stylebtn, sizebtn, colorbtn, styles;
    Button animal_face_button, ghost_face_button, old_face_button;
    SeekBar alphaSeekBar2;
    SeekBar alphaSeekBar3;
    Animation slideright;
    private Animation bottomdown, bottomup, bottomup2;
    /**
     * face_right and face_bottom are written by detectFacesInImage together with x_cordinate and
     * y_cordinate, and describe the box of the last face that method visited.
     */
    float face_right, calculated_height, face_bottom, calculated_width;
    float width, height;
    /**
     * Face count from the latest detectFacesInImage run. The frame tab opens the face panels only
     * when this is non-zero.
     */
    int numberOfFaces;
    /**
     * Category ids parsed from the tapped sticker category (refCodee1) or overlay category
     * (refCodee2). Each is then used as the Parse refCode that selects that category's item list.
     */
    int refCodee1, refCodee2;
    String filePath1, filePath2, fieName1;
    ImageButton done;
    int color;
    private Typeface typeface, typeface1;
    /**
     * Sticker currently in edit mode. It is null until setCurrentEdit runs for the first placed
     * sticker. The onEdit callbacks dereference it without a null check and depend on that first
     * call having happened, which it has by the time any sticker can be tapped.
     */
    private StickerView mCurrentView;
    private BubbleTextView mCurrentEditTextView;
    /**
     * Placed stickers, in the order kept by the onTop callbacks, which move a sticker to the end.
     * Every delete callback removes a sticker from this list and from mContentRootView together,
     * so the two stay in step.
     */
    private ArrayList<View> mViews;
    public ArrayList<Bitmap> stickerGridData;
    public ArrayList<Bitmap> overlayGridData;
    public ArrayList<StickerCategoryPojo> stickerGridDataCategory;
    public ArrayList<OverlayCategoryPojo> overlayGridDataCategory;
    GridView stickerGridView, stickerGridViewCategory;
    GridView overlayGridView, overlayGridViewCategory;
    /**
     * Item lists for the chosen sticker and overlay category. Each category tap replaces its list
     * with a new empty one before starting the request that fills it, so the response handlers can
     * add to it without a null check.
     */
    public ArrayList<SubBannerPojo> subbannerGridData;
    public ArrayList<SubBannerOverlaypojo> subbanneroverlayGridData;

    /**
     * Static bitmaps belong to the class, not the screen. They keep their pixels alive after this
     * activity is destroyed and are shared with any later instance until reassigned.
     *
     * Static, so it is shared by every instance of this activity and outlives any single one.
     */
    static Bitmap original, resizeimage;
    protected static Uri outputFileUri;
    /**
     * Path of the image being edited, copied from PreviewActivity.selectedImagePath in onCreate
     * and used for the EXIF read, the bounds read and the pixel decode.
     */
    public static String imagePath;
    /**
     * When true at onCreate, the main view shows the static filteredImage; when false, the resized
     * image is shown and filteredImage is cleared.
     */
    public static boolean condition;

    LinearLayout adLinear;
    GPUImageFilter filter;
    int mAlpha;
    private MyUtils mMyUtils;
    RelativeLayout setimage;
    int activecolor;
    int deactivecolor;
    AdView mAdView;
    Animation animal_face_anim;
    Boolean animal_face_value;
    Animation ghost_face_anim;
    Boolean ghost_facevalue;
    Animation old_face_anim;
    Boolean old_face_value;
    Animation nose_sticker_anim;
    private String filenameSticker;
    /**
     * One StickerView per face kind, created once in onCreate and reused. Each face tap swaps the
     * image of the same view, so at most one sticker of each kind is on screen, and the matching
     * alpha seekbar drives that view.
     */
    StickerView stickerViewAnimalFace, stickerViewGhostFace, stickerViewOldFace;
    private RelativeLayout animal, ghost, oldface;

    /**
     * Bitmap built from the container on save. onDestroy recycles it if it is still live.
     */
    Bitmap frame1shot_save;
    ImageView modified;
    private InterstitialAd mInterstitialAd;
    private AdMobFullAd mAdMobFullAd;
    private LinearLayout ll_frames;
    private RelativeLayout mContentRootView;

    /**
     * Download URLs of JSON files. urlJsonObj is written by the main sticker load and by every
     * sub-category load, so it holds whichever wrote last; a sub-category record with no readable
     * jsonFile leaves the earlier value in place and that earlier URL is then requested.
     */
    private String urlJsonObj, urlJsonObj1;
    private RecyclerView rv_frames;
    private FramesAdapter mFramesAdapter;
    private LinearLayout image_scroll;
    private ImageView hide_rvFrames;
    LinearLayout face_data_layout;
    /**
     * Target width and height computed by getAspectRatio and read by getResizedOriginalBitmap, so
     * getAspectRatio must run first. Static, so a later instance of this screen starts from the
     * previous values until getAspectRatio runs again.
     */
    static int imageheight, imagwidth;
    SaveJson saveJson;
    /**
     * Both start false, meaning no sticker or text bubble has been placed yet.
     *
     * Set once text is applied. Taps on the image and the save button use it to take the current
     * sticker out of edit mode.
     *
     * Set to true by each strip builder before any thumbnail exists, so it stays true even when
     * the array is empty and no thumbnail is added.
     */
    boolean sticker_set = false, bubble_set = false;
    private LinearLayout face_folder_layout;
    /**
     * getAspectRatio sets one of these to 1. addWatermark tests portraitImage to pick where the
     * mark sits and then sets the flag of the branch it took back to 0.
     */
    int portraitImage, landscapeImage;

    public Edit_Image() {

    }

    /**
     * Drawable ids per sticker category. A strip builder turns each entry into a thumbnail and
     * captures its index for the click, so an entry's position in the array is the thumbnail's
     * position in the strip.
     */
    int[] hatsimages = {
            R.drawable.hats1, R.drawable.hats2, R.drawable.hats3, R.drawable.hats4, R.drawable.hats5, R.drawable.hats6,
            R.drawable.hats7, R.drawable.hats8, R.drawable.hats9, R.drawable.hats10, R.drawable.hats11, R.drawable.hats12, R.drawable.hats13};
    int[] heart_paternArray = {
            R.drawable.heart_patern1, R.drawable.heart_patern2, R.drawable.heart_patern3, R.drawable.heart_patern4, R.drawable.heart_patern5,
            R.drawable.heart_patern6, R.drawable.heart_patern7, R.drawable.heart_patern8,
            R.drawable.heart_patern9, R.drawable.heart_patern10,
            R.drawable.heart_patern11, R.drawable.heart_patern12, R.drawable.heart_patern13,
            R.drawable.heart_patern14, R.drawable.heart_patern15,
            R.drawable.heart_patern16, R.drawable.heart_patern17, R.drawable.heart_patern18,
            R.drawable.heart_patern19, R.drawable.heart_patern20,
            R.drawable.heart_patern21, R.drawable.heart_patern22, R.drawable.heart_patern23,
            R.drawable.heart_patern24, R.drawable.heart_patern25,
            R.drawable.heart_patern26
    };
    int[] heartArray = {
            R.drawable.heart1, R.drawable.heart2, R.drawable.heart3, R.drawable.heart4, R.drawable.heart5, R.drawable.heart6,
            R.drawable.heart7, R.drawable.heart8, R.drawable.heart9, R.drawable.heart10};
    int[] insectsArray = {
            R.drawable.insects1, R.drawable.insects2, R.drawable.insects3, R.drawable.insects4, R.drawable.insects5, R.drawable.insects6,
            R.drawable.insects7, R.drawable.insects8, R.drawable.insects9, R.drawable.insects10, R.drawable.insects11, R.drawable.insects12,
            R.drawable.insects13, R.drawable.insects14, R.drawable.insects15,
            R.drawable.insects16, R.drawable.insects17, R.drawable.insects18, R.drawable.insects19};
    int[] msgArray = {
            R.drawable.msg1, R.drawable.msg2, R.drawable.msg3, R.drawable.msg4, R.drawable.msg5, R.drawable.msg6,
            R.drawable.msg7, R.drawable.msg8, R.drawable.msg9, R.drawable.msg10, R.drawable.msg11, R.drawable.msg12,
            R.drawable.msg13, R.drawable.msg14, R.drawable.msg15,
            R.drawable.msg16, R.drawable.msg17, R.drawable.msg18};
    int[] roseArray = {
            R.drawable.rose1, R.drawable.rose2, R.drawable.rose3, R.drawable.rose4, R.drawable.rose5, R.drawable.rose6,
            R.drawable.rose7, R.drawable.rose8, R.drawable.rose9, R.drawable.rose10

    };
    /**
     * Eighteen bows. The trailing comma is legal in a Java array initialiser and adds no element.
     *
     * Drawable resource ids, since each entry is passed to BitmapFactory.decodeResource; it must
     * be non-null before bowchange runs. A tap reads the entry again, so the array must still hold
     * that index then.
     */
    int[] bowArray = {
            R.drawable.bow1, R.drawable.bow2, R.drawable.bow3, R.drawable.bow4, R.drawable.bow5, R.drawable.bow6, R.drawable.bow7,
            R.drawable.bow8, R.drawable.bow9, R.drawable.bow10, R.drawable.bow11, R.drawable.bow12, R.drawable.bow13,
            R.drawable.bow14, R.drawable.bow15, R.drawable.bow16, R.drawable.bow17, R.drawable.bow18,
    };
    /**
     * Preview images for the font list in addFontStyle, matched to the fonts array by index. That
     * loop runs over the fonts array and indexes this one with the same index, so this array must
     * be at least as long; both hold 21 entries.
     */
    int[] fontimages = {
            R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5, R.drawable.f6, R.drawable.f7,
            R.drawable.f8, R.drawable.f9, R.drawable.f10, R.drawable.f11, R.drawable.f12, R.drawable.f13,
            R.drawable.f14, R.drawable.f15, R.drawable.f16, R.drawable.f17, R.drawable.f18, R.drawable.f19, R.drawable.f20, R.drawable.f21};
    /**
     * Position is not the file number: index 1 is mask10 and index 9 is mask2. Any code that picks
     * a mask by index relies on this exact order, so keep it when adding or reordering masks.
     */
    // animal faces
    int[] animal_face = {
            R.drawable.mask1, R.drawable.mask10, R.drawable.mask3, R.drawable.mask4, R.drawable.mask5, R.drawable.mask6, R.drawable.mask7,
            R.drawable.mask8, R.drawable.mask9, R.drawable.mask2};
    // old faces
    int[] old_face = {
            R.drawable.oldface1, R.drawable.oldface2, R.drawable.oldface3, R.drawable.oldface4, R.drawable.oldface5, R.drawable.oldface6,
            R.drawable.oldface7, R.drawable.oldface8, R.drawable.oldface9
    };
    // ghost faces
    int[] ghost_face = {
            R.drawable.ghostface1, R.drawable.ghostface2, R.drawable.ghostface3, R.drawable.ghostface4
            , R.drawable.ghostface5, R.drawable.ghostface6, R.drawable.ghostface7
    };
    /**
     * Thirty-seven nose stickers, indices 0 to 36.
     */
    // nose stickers
    int[] nose_sticker = {
            R.drawable.nose_sticker1, R.drawable.nose_sticker2, R.drawable.nose_sticker3, R.drawable.nose_sticker4,
            R.drawable.nose_sticker5, R.drawable.nose_sticker6, R.drawable.nose_sticker7, R.drawable.nose_sticker8,
            R.drawable.nose_sticker9, R.drawable.nose_sticker10, R.drawable.nose_sticker11, R.drawable.nose_sticker12,
            R.drawable.nose_sticker13, R.drawable.nose_sticker14, R.drawable.nose_sticker15, R.drawable.nose_sticker16,
            R.drawable.nose_sticker17, R.drawable.nose_sticker18, R.drawable.nose_sticker19, R.drawable.nose_sticker20,
            R.drawable.nose_sticker21, R.drawable.nose_sticker22, R.drawable.nose_sticker23, R.drawable.nose_sticker24,
            R.drawable.nose_sticker25, R.drawable.nose_sticker26, R.drawable.nose_sticker27, R.drawable.nose_sticker28,
            R.drawable.nose_sticker29, R.drawable.nose_sticker30, R.drawable.nose_sticker31, R.drawable.nose_sticker32,
            R.drawable.nose_sticker33, R.drawable.nose_sticker34, R.drawable.nose_sticker35, R.drawable.nose_sticker36
            , R.drawable.nose_sticker37
    };
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    private int mode;
    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float oldDist = 1f;
    private float d = 0f;
    private float newRot = 0f;
    private float[] lastEvent = null;
    float image_width, image_height;

    /**
     * Initialised to false so these boxed flags can be tested before any assignment without a null
     * unboxing.
     *
     * These are boxed and stay null until the sticker button is first tapped.
     */
    Boolean overlayadmode2 = false, stickeradmode2 = false, stickermode = false, overlaymode = false;

    /**
     * focusOnView runs a timer for totalScrollTime milliseconds with a tick requested every
     * scrollPeriod milliseconds.
     */
    final int scrollPeriod = 5;
    final long totalScrollTime = 1000L;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so these two calls
        // have to stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_image);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        Context context = getApplicationContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Metrics of the default display in pixels; width and height are kept as fields and
        // printed for reference.
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;
        System.out.println("systemheight" + height + " systemwidth" + width);
        calculated_width = (width - 612) / 612;
        calculated_height = (height - 612) / 612;
        slideright = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_right);
        // The main image view is built in code rather than found in the layout. Its bitmap is
        // chosen below and it is added to setimage only after that choice.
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
        // Having no network only shows a hint; setup continues, and the sticker and overlay tabs
        // check the network again on each tap.
        if (!mMyUtils.hasInternet(this))
            Toast.makeText(this, "Enable Internet For More Features.", Toast.LENGTH_SHORT).show();
        // Everything up to the end of this try runs as one block. An exception at any step, for
        // example a null bitmap from getResizedOriginalBitmap, is printed and every later
        // assignment and listener in the block is skipped.
        try {
            // The returned byte count is not used here; the call only prints the free internal
            // storage.
            checkMemory();
            MobileAds.initialize(getApplicationContext(),
                    getResources().getString(R.string.banner_ad_unit_id));
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // Full-screen ad object shared by the save and sticker tabs. Each of those tabs sets a
            // dismiss listener on it before showing it, and whichever listener was set last
            // decides what happens when the ad closes.
            mAdMobFullAd = new AdMobFullAd(this, getString(R.string.full_ad_id));
            mAdMobFullAd.setCancelable(false);

            animal = findViewById(R.id.animal);
            oldface =findViewById(R.id.oldface);
            ghost =findViewById(R.id.ghost);

            stickerGridView = findViewById(R.id.stickerGridView);
            stickerGridViewCategory = findViewById(R.id.stickerGridViewCategory);
            iv_hide = findViewById(R.id.hide_stickerGrid);
            iv_hide1 = findViewById(R.id.hide_subStickerGrid);
            iv_overlayhid1 = findViewById(R.id.hide_OverlayGrid1);
            iv_overlayHide = findViewById(R.id.hide_overLayGrid);
            sticker_data = findViewById(R.id.sticker_data);
            mContentRootView = findViewById(R.id.container);
            adLinear = findViewById(R.id.adlinear);
            setimage = findViewById(R.id.setimage);
            frame = findViewById(R.id.frame);
            save = findViewById(R.id.save);
            sticker = findViewById(R.id.sticker);
            overlays = findViewById(R.id.overlays);
            bubbles = findViewById(R.id.bubbles);
            inflater = LayoutInflater.from(this);
            background_image = findViewById(R.id.background_image);
            image_scroll = findViewById(R.id.image_scroll);
            ll_frames = findViewById(R.id.ll_frames);
            buttonbar = findViewById(R.id.buttonbar);
            done = findViewById(R.id.done);
            hide_rvFrames = findViewById(R.id.hide_frames);
            rv_frames = findViewById(R.id.rv_frames);
            // Frame thumbnails are laid out three per row.
            rv_frames.setLayoutManager(new GridLayoutManager(this, 3));

            imageViews1 = findViewById(R.id.frameview_animal);
            imageViews2 = findViewById(R.id.frameview_oldface);
            imageViews3 = findViewById(R.id.frameview_ghost);

            if (buttonbar.getVisibility() == View.GONE) {
                buttonbar.setVisibility(View.VISIBLE);
            }

            mViews = new ArrayList<>();
            ok_cancel_layout =findViewById(R.id.ok_cancel_layout);
            sticker_scroll = findViewById(R.id.sticker_scroll);
            text_Layout = findViewById(R.id.text_Layout);
            removestickerdata = findViewById(R.id.removestickerdata);
            removeframes = findViewById(R.id.removeframes);


            face_folder_layout =findViewById(R.id.face_folder_layout);
            animal_face_button =findViewById(R.id.animal_face_button);
            old_face_button =findViewById(R.id.old_face_button);
            ghost_face_button =findViewById(R.id.ghost_face_button);
            nose_stickers_button=findViewById(R.id.nose_stickers_button);
            styles =findViewById(R.id.styles);
            alphaButton =findViewById(R.id.alpha_button);
            alphaSeekBar =findViewById(R.id.alphaSeekbar);
            alphaSeekBar2 =findViewById(R.id.alphaSeekbar2);
            alphaSeekBar3 =findViewById(R.id.alphaSeekbar3);
            animal_face_anim = AnimationUtils.loadAnimation(this, R.anim.shake);
            old_face_anim =AnimationUtils.loadAnimation(this,R.anim.shake);
            ghost_face_anim = AnimationUtils.loadAnimation(this,R.anim.shake);
            nose_sticker_anim = AnimationUtils.loadAnimation(this,R.anim.shake);

            // Inflated without attaching to the parent, then added once explicitly to text_Layout.
            effectLayout = (LinearLayout) inflater.inflate(R.layout.texteffect,
                    text_Layout, false);
            text_Layout.addView(effectLayout);

            okk_button =findViewById(R.id.okk_button);
            cancell_button =findViewById(R.id.cancell_button);
            // Colours for the selected and unselected tab. Each tab click paints its own icon and
            // label with activecolor and the other tabs with deactivecolor.
            activecolor = getResources().getColor(R.color.colorPrimary);
            deactivecolor = getResources().getColor(R.color.normal);
            frame_textV = findViewById(R.id.frame_textV);
            sticker_textV = findViewById(R.id.stck_textV);
            overlays_tv = findViewById(R.id.tv_overlays);
            text_textV = findViewById(R.id.text_textv);
            save_textV = findViewById(R.id.save_textV);
            closetext = findViewById(R.id.closetextView);
            stickerclose = findViewById(R.id.stickerclose);
            textbox = findViewById(R.id.textbox);
            closeframe = findViewById(R.id.iv_frameClose);
            typeface1 = Typeface.createFromAsset(this.getAssets(), "Montserrat-Bold.ttf");

            frame_textV.setTypeface(typeface1);
            sticker_textV.setTypeface(typeface1);
            overlays_tv.setTypeface(typeface1);
            text_textV.setTypeface(typeface1);
            save_textV.setTypeface(typeface1);

            // Created before any face is chosen, so the alpha seekbar listeners and FramesAdapter
            // always have a view to work on, even before the first face is placed.
            stickerViewAnimalFace = new StickerView(this);
            stickerViewOldFace =new StickerView(this);
            stickerViewGhostFace =new StickerView(this);

            overlayGridDataCategory = new ArrayList<>();
            overlayGridData = new ArrayList<>();
            overlayGridView = findViewById(R.id.overlayGridView);
            overlayGridData = new ArrayList<>();
            overlayGridViewCategory = findViewById(R.id.overlayGridViewCategory);


            // Order matters: the EXIF rotation and target size must be known before decoding,
            // because getResizedOriginalBitmap reads the orientation, imagwidth and imageheight
            // fields that the two calls before it set.
            imagePath = PreviewActivity.selectedImagePath;
            orientation = getImageOrientation(imagePath);
            getAspectRatio(imagePath);
            resizeimage = null;
            resizeimage = getResizedOriginalBitmap(imagePath);
            // copy with true asks for a mutable bitmap of the same config. If decoding failed,
            // resizeimage is null here and the resulting exception skips the rest of the try.
            imageEffect_one = resizeimage.copy(resizeimage.getConfig(), true);
            iv.setImageBitmap(resizeimage);

            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT);


            if (condition) {
                iv.setImageBitmap(filteredImage);
            } else {
                iv.setImageBitmap(resizeimage);
                filteredImage = null;
            }
            // Added with fill-parent params so the photo fills setimage, with FIT_CENTER keeping
            // its ratio inside it.
            setimage.addView(iv, params);
            // Both start background Parse queries. Their category grids are filled later, when the
            // results arrive, so the grids may still be empty when a tab is first tapped.
            loadStickers();
            loadOverlays();
            // Each hide button closes its own grid and then hides itself; the tab buttons and
            // category taps show them again.
            iv_hide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // Closing the frames list brings back closeframe, so the face panels can still be
            // dismissed afterwards.
            hide_rvFrames.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ll_frames.getVisibility() == View.VISIBLE)
                        ll_frames.setVisibility(View.GONE);
                    closeframe.setVisibility(View.VISIBLE);
                }
            });
            // Frame on click

            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Frame tab: highlight this tab, dim the others and close the sticker and
                    // overlay grids before looking for faces.
                    frame.setColorFilter(activecolor);
                    frame_textV.setTextColor(activecolor);
                    bubbles.setColorFilter(deactivecolor);
                    text_textV.setTextColor(deactivecolor);
                    sticker.setColorFilter(deactivecolor);
                    sticker_textV.setTextColor(deactivecolor);
                    overlays.setColorFilter(deactivecolor);
                    overlays_tv.setTextColor(deactivecolor);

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

                    // Detection runs on resizeimage and sets numberOfFaces and the face box
                    // fields. With no face the detector shows its own toast and this branch adds a
                    // second one; otherwise the face panels open and detection runs once more,
                    // rewriting the same fields.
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
                    // Save: every tab goes back to the inactive colour and all four grids close
                    // before the capture.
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
                    try {
                        // The current sticker is taken out of edit mode first when any sticker or
                        // text has been placed, so the capture shows it out of edit mode.
                        if (sticker_set) {
                            if (mCurrentView != null)
                                mCurrentView.setInEdit(false);
                        }
                        if (bubble_set) {
                            if (mCurrentEditTextView != null)
                                mCurrentEditTextView.setInEdit(false);
                        }
                        // The scroll strip is hidden before the capture.
                        image_scroll.setVisibility(View.GONE);
                        // The drawing cache must be enabled before getDrawingCache. Both bitmaps
                        // are built from it before destroyDrawingCache runs: one is kept in
                        // frame1shot_save for onDestroy and the other goes to
                        // EffectsActivity.bitmapInformation.
                        mContentRootView.setDrawingCacheEnabled(true);
                        frame1shot_save = Bitmap.createBitmap(mContentRootView.getDrawingCache());
                        EffectsActivity.bitmapInformation(Bitmap.createBitmap(mContentRootView.getDrawingCache()));
                        mContentRootView.destroyDrawingCache();
                        try {
                            // The dismiss listener is set before show so that the move to
                            // EffectsActivity happens when the ad closes. Offline the ad is
                            // skipped and EffectsActivity starts at once; either way this activity
                            // finishes.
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
                        // Runs as soon as show returns, not on dismissal, so the container is
                        // emptied while the ad is still up. The capture has already been taken by
                        // then.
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
                    // Only the mode flags, tab colours and overlay grids change at once. The
                    // sticker category grid opens from the dismiss listener below, so it appears
                    // after the ad closes.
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
                    // This listener replaces any listener that save set on the same ad object. It
                    // closes the item grid, slides the category grid in and clears stickeradmode2.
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
                    // Offline only a toast shows; no ad is shown, so the dismiss listener never
                    // runs and no grid opens.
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
                    // Text tab: every grid and the bottom button bar close, and the text panel
                    // opens. Apply and close both bring the button bar back.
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

                    if (buttonbar.getVisibility() == View.VISIBLE)
                        buttonbar.setVisibility(View.GONE);

                    overlayGridView.setVisibility(View.GONE);
                    iv_overlayHide.setVisibility(View.GONE);

                    overlayGridViewCategory.setVisibility(View.GONE);
                    iv_overlayhid1.setVisibility(View.GONE);

                    text_Layout.clearAnimation();
                    text_Layout.setAnimation(bottomup);
                    text_Layout.setVisibility(View.VISIBLE);
                    // Each opening resets the box to the word write in black serif, with the
                    // cursor shown and no background, dropping any earlier font or colour choice.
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
                    // Unlike the sticker tab, the overlay tab shows no ad and opens its category
                    // grid straight away whenever the network is up.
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
                    // Enabling exactly one of imageViews1 to imageViews3 is how the chosen face
                    // kind is remembered. FramesAdapter, alphaButton and the launch seekbar
                    // methods read these enabled states to route a frame and to pick an alpha bar.
                    if (alphaButton.getVisibility() == View.GONE) {
                        alphaButton.setVisibility(View.VISIBLE);
                    }
                        alphaSeekBar.setVisibility(View.GONE);
                        alphaSeekBar2.setVisibility(View.GONE);
                        alphaSeekBar3.setVisibility(View.GONE);
                        imageViews1.setEnabled(true);
                        imageViews2.setEnabled(false);
                        imageViews3.setEnabled(false);

                        // Only the tapped button shakes: any shake that has started on the other
                        // three buttons is cleared from its view, cancelled and reset.
                        animal_face_button.startAnimation(animal_face_anim);
                        closeframe.setVisibility(View.GONE);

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
                    // The frames grid is rebuilt from the animal_face ids in array order, so grid
                    // position i shows animal_face[i].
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
                    // Same steps as the animal button, except imageViews2 becomes the enabled
                    // view, so frames tapped in this grid go to stickerViewOldFace.
                    if (alphaButton.getVisibility() == View.GONE) {
                        alphaButton.setVisibility(View.VISIBLE);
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
                    // Same steps again with imageViews3 enabled, so frames tapped in this grid go
                    // to stickerViewGhostFace.
                    if (alphaButton.getVisibility() == View.GONE) {
                        alphaButton.setVisibility(View.VISIBLE);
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
                    // All three face views are disabled here, so a tapped nose frame falls through
                    // in FramesAdapter to addStickerViewBitmap and becomes a separate sticker each
                    // time. alphaButton is not made visible by this button.
                    alphaSeekBar.setVisibility(View.GONE);
                    alphaSeekBar2.setVisibility(View.GONE);
                    alphaSeekBar3.setVisibility(View.GONE);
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

            // Tapping the photo takes the current sticker out of edit mode once any sticker or
            // text has been placed.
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
                    // OK closes the face panels, stops every shake animation and removes the touch
                    // listeners from the three face views. Stickers already placed stay where they
                    // are.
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
                    // The only step that differs from OK: the animal container is emptied, while
                    // the old-face and ghost containers keep their children.
                    animal.removeAllViews();
                }
            });


            layout = findViewById(R.id.layout);
            sizebtn = findViewById(R.id.size);
            seekBar = findViewById(R.id.seekBar);
            colorbtn = findViewById(R.id.color);
            stylebtn = findViewById(R.id.style);
            sizeScroll = findViewById(R.id.sizeScroll);
            styleScroll = findViewById(R.id.styleScroll);
            apply = findViewById(R.id.apply_iv);
            colorbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The colour dialog opens without an alpha slider; openDialog applies the
                    // chosen colour to the text box.
                    seekBar.setVisibility(View.GONE);
                    sizeScroll.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.GONE);
                    openDialog(false);
                }
            });

            sizebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Shows the size slider and its strip; the slider listener resizes the text
                    // box as it moves.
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

                    // The slider is made invisible rather than gone, so it keeps its space in the
                    // layout. addFontStyle clears and rebuilds the font strip on each tap.
                    styleScroll.setVisibility(View.VISIBLE);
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
                    // sticker_set is set even when no sticker is made, so later taps and save will
                    // try to leave edit mode on mCurrentView, which they check for null.
                    textbox.setCursorVisible(false);
                    sticker_set = true;
                    // matches("") is true only for an empty string, so text made only of spaces
                    // still becomes a sticker.
                    if (!textbox.getText().toString().matches("")) {
                        // The text box is drawn through its drawing cache into a bitmap that
                        // becomes a new StickerView; the cache is destroyed only after that bitmap
                        // has been built and handed over.
                        textbox.setDrawingCacheEnabled(true);
                        Bitmap bitmap = Bitmap.createBitmap(textbox.getDrawingCache());
                        addStickerViewText(bitmap);
                        textbox.destroyDrawingCache();
                    } else {
                        Toast.makeText(Edit_Image.this, "Plz enter the text", Toast.LENGTH_LONG).show();
                    }

                    text_Layout.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    buttonbar.setVisibility(View.VISIBLE);
                    sticker_data.setVisibility(View.GONE);
                    // Size goes back to 40 and the slider to 40. When the slider was elsewhere,
                    // setProgress fires its listener with 40, which sets the same size, so the
                    // next text starts from one value.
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
                    // Sizes below 10 are clamped: progress 4 gives size 10, progress 35 gives 35.
                    // setTextSize with one float argument uses scaled pixels.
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
                    // Closing the text panel discards the typed text without making a sticker and
                    // restores the button bar.
                    text_Layout.setVisibility(View.GONE);
                    buttonbar.setVisibility(View.VISIBLE);
                    sticker_data.setVisibility(View.GONE);
                    seekBar.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.GONE);
                }
            });

            stickerclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the sticker panel restores the button bar and hides every sticker
                    // panel, including the close button itself.
                    sticker_data.setVisibility(View.GONE);
                    sticker_scroll.setVisibility(View.GONE);
                    buttonbar.setVisibility(View.VISIBLE);
                    text_Layout.setVisibility(View.GONE);
                    stickerclose.setVisibility(View.GONE);
                }
            });

            alphaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the alpha bar for whichever face view is enabled and hides the other
                    // two. After the nose button none is enabled, so only the sticker strip is
                    // hidden.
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
                     // The callback's own value is replaced by a fresh read of the bar plus 50, so
                     // progress 30 gives alpha 80 on the animal sticker.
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
                    // Same mapping for the old-face sticker: progress 0 gives alpha 50.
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
                    // Same mapping for the ghost sticker: progress 70 gives alpha 120.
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

        // Set outside the try. closeframe is assigned inside it, so this line needs the try to
        // have reached that assignment. The button closes every face panel and restores the button
        // bar.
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

// Editing activity: face detection on the loaded image, adding sticker views of several
// kinds to the editing canvas, and building the clickable face-sticker rows.

    public void setadfalse() {
        // Clears both ad-mode flags; the sticker category tap calls this before loading the
        // category's items.
        overlayadmode2 = false;
        stickeradmode2 = false;
    }

    private void setFramesAdapter(ArrayList<FramesPojo> mFramesList) {
        // Each call builds a new adapter, so the grid shows only the latest list and never merges
        // it with the previous one.
        ll_frames.setAnimation(bottomup);
        ll_frames.setVisibility(View.VISIBLE);
        mFramesAdapter = new FramesAdapter(mFramesList);
        rv_frames.setAdapter(mFramesAdapter);
    }

    public void animalFaceChange() {
        // Builds one 120x120 thumbnail per animal face in animal_layout. The touch-listener and
        // params1 lines repeat on every pass and leave the same state as a single pass:
        // imageViews1 gets a fresh MultiTouchListener and the others get none.
        sticker_set = true;
        final LinearLayout animal_layout = findViewById(R.id.animal_layout);

        for (int k = 0; k < animal_face.length; k++) {
            final int finalI = k;
            final ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.CENTER);
            img.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), animal_face[k]), 120, 120, true));
            img.setBackground(getResources().getDrawable(R.drawable.colorframe));
            animal_layout.addView(img);
            MultiTouchListener imageViewtouch1 = new MultiTouchListener();
            imageViews1.setOnTouchListener(imageViewtouch1);
            imageViews2.setOnTouchListener(null);
            imageViews3.setOnTouchListener(null);
            iv.setOnTouchListener(null);
            params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

            // Margins come from the last detected face, so detectFacesInImage must have run for
            // them to be non-zero.
            params1.leftMargin = (int) x_cordinate;
            params1.topMargin = (int) y_cordinate;
            params1.rightMargin = (int) face_right;
            params1.bottomMargin = (int) face_bottom;

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Puts the chosen face on the shared animal sticker, then shows the animal
                    // alpha bar only if imageViews1 is enabled.
                    addStickerViewAnimalFace(animal_face[finalI]);
                    sticker_scroll.setVisibility(View.GONE);

                    launchanimalseekbar();

                }
            });

        }
    }

    public void old_face_change() {
        // Same as animalFaceChange for old faces: thumbnails go to old_face_layout, imageViews2
        // gets the touch listener, and a tap fills stickerViewOldFace.
        sticker_set = true;
        final LinearLayout old_face_layout = findViewById(R.id.old_face_layout);
        for (int k = 0; k < old_face.length; k++) {
            final int finalI = k;
            final ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.CENTER);
            img.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), old_face[k]), 120, 120, true));
            img.setBackground(getResources().getDrawable(R.drawable.colorframe));
            old_face_layout.addView(img);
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

                    addStickerViewOldFace(old_face[finalI]);
                    sticker_scroll.setVisibility(View.GONE);
                    launcholdfaceseekbar();


                }
            });


        }
    }

    @Override
    protected void onDestroy() {
        // Recycles the save bitmap and releases the banner ad before handing over to the
        // superclass.
        if (null != frame1shot_save && !frame1shot_save.isRecycled()) {
            frame1shot_save.recycle();
            frame1shot_save = null;
        }

        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    public void detectFacesInImage() {
        // Red rectangles are drawn on tempBitmap, a copy of resizeimage drawn through a canvas;
        // the detector itself reads resizeimage. resizeimage must be non-null or this throws.
        Paint myRectPaint = new Paint();
        myRectPaint.setStrokeWidth(5);
        myRectPaint.setColor(Color.RED);
        myRectPaint.setStyle(Paint.Style.STROKE);

        Bitmap tempBitmap = Bitmap.createBitmap(resizeimage.getWidth(), resizeimage.getHeight(), Bitmap.Config.RGB_565);
        Canvas tempCanvas = new Canvas(tempBitmap);
        tempCanvas.drawBitmap(resizeimage, 0, 0, null);

        // Tracking is off because a single still image is checked. The detector is released right
        // after detect, so every call builds a new one.
        FaceDetector faceDetector = new FaceDetector.Builder(getApplicationContext())
                .setTrackingEnabled(false)
                .build();
        Frame frame = new Frame.Builder().setBitmap(resizeimage).build();

        SparseArray<Face> faces = faceDetector.detect(frame);
        faceDetector.release();
        // After the loop the coordinate fields hold the last face in the SparseArray's order: with
        // two faces, only the second face's box is kept.
        numberOfFaces = faces.size();
        if (faces.size() == 0) {
            Toast.makeText(this, "None Face detected!", Toast.LENGTH_SHORT).show();
        } else {
            for (int i = 0; i < faces.size(); ++i) {
                Face face = faces.valueAt(i);

                x_cordinate = face.getPosition().x;
                y_cordinate = face.getPosition().y;
                // face_right and face_bottom hold the right and bottom edges. A face at
                // (40, 60) that is 100 wide and 120 high gives 140 and 180.
                face_right = x_cordinate + face.getWidth();
                face_bottom = y_cordinate + face.getHeight();

                RectF rf = new RectF(x_cordinate, y_cordinate, face_right, face_bottom);

                tempCanvas.drawRoundRect(rf, 2, 2, myRectPaint);
            }
            Toast.makeText(this, "Face detected", Toast.LENGTH_LONG).show();
        }

    }

    private void sample() {

        if (frame1shot_save != null) {
            frame1shot_save = null;
            mContentRootView.clearDisappearingChildren();
            mContentRootView.destroyDrawingCache();
            System.gc();

        }
    }

    /**
     * Adds a new sticker for a drawable id and makes it the current one. Its three callbacks keep
     * mViews and the layout in step: delete drops it from both, edit moves edit mode to the tapped
     * sticker, top moves it to the end of mViews.
     */
    private void addStickerView(int drawable) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(drawable);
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
                // Example: with mViews [A, B, C], onTop(A) gives [B, C, A], and onTop(C) returns
                // at once. Only the list order changes here, not the child order in
                // mContentRootView.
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

        // Added last, so it is drawn above the earlier children; setCurrentEdit then takes the
        // previous sticker out of edit mode and puts this one in it.
        mContentRootView.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Same as addStickerView, but for a decoded bitmap. FramesAdapter uses it for frames when no
     * face view is enabled.
     */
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
        // Reuses the single animal-face view instead of creating one. Its image is replaced and
        // its listener is set again on each call, so earlier listeners are dropped.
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
        // The shared instance is listed once in mViews, just as it is in the layout.
        mViews.remove(stickerViewAnimalFace);
        mViews.add(stickerViewAnimalFace);

        setCurrentEdit(stickerView);
    }

    private void addStickerViewOldFace(int drawable) {
        // Same reuse pattern for stickerViewOldFace. Remove then add keeps one copy in the layout
        // and one in mViews, and each call moves the view to the top of the layout and the end of
        // the list.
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

        mContentRootView.removeView(stickerViewOldFace);
        mContentRootView.addView(stickerView, lp);
        mViews.remove(stickerViewOldFace);
        mViews.add(stickerViewOldFace);
        setCurrentEdit(stickerView);
    }

    private void addStickerViewGhostFace(int drawable) {
        // Same reuse pattern for stickerViewGhostFace, including the move to the top on every
        // call.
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

        mContentRootView.removeView(stickerViewGhostFace);
        mContentRootView.addView(stickerView, lp);
        mViews.remove(stickerViewGhostFace);
        mViews.add(stickerViewGhostFace);


        setCurrentEdit(stickerView);
    }

    private void addStickerViewText(Bitmap drawable) {
        // Builds a new sticker from the rendered text bitmap through setImageBitmap, where
        // addStickerViewBitmap uses setBitmap. Both join mViews and become the current sticker.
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


  
	 
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Runs on every focus gain and loss. Before the first layout pass both sizes read 0.
		image_width = background_image.getWidth();
		image_height = background_image.getHeight();
		System.out.println("imagewidth " + image_width + "imageheight " + image_height);
		
		
	}

	public void ghost_change() {
		sticker_set  = true;
		// The local iv inside the loop hides the field of the same name, so the main photo view is
		// reached through this.iv.
		LinearLayout ghost_layout = findViewById(R.id.ghost_layout);
		
		for (int i = 0; i < ghost_face.length; i++)
		{

			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.CENTER);
			iv.setImageBitmap(Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), ghost_face[i]),
					120, 120, true));
			iv.setBackground(getResources().getDrawable(R.drawable.colorframe));
			ghost_layout.addView(iv);
			MultiTouchListener multi = new MultiTouchListener();
			imageViews3.setOnTouchListener(multi);
			imageViews2.setOnTouchListener(null);
			imageViews1.setOnTouchListener(null);
			// Touch handling moves to imageViews3 and is taken away from the other two face views
			// and the photo.
			this.iv.setOnTouchListener(null);
			params1 = new FrameLayout.LayoutParams(
				     FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
				  params1.leftMargin = (int) x_cordinate;
				  params1.topMargin = (int)y_cordinate;
			final int finalI = i;
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					addStickerViewGhostFace(ghost_face[finalI]);
					sticker_scroll.setVisibility(View.GONE);

					launchghostseekbar();
				

				}
			});
		}

	}

	
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	// Copies the source bitmap and draws the watermark on the copy at the computed place and scale.
	public Bitmap addWatermark(Resources resources, Bitmap source) {
		int w, h;
		Canvas c;
		Paint paint;
		Bitmap bmp, watermark;
		Matrix matrix;
		float scale;
		RectF r;

		float watermarkBottom;

		w = source.getWidth();
		h = source.getHeight();
		watermarkBottom =0;
		// Example for a 1000 px tall image: the portrait branch puts the bottom at 1000 - 76.9 =
		// 923.1, the landscape branch at 1000 - 298.5 = 701.5.
		if (portraitImage == 1) {
			watermarkBottom = source.getHeight()
					- (source.getHeight() / 13.0f);
			System.out.println("Its potrait form");
			// After a portrait call portraitImage is 0, so the next call takes the landscape branch
			// unless portraitImage is set to 1 again.
			portraitImage = 0;
		} else

		{
			watermarkBottom = source.getHeight()
					- (source.getHeight() / 3.35f);
			System.out.println("Its landscape form");

			landscapeImage = 0;
		}
		// Drawn into a new ARGB_8888 bitmap of the same size, so source itself is not changed.
		bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
		c = new Canvas(bmp);
		c.drawBitmap(source, 0, 0, paint);

		watermark = BitmapFactory.decodeResource(resources,
				R.drawable.watermark);

		// The mark is scaled to 5% of the image height: h 1000 with a 200 px mark gives scale
		// 0.25, so it is drawn 50 px tall, its top at 873.1 in the portrait case.
		scale = (float) ((double) h * 0.05 / (double) watermark.getHeight());

		matrix = new Matrix();
		matrix.postScale(scale, scale);
		r = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
		// mapRect yields the scaled size. The translate then puts the mark's bottom edge on
		// watermarkBottom, 10 px from the left.
		matrix.mapRect(r);
		matrix.postTranslate(10, watermarkBottom - r.height());
		c.drawBitmap(watermark, matrix, paint);
		// The mark is decoded afresh on each call and recycled right after it is drawn.
		watermark.recycle();

		return bmp;
	}

	private void setCurrentEdit(StickerView stickerView) {
		
		
		
		
		// Only one sticker is in edit mode at a time: the previous one is switched off before the
		// new one is switched on.
		if (mCurrentView != null) {
			mCurrentView.setInEdit(false);
		}
		mCurrentView = stickerView;
		mCurrentView.setInEdit(true);
		
	
	}

	private final void focusOnView(final HorizontalScrollView scroll) {
        // Posting defers the timer until the scroll view has been laid out. Each tick scrolls to
        // the elapsed milliseconds: with 700 ms left, x is 1000 - 700 = 300, so the strip moves at
        // most 1000 px over one second.
        scroll.post(new Runnable() {
            @Override
            public void run() {
                new CountDownTimer(totalScrollTime, scrollPeriod) {

					@Override
					public void onFinish() {
						
					}

					@Override
					public void onTick(long millisUntilFinished) {
						scroll.scrollTo((int) (totalScrollTime - millisUntilFinished), 0);
						
					}
				}.start();
            }
        });
    }

	public void stickerButtonClick()
	{
		 // Each call appends seven folder thumbnails to folder_layout without clearing it first,
		 // so calling twice shows them twice.
		 LinearLayout folder_layout = findViewById(R.id.folder_layout);
			
		
		
			HorizontalScrollView scroll_me = findViewById(R.id.scroll_me);
			focusOnView(scroll_me);
		  
		  

		  
		  // Folder index i picks the case below: 0 hats, 1 heart patterns, 2 hearts, 3 insects, 4
		  // messages, 5 roses, 6 bows.
		  Integer[] folder ={
				  R.drawable.hats1,
		  R.drawable.heart_patern3,R.drawable.heart1,R.drawable.insects5,
		  R.drawable.msg1,
		  R.drawable.rose1,R.drawable.bow1};
		for (int i = 0; i < folder.length; i++)
		{
			ImageView iv = new ImageView(this);
			
			iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			iv.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), folder[i]), 100,100, true));
			iv.setBackground(getResources().getDrawable(R.drawable.colorframe));
			folder_layout.addView(iv);
			final int finalI = i;
			iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Each case empties sticker_scroll, inflates that category's layout into it
					// and only then calls the builder, because the builder finds its target row by
					// id among the views now on screen.
					switch (finalI) {
							
					case 0:
						sticker_scroll.setVisibility(View.VISIBLE);
						sticker_scroll.removeAllViews();
						hatsLayout = (LinearLayout) inflater.inflate(R.layout.hats_layout, sticker_scroll, false);
						sticker_scroll.addView(hatsLayout);
						hatschange();
						break;
					case 1:
						sticker_scroll.setVisibility(View.VISIBLE);
						sticker_scroll.removeAllViews();
						heartsPattern = (LinearLayout) inflater.inflate(R.layout.heart_patern, sticker_scroll, false);
						sticker_scroll.addView(heartsPattern);
						heart_paternchange();
						break;
					case 2:
						sticker_scroll.setVisibility(View.VISIBLE);
						sticker_scroll.removeAllViews();
						heartLayout = (LinearLayout) inflater.inflate(R.layout.heart, sticker_scroll, false);
						sticker_scroll.addView(heartLayout);
						heartchange();
						break;
					case 3:
						sticker_scroll.setVisibility(View.VISIBLE);
						sticker_scroll.removeAllViews();
						insectLayout = (LinearLayout) inflater.inflate(R.layout.insects, sticker_scroll, false);
						sticker_scroll.addView(insectLayout);
						insectchange();
						break;
					case 4:
						sticker_scroll.setVisibility(View.VISIBLE);
						sticker_scroll.removeAllViews();
						msgLayout = (LinearLayout) inflater.inflate(R.layout.message, sticker_scroll, false);
						sticker_scroll.addView(msgLayout);
						msgchange();
						break;
					case 5:
						sticker_scroll.setVisibility(View.VISIBLE);
						sticker_scroll.removeAllViews();
						roseLayout = (LinearLayout) inflater.inflate(R.layout.rose, sticker_scroll, false);
						sticker_scroll.addView(roseLayout);
						rosechange();
						break;
					case 6:
						sticker_scroll.setVisibility(View.VISIBLE);
						sticker_scroll.removeAllViews();
						bowLayout = (LinearLayout) inflater.inflate(R.layout.bow, sticker_scroll, false);
						sticker_scroll.addView(bowLayout);
						bowchange();
						break;
						 
					  default:
						break;
					}
				}
			});
		}
	}

	/**
	 * Thumbnails here are 100x100. Every click hides stickerclose before placing its sticker.
	 */
	public void hatschange() {
		sticker_set  = true;
		LinearLayout sticker_layout = findViewById(R.id.sticker_layout);
		
		for (int i = 0; i < hatsimages.length; i++)
		{

			// Each resource is decoded at full size and then scaled to a 100x100 thumbnail.
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.CENTER);
			iv.setImageBitmap(Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), hatsimages[i]),
					100, 100, true));
			iv.setBackground(getResources().getDrawable(R.drawable.colorframe));
			sticker_layout.addView(iv);
			final int finalI = i;
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					stickerclose.setVisibility(View.GONE);
					addStickerView(hatsimages[finalI]);
					buttonbar.setVisibility(View.VISIBLE);
					sticker_data.setVisibility(View.GONE);
					sticker_scroll.setVisibility(View.GONE);

				}
			});
		}

	}


    public void heartchange() {
        // Fills the row with id heart_pattern_layout from heartArray; that id must be present in
        // the layout inflated for case 2, or addView throws.
        sticker_set = true;
        LinearLayout heart_pattern_layout = findViewById(R.id.heart_pattern_layout);
        for (int i = 0; i < heartArray.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), heartArray[i]), 100, 100, true));
            imageView.setBackground(getResources().getDrawable(R.drawable.colorframe));
            heart_pattern_layout.addView(imageView);
            int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stickerclose.setVisibility(View.GONE);
                    addStickerView(heartArray[finalI]);
                    buttonbar.setVisibility(View.VISIBLE);
                    sticker_data.setVisibility(View.GONE);
                    sticker_scroll.setVisibility(View.GONE);
                }
            });
        }
    }

    public void heart_paternchange() {
        // Fills the row with id heart_layout from heart_paternArray; that id must be present in
        // the layout inflated for case 1.
        sticker_set = true;
        LinearLayout heart_layout = findViewById(R.id.heart_layout);
        for (int i = 0; i < heart_paternArray.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), heart_paternArray[i]), 100, 100, true));
            imageView.setBackground(getResources().getDrawable(R.drawable.colorframe));
            heart_layout.addView(imageView);
            int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stickerclose.setVisibility(View.GONE);
                    addStickerView(heart_paternArray[finalI]);
                    buttonbar.setVisibility(View.VISIBLE);
                    sticker_data.setVisibility(View.GONE);
                    sticker_scroll.setVisibility(View.GONE);
                }
            });
        }
    }

/*
 * Fills the sticker panels (insects, messages and roses) with thumbnails and wires each
 * thumbnail to add a sticker to the image.
 */

    public void insectchange() {
        sticker_set = true;
        LinearLayout insects = findViewById(R.id.insect_layout);
        for (int i = 0; i < insectsArray.length; i++) {
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), insectsArray[i]), 100, 100, true));
            view.setBackground(getResources().getDrawable(R.drawable.colorframe));
            // The thumbnail is added before its listener is set; the click places the sticker and
            // closes the sticker panels.
            insects.addView(view);

            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stickerclose.setVisibility(View.GONE);
                    addStickerView(insectsArray[finalI]);
                    buttonbar.setVisibility(View.VISIBLE);
                    sticker_data.setVisibility(View.GONE);
                    sticker_scroll.setVisibility(View.GONE);
                }
            });
        }
    }

    public void msgchange() {
        // Unlike the other builders this loop sits in a try, so a failed decode stops the row at
        // that thumbnail while the thumbnails already added remain.
        sticker_set = true;
        LinearLayout msg = findViewById(R.id.msg_layout);
        try {
            for (int i = 0; i < msgArray.length; i++) {
                ImageView view = new ImageView(this);
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                view.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), msgArray[i]), 100, 100, true));
                view.setBackground(getResources().getDrawable(R.drawable.colorframe));
                msg.addView(view);

                System.gc();

                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stickerclose.setVisibility(View.GONE);

                        addStickerView(msgArray[finalI]);
                        buttonbar.setVisibility(View.VISIBLE);
                        sticker_data.setVisibility(View.GONE);
                        sticker_scroll.setVisibility(View.GONE);
                        System.gc();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void rosechange() {
        // Fills the row with id rose_layout from roseArray, with the same click steps as the other
        // rows.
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
                    addStickerView(roseArray[finalI]);
                    buttonbar.setVisibility(View.VISIBLE);
                    sticker_data.setVisibility(View.GONE);
                    sticker_scroll.setVisibility(View.GONE);
                }
            });
        }
    }


    public void bowchange() {
        // Fills the row with id bow_layout from bowArray, with the same click steps as the other
        // rows.
        sticker_set = true;
        LinearLayout bow_layout = findViewById(R.id.bow_layout);

        for(int i=0;i<bowArray.length;i++){
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),  bowArray[i]), 100, 100,true));
            imageView.setBackground(getResources().getDrawable( R.drawable.colorframe ));
            bow_layout.addView(imageView);
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only bow taps hide the close button; nose taps leave it as it is.
                    stickerclose.setVisibility(View.GONE);
                    addStickerView(bowArray[finalI]);
                    buttonbar.setVisibility(View.VISIBLE);
                    sticker_data.setVisibility(View.GONE);
                    sticker_scroll.setVisibility(View.GONE);
                }
            });
        }
    }

    public void noseSticker() {
        // Thumbnails here use CENTER scaling, like the face rows, while most sticker rows use
        // CENTER_INSIDE. No folder case in stickerButtonClick calls this builder.
        sticker_set = true;
        LinearLayout nose_sticker_layout = findViewById(R.id.nose_sticker_layout);

        for(int j=0;j<nose_sticker.length;j++){


            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                    nose_sticker[j]), 100, 100, true));
            imageView.setBackground(getResources().getDrawable( R.drawable.colorframe ));

            nose_sticker_layout.addView(imageView);
            final int finalI = j;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    addStickerView(nose_sticker[finalI]);
                    buttonbar.setVisibility(View.VISIBLE);
                    sticker_data.setVisibility(View.GONE);
                    sticker_scroll.setVisibility(View.GONE);
                }
            });
        }
    }

    public void onBackPressed() {

            // The superclass is not called, so Back does not close the screen by itself: Yes
            // finishes, No only closes the dialog. The isFinishing check skips the dialog when the
            // activity is already closing.
            if (!isFinishing()) {

                AlertDialog.Builder builder = new AlertDialog.Builder(Edit_Image.this, R.style.AppTheme_CustomDialog);
                builder.setTitle("Exit");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Do you really want to exit?");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", (dialog, id) -> finish());
                builder.setNegativeButton("No", (dialog, id) -> dialog.cancel());
                AlertDialog alert = builder.create();
                alert.show();
            }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void addFontStyle() {
        // The strip is emptied first so repeated taps on the style button do not stack copies of
        // the fonts.
        LinearLayout linearLayout = findViewById(R.id.fontStyles);
        if (linearLayout.getParent() != null)
            linearLayout.removeAllViews();

        final String[] fonts = {"AdineKirnberg.ttf", "Brewsky.ttf", "Cheri.ttf", "Ruthie.ttf", "FerroRosso.ttf", "FunBear.ttf",
                "Gabriola.ttf", "Hursheys.ttf", "Insanibc.ttf", "Justus-Bold.ttf", "KoolBean.ttf", "LeagueGothic.otf",
                "LucidaCalligraphy-Italic.ttf", "mexcellent 3d.ttf", "Mouser.ttf", "Neon.ttf", "Oranienbaum.ttf",
                "Outwrite.ttf", "walshes.ttf", "Zabars.ttf", "Water Park.ttf"};

        for (int i = 0; i < fonts.length; i++) {

            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.colorframe);
            imageView.setImageResource(fontimages[i]);

            linearLayout.addView(imageView);
            // applying the chosen font to the text box on click
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The typeface is loaded from assets on each tap; the file named at that index
                    // must exist in assets, or createFromAsset throws.
                    typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                    textbox.setTypeface(typeface);


                }
            });

        }
    }

    private float getImageOrientation(String imagePath) {
        // Only the three plain rotations are mapped. Normal, mirrored or transposed tags, and a
        // file that cannot be read, all give 0.
        int rotate = 0;
        try {

            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;

                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Fits the image into a 500-unit box on its longer side, keeping the ratio. For 4000x3000 the
     * ratio is 1.333, giving 500x375 and setting landscapeImage to 1. For 3000x4000 the ratio is
     * 0.75, giving 375x500 and setting portraitImage to 1. A square image takes the else branch and
     * comes out 500x500. Neither flag is reset here.
     */
    private void getAspectRatio(String imagePath) {
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;

        // Bounds only: no pixels are decoded; outWidth and outHeight are filled.
        BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);
        float imageHeight = bmpFactoryOptions.outHeight;
        float imageWidth = bmpFactoryOptions.outWidth;
        float aspectRatioImage = imageWidth / imageHeight;
        if (aspectRatioImage > 1) {
            float RatioD = imageWidth / imageHeight;
            imageHeight = 500 / RatioD;
            imageWidth = 500;
            landscapeImage = 1;
        } else {
            float RatioD = imageWidth / imageHeight;
            imageWidth = RatioD * 500;
            imageHeight = 500;
            portraitImage = 1;
        }

        imagwidth = (int) imageWidth;
        imageheight = (int) imageHeight;

    }

    private Bitmap getResizedOriginalBitmap(String imagePath) {
        Bitmap bmp = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the size; bmp stays null after it.
            options.inJustDecodeBounds = true;
            FileInputStream in = new FileInputStream(imagePath);
            bmp = BitmapFactory.decodeStream(in, null, options);
            in.close();
            int height = options.outHeight;
            int width = options.outWidth;
            int imgWidth = imagwidth;
            int imgHeight = imageheight;
            int inSampleSize = 1;
            // Halves until one more halving would not stay above the target width. For 4000x3000
            // and a 500 target: 2000 > 500 gives sample 2, 1000 > 500 gives 4, 500 is not greater,
            // so decoding runs at sample 4, near 1000x750.
            while (width / 2 > imgWidth) {
                width /= 2;
                height /= 2;
                inSampleSize *= 2;
            }

            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inSampleSize = inSampleSize;
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            in = new FileInputStream(imagePath);
            bmp = BitmapFactory.decodeStream(in, null, options);
            in.close();
            // The matrix scales from the sampled size to the target, 500/1000 and 375/750, both
            // 0.5, then rotates by the EXIF angle, so a photo tagged 90 degrees ends at 375x500.
            Matrix m = new Matrix();
            m.postScale((float) imgWidth / width, (float) imgHeight / height);
            m.postRotate(orientation);
            // The result is also stored in the static original field before being returned.
            original = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
            return original;

        } catch (IOException e) {
        }
        // An IOException from either pass ends here with null, and onCreate then fails at
        // resizeimage.copy.
        return null;
    }

    void openDialog(boolean supportsAlpha) {
        // The dialog starts from the color field. OK sets the text box colour; cancel only shows a
        // toast.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Toast.makeText(getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int colorr) {
                Toast.makeText(getApplicationContext(), "ok", Toast.LENGTH_SHORT).show();
                textbox.setTextColor(colorr);

            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public long checkMemory() {
        // check for available internal memory
        StatFs internalStatFs = new StatFs(Environment.getDataDirectory().getPath());

        // Block size and available blocks are read into long variables before multiplying, so
        // 1,000,000 blocks of 4096 bytes give 4,096,000,000 without int overflow.
        long internalAvailSize = 0;
        long internalBlockSize = internalStatFs.getBlockSize();
        long internalAvailableBlocks = internalStatFs.getAvailableBlocks();
        internalAvailSize = internalAvailableBlocks * internalBlockSize;

        System.out.println(Formatter.formatFileSize(this, internalAvailSize) + " MEMORY-AVAILABLE" + internalAvailSize);

        return internalAvailSize;
    }

    public void launchanimalseekbar() {
        // Hides the sticker strip and shows the animal alpha bar only while imageViews1 is
        // enabled, hiding the other two bars.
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
    }

    public void launcholdfaceseekbar() {
        // Same for the old-face bar, gated on imageViews2.
        sticker_scroll.setVisibility(View.GONE);

        if (imageViews2.isEnabled()) {
            alphaSeekBar2.setVisibility(View.VISIBLE);
            if (alphaSeekBar.getVisibility() == View.VISIBLE) {
                alphaSeekBar.setVisibility(View.GONE);

            }
            if (alphaSeekBar3.getVisibility() == View.VISIBLE) {
                alphaSeekBar3.setVisibility(View.GONE);

            }
        }
    }

    public void launchghostseekbar() {
        // Same for the ghost bar, gated on imageViews3.
        sticker_scroll.setVisibility(View.GONE);

        if (imageViews3.isEnabled()) {
            alphaSeekBar3.setVisibility(View.VISIBLE);
            if (alphaSeekBar.getVisibility() == View.VISIBLE) {
                alphaSeekBar.setVisibility(View.GONE);

            }
            if (alphaSeekBar2.getVisibility() == View.VISIBLE) {
                alphaSeekBar2.setVisibility(View.GONE);

            }
        }
    }

    public void loadStickers() {
        try {
            // Looks up the AppXML record with refCode 201, reading only jsonFile and
            // jsonChangeTag. When checkJsonChangeTag returns true the JSON saved under stickers is
            // parsed; otherwise the file is downloaded, saved with the new tag and parsed. A query
            // or download error leaves the grid empty.
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", 201);
            query.getFirstInBackground((object, e) -> {
                if (e == null) {

                    try {
                        // String.valueOf turns a missing tag into the text null, which is then
                        // compared and saved like any other tag.
                        jsonchangetagsticker = String.valueOf(object.get("jsonChangeTag"));
                        System.out.println("jsonnnchangetag sticker " + jsonchangetagsticker);
                        boolean result = saveJson.checkJsonChangeTag("stickers", jsonchangetagsticker, Edit_Image.this);
                        if (result) {
                            System.out.println("Jsonnn sticker from memory");
                            JSONObject savedJsonObj = saveJson.getJsonFromInternalStorage("stickers", Edit_Image.this);
                            makeJsonObjectRequestStickers(savedJsonObj);
                        } else {
                            System.out.println("Jsonnn sticker from server");
                            ParseFile fileObject = (ParseFile) object.get("jsonFile");
                            urlJsonObj = fileObject.getUrl();
                            // The saved copy is written before parsing, so the next launch with
                            // the same tag reads it from storage.
                            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, urlJsonObj,
                                    null, response -> {
                                saveJson.saveJsonToInternalStorage("stickers", jsonchangetagsticker, response, Edit_Image.this);
                                makeJsonObjectRequestStickers(response);
                            }, error -> {
                            });
                            MyApplication.getInstance().addToRequestQueue(req);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            });

        } catch (Exception e3) {
            e3.printStackTrace();
        }

    }

    private void makeJsonObjectRequestStickers(JSONObject jsonObject) {
        // Runs from the Parse callback or from a Volley response; runOnUiThread at the end lets
        // the adapter be set on the main thread in either case.
        String imageUrl;
        try {
            // image base url, with the old host swapped for the current one
            imageUrl = jsonObject.getString("imageUrl").replace("old-cdn.example", "new-cdn.example");
            JSONArray jsonPairs = jsonObject.getJSONArray("categories");
            // Items are appended to stickerGridDataCategory without clearing it. Absent keys leave
            // fields unset; a missing imageUrl or categories key throws before any item is added,
            // and a bad entry stops the loop and skips the adapter.
            for (int i = 0; i < jsonPairs.length(); i++) {
                StickerCategoryPojo item = new StickerCategoryPojo();
                JSONObject jsonOb = jsonPairs.getJSONObject(i);
                if (jsonOb.has("name")) {
                    item.setName(jsonOb.getString("name"));
                }
                if (jsonOb.has("version")) {
                    item.setVersion(jsonOb.getString("version"));
                }
                if (jsonOb.has("image")) {
                    String imgUrl = jsonOb.getString("image");
                    // getting url path of images
                    item.setImage(imageUrl + imgUrl);
                }
                if (jsonOb.has("packageId")) {
                    item.setPackageId(jsonOb.getString("packageId"));
                }
                if (jsonOb.has("id")) {
                    item.setId(jsonOb.getString("id"));

                }

                stickerGridDataCategory.add(item);

            }

            // An empty list leaves the category grid without an adapter.
            runOnUiThread(() -> {
                if (stickerGridDataCategory.size() != 0) {
                    settingAdapterCategory(stickerGridDataCategory);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void settingAdapterCategory(ArrayList<StickerCategoryPojo> result) {
        // The adapter is given the same list object the field holds, so later changes to that list
        // show after the next notifyDataSetChanged.
        this.stickerGridDataCategory = result;
        StickerGridViewAdapterCategory adapter = new StickerGridViewAdapterCategory(Edit_Image.this, R.layout.category_sticker_layout, stickerGridDataCategory);
        adapter.setGridData(stickerGridDataCategory);
        stickerGridViewCategory.setAdapter(adapter);
    }

    public void LoadSubCategorySticker(int refcode) {

        try {

            // Fetches the item list of one sticker category by its refCode, using the same AppXML
            // lookup as loadStickers but without the saved-copy check.
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", refcode);
            query.getFirstInBackground((object, e) -> {
                if (e == null) {

                    try {

                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changeTag:" + object.get("jsonChangeTag"));
                        try {
                            // A record without a readable jsonFile falls through with urlJsonObj
                            // unchanged.
                            ParseFile fileObject = (ParseFile) object.get("jsonFile");
                            urlJsonObj = fileObject.getUrl();
                        } catch (Exception ignored) {

                        }
                        System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
                        // Offline, the request is not made and the item grid stays empty.
                        if (mMyUtils.hasInternet(Edit_Image.this)) {
                            makeJsonObjectRequestSubSticker(urlJsonObj);
                        }
                    } catch (IllegalStateException e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    private void makeJsonObjectRequestSubSticker(String urlJsonObj) {
        // Relies on subbannerGridData having been set to a fresh list by the category click before
        // this request; items are appended to it in response order.
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, urlJsonObj,
                null, response -> {
            try {
                String imageUrl = response.getString("imageUrl");
                String appUrl = response.getString("stickers");
                System.out.println("ICONURLLLL" + imageUrl);
                System.out.println("APPURLLLL" + appUrl);
                JSONArray jsonPairs = response.getJSONArray("stickers");
                for (int i1 = 0; i1 < jsonPairs.length(); i1++) {
                    SubBannerPojo item = new SubBannerPojo();
                    JSONObject jsonOb = jsonPairs.getJSONObject(i1);
                    if (jsonOb.has("name")) {
                        item.setName(jsonOb.getString("name"));
                    }
                    if (jsonOb.has("changeTag")) {
                        item.setChangeTag(jsonOb.getString("changeTag"));
                    }
                    if (jsonOb.has("image")) {
                        String imgUrl = jsonOb.getString("image");
                        // getting url path of images
                        item.setImage(imageUrl + imgUrl);
                    }
                    if (jsonOb.has("productId")) {
                        item.setProductId(jsonOb.getString("productId"));
                    }
                    subbannerGridData.add(item);
                    System.out.println("LISTTTTAPPSETTING" + subbannerGridData);
                }


                runOnUiThread(() -> settingAdapterSubSticker(subbannerGridData));

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }, error -> Log.d("ERROR", error.toString()));
        MyApplication.getInstance().addToRequestQueue(req);
    }

    public void settingAdapterSubSticker(ArrayList<SubBannerPojo> result) {
        // Sets the item grid's adapter on the main thread with the filled list.
        this.subbannerGridData = result;
        SubcatgStickerGridViewAdapter subadapter = new SubcatgStickerGridViewAdapter(Edit_Image.this, R.layout.sub_banner_row_layout, subbannerGridData);
        subadapter.setGridData(subbannerGridData);
        stickerGridView.setAdapter(subadapter);
    }


    public void loadOverlays() {
        try {
            // Same flow as loadStickers for overlays, with refCode 270 and the storage name
            // overlays, and the branch order reversed.
            ParseQuery<ParseObject> master = ParseQuery.getQuery("AppXML");
            master.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            master.whereEqualTo("refCode", 270);
            master.getFirstInBackground((object, e1) -> {
                if (e1 == null) {
                    try {
                        jsonchangetagoverlay = String.valueOf(object.get("jsonChangeTag"));
                        System.out.println("jsonnnchangetag overlay "+ jsonchangetagoverlay);
                        boolean compare = saveJson.checkJsonChangeTag("overlays",jsonchangetagoverlay,Edit_Image.this);
                        // When checkJsonChangeTag returns false the file is downloaded and saved
                        // with the new tag; otherwise the copy saved under overlays is parsed.
                        if (!compare) {
                            System.out.println("Jsonnn overlay from server");
                            urlJsonObj1 = ((ParseFile) object.get("jsonFile")).getUrl();

                                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                                        urlJsonObj1, null, response -> {
                                    saveJson.saveJsonToInternalStorage("overlays", jsonchangetagoverlay, response, Edit_Image.this);
                                    makeJsonObjectRequestOverlays(response);
                                }, error -> {
                                });
                                MyApplication.getInstance().addToRequestQueue(jsonObjReq);

                        } else {
                            System.out.println("Jsonnn overlay from memory");
                            JSONObject jsonFile = saveJson.getJsonFromInternalStorage("overlays", Edit_Image.this);
                            makeJsonObjectRequestOverlays(jsonFile);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void makeJsonObjectRequestOverlays(JSONObject response1) {

        try {
            // parsing url for icon
            String iconurl = response1.getString("imageUrl");
            // image urls may still point at the old host
            iconurl = iconurl.replace("old-host.example","new-host.example");

            /////////parsing array data for overlay categories
            JSONArray appsarray = response1.getJSONArray("categories");

            // Items are appended to overlayGridDataCategory without clearing it; absent keys leave
            // fields unset, and a missing top-level key throws before the loop.
            for (int y = 0; y < appsarray.length(); y++) {
                OverlayCategoryPojo overlaycatgpojo = new OverlayCategoryPojo();
                JSONObject mainjsonobj1 = appsarray.getJSONObject(y);

                if (mainjsonobj1.has("name")) {
                    overlaycatgpojo.setName(mainjsonobj1.getString("name"));
                }

                if (mainjsonobj1.has("version")) {
                    overlaycatgpojo.setVersion(mainjsonobj1.getString("version"));
                }
                if (mainjsonobj1.has("packageId")) {
                    overlaycatgpojo.setPackageId(mainjsonobj1.getString("packageId"));
                }
                if (mainjsonobj1.has("id")) {
                    overlaycatgpojo.setId(mainjsonobj1.getString("id"));
                }
                if (mainjsonobj1.has("image")) {
                    overlaycatgpojo.setImage(iconurl + mainjsonobj1.getString("image"));
                }
                overlayGridDataCategory.add(overlaycatgpojo);
                System.out.println("LISTTTTAPPSETTING" + overlayGridDataCategory);
            }
            // An empty list leaves the overlay category grid without an adapter.
            runOnUiThread(() -> {
                if (overlayGridDataCategory.size() != 0) {
                    settingoverlayAdapterCategory(overlayGridDataCategory);
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public void settingoverlayAdapterCategory(ArrayList<OverlayCategoryPojo> overlayGridDataCategory) {


        // The field and the adapter share the passed list object.
        this.overlayGridDataCategory = overlayGridDataCategory;


        OverlayGridViewAdapterCategory overlayGridViewAdapterCategory = new OverlayGridViewAdapterCategory(this, R.layout.category_overlay_layout, this.overlayGridDataCategory);
        overlayGridViewAdapterCategory.setGridData(this.overlayGridDataCategory);
        overlayGridViewCategory.setAdapter(overlayGridViewAdapterCategory);

    }

    public void LoadSubCategoryOverlay(int subcatgOverlayID) {
        try {
            // Fetches the item list of one overlay category by its refCode, like
            // LoadSubCategorySticker.
            ParseQuery<ParseObject> master = ParseQuery.getQuery("AppXML");
            master.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));

            master.whereEqualTo("refCode", subcatgOverlayID);

            master.getFirstInBackground((object, e1) -> {
                if (e1 == null) {

                    try {
                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changeTag:" + object.get("jsonChangeTag"));
                        try {
                            urlJsonObj1 = ((ParseFile) object.get("jsonFile")).getUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        System.out.println("PARSEOBJECTURLLL"+urlJsonObj1);
                        // Inside the lambda, this still refers to the activity, since lambdas do
                        // not have a this of their own.
                        if (mMyUtils.hasInternet(this))
                            makeJsonObjectRequestSubOverlay(urlJsonObj1);

                    } catch (IllegalStateException exception) {
                        exception.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void makeJsonObjectRequestSubOverlay(String urlJsonObj) {

        // Relies on subbanneroverlayGridData having been set to a fresh list by the overlay
        // category click; items are appended to it in response order.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                urlJsonObj, null,
                response -> {
                    Log.d("EDITIMAGETAG", response.toString());

                    try {
                        String iconurl = response.getString("imageUrl");
                        String jsonurl = response.getString("overlays");
                        System.out.println("ICONURLLLL" + iconurl);
                        System.out.println("APPURLLLL" + jsonurl);


                        JSONArray appsarray = response.getJSONArray("overlays");

                        for(int y=0;y<appsarray.length();y++){
                            SubBannerOverlaypojo overlaysubcatgpojo = new SubBannerOverlaypojo();
                            JSONObject mainjsonobj = appsarray.getJSONObject(y);

                            if(mainjsonobj.has("name")) {
                                overlaysubcatgpojo.setName(mainjsonobj.getString("name"));
                            }

                            if(mainjsonobj.has("changeTag")) {
                                overlaysubcatgpojo.setChangeTag(mainjsonobj.getString("changeTag"));
                            }

                            if(mainjsonobj.has("image")) {
                                overlaysubcatgpojo.setImage(iconurl + mainjsonobj.getString("image"));
                            }
                            if(mainjsonobj.has("productId")) {
                                overlaysubcatgpojo.setProductId(mainjsonobj.getString("productId"));

                            }
                            subbanneroverlayGridData.add(overlaysubcatgpojo);
                            System.out.println("LISTTTTAPPSETTING"+subbanneroverlayGridData);
                        }
                        runOnUiThread(() -> settingAdapterSubOverlay(subbanneroverlayGridData));

                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> Log.d("EDITIMAGETAG", error.toString()));

        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    public void settingAdapterSubOverlay(ArrayList<SubBannerOverlaypojo> subbanneroverlayGridData) {
        // Sets the overlay item grid's adapter on the main thread.
        this.subbanneroverlayGridData = subbanneroverlayGridData;


        SubcatgOverlayGridViewAdapter subcatgOverlayGridViewAdapter = new SubcatgOverlayGridViewAdapter(this, R.layout.sub_overlay_row_layout, this.subbanneroverlayGridData);
        subcatgOverlayGridViewAdapter.setGridData(this.subbanneroverlayGridData);

        overlayGridView.setAdapter(subcatgOverlayGridViewAdapter);

    }

    /**
     * Grid adapter for one overlay category's items: each cell shows a thumbnail through Picasso,
     * and a tap loads the full image into a SubcatgOverlayTarget built with this adapter.
     */
    public class SubcatgOverlayGridViewAdapter extends ArrayAdapter<SubBannerOverlaypojo> {
        final Edit_Image editImage = Edit_Image.this;
        // Picasso holds a target only weakly, so the adapter keeps the last one alive.
        private SubcatgOverlayTarget target;
        private Context context;
        private int layoutResourceId;
        private ArrayList<SubBannerOverlaypojo> appGridData;

        SubcatgOverlayGridViewAdapter(Context context, int layoutResourceId, ArrayList<SubBannerOverlaypojo> appGridData) {
            super(context, layoutResourceId, appGridData);
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.appGridData = appGridData;
        }

        void setGridData(ArrayList<SubBannerOverlaypojo> appGridData) {
            this.appGridData = appGridData;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder;

            // Rows are inflated once and then reused; the ViewHolder tag saves a findViewById on
            // each reuse.
            if (row == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new ViewHolder();
                holder.overlay_image = row.findViewById(R.id.overlay_image);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            final SubBannerOverlaypojo item = appGridData.get(position);

            Picasso.get().load(item.getImage())
                    .placeholder(R.drawable.progspin)
                    .into(holder.overlay_image);

            // The listener is set again on every bind, so a reused row always loads the item at
            // its current position.
            holder.overlay_image.setOnClickListener(view -> Picasso.get().load(appGridData.get(position).getImage())
                    .into(target = new SubcatgOverlayTarget(this)));

            return row;
        }

        class ViewHolder {
            ImageView overlay_image;
        }
    }

    /**
     * Grid adapter for overlay categories: icon and name per cell, and a tap switches to that
     * category's item grid.
     */
    public class OverlayGridViewAdapterCategory extends ArrayAdapter<OverlayCategoryPojo> {
        private Context context;
        private int layoutResourceId;
        private ArrayList<OverlayCategoryPojo> appGridData;

        OverlayGridViewAdapterCategory(Context context, int layoutResourceId, ArrayList<OverlayCategoryPojo> appGridData) {
            super(context, layoutResourceId, appGridData);
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.appGridData = appGridData;
        }

        void setGridData(ArrayList<OverlayCategoryPojo> appGridData) {
            this.appGridData = appGridData;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder;

            if (row == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new ViewHolder();
                holder.appIcon = row.findViewById(R.id.overlay_image);
                holder.overlay_image_text = row.findViewById(R.id.overlay_image_text);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            final OverlayCategoryPojo item = appGridData.get(position);

            Picasso.get().load(item.getImage())
                    .placeholder(R.drawable.progspin)
                    .into(holder.appIcon);

            holder.overlay_image_text.setText(item.getName());


            // The category id must be a decimal integer string, because Integer.parseInt throws
            // otherwise.
            holder.appIcon.setOnClickListener(view -> {
                String refCode = item.getId();
                System.out.println("REFFFFFCODEEEE"+refCode);

                refCodee2 = Integer.parseInt(refCode);
                filePath2 = item.getPackageId();
                overlayGridViewCategory.setVisibility(View.GONE);
                iv_overlayhid1.setVisibility(View.GONE);
                overlayGridView.setVisibility(View.VISIBLE);
                iv_overlayHide.setVisibility(View.VISIBLE);
                // A fresh list is set before the load so items from the previous category do not
                // carry over.
                subbanneroverlayGridData = new ArrayList<>();

                LoadSubCategoryOverlay(refCodee2);

            });

            return row;
        }

        class ViewHolder {
            ImageView appIcon;
            TextView overlay_image_text;
        }
    }

    /**
     * Grid adapter for one sticker category's items; a tap loads the full image into a
     * SubcatgStickerTarget built with this adapter.
     */
    public class SubcatgStickerGridViewAdapter extends ArrayAdapter<SubBannerPojo> {
        final Edit_Image editImage = Edit_Image.this;
        // Picasso holds a target only weakly, so the adapter keeps the last one alive.
        private SubcatgStickerTarget target;
        private Context context;
        private int layoutResourceId;
        private ArrayList<SubBannerPojo> appGridData;

        SubcatgStickerGridViewAdapter(Context context, int layoutResourceId, ArrayList<SubBannerPojo> appGridData) {
            super(context, layoutResourceId, appGridData);
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.appGridData = appGridData;
        }

        void setGridData(ArrayList<SubBannerPojo> appGridData) {
            this.appGridData = appGridData;
            notifyDataSetChanged();
        }

        /**
         * Returns the image URLs of all items in grid order.
         */
        ArrayList<String> getItemsUrls() {
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < appGridData.size(); i++) {
                urls.add(appGridData.get(i).getImage());
            }
            return urls;
        }

        /**
         * Returns the names of all items in grid order.
         */
        ArrayList<String> getItemsNames() {
            ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < appGridData.size(); i++) {
                names.add(appGridData.get(i).getName());
            }
            return names;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder;

            if (row == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new ViewHolder();
                holder.sticker_image = row.findViewById(R.id.sticker_image);


                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            final SubBannerPojo item = appGridData.get(position);

            Picasso.get().load(item.getImage())
                    .placeholder(R.drawable.progspin)
                    .into(holder.sticker_image);

            holder.sticker_image.setOnClickListener(view -> Picasso.get().load(appGridData.get(position).getImage())
                    .into(target = new SubcatgStickerTarget(this)));

            return row;
        }

        class ViewHolder {
            ImageView sticker_image;

        }
    }

    /**
     * Grid adapter for sticker categories: icon and name per cell, and a tap switches to that
     * category's item grid.
     */
    public class StickerGridViewAdapterCategory extends ArrayAdapter<StickerCategoryPojo> {
        private Context context;
        private int layoutResourceId;
        private ArrayList<StickerCategoryPojo> appGridData;

        StickerGridViewAdapterCategory(Context context, int layoutResourceId, ArrayList<StickerCategoryPojo> appGridData) {
            super(context, layoutResourceId, appGridData);
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.appGridData = appGridData;
        }

        void setGridData(ArrayList<StickerCategoryPojo> appGridData) {
            this.appGridData = appGridData;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            StickerGridViewAdapterCategory.ViewHolder holder;

            if (row == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new StickerGridViewAdapterCategory.ViewHolder();
                holder.appIcon = row.findViewById(R.id.sticker_image);
                holder.sticker_image_text = row.findViewById(R.id.sticker_image_text);
                row.setTag(holder);
            } else {
                holder = (StickerGridViewAdapterCategory.ViewHolder) row.getTag();
            }

            final StickerCategoryPojo item = appGridData.get(position);

            Picasso.get().load(item.getImage())
                    .placeholder(R.drawable.progspin)
                    .into(holder.appIcon);

            holder.sticker_image_text.setText(item.getName());


            // A tap clears the ad-mode flags, records the category id and package id, and swaps
            // the category grid for the item grid.
            holder.appIcon.setOnClickListener(view -> {

                setadfalse();
                String refCode = item.getId();
                System.out.println("REFFFFFCODEEEE"+refCode);

                refCodee1 = Integer.parseInt(refCode);
                filePath1 = item.getPackageId();
                filenameSticker = filePath1;
                stickerGridViewCategory.setVisibility(View.GONE);
                stickerGridView.setVisibility(View.VISIBLE);
                iv_hide.setVisibility(View.VISIBLE);
                // A fresh list is set before the load so items from the previous category do not
                // carry over.
                subbannerGridData = new ArrayList<>();

                LoadSubCategorySticker(refCodee1);

            });

            return row;
        }

        class ViewHolder {
            ImageView appIcon;
            TextView sticker_image_text;


        }
    }

    /**
     * Shows frames from drawable resources. A tapped frame lands in the StickerView of the face
     * whose button filled the grid, so that face's alpha bar drives it; after the nose button it is
     * added as a sticker bitmap of its own.
     */
    private class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.ViewHolder> {
        private ArrayList<FramesPojo> mFramesPojos;
        // Picasso holds a target only weakly, so the adapter keeps the last one alive.
        private Target target;

        /**
         * Keeps the passed list; setFramesAdapter builds a new one for each face button.
         */
        private FramesAdapter(ArrayList<FramesPojo> 
                                      framesPojos) {

            this.mFramesPojos = framesPojos;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(Edit_Image.this);
            return new ViewHolder(layoutInflater.inflate(R.layout.item_frame, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int i) {
            // Each cell shows the frame's drawable id directly; the click loads the same id again
            // through Picasso.
            FramesPojo fp = mFramesPojos.get(i);
            holder.mImageView.setImageResource(fp.getImage());
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // getAdapterPosition is -1 while the holder has no current position, so taps
                    // in that state are ignored.
                    if (holder.getAdapterPosition() >= 0) {

                        // Picasso loads the drawable id and calls this target back on the main
                        // thread.
                        Picasso.get().load(fp.getImage()).into(target = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                // Routing follows the enabled face view. For the three face kinds
                                // the loaded bitmap is not used and the resource id goes to the
                                // shared sticker; with none enabled the bitmap becomes a new
                                // sticker.
                                if (imageViews1.isEnabled()) {
                                    addStickerViewAnimalFace(fp.getImage());
                                } else if (imageViews2.isEnabled()) {
                                    addStickerViewOldFace(fp.getImage());
                                } else if (imageViews3.isEnabled()) {
                                    addStickerViewGhostFace(fp.getImage());
                                } else {
                                    addStickerViewBitmap(bitmap);
                                }
                                // After placing, the frames list closes and closeframe appears.
                                closeframe.setVisibility(View.VISIBLE);
                                ll_frames.setVisibility(View.GONE);
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                // Concatenating with an empty string shows the word null when the
                                // exception has no message.
                                Toast.makeText(Edit_Image.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });


                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One cell per frame in the list given to the constructor.
            return mFramesPojos.size();
        }

        /**
         * Holds the single image view of an item_frame cell, found once at creation.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImageView;

            public ViewHolder(View itemView) {
                super(itemView);
                mImageView = itemView.findViewById(R.id.iv_frames);
            }
        }
    }
}
