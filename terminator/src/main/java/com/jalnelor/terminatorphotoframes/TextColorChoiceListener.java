/*
 * Receives the colour picked in the colour dialog and applies it to the selected text sticker. It
 * reaches the editor's list and index through the ColorButtonListener that opened the dialog.
 */
package com.jalnelor.terminatorphotoframes;

import android.util.Log;

import petrov.kristiyan.colorpicker.ColorPicker;

class TextColorChoiceListener implements ColorPicker.OnChooseColorListener {
    private ColorButtonListener clickListener;

    TextColorChoiceListener(ColorButtonListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The check only rules out an empty list. selectedTextIndex must still be in range.
     */
    public void onChooseColor(int position, int color) {
        if (this.clickListener.cropActivity.textStickers.size() > 0) {
            ((StickerTextView) this.clickListener.cropActivity.textStickers.get(this.clickListener.cropActivity.selectedTextIndex)).setmyTextColor(color);
        }
        // Logged whether or not a sticker was coloured.
        Log.d("position", position + "");
    }

    /**
     * Cancelling leaves the text colour unchanged.
     */
    public void onCancel() {
    }
}
