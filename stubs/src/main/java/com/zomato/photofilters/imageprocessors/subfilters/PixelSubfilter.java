/*
 * Stand-in for the zomato photo filter library (com.zomato.photofilters), which no registry here
 * serves: filters built from sub-filters that do their pixel work in Java. Written from the apps'
 * calls only.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Base of the sub-filters that work pixel by pixel: reads the bitmap's pixels, maps each through
 * filterPixel and writes them back into the same bitmap, which must be mutable.
 */
abstract class PixelSubfilter implements SubFilter {

    /**
     * The new colour of pixel p at (x, y) of a width x height image.
     */
    abstract int filterPixel(int p, int x, int y, int width, int height);

    /**
     * Works in Java on the whole pixel array, where the real library's sub-filters hand the pixels
     * to its native code.
     */
    @Override
    public Bitmap process(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = filterPixel(pixels[y * width + x], x, y, width, height);
            }
        }
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }

    /**
     * A level rounded and clamped to 0..255.
     */
    static int level(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    /**
     * Pixel p with new red, green and blue; its alpha is kept.
     */
    static int rgb(int p, int r, int g, int b) {
        return (p & 0xFF000000) | (r << 16) | (g << 8) | b;
    }
}
