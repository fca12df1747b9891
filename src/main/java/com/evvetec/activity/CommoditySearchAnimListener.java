/*
 * Runs the commodity search when an animation ends, using the activity's shop id and its current
 * search text. On the first run the activity's commodity fragment is not yet attached, so it gets
 * both values as arguments and is added to the search content container. Later runs find it
 * attached and pass the new text to its searchCommodities.
 */
package com.evvetec.activity;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.edmandroid.activity.R;

final class CommoditySearchAnimListener implements AnimationListener{
	
	
	ShopCommoditySearchActivity activity;
	
	CommoditySearchAnimListener(ShopCommoditySearchActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Arguments are set only while the fragment is detached, before the transaction adds it.
		if(!activity.commodityFragment.isAdded()) {
			Bundle args = new Bundle();
			args.putString("shopid", activity.shopId);
			args.putString("commodityName", activity.searchText.getText().toString());
			activity.commodityFragment.setArguments(args);
			
			android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.searchContent, activity.commodityFragment);
			transaction.commit();
		}
		else {
			activity.commodityFragment.searchCommodities(activity.searchText.getText().toString());
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
