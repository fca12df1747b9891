/*
 * Shows one shop's goods. It reads the shop id and name from the launching Intent and shows the
 * shop's cart count. It builds two tabs over a two-page ViewPager: a commodity fragment and a
 * shop-info fragment, which share one argument Bundle keyed "shopid". onCreate also starts a
 * progress animation and requests the shop's commodity types; ShopCommodityTypeCallback handles
 * the reply, and a type list takes clicks through ShopCommodityTypeClickListener. Each onResume
 * refreshes the commodity list and the cart count, then sends the shop's cart entry to the
 * shop-total endpoint.
 */
package com.evvetec.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.edmandroid.activity.R;
import com.evvetec.account.ShopCommodityFragment;
import com.evvetec.account.ShopInfoFragment;
import com.evvetec.adapter.ConditionAdapter;
import com.evvetec.adapter.FragmentsPagerAdapter;
import com.evvetec.bean.CommodityType;
import com.evvetec.http.HttpRequester;
import com.evvetec.util.ShopcartUtil;
import com.evvetec.view.ShopConditionListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("NewApi")
public class ShopCommodityActivity extends FragmentActivity {
    ViewPager viewPager;
    ListView listView;

    ShopConditionListView conditionListView;
    private List<Fragment> fragments;
    private FragmentsPagerAdapter pagerAdapter;

    ConditionAdapter listAdapter;
    List<CommodityType> commodityTypes;

    private TextView selectNumView;

    /**
     * Both endpoints are fixed strings: commodityTypeUrl is fetched once per onCreate and
     * shopTotalUrl on every onResume.
     */
    private final String commodityTypeUrl = "http://203.0.113.10:6060/AppServer/shop/shopCommodityType";
    private final String shopTotalUrl = "http://203.0.113.10:6060/AppServer/shop/shopTotal";
    
    private ShopcartUtil shopcartUtil;

    /**
     * Attaches the click handler for one tab indicator: index 0 gets ShopCommodityExpandListener
     * and index 1 gets ShopCommodityIntroTabListener, and any other index does nothing. Both tabs
     * must already be added, because TabWidget.getChildAt returns null for an index it does not
     * hold and the call would then throw.
     */
    @SuppressWarnings("deprecation")
    private void setTab(int type) {
        switch (type) {
        case 0:
            tabHost.getTabWidget().getChildAt(0).setOnClickListener(new ShopCommodityExpandListener(this));
            break;
        case 1:
            tabHost.getTabWidget().getChildAt(1).setOnClickListener(new ShopCommodityIntroTabListener(this));
            break;
        }
    }

    /**
     * Public with a single View parameter, the shape a layout onClick attribute needs; it only
     * hides the condition list and does nothing when the list is already hidden.
     */
    public void hideShopConditionList(View v) {
        if (conditionListView.isShown()) {
            conditionListView.hide();
        }
    }

    /**
     * Dispatches title-bar buttons by view id. Back closes an open condition list first and only
     * finishes the activity when the list is hidden, so leaving with the list open takes two
     * presses.
     */
    public void menuClick(View v) {
        switch (v.getId()) {
        case R.id.backBtn:
            if (conditionListView.isShown()) {
                conditionListView.hide();
            } else {
                this.finish();
            }
            break;
        case R.id.searchBtn:
            Intent i = new Intent(this, ShopCommoditySearchActivity.class);
            // The shop id arrives under the key "shopId" but is forwarded under "shopid", which is
            // the key ShopCommoditySearchActivity reads.
            i.putExtra("shopid", this.getIntent().getStringExtra("shopId"));
            this.startActivity(i);
            break;
        case R.id.goinShopcart:
            this.startActivity(new Intent(this, ShopcartActivity.class));
            break;
        }
    }

    TextView totalView;
    TextView tabLabelView;
    TextView shopNameView;
    String shopId;
    String shopName;
    String selectedTypeName = null;
    String selectedTypeId;

    TabHost tabHost;
    int tabIndex;

    ShopCommodityFragment commodityFragment;
    ShopInfoFragment introFragment;

    int dragStartY;
    int dragStartHeight;

    private ImageView listControlView;

    private ImageView loadImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView and setFeatureInt after it; Android
        // throws if a window feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.shop_commodity);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.shop_commodity_title);
        shopName = getIntent().getStringExtra("shopName");
        shopId = getIntent().getStringExtra("shopId");
        shopNameView = (TextView) findViewById(R.id.shop_name);
        shopNameView.setText(shopName);
        this.selectNumView = (TextView) findViewById(R.id.selectNum);
        shopcartUtil = ShopcartUtil.getInstance(this);
        // Shows the cart count for this shop only, read from the ShopcartUtil singleton; onResume
        // repeats this, so cart changes made while this screen was hidden show on return.
        this.selectNumView.setText(String.valueOf(shopcartUtil.getShopCartNumByShopid(shopId)));

        conditionListView = (ShopConditionListView) findViewById(R.id.conditionList);
        listView = (ListView) findViewById(R.id.listview);

        listControlView = (ImageView) findViewById(R.id.listViewControll);
        listControlView.setOnTouchListener(new ShopCommodityDragListener(this));

        tabHost = (TabHost) findViewById(R.id.tabhost);
        tabHost.setup();

        View tab1 = LayoutInflater.from(this)
                .inflate(R.layout.shop_commodity_tab1, null);
        tabLabelView = (TextView) tab1.findViewById(R.id.tab_label);
        tabLabelView.setText("菜单分类");

        View tab2 = LayoutInflater.from(this)
                .inflate(R.layout.shop_commodity_tab2, null);
        TextView tab2label = (TextView) tab2.findViewById(R.id.tab_label);
        tab2label.setText("餐厅介绍");

        tabHost.addTab(tabHost.newTabSpec("tab1")
                .setIndicator(tab1).setContent(R.id.tab1));
        tabHost.addTab(tabHost.newTabSpec("tab2")
                .setIndicator(tab2).setContent(R.id.tab2));

        tabHost.getTabWidget().getChildAt(0)
                .setOnClickListener(new ShopCommodityTabToggleListener(this));

        // The indicator click handlers are attached only after both addTab calls, because setTab
        // finds the indicators by child index.
        setTab(0);
        setTab(1);

        loadImageView = (ImageView) findViewById(R.id.loadImage);
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.progress_load);
        animation.setInterpolator(new LinearInterpolator());
        loadImageView.startAnimation(animation);

        fragments = new ArrayList<Fragment>();

        commodityFragment = new ShopCommodityFragment();
        introFragment = new ShopInfoFragment();

        // One Bundle is given to both fragments, so each reads the same shopid argument; arguments
        // must be set before the pager attaches the fragments.
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putString("shopid", shopId);
        commodityFragment.setArguments(fragmentBundle);
        introFragment.setArguments(fragmentBundle);

        // The order of this list fixes the page order: page 0 is the commodity fragment and page 1
        // the shop-info fragment, the same order as the two tabs added above.
        fragments.add(commodityFragment);
        fragments.add(introFragment);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new FragmentsPagerAdapter(
                this.getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ShopCommodityPageChangeListener(this));

        HttpRequester commodityTypeRequest = new HttpRequester(this,
                new ShopCommodityTypeCallback(this));

        // The type list is requested once per creation, with the shop id as its only parameter.
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("shopid", shopId));

        commodityTypeRequest.fetchWithParams(commodityTypeUrl, pairs);

        listView.setOnItemClickListener(new ShopCommodityTypeClickListener(this));

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // This runs on every return to the screen, so the commodity list, the count and the shop
        // total are rebuilt from the current cart. commodityFragment is always set in onCreate
        // before the first onResume.
        commodityFragment.refreshAdapter();
        this.selectNumView.setText(String.valueOf(shopcartUtil.getShopCartNumByShopid(shopId)));
        totalView = (TextView) findViewById(R.id.total);
        HttpRequester requester = new HttpRequester(this,
                new ShopCommodityTextCallback(this));

        List<NameValuePair> pair = new ArrayList<NameValuePair>();
        // When the cart has no entry for this shop, the pair list stays empty and the total is
        // requested with no parameters.
        JSONObject shopItem = ShopcartUtil.getInstance(this).getShopItemByShopid(shopId);
        if (shopItem != null) {
            pair.add(new BasicNameValuePair("shopJsonObject", shopItem.toJSONString()));
        }
        requester.fetchWithParams(shopTotalUrl, pair);
        super.onResume();
    }
}
