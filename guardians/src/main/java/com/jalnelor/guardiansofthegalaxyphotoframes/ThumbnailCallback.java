/*
 * Lets the filter strip's adapter pass a tapped filter back to its owner, which applies it.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Told which filter of the filter strip was tapped; null for the preview without a filter.
 */
public interface ThumbnailCallback {
    void onThumbnailClick(Filter filter);
}
