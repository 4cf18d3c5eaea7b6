/*
 * Runs the app's full-screen start screen: onCreate requests storage and camera permissions if any
 * are missing, sets up ads and the lists, and, when online, loads two JSON catalogs through Parse
 * queries. Each catalog is read from internal storage or downloaded with Volley, depending on a
 * change tag. The "more apps" catalog fills mAlMoreApps, which both MoreAppsAdapter (a 4-column
 * grid on screen) and RVExit (a 3-column grid in the exit dialog) read. The promo catalog fills
 * mALPromoBtnList, which mRunnable cycles through iv_promo every 3 seconds. The start button opens
 * PreviewActivity, after a full-screen ad when online, while a Timer from onResume pulses the
 * button until onPause.
 */
package com.telrania.faceSwap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrania.faceSwap.AdsClass.AdMobFullAd;
import com.telrania.faceSwap.model.MoreAppPOJO;
import com.telrania.faceSwap.model.PlayStorePOJO;
import com.telrania.faceSwap.utils.MyApplication;
import com.telrania.faceSwap.utils.MyUtils;
import com.telrania.faceSwap.utils.SaveJson;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.MobileAds;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    public static final String TAG = "StartActivity";
    private static final int RESULT_LOAD_IMG = 1;
    private static final int CAMERA_PIC_REQUEST = 2;
    protected static Uri outputFileUri;
    static boolean trigger;
    Animation startPulseAnimation;
    public static String selectedImagePath;
    int currentapiVersion = Build.VERSION.SDK_INT;
    int PERMISSION_ALL = 1;
    /**
     * Permissions checked in onCreate and requested together under request code PERMISSION_ALL
     * when any of them is not yet granted.
     */
    String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    Button start;
    Animation slideright;
    LinearLayout web_layout;
    CallbackManager callbackManager;
    TextView slideleft;
    private Timer buttonAnimation;
    RecyclerView mRecyclerView;
    MoreAppsAdapter rvMoreAppsAdapter;
    private Dialog mExitDialog;
    private RVExit rvExit;
    private AdMobFullAd mAdMobFullAd;
    private MyUtils mMyUtils;
    /**
     * Change tags from the Parse rows: P is set by loadPromoButtons and M by loadMoreApps, and
     * each is saved with its downloaded JSON.
     */
    private String mJsonChangeTagP, mJsonChangeTagM;

    /**
     * Promo rotation state for mRunnable: mCount is the next index to show, mALPos the index last
     * shown, and mAlSize the promo list size after the latest parse.
     */
    int mCount = 0, mALPos = 0, mAlSize;
    private Handler mHandler;
    ImageView iv_promo;
    private ArrayList<PlayStorePOJO> mALPromoBtnList;
    /**
     * Shared by both loaders, but each assigns it and passes it to its request in the same
     * callback.
     */
    private String mUrl;

    /**
     * Filled only by jsonRequestMoreApps; read by both adapters and by onBackPressed to choose
     * which exit dialog to show.
     */
    ArrayList<MoreAppPOJO> mAlMoreApps;

    private SaveJson saveJson;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);

        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        FacebookSdk.sdkInitialize(getApplicationContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // The request is asynchronous, so the rest of onCreate runs before the user answers.
        if (!(MyUtils.hasPermission(MainActivity.this, PERMISSIONS))) {
            ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS, PERMISSION_ALL);
        }
        iv_promo = findViewById(R.id.iv_promo);
        saveJson = new SaveJson();
        mMyUtils = new MyUtils(MainActivity.this);
        mExitDialog = new Dialog(this);
        // Built once here; the start button's click adds the dismiss listener each time before
        // showing it.
        mAdMobFullAd = new AdMobFullAd(this, getString(R.string.full_ad_id));
        mAdMobFullAd.setCancelable(false);
        // Schedules the first promo rotation 3 seconds from now; it shows nothing until the promo
        // list has entries.
        useHandler();

        mAlMoreApps = new ArrayList<>();
        mALPromoBtnList = new ArrayList<>();
        rvMoreAppsAdapter = new MoreAppsAdapter();
        mRecyclerView = findViewById(R.id.rv_moreapps);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(rvMoreAppsAdapter);
        // Both catalogs load only when online; offline, the grid and promo image stay empty for
        // this activity instance because nothing retries.
        if (mMyUtils.hasInternet(MainActivity.this)) {
            loadMoreApps();
            loadPromoButtons();
        } else {
            Toast.makeText(MainActivity.this, "Enable Ineternt For More Apps", Toast.LENGTH_SHORT).show();
        }

        slideleft = findViewById(R.id.slide_left);
        slideright = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right);
        slideleft.startAnimation(slideright);
        start = findViewById(R.id.start);
        callbackManager = CallbackManager.Factory.create();
        web_layout = findViewById(R.id.web_layout);
        //Starting the activity by clicking on the start button.
        start.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View paramView) {

                // The listener is set before show() so PreviewActivity opens only after the ad is
                // dismissed; offline, the ad is skipped and PreviewActivity opens at once.
                mAdMobFullAd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface i) {

                        startActivity(new Intent(MainActivity.this, PreviewActivity.class));
                    }
                });
                if (mMyUtils.hasInternet(MainActivity.this)) {
                    mAdMobFullAd.show();
                } else {
                    startActivity(new Intent(MainActivity.this, PreviewActivity.class));
                }

            }
        });
    }

    private void useHandler() {

        // A no-argument Handler binds to the calling thread's Looper; called from onCreate, that
        // is the main thread, so mRunnable may touch views.
        mHandler = new Handler();
        mHandler.postDelayed(mRunnable, 3000);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A new Timer each time the activity resumes; its first task runs at once and then
            // every 2000 ms.
            this.buttonAnimation = new Timer();
            this.buttonAnimation.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own background thread, so the view animation
                    // is passed to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateAnim();
                        }
                    });
                }
            }, 0, 2000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // The timer started in onResume stops here, so only one runs while the screen shows.
        buttonAnimation.cancel();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending repost so the promo loop stops touching views after the activity is
        // gone.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    /**
     * Called every 2 seconds by the Timer task in onResume, always on the UI thread.
     */
    private void updateAnim() {
        startPulseAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_in);
        start.startAnimation(startPulseAnimation);
        startPulseAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_out);
        start.startAnimation(startPulseAnimation);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named fileName plus ".jpg" in the app-private
     * "imageDir" directory and returns that directory's absolute path, not the file's. For
     * example, fileName "face1" produces face1.jpg inside the directory, and the caller must
     * rebuild the file path. Write errors are printed and the path is still returned, and the
     * finally block closes the stream whenever it was opened.
     */
    public static String saveToInternalStorageJpg(Context context, String fileName, Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory, fileName
                + ".jpg");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    @Override
    public void onBackPressed() {
        // The custom exit dialog with app suggestions needs both a connection and a loaded list;
        // every other case falls back to the plain Yes/No AlertDialog.
        if (mMyUtils.hasInternet(MainActivity.this)) {
            if (mAlMoreApps.size() > 0) {
                // The same Dialog instance is reused, so each back press reinflates its layout and
                // attaches a fresh RVExit adapter.
                mExitDialog.setContentView(R.layout.custom_exit);
                // Not cancelable, so back presses and outside touches do not close it; only the
                // two buttons do.
                mExitDialog.setCancelable(false);
                RecyclerView rvExit = mExitDialog.findViewById(R.id.rv_exit);
                Button mCancelBtn = mExitDialog.findViewById(R.id.bt_cancel);
                Button mOkBtn = mExitDialog.findViewById(R.id.bt_ok);
                // bt_ok finishes the activity and bt_cancel only dismisses the dialog.
                mOkBtn.setOnClickListener(view -> finish());
                mCancelBtn.setOnClickListener(view -> mExitDialog.dismiss());
                rvExit.setAdapter(this.rvExit = new RVExit());
                rvExit.setLayoutManager(new GridLayoutManager(MainActivity.this, 3));
                this.rvExit.notifyDataSetChanged();
                mExitDialog.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_CustomDialog);
                builder.setTitle("Exit");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Do you really want to exit?").setCancelable(false).setPositiveButton("Yes",
                        (dialog, id) -> finish()).setNegativeButton("No", (dialog, id) -> dialog.cancel()).create();
                builder.show();

            }
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_CustomDialog);
            builder.setTitle("Exit");
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage("Do you really want to exit?").setCancelable(false).setPositiveButton("Yes",
                    (dialog, id) -> finish()).setNegativeButton("No", (dialog, id) -> dialog.cancel()).create();
            builder.show();
        }

    }

    /**
     * Adapter for the exit dialog's grid, backed directly by mAlMoreApps with one cell per entry.
     */
    public class RVExit extends RecyclerView.Adapter<RVExit.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.item_exit, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final @NonNull ViewHolder holder, int position) {
            // Guards against binding while the list is empty; getItemCount then returns 0 anyway.
            if (mAlMoreApps.size() > 0) {
                holder.mItemTxt.setText(mAlMoreApps.get(position).getAppName());
                Picasso.get().load(mAlMoreApps.get(position).getAppiconImage()).into(holder.mItemImg);
                // The click reads holder.getAdapterPosition() at tap time rather than the bound
                // position, so it uses the row's current index. The stored appId is a full URL
                // (appUrl plus package), so ACTION_VIEW opens it. If no app can handle it, the
                // exception is caught and a toast is shown.
                holder.mItemLL.setOnClickListener(view -> {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(mAlMoreApps.
                                        get(holder.getAdapterPosition()).getAppId()));
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(MainActivity.this, "App not available on playStore", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return mAlMoreApps.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView mItemImg;
            private TextView mItemTxt;
            private LinearLayout mItemLL;

            ViewHolder(View view) {
                super(view);

                mItemImg = view.findViewById(R.id.iv_exit);
                mItemTxt = view.findViewById(R.id.tv_exit);
                mItemLL = view.findViewById(R.id.ll_exit);
            }
        }
    }

    /**
     * Adapter for the on-screen 4-column grid of suggested apps, drawing from the same mAlMoreApps
     * list as RVExit.
     */
    public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.app_row_layout, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final @NonNull ViewHolder holder, int position) {

            // Picasso loads the icon asynchronously into the recycled ImageView, replacing any
            // earlier request for that view.
            Picasso.get().load(mAlMoreApps.get(holder.getAdapterPosition()).getAppiconImage()).into(holder.mItemAppIcon);
            holder.mItemAppName.setText(mAlMoreApps.get(holder.getAdapterPosition()).getAppName());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // Holds the prefixed URL built in jsonRequestMoreApps; an unhandled intent
                        // is caught and only printed, with no toast unlike RVExit.
                        String appUrl = mAlMoreApps.get(holder.getAdapterPosition()).getAppId();
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(appUrl));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAlMoreApps.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView mItemAppIcon;
            private TextView mItemAppName;

            ViewHolder(View view) {
                super(view);

                mItemAppIcon = view.findViewById(R.id.appicon);
                mItemAppName = view.findViewById(R.id.apptext);
            }
        }
    }

    /**
     * Fetches the first "AppXML" row whose refCode is 1629, reading only its file and change tag.
     * Parse errors and a missing row both skip the block and leave the list empty.
     */
    public void loadMoreApps() {
        try {

            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList(
                    "jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", 1629);
            query.getFirstInBackground((object, e) -> {
                if (e == null) {
                    try {

                        mJsonChangeTagM = String.valueOf(object.get("jsonChangeTag"));

                        System.out.println("jsonnnchangetag moreapps " + mJsonChangeTagM);

                        // When checkJsonChangeTag returns true for the "moreapps" key and this
                        // tag, the stored JSON is parsed without a download. Otherwise the
                        // jsonFile URL is fetched, the response is saved with the new tag, and
                        // then it is parsed.
                        if (saveJson.checkJsonChangeTag("moreapps", mJsonChangeTagM, MainActivity.this)) {
                            System.out.println("Jsonnn moreapps from memory");
                            jsonRequestMoreApps(saveJson.getJsonFromInternalStorage("moreapps", MainActivity.this));
                        } else {
                            System.out.println("Jsonnn moreapps from server");
                            mUrl = ((ParseFile) object.get("jsonFile")).getUrl();
                            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mUrl,
                                    null, response -> {

                                saveJson.saveJsonToInternalStorage("moreapps",
                                        mJsonChangeTagM, response, MainActivity.this);
                                jsonRequestMoreApps(response);
                            },
                                    error -> {
                                    });
                            MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects an object with "iconUrl", "appUrl" and a "promoAds" array of objects holding "name",
     * "icon" and "appId". Icon and store URLs are plain concatenations: an iconUrl of "X/" and an
     * icon of "a.png" give "X/a.png". A missing key throws JSONException, which ends parsing, but
     * entries already appended remain.
     */
    private void jsonRequestMoreApps(JSONObject response) {
        try {
            String iconUrl = response.getString("iconUrl");
            String appUrl = response.getString("appUrl");
            // Rewrites this host substring inside the icon base URL before any icon URL is built.
            iconUrl = iconUrl.replace("old-host.example", "new-host.example");
            JSONArray jArr = response.getJSONArray("promoAds");
            for (int j = 0; j < jArr.length(); j++) {
                MoreAppPOJO moreAppPOJO = new MoreAppPOJO();
                JSONObject obj = jArr.getJSONObject(j);
                String mAppName = obj.getString("name");
                String mAppIcon = obj.getString("icon");
                String mAppId = obj.getString("appId");

                // Entries with this package are left out of the suggestions list; all other
                // entries are added in array order.
                if (!(mAppId.equals("com.telrania.faceover"))) {
                    moreAppPOJO.setAppName(mAppName);
                    moreAppPOJO.setAppiconImage(iconUrl + mAppIcon);
                    moreAppPOJO.setAppId(appUrl + mAppId);
                    mAlMoreApps.add(moreAppPOJO);
                }
            }
            // Rebinds the on-screen grid; RVExit is built from the list each time the exit dialog
            // opens, so it needs no notify here.
            rvMoreAppsAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as loadMoreApps, but for refCode 1631 and storage key "playstoreitems", and
     * results go to jsonRequestPromoButtons.
     */
    public void loadPromoButtons() {
        try {

            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList(
                    "jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", 1631);
            query.getFirstInBackground((object, e) -> {
                if (e == null) {
                    try {

                        mJsonChangeTagP = String.valueOf(object.get("jsonChangeTag"));

                        System.out.println("jsonnnchangetag " + mJsonChangeTagP);

                        if (saveJson.checkJsonChangeTag("playstoreitems", mJsonChangeTagP, MainActivity.this)) {
                            System.out.println("Jsonnn from memory");
                            jsonRequestPromoButtons(saveJson.getJsonFromInternalStorage("playstoreitems", MainActivity.this));
                        } else {
                            System.out.println("Jsonnn from server");
                            mUrl = ((ParseFile) object.get("jsonFile")).getUrl();
                            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mUrl,
                                    null, response -> {

                                saveJson.saveJsonToInternalStorage("playstoreitems",
                                        mJsonChangeTagP, response, MainActivity.this);
                                jsonRequestPromoButtons(response);
                            },
                                    error -> {
                                    });
                            MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the same layout as jsonRequestMoreApps but keeps every entry, stores the bare appId
     * as packageAp, and notifies no adapter, because mRunnable reads the list on its next tick.
     */
    private void jsonRequestPromoButtons(JSONObject response) {
        try {
            String iconUrl = response.getString("iconUrl");
            String appUrl = response.getString("appUrl");
            iconUrl = iconUrl.replace("old-host.example", "new-host.example");
            JSONArray jArr = response.getJSONArray("promoAds");
            for (int j = 0; j < jArr.length(); j++) {
                PlayStorePOJO playStorePOJO = new PlayStorePOJO();
                JSONObject obj = jArr.getJSONObject(j);
                String mAppName = obj.getString("name");
                String mAppIcon = obj.getString("icon");
                String mAppId = obj.getString("appId");

                playStorePOJO.setName(mAppName);
                playStorePOJO.setIcon(iconUrl + mAppIcon);
                playStorePOJO.setAppId(appUrl + mAppId);
                playStorePOJO.setPackageAp(mAppId);

                mALPromoBtnList.add(playStorePOJO);

                // Updated after each add, so once the loop ends mAlSize equals the list size that
                // mRunnable uses as its wrap point.
                mAlSize = mALPromoBtnList.size();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Cycles the promo icon through the loaded promo list every 3 seconds.
    Runnable mRunnable = new Runnable() {
        // Runs on the main thread through mHandler, first 3 seconds after onCreate, and reposts
        // itself every 3 seconds until the activity is destroyed, so a list that loads later still
        // gets shown.
        public void run() {
            try {
                // With an empty list nothing is shown, but the repost below still runs, so the
                // check repeats every 3 seconds.
                if (mALPromoBtnList.size() > 0) {
                    Picasso.get().load(mALPromoBtnList.get(mCount).getIcon()).into(iv_promo);
                    mALPos = mCount;
                    mCount++;
                    // Wraps the index: with 3 promos the icons shown are 0, 1, 2, and after index
                    // 2 mCount reaches 3, equals mAlSize, and resets to 0.
                    if (mCount == mAlSize) {
                        mCount = 0;
                    }
                }
                mHandler.postDelayed(mRunnable, 3000);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
