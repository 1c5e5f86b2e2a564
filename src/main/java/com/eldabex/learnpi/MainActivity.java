package com.eldabex.learnpi;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Start of the app. Shows the test, high score and learn pages in tabs over a ViewPager.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Pi one character an entry, read by the test and learn pages: index 0 is empty, 1 is "3",
     * 2 is "." and the decimal places follow.
     */
    String[] separatedPi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String[] piChars = getString(R.string.pi).split("");
        separatedPi = new String[piChars.length + 1];
        separatedPi[0] = "";
        System.arraycopy(piChars, 0, separatedPi, 1, piChars.length);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TabLayout tabLayout = findViewById(R.id.tabs);
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
