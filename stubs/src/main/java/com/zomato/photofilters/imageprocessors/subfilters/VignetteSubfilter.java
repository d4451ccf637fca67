/*
 * Stand-in for the zomato photo filter library (com.zomato.photofilters), which no registry here
 * serves: filters built from sub-filters that do their pixel work in Java. Written from the apps'
 * calls only.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

/**
 * Darkens the image towards its corners: nothing at the centre, rising with the square of the
 * distance to alpha/255 at the corners. The pixels' own alpha is kept.
 */
public class VignetteSubfilter extends PixelSubfilter {
    private final float strength;

    /**
     * The context is ignored, where the real sub-filter loads a vignette image from its resources
     * and paints it over at this alpha.
     */
    public VignetteSubfilter(Context context, int alpha) {
        this.strength = alpha / 255.0f;
    }

    /**
     * Distances are measured from the centre of the image to the centres of the pixels.
     */
    @Override
    int filterPixel(int p, int x, int y, int width, int height) {
        float centreX = (width - 1) / 2.0f;
        float centreY = (height - 1) / 2.0f;
        float corner = centreX * centreX + centreY * centreY;
        float dx = x - centreX;
        float dy = y - centreY;
        float keep = corner == 0 ? 1.0f : 1.0f - strength * (dx * dx + dy * dy) / corner;
        return rgb(p, Math.round(((p >> 16) & 0xFF) * keep), Math.round(((p >> 8) & 0xFF) * keep), Math.round((p & 0xFF) * keep));
    }
}
