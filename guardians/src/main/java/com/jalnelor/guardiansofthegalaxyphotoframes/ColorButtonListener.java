/*
 * Answers a tap on the text colour button by building a fresh colour picker dialog each time. The
 * dialog gets a list of preset hex strings, a default button colour and a TextColorChoiceListener,
 * and is shown at once. The activity field is package-visible and final, and the choice listener
 * is given this handler rather than the activity.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

import petrov.kristiyan.colorpicker.ColorPicker;

/**
 * Opens a colour picker with round buttons, five columns and twenty preset colours, whose choice
 * recolours the current sticker text.
 */
class ColorButtonListener implements View.OnClickListener {
    final CropActivity activity;

    ColorButtonListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new picker is made on every click, so no state carries over from an earlier dialog.
        final ColorPicker colorPicker = new ColorPicker(this.activity);
        // Twenty entries with setColumns(5) lay out as four full rows.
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
        // This entry brings the list to twenty.
        colors.add("#FF1493");
        // A new listener is built on every click, tied to this handler's activity.
        colorPicker.setDefaultColorButton(Color.parseColor("#f84c44")).setColors(colors).setColumns(5).setRoundColorButton(true).setOnChooseColorListener(new TextColorChoiceListener(this)).show();
    }
}
