/*
 * Stand-in for the zomato photo filter library (com.zomato.photofilters), which no registry here
 * serves: filters built from sub-filters that do their pixel work in Java. Written from the apps'
 * calls only.
 */
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ready-made set of filters for a filter strip.
 */
public class FilterPack {

    /**
     * Returns a new list (the caller may change it) of eight filters: mono, warm, cool, faded,
     * vivid, vignette, sepia and punch.
     */
    public static List<Filter> getFilterPack(Context context) {
        // These eight filters are built in Java, where the real pack is a different, longer list
        // whose filters run on the library's native code.
        List<Filter> filters = new ArrayList<>();

        Filter mono = new Filter();
        mono.addSubFilter(new SaturationSubfilter(-100.0f));
        mono.addSubFilter(new ContrastSubfilter(1.2f));
        filters.add(mono);

        Filter warm = new Filter();
        warm.addSubFilter(new ColorOverlaySubfilter(60, 1.0f, 0.6f, 0.2f));
        warm.addSubFilter(new BrightnessSubfilter(10));
        filters.add(warm);

        Filter cool = new Filter();
        cool.addSubFilter(new ToneCurveSubfilter(null, new Point[]{new Point(0.0f, 0.0f), new Point(128.0f, 100.0f), new Point(255.0f, 230.0f)}, null, new Point[]{new Point(0.0f, 30.0f), new Point(128.0f, 160.0f), new Point(255.0f, 255.0f)}));
        filters.add(cool);

        Filter faded = new Filter();
        faded.addSubFilter(new ToneCurveSubfilter(new Point[]{new Point(0.0f, 40.0f), new Point(255.0f, 230.0f)}, null, null, null));
        faded.addSubFilter(new SaturationSubfilter(-30.0f));
        filters.add(faded);

        Filter vivid = new Filter();
        vivid.addSubFilter(new SaturationSubfilter(50.0f));
        vivid.addSubFilter(new ContrastSubfilter(1.3f));
        filters.add(vivid);

        Filter vignette = new Filter();
        vignette.addSubFilter(new BrightnessSubfilter(15));
        vignette.addSubFilter(new VignetteSubfilter(context, 180));
        filters.add(vignette);

        Filter sepia = new Filter();
        sepia.addSubFilter(new SaturationSubfilter(-100.0f));
        sepia.addSubFilter(new ColorOverlaySubfilter(90, 0.44f, 0.26f, 0.08f));
        filters.add(sepia);

        Filter punch = new Filter();
        punch.addSubFilter(new ContrastSubfilter(1.6f));
        punch.addSubFilter(new BrightnessSubfilter(-15));
        punch.addSubFilter(new VignetteSubfilter(context, 120));
        filters.add(punch);

        return filters;
    }
}
