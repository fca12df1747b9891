/*
 * List adapter for messages that also drives their deletion. Each row's delete icon gets a
 * MessageDeleteListener, which records the row's position and calls confirmDelete. The dialog's
 * confirm button sends the request, and DeleteMessageCallback removes the message at
 * selectedPosition and calls changeListener. The package-private fields are the state these helper
 * classes share.
 */
package com.evvetec.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.bean.ShowMessage;
import com.evvetec.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public final class MessageAdapter extends BaseAdapter {
	
	
	/**
	 * Taken from the context at construction. confirmDelete and DeleteConfirmListener use its
	 * context to build the dialog and the request.
	 */
	LayoutInflater inflater;
	Context context;
	// 删除消息用
	int selectedPosition = -1;
	/**
	 * Rebuilt by DeleteConfirmListener before each delete request.
	 */
	ArrayList<NameValuePair> requestParams;
	LoadingDialog loadingDialog;
	/**
	 * May be null; DeleteMessageCallback checks it before calling.
	 */
	AdapterChangeListener changeListener;
	List<ShowMessage> messages;
	
	public MessageAdapter(Context context, List<ShowMessage> messages) {
		this.messages = messages;
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The confirm text sits on the negative button and the cancel text on the positive one. What
	 * each button does is set only by the listener attached to it.
	 */
	public final void confirmDelete(final String noticeId) {
		new AlertDialog.Builder(inflater.getContext())
		.setTitle("我的提示").setMessage("确定要删除吗？")
		.setNegativeButton("确定", new DeleteConfirmListener(this, noticeId))
		.setPositiveButton("取消", new CancelDialogListener(this)).show();
	}
	
	/**
	 * 获得数据源
	 */

	public List<ShowMessage> getAllList() {
		return messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, so they shift after an item is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder viewHolder;
		// Row views are inflated once and then reused. The holder is kept in the view's tag, so
		// getTag must return a MessageViewHolder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.show_messageitem, null);
			viewHolder = new MessageViewHolder(this); // 封装控件对象
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.msgtitle);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.msgcontent);
			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.msgdate);
			viewHolder.deleteView = (ImageView) convertView
					.findViewById(R.id.msgdel);
			convertView.setTag(viewHolder); // 多次布局重用
		} else {
			viewHolder = (MessageViewHolder) convertView.getTag();
		}
		// A fresh delete listener is attached on every bind, so a reused row always deletes the
		// position it currently shows.
		viewHolder.deleteView.setOnClickListener(new MessageDeleteListener(
					this, this, viewHolder,position));
		ShowMessage message = messages.get(position);
		viewHolder.titleView.setText(message.getTitle());
		viewHolder.contentView.setText(message.getContent());
		viewHolder.dateView.setText(message.getInserttime());
		return convertView;
	}
	

	/**
	 * 设置适配器数据发生变化 的监听器
	 */
	public void setOnAdapterChangeListener(AdapterChangeListener listener) {
		this.changeListener = listener;
	}
}
