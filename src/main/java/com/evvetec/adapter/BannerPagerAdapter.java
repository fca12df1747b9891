/*
 * Pager adapter over a fixed list of views, where each page's key object is the page view itself.
 */
package com.evvetec.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter {
	
	List<View> pages;
	
	public BannerPagerAdapter(List<View> views){
		pages = views;
	}
	
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// The position is wrapped by the list size. If addView throws, for example because the
		// view already has a parent, the exception is swallowed and the same view is still
		// returned.
		try{
			((ViewPager) container).addView(pages.get(position % pages.size()));
		}
		catch(Exception e){}
		return pages.get(position % pages.size());
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matching is by identity because instantiateItem returns the page view as its key.
		return view == object;
	}

	@Override
	public int getCount() {
		return pages.size();
	}
}
