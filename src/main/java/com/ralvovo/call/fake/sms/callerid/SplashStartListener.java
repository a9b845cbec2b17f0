/*
 * Handles taps on the start text. Only when checkPermissions returns true does it open the main
 * screen without a transition animation, finish the splash and show the interstitial. While
 * permissions are being requested nothing else happens, so the user has to tap again afterwards.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.content.Intent;
import android.view.View;

class SplashStartListener implements View.OnClickListener
{
    final Fake_call_sms_act_splash splashActivity;

    SplashStartListener(Fake_call_sms_act_splash activity)
    {
        this.splashActivity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Exceptions are swallowed, so a failure leaves the splash screen open.
        try
        {
            if (splashActivity.checkPermissions())
            {
                Intent intent = new Intent(splashActivity, Fake_call_sms_act_slash.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                splashActivity.startActivity(intent);
                splashActivity.finish();
                splashActivity.showAd();
            }
        } catch (Exception ex)
        {
        }
    }
}
