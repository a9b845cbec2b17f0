/*
 * Returns from the full-screen page to the main tabbed screen by starting Fake_call_sms_act_slash
 * with the clear-task and clear-top flags. It then finishes HomeAds, so HomeAds does not stay
 * behind the main screen.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class HomeReturnListener implements View.OnClickListener
{
    final HomeAds homeActivity;

    HomeReturnListener(HomeAds activity)
    {
        this.homeActivity = activity;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View v)
    {
        Intent i = new Intent(homeActivity, Fake_call_sms_act_slash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeActivity.startActivity(i);
        homeActivity.finish();
    }
}
