/*
 * Coupon picker built on a plain ListView. show() rebuilds the rows each time from the full coupon
 * list, leaving out numbers typed into other shops' fields, and a tap copies the chosen number
 * into couponText. All three setters must be called before show() or a tap, because both use those
 * values.
 */
package com.evvetec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.edmandroid.activity.R;
import com.evvetec.bean.Coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's coupons for one shop's coupon field, leaving out those typed into another
 * shop's field. A tapped coupon's number goes into the field and that shop's sure button is
 * clicked, which looks the coupon up.
 */
public class CouponDialog extends Dialog implements AdapterView.OnItemClickListener {
	private final List<Coupon> coupons;
	private final List<Coupon> shown = new ArrayList<Coupon>();
	private final ArrayAdapter<String> adapter;
	private List<EditText> couponTextList;
	private EditText couponText;
	private Button sureBtn;

	public CouponDialog(Context context, List<Coupon> coupons) {
		super(context);
		this.coupons = coupons;
		setTitle(R.string.dialog_coupon_title);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		ListView list = new ListView(context);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	public void setCouponTextList(List<EditText> couponTextList) {
		this.couponTextList = couponTextList;
	}

	public void setCouponText(EditText couponText) {
		this.couponText = couponText;
	}

	public void setSureBtn(Button sureBtn) {
		this.sureBtn = sureBtn;
	}

	/**
	 * Compares the exact text of every field except couponText, so a coupon already chosen for
	 * this same field stays listed. For example, another field holding "A1" hides coupon "A1".
	 */
	private boolean usedElsewhere(String couponNo) {
		for (EditText text : couponTextList) {
			if (text != couponText && text.getText().toString().equals(couponNo)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void show() {
		// shown is kept in step with the adapter rows, so a tapped row position maps straight to
		// its Coupon.
		shown.clear();
		adapter.clear();
		for (Coupon coupon : coupons) {
			if (!usedElsewhere(coupon.getCoupon_no())) {
				shown.add(coupon);
				adapter.add(getContext().getString(R.string.dialog_coupon_row, coupon.getCoupon_no(), coupon.getAmount(),
						coupon.getEndtime()));
			}
		}
		super.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		couponText.setText(shown.get(position).getCoupon_no());
		// The field is filled before the sure button is clicked, so its handler reads the chosen
		// number.
		dismiss();
		sureBtn.performClick();
	}
}
