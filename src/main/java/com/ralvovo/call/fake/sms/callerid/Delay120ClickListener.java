/*
 * Handles the 120-second choice in a delay dialog: it stores "120" as the duration preference,
 * refreshes the activity's duration label and closes the dialog.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.app.AlertDialog;
import android.view.View;

import com.ralvovo.call.history.AppPrefs;

class Delay120ClickListener implements View.OnClickListener{
    final Fake_call_sms_act_custom activity;
    private final AlertDialog dialog;

    Delay120ClickListener(Fake_call_sms_act_custom fake_call_sms_act_custom, AlertDialog alertDialog) {
        this.activity = fake_call_sms_act_custom;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.setDuration(this.activity.context, "120");
        // The label reads the stored value back and adds "s", so it shows 120s and stays in step
        // with the preference.
        this.activity.durationText.setText(AppPrefs.getDuration(this.activity.context)+"s");
        this.dialog.dismiss();
    }
}
