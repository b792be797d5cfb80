/*
 * Base pager adapter whose subclasses add pages through addFragment; the pages stay in fragments
 * in the order added, for the subclass to serve.
 */
package com.lorvono.boost.security2018.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter that keeps the pages it has made.
 */
public abstract class BaseFragmentAdapter extends FragmentPagerAdapter {
    protected final List<Fragment> fragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    protected void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
