/*
 * Reads groups and rows straight from the cart item's commodity, so counts follow its spec lists
 * each time the list asks. Each child view is inflated anew and points the cart item at its spec.
 * It then reads that spec's cart count from ShopcartUtil and wires a QuantityClickListener to its
 * add and minus buttons.
 */
package com.evvetec.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.bean.CommodityDetails;
import com.evvetec.util.ShopcartUtil;

/** Groups and rows of the spec dialog: first-level specs, and under each its second-level specs. */
final class SpecListAdapter extends BaseExpandableListAdapter {
	private final ShopcartAdapter dialog;

	SpecListAdapter(ShopcartAdapter dialog) {
		this.dialog = dialog;
	}

	@Override
	public int getGroupCount() {
		return dialog.cartItem.getCommodity().getSpecList().size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getGroup(groupPosition).getSpecList2().size();
	}

	@Override
	public CommodityDetails getGroup(int groupPosition) {
		return dialog.cartItem.getCommodity().getSpecList().get(groupPosition);
	}

	@Override
	public CommodityDetails getChild(int groupPosition, int childPosition) {
		return getGroup(groupPosition).getSpecList2().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds is false, so ids carry no meaning across data
		// changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView view = (TextView) LayoutInflater.from(dialog.context).inflate(
				android.R.layout.simple_expandable_list_item_1, parent, false);
		view.setText(getGroup(groupPosition).getSpecName());
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View row = LayoutInflater.from(dialog.context).inflate(R.layout.ui_spec_item, parent, false);
		CommodityDetails spec = getChild(groupPosition, childPosition);
		((TextView) row.findViewById(R.id.specName)).setText(spec.getSpecName());
		((TextView) row.findViewById(R.id.price)).setText(spec.getSalePrice());
		TextView numText = (TextView) row.findViewById(R.id.num);
		ImageView addButton = (ImageView) row.findViewById(R.id.addNum);
		ImageView minusButton = (ImageView) row.findViewById(R.id.minusNum);
		// This must run before getCartNumByKey, which reads the cart item's current spec position.
		// As a side effect, the cart item is left pointing at whichever row was drawn last.
		dialog.cartItem.setSpecPostion(groupPosition, childPosition);
		int num = ShopcartUtil.getInstance(dialog.context).getCartNumByKey(dialog.cartItem);
		numText.setText(String.valueOf(num));
		// Counts are bounded 0 to 99: at 99 add is disabled and at 0 minus is disabled, while e.g.
		// 5 leaves both enabled.
		addButton.setEnabled(num < 99);
		minusButton.setEnabled(num > 0);
		// Each row gets its own listener holding its positions and views, so taps change this
		// row's spec and text.
		QuantityClickListener listener = new QuantityClickListener(dialog, groupPosition, childPosition, numText,
				addButton, minusButton);
		addButton.setOnClickListener(listener);
		minusButton.setOnClickListener(listener);
		return row;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are not selectable; counts change only through the add and minus buttons.
		return false;
	}
}
