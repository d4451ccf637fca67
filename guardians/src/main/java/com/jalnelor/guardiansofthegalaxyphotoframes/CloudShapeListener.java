/*
 * Handles a tap on one shape button by masking the sticker at selectedPosition. The bitmaps at
 * that index in sourceBitmaps and originalBitmaps are each run through StickerImageView.shaper
 * with one drawable scaled to the source bitmap's size. The shaped original replaces the entry in
 * stickerBitmaps. The shaped source becomes the view's image, and the view is then removed from
 * stickerContainer and passed back to addStickerview. Every list read here must already hold an
 * entry at selectedPosition.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.jalnelor.terminatorphotoframes.Method;
import com.jalnelor.terminatorphotoframes.StickerImageView;

/**
 * Applies one shape mask to the sticker at selectedPosition.
 */
class CloudShapeListener implements View.OnClickListener {
    private CropActivity cropActivity;

    CloudShapeListener(CropActivity activity) {
        this.cropActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The static counter is shared by all shape buttons. From 0 a click only sets it to 1, and
        // the next click resets it and shows an ad.
        if (CropActivity.shapeadcounter == 1) {
            CropActivity.shapeadcounter = 0;
            // The counter changes before any bitmap is read, so a click that then fails still
            // counts toward the ad.
            Method.ShowInterstitialAds(this.cropActivity.appContext);
        } else {
            CropActivity.shapeadcounter = CropActivity.shapeadcounter + 1;
        }
        Bitmap sourcestickerBitmap = (Bitmap) this.cropActivity.sourceBitmaps.get(this.cropActivity.selectedPosition);
        // The mask is sized from the source bitmap (e.g. 400x300) and reused for both shaper
        // calls.
        Bitmap bitmap = this.cropActivity.getResizedBitmap(BitmapFactory.decodeResource(this.cropActivity.getResources(), 2131232369), sourcestickerBitmap.getWidth(), sourcestickerBitmap.getHeight());
        Bitmap sourcestickerImageview = ((StickerImageView) this.cropActivity.stickerImages.get(this.cropActivity.selectedPosition)).shaper(sourcestickerBitmap, bitmap, this.cropActivity.stickerContainer);
        Bitmap shapemaskstickerBitmap = (Bitmap) this.cropActivity.originalBitmaps.get(this.cropActivity.selectedPosition);
        // In this method the shaped original is stored, not displayed; the view shows the shaped
        // source from above.
        Bitmap shapemaskstickerImageview = ((StickerImageView) this.cropActivity.stickerImages.get(this.cropActivity.selectedPosition)).shaper(shapemaskstickerBitmap, bitmap, this.cropActivity.stickerContainer);
        // set keeps the list's size and needs selectedPosition to be an existing index.
        this.cropActivity.stickerBitmaps.set(this.cropActivity.selectedPosition, shapemaskstickerImageview);
        // The view is detached first so addStickerview can attach it again.
        this.cropActivity.stickerContainer.removeView((View) this.cropActivity.stickerImages.get(this.cropActivity.selectedPosition));
        ((StickerImageView) this.cropActivity.stickerImages.get(this.cropActivity.selectedPosition)).setImageBitmap(sourcestickerImageview);
        this.cropActivity.addStickerview((StickerImageView) this.cropActivity.stickerImages.get(this.cropActivity.selectedPosition));
    }
}
