/*
 * Shows the hat stickers. After the shared ad counter step, it loads the hat array resource as a
 * TypedArray, makes optionsContainer visible and hands the array to setstickershere.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.content.res.TypedArray;
import android.view.View;

import com.jalnelor.terminatorphotoframes.Method;

/**
 * Opens the hat sticker category. It uses the same static ad counter as the other category
 * buttons, so the ad cadence runs across categories.
 */
class HatCategoryListener implements View.OnClickListener
{
    private CropActivity activity;

    HatCategoryListener(CropActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // show an interstitial ad on every second category click
        if(CropActivity.stickadcategorycounter ==1){
            CropActivity.stickadcategorycounter=0;
            
            Method.ShowInterstitialAds(activity.appContext);
        }else{
            // From 0 this only reaches 1; the next category click then resets it and requests the
            // ad.
            CropActivity.stickadcategorycounter++;
        }
        
        // Only the array resource differs from the other category handlers.
        TypedArray arraycategory = activity.getResources().obtainTypedArray(R.array.stickers_hat);
           activity.optionsContainer.setVisibility(View.VISIBLE);
           // The panel was made visible just before, matching the monster handler's order.
           activity.setstickershere(arraycategory);
    }
}
