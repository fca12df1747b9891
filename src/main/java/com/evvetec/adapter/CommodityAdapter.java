/*
 * Shows a shop's commodities grouped by type in one list: addCommodityTypes flattens each type
 * into a header entry (a Commodity carrying only the type name) followed by that type's items, and
 * getView draws headers and items from different layouts. Item rows show the cart count from the
 * shared ShopcartUtil and wire their controls either to a spec dialog or to the plus, minus and
 * text-watcher classes here, which write the cart count and total into the activity's selectNum
 * and total views. focusPosition links FocusOnTouchListener to later binds.
 */
package com.evvetec.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.bean.Commodity;
import com.evvetec.bean.CommodityType;
import com.evvetec.bean.ShopcartCommodity;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.ImageLoader;
import com.evvetec.util.ShopcartUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品列表适配器
 * 
 */
public final class CommodityAdapter extends BaseAdapter{

	/**
	 * Types that already have a header entry; membership relies on CommodityType's equals and
	 * hashCode.
	 */
	private Set<CommodityType> typeSet;
	
	private LayoutInflater inflater;
	List<Commodity> commodities;
	Context context;
	String shopId;
	ShopcartUtil shopcartUtil;
	TextView selectNumView;
	TextView totalView;
	private Activity activity;
	
	public ImageLoader imageLoader;
	
	// 最后一次触摸数量输入框的行
	int focusPosition;
	
	public CommodityAdapter(Context context, List<CommodityType> comList, String shopId){
		this.context = context;
		// The context must be an Activity, since the cart count and total views are looked up in
		// it.
		this.activity = (Activity) context;
		// With a null context nothing is set up and getCount returns 0.
		if (context != null) {
			typeSet = new HashSet<CommodityType>();
			commodities = new ArrayList<Commodity>();
			addCommodityTypes(comList);
			inflater = LayoutInflater.from(context);
			this.shopId = shopId;
			shopcartUtil = ShopcartUtil.getInstance(context);
			selectNumView = (TextView) activity.findViewById(R.id.selectNum);
			totalView = (TextView) activity.findViewById(R.id.total);
			imageLoader = new ImageLoader(this.context);
		}
		
	}

	/**
	 * 添加多分商品分类
	 * @param comList
	 */
	public void addCommodityTypes(List<CommodityType> comList) {
		for (CommodityType commodityType : comList) {
			// A type already in the set gets no second header, but its items are still appended
			// again.
			if (!typeSet.contains(commodityType)) {
				Commodity comType = new Commodity();
				comType.setCommodityTypeName(commodityType.getTypeName());
				commodities.add(comType);
				typeSet.add(commodityType);
			}
			commodities.addAll(commodityType.getComlist());
		}
	}

	@Override
	public int getCount() {
		return commodities != null ? commodities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// convertView is ignored, so every bind inflates a fresh row with its own listeners and
		// exactly one text watcher.
		View view = null;
		
		final Commodity commodity = commodities.get(position);
		
		// A blank type name marks a normal item; any non-blank one marks a header entry.
		boolean isType = !CommonUtil.isBlank(commodity.getCommodityTypeName());
		
		if ( isType ) {
			view = inflater.inflate(R.layout.shop_commodity_type_item, null);
			TextView typeView = (TextView) view.findViewById(R.id.shopType);
			typeView.setText(commodity.getCommodityTypeName());
		}else{
			
			view = inflater.inflate(R.layout.shop_commodity_list_item, null);
			TextView comNameView = (TextView) view.findViewById(R.id.commodityName);
			TextView feeView = (TextView) view.findViewById(R.id.package_fee);
			TextView salesView = (TextView) view.findViewById(R.id.sales);
			TextView priceView = (TextView) view.findViewById(R.id.price);
			ImageView imageView = (ImageView) view.findViewById(R.id.commodityImage);
			final LinearLayout editLayout = (LinearLayout) view.findViewById(R.id.editLayout);
			final EditText numEdit = (EditText) view.findViewById(R.id.num);
			numEdit.setOnTouchListener(new FocusOnTouchListener(this, position));
			
			comNameView.setText(commodity.getCommodity_name());
			final ImageView imageAdd = (ImageView) view.findViewById(R.id.addNum);
			final ImageView imageMinus = (ImageView) view.findViewById(R.id.minusNum);
			
			imageLoader.display(commodity.getImageUrl(), imageView);
			imageView.setOnClickListener(new ImageClickListener(this, commodity.getImageUrl()));
			// The package fee is shown only when it is non-blank and not "0".
			if (!CommonUtil.isBlank(commodity.getPackageFee()) && !"0".equals(commodity.getPackageFee())) {
				feeView.setText(context.getResources().getString(R.string.package_fee) + context.getResources().getString(R.string.money_fu) +commodity.getPackageFee());
			}
			
			salesView.setText("已售" + commodity.getSales() + commodity.getUnit_name());
			priceView.setText(context.getResources().getString(R.string.money_fu) + commodity.getMinprice());
			final ShopcartCommodity sCommodity = new ShopcartCommodity(commodity);
			int number = shopcartUtil.getCartNumByCid(sCommodity);
			// The count is written before the watcher is attached below, so filling the box does
			// not change the cart or the total.
			numEdit.setText(String.valueOf(number));
			
			if (number <= 0) {
				editLayout.setVisibility(View.GONE);
			}
			
			// Items with several specs take quantities only through the dialog, so the box cannot
			// be typed into and all three controls open it.
			if (commodity.isHasSpecMore()) {
				numEdit.setFocusable(false);
				SpecDialogClickListener dialogClickListener = new SpecDialogClickListener(this, sCommodity);
				numEdit.setOnClickListener(dialogClickListener );
				imageAdd.setOnClickListener(dialogClickListener);
				imageMinus.setOnClickListener(dialogClickListener);
			} else {
				if (number <=0 ) {
					editLayout.setVisibility(View.GONE);
					imageMinus.setEnabled(false);
				}else {
					imageMinus.setEnabled(true);
				}
				
				// 99 matches the cap in AddNumClickListener and the button state set by
				// NumTextWatcher.
				if (number >= 99) {
					imageAdd.setEnabled(false);
				}
				else {
					imageAdd.setEnabled(true);
				}
				
				numEdit.clearFocus();
				// The box of the row last touched takes focus again when that row is rebuilt, and
				// its controls are shown if it holds items.
				if (focusPosition != -1 && focusPosition == position) {
					numEdit.requestFocus();
					if (number > 0 && !editLayout.isShown()) {
						editLayout.setVisibility(View.VISIBLE);
					}
				}
				
				imageAdd.setOnClickListener(new AddNumClickListener(this, view, numEdit, position));
				imageMinus.setOnClickListener(new MinusNumClickListener(this, view, numEdit, position));
				
				TextWatcher watcher = new NumTextWatcher(this,position, view);
				numEdit.addTextChangedListener(watcher);
			}
			
		}
		
		return view;
	}
}
