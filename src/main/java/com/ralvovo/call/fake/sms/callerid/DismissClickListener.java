/*
 * Closes its dialog without storing any setting, unlike the delay listeners, which save a duration
 * first.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final Fake_call_sms_act_custom activity;
    private final AlertDialog dialog;

    DismissClickListener(Fake_call_sms_act_custom fake_call_sms_act_custom, AlertDialog alertDialog) {
        this.activity = fake_call_sms_act_custom;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
