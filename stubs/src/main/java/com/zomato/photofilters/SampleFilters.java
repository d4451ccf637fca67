/*
 * Stand-in for the zomato photo filter library (com.zomato.photofilters), which no registry here
 * serves: filters built from sub-filters that do their pixel work in Java. Written from the apps'
 * calls only.
 */
package com.zomato.photofilters;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;

/**
 * Five named filters. Each call builds a new Filter.
 */
public class SampleFilters {

    /**
     * An S-shaped curve on all channels with a little extra contrast.
     */
    public static Filter getStarLitFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new ToneCurveSubfilter(new Point[]{new Point(0.0f, 0.0f), new Point(64.0f, 40.0f), new Point(128.0f, 140.0f), new Point(192.0f, 220.0f), new Point(255.0f, 255.0f)}, null, null, null));
        filter.addSubFilter(new ContrastSubfilter(1.1f));
        return filter;
    }

    /**
     * Brighter, with red held back and blue lifted.
     */
    public static Filter getBlueMessFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new BrightnessSubfilter(10));
        filter.addSubFilter(new ToneCurveSubfilter(null, new Point[]{new Point(0.0f, 0.0f), new Point(255.0f, 200.0f)}, null, new Point[]{new Point(0.0f, 40.0f), new Point(255.0f, 255.0f)}));
        return filter;
    }

    /**
     * More colourful, with a magenta tint.
     */
    public static Filter getAweStruckVibeFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new SaturationSubfilter(40.0f));
        filter.addSubFilter(new ColorOverlaySubfilter(40, 0.9f, 0.3f, 0.8f));
        return filter;
    }

    /**
     * Green lifted in the middle tones, with a lime tint.
     */
    public static Filter getLimeStutterFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new ToneCurveSubfilter(null, null, new Point[]{new Point(0.0f, 20.0f), new Point(128.0f, 160.0f), new Point(255.0f, 255.0f)}, null));
        filter.addSubFilter(new ColorOverlaySubfilter(30, 0.6f, 1.0f, 0.2f));
        return filter;
    }

    /**
     * Darker and paler, with a night-blue tint.
     */
    public static Filter getNightWhisperFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new BrightnessSubfilter(-30));
        filter.addSubFilter(new SaturationSubfilter(-60.0f));
        filter.addSubFilter(new ColorOverlaySubfilter(50, 0.1f, 0.1f, 0.4f));
        return filter;
    }
}
