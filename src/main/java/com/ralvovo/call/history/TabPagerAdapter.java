package com.ralvovo.call.history;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over fragments added in order with their tab titles.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * fragments and titles are parallel lists; addFragment is the only writer and keeps them the
     * same length.
     */
    private final List fragments = new ArrayList();
    private final List titles = new ArrayList();

    public TabPagerAdapter(android.support.v4.app.FragmentManager xVar) {
        super(xVar);
    }

    @Override
    public Fragment getItem(int i) {
        // i must be below getCount(), which counts fragments; there is no bounds check.
        return (Fragment) this.fragments.get(i);
    }

    public void addFragment(Fragment fragment, String str) {
        this.fragments.add(fragment);
        this.titles.add(str);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return (CharSequence) this.titles.get(i);
    }
}
