/*
 * Supplies a ViewPager with fragments and tab titles kept in two parallel lists. addFragment is
 * the only method that writes to them and it appends to both, so the same index in each list
 * always belongs to one page.
 */
package com.ralvovo.call.history;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private final List<String> titles = new ArrayList<String>();

    public TabPagerAdapter(android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below getCount(), which counts fragments; there is no bounds check.
        return this.fragments.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same index as getItem, and titles always has as many entries as fragments.
        return this.titles.get(position);
    }
}
