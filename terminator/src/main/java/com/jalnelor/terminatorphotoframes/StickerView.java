/*
 * Builds a sticker as a FrameLayout of three children added in a fixed order: content at index 0,
 * then the border frame, then the delete icon last. The tests read them by those positions. The
 * constructor sizes all three from one icon size, and onLayout then stretches the frame.
 * setControlsVisibility and setInEdit toggle frame and icon together. onTouchEvent keeps the
 * finger's start, last position and a moved flag across one gesture, turning drags into
 * translation and still taps into performClick.
 */
package com.jalnelor.terminatorphotoframes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A movable sticker: its content view, a frame around it and a delete icon in the top right
 * corner. The sticker measures to its content plus the icon margins. The frame and icon are its
 * controls, hidden until shown. Dragging moves the sticker; a tap that does not move it performs
 * click. Uses no resources of the app, so the other apps can reuse it: until
 * setDeleteIconResource gives one, the delete icon is a red disc.
 */
public abstract class StickerView extends FrameLayout {
    private final View frame;
    private final ImageView deleteIcon;
    /**
     * Platform distance in pixels a finger may stray before a gesture counts as a drag.
     */
    private final int touchSlop;
    /**
     * Raw screen positions of the current gesture's ACTION_DOWN and of its latest event.
     */
    private float downX, downY, lastX, lastY;
    /**
     * Set once the finger has strayed past touchSlop and reset only on ACTION_DOWN.
     */
    private boolean moved;

    protected StickerView(Context context, View content) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // 24dp in pixels, for example 48 at density 2.0. It sets the content margins, the icon
        // size and the frame inset.
        int icon = (int) (24 * density);
        // The content sits one icon size in from the edges and the frame half of one, so the icon
        // sits on the frame's corner.
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(icon, icon, icon, icon);
        addView(content, contentParams);

        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke((int) (2 * density), Color.DKGRAY);
        frame = new View(context);
        frame.setBackground(border);
        // Takes no room when measured, so the sticker measures to its content; onLayout stretches
        // it over the sticker.
        addView(frame, new LayoutParams(0, 0));

        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(Color.RED);
        deleteIcon = new ImageView(context);
        deleteIcon.setImageDrawable(disc);
        deleteIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        deleteIcon.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });
        // Added last, so it draws above content and frame and gets touches first where they
        // overlap.
        addView(deleteIcon, new LayoutParams(icon, icon, Gravity.TOP | Gravity.END));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Stickers start unselected.
        setControlsVisibility(false);
    }

    /**
     * Lays the frame half an icon in from the sticker's edges, so the icon sits on its corner.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Read from the icon's params, so changing the icon size moves the frame too. A 48-pixel
        // icon gives a 24-pixel inset on every side.
        int inset = deleteIcon.getLayoutParams().width / 2;
        // Runs after super.onLayout, so it replaces the zero size the frame's params gave it.
        frame.layout(inset, inset, getWidth() - inset, getHeight() - inset);
    }

    /**
     * Shows or hides the frame and the delete icon.
     */
    public void setControlsVisibility(boolean visible) {
        // INVISIBLE keeps both views laid out in place. An invisible icon draws nothing and
        // receives no touches.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        frame.setVisibility(visibility);
        deleteIcon.setVisibility(visibility);
    }

    /**
     * A sticker in edit shows its controls.
     */
    public void setInEdit(boolean inEdit) {
        setControlsVisibility(inEdit);
    }

    public void setDeleteIconResource(int resId) {
        deleteIcon.setImageResource(resId);
    }

    /**
     * Opacity of the whole sticker, from 0 (invisible) to 1 (opaque).
     */
    public void opaciter(float opacity) {
        // Unlike setImageAlpha on a picture sticker, this fades the frame and icon too.
        setAlpha(opacity);
    }

    /**
     * Screen coordinates are used, since the sticker itself moves under the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                moved = false;
                // Returning true on down claims the gesture, so the MOVE and UP events that follow
                // come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each move adds only the change since the last event, so the sticker follows the
                // finger. Down at x 100 then moves to 105 and 112 shift it by 5 and then 7.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Measured from the down point, so jitter within touchSlop still ends as a tap.
                // Once set, moving back does not clear it.
                if (Math.abs(lastX - downX) > touchSlop || Math.abs(lastY - downY) > touchSlop) {
                    moved = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A drag never clicks.
                    performClick();
                }
                return true;
            default:
                // Other actions, such as a cancel, are consumed and change nothing.
                return true;
        }
    }
}
