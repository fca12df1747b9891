/*
 * Toggles whether the shop is collected. The button's current label decides which request is sent,
 * and the matching callback rewrites that label when the reply arrives.
 */
package com.evvetec.account;

import android.view.View;

import com.evvetec.http.UserLogin;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class CollectClickListener implements View.OnClickListener {
	final ShopInfoFragment shopFragment;

	CollectClickListener(ShopInfoFragment shopFragment) {
		this.shopFragment = shopFragment;

	}

	@Override
	public final void onClick(View v) {
		// The button text is the only record of the collected state. A label that matches neither
		// branch sends no request.
		String isCollectedString=(String) shopFragment.collectButton.getText();
		// The shop id is read again from the fragment arguments on every click and stored on the
		// fragment before it is sent.
		shopFragment.shopId = shopFragment.getArguments().getString("shopid");
		if("取消收藏".equals(isCollectedString)){
			UserLogin cancelCollect=new UserLogin(shopFragment.getActivity(), new CancelCollectCallback(this));
			ArrayList<NameValuePair> paramsCancelCollect=new ArrayList<NameValuePair>();
			paramsCancelCollect.add(new BasicNameValuePair("shopId",shopFragment.shopId));
			cancelCollect.loginWithParams("http://203.0.113.10:6060/EvveTecServer/shopcollection/cancelCollectShop",
					paramsCancelCollect);
		}else if("收藏".equals(isCollectedString)){
			// Collect and uncollect use different callbacks: only the collect callback opens login
			// for a result.
			UserLogin collect=new UserLogin(shopFragment.getActivity(), new CollectCallback(this));
			ArrayList<NameValuePair> paramsCollect=new ArrayList<NameValuePair>();
			paramsCollect.add(new BasicNameValuePair("shopId",shopFragment.shopId));
			collect.loginWithParams("http://203.0.113.10:6060/EvveTecServer/shopcollection/collectShop",
					paramsCollect);
		}
		
	}
}
