/*
 * Click handler for a tab header that moves BuyintimeActivity's ViewPager to the tab index fixed
 * at construction, which in turn fires any page-change listener set on the pager.
 */
package com.evvetec.activity;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    final BuyintimeActivity activity;
    private int tabIndex = 0;

    public TabClickListener(BuyintimeActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    public final void onClick(View v) {
        this.activity.viewPager.setCurrentItem(this.tabIndex);
    }
}
