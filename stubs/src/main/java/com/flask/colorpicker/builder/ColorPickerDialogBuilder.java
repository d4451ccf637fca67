/*
 * Stand-in for the flask colour picker (com.flask.colorpicker), which no registry here serves: a
 * dialog of colour swatches spread over the hue wheel. Written from the apps' calls only.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Builds an AlertDialog of density colour swatches, spread evenly over the hue wheel at full
 * saturation and value, in a near-square grid. Each swatch's content description is its colour as
 * "#RRGGBB". A tap marks the swatch with a border, makes its colour the choice and reports it to
 * the OnColorSelectedListener; the positive button hands the choice (the initial colour while
 * none was tapped) to the ColorPickerClickListener.
 */
public class ColorPickerDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private int initialColor;
    private int density = 8;
    private OnColorSelectedListener onColorSelectedListener;
    private int selectedColor;
    private View selectedSwatch;
    private Integer[] allColors;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        this.onColorSelectedListener = onColorSelectedListener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(int textId, final ColorPickerClickListener onClickListener) {
        builder.setPositiveButton(context.getString(textId), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onClickListener.onClick(dialog, selectedColor, allColors);
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton(context.getString(textId), onClickListener);
        return this;
    }

    public AlertDialog build() {
        float dp = context.getResources().getDisplayMetrics().density;
        int size = Math.round(40 * dp);
        int margin = Math.round(4 * dp);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount((int) Math.ceil(Math.sqrt(density)));
        grid.setPadding(4 * margin, 4 * margin, 4 * margin, 4 * margin);
        selectedColor = initialColor;
        allColors = new Integer[density];
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{360.0f * i / density, 1.0f, 1.0f});
            allColors[i] = color;
            final View swatch = new View(context);
            GradientDrawable background = new GradientDrawable();
            background.setColor(color);
            swatch.setBackground(background);
            swatch.setContentDescription(String.format("#%06X", 0xFFFFFF & color));
            swatch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    select(swatch, color, Math.round(3 * dp));
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, params);
        }
        return builder.setView(grid).create();
    }

    /**
     * Moves the border to the tapped swatch (white on dark colours, black on light ones) and
     * makes its colour the choice.
     */
    private void select(View swatch, int color, int border) {
        if (selectedSwatch != null) {
            ((GradientDrawable) selectedSwatch.getBackground()).setStroke(0, 0);
        }
        int luma = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
        ((GradientDrawable) swatch.getBackground()).setStroke(border, luma < 128 ? Color.WHITE : Color.BLACK);
        selectedSwatch = swatch;
        selectedColor = color;
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(color);
        }
    }
}
