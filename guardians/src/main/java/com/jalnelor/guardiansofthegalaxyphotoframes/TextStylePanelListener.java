/*
 * Shows the text style panel: the back button and the scrolling tools row appear with the style
 * container in them. The shape, filter, text, sticker category and opacity rows are hidden.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.view.View;

/**
 * Switches the bottom bar to the text style panel. Unlike the filter and text handlers, it
 * requests no interstitial.
 */
class TextStylePanelListener
  implements View.OnClickListener
{
  TextStylePanelListener(CropActivity activity)
  {
  }

  @Override
  public void onClick(View v)
  {
    // Only static views of CropActivity are touched, so they must be set before the first click;
    // the activity argument is not kept.
    CropActivity.rl_back_to_main.setVisibility(View.VISIBLE);
    CropActivity.ll_shape_container.setVisibility(View.GONE);
    // INVISIBLE keeps the tools row's layout space, while the other panels are GONE and take none.
    CropActivity.ll_editing_tools_container.setVisibility(View.INVISIBLE);
    CropActivity.ll_back_container.setVisibility(View.GONE);
    CropActivity.ll_filter_container.setVisibility(View.GONE);
    CropActivity.ll_text_container.setVisibility(View.GONE);
    CropActivity.ll_editing_tools_scroll_container.setVisibility(View.VISIBLE);
    CropActivity.ll_text_style_container.setVisibility(View.VISIBLE);
    CropActivity.ll_sticker_category_container.setVisibility(View.GONE);
    CropActivity.ll_opacity_container.setVisibility(View.GONE);
    CropActivity.rl_opacity_label.setVisibility(View.GONE); 

  }
}
