/*
 * Lists photo filters as square text labels in a RecyclerView and reports taps back to
 * CropActivity. The adapter keeps the caller's list and activity. onCreateViewHolder builds a bare
 * TextView per holder. onBindViewHolder labels that view by position and wires its tap to that
 * position's filter.
 */
package com.jalnelor.terminatorphotoframes;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.List;

/**
 * The filter strip: position 0 is the plain filter ("Original"), the others "Filter n". A tap
 * hands that item's filter to CropActivity.onThumbnailClick.
 */
public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemHolder> {
    private final List<Filter> filters;
    private final CropActivity activity;

    public RecyclerViewDataAdapter(List<Filter> filters, CropActivity activity) {
        this.filters = filters;
        this.activity = activity;
    }

    /**
     * Holds the label of one filter.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView label;

        ItemHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 80dp in pixels, so at density 2.0 each label is 160 by 160 pixels.
        int size = (int) (80 * parent.getResources().getDisplayMetrics().density);
        TextView label = new TextView(parent.getContext());
        label.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        label.setGravity(Gravity.CENTER);
        return new ItemHolder(label);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Captured as final for the listener. The listener is replaced on every bind, so a
        // recycled holder always reports the filter of its current position.
        final Filter filter = filters.get(position);
        holder.label.setText(position == 0 ? "Original" : "Filter " + position);
        holder.label.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.onThumbnailClick(filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The labels depend only on position, so the list's first entry must be the unfiltered
        // filter for "Original" to be true.
        return filters.size();
    }
}
