/*
 * Final screen after an image is made: it watermarks the static sShareBitmap, saves it as a JPEG
 * on external storage and offers sharing, a store link and a grid of other apps. The caller must
 * call bitmapInformation before launching the activity, because onCreate reads the static field.
 * onCreate runs the steps in order: rating prompt, native ad, watermark, save, then the more-apps
 * list. The saved file in shareFile is what the share handlers attach. The more-apps list comes
 * from a Parse query, cached JSON or a Volley download, and feeds MoreAppsAdapter through
 * mAlMoreApps.
 */
package com.telrania.faceSwap;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindAnim;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrania.faceSwap.AdsClass.AdmobNativeAds;
import com.telrania.faceSwap.Listener.NativeListener;
import com.telrania.faceSwap.dialog.RatingDialog;
import com.telrania.faceSwap.model.MoreAppPOJO;
import com.telrania.faceSwap.utils.MyApplication;
import com.telrania.faceSwap.utils.MyUtils;
import com.telrania.faceSwap.utils.SaveJson;
import com.facebook.share.ShareApi;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinalActivity extends Activity implements NativeListener, AdmobNativeAds.NativeListener {


/**
 * Stores the bitmap in a static field so the next FinalActivity instance can read it in onCreate;
 * it must run before the activity starts.
 */
public static void bitmapInformation(Bitmap shareBitmap) {
        FinalActivity.sShareBitmap = shareBitmap;
}

/**
 * Shared across instances; onCreate replaces it with the watermarked copy, which is also what
 * sharePhotoToFacebook uploads.
 */
public static Bitmap sShareBitmap;
        /**
         * Stays null until SaveImage writes a file; fbClick and shareClick check it and show
         * "Image not saved" instead of sharing.
         */
        private File shareFile;
        private MyUtils myUtils;
        private String mJsonChangeTagM;
        private String mUrl;

/**
 * Fields marked with ButterKnife annotations are filled by FinalActivity_ViewBinding when
 * ButterKnife.bind runs, so they are null before that call.
 */
@BindView(R.id.rootView_final)
        NestedScrollView mRootView;

@BindView(R.id.ll_playStore)
        LinearLayout mPlayStoreLl;

        private AdmobNativeAds mAdmobNativeAds;

@BindView(R.id.native_ad_container_final)
        LinearLayout mNativeAdContainer;

        private SaveJson saveJson;

@BindAnim(R.anim.shake)
        Animation mAnimShake;

@BindView(R.id.rv_moreapps_final)
        RecyclerView rvMoreApps;

        /**
         * Backing list for MoreAppsAdapter; jsonRequestMoreApps appends to it and then notifies
         * the adapter.
         */
        ArrayList<MoreAppPOJO> mAlMoreApps;
        MoreAppsAdapter rvMoreAppsAdapter;

        SharedPreferences sharedPreferences;

/**
 * Sent as the subject or "sms_body" extra in share intents.
 */
private String Filename = "FaceOver";

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_final);

        // Must come before any use of the bound views below, such as mNativeAdContainer and
        // rvMoreApps.
        ButterKnife.bind(this);

        // Lifts StrictMode thread checks for this thread, so the disk write in SaveImage on the
        // main thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // One try covers all setup, so an exception at any step skips every later step, for
        // example the more-apps list is never loaded.
        try {

        saveJson = new SaveJson();
        myUtils = new MyUtils(FinalActivity.this);

        if (!myUtils.isNetworkAvailable()) {
        Toast.makeText(this, "Please Enable Internet", Toast.LENGTH_SHORT).show();
        }
        //For rating app

        sharedPreferences = getPreferences(MODE_PRIVATE);
        // getPreferences is private to this activity; "key" starts at 0, so the rating dialog
        // shows on the first visit only and then the stored 1 suppresses it.
        SharedPreferences.Editor e = sharedPreferences.edit();
        int key1 = sharedPreferences.getInt("key", 0);

        if (key1 == 0) {
        rateApp();
        e.putInt("key", 1);
        e.apply();
        }

        mAdmobNativeAds = new AdmobNativeAds(this,mNativeAdContainer,getResources().getString(R.string.native_ad_id), this);

        mPlayStoreLl.setAnimation(mAnimShake);

        // Watermarking must precede saving so the stored file and the bitmap shared through the
        // SDK both carry the mark.
        sShareBitmap = addWaterMark(sShareBitmap);

        SaveImage(sShareBitmap);

        mAlMoreApps = new ArrayList<>();
        rvMoreAppsAdapter = new MoreAppsAdapter();
        // Four columns; each cell is inflated from app_row_layout.
        rvMoreApps.setLayoutManager(new GridLayoutManager(this, 4));
        rvMoreApps.setAdapter(rvMoreAppsAdapter);
        loadMoreApps();

        } catch (Exception e) {
        e.printStackTrace();
        }

        }

@OnClick(R.id.ll_fb_final)
        void fbClick() {
	// Shares through the package named below only if it is installed and resolves ACTION_SEND;
	// otherwise nothing happens and no message is shown.
	if (shareFile == null) {
		Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
	} else if (myUtils.isNetworkAvailable()) {
		if (appInstalledOrNot("com.facebook.katana")) {
			Intent waIntent = new Intent();
			waIntent.setAction(Intent.ACTION_SEND);
			waIntent.setPackage("com.facebook.katana");
			waIntent.setType("image/jpeg");
			waIntent.putExtra(Intent.EXTRA_SUBJECT, Filename);
			// From API 24 a file: URI in an intent is rejected, so a content URI is built; the
			// authority packageName + ".provider" must match the FileProvider declared for the
			// app.
			if (Build.VERSION.SDK_INT >= 24) {
				Uri fileUri = FileProvider.getUriForFile(FinalActivity.this, getApplicationContext().getPackageName() + ".provider", shareFile);
				waIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
			} else {
				waIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:" + shareFile));
			}
			// When the intent resolves, the photo is posted through the SDK's ShareApi and the
			// share intent is started as well.
			if (waIntent.resolveActivity(getPackageManager()) != null) {
				sharePhotoToFacebook();
				startActivity(waIntent);
			}
		}
	} else
		Toast.makeText(FinalActivity.this, "Please enable Internet", Toast.LENGTH_SHORT).show();

}

@OnClick(R.id.ll_insta_final)
        void instaClick() {
	// Does not check shareFile first; any exception while building or starting the intent is
	// caught and printed.
	if (myUtils.isNetworkAvailable()) {
		if (appInstalledOrNot("com.instagram.android")) {
			try {
				Intent waIntent = new Intent();
				waIntent.setAction(Intent.ACTION_SEND);
				waIntent.setPackage("com.instagram.android");
				waIntent.setType("image/jpeg");
				waIntent.putExtra(Intent.EXTRA_SUBJECT, Filename);
				if (Build.VERSION.SDK_INT >= 24) {
					Uri fileUri = FileProvider.getUriForFile(FinalActivity.this, getApplicationContext().getPackageName() + ".provider", shareFile);
					waIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
				} else {
					waIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:" + shareFile));
				}
				startActivity(waIntent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	} else
		Toast.makeText(FinalActivity.this, "Please enable Internet", Toast.LENGTH_SHORT).show();

}

/**
 * Opens the system chooser so any app that accepts image/jpeg can receive the saved file.
 */
@OnClick(R.id.ll_Share_final)
        void shareClick() {
        if (shareFile == null) {
        Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
        return;
        }
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.putExtra("sms_body", Filename);
        sendIntent.setType("image/jpeg");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Made with Android App - FaceOver... ");
        if (Build.VERSION.SDK_INT >= 24) {
        Uri fileUri = FileProvider.getUriForFile(FinalActivity.this, getApplicationContext().getPackageName() + ".provider", shareFile);
        sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        } else {
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:"+shareFile));
        }
        startActivity(Intent.createChooser(sendIntent, "Share image by..."));

        }

@OnClick(R.id.ll_playStore)
        void playStoreClick() {
        // Opens the store page in whatever handles ACTION_VIEW for that URL, but only when the
        // network check passes.
        if(myUtils.isNetworkAvailable()){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(android.net.Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
        startActivity(intent);
        } else { Toast.makeText(this, "Please Enable Internet", Toast.LENGTH_SHORT).show();
        }
        }

/**
 * Not cancelable, so the user can only dismiss it through controls that RatingDialog provides.
 */
private void rateApp() {
        final RatingDialog dialog = new RatingDialog(FinalActivity.this);
        dialog.setCancelable(false);
        dialog.show();
        }

/**
 * getPackageInfo throws NameNotFoundException when the package is absent, which becomes false; any
 * other exception is printed and also gives false.
 */
private boolean appInstalledOrNot(String uri) {
    try {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    } catch (Exception e) {
        e.printStackTrace();
        return false;
    }
}

        private void sharePhotoToFacebook() {
        SharePhoto photo = new SharePhoto.Builder()
        .setBitmap(sShareBitmap)
        .setCaption("share photo to facebook")
        .build();

        SharePhotoContent content = new SharePhotoContent.Builder()
        .addPhoto(photo)
        .build();
        // A null callback means success or failure of the upload is not reported back here.
        ShareApi.share(content, null);
        }

/**
 * Each call writes a new file named by a random UUID, so earlier saves are never overwritten.
 * shareFile is set only once the file is written; if mkdirs or the write fails, it keeps its
 * previous value.
 */
private void SaveImage(Bitmap finalBitmap) {
	UUID imageID = UUID.randomUUID();
	String root = Environment.getExternalStorageDirectory().toString();
	File myDir = new File(root + "/FaceOver/");
	boolean success = true;
	if (!myDir.exists()) {
		success = myDir.mkdirs();
	}

	if (success) {
		try {
			File file = new File(myDir, imageID + ".jpg");
			FileOutputStream fout = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(fout);
			try {
				finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
			} finally {
				bos.close();
			}
			shareFile = file;

			MediaScannerConnection.scanFile(this, new String[]{shareFile.toString()}, null, (s, uri) -> {
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/**
 * Copies src into a new bitmap of the same size and config, then draws the watermark resource
 * scaled to 250×70 at the bottom-right corner. For a 1080×1920 image it lands at (830, 1850).
 * Images smaller than 250×70 get negative offsets and the mark is clipped. On any exception,
 * including a null src, src is returned unchanged. If that src is null, SaveImage then throws
 * inside its try and shareFile stays null.
 */
private Bitmap addWaterMark(Bitmap src) {
	try {
		int w = src.getWidth();
		int h = src.getHeight();

		Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(src, 0, 0, null);

		Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.watermark);
		Bitmap scaledWatermark = Bitmap.createScaledBitmap(watermark, 250, 70, false);
		canvas.drawBitmap(scaledWatermark, w - 250, h - 70, null);

		return result;
	} catch (Exception e) {
		e.printStackTrace();
		return src;
	}
}

@Override
protected void onResume() {
        super.onResume();
        }

@Override
        public void onNativeAdLoaded() {

        }

/**
 * Fetches the first "AppXML" row with refCode 1630, reading only "jsonFile" and "jsonChangeTag".
 * If checkJsonChangeTag returns true for the fetched tag, the JSON stored under "moreapps" is
 * parsed. Otherwise the file is downloaded with Volley, saved with the new tag, then parsed. Query
 * errors and Volley errors are ignored, so the grid just stays empty.
 */
public void loadMoreApps() {
        try {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
        query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
        query.whereEqualTo("refCode", 1630);
        query.getFirstInBackground((object, e) -> {
        if (e == null) {
        try {

        mJsonChangeTagM = String.valueOf(object.get("jsonChangeTag"));

                    System.out.println("jsonnnchangetag moreapps "+mJsonChangeTagM);

        if (saveJson.checkJsonChangeTag("moreapps", mJsonChangeTagM, FinalActivity.this)) {
                                    System.out.println("Jsonnn moreapps from memory");
        jsonRequestMoreApps(saveJson.getJsonFromInternalStorage("moreapps", FinalActivity.this));
        } else {
                                    System.out.println("Jsonnn moreapps from server");
        mUrl = ((ParseFile) object.get("jsonFile")).getUrl();
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
        (Request.Method.GET, mUrl, null, response -> {

        // Saving before parsing lets the next visit use the stored copy as long as the server tag
        // has not changed.
        saveJson.saveJsonToInternalStorage("moreapps", mJsonChangeTagM, response, FinalActivity.this);

                        jsonRequestMoreApps(response);
        }, error -> {

        });
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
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
 * Each entry of "promoAds" becomes an item whose icon is the rewritten iconUrl plus "icon" and
 * whose link is appUrl plus "appId". For example, appUrl "u/" and appId "a.b" give "u/a.b", which
 * the adapter opens with ACTION_VIEW. A missing key raises JSONException, which stops the loop;
 * items already added stay in the list but the adapter is not notified.
 */
private void jsonRequestMoreApps(JSONObject jsonData) {

        try {

        String mIconUrl = jsonData.getString("iconUrl");
        String mAppUrl = jsonData.getString("appUrl");

        // A fixed substring replacement is applied to the icon base URL before it is used as a
        // prefix.
        String newUrl = mIconUrl.replace("olddomain.example", "newdomain.example");

        JSONArray proModes = jsonData.getJSONArray("promoAds");
        for (int i = 0; i < proModes.length(); i++) {
	MoreAppPOJO mamObj = new MoreAppPOJO();
        JSONObject jsonObjProm = proModes.getJSONObject(i);
        String appName = jsonObjProm.getString("name");
        String appIconImage = jsonObjProm.getString("icon");
        String appId = jsonObjProm.getString("appId");

        //For Skipping AppId
        if (!appId.equals("com.telrania.faceover")) {
        mamObj.setAppName(appName);
        mamObj.setAppiconImage(newUrl + appIconImage);
        mamObj.setAppId(mAppUrl + appId);
        mAlMoreApps.add(mamObj);
        }
        }
        rvMoreAppsAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
        e.printStackTrace();
        }
        }

/**
 * Walks the view tree depth-first and gives every TextView the Montserrat asset typeface; the
 * typeface is loaded again on each recursive call.
 */
private void setFont(View view) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");
        try {
        if (view instanceof ViewGroup) {
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
        View child = viewGroup.getChildAt(i);
        setFont(child);
        }
        } else if (view instanceof TextView) {
        ((TextView) view).setTypeface(typeface);
        }
        } catch (Exception e) {
        e.printStackTrace();
        }
        }

/**
 * Inner class, so it reads the activity's mAlMoreApps directly and starts activities from the
 * activity.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mItemAppIcon;
        private TextView mItemAppName;

        ViewHolder(View view) {
        super(view);
        mItemAppIcon = view.findViewById(R.id.appicon);
        mItemAppName = view.findViewById(R.id.apptext);
        }

        }

        @Override
        public MoreAppsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.app_row_layout, viewGroup, false);
        return new MoreAppsAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MoreAppsAdapter.ViewHolder viewHolder, int i) {

        // getAdapterPosition is used instead of i, so the holder's current position is read at
        // bind time and again at click time.
        Picasso.get().load(mAlMoreApps.get(viewHolder.getAdapterPosition()).getAppiconImage()).into(viewHolder.mItemAppIcon);

        viewHolder.mItemAppName.setText(mAlMoreApps.get(viewHolder.getAdapterPosition()).getAppName());

        viewHolder.itemView.setOnClickListener(view -> {
        String app = mAlMoreApps.get(viewHolder.getAdapterPosition()).getAppId();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app));
        startActivity(intent);
        });
        }

        @Override
        public int getItemCount() {
        return mAlMoreApps.size();
        }
        }

@Override
        public void onPointerCaptureChanged(boolean hasCapture) {

        }

@Override
protected void onRestart() {
        super.onRestart();
        }

@Override
protected void onPause() {
        super.onPause();
        }

@Override
protected void onDestroy() {

        // Ads are released before super.onDestroy; the null check covers an onCreate that threw
        // before the ad object was created.
        if (mAdmobNativeAds != null)
        mAdmobNativeAds.destroyAds();

        super.onDestroy();

        }

/**
 * super is not called, so Back only leaves the screen when "Yes" finishes the activity; "No" just
 * closes the dialog.
 */
@Override
public void onBackPressed(){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(FinalActivity.this,R.style.AppTheme_CustomDialog);

        alertDialog.setTitle("Exit");

        alertDialog.setIcon(R.mipmap.ic_launcher);

        alertDialog.setMessage("Do you really want to exit?")
        .setCancelable(false)
        .setPositiveButton("Yes", (dialog, which) -> finish())
        .setNegativeButton("No", (dialog, which) -> dialog.cancel())
        .create();

        alertDialog.show();
		}

        }
