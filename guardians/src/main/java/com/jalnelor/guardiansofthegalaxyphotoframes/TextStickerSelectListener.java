package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.view.View;

import com.jalnelor.terminatorphotoframes.StickerImageView;
import com.jalnelor.terminatorphotoframes.StickerTextView;

/**
 * Selects a text sticker. Controls on all other stickers of every kind are hidden.
 */
class  TextStickerSelectListener implements android.view.View.OnClickListener {

    private CropActivity activity;
    private int stickerImagesE;
    private StickerTextView stickerView;

    TextStickerSelectListener(CropActivity activity, int stickerImagesE, StickerTextView stickerView)
    {
        this.activity = activity;
        this.stickerImagesE = stickerImagesE;
        this.stickerView = stickerView;
    }

  @Override
  public void onClick(View paramAnonymousView)
    {
        for (int c = 0; c < activity.stickerTextViews.size(); c++) {
        ((StickerTextView)activity.stickerTextViews.get(c)).setControlsVisibility(false);
       }
        // stickerCounterE is the index the opacity seekbar uses for text stickers.
        activity.stickerCounterE = stickerImagesE;
        activity.stickerTextViews.set(stickerImagesE, stickerView);
        // The view is detached before being added again, because a view that still has a parent
        // cannot be added.
        activity.stickerContainer.removeView(stickerView);
      
      activity.add_tv_Stickerview((StickerTextView) activity.stickerTextViews.get(stickerImagesE));
    
    ((StickerTextView)activity.stickerTextViews.get(stickerImagesE)).setControlsVisibility(true);
    
    for (int a = 0; a < activity.stickerImages.size(); a++) {
        ((StickerImageView)activity.stickerImages.get(a)).setControlsVisibility(false);
    }
    for (int b = 0; b < activity.stickerImageBackup.size(); b++) {
    ((StickerImageView)activity.stickerImageBackup.get(b)).setControlsVisibility(false);
    }
    
      // Value 3 falls into the text branch of the opacity seekbar.
      activity.lastStickerIndex=3;
    }

}
