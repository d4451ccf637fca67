/*
 * Adapter that shows each drawable reference in a typed array as a square thumbnail. Each holder
 * wraps a bare ImageView created in code. Binding sets that position's drawable and a click
 * listener that passes the same resource id to the activity's setback.
 */
package com.jalnelor.terminatorphotoframes;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The background list: one square picture per drawable of the array. A tap loads that drawable
 * into the frame through CropActivity.setback, so the context must be the CropActivity.
 */
public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {
    /**
     * Drawable references, read by adapter position; its length is the item count.
     */
    private final TypedArray images;
    private final Context context;

    public MoviesAdapter(TypedArray images, Context context) {
        this.images = images;
        this.context = context;
    }

    /**
     * Holds one picture of the list.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        MyViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 80 density-independent pixels to pixels; at a density of 2.0 each square is 160
        // by 160 pixels.
        int size = (int) (80 * parent.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new MyViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener can capture it; -1 is what getResourceId returns when the
        // entry holds no resource reference.
        final int resId = images.getResourceId(position, -1);
        holder.imageView.setImageResource(resId);
        // The listener is replaced on every bind, so a recycled holder always reports the drawable
        // it currently shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((CropActivity) context).setback(resId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.length();
    }
}
