/*
 * Maps pager positions to new fragment instances: 0 is the test, 1 the high-score summary and 2
 * the learning list. The tab count comes from the caller, and any position outside 0 to 2 yields
 * null, so the count must not exceed 3.
 */
package com.eldabex.learnpi;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private final int mNoOfTabs;

    ViewPagerAdapter(FragmentManager fm, int tabs) {
        super(fm);
        this.mNoOfTabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TestPiActivity();

            case 1:
                return new Summary();

            case 2:
                return new LearnPiActivity();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNoOfTabs;
    }
}
