/*
 * A TextView that shows a countdown for a sale window from the server time, start, end and
 * remaining count given to setTimes. The ClockTicker runnable does the per-tick work through the
 * shared handler. While the view is attached it also watches system settings through
 * ClockSettingsObserver.
 */
package com.evvetec.util;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 抢购倒计时：显示距开始或距结束的时间，每秒由ClockTicker刷新（以服务器时间为准）
 */
public class CustomDigitalClock extends TextView {
	static long lastSyncTime;
	static long referenceTime;
	boolean detached = true;
	long baseTime;
	long startTime;
	long endTime;
	/** 剩余数量：大于0为可抢购 */
	int tickInterval;
	ClockCallback clockListener;
	Handler handler = new Handler();
	Runnable ticker = new ClockTicker(this);
	private final ClockSettingsObserver settingsObserver = new ClockSettingsObserver(this);

	public CustomDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param serverTime 服务器当前时间(毫秒)
	 * @param start 开始时间(毫秒)
	 * @param end 结束时间(毫秒)
	 * @param remainNum 剩余数量
	 */
	public void setTimes(long serverTime, long start, long end, int remainNum) {
		baseTime = serverTime;
		startTime = start;
		endTime = end;
		tickInterval = remainNum;
		// Removing any queued tick before running one leaves no earlier tick to run alongside the
		// new one.
		handler.removeCallbacks(ticker);
		ticker.run();
	}

	/** 倒计时格式与系统时间格式无关，只需重绘 */
	void updateTimeFormat() {
		invalidate();
	}

	/** 秒数格式化为 时:分:秒 */
	static String formatDuration(long seconds) {
		// Hours are not wrapped at 24: 3725 gives "01:02:05" and 90000 gives "25:00:00".
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		detached = false;
		getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
		handler.removeCallbacks(ticker);
		ticker.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
		// Pairs with the register in onAttachedToWindow, so the resolver does not keep the
		// observer once the view leaves the window.
		getContext().getContentResolver().unregisterContentObserver(settingsObserver);
	}
}
