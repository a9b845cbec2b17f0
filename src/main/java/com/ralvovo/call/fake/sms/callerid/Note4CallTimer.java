/*
 * Ticks the call clock once a second, showing minutes:seconds and reposting itself on the
 * activity's handler after 1000 ms.
 */
package com.ralvovo.call.fake.sms.callerid;

import java.util.Locale;

class Note4CallTimer implements Runnable {
    final Fake_call_sms_act_going_note4 activity;

    Note4CallTimer(Fake_call_sms_act_going_note4 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Whole hours drop out, so 3725 seconds gives 125, shown as 02:05.
        long secondsInHour = this.activity.callDuration % 3600;
        String time = String.format(Locale.US, "%02d:%02d", secondsInHour / 60, this.activity.callDuration % 60);
        // Counted after formatting, so the first tick reads 00:00.
        this.activity.callDuration++;
        this.activity.incomingCallLabel.setText(time);
        this.activity.handler.postDelayed(this, 1000);
    }
}
