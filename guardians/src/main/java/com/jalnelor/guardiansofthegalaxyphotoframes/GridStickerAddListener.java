/*
 * Handles a tap on a sticker in the category grid. It reads every resource id from stickerArray
 * and builds a new StickerImageView from the id at the tapped position. That view is appended to
 * gridStickers with an opacity of 255 in gridStickerOpacities, and the controls of all image and
 * text stickers are hidden. The new view is added to the canvas, every grid sticker gets a fresh
 * GridStickerSelectListener, and a simulated click selects the new one. Then gridStickerCount
 * advances and the options panel closes.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.AdapterView;

import com.jalnelor.terminatorphotoframes.StickerImageView;
import com.jalnelor.terminatorphotoframes.StickerTextView;

import java.util.ArrayList;

/**
 * Adds the tapped grid sticker to gridStickers as a new sticker and selects it.
 */
class GridStickerAddListener implements AdapterView.OnItemClickListener
{
    private CropActivity activity;
    private TypedArray stickerArray;

    GridStickerAddListener(CropActivity activity, TypedArray stickerArray)
    {
        this.activity = activity;
        this.stickerArray = stickerArray;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        int stickersImages, numberStickers;
        // The whole id list is rebuilt on each tap, and only the entry at position is read from
        // it, so position must be below stickerArray.length().
        ArrayList<Integer> resourceIds = new ArrayList<>();
        for (numberStickers = 0; numberStickers < stickerArray.length(); numberStickers++) {
            // An entry without a resource yields -1.
            stickersImages = stickerArray.getResourceId(numberStickers, -1);
            resourceIds.add(stickersImages);
        }
        StickerImageView stickerView = new StickerImageView(activity);
        stickerView.setImageResource(resourceIds.get(position));
            
        activity.gridStickers.add(stickerView);
        
        // gridStickerOpacities is read by the opacity seekbar at the same index as gridStickers, so
        // it gets one entry per added sticker.
        activity.gridStickerOpacities.add(255f);
            
        // Value 1 marks a grid sticker as the current kind, the same value
        // GridStickerSelectListener sets.
        activity.selectedKind=1;
            for (numberStickers = 0; numberStickers < activity.stickerImages.size(); numberStickers++) {
                ((StickerImageView)activity.stickerImages.get(numberStickers)).setControlsVisibility(false);
            }
            for (stickersImages = 0; stickersImages < activity.stickerTextViews.size(); stickersImages++) {
                ((StickerTextView)activity.stickerTextViews.get(stickersImages)).setControlsVisibility(false);
            }
        // This assumes gridStickerCount equals the index of the sticker just added, which is the
        // last one. It is incremented only after this.
        activity.addStickerview((StickerImageView)activity.gridStickers.get(activity.gridStickerCount));
        numberStickers = 0;
            // Listeners are reattached to every sticker so that each one carries its current
            // index.
            while (numberStickers < activity.gridStickers.size()) {
                ((StickerImageView)activity.gridStickers.get(numberStickers)).setOnClickListener(new GridStickerSelectListener(activity, numberStickers, (StickerImageView)activity.gridStickers.get(numberStickers)));
                numberStickers++;
            }
       ( (StickerImageView) activity.gridStickers.get(activity.gridStickerCount)).performClick();
        // This is advanced last, so both reads above used the new sticker's index.
        activity.gridStickerCount++;
        
        // Hidden after the add; HatCategoryListener and MonsterCategoryListener make it visible
        // again.
        activity.optionsContainer.setVisibility(View.GONE);
    }
}
