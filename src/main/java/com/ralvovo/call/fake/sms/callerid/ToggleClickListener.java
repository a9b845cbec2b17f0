/*
 * Saves the vibrate preference as ON or OFF from the switch state each time the switch is clicked.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.view.View;

import com.ralvovo.call.history.AppPrefs;

class ToggleClickListener implements View.OnClickListener {
    final Fake_call_sms_act_custom activity;

    ToggleClickListener(Fake_call_sms_act_custom fake_call_sms_act_custom) {
        this.activity = fake_call_sms_act_custom;
    }

    @Override
    public void onClick(View v) {
        // A switch toggles itself before its click listener runs, so isChecked already reflects
        // the new state that should be saved.
        if (this.activity.moreSettingsSwitch.isChecked()) {
            AppPrefs.setVibrate(activity.getApplicationContext(), "ON");

        } else {
            AppPrefs.setVibrate(activity.getApplicationContext(), "OFF");
        }
    }

}
