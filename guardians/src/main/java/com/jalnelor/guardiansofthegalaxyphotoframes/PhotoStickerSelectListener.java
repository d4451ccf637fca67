/*
 * Makes one photo sticker the selected one when it is tapped. Its index becomes selectedPosition,
 * and it is moved to the top of stickerContainer with its controls shown. selectedKind becomes 0.
 * Controls of every other photo, text and grid sticker are hidden, so among these lists only the
 * tapped sticker shows handles.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.view.View;

import com.jalnelor.terminatorphotoframes.StickerImageView;
import com.jalnelor.terminatorphotoframes.StickerTextView;

/**
 * Selects a sticker in stickerImages. Every other sticker's controls are hidden, so only this one
 * shows handles.
 */
class PhotoStickerSelectListener implements View.OnClickListener
{
    private CropActivity activity;
    /**
     * Fixed when the listener is made; it must still match stickerView's place in stickerImages
     * when the click comes.
     */
    private int activeIndex;
    private StickerImageView stickerView;

    PhotoStickerSelectListener(CropActivity activity, int activeIndex, StickerImageView stickerView)
    {
        this.activity = activity;
        this.activeIndex = activeIndex;
        this.stickerView = stickerView;
    }

    @Override
    public void onClick(View v)
    {
        for (int a = 0; a < activity.stickerImages.size(); a++) {
            ((StickerImageView)activity.stickerImages.get(a)).setControlsVisibility(false);
        }
        // selectedPosition is the index the opacity seekbar writes to for this kind.
        activity.selectedPosition = activeIndex;
        // Writes the tapped view back at its index, so the list entry and the re-added view are
        // the same object.
        activity.stickerImages.set(activeIndex, stickerView);
        // The view is detached before being added again, because Android rejects adding a view
        // that still has a parent.
        activity.stickerContainer.removeView(stickerView);
        activity.addStickerview((StickerImageView)activity.stickerImages.get(activeIndex));
        ((StickerImageView)activity.stickerImages.get(activeIndex)).setControlsVisibility(true);
        // Value 0 routes the opacity seekbar to stickerOpacities and stickerImages.
        activity.selectedKind=0;
        
         for (int b = 0; b < activity.stickerTextViews.size(); b++) {
         ((StickerTextView)activity.stickerTextViews.get(b)).setControlsVisibility(false);
         }
         for (int c = 0; c < activity.gridStickers.size(); c++) {
         ((StickerImageView)activity.gridStickers.get(c)).setControlsVisibility(false);
         }
    }
}
