/*
 * Serves FragmentPagerAdapter pages from a list of fragments passed in, one page per entry in list
 * order.
 */
package com.jalmetor.brushcustomer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PagerFragmentAdapter extends FragmentPagerAdapter{

	private ArrayList<Fragment> fragments;
	
	public PagerFragmentAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments=fragments;
	}

	@Override
	public int getCount() {	
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the stored instance instead of creating one; FragmentPagerAdapter only calls
		// getItem when it has no fragment for that position yet.
		return fragments.get(position);
	}
	@Override
	public int getItemPosition(Object object) {			
		// The default reports every item as unchanged, so swapping fragments in the list does not
		// refresh pages already created.
		return super.getItemPosition(object);
	}
}
