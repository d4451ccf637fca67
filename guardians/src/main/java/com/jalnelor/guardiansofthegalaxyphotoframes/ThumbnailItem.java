package com.jalnelor.guardiansofthegalaxyphotoframes;

/**
 * One preview of the filter strip: the photo filter library's item (its picture, and its filter,
 * null for the unfiltered one) under the name this package uses.
 */
public class ThumbnailItem extends com.zomato.photofilters.utils.ThumbnailItem {
}
