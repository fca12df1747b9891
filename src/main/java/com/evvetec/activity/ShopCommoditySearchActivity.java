/*
 * Searches the goods of one shop by name. The shop id comes from the "shopid" extra, and a
 * ShopCommoditySearchWatcher is attached to the search field. searchRequest is built once in
 * onCreate with CommoditySearchCallback. The search button slides the loading area in and gives
 * the animation to CommoditySearchAnimListener. Each onResume refreshes this shop's cart count and
 * asks the shop-total endpoint for a total built from the shop's cart entry.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.edmandroid.activity.R;
import com.evvetec.account.ShopCommodityFragment;
import com.evvetec.http.HttpRequester;
import com.evvetec.util.ShopcartUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShopCommoditySearchActivity extends FragmentActivity {
    AutoCompleteTextView searchText;
    String shopId;

    private LinearLayout loadAreaLayout;

    private ImageView loadImageView;
    /**
     * Package-private and created once in onCreate, so code that is handed this activity can reuse
     * one requester and its callback.
     */
    HttpRequester searchRequest;

    private final String shopTotalUrl = "http://203.0.113.10:6060/AppServer/shop/shopTotal";
    private final String searchUrl = "http://203.0.113.10:6060/AppServer/search/searchCommodityName";
    
    private ShopcartUtil shopcartUtil;

    ShopCommodityFragment commodityFragment = new ShopCommodityFragment();

    /**
     * Back just finishes the activity, since this screen has no condition list to close first.
     * Search makes the loading area visible with a slide-in and attaches
     * CommoditySearchAnimListener to that animation.
     */
    public void menuClick(View v) {
        switch (v.getId()) {
        case R.id.backBtn:
            this.finish();
            break;
        case R.id.searchBtn:
            Animation animation = AnimationUtils.loadAnimation(this,
                    R.anim.slide_top_in);
            loadAreaLayout.startAnimation(animation);
            loadAreaLayout.setVisibility(View.VISIBLE);

            animation.setAnimationListener(new CommoditySearchAnimListener(this));
            break;
        case R.id.goinShopcart:
            this.startActivity(new Intent(this, ShopcartActivity.class));
            break;
        }
    }

    TextView totalView;
    private TextView selectNumView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The custom title must be requested before setContentView, and its layout set after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        this.setContentView(R.layout.shop_commodity_search);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.shop_search_title);
        shopcartUtil = ShopcartUtil.getInstance(this);
        loadAreaLayout = (LinearLayout) findViewById(R.id.loadArea);
        searchText = (AutoCompleteTextView) findViewById(R.id.searchText);
        searchText.setHint(R.string.shopcart_commodity_name_hint);
        // Read with the lowercase key "shopid", the key ShopCommodityActivity uses when it starts
        // this screen.
        shopId = this.getIntent().getStringExtra("shopid");
        selectNumView = (TextView) findViewById(R.id.selectNum);
        selectNumView.setText(String.valueOf(shopcartUtil.getShopCartNumByShopid(shopId)));

        loadImageView = (ImageView) findViewById(R.id.loadImage);
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.progress_load);
        animation.setInterpolator(new LinearInterpolator());
        loadImageView.startAnimation(animation);

        loadAreaLayout = (LinearLayout) findViewById(R.id.loadArea);

        searchRequest = new HttpRequester(this, new CommoditySearchCallback(this));

        searchText.addTextChangedListener(new ShopCommoditySearchWatcher(this));

        Toast.makeText(this, "fragmentactivity", Toast.LENGTH_SHORT).show();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so the count reflects cart changes made while the
        // screen was hidden.
        selectNumView.setText(String.valueOf(shopcartUtil.getShopCartNumByShopid(shopId)));
        totalView = (TextView) findViewById(R.id.total);
        HttpRequester requester = new HttpRequester(this,
                new CommodityTextCallback(this));

        List<NameValuePair> pair = new ArrayList<NameValuePair>();
        JSONObject shopItem = ShopcartUtil.getInstance(this).getShopItemByShopid(shopId);
        // With no cart entry for the shop, the total request is sent with no parameters.
        if (shopItem != null) {
            pair.add(new BasicNameValuePair("shopJsonObject", shopItem.toJSONString()));
        }
        requester.fetchWithParams(shopTotalUrl, pair);
        super.onResume();
    }
}
