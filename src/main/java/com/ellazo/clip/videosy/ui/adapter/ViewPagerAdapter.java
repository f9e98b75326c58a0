/*
 * FragmentPagerAdapter over a fragment list that the caller replaces as a whole; position i shows
 * the list's i-th fragment.
 */
package com.ellazo.clip.videosy.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a ViewPager, one per fragment of the list, in list order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Starts empty, so getCount is 0 until setFragmentList runs.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(ArrayList<Fragment> fragmentList) {
        // Keeps the caller's list itself, so any later change to that list needs
        // notifyDataSetChanged.
        mFragmentList = fragmentList;
        // Makes the ViewPager recount its pages and refresh them.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for this only when it holds no fragment yet for the position;
        // after that it reuses the one it has.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
