/*
 * Runs the call clock once a second, showing minutes:seconds and posting itself again on the
 * activity's handler after 1000 ms.
 */
package com.ralvovo.call.fake.sms.callerid;

import java.util.Locale;

class S5CallTimer implements Runnable {
    final Fake_call_sms_act_going_s5 activity;

    S5CallTimer(Fake_call_sms_act_going_s5 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hours are dropped, so 3725 seconds gives 125, shown as 02:05.
        long secondsInHour = this.activity.callDuration % 3600;
        String time = String.format(Locale.US, "%02d:%02d", secondsInHour / 60, this.activity.callDuration % 60);
        // Counted after formatting, so the first run shows 00:00.
        this.activity.callDuration++;
        this.activity.incomingCallLabel.setText(time);
        this.activity.handler.postDelayed(this, 1000);
    }
}
