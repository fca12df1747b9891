/*
 * Lists the user's saved shops in an AutoListView, with a CollectionAdapter reading the shared
 * collections list. Every request is keyed by the user map point of the current location and a
 * page number. onCreate sends the first request. Pull-to-refresh resets the page, load-more
 * advances it, and each of these three requests has its own callback class. The adapter reports
 * changes through onChanged, which redraws the list.
 */
package com.evvetec.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.adapter.CollectionAdapter;
import com.evvetec.adapter.OnCollectionChangeListener;
import com.evvetec.bean.ShopCollection;
import com.evvetec.http.UserLogin;
import com.evvetec.util.LocationProvider;
import com.evvetec.view.AutoListView;
import com.evvetec.view.LoadListener;
import com.evvetec.view.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShopCollectionActivity extends FragmentActivity implements
		OnCollectionChangeListener, RefreshListener, LoadListener {
	private ListView listView;
	private TextView titleView;
	CollectionAdapter adapter;
	AutoListView autoListView;

	/**
	 * Starts at 1; a refresh sets it back to 1, and each load-more adds 10 (1, 11, 21...).
	 */
	private int page = 1;
	int loadMode;
	/**
	 * This same list instance is handed to the adapter, so changes to it appear after
	 * notifyDataSetChanged.
	 */
	List<ShopCollection> collections = new ArrayList<ShopCollection>();
	@Override
	public final void onRefresh() {
		// The page is reset before the URL is built, so a refresh always asks for pageNum=1.
		page = 1;
		loadMode = 0;
		new UserLogin(
				this,
				new ShopCollectionRefreshCallback(this))
				.login("http://203.0.113.10:6060/ShopServer/shopcollection/searchshopcolls?usermappoint="
						+ LocationProvider.getInstance(this).getLocation()
								.getUserMappoint() + "&pageNum=" + page);
	}

	@Override
	public final void onLoadMore() {
		loadMode = 1;
		// Raised before the request, so the first load-more asks for pageNum=11.
		page += 10;
		new UserLogin(this, new ShopCollectionLoadCallback(this))
				.login("http://203.0.113.10:6060/ShopServer/shopcollection/searchshopcolls?usermappoint="
						+ LocationProvider.getInstance(this).getLocation()
								.getUserMappoint()
						+ "&pageNum=" + page);
	}

	private ImageView backButton;

	@Override
	public final void onChanged() {
		// Redraws the rows from the shared collections list whenever the adapter signals a change.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.shop_collection);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.common_normal_title);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources()
				.getString(R.string.shop_collection));

		// The same id is looked up again below as AutoListView, so listView and autoListView are
		// one widget.
		listView = (ListView) findViewById(R.id.shop_collection);
		adapter = new CollectionAdapter(
				ShopCollectionActivity.this,
				collections);
		adapter.setOnAdapterChangeListener(this);
		listView.setAdapter(adapter);

		page = 1;
		// The initial load sets loadMode to 1, the same value a load-more uses, with page 1.
		loadMode = 1;
		autoListView = (AutoListView) findViewById(R.id.shop_collection);
		autoListView.setOnRefreshListener(this);
		autoListView.setOnLoadListener(this);

		listView.setOnItemClickListener(new ShopCollectionItemClickListener(
				this));

		// The initial load uses ShopCollectionCallback, which is separate from the refresh and
		// load-more callbacks.
		new UserLogin(
				this,
				new ShopCollectionCallback(this))
				.login("http://203.0.113.10:6060/ShopServer/shopcollection/searchshopcolls?usermappoint="
						+ LocationProvider.getInstance(this).getLocation()
								.getUserMappoint()
						+ "&pageNum=" + page);

		backButton = (ImageView) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new ShopCollectionBackListener(this));
	}

}
