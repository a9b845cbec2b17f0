/*
 * Closes the full-screen page by finishing HomeAds when its close button is tapped.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.view.View;

class HomeCloseListener implements View.OnClickListener
{
    final HomeAds homeActivity;

    HomeCloseListener(HomeAds activity)
    {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View v)
    {
        homeActivity.finish();
    }
}
