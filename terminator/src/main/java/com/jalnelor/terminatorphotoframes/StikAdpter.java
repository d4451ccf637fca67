/*
 * Feeds a grid with sticker images from a TypedArray of drawable references. Each entry gets one
 * 80dp square ImageView cell, and getItem gives the entry's resource id.
 */
package com.jalnelor.terminatorphotoframes;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The sticker grid: one cell per drawable of the array, showing it.
 */
public class StikAdpter extends BaseAdapter {
    private final Context context;
    private final TypedArray stickers;

    public StikAdpter(Context context, TypedArray stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return stickers.length();
    }

    @Override
    public Object getItem(int position) {
        // Boxed resource id; an entry that is not a resource gives -1.
        return stickers.getResourceId(position, -1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on recycled views being cells this method made. A new cell is built only
        // when none is offered.
        ImageView cell = (ImageView) convertView;
        if (cell == null) {
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            cell = new ImageView(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Set on every call, recycled or new, so a reused cell never keeps its previous sticker.
        cell.setImageResource(stickers.getResourceId(position, -1));
        return cell;
    }
}
