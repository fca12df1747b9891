/*
 * Feeds a ViewPager an effectively endless carousel over a fixed list of views. getCount reports
 * Integer.MAX_VALUE, and instantiateItem maps each position onto the list modulo its size. Each
 * page's key is the view itself, and destroyItem leaves views in the pager.
 */
package com.evvetec.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

//ViewPagerAdapter图片轮显适配器
public final class ViewPagerAdapter extends PagerAdapter{

	List<View> views;//需要循显的图片集合

    /**
     * 自定义适配器初始化时将要循显的图片集合一起传入，用于循显图片
     * @param views 图片集合
     */
	public ViewPagerAdapter(List<View> views) {
		this.views=views;//将要循显的图片传入
	}

	@Override
	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	//将指定的view对象一一从views结合中取出来并加入viewpager
	@Override
	public final Object instantiateItem(View v, int position) {
		// With 3 views, positions 1 and 4 both give views.get(1). addView throws
		// IllegalStateException for a view already attached, and an empty list throws
		// ArithmeticException; both are swallowed.
		try {
          ((ViewPager)v).addView(views.get(position % views.size()));
		} catch (Exception e) {
			//do nothing
		}
		// An empty list returns Integer 0 as the key, which isViewFromObject never matches to a
		// view.
		return views.size()!=0 ? views.get(position % views.size()):0;

	}

	 //销毁页面时不做处理（空方法）
	@Override
	public final void destroyItem(View v, int position, Object object) {
	}


	 //判断view和object的对应关系
	//返回值：如果key对象是与指定的位于给定位置的页面相关联，则为true。
	@Override
	public final boolean isViewFromObject(View v, Object object) {
		return v==object;
	}

	 //获得当前界面数（该值需为一足够大的数）
	@Override
	public final int getCount() {
		return Integer.MAX_VALUE;
	}
}
