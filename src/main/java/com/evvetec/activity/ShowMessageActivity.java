/*
 * Paged list of messages fetched from the message endpoint. onCreate attaches a MessageAdapter
 * over the shared messages list, registers this activity for the AutoListView's refresh and
 * load-more events, and requests page 1 with ShowMessageListCallback. onRefresh and onLoadMore
 * each send a request with their own callback after setting loadMode (0 refresh, 1 load) and
 * pageNum. onDataChanged pushes list changes to the adapter.
 */
package com.evvetec.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.adapter.AdapterChangeListener;
import com.evvetec.adapter.MessageAdapter;
import com.evvetec.bean.ShowMessage;
import com.evvetec.http.UserLogin;
import com.evvetec.view.AutoListView;
import com.evvetec.view.LoadListener;
import com.evvetec.view.RefreshListener;

import java.util.ArrayList;
import java.util.List;

//消息显示
public class ShowMessageActivity extends FragmentActivity implements
		AdapterChangeListener, RefreshListener, LoadListener {
	private TextView titleText;
	private ImageView backButton;
	private ListView listView;
	/**
	 * Sent as the pageNum query value; refresh and the first load both reset it to 1.
	 */
	private int pageNum = 1;

	AutoListView autoListView;
	MessageAdapter messageAdapter;
	/**
	 * Passed to the adapter by reference, so later edits to this list appear once onDataChanged
	 * runs.
	 */
	List<ShowMessage> messages = new ArrayList<ShowMessage>();
	// 0: 刷新, 1: 加载
	int loadMode;

	@Override
	public final void onRefresh() {
		loadMode = 0;
		// A refresh always restarts from page 1, whatever has already been loaded.
		pageNum = 1;
		UserLogin task = new UserLogin(this,
				new ShowMessageListRefreshCallback(this));
		String url = "http://203.0.113.10:6060/ShopServer/message/showmessage?pageNum="
				+ pageNum;
		task.login(url);
	}

	@Override
	public final void onLoadMore() {
		loadMode = 1;
		pageNum += 10;
		UserLogin task = new UserLogin(this, new ShowMessageListLoadCallback(
				this));
		String url = "http://203.0.113.10:6060/ShopServer/message/showmessage?pageNum="
				+ pageNum;
		task.login(url);
	}

	@Override
	public final void onDataChanged() {
		// Called through AdapterChangeListener; it lets the ListView redraw from the shared
		// messages list.
		messageAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.show_message);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.common_normal_title);
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText(getResources().getString(R.string.show_msg));

		listView = (ListView) findViewById(R.id.showmsg_list);
		messageAdapter = new MessageAdapter(this, messages);
		// The same view id as listView, so the adapter and the listeners end up on one widget.
		autoListView = (AutoListView) findViewById(R.id.showmsg_list);
		autoListView.setOnRefreshListener(this);
		autoListView.setOnLoadListener(this);
		messageAdapter.setOnAdapterChangeListener(this);
		listView.setAdapter(messageAdapter);
		// The first fetch uses mode 1 like load-more, but it has its own callback,
		// ShowMessageListCallback.
		loadMode = 1;
		pageNum = 1;
		UserLogin task = new UserLogin(this, new ShowMessageListCallback(this));
		String url = "http://203.0.113.10:6060/ShopServer/message/showmessage?pageNum="
				+ pageNum;
		task.login(url);

		backButton = (ImageView) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new BackClickListener(this));
	}

}
