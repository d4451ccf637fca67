/*
 * Receives the colour chosen in the colour picker and sets it as the text colour of the selected
 * text sticker, reaching CropActivity through the ColorButtonListener that created this listener.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.util.Log;

import com.jalnelor.terminatorphotoframes.StickerTextView;

import petrov.kristiyan.colorpicker.ColorPicker;

class TextColorChoiceListener implements ColorPicker.OnChooseColorListener {
    private ColorButtonListener owner;

    TextColorChoiceListener(ColorButtonListener outer) {
        this.owner = outer;
    }

    /**
     * Cancelling leaves the text colour as it was.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onChooseColor(int position, int color) {
        // This guard stops an empty list from throwing. Otherwise selectedTextIndex must still be a
        // valid index into stickerTextViews.
        if (this.owner.activity.stickerTextViews.size() > 0) {
            ((StickerTextView) this.owner.activity.stickerTextViews.get(this.owner.activity.selectedTextIndex)).setmyTextColor(color);
        }
        // position is the swatch's index in the picker and is only logged.
        Log.d("position", "" + position);
    }
}
