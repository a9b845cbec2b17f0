package com.ralvovo.call.history;

import android.support.v4.app.Fragment;
import android.support.v4.app.as;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over fragments added in order with their tab titles.
 */
public class TabPagerAdapter extends as {
    /**
     * fragments and titles are parallel lists; addFragment is the only writer and keeps them the
     * same length.
     */
    private final List fragments = new ArrayList();
    private final List titles = new ArrayList();

    public TabPagerAdapter(android.support.v4.app.x xVar) {
        super(xVar);
    }

    @Override
    public Fragment a(int i) {
        // i must be below b(), which counts fragments; there is no bounds check.
        return (Fragment) this.fragments.get(i);
    }

    public void addFragment(Fragment fragment, String str) {
        this.fragments.add(fragment);
        this.titles.add(str);
    }

    @Override
    public int b() {
        return this.fragments.size();
    }

    @Override
    public CharSequence c(int i) {
        return (CharSequence) this.titles.get(i);
    }
}
