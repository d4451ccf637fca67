package com.jalnelor.spartaphotoframes;

import android.util.Log;

import petrov.kristiyan.colorpicker.ColorPicker;

class CropActivity$3$1 implements ColorPicker.OnChooseColorListener {

    private CropActivity$3 parent;



    CropActivity$3$1(CropActivity$3 parent) {
        this.parent = parent;
    }

    /**
     * The second argument is the chosen color and is applied; the first is only logged.
     */
    @Override
    public void onChooseColor(int i, int i1) {
        // This checks only for an empty list; extraCounter1 must still be a valid index.
        if (parent.cropActivity.textStickerViews.size() > 0) {
            parent.cropActivity.textStickerViews.get(parent.cropActivity.extraCounter1).setmyTextColor(i1);
        }
        Log.d("position", i + "");
    }

    @Override
    public void onCancel() {
    }
}
