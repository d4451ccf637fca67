/*
 * Stand-in for the zomato photo filter library (com.zomato.photofilters), which no registry here
 * serves: filters built from sub-filters that do their pixel work in Java. Written from the apps'
 * calls only.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

/**
 * Scales the red, green and blue of each pixel around the middle level 128 by a factor (above 1
 * more contrast, below 1 less), clamped to 0..255; alpha is kept.
 */
public class ContrastSubfilter extends PixelSubfilter {
    private final float contrast;

    public ContrastSubfilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    int filterPixel(int p, int x, int y, int width, int height) {
        return rgb(p, level((((p >> 16) & 0xFF) - 128) * contrast + 128), level((((p >> 8) & 0xFF) - 128) * contrast + 128),
                level(((p & 0xFF) - 128) * contrast + 128));
    }
}
