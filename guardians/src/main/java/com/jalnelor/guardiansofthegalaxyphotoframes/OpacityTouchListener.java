/*
 * Stops the opacity bar's parent from intercepting a drag: on press it asks the parent to leave
 * the gesture alone, on release it lets go again, and in between the bar itself still receives
 * every event.
 */
package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a scrolling parent from taking over the gesture while this view is pressed.
 */
class OpacityTouchListener implements View.OnTouchListener
{
    OpacityTouchListener(CropActivity activity)
    {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // keep the parent from intercepting touches while this view is pressed
        switch (event.getAction())
        {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
            v.getParent().requestDisallowInterceptTouchEvent(true);
            break;
            case MotionEvent.ACTION_UP:
            v.getParent().requestDisallowInterceptTouchEvent(false);
            break;
        }
        // The event is forwarded to the view itself, and returning true consumes every event.
        v.onTouchEvent(event);
        // Returning true keeps the later events of the gesture coming to this listener.
        return true;
    }
}
