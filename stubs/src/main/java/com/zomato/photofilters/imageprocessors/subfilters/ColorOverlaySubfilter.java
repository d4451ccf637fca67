/*
 * Stand-in for the zomato photo filter library (com.zomato.photofilters), which no registry here
 * serves: filters built from sub-filters that do their pixel work in Java. Written from the apps'
 * calls only.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Blends a colour into each pixel: depth 0 leaves the pixel, 255 replaces its red, green and
 * blue with the colour. The colour's channels are given on 0..1; alpha is kept.
 */
public class ColorOverlaySubfilter implements SubFilter {
    private final float amount;
    private final float red;
    private final float green;
    private final float blue;

    public ColorOverlaySubfilter(int depth, float red, float green, float blue) {
        this.amount = depth / 255.0f;
        this.red = red * 255.0f;
        this.green = green * 255.0f;
        this.blue = blue * 255.0f;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = Math.max(0, Math.min(255, Math.round(((p >> 16) & 0xFF) * (1 - amount) + red * amount)));
            int g = Math.max(0, Math.min(255, Math.round(((p >> 8) & 0xFF) * (1 - amount) + green * amount)));
            int b = Math.max(0, Math.min(255, Math.round((p & 0xFF) * (1 - amount) + blue * amount)));
            pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }
}
