/*
 * Continues the filter change after the condition panel's close animation ends, reaching the shop
 * list activity through the item listener that created it. If the loading overlay is hidden, it
 * scrolls the list to the top, slides the overlay in from the top and hands the next step to
 * ShopListRefreshAnimListener. If the overlay is already showing, nothing runs and no new fetch
 * starts.
 */
package com.evvetec.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

import com.edmandroid.activity.R;

final class ShopFilterAnimListener implements AnimationListener {
	
	ShopFilterItemClickListener itemListener;
	
	ShopFilterAnimListener(ShopFilterItemClickListener _itemListener) {
		itemListener = _itemListener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		//分页展示动画
		if(!itemListener.activity.loadAreaLayout.isShown()) {
			itemListener.activity.refreshListView.getRefreshableView().setSelection(0);
			//从上至下出现
			Animation loadOpen = AnimationUtils.loadAnimation(itemListener.activity, R.anim.slide_top_in);
			itemListener.activity.loadAreaLayout.startAnimation(loadOpen);
			itemListener.activity.loadAreaLayout.setVisibility(View.VISIBLE);
			
			loadOpen.setAnimationListener(new ShopListRefreshAnimListener(this));
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
