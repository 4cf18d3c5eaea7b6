/*
 * Receives a sticker image loaded by Picasso for an overlay grid item, adds it to the Edit_Image
 * screen as a sticker and closes the overlay grids. It reaches that screen through the adapter's
 * editImage field, and does nothing when loading fails or starts.
 */
package com.telrania.faceSwap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class SubcatgOverlayTarget implements Target {
    final Edit_Image.SubcatgOverlayGridViewAdapter adapter;

    SubcatgOverlayTarget(Edit_Image.SubcatgOverlayGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

        // The flag is set and the bitmap added before the grids and both hide icons are hidden, so
        // the picker closes only after a successful load.
        adapter.editImage.sticker_set = true;
        adapter.editImage.addStickerViewBitmap(bitmap);

        if (adapter.editImage.overlayGridView.getVisibility() == View.VISIBLE)
            adapter.editImage.overlayGridView.setVisibility(View.GONE);
        if (adapter.editImage.overlayGridViewCategory.getVisibility() == View.VISIBLE)
            adapter.editImage.overlayGridViewCategory.setVisibility(View.GONE);

        adapter.editImage.iv_overlayHide.setVisibility(View.GONE);
        adapter.editImage.iv_overlayhid1.setVisibility(View.GONE);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
