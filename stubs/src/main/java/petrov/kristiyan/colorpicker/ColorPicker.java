/*
 * Stand-in for the petrov colour picker (petrov.kristiyan.colorpicker), which no registry here
 * serves: a dialog of the given colours in a grid. Written from the apps' calls only.
 */
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import java.util.ArrayList;

/**
 * Shows the given "#RRGGBB" colours as swatches (squares, or circles with setRoundColorButton)
 * in an AlertDialog grid of the given number of columns, each with a thin grey outline so that
 * white shows too. Each swatch's content description is its colour string. A tap marks the swatch
 * with a border and selects it; the positive button reports the selected position and colour
 * (position -1 and the default colour while none is selected), the negative button reports a
 * cancel.
 */
public class ColorPicker {
    private final Activity activity;
    private int defaultColor;
    private ArrayList<String> colors = new ArrayList<>();
    private int columns = 5;
    private boolean roundColorButton;
    private OnChooseColorListener onChooseColorListener;
    private int selectedPosition;
    private int selectedColor;
    private View selectedSwatch;

    /**
     * Receives the outcome of the dialog.
     */
    public interface OnChooseColorListener {

        void onChooseColor(int position, int color);

        void onCancel();
    }

    public ColorPicker(Activity activity) {
        this.activity = activity;
    }

    public ColorPicker setDefaultColorButton(int defaultColor) {
        this.defaultColor = defaultColor;
        return this;
    }

    public ColorPicker setColors(ArrayList<String> colors) {
        this.colors = colors;
        return this;
    }

    public ColorPicker setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public ColorPicker setRoundColorButton(boolean roundColorButton) {
        this.roundColorButton = roundColorButton;
        return this;
    }

    public ColorPicker setOnChooseColorListener(OnChooseColorListener onChooseColorListener) {
        this.onChooseColorListener = onChooseColorListener;
        return this;
    }

    /**
     * Builds a plain AlertDialog of views in a GridLayout, where the real picker inflates its own
     * layout with a RecyclerView of colour buttons.
     */
    public void show() {
        final float dp = activity.getResources().getDisplayMetrics().density;
        int size = Math.round(40 * dp);
        int margin = Math.round(4 * dp);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columns);
        grid.setPadding(4 * margin, 4 * margin, 4 * margin, 4 * margin);
        selectedPosition = -1;
        selectedColor = defaultColor;
        selectedSwatch = null;
        for (int i = 0; i < colors.size(); i++) {
            final int position = i;
            final int color = Color.parseColor(colors.get(i));
            final View swatch = new View(activity);
            GradientDrawable background = new GradientDrawable();
            background.setShape(roundColorButton ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            background.setColor(color);
            background.setStroke(Math.round(dp), Color.GRAY);
            swatch.setBackground(background);
            swatch.setContentDescription(colors.get(i));
            swatch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    select(swatch, position, color, dp);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, params);
        }
        new AlertDialog.Builder(activity).setView(grid).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onChooseColorListener.onChooseColor(selectedPosition, selectedColor);
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onChooseColorListener.onCancel();
            }
        }).show();
    }

    /**
     * Moves the border to the tapped swatch (white on dark colours, black on light ones) and
     * selects it; the swatch selected before gets its grey outline back.
     */
    private void select(View swatch, int position, int color, float dp) {
        if (selectedSwatch != null) {
            ((GradientDrawable) selectedSwatch.getBackground()).setStroke(Math.round(dp), Color.GRAY);
        }
        int luma = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
        ((GradientDrawable) swatch.getBackground()).setStroke(Math.round(3 * dp), luma < 128 ? Color.WHITE : Color.BLACK);
        selectedSwatch = swatch;
        selectedPosition = position;
        selectedColor = color;
    }
}
