package com.jalnelor.terminatorphotoframes;

import android.util.Log;

import petrov.kristiyan.colorpicker.ColorPicker;

class CropActivity$3$1 implements ColorPicker.OnChooseColorListener {
    private CropActivity$3 clickListener;

    CropActivity$3$1(CropActivity$3 clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The check only rules out an empty list. selectedTextIndex must still be in range.
     */
    public void onChooseColor(int position, int color) {
        if (this.clickListener.cropActivity.textStickers.size() > 0) {
            ((StickerTextView) this.clickListener.cropActivity.textStickers.get(this.clickListener.cropActivity.selectedTextIndex)).setmyTextColor(color);
        }
        Log.d("position", position + "");
    }

    /**
     * Cancelling leaves the text colour unchanged.
     */
    public void onCancel() {
    }
}
