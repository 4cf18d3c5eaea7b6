/*
 * Shows a bitmap handed in through the static bitmapInformation on a GPUImage surface and lets the
 * user pick one of 24 colour effects from a horizontal list. It then renders the filtered bitmap
 * and passes it on to FinalActivity in the same static way. onCreate wires the views through
 * initeffects, attaches the adapter, loads the static bitmap and starts with a pass-through
 * filter. Each tap in the list replaces the shared filter field on GPUImage. The done button
 * either shows a full-screen ad first and continues from its dismiss listener, or, without
 * internet, continues at once.
 */
package com.telrania.faceSwap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.faceSwap.AdsClass.AdMobFullAd;
import com.telrania.faceSwap.utils.MyUtils;
import com.google.android.gms.ads.AdView;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class EffectsActivity extends Activity {
    GPUImage mGPUImage;
    ImageView done;
    LinearLayout effectlayout;
    RecyclerView effectrecycler;
    EffectsAdapter effectsAdapter;

    GPUImageFilter filter;


    private AdMobFullAd mAdMobFullAd;

    RelativeLayout rootview;
    private RelativeLayout mRelativeLayout;
    LinearLayout adContainer;


    private int screenWidth, screenHeight;
    private MyUtils mMyUtils;
    AdView adView;
    String shareImageFileName;
    File isfile;
    /**
     * Static so the previous screen can set it before this activity is created; onCreate reads it
     * and onDestroy recycles and clears it.
     */
    private static Bitmap mainbitmap;
    /**
     * Thumbnails for the list; its length, 24, sets the item count, and mEffectName must keep the
     * same length and order, since both are indexed by the same adapter position.
     */
    private int[] filterimages = {R.drawable.btn_noeffect, R.drawable.effect1,
            R.drawable.effect2, R.drawable.effect3, R.drawable.effect4, R.drawable.effect5, R.drawable.effect6, R.drawable.effect7, R.drawable.effect8, R.drawable.effect9,
            R.drawable.effect10, R.drawable.effect11, R.drawable.effect12, R.drawable.effect13, R.drawable.effect14, R.drawable.effect15, R.drawable.effect16, R.drawable.effect17,
            R.drawable.effect18, R.drawable.effect19, R.drawable.effect21, R.drawable.effect22, R.drawable.effect23, R.drawable.effect24};
    /**
     * Holds one entry fewer than filterimages because position 0 ("None") has no entry here; list
     * position p uses index p - 1, so these 23 entries must follow the order of labels 1 to 23.
     */
    GPUImageFilterTools.FilterType[] filtersarray = {
            GPUImageFilterTools.FilterType.ACV_AIMEI,
            GPUImageFilterTools.FilterType.ACV_DANHUANG,
            GPUImageFilterTools.FilterType.ACV_DANLAN,
            GPUImageFilterTools.FilterType.ACV_FUGU,
            GPUImageFilterTools.FilterType.ACV_GAOLENG,
            GPUImageFilterTools.FilterType.ACV_HUAIJIU,
            GPUImageFilterTools.FilterType.ACV_JIAOPIAN,
            GPUImageFilterTools.FilterType.ACV_KEAI,
            GPUImageFilterTools.FilterType.ACV_LOMO,
            GPUImageFilterTools.FilterType.ACV_MORENJIAQIANG,
            GPUImageFilterTools.FilterType.ACV_NUANXIN,
            GPUImageFilterTools.FilterType.ACV_QINGXIN,
            GPUImageFilterTools.FilterType.ACV_RIXI,
            GPUImageFilterTools.FilterType.ACV_WENNUAN,
            GPUImageFilterTools.FilterType.ACV_CURVES01,
            GPUImageFilterTools.FilterType.ACV_CURVES02,
            GPUImageFilterTools.FilterType.ACV_CURVES03,
            GPUImageFilterTools.FilterType.ACV_AQUA,
            GPUImageFilterTools.FilterType.ACV_ARROW,
            GPUImageFilterTools.FilterType.ACV_GREEN,
            GPUImageFilterTools.FilterType.ACV_MIXED,

            GPUImageFilterTools.FilterType.ACV_YELLOW,
            GPUImageFilterTools.FilterType.ACV_ZEEBRA

    };
    String[] mEffectName = {"None", "Aimei", "Danhuang", "Danlan", "Fugu", "Gaoleng", "Huijiu", "Jiaopian", "Keai", "Lomo", "Moren", "NuanXin",
            "Qingxin", "Rixi", "Wennuan", "Curves1", "Curves2", "Curves3", "Aqua", "Arrow", "Green", "Mixed", "Yellow", "Zebra"};
    /**
     * Adapter position of the highlighted label; it starts at 0 so "None" is marked, matching the
     * pass-through filter set in onCreate.
     */
    int selectedPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // permitAll lifts the StrictMode thread checks for the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        mMyUtils = new MyUtils(this);
        // Only shows a notice; the screen still loads without a connection.
        if (!mMyUtils.hasInternet(this)) {
            Toast.makeText(this, "Enable Internet For More Features.", Toast.LENGTH_SHORT).show();
        }

        mAdMobFullAd = new AdMobFullAd(this,
                getString(R.string.full_ad_id));
        mAdMobFullAd.setCancelable(false);
        rootview = findViewById(R.id.rootview);
        // Must run before the adapter setup and setImage below, since it assigns effectrecycler,
        // mGPUImage and the other views they use.
        initeffects();


        effectsAdapter = new EffectsAdapter();
        effectrecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectrecycler.setAdapter(effectsAdapter);
        effectsAdapter.notifyDataSetChanged();


        effectlayout.setVisibility(View.VISIBLE);

        // If no bitmap was handed in, no image is set on GPUImage.
        if (mainbitmap != null) {

            mGPUImage.setImage(mainbitmap);

        }


        // The vertex shader passes position and texture coordinates through and the fragment
        // shader samples the texture unchanged, so the first render shows the bitmap without an
        // effect, the same as list item 0.
        filter = new GPUImageFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
        mGPUImage.setFilter(filter);

        adContainer = findViewById(R.id.banner_container);

        done.setOnClickListener(v -> {
            // The listener is registered on each tap before show(), so the handoff to
            // FinalActivity runs once the ad is dismissed.
            mAdMobFullAd.setOnDismissListener(dialog -> {
                try {
                    FinalActivity.bitmapInformation(mGPUImage.getBitmapWithFilterApplied());
                    Intent mainIntent = new Intent(EffectsActivity.this, FinalActivity.class);
                    EffectsActivity.this.startActivity(mainIntent);
                    EffectsActivity.this.finish();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Internet is checked again at tap time rather than reusing the onCreate result; when
            // offline, the same handoff runs directly without the ad.
            if (mMyUtils.hasInternet(this)) {
                mAdMobFullAd.show();
            } else {
                try {
                    // Renders the current filter onto the bitmap and stores it in FinalActivity's
                    // static field before starting it; finish() then ends this screen, and its
                    // onDestroy recycles and clears mainbitmap.
                    FinalActivity.bitmapInformation(mGPUImage.getBitmapWithFilterApplied());
                    Intent mainIntent = new Intent(EffectsActivity.this, FinalActivity.class);
                    EffectsActivity.this.startActivity(mainIntent);
                    EffectsActivity.this.finish();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Opens FinalActivity and closes this screen without handing over a bitmap.
     */
    public void showad() {
        Intent intent = new Intent(EffectsActivity.this, FinalActivity.class);
        startActivity(intent);
        finish();
    }


    public void initeffects() {
        effectlayout = findViewById(R.id.effectlayout);
        done = findViewById(R.id.done);

        mGPUImage = new GPUImage(this);
        mGPUImage.setGLSurfaceView(findViewById(R.id.surfaceView));

        effectrecycler = findViewById(R.id.effectsrecycler);


        mRelativeLayout = findViewById(R.id.rl_surfaceView);

    }

    /**
     * True only when there is an active network that reports itself connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void bitmapInformation(Bitmap bitmap) {

        mainbitmap = bitmap;
    }


    @Override
    protected void onDestroy() {
        // Clearing the static reference means a later onCreate finds null instead of a recycled
        // bitmap and skips setImage.
        if (mainbitmap != null) {
            mainbitmap.recycle();
            mainbitmap = null;
        }

        super.onDestroy();


    }

    /**
     * Binds one thumbnail and label per effect and redraws every row after a tap so that only the
     * selected label is blue.
     */
    public class EffectsAdapter extends RecyclerView.Adapter<EffectsAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_effect, parent, false));

        }

        @Override
        public void onBindViewHolder(EffectsAdapter.ViewHolder holder, final int position) {

            holder.teffect.setText(mEffectName[position]);
            holder.itemeffect.setImageResource(filterimages[position]);

            // A new listener is set on every bind, replacing the one from the row's previous
            // position.
            holder.itemeffect.setOnClickListener(v -> {
                try {


                    // position 0 is "None": plain pass-through shaders, the rest map to filtersarray shifted by one
                    if (holder.getAdapterPosition() == 0) {

                        filter = new GPUImageFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                                "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");

                    } else {
                        // Reads the holder's position at tap time rather than the bound position.
                        // For example, tapping position 5 ("Gaoleng") loads filtersarray[4],
                        // ACV_GAOLENG. A holder with no position gives -1, so the index is -2, and
                        // the resulting array exception is caught below.
                        filter = GPUImageFilterTools.createFilterForType(EffectsActivity.this, filtersarray[holder.getAdapterPosition() - 1]);
                    }
                    // Replaces the filter on GPUImage rather than adding to it, so effects never
                    // stack and each one applies to the original image.
                    mGPUImage.setFilter(filter);


                    selectedPosition = holder.getAdapterPosition();
                    // Rebinds all rows so the old selection turns white and the new one blue.
                    notifyDataSetChanged();


                } catch (NullPointerException e) {

                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {

                    e.printStackTrace();
                } catch (Exception e) {

                    e.printStackTrace();
                }

            });
            // The colour is set in both branches on every bind because recycled rows keep the
            // previous row's colour.
            if (selectedPosition == position) {
                holder.teffect.setTextColor(getResources().getColor(R.color.blue));
            } else {
                holder.teffect.setTextColor(getResources().getColor(R.color.white));
            }

        }

        @Override
        public int getItemCount() {
            return filterimages.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView itemeffect;
            private TextView teffect;

            ViewHolder(View itemView) {
                super(itemView);
                itemeffect = itemView.findViewById(R.id.itemeffect);
                teffect = itemView.findViewById(R.id.teffect);
            }
        }


    }
    @Override
    public void onBackPressed() {
        // Skips the dialog while the activity is already finishing; the dialog cannot be dismissed
        // by tapping outside it, and only "Yes" closes the screen.
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_CustomDialog);
            builder.setTitle("Exit");
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage("Do you really want to exit?").setCancelable(false).setPositiveButton("Yes", (dialog, id) -> finish()).setNegativeButton("No", (dialog, id) -> dialog.cancel()).create();
            builder.show();

        }
    }

}
