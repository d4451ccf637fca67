/*
 * Stand-in for the flask colour picker (com.flask.colorpicker), which no registry here serves: a
 * dialog of colour swatches spread over the hue wheel. Written from the apps' calls only.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Receives the chosen colour, and all colours the dialog showed, when the positive button is
 * pressed.
 */
public interface ColorPickerClickListener {

    void onClick(DialogInterface d, int selectedColor, Integer[] allColors);
}
