/*
 * Selects one grid sticker when it is tapped. It hides the controls on every grid sticker and
 * records the sticker's index in selectedGridIndex. It then removes the view from
 * stickerContainer, passes it to addStickerview and shows its controls. Finally it hides the
 * controls of all image and text stickers.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.view.View;

import com.jalnelor.terminatorphotoframes.StickerImageView;
import com.jalnelor.terminatorphotoframes.StickerTextView;

/**
 * Selects a sticker in gridStickers and hides controls on all other stickers.
 */
class GridStickerSelectListener implements View.OnClickListener {

    private CropActivity activity;
    /**
     * This is fixed when the listener is made. GridStickerAddListener replaces every listener
     * after each add, so it matches the sticker's place in gridStickers.
     */
    private int index;
    private StickerImageView stickerView;

    GridStickerSelectListener(CropActivity activity, int index, StickerImageView stickerView)
    {
        this.activity = activity;
        this.index = index;
        this.stickerView = stickerView;
    }

  @Override
  public void onClick(View v)
    {
        for (int i = 0; i < activity.gridStickers.size(); i++) {
        ((StickerImageView)activity.gridStickers.get(i)).setControlsVisibility(false);
       }
        // selectedGridIndex is the index the opacity seekbar uses for this list and for
        // gridStickerOpacities.
        activity.selectedGridIndex = index;
        // This writes the same view back at its own index, so the list is unchanged while index is
        // current.
        activity.gridStickers.set(index, stickerView);
        // The view is detached before being added again, because a view that still has a parent
        // cannot be added.
        activity.stickerContainer.removeView(stickerView);
      
      activity.addStickerview((StickerImageView) activity.gridStickers.get(index));
    
    ((StickerImageView)activity.gridStickers.get(index)).setControlsVisibility(true);
    
    // Value 1 routes the opacity seekbar to gridStickerOpacities and gridStickers.
    activity.selectedKind=1;
    for (int a = 0; a < activity.stickerImages.size(); a++) {
    ((StickerImageView)activity.stickerImages.get(a)).setControlsVisibility(false);
}
    for (int c = 0; c < activity.stickerTextViews.size(); c++) {
    ((StickerTextView)activity.stickerTextViews.get(c)).setControlsVisibility(false);
   }
    }

}
