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
class  FilterThumbnailsTask implements Runnable
{
    private CropActivity activity;
    private Context context;

    FilterThumbnailsTask(CropActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run()
    {
        // scale image to smaller size for faster filtering
        Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.square2_640px);
        // The result is always 640x640, whatever the drawable's size. Passing false turns off
        // bilinear filtering during scaling.
        Bitmap imageBackup = Bitmap.createScaledBitmap(temp,640,640 , false);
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
        new ThumbnailItem();
        new ThumbnailItem();
        new ThumbnailItem();
        ThumbnailItem t10 = new ThumbnailItem();
        new ThumbnailItem();
        ThumbnailItem t11 = new ThumbnailItem();
        ThumbnailItem t12 = new ThumbnailItem();
                            
        // Every thumbnail points at the same Bitmap object, so changing that bitmap in place
        // changes all entries.
        t0.image = imageBackup;
        t1.image = imageBackup;
        t2.image = imageBackup;
        t3.image = imageBackup;
        t4.image = imageBackup;
        t5.image = imageBackup;
        t6.image = imageBackup;
        t7.image = imageBackup;
        t8.image = imageBackup;
        t9.image = imageBackup;
        t10.image = imageBackup;
        t11.image = imageBackup;
        t12.image = imageBackup;

        // The list is cleared before adding, so it should hold only this run's thirteen items.
        com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailsManager.clearThumbs();
        // t0 never gets a filter assigned.
        com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailsManager.addThumb(t0); // Original Image

        t1.filter = SampleFilters.getStarLitFilter();
        com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailsManager.addThumb(t1);

        t2.filter = SampleFilters.getBlueMessFilter();
        com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailsManager.addThumb(t2);

        t3.filter = SampleFilters.getAweStruckVibeFilter();
        com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailsManager.addThumb(t3);

        t4.filter = SampleFilters.getLimeStutterFilter();
        com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailsManager.addThumb(t4);

        t5.filter = SampleFilters.getNightWhisperFilter();
        com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailsManager.addThumb(t5);

        t6.filter = CropActivity.getAdeleFilter();
        com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailsManager.addThumb(t6);

        t7.filter = CropActivity.getCruzFilter();
        com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailsManager.addThumb(t7);

        t8.filter = CropActivity.getMetropolis();
        com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailsManager.addThumb(t8);
        t9.filter = CropActivity.getClarendon();
        com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailsManager.addThumb(t9);
        t10.filter = CropActivity.getMarsFilter();
        com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailsManager.addThumb(t10);
        
        t11.filter = CropActivity.getAudreyFilter();
        com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailsManager.addThumb(t11);
    
        // Unlike the other filters, this one needs the activity passed in.
        t12.filter = CropActivity.getAmazonFilter(activity);
        com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailsManager.addThumb(t12);
        
            // The list the adapter receives comes from here, after all thirteen items are added.
            List thumbs = com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailsManager.processThumbs(context);

        // The cast throws ClassCastException unless activity.activity implements
        // ThumbnailCallback.
        com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailsAdapter mAdapter = new com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailsAdapter(thumbs, (com.jalnelor.guardiansofthegalaxyphotoframes.ThumbnailCallback) activity.activity);
                            
        // This touches a view, so run must execute on the main thread.
        activity.thumbListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

 }
