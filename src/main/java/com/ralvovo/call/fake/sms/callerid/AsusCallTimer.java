/*
 * Ticks the call clock: it shows minutes:seconds, adds a second, then reposts itself on the
 * activity's handler every 1000 ms.
 */
package com.ralvovo.call.fake.sms.callerid;

import java.util.Locale;

class AsusCallTimer implements Runnable {
    final Fake_call_sms_act_going_asus activity;

    AsusCallTimer(Fake_call_sms_act_going_asus fake_call_sms_act_going_asus) {
        this.activity = fake_call_sms_act_going_asus;
    }

    @Override
    public void run() {
        // Formats before the increment, so the first tick shows 00:00; whole hours drop, so 3725
        // seconds shows 02:05.
        String timerString = String.format(Locale.US, "%02d:%02d", (this.activity.callDuration % 3600) / 60, this.activity.callDuration % 60);
        this.activity.callDuration++;
        this.activity.incomingCallLabel.setText(timerString);
        this.activity.handler.postDelayed(this, 1000);
    }
}
