/*
 * Shows a round-swatch picker of twenty fixed colors each time its button is clicked. The choice
 * goes to a TextColorChoiceListener built around this listener.
 */
package com.jalnelor.spartaphotoframes;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

import petrov.kristiyan.colorpicker.ColorPicker;

/**
 * Opens a color picker whose choice recolors a text sticker.
 */
class ColorButtonListener implements View.OnClickListener {

    /**
     * Final and package-visible, because TextColorChoiceListener receives this listener rather
     * than the activity itself.
     */
    final CropActivity cropActivity;

    ColorButtonListener(CropActivity cropActivity) {

        this.cropActivity = cropActivity;
    }

    /**
     * The clicked view is not used; only the activity stored at construction matters.
     */
    @Override
    public void onClick(View v) {
        // A new picker and color list are built on every click.
        final ColorPicker colorPicker = new ColorPicker(cropActivity);
        ArrayList<String> colors = new ArrayList<>();
        colors.add("#D50000");
        colors.add("#C51162");
        colors.add("#AA00FF");
        colors.add("#304FFE");
        colors.add("#2962FF");
        colors.add("#0091EA");
        colors.add("#00B8D4");
        colors.add("#00BFA5");
        colors.add("#00C853");
        colors.add("#64DD17");
        colors.add("#AEEA00");
        colors.add("#FFD600");
        colors.add("#FFAB00");
        colors.add("#FF6D00");
        colors.add("#DD2600");
        colors.add("#3E2723");
        colors.add("#ffffff");
        colors.add("#263238");
        colors.add("#000000");
        colors.add("#FF1493");
        // Twenty colors in five columns give four rows; the choice is handled by TextColorChoiceListener,
        // which recolors the text sticker at selectedTextIndex.
        colorPicker.setDefaultColorButton(Color.parseColor("#f84c44")).setColors(colors)
                .setColumns(5).setRoundColorButton(true)
                .setOnChooseColorListener(new TextColorChoiceListener(this)).show();


    }


}
