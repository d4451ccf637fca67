/*
 * Turns the opacity bar's progress into an alpha fraction and applies it to one sticker.
 * CropActivity.selectedKind chooses the list, and that kind's own selection field chooses the
 * index. Each change stores the fraction in the kind's opacity list and sets it on the view, so
 * the two stay in step. The select listeners must set selectedKind and the index before the bar is
 * moved.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.util.Log;
import android.widget.SeekBar;

import com.jalnelor.terminatorphotoframes.StickerImageView;
import com.jalnelor.terminatorphotoframes.StickerTextView;

/**
 * Routes opacity changes to whichever sticker kind was selected last.
 */
class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    private CropActivity activity;

    OpacitySeekBarListener(CropActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int currentValue, boolean fromUser)
    {
        // This logs the static seekbar's progress, not the seekBar argument.
        Log.v("changedvalue",String.valueOf(CropActivity.my_opacity_seekbar.getProgress()));
    
        // apply the opacity to the selected sticker of the active kind
        if(activity.selectedKind==0){
            // Float division turns progress into a fraction; for example, 128/255f is about 0.502.
            // Integer division would give 0.
            activity.stickerOpacities.set(activity.selectedPosition,currentValue/255f);
            ((StickerImageView)activity.stickerImages.get(activity.selectedPosition)).opaciter(currentValue/255f);
        }else if(activity.selectedKind==1){
            // Kind 1 uses selectedGridIndex into gridStickers and gridStickerOpacities. Any kind
            // other than 0 or 1, such as the 3 that text selection sets, falls to the text branch
            // below.
            activity.gridStickerOpacities.set(activity.selectedGridIndex, currentValue/255f);
             ((StickerImageView)activity.gridStickers.get(activity.selectedGridIndex)).opaciter(currentValue/255f);
        }else{
            activity.textStickerOpacities.set(activity.selectedTextIndex, currentValue/255f);
            ((StickerTextView)activity.stickerTextViews.get(activity.selectedTextIndex)).opaciter(currentValue/255f);
        }
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
