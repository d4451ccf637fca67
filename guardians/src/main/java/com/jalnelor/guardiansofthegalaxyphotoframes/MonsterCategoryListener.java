/*
 * Shows the monster stickers. After stepping the shared ad counter, it loads the monster array
 * resource as a TypedArray, makes optionsContainer visible and passes the array to
 * setstickershere.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.content.res.TypedArray;
import android.view.View;

import com.jalnelor.terminatorphotoframes.Method;

/**
 * Opens the monster sticker category. The ad counter is static and shared with the other category
 * buttons, so the every-second-click cadence counts clicks across all categories.
 */
class MonsterCategoryListener implements View.OnClickListener
{
    private CropActivity activity;

    MonsterCategoryListener(CropActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
            // show an interstitial ad on every second category click
            if(CropActivity.stickadcategorycounter ==1){
                // The reset happens before the ad call, so the counter is already 0 even if that
                // call fails.
                CropActivity.stickadcategorycounter=0;
                
                Method.ShowInterstitialAds(activity.appContext);
            }else{
                CropActivity.stickadcategorycounter++;
            }
            
      // Only this resource id differs from the hat handler.
      TypedArray arraycategory = activity.getResources().obtainTypedArray(R.array.stickers_monster);
           // The options panel is made visible before it is filled with this category's stickers.
           activity.optionsContainer.setVisibility(View.VISIBLE);
           activity.setstickershere(arraycategory);
    }
}
