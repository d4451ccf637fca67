/*
 * Prepares the filter preview strip. It decodes one fixed drawable, scales it to 640x640, and
 * wraps it in thirteen ThumbnailItem objects that all share that bitmap. Each item except the
 * first gets a filter, either from the photo filter library's SampleFilters or from static factory
 * methods on CropActivity. The items are added in order to ThumbnailsManager's static list.
 * processThumbs then produces the list that a new ThumbnailsAdapter shows in thumbListView.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zomato.photofilters.SampleFilters;

import java.util.List;

/**
 * Builds the filter preview list from one fixed sample drawable and hands it to the thumbnail
 * strip.
 */
class FilterThumbnailsTask implements Runnable
{
    /**
     * Supplies activity.activity and thumbListView, and is also the argument to getAmazonFilter.
     */
    private CropActivity activity;
    /**
     * Used for resources and for processThumbs, and passed separately from activity.
     */
    private Context context;

    /**
     * Nothing is computed here; run reads thumbListView and activity.activity only when it
     * executes.
     */
    FilterThumbnailsTask(CropActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Each call decodes the drawable again and rebuilds all thirteen items from scratch.
     */
    @Override
    public void run()
    {
        // scale image to smaller size for faster filtering
        Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.square2_640px);
        // The result is always 640x640, whatever the drawable's size. Passing false turns off
        // bilinear filtering during scaling.
        Bitmap sampleImage = Bitmap.createScaledBitmap(temp,640,640 , false);
        // The thirteen items, t0 to t12, enter ThumbnailsManager in the order they are added
        // below.
        ThumbnailItem t0 = new ThumbnailItem();
        ThumbnailItem t1 = new ThumbnailItem();
        ThumbnailItem t2 = new ThumbnailItem();
        ThumbnailItem t3 = new ThumbnailItem();
        ThumbnailItem t4 = new ThumbnailItem();
        ThumbnailItem t5 = new ThumbnailItem();
        ThumbnailItem t6 = new ThumbnailItem();
        ThumbnailItem t7 = new ThumbnailItem();
        ThumbnailItem t8 = new ThumbnailItem();
        ThumbnailItem t9 = new ThumbnailItem();
        ThumbnailItem t10 = new ThumbnailItem();
        ThumbnailItem t11 = new ThumbnailItem();
        ThumbnailItem t12 = new ThumbnailItem();
                            
        // Every thumbnail points at the same Bitmap object, so changing that bitmap in place
        // changes all entries.
        t0.image = sampleImage;
        t1.image = sampleImage;
        t2.image = sampleImage;
        t3.image = sampleImage;
        t4.image = sampleImage;
        t5.image = sampleImage;
        t6.image = sampleImage;
        t7.image = sampleImage;
        t8.image = sampleImage;
        t9.image = sampleImage;
        t10.image = sampleImage;
        t11.image = sampleImage;
        t12.image = sampleImage;

        // The list is cleared before adding, so it should hold only this run's thirteen items.
        ThumbnailsManager.clearThumbs();
        // t0 never gets a filter assigned.
        ThumbnailsManager.addThumb(t0); // Original Image

        t1.filter = SampleFilters.getStarLitFilter();
        ThumbnailsManager.addThumb(t1);

        t2.filter = SampleFilters.getBlueMessFilter();
        ThumbnailsManager.addThumb(t2);

        t3.filter = SampleFilters.getAweStruckVibeFilter();
        ThumbnailsManager.addThumb(t3);

        t4.filter = SampleFilters.getLimeStutterFilter();
        ThumbnailsManager.addThumb(t4);

        t5.filter = SampleFilters.getNightWhisperFilter();
        ThumbnailsManager.addThumb(t5);

        t6.filter = CropActivity.getAdeleFilter();
        ThumbnailsManager.addThumb(t6);

        t7.filter = CropActivity.getCruzFilter();
        ThumbnailsManager.addThumb(t7);

        t8.filter = CropActivity.getMetropolis();
        ThumbnailsManager.addThumb(t8);
        t9.filter = CropActivity.getClarendon();
        ThumbnailsManager.addThumb(t9);
        t10.filter = CropActivity.getMarsFilter();
        ThumbnailsManager.addThumb(t10);
        
        t11.filter = CropActivity.getAudreyFilter();
        ThumbnailsManager.addThumb(t11);
    
        // Unlike the other filters, this one needs the activity passed in.
        t12.filter = CropActivity.getAmazonFilter(activity);
        // t12 is added last, so it is the final entry before processThumbs runs.
        ThumbnailsManager.addThumb(t12);
        
            // The list the adapter receives comes from here, after all thirteen items are added.
            List thumbs = ThumbnailsManager.processThumbs(context);

        // The cast throws ClassCastException unless activity.activity implements
        // ThumbnailCallback.
        ThumbnailsAdapter mAdapter = new ThumbnailsAdapter(thumbs, (ThumbnailCallback) activity.activity);
                            
        // This touches a view, so run must execute on the main thread.
        activity.thumbListView.setAdapter(mAdapter);
        // notifyDataSetChanged tells the list view to bind again from the adapter that was just
        // set.
        mAdapter.notifyDataSetChanged();
    }

 }
