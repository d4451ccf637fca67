/*
 * Stand-in for the zomato photo filter library (com.zomato.photofilters), which no registry here
 * serves: filters built from sub-filters that do their pixel work in Java. Written from the apps'
 * calls only.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

/**
 * Blends a colour into each pixel: depth 0 leaves the pixel, 255 replaces its red, green and
 * blue with the colour. The colour's channels are given on 0..1; alpha is kept.
 */
public class ColorOverlaySubfilter extends PixelSubfilter {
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
    int filterPixel(int p, int x, int y, int width, int height) {
        return rgb(p, level(((p >> 16) & 0xFF) * (1 - amount) + red * amount), level(((p >> 8) & 0xFF) * (1 - amount) + green * amount),
                level((p & 0xFF) * (1 - amount) + blue * amount));
    }
}
