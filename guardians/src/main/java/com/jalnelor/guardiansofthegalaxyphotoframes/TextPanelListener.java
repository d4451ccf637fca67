/*
 * Shows the text panel in the bottom bar. Every click requests an interstitial, then shows the
 * back button and the scrolling tools row with the text container in it. The shape, filter, style,
 * sticker category and opacity rows are hidden.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.view.View;

import com.jalnelor.terminatorphotoframes.Method;

/**
 * Switches the bottom bar to the text panel, requesting an interstitial on every click.
 */
class TextPanelListener
  implements View.OnClickListener
{
  private CropActivity activity;

  TextPanelListener(CropActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
      // The ad is requested on every click with no counter, unlike the shape buttons, and before
      // the panels switch.
      Method.ShowInterstitialAds(activity.appContext);
    CropActivity.rl_back_to_main.setVisibility(View.VISIBLE);
    CropActivity.ll_shape_container.setVisibility(View.GONE);
    // INVISIBLE keeps the tools row's layout space. Switching back to another panel therefore does
    // not shift the layout.
    CropActivity.ll_editing_tools_container.setVisibility(View.INVISIBLE);
    CropActivity.ll_back_container.setVisibility(View.GONE);
    CropActivity.ll_filter_container.setVisibility(View.GONE);
    CropActivity.ll_editing_tools_scroll_container.setVisibility(View.VISIBLE);
    CropActivity.ll_text_container.setVisibility(View.VISIBLE);
    CropActivity.ll_text_style_container.setVisibility(View.GONE);
    CropActivity.ll_sticker_category_container.setVisibility(View.GONE);
    CropActivity.ll_opacity_container.setVisibility(View.GONE);
    CropActivity.rl_opacity_label.setVisibility(View.GONE); 

  }
}
