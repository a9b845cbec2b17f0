/*
 * Handles the No button of the exit dialog by cancelling the dialog, so the main screen stays
 * open.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener
{
    final Fake_call_sms_act_slash slashActivity;

    ExitCancelListener(Fake_call_sms_act_slash activity)
    {
        this.slashActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
