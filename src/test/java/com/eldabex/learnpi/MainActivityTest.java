/*
 * Checks that the pager holds three pages, that tapping tabs 1 and 2 brings up the high score and
 * learn pages, and that moving the pager also moves the selected tab.
 */
package com.eldabex.learnpi;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void tabsReachEachPage() {
        MainActivity activity = App.start();
        ViewPager pager = activity.findViewById(R.id.pager);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Three pages, matching the tab count given to the adapter.
        assertEquals(3, pager.getAdapter().getCount());
        // Page 0, the test page, exists at start without any tap.
        assertNotNull(App.page(activity, TestPiActivity.class));

        App.tapTab(activity, 1);
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(App.page(activity, Summary.class));

        App.tapTab(activity, 2);
        assertEquals(2, pager.getCurrentItem());
        assertNotNull(App.page(activity, LearnPiActivity.class));

        // A swipe moves the tab along with the page.
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
