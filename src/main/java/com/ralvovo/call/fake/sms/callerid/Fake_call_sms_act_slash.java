/*
 * Runs the main screen: three tab pages for Fake Call, Fake SMS and History, a delete-history icon
 * tied to the History tab, and a banner ad. The tab callbacks keep the icon visible only while
 * History is selected, relying on TabLayout calling onTabUnselected for the old tab before
 * onTabSelected for the new one. The banner loads only when AdUtils.isOnline reports a connection,
 * is collapsed otherwise, and follows the activity's pause, resume and destroy. Back goes to
 * HomeAds when online, or asks for confirmation through the exit listeners when offline.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.ralvovo.call.history.AdUtils;
import com.ralvovo.call.history.TabPagerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Fake_call_sms_act_slash extends android.support.v7.app.AppCompatActivity implements TabLayout.OnTabSelectedListener
{
    private AdView adView;
    ViewPager viewPager;
    TabLayout tabLayout;
    ImageView deleteHistoryButton;

    private void setupViewPager(ViewPager viewpager)
    {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The adding order gives pages 0, 1 and 2. The tab callbacks compare tab.getPosition() with 2 and 1,
        // so reordering changes which tab shows the delete button.
        tabPagerAdapter.addFragment(new CallSetupFragment(), "Fake Call");
        tabPagerAdapter.addFragment(new FakeCallSmsFragment(), "Fake SMS");
        tabPagerAdapter.addFragment(new HistoryListFragment(), "History");
        viewpager.setAdapter(tabPagerAdapter);
    }

    private void initViews()
    {
        viewPager = (ViewPager) findViewById(R.id.mViewPagers);
        // ViewPager raises a limit below 1 to 1, so neighbouring pages are still kept loaded.
        viewPager.setOffscreenPageLimit(0);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.mainTabViews);
        tabLayout.setupWithViewPager(viewPager);
        deleteHistoryButton = (ImageView) findViewById(R.id.imgDeleteHistory);
        tabLayout.addOnTabSelectedListener(this);
        // Hidden at the start because the Fake Call page at position 0 is shown first.
        deleteHistoryButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        // The delete button is visible only while tab.getPosition() returns 2.
        if (tab.getPosition() == 2)
            deleteHistoryButton.setVisibility(View.VISIBLE);
        else
            deleteHistoryButton.setVisibility(View.INVISIBLE);
        if (tab.getPosition() == 1)
            deleteHistoryButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
        // Runs for the tab being left, so leaving History briefly makes the icon visible; the
        // onTabSelected call that follows for the new tab decides the final state.
        if (tab.getPosition() == 2)
            deleteHistoryButton.setVisibility(View.VISIBLE);
        else
            deleteHistoryButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {
        if (tab.getPosition() == 2)
            deleteHistoryButton.setVisibility(View.VISIBLE);
        else
            deleteHistoryButton.setVisibility(View.INVISIBLE);
        if (tab.getPosition() == 1)
            deleteHistoryButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed()
    {
        // Any exception during back handling is swallowed, leaving the screen as it was.
        try
        {
            if (AdUtils.isOnline(getApplicationContext()))
            {
                Intent i = new Intent(Fake_call_sms_act_slash.this, HomeAds.class);
                // HomeAds is started and this activity finishes; HomeReturnListener later starts a
                // fresh instance of this screen.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            } else
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure want to Exit ?");
                // Cancelable, so the back key also closes the dialog without exiting.
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new ExitConfirmListener(this));
                builder.setNegativeButton("No", new ExitCancelListener(this));
                AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (Exception e)
        {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fake_call_slash);
        initViews();
        adView = (AdView) this.findViewById(R.id.mainLayout1);
        if (AdUtils.isOnline(getApplicationContext()))
        {
            // The request is tagged for child-directed treatment and names a test device.
            AdRequest adreq = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").tagForChildDirectedTreatment(true).build();
            adView.loadAd(adreq);
        } else
        {
            // When offline, the banner's height is set to 0 so it takes no space in the layout.
            adView.getLayoutParams().height = 0;
        }
    }

    @Override
    public void onDestroy()
    {
        if (adView != null)
        {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        if (adView != null)
        {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        if (adView != null)
        {
            adView.resume();
        }
        super.onResume();
    }
}
