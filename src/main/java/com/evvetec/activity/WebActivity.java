/*
 * Shows the page whose url and title arrive as Intent extras in a WebView with JavaScript on and
 * caching off. The back control finishes the activity and refreshMenu reloads the same url.
 */
package com.evvetec.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.util.JavaScript;

public class WebActivity extends Activity  {
	
	WebView webView;
	String url;
	
	/*
	 * 返回上一页
	 * */
	public void backClick(View view){
		 finish();
	}
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		Intent it = getIntent();
		url=it.getStringExtra("url");
		String title=it.getStringExtra("title");
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);   
		setContentView(R.layout.activity_web);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_normal_title);
		webView=(WebView) findViewById(R.id.webview);
		
		WebSettings webSettings = webView.getSettings();
		webSettings
	    .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		  webSettings.setJavaScriptEnabled(true);
		// 设置WEBVIEW不使用缓存
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// JS接口只开放给本站的页面
		if (url != null && "203.0.113.10".equals(Uri.parse(url).getHost())) {
			// The bridge named evvetec is added only when the url's host equals the server host
			// used by the coupon requests. Other pages load without it, and a missing url skips
			// it.
			webView.addJavascriptInterface(new JavaScript(this),"evvetec");
		}
		
		TextView titleTV = (TextView)findViewById(R.id.title);
		titleTV.setText(title);
		webView.loadUrl(url);
		super.onCreate(savedInstanceState);
	}

	public void refreshMenu(View view) {
		// Reloads the url read in onCreate rather than the page currently shown, so any in-page
		// navigation is discarded.
		webView.loadUrl(url);

	}
}
