/*
 * Stand-in for the zomato photo filter library (com.zomato.photofilters), which no registry here
 * serves: filters built from sub-filters that do their pixel work in Java. Written from the apps'
 * calls only.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Moves each pixel towards its grey (its luma) for negative levels or away from it for positive
 * ones; alpha is kept. A level of 1 or more in size is a percentage (-100 is fully grey, 50 is
 * half as colourful again); a smaller one is a fraction (-0.5 halves the colour).
 */
public class SaturationSubfilter implements SubFilter {
    private final float factor;

    public SaturationSubfilter(float level) {
        this.factor = Math.abs(level) >= 1.0f ? 1.0f + level / 100.0f : 1.0f + level;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            r = Math.max(0, Math.min(255, Math.round(grey + (r - grey) * factor)));
            g = Math.max(0, Math.min(255, Math.round(grey + (g - grey) * factor)));
            b = Math.max(0, Math.min(255, Math.round(grey + (b - grey) * factor)));
            pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }
}
