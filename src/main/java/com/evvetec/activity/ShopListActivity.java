/*
 * Lists shops page by page under three filters: shop type, distance and sort order, each stored as
 * an index. onCreate fetches the filter types through ShopTypesCallback and wires a
 * pull-to-refresh list, a draggable filter list and item clicks to listeners that receive this
 * activity. loadShops reads Intent extras into the indices and posts getUrlPostVal's pairs to the
 * search endpoint through ShopListResponseCallback. radioBtnClick puts the tapped button's
 * conditions into the shared filter list and toggles its visibility, and updateConditionLabels
 * copies the selected names back onto the buttons.
 */
package com.evvetec.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evvetec.adapter.ConditionAdapter;
import com.evvetec.adapter.ShopAdapter;
import com.evvetec.bean.Location;
import com.evvetec.bean.ShopType;
import com.evvetec.http.HttpRequester;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.LocationProvider;
import com.evvetec.view.ShopConditionListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("NewApi")
public class ShopListActivity extends Activity {
    /**
     * These are selected positions in shopTypes/shopTypeNames, distanceNames and sortNames. Each
     * must stay within its list, because getUrlPostVal and updateConditionLabels index those lists
     * directly.
     */
    int pageTypeIndex = 0;
    int distanceIndex = 0;
    int sortIndex = 0;

    int dragStartY;
    int dragStartHeight;
    /**
     * Page number sent with each search; it starts at 1 and getUrlPostValRefresh resets it to 1.
     */
    int page = 1;
    /**
     * Id of the radio button whose conditions the filter list currently holds; it is 0 until the
     * first button tap.
     */
    int selectedFilterId;

    boolean pulledDown = false;

    List<ShopType> shopTypes;
    List<String> shopTypeNames;
    List<String> distanceNames;
    List<String> sortNames;

    private Location location;
    private LocationProvider locationProvider;
    
    private TextView locationView;

    private final String conditionTypeUrl = "http://203.0.113.10:6060/AppServer/search/shopConditionTypeList";
    private final String searchShopUrl = "http://203.0.113.10:6060/AppServer/search/searchShop";

    // 根据传入的条件加载商家列表
    static void loadShops(ShopListActivity activity) {
        // The "near" extra forces sortIndex to 4, so sortNames needs at least five entries before
        // updateConditionLabels uses it. A non-blank type_index extra must be a decimal integer,
        // or Integer.parseInt throws NumberFormatException. It must also be a valid index into
        // shopTypes when that list is non-empty.
        if (activity.getIntent().getBooleanExtra("near", false)) {
            activity.sortIndex = 4;
        }
        // Each call replaces searchRequest with a new requester bound to ShopListResponseCallback.
        activity.searchRequest = new HttpRequester(activity,
                new ShopListResponseCallback(activity));
        String typeIndex = activity.getIntent().getStringExtra("type_index");
        if (!CommonUtil.isBlank(typeIndex)) {
            activity.pageTypeIndex = Integer.parseInt(typeIndex);
        }
        List<NameValuePair> pairs = activity.getUrlPostVal();
        activity.searchRequest.fetchWithParams(activity.searchShopUrl, pairs);
    }

    /**
     * Builds the pairs from current state: the page, the user's map point from LocationProvider,
     * and typeid only when shopTypes has at least one entry. It then adds the distance and sort
     * indices as strings and the saved cityid. For example, page 2, distanceIndex 1 and sortIndex
     * 0 give page=2, distanceType=1 and by=0.
     */
    @SuppressWarnings("deprecation")
    final List<NameValuePair> getUrlPostVal() {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("page", String.valueOf(page)));
        pairs.add(new BasicNameValuePair("user_mappoint", LocationProvider
                .getInstance(this).getLocation().getUserMappoint()));

        if (shopTypes != null && shopTypes.size() > 0) {
            pairs.add(new BasicNameValuePair("typeid", shopTypes.get(
                    pageTypeIndex).getTypeid()));
        }

        pairs.add(new BasicNameValuePair("distanceType", String
                .valueOf(distanceIndex)));

        pairs.add(new BasicNameValuePair("by", String.valueOf(sortIndex)));

        String cityid = CommonUtil.getPref(this,
                "cityid");
        // A blank or absent cityid preference falls back to the fixed id 3206, so the request
        // always carries a city.
        if (CommonUtil.isBlank(cityid)) {
            cityid = "3206";
        }
        pairs.add(new BasicNameValuePair("cityid", cityid));
        return pairs;
    }

    /**
     * Gives the same pairs as getUrlPostVal, but with page set to 1 first; the reset stays in the
     * field after the call returns.
     */
    final List<NameValuePair> getUrlPostValRefresh() {
        page = 1;
        return getUrlPostVal();
    }

    // 将当前选中的条件显示在单选按钮上
    static void updateConditionLabels(ShopListActivity activity) {
        // Each index must be valid for its list. The lists start empty in onCreate, so calling
        // this before they are filled throws IndexOutOfBoundsException.
        String typeName = activity.shopTypeNames.get(activity.pageTypeIndex);
        String distanceName = activity.distanceNames.get(activity.distanceIndex);
        String sortName = activity.sortNames.get(activity.sortIndex);
        activity.shopTypeButton.setText(typeName);
        activity.distanceButton.setText(distanceName);
        activity.sortButton.setText(sortName);
    }

    final void setLastUpdate(PullToRefreshBase<ListView> refreshView) {
        // Formats the current time with both date and time, following the device's locale
        // settings.
        String label = DateUtils.formatDateTime(getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE);
        // 更新下拉控件上的刷新日期文字
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + label);
    }

    public void hideShopList(View v) {
        if (conditionListView.isShown()) {
            conditionListView.hide();
        }
    }

    public void menuClick(View v) {
        switch (v.getId()) {
        case R.id.backBtn:
            this.finish();
            break;
        case R.id.locationBtn:
            this.startActivity(new Intent(this, LocationActivity.class));
            break;
        case R.id.searchBtn:
            this.startActivity(new Intent(this, ShopSearchActivity.class));
            break;
        }
    }

    /**
     * Re-reads the provider's current location. The label is overwritten only when the street is
     * non-blank, so a blank street leaves the previous text in place.
     */
    private void refreshLocation() {
        location = locationProvider.getLocation();
        if (!CommonUtil.isBlank(location.getStreet())) {
            this.locationView.setText(location.getStreet());
        }
    }

    RadioButton shopTypeButton;
    RadioButton distanceButton;
    RadioButton sortButton;
    ConditionAdapter shopTypeAdapter;
    ConditionAdapter distanceAdapter;
    ShopConditionListView conditionListView;
    ConditionAdapter sortAdapter;

    PullToRefreshListView refreshListView;

    ShopAdapter shopListAdapter;

    private ImageView listControlView;

    ListView listView;
    private ImageView loadImageView;
    LinearLayout loadAreaLayout;
    HttpRequester searchRequest;

    View noDataView;
    View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        this.setContentView(R.layout.shop);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.shop_normal_title);

        locationProvider = LocationProvider.getInstance(this);
        location = locationProvider.getLocation();
        locationView = (TextView) findViewById(R.id.location);
        
        listControlView = (ImageView) findViewById(R.id.listViewControll);
        listView = (ListView) findViewById(R.id.listview);
        conditionListView = (ShopConditionListView) findViewById(R.id.conditionList);
        refreshListView = (PullToRefreshListView) findViewById(R.id.searchListView);
        
        loadImageView = (ImageView) findViewById(R.id.loadImage);
        loadAreaLayout = (LinearLayout) findViewById(R.id.loadArea);
        noDataView = findViewById(R.id.nodata);

        
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.progress_load);
        animation.setInterpolator(new LinearInterpolator());
        loadImageView.startAnimation(animation);
        listControlView.setOnTouchListener(new ShopListResizeTouchListener(this));
        refreshListView
                .setOnRefreshListener(new ShopListPullListener(this));

        refreshListView.getRefreshableView()
                .setOnItemClickListener(new ShopListItemClickListener(this));
        // 经纬度引导地址
        refreshLocation();

        shopTypeButton = (RadioButton) findViewById(R.id.shopType);
        distanceButton = (RadioButton) findViewById(R.id.defaultDistance);
        sortButton = (RadioButton) findViewById(R.id.defaultSort);

        shopTypeNames = new ArrayList<String>();
        distanceNames = new ArrayList<String>();
        sortNames = new ArrayList<String>();

        HttpRequester shopTypeRequest = new HttpRequester(this,
                new ShopTypesCallback(this));
        // The filter types are fetched once per creation, with no parameters.
        shopTypeRequest.fetch(conditionTypeUrl);

        listView.setOnItemClickListener(new ShopFilterItemClickListener(this));
        
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Re-reads the location on every return, so a location changed while this screen was
        // hidden is shown.
        refreshLocation();
        super.onResume();
    }

    /**
     * First resets the filter list's height to WRAP_CONTENT, undoing any fixed height set earlier.
     * Tapping the already-selected button just toggles the list. Tapping another button closes the
     * list, loads that button's adapter with its current index marked, records the button id and
     * reopens the list. The three adapters must be assigned before any tap. Because
     * selectedFilterId starts at 0, the first tap always takes the second path.
     */
    @SuppressWarnings("deprecation")
    public void radioBtnClick(View v) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        listView.setLayoutParams(params);
        if (v.getId() == selectedFilterId) {
            if (!conditionListView.isShown()) {
                conditionListView.show();
            } else {
                conditionListView.hide();
            }
        } else {
            if (conditionListView.isShown()) {
                conditionListView.hide();
            }
            switch (v.getId()) {
            case R.id.shopType:
                shopTypeAdapter.setMySelection(pageTypeIndex);
                listView.setAdapter(shopTypeAdapter);
                break;
            case R.id.defaultDistance:
                distanceAdapter.setMySelection(distanceIndex);
                listView.setAdapter(distanceAdapter);
                break;
            case R.id.defaultSort:
                sortAdapter.setMySelection(sortIndex);
                listView.setAdapter(sortAdapter);
                break;
            }
            selectedFilterId = v.getId();
            listView.invalidate();
            conditionListView.show();
        }
    }

}
