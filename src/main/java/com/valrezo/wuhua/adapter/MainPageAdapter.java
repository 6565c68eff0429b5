/*
 * Feeds a ViewPager from a fixed list of Fragments that the caller supplies; page position maps
 * directly to list index, and the page count is the list size.
 */
package com.valrezo.wuhua.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public MainPageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
