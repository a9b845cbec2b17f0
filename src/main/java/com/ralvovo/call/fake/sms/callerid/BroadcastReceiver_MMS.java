/*
 * Declares a broadcast receiver whose onReceive ignores the context and intent it gets.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastReceiver_MMS extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
