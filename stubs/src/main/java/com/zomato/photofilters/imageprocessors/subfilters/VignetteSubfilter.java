/*
 * Stand-in for the zomato photo filter library (com.zomato.photofilters), which no registry here
 * serves: filters built from sub-filters that do their pixel work in Java. Written from the apps'
 * calls only.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;
import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Darkens the image towards its corners: nothing at the centre, rising with the square of the
 * distance to alpha/255 at the corners. The pixels' own alpha is kept.
 */
public class VignetteSubfilter implements SubFilter {
    private final float strength;

    public VignetteSubfilter(Context context, int alpha) {
        this.strength = alpha / 255.0f;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        // Distances are measured from the centre of the image to the centres of the pixels.
        float centreX = (width - 1) / 2.0f;
        float centreY = (height - 1) / 2.0f;
        float corner = centreX * centreX + centreY * centreY;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int p = pixels[i];
                float dx = x - centreX;
                float dy = y - centreY;
                float keep = corner == 0 ? 1.0f : 1.0f - strength * (dx * dx + dy * dy) / corner;
                int r = Math.round(((p >> 16) & 0xFF) * keep);
                int g = Math.round(((p >> 8) & 0xFF) * keep);
                int b = Math.round((p & 0xFF) * keep);
                pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
            }
        }
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }
}
