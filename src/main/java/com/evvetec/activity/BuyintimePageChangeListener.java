/*
 * Reacts to page selection in BuyintimeActivity's two-page ViewPager. It slides the cursor view
 * under the chosen tab, resets the tab colours and shows that page's list. It then requests the
 * page's items from the server, passing the reply to TodayPagerBuyintimeCallback or
 * TomorrowPagerBuyintimeCallback. The activity's currentTab field holds the page being left, so
 * the animation knows where the cursor starts. Scroll events are ignored.
 */
package com.evvetec.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.evvetec.http.UserLogin;
import com.evvetec.util.LocationProvider;

public final class BuyintimePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    int tabOffset;
    int tabOffsetDouble;
    final BuyintimeActivity activity;

    public BuyintimePageChangeListener(BuyintimeActivity activity) {
        this.activity = activity;
        // Distance from one tab slot to the next, which is the cursor width plus the offset on
        // both sides: with cursorOffset 20 and cursorWidth 80 this is 2*20+80 = 120, so
        // tabOffsetDouble is 240.
        this.tabOffset = (2 * this.activity.cursorOffset + this.activity.cursorWidth);
        this.tabOffsetDouble = (this.tabOffset * 2);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Animation animation = null;
        switch (position) {
            case 0:

                // The start X depends on the tab being left: from tab 1 the cursor starts at
                // tabOffset, from tab 2 at tabOffsetDouble, and in both cases it ends at 0.
                if (this.activity.currentTab == 1) {
                    //当前tab是tab2(编号为1),将游标移动至编号为0的tab上
                    animation = new TranslateAnimation(this.tabOffset, 0.0F, 0.0F, 0.0F);
                } else if (this.activity.currentTab == 2) {
                    //当前tab是tab3(编号为2),将游标移动至编号为0的tab上
                    animation = new TranslateAnimation(this.tabOffsetDouble, 0.0F, 0.0F, 0.0F);

                }

                //除本标签外其他标签颜色清除
                BuyintimeActivity.clearTabSelection(this.activity);

                //显示ListView
                BuyintimeActivity.showTodayList(this.activity);

                UserLogin loadTodayList = new UserLogin(this.activity, new TodayPagerBuyintimeCallback(this));

                // todayPage selects which page of results is requested, and the stored map point
                // is added below as the usermappoint query parameter.
                String url = "http://203.0.113.10:6060/EvveTecServer/seckill/listSeckilltoday?pageNum=" + this.activity.todayPage;
                String userMappoint = LocationProvider.getInstance(this.activity).getLocation().getUserMappoint();

                url += "&usermappoint=" + userMappoint;

                loadTodayList.login(url);

                this.activity.setTextColor(0);

                break;

            case 1:

                // Moving to tab 1 starts at cursorOffset when leaving tab 0, or at tabOffsetDouble
                // when leaving tab 2, and ends at tabOffset.
                if (this.activity.currentTab == 0) {
                    //当前tab是tab1(编号为0),将游标移动至编号为1的tab上
                    animation = new TranslateAnimation(this.activity.cursorOffset, this.tabOffset, 0, 0);
                } else if (this.activity.currentTab == 2) {
                    //当前tab是tab3(编号为2),将游标移动至编号为1的tab上
                    animation = new TranslateAnimation(this.tabOffsetDouble, this.tabOffset, 0, 0);
                }

                //除本标签外其他标签颜色清除
                BuyintimeActivity.clearTabSelection(this.activity);

                //显示ListView
                BuyintimeActivity.showTomorrowList(this.activity);

                UserLogin loadTomorrowList = new UserLogin(this.activity, new TomorrowPagerBuyintimeCallback(this));

                String url2 = "http://203.0.113.10:6060/EvveTecServer/seckill/listSeckilltomorrow?pageNum=" + this.activity.tomorrowPage;
                String userMappoint2 = LocationProvider.getInstance(this.activity).getLocation().getUserMappoint();

                url2 += "&usermappoint=" + userMappoint2;

                loadTomorrowList.login(url2);

                this.activity.setTextColor(1);

                break;
        }
        // currentTab is updated only after the new page's request is sent, so the next selection
        // still knows which tab the cursor left.
        this.activity.currentTab = position;
        // setFillAfter keeps the cursor at its end position after the 300 ms slide instead of
        // snapping back to where it started.
        animation.setFillAfter(true);
        animation.setDuration(300);//设置动画时间
        activity.cursorView.startAnimation(animation);

    }
}
