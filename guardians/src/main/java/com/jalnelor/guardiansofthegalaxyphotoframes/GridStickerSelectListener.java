package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.view.View;

import com.jalnelor.terminatorphotoframes.StickerImageView;
import com.jalnelor.terminatorphotoframes.StickerTextView;

/**
 * Selects a sticker in stickerImageBackup and hides controls on all other stickers.
 */
class  GridStickerSelectListener implements android.view.View.OnClickListener {

    private CropActivity activity;
    private int stickerImagesF;
    private StickerImageView stickerView;

    GridStickerSelectListener(CropActivity activity, int stickerImagesF, StickerImageView stickerView)
    {
        this.activity = activity;
        this.stickerImagesF = stickerImagesF;
        this.stickerView = stickerView;
    }

  @Override
  public void onClick(View paramAnonymousView)
    {
        for (int i = 0; i < activity.stickerImageBackup.size(); i++) {
        ((StickerImageView)activity.stickerImageBackup.get(i)).setControlsVisibility(false);
       }
        // stickerCounterF is the index the opacity seekbar uses for this list and for unusedListR.
        activity.stickerCounterF = stickerImagesF;
        activity.stickerImageBackup.set(stickerImagesF, stickerView);
        // The view is detached before being added again, because a view that still has a parent
        // cannot be added.
        activity.stickerContainer.removeView(stickerView);
      
      activity.addStickerview((StickerImageView) activity.stickerImageBackup.get(stickerImagesF));
    
    ((StickerImageView)activity.stickerImageBackup.get(stickerImagesF)).setControlsVisibility(true);
    
    // Value 1 routes the opacity seekbar to unusedListR and stickerImageBackup.
    activity.lastStickerIndex=1;
    for (int a = 0; a < activity.stickerImages.size(); a++) {
    ((StickerImageView)activity.stickerImages.get(a)).setControlsVisibility(false);
}
    for (int c = 0; c < activity.stickerTextViews.size(); c++) {
    ((StickerTextView)activity.stickerTextViews.get(c)).setControlsVisibility(false);
   }
    }

}
