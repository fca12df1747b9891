/*
 * Backs a view pager with a list of fragments served by index. setFragments swaps the list: it
 * removes every old fragment from the manager in one transaction, runs it at once, then notifies
 * the pager.
 */
package com.evvetec.adapter;

import android.support.v4.app.Fragment;

import java.util.List;

public final class FragmentsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	List<Fragment> fragments;
	android.support.v4.app.FragmentManager fragmentManager;
	
	/**
	 * 
	 * @param fragmentManager
	 * @param fragments 存放的fragment对象
	 */
	public FragmentsPagerAdapter(android.support.v4.app.FragmentManager fragmentManager, List<Fragment> fragments) {
		super(fragmentManager);
		this.fragments = fragments;
		this.fragmentManager = fragmentManager;
	}
	
	/**
	 * 
	 * 根据页面的位置向外界提供fragment
	 * @param position
	 * @return
	 */
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	/**
	 * 向外界提供所装在的数据的size
	 * @return
	 */
	@Override
	public int getCount() {
		return fragments.size();
	}
	
	public void setFragments(List<Fragment> fragments) {
		if (this.fragments != null) {
			android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
			for (Fragment fragment : this.fragments) {
				ft.remove(fragment);
			}
			ft.commit();
			// Running the transaction now ensures the old fragments are gone before the pager asks
			// for the new ones.
			fragmentManager.executePendingTransactions();
		}
		this.fragments = fragments;
		notifyDataSetChanged();
	}

}
