package com.telrania.faceSwap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrania.faceSwap.model.FramesPojo;
import com.telrania.faceSwap.model.OverlayCategoryPojo;
import com.telrania.faceSwap.model.StickerCategoryPojo;
import com.telrania.faceSwap.model.SubBannerOverlaypojo;
import com.telrania.faceSwap.model.SubBannerPojo;
import com.telrania.faceSwap.utils.MyApplication;
import com.telrania.faceSwap.utils.MyUtils;
import com.telrania.faceSwap.utils.SaveJson;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that reads overlay and sticker category lists from Parse "AppXML" rows, fetches the
 * JSON each row points to, and fills grid views. Tapping an item loads its bitmap with Picasso and
 * passes it to addStickerViewBitmap.
 */
public class Edit_Image extends Activity {
    ImageView closeframe;
    SaveJson saveJson;
    public ArrayList<SubBannerPojo> subbannerGridData;
    public ArrayList<SubBannerOverlaypojo> subbanneroverlayGridData;
    GridView stickerGridViewCategory, stickerGridView;
    RelativeLayout layout;
    int refCodee1,refCodee2;
    public ArrayList<OverlayCategoryPojo> overlayGridDataCategory;
    GridView overlayGridViewCategory;
    GridView overlayGridView;
    String jsonchangetagoverlay;
    ImageView iv_overlayhid1,iv_overlayHide;
    private LinearLayout ll_frames;
    String filePath1,filePath2;
    private ImageView iv_hide;
    private MyUtils mMyUtils;
    private String filenameSticker;
    private String urlJsonObj1;

    public void loadOverlays() {
        try {
            ParseQuery<ParseObject> master = ParseQuery.getQuery("AppXML");
            // Only the two columns read below are fetched.
            master.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            master.whereEqualTo("refCode", 270);
            // When the query fails (e1 non-null), nothing is loaded and the category grid stays as
            // it was.
            master.getFirstInBackground((object, e1) -> {
                if (e1 == null) {
                    try {
                        jsonchangetagoverlay = String.valueOf(object.get("jsonChangeTag"));
                        System.out.println("jsonnnchangetag overlay "+ jsonchangetagoverlay);
                        // A true result takes the stored copy and skips the network. A false
                        // result downloads the file and stores it with the tag just read.
                        boolean compare = saveJson.checkJsonChangeTag("overlays",jsonchangetagoverlay,Edit_Image.this);
                        if (!compare) {
                            System.out.println("Jsonnn overlay from server");
                            urlJsonObj1 = ((ParseFile) object.get("jsonFile")).getUrl();

                                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                                        urlJsonObj1, null, response -> {
                                    // The response is stored before it is parsed, so the cache
                                    // keeps it under the new tag even if parsing later throws.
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


    /**
     * Parses the category JSON: every "categories" entry becomes a pojo whose image is prefixed
     * with imageUrl. A JSONException stops parsing, and entries already added stay in the list.
     */
    private void makeJsonObjectRequestOverlays(JSONObject response1) {

        try {
            String iconurl;// parsing url for icon
            String s1,packageid,id1,refcode1;

            iconurl = response1.getString("imageUrl");
            // image urls may still point at the old host
            iconurl = iconurl.replace("old-host.example","new-host.example");

            /////////parsing array data for overlay categories
            JSONArray appsarray = response1.getJSONArray("categories");

            for (int y = 0; y < appsarray.length(); y++) {
                OverlayCategoryPojo overlaycatgpojo = new OverlayCategoryPojo();
                JSONObject mainjsonobj1 = appsarray.getJSONObject(y);

                // A key that is absent leaves that field unset on the pojo and does not skip the
                // entry.
                if (mainjsonobj1.has("name")) {
                    s1 = mainjsonobj1.getString("name");
                    overlaycatgpojo.setName(s1);
                }

                if (mainjsonobj1.has("version")) {
                    s1 = mainjsonobj1.getString("version");
                    overlaycatgpojo.setVersion(s1);
                }
                if (mainjsonobj1.has("packageId")) {
                    packageid = mainjsonobj1.getString("packageId");
                    overlaycatgpojo.setPackageId(packageid);
                }
                if (mainjsonobj1.has("id")) {
                    id1 = mainjsonobj1.getString("id");
                    overlaycatgpojo.setId(id1);
                }
                if (mainjsonobj1.has("image")) {
                    refcode1 = mainjsonobj1.getString("image");
                    // The image URL is the shared prefix plus the file name, for example "base/" +
                    // "c1.png" gives "base/c1.png".
                    overlaycatgpojo.setImage(iconurl +refcode1);
                }
                // The list is never cleared here, so each call adds its categories after any
                // already present.
                overlayGridDataCategory.add(overlaycatgpojo);
                System.out.println("LISTTTTAPPSETTING" + overlayGridDataCategory);
            }
            runOnUiThread(() -> {
                // An empty result leaves the grid with whatever adapter it had before.
                if (overlayGridDataCategory.size() != 0) {
                    settingoverlayAdapterCategory(overlayGridDataCategory);
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Keeps the passed list as the field, so later appends to that list reach the adapter's data.
     */
    public void settingoverlayAdapterCategory(ArrayList<OverlayCategoryPojo> overlayGridDataCategory) {


        this.overlayGridDataCategory = overlayGridDataCategory;


        OverlayGridViewAdapterCategory overlayGridViewAdapterCategory = new OverlayGridViewAdapterCategory(this, R.layout.category_overlay_layout, this.overlayGridDataCategory);
        overlayGridViewAdapterCategory.setGridData(this.overlayGridDataCategory);
        overlayGridViewCategory.setAdapter(overlayGridViewAdapterCategory);

    }



    /**
     * Loads the overlays of one category from the AppXML row whose refCode matches the given id,
     * then requests its JSON file.
     */
    public void LoadSubCategoryOverlay(int subcatgOverlayID) {
        try {
            ParseQuery<ParseObject> master = ParseQuery.getQuery("AppXML");
            master.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));

            master.whereEqualTo("refCode", subcatgOverlayID);

            master.getFirstInBackground((object, e1) -> {
                if (e1 == null) {

                    try {
                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changeTag:" + object.get("jsonChangeTag"));
                        try {
                            // The lookup is wrapped on its own so a missing or mistyped jsonFile
                            // does not end the outer block. urlJsonObj1 then keeps its earlier
                            // value.
                            urlJsonObj1 = ((ParseFile) object.get("jsonFile")).getUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        System.out.println("PARSEOBJECTURLLL"+urlJsonObj1);
                        // Inside the lambda, this is still the activity. Without internet the
                        // request is skipped and the grid stays empty.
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

    /**
     * Fetches an overlay list, appends each entry to subbanneroverlayGridData, and shows the list
     * in overlayGridView on the UI thread. Network errors are only logged.
     */
    private void makeJsonObjectRequestSubOverlay(String urlJsonObj) {

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                urlJsonObj, null,
                response -> {
                    Log.d("EDITIMAGETAG", response.toString());

                    try {
                        String iconurl = response.getString("imageUrl");
                        // The "overlays" key must exist or the JSONException aborts the whole
                        // list. The value is read as text here only for logging.
                        String jsonurl = response.getString("overlays");
                        System.out.println("ICONURLLLL" + iconurl);
                        System.out.println("APPURLLLL" + jsonurl);


                        JSONArray appsarray = response.getJSONArray("overlays");

                        for(int y=0;y<appsarray.length();y++){
                            SubBannerOverlaypojo overlaysubcatgpojo = new SubBannerOverlaypojo();
                            String name,packageid,type,refcode1;
                            JSONObject mainjsonobj = appsarray.getJSONObject(y);

                            if(mainjsonobj.has("name")) {
                                name = mainjsonobj.getString("name");
                                overlaysubcatgpojo.setName(name);
                            }

                            if(mainjsonobj.has("changeTag")) {
                                packageid = mainjsonobj.getString("changeTag");
                                overlaysubcatgpojo.setChangeTag(packageid);
                            }

                            if(mainjsonobj.has("image")) {
                                type = mainjsonobj.getString("image");
                                // Built like the category icons: the imageUrl prefix followed by
                                // the entry's file name.
                                overlaysubcatgpojo.setImage(iconurl + type);
                            }
                            if(mainjsonobj.has("productId")) {
                                refcode1 = mainjsonobj.getString("productId");
                                overlaysubcatgpojo.setProductId(refcode1);

                            }
                            subbanneroverlayGridData.add(overlaysubcatgpojo);
                            System.out.println("LISTTTTAPPSETTING"+subbanneroverlayGridData);
                        }
                        // Unlike the category list, the adapter is set even when no overlays were
                        // parsed.
                        runOnUiThread(() -> settingAdapterSubOverlay(subbanneroverlayGridData));

                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> Log.d("EDITIMAGETAG", error.toString()));

        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Keeps the passed list as the field and binds it to overlayGridView through a new adapter.
     */
    public void settingAdapterSubOverlay(ArrayList<SubBannerOverlaypojo> subbanneroverlayGridData) {
        this.subbanneroverlayGridData = subbanneroverlayGridData;


        SubcatgOverlayGridViewAdapter subcatgOverlayGridViewAdapter = new SubcatgOverlayGridViewAdapter(this, R.layout.sub_overlay_row_layout, this.subbanneroverlayGridData);
        subcatgOverlayGridViewAdapter.setGridData(this.subbanneroverlayGridData);

        overlayGridView.setAdapter(subcatgOverlayGridViewAdapter);

    }


    public class SubcatgOverlayGridViewAdapter extends ArrayAdapter<SubBannerOverlaypojo> {
        private Context context;
        private int layoutResourceId;
        private ArrayList<SubBannerOverlaypojo> appGridData;

        SubcatgOverlayGridViewAdapter(Context context, int layoutResourceId, ArrayList<SubBannerOverlaypojo> appGridData) {
            super(context, layoutResourceId, appGridData);
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.appGridData = appGridData;
        }

        /**
         * getCount comes from the list given to the constructor, not from this field. A list
         * passed here must hold at least as many items as that one, or appGridData.get(position)
         * in getView goes out of range. The callers in this class pass the same list object to
         * both.
         */
        void setGridData(ArrayList<SubBannerOverlaypojo> appGridData) {
            this.appGridData = appGridData;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder;

            if (row == null) {
                // The cast holds because the adapters are built with the activity itself. Any
                // other Context would throw ClassCastException.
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

            // The URL is read again at click time from appGridData, so it follows the current list
            // rather than the item bound when the row was drawn.
            holder.overlay_image.setOnClickListener(view -> Picasso.get().load(appGridData.get(position).getImage()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    addStickerViewBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            }));

            return row;
        }

        class ViewHolder {
            ImageView overlay_image;
        }
    }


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


            holder.appIcon.setOnClickListener(view -> {
                String refCode = item.getId();
                System.out.println("REFFFFFCODEEEE"+refCode);

                // The category id must be a decimal integer string; Integer.parseInt throws
                // NumberFormatException on anything else, including null.
                refCodee2 = Integer.parseInt(refCode);
                filePath2 = item.getPackageId();
                overlayGridViewCategory.setVisibility(View.GONE);
                // Switching from categories to items hides the category grid and its hide button
                // and shows the item grid with its own.
                iv_overlayhid1.setVisibility(View.GONE);
                overlayGridView.setVisibility(View.VISIBLE);
                iv_overlayHide.setVisibility(View.VISIBLE);
                // A fresh list is created before loading, because the sub-overlay request appends
                // to subbanneroverlayGridData. Without it, the previous category's items would
                // stay in the grid.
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

    public class SubcatgStickerGridViewAdapter extends ArrayAdapter<SubBannerPojo> {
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
         * URLs are returned in list order, at the same indices as getItemsNames, and an empty list
         * gives an empty result.
         */
        ArrayList<String> getItemsUrls() {
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < appGridData.size(); i++) {
                urls.add(appGridData.get(i).getImage());
            }
            return urls;
        }

        /**
         * Names line up index for index with getItemsUrls.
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

            // As in the overlay adapter, the image is fetched again on click and only a successful
            // load reaches addStickerViewBitmap.
            holder.sticker_image.setOnClickListener(view -> Picasso.get().load(appGridData.get(position).getImage()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    addStickerViewBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            }));

            return row;
        }

        class ViewHolder {
            ImageView sticker_image;

        }
    }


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


            holder.appIcon.setOnClickListener(view -> {

                setadfalse();
                String refCode = item.getId();
                System.out.println("REFFFFFCODEEEE"+refCode);

                // Same rule as for overlays: the id must parse as an int.
                refCodee1 = Integer.parseInt(refCode);
                filePath1 = item.getPackageId();
                // The sticker file name follows the category's packageId.
                filenameSticker = filePath1;
                stickerGridViewCategory.setVisibility(View.GONE);
                stickerGridView.setVisibility(View.VISIBLE);
                iv_hide.setVisibility(View.VISIBLE);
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
     * Shows frames from drawable resources. A tapped frame is added as a sticker bitmap.
     */
    private class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.ViewHolder> {
        private ArrayList<FramesPojo> mFramesPojos;

        /**
         * Keeps the given list itself, so getItemCount follows later changes to it.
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
            FramesPojo fp = mFramesPojos.get(i);
            holder.mImageView.setImageResource(fp.getImage());
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // getAdapterPosition is -1 (NO_POSITION) while the holder is unbound or being
                    // removed, so a click in that state does nothing.
                    if (holder.getAdapterPosition() >= 0) {

                        // fp.getImage() is the same int used by setImageResource above, so Picasso
                        // loads a drawable resource here, not a URL.
                        Picasso.get().load(fp.getImage()).into(new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                // The close button is shown and the frame strip hidden only after
                                // the bitmap loads. On failure the strip stays open and a toast
                                // shows the error message.
                                addStickerViewBitmap(bitmap);
                                closeframe.setVisibility(View.VISIBLE);
                                ll_frames.setVisibility(View.GONE);
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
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
            return mFramesPojos.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImageView;

            public ViewHolder(View itemView) {
                super(itemView);
                mImageView = itemView.findViewById(R.id.iv_frames);
            }
        }
    }

}
