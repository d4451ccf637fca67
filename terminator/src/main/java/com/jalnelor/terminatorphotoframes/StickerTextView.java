/*
 * Wraps one TextView as the content of a StickerView and exposes its text, typeface and colour
 * setters.
 */
package com.jalnelor.terminatorphotoframes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A sticker that shows a line of text, black at 30sp until changed.
 */
public class StickerTextView extends StickerView {
    private final TextView textView;

    public StickerTextView(Context context) {
        // Passes one TextView both to StickerView and into the field.
        this(context, new TextView(context));
    }

    private StickerTextView(Context context, TextView textView) {
        super(context, textView);
        this.textView = textView;
        // Sp units follow the user's font scale, so the sticker's size varies with that setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        textView.setTextColor(Color.BLACK);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public void setmyTextColor(int color) {
        textView.setTextColor(color);
    }
}
