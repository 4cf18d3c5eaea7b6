package com.telrania.faceSwap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrania.faceSwap.model.StickerCategoryPojo;
import com.telrania.faceSwap.model.SubBannerPojo;
import com.telrania.faceSwap.utils.MyApplication;
import com.telrania.faceSwap.utils.MyUtils;
import com.telrania.faceSwap.utils.SaveJson;
import com.parse.GetCallback;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Edit_Image extends Activity {

    public static float orientation;
    int ww, hh;
    static int imagwidth, imageheight;
    static Bitmap original;
    EditText textbox;
    SeekBar alphaSeekBar, alphaSeekBar2, alphaSeekBar3;
    private Matrix matrix = new Matrix();
    ImageView imageViews1, imageViews2, imageViews3;
    int color;
    int[] fontimages;
    LinearLayout sticker_scroll;

    private Typeface typeface;


    /**
     * Back does not call super, so the activity leaves only through the Yes button. The dialog is
     * not cancelable, so it can be closed only by its buttons. The isFinishing check avoids
     * showing a window for an activity already closing.
     */
    public void onBackPressed() {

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

    /**
     * Clearing the row first keeps repeated calls from stacking duplicate font thumbnails.
     * fontimages must hold at least as many entries as fonts, in the same order. Otherwise
     * indexing at i throws.
     */
    private void addFontStyle() {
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
                    // Every case does the same thing: it loads fonts[finalI] from the app assets
                    // and applies it to the text box. A new Typeface is created on each tap.
                    switch (finalI) {
                        case 0:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 1:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 2:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 3:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 4:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 5:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 6:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 7:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 8:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 9:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 10:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 11:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 12:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 13:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 14:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 15:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 16:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 17:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 18:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 19:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                        case 20:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);

                            textbox.setTypeface(typeface);
                            break;
                    }


                }
            });

        }
    }

    /**
     * Converts the EXIF orientation tag into clockwise degrees. A missing tag, flipped or
     * transposed values, and an IOException all give 0. The local orientation hides the static
     * field of the same name.
     */
    private float getImageOrientation(String imagePath) {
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
     * ratio is 1.333, giving 500x375 and setting hh to 1. For 3000x4000 the ratio is 0.75, giving
     * 375x500 and setting ww to 1. A square image takes the else branch and comes out 500x500.
     * Neither flag is reset here.
     */
    private void getAspectRatio(String imagePath) {
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);
        float imageHeight = bmpFactoryOptions.outHeight;
        float imageWidth = bmpFactoryOptions.outWidth;
        float aspectRatioImage = imageWidth / imageHeight;
        if (aspectRatioImage > 1) {
            float RatioD = imageWidth / imageHeight;
            imageHeight = 500 / RatioD;
            imageWidth = 500;
            hh = 1;
        } else {
            float RatioD = imageWidth / imageHeight;
            imageWidth = RatioD * 500;
            imageHeight = 500;
            ww = 1;
        }

        // These statics are the target size read by getResizedOriginalBitmap, so this method has
        // to run before it.
        imagwidth = (int) imageWidth;
        imageheight = (int) imageHeight;

    }

    /**
     * The first pass decodes bounds only. It returns no pixels and just fills outWidth and
     * outHeight. That is why the file is opened a second time for the real decode.
     */
    private Bitmap getResizedOriginalBitmap(String imagePath) {
        Bitmap bmp = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            bmp = BitmapFactory.decodeStream(new FileInputStream(imagePath), null, options);
            int height = options.outHeight;
            int width = options.outWidth;
            int imgWidth = imagwidth;
            int imgHeight = imageheight;
            int inSampleSize = 1;
            // Only the width decides the power-of-two sample size, and height is halved alongside
            // it. For a 4000-wide source and a 500 target: 4000 becomes 2000 (sample 2), then 1000
            // (sample 4). It stops because 1000/2 is not greater than 500. The matrix then scales
            // 500/1000 = 0.5.
            while (width / 2 > imgWidth) {
                width /= 2;
                height /= 2;
                inSampleSize *= 2;
            }

            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inSampleSize = inSampleSize;
            // inScaled false stops density scaling from changing the decoded size. ARGB_8888 keeps
            // full colour with alpha.
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bmp = BitmapFactory.decodeStream(new FileInputStream(imagePath), null, options);
            Matrix m = new Matrix();
            // Scale is applied before rotation, so the target width and height refer to the
            // unrotated image. The angle comes from the static orientation field, not from this
            // file's EXIF.
            m.postScale((float) imgWidth / width, (float) imgHeight / height);
            m.postRotate(orientation);
            // The result is kept in the static original as well as returned. A missing file
            // returns null and leaves original unchanged.
            original = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
            return original;

        } catch (FileNotFoundException e) {
        }
        return null;
    }

    /**
     * The picker opens on the current value of color. Only OK changes the text colour, while
     * cancel just shows a toast.
     */
    void openDialog(boolean supportsAlpha) {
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

        long internalAvailSize = 0;
        long internalBlockSize = internalStatFs.getBlockSize();
        long internalAvailableBlocks = internalStatFs.getAvailableBlocks();
        // Free bytes on the data partition, computed in long. For example, 1,000,000 available
        // blocks of 4096 bytes gives 4,096,000,000.
        internalAvailSize = internalAvailableBlocks * internalBlockSize;

        System.out.println(Formatter.formatFileSize(this, internalAvailSize) + " MEMORY-AVAILABLE" + internalAvailSize);

        return internalAvailSize;
    }

    /**
     * Shows this image's seek bar and hides the other two, so at most one is visible. The sticker
     * strip is hidden even when the image view is disabled and nothing else changes. The next two
     * methods follow the same pattern for the second and third image.
     */
    public void launchanimalseekbar() {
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

    private MyUtils mMyUtils;
    private String urlJsonObj;
    GridView stickerGridViewCategory;
    public ArrayList<StickerCategoryPojo> stickerGridDataCategory;
    public ArrayList<SubBannerPojo> subbannerGridData;
    GridView stickerGridView;
    SaveJson saveJson;
    String jsonchangetagsticker;

    /**
     * Fetches the AppXML row for stickers. If its jsonChangeTag matches the stored one, the cached
     * JSON is used. Otherwise the file is downloaded, cached under the new tag, and then parsed. A
     * Parse error or a failed download leaves the grid unchanged.
     */
    public void loadStickers() {
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", 201);
            query.getFirstInBackground((GetCallback<ParseObject>) (object, e) -> {
                if (e == null) {

                    try {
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
                            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, urlJsonObj,
                                    null, response -> {
                                // The response is saved before it is parsed, so the next launch
                                // with the same tag reads from storage.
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

    /**
     * Each image URL is the base imageUrl plus the relative image path. Fields missing from a
     * category stay unset on the item.
     */
    private void makeJsonObjectRequestStickers(JSONObject jsonObject) {
        String pagetitle;
        try {
            // image base url, with the old host swapped for the current one
            pagetitle = jsonObject.getString("imageUrl").replace("old-cdn.example", "new-cdn.example");
            JSONArray jsonPairs = jsonObject.getJSONArray("categories");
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
                    item.setImage(pagetitle + imgUrl);
                }
                if (jsonOb.has("packageId")) {
                    item.setPackageId(jsonOb.getString("packageId"));
                }
                if (jsonOb.has("id")) {
                    item.setId(jsonOb.getString("id"));

                }

                // Items are appended to the existing list and nothing here clears it. A second
                // call therefore adds the categories again.
                stickerGridDataCategory.add(item);

            }

            // The adapter is replaced on the UI thread whichever thread called this, and only when
            // at least one category exists. A JSONException part way through keeps the items
            // already added but sets no adapter.
            runOnUiThread(() -> {
                if (stickerGridDataCategory.size() != 0) {
                    settingAdapterCategory(stickerGridDataCategory);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The field is replaced by the passed list, and a new adapter is built on every call.
     */
    public void settingAdapterCategory(ArrayList<StickerCategoryPojo> result) {
        this.stickerGridDataCategory = result;
        StickerGridViewAdapterCategory adapter = new StickerGridViewAdapterCategory(Edit_Image.this, R.layout.category_sticker_layout, stickerGridDataCategory);
        adapter.setGridData(stickerGridDataCategory);
        stickerGridViewCategory.setAdapter(adapter);
    }

    /**
     * Unlike the main sticker list, this path has no cache. It requests only when there is a
     * connection.
     */
    public void LoadSubCategorySticker(int refcode) {

        try {

            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", refcode);
            query.getFirstInBackground((GetCallback<ParseObject>) (object, e) -> {
                if (e == null) {

                    try {

                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changeTag:" + object.get("jsonChangeTag"));
                        // If jsonFile is missing or not a file, the exception is swallowed.
                        // urlJsonObj then keeps whatever URL it held before.
                        try {
                            ParseFile fileObject = (ParseFile) object.get("jsonFile");
                            urlJsonObj = fileObject.getUrl();
                        } catch (Exception ignored) {

                        }
                        System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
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

    /**
     * The stickers array is appended to subbannerGridData without clearing it. Unlike the category
     * list, the adapter is set even when the list is empty. Request errors are only logged.
     */
    private void makeJsonObjectRequestSubSticker(String urlJsonObj) {
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, urlJsonObj,
                null, response -> {
            try {
                String pagetopath = response.getString("imageUrl");
                String appUrl = response.getString("stickers");
                System.out.println("ICONURLLLL" + pagetopath);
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
                        item.setImage(pagetopath + imgUrl);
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
        this.subbannerGridData = result;
        SubcatgStickerGridViewAdapter subadapter = new SubcatgStickerGridViewAdapter(Edit_Image.this, R.layout.sub_banner_row_layout, subbannerGridData);
        subadapter.setGridData(subbannerGridData);
        stickerGridView.setAdapter(subadapter);
    }
}
