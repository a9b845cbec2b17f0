/*
 * Handles the no-delay choice in the delay dialog: it stores the word "none" as the duration
 * preference, shows it on the activity's label and closes the dialog.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.app.AlertDialog;
import android.view.View;

import com.ralvovo.call.history.AppPrefs;

class DelayNoneClickListener implements View.OnClickListener {
    final Fake_call_sms_act_custom activity;
    private final AlertDialog dialog;

    DelayNoneClickListener(Fake_call_sms_act_custom fake_call_sms_act_custom, AlertDialog alertDialog) {
        this.activity = fake_call_sms_act_custom;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.setDuration(this.activity.context,"none");
        // There is no "s" suffix here, because the stored value is the word none rather than a
        // number of seconds.
        this.activity.durationText.setText(AppPrefs.getDuration(this.activity.context));
        this.dialog.dismiss();
    }

}
