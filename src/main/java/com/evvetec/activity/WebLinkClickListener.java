/*
 * Opens WebActivity each time the bound view is clicked, passing the url and title given at
 * construction as the url and title extras.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.view.View;

final class WebLinkClickListener implements android.view.View.OnClickListener {
	
	final HomePagesActivity activity;
	String url;
	String title;
	
	public WebLinkClickListener(HomePagesActivity activity,String url, String title) {
		this.activity = activity;
		this.url = url;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity,WebActivity.class);
		i.putExtra("url", url);
		i.putExtra("title", title);
		activity.startActivity(i);
	}
}
