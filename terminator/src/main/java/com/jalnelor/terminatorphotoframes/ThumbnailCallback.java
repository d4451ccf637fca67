/*
 * Lets the filter strip report a tapped filter to the editor.
 */
package com.jalnelor.terminatorphotoframes;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Told which filter of the filter strip was tapped.
 */
public interface ThumbnailCallback {
    void onThumbnailClick(Filter filter);
}
