/*
 * Turns fling gestures into four-way swipe calls on a DeviceActionBase.
 */
package com.ralvovo.call.history;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DeviceActionBase navigator;

    SwipeGestureListener(DeviceActionBase navigator) {
        this.navigator = navigator;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true tells GestureDetector to keep tracking the gesture, without which onFling
        // is not delivered.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // The axis with the larger travel decides the direction. The fling must move over 100
            // px and faster than 100 px/s on that axis, so dx=150, dy=40, vx=300 calls swipeRight.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > 100.0f && Math.abs(velocityX) > 100.0f) {
                    if (diffX > 0.0f) {
                        this.navigator.swipeRight();
                    } else {
                        this.navigator.swipeLeft();
                    }
                }
            } else if (Math.abs(diffY) > 100.0f && Math.abs(velocityY) > 100.0f) {
                if (diffY > 0.0f) {
                    this.navigator.swipeDown();
                } else {
                    this.navigator.swipeUp();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
