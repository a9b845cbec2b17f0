/*
 * Ticks the answered-call timer once a second: it formats the activity's shared callDuration
 * counter as minutes and seconds, increments it, shows it, and posts itself again on the
 * activity's handler.
 */
package com.ralvovo.call.fake.sms.callerid;

import java.util.Locale;

class AndroidTimerTask implements Runnable {
    final AndroidTouchListener touchListener;

    AndroidTimerTask(AndroidTouchListener androidTouchListener) {
        touchListener = androidTouchListener;
    }

    @Override
    public void run() {
        // The text is formatted before the increment, so the first tick shows 00:00. For
        // callDuration 75, (75 % 3600) / 60 = 1 and 75 % 60 = 15, which gives 01:15. Hours are
        // dropped, so 3675 also shows 01:15.
        String timerString = String.format(Locale.US, "%02d:%02d", (touchListener.activity.callDuration % 3600) / 60, touchListener.activity.callDuration % 60);
        this.touchListener.activity.callDuration++;
        this.touchListener.activity.durationText.setText(timerString);
        // Each run schedules the next one, so nothing in this task ends the loop.
        this.touchListener.activity.handler.postDelayed(this, 1000);
    }
}
