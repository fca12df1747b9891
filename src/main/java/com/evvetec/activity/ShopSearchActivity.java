/*
 * Searches shops by name within the saved city. Text typed into searchText goes to
 * ShopSearchTextWatcher. The search button slides in the loading area and gives the animation to
 * ShopSearchAnimListener. Two requesters are built once in onCreate: searchRequest with
 * ShopSearchResponseCallback and shopNameRequest with ShopSearchNameCallback. getUrlPostVal
 * supplies their parameters from the current text, page and location, and the result list supports
 * pull-to-refresh and item clicks.
 */
package com.evvetec.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.edmandroid.activity.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evvetec.adapter.ShopAdapter;
import com.evvetec.http.HttpRequester;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.LocationProvider;
import com.evvetec.view.ShopConditionListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("NewApi")
public class ShopSearchActivity extends Activity {
    private ShopConditionListView conditionListView;
    PullToRefreshListView refreshListView;
    ShopAdapter shopListAdapter;
    private ImageView loadImageView;
    LinearLayout loadAreaLayout;
    HttpRequester searchRequest;
    HttpRequester shopNameRequest;
    View noDataView;
    View footerView;
    AutoCompleteTextView searchText;

    private final String searchShopUrl = "http://203.0.113.10:6060/AppServer/search/searchShop";
    private final String searchShopNameUrl = "http://203.0.113.10:6060/AppServer/search/searchShopName";

    /**
     * Page number sent by getUrlPostVal; the search button resets it to 1.
     */
    int page = 1;
    /**
     * The parameters come from live state: the field's current text as shopName (even when empty),
     * the page, the user's map point and the saved cityid. When that preference is blank, a fixed
     * default id is used. Unlike the shop list, no type, distance or sort filter is sent.
     */
    @SuppressWarnings("deprecation")
    final List<NameValuePair> getUrlPostVal() {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        String shopKey = searchText.getText().toString();

        pairs.add(new BasicNameValuePair("shopName", shopKey));
        pairs.add(new BasicNameValuePair("page", String.valueOf(page)));
        pairs.add(new BasicNameValuePair("user_mappoint", LocationProvider.
                getInstance(this).getLocation().getUserMappoint()));
        
        String cityid = CommonUtil.getPref(this, "cityid");
        if (CommonUtil.isBlank(cityid)) {
            cityid = "3206";
        }
        
        pairs.add(new BasicNameValuePair("cityid", cityid));
        return pairs;
    }

    boolean pulledDown = false;


    /**
     * Hides the condition list if it is open, and does nothing when it is already hidden.
     */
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
            // A new search always restarts at page 1. While the loading area is visible, a tap
            // starts no new animation. Otherwise the list scrolls back to its first row before the
            // slide-in begins.
            page = 1;
            if (!loadAreaLayout.isShown()) {
                refreshListView.getRefreshableView().setSelection(0);
                
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
                loadAreaLayout.startAnimation(animation);
                loadAreaLayout.setVisibility(View.VISIBLE);

                animation.setAnimationListener(new ShopSearchAnimListener(this));
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The custom title must be requested before setContentView, and its layout set after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        this.setContentView(R.layout.shop_search);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.shop_search_title);
        
        conditionListView = (ShopConditionListView)findViewById(R.id.conditionList);
        refreshListView = (PullToRefreshListView)findViewById(R.id.searchListView);
        
        loadImageView = (ImageView) findViewById(R.id.loadImage);
        loadAreaLayout = (LinearLayout) findViewById(R.id.loadArea);
        noDataView = findViewById(R.id.nodata);
        searchText = (AutoCompleteTextView)findViewById(R.id.searchText);

        
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.progress_load);
        animation.setInterpolator(new LinearInterpolator());
        loadImageView.startAnimation(animation);

        // Both requesters are created once and kept in fields, so code handed this activity can
        // reuse them.
        searchRequest = new HttpRequester(this,
                new ShopSearchResponseCallback(this));
        shopNameRequest = new HttpRequester(this, 
                new ShopSearchNameCallback(this));

        refreshListView
                .setOnRefreshListener(new ShopSearchPullListener(this));

        refreshListView.getRefreshableView()
                .setOnItemClickListener(new ShopSearchItemClickListener(this));
        
        searchText.addTextChangedListener(new ShopSearchTextWatcher(this));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
