package com.ixdator.vaccine.base.databind;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds pages by direct reference; getItem and getCount both read this list, and setmDataList
 * tells the pager that it changed.
 */
public class IAFragmentPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> mFragmentDataList = new ArrayList<>();

    public void setmDataList(List<Fragment> data) {
        mFragmentDataList = data;
        notifyDataSetChanged();
    }

    public IAFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        return mFragmentDataList.get(position);
    }
    @Override
    public int getCount() {
        return mFragmentDataList.size();
    }
}
