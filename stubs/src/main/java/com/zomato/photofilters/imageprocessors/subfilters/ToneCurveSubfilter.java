/*
 * Stand-in for the zomato photo filter library (com.zomato.photofilters), which no registry here
 * serves: filters built from sub-filters that do their pixel work in Java. Written from the apps'
 * calls only.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;

/**
 * Maps the channel levels through tone curves: straight lines between the given points (in
 * rising x), flat before the first point and after the last. The rgb curve is applied to red,
 * green and blue first, then each channel's own curve; a null curve leaves its channel alone.
 * Alpha is kept.
 */
public class ToneCurveSubfilter extends PixelSubfilter {
    private final int[] rgb;
    private final int[] red;
    private final int[] green;
    private final int[] blue;

    public ToneCurveSubfilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        this.rgb = table(rgbKnots);
        this.red = table(redKnots);
        this.green = table(greenKnots);
        this.blue = table(blueKnots);
    }

    /**
     * The curve through the points as a table of 256 output levels; the identity for null.
     */
    private static int[] table(Point[] knots) {
        // Joins the points with straight lines, so the curves have corners at each point, where
        // the real library fits a smooth Bezier spline through them.
        int[] table = new int[256];
        for (int level = 0; level < 256; level++) {
            float out = level;
            if (knots != null) {
                out = knots[knots.length - 1].y;
                if (level <= knots[0].x) {
                    out = knots[0].y;
                } else {
                    for (int k = 1; k < knots.length; k++) {
                        if (level <= knots[k].x) {
                            Point a = knots[k - 1];
                            Point b = knots[k];
                            out = a.y + (b.y - a.y) * (level - a.x) / (b.x - a.x);
                            break;
                        }
                    }
                }
            }
            table[level] = Math.max(0, Math.min(255, Math.round(out)));
        }
        return table;
    }

    @Override
    int filterPixel(int p, int x, int y, int width, int height) {
        return rgb(p, red[rgb[(p >> 16) & 0xFF]], green[rgb[(p >> 8) & 0xFF]], blue[rgb[p & 0xFF]]);
    }
}
