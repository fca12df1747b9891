/*
 * Supplies the pages of BuyintimeActivity's ViewPager from a caller-provided list of views. When
 * the pager instantiates page 0 or page 1, this adapter also wires up that page's list. It stores
 * the ListView and the AutoListView in activity fields and adds the top-ad header. It then
 * attaches an adapter backed by the activity's item list, registers the activity for refresh and
 * load-more, and resets the tab colours. Page 0 also starts its first server load through
 * TodayBuyintimeFirstLoadCallback, and both pages handle item clicks with
 * BuyintimeItemClickListener.
 */
package com.evvetec.activity;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.edmandroid.activity.R;
import com.evvetec.adapter.BuyintimeAdapter;
import com.evvetec.adapter.TomorrowAdapter;
import com.evvetec.http.UserLogin;
import com.evvetec.util.LocationProvider;
import com.evvetec.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class BuyintimePagerAdapter extends PagerAdapter {
    public List<View> pageViews;
    final BuyintimeActivity activity;

    public BuyintimePagerAdapter(BuyintimeActivity activity, List<View> pageViews) {
        this.activity = activity;
        this.pageViews = pageViews;
    }

    //获取当前窗体界面数
    public int getCount() {
        // The page count follows the supplied list, so every index the pager asks for must have a
        // view in it.
        return pageViews.size();
    }

    //判断是否由对象生成界面
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough here.
        return (view == object);
    }

    //销毁position位置的界面
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }

    //实例化position位置的界面
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews.get(position), 0);
        // Both tab backgrounds are reset each time any page is instantiated, before that page's
        // own setup runs.
        this.activity.todayTab.setBackgroundColor(Color.parseColor( "#FFD700"));
        this.activity.tomorrowTab.setBackgroundColor(Color.parseColor("#BCEE68"));
        if (position == 0) {
            this.activity.todayList = (ListView) this.activity.findViewById(R.id.today_buy_goods);
            // The header is added before setAdapter, which older Android ListViews require for
            // header views to appear.
            this.activity.todayList.addHeaderView(activity.getLayoutInflater().inflate(R.layout.activity_topad, null));
            this.activity.todayAdapter = new BuyintimeAdapter(this.activity, this.activity.todayItems);
            // The same view id is read again as an AutoListView, so the today_buy_goods view must
            // be an AutoListView for this cast to succeed.
            this.activity.todayAutoList = (AutoListView) this.activity.findViewById(R.id.today_buy_goods);
            this.activity.todayAutoList.setOnRefreshListener(this.activity);
            this.activity.todayAutoList.setOnLoadListener(this.activity);
            this.activity.todayList.setAdapter(this.activity.todayAdapter);

            //除本标签外其他标签颜色清除

            BuyintimeActivity.clearTabSelection(this.activity);

            //显示ListView
            BuyintimeActivity.showTodayList(this.activity);

            UserLogin loadTodayList = new UserLogin(this.activity, new TodayBuyintimeFirstLoadCallback(this));
            List<NameValuePair> sumLoginParams = new ArrayList<NameValuePair>();

            // The first request uses the current todayPage and the stored map point as query
            // parameters.
            String url = "http://203.0.113.10:6060/EvveTecServer/seckill/listSeckilltoday?pageNum=" + this.activity.todayPage;
            String userMappoint = LocationProvider.getInstance(this.activity).getLocation().getUserMappoint();

            sumLoginParams.add(new BasicNameValuePair("usermappoint", userMappoint));
            url += "&usermappoint=" + userMappoint;

            loadTodayList.login(url);


            this.activity.todayList.setOnItemClickListener(new BuyintimeItemClickListener(this));

        }

        if (position == 1) {

            this.activity.tomorrowList = (ListView) this.activity.findViewById(R.id.tomorrow_buy_goods);
            this.activity.tomorrowAdapter = new TomorrowAdapter(this.activity, this.activity.tomorrowItems);
            // Unlike page 0, the adapter is created before the header is added here, but both
            // steps still come before setAdapter.
            this.activity.tomorrowList.addHeaderView(activity.getLayoutInflater().inflate(R.layout.activity_topad, null));
            this.activity.tomorrowAutoList = (AutoListView) this.activity.findViewById(R.id.tomorrow_buy_goods);
            this.activity.tomorrowAutoList.setOnRefreshListener(this.activity);
            this.activity.tomorrowAutoList.setOnLoadListener(this.activity);
            this.activity.tomorrowList.setAdapter(this.activity.tomorrowAdapter);

            //除本标签外其他标签颜色清除

            BuyintimeActivity.clearTabSelection(this.activity);

            //显示ListView
            BuyintimeActivity.showTomorrowList(this.activity);

            new UserLogin(this.activity, new BuyintimeLoadCallback(this));
            List<NameValuePair> sumLoginParams = new ArrayList<NameValuePair>();

            String userMappoint2 = LocationProvider.getInstance(this.activity).getLocation().getUserMappoint();

            sumLoginParams.add(new BasicNameValuePair("usermappoint", userMappoint2));

            this.activity.tomorrowList.setOnItemClickListener(new BuyintimeItemClickListener(this));

        }

        return pageViews.get(position);
    }

    /**
     * POSITION_NONE marks every page as changed after notifyDataSetChanged, so the pager recreates
     * the pages and reruns the setup in instantiateItem.
     */
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
