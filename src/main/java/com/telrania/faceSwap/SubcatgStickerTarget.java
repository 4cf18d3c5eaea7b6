/*
 * Receives a sticker image loaded by Picasso, adds it to the Edit_Image screen through the
 * adapter's editImage field and closes the sticker grids; the failure and preparation callbacks do
 * nothing.
 */
package com.telrania.faceSwap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class SubcatgStickerTarget implements Target {
    final Edit_Image.SubcatgStickerGridViewAdapter adapter;

    SubcatgStickerTarget(Edit_Image.SubcatgStickerGridViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Unlike the overlay target, this sets no sticker flag and leaves the hide icons as they
        // are; on a failed load the grids stay open.
        adapter.editImage.addStickerViewBitmap(bitmap);
        if (adapter.editImage.stickerGridView.getVisibility() == View.VISIBLE)
            adapter.editImage.stickerGridView.setVisibility(View.GONE);
        if (adapter.editImage.stickerGridViewCategory.getVisibility() == View.VISIBLE)
            adapter.editImage.stickerGridViewCategory.setVisibility(View.GONE);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
