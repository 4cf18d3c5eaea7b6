package com.telrania.faceSwap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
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
import androidx.recyclerview.widget.RecyclerView;
import com.telrania.faceSwap.AdsClass.AdMobFullAd;
import com.telrania.faceSwap.model.OverlayCategoryPojo;
import com.telrania.faceSwap.model.StickerCategoryPojo;
import com.telrania.faceSwap.model.SubBannerOverlaypojo;
import com.telrania.faceSwap.model.SubBannerPojo;
import com.telrania.faceSwap.utils.MyUtils;
import com.telrania.faceSwap.utils.SaveJson;
import com.telrania.faceSwap.view.BubbleTextView;
import com.telrania.faceSwap.view.StickerView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class Edit_Image extends Activity {


    /**
     * Gesture states for the touch handling. The mode field starts at 0, which is NONE, so no drag
     * or zoom is assumed before the first touch.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Static so other classes can read the edited results without a reference to this activity.
     * The same lifetime and sharing rules apply as for the other static bitmaps.
     */
    public static Bitmap imageEffect_one;
    public static Bitmap filteredImage, blank;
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
    float face_width, calculated_height, face_hieght, calculated_width;
    float width, height;
    int numberOfFaces;
    int refCodee1, refCodee2;
    String filePath1, filePath2, fieName1;
    ImageButton done;
    int color;
    private Typeface typeface, typeface1;
    private StickerView mCurrentView;
    private BubbleTextView mCurrentEditTextView;
    private ArrayList<View> mViews;
    public ArrayList<Bitmap> stickerGridData;
    public ArrayList<Bitmap> overlayGridData;
    public ArrayList<StickerCategoryPojo> stickerGridDataCategory;
    public ArrayList<OverlayCategoryPojo> overlayGridDataCategory;
    GridView stickerGridView, stickerGridViewCategory;
    GridView overlayGridView, overlayGridViewCategory;
    public ArrayList<SubBannerPojo> subbannerGridData;
    public ArrayList<SubBannerOverlaypojo> subbanneroverlayGridData;

    /**
     * Static bitmaps belong to the class, not the screen. They keep their pixels alive after this
     * activity is destroyed and are shared with any later instance until reassigned.
     */
    static Bitmap original, resizeimage;
    protected static Uri outputFileUri;
    public static String imagePath;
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
    /**
     * These boxed Boolean fields start as null, not false. Unboxing one in a condition before it
     * is assigned throws a NullPointerException.
     */
    Boolean animal_face_value;
    Animation ghost_face_anim;
    Boolean ghost_facevalue;
    Animation old_face_anim;
    Boolean old_face_value;
    Animation nose_sticker_anim;
    private String filenameSticker;
    StickerView stickerViewAnimalFace, stickerViewGhostFace, stickerViewOldFace;
    private RelativeLayout animal, ghost, oldface;

    Bitmap frame1shot_save;
    ImageView modified;
    private InterstitialAd mInterstitialAd;
    private AdMobFullAd mAdMobFullAd;
    private LinearLayout ll_frames;
    private RelativeLayout mContentRootView;

    private String urlJsonObj, urlJsonObj1;
    private RecyclerView rv_frames;
    private FramesAdapter mFramesAdapter;
    private LinearLayout image_scroll;
    private ImageView hide_rvFrames;
    LinearLayout face_data_layout;
    static int imageheight, imagwidth;
    SaveJson saveJson;
    /**
     * Both start false, meaning no sticker or text bubble has been placed yet.
     */
    boolean sticker_set = false, bubble_set = false;
    private LinearLayout face_folder_layout;
    int ww, hh;

    /**
     * Android creates activities through a public no-argument constructor, so this must stay
     * public and take no arguments.
     */
    public Edit_Image() {

    }

    /**
     * Thirteen hats, so valid indices are 0 to 12. An index taken from a grid position must stay
     * below the length of its array.
     */
    int[] hatsimages = {
            R.drawable.hats1, R.drawable.hats2, R.drawable.hats3, R.drawable.hats4, R.drawable.hats5, R.drawable.hats6,
            R.drawable.hats7, R.drawable.hats8, R.drawable.hats9, R.drawable.hats10, R.drawable.hats11, R.drawable.hats12, R.drawable.hats13};
    /**
     * Twenty-six patterns, indices 0 to 25.
     */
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
     */
    int[] bowArray = {
            R.drawable.bow1, R.drawable.bow2, R.drawable.bow3, R.drawable.bow4, R.drawable.bow5, R.drawable.bow6, R.drawable.bow7,
            R.drawable.bow8, R.drawable.bow9, R.drawable.bow10, R.drawable.bow11, R.drawable.bow12, R.drawable.bow13,
            R.drawable.bow14, R.drawable.bow15, R.drawable.bow16, R.drawable.bow17, R.drawable.bow18,
    };
    /**
     * Twenty-one font previews, indices 0 to 20.
     */
    int[] fontimages = {
            R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5, R.drawable.f6, R.drawable.f7,
            R.drawable.f8, R.drawable.f9, R.drawable.f10, R.drawable.f11, R.drawable.f12, R.drawable.f13,
            R.drawable.f14, R.drawable.f15, R.drawable.f16, R.drawable.f17, R.drawable.f18, R.drawable.f19, R.drawable.f20, R.drawable.f21};
    /**
     * Position is not the file number: index 1 is mask10 and index 9 is mask2. Any code that picks
     * a mask by index relies on this exact order, so keep it when adding or reordering masks.
     */
    int[] animal_face = {
            R.drawable.mask1, R.drawable.mask10, R.drawable.mask3, R.drawable.mask4, R.drawable.mask5, R.drawable.mask6, R.drawable.mask7,
            R.drawable.mask8, R.drawable.mask9, R.drawable.mask2};
    int[] old_face = {
            R.drawable.oldface1, R.drawable.oldface2, R.drawable.oldface3, R.drawable.oldface4, R.drawable.oldface5, R.drawable.oldface6,
            R.drawable.oldface7, R.drawable.oldface8, R.drawable.oldface9
    };
    int[] ghost_face = {
            R.drawable.ghostface1, R.drawable.ghostface2, R.drawable.ghostface3, R.drawable.ghostface4
            , R.drawable.ghostface5, R.drawable.ghostface6, R.drawable.ghostface7
    };
    /**
     * Thirty-seven nose stickers, indices 0 to 36.
     */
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
    /**
     * A new Matrix is the identity, so the image starts untransformed. savedMatrix holds the state
     * taken at gesture start.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    private int mode;
    private PointF start = new PointF();
    private PointF mid = new PointF();
    /**
     * Starts at 1 rather than 0, so a ratio against it cannot divide by zero before a real finger
     * distance is stored.
     */
    private float oldDist = 1f;
    private float d = 0f;
    private float newRot = 0f;
    /**
     * Stays null until a multi-touch event is recorded. Code that reads it must handle the null
     * case.
     */
    private float[] lastEvent = null;
    float image_width, image_height;

    /**
     * Initialised to false so these boxed flags can be tested before any assignment without a null
     * unboxing.
     */
    Boolean overlayadmode2 = false, stickeradmode2 = false, stickermode = false, overlaymode = false;

    /**
     * Both values are in the same unit: 1000 / 5 gives 200 periods within the total scroll time.
     */
    final int scrollPeriod = 5;
    final long totalScrollTime = 1000L;
}
