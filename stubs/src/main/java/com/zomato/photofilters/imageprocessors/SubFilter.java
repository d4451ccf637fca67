/*
 * Stand-in for the zomato photo filter library (com.zomato.photofilters), which no registry here
 * serves: filters built from sub-filters that do their pixel work in Java. Written from the apps'
 * calls only.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * One step of a Filter. It changes the pixels of the mutable bitmap it is given and returns it.
 */
public interface SubFilter {

    Bitmap process(Bitmap inputImage);
}
