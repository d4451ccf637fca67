/*
 * Applies one fixed shape to the selected photo sticker when clicked. onClick advances the ad
 * counter held statically in CropActivity and shared by all shape buttons. It then scales the mask
 * to the source bitmap and lets the selected sticker view's shaper mask the source and then the
 * original. It stores the original-based result and shows the source-based one by removing,
 * updating and re-adding the view.
 */
package com.jalnelor.spartaphotoframes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import com.jalnelor.terminatorphotoframes.Method;

/**
 * Applies one fixed shape mask to the sticker at selectedIndex, which must be a valid index in all
 * four lists used here.
 */
class Paper2ShapeListener implements View.OnClickListener {

    /**
     * Everything onClick reads or writes lives on this activity; nothing is cached between clicks.
     */
    private CropActivity cropActivity;

    Paper2ShapeListener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View view) {

        // shapeadcounter is static and shared by every shape button; starting from 0, the ad call
        // runs on every second shape click.
        if (CropActivity.shapeadcounter == 1) {

            CropActivity.shapeadcounter = 0;
            // After the ad call the click goes on to apply the shape, so the ad never replaces the
            // shaping.
            Method.ShowInterstitialAds(this.cropActivity.activityContext);

        } else {
            CropActivity.shapeadcounter++;
        }



            Bitmap bmp1 = this.cropActivity.sourceBitmaps.get(this.cropActivity.selectedIndex);
            Bitmap bmp2 = BitmapFactory.decodeResource(this.cropActivity.getResources(), 2131232359);// shape mask drawable
            // The mask is scaled to the source bitmap's width and height so both inputs to shaper
            // match.
            bmp2 = this.cropActivity.getResizedBitmap(bmp2, bmp1.getWidth(), bmp1.getHeight());
            Bitmap shapebmp = this.cropActivity.stickerViews.get(this.cropActivity.selectedIndex).shaper(bmp1, bmp2, this.cropActivity.stickerContainer);
            // bmp2 still has the source bitmap's size here, so the inputs to this second shaper
            // call match only if the original has that size too.
            bmp1 = this.cropActivity.originalBitmaps.get(this.cropActivity.selectedIndex);
            Bitmap originalShapebmp = this.cropActivity.stickerViews.get(this.cropActivity.selectedIndex).shaper(bmp1, bmp2, this.cropActivity.stickerContainer);
            // The original-based result is stored, while the source-based one is displayed.
            this.cropActivity.shapedBitmaps.set(this.cropActivity.selectedIndex, originalShapebmp);
            // Detached first so the view has no parent when addStickerview gets it.
            this.cropActivity.stickerContainer.removeView(this.cropActivity.stickerViews.get(this.cropActivity.selectedIndex));
            this.cropActivity.stickerViews.get(this.cropActivity.selectedIndex).setImageBitmap(shapebmp);
            this.cropActivity.addStickerview(this.cropActivity.stickerViews.get(this.cropActivity.selectedIndex));

    }



}
