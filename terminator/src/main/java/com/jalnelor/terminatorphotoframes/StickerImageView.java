/*
 * Wraps one ImageView as the content of a StickerView, so the frame, delete icon and dragging all
 * come from the parent. It adds picture setters plus shaper, which masks one bitmap with another
 * and touches no view state.
 */
package com.jalnelor.terminatorphotoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.widget.ImageView;

/**
 * A sticker that shows a picture.
 */
public class StickerImageView extends StickerView {
    private final ImageView imageView;

    public StickerImageView(Context context) {
        // The ImageView is made here and passed on, so the same view goes to the StickerView
        // constructor and into the field.
        this(context, new ImageView(context));
    }

    private StickerImageView(Context context, ImageView imageView) {
        super(context, imageView);
        this.imageView = imageView;
        // Under WRAP_CONTENT the view then keeps the bitmap's aspect ratio.
        imageView.setAdjustViewBounds(true);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Alpha of the picture alone, from 0 to 255.
     */
    public void setImageAlpha(int alpha) {
        // Unlike opaciter, this leaves the frame and delete icon fully opaque.
        imageView.setImageAlpha(alpha);
    }

    /**
     * Returns a new bitmap of the source's size that keeps the source's pixels where the mask is
     * opaque: the source is drawn first, then the mask with DST_IN. The mask should have the
     * source's size.
     */
    public Bitmap shaper(Bitmap source, Bitmap mask, View container) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(source, 0.0f, 0.0f, null);
        // The source is copied unchanged first. DST_IN then scales each pixel's alpha by the
        // mask's alpha, so a clear mask pixel gives a clear result and an opaque one keeps the
        // source pixel. A mask smaller than the source leaves the uncovered part unmasked.
        canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
        return result;
    }
}
