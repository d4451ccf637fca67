/*
 * Stand-in for the zomato photo filter library (com.zomato.photofilters), which no registry here
 * serves: filters built from sub-filters that do their pixel work in Java. Written from the apps'
 * calls only.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

/**
 * Adds a fixed amount to the red, green and blue of each pixel, clamped to 0..255; alpha is kept.
 */
public class BrightnessSubfilter extends PixelSubfilter {
    private final int brightness;

    public BrightnessSubfilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    int filterPixel(int p, int x, int y, int width, int height) {
        return rgb(p, level(((p >> 16) & 0xFF) + brightness), level(((p >> 8) & 0xFF) + brightness), level((p & 0xFF) + brightness));
    }
}
