/*
 * Handles the warning dialog's later button by dismissing the dialog it was built with, and does
 * nothing more.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener
{
    final Fake_call_sms_act_splash splashActivity;
    private final Dialog dialog;

    DialogDismissListener(Fake_call_sms_act_splash activity, Dialog dialog)
    {
        this.splashActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
