/*
 * Forwards to the photo filter library's ThumbnailsManager so callers in this package use the same
 * names. The list it keeps is shared static state, which is cleared, filled with addThumb and then
 * processed, in that order.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.content.Context;

import java.util.List;

/**
 * The filter strip's previews, kept and filtered by the photo filter library's ThumbnailsManager:
 * processThumbs gives each item with a filter a filtered copy of its picture, and leaves the one
 * without a filter as it is.
 */
public class ThumbnailsManager {

    public static void clearThumbs() {
        com.zomato.photofilters.utils.ThumbnailsManager.clearThumbs();
    }

    public static void addThumb(ThumbnailItem thumbnailItem) {
        com.zomato.photofilters.utils.ThumbnailsManager.addThumb(thumbnailItem);
    }

    public static List processThumbs(Context context) {
        return com.zomato.photofilters.utils.ThumbnailsManager.processThumbs(context);
    }
}
