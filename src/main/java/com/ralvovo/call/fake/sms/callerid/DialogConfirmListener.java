package com.ralvovo.call.fake.sms.callerid;

import android.app.Dialog;
import android.view.View;

/**
 * The permission warning's other button, beside "later": it dismisses the dialog and asks for the
 * permissions again.
 */
class DialogConfirmListener implements View.OnClickListener
{
    final Fake_call_sms_act_splash splashActivity;
    private final Dialog dialog;

    DialogConfirmListener(Fake_call_sms_act_splash activity, Dialog dialog)
    {
        this.splashActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        splashActivity.checkPermissions();
    }
}
