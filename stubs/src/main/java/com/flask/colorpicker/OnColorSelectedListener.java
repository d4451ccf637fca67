/*
 * Stand-in for the flask colour picker (com.flask.colorpicker), which no registry here serves: a
 * dialog of colour swatches spread over the hue wheel. Written from the apps' calls only.
 */
package com.flask.colorpicker;

/**
 * Told of each colour tapped in the dialog.
 */
public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor);
}
