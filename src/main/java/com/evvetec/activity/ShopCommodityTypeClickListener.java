/*
 * Applies a tapped commodity type. It marks the type selected in the picker, records its index,
 * hides the picker, reloads the commodity fragment with that type's id and shows its name as the
 * tab label.
 */
package com.evvetec.activity;

import android.view.View;
import android.widget.AdapterView;

final class ShopCommodityTypeClickListener implements AdapterView.OnItemClickListener {
	final ShopCommodityActivity activity;

	ShopCommodityTypeClickListener(ShopCommodityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		activity.listAdapter.setMySelection(position);
		activity.tabIndex = position;
		activity.conditionListView.hide();
		// The position indexes commodityTypes directly, which relies on the adapter listing names
		// in that list's order.
		activity.selectedTypeId = activity.commodityTypes
				.get(activity.tabIndex).getTypeId();
		activity.commodityFragment.reloadWithType(activity.selectedTypeId);

		activity.tabLabelView.setText(activity.commodityTypes.get(
				activity.tabIndex).getTypeName());
	}
}
