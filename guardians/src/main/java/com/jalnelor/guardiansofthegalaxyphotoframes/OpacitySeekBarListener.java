package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.util.Log;
import android.widget.SeekBar;

import com.jalnelor.terminatorphotoframes.StickerImageView;
import com.jalnelor.terminatorphotoframes.StickerTextView;

/**
 * Routes opacity changes to whichever sticker kind was selected last.
 */
class OpacitySeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener
{
    private CropActivity activity;

    OpacitySeekBarListener(CropActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBarS, int currentValue, boolean paramAnonymousBoolean)
    {
        // This logs the static seekbar's progress, not the seekBarS argument.
        Log.v("changedvalue",String.valueOf(CropActivity.my_opacity_seekbar.getProgress()));
    
        // apply the opacity to the selected sticker of the active kind
        if(activity.lastStickerIndex==0){
            // Float division turns progress into a fraction; for example, 128/255f is about 0.502.
            // Integer division would give 0.
            activity.stickerOpacities.set(activity.selectedPosition,currentValue/255f);
            ((StickerImageView)activity.stickerImages.get(activity.selectedPosition)).opaciter(currentValue/255f);
        }else if(activity.lastStickerIndex==1){
            activity.unusedListR.set(activity.stickerCounterF, currentValue/255f);
             ((StickerImageView)activity.stickerImageBackup.get(activity.stickerCounterF)).opaciter(currentValue/255f);
        }else{
            activity.unusedListS.set(activity.stickerCounterE, currentValue/255f);
            ((StickerTextView)activity.stickerTextViews.get(activity.stickerCounterE)).opaciter(currentValue/255f);
        }
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar paramAnonymousSeekBar)
    {
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar paramAnonymousSeekBar)
    {
    }
}
