/*
 * Keeps the previous touch state in fields and applies each ACTION_MOVE as a change from it. With
 * one pointer, it adds the raw screen movement to the view's translation. With two or more, it
 * scales by the ratio of the first two pointers' distances and rotates by the change in their
 * angle.
 */
package com.telrania.faceSwap;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on with one finger, and scales and rotates it with two.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * Screen coordinates, so moving the view does not shift the reference point. NaN means the
     * next one-finger move only records a position.
     */
    private float mLastX, mLastY;
    private float mLastDistance, mLastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mLastDistance = distance(event);
                mLastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    if (!Float.isNaN(mLastX)) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - mLastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - mLastY);
                    }
                    mLastX = event.getRawX();
                    mLastY = event.getRawY();
                } else {
                    float distance = distance(event);
                    float angle = angle(event);
                    // Skips scaling when the previous distance was zero, for example two pointers
                    // on one spot. Otherwise a distance of 100 px growing to 150 px multiplies the
                    // scale by 1.5.
                    if (mLastDistance > 0) {
                        float scale = view.getScaleX() * distance / mLastDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    view.setRotation(view.getRotation() + angle - mLastAngle);
                    mLastDistance = distance;
                    mLastAngle = angle;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen takes over from its next move, so the view does
                // not jump to it.
                mLastX = Float.NaN;
                break;
        }
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
