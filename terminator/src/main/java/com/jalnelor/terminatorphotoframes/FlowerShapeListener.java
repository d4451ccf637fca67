/*
 * Turns the selected image sticker into one fixed shape on a tap, after advancing the ad counter
 * it shares with the other shape buttons. The decoded resource is resized to the source bitmap and
 * applied through shaper twice. The sticker view is then taken out of the editor and passed back
 * through addStickerview.
 */
package com.jalnelor.terminatorphotoframes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

/**
 * Masks the selected image sticker with one fixed shape. Sibling listeners differ only in the
 * resource decoded.
 */
class FlowerShapeListener implements View.OnClickListener {
    private CropActivity cropActivity;

    FlowerShapeListener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    /**
     * Both inputs come from sourceBitmaps and originalBitmaps, which this method never writes, so
     * a later shape tap replaces this shape rather than stacking on it.
     */
    public void onClick(View v) {
        // The static counter is shared by all shape buttons, so from 0 every second shape click
        // overall shows an ad.
        if (CropActivity.shapeadcounter == 1) {
            CropActivity.shapeadcounter = 0;
            // The ad only starts loading here and shows once loaded, so the masking below runs at
            // once on the same tap.
            Method.ShowInterstitialAds(this.cropActivity.appContext);
        } else {
            CropActivity.shapeadcounter++;
        }
        // selectedIndex must be valid in all four lists used below.
        Bitmap currentImage = (Bitmap) this.cropActivity.sourceBitmaps.get(this.cropActivity.selectedIndex);
        Bitmap bitmap = BitmapFactory.decodeResource(this.cropActivity.getResources(), 2131232344);
        // The mask is sized to the current image so both shaper calls get matching dimensions.
        Bitmap maskImage = this.cropActivity.getResizedBitmap(bitmap, currentImage.getWidth(), currentImage.getHeight());
        Bitmap resultBitmap = ((StickerImageView) this.cropActivity.stickerImageViews.get(this.cropActivity.selectedIndex)).shaper(currentImage, maskImage, this.cropActivity.stickerContainer);
        Bitmap oldbit = (Bitmap) this.cropActivity.originalBitmaps.get(this.cropActivity.selectedIndex);
        // The masked original goes to maskedBitmaps, while the view shows the masked source.
        Bitmap resultBitmap1 = ((StickerImageView) this.cropActivity.stickerImageViews.get(this.cropActivity.selectedIndex)).shaper(oldbit, maskImage, this.cropActivity.stickerContainer);
        this.cropActivity.maskedBitmaps.set(this.cropActivity.selectedIndex, resultBitmap1);
        // The view leaves stickerContainer before addStickerview gets it back, since Android
        // refuses to add a view that still has a parent.
        this.cropActivity.stickerContainer.removeView((View) this.cropActivity.stickerImageViews.get(this.cropActivity.selectedIndex));
        ((StickerImageView) this.cropActivity.stickerImageViews.get(this.cropActivity.selectedIndex)).setImageBitmap(resultBitmap);
        this.cropActivity.addStickerview((StickerImageView) this.cropActivity.stickerImageViews.get(this.cropActivity.selectedIndex));
    }
}
