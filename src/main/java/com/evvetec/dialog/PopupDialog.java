/*
 * A single-choice list dialog over timeArray, drawn by a TimeSlotAdapter. A tap marks the row,
 * writes the slot into serviceTimeText and closes the dialog.
 */
package com.evvetec.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.adapter.TimeSlotAdapter;

import java.util.List;

/** Lists the delivery time slots; the tapped slot is written into the service time text. */
public class PopupDialog extends Dialog implements AdapterView.OnItemClickListener {
	private final List<String> timeArray;
	private final TextView serviceTimeText;
	private final TimeSlotAdapter adapter;

	public PopupDialog(Activity activity, List<String> timeArray, TextView serviceTimeText) {
		super(activity);
		this.timeArray = timeArray;
		this.serviceTimeText = serviceTimeText;
		setTitle(R.string.dialog_service_time_title);
		adapter = new TimeSlotAdapter(activity, timeArray);
		ListView list = new ListView(activity);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.setSelect(position);
		adapter.notifyDataSetChanged();
		// Positions match timeArray because the adapter was built on that same list.
		String slot = timeArray.get(position);
		// A slot value of "1" is shown as the service_nowpei text. Every other slot is written as
		// it is, e.g. "10:00-11:00" shows unchanged.
		serviceTimeText.setText("1".equals(slot) ? getContext().getString(R.string.service_nowpei) : slot);
		dismiss();
	}
}
