/*
 * Hosts the device picker as two swipeable tabs over a ViewPager, with DeviceListFragment on the
 * first page and DeviceSelectFragment on the second. DeviceListFragment sets this activity's
 * result and finishes it when a device is picked.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.ralvovo.call.history.TabPagerAdapter;

public class Fake_call_sms_act_select_device extends android.support.v7.app.AppCompatActivity
{
    ViewPager viewPager;
    TabLayout tabLayout;

    // Creates the fragments for every tab
    private void setupViewPager(ViewPager viewpager)
    {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The adding order sets the page positions, and the titles become the tab labels.
        tabPagerAdapter.addFragment(new DeviceListFragment(), "Android");
        tabPagerAdapter.addFragment(new DeviceSelectFragment(), "Samsung");
        viewpager.setAdapter(tabPagerAdapter);
    }

    // Initializes variables and sets adapter for viewPager
    private void initViews()
    {
        viewPager = (ViewPager) findViewById(R.id.mViewPagers);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.mainTabViews);
        // Runs after the adapter is set, so the tabs are built from its pages and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fake_call_select_device);
        initViews();
    }
}
