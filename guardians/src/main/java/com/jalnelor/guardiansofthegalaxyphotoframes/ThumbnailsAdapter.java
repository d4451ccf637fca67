/*
 * Binds the list of filter previews to a RecyclerView. Each row is an ImageView built in code
 * rather than inflated. Binding sets the item's picture and a click handler that passes the item's
 * filter to the callback. The list is read by position and counted by size, so it must not change
 * without the adapter being notified.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows the previews of the filter strip, one square picture each; a tap hands the item's filter
 * to the callback.
 */
public class ThumbnailsAdapter extends RecyclerView.Adapter<ThumbnailsAdapter.ThumbnailsViewHolder> {
    private final List<ThumbnailItem> dataSet;
    private final ThumbnailCallback thumbnailCallback;

    public ThumbnailsAdapter(List<ThumbnailItem> dataSet, ThumbnailCallback thumbnailCallback) {
        this.dataSet = dataSet;
        this.thumbnailCallback = thumbnailCallback;
    }

    @Override
    public ThumbnailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ImageView thumbnail = new ImageView(viewGroup.getContext());
        // Density converts dp to pixels: at density 2.0, 56dp is 112 pixels and the margin is 8
        // pixels, with any fraction cut off by the int cast.
        float density = viewGroup.getResources().getDisplayMetrics().density;
        // 56dp and a 4dp margin: 64dp a preview.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) (56 * density), (int) (56 * density));
        int margin = (int) (4 * density);
        params.setMargins(margin, margin, margin, margin);
        thumbnail.setLayoutParams(params);
        // CENTER_CROP fills the square and cuts off what does not fit, so pictures of any aspect
        // ratio show at the same size.
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ThumbnailsViewHolder(thumbnail);
    }

    @Override
    public void onBindViewHolder(ThumbnailsViewHolder holder, int position) {
        final ThumbnailItem thumbnailItem = dataSet.get(position);
        holder.thumbnail.setImageBitmap(thumbnailItem.image);
        // A new listener is set on each bind because recycled holders move between positions; it
        // captures this position's item.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                thumbnailCallback.onThumbnailClick(thumbnailItem.filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Holds the preview's picture.
     */
    static class ThumbnailsViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;

        ThumbnailsViewHolder(ImageView thumbnail) {
            super(thumbnail);
            this.thumbnail = thumbnail;
        }
    }
}
