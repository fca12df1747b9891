/*
 * Holds what the spec dialog's parts share: the host context, the cart item whose specs are
 * listed, and the host screen's total and count views. It sets the commodity name as the title and
 * an ExpandableListView backed by SpecListAdapter as the content.
 */
package com.evvetec.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.bean.ShopcartCommodity;

/**
 * Spec picker of a commodity with several specs (a Dialog, despite its name): each first-level
 * spec is a group, each second-level spec a row with minus / count / add, handled by
 * QuantityClickListener, which keeps the host screen's total and count up to date.
 */
public class ShopcartAdapter extends Dialog {
	final Context context;
	final ShopcartCommodity cartItem;
	final TextView subtotalText;
	final TextView shopNumText;

	public ShopcartAdapter(Context context, ShopcartCommodity cartItem) {
		super(context);
		this.context = context;
		this.cartItem = cartItem;
		// The context must be an Activity, or the cast fails. Both views are looked up in that
		// activity's current layout.
		subtotalText = (TextView) ((Activity) context).findViewById(R.id.total);
		shopNumText = (TextView) ((Activity) context).findViewById(R.id.selectNum);
		setTitle(cartItem.getCommodity().getCommodity_name());
		ExpandableListView list = new ExpandableListView(context);
		list.setAdapter(new SpecListAdapter(this));
		setContentView(list);
	}
}
