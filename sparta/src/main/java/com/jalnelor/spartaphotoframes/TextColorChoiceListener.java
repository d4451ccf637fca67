package com.jalnelor.spartaphotoframes;

import android.util.Log;

import petrov.kristiyan.colorpicker.ColorPicker;

class TextColorChoiceListener implements ColorPicker.OnChooseColorListener {

    private ColorButtonListener parent;



    TextColorChoiceListener(ColorButtonListener parent) {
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
