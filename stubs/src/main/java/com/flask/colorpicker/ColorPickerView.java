/*
 * Stand-in for the flask colour picker (com.flask.colorpicker), which no registry here serves: a
 * dialog of colour swatches spread over the hue wheel. Written from the apps' calls only.
 */
package com.flask.colorpicker;

/**
 * Holds the wheel types a ColorPickerDialogBuilder accepts. The stand-in dialog lays its swatches
 * out the same way for both.
 */
public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
