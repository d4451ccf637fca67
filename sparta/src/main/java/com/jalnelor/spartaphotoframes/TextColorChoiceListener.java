/*
 * Hands a colour picked in the colour picker to the text sticker at selectedTextIndex, reaching
 * the activity through the ColorButtonListener passed in; a cancel changes nothing.
 */
package com.jalnelor.spartaphotoframes;

import android.util.Log;

import petrov.kristiyan.colorpicker.ColorPicker;

class TextColorChoiceListener implements ColorPicker.OnChooseColorListener {

    /**
     * Used only to reach its cropActivity and the text stickers there.
     */
    private ColorButtonListener parent;



    TextColorChoiceListener(ColorButtonListener parent) {
        this.parent = parent;
    }

    /**
     * The chosen color is applied; its position is only logged.
     */
    @Override
    public void onChooseColor(int position, int color) {
        // This checks only for an empty list; selectedTextIndex must still be a valid index.
        if (parent.cropActivity.textStickerViews.size() > 0) {
            parent.cropActivity.textStickerViews.get(parent.cropActivity.selectedTextIndex).setmyTextColor(color);
        }
        Log.d("position", position + "");
    }

    @Override
    public void onCancel() {
    }
}
