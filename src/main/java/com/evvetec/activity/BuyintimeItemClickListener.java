/*
 * Opens the seckill detail screen for a tapped list row. The row's BuyintimeList item supplies its
 * seckill_aid, which travels in the Intent extras to FindSeckilldetailsActivity, started through
 * the adapter's activity.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.evvetec.bean.BuyintimeList;

final class BuyintimeItemClickListener implements AdapterView.OnItemClickListener {
	final BuyintimePagerAdapter owner;

	BuyintimeItemClickListener(BuyintimePagerAdapter pagerAdapter) {
		owner = pagerAdapter;
	}


@Override
public final void onItemClick(AdapterView<?> parent, View view,
		int position, long id) {
	// Rows with no backing item are ignored, so no screen opens for them.
	if (parent.getItemAtPosition(position) != null) {
		String aid = ((BuyintimeList) parent.getItemAtPosition(position))
				.getSeckill_aid();
		Log.i("2cid---------------------------->>>>>>>>>>>", aid);
		Intent in = new Intent(owner.activity, FindSeckilldetailsActivity.class);
		Bundle b = new Bundle();
		b.putString("seckill_aid",aid);
		in.putExtras(b);
		// Started for a result with request code 1, so the reply comes back to owner.activity
		// under that code.
		owner.activity.startActivityForResult(in,
				1);

	}
}
}
