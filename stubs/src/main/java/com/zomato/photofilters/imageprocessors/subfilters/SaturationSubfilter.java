/*
 * Stand-in for the zomato photo filter library (com.zomato.photofilters), which no registry here
 * serves: filters built from sub-filters that do their pixel work in Java. Written from the apps'
 * calls only.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

/**
 * Moves each pixel towards its grey (its luma) for negative levels or away from it for positive
 * ones; alpha is kept. A level of 1 or more in size is a percentage (-100 is fully grey, 50 is
 * half as colourful again); a smaller one is a fraction (-0.5 halves the colour).
 */
public class SaturationSubfilter extends PixelSubfilter {
    private final float factor;

    public SaturationSubfilter(float level) {
        this.factor = Math.abs(level) >= 1.0f ? 1.0f + level / 100.0f : 1.0f + level;
    }

    @Override
    int filterPixel(int p, int x, int y, int width, int height) {
        int r = (p >> 16) & 0xFF;
        int g = (p >> 8) & 0xFF;
        int b = p & 0xFF;
        float grey = 0.299f * r + 0.587f * g + 0.114f * b;
        return rgb(p, level(grey + (r - grey) * factor), level(grey + (g - grey) * factor), level(grey + (b - grey) * factor));
    }
}
