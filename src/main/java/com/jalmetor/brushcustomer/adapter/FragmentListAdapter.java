/*
 * Serves a fixed list of fragments to a view pager, one page per list entry, in list order.
 */
package com.jalmetor.brushcustomer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentPagerAdapter
{
	private ArrayList<Fragment> fragments;
	
	public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> fragments) 
	{
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() 
	{
		return fragments.size();
	}

	@Override
	public Fragment getItem(int which) 
	{
		return fragments.get(which);
	}

	/**
	 * The FragmentPagerAdapter default reports every page as unchanged, so notifyDataSetChanged
	 * does not replace pages already created.
	 */
	@Override
	public int getItemPosition(Object object) 
	{
		return super.getItemPosition(object);
	}

}
