/*
 * Pattern strings, plus helpers that format the current moment as text in the default time zone.
 * The day-start and day-end helpers format only the date and append a fixed 00:00:00 or 23:59:59.
 * They yield today's bounds as strings, not computed instants.
 */
package com.evvetec.util;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @ClassName: DateUtil
 * @Description: 一些日期操作
 *
 */
public final class DateUtil {
	public static String usDate = "MM/dd/yyyy";
	public static String hourMinute = "HH:mm";
	public static String isoDate = "yyyy-MM-dd";
	public static String isoDateMinute = "yyyy-MM-dd HH:mm";
	public static String isoDateTime = "yyyy-MM-dd HH:mm:ss";
	public static String hour = "HH";
	public static String minute = "mm";
	
	/** 当前时间 yyyy-MM-dd  HH:mm:ss */
	public static String getCurrentTime(){
		Date date = new Date();
		// This pattern has two spaces between date and time, unlike isoDateTime.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss",Locale.getDefault());
		return sdf.format(date);
	}
	
	/**
	 * 今天结束时间 yyyy-MM-dd 23:59:59
	 * **/
	public static String getTodayEndTime(){
		 // A new SimpleDateFormat is built per call because instances are not thread-safe.
		 Format dateFormat = new SimpleDateFormat(isoDate);
		 Calendar calendar = Calendar.getInstance();
		 // Setting the day of year to its own value leaves the calendar at the current moment.
		 calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR));
		 return  dateFormat.format(calendar.getTime())+" 23:59:59" ;
	}
	
	/**
	 * 今天开始时间   yyyy-MM-dd 00:00:00
	 * **/
	public static String getTodayStartTime(){
		 Format dateFormat = new SimpleDateFormat(isoDate);
		 Calendar calendar = Calendar.getInstance();
		 calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR));
		 return  dateFormat.format(calendar.getTime())+" 00:00:00" ;
	}
	
	/**
	 * 今天  yyyy-MM-dd HH:mm:ss
	 */
	 public  static String getTodayWithSecond(){
		 Format dateFormat = new SimpleDateFormat(isoDateTime);
		 Calendar calendar = Calendar.getInstance();
		 calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR));
		 return dateFormat.format(calendar.getTime());
	 }
}
