/*
 * Stand-in for the zomato photo filter library (com.zomato.photofilters), which no registry here
 * serves: filters built from sub-filters that do their pixel work in Java. Written from the apps'
 * calls only.
 */
package com.zomato.photofilters.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the thumbnails of a filter strip in one static list and renders their previews.
 */
public class ThumbnailsManager {
    private static List<ThumbnailItem> thumbs = new ArrayList<>();

    /**
     * Starts a new list; a list returned before is left as it is.
     */
    public static void clearThumbs() {
        thumbs = new ArrayList<>();
    }

    public static void addThumb(ThumbnailItem item) {
        thumbs.add(item);
    }

    /**
     * Gives each item with a filter a filtered mutable copy of its image, so items sharing one
     * bitmap each start from the unfiltered image; an item without a filter keeps its image.
     * Returns the list.
     */
    public static List<ThumbnailItem> processThumbs(Context context) {
        // Context is ignored and images keep their size, unlike the real manager, which scales
        // each to the library's thumbnail size first.
        for (ThumbnailItem item : thumbs) {
            Filter filter = item.filter;
            if (filter != null) {
                item.image = filter.processFilter(item.image.copy(Bitmap.Config.ARGB_8888, true));
            }
        }
        return thumbs;
    }
}
