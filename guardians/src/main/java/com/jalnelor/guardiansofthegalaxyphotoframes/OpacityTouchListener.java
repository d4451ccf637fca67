package com.jalnelor.guardiansofthegalaxyphotoframes;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a scrolling parent from taking over the gesture while this view is pressed.
 */
class OpacityTouchListener implements android.view.View.OnTouchListener
{
    private CropActivity activity;

    OpacityTouchListener(CropActivity activity)
    {
    }

    @Override
    public boolean onTouch(View paramAnonymousView, MotionEvent paramAnonymousMotionEvent)
    {
        // keep the parent from intercepting touches while this view is pressed
        switch (paramAnonymousMotionEvent.getAction())
        {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
            paramAnonymousView.getParent().requestDisallowInterceptTouchEvent(true);
            break;
            case MotionEvent.ACTION_UP:
            paramAnonymousView.getParent().requestDisallowInterceptTouchEvent(false);
            break;
        }
        // The event is forwarded to the view itself, and returning true consumes every event.
        paramAnonymousView.onTouchEvent(paramAnonymousMotionEvent);
        return true;
    }
}
