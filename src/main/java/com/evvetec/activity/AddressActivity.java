/*
 * Lists the user's saved addresses in one of two modes, chosen by the lastClick extra.
 * Common-address mode hides the add-address row and row editing, and the other mode allows both.
 * The list is requested once in onCreate through UserLogin with AddressListCallback, and the
 * adapter renders the addresses field. A broadcast receiver registered for the activity's lifetime
 * handles refresh requests. sureLocation looks up the address the adapter has selected, and the
 * adapter reports deletes and default changes back through AddressActionListener.
 */
package com.evvetec.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.edmandroid.activity.R;
import com.evvetec.adapter.AddressActionListener;
import com.evvetec.adapter.AddressAdapter;
import com.evvetec.bean.Address;
import com.evvetec.dialog.LoadingDialog;
import com.evvetec.http.UserLogin;
import com.evvetec.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AddressActivity extends FragmentActivity implements AdapterView.OnItemClickListener, AddressActionListener {

	private TextView titleView;
	private ImageView backButton;
	private Intent launchIntent;
	private ListView addressList;
	ProgressBar refreshProgress;
	LinearLayout addAddressLayout;
	/**
	 * The adapter is built over this same list instance, so changes made to it show up after
	 * notifyDataSetChanged.
	 */
	List<Address> addresses = new ArrayList<Address>();
	AddressAdapter addressAdapter;
	/**
	 * Set true right after registerReceiver and cleared after unregisterReceiver in onDestroy,
	 * which pairs the two calls.
	 */
	Boolean registered;
	BroadcastReceiver refreshReceiver = new AddressListReceiver(this);
	LoadingDialog loadingDialog;
	
	public void sureLocation(View view)
	{
		// The selected id comes from the adapter, and a blank id shows an error toast instead of
		// sending a request. Otherwise the loading dialog is shown first, the id is posted as
		// address_id, and AddressLocationCallback receives the response.
		String addressId = addressAdapter.getAddressid();
		if(!CommonUtil.isBlank(addressId)){
			loadingDialog.show();
			UserLogin userLogin = new UserLogin(AddressActivity.this, new AddressLocationCallback(AddressActivity.this));
			List<NameValuePair> params = new ArrayList<NameValuePair>();
	        params.add(new BasicNameValuePair("address_id", addressId));
			userLogin.loginWithParams("http://203.0.113.7:6060/EvveTecServer/address/searchAddressById", params);
		}else{
			Toast.makeText(AddressActivity.this, getResources().getString(R.string.error_sure_address), Toast.LENGTH_SHORT).show();
		}
			
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
    /**
     * Rows are not handled here. onCreate gives the list AddressEditItemClickListener instead, and
     * only outside common-address mode.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
    		long id) {
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.address);
        
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_normal_title);
        // find views
        titleView = (TextView) findViewById(R.id.title);
        launchIntent = getIntent();
        String lastClick = launchIntent.getStringExtra("lastClick");
        if ("commonAddressClick".equals(lastClick)) {
        	titleView.setText(getResources().getString(R.string.my_common_address));
        	// The mode is also written to the lastClick preference, and the preference is set
        	// empty when not in common-address mode. Later reads of it therefore reflect the most
        	// recent opening of this screen.
        	CommonUtil.savePref(AddressActivity.this, "lastClick", "commonAddressClick");
        } else {
        	titleView.setText(getResources().getString(R.string.my_address));
        	CommonUtil.savePref(AddressActivity.this, "lastClick","");
        }
        
        // Created before any request so that sureLocation can show it.
        loadingDialog = new LoadingDialog(AddressActivity.this,getResources().getString(R.string.load_sure_address));
        
        backButton = (ImageView) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new AddressBackListener(this));
        IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.refreshAddress");
		// From here until onDestroy, any broadcast with action "action.refreshAddress" reaches
		// refreshReceiver.
		this.registerReceiver(refreshReceiver, intentFilter);
		registered = true;
        addAddressLayout = (LinearLayout) findViewById(R.id.add_address_linearLayout);
        if ("commonAddressClick".equals(lastClick)) {
        	addAddressLayout.setVisibility(View.GONE);
        }
        addAddressLayout.setOnClickListener(new AddressCountClickListener(this));
        addressList = (ListView) findViewById(R.id.address_listview_id);        
        if (!"commonAddressClick".equals(lastClick)) {
        	addressList.setOnItemClickListener(new AddressEditItemClickListener(this));
        }
        addressAdapter = new AddressAdapter(this, addresses);
        addressList.setAdapter(addressAdapter);
        addressAdapter.setOnAdapterChangeListener(this);
        refreshProgress = (ProgressBar) findViewById(R.id.address_refreshing);
        // The spinner is shown before the list request starts.
        refreshProgress.setVisibility(View.VISIBLE);
        UserLogin userLogin = new UserLogin(this, new AddressListCallback(this));
        userLogin.login("http://203.0.113.7:6060/EvveTecServer/address/addressList");
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
		if (registered) {
			unregisterReceiver(refreshReceiver);
			registered = false;
		}
		
	}

	/**
	 * Both adapter callbacks only redraw the list from addresses; they send no request to reload
	 * it.
	 */
	@Override
	public final void onAddressDeleted() {
		addressAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onAddressSetDefault() {
		addressAdapter.notifyDataSetChanged();
	}
	
}
