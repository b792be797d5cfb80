/*
 * Feeds a two-page pager of autostart lists, with user apps first and system apps second. Each
 * page is a new AutoStartFragment that gets its page index in the "position" argument and is
 * registered with the base adapter through addFragment.
 */
package com.lorvono.boost.security2018.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorvono.boost.security2018.fragment.AutoStartFragment;
import com.lorvono.boost.security2018.fragment.BaseFragmentAdapter;

public class BootPagerAdapter extends BaseFragmentAdapter {

	final BootManageActivity activity;

	/**
	 * The array length fixes the page count, and its order maps each index to a title.
	 */
	private final String[] titles = { "User Apps", "System Apps" };

	public BootPagerAdapter(BootManageActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		AutoStartFragment autoStartFragment = new AutoStartFragment();
		Bundle b = new Bundle();
		b.putInt("position", position);
		autoStartFragment.setArguments(b);
		addFragment(autoStartFragment);
		return autoStartFragment;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
