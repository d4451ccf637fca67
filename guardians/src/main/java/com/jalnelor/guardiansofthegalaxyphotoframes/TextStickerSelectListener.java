/*
 * Makes one text sticker the selected one when it is tapped. The index becomes selectedTextIndex,
 * and the view is moved to the top of stickerContainer through add_tv_Stickerview with its
 * controls shown. selectedKind becomes 3, so the opacity bar then changes text. Controls of all
 * other text, photo and grid stickers are hidden.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.view.View;

import com.jalnelor.terminatorphotoframes.StickerImageView;
import com.jalnelor.terminatorphotoframes.StickerTextView;

/**
 * Selects a text sticker. Controls on all other stickers of every kind are hidden.
 */
class TextStickerSelectListener implements View.OnClickListener {

    private CropActivity activity;
    /**
     * Fixed when the listener is made; it must stay a valid index into stickerTextViews.
     */
    private int index;
    private StickerTextView stickerView;

    TextStickerSelectListener(CropActivity activity, int index, StickerTextView stickerView)
    {
        this.activity = activity;
        this.index = index;
        this.stickerView = stickerView;
    }

  @Override
  public void onClick(View v)
    {
        for (int c = 0; c < activity.stickerTextViews.size(); c++) {
        ((StickerTextView)activity.stickerTextViews.get(c)).setControlsVisibility(false);
       }
        // selectedTextIndex is the index the opacity seekbar uses for text stickers.
        activity.selectedTextIndex = index;
        // Puts the tapped view back at its index, so stickerTextViews holds the same object that
        // is added again below.
        activity.stickerTextViews.set(index, stickerView);
        // The view is detached before being added again, because a view that still has a parent
        // cannot be added.
        activity.stickerContainer.removeView(stickerView);
      
      activity.add_tv_Stickerview((StickerTextView) activity.stickerTextViews.get(index));
    
    ((StickerTextView)activity.stickerTextViews.get(index)).setControlsVisibility(true);
    
    for (int a = 0; a < activity.stickerImages.size(); a++) {
        ((StickerImageView)activity.stickerImages.get(a)).setControlsVisibility(false);
    }
    for (int b = 0; b < activity.gridStickers.size(); b++) {
    ((StickerImageView)activity.gridStickers.get(b)).setControlsVisibility(false);
    }
    
      // Value 3 falls into the text branch of the opacity seekbar.
      activity.selectedKind=3;
    }

}
