/*
 * Connects the answer and reject events of a DeviceActionBase to its call activity. Answering
 * hands off to the activity's answerCall, and rejecting finishes the activity.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.content.Context;

import com.ralvovo.call.history.DeviceActionBase;

class AsusDeviceCallbacks extends DeviceActionBase {
    final Fake_call_sms_act_device_asus activity;

    AsusDeviceCallbacks(Fake_call_sms_act_device_asus fake_call_sms_act_device_asus, Context context) {
        super(context);
        this.activity = fake_call_sms_act_device_asus;
    }

    @Override
    public void onAnswer() {
        this.activity.answerCall();
    }

    @Override
    public void onReject() {
        this.activity.finish();
    }
}
