/*
 * Handles the Yes button of the exit dialog by finishing the main screen activity.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener
{
    final Fake_call_sms_act_slash slashActivity;

    ExitConfirmListener(Fake_call_sms_act_slash activity)
    {
        this.slashActivity = activity;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            // Any exception from finish is swallowed, so the click then has no effect.
            slashActivity.finish();
        } catch (Exception ex)
        {
        }
    }
}
