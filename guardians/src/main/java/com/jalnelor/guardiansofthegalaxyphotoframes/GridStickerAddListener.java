package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.AdapterView;

import com.jalnelor.terminatorphotoframes.StickerImageView;
import com.jalnelor.terminatorphotoframes.StickerTextView;

import java.util.ArrayList;

/**
 * Adds the tapped grid sticker to stickerImageBackup as a new sticker and selects it.
 */
class GridStickerAddListener implements android.widget.AdapterView.OnItemClickListener
{
    private CropActivity activity;
    private TypedArray stickerArray;

    GridStickerAddListener(CropActivity activity, TypedArray stickerArray)
    {
        this.activity = activity;
        this.stickerArray = stickerArray;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong)
    {
        int stickersImages, numberStickers;
        ArrayList stickerImagesBackup = new ArrayList();
        for (numberStickers = 0; numberStickers < stickerArray.length(); numberStickers++) {
            // An entry without a resource yields -1.
            stickersImages = stickerArray.getResourceId(numberStickers, -1);
            stickerImagesBackup.add(Integer.valueOf(stickersImages));
        }
        StickerImageView stickerView = new StickerImageView(activity);
        stickerView.setImageResource(((Integer)stickerImagesBackup.get(paramAnonymousInt)).intValue());
            
        activity.stickerImageBackup.add(stickerView);
        
        // unusedListR is read by the opacity seekbar at the same index as stickerImageBackup, so
        // it gets one entry per added sticker.
        activity.unusedListR.add(255f);
            
        activity.lastStickerIndex=1;
            for (numberStickers = 0; numberStickers < activity.stickerImages.size(); numberStickers++) {
                ((StickerImageView)activity.stickerImages.get(numberStickers)).setControlsVisibility(false);
            }
            for (stickersImages = 0; stickersImages < activity.stickerTextViews.size(); stickersImages++) {
                ((StickerTextView)activity.stickerTextViews.get(stickersImages)).setControlsVisibility(false);
            }
        // This assumes stickerCounterH equals the index of the sticker just added, which is the
        // last one. It is incremented only after this.
        activity.addStickerview((StickerImageView)activity.stickerImageBackup.get(activity.stickerCounterH));
        numberStickers = 0;
            // Listeners are reattached to every sticker so that each one carries its current
            // index.
            while (numberStickers < activity.stickerImageBackup.size()) {
                ((StickerImageView)activity.stickerImageBackup.get(numberStickers)).setOnClickListener(new GridStickerSelectListener(activity, numberStickers, (StickerImageView)activity.stickerImageBackup.get(numberStickers)));
                numberStickers++;
            }
       ( (StickerImageView) activity.stickerImageBackup.get(activity.stickerCounterH)).performClick();
        activity.stickerCounterH++;
        
        activity.optionsContainer.setVisibility(View.GONE);
    }
}
