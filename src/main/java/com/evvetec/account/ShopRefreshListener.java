/*
 * Handles pull-to-refresh on the shop screen. It sends the fragment's shop request again with
 * fresh parameters, ends the refresh animation and sets the last-updated label to the current date
 * and time.
 */
package com.evvetec.account;

import android.text.format.DateUtils;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ShopRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final ShopInfoFragment fragment;

	ShopRefreshListener(ShopInfoFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		fragment.fetcher
				.fetchWithParams(
						fragment.url,
						fragment.buildParams());
		// Completion is signalled right after the request is sent, not when its reply arrives.
		fragment.scrollView.onRefreshComplete();

		String label = DateUtils.formatDateTime(fragment.getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);
		refreshView
				.getLoadingLayoutProxy()
				.setLastUpdatedLabel(
						(new StringBuilder("最后更新:")).append(label).toString());
	}

}
