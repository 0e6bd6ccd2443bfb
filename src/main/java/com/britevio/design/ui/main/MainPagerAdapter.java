package com.britevio.design.ui.main;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.britevio.design.data.local.PreferencesUtil;

/**
 * The four tabs of MainActivity: 0 balance, 1 main, 2 overview, 3 settings. These positions must
 * match the menu cases in MainActivity.initNavigation.
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private static final int PAGES = 4;

    public MainPagerAdapter(FragmentManager fm, Context context, PreferencesUtil pref) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new BalanceFragment();
            case 1:
                return new MainFragment();
            case 2:
                return new OverviewFragment();
            default:
                return new SettingsFragment();
        }
    }

    @Override
    public int getCount() {
        return PAGES;
    }

    /**
     * Every page counts as changed, so notifyDataSetChanged rebuilds the pages with fresh data.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
