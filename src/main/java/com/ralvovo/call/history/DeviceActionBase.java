package com.ralvovo.call.history;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a call screen: a fling to the right answers and a fling to the left rejects.
 * Vertical flings do nothing.
 */
public abstract class DeviceActionBase implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public DeviceActionBase(Context context) {
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    public abstract void onAnswer();

    public abstract void onReject();

    void swipeRight() {
        onAnswer();
    }

    void swipeLeft() {
        onReject();
    }

    void swipeUp() {
    }

    void swipeDown() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
